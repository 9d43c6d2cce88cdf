/*
 * Builds a one-screen match-scouting form entirely in code, collects counts and yes/no answers
 * about one robot in one match, and hands the result to the device's messaging app as a single
 * comma-joined text. onCreate reads two private files (check-in state and alliance station) and
 * six schedule strings from shared preferences. It then creates the views, adds them to one
 * ConstraintLayout, wires the listeners and only after that applies the constraints, which chain
 * each section below the previous section's divider. Counter values live in static fields, so they
 * outlive the activity restart that reloadMain performs after every check-in or check-out choice.
 * Sending checks the two number fields, confirms through polarAlert, builds the text with getData,
 * may archive it in shared preferences, and clears the form with resetData.
 */
package com.tellenia.detroitscouting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

/**
 * Every view and all form state are fields of the activity. The view fields stay null until
 * scoutingInit runs in onCreate, so the layout methods, addViews and the listener wiring in
 * onClick must all run after it.
 */
public class MainActivity extends AppCompatActivity {
    // Layout Variables

    int textviewBottomPadding = 20;
    /**
     * Set in onCreate from the display metrics, before any layout method reads it. The layout code
     * writes (int)screenDensity*width, so the cast applies to the density alone. On a density of
     * 2.625 this gives 2, and a stepper width of 40 becomes 80 pixels.
     */
    static float screenDensity;
    /**
     * Base width of the plus and minus stepper buttons; the layout multiplies it by the truncated
     * screen density.
     */
    static int stepperButtonWidth = 40;
    /**
     * Computed once when the class loads: 40 + 10 = 50. Assigning a new stepperButtonWidth at run
     * time would not change this value.
     */
    static int stepperButtonHeight = stepperButtonWidth+10;
    /**
     * Base width of the buttons that display a counter value; the layout scales it the same way as
     * the stepper width.
     */
    static int buttonWidth = 45;
    /**
     * 45 + 10 = 55, fixed at class load. It is used as the height of each counter display button.
     */
    static int buttonHeight = buttonWidth+10;

    /**
     * Given a rounded white rectangle shape with a black stroke in onCreate.
     */
    GradientDrawable drawable = new GradientDrawable();

    // Counter Limits
    
    int lowerLimit = 0;
    /**
     * counterButton checks every step against lowerLimit and this value, so each counter stays
     * within 0 to 20 inclusive.
     */
    int upperLimit = 20;

    // Scouting Variables

    static String plus = "+";
    /**
     * Label text for the decrement buttons; plus is the label for the increment buttons.
     */
    static String minus = "-";

    static String R1ArchiveStr;

    /**
     * sendMessage puts this value in the "address" extra, so every outgoing text is prefilled to
     * this one number.
     */
    String phoneNumber = "5550100100";
    /**
     * Station label, one of "Red 1" to "Blue 3". onCreate overwrites it from the scouter file.
     * matchNumEditFinished compares it to pick a schedule array, and checkInAlert compares it to
     * choose the wording of the sign-in text.
     */
    String scouter = "Blue 1";
    /**
     * Log tag shared by most Log.i calls in the class.
     */
    String STag = "scoutingTag";
    
    /**
     * The six counters are static, so they keep their values when reloadMain finishes this
     * instance and starts a new one. autoInit and teleInit read them to label the new display
     * buttons, and resetData is the only place that sets them back to zero.
     */
    static int ACSwitch = 0;
    static int ACScale = 0;
    static int CPS = 0;
    static int CPScale = 0;
    static int CPOppS = 0;
    static int CPE = 0;
    /**
     * Either "B" or "R". onCreate sets it from the first letter in the scouter file, and getData
     * sends it as the third field.
     */
    static String AllianceColor = "B";

    /**
     * Filled by scheduleFetch from comma lists, one array per station. Index i holds the team for
     * match i + 1.
     */
    String[] B1Schedule;
    String[] B2Schedule;
    String[] B3Schedule;
    String[] R1Schedule;
    String[] R2Schedule;
    String[] R3Schedule;
    /**
     * Static flag that scheduleFetch sets to true only after all six splits succeed.
     * matchNumEditFinished checks it before it indexes any schedule array.
     */
    static Boolean hasSchedule = false;

    // File IO

    String checkStatusFile = "checkStatus"; // Filename for the checkStatus file
    /**
     * Text written to checkStatusFile: "true" on check-in and "false" on check-out. onCreate
     * compares it with the stored file case-insensitively.
     */
    private static String checkStatusContent = "true"; // Content for checkStatus file
    /**
     * Loaded in onCreate from checkStatusFile. It picks the background colour and the warning
     * label state, and checkInAlert uses it to word the sign-in text.
     */
    Boolean checkStatus = false; // Value to indicate if scouting is checked in
    /**
     * Private file holding "colour,number", for example "R,2". The station dialog writes it, and
     * onCreate parses it into scouterArray.
     */
    String scouterFile = "scouterFile";
    /**
     * Default "B,1". Each station choice in checkInAlert replaces this value before the file is
     * written.
     */
    String scouterContent = "B,1";

    /**
     * Result of splitting the scouter file. Element 0 is the colour letter and element 1 is the
     * station number as text.
     */
    ArrayList<String> scouterArray;

    // Menu Variables

    public static int MENU_ITEM = Menu.FIRST;

    /**
     * Shared by every file write in the class. Each write opens, writes and closes it within one
     * try block.
     */
    FileOutputStream outputStream;

    // Scouter Layout References
    TextView scoutingText, warningLabel;
    Button scouterInfo;
    EditText matchNumber, teamNumber;
    
    // Autonomous Layout References
    TextView AutoText, autoCrossText, autoSwitchText, autoScaleText;
    CheckBox autoCrossB;
    /**
     * The ...IB buttons carry the plus label and call counterButton with true. The ...DB buttons
     * carry the minus label and call it with false. The ...InfoB buttons show the current count
     * and answer a long press with help text.
     */
    Button autoSwitchDB, autoSwitchIB = null;
    Button autoScaleDB, autoScaleIB = null;
    Button autoSwitchInfoB, autoScaleInfoB=null;

    // Teleop Layout References
    TextView teleOpText, teleSwitchText, teleScaleText, teleOSwitchText, teleExchangeText;
    Button teleSwitchInfoB, teleScaleInfoB, teleOSwitchInfoB, teleExchangeInfoB=null;
    Button teleSwitchDB, teleScaleDB, teleOSwitchDB, teleExchangeDB=null;
    Button teleSwitchIB, teleScaleIB, teleOSwitchIB, teleExchangeIB=null;

    // End Game Layout References
    TextView endGameText, attemptClimbText, successfulClimbText, assistedClimbText, NonOpText;
    /**
     * These checkboxes are created without text; the matching TextView fields hold the labels, and
     * the layout places each label beside its box.
     */
    CheckBox attemptClimbB, successfulClimbB, assistedClimbB, NonOpB;

    Button settingsButton, sendButton;
    
    // Scroll View Layout References
    ScrollView scrollView;
    
    // Constraint Layout Reference
    ConstraintLayout constraintLayout;
    
    // Divider Views
    View scouter_auto_horizontalDivider, auto_tele_horizontalDivider, tele_endGame_horizontalDivider, nonOpDivider;

    // Scoutng Layout Initialization
    
    private void scoutingInit(){
        // The four dividers are created first, and each one gets its colour and resource id once
        // the section above it has been built. Resource ids are required because ConstraintSet
        // refers to views only by id.
        scouter_auto_horizontalDivider = new View(this);
        auto_tele_horizontalDivider = new View(this);
        tele_endGame_horizontalDivider = new View(this);
        nonOpDivider = new View(this);
        
        // Creates the header, station button, warning label and the two number fields of the top
        // section.
        scouterInit();

        scouter_auto_horizontalDivider.setBackgroundColor(Color.DKGRAY);
        // scouterLayoutInit anchors the auto section under this divider, so it must keep this id.
        scouter_auto_horizontalDivider.setId(R.id.scouter_auto_divider);
        
        autoInit();

        auto_tele_horizontalDivider.setBackgroundColor(Color.DKGRAY);
        auto_tele_horizontalDivider.setId(R.id.auto_tele_divider);
        
        teleInit();
        
        tele_endGame_horizontalDivider.setBackgroundColor(Color.DKGRAY);
        tele_endGame_horizontalDivider.setId(R.id.tele_endGame_divider);

        endGameInit();

        nonOpDivider.setBackgroundColor(Color.DKGRAY);
        // endGameLayoutInit places this divider between the assisted-climb row and the
        // non-operational row.
        nonOpDivider.setId(R.id.nonOpDivider);
    }
    
    /**
     * Builds the top section's views but does not position them. The station button starts as
     * "Blue 1", and onCreate relabels it from the stored station once the file has been read.
     */
    private void scouterInit(){
        scoutingText = new TextView(this);
        scoutingText.setText("Scouter Info");
        scoutingText.setGravity(Gravity.CENTER_HORIZONTAL);
        scoutingText.setId(R.id.scoutingText);

        scouterInfo = new Button(this);
        scouterInfo.setText("Blue 1");
        scouterInfo.setGravity(Gravity.CENTER);
        scouterInfo.setId(R.id.scouterInfo);

        // The warning text is always created. onCreate enables or disables the label from
        // checkStatus, and that state decides where scouterLayoutInit puts the station button.
        warningLabel = new TextView(this);
        warningLabel.setText("WARNING: You are not checked in to scouting!");
        warningLabel.setGravity(Gravity.CENTER);
        warningLabel.setId(R.id.warningLabel);


        matchNumber = new EditText(this);
        matchNumber.setHint("Match Number");
        matchNumber.setGravity(Gravity.CENTER);
        matchNumber.setBackgroundColor(Color.WHITE);
        // With the numeric input type the keyboard offers digits only. matchNumEditFinished parses
        // this text, and getData sends it unchanged.
        matchNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        matchNumber.setId(R.id.matchNumber);

        teamNumber = new EditText(this);
        teamNumber.setHint("Team Number");
        teamNumber.setGravity(Gravity.CENTER);
        teamNumber.setBackgroundColor(Color.WHITE);
        teamNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        teamNumber.setId(R.id.teamNumber);
    }

