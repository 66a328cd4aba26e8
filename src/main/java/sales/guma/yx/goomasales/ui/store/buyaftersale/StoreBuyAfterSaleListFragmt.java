/*
 * Shows one status tab of the buyer's after-sale orders as a paged list with pull-to-refresh and
 * load-more. The status, handle status and reload flag arrive as newInstance arguments and are
 * read back in onCreate. getData posts the status, an optional handles key, the page and a page
 * size of 50 to the return-list endpoint. Page 1 replaces the list and sets the total shown in the
 * header, and later pages append to it. page is shared by the refresh, load-more and response
 * paths, and each request captures its own page number to guard against stale answers.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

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
 * 求购售后列表
 */
public class StoreBuyAfterSaleListFragmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    Unbinder unbinder;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 1-based number of the page last requested; it is stepped back if a later-page request fails.
     */
    private int page = 1;
    /**
     * Total taken from the page-1 response; onLoadMore compares it with the number of loaded rows,
     * not with a count of pages.
     */
    private int pagecount;
    private List<CombineBuyReturnListBean> dataList;
    private String postion;
    private boolean isNeedGetData;//是否需要每次都刷新数据
    private CombineBuyReturnListAdapter mAdapter;
    /**
     * Kept across onCreateView calls so the layout is inflated and bound only once per fragment
     * instance.
     */
    private View contentView;
    private String handleStatus;//处理状态
    private String status;//状态

    public StoreBuyAfterSaleListFragmt() {
    }

    public static StoreBuyAfterSaleListFragmt newInstance(String status, String handleStatus, boolean isNeedGetData) {
        StoreBuyAfterSaleListFragmt fragment = new StoreBuyAfterSaleListFragmt();
        Bundle mBundle = new Bundle();
        mBundle.putString("status", status);
        mBundle.putString("handleStatus", handleStatus);
        // The status string is also stored under the "position" key.
        mBundle.putString("position", status);
        mBundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
            postion = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
            handleStatus = bundle.getString("handleStatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the inflated view, but initView still runs each time and replaces the list and
        // adapter with new ones.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_combine_buy_order, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CombineBuyReturnListAdapter(R.layout.item_combine_buy_return_order, dataList);
        recyclerView.setAdapter(mAdapter);

        // Load-more is not triggered while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CombineBuyReturnListBean returnList = dataList.get(position);
                CombineReturnorderBean returnorder = returnList.getReturnorder();

                // Only taps on contentLayout do anything; other child views fall through the
                // switch.
                switch (view.getId()) {
                    case R.id.contentLayout:
                        //售后详情
                        UIHelper.goStoreBuyAfterSaleDetailActy(getActivity(), returnorder.getReturnid());
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With isNeedGetData true, every resume, including a return from the detail screen,
        // reloads from page 1.
        if (isNeedGetData) {
            reStorePage();
        }
    }

    private void getData() {
        // The progress dialog is closed by the success, failure or hideLoadingDialog callback.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", status);
        // The handles key is sent only when the handle status is non-empty, so the tab built with
        // an empty entry sends the status alone.
        if (!StringUtils.isNullOrEmpty(handleStatus)) {
            requestMap.put("handles", handleStatus);
        }
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        // Captured so the response can tell which page it answers even if page has changed in the
        // meantime.
        final int reqPage = page;
        GoomaHttpApi.httpRequest(getActivity(),URLs.GET_COMBINE_BUY_RETURN_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (getActivity() == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A later page that answers after a refresh went back to page 1 is dropped.
                if (reqPage > 1 && page == 1) return;

                ResponseData<List<CombineBuyReturnListBean>> responseData = ProcessNetData.processCombineBuyReturnListBean(resultStr);
                List<CombineBuyReturnListBean> list = responseData.model;
                int size = list.size();
                // Example: if the server reports 120 and the first page returns 50 rows, the
                // header shows 120 and the list holds 50.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    tvOrderCount.setText("共计" + pagecount + "个物品");
                    dataList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        dataList.addAll(list);
                    } else {
                        // An empty first page hides the list completely instead of showing an
                        // empty RecyclerView.
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (size > 0) {
                        dataList.addAll(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolling page back lets the next load-more request the same page again; a failed
                // page 1 leaves page at 1.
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
     * 恢复页码
     */
    private void reStorePage() {
        // Resetting to page 1 before the fetch makes the response clear and replace the list
        // rather than append.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old container so that the next onCreateView can return
        // it without it already having a parent.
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
        // Bindings are released only when the fragment itself is destroyed, because the bound view
        // is reused between view lifecycles.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Continuing the example, 50 and then 100 loaded rows are below 120, so pages 2 and 3 are
        // requested; at 120 rows the layout is told there is no more data.
        if (dataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after 1000 ms whether or not a request was sent; it does
        // not wait for the response.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reStorePage();
        // Like load-more, the refresh animation ends on a fixed 1000 ms delay and does not wait
        // for the reload.
        smartRefreshLayout.finishRefresh(1000);
    }
}
