/*
 * Lists archived match entries read from the app's shared preferences, one bordered row per entry
 * in a table inside a ScrollView, with a Back button in a custom action bar. onCreate calls
 * fetchData first, which splits the stored archive string on ';' into archivedMatches, and then
 * builds the rows from that array. Tapping a row copies its text to the clipboard through
 * copyToClipboard. When no archive was ever saved, archivedMatches stays null and the screen shows
 * an empty table.
 */
package com.tellenia.detroitscouting;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class archiveActivity extends AppCompatActivity {
    String STag = "scoutingTag";
    ScrollView scrollView;
    TableLayout table;
    TableRow row;
    String archivedMatches[];
    Button backButton;
    Boolean hasArchivedMatches = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        scrollView.scrollTo(0, scrollView.getBottom());

        backButton = new Button(this);
        backButton.setText("Back");
        backButton.setId(R.id.archiveBackButton);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.addView(backButton);

        actionBar.setCustomView(relativeLayout);

        // fetchData must run before the loop; when the key is absent it leaves archivedMatches
        // null, which the catch below handles.
        fetchData();
        table = new TableLayout(this);

       // A null archivedMatches throws at .length and lands in the catch, so the table stays empty
       // but is still added to the screen.
       try {

           for (int i = 0; i < archivedMatches.length; i++) {
               // Empty entries, such as those from a leading or doubled ';' or from the blank
               // string Settings' reset stores, get no row; for example ";a;;b" shows only a and
               // b.
               if (!archivedMatches[i].isEmpty()) {
                   // Declared final so the row's click listener can capture this particular
                   // TextView.
                   final TextView rowText = new TextView(this);

                   row = new TableRow(this);
                   row.setGravity(Gravity.CENTER);
                   // Minimum height and the padding below are raw pixel values, so their size on
                   // screen depends on display density.
                   row.setMinimumHeight(100);

                   rowText.setText(archivedMatches[i]);
                   rowText.setPadding(200, 10 ,200, 10);
                   GradientDrawable gd = new GradientDrawable();
                       gd.setColor(Color.WHITE); // Changes this drawable to use a single color instead of a gradient
                       gd.setCornerRadius(5);
                       gd.setStroke(1, Color.BLACK);
                       // setBackground exists only from API 16; on older devices the label is
                       // shown without the border.
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                           rowText.setBackground(gd);
                       }
                   TextView rowInnerText = new TextView(this);
                   rowInnerText.setText(archivedMatches[i]);
                   row.addView(rowText);

                   // The listener sits on the whole row but reads the captured TextView, so each
                   // tap copies the entry that was tapped.
                   row.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           copyToClipboard(getApplicationContext(), rowText.getText().toString());
                       }
                   });
                   table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
               }
           }
       } catch (NullPointerException e){
           Log.i(STag, "No Match Archives");
       }
        scrollView.addView(table);

        onClick();
        setContentView(scrollView);
    }

    /**
     * Reads the archive with a null default; splitting null throws, and the catch clears
     * hasArchivedMatches while archivedMatches keeps its earlier value. A stored "a;b" becomes
     * {"a","b"}.
     */
    private void fetchData(){
        try {
            SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            String previousMatchesRevised = sharedPref.getString(getString(R.string.archiveKey), null);
            archivedMatches = previousMatchesRevised.split(";");

            Log.i(STag, archivedMatches.toString());
            Log.i(STag, "Archived Matches");
            hasArchivedMatches = true;
        } catch (NullPointerException e){
            Log.i(STag, "No Archived Matches");
            hasArchivedMatches = false;
        }
    }
    /**
     * Wires Back to launch MainActivity; backButton must already exist, which onCreate ensures by
     * calling this last.
     */
    private void onClick(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(archiveActivity.this, MainActivity.class);
                archiveActivity.this.startActivity(intent);
            }
        });
    }
    /**
     * Picks the clipboard API by SDK level: the older text ClipboardManager below Honeycomb,
     * otherwise a plain-text ClipData labelled "Copied Text". Returns true after copying and false
     * if any exception occurs; the row listener ignores the result.
     */
    @SuppressWarnings("deprecation")
    public boolean copyToClipboard(Context context, String text) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                        .getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                        .getSystemService(CLIPBOARD_SERVICE);
                android.content.ClipData clip = ClipData
                        .newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);
            }
            Log.i(STag, "Copied: " + text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
