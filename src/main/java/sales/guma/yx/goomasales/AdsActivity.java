/*
 * Shows an ad screen for one second and then sends the user on: to login when the session is
 * invalid, to the category or brand choice screen when none is stored, otherwise to the main
 * screen. Tapping the ad or its button stops the timer, routes the same way and also opens a web
 * page in an external viewer. Both paths finish this activity.
 */
package sales.guma.yx.goomasales;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * Description:欢迎界面
 */

public class AdsActivity extends BaseActivity {

    /**
     * Overridden with an empty body, so the base class's status bar handling does not run for this
     * screen.
     */
    @Override
    protected void setStatusBar(int color) {

    }

    private CountDownTimer countDownTimer;

    @BindView(R.id.adLayout)
    LinearLayout adLayout;
    @BindView(R.id.ivBtn)
    ImageView ivBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        ButterKnife.bind(this);
        // The timer starts only after the views are bound, so a tap can already cancel it.
        initCountDownTimer();
    }

    private void jump() {

        if (globalContext.isLoginInvalidate()) {
            UIHelper.goLoginActy(this);
        } else {
            //判断是否是第一次登陆 选择爱回收、品牌爱回收数据  1--已经选择 0-未选择
            String isChooseBrand = globalContext.getProperty("iscategoryorbrand");
            if ("1".equals(isChooseBrand)) {
                // AliPushReceiver sets first_click to "true" when a notification opens the app
                // with no tracked activities, and then no main screen is started here.
                boolean isAchieveIndex = "true".equals(globalContext.getProperty("first_click"));
                if (!isAchieveIndex) {
                    UIHelper.goMainActy(this, 0);
                }
            } else {
                UIHelper.goUserChooseActy(this);
            }
        }
    }

    @OnClick({R.id.ivBtn, R.id.adLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBtn:
            case R.id.adLayout:
                // Cancel first, so the timer's onFinish cannot call jump a second time after a
                // tap.
                cancleCountTimer();
                jump();
                Uri uri = Uri.parse("https://fleamarket.taobao.com/wow/z/activity/v1/0AV8P91BGSMJ?spm=a1zfx5.my_create_page.0.0.fde22251mazOOn");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
                break;
        }
    }



    private void initCountDownTimer() {
        // A single one-second countdown: total and interval are both 1000 ms, so onTick has
        // nothing to do and only onFinish acts.
        countDownTimer = new CountDownTimer(1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                jump();
                AdsActivity.this.finish();
            }
        };
        countDownTimer.start();
    }


    private void cancleCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field makes a later call a no-op, for example a tap followed by
            // onDestroy.
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleCountTimer();
    }
}
