/*
 * Shows one status tab of after-sale orders as a paged list with pull-to-refresh and load-more.
 * The status code arrives through the newInstance arguments. getData posts it with the current
 * page and a page size of 50, and the success callback fills a summary header and appends rows to
 * the adapter. The page field is shared by refresh, load-more and the callbacks: refresh resets it
 * to 1, load-more increments it, and a failure steps it back so the next load-more asks for the
 * same page again. Tapping a row opens the detail screen, and the copy icons put the IMEI or item
 * number on the clipboard.
 */
package sales.guma.yx.goomasales.ui.makematch.sale;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.MmSaleReturnListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * 卖货 - 售后
 */

public class MmSaleAfterSaleLstFragmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    Unbinder unbinder;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.llWaitPay)
    LinearLayout llWaitPay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private View contentView;
    private MmSaleAfterSaleListActy activity;
    /**
     * The 1-based page that the next or current request asks for.
     */
    private int page = 1;
    private List<MmSaleReturnListBean> goodsList;
    private MmSaleReturnListAdapter mAdapter;
    /**
     * The total reported with the first page. It is shown as the order count and compared with the
     * number of loaded rows in onLoadMore.
     */
    private int pagecount;
    private String statusInt;
    private String postion;
    private String tag = "MmSaleAfterSaleLstFragmt";

    /**
     * Both keys hold the same status string, and the check in getData compares the two.
     */
    public static MmSaleAfterSaleLstFragmt newInstance(String status) {
        MmSaleAfterSaleLstFragmt instance = new MmSaleAfterSaleLstFragmt();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("position", status);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MmSaleAfterSaleListActy) getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            statusInt = arguments.getString("status");
            postion = arguments.getString("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and bound only once. It is reused when the pager recreates this
        // fragment's view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        // initView and a first-page load run on every onCreateView, so each recreation builds a
        // new row list and adapter and reloads page 1.
        initView();
        page = 1;
        getData();

        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources()
                        .getColor(R.color.yellow1),
                getResources()
                        .getColor(R.color.yellow2),
                getResources()
                        .getColor(R.color.yellow3));
        // Load-more stays off while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new MmSaleReturnListAdapter(R.layout.item_mm_sale_return_order, goodsList);
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row position indexes goodsList, so that list must stay in step with the
                // adapter's rows.
                MmSaleReturnListBean refundBean = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.contentLayout:
                        UIHelper.goMmAfterSaleSaleDetailActy(getActivity(), refundBean.getReturnid());
                        break;
                    case R.id.ivCopy:
                        copyText(refundBean.getImei());
                        break;

                    case R.id.ivOrderCopy:
                        copyText(refundBean.getItemid());
                        break;
                }
            }
        });

    }

    public void getData() {
        // A progress dialog is shown for every request, and every callback below dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");

        requestMap = new TreeMap<String, String>();
        requestMap.put("status", statusInt);
        LogUtils.e(tag, "postion: " + postion + "statusInt:" + statusInt);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request was for, so the response can be checked against the page
        // current when it arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_MM_SALE_RETURN_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                // Once the fragment is detached, getActivity returns null, and the response is
                // dropped before any view is touched.
                if (getActivity() == null) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops stale responses. For example, if a page-2 load-more is still in flight
                // when a refresh resets page to 1, the page-2 result is ignored here.
                if (!postion.equals(statusInt) || requestPage > page) {
                    return;
                }
                ResponseData<List<MmSaleReturnListBean>> responseData = ProcessNetData.disposeResponseList(MmSaleReturnListBean.class,
                        resultStr);
                if (responseData.getErrcode() == 0) {

                    // The summary header is filled only from the first page's response.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();

                        // For status "30" the header shows the item count and an amount to be
                        // deducted, and that amount is read from the response's errmsg field.
                        if ("30".equals(statusInt)){
                            //合计金额
                            llWaitPay.setVisibility(View.VISIBLE);
                            tvOrderCount.setVisibility(View.GONE);
                            tvDesc.setGravity(Gravity.CENTER);
                            tvDesc.setText("共计"+pagecount+"个物品，待扣货款：¥"+responseData.getErrmsg());
                        }else {
                            llWaitPay.setVisibility(View.GONE);
                            tvOrderCount.setVisibility(View.VISIBLE);
                            tvOrderCount.setText("共计"+pagecount+"笔订单");
                        }
                    }

                    List<MmSaleReturnListBean> list = responseData.model;
                    recyclerView.setVisibility(View.VISIBLE);
                    // An empty first page hides the list and turns off load-more. An empty later
                    // page leaves both unchanged.
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            // Old rows are cleared before appending, so a refresh replaces the
                            // list instead of extending it.
                            goodsList.clear();
                        }
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                } else if (page > 1) {
                    // A non-zero errcode on a later page steps page back, so the next load-more
                    // retries the same page.
                    page--;
                }
            }

            @Override
            public void doFailure(String msg) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A network failure on a later page rolls page back the same way.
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

    @OnClick(R.id.tvRecharge)
    public void onViewClicked() {
        UIHelper.goRechargeActy(activity);
    }

    //恢复第一页
    private void restorePage() {
        page = 1;
        getData();
    }

    //回到第一页并刷新数据
    public void refreshData() {
        restorePage();
        // The refresh animation ends after a fixed delay, whether or not the request has returned.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair requestCode 1 and resultCode 2 from a screen started from here reloads the
        // first page.
        if (requestCode == 1 && resultCode == 2) {
            restorePage();
        }
    }

    private void copyText(String copyText) {
        ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", copyText);
        myClipboard.setPrimaryClip(myClip);

        // Reads the clipboard back and shows the copied text in a message dialog.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String content = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + content);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pagecount is treated as the total number of rows. With 120 and 50 per page, load-more
        // fetches pages 2 and 3, and the next attempt at 120 rows reports no more data.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The load-more indicator is closed after a delay in both branches.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mAdapter != null) {
            // Detaching the adapter cancels its rows' countdown timers before the adapter is
            // dropped.
            mAdapter.onDetachedFromRecyclerView(recyclerView);
            mAdapter = null;
        }

        // The cached view is removed from its old parent so the next onCreateView can attach it
        // again.
        if (contentView != null && contentView.getParent() != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the bound view is kept across view recreations.
        unbinder.unbind();
    }

}
