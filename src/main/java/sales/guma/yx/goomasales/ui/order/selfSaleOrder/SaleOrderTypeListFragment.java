/*
 * Shows one status's sale orders as a paged list filled from the server, 50 per request, with
 * pull-to-refresh and load-more. getData builds the request from the status plus the optional date
 * range, affirm flag and order id. Its callback either replaces the list on page 1, also rewriting
 * the count header, or appends to it. restorePage resets to page 1 and is the path used by
 * refresh, onResume and a successful cancel, while onLoadMore advances the page only while fewer
 * rows are held than pagecount. Row taps open the detail screen, a cancel confirmation or the
 * shipping screen.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.OrderListItem;
import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.SaleOrderListAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class SaleOrderTypeListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    private BaseActivity activity;
    private List<OrderListItem> dataList;
    private SaleOrderListAdapter adapter;
    /**
     * Set only from a page-1 response; load-more compares it with the number of rows held to
     * decide whether to ask for another page, and the header shows it as the order total.
     */
    private int pagecount;
    /**
     * Page number of the latest request, starting at 1; onLoadMore raises it, restorePage resets
     * it, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Inflated once and kept when the view is recreated; onDestroyView detaches it from its parent
     * so the next onCreateView can return the same view again.
     */
    private View contentView;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String status;
    /**
     * Only the value 1 has an effect: it adds the affirm parameter to the request and switches the
     * header to the pending-confirmation wording.
     */
    private int affirm=0;
    /**
     * When true, every onResume reloads from page 1; when false, data is loaded only by an
     * explicit getData call.
     */
    private boolean isNeedGetData;
    Unbinder unbinder;
    /**
     * Optional filters; getData sends each of these three only when it is non-empty.
     */
    private String orderid;
    private String createtimestart;
    private String createtimeend;
    /**
     * Status and the auto-load flag travel in the arguments bundle so onCreate can read them back,
     * including after the system recreates the fragment.
     */
    public static SaleOrderTypeListFragment newInstance(String status, boolean isNeedGetData) {
        SaleOrderTypeListFragment fragment = new SaleOrderTypeListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getString("status");
            isNeedGetData = arguments.getBoolean("isNeedGetData");
        }
        // Kept so the network callbacks can check it for null to tell whether the fragment has
        // been destroyed; onDestroy clears it.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding only on the first call keeps one view and one binding for the
        // fragment's life, while initView and initListener still run on every call and rebuild the
        // list and adapter.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();
        return contentView;
    }


    private void initView() {
        // 设置刷新控件颜色
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // Load-more stays off while the rows don't fill the screen, so a short first page can't
        // trigger a page-2 request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new SaleOrderListAdapter(R.layout.item_list_order, dataList);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            OrderListItem item;
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which matches the rows because the adapter
                // was built over this same list and the callbacks only change it in place.
                item = dataList.get(position);
                switch (view.getId()){
                    case R.id.contentLayout:
                        //进入订单详情
                        UIHelper.goSaleOrderDetailActy(activity, item.getOrderid(),item.getStatus());
                        break;
                    case R.id.tvCancel:
                        cancelDialog(item.getOrderid());
                        break;
                    case R.id.tvShipper:
                        // The shipping screen takes a detail-style bean, so the fields it needs
                        // are copied from the list row, and the last argument passes this
                        // fragment's class name as a string.
                        SaleOrderDetail.OrdersBean ordersBean = new SaleOrderDetail.OrdersBean();
                        ordersBean.setOrderid(item.getOrderid());
                        ordersBean.setPrice(item.getPrice());
                        ordersBean.setNumber(item.getNumber());
                        ordersBean.setType(item.getType());
                        ordersBean.setYpestr(item.getTypestr());
                        ordersBean.setB2c(item.getB2c());
                        UIHelper.goShipperProcesActivity(activity, ordersBean, "SaleOrderTypeListFragment");
                        break;
                }
            }
        });
    }

    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // A fresh map per request keeps parameters from an earlier call from carrying over into
        // this one.
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(createtimestart)){
            requestMap.put("createtimestart", createtimestart);
        }
        if (!StringUtils.isNullOrEmpty(createtimeend)){
            requestMap.put("createtimeend", createtimeend);
        }
        if (getAffirm()==1){
            requestMap.put("affirm", String.valueOf(affirm));
        }
        if (!StringUtils.isNullOrEmpty(orderid)){
            requestMap.put("orderid", orderid);
        }
        // Status and paging are always sent; the page size is fixed at 50, which is also the most
        // that one load-more can add.
        requestMap.put("status", status);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        // Captured so the callback can drop a reply that no longer matches the current page, for
        // example a page-3 reply arriving after a refresh has set page back to 1.
        final int reqPage = page;
        GoomaHttpApi.httpRequest(activity, URLs.GET_SALE_ORDER_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // Once onDestroy has set activity to null, the callback returns at once and
                // touches no views.
                if (activity==null){//页面为空时，不刷新数据
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The dialog is dismissed before this check, so a dropped stale reply still closes
                // it.
                if (reqPage != page) {
                    return;
                }
                ResponseData<List<OrderListItem>> response = ProcessNetData.processSaleOrderList(activity, resultStr);
                if (response.getErrcode() == 0) {
                    List<OrderListItem> pageList = response.getDatainfo();
                    int size = pageList.size();
                    // Page 1 replaces the whole list and recomputes the header; later pages only
                    // append.
                    if (page == 1) {
                        pagecount = response.getPagecount();
                        dataList.clear();
                        int totalGoodsNum = 0;//物品总数
                        if (size > 0) {
                            // The first row's total is used as the count for the whole result;
                            // with an empty page it stays 0 and the list is hidden.
                            totalGoodsNum = pageList.get(0).getTotalreceivenumber();
                            recyclerView.setVisibility(View.VISIBLE);
                            dataList.addAll(pageList);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                        // These four statuses show only the order count; for the others, affirm
                        // decides whether the item total is labelled as awaiting confirmation.
                        // Example: pagecount 12, a first-row total of 30 and affirm 0 give the
                        // text for 12 orders and 30 items.
                        if ("1".equals(status)||"2".equals(status)||"-100".equals(status)||"-200".equals(status)) {
                            tvOrderCount.setText("共计"+pagecount+"笔代拍单");
                        } else if (affirm==1){
                            tvOrderCount.setText("共计"+pagecount+"笔代拍单，共计"+totalGoodsNum + "个物品待确认");
                        }else{
                            tvOrderCount.setText("共计"+pagecount+"笔代拍单，共计"+totalGoodsNum + "个物品");
                        }

                    } else if (size > 0) {
                        dataList.addAll(pageList);
                    }
                    // Needed after both branches because dataList is the adapter's own backing
                    // list and was changed in place.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again; page 1 is never lowered.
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
     * 取消订单
     */

    private void cancelOrder(String orderId) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        GoomaHttpApi.httpRequest(activity, URLs.CANCEL_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData response = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if (response.getErrcode() == 0) {
                    // A successful cancel reloads from page 1 so the cancelled order's new state
                    // replaces the old rows.
                    restorePage();//恢复到第一页刷新数据
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /**
     * getData reads affirm when it builds the request, so setAffirm must be called before the
     * request it should affect.
     */
    public int getAffirm() {
        return affirm;
    }

    public void setAffirm(int affirm) {
        this.affirm = affirm;
    }

    /**
     * The search screen sets this and then calls getData; the id stays set for every later
     * request, refreshes included.
     */
    public void setOrderId(String orderId) {
        this.orderid = orderId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Takes effect on the next getData; the value held in the arguments bundle is left as it was.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    private void cancelDialog(final String orderId) {
        // The dialog is shown before its text and listeners are set; confirming starts cancelOrder
        // and then dismisses, and the cancel button only dismisses.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(getActivity());
        dlg.show();
        dlg.setTvContent("是否确定要取消此订单？");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(orderId);
                dlg.dismiss();
            }
        });
    }

    /**
     * 恢复页码
     */
    private void restorePage() {
        page = 1;
        // Re-enables load-more in case an earlier onLoadMore had marked the end of the data.
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads the first page, so the list reflects the server's
        // state after coming back from another screen.
        if (isNeedGetData) {
            restorePage();
            LogUtils.e("刷新数据--------");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();//恢复到第一页刷新数据
        // The refresh animation closes after 1000 ms whether or not the request has finished.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: pagecount 120 with 100 rows held requests page 3; once 120 rows are held, the
        // layout is marked as having no more data.
        if (dataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept view lets onCreateView hand it to a new container; adding a view that
        // still has a parent throws.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here, not in onDestroyView, because the binding is made once for the
        // kept view, if a view was ever made.
        if (unbinder != null) unbinder.unbind();
        // Cleared so that pending network callbacks see null and skip their view updates.
        activity = null;
    }
}
