/*
 * Runs the word-guessing levels from static state shared by the game screens, and keeps progress
 * and help counts in the level-choice activity's private preferences. Both activities, the game
 * mode, the row list and the toolbar holder must be set through their setters before other methods
 * run, because they are dereferenced without checks. A level starts with one of the loadGame
 * methods, and arrangeLevel then fills the word rows. levelFinished checks each answer and
 * activates the next row; after the last word it saves progress and shows the end dialog, whose
 * button leads through clickContinue back to loadGame and arrangeLevel in Normal mode.
 */
package lanriTra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.calvivan.qps3.MainActivity;
import com.calvivan.qps3.R;

import java.util.HashMap;
import java.util.LinkedList;

//livello master. Si occupa di:
// 1) gestire il dialog
// 2) salvare i salvataggi
public class levelMaster {

    /**
     * Normal-mode level, set only by loadGame from stored progress, so it still names the finished
     * level until the next load.
     */
    private static int current_level;

    /**
     * Words of the loaded level from parser.getLv; index_of_curr_word indexes this list and the
     * row list in parallel.
     */
    private static LinkedList<String> lista;
    /**
     * Length of the word prefix given to the player; textChangedListener keeps at least this many
     * letters in the active row.
     */
    private static int minLetters;
    private static String fullWord;
    /**
     * Text placed in the active row; on a fresh start it is the first minLetters letters of
     * fullWord.
     */
    private static String insertedLetters;
    /**
     * Position of the word being guessed, with rows below it treated as solved. Both loads start
     * it at 1, so the word at position 0 is shown filled in from the start.
     */
    private static int index_of_curr_word;

    /**
     * Game screen, used for ads, toasts, hiding the keyboard and finishing; the level-choice
     * screen below owns the preferences and assets.
     */
    private static Activity activityMainActivity;
    private static Activity activityMenuLevelChoice;

    //game mode
    private static String gameMode;

    private static Dialog dialog;

    //fisso nella modalità custome
    private static int current_level_custome_mode;

    /**
     * Maps an animal name or a 1-based position to a drawable id; tests run in order and either
     * match wins, so getResource("", 3) gives the panda image. name must not be null, and an
     * unmatched name with a position outside 1 to 11 gives -1.
     */
    public static int getResource(String name, int pos){
        if (name.equals("mulo") || pos == 1)
            return R.drawable.mulo;
        else if ( name.equals("cagnolino") || pos == 2 )
            return R.drawable.cagnolino;
        else if ( name.equals("panda") || pos == 3 )
            return R.drawable.panda;
        else if ( name.equals("pinguino") || pos == 4 )
            return R.drawable.pinguino;
        else if ( name.equals("zebra") || pos == 5 )
            return R.drawable.zebra;
        else if ( name.equals("pantera") || pos == 6 )
            return R.drawable.pantera;
        else if ( name.equals("cervo") || pos == 7 )
            return R.drawable.cervo;
        else if ( name.equals("gallina") || pos == 8 )
            return R.drawable.gallina;
        else if ( name.equals("volpe") || pos == 9 )
            return R.drawable.volpe;
        else if ( name.equals("gufo") || pos == 10 )
            return R.drawable.gufo;
        else if ( name.equals("tigre") || pos == 11 )
            return R.drawable.tigre;
        return -1;
    }

    /**
     * Overwrites the single Normal-mode save slot (keys prefixed "mode_1-"); commit writes
     * synchronously, so a loadGame right after reads the new values.
     */
    public static void saveGame(int level, String insertedLetters, int index_of_curr_word, int minLetters){
        SharedPreferences sharedPref = activityMenuLevelChoice.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("mode_1-level", level);
        editor.putString("mode_1-insertedLetters", insertedLetters);
        editor.putInt("mode_1-index_of_curr_word", index_of_curr_word);
        editor.putInt("mode_1-minLetters", minLetters);

        editor.commit();
    }

    public static void saveGame(){
        saveGame(current_level, insertedLetters, index_of_curr_word, minLetters);
    }

    /**
     * Restores Normal-mode progress, defaulting to level 1, word index 1 and one given letter; the
     * words are reread from the assets, so the saved index must fit the level's list.
     */
    public static void loadGame(){
        SharedPreferences sharedPref = activityMenuLevelChoice.getPreferences(Context.MODE_PRIVATE);
        current_level = sharedPref.getInt("mode_1-level", 1);
        index_of_curr_word = sharedPref.getInt("mode_1-index_of_curr_word", 1);

        minLetters = sharedPref.getInt("mode_1-minLetters", 1);

        lista = parser.getLv(activityMenuLevelChoice, current_level);

        fullWord = lista.get(index_of_curr_word);

        // The default applies only when no letters were stored: "volpe" with minLetters 1 gives
        // "v" on a fresh game. After levelFinished saves "", this returns "" and
        // textChangedListener restores the prefix.
        insertedLetters = sharedPref.getString("mode_1-insertedLetters", fullWord.substring(0,minLetters));
    }

