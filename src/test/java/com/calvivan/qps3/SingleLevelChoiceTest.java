/*
 * Robolectric tests of the level list inside a group, reached through the menu helpers so the
 * intent extras match what openGroup sends. tapRow clicks a row and returns the started intent or
 * null. status reads a row's status label by building its view from the adapter. MainActivityTest
 * builds on openGroup and tapRow to start a game.
 */
package com.calvivan.qps3;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lanriTra.levelMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleLevelChoiceTest {

    /** Opens a group from the menu, with the game saved at the given level. */
    static SingleLevelChoice openGroup(int savedLevel, int group) {
        MenuLevelChoice menu = MenuLevelChoiceTest.startMenu(savedLevel);
        Intent intent = MenuLevelChoiceTest.tapGroup(menu, group);
        // Building from the captured intent hands SingleLevelChoice the POS, CURR_RANGE and
        // show_all extras.
        return Robolectric.buildActivity(SingleLevelChoice.class, intent).setup().get();
    }

    /** Taps a row and returns the intent it started, or null. */
    static Intent tapRow(SingleLevelChoice levels, int position) {
        ListView list = (ListView) levels.findViewById(R.id.listView2);
        list.performItemClick(null, position, position);
        return shadowOf(levels).getNextStartedActivity();
    }

    static String status(SingleLevelChoice levels, int position) {
        ListView list = (ListView) levels.findViewById(R.id.listView2);
        // Builds the row through the adapter rather than reading the list's children, so any
        // position can be checked without scrolling.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.single_status)).getText().toString();
    }

    @Test
    public void currentGroupShowsSolvedCurrentAndLockedLevels() {
        SingleLevelChoice levels = openGroup(7, 2);
        // Group 2 holds levels 6-15, hence ten rows. With saved level 7, row 0 (level 6) is
        // solved, row 1 (level 7) is current and the rest are locked.
        assertEquals(10, ((ListView) levels.findViewById(R.id.listView2)).getCount());
        assertEquals("Risolto", status(levels, 0));
        assertEquals("Da Risolvere", status(levels, 1));
        assertEquals("Non Risolto", status(levels, 2));
        assertEquals("Non Risolto", status(levels, 9));

        // Playing the current level sets mode "Normal" and passes no level number, so MainActivity
        // takes the no-argument loadGame path.
        Intent play = tapRow(levels, 1);
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Normal", levelMaster.getGameMode());
        assertFalse(play.hasExtra("lv_number"));

        // Replaying a solved level switches the mode to "Custom" and passes its number, 6.
        Intent replay = tapRow(levels, 0);
        assertEquals("Custom", levelMaster.getGameMode());
        assertEquals(6, replay.getIntExtra("lv_number", 0));

        assertNull(tapRow(levels, 2));
        assertEquals("Livello non ancora sbloccato.", ShadowToast.getTextOfLatestToast());

        // The floating button is expected to restore "Normal" mode and pass the group number.
        levels.findViewById(R.id.fab).performClick();
        assertEquals("Normal", levelMaster.getGameMode());
        assertEquals(2, shadowOf(levels).getNextStartedActivity().getIntExtra("group", 0));
    }

    @Test
    public void earlierGroupShowsEveryLevelSolved() {
        // Group 1 comes before saved level 7's group, so show_all is true and all five rows read
        // solved.
        SingleLevelChoice levels = openGroup(7, 1);
        for (int i = 0; i < 5; i++) {
            assertEquals("Risolto", status(levels, i));
        }
    }

    @Test
    public void upClosesTheScreen() {
        SingleLevelChoice levels = openGroup(1, 1);
        shadowOf(levels).clickMenuItem(android.R.id.home);
        assertTrue(levels.isFinishing());
    }
}
