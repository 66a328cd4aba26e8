/*
 * Shows a paged list of goods packs for one pack status and lets a certified user buy one with
 * their account balance. Each resume fetches the server time, stores its offset from the local
 * clock, then loads page 1. The adapter gets that offset for its countdowns, and a finished
 * countdown reloads the list. A purchase runs as a chain of async steps: unpaid-money check, then
 * balance check, then either a pay popup or a recharge dialog, then order creation, then a success
 * dialog. The chosen pack's id and prices are kept in fields so that each later step can read
 * them.
 */
package sales.guma.yx.goomasales.ui.goodthings;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.GoodThingCreateOrder;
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
import sales.guma.yx.goomasales.ui.fixedprice.CheckFixedPriceStatusUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;
import sales.guma.yx.goomasales.view.LoadingDialog;

public class GoodThingsListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, GoodThingsListAdapter.OnTimeFinishListener {
    @BindView(R.id.header)
    MaterialHeader header;
    /**
     * Current 1-based page. onLoadMore increments it, refresh and resume reset it to 1, and a
     * failed load above page 1 decrements it.
     */
    public int page = 1;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    /**
     * Set only from a page-1 response. onLoadMore compares it with the number of items held in the
     * list, so loading stops once the list holds at least this many items.
     */
    private int pagecount;
    private GoodThingsListAdapter mAdapter;
    /**
     * Read from the fragment arguments. It is sent as the packstatus request parameter and passed
     * on to the detail screen.
     */
    private String packstatus;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private List<BidGoods> list = new ArrayList<>();
    /**
     * Server time minus local time in milliseconds, measured from when the time request was sent.
     * It is handed to the adapter on every list update.
     */
    private long cTime;
    private PopupWindow popupWindow;
    private String mPackId;
    private boolean isShowPayPopWindow;
    /**
     * Parsed with Integer.parseInt wherever totals are computed, so it must hold a whole-number
     * string or those steps throw NumberFormatException.
     */
    private String mPrice;
    /**
     * Parsed as a double and added to the price to give the total charged.
     */
    private String mServiceprice;
    private CheckFixedPriceStatusUtil checkFixedPriceStatusUtil;

