/*
 * Shows the shopping cart of one matched pack as grouped rows with a selection footer, and runs
 * deletion and balance-paid checkout against the server. onCreate binds the views, sets up the
 * refresh header and adapter, reads packId and locationnumber from the intent and starts an auto
 * refresh. Each refresh reloads the whole list into the adapter and redraws the footer. Deleting
 * posts card ids and then reloads. Buying first checks the adapter's per-group rule, then fetches
 * the balance and shows either a recharge dialog or a pay popup whose order request reloads the
 * cart on success. Every request reuses the inherited requestMap and pressDialogFragment fields,
 * and each call replaces them.
 */
package sales.guma.yx.goomasales.ui.makematch.shopping_cart;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.GoodThingCreateOrder;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.adapter.MakeMatchShoppingCartGroupAdapter;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.bean.ResponsesMakeMatchShoppingCartListBean;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data.MakeMatchShoppingCartGroupItemData;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data.MakeMatchShoppingCartItemData;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 搭配列表购物车
 */
public class MakeMatchShoppingCartActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTitle1)
    RelativeLayout rlTitle;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.clMakeMatchShoppingCart)
    ConstraintLayout clMakeMatchShoppingCart;
    @BindView(R.id.srlShoppingCart)
    SmartRefreshLayout srlShoppingCart;
    @BindView(R.id.rvShoppingCart)
    RecyclerView rvShoppingCart;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.tvTotalNumber)
    TextView tvTotalNumber;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.bottomRl)
    RelativeLayout bottomRl;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.tvBottomHint)
    TextView tvBottomHint;
    /**
     * Holds the cart groups and is the single source for selection state, counts and prices; every
     * footer value and request parameter is read back from it rather than cached here.
     */
    private MakeMatchShoppingCartGroupAdapter makeMatchShoppingCartGroupAdapter;
    /**
     * Starts true to match the check icon set at the end of initView; the ivCheck branch of
     * onClick re-reads the adapter before each toggle, so this field only records the last toggle.
     */
    private boolean isAllSelected = true;
    /**
     * Kept as fields so the delete response handler can dismiss whichever confirmation dialog
     * started the request.
     */
    private GumaDialogSureCancel deleteItemDialog;
    private GumaDialogSureCancel deleteGroupDialog;
    /**
     * Sent as "packid" with every list, delete and order request, and passed to the detail screen
     * on a row click.
     */
    private String packId = "";
    //机器数量限制
    private int locationnumber=0;
    /**
     * Replaced by each showPop call; the pay and close handlers dismiss the instance referenced
     * here.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initStatusBar and initView touch them, and
        // initView must register the refresh listener before initData calls autoRefresh, or the
        // first load would never start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_match_shopping_cart);
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initData();
    }

    private void initData() {
        // Both values come from the launching intent; locationnumber falls back to 0 when the
        // extra is absent.
        packId = getIntent().getStringExtra("packId");
        locationnumber=getIntent().getIntExtra("locationnumber",0);
        // autoRefresh plays the header animation and fires the onRefresh listener from initView,
        // and that is how the first list request is made.
        srlShoppingCart.autoRefresh();
    }

    private void initView() {
        // The header spinner cycles through the three yellow colours while a reload runs.
        MaterialHeader mMaterialHeader = new MaterialHeader(this);
        mMaterialHeader.setColorSchemeColors(
                getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3)
        );
        srlShoppingCart.setRefreshHeader(mMaterialHeader);
        // A pull-down and every autoRefresh call both reload the full list from the server;
        // nothing is merged into the old data.
        srlShoppingCart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMakeMatchShoppingCardListByNet();
            }
        });

        makeMatchShoppingCartGroupAdapter = new MakeMatchShoppingCartGroupAdapter();
        rvShoppingCart.setLayoutManager(new LinearLayoutManager(this));
        rvShoppingCart.setAdapter(makeMatchShoppingCartGroupAdapter);
        ((SimpleItemAnimator) rvShoppingCart.getItemAnimator()).setSupportsChangeAnimations(false);
        makeMatchShoppingCartGroupAdapter.setListener(new MakeMatchShoppingCartGroupAdapter.MakeMatchShoppingCartGroupClickListener() {
            @Override
            public void onDeleteClick(MakeMatchShoppingCartGroupItemData GroupItem, MakeMatchShoppingCartItemData item) {
                showDeleteDialog(GroupItem, item);
            }

            @Override
            public void onSelectClick() {
                // Fires after a row or group checkbox changes; the footer icon follows the
                // adapter's computed state and refreshData recomputes counts, price and the site
                // hint.
                boolean allSelected = makeMatchShoppingCartGroupAdapter.isAllSelected();
                ivCheck.setImageResource(allSelected ? R.mipmap.check : R.mipmap.check_no);
                refreshData();
            }

            @Override
            public void onFinishTimer() {
                // When the adapter reports a finished timer, the whole cart is reloaded through
                // the refresh header instead of being patched locally.
                srlShoppingCart.autoRefresh();
            }

            @Override
            public void onItemClick(MakeMatchShoppingCartItemData cartItemData) {
                // Opens the detail screen for the tapped goods inside the same pack.
                UIHelper.goMakeMatchDetailActy(MakeMatchShoppingCartActivity.this, packId, cartItemData.getGoodsId());
            }
        });
        // Initial icon matches isAllSelected; the first successful load re-syncs it from the
        // adapter.
        ivCheck.setImageResource(R.mipmap.check);
    }

    private void initStatusBar() {
        // Shifts the root layout down by AppContext.statusBarHeight pixels so content starts below
        // the status bar.
        clMakeMatchShoppingCart.setPadding(0, AppContext.statusBarHeight, 0, 0);
    }

    @OnClick({R.id.ivCheck, R.id.ivDelete, R.id.ivLeft, R.id.tvBuy})
    public void onClick(View view) {
        // Handles the select-all icon, bulk delete, back arrow and buy button; the buy case runs
        // the same site check as refreshData before any payment step.
        switch (view.getId()) {
            case R.id.ivCheck:
                // With no rows there is nothing to select, so the icon is left as it is.
                if (makeMatchShoppingCartGroupAdapter.getData().isEmpty()) {
                    return;
                }
                // The adapter is asked first because single rows may have changed selection since
                // the last toggle. Example: every row checked gives true, so allNotSelect runs,
                // the icon becomes check_no and the field ends false.
                isAllSelected = makeMatchShoppingCartGroupAdapter.isAllSelected();
                if (!isAllSelected) {
                    makeMatchShoppingCartGroupAdapter.allSelect();
                    ivCheck.setImageResource(R.mipmap.check);
                } else {
                    makeMatchShoppingCartGroupAdapter.allNotSelect();
                    ivCheck.setImageResource(R.mipmap.check_no);
                }
                isAllSelected = !isAllSelected;
                break;
            case R.id.ivDelete:
                // Bulk delete needs at least one selected item; otherwise a toast asks the user to
                // pick one and no dialog opens.
                if (makeMatchShoppingCartGroupAdapter.getSelectItemTotalNumber() == 0) {
                    ToastUtil.showToastMessage(this, "请选择您要删除的物品");
                    return;
                }
                showDeleteAllDialog();
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvBuy: {
                // verificationSubmit returns 0 when the selection passes the per-site minimum; any
                // other value is shown in the hint. Example: locationnumber 5 with two selected
                // groups below five machines gives i = 2, the hint shows 2 and no balance request
                // is made.
                int i = makeMatchShoppingCartGroupAdapter.verificationSubmit(locationnumber);
                // The hint is shown in both branches, so a failed check leaves its message visible
                // until refreshData rewrites it.
                tvBottomHint.setVisibility(View.VISIBLE);
                if (i != 0) {
                    tvBottomHint.setText("同一站点须 ≥ " + locationnumber +" 台机器，当前仅"+ i+" 个站点不满足下单要求" );
                }else {
                    tvBottomHint.setText("同一站点须须 ≥ " +locationnumber+ " 台");
                    //弹出支付框
                    getBalance();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Deletes the tapped row's card only, whatever else is selected; a new dialog is created on
     * each call and stored for the response handler.
     */
    private void showDeleteDialog(MakeMatchShoppingCartGroupItemData GroupItem, MakeMatchShoppingCartItemData item) {
        deleteItemDialog = new GumaDialogSureCancel(this);
        TextView tvContent = deleteItemDialog.getTvContent();
        deleteItemDialog.getTvTitle().setText("提示");
        tvContent.setText("您确认要删除选定的物品吗？");
        TextView tvOk = deleteItemDialog.getTvOk();
        tvOk.setTextColor(this.getResources().getColor(R.color.bg_money));
        deleteItemDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while the request runs; doSuccess in
                // deleteMakeMatchShoppingCartItemByNet closes it.
                deleteMakeMatchShoppingCartItemByNet(item.getCardId());
            }
        });
        deleteItemDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Redraws every row from the adapter data before closing, so the list reflects the
                // unchanged cart.
                makeMatchShoppingCartGroupAdapter.notifyDataSetChanged();
                deleteItemDialog.dismiss();
            }
        });
        deleteItemDialog.show();
    }

    /**
     * Same dialog as the single delete, but the request carries the string the adapter builds from
     * all selected card ids.
     */
    private void showDeleteAllDialog() {
        deleteGroupDialog = new GumaDialogSureCancel(this);
        TextView tvContent = deleteGroupDialog.getTvContent();
        deleteGroupDialog.getTvTitle().setText("提示");
        tvContent.setText("您确认要删除选定的物品吗？");
        TextView tvOk = deleteGroupDialog.getTvOk();
        tvOk.setTextColor(this.getResources().getColor(R.color.bg_money));
        deleteGroupDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMakeMatchShoppingCartItemByNet(makeMatchShoppingCartGroupAdapter.getAllSelectCardId());
            }
        });
        deleteGroupDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeMatchShoppingCartGroupAdapter.notifyDataSetChanged();
                deleteGroupDialog.dismiss();
            }
        });
        deleteGroupDialog.show();
    }

    /**
     * 刷新购物车下方数据状态
     */
    private void refreshData() {
        // The title counts the whole cart, while the footer below counts only the selection. An
        // empty list hides the footer and bottom hint and shows tvHint instead.
        int totalNumber = makeMatchShoppingCartGroupAdapter.getTotalNumber();
        tvTitle.setText("购物车（共" + totalNumber + "台）");
        if (makeMatchShoppingCartGroupAdapter.getData().isEmpty()) {
            bottomRl.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            tvBottomHint.setVisibility(View.GONE);
            return;
        }
        tvBottomHint.setVisibility(View.VISIBLE);
        bottomRl.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        // Example: two selected groups holding seven selected items give "共计2站7台".
        tvTotalNumber.setText("共计"+makeMatchShoppingCartGroupAdapter.getSelectGroupTotalNumber() +"站" + makeMatchShoppingCartGroupAdapter.getSelectItemTotalNumber() + "台");
        // append adds to the existing text, so it is cleared first; without this each refresh
        // would repeat the price line.
        tvTotalHint.setText("");
        SpannableStringBuilder spannedSecond = createSpannable("合计：", 12, R.color.theme_black);

        SpannableStringBuilder spannedThirdly = createSpannable("￥", 12, R.color.red);
        // The price goes through String.valueOf, so a total of 1234.5 shows as "1234.5" with no
        // fixed decimals, unlike the DoubleUtil formatting in the payment dialogs.
        SpannableStringBuilder spannedFourthly = createSpannable(String.valueOf(makeMatchShoppingCartGroupAdapter.getSelectItemTotalPrice()), 14, R.color.red);
        tvTotalHint.append(spannedSecond);
        tvTotalHint.append(spannedThirdly);
        tvTotalHint.append(spannedFourthly);
        // Repeats the buy button's check so the per-site hint stays current after every load or
        // selection change.
        int i = makeMatchShoppingCartGroupAdapter.verificationSubmit(locationnumber);
        if (i != 0) {
            tvBottomHint.setText("同一站点须 ≥ " + locationnumber +" 台机器，当前仅"+ i+" 个站点不满足下单要求" );
        }else {
            tvBottomHint.setText("同一站点须须 ≥ " +locationnumber+ " 台");
        }
    }

    /**
     * Wraps the text in a size span and a colour span covering its full length; the true flag
     * makes textSize a dp value, so 12 means 12dp.
     */
    private SpannableStringBuilder createSpannable(String title, int textSize, int colorId) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        //AbsoluteSizeSpan-->绝对大小（文本字体）
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textSize, true), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(colorId)), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 获取搭配购购物车列表
     */
    private void getMakeMatchShoppingCardListByNet() {
        // Shows or reuses the inherited progress dialog and replaces the shared request map, so
        // any earlier parameters are dropped.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.MAKE_MATCH_SHOPPING_CARD_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is parsed into the list bean; createMakeMatchShoppingCartGroup
                // turns it into the group items the adapter shows.
                ResponseData<ResponsesMakeMatchShoppingCartListBean> responseData = ProcessNetData.disposeResponseBean(ResponsesMakeMatchShoppingCartListBean.class, resultStr);
                ResponsesMakeMatchShoppingCartListBean model = responseData.model;
                // A null model leaves the list and the footer exactly as they were.
                if (model != null) {
                    ArrayList<MakeMatchShoppingCartGroupItemData> makeMatchShoppingCartGroup = model.createMakeMatchShoppingCartGroup();
                    // setListData replaces the adapter contents; refreshData must run afterwards
                    // because it reads counts and prices from the new data.
                    makeMatchShoppingCartGroupAdapter.setListData(makeMatchShoppingCartGroup);
                    refreshData();
                    boolean allSelected = makeMatchShoppingCartGroupAdapter.isAllSelected();
                    ivCheck.setImageResource(allSelected ? R.mipmap.check : R.mipmap.check_no);
                }
                // Called on both success and failure so the refresh header stops spinning either
                // way.
                srlShoppingCart.finishRefresh();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MakeMatchShoppingCartActivity.this, msg);
                LogUtils.e("msg: " + msg);
                srlShoppingCart.finishRefresh();
            }

            @Override
            public void hideLoadingDialog() {
                // Keeps the base behaviour and also closes this screen's progress dialog.
                super.hideLoadingDialog();
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 从网络删除item
     *
     * @param strCardId
     */
    private void deleteMakeMatchShoppingCartItemByNet(String strCardId) {
        // strCardId is either one row's card id or the adapter's combined selection string; only
        // packid and strcardid are sent.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("strcardid", strCardId);
        GoomaHttpApi.httpRequest(this, URLs.MAKE_MATCH_SHOPPING_CARD_DELETE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // disposeCommonResponseData yields the error code; 0 means the server deleted the
                // cards.
                ResponseData<Object> responseData = ProcessNetData.disposeCommonResponseData(MakeMatchShoppingCartActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // On success the list is fetched again rather than edited locally, so groups,
                    // counts and prices come back from the server.
                    getMakeMatchShoppingCardListByNet();
                } else {
                    ToastUtil.showToastMessage(MakeMatchShoppingCartActivity.this, responseData.getErrmsg());
                }
                // Either confirmation dialog may have started this request; each is closed if it
                // was ever created. After doFailure both stay open.
                if (deleteItemDialog != null) {
                    deleteItemDialog.dismiss();
                }
                if (deleteGroupDialog != null) {
                    deleteGroupDialog.dismiss();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MakeMatchShoppingCartActivity.this, msg);
                LogUtils.e("msg: " + msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 搭配购创建订单
     */
    private void createMakeMatchShoppingCartOrder(String goodsids) {
        // goodsids is the adapter's string of all selected goods ids, so the order covers exactly
        // the selection when Pay is tapped.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodsids", goodsids);
        GoomaHttpApi.httpRequest(this, URLs.MAKE_MATCH_SHOPPING_CREATE_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodThingCreateOrder> responseData = ProcessNetData.processGoodThingsCreateOrder(resultStr);
                if (responseData.getErrcode() == 0) {
                    // Errcode 0 shows the success dialog and reloads the cart; any other code
                    // shows the server message and leaves the cart as it is.
                    showPaySuccessDialog();
                    srlShoppingCart.autoRefresh();
                } else {
                    ToastUtil.showToastMessage(MakeMatchShoppingCartActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MakeMatchShoppingCartActivity.this, msg);
                LogUtils.e("msg: " + msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 支付成功弹框
     */
    private void showPaySuccessDialog() {
        // The dialog's confirm button opens the buyer order list and closes this screen; its
        // cancel button clicks the back arrow, which also runs finish through onClick.
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("付款成功");
        dialogSureCancel.setTvOk("查看订单");
        dialogSureCancel.setTvCancel("继续购买");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                UIHelper.goAllBuyerOrderListActy(MakeMatchShoppingCartActivity.this, 0, "1");
                finish();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                ivLeft.performClick();
            }
        });
    }

    /**
     * Requests the user balance with an empty parameter map. Only errcode 0 leads on to a dialog;
     * other codes leave the screen as it is.
     */
    private void getBalance() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(MakeMatchShoppingCartActivity.this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> processActivityAccountData = ProcessNetData.processActivityAccountInfo(MakeMatchShoppingCartActivity.this, resultStr);
                if (processActivityAccountData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = processActivityAccountData.getDatainfo();
                    // The balance arrives as a string and is compared with goods plus service fee.
                    // Example: balance 500, goods 450, fee 60 gives total 510, so the recharge
                    // dialog opens; a balance of exactly 510 reaches the pay popup because the
                    // test is strict.
                    double blance = Double.parseDouble(datainfo.getBlance());
                    double selectItemTotalPrice = makeMatchShoppingCartGroupAdapter.getSelectItemTotalPrice();
                    double selectItemServicePriceTotalPrice = makeMatchShoppingCartGroupAdapter.getSelectItemServicePriceTotalPrice();
                    double totalPrice = selectItemTotalPrice + selectItemServicePriceTotalPrice;
                    if (blance < totalPrice) {
                        showRechargeDialog(selectItemTotalPrice, selectItemServicePriceTotalPrice, totalPrice);
                    } else {
                        showPop(blance, selectItemTotalPrice, selectItemServicePriceTotalPrice, totalPrice);
                    }
                }
            }

            // A failure here hides the progress dialog and shows the message.
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MakeMatchShoppingCartActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Set true when the pay button closes the popup and false when the background or close icon
     * does.
     */
    private boolean isShowPayPopWindow;

    /**
     * 余额不足提示框
     */
    private void showRechargeDialog(double selectItemTotalPrice, double selectItemServicePriceTotalPrice, double totalPrice) {
        // Builds a centred dialog showing goods price, service fee and total, each prefixed with ¥
        // and formatted by DoubleUtil.getDoubleStr.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_balance_not_enough, null);
        TextView tvContent = (TextView) view.findViewById(R.id.txtContent);
        TextView tvPhonePrice = (TextView) view.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticPrice = (TextView) view.findViewById(R.id.tvLogisticPrice);
        TextView tvLogisticHint = (TextView) view.findViewById(R.id.tvLogisticHint);
        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tvTotalPrice);
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        ImageView ivLogisticTip = (ImageView) view.findViewById(R.id.ivLogisticTip);
        tvOk.setText("确定");
        tvCancel.setText("取消");
        tvContent.setText(getResources().getString(R.string.money_not_enough_hint));
        tvLogisticHint.setText("服务费用：");
        tvPhonePrice.setText("¥" + DoubleUtil.getDoubleStr(selectItemTotalPrice));
        tvLogisticPrice.setText("¥" + DoubleUtil.getDoubleStr(selectItemServicePriceTotalPrice));
        tvTotalPrice.setText("¥" + DoubleUtil.getDoubleStr(totalPrice));
        CustomDialog dialogSureCancel = new CustomDialog(MakeMatchShoppingCartActivity.this, view);
        // Confirm closes the dialog and opens the recharge screen; the cart is not reloaded here.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(MakeMatchShoppingCartActivity.this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        // The tip icon opens the service fee rules page in the web screen and leaves the dialog
        // open.
        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务费收费规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
                UIHelper.goBannerWebActy(MakeMatchShoppingCartActivity.this, bundle);
            }
        });
        dialogSureCancel.showAtCenter();
    }

    /**
     * 支付弹框
     *
     * @param balance
     * @param selectItemTotalPrice
     * @param selectItemServicePriceTotalPrice
     * @param totalPrice
     */
    private void showPop(double balance, double selectItemTotalPrice, double selectItemServicePriceTotalPrice, double totalPrice) {
        // The popup fills the screen; viewBg covers the area outside the payment panel and closes
        // it when tapped, like the close icon.
        View contentView = LayoutInflater.from(MakeMatchShoppingCartActivity.this).inflate(R.layout.popwindow_pay_fixedprice, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);
        TextView tvPhonePrice = (TextView) contentView.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticHint = (TextView) contentView.findViewById(R.id.tvLogisticHint);
        TextView tvLogisticPrice = (TextView) contentView.findViewById(R.id.tvLogisticPrice);
        TextView tvTotalPrice = (TextView) contentView.findViewById(R.id.tvTotalPrice);
        ImageView ivLogisTip = (ImageView) contentView.findViewById(R.id.ivLogisticTip);
        tvLogisticHint.setText("服务费用：");
        tvPhonePrice.setText("¥" + DoubleUtil.getDoubleStr(selectItemTotalPrice));
        tvLogisticPrice.setText("¥" + DoubleUtil.getDoubleStr(selectItemServicePriceTotalPrice));
        tvTotalPrice.setText("¥" + DoubleUtil.getDoubleStr(totalPrice));
        tvPayType.setText("我的余额 (¥" + DoubleUtil.getDoubleStr(balance) + ")");
        // tvMoney shows the same total as tvTotalPrice but without the ¥ prefix.
        tvMoney.setText(DoubleUtil.getDoubleStr(totalPrice));
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the order request, and the goods ids are read from the
                // adapter at tap time.
                popupWindow.dismiss();
                isShowPayPopWindow = true;
                createMakeMatchShoppingCartOrder(makeMatchShoppingCartGroupAdapter.getAllSelectGoodsId());
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                isShowPayPopWindow = false;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                isShowPayPopWindow = false;
            }
        });
        // Opens the same fee rules page as the recharge dialog without closing the popup.
        ivLogisTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务费收费规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
                UIHelper.goBannerWebActy(MakeMatchShoppingCartActivity.this, bundle);
            }
        });
        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and focus let the popup receive the back key and close on touches beyond
        // its bounds.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // tvBuy only supplies the window to attach to; Gravity.BOTTOM with zero offsets places the
        // full-screen popup.
        popupWindow.showAtLocation(tvBuy, Gravity.BOTTOM, 0, 0);
    }
}
