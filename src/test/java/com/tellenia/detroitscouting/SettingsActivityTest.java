/*
 * Tests the settings screen. A pasted schedule is split into one stored list per station, and the
 * schedule button opens a web page. Reset empties the archive, back returns to the main screen,
 * and a touch on the background hides the keyboard. startSettings and submitSchedule also set up
 * stored state for the main and archive tests. stored reads the same shared preferences file the
 * app writes to.
 */
package com.tellenia.detroitscouting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.tellenia.detroitscouting.MainActivityTest.archive;
import static com.tellenia.detroitscouting.MainActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void reset() {
        MainActivityTest.resetStatics();
    }

    static SettingsActivity startSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Types the schedule and presses submit on a new settings activity. The result lives in
     * preferences, so it outlives the returned activity.
     */
    static SettingsActivity submitSchedule(String schedule) {
        SettingsActivity settings = startSettings();
        settings.matchScheduleInput.setText(schedule);
        settings.matchScheduleButton.performClick();
        return settings;
    }

    /**
     * key is a string resource id naming the preference; the result is null if it was never
     * stored.
     */
    static String stored(int key) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getString(context.getString(key), null);
    }

    @Test
    public void showsItsInputAndButtonsStackedAndCentred() {
        SettingsActivity settings = startSettings();
        View[] order = {settings.matchScheduleInput, settings.matchScheduleButton, settings.getMatchScheduleButton, settings.resetButton};
        int width = settings.constraintLayout.getWidth();
        for (int i = 0; i < order.length; i++) {
            assertTrue(i == 0 || order[i].getTop() > order[i - 1].getBottom());
            // Centred means left plus right equals the layout width within one pixel of rounding.
            // For example, in a 1080 px layout a 400 px view at left 340 ends at 740, and 340 +
            // 740 = 1080.
            assertTrue(Math.abs(order[i].getLeft() + order[i].getRight() - width) <= 1);
        }
        assertTrue(settings.BackButton.isShown());
        assertEquals(settings.getActionBar().getCustomView(), settings.BackButton.getParent());
    }

    @Test
    public void submitStoresEachStationsTeamsInMatchOrder() {
        SettingsActivity settings = submitSchedule("1,2,3,4,5,6;7,8,9,10,11,12");
        int[] keys = {R.string.R1FileKey, R.string.R2FileKey, R.string.R3FileKey, R.string.B1FileKey, R.string.B2FileKey, R.string.B3FileKey};
        for (int i = 0; i < keys.length; i++) {
            // Each station keeps its team from every match in order, joined by commas: Red 1 gets
            // 1,7 and Blue 3 gets 6,12.
            assertEquals((i + 1) + "," + (i + 7), stored(keys[i]));
        }
        assertEquals("", settings.matchScheduleInput.getText().toString());
        assertEquals("Schedule Stored", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortMatchAndATrailingSemicolonStillStoreTheSchedule() {
        // The second match lists only three teams, so the Blue stations get an empty second entry
        // such as "4,". The trailing semicolon adds no third match.
        submitSchedule("1,2,3,4,5,6;7,8,9;");
        assertEquals("1,7", stored(R.string.R1FileKey));
        assertEquals("3,9", stored(R.string.R3FileKey));
        assertEquals("4,", stored(R.string.B1FileKey));
        assertEquals("6,", stored(R.string.B3FileKey));
        assertEquals("Schedule Stored", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitWithAnEmptyFieldDoesNothing() {
        // An empty field stores nothing and shows no toast.
        submitSchedule("");
        assertNull(stored(R.string.R1FileKey));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void getMatchScheduleOpensTheAddressInTheBrowser() {
        startSettings().getMatchScheduleButton.performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.scouting-team.example/match-schedule"), intent.getData());
    }

    @Test
    public void resetEmptiesTheArchive() {
        MainActivityTest.sendMatch(MainActivityTest.startMain(), "1", "2");
        startSettings().resetButton.performClick();
        // Reset stores an empty string rather than removing the key, so archive() returns "" and
        // not null.
        assertEquals("", archive());
        assertEquals("Archive Reset", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToMain() {
        startSettings().BackButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void touchingTheBackgroundHidesTheKeyboardWithOrWithoutFocus() {
        SettingsActivity settings = startSettings();
        InputMethodManager keyboard = (InputMethodManager) settings.getSystemService(Context.INPUT_METHOD_SERVICE);
        long now = SystemClock.uptimeMillis();
        // A touch at 10,500 lands on the background. The same event is sent twice, first without
        // focus in the text box and then with it.
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0);
        for (boolean focused : new boolean[] {false, true}) {
            if (focused) {
                settings.matchScheduleInput.requestFocus();
            }
            keyboard.showSoftInput(settings.matchScheduleInput, 0);
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
            // Sending the touch to the scroll view, not the activity, must be enough to hide the
            // keyboard in both cases.
            settings.scrollView.dispatchTouchEvent(touch);
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
        }
    }
}
