/*
 * Shows a paged list of after-sale return orders for the status passed to newInstance, fetched
 * from GET_JOINT_BUY_RETURN_LIST 50 rows at a time. onResume, pull-to-refresh and a finished
 * cancel all go through restorePage, which resets page to 1 and calls getData; load-more raises
 * page first and then calls getData. getData, cancelReturnGood and deleteVideos all write the
 * inherited requestMap and pressDialogFragment fields before each request. The page counter is
 * shared with the response handlers, which compare it with the page each request asked for so that
 * an out-of-date reply is ignored. Row buttons copy a value to the clipboard, open the detail
 * screen or confirm a cancel.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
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
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BuyReturnGoodBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.BuyReturnGoodListAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BuyAfterSaleTypeListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    private BuyAfterSaleActivity activity;
    private BuyReturnGoodListAdapter mAdapter;
    private List<BuyReturnGoodBean> goodsList;
    /**
     * Read from the "position" argument; newInstance stores the status there too, so for fragments
     * built that way it equals statusInt, and the equality check in getData's success handler
     * passes.
     */
    private String postion;
    /**
     * Status sent as the "status" parameter of every list request.
     */
    private String statusInt;
    /**
     * Inflated once and kept across view recreation; onDestroyView detaches it from its parent so
     * onCreateView can hand it back again.
     */
    private View contentView;
    /**
     * 1-based page of the current or next request; onLoadMore raises it before fetching, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Total item count from the latest page-1 response, which onLoadMore compares with the rows
     * loaded so far to decide whether another page exists.
     */
    private int pagecount;


    public static BuyAfterSaleTypeListFragment newInstance(String status) {
        BuyAfterSaleTypeListFragment fragment = new BuyAfterSaleTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        // The same value goes under both keys, which is what keeps postion equal to statusInt.
        bundle.putString("position",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BuyAfterSaleActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only the first time; a later call reuses the kept view and
        // its bound fields.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        // initView runs on every call, so each view creation builds a fresh goodsList and adapter
        // and drops rows that were loaded before.
        initView();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more stays off while the rows don't fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is handed goodsList itself, so clearing goodsList in getData empties the
        // adapter, and goodsList.size() counts the rows the adapter has appended.
        mAdapter = new BuyReturnGoodListAdapter(R.layout.item_buy_return_good_order, goodsList);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes goodsList directly because the adapter holds that
                // same list.
                BuyReturnGoodBean refundBean = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.ivCopy:   //imei复制
                        copyText(refundBean.getImei());
                        break;
                    case R.id.ivBagCopy:
                        copyText(refundBean.getSealedbagid());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(refundBean.getItemid());
                        break;
                    case R.id.tvReturnGood://取消退货
                        showCancelRetrnGoodDialog(refundBean.getOrderid());
                        break;
                    case R.id.contentLayout:
                        UIHelper.goBuyAfterSaleDetatilActy(activity, refundBean.getOrderid());
                        break;
                }
            }
        });
    }

    public void getData() {

        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("returntype", "-2");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        // Captures the page this request is for, so the handlers can tell whether refresh or
        // load-more has moved page on since it was sent.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(activity, URLs.GET_JOINT_BUY_RETURN_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The binding is released in onDestroy, which nulls tvOrderCount, so a reply that
                // arrives after that returns before touching any view.
                if (activity == null || tvOrderCount == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (!postion.equals(statusInt)) return;
                // For example, a page-2 request is in flight when the user refreshes and page
                // becomes 1; the page-2 reply has requestPage 2, not 1, and is dropped.
                if (requestPage != page) return;
                ResponseData<List<BuyReturnGoodBean>> responseData = ProcessNetData.disposeBuyReturnListData(activity, resultStr);
                // Set before the errcode check, from whatever count the response carries.
                tvOrderCount.setText("共计" + responseData.getPagecount() + "个物品");
                if (responseData.getErrcode() == 0) {
                    // Only page 1 stores the total; with a total of 120, pages 1, 2 and 3 add 50,
                    // 50 and 20 rows, and after the third, 120 is no longer below 120, so
                    // onLoadMore reports no more data.
                    if (page == 1) pagecount = responseData.getPagecount();
                    List<BuyReturnGoodBean> list = responseData.getDatainfo();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the rows; later pages append to them.
                        if (page == 1) goodsList.clear();
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        // An empty first page hides the list and turns load-more off; an empty
                        // later page leaves both the rows and page as they are.
                        if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                } else if (page > 1) {
                    // An error on a later page steps page back, so the next load-more asks for the
                    // same page again.
                    page--;
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls back only when no newer request has changed page since this one was sent.
                if (requestPage == page && page > 1) {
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
     * Old rows stay on screen until the page-1 reply clears them.
     */
    private void restorePage() {
        page = 1;
        getData();
    }


    public void refreshData() {
        restorePage();
        // Closes the pull animation after one second, whatever the request's outcome.
        smartRefreshLayout.finishRefresh(1000);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept view lets it be added to a new container when onCreateView returns it
        // again.
        if (null != contentView) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (null != parent) {
                parent.removeView(contentView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which the list success handler checks before using
        // them.
        unbinder.unbind();
    }

    /**
     * Only the OK button leads to cancelReturnGood; Cancel just closes the dialog.
     */
    public void showCancelRetrnGoodDialog(final String orderId) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setTvTitle("温馨提示");
        dlg.setTvContent("您确定要取消退货吗？");
        dlg.setTvCancel("取消");
        dlg.setTvOk("确定");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelReturnGood(orderId);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 取消退货
     */
    private void cancelReturnGood(final String orderId) {

        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        // This path always sends an empty memo.
        requestMap.put("memo", "");
        GoomaHttpApi.httpRequest(activity, URLs.BUY_RETURN_GOOD_CANCEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is processed, but the list reloads and the video deletions start
                // whatever errcode it carries.
                ProcessNetData.disposeCommonResponseData(activity, resultStr);
                restorePage();
                // Asks for the order's videos of types "1" and "4" to be deleted; both requests
                // start at once, and their results are ignored.
                deleteVideos(orderId,"1");
                deleteVideos(orderId,"4");
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
                // A failed cancel also reloads page 1, so the list reflects the server's current
                // state.
                restorePage();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume===postion: " + postion);
        // Runs on every resume, including the first show, so this, not onCreateView, is what first
        // fills the list.
        restorePage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A next page is fetched only while fewer rows are loaded than the total from page 1.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The load-more indicator always closes after one second, even while getData is still
        // waiting.
        smartRefreshLayout.finishLoadMore(1000);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void copyText(String copyText) {

        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", copyText);
        myClipboard.setPrimaryClip(clipData);
        // Reads back the clip just set, so the dialog shows what the clipboard now holds rather
        // than the argument.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);

    }

    /**
     * No progress dialog, and both callbacks are empty, so failures pass unnoticed; it also
     * overwrites the shared requestMap.
     */
    private void deleteVideos(String orderId,String videoType){
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        requestMap.put("videotype", videoType);
        GoomaHttpApi.httpRequest(activity, URLs.DELETE_VIDEO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }
}
