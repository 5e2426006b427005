/*
 * Checks the typed word when Enter is pressed. An exact, case-sensitive mismatch with
 * levelMaster's full word shakes the field, and a match passes the shared list to
 * levelMaster.levelFinished.
 */
package lanriTra;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.calvivan.qps3.R;

import java.util.LinkedList;

public class enterPressedListener implements View.OnKeyListener{

    private EditText editText;
    private LinkedList<threeObject> threeObjects;
    public enterPressedListener(EditText ed, LinkedList<threeObject> arg_threeObjects){
        editText = ed;
        threeObjects = arg_threeObjects;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            if(!levelMaster.getFullWord().equals(editText.getText().toString())){
                Animation animation = AnimationUtils.loadAnimation(editText.getContext(), R.anim.shake);
                editText.startAnimation(animation);
            }
            else{
                levelMaster.levelFinished(threeObjects);
            }
            // Only Enter's key-down is consumed; Enter's key-up and every other key return false
            // so the EditText handles them normally.
            return true;
        }

        return false;
    }
}
