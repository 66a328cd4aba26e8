/*
 * Shows the detail of one matched goods order and lets the user agree or disagree with the buyer's
 * offer. The id from the launching intent is sent as "goodsid" on every resume. The reply fills
 * the header views, splits the log list into three JSON strings, starts a countdown to the order's
 * end time, and builds or refreshes a four-tab pager. Agree or disagree opens a confirmation
 * dialog, posts the audit result and reloads. The countdown is cancelled on pause and started
 * again by the next reload. When it finishes, it triggers a reload of its own.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.MatchOrderDetail;
import sales.guma.yx.goomasales.bean.MatchOrderItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.GoodOrderDetailPagerAdapter;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * 对接商品订单详情
 */
public class DirectMatchOrderDetailActy extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;    //物品编号
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llImei)
    LinearLayout llImei;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvReferPriceHint)
    TextView tvReferPriceHint;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.tvMatchPriceHint)
    TextView tvMatchPriceHint;
    @BindView(R.id.tvMatchPrice)
    TextView tvMatchPrice;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.ratingBar)
    RatingBarView ratingBar;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvDisAgree)
    TextView tvDisAgree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.inspectGoodLl)
    LinearLayout inspectGoodLl;
    @BindView(R.id.buttonLl)
    LinearLayout buttonLl;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Order id read from the intent extra "order_id"; both the detail request and the audit
     * request send it as "goodsid".
     */
    private String orderId;
    /**
     * Chooses the back target in back(): "1" and "3" open the main screen, and any other value,
     * null included, just finishes this screen.
     */
    private String flag;
    /**
     * Cached from the order item by setData on each successful load; itemid stays null until the
     * first load, which the copy button checks.
     */
    private String levelcode, modelname, skuName, itemid;
    private int categoryid;
    /**
     * Latest detail from the server; null until the first successful response, replaced on every
     * reload.
     */
    private MatchOrderDetail itemDetail;
    /**
     * Gson JSON of the log entries of type 1, 2 and 3, built by initView and handed to the three
     * exchange fragments when the pager is first created.
     */
    private String basePriceListStr, tradeListStr, circulListStr;
    private MatchOrderExchangeFragment basePriceFragment, tradeFragment, circulFragment;
    /**
     * Null until the first successful load; getData uses it to tell a first load, which builds the
     * pager, from a reload, which only refreshes it.
     */
    private GoodOrderDetailPagerAdapter adapter;
    private MatchOrderCheckFragment2 checkFragment;
    /**
     * At most one live timer: countDownTime cancels the previous one before creating a new one,
     * and onPause cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_match_order_detail);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since it resizes the bound llStatus view.
        initStatusBar();

        // Only stores the id; the request itself is made in onResume, which also runs right after
        // creation.
        initData();
        tabLayout.setIndicatorWidthWrapContent(true);//修改下划红线的宽度
    }

    private void initStatusBar() {
        // Gives the top spacer the status bar's height so content starts below the status bar,
        // which setStatusBar makes transparent.
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int type) {
        // Replaces the base class's status bar handling for every type: the bar is made
        // transparent with no image view passed.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen shows the current status and
        // restarts the countdown.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is started again by the reload in onResume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 获取数据
     */
    private void initData() {
        orderId = getIntent().getStringExtra("order_id");
    }

    /**
     * 请求后台
     */
    private void getData() {
        // Same dialog reference is reused, and every callback below dismisses it, so the spinner
        // never outlives the request.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("goodsid", orderId);
        GoomaHttpApi.httpRequest(this, URLs.GET_MATCH_ORDER_DETAIL,
                requestMap, new AbsResponsHandler() {

                    @Override
                    public void doSuccess(final String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<MatchOrderDetail> responseData = ProcessNetData.processMatchOrderDetail(DirectMatchOrderDetailActy.this, resultStr);
                        // On a non-zero errcode nothing on screen changes here, and the views keep
                        // the previous data.
                        if (responseData.getErrcode() == 0) {
                            itemDetail = responseData.getDatainfo();
                            // A success with no datainfo leaves the screen as it was and starts no
                            // timer.
                            if (itemDetail == null) {
                                return;
                            }
                            //设置数据
                            setData();
                            initView();
                            //倒计时
                            setCountDownTime();
                            // On reloads the tabs are not added again; the check fragment gets the
                            // new detail and the adapter is told its data changed.
                            if (adapter != null) {
                                checkFragment.setData(itemDetail);
                                adapter.notifyDataSetChanged();
                            } else {
                                setViewPager();
                            }
                        }
                    }

                    @Override
                    public void doFailure(final String errorMsg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(DirectMatchOrderDetailActy.this, errorMsg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }

                });
    }

    private void initView() {
        List<MatchOrderDetail.InnerListBean> loglist = itemDetail.getLoglist();
        List<MatchOrderDetail.InnerListBean> basePriceList = new ArrayList<>();
        List<MatchOrderDetail.InnerListBean> tradeList = new ArrayList<>();
        List<MatchOrderDetail.InnerListBean> circulList = new ArrayList<>();

        // Entries of a type other than 1, 2 or 3 are dropped; type 1 goes to the price-setting
        // tab, 2 to the trade tab, 3 to the flow tab.
        for (int i = 0; i < loglist.size(); i++) {
            MatchOrderDetail.InnerListBean bean = loglist.get(i);
            int type = bean.getType();
            if (type == 1) {
                basePriceList.add(bean);
            } else if (type == 2) {
                tradeList.add(bean);
            } else if (type == 3) {
                circulList.add(bean);
            }
        }

        // Serialised with Gson so each list can be passed to a fragment as a string argument.
        basePriceListStr = new Gson().toJson(basePriceList);
        tradeListStr = new Gson().toJson(tradeList);
        circulListStr = new Gson().toJson(circulList);
    }

    /**
     * 设置倒计时
     */
    private void setCountDownTime() {
        // Remaining time is end time minus the device's current clock.
        String endDate = itemDetail.getOrderItem().getEndtime();
        long startTime = System.currentTimeMillis();
        long endTime = getLongTime(endDate);
        // If the end time fails to parse, getLongTime returns 0, so this test fails and the
        // countdown stays hidden.
        if (startTime < endTime) {//未结束
            tvCountDownTime.setVisibility(View.VISIBLE);
            countDownTime(endTime - startTime);
        } else {
            tvCountDownTime.setVisibility(View.GONE);
        }
    }

    private void countDownTime(long totalTime) {
        // Cancels the timer of an earlier load so two timers never write to the same text view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once per second for the remaining milliseconds.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                String showTime = "";
                // Each part is padded to two digits only when below 10; hours are not capped at
                // 23, so 100 hours or more shows three digits.
                if (array[0] <= 9) {
                    showTime = "0" + array[0];
                } else {
                    showTime = String.valueOf(array[0]);
                }

                if (array[1] <= 9) {
                    showTime += ":0" + array[1];
                } else {
                    showTime += ":" + array[1];
                }

                if (array[2] <= 9) {
                    showTime += ":0" + array[2];
                } else {
                    showTime += ":" + array[2];
                }

                tvCountDownTime.setText("倒计时：" + showTime);
            }

            @Override
            public void onFinish() {
                // Once the end time passes, the reload fetches the new status and end time, and a
                // fresh timer starts only if the new end time is still ahead.
                tvCountDownTime.setVisibility(View.GONE);
                getData();
            }
        };

        countDownTimer.start();
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" in the device's default time zone; on a ParseException it
     * returns 0.
     */
    private long getLongTime(String dateStr) {
        long timeL = 0l;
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
     * Splits milliseconds into hours, minutes and seconds, folding whole days into the hours.
     * Example: 90061000 gives day 1, hour 1, min 1, sec 1, so the result is {25, 1, 1}, shown as
     * "25:01:01".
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
        // Days times 24 are added to the hours so the countdown never shows a day field.
        Long[] longArray = {hour + (day * 24), min, sec};
        return longArray;
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager() {
        //设置内容
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        checkFragment = MatchOrderCheckFragment2.newInstance(itemDetail);
        tradeFragment = MatchOrderExchangeFragment.newInstance(tradeListStr);
        basePriceFragment = MatchOrderExchangeFragment.newInstance(basePriceListStr);
        circulFragment = MatchOrderExchangeFragment.newInstance(circulListStr);
        fragmentList.add(checkFragment);
        fragmentList.add(tradeFragment);
        fragmentList.add(basePriceFragment);
        fragmentList.add(circulFragment);
        // Titles follow the fragment order above: inspection report, trade records, price-setting
        // records, flow records. Note that the trade tab comes before the price tab even though
        // initView lists price (type 1) first.
        String[] statusArray = new String[]{"验货报告", "交易记录", "价格设置记录", "流转记录"};
        for (int i = 0; i < statusArray.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
        }
        tabLayout.setupWithViewPager(viewpager);
        // Keeps all four pages alive so switching tabs does not recreate the fragments.
        viewpager.setOffscreenPageLimit(statusArray.length);
        adapter = new GoodOrderDetailPagerAdapter(
                getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(adapter);
    }

    /**
     * 设置数据
     */
    private void setData() {
        MatchOrderItem goodsBean = itemDetail.getOrderItem();
        // Status 1 (awaiting inspection) is the only status that shows the inspection block.
        if (goodsBean.getStatus() == 1) {//待检测
            inspectGoodLl.setVisibility(View.VISIBLE);
        } else {
            inspectGoodLl.setVisibility(View.GONE);
        }

        String statusStr = goodsBean.getStatusstr();
        tvStatusStr.setText(statusStr);
        //总标题栏
        levelcode = goodsBean.getLevelcode();
        categoryid = goodsBean.getCategoryid();
        tvLevel.setText(levelcode);
        modelname = goodsBean.getModelname();
        tvPhoneName.setText(modelname);
        skuName = goodsBean.getSkuname();
        // Commas in the SKU name become double spaces; an empty or null name leaves the previous
        // text in place.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
        }
        itemid = goodsBean.getItemid();
        tvOrderId.setText("物品编号：" + itemid);

        // Category picks the label for the same imei value: 0 gives "IMEI", 1 a serial number, 2
        // an SN code, and any other category keeps the default IMEI label.
        int categoryId = goodsBean.getCategoryid();
        String imeiHint = "IMEI：" + goodsBean.getImei();
        if (categoryId == 0) {
            imeiHint = "IMEI：" + goodsBean.getImei();
        } else if (categoryId == 1) {
            imeiHint = "序列号：" + goodsBean.getImei();
        } else if (categoryId == 2) {
            imeiHint = "SN码：" + goodsBean.getImei();
        }
        tvImei.setText(imeiHint);
        //一口价
        int onebitePrice = Integer.parseInt(goodsBean.getOpenprice());
        if (onebitePrice > 0) {
            tvReferPrice.setText("¥" + onebitePrice);
        } else {
            tvReferPrice.setText("¥- -");
        }
        //回收价格
        int buyPriceD = Integer.parseInt(goodsBean.getBuyprice());
        if (buyPriceD > 0) {
            tvMatchPrice.setText("¥" + buyPriceD);
        } else {
            tvMatchPrice.setText("¥- -");
        }
    }

    @OnClick({R.id.backRl, R.id.tvAgree, R.id.tvDisAgree, R.id.ivCopy, R.id.ivService, R.id.ivImeiCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCopy:
                if (itemid != null) {
                    copyText(itemid);
                }
                break;
            case R.id.backRl:
                back();
                break;
            case R.id.tvAgree://同意
                // The buyer's price is only shown in the dialog; the request sends just the
                // decision, as status 2 for agree and 3 for disagree.
                showAuditDialog(true, itemDetail.getOrderItem().getBuyprice());//2是同意  3为不同意
                break;
            case R.id.tvDisAgree://不同意
                showAuditDialog(false, itemDetail.getOrderItem().getBuyprice());
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ivImeiCopy:
                // Both the detail and its order item are checked first, because the button can be
                // tapped before the first load finishes.
                if (itemDetail != null && itemDetail.getOrderItem() != null) {
                    copyText(itemDetail.getOrderItem().getImei());
                }
                break;
        }
    }

    private void copyText(String str) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", str); //注意这里的text,是标签,可以随意写
        myClipboard.setPrimaryClip(myClip);

        // Reads the clip back from the clipboard and shows its text in a dialog to confirm what
        // was copied.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String content = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + content);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same navigation as the title bar's back button; the event is still passed
        // on to the base class afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 同意或不同意买家报价
     */
    private void showAuditDialog(final boolean isAgree, String money) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        String msg = "";
        if (isAgree) {
            msg = "同意买家报价¥" + money + "成交吗？";
        } else {
            msg = "不同意买家报价¥" + money + "成交吗";
        }
        dialogSureCancel.setTvContent(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                auditMatchOrder(isAgree);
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
     * 提交审核结果
     */
    private void auditMatchOrder(boolean isAgree) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("goodsid", orderId);
        // "2" means agree and "3" means disagree, the values noted at the click handler.
        requestMap.put("status", isAgree ? "2" : "3");
        GoomaHttpApi.httpRequest(this, URLs.GET_MATCH_ORDER_AUDIT,
                requestMap, new AbsResponsHandler() {

                    @Override
                    public void doSuccess(final String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // The server message is shown as a toast. The result is set to OK so the
                        // calling screen can tell an audit was made, and the detail is reloaded to
                        // show the new status.
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(DirectMatchOrderDetailActy.this, resultStr);
                        ToastUtil.showToastMessage(DirectMatchOrderDetailActy.this, responseData.getErrmsg());
                        setResult(RESULT_OK);
                        getData();
                    }

                    @Override
                    public void doFailure(final String errorMsg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(DirectMatchOrderDetailActy.this, errorMsg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }

                });
    }

    /**
     * Flag "1" opens the main screen with index 1 and flag "3" with index 0; any other flag simply
     * closes this screen.
     */
    private void back() {
        if ("1".equals(flag)) {
            UIHelper.goMainActy(this, 1);
        } else if ("3".equals(flag)) {
            UIHelper.goMainActy(this, 0);
        } else {
            finish();
        }
    }
}
