/*
 * Shows a buyer summary screen. After the layout is bound, it sets up the title bar, then fetches
 * one set of counts from the server and writes each count, in bold, into a labelled text view. The
 * counts arrive in three groups in a single response: collected items and shops, order stages, and
 * return-order stages. Each tappable entry opens the combined order list, the after-sale list, a
 * collected-goods or collected-shops screen, or the custom service screen, and the two lists get
 * an index argument that picks the entry shown. The progress dialog opened before the request is
 * dismissed in the success, failure and hide callbacks alike.
 */
package sales.guma.yx.goomasales.ui.store.buy;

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

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineBuyerCountBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CombineBuyerActivity extends BaseActivity {

    /**
     * Every field below is filled by ButterKnife.bind in onCreate from the id in its annotation;
     * they are null before that call, so nothing here may touch them earlier.
     */
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivSaleArrow)
    ImageView ivSaleArrow;
    @BindView(R.id.tvToPay)
    TextView tvToPay;
    @BindView(R.id.tvToDeliever)
    TextView tvToDeliever;
    @BindView(R.id.toDelieverLayout)
    LinearLayout toDelieverLayout;
    @BindView(R.id.tvToReceive)
    TextView tvToReceive;
    @BindView(R.id.toReceiveLayout)
    LinearLayout toReceiveLayout;
    @BindView(R.id.tvToInspect)
    TextView tvToInspect;
    @BindView(R.id.toInspectLayout)
    LinearLayout toInspectLayout;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.llGoods)
    LinearLayout llGoods;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.tvBuyAllOrder)
    TextView tvBuyAllOrder;
    @BindView(R.id.tvPending)
    TextView tvPending;
    @BindView(R.id.pendingLayout)
    LinearLayout pendingLayout;
    @BindView(R.id.tvToConfirm)
    TextView tvToConfirm;
    @BindView(R.id.toConfirmLayout)
    LinearLayout toConfirmLayout;
    @BindView(R.id.tvProcess)
    TextView tvProcess;
    @BindView(R.id.processLayout)
    LinearLayout processLayout;
    @BindView(R.id.tvAfterSaleFinish)
    TextView tvAfterSaleFinish;
    @BindView(R.id.afterSaleFinishLayout)
    LinearLayout afterSaleFinishLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_buyer);
        // Binding must follow setContentView because it looks up each annotated id in the inflated
        // layout; init relies on tvTitle and ivRight being bound, and getCount runs last so its
        // callbacks find every count view ready.
        ButterKnife.bind(this);
        init();
        getCount();
    }

    private void init() {
        tvTitle.setText("我是买家");
        // The right-hand icon is shown only from here; tapping it opens the custom service screen
        // through onViewClicked.
        ivRight.setImageResource(R.mipmap.custom_black);
        ivRight.setVisibility(View.VISIBLE);
    }

    private void getCount() {
        // The dialog reference is kept so any of the three callbacks below can dismiss it;
        // requestMap is left empty, so the request carries no parameters.
        pressDialogFragment = DialogUtil.showProgressDialog(CombineBuyerActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(CombineBuyerActivity.this, URLs.GET_SHOP_BUY_TOTAL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The raw response string is parsed into a typed model before any view is touched,
                // and the dialog is dismissed before the counts are written.
                ResponseData<CombineBuyerCountBean> responseData = ProcessNetData.processCombineBuyerCountBean(resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                CombineBuyerCountBean model = responseData.model;
                CombineBuyerCountBean.CollectBean collections = model.getCollections();
                CombineBuyerCountBean.OrderBean order = model.getOrder();
                CombineBuyerCountBean.ReturnorderBean returnorder = model.getReturnorder();
                // Each count is wrapped in <b> tags and passed through Html.fromHtml so only the
                // number renders bold after its label; for example, a product count of 7 shows the
                // label followed by a bold 7.
                tvGoods.setText(Html.fromHtml("物品 <b>" + collections.getProductnumber() + "</b>"));
                tvShop.setText(Html.fromHtml("店铺 <b>" + collections.getShopnumber() + "</b>"));
                tvToPay.setText(Html.fromHtml("待支付 <b>" + order.getWaitpaynumber() + "</b>"));
                tvToDeliever.setText(Html.fromHtml("待发货 <b>" + order.getWaitsendnumber() + "</b>"));
                tvToReceive.setText(Html.fromHtml("待收货 <b>" + order.getWaitreceiptnumber() + "</b>"));
                tvToInspect.setText(Html.fromHtml("待验货 <b>" + order.getWaitconfirmnumber() + "</b>"));
                // The four return-order counts go into the pending, toConfirm, process and
                // afterSaleFinish views, whose names do not match the getters feeding them; the
                // click handler uses the same view ids.
                tvPending.setText(Html.fromHtml("待买家处理 <b>" + returnorder.getWaitbuyappealnumber() + "</b>"));
                tvToConfirm.setText(Html.fromHtml("待买家退货 <b>" + returnorder.getWaitbuyreturnnumber() + "</b>"));
                tvProcess.setText(Html.fromHtml("待商家退回 <b>" + returnorder.getWaitsalereturnnumber() + "</b>"));
                tvAfterSaleFinish.setText(Html.fromHtml("待平台定责 <b>" + returnorder.getPlatformauditnumber() + "</b>"));

            }

            @Override
            public void doFailure(String msg) {
                // The server message is shown as a toast and the dialog is dismissed, so the count
                // views keep the text they had before the request.
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * toPayLayout, ivAfterSaleArrow and tvAfterSaleAllOrder have no bound field but still route
     * clicks here through their ids.
     */
    @OnClick({R.id.backRl, R.id.tvBuyAllOrder, R.id.toPayLayout, R.id.ivSaleArrow, R.id.toDelieverLayout, R.id.toReceiveLayout, R.id.toInspectLayout, R.id.llGoods, R.id.llShop, R.id.pendingLayout, R.id.processLayout, R.id.toConfirmLayout, R.id.ivAfterSaleArrow, R.id.ivRight, R.id.tvAfterSaleAllOrder, R.id.afterSaleFinishLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvBuyAllOrder:
            case R.id.ivSaleArrow:
                // The text and the arrow both open the order list at index 0; the stage layouts
                // below pass 1 to 4 in the same order as the payment, delivery, receipt and
                // inspection counts.
                UIHelper.goCombineBuyAllOrderListActy(CombineBuyerActivity.this, 0);
                break;
            case R.id.ivAfterSaleArrow:
            case R.id.tvAfterSaleAllOrder:
                UIHelper.goStoreBuyAfterSaleListActy(CombineBuyerActivity.this, 0);
                break;
            case R.id.toPayLayout:
                UIHelper.goCombineBuyAllOrderListActy(CombineBuyerActivity.this, 1);
                break;
            case R.id.toDelieverLayout:
                UIHelper.goCombineBuyAllOrderListActy(CombineBuyerActivity.this, 2);
                break;
            case R.id.toReceiveLayout:
                UIHelper.goCombineBuyAllOrderListActy(CombineBuyerActivity.this, 3);
                break;
            case R.id.toInspectLayout:
                UIHelper.goCombineBuyAllOrderListActy(CombineBuyerActivity.this, 4);
                break;
            case R.id.pendingLayout:
                // After-sale entries pass 2, 5 and 3. toConfirmLayout and afterSaleFinishLayout
                // share index 3, so both open the same list.
                UIHelper.goStoreBuyAfterSaleListActy(CombineBuyerActivity.this, 2);
                break;
            case R.id.processLayout:
                UIHelper.goStoreBuyAfterSaleListActy(CombineBuyerActivity.this, 5);
                break;
            case R.id.toConfirmLayout:
            case R.id.afterSaleFinishLayout:
                UIHelper.goStoreBuyAfterSaleListActy(CombineBuyerActivity.this, 3);
                break;
            case R.id.llGoods:
                UIHelper.goMyCollectedGoodsActy(CombineBuyerActivity.this);
                break;
            case R.id.llShop:
                UIHelper.goMyCollectedShopActy(CombineBuyerActivity.this);
                break;
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(CombineBuyerActivity.this);
                break;
        }
    }
}
