/*
 * Handles the help button. While the current word's field shows "+", it spends one help from
 * levelMaster, refreshes that word's EditText, restarts its timer, checks for level completion and
 * updates the toolbar counter. With no helps left it opens the shop dialog and shows a toast. The
 * shared list supplies the views at levelMaster's current word index.
 */
package lanriTra;

import android.view.View;
import android.widget.Toast;

import com.calvivan.qps3.MenuLevelChoice;

import java.util.LinkedList;

public class clickHelpListener implements View.OnClickListener {

    private LinkedList<threeObject> threeObjects;

    public clickHelpListener(LinkedList<threeObject> threeObjects){
        this.threeObjects = threeObjects;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the current word's TextView shows "+", and only then spends a help.
        if(threeObjects.get(levelMaster.getIndex_of_curr_word()).getTextView().getText().equals("+")){
            if(levelMaster.consumeHelp()){
                //update del min_letters
                levelMaster.setMinLetters(levelMaster.getMinLetters()+1);
                levelMaster.saveGame();
                //first load/save is for update (setMinLetters)
                levelMaster.loadGame();
                levelMaster.saveGame();
                // The EditText is filled only after the save/load round trip, so it takes the
                // inserted letters from the reloaded state.
                threeObjects.get(levelMaster.getIndex_of_curr_word()).getEditText().setText(levelMaster.getInsertedLetters());
                // Places the cursor after the last letter so typing continues at the end.
                threeObjects.get(levelMaster.getIndex_of_curr_word()).getEditText().setSelection(threeObjects.get(levelMaster.getIndex_of_curr_word()).getEditText().length());

                threeObjects.get(levelMaster.getIndex_of_curr_word()).getTimer().start();


                // Runs the same completion check that the Enter listener runs.
                levelMaster.levelFinished(threeObjects);

                levelMaster.getToolbarObjects().helps.setText("Aiuti " + levelMaster.getHelps());
            }
            else{
                ((MenuLevelChoice) levelMaster.getActivityMenuLevelChoice()).launchDialogShop();
                Toast.makeText(levelMaster.getActivityMainActivity(), "Non hai aiuti a sufficienza, puoi ottenerne altri dal menu principale.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
