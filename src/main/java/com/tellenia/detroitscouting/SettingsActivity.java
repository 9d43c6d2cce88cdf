/*
 * Builds a settings screen entirely in code: a text field and three buttons stacked in a
 * ConstraintLayout inside a ScrollView, plus a Back button placed in a custom action bar view.
 * onCreate creates the views through initButton, adds them to the layout, then calls initLayout to
 * constrain them and onClick to wire the listeners, and that order matters because each step needs
 * the views the earlier one made. Submitting parses the typed schedule into six per-station
 * comma-joined strings and stores them in the shared preferences file. Reset blanks the archive
 * entry in that same file, and another button opens a fixed address through an ACTION_VIEW intent.
 */
package com.tellenia.detroitscouting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import static android.support.constraint.ConstraintSet.BOTTOM;
import static android.support.constraint.ConstraintSet.LEFT;
import static android.support.constraint.ConstraintSet.PARENT_ID;
import static android.support.constraint.ConstraintSet.RIGHT;
import static android.support.constraint.ConstraintSet.TOP;

/**
 * Keeps every view in fields so initButton, initLayout and onClick, all called from onCreate, can
 * share them.
 */
public class SettingsActivity extends AppCompatActivity{
    String STag = "scoutingTag";
    Set R1Str;
    ConstraintLayout constraintLayout;
    ScrollView scrollView;
    EditText matchScheduleInput;
    Button matchScheduleButton, getMatchScheduleButton, BackButton, resetButton;
    FileOutputStream outputStream;
    /**
     * Per-station team lists, one entry per match and rebuilt on each submit; index i in each of
     * the six arrays refers to the same match.
     */
    String[] R1Matches;
    String[] R2Matches;
    String[] R3Matches;
    String[] B1Matches;
    String[] B2Matches;
    String[] B3Matches;
    //Match File Names
    String R1File = "R1File";
    String R2File = "R2File";
    String R3File = "R3File";
    String B1File = "B1File";
    String B2File = "B2File";
    String B3File = "B3File";
    /**
     * Creates the input and the three content buttons and gives each a resource id; the ids are
     * required because initLayout's ConstraintSet connects views only by id.
     */
    private void initButton(){
        matchScheduleInput = new EditText(this);
        matchScheduleInput.setHint("Put Match Schedule Here");

        matchScheduleInput.setGravity(Gravity.CENTER);
        matchScheduleInput.setBackgroundColor(Color.WHITE);
        // Plain single-line text, so the whole schedule is typed as one line using ';' between
        // matches and ',' between teams.
        matchScheduleInput.setInputType(InputType.TYPE_CLASS_TEXT);
        matchScheduleInput.setId(R.id.matchScheduleInput);

        matchScheduleButton = new Button(this);
        matchScheduleButton.setText("Submit Match Schedule");
        matchScheduleButton.setGravity(Gravity.CENTER);
        matchScheduleButton.setBackgroundColor(Color.GREEN);
        matchScheduleButton.setTextColor(Color.WHITE);
        matchScheduleButton.setId(R.id.matchScheduleButton);

        getMatchScheduleButton = new Button(this);
        getMatchScheduleButton.setText("Get Match Schedule");
        getMatchScheduleButton.setGravity(Gravity.CENTER);
        getMatchScheduleButton.setBackgroundColor(Color.YELLOW);
        getMatchScheduleButton.setTextColor(Color.BLACK);
        getMatchScheduleButton.setId(R.id.getMatchScheduleButton);

        resetButton = new Button(this);
        resetButton.setText("Reset");
        resetButton.setGravity(Gravity.CENTER);
        resetButton.setBackgroundColor(Color.MAGENTA);
        resetButton.setTextColor(Color.WHITE);
        resetButton.setId(R.id.resetButton);


    }
    /**
     * Stacks the four views vertically, each centred by pinning left and right to the parent, with
     * a 20 gap from the top and then 16, 100 and 200 between successive views.
     */
    private void initLayout(){
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the constraints of the views already in the layout, so they must be added
        // before this runs.
        constraintSet.clone(constraintLayout);

        constraintSet.connect(matchScheduleInput.getId(), TOP, PARENT_ID, TOP, 20);
        constraintSet.connect(matchScheduleInput.getId(), LEFT, PARENT_ID, LEFT);
        constraintSet.connect(matchScheduleInput.getId(), RIGHT, PARENT_ID, RIGHT);

        constraintSet.connect(matchScheduleButton.getId(), TOP, matchScheduleInput.getId(), BOTTOM, 16);
        constraintSet.connect(matchScheduleButton.getId(), LEFT, PARENT_ID, LEFT);
        constraintSet.connect(matchScheduleButton.getId(), RIGHT, PARENT_ID, RIGHT);

        constraintSet.connect(getMatchScheduleButton.getId(), TOP, matchScheduleButton.getId(), BOTTOM, 100);
        constraintSet.connect(getMatchScheduleButton.getId(), LEFT, PARENT_ID, LEFT);
        constraintSet.connect(getMatchScheduleButton.getId(), RIGHT, PARENT_ID, RIGHT);

        constraintSet.connect(resetButton.getId(), TOP, getMatchScheduleButton.getId(), BOTTOM, 200);
        constraintSet.connect(resetButton.getId(), LEFT, PARENT_ID, LEFT);
        constraintSet.connect(resetButton.getId(), RIGHT, PARENT_ID, RIGHT);

        // applyTo writes the connections into the children's layout params; without it the connect
        // calls change nothing on screen.
        constraintSet.applyTo(constraintLayout);
        Log.i("scouting", "TEST");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard closed when the screen opens, even though an EditText is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        scrollView.scrollTo(0, scrollView.getBottom());

        constraintLayout = new ConstraintLayout(this);
        constraintLayout.setId(R.id.settingsconstraintLayout);
        constraintLayout.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        scrollView.setBackgroundColor(Color.CYAN);

        // The Back button goes in the action bar rather than the scrolling content, so it stays
        // visible while the list scrolls.
        BackButton = new Button(this);
        BackButton.setText("Back");
        BackButton.setId(R.id.BackButton);

        // Requires the theme to supply an action bar, since its title is replaced by the custom
        // view holding Back.
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.addView(BackButton);

        actionBar.setCustomView(relativeLayout);
        //Add Layout
        initButton();
        // Children must be in constraintLayout before initLayout clones it, and all buttons must
        // exist before onClick attaches listeners.
        constraintLayout.addView(matchScheduleInput);
        constraintLayout.addView(matchScheduleButton);
        constraintLayout.addView(getMatchScheduleButton);
        constraintLayout.addView(resetButton);
        initLayout();
        onClick();

        //Hides Keyboard On Touch
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.i(STag, "Closing Keyboard");
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
                return false;
            }
        });
        // A ScrollView takes a single child, so all content sits inside constraintLayout.
        scrollView.addView(constraintLayout);
        setContentView(scrollView);
    }

    /**
     * Attaches the four click listeners; it must run after initButton and after BackButton is
     * created, or those fields are still null.
     */
    private void onClick(){
        matchScheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(STag, "Saving Match Schedule");
                // Empty input does nothing: no preferences change and no toast is shown.
                if (!matchScheduleInput.getText().toString().isEmpty()) {
                    // Plain split drops trailing empty fields, so "a;b;" gives two matches.
                    String[] matchArray = matchScheduleInput.getText().toString().split(";");

                    R1Str = new HashSet(matchArray.length);

                    // All six arrays are replaced, so a new submission fully overwrites the
                    // previous schedule rather than adding to it.
                    R1Matches = new String[matchArray.length];
                    R2Matches = new String[matchArray.length];
                    R3Matches = new String[matchArray.length];
                    B1Matches = new String[matchArray.length];
                    B2Matches = new String[matchArray.length];
                    B3Matches = new String[matchArray.length];

                    for (int i = 0; i < matchArray.length; i++) {
                        // Each match holds comma-separated teams in R1,R2,R3,B1,B2,B3 order; the
                        // five appended commas leave missing stations empty, extra fields are
                        // ignored.
                        String[] tempMatches = (matchArray[i] + ",,,,,").split(",", -1);
                        // For input "1,2,3,4,5,6;7,8", match 0 fills every station, while match 1
                        // gives R1 "7", R2 "8" and empty strings for the other four.
                        R1Matches[i] = tempMatches[0];
                        R2Matches[i] = tempMatches[1];
                        R3Matches[i] = tempMatches[2];
                        B1Matches[i] = tempMatches[3];
                        B2Matches[i] = tempMatches[4];
                        B3Matches[i] = tempMatches[5];

                    }

                    // Empty entries keep their place, so position i in each joined string is still
                    // match i; with the example above R1 becomes "1,7" and R3 becomes "3,".
                    String joinR1 = TextUtils.join(",", R1Matches);
                    String joinR2 = TextUtils.join(",", R2Matches);
                    String joinR3 = TextUtils.join(",", R3Matches);
                    String joinB1 = TextUtils.join(",", B1Matches);
                    String joinB2 = TextUtils.join(",", B2Matches);
                    String joinB3 = TextUtils.join(",", B3Matches);

                    Log.i(STag, joinR1);

                    //Stores Strings In Shared Preferences
                    Context context = getApplicationContext();
                    // The same preferences file key is read by archiveActivity, so both screens
                    // share this storage.
                    SharedPreferences sharedPref = context.getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(getString(R.string.R1FileKey), joinR1);
                    editor.putString(getString(R.string.R2FileKey), joinR2);
                    editor.putString(getString(R.string.R3FileKey), joinR3);
                    editor.putString(getString(R.string.B1FileKey), joinB1);
                    editor.putString(getString(R.string.B2FileKey), joinB2);
                    editor.putString(getString(R.string.B3FileKey), joinB3);
                    // commit writes synchronously on the UI thread, before the input is cleared
                    // and the toast appears.
                    editor.commit();

                    matchScheduleInput.setText("");
                    showToast("Schedule Stored");
                }
            }
        });
        getMatchScheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the fixed address to goToUrl, which opens it outside this activity.
                goToUrl("https://www.scouting-team.example/match-schedule");
            }
        });
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without intent flags this launches MainActivity rather than finishing this
                // screen.
                Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                SettingsActivity.this.startActivity(intent);
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getApplicationContext();
                SharedPreferences sharedPref = context.getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // Writes an empty string instead of removing the key, so archiveActivity later
                // splits it into one empty entry and shows no rows; the six schedule keys are left
                // untouched.
                editor.putString(getString(R.string.archiveKey), "");
                editor.commit();
                showToast("Archive Reset");
            }
        });
    }
    /**
     * Relies on an installed app handling ACTION_VIEW for the parsed URI; otherwise startActivity
     * throws ActivityNotFoundException.
     */
    private void goToUrl(String s) {
        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
        myWebLink.setData(Uri.parse(s));
        startActivity(myWebLink);
    }

    /**
     * Shows a short toast through the application context; used after saving the schedule and
     * after resetting the archive.
     */
    public void showToast(CharSequence text){
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
        toast.show();
    }
}
