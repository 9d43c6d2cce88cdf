/*
 * Stand-in for the support library's android.support.v7.app.AppCompatActivity: an Activity whose
 * support action bar is the window's own action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /** The window's action bar, or null where the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // This gives a new wrapper on each call, where the library returns the same one.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
