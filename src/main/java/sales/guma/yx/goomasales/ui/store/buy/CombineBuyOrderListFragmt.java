/*
 * Shows a paged, pull-to-refresh list of combined-purchase orders filtered by a status string, and
 * lets the user act on each order through buttons in its row. Requests go through GoomaHttpApi
 * with a TreeMap of parameters; each success either fills dataList (getData) or shows the server
 * message and reloads from page 1 through restorePage, so the list shows the new order state. A
 * row click stores the order id in mClickOrderId before its confirmation dialog opens, and the
 * dialog's OK handler reads that field later. Paying is a chain: getBalance, then showPop or
 * showRechargeDialog, then pay.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.CombineBuyOrder;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the refresh and load-more callbacks of SmartRefreshLayout, so pulling down calls
 * onRefresh and reaching the end calls onLoadMore.
 */
public class CombineBuyOrderListFragmt extends BaseV4Fragment implements  OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number sent with the list request; load-more raises it, a refresh resets it
     * to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    Unbinder unbinder;
    /**
     * Total item count reported with the first page; onLoadMore compares it with the number of
     * loaded rows to decide whether another page exists.
     */
    private int pagecount;
    /**
     * Status filter sent as the "status" parameter of the list request; it is read from the
     * arguments and not changed afterwards.
     */
    private String status;
    /**
     * Order id of the row the user last tapped; the confirm, delay, acceptance and cancel requests
     * read it after their dialog is confirmed, so it must be set by the click handler first.
     */
    private String mClickOrderId;
    private List<CombineBuyOrder> dataList;
    private CombineBuyListAdapter mAdapter;
    /**
     * Root view inflated once and kept across view re-creation, so the bound views and their state
     * survive when the fragment's view is destroyed and rebuilt.
     */
    private View contentView;
    /**
     * Filled from the "position" argument; getData compares it with status and ignores list
     * responses when they differ.
     */
    private String postion;
    /**
     * When true, every onResume reloads the list from page 1.
     */
    private boolean isNeedGetData;

    /**
     * Builds the fragment with its arguments; the same status value is stored under both "status"
     * and "position", so for fragments made here the comparison in getData always finds them
     * equal.
     */
    public static CombineBuyOrderListFragmt newInstance(String status,boolean isNeedGetData){
        CombineBuyOrderListFragmt fragmt = new CombineBuyOrderListFragmt();
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        bundle.putString("position",status);
        bundle.putBoolean("isNeedGetData",isNeedGetData);
        fragmt.setArguments(bundle);
        return fragmt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance; the fields then
        // keep their defaults (null strings, false).
        Bundle bundle = getArguments();
        if (bundle != null){
            status = bundle.getString("status");
            postion = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and bind only the first time; later calls reuse the cached view, so ButterKnife
        // binds once for the fragment's whole life and onDestroy unbinds once.
        if(contentView==null){
            contentView = inflater.inflate(R.layout.fragment_combine_buy_order,container,false);
            unbinder = ButterKnife.bind(this,contentView);
        }
        // Runs on every onCreateView, so each view re-creation replaces dataList and the adapter
        // with new empty ones; the list is filled again by the next getData.
        initView();
        return contentView;
    }

    private void initView() {
        // Gives the pull-down spinner three shades of yellow.
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),getResources().getColor(R.color.yellow2),getResources().getColor(R.color.yellow3));
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given dataList; getData changes dataList in place and then calls
        // notifyDataSetChanged, and the click handler indexes dataList with the adapter position,
        // so both must keep the same order.
        mAdapter = new CombineBuyListAdapter(R.layout.item_combine_buy_order,dataList);
        recyclerView.setAdapter(mAdapter);
        // Stops load-more from firing when the rows do not fill the screen, for example when the
        // first page returns only a few orders.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped order id before dispatching on the button, because several
                // branches only open a dialog whose later OK action reads mClickOrderId.
                CombineBuyOrder bean = dataList.get(position);
                CombineBuyOrder.OrderBean orderBean = bean.getOrder();
                mClickOrderId = orderBean.getOrderid();
                switch (view.getId()){
                    case R.id.contentLayout:
                        UIHelper.goCombineBuyDetailActivity(getActivity(),mClickOrderId);
                        break;
                    // Both tvCancel and tvRefund lead to cancelOrder; the order's own status, not
                    // the button, decides which request is sent.
                    case R.id.tvCancel:
                        showCancelDialog("您确定要取消订单吗？",orderBean);
                        break;
                    case R.id.tv2Pay:
                        // Payment starts with a balance check; the id and the whole row are passed
                        // along so pay uses them directly instead of mClickOrderId.
                        getBalance(mClickOrderId,bean);
                        break;
                    case R.id.tvAcceptPass:
                        showConfirmBuyOrdeDialog("确认机器验收通过？");
                        break;
                    case R.id.tvApplyAfterSale:
                        UIHelper.goStoreBuyAfterSaleChoseTypeActy(getActivity(),bean);
                        break;
                    case R.id.tvAfterSaleStatus:
                        UIHelper.goStoreBuyAfterSaleDetailActy(getActivity(),orderBean.getReturnid());
                        break;
                    case R.id.tvConfirm:
                        // Flag 1 makes the OK handler call confirmReceiptOrder; flag 0 below calls
                        // delayReceiptOrder.
                        showConfirmDialog("确认已收到货？",1);
                        break;
                    case R.id.tvDelay:
                        showConfirmDialog("确认延长3天收货时间？\n每笔订单只能延迟一次哦",0);
                        break;
                    case R.id.tvRefund:
                        showCancelDialog("您确定要申请退款吗？",orderBean);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes order states changed in activities opened from this
        // list, such as the detail, after-sale or recharge screens.
        if (isNeedGetData)
        restorePage();
    }

    /**
     * Loads one page of 50 orders for the current status; page 1 replaces the list and the total
     * count, later pages are appended.
     */
    private void getData() {
        // pressDialogFragment and requestMap are fields shared by every request in this fragment,
        // so each call overwrites the previous ones.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status",status);
        requestMap.put("page",String.valueOf(page));
        requestMap.put("pagesize", "50");
        // The page number at send time is captured, because page may change before the response
        // arrives; the check below compares it with the current value.
        final int reqPage = page;
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_SHOP_BUY_ORDER_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // A null activity means the fragment is no longer attached; returning here avoids
                // touching views and resources of a detached fragment.
                if (getActivity()==null)
                    return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A later page that answers after a refresh went back to page 1 is dropped.
                if (!postion.equals(status) || (reqPage > 1 && page == 1))
                    return;
                // The branch below reads page at response time, not reqPage; with the stale-page
                // check above, a page-1 response is always handled as a replacement.
                ResponseData<List<CombineBuyOrder>>responseData =  ProcessNetData.processCombineBuyListData(resultStr);
                List<CombineBuyOrder> list = responseData.model;
                int size = list.size();
                // Worked example: pagecount 120 with 50 per page gives 50 rows after page 1, 100
                // after page 2 and 120 after page 3, when onLoadMore stops asking.
                if (page==1) {
                    pagecount = responseData.getPagecount();
                    tvOrderCount.setText("共计"+pagecount+"个物品");
                    dataList.clear();
                    if (size>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        dataList.addAll(list);
                    }else {
                        // An empty first page hides the list entirely, while the count text still
                        // shows the reported total.
                        recyclerView.setVisibility(View.GONE);
                    }
                }else {
                    if (size>0)
                        dataList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment made by onLoadMore so the same page is requested again next
                // time; if page 3 fails, page goes back to 2 and the next load-more asks for 3
                // again. Page 1 is never lowered.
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

    /**
     * Resets to page 1 and reloads; every action that changes an order on the server ends here so
     * its row shows the new state.
     */
    private void restorePage() {
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is still attached to the old container; it is detached here because
        // Android refuses to add a view that already has a parent, which the next onCreateView
        // would otherwise do.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup)contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here rather than in onDestroyView because the bound views are kept in
        // contentView across view re-creation.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // More rows exist while fewer than pagecount are loaded; otherwise the footer switches to
        // its no-more-data state.
        if (dataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the loading footer after 1000 ms whether or not the request has answered; the
        // list updates separately when getData's response arrives.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
        // Like load-more, the header is closed after a fixed 1000 ms, not when the reload
        // finishes.
        smartRefreshLayout.finishRefresh(1000);
    }

    private void showCancelDialog(String msg,CombineBuyOrder.OrderBean orderBean) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(msg);
        // Messages of 20 characters or more are aligned left for readability; shorter ones keep
        // the dialog's default alignment.
        if (msg.length()>=20){
            tvContent.setGravity(Gravity.LEFT);
        }
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                // The order is passed along because cancelOrder chooses its request from the
                // order's status and amounts.
                cancelOrder(orderBean);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Status 1 sends a plain cancel with only the order id; status 2 sends a return request for
     * the whole order, filling the number and paid amount from the order. The local status is the
     * order's status and shadows the list-filter field.
     */
    private void cancelOrder(CombineBuyOrder.OrderBean orderBean){
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mClickOrderId);
        String url = "";
        int status = orderBean.getStatus();
        if (status==1) {
            url = URLs.CANCEL_SHOP_ORDER;
        } else if (status ==2){//退款
            url = URLs.COMBINE_BUY_APPLY_RETURN;
            requestMap.put("returntype", "1");
            requestMap.put("reason", "取消订单");
            requestMap.put("number",String.valueOf(orderBean.getNumber()));
            requestMap.put("applyprice",String.valueOf(orderBean.getPayamount()));
        }
        GoomaHttpApi.httpRequest(getActivity(), url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is parsed for a "returnid" key, but only its message is used: it is
                // shown as a toast and the list then reloads from page 1.
                String [] keyArray = {"returnid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(
                        getActivity(), resultStr,
                        keyArray);
                ToastUtil.showToastMessage(getActivity(),responseData.getErrmsg());
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shares one dialog between two actions: flag 0 runs delayReceiptOrder, flag 1 runs
     * confirmReceiptOrder, and any other flag just closes the dialog.
     */
    private void showConfirmDialog(String msg ,int flag) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                if (flag==0)
                delayReceiptOrder();
                else if (1 == flag)
                confirmReceiptOrder();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
    }
    //延迟收货
    private void delayReceiptOrder(){
        // Asks the server to extend the receiving time of the order in mClickOrderId, then shows
        // its message and reloads from page 1.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mClickOrderId);
        GoomaHttpApi.httpRequest(getActivity(), URLs.DELAY_SHOP_RECEIPT_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(
                        getActivity(), resultStr);
                ToastUtil.showToastMessage(getActivity(),responseData.getErrmsg());
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //确认收货
    private void confirmReceiptOrder(){
        // Confirms receipt of the order in mClickOrderId; success shows the server message and
        // reloads the list.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mClickOrderId);
        GoomaHttpApi.httpRequest(getActivity(), URLs.CONFIRM_SHOP_RECEIPT_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(
                        getActivity(), resultStr);
                ToastUtil.showToastMessage(getActivity(),responseData.getErrmsg());
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Opened by the acceptance button; OK sends confirmBuyOrder for the order stored in
     * mClickOrderId.
     */
    private void showConfirmBuyOrdeDialog(String msg) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                confirmBuyOrder();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Reports the order in mClickOrderId as accepted; as with the other actions, the reply message
     * is shown and the list restarts at page 1.
     */
    private void confirmBuyOrder(){
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mClickOrderId);
        GoomaHttpApi.httpRequest(getActivity(), URLs.CONFIRM_SHOP_BUY_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(
                        getActivity(), resultStr);
                ToastUtil.showToastMessage(getActivity(),responseData.getErrmsg());
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Fetches the user's balance and chooses the next step: a payment popup when the balance
     * covers the order's paid amount, otherwise a recharge prompt.
     */
    private void getBalance(String orderid,CombineBuyOrder combineBuyOrder){
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(
                        getActivity(), resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        // An empty or missing balance string counts as 0, so any order with a
                        // positive amount leads to the recharge dialog.
                        double balanceD = 0;
                        String balance = datainfo.getBlance();
                        if (!StringUtils.isNullOrEmpty(balance))
                            balanceD = Double.parseDouble(balance);
                        // Worked example: balance "80.5" and payamount "100" give 80.5 < 100, so
                        // showRechargeDialog runs; "100" against "100" is enough and opens the
                        // popup. payamount must parse as a number, because Double.parseDouble
                        // throws otherwise.
                        if (balanceD>=Double.parseDouble(combineBuyOrder.getOrder().getPayamount()))
                            showPop(balance,combineBuyOrder,orderid);
                        else
                            showRechargeDialog();
                    }
                } else {
                    // A non-zero error code shows the server message and opens neither dialog.
                    ToastUtil.showToastMessage(getActivity(),responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Offered when the balance is too low; OK opens the recharge screen, and the list reloads on
     * return through onResume when isNeedGetData is set.
     */
    private void showRechargeDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        dialogSureCancel.setTvContent(getResources().getString(R.string.money_not_enough_hint));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(getActivity());
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Shows a full-screen payment sheet with the order's goods, delivery, service and total
     * amounts and the balance that will pay them; only the pay button continues to pay, the close
     * icon and the backdrop just dismiss.
     */
    private void showPop(String balance,CombineBuyOrder combineBuyOrder,String orderid) {
        // This local contentView is the popup's own layout and hides the fragment's cached root
        // field of the same name inside this method.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_pay_combine, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);
        TextView tvServiceMoney = (TextView) contentView.findViewById(R.id.tvServicePrice);
        TextView tvPhonePrice = (TextView) contentView.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticPrice = (TextView) contentView.findViewById(R.id.tvLogisticPrice);
        TextView tvTotalPrice = (TextView) contentView.findViewById(R.id.tvTotalPrice);
        CombineBuyOrder.OrderBean order = combineBuyOrder.getOrder();
        tvPhonePrice.setText("¥"+order.getAmount());
        tvLogisticPrice.setText("¥"+order.getDeliveryamount());
        String payamount = order.getPayamount();
        tvTotalPrice.setText("¥"+payamount);
        tvServiceMoney.setText("¥"+order.getServiceamount());
        tvPayType.setText("我的余额 ("+"¥"+balance+")");
        tvMoney.setText(String.valueOf(payamount));
        tvPay.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                pay(orderid);
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }

        });
        ivClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }

        });
        // A fully transparent background lets the backdrop view show through, and with
        // outside-touch and focus enabled the popup can also be dismissed by touches outside it or
        // the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // smartRefreshLayout only supplies the window to attach to; the sheet itself is placed at
        // the bottom of the screen.
        popupWindow.showAtLocation(smartRefreshLayout, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Pays for the order from the balance, using the id handed down from the row click, then shows
     * the reply message and reloads from page 1 so the row leaves the unpaid state.
     */
    private void pay(String orderid){
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid",orderid );
        GoomaHttpApi.httpRequest(getActivity(), URLs.PAY_SHOP_ORDER_BUY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);
                ToastUtil.showToastMessage(getActivity(),responseData.getErrmsg());
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void showPaySuccessDialog(){
        GumaDialogSure dlg = new GumaDialogSure(getActivity());
        dlg.setTvContent("付款成功");
        dlg.setTvOk("查看订单");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           dlg.dismiss();
            }
        });
        dlg.show();
    }
}
