/*
 * Calls the framework methods directly, without the library's fallback for releases lacking
 * runtime permissions.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

// Stand-in for support-compat's ActivityCompat: the framework's runtime permission calls.
public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
