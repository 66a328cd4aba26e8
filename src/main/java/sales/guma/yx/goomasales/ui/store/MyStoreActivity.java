/*
 * Shows the seller's own store page: on creation it binds the views, sets up the header and the
 * pull-to-refresh, then loads the store profile and, once that arrives, the per-status order
 * counts. getData requests URLs.GET_SHOP, keeps the parsed model in storeBean and fills the header
 * through initHeadView. Only after that model is non-null does it call getCount, which requests
 * URLs.GET_SHOP_SALE_TOTAL and writes each count as a bold number into its label. The click
 * handler opens list screens through UIHelper, and some of its cases wait until storeBean is
 * loaded. Pull-to-refresh and an OK result from the store info screen both rerun the same two-step
 * load.
 */
package sales.guma.yx.goomasales.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineSaleCountBean;
import sales.guma.yx.goomasales.bean.StoreLevelInfoBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

/**
 * 
 * 功能描述： 我的店铺
 * 
 */
public class MyStoreActivity extends BaseActivity implements OnRefreshListener {
	/**
	 * Request code passed to goStoreInfoActyForResult; onActivityResult reloads only when this
	 * code comes back together with RESULT_OK.
	 */
	private static final int REQUEST_STORE_DETAIL = 10;

	@BindView(R.id.ivDraft) ImageView ivDraft;
	@BindView(R.id.tvDraft) TextView tvDraft;
	@BindView(R.id.iv_search) ImageView ivSearch;
	@BindView(R.id.ll_publish) LinearLayout llPublish;
	@BindView(R.id.backRl) RelativeLayout backRl;
	@BindView(R.id.tvTitle) TextView tvTitle;
	@BindView(R.id.tvRight) TextView tvRight;
	@BindView(R.id.tvRightCount) TextView tvRightCount;
	@BindView(R.id.ivLeft) ImageView ivLeft;
	@BindView(R.id.ivRight) ImageView ivRight;
	@BindView(R.id.titleLayout) RelativeLayout titleLayout;
	@BindView(R.id.titleline) View titleline;
	@BindView(R.id.header) MaterialHeader header;
	@BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;
	@BindView(R.id.ivStore) ImageView ivStore;
	@BindView(R.id.tvStoreDetailHint) TextView tvStoreDetailHint;
	@BindView(R.id.tvStoreName) TextView tvStoreName;
	@BindView(R.id.tv_bought) TextView tvBought;
	@BindView(R.id.llCollect) LinearLayout llCollect;
	@BindView(R.id.tvLevelHint) TextView tvLevelHint;
	@BindView(R.id.ratingBarView) RatingBarView ratingBarView;
	@BindView(R.id.n_unpaid_tv) ImageView nUnpaidTv;
	@BindView(R.id.tv30DaySalesNum) TextView tv30DaySalesNum;
	@BindView(R.id.areaInfoLayout) LinearLayout areaInfoLayout;
	@BindView(R.id.tvArea) TextView tvArea;
	@BindView(R.id.remarkLayout) LinearLayout remarkLayout;
	@BindView(R.id.tvRemark) TextView tvRemark;
	@BindView(R.id.contentLayout) LinearLayout contentLayout;
	@BindView(R.id.toDelieverLayout) LinearLayout toDelieverLayout;
	@BindView(R.id.toReceiveLayout) LinearLayout toReceiveLayout;
	@BindView(R.id.toInspectLayout) LinearLayout toInspectLayout;
	@BindView(R.id.finishSaleLayout) LinearLayout finishSaleLayout;
	@BindView(R.id.tvOnSale) TextView tvOnSale;
	@BindView(R.id.pendingLayout) LinearLayout pendingLayout;
	@BindView(R.id.toConfirmLayout) LinearLayout toConfirmLayout;
	@BindView(R.id.processLayout) LinearLayout processLayout;
	@BindView(R.id.offShelfLayout) LinearLayout offShelfLayout;
	@BindView(R.id.draftLayout) LinearLayout draftLayout;
	@BindView(R.id.tv_unpaid) TextView tvUnpaid;
	@BindView(R.id.tvToDeliever) TextView tvToDeliever;
	@BindView(R.id.tvToReceive) TextView tvToReceive;
	@BindView(R.id.tvToInspect) TextView tvToInspect;
	@BindView(R.id.tvFinishedSale) TextView tvFinishedSale;
	@BindView(R.id.onSaleLayout) LinearLayout onSaleLayout;
	@BindView(R.id.tvPending) TextView tvPending;
	@BindView(R.id.tvToConfirm) TextView tvToConfirm;
	@BindView(R.id.tvProcess) TextView tvProcess;
	@BindView(R.id.tvRule) TextView tvRule;
	@BindView(R.id.tvSaleAllOrder) TextView tvSaleAllOrder;
	@BindView(R.id.afterSaleFinishLayout) LinearLayout afterSaleFinishLayout;

