/*
 * Shows a dashboard of order and goods counts for buying and for several selling modes, and routes
 * each tapped count to its list screen. getOrdersCount fetches every count in one request. It runs
 * on view creation, on pull-to-refresh, when the fragment is shown again, and when a screen
 * launched with OEDER_REQUEST_CODE returns; setViewCount then writes the counts into labels
 * through two styling helpers. For users whose activity.type is 2, ivSwitch cycles switchFlag
 * through "0", "1" and "2", stores it under a key built from user name and phone, and
 * setSaleManageVisi swaps the visible menu layout to match. The scan icon checks camera
 * permission, launches the scanner, and onActivityResult opens a goods list for the scanned id.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.IsvStatusInfo;
import sales.guma.yx.goomasales.bean.OrderCount;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.PermissionSubHintDialog;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.makematch.SetMakeMatchActy;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.ui.order.WaitConfirmSaleActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.BuyerOrdersListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointGoodsListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointWaitConfirmActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleAfterServiceActy;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointShipperListActivity;
import sales.guma.yx.goomasales.ui.order.microPop.MicroPopGoodsListActy;
import sales.guma.yx.goomasales.ui.order.microPop.MicroPopShipperListActy;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.GoodsOrderListActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrdersListActivity;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**代销订单合并列表*/
public class OrdersFragment2 extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Title bar that StatusBarUtil makes transparent under the status bar on API 23 and above.
     */
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.total_goods_iv)
    ImageView totalGoodsIv;
    @BindView(R.id.total_order_iv2)
    ImageView totalOrderIv2;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are valid only between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.myPricePic)
    ImageView myPricePic;
    @BindView(R.id.myPriceText)
    TextView myPriceText;
    @BindView(R.id.myOrdersPic)
    ImageView myOrdersPic;
    @BindView(R.id.myOrdersText)
    TextView myOrdersText;
    /**
     * Hidden together with saleLayout when the logged-in phone equals the demo account string.
     */
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.tv_auction)
    TextView tvAuction;
    @BindView(R.id.tv_unpaid)
    TextView tvUnpaid;
    @BindView(R.id.tv_undelivered2)
    TextView tvUndelivered2;
    @BindView(R.id.tv_unreceived2)
    TextView tvUnreceived2;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;
    @BindView(R.id.tv_total_goods)
    TextView tvTotalGoods;
    @BindView(R.id.tv_total_order)
    TextView tvTotalOrder;
    @BindView(R.id.tv_checked)
    TextView tvChecked;
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.ll_bought)
    LinearLayout llBought;
    @BindView(R.id.tv_bought)
    TextView tvBought;


    /**
     * Menu shown when switchFlag is "0"; setSaleManageVisi toggles it against
     * includePopMenuLayout.
     */
    @BindView(R.id.includeDirectMenuLayout)
    LinearLayout includeDirectMenuLayout;
    @BindView(R.id.tvDirctMatchNum)
    TextView tvDirctMatchNum;
    @BindView(R.id.tvDirctMatchHint)
    TextView tvDirctMatchHint;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.tvSelfReturnNum1)
    TextView tvSelfReturnNum1;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.tv_confirmed)
    TextView tvConfirmed;
    @BindView(R.id.tvSaleNum)
    TextView tvSaleNum;
    @BindView(R.id.tvSaleNumHint)
    TextView tvSaleNumHint;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.textView30)
    TextView textView30;
    @BindView(R.id.tv_returned)
    TextView tvReturned;
    @BindView(R.id.saleLayout)
    LinearLayout saleLayout;
    @BindView(R.id.tv_trading)
    TextView tvTrading;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.buy_unpaid_rl)
    LinearLayout buyUnpaidRl;
    @BindView(R.id.buy_undelivered_rl)
    LinearLayout buyUndeliveredRl;
    @BindView(R.id.buy_unreceived_rl)
    RelativeLayout buyUnreceivedRl;
    @BindView(R.id.total_order_iv)
    ImageView totalOrderIv;
    @BindView(R.id.buyTotalOrderRl)
    RelativeLayout buyTotalOrderRl;
    @BindView(R.id.buy_auction_rl)
    LinearLayout buyAuctionRl;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivScanGood)
    ImageView ivScanGood;
    @BindView(R.id.tvUndelivered)
    TextView tvUndelivered;

    @BindView(R.id.n_auction_tv)
    TextView nAuctionTv;
    @BindView(R.id.n_unpaid_tv)
    TextView nUnpaidTv;
    @BindView(R.id.n_undelivered2_tv)
    TextView nUndelivered2Tv;
    @BindView(R.id.n_unreceived2_tv)
    TextView nUnreceived2Tv;
    @BindView(R.id.n_trading_tv)
    TextView nTradingTv;
    @BindView(R.id.n_checked_tv)
    TextView nCheckedTv;
    @BindView(R.id.n_undelivered_tv)
    TextView nUndeliveredTv;
    @BindView(R.id.n_confirm_tv)
    TextView nConfirmTv;
    @BindView(R.id.n_returned_tv)
    TextView nReturnedTv;
    @BindView(R.id.tvBuyRefund)
    TextView tvBuyRefund;


    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tvPickNum)
    TextView tvPickNum;
    @BindView(R.id.tvPickNumHint)
    TextView tvPickNumHint;
    @BindView(R.id.tvUndeliveredHint)
    TextView tvUndeliveredHint;
    @BindView(R.id.tvExtractNum)
    TextView tvExtractNum;
    @BindView(R.id.tvExtractNumHint)
    TextView tvExtractNumHint;
    @BindView(R.id.tvSetMatch)
    TextView tvSetMatch;
    @BindView(R.id.tvRemoveNum)
    TextView tvRemoveNum;
    @BindView(R.id.tvRemoveNumHint)
    TextView tvRemoveNumHint;
    @BindView(R.id.tvJointWaitSettle)
    TextView tvJointWaitSettle;
    @BindView(R.id.tvJointWaitSettleHint)
    TextView tvJointWaitSettleHint;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.ivJointAll)
    ImageView ivJointAll;
    @BindView(R.id.ivJointAll2)
    ImageView ivJointAll2;
    @BindView(R.id.tvConfirmNum)
    TextView tvConfirmNum;
    @BindView(R.id.tvConfirmNumHint)
    TextView tvConfirmNumHint;
    @BindView(R.id.tvJointMatchConfirmNum)
    TextView tvJointMatchConfirmNum;
    @BindView(R.id.tvJointMatchConfirmNumHint)
    TextView tvJointMatchConfirmNumHint;
    @BindView(R.id.textView1)
    TextView textView1;

    /**
     * Menu shown only when switchFlag is "1"; with "2" both this and includeDirectMenuLayout are
     * hidden.
     */
    @BindView(R.id.includePopMenuLayout)
    LinearLayout includePopMenuLayout;
    /**
     * Visible only for activity.type 2; its image reflects both switchFlag and showMicPop.
     */
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;

    /**
     * Starts at "0" and is replaced by the stored value in onCreateView when one exists; the click
     * handler only ever moves it among "0", "1" and "2".
     */
    private String switchFlag = "0";//0代销、1-POP寄售、2-微信代售


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.fragment_orders2, container, false);
        // Must run before any bound field is touched below, or those fields are still null.
        unbinder = ButterKnife.bind(this, contentView);
        // The cast requires a MainActivity host; the fragment reads type, userInfo, addBuried and
        // requestUploadApp from it.
        activity = (MainActivity) getActivity();

        // API 23 and above gets a transparent title area with light status bar icons; older
        // versions only get a transparent status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTransparentForImageViewInFragment(activity, rlTitle);
            StatusBarUtil.setLightMode(activity);
        } else {//4.4
            StatusBarUtil.setColor(activity, getResources().getColor(R.color.transparent));
        }

        // The same phone value is concatenated into the per-account switch key a few lines below.
        String phone = AppContext.getInstance().getProperty("user_phone");
        String demoAccount1 = getResources().getString(R.string.demo_account1);//演示账号
        // Calling equals on the resource string means a null phone simply counts as a non-demo
        // account and both layouts stay visible.
        if (demoAccount1.equals(phone)) {
            topLayout.setVisibility(View.GONE);
            saleLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            saleLayout.setVisibility(View.VISIBLE);
        }
        //1-代销版、2-POP版
        activity.type = Integer.parseInt(globalContext.getProperty("isUserJoint"));
        // The parseInt just above throws NumberFormatException if the stored isUserJoint text is
        // not a number, so that property must be set before this view is created.
        if (activity.type == 2) {//POP
            ivSwitch.setVisibility(View.VISIBLE);
            if (activity.userInfo != null) {
                // Without userInfo, showMicPop keeps its field default of false, so the switch
                // cycle then goes 0 to 1 instead of 0 to 2.
                showMicPop = 2 == activity.userInfo.getPopusertype();

            }
            //每账户每机器上次选择的版本
            String name = globalContext.getProperty("user_name");
            // Key is name, phone and a fixed suffix concatenated, e.g. name "a" and phone "138"
            // give "a138switchjointFlag", so each account keeps its own last choice.
            String storedSwitchFlag = globalContext.getProperty(name + phone + "switchjointFlag");
            // A stored flag both restores the field and reapplies the matching menu visibility and
            // switch icon.
            if (!StringUtils.isNullOrEmpty(storedSwitchFlag)) {//保存在本地已切换
                switchFlag = storedSwitchFlag;
                setSaleManageVisi(storedSwitchFlag);
            } else {
                // With no stored flag the icon is chosen exactly as setSaleManageVisi does for
                // "0", and "0" is then stored as the default.
                if (showMicPop) {
                    ivSwitch.setImageResource(R.mipmap.order_button_micpop_default);
                } else {
                    ivSwitch.setImageResource(R.mipmap.order_button_pop_highlight);
                }
                //默认代销版
                globalContext.setProperty(name + phone + "switchjointFlag", switchFlag);
            }
        } else {
            // Non-POP users never see the switch, so switchFlag stays "0" for them.
            ivSwitch.setVisibility(View.GONE);
        }

        swiperefreshLayout.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // This fragment implements OnRefreshListener, so pulling down calls onRefresh.
        swiperefreshLayout.setOnRefreshListener(this);
        // First load of the counts; the progress dialog opened inside covers the initial blank
        // numbers.
        getOrdersCount();

        return contentView;
    }


    /**
     * Only this code and REQUEST_SCAN_GOOD are handled in onActivityResult; a return from a screen
     * launched with any other code triggers no refresh.
     */
    private static final int OEDER_REQUEST_CODE = 1;
    private static final int JOINT_GOODS_REQUEST_CODE = 2;
    private static final int MICRO_GOODS_REQUEST_CODE = 3;//微信代售商品列表
    private static final int MICRO_SHIPPER_REQUEST_CODE = 4;//微信代售货运清单列表
    private static final int REQUEST_SCAN_GOOD = 10;
    /**
     * Host activity cached in onCreateView and used as the Context for every intent, dialog and
     * request.
     */
    private MainActivity activity;

    /**
     * ButterKnife attaches click to each id listed here, so every id must exist in
     * fragment_orders2 unless declared optional.
     */
    @OnClick({R.id.bidRl, R.id.buyTotalOrderRl, R.id.buy_auction_rl, R.id.buy_undelivered_rl, R.id.buy_unpaid_rl, R.id.buy_unreceived_rl,
            R.id.ivJointAll, R.id.textView5, R.id.ivJointAll2, R.id.textView7, R.id.ivScanGood, R.id.ivService,
            R.id.n_checked_tv, R.id.tv_checked, R.id.n_confirm_tv, R.id.tv_confirmed, R.id.n_returned_tv, R.id.tv_returned, R.id.n_trading_tv, R.id.tv_trading,
            R.id.n_undelivered2_tv, R.id.tv_undelivered2, R.id.n_unreceived2_tv, R.id.tv_unreceived2,
            R.id.textView2, R.id.textView1, R.id.tvRemoveNum, R.id.tvRemoveNumHint, R.id.tvJointWaitSettle, R.id.tvJointWaitSettleHint, R.id.tvSaleNumHint,
            R.id.tvSaleNum, R.id.tvReturn, R.id.textView3, R.id.textView24, R.id.total_order_iv2, R.id.total_goods_iv,
            R.id.tv_total_goods, R.id.textView30, R.id.textView27, R.id.textView14, R.id.textView13, R.id.tvSelfReturnNum1, R.id.textView16,
            R.id.tvConfirmNum, R.id.tvConfirmNumHint, R.id.tvJointMatchConfirmNum, R.id.tvJointMatchConfirmNumHint,
            R.id.tvPickNum, R.id.tvPickNumHint, R.id.tvUndelivered, R.id.tvUndeliveredHint, R.id.tvExtractNum, R.id.tvExtractNumHint, R.id.tvSetMatch,
            R.id.ivSwitch,
            R.id.tvDirctMatchNum, R.id.tvDirctMatchHint,
            R.id.llFlashBuy
    })
    public void click(View view) {
        // Most cases pair a count view with its hint view so that tapping either one opens the
        // same screen.
        switch (view.getId()) {
            case R.id.buyTotalOrderRl:
                UIHelper.goBuyGoodsListActy(activity);

                break;
            case R.id.buy_auction_rl:
                // The three buyer entries differ only by the position extra, 1, 2 or 3, and all
                // send an empty flag.
                startBuyerOrdersListActicity(1, "");
                break;
            case R.id.buy_unpaid_rl:
                startBuyerOrdersListActicity(2, "");
                break;
            case R.id.buy_undelivered_rl:
                startBuyerOrdersListActicity(3, "");

                break;
            case R.id.buy_unreceived_rl://售后
                goBuyAfterPostSaleActy();
                break;
            case R.id.ivService:
                UIHelper.goOnlineServiceActy(activity);
                break;
            case R.id.ivScanGood:
                // The system permission result comes first; the page-level consent stored in
                // PermissionsManager is a second gate checked only after the system grant.
                PermissionUtils.checkMorePermissions(activity, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        // If the per-page consent for "OrdersFragment" is not recorded yet, an
                        // explanation dialog is shown and the scanner opens only after the user
                        // agrees.
                        if (PermissionsManager.getInstance().getCameraPermissionInPage("OrdersFragment")) {//请求的是扫码权限
                            goScanCodeActy();
                        } else {
                            PermissionSubHintDialog dialog = new PermissionSubHintDialog(activity);
                            dialog.setTvHintText("申请获取相机权限");
                            dialog.setTvHint2Text(getResources().getString(R.string.permissionHint22));
                            dialog.show();
                            dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                                @Override
                                public void agreeOpenPermission() {
                                    // Agreeing opens the scanner and records consent for this
                                    // page, so later taps skip the dialog.
                                    goScanCodeActy();
                                    PermissionsManager.getInstance().modifyCameraPermission("OrdersFragment", true);
                                }
                            });
                        }

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(getActivity(), 444, permission);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(getActivity(), 444, permission);
                    }
                });
                break;
            case R.id.bidRl:
                UIHelper.goOfferPriceRecordListActy(activity);
                break;
            // Position 0 of the shipper list; the other shipper entries below use positions 1, 2
            // and 3.
            case R.id.ivJointAll://全部
            case R.id.textView5:
                goJointShipperListActy(0);
                break;
            case R.id.ivJointAll2:
            case R.id.textView7:
                startJointActicity(0, false);
                break;
            case R.id.n_trading_tv:
            case R.id.tv_trading:
                startOrderActicity(4);
                break;
            case R.id.n_checked_tv:
            case R.id.tv_checked:
                startGoodsActicity(2, false);
                break;
            case R.id.n_confirm_tv:
            case R.id.tv_confirmed:
                startWaitConfirmSaleActicity(2);
                break;
            case R.id.n_returned_tv:
            case R.id.tv_returned:
                UIHelper.goReturnManagerActy(activity, 1);
                break;
            case R.id.n_undelivered2_tv:
            case R.id.tv_undelivered2:
                startOrderActicity(1);
                break;
            case R.id.n_unreceived2_tv:
            case R.id.tv_unreceived2:
                startOrderActicity(2);
                break;
            case R.id.textView2:
            // Same tab as tvSaleNum (position 1) but with selectFixedPrice true, so the two
            // entries open the list with different filters.
            case R.id.textView1://POP寄售 待回寄：原常规寄售
                startJointActicity(1, true);
                break;
            case R.id.tvRemoveNum:
            case R.id.tvRemoveNumHint://预处理商品数
                startJointActicity(2, false);
                break;
            case R.id.tvJointWaitSettle:
            case R.id.tvJointWaitSettleHint://已结算
                startJointActicity(4, false);
                break;
            case R.id.textView3://POP寄售 退货
            case R.id.tvReturn:
                goJointSaleAfterServiceActy();
                break;
            case R.id.tvPickNum:
            case R.id.tvPickNumHint://待提货
                goJointShipperListActy(1);
                break;
            case R.id.tvUndelivered:
            case R.id.tvUndeliveredHint://待发货
                goJointShipperListActy(2);
                break;
            case R.id.tvExtractNum:
            case R.id.tvExtractNumHint://已提货
                goJointShipperListActy(3);
                break;
            case R.id.tvSetMatch:
                UIHelper.goActy(activity, SetMakeMatchActy.class);
                break;
            case R.id.textView30:
            case R.id.textView27://厂商寄售 待售
                // textView27/textView30 and textView13/textView14 open the same goods tab 4,
                // differing only in selectFixedPrice.
                startGoodsActicity(4, false);
                break;
            case R.id.textView14:
            case R.id.textView13://厂商寄售 一口价
                startGoodsActicity(4, true);

                break;
            case R.id.tvDirctMatchNum:
            case R.id.tvDirctMatchHint://代拍 撮合待确认
                UIHelper.goDirectMatchConfirActy(activity);
                // Records a tracking event through the host activity after starting the
                // match-confirm screen.
                activity.addBuried("PXP-1740,点击【代拍】的【撮合待确认】", null);
                break;
            case R.id.tvSelfReturnNum1:
            case R.id.textView16://厂商寄售 退货
                UIHelper.goSelfSaleAfterServiceActy(activity);
                break;
            case R.id.tvSaleNum://POP寄售 待上架
            case R.id.tvSaleNumHint:
                startJointActicity(1, false);
                break;
            case R.id.textView24:
            case R.id.total_order_iv2://我的售成订单

                startOrderActicity(0);
                break;
            case R.id.total_goods_iv://我的在售商品,我的储藏室
            case R.id.tv_total_goods:
                startGoodsActicity(0, false);

                break;

            case R.id.tvConfirmNum://POP寄售待确认
            case R.id.tvConfirmNumHint:
                // Uses JOINT_GOODS_REQUEST_CODE, so returning from this screen does not reload the
                // counts.
                startActivityForResult(new Intent(activity, JointWaitConfirmActivity.class), JOINT_GOODS_REQUEST_CODE);
                break;
            case R.id.tvJointMatchConfirmNum:
            case R.id.tvJointMatchConfirmNumHint://POP寄售事务匹配待确认
                UIHelper.goDirectMatchConfirActy(activity);
                activity.addBuried("PXP-1740,点击【POP】的【撮合待确认】", null);
                break;
            case R.id.ivSwitch:
                // Cycle: "0" goes to "2" when showMicPop is true and to "1" otherwise; "1" and "2"
                // both return to "0". Any other value is left unchanged.
                if ("0".equals(switchFlag)) {
                    if (showMicPop) {
                        switchFlag = "2";
                    } else {
                        switchFlag = "1";
                    }
                } else if ("1".equals(switchFlag)) {
                    switchFlag = "0";
                } else if ("2".equals(switchFlag)) {
                    switchFlag = "0";
                }

                // Applies the new state to the menus before persisting it.
                setSaleManageVisi(switchFlag);
                String name = globalContext.getProperty("user_name");
                String phone = globalContext.getProperty("user_phone");
                // Rebuilds the key from the stored user_phone so it matches the key read back in
                // onCreateView.
                globalContext.setProperty(name + phone + "switchjointFlag", switchFlag);
                break;
            case R.id.llFlashBuy://快速批量购买
                UIHelper.goFlashBuyActy(activity);
                break;
        }
    }


    /**
     * 获取当前用户的分销开通状态
     */
    private void getIsvStatus() {
        // A fresh empty map means this request sends no parameters.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_ISV_STATUS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<IsvStatusInfo> responseData = ProcessNetData.procesIsvStatusInfo(resultStr);
                IsvStatusInfo bean = responseData.model;
                // A response without a model ends silently, with no toast or dialog.
                if (bean == null) {
                    return;
                }
                // Status 3 opens distribution only if isvcount is positive; with zero or less a
                // toast is shown instead.
                if (3 == bean.status) {//审核通过
                    if (isvcount > 0) {
                        UIHelper.goDirectDistributeActy(activity);
                    } else {
                        ToastUtil.showToastMessage(activity, "暂无可分销物品");
                    }
                } else {
                    // Every other status, including 0, shows the prompt dialog.
                    showIsvDialog(bean);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
            }
        });
    }

    /**
     * 未开通分销的提示
     *
     * @param bean
     */
    private void showIsvDialog(IsvStatusInfo bean) {

        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(activity);
        dialogSureCancel.setTvContent("您尚未开通分销，请去开通");
        dialogSureCancel.setTvOk("去开通");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Status 0 opens the application screen; any other non-3 status opens the audit
                // status screen with the bean.
                if (bean.status == 0) {
                    UIHelper.goApplyIsvActy(activity);
                } else {
                    UIHelper.goIsvAuditStatusActy(activity, bean);
                }

            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Opens the joint goods list on the tab given by position; selectFixedPrice is passed through
     * as an extra.
     */
    private void startJointActicity(int position, boolean selectFixedPrice) {
        Intent intent = new Intent(activity, JointGoodsListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("selectFixedPrice", selectFixedPrice);
        startActivityForResult(intent, JOINT_GOODS_REQUEST_CODE);
    }

    /**
     * Opens the shipper list on tab position; its result code is not handled in onActivityResult.
     */
    public void goJointShipperListActy(int position) {
        Intent intent = new Intent(activity, JointShipperListActivity.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, JOINT_GOODS_REQUEST_CODE);
    }

    public void goJointSaleAfterServiceActy() {
        Intent intent = new Intent(activity, JointSaleAfterServiceActy.class);
        startActivityForResult(intent, JOINT_GOODS_REQUEST_CODE);
    }

    public void goBuyAfterPostSaleActy() {
        Intent intent = new Intent(activity, BuyAfterSaleActivity.class);
        startActivityForResult(intent, JOINT_GOODS_REQUEST_CODE);
    }

    /**
     * Uses OEDER_REQUEST_CODE, so returning from the sales orders list reloads the counts.
     */
    private void startOrderActicity(int position) {
        Intent intent = new Intent(activity, SaleOrdersListActivity.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, OEDER_REQUEST_CODE);
    }

    private void startBuyerOrdersListActicity(int position, String flag) {
        Intent intent = new Intent(activity, BuyerOrdersListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("flag", flag);
        startActivityForResult(intent, OEDER_REQUEST_CODE);
    }

    /**
     * Opens the goods list on tab position and also returns with OEDER_REQUEST_CODE, triggering a
     * count reload.
     */
    private void startGoodsActicity(int position, boolean selectFixedPrice) {
        Intent intent = new Intent(activity, GoodsOrderListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("selectFixedPrice", selectFixedPrice);
        startActivityForResult(intent, OEDER_REQUEST_CODE);
    }

    /**
     * 代拍
     *
     * @param type
     */
    private void startWaitConfirmSaleActicity(int type) {
        // The type extra selects the variant; the only call in this class passes 2.
        Intent intent = new Intent(activity, WaitConfirmSaleActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, OEDER_REQUEST_CODE);
    }

    private boolean isSwitchJoint;
    private boolean isSwitchMicPop;
    /**
     * True only when userInfo reports popusertype 2; decides whether the switch cycles to "2" or
     * "1" and which icon "0" shows.
     */
    private boolean showMicPop;
    /**
     * Must be positive for getIsvStatus to open distribution once status is 3.
     */
    private int isvcount;


    /**
     * Maps the flag to an icon and to at most one visible menu; a value outside "0" to "2" changes
     * nothing.
     */
    private void setSaleManageVisi(String flag) {
        if ("0".equals(flag)) {//代销
            if (showMicPop) {
                ivSwitch.setImageResource(R.mipmap.order_button_micpop_default);
            } else {
                ivSwitch.setImageResource(R.mipmap.order_button_pop_highlight);
            }
            includeDirectMenuLayout.setVisibility(View.VISIBLE);
            includePopMenuLayout.setVisibility(View.GONE);

        } else if ("1".equals(flag)) {//POP
            ivSwitch.setImageResource(R.mipmap.order_button_pop_default);
            includePopMenuLayout.setVisibility(View.VISIBLE);
            includeDirectMenuLayout.setVisibility(View.GONE);

        } else if ("2".equals(flag)) {//寄卖
            // Mode "2" hides both menus and changes only the switch icon.
            ivSwitch.setImageResource(R.mipmap.order_button_micpop_highlight);
            includeDirectMenuLayout.setVisibility(View.GONE);
            includePopMenuLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Latest successful response; setViewCount reads from it, and it is replaced only when errcode
     * is 0.
     */
    private OrderCount orderCount;

    private void getOrdersCount() {
        // The helper receives the current dialog and returns the one to keep, so the field is
        // reassigned on every call.
        pressDialogFragment=DialogUtil.showProgressDialog(activity,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_ORDERS_COUNT2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                LogUtils.e("resultStr: " + resultStr);
                // Progress dialog and refresh spinner are cleared before errcode is checked, so
                // they stop even when the server reports an error.
                ResponseData<OrderCount> responseData = ProcessNetData.disposeResponseBean(OrderCount.class, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                swiperefreshLayout.setRefreshing(false);
                // On a nonzero errcode the labels keep their previous numbers and no message is
                // shown.
                if (responseData.getErrcode() == 0) {
                    orderCount = responseData.model;
                    setViewCount();
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                swiperefreshLayout.setRefreshing(false);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            // A third path that also clears both indicators, so the spinner stops however the
            // request ends.
            @Override
            public void hideLoadingDialog() {
                swiperefreshLayout.setRefreshing(false);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void setViewCount() {
        // Nothing is drawn until a successful response has set orderCount.
        if (orderCount == null) return;
        OrderCount.BuyordernumberBean buynumbersBean = orderCount.getBuyordernumber();//买卖订单数
        // Each group is checked for null on its own; a missing group leaves only its own labels
        // unchanged.
        if (buynumbersBean != null) {
            nAuctionTv.setText(String.valueOf(buynumbersBean.waitpay));
            nUnpaidTv.setText(String.valueOf(buynumbersBean.waitsend));
            nUndeliveredTv.setText(String.valueOf(buynumbersBean.waitreceipt));
            tvBuyRefund.setText(String.valueOf(buynumbersBean.returnorder));
        }

        /**
         * 厂商寄售-代拍
         */
        OrderCount.SaleordertransnumberBean saleOrderTransNumBean = orderCount.getSaleordertransnumber();
        // These counts use the highlighting style: red when positive.
        if (saleOrderTransNumBean != null) {
            //待确认
            setSellOrderTvStyle(nConfirmTv, tvConfirmed, saleOrderTransNumBean.waitaffirm);
            setSellOrderTvStyle(tvDirctMatchNum, tvDirctMatchHint, saleOrderTransNumBean.matchup);//撮合待确认
            setSellOrderTvStyle(textView13, textView14, saleOrderTransNumBean.onebite);//竞拍预定

            setSellOrderTvStyle(tvSelfReturnNum1, textView16, saleOrderTransNumBean.returnorder);//退货
        }
        //我的售出
        OrderCount.SaleordernumberBean saleOrderNumBean = orderCount.getSaleordernumber();
        // These counts always use the plain dark colour, whatever the value.
        if (saleOrderNumBean != null) {
            setSellOrderTvStyleNormal(nUndelivered2Tv, tvUndelivered2, saleOrderNumBean.waitsend);//待发货
            setSellOrderTvStyleNormal(nUnreceived2Tv, tvUnreceived2, saleOrderNumBean.waitreceipt);//待收货
            setSellOrderTvStyleNormal(nTradingTv, tvTrading, saleOrderNumBean.waittrans);//交易完成

        }
        //我的售成商品
        OrderCount.SalegoodsnumberBean saleGoodsNumBean = orderCount.getSalegoodsnumber();
        if (saleGoodsNumBean != null) {
            setSellOrderTvStyleNormal(nCheckedTv, tvChecked, saleGoodsNumBean.checked);//上架中
            setSellOrderTvStyleNormal(textView27, textView30, saleGoodsNumBean.waittrans);//待售
            setSellOrderTvStyleNormal(nReturnedTv, tvReturned, saleGoodsNumBean.waitreturn);//待处理退货
        }

        //POP寄售-代拍
        OrderCount.PopsaleordertransnumberBean popSaleOrderTransNumBean = orderCount.getPopsaleordertransnumber();
        // POP groups are filled even while their menu is hidden, so switching modes shows current
        // numbers without a new request.
        if (popSaleOrderTransNumBean != null) {
            setSellOrderTvStyle(tvConfirmNum, tvConfirmNumHint, popSaleOrderTransNumBean.waitaffirm);//待确认
            setSellOrderTvStyle(tvJointMatchConfirmNum, tvJointMatchConfirmNumHint, popSaleOrderTransNumBean.matchup);//代拍-撮合待确认
            setSellOrderTvStyle(textView1, textView2, popSaleOrderTransNumBean.onebite);//寄售-待寄回 原来的常规寄卖
            setSellOrderTvStyle(tvReturn, textView3, popSaleOrderTransNumBean.returnorder);//寄售-退货

        }
        OrderCount.PopsaleordersendnumberBean popSaleOrderSendNumBean = orderCount.getPopsaleordersendnumber();
        if (popSaleOrderSendNumBean != null) {
            setSellOrderTvStyleNormal(tvPickNum, tvPickNumHint, popSaleOrderSendNumBean.waitpick);//待提货
            setSellOrderTvStyleNormal(tvUndelivered, tvUndeliveredHint, popSaleOrderSendNumBean.waitsend);//待发货
            setSellOrderTvStyleNormal(tvExtractNum, tvExtractNumHint, popSaleOrderSendNumBean.waitpickup);//已提货

        }
        //POP寄售-寄售
        OrderCount.PopsalegoodsnumberBean popsalegoodsnumberBean = orderCount.getPopsalegoodsnumber();
        if (popsalegoodsnumberBean != null) {
            setSellOrderTvStyleNormal(tvSaleNum, tvSaleNumHint, popsalegoodsnumberBean.waittrans);//待上架
            setSellOrderTvStyleNormal(tvRemoveNum, tvRemoveNumHint, popsalegoodsnumberBean.obtained);//预处理
            setSellOrderTvStyleNormal(tvJointWaitSettle, tvJointWaitSettleHint, popsalegoodsnumberBean.waitsettled);//已结算
        }


    }

    /**
     * Only the camera permission is requested before scanning.
     */
    private String[] permissionArray = new String[]{Manifest.permission.CAMERA};

    @Override
    public void onRefresh() {
        // Besides reloading the counts, a pull-to-refresh also asks the host activity to run
        // requestUploadApp.
        getOrdersCount();
        activity.requestUploadApp();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the fragment is shown or hidden by the fragment manager; counts reload only
        // when it becomes visible.
        if (!hidden) {//获取最新数据
            getOrdersCount();
        }
    }


    /**
     * Example: count 3 is drawn as "3" in the bg_money colour; 0 or a negative value is drawn in
     * tc333. The hint always gets tc666.
     */
    private void setSellOrderTvStyle(TextView tvCount, TextView tvHint, int count) {
        int cRed = getActivity().getResources().getColor(R.color.bg_money);
        int c666 = getActivity().getResources().getColor(R.color.tc666);
        int c333 = getActivity().getResources().getColor(R.color.tc333);
        if (count > 0) {
            tvCount.setTextColor(cRed);
        } else {
            tvCount.setTextColor(c333);
        }
        tvHint.setTextColor(c666);

        tvCount.setText(String.valueOf(count));
    }

    /**
     * Same as the highlighting version but the count is always tc333, so positive numbers are not
     * emphasised.
     */
    private void setSellOrderTvStyleNormal(TextView tvCount, TextView tvHint, int count) {
        int c666 = getActivity().getResources().getColor(R.color.tc666);
        int c333 = getActivity().getResources().getColor(R.color.tc333);

        tvCount.setTextColor(c333);
        tvHint.setTextColor(c666);
        tvCount.setText(String.valueOf(count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result needs RESULT_OK, non-null extras and a non-empty "result" string before
        // the goods list is opened.
        if (requestCode == REQUEST_SCAN_GOOD) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String goodItemId = bundle.getString("result");
                    if (!StringUtils.isNullOrEmpty(goodItemId)) {
                        UIHelper.goGoodListActy(activity, goodItemId, "1", false);
                    }
                }
            }
        } else if (requestCode == OEDER_REQUEST_CODE) {
            // Any screen launched with OEDER_REQUEST_CODE triggers a reload on return, whatever
            // its resultCode.
            getOrdersCount();
        }
    }


    /**
     * Builds a one-button dialog with left-aligned content; its only button just closes it.
     */
    private void showStorePublishDialog(String msg, String botomText) {
        GumaDialogSure dialogSure = new GumaDialogSure(activity);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(msg);
        dialogSure.getTvOk().setText(botomText);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });

    }

    /**
     * Launches with MICRO_GOODS_REQUEST_CODE; onActivityResult does nothing for that code.
     */
    private void startMicroPopGoodsActicity(int position) {

        Intent intent = new Intent(activity, MicroPopGoodsListActy.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, MICRO_GOODS_REQUEST_CODE);
    }

    /**
     * Launches with MICRO_SHIPPER_REQUEST_CODE, which is likewise not handled on return.
     */
    private void goMicoroPopShipperListActy(int position) {
        Intent intent = new Intent(activity, MicroPopShipperListActy.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, MICRO_SHIPPER_REQUEST_CODE);
    }

    /**
     * 扫码
     */
    private void goScanCodeActy() {
        // The scanner receives the reason "scanGood2" and is expected to send the scanned id back
        // under the extra key "result".
        Intent intent = new Intent(activity, MipcaActivity.class);
        intent.putExtra("reason", "scanGood2");
        startActivityForResult(intent, REQUEST_SCAN_GOOD);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields must not be used until onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
