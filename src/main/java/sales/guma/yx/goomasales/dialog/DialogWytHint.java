/*
 * Shows a fee notice for the worry-free-return benefit and keeps its confirm button inactive until
 * a six-second countdown ends. On each tick the timer writes the seconds left into the button
 * text, and when it finishes it sets isFinish. Only after that does a click dismiss the dialog.
 * onStart restarts an unfinished countdown and onStop cancels it, so the countdown does not run
 * while the dialog is hidden.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * 无忧退权益提示
 */

public class DialogWytHint extends Dialog {
    private TextView  tvOk;
    private CountDownTimer countDownTimer;
    /**
     * Set only by onFinish and never cleared, so once the countdown has run out it does not appear
     * again on later onStart calls.
     */
    boolean isFinish;
    public DialogWytHint(Context context) {
        super(context);

        setContentView(R.layout.dialog_wyt_know);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvFee = (TextView) findViewById(R.id.tvFee);
        tvFee.setText(Html.fromHtml("权益费用说明：使用无忧退权益需承担<font color='#ff003c'>13元/台物流费用。"));
        tvOk = (TextView) findViewById(R.id.tvSure);
        initCountDownTimer();
        setCanceledOnTouchOutside(false);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFinish){
                    DialogWytHint.this.dismiss();
                    countDownTimer.cancel();
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (!isFinish) {
            // Cancelling first discards the run started in the constructor, so each showing counts
            // down from the full six seconds.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        countDownTimer.cancel();
    }

    private void initCountDownTimer() {
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(6 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5999 ms left gives count 5 and the label shows
                // (5s).
                long count = millisUntilFinished / 1000;
                LogUtils.e("millisUntilFinished : " + millisUntilFinished + "  count: " + count);
                tvOk.setText("我已知晓("+count+"s)");

            }

            @Override
            public void onFinish() {
                tvOk.setText("我已知晓");
                isFinish = true;
            }
        };
        countDownTimer.start();
    }
}
