/*
 * Shows the seller's order, goods and consignment counts and routes each tapped row to its list
 * screen, built on a swipe-to-refresh layout. onCreateView binds the views, sets up the status
 * bar, shows or hides the sale/consignment switch and the distribution rows from flags on
 * MainActivity, then fires getJointCount and getCount. Those two requests fill the badge counts,
 * and getCount also stores isvcount, which getIsvStatus later reads to decide whether distribution
 * can open. Counts reload on pull-to-refresh, when the fragment is shown again, and when a
 * launched screen returns; the request code it was started with decides which of the two counts
 * reloads.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.IsvStatusInfo;
import sales.guma.yx.goomasales.bean.JointGoodsCountBean;
import sales.guma.yx.goomasales.bean.OrderCount;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.order.WaitConfirmSaleActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.BuyerOrdersListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointGoodsListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointWaitConfirmActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleAfterServiceActy;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointShipperListActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.GoodsOrderListActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrdersListActivity;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 我的订单Fragment
 */
public class OrdersFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the scanner screen; onActivityResult reads the scanned text only for this
     * code.
     */
    private static final int REQUEST_SCAN_GOOD = 10;
    @BindView(R.id.ll_sold)
    LinearLayout llSold;
    @BindView(R.id.ll_sold_2)
    LinearLayout llSold2;
    @BindView(R.id.llJointSold)
    LinearLayout llJointSold;
    @BindView(R.id.llJointSold2)
    LinearLayout llJointSold2;
    @BindView(R.id.tvSaleNum)
    TextView tvSaleNum;
    @BindView(R.id.combineBuyLayout)
    LinearLayout combineBuyLayout;
    @BindView(R.id.combineSaleLayout)
    LinearLayout combineSaleLayout;
    @BindView(R.id.n_unpaid_tv)
    TextView nUnpaidTv;
    @BindView(R.id.n_confirmed_2_tv)
    TextView nConfirmed2Tv;
    @BindView(R.id.n_auction_tv)
    TextView nAuctionTv;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.ivJointAll)
    ImageView ivJointAll;
    @BindView(R.id.n_trading_tv)
    TextView nTradingTv;
    @BindView(R.id.n_checked_tv)
    TextView nCheckedTv;
    @BindView(R.id.n_returned_tv)
    TextView nReturnedTv;
    @BindView(R.id.n_unsold_tv)
    TextView nUnsoldTv;
    @BindView(R.id.n_undelivered_tv)
    TextView nUndeliveredTv;
    @BindView(R.id.n_undelivered2_tv)
    TextView nUndelivered2Tv;
    @BindView(R.id.n_unreceived2_tv)
    TextView nUnreceived2Tv;
    @BindView(R.id.n_confirm_tv)
    TextView nConfirmTv;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.myOrdersPic)
    ImageView myOrdersPic;
    @BindView(R.id.myOrdersText)
    TextView myOrdersText;
    @BindView(R.id.myPricePic)
    ImageView myPricePic;
    @BindView(R.id.myPriceText)
    TextView myPriceText;
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_order)
    TextView tvTotalOrder;
    @BindView(R.id.tv_unpaid)
    TextView tvUnpaid;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;
    @BindView(R.id.tv_unreceived2)
    TextView tvUnreceived2;
    @BindView(R.id.tv_confirmed)
    TextView tvConfirmed;
    @BindView(R.id.tv_confirmed_2)
    TextView tvConfirmed2;
    @BindView(R.id.tv_checked)
    TextView tvChecked;
    @BindView(R.id.tv_returned)
    TextView tvReturned;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.tvBuyRefund)
    TextView tvBuyRefund;
    @BindView(R.id.tv_unsold)
    TextView tvUnsold;
    @BindView(R.id.tv_trading)
    TextView tvTrading;
    @BindView(R.id.line2_view)
    View line2View;
    @BindView(R.id.tv_total_goods)
    TextView tvTotalGoods;
    @BindView(R.id.tv_auction)
    TextView tvAuction;
    @BindView(R.id.tv_undelivered2)
    TextView tvUndelivered2;
    @BindView(R.id.total_goods_iv)
    ImageView totalGoodsIv;
    @BindView(R.id.total_order_iv)
    ImageView totalOrderIv;
    @BindView(R.id.total_order_iv2)
    ImageView totalOrderIv2;
    @BindView(R.id.ll_bought)
    LinearLayout llBought;
    @BindView(R.id.llUndelivered)
    LinearLayout llUndelivered;
    @BindView(R.id.llConfirm)
    LinearLayout llConfirm;
    @BindView(R.id.llPick)
    LinearLayout llPick;
    @BindView(R.id.llRemove)
    LinearLayout llRemove;
    @BindView(R.id.llExtract)
    LinearLayout llExtract;
    @BindView(R.id.tv_bought)
    TextView tvBought;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.sellTotalOrdeRl)
    RelativeLayout sellTotalOrdeRl;
    @BindView(R.id.sell_total_goods_rl)
    RelativeLayout sellTotalGoodsRl;
    @BindView(R.id.sell_undelivered2_rl)
    LinearLayout sellUndelivered2Rl;
    @BindView(R.id.sell_unreceived2_rl)
    LinearLayout sellUnreceived2Rl;
    @BindView(R.id.sell_confirm_rl)
    LinearLayout sellConfirmRl;
    @BindView(R.id.sell_trading_rl)
    LinearLayout sellTradingRl;
    @BindView(R.id.sell_unsold_rl)
    LinearLayout sellUnsoldRl;
    @BindView(R.id.good_confirmed_rl)
    LinearLayout goodConfirmedRl;
    @BindView(R.id.sell_checked_rl)
    LinearLayout sellCheckedRl;
    @BindView(R.id.sell_returned_tv_rl)
    LinearLayout sellReturnedTvRl;
    @BindView(R.id.buyTotalOrderRl)
    RelativeLayout buyTotalOrderRl;
    @BindView(R.id.buy_auction_rl)
    LinearLayout buyAuctionRl;
    @BindView(R.id.buy_unpaid_rl)
    LinearLayout buyUnpaidRl;
    @BindView(R.id.buy_undelivered_rl)
    LinearLayout buyUndeliveredRl;
    @BindView(R.id.buy_unreceived_rl)
    RelativeLayout buyUnreceivedRl;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.tvBottomName)
    TextView tvBottomName;
    @BindView(R.id.llSale)
    LinearLayout llSale;
    @BindView(R.id.tvConfirmNum)
    TextView tvConfirmNum;
    @BindView(R.id.tvUndelivered)
    TextView tvUndelivered;
    @BindView(R.id.tvExtractNum)
    TextView tvExtractNum;
    @BindView(R.id.llSaleJointReturn)
    LinearLayout llSaleJointReturn;
    @BindView(R.id.rlJointAll)
    RelativeLayout rlJointAll;
    @BindView(R.id.rlJointAll2)
    RelativeLayout rlJointAll2;
    @BindView(R.id.ivJointAll2)
    ImageView ivJointAll2;
    @BindView(R.id.jointDistributeLl)
    LinearLayout jointDistributeLl;
    @BindView(R.id.jointMatchConfirmLl)
    LinearLayout jointMatchConfirmLl;
    @BindView(R.id.tvDirctMatchNum)
    TextView tvDirctMatchNum;
    @BindView(R.id.tvJointDistributeNum)
    TextView tvJointDistributeNum;
    @BindView(R.id.tvJointMatchConfirmNum)
    TextView tvJointMatchConfirmNum;
    @BindView(R.id.inspectGoodLl)
    LinearLayout inspectGoodLl;
    @BindView(R.id.tvInspectGoodNum)
    TextView tvInspectGoodNum;
    @BindView(R.id.tvPickNum)
    TextView tvPickNum;
    @BindView(R.id.tvRemoveNum)
    TextView tvRemoveNum;
    @BindView(R.id.ivScanGood)
    ImageView ivScanGood;
    @BindView(R.id.directMatchConfirmLl)
    LinearLayout directMatchConfirmLl;
    @BindView(R.id.directDistributeLl)
    LinearLayout directDistributeLl;
    @BindView(R.id.tvDirectDistributeNum)
    TextView tvDirectDistributeNum;

    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView, so the bound views are
     * usable only between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Host activity, cast in onCreateView; its type, isuseisv and contract checks decide which
     * rows appear and which clicks go through.
     */
    private MainActivity activity;
    /**
     * "0" shows the direct-sale layouts (llSold, llSold2) and "1" shows the consignment layouts
     * (llJointSold, llJointSold2). It is stored per user under the key name + phone +
     * "switchjointFlag", so the choice survives restarts.
     */
    private String switchFlag = "0";
    /**
     * Last count payload that came back with errcode 0; setViewCount reads it and returns early
     * while it is still null.
     */
    private OrderCount orderCount;

    /**
     * Screens started with this code call getCount on return; this code and
     * JOINT_GOODS_REQUEST_CODE (2) are kept apart from REQUEST_SCAN_GOOD (10) so onActivityResult
     * can route each result.
     */
    private static final int OEDER_REQUEST_CODE = 0x01;
    /**
     * Screens started with this code trigger getJointCount on return, whatever result code they
     * give back.
     */
    private static final int JOINT_GOODS_REQUEST_CODE = 0x02;

    /**
     * Inflates and binds the layout, then applies per-user display state before any count arrives.
     * The cast below throws ClassCastException if the host is not MainActivity, and every later
     * click relies on that reference.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        // From API 23 the title bar is drawn under a transparent status bar with dark icons; older
        // versions only get a transparent status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTransparentForImageViewInFragment(activity, rlTitle);
            StatusBarUtil.setLightMode(activity);
        } else {
            StatusBarUtil.setColor(activity, getResources().getColor(R.color.transparent));
        }
        // Only type 2 users get the switch, and only for them is a saved flag read or written.
        if (activity.type == 2) {
            //寄卖功能
            ivSwitch.setVisibility(View.VISIBLE);
            String name = globalContext.getProperty("user_name");
            String phone = globalContext.getProperty("user_phone");
            // The key joins user name, phone and a fixed suffix. For example, name "a" and phone
            // "138" give "a138switchjointFlag", so each account on the device keeps its own switch
            // state.
            String flag = globalContext.getProperty(name + phone + "switchjointFlag");
            // A saved flag is copied in and the layouts are redrawn to match it. With nothing
            // saved, the default "0" is written back and the inflated layout is left as it is.
            if (!StringUtils.isNullOrEmpty(flag)) {
                switchFlag = flag;
                setSaleManageVisi();
            } else {
                // 出售管理则默认0
                globalContext.setProperty(name + phone + "switchjointFlag", switchFlag);
            }
        } else {
            ivSwitch.setVisibility(View.GONE);
        }
        // Both distribution rows are shown only when isuseisv is exactly 1; any other value hides
        // them.
        if(activity.isuseisv==1) {
            directDistributeLl.setVisibility(View.VISIBLE);
            jointDistributeLl.setVisibility(View.VISIBLE);
        }else{
            directDistributeLl.setVisibility(View.GONE);
            jointDistributeLl.setVisibility(View.GONE);
        }
        // Asked here whatever the type, while onRefresh and onHiddenChanged ask for it only when
        // type is 2.
        getJointCount();
        swiperefreshLayout.setColorSchemeColors(getResources().getColor(R.color.yellow1)
                , getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));//设置刷新控件loading颜色
        swiperefreshLayout.setOnRefreshListener(this);
        // getCount shows the progress dialog, so the first load is blocking while the consignment
        // count loads in the background.
        getCount();
        return view;
    }

    /**
     * One handler for every bound clickable view, dispatched on the view id. Most branches start a
     * list screen with a position or type extra that picks its opening tab. The request code
     * chosen for each screen decides which counts reload when it closes.
     */
    @OnClick({R.id.sellTotalOrdeRl, R.id.sell_total_goods_rl, R.id.sell_checked_rl, R.id.buyTotalOrderRl, R.id.buy_auction_rl
            , R.id.buy_undelivered_rl, R.id.buy_unpaid_rl, R.id.buy_unreceived_rl, R.id.sell_returned_tv_rl, R.id.sell_unreceived2_rl
            , R.id.sell_unsold_rl, R.id.sell_undelivered2_rl, R.id.sell_confirm_rl
            , R.id.sell_trading_rl, R.id.good_confirmed_rl, R.id.ivService, R.id.combineBuyLayout, R.id.combineSaleLayout
            , R.id.ivSwitch, R.id.llConfirm, R.id.llPick, R.id.llSale, R.id.llRemove, R.id.llUndelivered
            , R.id.llExtract, R.id.llFlashBuy, R.id.orderBuyRl, R.id.rlJointAll, R.id.llSaleJointReturn
            , R.id.rlJointAll2, R.id.bidRl, R.id.directMatchConfirmLl, R.id.jointMatchConfirmLl, R.id.inspectGoodLl
            , R.id.jointDistributeLl, R.id.ivScanGood,R.id.directDistributeLl})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ivScanGood:
                // With camera permission granted, the scanner opens with reason "scanGood2" for a
                // result. After a denial, with or without "don't ask again", camera and storage
                // permissions are requested again with code 444 on the activity, so that answer
                // goes to the activity and not to this fragment.
                PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent = new Intent(activity, MipcaActivity.class);
                        intent.putExtra("reason","scanGood2");
                        startActivityForResult(intent, REQUEST_SCAN_GOOD);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ActivityCompat.requestPermissions(OrdersFragment.this.activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 444);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ActivityCompat.requestPermissions(OrdersFragment.this.activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 444);
                    }
                });
                break;
            // Both distribution rows take the same path. An uncertified user or one without a
            // signed contract gets the sign dialog. A user whose contract needs renewal gets the
            // renew dialog. Only then is the ISV status fetched, and that decides the next screen.
            case R.id.jointDistributeLl://寄卖分销
            case R.id.directDistributeLl://直接分销
                if(activity.isUserCertificated()&&activity.isSignContract()) {
                    if(activity.isNeedReContract()) {
                        activity.showRenewContractDialog();
                    }else {
                        getIsvStatus();
                    }
                }else{
                    activity.showSignContractDialog();
                }
                break;
            case R.id.bidRl:
                //出价记录
                UIHelper.goOfferPriceRecordListActy(activity);
                break;
            case R.id.orderBuyRl:
                UIHelper.goAutoBidHomeActy(activity,0);
                break;
            // The position extras 0, 1 and 2 given to JointGoodsListActivity here, and 0–3 given
            // to JointShipperListActivity below, pick the tab each list opens on.
            case R.id.rlJointAll://寄卖物品
                startJointActicity(0);
                break;
            case R.id.rlJointAll2://订单管理
                goJointShipperListActy(0);
                break;
            case R.id.llSaleJointReturn://售后管理
                goJointSaleAfterServiceActy();
                break;
            case R.id.llSale://售出（寄卖）
                startJointActicity(1);
                break;
            case R.id.llRemove://下架
                startJointActicity(2);
                break;
            case R.id.llUndelivered://待发货
                goJointShipperListActy(2);
                break;
            case R.id.llPick://待分拣
                goJointShipperListActy(1);
                break;
            case R.id.llConfirm://待确认
                // Started with the consignment code so the waiting-confirmation badge reloads
                // after the user confirms items.
                startActivityForResult(new Intent(activity, JointWaitConfirmActivity.class),JOINT_GOODS_REQUEST_CODE);
                break;
            case R.id.llFlashBuy:
                //一起拍
                UIHelper.goFlashBuyActy(activity);
                break;
            case R.id.llExtract:
                goJointShipperListActy(3);
                break;
            case R.id.combineBuyLayout:
                UIHelper.goCombineBuyerActy(activity);
                break;
            case R.id.combineSaleLayout:
                // Only users whose stored info says isshop == 1 reach the store screen; a null
                // user info or any other value shows the explanatory dialog.
                UserInfo mUserInfo=globalContext.getmUserInfo();
                if (mUserInfo!=null&&mUserInfo.getIsshop()==1){
                    UIHelper.goMyStoreActy(activity);
                }else {
                    showStorePublishDialog(activity.getString(R.string.store_publish_and_order_hint), "知道了");
                }
                break;
            case R.id.ivService:
                //进入客服界面
                UIHelper.goOnlineServiceActy(activity);
                break;
            // Flips between "0" and "1", redrawing the same two states as setSaleManageVisi, then
            // saves the new value under the per-user key. An unexpected stored value leaves the
            // layout unchanged but is still written back.
            case R.id.ivSwitch://出售管理-寄卖的切换
                if ("0".equals(switchFlag)) {
                    switchFlag = "1";
                    ivSwitch.setImageResource(R.mipmap.order_button_pop_default);
                    llSold.setVisibility(View.GONE);
                    llSold2.setVisibility(View.GONE);
                    llJointSold.setVisibility(View.VISIBLE);
                    llJointSold2.setVisibility(View.VISIBLE);
                    tvTopName.setText("物品管理");
                    tvBottomName.setText("发货管理");
                } else if ("1".equals(switchFlag)) {
                    switchFlag = "0";
                    ivSwitch.setImageResource(R.mipmap.order_button_pop_highlight);
                    llSold.setVisibility(View.VISIBLE);
                    llSold2.setVisibility(View.VISIBLE);
                    llJointSold.setVisibility(View.GONE);
                    llJointSold2.setVisibility(View.GONE);
                    tvTopName.setText("订单管理");
                    tvBottomName.setText("物品管理");
                }
                String name = globalContext.getProperty("user_name");
                String phone = globalContext.getProperty("user_phone");
                globalContext.setProperty(name + phone + "switchjointFlag", switchFlag);
                break;
            // The position values 0, 1, 2 and 4 select tabs of SaleOrdersListActivity; they are
            // not contiguous here because no row in this fragment opens tab 3.
            case R.id.sellTotalOrdeRl:
                //销售总订单记录
                startOrderActicity(0);
                break;
            case R.id.sell_undelivered2_rl:
                //销售待发货订单记录
                startOrderActicity(1);
                break;
            case R.id.sell_unreceived2_rl:
                //销售待收货订单记录
                startOrderActicity(2);
                break;
            // WaitConfirmSaleActivity takes a type rather than a position: 1 for orders waiting
            // for confirmation, 2 for goods waiting for confirmation.
            case R.id.sell_confirm_rl:
                //销售待确认订单记录
                startWaitConfirmSaleActicity(1);
                break;
            case R.id.sell_trading_rl:
                //订单管理-交易成功
                startOrderActicity(4);
                break;
            case R.id.good_confirmed_rl:
                //待确认商品列表
                startWaitConfirmSaleActicity(2);
                break;
            // Goods list tabs used from this fragment are 0 (all), 1 (inspection, from
            // inspectGoodLl), 2 (inspected) and 8 (not on sale).
            case R.id.sell_total_goods_rl:
                //商品库总商品
                startGoodsActicity(0);
                break;
            case R.id.sell_checked_rl:
                //销售已检测商品记录
                startGoodsActicity(2);
                break;
            case R.id.sell_unsold_rl:
                //销售未上架商品记录
                startGoodsActicity(8);
                break;
            case R.id.sell_returned_tv_rl:
                //退转售管理
                UIHelper.goReturnManagerActy(activity,1);
                break;
            case R.id.buyTotalOrderRl:
                //购买总订单记录
                UIHelper.goBuyGoodsListActy(activity);
                break;
            // Buyer order tabs 1–3, each with an empty flag extra; all use the order request code
            // so buy counts reload on return.
            case R.id.buy_auction_rl:
                startBuyerOrdersListActicity(1,"");
                break;
            case R.id.buy_unpaid_rl:
                //购买待付款订单记录
                startBuyerOrdersListActicity(2,"");
                break;
            case R.id.buy_undelivered_rl:
                //购买待发货订单记录
                startBuyerOrdersListActicity(3,"");
                break;
            // Uses the consignment request code, so returning reloads the joint counts that carry
            // the buy refund total rather than the order counts.
            case R.id.buy_unreceived_rl:
                //购买售后订单记录
                goBuyAfterPostSaleActy();
                break;
            // Both match-confirmation rows open the same screen and are not started for a result,
            // so their badges refresh only on the next refresh or re-show.
            case R.id.directMatchConfirmLl:
            case R.id.jointMatchConfirmLl:
                UIHelper.goDirectMatchConfirActy(activity);
                break;
            case R.id.inspectGoodLl:
                startGoodsActicity(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sends an empty parameter map to the ISV status endpoint. Status 3 opens the distribution
     * screen only if isvcount, taken from the last getCount, is above 0; otherwise a toast says
     * there is nothing to distribute. Any other status shows the open-distribution dialog. A
     * response that parses to no bean is ignored without a message.
     */
    private void getIsvStatus() {

        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_ISV_STATUS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseString) {
                final IsvStatusInfo bean = (IsvStatusInfo) ProcessNetData.procesIsvStatusInfo(responseString).model;
                if(bean==null)
                    return;
                if(3==bean.status) {
                    if(isvcount>0){
                        UIHelper.goDirectDistributeActy(activity);
                    }else{
                        ToastUtil.showToastMessage(activity,"暂无可分销物品");
                    }
                }else{
                    showIsvDialog(bean);
                }
            }

            @Override
            public void doFailure(String error_msg) {
                ToastUtil.showToastMessage(activity, error_msg);
            }
        });
    }

    /**
     * Sure/cancel dialog that invites the user to open distribution. Status 0 sends them to the
     * application screen. Any other non-3 status opens the audit status screen with the bean, so
     * it can show the current review state.
     */
    private void showIsvDialog(final IsvStatusInfo bean) {
        final GumaDialogSureCancel dialog = new GumaDialogSureCancel(activity);
        dialog.setTvContent("您尚未开通分销，请去开通");
        dialog.setTvOk("去开通");
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(bean.status==0) {
                    UIHelper.goApplyIsvActy(activity);
                }else {
                    UIHelper.goIsvAuditStatusActy(activity,bean);
                }
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Consignment goods list, opened on the given tab; started with the consignment code so joint
     * counts reload on return.
     */
    private void startJointActicity(int position) {
        Intent intent = new Intent(activity, JointGoodsListActivity.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, JOINT_GOODS_REQUEST_CODE);
    }

    /**
     * Consignment shipping list on the given tab (0 all, 1 picking, 2 awaiting shipment, 3 the
     * llExtract row), also reloading joint counts on return.
     */
    public void goJointShipperListActy(int position) {
        Intent intent = new Intent(activity, JointShipperListActivity.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, JOINT_GOODS_REQUEST_CODE);
    }

    public void goJointSaleAfterServiceActy() {
        startActivityForResult(new Intent(activity,JointSaleAfterServiceActy.class),JOINT_GOODS_REQUEST_CODE);
    }


    /**
     * Buyer after-sale screen; the consignment code is used because its badge (tvBuyRefund) is
     * filled by getJointCount.
     */
    public void goBuyAfterPostSaleActy(){
        startActivityForResult(new Intent(activity,BuyAfterSaleActivity.class),JOINT_GOODS_REQUEST_CODE);
    }


    /**
     * Direct-sale order list; the order request code makes getCount run when it closes.
     */
    private void startOrderActicity(int position) {
        Intent intent = new Intent(activity, SaleOrdersListActivity.class);
        intent.putExtra("position",position);
        startActivityForResult(intent,OEDER_REQUEST_CODE);
    }

    /**
     * The flag extra is passed through unchanged; every caller in this fragment passes an empty
     * string.
     */
    private void startBuyerOrdersListActicity(int position,String flag) {
        Intent intent = new Intent(activity, BuyerOrdersListActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("flag",flag);
        startActivityForResult(intent,OEDER_REQUEST_CODE);
    }

    private void startGoodsActicity(int position) {
        Intent intent = new Intent(activity, GoodsOrderListActivity.class);
        intent.putExtra("position", position);
        startActivityForResult(intent,OEDER_REQUEST_CODE);
    }

    private void startWaitConfirmSaleActicity(int type){
        Intent intent=new Intent(activity,WaitConfirmSaleActivity.class);
        intent.putExtra("type",type);
        startActivityForResult(intent,OEDER_REQUEST_CODE);
    }

    /**
     * Draws the layouts for the current switchFlag without changing it; onCreateView uses it to
     * restore a saved choice. "0" shows direct-sale order and goods management; "1" shows
     * consignment goods and shipping management. Any other value leaves the views alone.
     */
    private void setSaleManageVisi() {
        //出售管理时设置标题中的切换显示隐藏
        //绘制切换按钮
        if ("0".equals(switchFlag)) {
            ivSwitch.setImageResource(R.mipmap.order_button_pop_highlight);
            llSold.setVisibility(View.VISIBLE);
            llSold2.setVisibility(View.VISIBLE);
            llJointSold.setVisibility(View.GONE);
            llJointSold2.setVisibility(View.GONE);
            tvTopName.setText("订单管理");
            tvBottomName.setText("物品管理");
        } else if ("1".equals(switchFlag)) {
            ivSwitch.setImageResource(R.mipmap.order_button_pop_default);
            llSold.setVisibility(View.GONE);
            llSold2.setVisibility(View.GONE);
            llJointSold.setVisibility(View.VISIBLE);
            llJointSold2.setVisibility(View.VISIBLE);
            tvTopName.setText("物品管理");
            tvBottomName.setText("发货管理");
        }
    }

    /**
     * Count of distributable goods from the last successful getCount. It stays 0 until then, so
     * tapping distribution before counts load gives the "nothing to distribute" toast even when
     * status is 3.
     */
    private int isvcount;

    /**
     * Shows the progress dialog, then asks for order counts with an empty parameter map. Success,
     * failure and the loading-hidden callback each dismiss the dialog and stop the refresh
     * spinner, so neither can stay visible after any outcome. Views are updated only when errcode
     * is 0; any other errcode leaves the old numbers in place without a message.
     */
    private void getCount() {
        pressDialogFragment=DialogUtil.showProgressDialog(activity,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_ORDER_COUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseString) {
                ResponseData<OrderCount> responseDataInfo = ProcessNetData.processOrderCount(activity, responseString);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                swiperefreshLayout.setRefreshing(false);
                if (responseDataInfo.getErrcode() == 0) {
                    orderCount = responseDataInfo.getDatainfo();
                    setViewCount();
                }
            }

            @Override
            public void doFailure(String error_msg) {
                ToastUtil.showToastMessage(activity, error_msg);
                swiperefreshLayout.setRefreshing(false);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                swiperefreshLayout.setRefreshing(false);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Copies each count group into its badges. Each group is checked for null on its own, so a
     * missing group leaves its badges showing the previous values. The buy badges take the pay,
     * send and receipt numbers in that order, matching the views as laid out. For example,
     * isvcount 5 writes "5" into both distribution badges and lets status-3 users into
     * distribution.
     */
    private void setViewCount() {
        if (orderCount == null)
            return;
        OrderCount.BuynumbersBean buynumbers = orderCount.getBuynumbers();
        if (buynumbers != null) {
            nAuctionTv.setText(String.valueOf(buynumbers.getWaitpaynumber()));
            nUnpaidTv.setText(String.valueOf(buynumbers.getWaitsendnumber()));
            nUndeliveredTv.setText(String.valueOf(buynumbers.getWaitreceiptnumber()));
        }
        OrderCount.OrdernumbersBean ordernumbers = orderCount.getOrdernumbers();
        if (ordernumbers != null) {
            nUndelivered2Tv.setText(String.valueOf(ordernumbers.getWaitsendnumber()));
            nUnreceived2Tv.setText(String.valueOf(ordernumbers.getWaitreceiptnumber()));
            nConfirmTv.setText(String.valueOf(ordernumbers.getWaitconfirmnumber()));
            nTradingTv.setText(String.valueOf(ordernumbers.getIntransactionnumber()));
        }
        OrderCount.GoodsnumberBean goodsnumber = orderCount.getGoodsnumber();
        if (goodsnumber != null) {
            nConfirmed2Tv.setText(String.valueOf(goodsnumber.getWaitconfirmnumber()));
            nCheckedTv.setText(String.valueOf(goodsnumber.getInspectednumber()));
            nReturnedTv.setText(String.valueOf(goodsnumber.getReturnnumber()));
            nUnsoldTv.setText(String.valueOf(goodsnumber.getNosalenumber()));
            tvInspectGoodNum.setText(String.valueOf(goodsnumber.getInspectiondnumber()));
            tvDirctMatchNum.setText(String.valueOf(goodsnumber.getMatchupnumber()));
            isvcount=goodsnumber.getIsvcount();
            tvDirectDistributeNum.setText(String.valueOf(isvcount));
            tvJointDistributeNum.setText(String.valueOf(isvcount));
        }
    }

    /**
     * Asks for consignment counts with an empty parameter map and fills the goods, shipping and
     * return badges. It shows no progress dialog, so its callbacks stop only the refresh spinner.
     * Each of the three groups is checked for null separately, and a non-zero errcode changes
     * nothing.
     */
    private void getJointCount() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_JOINT_ORDER_COUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseString) {
                ResponseData<JointGoodsCountBean> responseDataInfo = ProcessNetData.processJointGoodsCount(activity, responseString);
                swiperefreshLayout.setRefreshing(false);
                if (responseDataInfo.getErrcode() == 0) {
                    JointGoodsCountBean datainfo = responseDataInfo.getDatainfo();
                    if(datainfo!=null){
                        JointGoodsCountBean.GoodsnumberBean goodsnumber = datainfo.getGoodsnumber();
                        if(goodsnumber!=null){
                            tvSaleNum.setText(String.valueOf(goodsnumber.getSalenumber()));
                            tvRemoveNum.setText(String.valueOf(goodsnumber.getObtainednumber()));
                            tvConfirmNum.setText(String.valueOf(goodsnumber.getWaitconfirmnumber()));
                            tvJointMatchConfirmNum.setText(String.valueOf(goodsnumber.getMatchupnumber()));
                        }
                        JointGoodsCountBean.ShipnumberBean shipnumber = datainfo.getShipnumber();
                        if(shipnumber!=null){
                            tvPickNum.setText(String.valueOf(shipnumber.getWaitpicknumber()));
                            tvUndelivered.setText(String.valueOf(shipnumber.getWaitsendnumber()));
                            tvExtractNum.setText(String.valueOf(shipnumber.getWaitpickupnumber()));
                        }
                        JointGoodsCountBean.ReturnnumberBean returnnumber = datainfo.getReturnnumber();
                        if(returnnumber!=null){
                            tvReturn.setText(String.valueOf(returnnumber.getSalereturnnumber()));
                            // The buyer badge combines both kinds of after-sale request: 2 refunds
                            // and 3 returns show "5".
                            int buyrefundnumber=returnnumber.getBuyrefundnumber();
                            int buyreturnnumber=returnnumber.getBuyreturnnumber();
                            int numAll=buyrefundnumber+buyreturnnumber;
                            tvBuyRefund.setText(String.valueOf(numAll));
                        }
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                ToastUtil.showToastMessage(activity, error_msg);
                swiperefreshLayout.setRefreshing(false);
            }

            @Override
            public void hideLoadingDialog() {
                swiperefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Pull-to-refresh reloads order counts always and consignment counts only for type 2 users.
     * Whichever request finishes first stops the spinner.
     */
    @Override
    public void onRefresh() {
        getCount();
        if(activity.type==2) getJointCount();
    }

    /**
     * Fragments switched with show/hide are not recreated, so reloading when it becomes visible
     * again keeps the badges current after changes made on other tabs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getCount();
            if(activity.type==2) getJointCount();
        }
    }

    /**
     * Routes results by request code. A scan counts only with RESULT_OK and a non-empty "result"
     * extra, which opens the goods list searched by that text. Order and consignment codes reload
     * their counts whatever the result code, so pressing back still refreshes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_SCAN_GOOD){
            if(resultCode== Activity.RESULT_OK){
                Bundle bundle = data.getExtras();
                if(bundle!=null){
                    String result=bundle.getString("result");
                    if(!StringUtils.isNullOrEmpty(result)) UIHelper.goGoodListActy(activity, result,"1",false);
                }
            }
        }else if(requestCode==OEDER_REQUEST_CODE){
            getCount();
        }else if(requestCode==JOINT_GOODS_REQUEST_CODE){
            getJointCount();
        }
    }
    /**
     * One-button dialog with left-aligned text; its button only dismisses it.
     */
    private void showStorePublishDialog(String text, String buttonText) {
        GumaDialogSure dialog = new GumaDialogSure(activity);
        TextView tvContent = dialog.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(text);
        dialog.getTvOk().setText(buttonText);
        dialog.show();
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Unbinding drops the bound view references; calls after this point must not touch the
     * ButterKnife fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
