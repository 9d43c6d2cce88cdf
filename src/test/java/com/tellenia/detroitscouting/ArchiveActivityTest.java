/*
 * Checks the archive screen against matches sent from the main form. Each sent match becomes a row
 * whose first cell holds its comma-separated line, and a click on a row copies that line. A reset
 * from settings empties the list. Matches are sent through the MainActivityTest helpers before an
 * archive activity is built, and a fresh one is built after each change to see the new state.
 */
package com.tellenia.detroitscouting;

import android.graphics.drawable.GradientDrawable;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.tellenia.detroitscouting.MainActivityTest.archive;
import static com.tellenia.detroitscouting.MainActivityTest.clipboard;
import static com.tellenia.detroitscouting.MainActivityTest.nextStarted;
import static com.tellenia.detroitscouting.MainActivityTest.sendMatch;
import static com.tellenia.detroitscouting.MainActivityTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArchiveActivityTest {
    /**
     * Static fields of MainActivity would otherwise carry counts and the alliance from one test
     * into the next.
     */
    @Before
    public void reset() {
        MainActivityTest.resetStatics();
    }

    /**
     * setup() runs create through resume with a visible window, so the table is filled and laid
     * out before a test reads it.
     */
    static archiveActivity startArchive() {
        return Robolectric.buildActivity(archiveActivity.class).setup().get();
    }

    /**
     * Assumes the row is a TableRow whose first child is a TextView, and throws ClassCastException
     * otherwise. A row index past the end gives null from getChildAt and then a
     * NullPointerException.
     */
    static String rowText(archiveActivity archive, int row) {
        return ((TextView) ((TableRow) archive.table.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    @Test
    public void eachSentMatchIsABorderedRowThatCopiesItsText() {
        MainActivity main = startMain();
        sendMatch(main, "1", "11");
        sendMatch(main, "2", "22");
        archiveActivity archive = startArchive();
        assertEquals(2, archive.table.getChildCount());
        // sendMatch takes the match and then the team, so match 1 for team 11 gives a line
        // starting 11,1. The rest holds alliance B, N flags and zero counts.
        assertEquals("11,1,B,N,N,N,0,0,0,0,N,N,N,N", rowText(archive, 0));
        assertEquals("22,2,B,N,N,N,0,0,0,0,N,N,N,N", rowText(archive, 1));
        TableRow row = (TableRow) archive.table.getChildAt(0);
        // A GradientDrawable behind the cell is what the test takes as the row's border.
        assertTrue(row.isShown() && row.getChildAt(0).getBackground() instanceof GradientDrawable);

        // The click goes to the row, not the cell, and must still copy the line.
        row.performClick();
        assertEquals("11,1,B,N,N,N,0,0,0,0,N,N,N,N", clipboard());
    }

    @Test
    public void theArchiveAppendsAndStartsOverAfterReset() {
        MainActivity main = startMain();
        sendMatch(main, "1", "11");
        assertEquals("11,1,B,N,N,N,0,0,0,0,N,N,N,N", archive());
        sendMatch(main, "2", "22");
        // The stored archive joins entries with semicolons in the order they were sent.
        assertEquals("11,1,B,N,N,N,0,0,0,0,N,N,N,N;22,2,B,N,N,N,0,0,0,0,N,N,N,N", archive());

        SettingsActivityTest.startSettings().resetButton.performClick();
        // After the reset the list is empty, and the next send starts it again with only that
        // match.
        assertEquals(0, startArchive().table.getChildCount());
        sendMatch(main, "3", "33");
        archiveActivity archive = startArchive();
        assertEquals(1, archive.table.getChildCount());
        assertEquals("33,3,B,N,N,N,0,0,0,0,N,N,N,N", rowText(archive, 0));
    }

    @Test
    public void anEmptyArchiveShowsAnEmptyListAndBackReturnsToMain() {
        archiveActivity archive = startArchive();
        assertEquals(0, archive.table.getChildCount());
        // The back button must sit directly inside the action bar's custom view.
        assertEquals(archive.getActionBar().getCustomView(), archive.backButton.getParent());
        archive.backButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
