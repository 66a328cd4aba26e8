/*
 * Shows one goods pack with its list of items, a countdown to the pack's end time and a
 * fixed-price buy flow. onCreate binds the views, reads the pack id and status from the Intent,
 * sets up the list, then asks the server for its clock. Only after that reply, or after falling
 * back to the device clock, is the pack detail loaded, so the countdown is measured from
 * currentTime. Buying runs as a chain of requests: a penalty and deposit check, then a balance
 * check, then either a recharge dialog or a pay popup whose button places the order. The pack held
 * in mPackBean is shared by the header area and every price dialog.
 */
package sales.guma.yx.goomasales.ui.goodthings;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.GoodThingCreateOrder;
import sales.guma.yx.goomasales.bean.GoodThingsPackBean;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;
import sales.guma.yx.goomasales.view.LoadingDialog;

/**
 * Registered as the app bar's offset listener in initView, but onOffsetChanged has an empty body,
 * so collapsing the header changes nothing here.
 */
public class GoodThingsDetailActy extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.rlTop)
    LinearLayout rlTop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.countDownTimeLl)
    LinearLayout countDownTimeLl;
    @BindView(R.id.endTimeLl)
    LinearLayout endTimeLl;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Backing list handed to the adapter. getData appends to it and item clicks index it by
     * adapter position, so it must stay the same list object the adapter holds.
     */
    private List<GoodThingsPackBean.ModellistBean> mList;
    private GoodThingsListDetailAdapter mAdapter;
    private int page;
    /**
     * Null until getData receives a pack. The header, the pay popup, the recharge dialog and the
     * balance comparison all read its price, service fee and end time from it.
     */
    private GoodThingsPackBean.PackBean mPackBean;
    private String mPackId;
    /**
     * Pack state from the Intent, 2 when the extra is absent. A value of 2 selects the open layout
     * with the countdown and buy bar; any other value selects the ended layout.
     */
    private int status;
    /**
     * Epoch milliseconds used as "now" for the countdown. It comes from the server clock when that
     * parses, and from the device clock otherwise.
     */
    private long currentTime;//当前时间
    private PopupWindow popupWindow;
    /**
     * Set to true when the popup's pay button is tapped. Set to false when the popup is closed or
     * a new buy attempt starts.
     */
    private boolean isShowPayPopWindow;

    /**
     * The one timer for the pack's end. It is cancelled in onDestroy so its callbacks stop writing
     * to views once the Activity is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_things_detail);
        // Binding must come before initStatusBar and initView, which use the bound views. initData
        // must run before initView because the adapter needs mList and status. getCurrentTime goes
        // last because its reply triggers the data load.
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView();
        getCurrentTime();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    private void initData() {
        mPackId =getIntent().getStringExtra("packId");
        status = getIntent().getIntExtra("status",2);
        mList=new ArrayList<>();
    }

    private void initStatusBar() {
        // The collapsed toolbar keeps 50dp plus the status bar height. For example, at density 3
        // dp2px(50) is 150, so with a 72px status bar the minimum height is 222px.
        collapsingToolbarLayout.setMinimumHeight(DensityUtil.dp2px(50) + AppContext.statusBarHeight);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The status bar is made transparent in setStatusBar, so rlTop is pushed below it to keep
        // its 50dp row uncovered.
        params.topMargin = AppContext.statusBarHeight;
        params.height = DensityUtil.dp2px(50);
        rlTop.setLayoutParams(params);
        // The padding equals the same total as the minimum height, so the expanded header content
        // starts below the top bar instead of under it.
        llTop.setPadding(0, DensityUtil.dp2px(50) + AppContext.statusBarHeight, 0, 0);
    }

    @Override
    protected void setStatusBar(int color) {
        // The color argument is ignored; the status bar is made transparent so the header image
        // shows through it.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initView() {
        appBarLayout.addOnOffsetChangedListener(this);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new GoodThingsListDetailAdapter(R.layout.goodthing_pack_detail_item, mList);
        // The adapter gets the same status value as the screen; onFinish later switches it to 99.
        mAdapter.setStatus(status);
        recyclerView.setAdapter(mAdapter);
        // Load-more cannot trigger while the list is shorter than the screen. getData also turns
        // load-more on or off depending on whether any items came back.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        // These params replace any set in XML, so the width, height and 14dp bottom margin given
        // here are the ones in effect.
        params.bottomMargin = DensityUtil.dp2px(14);
        recyclerView.setLayoutParams(params);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only taps on the rlUniform child react. The pack id and the tapped item's
                    // goods id are passed to the report screen.
                    case R.id.rlUniform:
                        GoodThingsPackBean.ModellistBean modellistBean = mList.get(position);
                        String goodId = modellistBean.getGoodsid();
                        UIHelper.goGoodThingReportActy(GoodThingsDetailActy.this,mPackId,goodId);
                        break;
                }
            }
        });
    }


    @OnClick({R.id.ivLeft, R.id.tvBuy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvBuy:
                // Certification is checked first and contract renewal second. Only when both pass
                // does the flow reach the penalty check, which can lead on to getBalance and the
                // pay popup.
                if (isUserCertified()) {
                    if (isNeedReContract()) {
                        //重签时提示
                        showReContractDialog(getReContractDialogType());
                        return;
                    }

                    // Reset so that each new attempt starts out as not paid.
                    isShowPayPopWindow = false;
                    getNoPayMoney(GoodThingsDetailActy.this);//获取违约金

                } else {
                    showSignContractDialog();
                }
                break;
        }
    }

    /**
     * 获取当前服务器时间
     */
    private void getCurrentTime() {
        // requestMap and pressDialogFragment are inherited fields shared by every request in this
        // class, so each call builds a fresh map before sending.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(GoodThingsDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    try {
                        // Parsed in the device's default time zone with the same pattern as
                        // getLongTime, so the two values can be compared.
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = sDateFormat.parse(datainfo.getTime());
                        currentTime = date.getTime();
                        // The list loads only after the server time is parsed, because
                        // setCountDownTime measures the countdown from currentTime. If the time
                        // request fails or the string does not parse, the device clock is used
                        // instead.
                        getData();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        getDataWithDeviceTime();
                    }

                } else {
                    // A nonzero errcode also falls back to the device clock, so the list still
                    // loads.
                    getDataWithDeviceTime();
                }
            }
            @Override
            public void doFailure(String msg) {
                getDataWithDeviceTime();
            }
        });
    }

    private void getDataWithDeviceTime() {
        currentTime = System.currentTimeMillis();
        getData();
    }


    private void getData() {
        // The progress dialog is dismissed on every callback path below.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        // This request uses the key packId; the order request uses packid.
        requestMap.put("packId",mPackId);
        GoomaHttpApi.httpRequest(this, URLs.GET_GOODTHINGS_DETAIL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodThingsPackBean> responseData = ProcessNetData.processGoodThingsListDetail(resultStr);
                if (responseData.getErrcode() == 0) {
                    GoodThingsPackBean bean = responseData.model;
                    mPackBean = bean.getPack();
                    // With no pack returned, the method stops before the header and list are
                    // filled, so the screen stays empty and no timer starts.
                    if (mPackBean==null){
                        return;
                    }
                    LogUtils.e("一口价： "+mPackBean.getPrice());
                    setTitleViewData();
                    List<GoodThingsPackBean.ModellistBean> modelBeanList = bean.getModellist();
                    // An empty model list shows tvEmpty and turns load-more off. Otherwise the
                    // items are appended to mList rather than replacing what is already there.
                    int size = modelBeanList.size();
                    if (size > 0) {
                        setVisi(true);
                        smartRefreshLayout.setEnableLoadMore(true);
                        mList.addAll(modelBeanList);
                    } else {
                        setVisi(false);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Called after either branch so the adapter always matches mList.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(GoodThingsDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }


    private void setTitleViewData() {
        tvTitle.setText(mPackBean.getPackname());
        // This local variable shadows the field. The timer decision below therefore uses the
        // device clock, while setCountDownTime measures from the server-based field.
        long currentTime = System.currentTimeMillis();
        // getLongTime returns 0 for an unparsable end time, which makes the check currentTime >=
        // endTime true.
        long endTime = getLongTime(mPackBean.getEndtime());

        if (2 == status) {
            //可询价
            ivTopBg.setBackgroundResource(R.drawable.shape_gradual_yellow);
            // A countdown is set up when no timer exists yet or when the device clock says the end
            // has passed. Whether a timer actually starts then depends on the server-based field
            // inside setCountDownTime.
            if (countDownTimer == null || currentTime >= endTime){
                setCountDownTime();
            }
            bottomLayout.setVisibility(View.VISIBLE);
            tvNum.setText(mPackBean.getNumber() + "件");
            // Price must be a numeric string, because Double.parseDouble throws otherwise.
            // intValue truncates toward zero, so "199.9" shows as ¥199.
            double priceDouble = Double.parseDouble(mPackBean.getPrice());
            int priceInt = new Double(priceDouble).intValue();
            tvMoney.setText("¥" + priceInt);
        } else {
            // Any status other than 2 hides the buy bar and the countdown and shows the raw end
            // time string instead.
            ivTopBg.setBackgroundResource(R.drawable.shape_gradual_black);
            bottomLayout.setVisibility(View.GONE);
            countDownTimeLl.setVisibility(View.GONE);
            endTimeLl.setVisibility(View.VISIBLE);
            tvEndTime.setText(mPackBean.getEndtime());
        }
    }


    private void setCountDownTime() {
        countDownTimeLl.setVisibility(View.VISIBLE);
        endTimeLl.setVisibility(View.GONE);
        String endDate = mPackBean.getEndtime();
        long endTime = getLongTime(endDate);
        // The timer starts only when the end is still ahead. For example, an end of 12:00:00 and a
        // now of 11:58:30 gives 90000 ms. Otherwise the countdown row stays visible with no
        // running timer.
        if (currentTime < endTime) {
            countDownTime(endTime - currentTime);
        }
    }


    private void countDownTime(long totalTime){
        // Ticks every 1000 ms. start() is called at once, and the instance is kept in the field so
        // onDestroy can cancel it.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                // Hours include whole days, so a 25-hour gap shows 25 and not 1. Values from 0 to
                // 9 get a leading zero, e.g. 7 shows as 07.
                if (array[0] <= 9) tvHour.setText("0" + array[0]);
                else tvHour.setText(String.valueOf(array[0]));

                if (array[1] <= 9) tvMinute.setText("0" + array[1]);
                else tvMinute.setText(String.valueOf(array[1]));

                if (array[2] <= 9) tvSecond.setText("0" + array[2]);
                else tvSecond.setText(String.valueOf(array[2]));
            }
            @Override
            public void onFinish() {
                // When the timer ends, the digits read 00, tvCount is hidden and the adapter
                // redraws every item with status 99.
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                tvCount.setVisibility(View.GONE);
                mAdapter.setStatus(99);
                mAdapter.notifyDataSetChanged();
            }
        }.start();
    }


    private void setVisi(boolean flag) {
        // Exactly one of the list and the empty-text view is visible at a time.
        if (flag) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取时间戳
     */
    private long getLongTime(String dateStr) {
        // Returns 0 when the string does not parse, which callers treat as an end time already
        // passed.
        long timeL = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sDateFormat.parse(dateStr);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * Splits milliseconds into hours (days included), minutes and seconds, dropping any remainder
     * under one second. For example, 90061000 ms is 1 day, 1 h, 1 min and 1 s, which gives {25, 1,
     * 1}, and 999 ms gives {0, 0, 0}.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数

        long day = diffTime / nd;//计算差多少天
        long hour = diffTime % nd / nh;//计算差多少小时
        long min = diffTime % nd % nh / nm;//计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;//计算差多少秒
        //输出结果
        Long[] longArray = new Long[]{hour + day * 24, min, sec};
        return longArray;
    }


    /**
     * Shown when the balance is below price plus fee. OK dismisses the dialog and opens recharge.
     * The tip icon opens the fee rules page and leaves the dialog open.
     */
    private void showRechargeDialog() {
        View view = LayoutInflater.from(GoodThingsDetailActy.this).inflate(R.layout.dialog_balance_not_enough, null);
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

        String deliveryfee = mPackBean.getServiceprice();
        String price = mPackBean.getPrice();
        double priceDouble = Double.parseDouble(price) ;
        double deliveryfeeDouble = Double.parseDouble(deliveryfee);
        // Price and fee are added as doubles, e.g. 100 + 5.5 = 105.5, and the total is shown as
        // returned by AppContext.getPrice.
        double totalPrice = priceDouble + deliveryfeeDouble;

        tvPhonePrice.setText("¥" + price);
        tvLogisticPrice.setText("¥" + deliveryfee);
        tvTotalPrice.setText("¥" + AppContext.getPrice(totalPrice));

        CustomDialog dialogSureCancel = new CustomDialog(GoodThingsDetailActy.this, view);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(GoodThingsDetailActy.this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        ivLogisticTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务费收费规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
                UIHelper.goBannerWebActy(GoodThingsDetailActy.this, bundle);
            }
        });
        dialogSureCancel.showAtCenter();
    }

    private void getBalance() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(GoodThingsDetailActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    if (datainfo == null) return;
                    String balance = datainfo.getBlance();
                    // A missing or empty balance counts as "0.00", which leads to the recharge
                    // dialog unless the total is 0 or less.
                    if (StringUtils.isNullOrEmpty(balance)) balance = "0.00";

                    //比较余额与一口价加服务费，余额足够则弹支付框，否则弹充值框
                    String deliveryfee = mPackBean.getServiceprice();
                    String price = mPackBean.getPrice();
                    double priceDouble = Double.parseDouble(price);
                    double deliveryfeeDouble = Double.parseDouble(deliveryfee);
                    double totalPrice = priceDouble + deliveryfeeDouble;
                    // A balance exactly equal to price plus service fee, such as 105.50 against
                    // 105.5, goes to the pay popup.
                    if (Double.parseDouble(balance) >= totalPrice) {
                        showPop(balance);
                    } else {
                        showRechargeDialog();
                    }
                } else {
                    // A nonzero errcode shows the server message and opens neither dialog.
                    ToastUtil.showToastMessage(GoodThingsDetailActy.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(GoodThingsDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 查询违约金及需补充的金额
     */
    private void getNoPayMoney(final Activity context) {
        // A LoadingDialog of its own, separate from pressDialogFragment, dismissed on every
        // callback path.
        final LoadingDialog dialog = new LoadingDialog(context, "");
        dialog.show();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(context, URLs.GET_NOPAY_MONEY, treeMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(context, resultStr);
                dialog.dismiss();
                // A nonzero errcode or a null datainfo ends the flow silently once the loading
                // dialog is closed.
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo != null) {
                        int isPay = checkInfo.getIspay();//标识：0：未欠款；1：欠款
                        String payAmountStr = checkInfo.getAmount();
                        String text;
                        // Only isPay equal to 1 shows the penalty dialog, using the server's
                        // amount string; the buy flow stops there.
                        if (1 == isPay) {
                            //有违约金
                            showWeiyueDialog(context, payAmountStr);
                        } else {
                            //ispay=0
                            int returnamount = checkInfo.getReturnamount();//售后待扣款
                            int marginamount = checkInfo.getMarginamount();//保证金余额不足
                            // For example, returnamount 50 and marginamount 30 show 80 as the
                            // amount to add. When only returnamount is positive, neither message
                            // branch matches and the flow goes on to getBalance.
                            if (returnamount > 0 && marginamount > 0) {
                                text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(context, text, "需补充金额", String.valueOf(returnamount + marginamount));
                            } else if (marginamount > 0) {
                                text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(context, text, "需补充金额", String.valueOf(marginamount));
                            } else {
                                // This is the only path in the shown flow that leads to the
                                // balance check and the pay popup.
                                getBalance();
                            }
                        }
                    }
                }

            }

            @Override
            public void doFailure(String msg) {
                dialog.dismiss();
            }

            @Override
            public void hideLoadingDialog() {
                dialog.dismiss();
            }
        });
    }


    /**
     * The amount is inserted into the HTML inside a red font tag. OK opens recharge and then
     * closes the dialog; cancel only closes it.
     */
    private void showWeiyueDialog(final Context context, String money) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(context);
        TextView tvContent = dialogSureCancel.getTvContent();
        TextView tvCancel = dialogSureCancel.getTvCancel();
        tvCancel.setText("知道了");
        TextView tvOk = dialogSureCancel.getTvOk();
        tvOk.setText("去充值");
        tvOk.setTextColor(context.getResources().getColor(R.color.bg_money));
        tvContent.setText(Html.fromHtml("您好，由于您的账户存在违约金" + "<font color='#ff003c'>(¥" + money + ")</font>" + "未支付情况，暂不能出价，避免影响您的正常交易，请先充值"));
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goRechargeActy(context);
                dialogSureCancel.dismiss();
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


    private void showChargeDialog(final Context context, String text, String moneyHintMsg, String money) {
        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(context);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        // A fixed line about waiting 30 minutes after recharging is appended. The tip shows the
        // label and the amount in red, with a ¥ sign.
        tvContent.setText(Html.fromHtml(text + "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：" + "<font color='#ff003c'>¥" + money + "</font>"));
        dialogSure.setTvOk("去充值");
        // A tap outside closes the dialog. The only action button opens recharge after dismissing.
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(context);
            }
        });
    }


    /**
     * Builds a full-screen popup. The viewBg backdrop and ivClose both close it without paying;
     * tvPay closes it and places the order.
     */
    private void showPop(String balance) {
        View contentView = LayoutInflater.from(GoodThingsDetailActy.this).inflate(R.layout.popwindow_pay_fixedprice, null);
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

        String deliveryfee = mPackBean.getServiceprice();
        String price = mPackBean.getPrice();
        double priceDouble = Double.parseDouble(price);
        double deliveryfeeDouble = Double.parseDouble(deliveryfee);
        double totalPrice = priceDouble + deliveryfeeDouble;

        tvPhonePrice.setText("¥" + price);
        tvLogisticPrice.setText("¥" + deliveryfee);
        String totalPriceStr = AppContext.getPrice(totalPrice);
        tvTotalPrice.setText("¥" + totalPriceStr);
        // The balance string is shown exactly as received, and "0.00" is never shown here because
        // this popup opens only when the balance covers the total.
        tvPayType.setText("我的余额 (¥" + balance + ")");//支付方式
        // tvMoney shows the total without the ¥ sign and tvTotalPrice with it; both come from the
        // same formatted string.
        tvMoney.setText(totalPriceStr);//支付金额
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isShowPayPopWindow = true;
                createOrderAndPay();
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isShowPayPopWindow = false;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isShowPayPopWindow = false;
            }
        });

        ivLogisTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务费收费规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=0");
                UIHelper.goBannerWebActy(GoodThingsDetailActy.this, bundle);
            }
        });


        // A background drawable, here fully transparent, together with outside-touchable and
        // focusable settings, lets a tap outside or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Anchored to tvBuy only to reach its window, then placed at the bottom; with full-screen
        // size it covers the whole screen.
        popupWindow.showAtLocation(tvBuy, Gravity.BOTTOM, 0, 0);
    }

    private void createOrderAndPay() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The order request sends the key packid in lowercase.
        requestMap.put("packid", mPackId);
        GoomaHttpApi.httpRequest(this, URLs.PAY_GOODTHINGS_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodThingCreateOrder> responseData = ProcessNetData.processGoodThingsCreateOrder(resultStr);
                // An errcode of 0 shows the success dialog; anything else shows the server's
                // message and leaves the screen as it is.
                if (responseData.getErrcode() == 0) {
                    showPaySuccessDialog();
                } else {
                    ToastUtil.showToastMessage(GoodThingsDetailActy.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(GoodThingsDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void showPaySuccessDialog() {
        // OK opens the buyer order list with arguments 0 and "1" and then finishes this screen.
        // Cancel only closes the dialog, so the user stays on this pack.
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(GoodThingsDetailActy.this);
        dialogSureCancel.setTvContent("付款成功");
        dialogSureCancel.setTvOk("查看订单");
        dialogSureCancel.setTvCancel("继续购买");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goAllBuyerOrderListActy(GoodThingsDetailActy.this,0,"1");
                finish();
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
