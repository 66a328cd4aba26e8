/*
 * Shows a paged list of purchase orders for one status value and handles the actions offered on
 * each row. Each fetch sends the status, page and page size, turns the returned orders into header
 * rows and item rows, and appends them to dataList, the list the adapter draws from. page,
 * currentCount and pagecount together decide whether load-more asks for another page. A
 * pull-to-refresh, a successful receipt confirmation or delayed payment, or an event-bus message
 * followed by onResume restarts from page 1. Delayed payment is a chain: fetch the fee, confirm it
 * in a dialog, submit, and offer a recharge if the server reports no balance.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BuyOrderItem;
import sales.guma.yx.goomasales.bean.BuyOrderSection;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.BuyOrderListAdapter;
import sales.guma.yx.goomasales.utils.CenterAlignImageSpan;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 购买订单列表，按订单状态分页展示
 */
public class BuyOrderTypeListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Views bound by ButterKnife in onCreateView; they are only usable after that bind.
     */
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.llWaitPay)
    LinearLayout llWaitPay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    private static final int PAGESIZE = 10;
    /**
     * 1-based page number sent with each request; load-more raises it and a failed request lowers
     * it again, so the next attempt retries the same page.
     */
    private int page = 1;
    /**
     * Set only from a page-1 response and compared against currentCount in onLoadMore to decide
     * whether more pages exist.
     */
    private int pagecount;  //返回的总数量
    /**
     * Set by the first bind in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    private BaseActivity activity;
    /**
     * Shared with the adapter as its backing list, so clearing it here empties what the
     * RecyclerView shows.
     */
    private List<BuyOrderSection> dataList;
    /**
     * Status value sent to the server. It is also parsed as an int when a detail page is opened
     * and when a refresh message arrives, so it must hold digits.
     */
    private String statusInt;
    private BuyOrderListAdapter mAdapter;
    private View contentView;
    /**
     * Set by a refresh message and consumed in onResume, so the reload waits until this fragment
     * is visible again.
     */
    private boolean isRefreshList;
    private boolean isNeedGetData;
    /**
     * Optional filter; getData sends it only when it is non-empty.
     */
    private String saleid;
    /**
     * Compared with statusInt before a list response is used.
     */
    private String postion;
    //进入详情时记录的状态，用于判断是否需要刷新
    private int mCurentPackStatus;
    /**
     * Counts orders received since the last page-1 load. It does not count adapter rows, which
     * include one header row per order.
     */
    private int currentCount; //当前的数量

    /**
     * Builds a fragment for one status. The same status string is stored under both "status" and
     * "position", so the check in getData's success handler passes for fragments made here.
     */
    public static BuyOrderTypeListFragment newInstance(String status, boolean isNeedGetData) {
        BuyOrderTypeListFragment fragment = new BuyOrderTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("position", status);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent. In that case statusInt and postion stay null and the first
        // fetch's handling depends on them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. Binding and event-bus registration
        // happen once, on the first inflate, which matters because registering the same subscriber
        // twice makes EventBus throw.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
            EventBus.getDefault().register(this);
        }
        // The steps below run on every onCreateView, even when the cached view is reused. That
        // gives a fresh dataList and adapter and a new page-1 fetch each time.
        activity = (BaseActivity) getActivity();
        initView();
        restorePage();
        return contentView;
    }

    private void initView() {
        // Three colors for the pull-down spinner animation.
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new BuyOrderListAdapter(R.layout.item_buy_list_normal, R.layout.item_buy_list_head, dataList);
        recyclerView.setAdapter(mAdapter);
        // Load-more is only offered once the list is taller than the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // dataList includes both header and item rows, so the position maps straight into
                // it. Every row carries the order's saleid, because dealData copies it onto item
                // rows.
                final BuyOrderSection orderSection = dataList.get(position);
                switch (id) {
                    case R.id.headLayout:
                    case R.id.tvMoreGoods: //查看其余商品
                    case R.id.tvExpress: //快递咨询
                    case R.id.goodContentLayout: // 在主体全体都响应
                        // Records which status tab opened the detail page. handlerMessage compares
                        // against it, so only that tab reloads when the detail page reports a
                        // change.
                        mCurentPackStatus = Integer.parseInt(statusInt);
                        String saleId = orderSection.getSaleid();
                        UIHelper.goBuyOrderDetailActy(activity, saleId);
                        break;
                    case R.id.ivCopy:
                        copyText(orderSection.getSaleid());
                        break;
                    case R.id.tvDelayPay:
                        getDelayOrderFee(orderSection.getSaleid());
                        break;
                    case R.id.tvReceiveGood: //确认收货
                        confirmReceiveDialog(orderSection.getSaleid());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 收到刷新消息后，在onResume时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // Runs on the main thread because of the threadMode. It only sets a flag, so the actual
        // reload happens in onResume with the views in place.
        if (message.what == 1 && mCurentPackStatus == Integer.parseInt(statusInt)) {
            LogUtils.e("message.what == 1");
            isRefreshList = true;
        }
    }

    /**
     * 去充值
     */
    @OnClick(R.id.tvRecharge)
    public void onViewClicked() {
        UIHelper.goRechargeActy(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after restorePage starts the request, so one message causes exactly
        // one reload.
        if (isRefreshList) {
            restorePage();
            isRefreshList = false;
        }
    }

    public void getData() {
        // The progress dialog is dismissed in whichever callback fires: success, failure or
        // hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // A fresh map per request, so a saleid filter left over from an earlier call does not
        // linger.
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(saleid)) {
            requestMap.put("saleid", saleid);
        }
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", String.valueOf(PAGESIZE));
        GoomaHttpApi.httpRequest(activity, URLs.GET_BUYER_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // A response that arrives after onDestroyView has nulled the adapter is dropped
                // without touching the views, and the progress dialog is left to the other
                // callbacks.
                if (activity == null || mAdapter == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (!postion.equals(statusInt)) {
                    return;
                }
                ResponseData<List<BuyOrderItem>> responseData = ProcessNetData.processBuyOrderListData(activity, resultStr);
                // Non-zero error codes leave the list, page and counters as they were.
                if (responseData.getErrcode() == 0) {
                    // The summary line is only rewritten from the first page. For status "1", the
                    // total amount to pay is taken from the errmsg field of the response and shown
                    // next to the order count.
                    if (page == 1) {
                        // 返回的是总数量
                        pagecount = responseData.getPagecount();
                        if("1".equals(statusInt)){
                            llWaitPay.setVisibility(View.VISIBLE);
                            tvOrderCount.setVisibility(View.GONE);
                            tvDesc.setText("待支付订单总数："+pagecount+"笔，待支付总额：¥"+responseData.getErrmsg());
                        }else {
                            llWaitPay.setVisibility(View.GONE);
                            tvOrderCount.setVisibility(View.VISIBLE);
                            tvOrderCount.setText("共计" + pagecount + "笔订单");
                        }
                    }
                    List<BuyOrderItem> originalList = responseData.getDatainfo();
                    List<BuyOrderSection> list = dealData(originalList);
                    recyclerView.setVisibility(View.VISIBLE);
                    // An empty later page changes nothing. An empty first page hides the list and
                    // turns off load-more, but leaves the old rows in dataList.
                    if (null != list && list.size() > 0) {
                        if (page == 1) {
                            currentCount = 0;
                            // The old rows are only cleared once page 1 has returned rows, so an
                            // empty or failed refresh keeps the previous list on screen.
                            dataList.clear();
                        }
                        // Order count, not row count. For example, 10 orders with 3 items each add
                        // 10 here but 40 rows to the adapter.
                        currentCount += originalList.size();
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else if (page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //处理原始数据,转换成section类型
    private List<BuyOrderSection> dealData(List<BuyOrderItem> buyOrderItemList) {

        // Each order becomes one header row followed by one row per sub-item. For example, orders
        // with 3 and 1 sub-items give 2 + 3 + 1 = 6 rows, in that order.
        List<BuyOrderSection> sectionList = new ArrayList<>();
        //大标题
        int size = buyOrderItemList.size();
        for (int i = 0; i < size; i++) {
            BuyOrderItem buyOrderItem = buyOrderItemList.get(i);
            BuyOrderSection sectionHeader;
            sectionHeader = new BuyOrderSection(true, buyOrderItem.getPackname());
            sectionHeader.setSaleid(buyOrderItem.getSaleid());
            sectionHeader.setStatusstr(buyOrderItem.getStatusstr());
            sectionHeader.setStatus(buyOrderItem.getStatus());
            sectionHeader.setPackttype(buyOrderItem.getPackttype());
            sectionHeader.setPacktypestr(buyOrderItem.getPacktypestr());
            sectionHeader.setLocation(buyOrderItem.getLocation());
            int number = buyOrderItem.getNumber();
            sectionHeader.setNumber(number);
            //子订单列表
            List<BuyOrderItem.SalepacklistBean> subList = buyOrderItem.getOrderlist();
            // The header records how many sub-items the order has, while each item row holds one
            // sub-item.
            sectionHeader.setAllOrderSize(subList.size());
            sectionList.add(sectionHeader);
            int subSize = subList.size();
            //子标题
            for (int j = 0; j < subSize; j++) {
                BuyOrderItem.SalepacklistBean subBean = subList.get(j);
                BuyOrderSection sectionNormal = new BuyOrderSection(subBean);
                //正常订单也附带saleid
                sectionNormal.setSaleid(sectionHeader.getSaleid());
                // Each item row gets the same header value as its order's header row.
                sectionNormal.header = sectionHeader.header;
                //最后一个子标题
                if (j + 1 == subSize) {
                    sectionNormal.setLastItem(true);
                    sectionNormal.setNumber(number);
                    sectionNormal.setTotalPrice(buyOrderItem.getPrice());
                    sectionNormal.setDeliveryfee(buyOrderItem.getDeliveryfee());
                    sectionNormal.setPackStatus(buyOrderItem.getStatus());
                    sectionNormal.setMailno(buyOrderItem.getMailno());
                    sectionNormal.setPayendtime(buyOrderItem.getPayendtime());
                    sectionNormal.setCreatetime(buyOrderItem.getCreatetime());
                    sectionNormal.setIsdelay(buyOrderItem.getIsdelay());
                    sectionNormal.setPacktypestr(buyOrderItem.getPacktypestr());
                    //技术服务费
                    sectionNormal.setTechservicefee(buyOrderItem.getTechservicefee());
                } else {
                    sectionNormal.setLastItem(false);
                }
                sectionList.add(sectionNormal);
            }
        }
        return sectionList;
    }


    /**
     * Starts over from page 1 and scrolls to the top. The old rows stay until the response clears
     * them.
     */
    private void restorePage() {
        page = 1;
        recyclerView.scrollToPosition(0);
        getData();
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    /**
     * 确认收货
     */
    private void confirmReceived(final String saleId) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleId);
        // On success the list is reloaded from page 1, so the order moves to its new status. On
        // failure the server message is shown and the list is left unchanged.
        GoomaHttpApi.httpRequest(activity, URLs.CONFIRM_BUY_RECEIPT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                    onRefresh(smartRefreshLayout);//刷新界面
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 提示确认收货
     */
    private void confirmReceiveDialog(final String orderId) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.show();
        dlg.setTvContent("确认收货吗？");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定，调用签收接口
                confirmReceived(orderId);
                dlg.dismiss();
            }
        });
    }

    /**
     * 弹出延迟支付确认框
     */
    private void showDelayPayDialog(String money, final String saleId) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.show();
        TextView tvContent = dlg.getTvContent();
        // The text ends with the placeholder "icon". Its last four characters are covered by the
        // image and click spans set below.
        String str = "需支付延迟支付订单保证金" + money + "元，确定要延迟付款吗？注：订单成功申请延迟支付后，" +
                "若仍未完成支付，则保证金将作为罚款不予返还，订单关闭。  icon";
        SpannableString spannableString = new SpannableString(str);
        Drawable d = getResources().getDrawable(R.mipmap.ask_tips);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()); //设置边界
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        int color = getResources().getColor(R.color.bg_money);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

        // The prefix before the amount is 12 characters long, so the amount starts at index 12.
        // For example, a money value of "50" colors characters 12 to 13.
        spannableString.setSpan(foregroundColorSpan, 12, 12 + money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //红色字体 显示金额
        // Covers the last four characters, the "icon" placeholder, with the tip image.
        spannableString.setSpan(imageSpan, str.length() - 4, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //显示图片

        //使最后几个字有点击效果
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增“延迟支付”功能的通知");
                bundle.putString("url", "https://news.example/delay-pay-notice");
                UIHelper.goBannerWebActy(getActivity(), bundle);
            }
        }, str.length() - 4, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContent.setHighlightColor(0x00000000); //设置点击后颜色为透明
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg.dismiss();
                // The dialog closes before the submit request starts.
                payDelayOrder(saleId);
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with pagecount 23 the fetches take currentCount to 10, 20 and then 23, and
        // the next load-more reports no more data instead of requesting a page.
        if (currentCount < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after 1000 ms on both paths, without waiting for the
        // request to finish.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
        // Closes the refresh animation after 1000 ms, independent of when the page-1 response
        // arrives.
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * 一键复制文本
     */
    private void copyText(String id) {
        // Null or empty ids are ignored, so nothing is copied and no dialog appears.
        if (StringUtils.isNullOrEmpty(id)) return;
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText("text", id);
        myClipboard.setPrimaryClip(myClip);
        // Reads the text back from the clipboard, so the dialog shows what was actually placed
        // there.
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String text_copy = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + text_copy);
    }
    /**
     * 获取延迟付款需要支付的金额
     */
    private void getDelayOrderFee(final String saleId) {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(),
                pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleId);
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_DELAY_ORDER_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"fee"};
                // The fee dialog only opens when the parsed response contains a "fee" entry.
                // Otherwise the progress dialog closes and nothing else happens.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(getActivity(), resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map.size() > 0 && map.containsKey(keyArray[0])) {
                    String feeStr = map.get(keyArray[0]);
                    showDelayPayDialog(feeStr, saleId);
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
     * 申请延迟支付
     */
    private void payDelayOrder(String saleId) {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(),
                pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleId);
        // Success reloads the list from page 1 so the order shows its delayed state. Failures with
        // a body go on to doFailureNext for the balance check.
        GoomaHttpApi.httpRequest(getActivity(), URLs.PAY_DELAY_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            //失败时判断是否余额不足
            @Override
            public void doFailureNext(String resultStr) {
                String[] keyArray = {"nobalance"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(getActivity(), resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // Without data or a "nobalance" key, the server's message is shown. The recharge
                // offer appears only when "nobalance" equals "1".
                if (map == null || map.size() <=0) {
                    ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                    return;
                }
                if (!map.containsKey(keyArray[0])) {
                    ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                    return;
                }
                String feeStr = map.get(keyArray[0]);
                if ("1".equals(feeStr)) {
                    showRechargeDialog();
                } else {
                    ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 展示充值余额不足的dialog
     */
    private void showRechargeDialog() {
        // The content and button texts are set before show(), unlike the other dialogs here, which
        // are shown first and then filled in.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("您的余额不足，延迟支付申请失败，现在去充值？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("去充值");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // The dialog is dismissed before navigating to the recharge screen.
                UIHelper.goRechargeActy(getActivity());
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



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            // Detaches the adapter and drops the reference. A list response that arrives after
            // this sees a null adapter in getData and is ignored.
            mAdapter.onDetachedFromRecyclerView(recyclerView);
            mAdapter = null;
        }
        if (contentView != null) {
            // The cached view is taken out of its old parent so the next onCreateView can return
            // it again without it still having a parent.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the single bind and register in onCreateView, so both are undone once per
        // fragment instance; the binding only if a view was ever made.
        if (unbinder != null) unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
