/*
 * The activity class is not named in code: it is taken from the package manager's launch intent,
 * so it follows whatever the manifest marks as the launcher. Native graphics mode is needed for
 * the drawing to produce real pixels. The text walk then reads the same decor view that was drawn.
 */
package com.tellenia.detroitscouting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: launches the app as a launcher tap would, with Robolectric as the host,
 * saves what the window shows to target/screen.png and prints the texts on screen.
 * Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity declares the launcher category,
        // and the next line then throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the intent a tap would. setup() makes the
        // window visible, so the decor view has a size by the time it is measured for the bitmap.
        View window = Robolectric.buildActivity(activityClass, launch).setup().get().getWindow().getDecorView();

        // createBitmap throws IllegalArgumentException if either side is zero, as it would be for
        // a decor view that was never laid out.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(window);
    }

    /**
     * Depth-first in child order, so texts print in tree order. A TextView with empty text prints
     * its hint instead, and one that is hidden or has neither text nor hint prints nothing.
     * Buttons and EditTexts are TextViews too, so their labels and entries print. Children of a
     * hidden group are still visited, but isShown fails for them as well.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            CharSequence text = TextUtils.isEmpty(textView.getText()) ? textView.getHint() : textView.getText();
            if (!TextUtils.isEmpty(text)) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