    /**
     * Builds the autonomous section. Each display button takes its starting text from the static
     * counters, so after a restart it shows the counts that were kept.
     */
    private void autoInit() {
        AutoText = new TextView(this);
        AutoText.setText("Autonomous Data");
        AutoText.setGravity(Gravity.CENTER);
        AutoText.setId(R.id.AutoText);

        // Text-less checkbox; autoCrossText beside it carries the question.
        autoCrossB = new CheckBox(this);
        autoCrossB.setGravity(Gravity.CENTER);
        autoCrossB.setId(R.id.autoCrossB);

        autoCrossText = new TextView(this);
        autoCrossText.setText("Crossed Line?");
        autoCrossText.setGravity(Gravity.CENTER_VERTICAL);
        autoCrossText.setId(R.id.autoCrossText);

        autoSwitchIB = new Button(this);
        autoSwitchIB.setText(plus);
        autoSwitchIB.setGravity(Gravity.CENTER);
        autoSwitchIB.setId(R.id.autoSwitchIB);

        autoSwitchDB = new Button(this);
        autoSwitchDB.setText(minus);
        autoSwitchDB.setGravity(Gravity.CENTER);
        autoSwitchDB.setId(R.id.autoSwitchDB);

        autoSwitchText = new TextView(this);
        autoSwitchText.setText("Auto-Placed in Switch?");
        autoSwitchText.setGravity(Gravity.CENTER_VERTICAL);
        autoSwitchText.setId(R.id.autoSwitchText);

        autoScaleIB = new Button(this);
        autoScaleIB.setText(plus);
        autoScaleIB.setGravity(Gravity.CENTER);
        autoScaleIB.setId(R.id.autoScaleIB);

        autoScaleDB = new Button(this);
        autoScaleDB.setText(minus);
        autoScaleDB.setGravity(Gravity.CENTER);
        autoScaleDB.setId(R.id.autoScaleDB);

        autoScaleText = new TextView(this);
        autoScaleText.setText("Auto-Placed in Scale?");
        autoScaleText.setGravity(Gravity.CENTER_VERTICAL);
        autoScaleText.setId(R.id.autoScaleText);

        // Shows ACSwitch, and counterButton case 0 updates this text on every accepted step.
        autoSwitchInfoB = new Button(this);
        autoSwitchInfoB.setText(Integer.toString(ACSwitch));
        autoSwitchInfoB.setGravity(Gravity.CENTER);
        autoSwitchInfoB.setId(R.id.autoSwitchInfoB);

        autoScaleInfoB = new Button(this);
        autoScaleInfoB.setText(Integer.toString(ACScale));
        autoScaleInfoB.setGravity(Gravity.CENTER);
        autoScaleInfoB.setId(R.id.autoScaleInfoB);

    }

    /**
     * Builds the teleop section with four counter groups of the same shape. Each group has a
     * label, a display button showing the static count, and minus and plus buttons.
     */
    private void teleInit() {
        teleOpText = new TextView(this);
        teleOpText.setText("TeleOp Data");
        teleOpText.setGravity(Gravity.CENTER_HORIZONTAL);
        teleOpText.setId(R.id.teleOpText);

        teleSwitchText = new TextView(this);
        teleSwitchText.setText("Cubes Placed In Own Switch");
        teleSwitchText.setGravity(Gravity.CENTER_HORIZONTAL);
        teleSwitchText.setId(R.id.teleSwitchText);

        // Starts at CPS; counterButton case 2 keeps it in step with the counter.
        teleSwitchInfoB = new Button(this);
        teleSwitchInfoB.setText(Integer.toString(CPS));
        teleSwitchInfoB.setGravity(Gravity.CENTER);
        teleSwitchInfoB.setId(R.id.teleSwitchInfoB);

        teleSwitchDB = new Button(this);
        teleSwitchDB.setText(minus);
        teleSwitchDB.setGravity(Gravity.CENTER);
        teleSwitchDB.setId(R.id.teleSwitchDB);

        teleSwitchIB = new Button(this);
        teleSwitchIB.setText(plus);
        teleSwitchIB.setGravity(Gravity.CENTER);
        teleSwitchIB.setId(R.id.teleSwitchIB);

        teleScaleText = new TextView(this);
        teleScaleText.setText("Cubes Placed In Scale");
        teleScaleText.setGravity(Gravity.CENTER);
        teleScaleText.setId(R.id.teleScaleText);

        teleScaleInfoB = new Button(this);
        teleScaleInfoB.setText(Integer.toString(CPScale));
        teleScaleInfoB.setGravity(Gravity.CENTER);
        teleScaleInfoB.setId(R.id.teleScaleInfoB);

        teleScaleDB = new Button(this);
        teleScaleDB.setText(minus);
        teleScaleDB.setGravity(Gravity.CENTER);
        teleScaleDB.setId(R.id.teleScaleDB);

        teleScaleIB = new Button(this);
        teleScaleIB.setText(plus);
        teleScaleIB.setGravity(Gravity.CENTER);
        teleScaleIB.setId(R.id.teleScaleIB);

        teleOSwitchText = new TextView(this);
        teleOSwitchText.setText("Cubes Placed In Opponents Switch");
        teleOSwitchText.setGravity(Gravity.CENTER);
        teleOSwitchText.setId(R.id.teleOSwitchText);

        teleOSwitchInfoB = new Button(this);
        teleOSwitchInfoB.setText(Integer.toString(CPOppS));
        teleOSwitchInfoB.setGravity(Gravity.CENTER);
        teleOSwitchInfoB.setId(R.id.teleOSwitchInfoB);

        teleOSwitchDB = new Button(this);
        teleOSwitchDB.setText(minus);
        teleOSwitchDB.setGravity(Gravity.CENTER);
        teleOSwitchDB.setId(R.id.teleOSwitchDB);

        teleOSwitchIB = new Button(this);
        teleOSwitchIB.setText(plus);
        teleOSwitchIB.setGravity(Gravity.CENTER);
        teleOSwitchIB.setId(R.id.teleOSwitchIB);

        teleExchangeText = new TextView(this);
        teleExchangeText.setText("Cubes Placed In Exchange");
        teleExchangeText.setGravity(Gravity.CENTER);
        teleExchangeText.setId(R.id.teleExchangeText);

        teleExchangeInfoB = new Button(this);
        teleExchangeInfoB.setText(Integer.toString(CPE));
        teleExchangeInfoB.setGravity(Gravity.CENTER);
        teleExchangeInfoB.setId(R.id.teleExchangeInfoB);

        teleExchangeDB = new Button(this);
        teleExchangeDB.setText(minus);
        teleExchangeDB.setGravity(Gravity.CENTER);
        teleExchangeDB.setId(R.id.teleExchangeDB);

        teleExchangeIB = new Button(this);
        teleExchangeIB.setText(plus);
        teleExchangeIB.setGravity(Gravity.CENTER);
        teleExchangeIB.setId(R.id.teleExchangeIB);
    }

    /**
     * Builds the end-game checkboxes and their separate labels. The layout, not this method, sets
     * where each label sits next to its box.
     */
    private void endGameInit() {
        endGameText = new TextView(this);
        endGameText.setText("End Game Data");
        endGameText.setGravity(Gravity.CENTER);
        endGameText.setId(R.id.endGameText);

        attemptClimbText = new TextView(this);
        attemptClimbText.setText("Attempted Climb?");
        attemptClimbText.setGravity(Gravity.CENTER);
        attemptClimbText.setId(R.id.attemptClimbText);

        attemptClimbB = new CheckBox(this);
        attemptClimbB.setGravity(Gravity.CENTER);
        attemptClimbB.setId(R.id.attemptClimbB);

        successfulClimbText = new TextView(this);
        successfulClimbText.setText("Successful Climb?");
        successfulClimbText.setGravity(Gravity.CENTER);
        successfulClimbText.setId(R.id.successfulClimbText);

        successfulClimbB = new CheckBox(this);
        successfulClimbB.setGravity(Gravity.CENTER);
        successfulClimbB.setId(R.id.successfulClimbB);

        assistedClimbText = new TextView(this);
        assistedClimbText.setText("Assisted Climb?");
        assistedClimbText.setGravity(Gravity.CENTER);
        assistedClimbText.setId(R.id.assistedClimbText);

        assistedClimbB = new CheckBox(this);
        assistedClimbB.setGravity(Gravity.CENTER);
        assistedClimbB.setId(R.id.assistedClimbB);

        NonOpText = new TextView(this);
        NonOpText.setText("Non-Operational Robot");
        NonOpText.setGravity(Gravity.CENTER);
        NonOpText.setId(R.id.NonOpText);

        NonOpB = new CheckBox(this);
        NonOpB.setGravity(Gravity.CENTER);
        NonOpB.setId(R.id.NonOpB);


    }

    // Scouting Layout Function

    private void scoutingLayout() {
        // The order matters. Each section hangs its first view from a divider or view that the
        // previous section positioned, and each step clones the layout's current constraints, so
        // earlier connections carry forward.
        scouterLayoutInit();
        autoLayoutInit();
        teleLayoutInit();
        endGameLayoutInit();
    }