    /**
     * Passes position -1 so only the name decides which drawable is stored.
     */
    public static HashMap<String,Integer> HashMapIDs(){
        HashMap<String,Integer> mapIDs = new HashMap<String, Integer>();
        mapIDs.put("mulo", levelMaster.getResource("mulo", -1));
        mapIDs.put("cagnolino",levelMaster.getResource("cagnolino", -1));
        mapIDs.put("panda",levelMaster.getResource("panda", -1));
        mapIDs.put("pinguino",levelMaster.getResource("pinguino", -1));
        mapIDs.put("zebra",levelMaster.getResource("zebra", -1));
        mapIDs.put("pantera",levelMaster.getResource("pantera", -1));
        mapIDs.put("cervo",levelMaster.getResource("cervo", -1));
        mapIDs.put("gallina",levelMaster.getResource("gallina", -1));
        mapIDs.put("volpe",levelMaster.getResource("volpe", -1));
        mapIDs.put("gufo",levelMaster.getResource("gufo", -1));
        mapIDs.put("tigre",levelMaster.getResource("tigre", -1));
        return mapIDs;
    }

    /**
     * Starts a Custom-mode level without touching preferences: word index 1, one given letter,
     * current_level unchanged and the chosen level kept in current_level_custome_mode.
     */
    public static void loadGame(int current_lv){

        index_of_curr_word = 1;
        minLetters = 1;

        lista = parser.getLv(activityMenuLevelChoice, current_lv);
        fullWord = lista.get(index_of_curr_word);
        insertedLetters = fullWord.substring(0,minLetters);

        current_level_custome_mode = current_lv;

    }