    /**
     * Stores the pack type under the same "packstatus" key that onCreate reads back.
     */
    public static GoodThingsListFragment newInstance(String packType) {
        Bundle bundle = new Bundle();
        bundle.putString("packstatus", packType);
        GoodThingsListFragment fragment = new GoodThingsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            packstatus = arguments.getString("packstatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_goodthings_list, container, false);
        // Binding must happen before init and initListener, because both use the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        init();
        initListener();
        return contentView;
    }

    private void init() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter shares this fragment's list instance. getData mutates that list in place and
        // then calls notifyDataSetChanged instead of handing over a new list.
        mAdapter = new GoodThingsListAdapter(R.layout.goodthings_list_item, list);
        mAdapter.setmOnTimerFinishListener(this);
        rv.setAdapter(mAdapter);
        // The host must be a GoodThingsListActy, or this cast throws ClassCastException.
        GoodThingsListActy acty = (GoodThingsListActy) getActivity();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.contentLl:
                        // The adapter position indexes straight into the shared list.
                        String packId = list.get(position).getPackid();
                        UIHelper.goGoodThingListDetailActy(getActivity(), packId, packstatus);
                        break;
                    case R.id.tvBuy:
                        //判断是否实名认证
                        if (acty.isUserCertified()) {
                            // A pending re-contract blocks the purchase before any item data is
                            // read.
                            if (acty.isNeedReContract()) {
                                acty.showReContractDialog(acty.getReContractDialogType());
                                return;
                            }
                            // These fields capture the tapped item so that getBalance, showPop,
                            // showRechargeDialog and createOrderAndPay, which run later in
                            // callbacks, all work on the same pack.
                            isShowPayPopWindow = false;
                            BidGoods bidGoods = list.get(position);
                            mPackId = bidGoods.getPackid();
                            mServiceprice = bidGoods.getServiceprice();
                            mPrice = bidGoods.getOpenprice();
                            LogUtils.e("mServiceprice: " + mServiceprice);
                            getNoPayMoney(getActivity());
                        } else {
                            acty.showSignContractDialog();
                        }
                        break;
                }

            }
        });
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * The local time is taken before the request is sent, so the offset includes the request
     * latency. For example, if local time is 1000 at send and the server reports 1500, cTime is
     * 500. If the time cannot be parsed or errcode is non-zero, getData is never called and the
     * list stays as it was.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        final long currentTime = System.currentTimeMillis();
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(getActivity(), resultStr);
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    try {
                        // The server time string must match this pattern exactly. It is parsed in
                        // the device's default time zone.
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long time = sDateFormat.parse(datainfo.getTime()).getTime();
                        cTime = time - currentTime;
                        getData();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Builds the pack-list query with a fixed packtype of "11" and pages of 50 items. On page 1 it
     * replaces the list; on later pages it appends.
     */
    public void getData() {
        requestMap = new TreeMap<>();
        requestMap.put("packtype", "11");
        requestMap.put("packstatus", packstatus);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request is for. A response is dropped if page has since fallen
        // below it. For example, if a page-3 load is still in flight when a refresh resets page to
        // 1, the page-3 result is discarded.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        // Returns without sending if the fragment is detached, although requestMap has already
        // been replaced.
        if (getActivity() == null) return;
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_PACK_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (requestPage > page) return;
                ResponseData<List<BidGoods>> responseData = ProcessNetData.processHomeRecyleInfo(getActivity(), resultStr);
                if (responseData.getErrcode() == 0) {
                    List<BidGoods> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    if (getActivity() == null) return;
                    // A first-page response clears the old items, refreshes pagecount, and
                    // switches between the list and the empty text. Load-more is enabled only when
                    // the page has items.
                    if (page == 1) {
                        list.clear();
                        pagecount = responseData.getPagecount();
                        if (size > 0) {
                            setVisi(true);
                            if (sRefreshLayout != null) {
                                sRefreshLayout.setEnableLoadMore(true);
                            }
                            list.addAll(datainfo);
                        } else {
                            setVisi(false);
                            if (sRefreshLayout != null) {
                                sRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else if (size > 0) {
                        list.addAll(datainfo);
                    }
                    if (mAdapter != null) {
                        // The adapter is null after onDestroyView, so a late response does not
                        // touch the adapter.
                        mAdapter.setTime(cTime);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // Undoes the increment from onLoadMore so that the next load-more asks for the
                // same page again. A failed page 1 keeps page at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * A true flag shows the list and hides the empty text; false does the reverse. Nothing happens
     * when the fragment is detached or its views are unbound.
     */
    private void setVisi(boolean flag) {
        if (getActivity() == null || rv == null) {
            return;
        }
        if (flag) {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with pagecount 120 and 100 items held, page goes up and the next page is
        // requested. With 120 items held, the footer switches to no-more-data.
        if (list.size() >= pagecount) {
            sRefreshLayout.finishLoadMoreWithNoMoreData();// 将不会再次触发加载更多事件
        } else {
            page++;
            getData();
        }
        // Both branches close the footer after a fixed one-second delay, whether or not the page
        // response has arrived.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment restarts from page 1 and clears the no-more-data state. Data
        // then loads only after the server time arrives.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getCurrentTime();
    }

    @Override
    public void onTimerFinish() {
        refreshData();
    }

    /**
     * Reloads page 1 using the existing cTime without asking for the server time again. The
     * refresh indicator closes after one second, independent of the response.
     */
    private void refreshData() {
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        sRefreshLayout.finishRefresh(1000);
    }

    /**
     * Shown when the balance is below the total. The total is the integer price plus the service
     * fee; for example, a price of "100" and a fee of "5.5" give 105.5, which AppContext.getPrice
     * formats. The price and fee lines show the raw strings. OK opens the recharge screen and the
     * tip icon opens the fee rules page.
     */
    private void showRechargeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_balance_not_enough, null);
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
        tvLogisticHint.setText("服务费用：");

        double totalPriceInt = Integer.parseInt(mPrice) + Double.parseDouble(mServiceprice);
        tvPhonePrice.setText("¥" + mPrice);
        tvLogisticPrice.setText("¥" + mServiceprice);
        tvTotalPrice.setText("¥" + AppContext.getPrice(totalPriceInt));

        CustomDialog dialogSureCancel = new CustomDialog(getActivity(), view);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(getActivity());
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
                UIHelper.goBannerWebActy(getActivity(), bundle);
            }
        });
        dialogSureCancel.showAtCenter();
    }

    private void getBalance() {
        // Shows a progress dialog while the balance loads. Every callback path dismisses it again.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(getActivity(), resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    // A success response with no data returns silently, without a popup or a
                    // toast.
                    if (datainfo == null) {
                        return;
                    }
                    String balance = datainfo.getBlance();
                    // A blank balance counts as "0.00", so any positive total leads to the
                    // recharge dialog.
                    if (StringUtils.isNullOrEmpty(balance)) {
                        balance = "0.00";
                    }
                    if (getActivity() == null) return;
                    // For example, a balance of "105.50" with price "100" and fee "5.5" gives a
                    // total of 105.5, which is enough to open the pay popup.
                    double totalPriceInt = Integer.parseInt(mPrice) + Double.parseDouble(mServiceprice);
                    // A balance exactly equal to the total opens the pay popup.
                    if (Double.parseDouble(balance) >= totalPriceInt) {
                        showPop(balance);
                    } else {
                        showRechargeDialog();
                    }
                } else {
                    ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds a full-screen popup anchored at the bottom of the list. It shows the price, the fee,
     * the total and the current balance. Pay dismisses the popup and places the order. Tapping the
     * background or the close icon only dismisses it.
     */
    private void showPop(String balance) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_pay_fixedprice, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final View bg_iv = contentView.findViewById(R.id.viewBg);
        final ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPay = contentView.findViewById(R.id.tvPay);
        final TextView tvPayType = contentView.findViewById(R.id.tvPayType);
        final TextView tvMoney = contentView.findViewById(R.id.tvMoney);
        TextView tvPhonePrice = contentView.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticHint = contentView.findViewById(R.id.tvLogisticHint);
        TextView tvLogisticPrice = contentView.findViewById(R.id.tvLogisticPrice);
        TextView tvTotalPrice = contentView.findViewById(R.id.tvTotalPrice);
        ImageView ivLogisTip = contentView.findViewById(R.id.ivLogisticTip);

        tvLogisticHint.setText("服务费用：");

        double totalPriceInt = Integer.parseInt(mPrice) + Double.parseDouble(mServiceprice);
        // The popup formats the price and fee with fomatMoneyDecimal, while the total uses
        // AppContext.getPrice, the same formatting the recharge dialog uses for its total.
        tvPhonePrice.setText("¥" + StringUtils.fomatMoneyDecimal(mPrice));
        tvLogisticPrice.setText("¥" + StringUtils.fomatMoneyDecimal(mServiceprice));
        tvTotalPrice.setText("¥" + AppContext.getPrice(totalPriceInt));

        tvPayType.setText("我的余额" + " (¥" + balance + ")");
        tvMoney.setText(AppContext.getPrice(totalPriceInt));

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
                UIHelper.goBannerWebActy(getActivity(), bundle);
            }
        });
        // A transparent background together with outside touch lets taps outside the content
        // dismiss the popup. Focusable lets the popup take key events such as back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only the pack id is sent; the prices shown in the popup are not part of the request. Success
     * opens the success dialog, and a server error shows its errmsg as a toast. The list is not
     * reloaded here.
     */
    private void createOrderAndPay() {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", mPackId);
        GoomaHttpApi.httpRequest(getActivity(), URLs.PAY_GOODTHINGS_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodThingCreateOrder> responseData = ProcessNetData.processGoodThingsCreateOrder(resultStr);
                if (responseData.getErrcode() == 0) {
                    showPaySuccessDialog();
                } else {
                    ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * "View order" opens the buyer order list with the arguments 0 and "1", then finishes the host
     * activity. "Continue buying" only closes the dialog.
     */
    private void showPaySuccessDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        dialogSureCancel.setTvContent("付款成功");
        dialogSureCancel.setTvOk("查看订单");
        dialogSureCancel.setTvCancel("继续购买");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goAllBuyerOrderListActy(getActivity(), 0, "1");
                getActivity().finish();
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
     * This is the first gate in the purchase chain. An unpaid penalty (ispay == 1) shows the
     * penalty dialog with its amount. Otherwise a margin shortfall shows the charge dialog: if
     * after-sale deductions are also pending, the amount is their sum, so 30 and 50 give "80".
     * When there is no margin shortfall, even with deductions pending, the flow goes on to the
     * balance check.
     */
    private void getNoPayMoney(final Activity context) {
        final LoadingDialog dialog = new LoadingDialog(context, "");
        dialog.show();
        TreeMap<String, String> treeMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(context, URLs.GET_NOPAY_MONEY, treeMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The loading dialog closes once the response is parsed. A non-zero errcode or
                // missing data ends the flow with no message.
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(context, resultStr);
                dialog.dismiss();
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo != null) {
                        int isPay = checkInfo.getIspay();
                        String payAmountStr = checkInfo.getAmount();
                        if (1 == isPay) {
                            showWeiyueDialog(context, payAmountStr);
                        } else {
                            int returnamount = checkInfo.getReturnamount();
                            int marginamount = checkInfo.getMarginamount();
                            String text;
                            if (returnamount > 0 && marginamount > 0) {
                                text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(context, text, "需补充金额", String.valueOf(returnamount + marginamount));
                            } else if (marginamount > 0) {
                                text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                                showChargeDialog(context, text, "需补充金额", String.valueOf(marginamount));
                            } else {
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
     * The penalty amount is placed into HTML in red text. "Recharge" opens the recharge screen and
     * "Got it" just closes the dialog.
     */
    private void showWeiyueDialog(final Context context, String money) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(context);
        TextView tvContent = dialogSureCancel.getTvContent();
        TextView tvCancel = dialogSureCancel.getTvCancel();
        tvCancel.setText("知道了");
        TextView tvOk = dialogSureCancel.getTvOk();
        tvOk.setText("去充值");
        tvOk.setTextColor(context.getResources().getColor(R.color.bg_money));
        tvContent.setText(Html.fromHtml("您好，由于您的账户存在违约金<font color='#ff003c'>(¥" + money + ")</font>未支付情况，" +
                "暂不能出价，避免影响您的正常交易，请先充值"));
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

    /**
     * Adds a fixed line to the message telling the user to wait 30 minutes if they have already
     * recharged. The tip shows the hint label and amount in red. The dialog can be cancelled by an
     * outside tap, and only the OK button has a listener, which opens the recharge screen.
     */
    private void showChargeDialog(final Context context, String text, String moneyHintMsg, String money) {
        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(context);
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
                UIHelper.goRechargeActy(context);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            // The adapter is detached and then nulled so that list responses arriving later skip
            // the notify.
            mAdapter.onDetachedFromRecyclerView(rv);
            mAdapter = null;
        }
        // ButterKnife's unbind clears the bound view fields, which is why setVisi and getData
        // check for null views.
        unbinder.unbind();
    }
}
