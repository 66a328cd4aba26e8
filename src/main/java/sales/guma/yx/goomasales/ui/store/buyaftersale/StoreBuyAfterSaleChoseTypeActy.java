/*
 * Shows the order that a buyer wants after-sale service for and lets them choose refund only or
 * refund with return. onCreate binds the views, fills the order card from the CombineBuyOrder
 * intent extra, then opens a warning dialog whose confirm button starts a private chat with the
 * shop. Both choice rows pass the same order object to the apply screen and differ only in the int
 * they pass. The order field is shared by the card, the click handler and the dialog's chat
 * button.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineBuyOrder;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.GlideUtils;

public class StoreBuyAfterSaleChoseTypeActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refundLayout)
    LinearLayout refundLayout;
    @BindView(R.id.refundReturnLayout)
    LinearLayout refundReturnLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvGoodName)
    TextView tvGoodName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvPriceRemark)
    TextView tvPriceRemark;
    @BindView(R.id.tvRealTotalPrice)
    TextView tvRealTotalPrice;
    /**
     * Read from the "combineBuyOrder" extra in initView; if it is missing, the card keeps its
     * layout defaults.
     */
    private CombineBuyOrder mCombineBuyOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_buy_after_sale_chose_type);
        ButterKnife.bind(this);
        // initView runs before the dialog opens, so the order is loaded by the time either dialog
        // button can be tapped.
        initView();
        //弹出提示框
        showAfterSaleHintDialog();
    }

    private void initView() {
        tvTitle.setText("选择服务类型");
        mCombineBuyOrder = (CombineBuyOrder) getIntent().getSerializableExtra("combineBuyOrder");
        if (mCombineBuyOrder != null) {
            CombineBuyOrder.OrderBean orderBean = mCombineBuyOrder.getOrder();
            CombineProductBean productBean = mCombineBuyOrder.getProduct();
            tvGoodName.setText(productBean.getModelname());
            GlideUtils.showRoundCornerImgNoCache(this,productBean.getImg(),ivPhone,5,false);
            // Sku names come comma-separated and are shown with spaces instead, e.g. "a,b" becomes
            // "a b".
            String skuName = productBean.getSkuname().replace(",", " ");
            tvSkuName.setText(skuName);
            tvPrice.setText("¥" + productBean.getAmount());
            // Type 1 orders show lables1 and a quantity such as "x2"; any other type shows
            // levelcode and hides the quantity.
            if (orderBean.getType() == 1) {
                tvLevel.setText(productBean.getLables1());
                tvNum.setText("x" + productBean.getNumber());
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvLevel.setText(productBean.getLevelcode());
                tvNum.setVisibility(View.GONE);
            }
            // The total row is always hidden on this screen; only the service-fee remark and the
            // paid amount are shown.
            tvTotalPrice.setVisibility(View.GONE);
            tvPriceRemark.setVisibility(View.VISIBLE);

            // Wraps the service amount in full-width parentheses, e.g. a service amount of 10
            // gives "（含服务费¥10）".
            tvPriceRemark.setText("（含服务费¥"+orderBean.getServiceamount()+"）");
            tvRealTotalPrice.setText("实付款：¥" + orderBean.getPayamount());
        }
    }

    @OnClick({R.id.backRl,R.id.refundLayout,R.id.refundReturnLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            // Both rows open the same apply screen with the same order; this row passes 2 and the
            // return row below passes 3.
            case R.id.refundLayout:
                //只退款
                UIHelper.goStoreBuyApplyRefundReturnActy(this, 2, mCombineBuyOrder);
                break;
            case R.id.refundReturnLayout:
                UIHelper.goStoreBuyApplyRefundReturnActy(this, 3, mCombineBuyOrder);
                break;
        }
    }

    private void showAfterSaleHintDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        // Html.fromHtml renders the font tag, so the count is shown in the given color.
        tvContent.setText(Html.fromHtml("您只有<font color='#ff003c'>1次</font>次售后机会，申请售后前请核验所有物品情况，并与卖家沟通达成一致意见。"));
        // The cancel button only closes the dialog, while the OK button opens the chat with the
        // shop and then closes the dialog.
        dialogSureCancel.setTvCancel("已沟通");
        dialogSureCancel.setTvOk("去沟通");
        // The listeners are attached after show(); they still take effect because they only matter
        // for later taps.
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop's openid is the chat target, and its shop name is the chat title.
                String targetId = mCombineBuyOrder.getShop().getOpenid();
                String title = mCombineBuyOrder.getShop().getShopname();
                // For type 1 orders the product is also passed to the chat; for any other type
                // null is passed.
                if (mCombineBuyOrder.getOrder().getType() == 1) {
                    UIHelper.goPrivateConversation(StoreBuyAfterSaleChoseTypeActy.this, targetId, title, mCombineBuyOrder.getProduct());
                } else {
                    UIHelper.goPrivateConversation(StoreBuyAfterSaleChoseTypeActy.this, targetId, title, null);
                }

                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }
}
