/*
 * Shows a single switch for message notifications, which is read from and written to the
 * "open_notification" property as the text "true" or "false", and provides a back button.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.utils.StringUtils;

public class SetNotificationActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRecomentSwitch)
    ImageView ivRecomentSwitch;

    /**
     * The field initialiser is overwritten in onCreate before any click can read it.
     */
    private boolean isOpenNotification = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_notification);
        ButterKnife.bind(this);
        tvTitle.setText("消息设置");

        String notificationStr = globalContext.getProperty("open_notification");
        // A missing or empty property gives false, so the switch starts off until the user first
        // turns it on. parseBoolean treats anything other than "true", in any case, as false.
        isOpenNotification = StringUtils.isNullOrEmpty(notificationStr) ? false : Boolean.parseBoolean(notificationStr);
        if (isOpenNotification) {
            ivRecomentSwitch.setImageResource(R.mipmap.switch_open);
        } else {
            ivRecomentSwitch.setImageResource(R.mipmap.switch_off);
        }
    }

    @OnClick({R.id.backRl,  R.id.ivRecomentSwitch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivRecomentSwitch:
                // The image is chosen from the value before the flip, and the new value is saved
                // straight away so the next onCreate reads it back.
                if (isOpenNotification) {
                    ivRecomentSwitch.setImageResource(R.mipmap.switch_off);
                } else {
                    ivRecomentSwitch.setImageResource(R.mipmap.switch_open);
                }

                isOpenNotification = !isOpenNotification;
                globalContext.setProperty("open_notification", String.valueOf(isOpenNotification));

                break;
        }
    }
}
