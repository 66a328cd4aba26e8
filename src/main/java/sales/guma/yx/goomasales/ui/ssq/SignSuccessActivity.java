/*
 * Ends the signing flow with one button whose label and action depend on the "from" extra. With no
 * from value the button reads "完成", and a tap posts an EventBus Message with what 100 and opens
 * the main screen with 0. With a from value it reads "查看合同", and a tap posts what 50 only. In both
 * cases the screen then finishes.
 */
package sales.guma.yx.goomasales.ui.ssq;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.StringUtils;

public class SignSuccessActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("已完成");
        from = getIntent().getStringExtra("from");
        String text = StringUtils.isNullOrEmpty(from) ? "完成" : "查看合同";
        tvFinish.setText(text);
    }

    @OnClick({R.id.backRl, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
            // Back and the finish button share this path, so leaving by either one sends the same
            // event.
            case R.id.tvFinish:
                if (StringUtils.isNullOrEmpty(from)) {
                    EventBus.getDefault().post(Message.obtain(null, 100));
                    UIHelper.goMainActy(this, 0);
                } else {
                    EventBus.getDefault().post(Message.obtain(null, 50));
                }
                finish();
                break;
        }
    }

}