    /**
     * Positions the top section: header, optional warning label, station button, match field, team
     * field, then the first divider.
     */
    private void scouterLayoutInit(){
        ConstraintSet c = new ConstraintSet();
        // clone copies the constraints of the views already in constraintLayout, so addViews must
        // have run before this. applyTo at the end writes the edited set back to the layout.
        c.clone(constraintLayout);
        
        c.connect(scoutingText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 15);
        c.connect(scoutingText.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 20);
        c.connect(scoutingText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 20);
        
        // Sets the activated state from checkStatus. The branch below tests the enabled state
        // instead, which onCreate set earlier: enabled when not checked in.
        if(checkStatus){
            warningLabel.setActivated(true);
        }
        else {
            warningLabel.setActivated(false);
        }

        // If the label is enabled, the label goes under the header and the station button under
        // the label. Otherwise the station button goes directly under the header and the label
        // gets no constraints here.
        if(warningLabel.isEnabled()==true) {
            c.connect(warningLabel.getId(), ConstraintSet.TOP, scoutingText.getId(), ConstraintSet.BOTTOM, 20);
            c.connect(warningLabel.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            c.connect(warningLabel.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

            c.connect(scouterInfo.getId(), ConstraintSet.TOP, warningLabel.getId(), ConstraintSet.BOTTOM, 20);
            c.connect(scouterInfo.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            c.connect(scouterInfo.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        }
        else{
            // Checked-in case: the station button takes the label's slot, 20 below the header.
            c.connect(scouterInfo.getId(), ConstraintSet.TOP, scoutingText.getId(), ConstraintSet.BOTTOM, 20);
            c.connect(scouterInfo.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            c.connect(scouterInfo.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        }

        // The match and team fields stack under the station button and are centred by constraining
        // both sides to the parent.
        c.connect(matchNumber.getId(), ConstraintSet.TOP, scouterInfo.getId(), ConstraintSet.BOTTOM, 20);
        c.connect(matchNumber.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(matchNumber.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        
        c.connect(teamNumber.getId(), ConstraintSet.TOP, matchNumber.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(teamNumber.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(teamNumber.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        // An empty View has no content to measure; the 5-pixel minimum height gives the divider a
        // visible thickness.
        scouter_auto_horizontalDivider.setMinimumHeight(5);
        c.connect(scouter_auto_horizontalDivider.getId(), ConstraintSet.TOP, teamNumber.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(scouter_auto_horizontalDivider.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(scouter_auto_horizontalDivider.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        // Commits this section before autoLayoutInit clones the layout again. Without it, the next
        // clone would not include these connections.
        c.applyTo(constraintLayout);
    }

    /**
     * Lays out the autonomous rows. The crossed-line checkbox comes first; then the switch and
     * scale rows each stack a display button over a minus/plus pair near the right edge, with the
     * row label on the left.
     */
    private void autoLayoutInit(){
        ConstraintSet c = new ConstraintSet();
        c.clone(constraintLayout);

        // Hangs the section header under the divider that scouterLayoutInit positioned.
        c.connect(AutoText.getId(), ConstraintSet.TOP, scouter_auto_horizontalDivider.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(AutoText.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(AutoText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        c.connect(autoCrossB.getId(), ConstraintSet.TOP, AutoText.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        // The checkbox is aligned to autoSwitchInfoB, which is only constrained further down. A
        // ConstraintSet applies all its connections together in applyTo, so the forward reference
        // works.
        c.connect(autoCrossB.getId(), ConstraintSet.RIGHT, autoSwitchInfoB.getId(), ConstraintSet.RIGHT, 24);
        c.connect(autoCrossB.getId(), ConstraintSet.LEFT, autoSwitchInfoB.getId(), ConstraintSet.LEFT);

        c.connect(autoCrossText.getId(), ConstraintSet.TOP, autoCrossB.getId(), ConstraintSet.TOP);
        c.connect(autoCrossText.getId(), ConstraintSet.BOTTOM, autoCrossB.getId(), ConstraintSet.BOTTOM);
        c.connect(autoCrossText.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(autoCrossText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        // With both sides on the parent, a bias of 0.04 puts the label about 4 percent from the
        // left of the free space.
        c.setHorizontalBias(autoCrossText.getId(), (float)0.04);

        // The display button is centred between the decrement button's left edge and the increment
        // button's right edge, so it sits over the pair.
        c.connect(autoSwitchInfoB.getId(), ConstraintSet.TOP, autoCrossB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(autoSwitchInfoB.getId(), ConstraintSet.RIGHT, autoSwitchIB.getId(), ConstraintSet.RIGHT);
        c.connect(autoSwitchInfoB.getId(), ConstraintSet.LEFT, autoSwitchDB.getId(), ConstraintSet.LEFT);
        // Example: at density 3 this gives 3*45 = 135 pixels wide and 3*55 = 165 pixels high.
        c.constrainWidth(autoSwitchInfoB.getId(), (int)screenDensity*buttonWidth);
        c.constrainHeight(autoSwitchInfoB.getId(), (int)screenDensity*buttonHeight);


        // The increment button anchors the column. It sits 10 below the display button and spans
        // the parent with a bias of 0.97, which pushes it near the right edge.
        c.connect(autoSwitchIB.getId(), ConstraintSet.TOP, autoSwitchInfoB.getId(), ConstraintSet.BOTTOM, 10);
        c.connect(autoSwitchIB.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.connect(autoSwitchIB.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.setHorizontalBias(autoSwitchIB.getId(), (float)0.97);
        c.constrainWidth(autoSwitchIB.getId(), (int)screenDensity*stepperButtonWidth);
        c.constrainHeight(autoSwitchIB.getId(), (int)screenDensity*stepperButtonHeight);

        // The decrement button shares the increment button's top and bottom. Its right side
        // touches the increment button's left, and a bias of 0.97 keeps it pressed against that
        // edge.
        c.connect(autoSwitchDB.getId(), ConstraintSet.TOP, autoSwitchIB.getId(), ConstraintSet.TOP);
        c.connect(autoSwitchDB.getId(), ConstraintSet.BOTTOM, autoSwitchIB.getId(), ConstraintSet.BOTTOM);
        c.connect(autoSwitchDB.getId(), ConstraintSet.RIGHT, autoSwitchIB.getId(), ConstraintSet.LEFT);
        c.connect(autoSwitchDB.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.setHorizontalBias(autoSwitchDB.getId(), (float)0.97);
        c.constrainWidth(autoSwitchDB.getId(), (int)screenDensity*stepperButtonWidth);
        c.constrainHeight(autoSwitchDB.getId(), (int)screenDensity*stepperButtonHeight);

        // The label is vertically centred in the 10-pixel gap between the display button's bottom
        // and the stepper's top. It is left-aligned with autoCrossText through a bias of 0.
        c.connect(autoSwitchText.getId(), ConstraintSet.TOP, autoSwitchInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(autoSwitchText.getId(), ConstraintSet.BOTTOM, autoSwitchIB.getId(), ConstraintSet.TOP);
        c.connect(autoSwitchText.getId(), ConstraintSet.LEFT, autoCrossText.getId(), ConstraintSet.LEFT);
        c.connect(autoSwitchText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(autoSwitchText.getId(), (float)0);

        // The scale row repeats the switch row's column by aligning each view to its switch-row
        // counterpart instead of to the parent.
        c.connect(autoScaleInfoB.getId(), ConstraintSet.TOP, autoSwitchIB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(autoScaleInfoB.getId(), ConstraintSet.LEFT, autoSwitchInfoB.getId(), ConstraintSet.LEFT);
        c.connect(autoScaleInfoB.getId(), ConstraintSet.RIGHT, autoSwitchInfoB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(autoScaleInfoB.getId(), (int)screenDensity*buttonWidth);
        c.constrainHeight(autoScaleInfoB.getId(), (int)screenDensity*buttonHeight);

        // The gap here is 4, while the switch row uses 10; the label below centres in whichever
        // gap is set.
        c.connect(autoScaleIB.getId(), ConstraintSet.TOP, autoScaleInfoB.getId(), ConstraintSet.BOTTOM, 4);
        c.connect(autoScaleIB.getId(), ConstraintSet.RIGHT, autoSwitchIB.getId(), ConstraintSet.RIGHT);
        c.connect(autoScaleIB.getId(), ConstraintSet.LEFT, autoSwitchIB.getId(), ConstraintSet.LEFT);
        c.constrainWidth(autoScaleIB.getId(), (int)screenDensity*stepperButtonWidth);
        c.constrainHeight(autoScaleIB.getId(), (int)screenDensity*stepperButtonHeight);

        c.connect(autoScaleDB.getId(), ConstraintSet.TOP, autoScaleIB.getId(), ConstraintSet.TOP);
        c.connect(autoScaleDB.getId(), ConstraintSet.BOTTOM, autoScaleIB.getId(), ConstraintSet.BOTTOM);
        c.connect(autoScaleDB.getId(), ConstraintSet.LEFT, autoSwitchDB.getId(), ConstraintSet.LEFT);
        c.connect(autoScaleDB.getId(), ConstraintSet.RIGHT, autoSwitchDB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(autoScaleDB.getId(), (int)screenDensity*stepperButtonWidth);
        c.constrainHeight(autoScaleDB.getId(), (int)screenDensity*stepperButtonHeight);


        c.connect(autoScaleText.getId(), ConstraintSet.TOP, autoScaleInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(autoScaleText.getId(), ConstraintSet.BOTTOM, autoScaleIB.getId(), ConstraintSet.TOP);
        c.connect(autoScaleText.getId(), ConstraintSet.LEFT, autoSwitchText.getId(), ConstraintSet.LEFT);
        c.connect(autoScaleText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(autoScaleText.getId(), (float)0);

        // The teleop section hangs from this divider, which sits under the scale row's stepper
        // buttons.
        auto_tele_horizontalDivider.setMinimumHeight(5);
        c.connect(auto_tele_horizontalDivider.getId(), ConstraintSet.TOP, autoScaleIB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(auto_tele_horizontalDivider.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(auto_tele_horizontalDivider.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        // Commits the autonomous constraints, which the teleop section refers to through
        // autoScaleInfoB, autoScaleIB and autoScaleDB.
        c.applyTo(constraintLayout);

    }

    /**
     * Lays out the four teleop groups in the same right-hand column as the autonomous counters.
     * The first group borrows its horizontal position from the auto scale views, and each later
     * group borrows it from the group above.
     */
    private void teleLayoutInit(){
        ConstraintSet c = new ConstraintSet();
        c.clone(constraintLayout);

        c.connect(teleOpText.getId(), ConstraintSet.TOP, auto_tele_horizontalDivider.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(teleOpText.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(teleOpText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        // Aligned to autoScaleInfoB rather than the parent, so moving the autonomous column moves
        // this one too.
        c.connect(teleSwitchInfoB.getId(), ConstraintSet.TOP, teleOpText.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(teleSwitchInfoB.getId(), ConstraintSet.LEFT, autoScaleInfoB.getId(), ConstraintSet.LEFT);
        c.connect(teleSwitchInfoB.getId(), ConstraintSet.RIGHT, autoScaleInfoB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleSwitchInfoB.getId(), (int)screenDensity*buttonWidth);
        c.constrainHeight(teleSwitchInfoB.getId(), (int)screenDensity*buttonHeight);

        c.connect(teleSwitchIB.getId(), ConstraintSet.TOP, teleSwitchInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleSwitchIB.getId(), ConstraintSet.LEFT, autoScaleIB.getId(), ConstraintSet.LEFT);
        c.connect(teleSwitchIB.getId(), ConstraintSet.RIGHT, autoScaleIB.getId(), ConstraintSet.RIGHT);
        // Only the width is set for the teleop stepper buttons; their height keeps whatever the
        // cloned set holds for them.
        c.constrainWidth(teleSwitchIB.getId(), (int)screenDensity*stepperButtonWidth);

        c.connect(teleSwitchDB.getId(), ConstraintSet.TOP, teleSwitchIB.getId(), ConstraintSet.TOP);
        c.connect(teleSwitchDB.getId(), ConstraintSet.BOTTOM, teleSwitchIB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleSwitchDB.getId(), ConstraintSet.LEFT, autoScaleDB.getId(), ConstraintSet.LEFT);
        c.connect(teleSwitchDB.getId(), ConstraintSet.RIGHT, autoScaleDB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleSwitchDB.getId(), (int)screenDensity*stepperButtonWidth);

        // Centred in the zero-height boundary between the display button and the stepper, and
        // left-aligned with autoCrossText.
        c.connect(teleSwitchText.getId(), ConstraintSet.TOP, teleSwitchInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleSwitchText.getId(), ConstraintSet.BOTTOM, teleSwitchIB.getId(), ConstraintSet.TOP);
        c.connect(teleSwitchText.getId(), ConstraintSet.LEFT, autoCrossText.getId(), ConstraintSet.LEFT);
        c.connect(teleSwitchText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(teleSwitchText.getId(), (float)0);

        // Each following group sits one textviewBottomPadding below the previous group's increment
        // button.
        c.connect(teleScaleInfoB.getId(), ConstraintSet.TOP, teleSwitchIB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(teleScaleInfoB.getId(), ConstraintSet.LEFT, teleSwitchInfoB.getId(), ConstraintSet.LEFT);
        c.connect(teleScaleInfoB.getId(), ConstraintSet.RIGHT, teleSwitchInfoB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleScaleInfoB.getId(), (int)screenDensity*buttonWidth);
        c.constrainHeight(teleScaleInfoB.getId(), (int)screenDensity*buttonHeight);

        c.connect(teleScaleIB.getId(), ConstraintSet.TOP, teleScaleInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleScaleIB.getId(), ConstraintSet.LEFT, teleSwitchIB.getId(), ConstraintSet.LEFT);
        c.connect(teleScaleIB.getId(), ConstraintSet.RIGHT, teleSwitchIB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleScaleIB.getId(), (int)screenDensity*stepperButtonWidth);

        c.connect(teleScaleDB.getId(), ConstraintSet.TOP, teleScaleIB.getId(), ConstraintSet.TOP);
        c.connect(teleScaleDB.getId(), ConstraintSet.BOTTOM, teleScaleIB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleScaleDB.getId(), ConstraintSet.LEFT, teleSwitchDB.getId(), ConstraintSet.LEFT);
        c.connect(teleScaleDB.getId(), ConstraintSet.RIGHT, teleSwitchDB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleScaleDB.getId(), (int)screenDensity*stepperButtonWidth);

        c.connect(teleScaleText.getId(), ConstraintSet.TOP, teleScaleInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleScaleText.getId(), ConstraintSet.BOTTOM, teleScaleIB.getId(), ConstraintSet.TOP);
        c.connect(teleScaleText.getId(), ConstraintSet.LEFT, teleSwitchText.getId(), ConstraintSet.LEFT);
        c.connect(teleScaleText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(teleScaleText.getId(), (float)0);

        // Opponents'-switch group, aligned under the scale group.
        c.connect(teleOSwitchInfoB.getId(), ConstraintSet.TOP, teleScaleIB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(teleOSwitchInfoB.getId(), ConstraintSet.LEFT, teleScaleInfoB.getId(), ConstraintSet.LEFT);
        c.connect(teleOSwitchInfoB.getId(), ConstraintSet.RIGHT, teleScaleInfoB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleOSwitchInfoB.getId(), (int)screenDensity*buttonWidth);
        c.constrainHeight(teleOSwitchInfoB.getId(), (int)screenDensity*buttonHeight);

        c.connect(teleOSwitchIB.getId(), ConstraintSet.TOP, teleOSwitchInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleOSwitchIB.getId(), ConstraintSet.LEFT, teleScaleIB.getId(), ConstraintSet.LEFT);
        c.connect(teleOSwitchIB.getId(), ConstraintSet.RIGHT, teleScaleIB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleOSwitchIB.getId(), (int)screenDensity*stepperButtonWidth);

        c.connect(teleOSwitchDB.getId(), ConstraintSet.TOP, teleOSwitchIB.getId(), ConstraintSet.TOP);
        c.connect(teleOSwitchDB.getId(), ConstraintSet.BOTTOM, teleOSwitchIB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleOSwitchDB.getId(), ConstraintSet.LEFT, teleSwitchDB.getId(), ConstraintSet.LEFT);
        c.connect(teleOSwitchDB.getId(), ConstraintSet.RIGHT, teleSwitchDB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleOSwitchDB.getId(), (int)screenDensity*stepperButtonWidth);

        c.connect(teleOSwitchText.getId(), ConstraintSet.TOP, teleOSwitchInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleOSwitchText.getId(), ConstraintSet.BOTTOM, teleOSwitchIB.getId(), ConstraintSet.TOP);
        c.connect(teleOSwitchText.getId(), ConstraintSet.LEFT, teleScaleText.getId(), ConstraintSet.LEFT);
        c.connect(teleOSwitchText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(teleOSwitchText.getId(), (float)0);

        // The exchange group is the last teleop group. Its increment button is the anchor for the
        // end-game divider.
        c.connect(teleExchangeInfoB.getId(), ConstraintSet.TOP, teleOSwitchIB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(teleExchangeInfoB.getId(), ConstraintSet.LEFT, teleOSwitchInfoB.getId(), ConstraintSet.LEFT);
        c.connect(teleExchangeInfoB.getId(), ConstraintSet.RIGHT, teleOSwitchInfoB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleExchangeInfoB.getId(), (int)screenDensity*buttonWidth);
        c.constrainHeight(teleExchangeInfoB.getId(), (int)screenDensity*buttonHeight);

        c.connect(teleExchangeIB.getId(), ConstraintSet.TOP, teleExchangeInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleExchangeIB.getId(), ConstraintSet.LEFT, teleOSwitchIB.getId(), ConstraintSet.LEFT);
        c.connect(teleExchangeIB.getId(), ConstraintSet.RIGHT, teleOSwitchIB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleExchangeIB.getId(), (int)screenDensity*stepperButtonWidth);

        c.connect(teleExchangeDB.getId(), ConstraintSet.TOP, teleExchangeIB.getId(), ConstraintSet.TOP);
        c.connect(teleExchangeDB.getId(), ConstraintSet.BOTTOM, teleExchangeIB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleExchangeDB.getId(), ConstraintSet.LEFT, teleOSwitchDB.getId(), ConstraintSet.LEFT);
        c.connect(teleExchangeDB.getId(), ConstraintSet.RIGHT, teleOSwitchDB.getId(), ConstraintSet.RIGHT);
        c.constrainWidth(teleExchangeDB.getId(), (int)screenDensity*stepperButtonWidth);

        c.connect(teleExchangeText.getId(), ConstraintSet.TOP, teleExchangeInfoB.getId(), ConstraintSet.BOTTOM);
        c.connect(teleExchangeText.getId(), ConstraintSet.BOTTOM, teleExchangeIB.getId(), ConstraintSet.TOP);
        c.connect(teleExchangeText.getId(), ConstraintSet.LEFT, teleOSwitchText.getId(), ConstraintSet.LEFT);
        c.connect(teleExchangeText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(teleExchangeText.getId(), (float)0);
        
        
        c.applyTo(constraintLayout);

    }

    /**
     * Lays out the end-game rows: divider, header, three climb checkboxes with labels, a second
     * divider, then the non-operational checkbox.
     */
    private void endGameLayoutInit() {
        ConstraintSet c = new ConstraintSet();
        c.clone(constraintLayout);

        // Only the top of this divider is connected here; it hangs under the exchange increment
        // button.
        c.connect(tele_endGame_horizontalDivider.getId(), ConstraintSet.TOP, teleExchangeIB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        tele_endGame_horizontalDivider.setMinimumHeight(5);

        c.connect(endGameText.getId(), ConstraintSet.TOP, tele_endGame_horizontalDivider.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(endGameText.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(endGameText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        // Each checkbox spans the parent with a bias of 0.95, placing it near the right edge. Its
        // label shares its top and bottom and is left-aligned with the autonomous labels.
        c.connect(attemptClimbB.getId(), ConstraintSet.TOP, endGameText.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(attemptClimbB.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(attemptClimbB.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        // A bias of 0.95 lines the checkbox column up near the right margin.
        c.setHorizontalBias(attemptClimbB.getId(), (float).95);

        c.connect(attemptClimbText.getId(), ConstraintSet.TOP, attemptClimbB.getId(), ConstraintSet.TOP);
        c.connect(attemptClimbText.getId(), ConstraintSet.BOTTOM, attemptClimbB.getId(), ConstraintSet.BOTTOM);
        // Left edge follows autoSwitchText, so every row label shares one left edge.
        c.connect(attemptClimbText.getId(), ConstraintSet.LEFT, autoSwitchText.getId(), ConstraintSet.LEFT);
        c.connect(attemptClimbText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(attemptClimbText.getId(), (float)0);

        // Twice the usual padding: 2*20 = 40 above the successful-climb row.
        c.connect(successfulClimbB.getId(), ConstraintSet.TOP, attemptClimbText.getId(), ConstraintSet.BOTTOM, textviewBottomPadding*2);
        c.connect(successfulClimbB.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(successfulClimbB.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(successfulClimbB.getId(), (float).95);

        c.connect(successfulClimbText.getId(), ConstraintSet.TOP, successfulClimbB.getId(), ConstraintSet.TOP);
        c.connect(successfulClimbText.getId(), ConstraintSet.BOTTOM, successfulClimbB.getId(), ConstraintSet.BOTTOM);
        c.connect(successfulClimbText.getId(), ConstraintSet.LEFT, attemptClimbText.getId(), ConstraintSet.LEFT);
        c.connect(successfulClimbText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(successfulClimbText.getId(), (float)0);

        // The assisted row measures from the successful-climb checkbox, not from its label.
        c.connect(assistedClimbB.getId(), ConstraintSet.TOP, successfulClimbB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(assistedClimbB.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(assistedClimbB.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(assistedClimbB.getId(), (float).95);

        c.connect(assistedClimbText.getId(), ConstraintSet.TOP, assistedClimbB.getId(), ConstraintSet.TOP);
        c.connect(assistedClimbText.getId(), ConstraintSet.BOTTOM, assistedClimbB.getId(), ConstraintSet.BOTTOM);
        c.connect(assistedClimbText.getId(), ConstraintSet.LEFT, successfulClimbText.getId(), ConstraintSet.LEFT);
        c.connect(assistedClimbText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(assistedClimbText.getId(), (float)0);

        // Divider separating the non-operational question from the climb questions.
        nonOpDivider.setMinimumHeight(5);
        c.connect(nonOpDivider.getId(), ConstraintSet.TOP, assistedClimbB.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(nonOpDivider.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(nonOpDivider.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        c.connect(NonOpB.getId(), ConstraintSet.TOP, nonOpDivider.getId(), ConstraintSet.BOTTOM, textviewBottomPadding);
        c.connect(NonOpB.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        c.connect(NonOpB.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(NonOpB.getId(), (float).95);

        c.connect(NonOpText.getId(), ConstraintSet.TOP, NonOpB.getId(), ConstraintSet.TOP);
        c.connect(NonOpText.getId(), ConstraintSet.BOTTOM, NonOpB.getId(), ConstraintSet.BOTTOM);
        c.connect(NonOpText.getId(), ConstraintSet.LEFT, assistedClimbText.getId(), ConstraintSet.LEFT);
        c.connect(NonOpText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        c.setHorizontalBias(NonOpText.getId(), (float)0);

        // Connects the scroll view's bottom to the last checkbox with a margin of 5*20 = 100.
        c.connect(scrollView.getId(), ConstraintSet.BOTTOM, NonOpB.getId(), ConstraintSet.BOTTOM,textviewBottomPadding*5);

        // Commits the last section; the scroll view wraps the whole layout afterwards in onCreate.
        c.applyTo(constraintLayout);
    }

    /**
     * Adds every view to the single ConstraintLayout. The order of adding does not set positions,
     * because the constraints do, but each ConstraintSet.clone only sees views that are already
     * added.
     */
    private void addViews(){
        constraintLayout.addView(scoutingText);
        constraintLayout.addView(scouterInfo);
        constraintLayout.addView(warningLabel);
        constraintLayout.addView(matchNumber);
        constraintLayout.addView(teamNumber);
        constraintLayout.addView(scouter_auto_horizontalDivider);
        constraintLayout.addView(AutoText);
        constraintLayout.addView(autoCrossB);
        constraintLayout.addView(autoCrossText);
        constraintLayout.addView(autoSwitchIB);
        constraintLayout.addView(autoSwitchDB);
        constraintLayout.addView(autoSwitchText);
        constraintLayout.addView(autoScaleIB);
        constraintLayout.addView(autoScaleDB);
        constraintLayout.addView(autoScaleText);
        constraintLayout.addView(autoScaleInfoB);
        constraintLayout.addView(autoSwitchInfoB);
        constraintLayout.addView(auto_tele_horizontalDivider);
        constraintLayout.addView(teleOpText);
        constraintLayout.addView(teleSwitchText);
        constraintLayout.addView(teleSwitchInfoB);
        constraintLayout.addView(teleSwitchDB);
        constraintLayout.addView(teleSwitchIB);
        constraintLayout.addView(teleScaleInfoB);
        constraintLayout.addView(teleScaleText);
        constraintLayout.addView(teleScaleIB);
        constraintLayout.addView(teleScaleDB);
        constraintLayout.addView(teleOSwitchInfoB);
        constraintLayout.addView(teleOSwitchIB);
        constraintLayout.addView(teleOSwitchDB);
        constraintLayout.addView(teleOSwitchText);
        constraintLayout.addView(teleExchangeInfoB);
        constraintLayout.addView(teleExchangeIB);
        constraintLayout.addView(teleExchangeDB);
        constraintLayout.addView(teleExchangeText);
        constraintLayout.addView(tele_endGame_horizontalDivider);
        constraintLayout.addView(endGameText);
        constraintLayout.addView(attemptClimbB);
        constraintLayout.addView(attemptClimbText);
        constraintLayout.addView(successfulClimbB);
        constraintLayout.addView(successfulClimbText);
        constraintLayout.addView(assistedClimbB);
        constraintLayout.addView(assistedClimbText);
        constraintLayout.addView(nonOpDivider);
        constraintLayout.addView(NonOpB);
        constraintLayout.addView(NonOpText);
        
    }

    /**
     * Order of steps: read the check-in file, load schedules, create views, build the containers,
     * add views, colour by check-in state, read the station file, build the action bar button,
     * wire listeners, apply constraints, then set the scroll view as content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Keeps the soft keyboard hidden when the screen opens, even though the form has number
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Must be set before scoutingLayout, which multiplies it into every button size.
        screenDensity = this.getResources().getDisplayMetrics().density;

        // Configures the shared GradientDrawable as a white rectangle with a 5-pixel black stroke
        // and corner radius 10.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(5, Color.BLACK);
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(10);  // remove it if you don't want to round a corner

        // Loading in Settings Data

        try {
            // A missing file throws FileNotFoundException, which is caught below, and checkStatus
            // keeps its initial false.
            FileInputStream fis = openFileInput(checkStatusFile);

            Scanner scanner = new Scanner(fis);
            // Reads only the first whitespace-delimited token of the file.
            String content = scanner.next();
            scanner.close();

            Log.i("scouting", content);

            // "true" or "false" in any letter case sets the flag. Any other token matches neither
            // branch and leaves checkStatus false.
            if(content.equalsIgnoreCase("true")) {
                Log.i(STag, "Checked In");
                checkStatus = true;
            }
            else if(content.equalsIgnoreCase("false")){
                Log.i(STag, "CHECKED OUT");
                checkStatus=false;
            }

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();

        }

        // Loads the schedule arrays before the views exist. They are read only later, when the
        // match field loses focus.
        scheduleFetch();

        // Creates every view; addViews, the listener wiring and the layout methods below all
        // dereference these fields.
        scoutingInit();

        // The scroll view fills its parent and later becomes the activity content, holding
        // constraintLayout as its only child.
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.scrollTo(0, scrollView.getBottom());

        // This id lets ConstraintSet treat the layout as the parent of every connection.
        constraintLayout = new ConstraintLayout(this);
        constraintLayout.setId(R.id.constraintLayout);
        constraintLayout.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        // Must come before scoutingLayout, since ConstraintSet.clone only picks up children that
        // already exist.
        addViews();
        
        // Setting the background color of the scroll view
        if(checkStatus == true){
            // Checked in: green background, and the warning label is disabled with green text.
            // scouterLayoutInit reads this enabled state to decide whether the label keeps its
            // slot.
            scrollView.setBackgroundColor(Color.GREEN);
            warningLabel.setEnabled(false);
            warningLabel.setTextColor(Color.GREEN);
        }
        else{
            // Not checked in: red background, and an enabled warning label with black text that
            // scouterLayoutInit places under the header.
            scrollView.setBackgroundColor(Color.RED);
            warningLabel.setEnabled(true);
            warningLabel.setTextColor(Color.BLACK);
        }

        // More Settings Data Loading
        try {
            // Reads the station stored by checkInAlert. If the file is absent, the catch below
            // leaves scouter as "Blue 1" and AllianceColor as it was.
            FileInputStream fis = openFileInput(scouterFile);

            Scanner scanner = new Scanner(fis);
            String content = scanner.next();
            scanner.close();

            Log.i(STag, content);

            // The split pattern also drops spaces around the comma. Example: "R , 2" or "R,2" both
            // give ["R", "2"].
            scouterArray = new ArrayList<String>(Arrays.asList(content.split("\\s*,\\s*")));

            Log.i(STag, scouterArray.get(0));
            Log.i(STag, scouterArray.get(1));

            // More Data Loading for Allinace Color and Scouter Number
            if(scouterArray.get(0).equalsIgnoreCase("b")) {
                // Station numbers other than 1 to 3 match no case, so scouter, the button and
                // AllianceColor keep their earlier values.
                switch (Integer.parseInt(scouterArray.get(1))) {
                    case 1 :
                        scouter = "Blue 1";
                        scouterInfo.setBackgroundColor(Color.BLUE);
                        scouterInfo.setText(scouter);
                        AllianceColor = "B";
                        break;
                    case 2 :
                        scouter = "Blue 2";
                        scouterInfo.setBackgroundColor(Color.BLUE);
                        scouterInfo.setText(scouter);
                        AllianceColor = "B";
                        break;
                    case 3 :
                        scouter = "Blue 3";
                        scouterInfo.setBackgroundColor(Color.BLUE);
                        scouterInfo.setText(scouter);
                        AllianceColor = "B";
                        break;
                }
            }
            else if (scouterArray.get(0).equalsIgnoreCase("r")){
                // The red branch mirrors the blue one, giving a red button background and
                // AllianceColor "R".
                Log.i(STag, "RED" );
                switch (Integer.parseInt(scouterArray.get(1))) {
                    case 1 :
                        scouter = "Red 1";
                        scouterInfo.setBackgroundColor(Color.RED);
                        scouterInfo.setText(scouter);
                        AllianceColor = "R";
                        break;
                    case 2 :
                        scouter = "Red 2";
                        Log.i(STag,"TEST");
                        scouterInfo.setBackgroundColor(Color.RED);
                        scouterInfo.setText(scouter);
                        AllianceColor = "R";
                        break;
                    case 3 :
                        scouter = "Red 3";
                        scouterInfo.setBackgroundColor(Color.RED);
                        scouterInfo.setText(scouter);
                        AllianceColor = "R";
                        break;
                }
            }

        }catch (FileNotFoundException e1){
            e1.printStackTrace();
        }

        sendButton = new Button(this);
        sendButton.setText("Send");
        // setHeight takes pixels, so the send button asks for 20 pixels regardless of screen
        // density.
        sendButton.setHeight(20);
        sendButton.setId(R.id.sendButton);
        
        //Action Bar

        ActionBar actionBar = getSupportActionBar();
        // Hides the title so the custom view set below fills the action bar.
        actionBar.setDisplayShowTitleEnabled(false); // hiding action bar title text
        actionBar.setDisplayShowCustomEnabled(true); // enabling set custom view

        // setting button on the action bar.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // A RelativeLayout wraps the send button so that it can be set as the action bar's custom
        // view.
        RelativeLayout.LayoutParams relParam= new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relParam);

        relativeLayout.addView(sendButton);

        // Successful climb starts disabled; the attempted-climb listener enables it only when
        // attempted climb is checked.
        successfulClimbB.setEnabled(false);

        // Listeners are wired after scoutingInit because every listener target must already be
        // created.
        onClick();

        // Sets the custom view on the action bar only after the button inside it is configured.
        actionBar.setCustomView(relativeLayout);

        // Constraints are applied now, after addViews, so each clone sees all the children.
        scoutingLayout();

        // The scroll view wraps the whole form, since the layout is taller than a phone screen.
        scrollView.addView(constraintLayout);

        // The scroll view, not the ConstraintLayout, becomes the activity's root content.
        setContentView(scrollView);

    }


    // onClick Listener Events on the main display

    public void onClick(){

        // A long press, rather than a tap, opens the station chooser. The handler returns true so
        // the press is consumed and does not also count as a click.
        scouterInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.i(STag, "Scouter Button Clicked");
                
                // show() inside checkInAlert returns at once, so the write below runs while the
                // chooser is still open.
                checkInAlert();
                // Writes "true" to the check-in file, which onCreate reads back after the next
                // reloadMain.
                try {
                    checkStatusContent = "true";

                    outputStream = openFileOutput(checkStatusFile, Context.MODE_PRIVATE);
                    outputStream.write(checkStatusContent.getBytes());
                    outputStream.close();

                    Log.i("myTag", "File Written");


                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }
        });


        // Marks the station button as long-clickable so the listener above receives long presses.
        scouterInfo.setLongClickable(true);

        // Counter ids passed to counterButton: 0 auto switch, 1 auto scale, 2 teleop own switch, 3
        // teleop scale, 4 teleop opponents' switch, 5 teleop exchange.
        autoSwitchIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(0, true);

            }
        });

        autoSwitchDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(0, false);
            }
        });

        autoScaleIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(1, true);
            }
        });

        autoScaleDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(1, false);
            }
        });

        teleSwitchIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(2, true);
            }
        });

        teleSwitchDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(2, false);
            }
        });

        teleScaleIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(3, true);
            }
        });

        teleScaleDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(3, false);
            }
        });

        teleOSwitchIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(4, true);
            }
        });

        teleOSwitchDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(4, false);
            }
        });

        teleExchangeIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(5, true);
            }
        });

        teleExchangeDB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterButton(5, false);
            }
        });

        // A tap on attempted climb keeps successful climb consistent. Checking it enables the
        // second box but leaves it unchecked. Unchecking it clears the second box and disables it,
        // so "successful" can never stay checked without "attempted".
        attemptClimbB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(attemptClimbB.isChecked()){
                    successfulClimbB.setEnabled(true);
                    successfulClimbB.setChecked(false);
                }
                else{
                    successfulClimbB.setChecked(false);
                    successfulClimbB.setEnabled(false);

                }
            }
        });

        // Every help long press passes null as the callback; dismissAlert catches the resulting
        // NullPointerException and only logs.
        autoCrossB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Auto Cross", "Did the robot cross the line during autonomous?", null);
                return true;
            }
        });

        autoSwitchInfoB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Auto-Placed In Switch", "Did the robot place a cube in their switch during autonomous?", null);
                return true;
            }
        });

        autoScaleInfoB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Auto-Placed In Scale", "Did the robot place a cube in the scale during autonomous?", null);
                return true;
            }
        });

        teleSwitchInfoB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Placed In Own Switch", "How many cubes the robot has placed in their own switch", null);
                return true;
            }
        });

        teleScaleInfoB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Placed In Scale", "How many cubes the robot has placed in the scale", null);
                return true;
            }
        });

        teleOSwitchInfoB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Placed In Opponents Switch", "How many cubes the robot has placed in their opponents switch", null);
                return true;
            }
        });

        teleExchangeInfoB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Placed In Exchange", "How many cubes the robot has placed in their exchange", null);
                return true;
            }
        });

        // The same checkbox also has a tap listener. Returning true from the long press stops that
        // press from also toggling the box.
        attemptClimbB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Attempted Climb", "The robot attempted to climb, regardless of whether or not they were successful", null);
                return true;
            }
        });

        // Help text stays reachable through a long press; it is handled through this listener even
        // while the checkbox is disabled until an attempted climb is checked.
        successfulClimbB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Successful Climb", "The robot is above the bricks at the end of the game. The robot does not have to stay above the bricks after the game has ended. If the robot was lifted by another robot, don't count it at all", null);
                return true;
            }
        });

        assistedClimbB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Assisted Climb", "This is for if a robot lifted one or more robots above the bricks by the end of the game (ramp, bar, etc.)", null);
                return true;
            }
        });

        NonOpB.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dismissAlert("Non-Operational Robot", "Did the robot spend a portion of the match (greater than 30 seconds) unable to move, tipped over, or otherwise immobile? Robots pinned in place by other robots while still able to drive do not count. Ask for clarification on this if you are unsure.", null);
                return true;
            }
        });

        // The send button lives in the action bar and goes straight to sendDataClicked, which does
        // the validation and confirmation.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send info through SMS to data manager

                Log.i("myTag","SEND");
                sendDataClicked();
            }
        });


        // Attaches the match field's focus listener along with the other listeners.
        matchNumEditFinished();
    }

    public void matchNumEditFinished(){
        // Autofill runs when the match field loses focus, for example when the user moves to the
        // team field.
        matchNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                // Gaining focus does nothing; only a focus loss hides the keyboard and may fill in
                // the team number.
                if(!hasfocus) {
                    Log.i(STag, "Attempting Autofill");
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the field that just lost focus.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // Autofill runs only when a schedule loaded, the field holds a match number
                    // from 1 to 999999999 and the match number is within the length of the Red 1
                    // schedule. Match numbers are 1-based, so match 3 reads index 2 of the chosen
                    // alliance-station array.
                    if (hasSchedule == true && matchNumber.getText().toString().matches("0*[1-9][0-9]{0,8}") && Integer.parseInt(matchNumber.getText().toString()) <= R1Schedule.length) {
                        // The station chosen here comes from scouter, which onCreate sets from the
                        // stored station file.
                        if (scouter.equals("Red 1")) {

                            // The regex allows leading zeros. Example: "007" parses to 7, passes
                            // the length check against R1Schedule, and fills index 6 of the chosen
                            // array.
                            teamNumber.setText(R1Schedule[Integer.parseInt(matchNumber.getText().toString()) - 1]);

                        } else if (scouter.equals("Red 2")) {

                            teamNumber.setText(R2Schedule[Integer.parseInt(matchNumber.getText().toString()) - 1]);

                        } else if (scouter.equals("Red 3")) {

                            teamNumber.setText(R3Schedule[Integer.parseInt(matchNumber.getText().toString()) - 1]);

                        } else if (scouter.equals("Blue 1")) {

                            teamNumber.setText(B1Schedule[Integer.parseInt(matchNumber.getText().toString()) - 1]);

                        } else if (scouter.equals("Blue 2")) {

                            teamNumber.setText(B2Schedule[Integer.parseInt(matchNumber.getText().toString()) - 1]);

                        } else if (scouter.equals("Blue 3")) {

                            teamNumber.setText(B3Schedule[Integer.parseInt(matchNumber.getText().toString()) - 1]);

                        }
                    }
                }
            }
        });
    }

    // Button that incrememnts and decrements the counters depending on the values.
    public void counterButton(int buttonID, boolean incrementBool) {
        // Each case tests the next value against the limits before changing it, so a press at the
        // limit changes nothing and leaves the text alone. Example: ACSwitch 20 plus one gives 21
        // <= 20, which is false, so it stays 20. An id outside 0 to 5 matches no case.
        switch (buttonID) {
            // Incrementing and Decrementing Autonomous Switch Counter
            case 0:
                if (incrementBool) {
                    // Testing value + 1 before incrementing keeps the counter at or below
                    // upperLimit.
                    if (ACSwitch + 1 <= upperLimit) {
                        ACSwitch++;

                        autoSwitchInfoB.setText(Integer.toString(ACSwitch));

                    }
                } else {
                    // Testing value - 1 before decrementing keeps the counter at or above
                    // lowerLimit, so it never goes negative.
                    if (ACSwitch - 1 >= lowerLimit) {
                        ACSwitch--;

                        autoSwitchInfoB.setText(Integer.toString(ACSwitch));
                    }
                }
                break;
            // Incrementing and Decrementing Autonomous Scale Counter
            case 1:
                if (incrementBool) {
                    if (ACScale + 1 <= upperLimit) {
                        ACScale++;

                        autoScaleInfoB.setText(Integer.toString(ACScale));
                    }
                } else {
                    if (ACScale - 1 >= lowerLimit) {
                        ACScale--;
                        autoScaleInfoB.setText(Integer.toString(ACScale));
                    }
                }
                break;
            // Incrementing and Decrementing Teleop Switch Counter
            case 2:
                if (incrementBool) {
                    if (CPS + 1 <= upperLimit) {
                        CPS++;
                        teleSwitchInfoB.setText(Integer.toString(CPS));

                    }
                } else {
                    if (CPS - 1 >= lowerLimit) {
                        CPS--;
                        teleSwitchInfoB.setText(Integer.toString(CPS));
                    }
                }
                break;
            // Incrementing and Decrementing Teleop Scale Counter
            case 3:
                if (incrementBool) {
                    if (CPScale + 1 <= upperLimit) {
                        CPScale++;
                        teleScaleInfoB.setText(Integer.toString(CPScale));
                    }
                } else {
                    if (CPScale - 1 >= lowerLimit) {
                        CPScale--;
                        teleScaleInfoB.setText(Integer.toString(CPScale));
                    }
                }
                break;
            // Incrementing and Decrementing Teleop Opponents Switch Counter
            case 4:
                if (incrementBool) {
                    if (CPOppS + 1 <= upperLimit) {
                        CPOppS++;
                        teleOSwitchInfoB.setText(Integer.toString(CPOppS));
                    }
                } else {
                    if (CPOppS - 1 >= lowerLimit) {
                        CPOppS--;
                        teleOSwitchInfoB.setText(Integer.toString(CPOppS));
                    }
                }
                break;
            // Incrementing and Decrementing Teleop Exchange Counter
            case 5:
                if (incrementBool) {
                    if (CPE + 1 <= upperLimit) {
                        CPE++;
                        teleExchangeInfoB.setText(Integer.toString(CPE));
                    }
                } else {
                    if (CPE - 1 >= lowerLimit) {
                        CPE--;
                        teleExchangeInfoB.setText(Integer.toString(CPE));
                    }
                }
                break;
        }
    }

    // Phone Number Functionality

    // Checks text permissions
    public boolean getWritePermission(){
        // Returns whether sending texts is granted right now. If it is not, the method starts the
        // system permission request with request code 10 and still returns false on this call,
        // whatever the user answers.
        boolean readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
        if(!readPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS},10);
        }

        return readPermission;
    }

    // Opens the messaging app with the message prefilled
    public void sendMessage(String message){

        // Opens a view intent of the SMS MIME type with the body and address prefilled, so the
        // messaging app shows a draft and the user must press send there.
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.putExtra("sms_body", message);
        it.putExtra("address", phoneNumber);
        // Setting the type after the extras leaves the extras in place; the MIME type decides
        // which app opens.
        it.setType("vnd.android-dir/mms-sms");
        startActivity(it);
    }

    // Menu Functionality

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Resets the id base each time the menu is built, giving ids Menu.FIRST to Menu.FIRST+3
        // that onOptionsItemSelected matches.
        MENU_ITEM = Menu.FIRST;
        // The fourth argument sets the title, and the third sets the order: check in, check out,
        // settings, archive.
        menu.add(0, MENU_ITEM, 0, "Check In");
        menu.add(0, MENU_ITEM+1, 1, "Check Out");
        menu.add(0, MENU_ITEM+2, 2, "Settings");
        menu.add(0,MENU_ITEM+3, 3, "Archive");

        return true;
    }

    public void checkInAlert(){

        // Shows a list dialog of six stations plus Cancel. The clicked index selects the case
        // below.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Sign In To Scouting");

        // Index order matters: 0 to 2 are the red stations, 3 to 5 the blue ones, and 6 is Cancel.
        String[] options = new String[] {"Red 1", "Red 2","Red 3", "Blue 1", "Blue 2", "Blue 3", "Cancel"};

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Each station case marks the screen as checked in, stores "colour,number" in the
                // scouter file, restarts the activity, and then opens a prefilled text about the
                // change.
                switch (i){
                    case 0 :
                        Log.i(STag, "Red 1");
                        scouterInfo.setText("Red 1");
                        scouterInfo.setBackgroundColor(Color.RED);
                        warningLabel.setEnabled(false);
                        warningLabel.setTextColor(Color.GREEN);
                        scrollView.setBackgroundColor(Color.GREEN);
                        // Stored as "R,1" so that onCreate's split gives colour "R" and station 1.
                        scouterContent = "R,1";
                        try {
                            // MODE_PRIVATE replaces any earlier contents of the file with the new
                            // station.
                            outputStream = openFileOutput(scouterFile, Context.MODE_PRIVATE);
                            outputStream.write(scouterContent.getBytes());
                            outputStream.close();

                            Log.i(STag, "File Written");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // finish() and startActivity do not stop this method. The text below is
                        // still built from this instance's scouter and checkStatus, and the new
                        // instance reads its station from the file.
                        reloadMain();

                        if(scouter.equals("Red 1")) {
                            sendMessage("I'm signing in to Red 1");
                        } else if(checkStatus==true){
                            sendMessage("I'm changing from " + scouter + " to Red 1");
                            scouter = "Red 1";
                        }
                        else{
                            sendMessage("I'm checking in to Red 1");
                            scouter = "Red 1";
                        }

                        break;
                    // Red 2 and Red 3 repeat case 0 with their own label and stored content "R,2"
                    // or "R,3".
                    case 1 :
                        Log.i(STag, "Red 2");
                        scouterInfo.setText("Red 2");
                        scouterInfo.setBackgroundColor(Color.RED);
                        warningLabel.setEnabled(false);
                        warningLabel.setTextColor(Color.GREEN);
                        scrollView.setBackgroundColor(Color.GREEN);
                        scouterContent = "R,2";
                        try {
                            outputStream = openFileOutput(scouterFile, Context.MODE_PRIVATE);
                            outputStream.write(scouterContent.getBytes());
                            outputStream.close();

                            Log.i(STag, "File Written");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reloadMain();

                        if(scouter.equals("Red 2")) {
                            sendMessage("I'm signing in to Red 2");
                        } else if(checkStatus==true){
                            sendMessage("I'm changing from " + scouter + " to Red 2");
                            scouter = "Red 2";
                        }
                        else{
                            sendMessage("I'm checking in to Red 2");
                            scouter = "Red 2";
                        }
                        break;
                    case 2 :
                        Log.i(STag, "Red 3");
                        scouterInfo.setText("Red 3");
                        scouterInfo.setBackgroundColor(Color.RED);
                        warningLabel.setEnabled(false);
                        warningLabel.setTextColor(Color.GREEN);
                        scrollView.setBackgroundColor(Color.GREEN);
                        scouterContent = "R,3";
                        try {
                            outputStream = openFileOutput(scouterFile, Context.MODE_PRIVATE);
                            outputStream.write(scouterContent.getBytes());
                            outputStream.close();

                            Log.i(STag, "File Written");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reloadMain();

                        if(scouter.equals("Red 3")) {
                            sendMessage("I'm signing in to Red 3");
                        } else if(checkStatus==true){
                            sendMessage("I'm changing from " + scouter + " to Red 3");
                            scouter = "Red 3";
                        }
                        else{
                            sendMessage("I'm checking in to Red 3");
                            scouter = "Red 3";
                        }
                        break;
                    // The blue cases give a blue button background and store "B,n", which
                    // onCreate's "b" branch parses.
                    case 3 :
                        Log.i(STag, "Blue 1");
                        scouterInfo.setText("Blue 1");
                        scouterInfo.setBackgroundColor(Color.BLUE);
                        warningLabel.setEnabled(false);
                        warningLabel.setTextColor(Color.GREEN);
                        scrollView.setBackgroundColor(Color.GREEN);
                        scouterContent = "B,1";
                        try {
                            outputStream = openFileOutput(scouterFile, Context.MODE_PRIVATE);
                            outputStream.write(scouterContent.getBytes());
                            outputStream.close();

                            Log.i(STag, "File Written");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reloadMain();

                        if(scouter.equals("Blue 1")) {
                            sendMessage("I'm signing in to Blue 1");
                        } else if(checkStatus==true){
                            sendMessage("I'm changing from " + scouter + " to Blue 1");
                            scouter = "Blue 1";
                        }
                        else{
                            sendMessage("I'm checking in to Blue 1");
                            scouter = "Blue 1";
                        }
                        break;
                    case 4 :
                        Log.i(STag, "Blue 2");
                        scouterInfo.setText("Blue 2");
                        scouterInfo.setBackgroundColor(Color.BLUE);
                        warningLabel.setEnabled(false);
                        warningLabel.setTextColor(Color.GREEN);
                        scrollView.setBackgroundColor(Color.GREEN);
                        scouterContent = "B,2";
                        try {
                            outputStream = openFileOutput(scouterFile, Context.MODE_PRIVATE);
                            outputStream.write(scouterContent.getBytes());
                            outputStream.close();

                            Log.i(STag, "File Written");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reloadMain();

                        if(scouter.equals("Blue 2")) {
                            sendMessage("I'm signing in to Blue 2");
                        } else if(checkStatus==true){
                            sendMessage("I'm changing from " + scouter + " to Blue 2");
                            scouter = "Blue 2";
                        }
                        else{
                            sendMessage("I'm checking in to Blue 2");
                            scouter = "Blue 2";
                        }
                        break;
                    case 5 :
                        Log.i(STag, "Blue 3");
                        scouterInfo.setText("Blue 3");
                        scouterInfo.setBackgroundColor(Color.BLUE);
                        warningLabel.setEnabled(false);
                        warningLabel.setTextColor(Color.GREEN);
                        scrollView.setBackgroundColor(Color.GREEN);
                        scouterContent = "B,3";
                        try {
                            outputStream = openFileOutput(scouterFile, Context.MODE_PRIVATE);
                            outputStream.write(scouterContent.getBytes());
                            outputStream.close();

                            Log.i(STag, "File Written");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reloadMain();

                        if (scouter.equals("Blue 3")) {
                            sendMessage("I'm signing in to Blue 3");
                        } else if (checkStatus == true) {
                            sendMessage("I'm changing from " + scouter + " to Blue 3");
                            scouter = "Blue 3";
                        } else {
                            sendMessage("I'm checking in to Blue 3");
                            scouter = "Blue 3";
                        }
                        break;
                    // Cancel only logs. The station file is untouched and there is no restart or
                    // text.
                    case 6 :
                        Log.i(STag, "Cancel");                    }
            }
        });
        // create().show() returns at once; the choice arrives later in the click handler above.
        builder.create().show();
    }

    /**
     * Replaces this activity with a new instance from the same intent, so onCreate reruns and
     * rereads both files and the schedules. The static counters keep their values across the
     * restart.
     */
    public void reloadMain(){
        finish();
        startActivity(getIntent());
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle presses on the action bar items.

        int id = item.getItemId();

        switch (id){
            case R.id.sendButton:
                scrollView.setBackgroundColor(Color.BLUE);
                break;
            // The Check In item behaves like the long press on the station button: it opens the
            // chooser and writes "true" to the check-in file.
            case Menu.FIRST :

                checkInAlert();

                try{
                    checkStatusContent = "true";

                    outputStream = openFileOutput(checkStatusFile, Context.MODE_PRIVATE);
                    outputStream.write(checkStatusContent.getBytes());
                    outputStream.close();

                    Log.i("myTag", "File Written");


                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            // Check Out writes "false" and restarts. The lines after reloadMain still run on the
            // finishing instance, so the sign-out text uses the station label currently shown.
            case Menu.FIRST + 1 :
                try {
                    checkStatusContent = "false";

                    outputStream = openFileOutput(checkStatusFile, Context.MODE_PRIVATE);
                    outputStream.write(checkStatusContent.getBytes());
                    outputStream.close();

                    Log.i("myTag", "File Written");
                    reloadMain();

                }catch (Exception e){
                    e.printStackTrace();
                }
                // The station button's label is the station named in the sign-out text.
                sendMessage("I'm signing out of " + scouterInfo.getText());
                warningLabel.setEnabled(true);
                warningLabel.setTextColor(Color.BLACK);
                scrollView.setBackgroundColor(Color.RED);
                break;

            case Menu.FIRST + 2 :

                // Opens SettingsActivity. When the user comes back, this activity is not
                // recreated, so schedules are reloaded only on the next onCreate.
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);

                break;

            case Menu.FIRST + 3 :
                // Opens archiveActivity; archiveMatch appends to the archive string in shared
                // preferences.
                Intent Archiveintent = new Intent(this, archiveActivity.class);
                startActivity(Archiveintent);
                break;
        }

        return true;
    }

    // Data Gathering and Sending Functionality

    public void sendDataClicked(){


        // Only non-empty match and team fields get past this point. With the non-operational box
        // checked there is an extra yes/no first. Only the path without that box archives the
        // match, and the path where the user unchecks it at the prompt also skips the clipboard
        // copy.
        if(validateData()){

            // Check if Non-Operational Bot is checked
            if(NonOpB.isChecked()) {

                // Asks whether the non-operational flag is intended. "Yes" keeps it checked and
                // continues to the send confirmation.
                polarAlert("Scouting Check", "Did you mean to have Non-Operational Bot Checked? Select yes if the robot was stuck, disabled, or otherwise immobile for 30 seconds or more", new IPolarFunction() {
                    @Override
                    public void yesFunc() {

                        // Nested confirmation. Each dialog's answer opens the next, since show()
                        // does not wait.
                        polarAlert("Sending Data", "Are you sure you want to send the data?", new IPolarFunction() {
                            @Override
                            public void yesFunc() {

                                // The text is built only after the final "Yes", so it reflects the
                                // form at that moment.
                                String data = getData();

                                Log.i(STag, "Data: " + data);

                                sendMessage(data);

                                // Also copies the same text to the clipboard before the form is
                                // cleared.
                                copyToClipboard(getApplicationContext(), data);

                                resetData();
                            }

                            @Override
                            public void noFunc() {
                                // "No" only shows a toast; the form keeps its values so the user
                                // can edit and send again.
                                showToast("Canceled Sending Message...");
                            }
                        });
                    }

                    @Override
                    public void noFunc() {

                        // Unchecking Non-operational bot
                        NonOpB.setChecked(false);
                        // The flag is already unchecked, so the text built after the next "Yes"
                        // has "N" in its last field.
                        showToast("Unchecked Non-Operational Bot...");
                        polarAlert("Sending Data", "Are you sure you want to send the data?", new IPolarFunction() {
                            @Override
                            public void yesFunc() {
                                String data = getData();

                                Log.i(STag, "Data: " + data);

                                sendMessage(data);

                                resetData();
                            }

                            @Override
                            public void noFunc() {
                                showToast("Canceled Sending Message...");
                            }
                        });
                    }
                });
            }
            else{
                // The usual path: one confirmation, then send, copy, archive and reset, in that
                // order.
                polarAlert("Sending Data", "Are you sure you want to send the data?", new IPolarFunction() {
                    @Override
                    public void yesFunc() {

                        String data = getData();

                        Log.i(STag, "Data: " + data);

                        sendMessage(data);

                        copyToClipboard(getApplicationContext(), data);

                        // Archives the exact text that was sent, before resetData clears the
                        // fields it came from.
                        archiveMatch(data);

                        // Runs last, so getData and archiveMatch have already read the form.
                        resetData();
                    }

                    @Override
                    public void noFunc() {
                        showToast("Canceled Sending Message...");
                    }
                });
            }

        }
        else{
            invalidData();
        }

    }

    // Converts data variables into a string that is used for the message and sent out
    public String getData(){

        // Data array that is transformed into a string seperated by commas

        String[] data = {teamNumber.getText().toString(),           //1
                matchNumber.getText().toString(),               //2
                AllianceColor,                                  //3
                boolConvert(autoCrossB.isChecked()),            //4
                counterBool(ACSwitch),                          //5
                counterBool(ACScale),                           //6
                Integer.toString(ACSwitch+CPS),       //7
                Integer.toString(ACScale+CPScale),       //8
                Integer.toString(CPOppS),                       //9
                Integer.toString(CPE),                          //10
                boolConvert(attemptClimbB.isChecked()),         //11
                boolConvert(successfulClimbB.isChecked()),      //12
                boolConvert(assistedClimbB.isChecked()),        //13
                boolConvert(NonOpB.isChecked())};               //14

        // The fourteen fields are joined with commas. Example: team 254, match 12, blue, crossed,
        // ACSwitch 1, ACScale 0, CPS 3, CPScale 2, CPOppS 0, CPE 4, attempted climb only gives
        // "254,12,B,Y,Y,N,4,2,0,4,Y,N,N,N". Fields 7 and 8 add the auto and teleop counts, while
        // fields 5 and 6 only say whether each auto count is above zero.
        String dataStr = TextUtils.join(",", data);

        return dataStr;

    }

    // Converts Boolean into Y/N
    public String boolConvert(Boolean bool){
        // Callers pass isChecked() results, so the boxed argument is never null here.
        if(bool){
            return "Y";
        }
        else{
            return "N";
        }

    }

    // Converts stepper value into Y/N
    public String counterBool(int stepper){
        // Any positive count gives "Y" and zero gives "N"; the counters never go below zero.
        if (stepper>0){
            return "Y";
        }
        else{
            return "N";
        }
    }
    
    // Resets all the data back to default after the send button is pressed
    public void resetData(){

        // Clears everything one match needs. The static counters and their display buttons go back
        // to 0, and every checkbox is unchecked. Station, check-in state and schedules stay as
        // they are.
        matchNumber.setText("");
        teamNumber.setText("");

        autoCrossB.setChecked(false);
        ACSwitch = 0;
        ACScale = 0;
        autoSwitchInfoB.setText(Integer.toString(ACSwitch));
        autoScaleInfoB.setText(Integer.toString(ACScale));

        CPS = 0;
        CPScale = 0;
        CPOppS = 0;
        CPE = 0;
        teleSwitchInfoB.setText(Integer.toString(CPS));
        teleScaleInfoB.setText(Integer.toString(CPScale));
        teleOSwitchInfoB.setText(Integer.toString(CPOppS));
        teleExchangeInfoB.setText(Integer.toString(CPE));

        attemptClimbB.setChecked(false);
        successfulClimbB.setChecked(false);
        // Disabled again to match the cleared attempted-climb box, the same state onCreate starts
        // with.
        successfulClimbB.setEnabled(false);
        assistedClimbB.setChecked(false);
        NonOpB.setChecked(false);
        
    }

    // Schedule Fetching
    
    private void scheduleFetch(){
        // Reads one comma-separated team list per station from shared preferences. The file name
        // and the six keys come from string resources.
        Log.i(STag, "Schedule Data Grab");
        try{
            SharedPreferences sharedPref = this.getSharedPreferences(this.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            // Passing null as the default makes a missing key return null, which the split below
            // turns into a NullPointerException.
            String restoredTextR1 = sharedPref.getString(getString(R.string.R1FileKey), null);
            String restoredTextR2 = sharedPref.getString(getString(R.string.R2FileKey), null);
            String restoredTextR3 = sharedPref.getString(getString(R.string.R3FileKey), null);
            String restoredTextB1 = sharedPref.getString(getString(R.string.B1FileKey), null);
            String restoredTextB2 = sharedPref.getString(getString(R.string.B2FileKey), null);
            String restoredTextB3 = sharedPref.getString(getString(R.string.B3FileKey), null);

            // If any one of the six keys is missing, split on null throws and hasSchedule becomes
            // false. Arrays assigned before the failing line keep their values, but every reader
            // checks hasSchedule first. Limit -1 keeps a trailing empty team, so every station's
            // list is as long as Red 1's.
            R1Schedule = restoredTextR1.split(",", -1);
            R2Schedule = restoredTextR2.split(",", -1);
            R3Schedule = restoredTextR3.split(",", -1);
            B1Schedule = restoredTextB1.split(",", -1);
            B2Schedule = restoredTextB2.split(",", -1);
            B3Schedule = restoredTextB3.split(",", -1);

            Log.i(STag, "Data Completed");
            // Reached only when all six strings exist; matchNumEditFinished autofills only when
            // this flag is set.
            hasSchedule = true;
        }
        catch (NullPointerException e){
            // Any missing key lands here and turns autofill off for this instance.
            Log.i(STag, "No Valid Data");
            hasSchedule = false;

        }
    }

    /**
     * Called only when validateData fails, so at least one field is empty and exactly one of the
     * three branches shows its error.
     */
    public void invalidData(){
        // Both fields empty is checked first, so the single-field messages show only when the
        // other field is filled.
        if(matchNumber.getText().toString().isEmpty() && teamNumber.getText().toString().isEmpty()){
            dismissAlert("Scouting Error", "Match Number and Team Number Fields are Empty!", new IDismissFunction() {
                @Override
                public void dismissFunc() {
                    Log.i(STag, "Dismissed Alert");
                }
            });
        }
        else if(matchNumber.getText().toString().isEmpty()){
            dismissAlert("Scouting Error", "Match Number Field is Empty", new IDismissFunction() {
                @Override
                public void dismissFunc() {
                    Log.i(STag, "Dismissed Alert");
                }
            });
        }
        else if(teamNumber.getText().toString().isEmpty()){
            dismissAlert("Scouting Error", "Team Number Field is Empty", new IDismissFunction() {
                @Override
                public void dismissFunc() {
                    Log.i(STag, "Dismissed Alert");
                }
            });
        }
    }

    public boolean validateData(){
        // Only checks that both fields are non-empty; it does not parse them or compare them with
        // the schedule.
        if(!matchNumber.getText().toString().isEmpty() && !teamNumber.getText().toString().isEmpty()){
            return true;
        }
        else{
            return false;
        }
    }

    // Generic Functionality
    public boolean copyToClipboard(Context context, String text) {
        // Returns true only if the copy ran without an exception; the callers in this class ignore
        // the result.
        boolean success = false;
        try {
            // Below API level 11 the older text ClipboardManager is used. From then on, a
            // plain-text ClipData labelled "Copied Text" is set as the primary clip.
            if (android.os.Build.VERSION .SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData
                        .newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);
            }
            success = true;
        } catch (Exception e) {
        }

        return success;
    }


    // Archive Functionality
    public void archiveMatch(String data){
        // Appends one sent text to a ';'-separated archive string in shared preferences. Example:
        // stored "a;b" plus data "c" is saved as "a;b;c".
        try {
            Context context = getApplicationContext();
            SharedPreferences sharedPref = context.getSharedPreferences(this.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            SharedPreferences prefs = getSharedPreferences(this.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            // With no archive stored yet, getString returns null and split throws, which sends
            // control to the catch block that starts a new archive.
            String[] previousArchiveArr = prefs.getString(this.getString(R.string.archiveKey), null).split(";");



            // The new array is one longer than the old one; the copy loop fills the old entries
            // and the last slot takes this match.
            String[] previousArchiveStrArr = new String[previousArchiveArr.length+1];

            for(int i = 0; i < previousArchiveArr.length; i++){
                previousArchiveStrArr[i]=previousArchiveArr[i];
            }

            previousArchiveStrArr[previousArchiveArr.length] = data;



            // Joining with ';' works because getData's output uses commas only.
            String uploadArchive = TextUtils.join(";", previousArchiveStrArr);
            Log.i(STag, "Past Data: " + uploadArchive);

            editor.putString(this.getString(R.string.archiveKey), uploadArchive);
            // commit() writes to disk before returning; its boolean result is not checked here.
            editor.commit();
        }
        catch (NullPointerException N){
            // No archive stored yet, start a new one
            Context context = getApplicationContext();
            // First archive: the stored string is just this match's text.
            SharedPreferences sharedPref = context.getSharedPreferences(this.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            String[] previousArchiveStrArr = new String[1];

            previousArchiveStrArr[0] = data;

            String uploadArchive = TextUtils.join(";", previousArchiveStrArr);
            Log.i(STag, "Past Data: "+ uploadArchive);

            editor.putString(this.getString(R.string.archiveKey), uploadArchive);
            editor.commit();
        }
    }




    // Alert functionality

    // Alert function that activates the corresponding function depending on input
    public void polarAlert(String title, String message, final IPolarFunction func){

        // Two-button dialog. "Yes" calls func.yesFunc and "No" calls func.noFunc. Dismissing the
        // dialog any other way, such as with the back button, calls neither.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                func.yesFunc();
            }});
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                func.noFunc();
            }
        });
        // Returns immediately; the chosen branch runs later on the main thread from the button
        // handler.
        dialog.create().show();
    }

    // Alert that has a dismiss button and a customizeable function
    public void dismissAlert(String title, String message, final IDismissFunction func){

        // One-button dialog. The callback is optional: a null func throws inside the handler, the
        // catch logs it, and the dialog still closes.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNeutralButton("Dismiss", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                try{
                    func.dismissFunc();
                }
                catch (NullPointerException e){
                    // Reached for every help dialog, because those callers pass null as func.
                    Log.i(STag, "No Dismiss Function");
                }
            }
        });
        dialog.create().show();
    }

    // Generic function that creates a message that goes away in a short while
    public void showToast(CharSequence message) {
        // Short toast built on the application context, so it does not depend on this activity
        // staying open.
        final int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(getApplicationContext(), message, duration);
        toast.show();
    }
}
