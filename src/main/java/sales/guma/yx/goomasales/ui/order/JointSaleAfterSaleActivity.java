/*
 * Shows an after-sale screen with two counters of unfinished items, one for refunds and one for
 * returned goods, and sends taps to the matching follow-up screens. onCreate binds the views and
 * sets the title bar text. It then requests the counts from the server while a progress dialog is
 * shown. The response handler dismisses the dialog in every callback. It writes both counters only
 * when the call succeeds and the response holds a non-null return-number block.
 */
package sales.guma.yx.goomasales.ui.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.JointGoodsCountBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;

public class JointSaleAfterSaleActivity extends BaseActivity {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.iv_add_accurate)
    ImageView ivAddAccurate;
    @BindView(R.id.tv_add_accurate)
    TextView tvAddAccurate;
    @BindView(R.id.tvRefundNum)
    TextView tvRefundNum;
    @BindView(R.id.refundRl)
    RelativeLayout refundRl;
    @BindView(R.id.iv_add_multi)
    ImageView ivAddMulti;
    @BindView(R.id.tv_add_multi)
    TextView tvAddMulti;
    @BindView(R.id.tvReturnGoodNum)
    TextView tvReturnGoodNum;
    @BindView(R.id.returnGoodRl)
    RelativeLayout returnGoodRl;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_post_sale);
        // Binding must come before initData and getData, because both write to the bound
        // TextViews.
        ButterKnife.bind(this);
        initData();
        getData();
    }

    private void initData() {
        tvTitle.setText("售后");
        tvRight.setText("售后规则");
        tvRight.setVisibility(View.VISIBLE);
    }

    private void getData() {
        // pressDialogFragment and requestMap are inherited fields; the returned dialog is stored
        // so that each handler callback can dismiss the same instance.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // An empty TreeMap, so the count request carries no parameters.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_ORDER_COUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointGoodsCountBean> responseData = ProcessNetData.processJointGoodsCount(JointSaleAfterSaleActivity.this, resultStr);
                // A non-zero errcode, a null datainfo or a null return-number block leaves both
                // counters with whatever text the layout gave them.
                if (responseData.getErrcode() == 0) {
                    JointGoodsCountBean datainfo = responseData.getDatainfo();
                    if(datainfo != null){
                        JointGoodsCountBean.ReturnnumberBean bean = datainfo.getReturnnumber();
                        if(bean != null){
                            int refundNum = bean.getBuyrefundnumber();
                            int returnNum = bean.getBuyreturnnumber();
                            // The count is wrapped in a font tag so that Html.fromHtml colours
                            // only the number #ff003c; with refundNum 3 the line reads 共有 3 个物品未完结
                            // with the 3 highlighted.
                            tvRefundNum.setText(Html.fromHtml("共有 <font color='#ff003c'>"+refundNum+"</font> 个物品未完结"));
                            tvReturnGoodNum.setText(Html.fromHtml("共有 <font color='#ff003c'>"+returnNum+"</font> 个物品未完结"));

                        }
                    }
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

        });
    }

    /**
     * rlData has no bound field in this class but is still wired here for clicks, so its id must
     * exist in the layout or binding throws.
     */
    @OnClick({R.id.backRl, R.id.returnGoodRl, R.id.tvRight, R.id.refundRl, R.id.rlData})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.refundRl:
                UIHelper.goBuyAfterPostSaleActy(this);
                break;
            case R.id.returnGoodRl:
                UIHelper.goJointSaleAfterServiceActy(this);
                break;
            case R.id.tvRight:
                // Opens the rules page through the inherited goWebUrl, using URLs.h5BaseUrl3 with
                // the wxjump path and tag=11 appended.
                goWebUrl("售后规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=11");
                break;
            case R.id.rlData:
                UIHelper.goJointSaleReturnDataActy(this);
                break;
        }
    }

}