    /**
     * Logs the level-achieved event, then shows an end-of-level dialog that only its Continua
     * button can close.
     */
    public static void launchDialog(Activity act){

        AppEventsLogger logger = AppEventsLogger.newLogger(levelMaster.getActivityMainActivity());
        Bundle parameters = new Bundle();
        // When called from levelFinished, current_level still holds the level just finished,
        // because only loadGame updates it; Custom mode logs the level it replays.
        parameters.putString("fb_level",""+(getGameMode().equals("Normal") ? levelMaster.getCurrent_level() : current_level_custome_mode));
        logger.logEvent("fb_mobile_level_achieved", 1.0, parameters);

        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        LayoutInflater inflater =  act.getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.dialog_end_level, null))
                // Add action buttons
                .setPositiveButton("Continua", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id){
                        clickContinue("continue");
                    }
                });
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }


    /**
     * Only "like", "dislike" and "continue" act. In Normal mode loadGame reads the next level
     * saved by levelFinished and arrangeLevel redraws the rows stored by setListThreeObject; in
     * other modes the game screen closes.
     */
    public static void clickContinue(String clicked){

        if (clicked.equals("like") || clicked.equals("dislike") || clicked.equals("continue")){
            if (getGameMode().equals("Normal")){
                loadGame();
                arrangeLevel(listThreeObject);
            }
            else
                activityMainActivity.finish();
        }

    }

    /**
     * Runs the answer check for the active row only; the comparison ignores case, so "Volpe"
     * matches "volpe", and a mismatch changes nothing.
     */
    public static void levelFinished(LinkedList<threeObject> threeObjects){

        if (fullWord.toLowerCase().equals(threeObjects.get(index_of_curr_word).getEditText().getText().toString().toLowerCase())){

            // Marks the row solved: radio toggled, input locked, side text cleared and its
            // countdown stopped before the index advances.
            threeObjects.get(index_of_curr_word).getRadioButton().toggle();

            threeObjects.get(index_of_curr_word).getEditText().setClickable(false);
            threeObjects.get(index_of_curr_word).getTextView().setText("");
            threeObjects.get(index_of_curr_word).getTimer().cancel();

            index_of_curr_word++;

            if (index_of_curr_word < lista.size()) {

                if(getGameMode().equals("Normal")) {
                    // Normal mode stores the advance and reloads from preferences, so fullWord and
                    // insertedLetters ("" as saved) come from storage before the next row's timer
                    // starts.
                    saveGame(current_level, "", index_of_curr_word, 1);
                    loadGame();
                    threeObjects.get(index_of_curr_word).getTimer().start();
                }
                else{
                    // Custom mode keeps this progress only in memory.
                    fullWord = lista.get(index_of_curr_word);
                    insertedLetters = fullWord.substring(0,minLetters);
                }

                // The row becomes clickable before setText, so textChangedListener treats it as
                // editable and refills an empty text with the required prefix.
                threeObjects.get(index_of_curr_word).getEditText().setClickable(true);
                threeObjects.get(index_of_curr_word).getEditText().setText(insertedLetters);
                threeObjects.get(index_of_curr_word).getEditText().requestFocus();
                threeObjects.get(index_of_curr_word).getEditText().setSelection(threeObjects.get(index_of_curr_word).getEditText().length());


            } else {


                // Last word solved: the soft keyboard is hidden from the game screen's window.
                InputMethodManager imm = (InputMethodManager) activityMenuLevelChoice.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activityMainActivity.getWindow().getDecorView().getWindowToken(), 0);

                if(getGameMode().equals("Normal")) {
                    // Past the final level, e.g. 351 + 1 = 352, the game screen closes with no
                    // reward, save or dialog.
                    if (current_level + 1 > 351) //last one
                    {
                        activityMainActivity.finish();
                        return;
                    }

                    // Rewards two helps and saves the next level at word 1, which the dialog's
                    // Continua then loads.
                    levelMaster.buyHelp(2);

                    Toast.makeText(activityMainActivity, "Hai guadagnato 2 aiuti!", Toast.LENGTH_LONG).show();
                    saveGame(current_level + 1, "", 1, 1);
                }
                // run() is called directly, so the body executes on the current thread: a 10 ms
                // pause, then the dialog.
                new Thread(new Runnable() {
                    public void run() {
                        try {

                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        levelMaster.launchDialog(activityMainActivity);
                    }
                }).run();



            }
        }


    }



    //arrangeLevel: sistema il livello. Esso è formato da lista.size() layout ognuno con un radio button da mostrare :-)
    public static void arrangeLevel(LinkedList<threeObject> listThreeObject){


        ((MainActivity)activityMainActivity).loadInterstitialAd();

        // Each row's state follows its position against index_of_curr_word: before it solved,
        // equal to it active, after it blank.
        for (int i = 0; i < listThreeObject.size(); i++){

            if (i < getIndex_of_curr_word()) {

                // Solved rows show their word from lista.
                listThreeObject.get(i).getEditText().setText(levelMaster.getStrinOnIndex(i));
                listThreeObject.get(i).getEditText().setClickable(false);
                listThreeObject.get(i).getTextView().setText("");

                //seleziona il radio button della parola
                listThreeObject.get(i).getRadioButton().setChecked(true);
            }
            else if (i == getIndex_of_curr_word()) {
                listThreeObject.get(i).getEditText().setClickable(true);
                listThreeObject.get(i).getEditText().requestFocus();
                listThreeObject.get(i).getEditText().setText(getInsertedLetters());
                listThreeObject.get(i).getEditText().setSelection(listThreeObject.get(i).getEditText().length());
                listThreeObject.get(i).getRadioButton().setChecked(false);

                // Only Normal mode has a countdown for the active row.
                if(getGameMode().equals("Normal")) {
                    listThreeObject.get(i).getTimer().start();
                }

            }
            else {
                // Later rows stay blank and locked until reached.
                listThreeObject.get(i).getEditText().setClickable(false);
                listThreeObject.get(i).getEditText().setText("");
                listThreeObject.get(i).getTextView().setText("");
                listThreeObject.get(i).getRadioButton().setChecked(false);

            }
        }

        // The image comes from the level's category in getRange, using the Custom level in Custom
        // mode; level 20 falls in category 3, the panda.
        toolbarObjects.image.setImageResource(getResource("", getRange(getGameMode().equals("Normal") ? getCurrent_level() : current_level_custome_mode)));
        if(getGameMode().equals("Normal")) {
            toolbarObjects.level.setText("Livello " + getCurrent_level());
            toolbarObjects.helps.setText("Aiuti " + levelMaster.getHelps());
        }
        else{
            toolbarObjects.level.setText("Livello " + current_level_custome_mode);
            toolbarObjects.helps.setText("Aiuti non disponibili.");
        }

    }


    //Gestisce la SharedPreference
    public static int getHelps(){
        // Help count defaults to 40 when none has been stored.
        SharedPreferences sharedPref = activityMenuLevelChoice.getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getInt("helps", 40);
    }

    /**
     * Decrements only when at least one help remains; the return value says whether one was used.
     */
    public static boolean consumeHelp(){
        boolean ret = false;

        if (getHelps() >= 1){
            ret = true;
            SharedPreferences sharedPref = activityMenuLevelChoice.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("helps", getHelps()-1);
            editor.commit();
        }
        return ret;
    }

    /**
     * Adds x to the stored help count; returns true in every case.
     */
    public static boolean buyHelp(int x){
        Log.d("IAP v3", "Aggiungo aiuti n " + x);
        SharedPreferences sharedPref = activityMenuLevelChoice.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("helps", getHelps()+x);
        editor.commit();
        return true;
    }

    /**
     * Used codes are concatenated into one string; a code not found inside it is appended and
     * gives true, a repeat gives false.
     */
    public static boolean usedPromoCode(String code){


        boolean ret = false;
        SharedPreferences sharedPref = activityMenuLevelChoice.getPreferences(Context.MODE_PRIVATE);

        String res = sharedPref.getString("promos", "");

        if(!res.contains(code)) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("promos", res + code);
            editor.commit();
            ret = true;
        }
        return ret;
    }

    //Imposta l'oggetto che contiene gli oggetti visivi della toolbar
    private static ToolbarObjects toolbarObjects;

    public static ToolbarObjects getToolbarObjects() {
        return toolbarObjects;
    }

    public static void setToolbarObjects(ToolbarObjects toolbarObjectsP) {
        toolbarObjects = toolbarObjectsP;
    }

    public static String getGameMode() {
        return gameMode;
    }

    public static void setGameMode(String gameModeP) {
        gameMode = gameModeP;
    }

    private static LinkedList<threeObject> listThreeObject;

    public static LinkedList<threeObject> getListThreeObject() {
        return listThreeObject;
    }

    public static void setListThreeObject(LinkedList<threeObject> listThreeObjectP) {
        listThreeObject = listThreeObjectP;
    }

    /**
     * Levels fall into 12 categories whose sizes grow by 5: 1–5, 6–15, 16–30, 31–50, up to
     * 331–390. Levels outside 1 to 390 give -1.
     */
    public static int getRange(int lv){

        int start_lv = 1;

        int cat = -1;

        for (int i = 1; i < 13; i++){
            if ( lv >= start_lv && lv <= start_lv + 5*(i-1) + 4 ){
                cat = i;
                System.out.println("Ritorno " + cat);
                return cat;
            }
            // The next category begins right after this one's 5*i levels.
            start_lv = start_lv + i*5;
        }
        return cat;
    }

    /**
     * x must be a valid position in the current level's word list.
     */
    public static String getStrinOnIndex(int x){
        return lista.get(x);
    }

    public static int getIndex_of_curr_word() {
        return index_of_curr_word;
    }

    public static void setIndex_of_curr_word(int index_of_curr_wordP) {
        index_of_curr_word = index_of_curr_wordP;
    }

    public static Activity getActivityMenuLevelChoice() {
        return activityMenuLevelChoice;
    }

    public static void setActivityMenuLevelChoice(Activity activityMenuLevelChoiceP) {
        activityMenuLevelChoice = activityMenuLevelChoiceP;
    }

    public static Activity getActivityMainActivity() {
        return activityMainActivity;
    }

    public static void setActivityMainActivity(Activity activityMainP) {
        activityMainActivity = activityMainP;
    }

    public static Dialog getDialog() {
        return dialog;
    }

    public static void setDialog(Dialog dialogP) {
        dialog = dialogP;
    }

    public static int getCurrent_level() {
        return current_level;
    }

    public static void setCurrent_level(int current_levelP) {
        current_level = current_levelP;
    }

    public static LinkedList<String> getLista() {
        return lista;
    }

    public static void setLista(LinkedList<String> listaP) {
        lista = listaP;
    }

    public static int getMinLetters() {
        return minLetters;
    }

    public static void setMinLetters(int minLettersP) {
        minLetters = minLettersP;
    }

    public static String getFullWord() {
        return fullWord;
    }

    public static void setFullWord(String fullWordP) {
        fullWord = fullWordP;
    }

    public static String getInsertedLetters() {
        return insertedLetters;
    }

    public static void setInsertedLetters(String insertedLettersP) {
        insertedLetters = insertedLettersP;
    }

    /**
     * Needs a loaded word; fullWord is null before any load.
     */
    public static int getFullWordLength(){
        return fullWord.length();
    }

    public static int getInsertedLettersLength(){
        return insertedLetters.length();
    }

}