	/**
	 * The order matters: the layout must be set before ButterKnife.bind, and the binding must
	 * happen before init and getData touch any bound view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mystore);
		ButterKnife.bind(this);
		init();
		getData();
	}

	/**
	 * Sets static header state: the rating bar is fixed at five of five stars and cannot be
	 * clicked, so it does not reflect server data. The activity is registered as the refresh
	 * listener so that onRefresh runs on each pull.
	 */
	private void init() {
		tvTitle.setText("我的店铺");
		tvStoreDetailHint.setVisibility(View.VISIBLE);
		ratingBarView.setStarCount(5);
		ratingBarView.setRating(5.0F);
		ratingBarView.setStarClickable(false);
		header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
				getResources().getColor(R.color.yellow3));
		smartRefreshLayout.setOnRefreshListener(MyStoreActivity.this);
	}

	/**
	 * The request map is a fresh empty TreeMap, so no parameters are sent. requestMap and
	 * pressDialogFragment are inherited from BaseActivity and are reassigned on every call.
	 */
	private void getData() {
		requestMap = new TreeMap<>();
		pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
		GoomaHttpApi.httpRequest(this, URLs.GET_SHOP, requestMap, new AbsResponsHandler() {
			@Override
			public void doSuccess(String resultStr) {
				DialogUtil.dismissProgressDialog(pressDialogFragment);
				ResponseData<StoreLevelInfoBean> responseData = ProcessNetData.procesStoreLevelInfo(resultStr);
				storeBean = responseData.model;
				// storeBean is overwritten only when parsing gives a non-null model. getCount is
				// chained here, so the counts load only after the store request has succeeded.
				if (storeBean != null) {
					StoreLevelInfoBean.ShopBean shopBean = storeBean.getShop();
					initHeadView(shopBean);
					getCount();
				}
			}

			// On failure the dialog is dismissed and no message is shown, so the header keeps
			// whatever it displayed before.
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
	 * Fills the header from the shop data; a null shop leaves every view unchanged. Count fields
	 * get the "台" unit appended, so a sale30number of 12 shows as "12台".
	 */
	private void initHeadView(StoreLevelInfoBean.ShopBean shopBean) {
		if (shopBean == null) {
			return;
		}
		tvStoreName.setText(shopBean.getShopname());
		tv30DaySalesNum.setText(shopBean.getSale30number() + "台");
		tvArea.setText(shopBean.getAreaname());
		tvRemark.setText(shopBean.getRemark());
		// On the owner's own page the collect control is hidden and the description arrow is
		// shown, whatever the data.
		llCollect.setVisibility(View.GONE);
		ivDescArrow.setVisibility(View.VISIBLE);
		tvAfterSaleNum.setText(shopBean.getReturnnumber()+"台");
		tvAfterSaleRate.setText(shopBean.getReturnrate());
		// Loads the store image with rounded corners of radius 27, using the file cache.
		GlideUtils.showRoundCornerImgWithFileCache(this, shopBean.getImgs(), ivStore, 27,true);
	}

	/**
	 * Shows a new progress dialog for the second request; getData has already dismissed its own
	 * dialog by the time this runs.
	 */
	private void getCount() {
		pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
		requestMap = new TreeMap<>();
		GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_SALE_TOTAL, requestMap, new AbsResponsHandler() {
			@Override
			public void doSuccess(String resultStr) {
				// Parsing happens before the dialog is dismissed. If the model is null, the dialog
				// is still dismissed and all count labels keep their previous text.
				ResponseData<CombineSaleCountBean> responseData = ProcessNetData.processCombineSaleCountBean(resultStr);
				DialogUtil.dismissProgressDialog(pressDialogFragment);
				CombineSaleCountBean model = responseData.model;
				if (model == null) {
					return;
				}
				// The counts come in four groups: shop listings, sale orders, return orders and
				// the shop2c group. Each group fills its own set of labels.
				CombineSaleCountBean.SaleShopBean shop = model.getShop();
				CombineSaleCountBean.SaleOrderBean order = model.getOrder();
				CombineSaleCountBean.ReturnorderBean returnorder = model.getReturnorder();
				CombineSaleCountBean.Shop2COrderBean shop2COrderBean = model.getShop2c();
				// Each label is the status text followed by the number wrapped in <b>, and
				// Html.fromHtml renders that number in bold. For example, a salenumber of 3 shows
				// as "销售中 " followed by a bold 3.
				tvOnSale.setText(Html.fromHtml("销售中 " + "<b>" + shop.getSalenumber() + "</b>"));
				tvUnpaid.setText(Html.fromHtml("已下架 " + "<b>" + shop.getObtainednumber() + "</b>"));
				tvToDeliever.setText(Html.fromHtml("待发货 " + "<b>" + order.getWaitsendnumber() + "</b>"));
				tvToReceive.setText(Html.fromHtml("待收货 " + "<b>" + order.getWaitreceiptnumber() + "</b>"));
				tvToInspect.setText(Html.fromHtml("待验货 " + "<b>" + order.getWaitconfirmnumber() + "</b>"));
				tvPending.setText(Html.fromHtml("待商家处理 " + "<b>" + returnorder.getWaitsaleauditnumber() + "</b>"));
				tvToConfirm.setText(Html.fromHtml("待商家收货 " + "<b>" + returnorder.getWaitsalereceivenumber() + "</b>"));
				tvProcess.setText(Html.fromHtml("待商家退回 " + "<b>" + returnorder.getWaitsalereturnnumber() + "</b>"));
				tvAfterSaleFinish.setText(Html.fromHtml("待平台定责 " + "<b>" + returnorder.getPlatformaudit2number() + "</b>"));
				
				// These five labels come from the shop2c group and match the cLl11–cLl21 click
				// targets, which open their lists at indexes 1–4 and at the received-quote screen.
				tvC11.setText(Html.fromHtml("待传图 " + "<b>" + shop2COrderBean.getWaitimgsnumber() + "</b>"));
				tvC12.setText(Html.fromHtml("待确认上拍 " + "<b>" + shop2COrderBean.getWaitconfirmumber() + "</b>"));
				tvC13.setText(Html.fromHtml("待上拍 " + "<b>" + shop2COrderBean.getWaitbiddingumber() + "</b>"));
				tvC14.setText(Html.fromHtml("竞拍中 " + "<b>" + shop2COrderBean.getBiddingumber() + "</b>"));
				tvC21.setText(Html.fromHtml("撮合待确认 " + "<b>" + shop2COrderBean.getWaitmatchupnumber() + "</b>"));
			}

			// Unlike getData's failure path, this one shows the server message as a toast.
			@Override
			public void doFailure(String msg) {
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
	 * Stays null until the first GET_SHOP response parses to a non-null model. The click cases
	 * that read shop data return early while it is null.
	 */
	private StoreLevelInfoBean storeBean;
	@BindView(R.id.ivSaleArrow) ImageView ivSaleArrow;
	@BindView(R.id.ivDescArrow) ImageView ivDescArrow;
	@BindView(R.id.ivCArrow) ImageView ivCArrow;
	@BindView(R.id.tvCAllOrder) TextView tvCAllOrder;
	@BindView(R.id.tvC11) TextView tvC11;
	@BindView(R.id.tvC12) TextView tvC12;
	@BindView(R.id.tvC13) TextView tvC13;
	@BindView(R.id.tvC14) TextView tvC14;
	@BindView(R.id.tvC21) TextView tvC21;
	@BindView(R.id.tvAfterSaleAllOrder) TextView tvAfterSaleAllOrder;
	@BindView(R.id.tvAfterSaleFinish) TextView tvAfterSaleFinish;
	@BindView(R.id.cLl11) LinearLayout cLl11;
	@BindView(R.id.cLl12) LinearLayout cLl12;
	@BindView(R.id.cLl13) LinearLayout cLl13;
	@BindView(R.id.cLl14) LinearLayout cLl14;
	@BindView(R.id.cLl21) LinearLayout cLl21;
	@BindView(R.id.ivAfterSaleArrow) ImageView ivAfterSaleArrow;
	@BindView(R.id.tvAfterSaleNum) TextView tvAfterSaleNum;
	@BindView(R.id.tvAfterSaleRate) TextView tvAfterSaleRate;

	/**
	 * A single handler serves every listed id. Each arrow and its "all orders" text share a case,
	 * so both open the same list at index 0.
	 */
	@OnClick({ R.id.backRl, R.id.toDelieverLayout, R.id.toReceiveLayout, R.id.toInspectLayout, R.id.onSaleLayout,
			R.id.finishSaleLayout, R.id.pendingLayout, R.id.toConfirmLayout, R.id.processLayout,R.id.afterSaleFinishLayout, R.id.offShelfLayout, R.id.areaInfoLayout,
			R.id.remarkLayout, R.id.ivStore, R.id.contentLayout, R.id.ivSaleArrow, R.id.tvSaleAllOrder,R.id.ivCArrow,R.id.tvCAllOrder,
			R.id.cLl11,R.id.cLl12,R.id.cLl13,R.id.cLl14,R.id.cLl21, R.id.tvAfterSaleAllOrder,R.id.ivAfterSaleArrow})
	public void click(View view) {
		switch (view.getId()) {
		// Wraps the single store image URL in a list and opens the image viewer at position 0.
		case R.id.ivStore:
			if (storeBean == null) {
				return;
			}
			ArrayList<String> imgList = new ArrayList<>();
			imgList.add(storeBean.getShop().getImgs());

			UIHelper.goImageActy(this, imgList, 0, "查看大图");
			break;
		case R.id.ivAfterSaleArrow:
		case R.id.tvAfterSaleAllOrder:
			UIHelper.goStoreSaleAfterSaleListActy(this, 0);
			break;
		case R.id.afterSaleFinishLayout:
			UIHelper.goStoreSaleAfterSaleListActy(this, 5);
			break;
		case R.id.ivCArrow:
		case R.id.tvCAllOrder:
			UIHelper.goCPublishGoodListActy(this, 0);
			break;
		case R.id.cLl21:
			UIHelper.goCReceivedQuoteActy(this, 0,false);
			break;
		case R.id.cLl11:
			UIHelper.goCPublishGoodListActy(this, 1);
			break;
		case R.id.cLl12:
			UIHelper.goCPublishGoodListActy(this, 2);
			break;
		case R.id.cLl13:
			UIHelper.goCPublishGoodListActy(this, 3);
			break;
		case R.id.cLl14:
			UIHelper.goCPublishGoodListActy(this, 4);
			break;
		case R.id.ivSaleArrow:
		case R.id.tvSaleAllOrder:
			UIHelper.goCombineSaleAllOrderListActy(this, 0);
			break;
		case R.id.backRl:
			finish();
			break;
		case R.id.toDelieverLayout:
			UIHelper.goCombineSaleAllOrderListActy(this, 1);
			break;
		case R.id.toReceiveLayout:
			UIHelper.goCombineSaleAllOrderListActy(this, 2);
			break;
		case R.id.toInspectLayout:
			UIHelper.goCombineSaleAllOrderListActy(this, 3);
			break;
		case R.id.onSaleLayout:
			UIHelper.goStorePublishListActy(this, 1);
			break;
		case R.id.finishSaleLayout:
			UIHelper.goCombineSaleAllOrderListActy(this, 4);
			break;
		case R.id.pendingLayout:
			UIHelper.goStoreSaleAfterSaleListActy(this, 1);
			break;
		case R.id.toConfirmLayout:
			UIHelper.goStoreSaleAfterSaleListActy(this, 4);
			break;
		case R.id.processLayout:
			UIHelper.goStoreSaleAfterSaleListActy(this, 5);
			break;
		case R.id.offShelfLayout:
			UIHelper.goStoreOffShelfListActy(this);
			break;
		// Both the area row and the remark row open the store info screen for a result. When it
		// finishes with RESULT_OK, onActivityResult calls getData to reload.
		case R.id.areaInfoLayout:
		case R.id.remarkLayout:
			if (storeBean == null) {
				return;
			}
			UIHelper.goStoreInfoActyForResult(this, REQUEST_STORE_DETAIL);
			break;
		case R.id.contentLayout:
			 if (storeBean == null) {
				return;
			 }
			 // Opens the store detail screen using the shop id from the loaded storeBean.
			 UIHelper.goStoreDetailActy(MyStoreActivity.this, storeBean.getShop().getShopid());
			break;
		default:
			break;
		}
	}

	/**
	 * The base implementation runs first. Any result other than RESULT_OK is ignored, as is any
	 * request code other than REQUEST_STORE_DETAIL.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_STORE_DETAIL) {
			getData();
		}
	}

	/**
	 * Restarts the full load chain and ends the refresh animation after 1000 ms, whether or not
	 * the requests have finished.
	 */
	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		getData();
		smartRefreshLayout.finishRefresh(1000);
	}

}
