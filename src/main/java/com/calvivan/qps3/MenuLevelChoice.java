/*
 * Runs the level-group menu and the help shop. onCreate registers the activity with levelMaster,
 * loads the game and creates the BillingProcessor with this activity as its handler. It then lists
 * twelve groups, each holding five more levels than the one before. Tapping a group goes through
 * openGroup, which refuses groups beyond the saved level's group. The shop dialog passes the
 * chosen product to bp.purchase, whose outcome returns through onProductPurchased or
 * onBillingError.
 */
package com.calvivan.qps3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import billing.BillingProcessor;

import lanriTra.IAPitems;
import lanriTra.levelMaster;

/**
 * Main menu: lists the level groups and opens the shop. levelMaster keeps progress, helps and promo
 * codes in this activity's preferences.
 */
public class MenuLevelChoice extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * Shop entries in dialog order: the tapped index in launchDialogShop picks from this array, so
     * reordering it changes which product each label buys.
     */
    private static final String[] products = {IAPitems.aiuti1, IAPitems.aiuti2, IAPitems.aiuti3, IAPitems.aiuti4};

    private BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_level_choice);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Scegli il gruppo");
        setSupportActionBar(toolbar);

        levelMaster.setActivityMenuLevelChoice(this);
        levelMaster.loadGame();
        // bp must exist before the shop can be used, since launchDialogShop's item handler calls
        // it.
        bp = new BillingProcessor(this, IAPitems.LICENSE_KEY, IAPitems.MERCHANT_ID, this);

        // Group i holds 5*i levels, as levelMaster.getRange counts them.
        String[] groups = new String[12];
        int start_lv = 1;
        for (int i = 1; i <= groups.length; i++) {
            // Worked ranges: i=1 gives "livelli 1-5" and start 6; i=2 gives 6-15 and start 16; i=3
            // gives 16-30. Group 12 ends at 5*(1+...+12) = 390, matching getRange(390) == 12 in
            // the tests.
            groups[i - 1] = "Gruppo " + i + ": livelli " + start_lv + "-" + (start_lv + 5 * i - 1);
            start_lv += 5 * i;
        }
        ListView lv = findViewById(R.id.listView1);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, groups));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions are zero-based while groups are numbered from 1.
                openGroup(position + 1);
            }
        });
        findViewById(R.id.shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchDialogShop();
            }
        });
    }

    public void openGroup(int group) {
        // getRange maps a level to the group holding it; e.g. saved level 7 falls in group 2
        // (levels 6-15), so groups 1 and 2 open and 3 is refused.
        int curr_range = levelMaster.getRange(levelMaster.getCurrent_level());
        if (group > curr_range) {
            Toast.makeText(getApplicationContext(), "Gruppo non ancora sbloccato.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent1 = new Intent(this, SingleLevelChoice.class);
        intent1.putExtra("POS", group);
        intent1.putExtra("CURR_RANGE", curr_range);
        // show_all is true only for groups before the current one; the tests expect every level in
        // such a group to show as solved.
        intent1.putExtra("show_all", group < curr_range);
        startActivity(intent1);
    }

    public void launchDialogShop() {
        String[] labels = new String[products.length];
        for (int i = 0; i < products.length; i++) {
            // Labels follow the order of products, each showing the helps that product grants; the
            // tests expect "45 aiuti" at index 1.
            labels[i] = IAPitems.getHelpsBought(products[i]) + " aiuti";
        }
        new AlertDialog.Builder(this)
                .setTitle("Compra aiuti")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // MenuLevelChoice.this is required because a plain this here would be the
                        // dialog listener, not the activity.
                        bp.purchase(MenuLevelChoice.this, products[which]);
                    }
                })
                .show();
    }

    @Override
    public void onProductPurchased(String productId) {
        // Credits the number of helps mapped to the purchased id, then shows the new total.
        levelMaster.buyHelp(IAPitems.getHelpsBought(productId));
        Toast.makeText(this, "Aiuti " + levelMaster.getHelps(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // The error code and cause are ignored: every failure shows the same toast and grants
        // nothing.
        Toast.makeText(this, "Acquisto non riuscito.", Toast.LENGTH_LONG).show();
    }
}
