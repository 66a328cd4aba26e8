/*
 * Confirmation screen shown after publishing, titled "上拍成功", with a customer-service icon on the
 * right. It reads the "productId" extra once in initView and uses it only when the user opens that
 * product's detail. Opening the detail or continuing to publish starts the next screen and
 * finishes this one, so pressing back does not return here; the back area simply finishes.
 */
package sales.guma.yx.goomasales.ui.c;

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

public class CPublishSucesActy extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvRule)
    TextView tvRule;

    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    /**
     * Null when the starting intent has no "productId" extra.
     */
    private String productid;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_publish_suces);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reuses the shared title bar: sets the success title and turns the right icon into the
     * customer-service entry.
     */
    private void initView() {
        tvTitle.setText("上拍成功");
        ivRight.setImageResource(R.mipmap.custom_black);
        ivRight.setVisibility(View.VISIBLE);
        productid = getIntent().getStringExtra("productId");
    }

    /**
     * Only these four views are bound to clicks; the other bound views have no handler here.
     */
    @OnClick({R.id.ivRight, R.id.backRl, R.id.tvDetail, R.id.tvPublish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvDetail:
                //单个商品详情
                UIHelper.goCPublishGoodDetailActy(this, productid, "");
                finish();
                break;
            case R.id.tvPublish:
                //继续发布
                UIHelper.goCPublishHomeActy(this);
                finish();
                break;
        }
    }
}
