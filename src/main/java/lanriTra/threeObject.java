/*
 * Groups the four widgets of one word row (solved marker, input field, side text and countdown),
 * so levelMaster can reach a row by the same index it uses for the word list.
 */
package lanriTra;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class threeObject {

    private RadioButton radioButton;
    private EditText editText;
    private TextView textView;
    /**
     * Started for the active row in Normal mode and cancelled when the row is solved.
     */
    private countDownTimer timer;



    public threeObject(RadioButton radioButton, EditText editText, TextView textView, countDownTimer timer) {
        this.radioButton = radioButton;
        this.editText = editText;
        this.textView = textView;
        this.timer = timer;
    }

    public countDownTimer getTimer() {
        return timer;
    }

    public void setTimer(countDownTimer timer) {
        this.timer = timer;
    }

    public RadioButton getRadioButton() {

        return radioButton;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

}
