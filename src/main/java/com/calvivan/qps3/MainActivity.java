/*
 * Builds the game screen for one level. It registers this activity with levelMaster and loads
 * either the saved game or the level number from the intent. It then inflates one row per word of
 * levelMaster.getLista(). Each row's radio button, word field, help text and a countDownTimer
 * bound to that help text are bundled into a threeObject. All rows' listeners share one list, so a
 * key press or help tap on one row can reach the others. The finished list and the toolbar views
 * reach levelMaster before arrangeLevel runs.
 */
package com.calvivan.qps3;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.LinkedList;

import lanriTra.ToolbarObjects;
import lanriTra.clickHelpListener;
import lanriTra.countDownTimer;
import lanriTra.enterPressedListener;
import lanriTra.levelMaster;
import lanriTra.textChangedListener;
import lanriTra.threeObject;

/**
 * The game screen: one row per word of the level, laid out by levelMaster.arrangeLevel.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        levelMaster.setActivityMainActivity(this);
        // Only a mode of exactly "Normal" takes the no-argument loadGame. Any other mode passes
        // lv_number, or 1 when the intent lacks that extra.
        if (levelMaster.getGameMode().equals("Normal"))
            levelMaster.loadGame();
        else
            levelMaster.loadGame(getIntent().getIntExtra("lv_number", 1));

        LinearLayout rows = findViewById(R.id.rows);
        LinkedList<threeObject> list = new LinkedList<threeObject>();
        for (int i = 0; i < levelMaster.getLista().size(); i++) {
            // With attachToRoot false the inflated row is returned unattached, so the next line
            // must add it. The rows container still supplies its layout params.
            View row = getLayoutInflater().inflate(R.layout.layout_word_row, rows, false);
            rows.addView(row);
            TextView help = row.findViewById(R.id.row_help);
            list.add(new threeObject(row.findViewById(R.id.row_radio),
                    row.findViewById(R.id.row_word), help, new countDownTimer(help)));
        }
        // Listeners are attached in a second pass so that each receives the complete list,
        // including rows created after its own.
        for (threeObject t : list) {
            t.getEditText().setOnKeyListener(new enterPressedListener(t.getEditText(), list));
            t.getEditText().addTextChangedListener(new textChangedListener(t.getEditText()));
            t.getTextView().setOnClickListener(new clickHelpListener(list));
        }
        levelMaster.setListThreeObject(list);
        levelMaster.setToolbarObjects(new ToolbarObjects(findViewById(R.id.toolbar_level),
                findViewById(R.id.toolbar_helps), findViewById(R.id.toolbar_image)));
        levelMaster.arrangeLevel(list);
    }

    /**
     * Creates a fresh ad object on every call, and nothing here keeps a reference to it.
     */
    public void loadInterstitialAd() {
        new InterstitialAd(this).loadAd();
    }
}
