/*
 * Stand-in for the support library's android.support.v4.app.ActivityCompat: the permission
 * request, through the framework's own.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23, unlike the library.
        activity.requestPermissions(permissions, requestCode);
    }
}
