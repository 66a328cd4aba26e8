/*
 * Shows one status tab of a shop's sale orders as a paged list with pull-to-refresh, and handles
 * the actions on each order. getData sends the status, the page number and a page size of 50 to
 * the order-list endpoint. Page 1 replaces the list and sets the total; later pages are appended.
 * onRefresh, onResume and a successful cancellation all restart from page 1 through restorePage.
 * Item taps record the order id in mCurentOrderId, which the cancel chain reads later:
 * getCancelFee, then showCancelDialog, then cancelOrder.
 */
package sales.guma.yx.goomasales.ui.store.sale;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.CombineSaleOrder;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class SaleGoodsTypeListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Sent as the "status" request parameter; newInstance stores the same value under both
     * "status" and "position".
     */
    private String statusInt;
    /**
     * page is the page being requested. pagecount is taken from the page-1 response, shown as the
     * total order count, and compared with goodsList.size() to decide whether more pages exist.
     */
    private int page = 1, pagecount;
    /**
     * This list object is passed to mAdapter in initView, so getData changes it in place and then
     * calls notifyDataSetChanged; pointing this field at a new list without a new adapter would
     * leave the adapter showing the old one.
     */
    private List<CombineSaleOrder> goodsList;

    /**
     * Inflated once and reused when the view is recreated; onDestroyView detaches it from its
     * parent, because a view that already has a parent cannot be added to another one.
     */
    private View contentView;
    Unbinder unbinder;

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    private CombineSaleListAdapter mAdapter;
    private String position;
    /**
     * When true, the list reloads from page 1 on every onResume.
     */
    private boolean isNeedGetData;
    private String keyword;
    private SaleGoodsListActivity mActivity;
    private String affirm;

    public SaleGoodsTypeListFragment() {
    }

    public static SaleGoodsTypeListFragment newInstance(String status, boolean isNeedGetData) {
        SaleGoodsTypeListFragment fragment = new SaleGoodsTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("position", status);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            position = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }

        // Throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (SaleGoodsListActivity) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds, but initView and initListener run on every call,
        // so each recreated view gets a new empty goodsList and a new adapter until the next load
        // fills them.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();
        return contentView;
    }

    private void initView() {

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more stays off while the items do not fill the screen, so a short first page does
        // not trigger paging.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);


        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CombineSaleListAdapter(R.layout.item_combine_sale_order, goodsList);
        recyclerView.setAdapter(mAdapter);


    }

    private void initListener() {


        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // mCurentOrderId is set before the switch and kept afterwards; the cancel chain
                // reads it only after the fee request and the confirmation, so it holds whichever
                // order was tapped last.
                CombineSaleOrder saleOrder = goodsList.get(position);
                mCurentOrderId = saleOrder.getOrder().getOrderid();
                switch (view.getId()) {

                    case R.id.tvCancel:
                        getCancelFee();

                        break;

                    case R.id.tv2Shipper:
                        showDeliveryDialog(saleOrder);

                        break;

                    case R.id.tvAfterSale://查看售后
                        UIHelper.goStoreSaleAfterSaleDetailActy(getActivity(), saleOrder.getOrder().getReturnid());

                        break;

                    case R.id.contentLayout:
                        UIHelper.goCombineSaleDetailActivity(getActivity(), mCurentOrderId);
                        break;

                    // Copies the outid, not the orderid that the other actions use; the local
                    // mActivity shadows the field and only needs BaseActivity for copyTextStr.
                    case R.id.ivOrderCopy:
                        BaseActivity mActivity = (BaseActivity) getActivity();
                        String orderId = saleOrder.getOrder().getOutid();
                        mActivity.copyTextStr(orderId);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    public void getData() {
        // pressDialogFragment and requestMap are shared with cancelOrder and getCancelFee; each
        // request stores its dialog in that one field, and its callbacks dismiss it.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        // Captures the page this request was sent for, because page can change before the response
        // arrives.
        final int requestPage = page;

        GoomaHttpApi.httpRequest(mActivity, URLs.GET_SHOP_SALE_ORDER_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Returns when the activity reference or the bound views are gone, for example
                // after onDestroy has unbound the views.
                if (mActivity == null || tvOrderCount == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops the response when position no longer matches statusInt, or when a later
                // page answers after a refresh went back to page 1.
                if (!position.equals(statusInt) || (requestPage > 1 && page == 1)) return;

                ResponseData<List<CombineSaleOrder>> responseData = ProcessNetData.processCombineSaleListOrder(resultStr);

                List<CombineSaleOrder> orderList = responseData.model;
                int size = orderList.size();

                // Page 1 replaces the list and updates the total; with a pagecount of 120, the
                // label reads 共计120笔订单 and up to 50 rows are shown. An empty first page hides the
                // RecyclerView.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    tvOrderCount.setText("共计" + pagecount + "笔订单");
                    goodsList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        goodsList.addAll(orderList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended; an empty later page leaves the list unchanged.
                    if (size > 0) {
                        goodsList.addAll(orderList);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Stepping back lets the next load-more ask for the same page again; a failed page
                // 3 resets page to 2, so the next pull requests page 3 once more. Page 1 is never
                // decremented.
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

    public void restorePage() {
        page = 1;
        // Turns load-more back on after onLoadMore has switched it to the no-more-data state.
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        restorePage();
        // The refresh indicator closes after one second, no matter when getData's response
        // arrives.
        smartRefreshLayout.finishRefresh(1000);
    }


    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Traced with a pagecount of 120: after 50 rows, page 2 is requested; after 100, page 3;
        // at 120, the test 120 < 120 fails and the footer shows no more data until the next
        // restorePage.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Ends the load-more indicator after one second on both branches, without waiting for the
        // request.
        smartRefreshLayout.finishLoadMore(1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedGetData) {
            restorePage();
        }
    }

    /**
     * Confirming dismisses the dialog and calls cancelOrder, which uses mCurentOrderId as it
     * stands at that moment.
     */
    private void showCancelDialog(String message) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(message);
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                cancelOrder();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    private String mCurentOrderId;

    /**
     * Final step of cancellation; it sends only the order id stored in mCurentOrderId.
     */
    private void cancelOrder() {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mCurentOrderId);

        GoomaHttpApi.httpRequest(getActivity(), URLs.CANCEL_SHOP_SALE_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);

                // Toasts the server's message, then reloads from page 1 after any successful
                // response.
                ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                restorePage();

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

    private void showDeliveryDialog(final CombineSaleOrder saleOrder) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        CombineSaleOrder.ProductBean product = saleOrder.getProduct();
        TextView tvContent = dialogSureCancel.getTvContent();

        // Html.fromHtml turns the br tags into line breaks: a prompt to check the order, the model
        // name, the SKU name, then unit price and quantity. getProduct must return non-null, or
        // this line throws.
        tvContent.setText(Html.fromHtml("请核对订单信息<br/>机型：" + product.getModelname() + "<br/>" + product.getSkuname() + "<br/>单价：¥" + product.getAmount() + " 数量：" + product.getNumber()+"台"));
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Only confirming opens the shipper screen, and it passes the whole order object.
                UIHelper.goCombineSaleShipperActivity(getActivity(), saleOrder);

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
     * First step of cancellation: asks the fee endpoint about the current order with type 1, then
     * shows the confirmation dialog with the fee.
     */
    private void getCancelFee() {
        SaleGoodsListActivity mActivity = (SaleGoodsListActivity) getActivity();
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mCurentOrderId);
        requestMap.put("type", "1");

        GoomaHttpApi.httpRequest(mActivity, URLs.GET_SHOP_CANCEL_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"fee"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(mActivity, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // If the response yields no map or an empty one, no dialog appears and the
                // cancellation goes no further.
                if (map != null && map.size() > 0) {
                    String fee = map.get(keyArray[0]);
                    showCancelDialog("取消订单后，将扣除" + fee + "元违约金赔付买家，确认取消订单吗？");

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            // Pairs with the reuse in onCreateView: without this removal, the cached view would
            // still be attached to its old container.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) parent.removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding in onDestroy instead of onDestroyView keeps the bound view fields for the
        // cached contentView while the view is recreated; after this the fields are null, which
        // the guard in getData's success callback checks.
        unbinder.unbind();
    }

}
