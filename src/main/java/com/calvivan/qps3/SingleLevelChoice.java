/*
 * Lists the levels of one group and opens MainActivity with the chosen level. The launching
 * intent's POS, CURR_RANGE and show_all extras drive the list, and the adapter colours its rows. A
 * click turns the row position into an absolute level number, which nextIntent compares with
 * levelMaster's current level to choose Normal mode, Custom mode or a refusal. createList runs in
 * onCreate and again in onResume, so the list is rebuilt each time the screen returns to the
 * front.
 */
package com.calvivan.qps3;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;

import lanriTra.levelMaster;

public class SingleLevelChoice extends AppCompatActivity {
    ListView lv1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_level_choice);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Seleziona il livello");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        createList();
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button bypasses the list and starts MainActivity in Normal mode for
                // the group.
                int group = getIntent().getIntExtra("POS", 0 );
                levelMaster.setGameMode("Normal");
                skipToIntentMain(group);
            }
        });
    }

    public void createList(){
        //find listview and activate click listener
        lv1 = findViewById(R.id.listView2);
        Intent intent1 = getIntent();
        int group = intent1.getIntExtra("POS", 0 );
        int curr_range = intent1.getIntExtra("CURR_RANGE", 0 );
        boolean show_all = intent1.getBooleanExtra("show_all", false);
        System.out.println("Il gruppo \u00e8: " + group);


        int start_lv = 1;

        //get start_lv for text
        int i;
        // Uses the adapter's formula but takes POS instead of CURR_RANGE; group 3 gives start 16.
        for(i=1;i<group;i++)start_lv+=(5*i);
        System.out.println("Start: " + start_lv + " len " + (i*5));

        // This equals 5·group labels, so group 3 lists 15 levels; the default group 0 gives an
        // empty array and an empty list.
        String[] arraySingleLevelChoice = new String[(group-1)*5+5];

        for (i = 0; i<arraySingleLevelChoice.length; i++) {
            arraySingleLevelChoice[i] = "Livello " + (i+1);
        }

        // Copied into a final local so the anonymous listener can capture it.
        final int start_lv_final = start_lv;

        lv1.setAdapter(new SingleLevelAdapter(this, arraySingleLevelChoice, curr_range, show_all));
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // In group 3, row 0 maps to level 16 and row 4 to level 20.
                nextIntent(start_lv_final + position, group);
                System.out.println("Pos: " + position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here re-reads levelMaster's current level so row states are up to date after
        // returning; on first launch it repeats the build done in onCreate.
        createList();
        // Logs 'app activate' App Event.
        AppEventsLogger.activateApp(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs 'app deactivate' App Event.
        AppEventsLogger.deactivateApp(this);
    }

    public void skipToIntentMain(int group){
        Intent intent1 = new Intent(this, MainActivity.class);
        intent1.putExtra("group", group);
        startActivity(intent1);
    }

    public void nextIntent(int clicked, int group){
        System.out.println("Clicked " + clicked);
        Intent intent1 = new Intent(this, MainActivity.class);
        // The current level plays in Normal mode. A higher level shows a toast and returns before
        // any activity starts. A lower level is replayed in Custom mode, with lv_number set to the
        // clicked level.
        if(clicked == levelMaster.getCurrent_level()){
            levelMaster.setGameMode("Normal");
            System.out.println("Normal");
        } else if(clicked > levelMaster.getCurrent_level()){
            System.out.println("E bloccato");
            Toast toast = Toast.makeText(getApplicationContext(), "Livello non ancora sbloccato.", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }else {
            levelMaster.setGameMode("Custom");
            intent1.putExtra("lv_number", clicked);
            System.out.println("Custom");
        }
        intent1.putExtra("group", group);
        startActivity(intent1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
