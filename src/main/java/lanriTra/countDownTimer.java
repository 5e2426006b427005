/*
 * A 30-second Android CountDownTimer ticking each second, writing the remaining whole seconds into
 * the given TextView and "+" when done.
 */
package lanriTra;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A row's help timer: counts the seconds down in the row's help text, then shows "+", which
 * clickHelpListener waits for.
 */
public class countDownTimer extends CountDownTimer {

    private TextView textView;

    public countDownTimer(TextView textView){
        super(30000, 1000);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 29999 ms shows "29".
        textView.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        textView.setText("+");
    }
}
