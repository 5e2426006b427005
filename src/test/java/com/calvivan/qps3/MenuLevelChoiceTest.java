/*
 * Robolectric tests of the menu. startMenu writes the saved level into the preference file before
 * building the activity, so loadGame in onCreate reads it. tapGroup clicks a list row and returns
 * the intent it started; SingleLevelChoiceTest and MainActivityTest reuse it to reach deeper
 * screens. The tests cover group unlocking, purchases through BillingProcessor, promo codes, the
 * quotes asset and the group-size formula.
 */
package com.calvivan.qps3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingProcessor;
import lanriTra.levelMaster;
import lanriTra.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuLevelChoiceTest {

    /** Starts the menu with the game saved at the given level, as a returning player has it. */
    static MenuLevelChoice startMenu(int savedLevel) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MenuLevelChoice", Context.MODE_PRIVATE)
                .edit().putInt("mode_1-level", savedLevel).commit();
        return Robolectric.buildActivity(MenuLevelChoice.class).setup().get();
    }

    /** Taps a group of the menu and returns the intent it started, or null. */
    static Intent tapGroup(MenuLevelChoice menu, int group) {
        ListView groups = (ListView) menu.findViewById(R.id.listView1);
        // Position and id are both the zero-based index. The view is null because only the click
        // listener is exercised.
        groups.performItemClick(null, group - 1, group - 1);
        // Gives null when nothing was started, as for a locked group.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuOpensReachedGroupsAndRefusesLaterOnes() {
        MenuLevelChoice menu = startMenu(7);
        assertEquals(12, ((ListView) menu.findViewById(R.id.listView1)).getCount());

        Intent intent = tapGroup(menu, 2);
        assertEquals(SingleLevelChoice.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("POS", 0));
        // Saved level 7 lies in group 2, so CURR_RANGE is 2. Group 2 is the current group, so its
        // show_all is false.
        assertEquals(2, intent.getIntExtra("CURR_RANGE", 0));
        assertFalse(intent.getBooleanExtra("show_all", true));
        assertTrue(tapGroup(menu, 1).getBooleanExtra("show_all", false));

        // Group 3 starts at level 16, past level 7, so nothing starts.
        assertNull(tapGroup(menu, 3));
        assertEquals("Gruppo non ancora sbloccato.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopSellsHelpsOnlyWhenThePurchaseIsPaid() {
        MenuLevelChoice menu = startMenu(1);
        menu.findViewById(R.id.shop).performClick();
        AlertDialog shop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(shop).getItems().length);
        assertEquals("45 aiuti", shadowOf(shop).getItems()[1].toString());

        // BillingProcessor answers unpaid by default, so the purchase ends in onBillingError and
        // helps stay at 40.
        shadowOf(shop).clickOnItem(1);
        assertEquals(40, levelMaster.getHelps());
        assertEquals("Acquisto non riuscito.", ShadowToast.getTextOfLatestToast());

        BillingProcessor.answerPaid(true);
        // The finally resets the static flag so later tests still get unpaid answers even if this
        // block throws.
        try {
            menu.launchDialogShop();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        } finally {
            BillingProcessor.answerPaid(false);
        }
        // The 40 starting helps plus the 45 bought with item 1 give 85.
        assertEquals(85, levelMaster.getHelps());
    }

    @Test
    public void promoCodeIsAcceptedOnlyOnce() {
        startMenu(1);
        // The first use of a code must be accepted and the second refused.
        assertTrue(levelMaster.usedPromoCode("NATALE"));
        assertFalse(levelMaster.usedPromoCode("NATALE"));
    }

    @Test
    public void aforismaComesFromTheAsset() {
        MenuLevelChoice menu = startMenu(1);
        // Expects the quote and its author joined by "%".
        assertEquals("Eppur si muove.%Galileo Galilei", parser.getAforisma(menu, 2));
    }

    @Test
    public void groupsHoldFiveLevelsMoreEachTime() {
        // The boundaries follow the menu's ranges: 5 ends group 1, 6 opens group 2, 16 opens group
        // 3 and 390 ends group 12. Level 391 lies outside every group and gives -1.
        assertEquals(1, levelMaster.getRange(5));
        assertEquals(2, levelMaster.getRange(6));
        assertEquals(2, levelMaster.getRange(15));
        assertEquals(3, levelMaster.getRange(16));
        assertEquals(12, levelMaster.getRange(390));
        assertEquals(-1, levelMaster.getRange(391));
    }
}
