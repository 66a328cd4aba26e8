/*
 * Shows a cart of goods grouped under header rows, lets the user check, delete and buy them, and
 * drives a purchase through a chain of server requests. mShopCarList is the one list of header and
 * item rows that the adapter and every totaling, deleting and buying method share, so each change
 * to it is followed by setNewData or a notify call and usually a fresh getTotalMoney. Buying goes
 * from the tvBuy click to getNoPayMoney and then checkAbleBuy, which asks for a recharge, marks
 * goods that lost validity, or fetches server time and balance for a payment popup. Tapping pay in
 * that popup sets isShowPayPopWindow and calls checkAbleBuy again, and only that second pass
 * creates the order. Items are priced, bought or deleted through the checked-item paths only when
 * their status is 1; other statuses are cleared per group by the header's delete button.
 */
package sales.guma.yx.goomasales.ui.shopcar;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.FixedPriceOrderStatus;
import sales.guma.yx.goomasales.bean.FixedPricePayInfo;
import sales.guma.yx.goomasales.bean.ShopCarInfo;
import sales.guma.yx.goomasales.bean.ShopCarItemHead;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.DialogPassinWyFirstCommon;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Uses pressDialogFragment, requestMap, globalContext and the contract and message dialog helpers,
 * none of which are declared in this class.
 */
