package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

// Stand-in for support-fragment's Fragment: the framework android.app.Fragment plus requireContext/requireActivity.
public class Fragment extends android.app.Fragment {

    public Fragment() {
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
