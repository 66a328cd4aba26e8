/*
 * Shows one paged list of after-sale orders for a single status and an optional handle status,
 * loaded from the server with pull-to-refresh and load-more. newInstance stores the status values
 * as fragment arguments, and onCreate reads them back. onCreateView builds the list and onResume
 * reloads page 1, while onRefresh and onLoadMore move the shared page counter before calling
 * getData. getData's response handler either replaces the list for page 1 or appends to it, and it
 * rolls the page counter back when a request fails.
 */
package sales.guma.yx.goomasales.ui.store.saleaftersale;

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
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.CombineBuyReturnListBean;
import sales.guma.yx.goomasales.bean.CombineReturnorderBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 售后管理
 */
public class StoreSaleAfterSaleListFragmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;

    Unbinder unbinder;
    private View contentView;
    private boolean isNeedGetData;
    private List<CombineBuyReturnListBean> dataList;
    private CombineSaleReturnListAdapter mAdapter;
    /**
     * page is the next page to request and starts at 1. pagecount holds the total reported with
     * page 1, and it is compared with the number of loaded rows to decide whether more pages
     * exist.
     */
    private int page = 1, pagecount;

    private String status;
    private String handleStatus;
    private String postion;

    public static StoreSaleAfterSaleListFragmt newInstance(String status, String handleStatus, boolean isNeedGetData) {
        StoreSaleAfterSaleListFragmt fragment = new StoreSaleAfterSaleListFragmt();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("handleStatus", handleStatus);//处理状态
        // The position argument is stored with the same value as status, and getData checks that
        // the two match before using a response.
        bundle.putString("position", status);//位置
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.status = bundle.getString("status");
            this.handleStatus = bundle.getString("handleStatus");
            this.postion = bundle.getString("position");
            this.isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and reused when the view is recreated, so the layout is
        // inflated and bound only once per fragment instance. onDestroyView detaches it from its
        // old parent so it can be returned here again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_combine_buy_order, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        // Runs on every onCreateView and creates a fresh dataList and adapter, so earlier rows are
        // not shown again until the next load.
        initView();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CombineSaleReturnListAdapter(R.layout.item_combine_buy_return_order, dataList);
        recyclerView.setAdapter(mAdapter);
        // Load-more is not offered while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's return order supplies the id that is passed to the detail
                // screen when its contentLayout is clicked.
                CombineBuyReturnListBean bean = dataList.get(position);
                CombineReturnorderBean returnorderBean = bean.getReturnorder();
                switch (view.getId()) {
                    case R.id.contentLayout:
                        UIHelper.goStoreSaleAfterSaleDetailActy(getActivity(), returnorderBean.getReturnid());
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment comes back to the foreground, the list restarts from page 1.
        if (isNeedGetData) {
            restorePage();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", status);
        // An empty or null handle status, as used by the first tab, sends no handles key at all.
        if (!StringUtils.isNullOrEmpty(handleStatus)) {
            requestMap.put("handles", handleStatus);//处理状态
        }
        requestMap.put("page", String.valueOf(page));
        // The page this request is for is captured so the response can be compared with the page
        // counter as it stands when the answer arrives.
        final int reqPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_COMBINE_SALE_RETURN_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Stops if the fragment is no longer attached, because the views and resources
                // used below need an activity.
                if (getActivity() == null) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A later page that answers after a refresh went back to page 1 is dropped.
                if (!postion.equals(status) || (reqPage > 1 && page == 1)) {
                    return;
                }
                ResponseData<List<CombineBuyReturnListBean>> data = ProcessNetData.processCombineBuyReturnListBean(resultStr);
                List<CombineBuyReturnListBean> model = data.model;
                int sizeLength = model.size();
                // Page 1 replaces the list and updates the total; for example, a pagecount of 120
                // shows 共计120个物品. An empty first page hides the list entirely.
                if (page == 1) {//第一页
                    pagecount = data.getPagecount();
                    tvOrderCount.setText("共计" + pagecount + "个物品");
                    dataList.clear();
                    if (sizeLength > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        dataList.addAll(model);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended, and an empty later page leaves the list unchanged
                    // apart from the refresh.
                    if (sizeLength > 0) {
                        dataList.addAll(model);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again. Page 1 is never decremented.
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

    private void restorePage() {
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        // unbinder is set only on the first onCreateView, and it is unbound once, when the
        // fragment itself is destroyed rather than when its view is.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With a pagecount of 120 and 50 rows per request, page 1 loads 50 rows, so page 2 is
        // fetched, and then page 3 at 100 rows. At 120 rows the check fails and the footer shows
        // that there is no more data.
        if (dataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after 1000 ms in both branches, without waiting for the
        // request to finish.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 and reloads. The refresh indicator closes after 1000 ms rather than
        // when the response arrives.
        restorePage();
        smartRefreshLayout.finishRefresh(1000);
    }

}
