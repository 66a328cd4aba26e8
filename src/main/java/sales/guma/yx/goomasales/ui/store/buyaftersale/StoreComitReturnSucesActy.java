/*
 * Confirms that an after-sale return was submitted and offers to open its detail. The return id
 * comes from the "returnId" extra and is passed on to the detail screen. Every exit goes through
 * back(), which also finishes StoreBuyAfterSaleChoseTypeActy, so leaving here does not return the
 * user to the type choice.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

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
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * 求购商品退货提交成功
 */
public class StoreComitReturnSucesActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    /**
     * Passed unchanged to the detail screen; it is null if the extra is missing.
     */
    private String returnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_comit_return_suces);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("提交成功");
        returnId = getIntent().getStringExtra("returnId");
    }

    @OnClick({R.id.backRl, R.id.tvDetail})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                back();
                break;
            case R.id.tvDetail:
                //查看售后详情
                UIHelper.goStoreBuyAfterSaleDetailActy(this, returnId);
                // The detail screen is started first, and then this screen and the type chooser
                // are closed, which leaves the detail screen on top.
                back();
                break;
        }
    }

    private void back() {
        // Closes the type-choice activity through AppManager, by class, before this screen
        // finishes itself.
        AppManager.getAppManager().finishActivity(StoreBuyAfterSaleChoseTypeActy.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super already finishes this activity, and back() additionally closes the type chooser.
        super.onBackPressed();
        back();
    }
}
