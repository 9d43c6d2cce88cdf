/*
 * Drives MainActivity through Robolectric and checks its layout, check in and out, the counters
 * and climb boxes, long-press help, the team-number autofill from a stored schedule, and the send
 * flow with its dialogs. Results are read mostly from side effects: private files, the archive in
 * shared preferences, the clipboard, started intents and toasts. The static helpers here are
 * shared with the archive and settings tests. Because MainActivity keeps counters and alliance in
 * static fields, every test class resets them before each test.
 */
package com.tellenia.detroitscouting;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The address every messaging intent must carry; nextMessage fails any test whose message goes
     * elsewhere.
     */
    static final String PHONE = "5550100100";
    /**
     * The same application the static helpers reach through RuntimeEnvironment, used here for file
     * checks and permission grants.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        resetStatics();
    }

    /** The counters and alliance are static: every test starts from the app's defaults. */
    static void resetStatics() {
        // Chained assignments zero all six counters. B matches the Blue 1 station a fresh start
        // shows.
        MainActivity.ACSwitch = MainActivity.ACScale = MainActivity.CPS = 0;
        MainActivity.CPScale = MainActivity.CPOppS = MainActivity.CPE = 0;
        MainActivity.AllianceColor = "B";
    }

    // Helpers shared by the test classes of the package.

    static MainActivity startMain() {
        // Full lifecycle through resume with a visible window, so views have positions for the
        // layout checks.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Writes into the app's private files, where MainActivity keeps its saved state. MODE_PRIVATE
     * replaces any earlier content.
     */
    static void writeFile(String name, String content) throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(content.getBytes());
        }
    }

    /**
     * Returns only the first whitespace-separated token, which is enough for the one-word values
     * used here. A missing file throws FileNotFoundException and an empty one throws
     * NoSuchElementException.
     */
    static String readFile(String name) throws Exception {
        try (Scanner scanner = new Scanner(RuntimeEnvironment.getApplication().openFileInput(name))) {
            return scanner.next();
        }
    }

    /**
     * Runs work posted to the main looper, so a dialog's click handler has finished its effects
     * before the test checks them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the most recent AlertDialog. A dialog opened by another's handler replaces it here,
     * so chained dialogs are read in turn.
     */
    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Throws NullPointerException when no dialog has been shown or the dialog lacks that button.
     */
    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Each call removes one intent from the application's started queue, and null means none is
     * left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The body of the next message the messaging app was opened with, checking its recipient. */
    static String nextMessage() {
        // Consumes and drops other started intents until it reaches the SMS one, so a restart
        // started after the message stays queued for a later nextStarted.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if ("vnd.android-dir/mms-sms".equals(intent.getType())) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(PHONE, intent.getStringExtra("address"));
                return intent.getStringExtra("sms_body");
            }
        }
        return null;
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing was ever copied, which the No path for non-operational relies
        // on.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    static String archive() {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the archive key was never written, and an empty string after the
        // settings reset; the tests tell the two apart.
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.archiveKey), null);
    }

    static int background(View view) {
        // Throws ClassCastException when the background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Leaves the confirmation dialog that follows unanswered, so the test chooses the button.
     */
    static void fillAndSend(MainActivity main, String match, String team) {
        main.matchNumber.setText(match);
        main.teamNumber.setText(team);
        main.sendButton.performClick();
    }

    /**
     * Assumes the first dialog is the Sending Data confirmation. With Non-Operational checked a
     * Scouting Check dialog comes first instead, so those tests do not use this helper.
     */
    static void sendMatch(MainActivity main, String match, String team) {
        fillAndSend(main, match, team);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Samples one control of each kind: the text fields are empty, a counter is back at 0, the
     * check boxes are clear and successful climb is disabled again.
     */
    void assertFormReset(MainActivity main) {
        assertEquals("", main.matchNumber.getText().toString());
        assertEquals("", main.teamNumber.getText().toString());
        assertEquals("0", main.autoSwitchInfoB.getText().toString());
        assertEquals(0, MainActivity.ACSwitch);
        assertFalse(main.NonOpB.isChecked());
        assertFalse(main.successfulClimbB.isEnabled());
    }

    // Start

    @Test
    public void startShowsTheFormInOrderWithSendInTheActionBarAndTheMenu() {
        MainActivity main = startMain();
        View[] order = {main.scoutingText, main.warningLabel, main.scouterInfo, main.matchNumber, main.teamNumber,
                main.scouter_auto_horizontalDivider, main.AutoText, main.autoCrossB, main.autoSwitchInfoB,
                main.autoSwitchIB, main.autoScaleInfoB, main.autoScaleIB, main.auto_tele_horizontalDivider,
                main.teleOpText, main.teleSwitchInfoB, main.teleScaleInfoB, main.teleOSwitchInfoB, main.teleExchangeInfoB,
                main.teleExchangeIB, main.tele_endGame_horizontalDivider, main.endGameText, main.attemptClimbB,
                main.successfulClimbB, main.assistedClimbB, main.nonOpDivider, main.NonOpB};
        // Each view's top must be at or below the previous one's bottom, which fixes the vertical
        // order of the form. The message names the pair that fails.
        for (int i = 1; i < order.length; i++) {
            assertTrue("view " + i + " below view " + (i - 1), order[i].getTop() >= order[i - 1].getBottom());
        }
        // A counter: value button above its - and + buttons at the right, its label at the left.
        assertTrue(main.autoSwitchDB.getTop() == main.autoSwitchIB.getTop() && main.autoSwitchDB.getRight() <= main.autoSwitchIB.getLeft());
        // The value button reaches past the left edge of the minus button, and the plus button
        // ends in the right tenth of the layout.
        assertTrue(main.autoSwitchInfoB.getRight() > main.autoSwitchDB.getLeft() && main.autoSwitchIB.getRight() > main.constraintLayout.getWidth() * 0.9);
        // The label ends before the minus button and starts in the left tenth.
        assertTrue(main.autoSwitchText.getRight() <= main.autoSwitchDB.getLeft() && main.autoSwitchText.getLeft() < main.constraintLayout.getWidth() * 0.1);
        // The exchange label starts lower than its value button's top but still left of its minus
        // button.
        assertTrue(main.teleExchangeText.getTop() > main.teleExchangeInfoB.getTop() && main.teleExchangeText.getRight() <= main.teleExchangeDB.getLeft());

        // Not checked in: red, the warning shows, the default station.
        assertEquals(Color.RED, background(main.scrollView));
        assertTrue(main.warningLabel.isShown() && main.warningLabel.isEnabled());
        assertEquals("Blue 1", main.scouterInfo.getText().toString());

        // The form scrolls to its end.
        assertTrue(main.constraintLayout.getHeight() > main.scrollView.getHeight());
        // ScrollView clamps the request to content height minus viewport height. For example, a
        // 3000 px form in a 1000 px scroll view stops at 2000.
        main.scrollView.scrollTo(0, main.constraintLayout.getHeight());
        assertEquals(main.constraintLayout.getHeight() - main.scrollView.getHeight(), main.scrollView.getScrollY());
        assertTrue(main.NonOpB.getBottom() <= main.constraintLayout.getHeight());

        assertTrue(main.sendButton.isShown());
        assertEquals(main.getActionBar().getCustomView(), main.sendButton.getParent());
        // RoboMenu gives a standalone menu, so onCreateOptionsMenu can be called directly.
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        String[] items = {"Check In", "Check Out", "Settings", "Archive"};
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++) {
            // Items are expected at ids Menu.FIRST onward in this order; the later tests click
            // them by the same ids.
            assertEquals(items[i], menu.findItem(Menu.FIRST + i).getTitle().toString());
        }
    }

    @Test
    public void savedStationAndCheckInFlagDecideTheStationButtonAndBackground() throws Exception {
        // Saved state is two private files: the check-in flag, and the alliance letter with the
        // station number.
        writeFile("checkStatus", "true");
        writeFile("scouterFile", "R,2");
        MainActivity main = startMain();
        assertEquals(Color.GREEN, background(main.scrollView));
        assertEquals("Red 2", main.scouterInfo.getText().toString());
        assertEquals(Color.RED, background(main.scouterInfo));
        assertEquals("R", MainActivity.AllianceColor);
        // Checked in, the station button hangs right under the header.
        assertEquals(main.scoutingText.getBottom() + 20, main.scouterInfo.getTop());

        writeFile("checkStatus", "false");
        writeFile("scouterFile", "B,3");
        main = startMain();
        assertEquals(Color.RED, background(main.scrollView));
        assertEquals("Blue 3", main.scouterInfo.getText().toString());
        assertEquals(Color.BLUE, background(main.scouterInfo));
        assertEquals("B", MainActivity.AllianceColor);

        // A station outside 1..3 leaves the defaults.
        writeFile("scouterFile", "R,7");
        // Each start reads the file again, and station 7 is not taken.
        main = startMain();
        assertEquals("Blue 1", main.scouterInfo.getText().toString());
        assertEquals("B", MainActivity.AllianceColor);
    }

    // Check in and out

    @Test
    public void checkInSavesTheStationRestartsAndMessagesTheDataManager() throws Exception {
        MainActivity main = startMain();
        // Menu.FIRST is Check In, and clickMenuItem reports whether the activity handled it.
        assertTrue(shadowOf(main).clickMenuItem(Menu.FIRST));
        assertEquals("Sign In To Scouting", shadowOf(dialog()).getTitle().toString());
        // Across these tests, item 0 picks Red 1, item 5 picks Blue 3 and item 6 cancels.
        assertEquals(7, shadowOf(dialog()).getItems().length);
        shadowOf(dialog()).clickOnItem(0);

        assertEquals("R,1", readFile("scouterFile"));
        assertEquals("true", readFile("checkStatus"));
        // Check-in finishes this activity and starts a new MainActivity, which reads the saved
        // station and flag at start.
        assertTrue(main.isFinishing());
        // The message is read before the restart, because nextMessage consumes any intents queued
        // ahead of it.
        assertEquals("I'm checking in to Red 1", nextMessage());
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // Built from the restart intent with the files now written, it shows the checked-in state:
        // green background and the new station.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(Color.GREEN, background(restarted.scrollView));
        assertEquals("Red 1", restarted.scouterInfo.getText().toString());
    }

    @Test
    public void checkInMessagesDependOnTheCurrentStationAndFlag() throws Exception {
        // The wording depends on the saved state. Checked in and picking another station gives
        // "changing from". Checked in and picking the same station gives "signing in". Not checked
        // in, as in the previous test, gives "checking in".
        writeFile("checkStatus", "true");
        writeFile("scouterFile", "B,2");
        startMain().scouterInfo.performLongClick();
        shadowOf(dialog()).clickOnItem(5);
        assertEquals("B,3", readFile("scouterFile"));
        assertEquals("I'm changing from Blue 2 to Blue 3", nextMessage());

        startMain().scouterInfo.performLongClick();
        shadowOf(dialog()).clickOnItem(5);
        assertEquals("I'm signing in to Blue 3", nextMessage());
    }

    @Test
    public void checkInCancelKeepsTheStationAndSendsNothing() throws Exception {
        MainActivity main = startMain();
        main.scouterInfo.performLongClick();
        // The cancel entry writes no file, finishes nothing and sends no message.
        shadowOf(dialog()).clickOnItem(6);
        assertFalse(main.isFinishing());
        assertNull(nextMessage());
        assertFalse(app.getFileStreamPath("scouterFile").exists());
    }

    @Test
    public void checkOutWritesFalseRestartsTurnsRedAndMessages() throws Exception {
        writeFile("checkStatus", "true");
        writeFile("scouterFile", "R,3");
        MainActivity main = startMain();
        assertEquals(Color.GREEN, background(main.scrollView));
        shadowOf(main).clickMenuItem(Menu.FIRST + 1);

        // Check-out writes false to the flag and turns the current activity red before it
        // finishes.
        assertEquals("false", readFile("checkStatus"));
        assertTrue(main.isFinishing());
        assertEquals(Color.RED, background(main.scrollView));
        assertEquals("I'm signing out of Red 3", nextMessage());
        // A fresh start reads the false flag and stays red.
        assertEquals(Color.RED, background(startMain().scrollView));
    }

    // Counters, climb, help

    @Test
    public void eachCounterCountsOnItsValueButton() {
        MainActivity main = startMain();
        // Each row lists minus, plus and value button. Two increments and one decrement leave 1,
        // so the six static counters must sum to 6.
        Button[][] counters = {{main.autoSwitchDB, main.autoSwitchIB, main.autoSwitchInfoB},
                {main.autoScaleDB, main.autoScaleIB, main.autoScaleInfoB},
                {main.teleSwitchDB, main.teleSwitchIB, main.teleSwitchInfoB},
                {main.teleScaleDB, main.teleScaleIB, main.teleScaleInfoB},
                {main.teleOSwitchDB, main.teleOSwitchIB, main.teleOSwitchInfoB},
                {main.teleExchangeDB, main.teleExchangeIB, main.teleExchangeInfoB}};
        for (Button[] counter : counters) {
            counter[1].performClick();
            counter[1].performClick();
            counter[0].performClick();
            assertEquals("1", counter[2].getText().toString());
        }
        assertEquals(6, MainActivity.ACSwitch + MainActivity.ACScale + MainActivity.CPS
                + MainActivity.CPScale + MainActivity.CPOppS + MainActivity.CPE);
    }

    @Test
    public void countersStopAtZeroAndTwenty() {
        MainActivity main = startMain();
        // A decrement at 0 stays at 0, and 25 increments stop at 20, with the display and static
        // value in step.
        main.teleExchangeDB.performClick();
        assertEquals("0", main.teleExchangeInfoB.getText().toString());
        assertEquals(0, MainActivity.CPE);
        for (int i = 0; i < 25; i++) {
            main.teleExchangeIB.performClick();
        }
        assertEquals("20", main.teleExchangeInfoB.getText().toString());
        assertEquals(20, MainActivity.CPE);
    }

    @Test
    public void successfulClimbOnlyWhileAttemptedClimbIsChecked() {
        MainActivity main = startMain();
        assertFalse(main.successfulClimbB.isEnabled());
        main.attemptClimbB.performClick();
        assertTrue(main.successfulClimbB.isEnabled());
        main.successfulClimbB.performClick();
        assertTrue(main.successfulClimbB.isChecked());
        // Unchecking attempted also clears successful, not just disables it.
        main.attemptClimbB.performClick();
        assertFalse(main.successfulClimbB.isChecked());
        assertFalse(main.successfulClimbB.isEnabled());
    }

    @Test
    public void longPressShowsTheFieldsHelpUntilDismissed() {
        MainActivity main = startMain();
        // A long press on a value button opens its help, which has a neutral Dismiss button.
        main.teleScaleInfoB.performLongClick();
        AlertDialog help = dialog();
        assertEquals("Placed In Scale", shadowOf(help).getTitle().toString());
        assertEquals("How many cubes the robot has placed in the scale", shadowOf(help).getMessage().toString());
        assertEquals("Dismiss", help.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(help.isShowing());
    }

    // Autofill

    @Test
    public void leavingMatchNumberFillsTeamNumberFromTheStoredSchedule() throws Exception {
        // Red 2 station. With no schedule stored yet, leaving match number leaves team number
        // blank.
        writeFile("scouterFile", "R,2");
        MainActivity main = startMain();
        // Moving focus from match number to team number triggers the lookup, so the text is set
        // while match number has focus.
        main.matchNumber.requestFocus();
        main.matchNumber.setText("2");
        main.teamNumber.requestFocus();
        assertEquals("", main.teamNumber.getText().toString());

        // Matches are separated by semicolons and hold six teams, Red 1 to Blue 3. Red 2 in match
        // 2 is the second team of the second group, 8.
        SettingsActivityTest.submitSchedule("1,2,3,4,5,6;7,8,9,10,11,12");
        main = startMain();
        main.matchNumber.requestFocus();
        main.matchNumber.setText("2");
        main.teamNumber.requestFocus();
        assertEquals("8", main.teamNumber.getText().toString());

        // A match past the schedule leaves Team Number alone.
        main.teamNumber.setText("");
        main.matchNumber.requestFocus();
        // Only two matches are stored, so match 3 finds nothing.
        main.matchNumber.setText("3");
        main.teamNumber.requestFocus();
        assertEquals("", main.teamNumber.getText().toString());
    }

    @Test
    public void autofillSkipsMatchZeroAndOverlongNumbersAndReadsAStationsTrailingEmptyTeam() throws Exception {
        writeFile("scouterFile", "B,3");
        // The last team is blank, so Blue 3's stored list is "6," with an empty second entry.
        SettingsActivityTest.submitSchedule("1,2,3,4,5,6;7,8,9,10,11,");
        MainActivity main = startMain();
        // Match 0 has no entry, and the 11-digit number is larger than any int. Both must leave
        // the preset 42 untouched.
        for (String match : new String[]{"0", "99999999999"}) {
            main.teamNumber.setText("42");
            main.matchNumber.requestFocus();
            main.matchNumber.setText(match);
            main.teamNumber.requestFocus();
            assertEquals("42", main.teamNumber.getText().toString());
        }
        // Blue 3 has no team in match 2, though Red 1 has.
        main.matchNumber.requestFocus();
        main.matchNumber.setText("2");
        main.teamNumber.requestFocus();
        assertEquals("", main.teamNumber.getText().toString());
    }

    // Send

    @Test
    public void sendMessagesCopiesArchivesAndClearsTheMatch() {
        MainActivity main = startMain();
        // With one auto and two teleop switch increments, the line below expects 3 in the switch
        // field. Auto switch? is Y from the single auto increment, and auto scale? stays N.
        main.autoCrossB.performClick();
        main.autoSwitchIB.performClick();
        main.teleSwitchIB.performClick();
        main.teleSwitchIB.performClick();
        main.teleScaleIB.performClick();
        main.teleOSwitchIB.performClick();
        main.teleExchangeIB.performClick();
        main.teleExchangeIB.performClick();
        main.attemptClimbB.performClick();
        main.successfulClimbB.performClick();
        main.assistedClimbB.performClick();
        fillAndSend(main, "12", "3620");
        assertEquals("Sending Data", shadowOf(dialog()).getTitle().toString());
        assertEquals("Are you sure you want to send the data?", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        // team, match, alliance, crossed, auto switch?, auto scale?, switch, scale, opponents' switch,
        // exchange, attempted, successful, assisted, non-operational
        String line = "3620,12,B,Y,Y,N,3,1,1,2,Y,Y,Y,N";
        // The same line goes to the message, the clipboard and, on this path, the archive.
        assertEquals(line, nextMessage());
        assertEquals(line, clipboard());
        assertEquals(line, archive());
        // After a successful send, the form and the static counters are all back to defaults.
        assertFormReset(main);
        assertFalse(main.autoCrossB.isChecked() || main.attemptClimbB.isChecked() || main.assistedClimbB.isChecked());
        assertEquals("0", main.teleExchangeInfoB.getText().toString());
        assertEquals(0, MainActivity.CPE);
    }

    @Test
    public void sendWithAnEmptyFieldSaysWhichIsEmpty() {
        MainActivity main = startMain();
        String[][] cases = {{"", "", "Match Number and Team Number Fields are Empty!"},
                {"", "3620", "Match Number Field is Empty"}, {"12", "", "Team Number Field is Empty"}};
        // Each case must stop at the error dialog, and its neutral button closes it before the
        // next case. No message is sent across all three.
        for (String[] fields : cases) {
            fillAndSend(main, fields[0], fields[1]);
            assertEquals("Scouting Error", shadowOf(dialog()).getTitle().toString());
            assertEquals(fields[2], shadowOf(dialog()).getMessage().toString());
            press(DialogInterface.BUTTON_NEUTRAL);
        }
        assertNull(nextMessage());
    }

    @Test
    public void nonOperationalYesSendsAndCopiesWithoutArchiving() {
        MainActivity main = startMain();
        // With Non-Operational checked, a Scouting Check dialog comes first, and Yes leads to the
        // usual confirmation.
        main.NonOpB.performClick();
        fillAndSend(main, "5", "67");
        assertEquals("Scouting Check", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sending Data", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        String line = "67,5,B,N,N,N,0,0,0,0,N,N,N,Y";
        assertEquals(line, nextMessage());
        assertEquals(line, clipboard());
        // This path messages and copies, but the archive is never written, so it reads null rather
        // than empty.
        assertNull(archive());
        assertFormReset(main);
    }

    @Test
    public void nonOperationalNoUnchecksItThenSendsWithoutCopyOrArchive() {
        MainActivity main = startMain();
        main.NonOpB.performClick();
        fillAndSend(main, "5", "67");
        // No unchecks the box and shows a toast before the confirmation. The line then sends with
        // N, but neither the clipboard nor the archive is written.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.NonOpB.isChecked());
        assertEquals("Unchecked Non-Operational Bot...", ShadowToast.getTextOfLatestToast());
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("67,5,B,N,N,N,0,0,0,0,N,N,N,N", nextMessage());
        assertNull(clipboard());
        assertNull(archive());
        assertFormReset(main);
    }

    @Test
    public void noOnAreYouSureCancelsAndKeepsTheMatch() {
        MainActivity main = startMain();
        main.autoScaleIB.performClick();
        fillAndSend(main, "5", "67");
        // No on the confirmation keeps every field and count, so the match can be sent again.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Canceled Sending Message...", ShadowToast.getTextOfLatestToast());
        assertNull(nextMessage());
        assertNull(archive());
        assertEquals("67", main.teamNumber.getText().toString());
        assertEquals("1", main.autoScaleInfoB.getText().toString());
    }

    // Menu and permission

    @Test
    public void menuOpensSettingsAndArchive() {
        MainActivity main = startMain();
        // Menu.FIRST + 2 and + 3 are Settings and Archive, matching the order checked at start.
        shadowOf(main).clickMenuItem(Menu.FIRST + 2);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(main).clickMenuItem(Menu.FIRST + 3);
        assertEquals(archiveActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void writePermissionAnswersFromTheGrantedPermissions() {
        MainActivity main = startMain();
        // SEND_SMS is not yet granted, so it returns false, and by now a permission request with
        // code 10 has been made.
        assertFalse(main.getWritePermission());
        assertEquals(10, shadowOf(main).getLastRequestedPermission().requestCode);
        // Granting only SEND_SMS makes it true, so that is the permission it checks.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        assertTrue(main.getWritePermission());
    }
}
