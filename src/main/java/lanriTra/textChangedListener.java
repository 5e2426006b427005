/*
 * Keeps the given prefix in a word row: when an editable row's text drops below minLetters
 * characters, the first minLetters letters of the current word are put back and the cursor moves
 * to the end.
 */
package lanriTra;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class textChangedListener implements TextWatcher {

    private EditText editText;

    public textChangedListener(EditText ed){

        editText = ed;
    }

    @Override
    public void onTextChanged(CharSequence sSrc, int start, int before, int count)
    {

        // Locked rows are skipped by the clickable test. The reset re-enters this method, but then
        // the length equals minLetters, so it stops; deleting the "v" of "volpe" restores "v".
        if (editText.length() < levelMaster.getMinLetters() && editText.isClickable()){

            editText.setText(levelMaster.getFullWord().substring(0, levelMaster.getMinLetters()));
            editText.setSelection(editText.length());
        }
    }

    @Override
    public void afterTextChanged(Editable sSrc)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence sSrc, int start,
                                  int count, int after)
    {
    }
}
