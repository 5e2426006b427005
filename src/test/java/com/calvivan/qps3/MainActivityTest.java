/*
 * Robolectric tests that reach the game screen the way a player does. play() saves a level, opens
 * a group in the menu, taps a level row and builds MainActivity from the intent that tap started.
 * The helpers read the "MenuLevelChoice" preferences, type into a row and press Enter, and read
 * toolbar text. levelMaster is static, so every helper reads whatever the last-built activity
 * registered; play() must therefore run first in each test.
 */
package com.calvivan.qps3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedList;

import lanriTra.levelMaster;
import lanriTra.threeObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Opens the game screen from a row of a group, as the player does. */
    static MainActivity play(int savedLevel, int group, int row) {
        // Chains the other test classes' helpers so the intent carries exactly the extras the real
        // taps put in it.
        SingleLevelChoice levels = SingleLevelChoiceTest.openGroup(savedLevel, group);
        Intent intent = SingleLevelChoiceTest.tapRow(levels, row);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static SharedPreferences saved() {
        // The same preference file that MenuLevelChoiceTest.startMenu writes the saved level into.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MenuLevelChoice", Context.MODE_PRIVATE);
    }

    static EditText field(int word) {
        return levelMaster.getListThreeObject().get(word).getEditText();
    }

    static void enter(int word, String text) {
        field(word).setText(text);
        // Only a key-down event is dispatched, so these tests pass only if the listener acts on
        // the down event alone.
        field(word).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static String toolbar(MainActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    static void solveAll() {
        // Starts at 1 because word 0 is already shown whole when the level opens, as the first
        // test checks.
        for (int i = 1; i < levelMaster.getLista().size(); i++) {
            enter(i, levelMaster.getLista().get(i));
        }
    }

    @Test
    public void playingLevelOneSavesEachWordAndContinuesToLevelTwo() {
        MainActivity game = play(1, 1, 0);
        LinkedList<String> words = levelMaster.getLista();
        assertEquals("Livello 1", toolbar(game, R.id.toolbar_level));
        assertEquals("Aiuti 40", toolbar(game, R.id.toolbar_helps));
        assertEquals(words.get(0), field(0).getText().toString());
        assertEquals(words.get(1).substring(0, 1), field(1).getText().toString());

        // Clearing the field is expected to leave the first letter in place.
        field(1).setText("");
        assertEquals(words.get(1).substring(0, 1), field(1).getText().toString());

        // A wrong answer should start an animation on the field and keep the current word index at
        // 1.
        enter(1, words.get(1) + "x");
        assertNotNull(field(1).getAnimation());
        assertEquals(1, levelMaster.getIndex_of_curr_word());

        enter(1, words.get(1));
        assertTrue(levelMaster.getListThreeObject().get(1).getRadioButton().isChecked());
        // Progress lives under keys prefixed "mode_1-"; after word 1 is solved, the stored index
        // is 2.
        assertEquals(2, saved().getInt("mode_1-index_of_curr_word", 0));
        assertEquals(words.get(2).substring(0, 1), field(2).getText().toString());

        solveAll();
        // Finishing level 1 is expected to raise helps from 40 to 42 and save level 2.
        assertEquals(42, levelMaster.getHelps());
        assertEquals(2, saved().getInt("mode_1-level", 0));
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").toString().contains("fb_level=1"));

        // The end-of-level dialog's positive button continues to the next level. The main looper
        // must be idled so the posted work runs before level 2 is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Livello 2", toolbar(game, R.id.toolbar_level));
        assertEquals(levelMaster.getLista().get(0), field(0).getText().toString());
        assertFalse(game.isFinishing());
    }

    @Test
    public void finishingTheLastLevelClosesWithoutGrantingOrSavingMore() {
        MainActivity game = play(1, 1, 0);
        int last = levelMaster.getLista().size() - 1;
        for (int i = 1; i < last; i++) {
            enter(i, levelMaster.getLista().get(i));
        }
        // Changes the current level just before the last word is entered, while the earlier words
        // were solved under level 1.
        levelMaster.setCurrent_level(351);
        enter(last, levelMaster.getLista().get(last));
        assertTrue(game.isFinishing());
        assertEquals(40, levelMaster.getHelps());
        assertEquals(1, saved().getInt("mode_1-level", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void replayingASolvedLevelSavesNothingAndCloses() {
        // Saved level 7, group 2, row 0 replays the already solved level 6. Helps show as
        // unavailable, and at the end nothing is saved or granted.
        MainActivity game = play(7, 2, 0);
        assertEquals("Livello 6", toolbar(game, R.id.toolbar_level));
        assertEquals("Aiuti non disponibili.", toolbar(game, R.id.toolbar_helps));

        solveAll();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertEquals(7, saved().getInt("mode_1-level", 0));
        assertEquals(40, levelMaster.getHelps());
    }

    @Test
    public void helpRevealsALetterOnlyOnceTheTimerHasRunOut() {
        play(1, 1, 0);
        threeObject row = levelMaster.getListThreeObject().get(1);
        String word = levelMaster.getLista().get(1);

        // Ten seconds in, the timer is still counting, so a help tap must change neither the helps
        // nor the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        row.getTextView().performClick();
        assertEquals(40, levelMaster.getHelps());
        assertEquals(word.substring(0, 1), row.getEditText().getText().toString());

        // Forty seconds in total is past the 30-second countdown. The text reads "+", and the tap
        // spends one help (40 to 39) and reveals a second letter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("+", row.getTextView().getText().toString());
        row.getTextView().performClick();
        assertEquals(39, levelMaster.getHelps());
        assertEquals(word.substring(0, 2), row.getEditText().getText().toString());

        // Zeroes helps directly in the preferences, so the next help tap finds none.
        saved().edit().putInt("helps", 0).commit();
        // Waits 31 seconds, longer than one full countdown, so the help text shows "+" again
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // No dialog exists before the tap, so the four-item dialog checked next must come from it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        row.getTextView().performClick();
        assertEquals(4, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        assertEquals("Non hai aiuti a sufficienza, puoi ottenerne altri dal menu principale.",
                ShadowToast.getTextOfLatestToast());
    }
}