public class ShopCarActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.tvTotalHint)
    TextView tvTotalHint;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.bottomRl)
    RelativeLayout bottomRl;
    /**
     * Draws item and header rows from mShopCarList; child clicks come back by position to the
     * listener set in initRecyclerView.
     */
    private ShopCarAdapter mShopCarAdapter;
    /**
     * Flat rows: a header row carries a pack id and its sub list, and an item row carries its bean
     * in t and its group's pack id. getData replaces it with the response list, and the adapter is
     * handed that same instance.
     */
    private List<ShopCarItemHead> mShopCarList;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Comma-joined goods ids from the intent extra "ids"; when null or empty the cart is shown
     * empty and no request is made.
     */
    private String mGoodsId;
    /**
     * Whether every item row is checked; the three total methods rewrite it as a side effect, and
     * setBottomCheckStatus and the select-all toggle read it.
     */
    private boolean isAllChecked;
    /**
     * Count of checked status-1 items, reset and recounted by each total method before the footer
     * text reads it.
     */
    private int selectedCount;
    /**
     * Integer sum of checked valid prices as a string; "0" means nothing payable and stops the buy
     * click early.
     */
    private String payPhoneMoney = "0";
    /**
     * False on the first checkAbleBuy pass so that pass opens the payment popup; the popup's pay
     * button sets it true so the next pass creates the order.
     */
    private boolean isShowPayPopWindow;
    /**
     * Ids chosen at buy time, sent by checkAbleBuy on both passes.
     */
    private String payGoodsId;
    /**
     * Set from the server time string before the recharge dialog or balance request runs.
     */
    private Date currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        // Views must be bound before initRecyclerView and getData touch recyclerView and the
        // footer views.
        ButterKnife.bind(this);
        // Creates the list the adapter is built on and reads the ids getData needs, so it runs
        // before both.
        initData();
        initRecyclerView();
        getData();
    }

    private void initData() {
        mShopCarList = new ArrayList<>();
        mGoodsId = getIntent().getStringExtra("ids");
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Item layout first, header layout second.
        mShopCarAdapter = new ShopCarAdapter(R.layout.item_shop_car, R.layout.item_shop_car_head, mShopCarList);
        recyclerView.setAdapter(mShopCarAdapter);
        mShopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes mShopCarList directly, which matches the adapter rows as long
                // as the adapter was given this same list.
                ShopCarItemHead shopCarItemHead = mShopCarList.get(position);
                ShopCarInfo.ListBean subShopCar = shopCarItemHead.t;
                switch (view.getId()) {
                    case R.id.right_layout:
                        // Opens the detail screen with goods id, the row's pack id, item id and
                        // whether status is 1.
                        UIHelper.goFixedPriceDetailActy(ShopCarActivity.this, subShopCar.getGoodsid(), shopCarItemHead.getPackid(),
                                subShopCar.getItemid(),subShopCar.getStatus() == 1 ? true : false);
                        break;
                    case R.id.ivCheck:
                        // Flips only this row and redraws it with a payload, then recomputes
                        // total, count and the select-all flag so the footer and checkbox match
                        // the new state.
                        subShopCar.setChecked(!subShopCar.isChecked());
                        mShopCarAdapter.notifyItemChanged(position, subShopCar.isChecked());
                        payPhoneMoney = getTotalMoney();
                        tvTotalMoney.setText("¥" + payPhoneMoney + "（" + selectedCount + "件）");
                        setBottomCheckStatus();
                        break;
                    case R.id.tvDelete:
                        // Only header rows gather ids; tvDelete on an item row does nothing.
                        if (shopCarItemHead.isHeader) {
                            List<ShopCarInfo.ListBean> subList = shopCarItemHead.getSubShopCarList();
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < subList.size(); i++) {
                                ShopCarInfo.ListBean listBean = subList.get(i);
                                // Gathers this group's goods whose status isn't 1, the ones the
                                // buy path never includes.
                                if (listBean.getStatus() != 1) {
                                    stringBuffer.append(listBean.getGoodsid());
                                    stringBuffer.append(",");
                                }
                            }
                            String goodIdStr = stringBuffer.toString();
                            int length = goodIdStr.length();
                            // Trims the trailing comma: invalid ids 11 and 12 build "11,12," of
                            // length 6, cut to "11,12". An empty buffer has length 0, so the toast
                            // reports that the group has no invalid goods.
                            if (length > 1) {
                                goodIdStr = goodIdStr.substring(0, length - 1);
                                showDeleteInvalidateDialog(goodIdStr,shopCarItemHead.getPackid());
                            } else {
                                ToastUtil.showToastMessage(ShopCarActivity.this, "没有失效物品可以删除");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getData() {
        // With no ids the request is skipped; getTotalMoney on the cleared list still resets the
        // footer to ¥0（0件）.
        if (StringUtils.isNullOrEmpty(mGoodsId)) {
            isShowEmptyData(true);
            mShopCarList.clear();
            setTitle(true);
            payPhoneMoney = getTotalMoney();
            tvTotalMoney.setText("¥" + payPhoneMoney + "（" + selectedCount + "件）");
            setBottomCheckStatus();
            return;
        }
        // The progress dialog is dismissed in all three handler callbacks.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("goodsids", mGoodsId);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_CAR_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ShopCarItemHead>> responseData = ProcessNetData.processShopCarInfoList(ShopCarActivity.this, resultStr);
                // Replaces the field with the parsed list, so the adapter (through setNewData) and
                // every later method work on the response list.
                mShopCarList = responseData.getDatainfo();
                // A null or empty response shows the empty view and a zero title; the footer isn't
                // recomputed because isShowEmptyData hides it.
                if (mShopCarList != null && mShopCarList.size() > 0) {
                    mShopCarAdapter.setNewData(mShopCarList);
                    payPhoneMoney = getTotalMoney();
                    tvTotalMoney.setText("¥" + payPhoneMoney + "（" + selectedCount + "件）");
                    setBottomCheckStatus();
                    setTitle(false);
                    isShowEmptyData(false);
                } else {
                    isShowEmptyData(true);
                    setTitle(true);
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

    @OnClick({R.id.ivDelete, R.id.ivCheck, R.id.tvBuy, R.id.backRl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivDelete:
                delete();
                break;
            case R.id.ivCheck:
                // With no rows only the flag flips, so the checkbox icon toggles without touching
                // data.
                int size = mShopCarList.size();
                if (size == 0) {
                    isAllChecked = !isAllChecked;
                    setBottomCheckStatus();
                    return;
                }
                // Sets every item row, valid or not, to the opposite of the current select-all
                // state; headers are skipped.
                for (int i = 0; i < size; i++) {
                    ShopCarItemHead shopCarItemHead = mShopCarList.get(i);
                    if (!shopCarItemHead.isHeader) {
                        shopCarItemHead.t.setChecked(!isAllChecked);
                    }
                }
                // Flipped after the loop because the loop reads the old value; getTotalMoney below
                // then derives it again from the items.
                isAllChecked = !isAllChecked;
                setBottomCheckStatus();
                mShopCarAdapter.notifyDataSetChanged();
                payPhoneMoney = getTotalMoney();
                tvTotalMoney.setText("¥" + payPhoneMoney + "（" + selectedCount + "件）");
                break;
            case R.id.tvBuy:
                // The certification and re-contract checks run before any cart state is read, so
                // an uncertified user never reaches the debt check.
                if (!isUserCertified()) {
                    showSignContractDialog();
                    return;
                }
                if (isNeedReContract()) {
                    showReContractDialog(getReContractDialogType());
                    return;
                }
                // The toast text depends on whether the cart is empty or just has nothing valid
                // checked.
                if (payPhoneMoney.equals("0")) {
                    String toastMsg;
                    if (mShopCarList.size() == 0) {
                        toastMsg = "您的购物车暂无数据";
                    } else {
                        toastMsg = "请先选择要购买的物品";
                    }
                    ToastUtil.showToastMessage(this, toastMsg);
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                int listSize = mShopCarList.size();
                ShopCarInfo.ListBean subBean;
                // Builds the buy list from checked status-1 items only, the same filter
                // getTotalMoney prices.
                for (int i = 0; i < listSize; i++) {
                    ShopCarItemHead shopCarItemHead = mShopCarList.get(i);
                    if (shopCarItemHead.isHeader) {
                        continue;
                    }
                    subBean = shopCarItemHead.t;
                    if (subBean.isChecked() && subBean.getStatus() == 1) {
                        stringBuilder.append(subBean.getGoodsid());
                        stringBuilder.append(",");
                    }
                }
                String goodIdStr = stringBuilder.toString();
                int goodIdLength = goodIdStr.length();
                // Trims the trailing comma, so a single id "7," becomes "7".
                if (goodIdLength > 1) {
                    goodIdStr = goodIdStr.substring(0, goodIdLength - 1);
                }
                // Stops with a toast when no valid id was collected.
                if (StringUtils.isNullOrEmpty(goodIdStr)) {
                    ToastUtil.showToastMessage(ShopCarActivity.this, "请选择有效物品再购买");
                    return;
                }
                // Kept in a field because checkAbleBuy runs later, after the asynchronous debt
                // check.
                payGoodsId = goodIdStr;
                // When the first-time notice applies, the debt check waits until the notice is
                // dismissed; otherwise it starts at once.
                if (DialogPassinWyFirstCommon.isShowWyueHintFirstDialog(ShopCarActivity.this)) {
                    DialogPassinWyFirstCommon.showDialog(this, new DialogPassinWyFirstCommon.OnDismissDialogListener() {
                        @Override
                        public void hintDialogDismiss() {
                            getNoPayMoney();
                        }
                    });
                } else {
                    getNoPayMoney();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether payGoodsId can be bought and, with checkbalance 1, whether the
     * balance covers it; the response picks the next step of the buy flow.
     */
    private void checkAbleBuy() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A local map here, while the other requests reuse the requestMap field.
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("goodsids", payGoodsId);
        requestMap.put("checkbalance", "1");

        GoomaHttpApi.httpRequest(this, URLs.CHECK_FIXPRICE_NORMAL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FixedPriceOrderStatus> responseData = ProcessNetData.processFixOrderStatus(ShopCarActivity.this, resultStr);
                // Only errcode 0 continues; other codes take no further action in this handler.
                if (responseData.getErrcode() == 0) {
                    FixedPriceOrderStatus fixedPriceOrderStatus = responseData.getDatainfo();
                    if (fixedPriceOrderStatus == null) {
                        return;
                    }
                    List<FixedPriceOrderStatus.ListBean> itemList = fixedPriceOrderStatus.getList();
                    int isMoneyEnough = fixedPriceOrderStatus.getEnough();
                    // enough 0 means the balance falls short: server time is fetched with flag 1,
                    // which leads to the recharge dialog.
                    if (isMoneyEnough == 0) {
                        getCurrentTime(1);
                    } else if (isMoneyEnough == 1) {
                        if (itemList == null) {
                            return;
                        }
                        List<String> invalidateGoodIdList = new ArrayList<>();
                        StringBuilder validtaeGoodIdSb = new StringBuilder();
                        int size = itemList.size();
                        for (int i = 0; i < size; i++) {
                            FixedPriceOrderStatus.ListBean itemBean = itemList.get(i);
                            String goodId = itemBean.getGoodsid();
                            if (itemBean.getStatus() == 1) {
                                validtaeGoodIdSb.append(goodId);
                                validtaeGoodIdSb.append(",");
                            } else {
                                invalidateGoodIdList.add(goodId);
                            }
                        }
                        int invalidetaGoodSize = invalidateGoodIdList.size();
                        // Any invalid item stops the purchase on either pass and marks those goods
                        // through showHintDialog.
                        if (invalidetaGoodSize > 0) {
                            showHintDialog(invalidateGoodIdList);
                        } else {
                            // payPhoneMoney can reach "0" after dealInvalidateGoods sets goods to
                            // status 3, so the local total is checked again.
                            if ("0".equals(payPhoneMoney)) {
                                ToastUtil.showToastMessage(ShopCarActivity.this, "请选择有效物品再购买");
                                return;
                            }
                            // First pass fetches server time, then balance, and opens the popup.
                            // The second pass, after the popup's pay tap, orders the valid ids the
                            // server returned rather than payGoodsId.
                            if (!isShowPayPopWindow) {
                                currentDate = new Date();
                                getCurrentTime(2);
                            } else {
                                String validtaeGoodIdStr = validtaeGoodIdSb.toString();
                                int length = validtaeGoodIdStr.length();
                                if (length > 1) {
                                    validtaeGoodIdStr = validtaeGoodIdStr.substring(0, length - 1);
                                }
                                if (!StringUtils.isNullOrEmpty(validtaeGoodIdStr)) {
                                    // Reset before ordering so the next buy starts again at the
                                    // popup.
                                    isShowPayPopWindow = false;
                                    createOrderAndPay(validtaeGoodIdStr);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     *
     * @param flag,1,代表是余额不足，其他代表余额充足
     */
    private void getCurrentTime(final int flag) {
        // Server time is requested with an empty map; the parsed date is stored in currentDate
        // before either next step runs.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(ShopCarActivity.this, resultStr);
                TimeBean datainfo = responseData.getDatainfo();
                try {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // A time string that doesn't match yyyy-MM-dd HH:mm:ss throws ParseException,
                    // caught below, and then neither the dialog nor the balance request follows.
                    currentDate = sDateFormat.parse(datainfo.getTime());
                    if (1 == flag) {
                        showRechargeDialog();
                    } else {
                        getBalance();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // A failed time request ends the buy flow without a message.
            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Sums integer prices of checked status-1 items and, as side effects, resets selectedCount,
     * derives isAllChecked and colors tvBuy. Example: checked valid prices "1200" and "800" plus
     * one unchecked row give "2000", selectedCount 2 and isAllChecked false. A checked invalid row
     * neither adds to the sum nor clears the flag.
     */
    private String getTotalMoney() {
        int totalPriceInt = 0;
        boolean isChecked;
        int size = mShopCarList.size();
        selectedCount = 0;
        // Starts true for a non-empty list and is cleared by any unchecked item row; an empty list
        // gives false.
        if (size > 0) {
            isAllChecked = true;
        } else {
            isAllChecked = false;
        }
        ShopCarItemHead shopCarItemHead;
        ShopCarInfo.ListBean shopCarBean;
        for (int i = 0; i < size; i++) {
            shopCarItemHead = mShopCarList.get(i);
            if (!shopCarItemHead.isHeader) {
                shopCarBean = shopCarItemHead.t;
                isChecked = shopCarBean.isChecked();
                if (isChecked) {
                    if (shopCarBean.getStatus() == 1) {
                        // Prices have to be whole-number strings, since Integer.parseInt throws on
                        // anything else.
                        int price = Integer.parseInt(shopCarBean.getPrice());
                        totalPriceInt = totalPriceInt + price;
                        selectedCount++;
                    }
                } else {
                    isAllChecked = false;
                }
            }
        }
        // Grey when nothing is payable, yellow otherwise; only the color changes, and the click is
        // still stopped by the "0" check.
        if (totalPriceInt == 0) {
            tvBuy.setBackgroundColor(getResources().getColor(R.color.grey2));
        } else {
            tvBuy.setBackgroundColor(getResources().getColor(R.color.yellow1));
        }

        return String.valueOf(totalPriceInt);
    }

    /**
     * 快递产生的费用
     *
     * @return
     */
    private String getTotalDeliveryfee() {
        // Same walk and the same side effects on selectedCount and isAllChecked as getTotalMoney,
        // but adds delivery fees as doubles and returns them through AppContext.getPrice. After
        // getTotalMoney it leaves those two fields at the same values.
        double totalPriceInt = 0;
        boolean isChecked;
        int size = mShopCarList.size();
        selectedCount = 0;
        if (size > 0) {
            isAllChecked = true;
        } else {
            isAllChecked = false;
        }
        ShopCarItemHead shopCarItemHead;
        ShopCarInfo.ListBean shopCarBean;
        for (int i = 0; i < size; i++) {
            shopCarItemHead = mShopCarList.get(i);
            if (!shopCarItemHead.isHeader) {
                shopCarBean = shopCarItemHead.t;
                isChecked = shopCarBean.isChecked();
                if (isChecked) {
                    if (shopCarBean.getStatus() == 1) {
                        totalPriceInt = totalPriceInt + Double.parseDouble(shopCarBean.getDeliveryfee());
                        selectedCount++;
                    }
                } else {
                    isAllChecked = false;
                }
            }
        }


        return AppContext.getPrice(totalPriceInt);
    }

    /**
     * 交易服务费
     * @return
     */
    private String getTotalTechservicefee() {
        // Same walk as getTotalDeliveryfee, summing service fees instead of delivery fees, with
        // the same side effects.
        double totalPriceInt = 0;
        boolean isChecked;
        int size = mShopCarList.size();
        selectedCount = 0;
        if (size > 0) {
            isAllChecked = true;
        } else {
            isAllChecked = false;
        }
        ShopCarItemHead shopCarItemHead;
        ShopCarInfo.ListBean shopCarBean;
        for (int i = 0; i < size; i++) {
            shopCarItemHead = mShopCarList.get(i);
            if (!shopCarItemHead.isHeader) {
                shopCarBean = shopCarItemHead.t;
                isChecked = shopCarBean.isChecked();
                if (isChecked) {
                    if (shopCarBean.getStatus() == 1) {
                        totalPriceInt = totalPriceInt + Double.parseDouble(shopCarBean.getTechservicefee());
                        selectedCount++;
                    }
                } else {
                    isAllChecked = false;
                }
            }
        }


        return AppContext.getPrice(totalPriceInt);
    }

    /**
     * Only draws the icon from isAllChecked, so callers update the flag first, normally through
     * getTotalMoney.
     */
    private void setBottomCheckStatus() {
        if (isAllChecked) {
            ivCheck.setImageResource(R.mipmap.check);
        } else {
            ivCheck.setImageResource(R.mipmap.check_no);
        }
        tvChoose.setText("全选");
    }

    /**
     * Balance-short dialog listing goods total, delivery fee, service fee and their sum, with a
     * button that opens the recharge screen.
     */
    private void showRechargeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_balance_not_enough, null);
        TextView tvContent = view.findViewById(R.id.txtContent);
        TextView tvPhonePrice = view.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticPrice = view.findViewById(R.id.tvLogisticPrice);
        TextView tvLogisticHint = view.findViewById(R.id.tvLogisticHint);
        TextView tvTotalPrice = view.findViewById(R.id.tvTotalPrice);
        TextView tvOk = view.findViewById(R.id.tvOk);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        ImageView ivLogisticTip = view.findViewById(R.id.ivLogisticTip);
        tvOk.setText("确定");
        tvCancel.setText("取消");
        tvContent.setText(getResources().getString(R.string.money_not_enough_hint));
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvLogisticHint.setText("交易服务费：");
        // Fee totals come from the current checks; they rewrite selectedCount and isAllChecked to
        // the values getTotalMoney already set.
        String techServiceFee = getTotalTechservicefee();
        view.findViewById(R.id.technologyLayout).setVisibility(View.VISIBLE);
        TextView tvTechnologyServiceFee = view.findViewById(R.id.tvTechnologyServiceFee);
        tvTechnologyServiceFee.setText("¥" + techServiceFee);
        String payTotalDelieveryMoney = getTotalDeliveryfee();
        // payPhoneMoney parses as an int and both fee strings as doubles, e.g. 2000 + 15 + 20 =
        // 2035.0, which is then shown through getPrice.
        final double totalPriceInt = Integer.parseInt(payPhoneMoney) + Double.parseDouble(payTotalDelieveryMoney) + Double.parseDouble(techServiceFee);
        tvPhonePrice.setText("¥" + payPhoneMoney);
        tvLogisticPrice.setText("¥" + payTotalDelieveryMoney);
        tvTotalPrice.setText("¥" + AppContext.getPrice(totalPriceInt));
        final CustomDialog dialogSureCancel = new CustomDialog(this, view);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(ShopCarActivity.this);
            }
        });
        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWebUrl("服务费收费规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.showAtCenter();
    }

    /**
     * Tells the user that some chosen goods are no longer valid; only OK marks them through
     * dealInvalidateGoods, which drops them from the total.
     */
    private void showHintDialog(final List<String> invalidateList) {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        dialogSure.setTvContent("确认购买的物品列表里包括已失效物品，请重试！");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealInvalidateGoods(invalidateList);
                dialogSure.dismiss();
            }
        });
    }

    /**
     * Fetches the balance and opens the payment popup with it; a null datainfo opens nothing, and
     * a non-zero errcode shows the server message instead.
     */
    private void getBalance() {
        pressDialogFragment = DialogUtil.showProgressDialog(ShopCarActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(ShopCarActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    if (datainfo == null) {
                        return;
                    }
                    String balance = datainfo.getBlance();
                    // A missing balance is shown as "0.00".
                    if (StringUtils.isNullOrEmpty(balance)) {
                        balance = "0.00";
                    }
                    showPop(balance);
                } else {
                    ToastUtil.showToastMessage(ShopCarActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ShopCarActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Full-screen payment popup with the same breakdown as showRechargeDialog plus the balance.
     * Its pay button is the second step: it sets isShowPayPopWindow and calls checkAbleBuy again,
     * so the server checks the goods once more before the order is created.
     */
    private void showPop(String balance) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay_fixedprice, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPay = contentView.findViewById(R.id.tvPay);
        TextView tvPayType = contentView.findViewById(R.id.tvPayType);
        TextView tvMoney = contentView.findViewById(R.id.tvMoney);
        TextView tvPhonePrice = contentView.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticHint = contentView.findViewById(R.id.tvLogisticHint);
        TextView tvLogisticPrice = contentView.findViewById(R.id.tvLogisticPrice);
        TextView tvTotalPrice = contentView.findViewById(R.id.tvTotalPrice);
        ImageView ivLogisTip = contentView.findViewById(R.id.ivLogisticTip);
        tvLogisticHint.setText("交易服务费：");

        String techServiceFee = getTotalTechservicefee();
        contentView.findViewById(R.id.technologyLayout).setVisibility(View.VISIBLE);
        TextView tvTechnologyServiceFee = contentView.findViewById(R.id.tvTechnologyServiceFee);
        tvTechnologyServiceFee.setText("¥" + techServiceFee);

        String payTotalDelieveryMoney = getTotalDeliveryfee();
        final double totalPriceInt = Integer.parseInt(payPhoneMoney) + Double.parseDouble(payTotalDelieveryMoney) + Double.parseDouble(techServiceFee);
        tvPhonePrice.setText("¥" + payPhoneMoney);
        tvLogisticPrice.setText("¥" + payTotalDelieveryMoney);
        tvTotalPrice.setText("¥" + AppContext.getPrice(totalPriceInt));
        tvPayType.setText("我的余额 (¥" + balance + ")");
        // tvMoney shows the raw double, e.g. 2035.0, while tvTotalPrice goes through getPrice.
        tvMoney.setText(String.valueOf(totalPriceInt));
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Set before checkAbleBuy so that pass takes the ordering branch.
                isShowPayPopWindow = true;
                checkAbleBuy();
            }
        });
        // Closing through the background or the close icon clears the flag, so the next
        // checkAbleBuy opens a popup again instead of ordering.
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPayPopWindow = false;
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPayPopWindow = false;
                popupWindow.dismiss();
            }
        });
        ivLogisTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWebUrl("服务费收费规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
            }
        });
        // A background drawable with outside touch and focus enabled lets outside touches and the
        // back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(tvBuy, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Creates and pays the order for the server-confirmed ids with amount payPhoneMoney, the
     * integer goods total without fees. A non-zero errcode does nothing here; a null datainfo
     * shows errmsg.
     */
    private void createOrderAndPay(final String valadateGoodIds) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("goodsids", valadateGoodIds);
        requestMap.put("amount", payPhoneMoney);
        GoomaHttpApi.httpRequest(this, URLs.FIXPRICE_CREATE_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FixedPricePayInfo> responseData = ProcessNetData.processFixedPricePayInfo(ShopCarActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    FixedPricePayInfo fixedPricePayInfo = responseData.getDatainfo();
                    if (fixedPricePayInfo != null) {
                        // The success dialog is shown, then the global cart is told to drop the
                        // paid ids.
                        showPaySuccessDialog();
                        //删除成功的商品id
                        globalContext.deleteShopCarGoodId(valadateGoodIds);
                    } else {
                        ToastUtil.showToastMessage(ShopCarActivity.this, responseData.getErrmsg());
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Both choices leave this screen with finish, so the cart isn't redrawn here after paying.
     */
    private void showPaySuccessDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("付款成功");
        dialogSureCancel.setTvOk("查看订单");
        dialogSureCancel.setTvCancel("继续购买");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goAllBuyerOrderListActy(ShopCarActivity.this, 0, "1");
                finish();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goMainActy(ShopCarActivity.this, 0);
                finish();
            }
        });
    }

    /**
     * Collects checked status-1 items for deletion; checked invalid goods are left for the
     * header's clear button. Ids are joined as in the buy path, e.g. "3,9".
     */
    private void delete() {
        StringBuilder deleteIdSb = new StringBuilder();

        ShopCarInfo.ListBean shopCarBean;
        ShopCarItemHead shopCarItemHead;
        int size = mShopCarList.size();
        for (int i = 0; i < size; i++) {
            shopCarItemHead = mShopCarList.get(i);
            if (!shopCarItemHead.isHeader) {
                shopCarBean = shopCarItemHead.t;
                if (shopCarBean.isChecked() && shopCarBean.getStatus() == 1) {
                    deleteIdSb.append(shopCarBean.getGoodsid());
                    deleteIdSb.append(",");
                }
            }
        }
        String deleteIdStr = deleteIdSb.toString();
        int length = deleteIdStr.length();
        if (length > 1) {
            deleteIdStr = deleteIdStr.substring(0, length - 1);
        }
        if (!StringUtils.isNullOrEmpty(deleteIdStr)) {
            showDeleteDialog(deleteIdStr);
        } else {
            ToastUtil.showToastMessage(ShopCarActivity.this, "请选择您要删除的物品");
        }
    }

    /**
     * On confirm, removes rows from both the flat list and each header's sub list, because the
     * adapter draws the flat list while setTitle counts the sub lists.
     */
    private void showDeleteDialog(final String deleteIdStr) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您确认要删除选定的物品吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Iterator.remove lets rows go while looping; removing inside a for-each would
                // throw ConcurrentModificationException.
                Iterator<ShopCarItemHead> iteratorAll = mShopCarList.iterator();
                while (iteratorAll.hasNext()) {
                    ShopCarItemHead shopCarItem = iteratorAll.next();
                    if (!shopCarItem.isHeader) {
                        ShopCarInfo.ListBean subBean = shopCarItem.t;
                        if (subBean.isChecked() && subBean.getStatus() == 1) {
                            iteratorAll.remove();
                        }
                    } else {
                        List<ShopCarInfo.ListBean> subList = shopCarItem.getSubShopCarList();
                        Iterator<ShopCarInfo.ListBean> iterator = subList.iterator();
                        while (iterator.hasNext()) {
                            ShopCarInfo.ListBean subBean = iterator.next();
                            if (subBean.isChecked() && subBean.getStatus() == 1) {
                                iterator.remove();
                            }
                        }
                        // A header whose group is now empty is removed too, so no header is left
                        // with no items.
                        if (subList.size() == 0) {
                            iteratorAll.remove();
                        }
                    }
                }
                // The adapter is refreshed and the global cart told the ids, then empty view,
                // total, checkbox and title are recomputed from the trimmed list.
                mShopCarAdapter.setNewData(mShopCarList);
                //通知全局
                globalContext.deleteShopCarGoodId(deleteIdStr);
                isShowEmptyData(mShopCarList.size() == 0);
                payPhoneMoney = getTotalMoney();
                tvTotalMoney.setText("¥" + payPhoneMoney + "（" + selectedCount + "件）");
                setBottomCheckStatus();
                setTitle(mShopCarList.size() == 0);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Marks checked items whose ids the server returned as invalid with status 3, so they drop out
     * of the total and the buy and delete lists and fall under the header's clear button.
     * Unchecked rows are left alone, and only the total text is refreshed.
     */
    private void dealInvalidateGoods(List<String> invalidateGoodIdList) {
        ShopCarItemHead shopCarItemHead;
        ShopCarInfo.ListBean subBean;
        boolean isChecked;
        int shopSize =mShopCarList.size();
        for (int k = 0; k < shopSize; k++) {
            shopCarItemHead = mShopCarList.get(k);
            if (shopCarItemHead.isHeader) {
                continue;
            }
            subBean = shopCarItemHead.t;
            isChecked = subBean.isChecked();
            int invalidetaGoodSize = invalidateGoodIdList.size();
            if (isChecked) {
                // Stops at the first matching id for this row.
                for (int j = 0; j < invalidetaGoodSize; j++) {
                    String invalidateId = invalidateGoodIdList.get(j);
                    if (subBean.getGoodsid().equals(invalidateId)) {
                        subBean.setStatus(3);
                        break;
                    }
                }
            }
        }
        mShopCarAdapter.notifyDataSetChanged();
        payPhoneMoney = getTotalMoney();
        tvTotalMoney.setText("¥" + payPhoneMoney + "（" + selectedCount + "件)");
    }

    /**
     * On confirm, removes every non-status-1 item of the group with currentPackId, both as flat
     * rows and from the header's sub list, then deletes the given ids from the global cart.
     */
    private void showDeleteInvalidateDialog(final String invalidateGoodIds,final String currentPackId) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认清空失效物品吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Works on the adapter's data; the checks after the loop read mShopCarList, the
                // list getData handed to setNewData.
                List<ShopCarItemHead> allShopCarList = mShopCarAdapter.getData();
                Iterator<ShopCarItemHead> iteratorAll = allShopCarList.iterator();
                while (iteratorAll.hasNext()) {
                    ShopCarItemHead shopCarItem = iteratorAll.next();
                    if (!shopCarItem.isHeader) {
                        ShopCarInfo.ListBean subBean = shopCarItem.t;
                        // Item rows carry their group's pack id, so only the tapped group is
                        // touched.
                        if (shopCarItem.getPackid().equals(currentPackId) && subBean.getStatus() != 1) {
                            iteratorAll.remove();
                        }
                    } else {
                        if (shopCarItem.getPackid().equals(currentPackId)) {
                            List<ShopCarInfo.ListBean> subList = shopCarItem.getSubShopCarList();
                            Iterator<ShopCarInfo.ListBean> iterator = subList.iterator();
                            while (iterator.hasNext()) {
                                ShopCarInfo.ListBean subBean = iterator.next();
                                if (subBean.getStatus() != 1) {
                                    iterator.remove();
                                }
                            }
                            // The header goes too when its group has no goods left.
                            if (subList.size() == 0) {
                                iteratorAll.remove();
                            }
                        }
                    }
                }
                globalContext.deleteShopCarGoodId(invalidateGoodIds);
                mShopCarAdapter.setNewData(allShopCarList);
                // The total isn't recomputed, since removed goods had a status other than 1 and
                // never counted toward it.
                isShowEmptyData(mShopCarList.size() == 0);
                setTitle(mShopCarList.size() == 0);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    //title的总值也要重新算
    private void setTitle(boolean isEmpty) {
        // Counts goods through each header's sub list, with a null list counting 0: headers with 3
        // and 2 goods give 共5件. Invalid goods count here, unlike the footer count.
        int size = 0;
        if (isEmpty) {
            size = 0;
        } else {
            ShopCarItemHead shopCarItemHead;
            int shopCarLength = mShopCarList.size();
            for (int i = 0; i < shopCarLength; i++) {
                shopCarItemHead = mShopCarList.get(i);
                if (shopCarItemHead.isHeader) {
                    List<ShopCarInfo.ListBean> subShopCarList = shopCarItemHead.getSubShopCarList();
                    size = size + (subShopCarList == null ? 0 : subShopCarList.size());
                }
            }
        }
        tvTitle.setText("购物车（共" + size + "件）");
    }

    private void isShowEmptyData(boolean isShopCarEmpty) {
        // true hides the delete icon, footer and list and shows only the empty text; false does
        // the reverse.
        if (isShopCarEmpty) {
            ivDelete.setVisibility(View.GONE);
            bottomRl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            bottomRl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Checks outstanding amounts before buying. ispay 1 means an unpaid penalty and shows
     * showWeiyueDialog; otherwise a pending after-sale deduction together with a deposit
     * shortfall, or a shortfall alone, shows showChargeDialog, and any other case goes on to
     * checkAbleBuy.
     */
    private void getNoPayMoney() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(ShopCarActivity.this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(ShopCarActivity.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A non-zero errcode or null datainfo ends the buy flow here without a message.
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo != null) {
                        int isPay = checkInfo.getIspay();
                        String payAmountStr = checkInfo.getAmount();
                        if (1 == isPay) {//有欠款
                            showWeiyueDialog(payAmountStr);
                        } else {
                            int returnamount = checkInfo.getReturnamount();//待扣款的金额
                            int marginamount = checkInfo.getMarginamount();//不足保证金的金额
                            String text;
                            // Both positive shows their sum, e.g. returnamount 100 and
                            // marginamount 50 give 150. A returnamount alone with no shortfall
                            // falls through to checkAbleBuy.
                            if (returnamount > 0 && marginamount > 0) {
                                text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(text, "需补充金额", String.valueOf(returnamount + marginamount));
                                return;
                            } else if (marginamount > 0) {
                                text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(text, "需补充金额", String.valueOf(marginamount));
                                return;
                            } else {
                                checkAbleBuy();
                            }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ShopCarActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Penalty dialog: the amount goes in red into text rendered by Html.fromHtml; OK opens
     * recharge and the cancel button reads 知道了.
     */
    private void showWeiyueDialog(String money) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(ShopCarActivity.this);
        TextView tvContent = dialogSureCancel.getTvContent();
        TextView tvCancel = dialogSureCancel.getTvCancel();
        tvCancel.setText("知道了");
        TextView tvOk = dialogSureCancel.getTvOk();
        tvOk.setText("去充值");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        tvContent.setText(Html.fromHtml("您好，由于您的账户存在违约金<font color='#ff003c'>(¥" + money + ")</font>未支付情况，暂不能出价，避免影响您的正常交易，请先充值"));
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(ShopCarActivity.this);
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
     * Dialog for a deposit shortfall or pending deduction: the caller's text gets a fixed line
     * asking the user to wait 30 minutes after recharging, and the tip line shows moneyHintMsg
     * with the money in red. Touching outside can close it, and OK opens recharge.
     */
    private void showChargeDialog(String text, String moneyHintMsg, String money) {
        GumaDialogSureClose dialogSure = new GumaDialogSureClose(this);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(text + "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：<font color='#ff003c'>¥" + money + "</font>"));
        dialogSure.setTvOk("去充值");
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(ShopCarActivity.this);
            }
        });
    }
}
