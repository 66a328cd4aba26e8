/*
 * Loads and shows the items for one status as a vertical list that grows page by page with
 * pull-to-refresh and load-more. page, pagecount and goodsList are shared by getData, onRefresh
 * and onLoadMore. A page-1 response replaces the list, a later page appends to it, and a failed
 * later page moves page back one. Row buttons copy the item's id, open its detail, continue to the
 * next step chosen by its status, or confirm and then send a delete or off-shelf request. Each
 * successful change reloads the list from page 1 through restorePage.
 */
package sales.guma.yx.goomasales.ui.c;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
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
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.CPublishGoodsBean;
import sales.guma.yx.goomasales.bean.CombineSaleOrder;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.sale.SaleGoodsListActivity;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * The host activity must be a CPublishGoodsListActy, because onCreate casts getActivity() to that
 * type.
 */
public class CPublishGoodsListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    private View contentView;
    Unbinder unbinder;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Status code sent to the server as "status"; it comes from the "status" argument.
     */
    private String statusInt;
    /**
     * Filled from the "position" argument, which newInstance sets to the same value as "status";
     * doSuccess drops the response unless the two are equal.
     */
    private String position;
    /**
     * When true, onResume reloads from page 1 each time the fragment resumes.
     */
    private boolean isNeedGetData;
    /**
     * Total count the server reports with page 1; shown in tvOrderCount and used by onLoadMore to
     * decide whether more pages exist.
     */
    private int pagecount;

    /**
     * 1-based page number for the next getData call. restorePage resets it to 1, onLoadMore raises
     * it, and a failed load moves it back.
     */
    private int page = 1;
    private CPublishSaleListAdapter mAdapter;

    private List<CPublishGoodsBean> goodsList;

    /**
     * Sent as "categoryid" and "brandid" on each list request; both start at -1.
     */
    private int mCategoryId = -1;
    private int mBrandid = -1;

    /**
     * Cleared in onDestroy, so a list response that arrives later returns before it touches any
     * view.
     */
    private CPublishGoodsListActy mActivity;
    private String mCurentOrderId;

    /**
     * Both the "status" and "position" arguments get the same type string, which makes the
     * equality check in doSuccess pass.
     */
    public static CPublishGoodsListFragment newInstance(String type, boolean isNeedGetData) {
        CPublishGoodsListFragment messageFragment = new CPublishGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", type);
        bundle.putString("position", type);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            position = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        mActivity = (CPublishGoodsListActy) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and bound only once. If the view is created again, the same
        // view is returned, but initView still builds a fresh list and adapter.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more is not offered while the list is shorter than the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();

        // The adapter holds goodsList itself, so the network callbacks change the list in place
        // and then call notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CPublishSaleListAdapter(R.layout.item_c_publish_order, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes goodsList directly, because the two hold the same
                // rows in the same order.
                CPublishGoodsBean cPublishGoodsBean = goodsList.get(position);
                String productid = cPublishGoodsBean.productid;
                switch (view.getId()) {
                    case R.id.ivOrderCopy:

                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        baseActivity.copyTextStr(cPublishGoodsBean.outid);
                        break;
                    case R.id.llContent:
                        UIHelper.goCPublishGoodDetailActy(getActivity(), productid, "");
                        break;
                    case R.id.tvBtn:
                        // Status picks the next step: 100 opens the photo screen, 101 and 102 open
                        // the price-confirm screen with "1" or "2", and any other status does
                        // nothing.
                        int status = cPublishGoodsBean.status;
                        if (status == 100) {
                            UIHelper.goCTakePhotoActy(getActivity(), productid);
                        } else if (status == 101) {
                            UIHelper.goCConfirmPriceActy(getActivity(), productid, "1");

                        } else if (status == 102) {
                            UIHelper.goCConfirmPriceActy(getActivity(), productid, "2");
                        }
                        break;
                    case R.id.tvDelete:
                        showDeleteDialog(productid);
                        break;
                    case R.id.tvOffShelf:
                        showOffShelfDialog(productid);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * requestMap and pressDialogFragment are inherited fields, and each request overwrites them.
     * The page size is fixed at 50.
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        requestMap.put("categoryid", String.valueOf(mCategoryId));
        requestMap.put("brandid", String.valueOf(mBrandid));
        // The page number is captured at send time so the callbacks know which page this response
        // belongs to, even if page has changed since.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_SHOP_ITEM_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (mActivity == null)
                    return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (!position.equals(statusInt))
                    return;
                ResponseData<List<CPublishGoodsBean>> responseData = ProcessNetData.processCPublishGoodListOrder(resultStr);
                List<CPublishGoodsBean> data = responseData.model;
                int size = data.size();
                // Page 1 resets the count and the list and hides the RecyclerView when nothing
                // came back. A later page only appends, so an empty later page leaves the list as
                // it was.
                if (requestPage == 1) {
                    pagecount = responseData.getPagecount();
                    tvOrderCount.setText("共计" + pagecount + "笔");
                    goodsList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        goodsList.addAll(data);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (size > 0) {
                        goodsList.addAll(data);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls page back so the next load-more asks for the same page again. If a refresh
                // has reset page in the meantime, page no longer equals requestPage and is left
                // alone. For example, a failed page 3 sets page to 2.
                if (requestPage > 1 && page == requestPage)
                    page = requestPage - 1;
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * resetNoMoreData turns load-more back on after finishLoadMoreWithNoMoreData had turned it
     * off.
     */
    public void restorePage() {
        page = 1;
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
        // Stops the refresh animation after 1000 ms whether or not the request has finished.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Worked example with pagecount 120 and 50 items per page: after page 1 the list holds 50,
        // so page 2 loads; after page 2 it holds 100, so page 3 loads; at 120 the layout is marked
        // as having no more data.
        if (goodsList.size() < pagecount) {
            page = page + 1;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after 1000 ms in both branches.
        smartRefreshLayout.finishLoadMore(1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedGetData)
            restorePage();
    }

    /**
     * On confirm, the dialog closes and cancelOrder runs; on cancel, it only closes.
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


    /**
     * Sends mCurentOrderId as "orderid". On success it shows the server's message and reloads from
     * page 1; on failure it shows the failure message.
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

    private void showDeliveryDialog(final CombineSaleOrder item) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        CombineSaleOrder.ProductBean product = item.getProduct();
        TextView tvContent = dialogSureCancel.getTvContent();
        // Builds HTML with <br/> line breaks from the product's model name, SKU name, unit price
        // and quantity.
        tvContent.setText(Html.fromHtml("请核对订单信息" + "<br/>" + "机型：" + product.getModelname() + "<br/>" + product.getSkuname() + "<br/>" + "单价：" + "¥" + product.getAmount()
                + " " + "数量：" + product.getNumber() + "台"));
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();

        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // On confirm, passes the whole order to the shipper screen.
                UIHelper.goCombineSaleShipperActivity(getActivity(), item);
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
     * 获取取消订单费用
     */
    private void getCancelFee() {
        // Casts the host to SaleGoodsListActivity and uses it as the context for the progress
        // dialog and the request.
        final SaleGoodsListActivity parentActivity = (SaleGoodsListActivity) getActivity();
        pressDialogFragment = DialogUtil.showProgressDialog(parentActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mCurentOrderId);
        requestMap.put("type", "1");
        GoomaHttpApi.httpRequest(parentActivity, URLs.GET_SHOP_CANCEL_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keys = {"fee"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(parentActivity, resultStr, keys);
                HashMap<String, String> map = responseData.getDatainfo();
                // The confirm dialog appears only when the parsed map has entries; the "fee" value
                // is put into the message, and confirming leads to cancelOrder.
                if (map != null && map.size() > 0) {
                    String fee = map.get(keys[0]);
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

    /**
     * 下架弹框
     */
    private void showOffShelfDialog(final String productid) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        dialogSureCancel.setTvContent("确认要下架此机器吗？");
        dialogSureCancel.show();

        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The off-shelf request is sent before the dialog is dismissed.
                offShelfGood(productid);
                dialogSureCancel.dismiss();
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
     * On success it shows the server's message and reloads from page 1; on failure it only closes
     * the progress dialog.
     */
    private void offShelfGood(String productid) {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", productid);
        GoomaHttpApi.httpRequest(getActivity(), URLs.OBTAINED_SHOP_ITEM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);
                ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                restorePage();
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

    private void showDeleteDialog(final String productid) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        dialogSureCancel.setTvContent("确认要删除此机器吗？");
        dialogSureCancel.show();

        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGood(productid);
                dialogSureCancel.dismiss();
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
     * Same flow as offShelfGood, but it calls the delete endpoint with "productid".
     */
    private void deleteGood(String productid) {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", productid);
        GoomaHttpApi.httpRequest(getActivity(), URLs.DELETE_PRODUCT_GOOD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);
                ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                restorePage();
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
        // Detaches the kept view from its old parent, so the same view can be returned by
        // onCreateView again without already having a parent.
        if (contentView != null) {
            if ((ViewGroup) contentView.getParent() != null)
                ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding only in onDestroy matches onCreateView, which binds only once per kept view.
        unbinder.unbind();
        mActivity = null;
    }


}
