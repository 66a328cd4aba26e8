/*
 * Shows a titled menu screen of bid record categories. Each tapped row opens its own record screen
 * through UIHelper, and the back icon closes this one.
 */
package sales.guma.yx.goomasales.ui.offerprice;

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
import sales.guma.yx.goomasales.tools.UIHelper;

public class OfferPriceRecordActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.rl_uniform)
    RelativeLayout rlUniform;
    @BindView(R.id.bjkLayout)
    RelativeLayout bjkLayout;
    @BindView(R.id.cLayout)
    RelativeLayout cLayout;
    @BindView(R.id.tvLeakCollect)
    TextView tvLeakCollect;
    @BindView(R.id.leckCollectLayout)
    RelativeLayout leckCollectLayout;
    @BindView(R.id.tvNoticeMessage)
    TextView tvNoticeMessage;
    @BindView(R.id.tvTradeMessage)
    TextView tvTradeMessage;
    @BindView(R.id.vipLayout)
    RelativeLayout vipLayout;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;

    /**
     * ButterKnife.bind must run before init, which writes to the bound tvTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_price_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Only the title is set at start; each row's action lives in onViewClicked.
        tvTitle.setText("出价记录");
    }

    /**
     * Handles every click id listed in the annotation. optimizationLayout and bargainPriceLayout
     * are bound only for clicks and have no fields. ButterKnife requires each listed id to exist
     * in the inflated layout, or binding fails.
     */
    @OnClick({R.id.ivLeft, R.id.rl_uniform, R.id.bjkLayout, R.id.rl_common, R.id.cLayout,
            R.id.leckCollectLayout, R.id.optimizationLayout, R.id.bargainPriceLayout, R.id.vipLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // The back icon closes this screen without opening another.
                finish();
                break;
            case R.id.optimizationLayout:
                UIHelper.goOptimizationRecordActy(this);
                break;
            case R.id.bargainPriceLayout:
                UIHelper.goBargainPriceRecordActy(this);
                break;
            case R.id.vipLayout:
                UIHelper.goVipPriceRecordActy(this);
                break;
            case R.id.rl_uniform:
                UIHelper.goOfferPriceActy(this);
                break;
            case R.id.rl_common:
                // The common goods screen is opened with 0 as its second argument.
                UIHelper.goNormalGoodsActy(this, 0);
                break;
            case R.id.bjkLayout:
                UIHelper.goBjkRecordActy(this);
                break;
            case R.id.cLayout:
                UIHelper.goCRecordActy(this);
                break;
            case R.id.leckCollectLayout:
                UIHelper.goLeakCollectRecordActy(this);
                break;
        }
    }
}
