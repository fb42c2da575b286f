package android.support.v7.widget;

import android.content.Context;

// Stand-in for recyclerview-v7's LinearLayoutManager: the stand-in RecyclerView always stacks its rows vertically.
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
