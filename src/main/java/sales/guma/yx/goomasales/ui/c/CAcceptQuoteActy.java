/*
 * Shows a pull-to-refresh, load-more list of goods fetched from the quotes endpoint with status
 * "2", 50 per page. onCreate binds views, wires the adapter and refresh listeners, then loads page
 * 1. getData sends the current page and its callback either replaces the list (page 1) or appends
 * to it (later pages). The fields page, pagecount and list are shared between the refresh
 * callbacks and the network callback, and list is the same instance the adapter displays. A tap on
 * a row's content area opens that item's detail screen by productid.
 */
package sales.guma.yx.goomasales.ui.c;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import sales.guma.yx.goomasales.bean.ReceiveQuoteListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CAcceptQuoteActy extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    private CAcceptQuoteAdapter mAdapter;
    /**
     * 当前页
     */
    public int page = 1;
    /**
     * Set only from a page-1 response; onLoadMore compares the number of loaded items against it
     * to decide whether another page exists.
     */
    private int pagecount;
    /**
     * Passed to the adapter at creation, so changing it and calling notifyDataSetChanged redraws
     * the rows, and adapter positions index straight into it.
     */
    private List<ReceiveQuoteListBean.GoodsItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caccept_quote);
        // Must run after setContentView and before init, because init and later steps use the
        // bound views.
        ButterKnife.bind(this);
        init();
        initListener();
        getData();
    }

    @OnClick({R.id.backRl})
    public void click() {
        finish();
    }

    private void init() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load more stays off while the rows don't fill the screen, so a short list can't trigger
        // a page-2 request.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CAcceptQuoteAdapter(R.layout.item_accept_c_quote, list);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match list indices because the adapter displays this same list.
                ReceiveQuoteListBean.GoodsItem item = list.get(position);
                switch (view.getId())
                {
                    case R.id.contentLl:
                        // Only the content area is registered as a child click target; the other
                        // argument is passed as null.
                        UIHelper.goCPublishGoodDetailActy(CAcceptQuoteActy.this,item.productid,null);
                        break;
                }
            }
        });
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    private void getData() {
        // requestMap is an inherited field, replaced with a fresh TreeMap on every request.
        requestMap = new TreeMap<>();
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        requestMap.put("status", "2");
        // Captures the page at send time so the reply can be checked against the page current when
        // it arrives; e.g. load page 3, then refresh (page back to 1): the late page-3 reply has 3
        // > 1 and is dropped.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_CUS_MATCHUP_QUOTES, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<ReceiveQuoteListBean> responseData = ProcessNetData.disposeResponseBean(ReceiveQuoteListBean.class, resultStr);
                ReceiveQuoteListBean datainfo = responseData.model;
                // A missing model or empty packid switches to the empty view on any page, even if
                // rows were already loaded.
                if (datainfo==null|| StringUtils.isNullOrEmpty(datainfo.packid)){
                    setVisi(false);
                    return;
                }

                List<ReceiveQuoteListBean.GoodsItem> goodsItemList = datainfo.goods;
                // An empty page after the first leaves the loaded rows as they are.
                if (goodsItemList == null || goodsItemList.size() == 0) {
                    if (page == 1) {
                        setVisi(false);
                    }
                    return;
                }
                int size=goodsItemList.size();
                // Page 1 replaces the list and sets pagecount and the total-count label; later
                // pages append.
                if (page == 1) {
                    list.clear();
                    pagecount = responseData.getPagecount();
                    tvTotalCount.setText("共计 "+datainfo.acceptcount+" 个物品");
                    if (size>0){
                        setVisi(true);
                        sRefreshLayout.setEnableLoadMore(true);
                        list.addAll(goodsItemList);
                    }else {
                        setVisi(false);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                }else {
                    if (size>0)
                    list.addAll(goodsItemList);
                }

                // One full redraw after the list has changed.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // A failed load-more undoes the increment from onLoadMore, so the next attempt
                // retries that page; e.g. page 3 fails and page returns to 2. A failed page 1
                // shows the empty view.
                if (page > 1) {
                    page = page - 1;
                } else {
                    setVisi(false);
                }
                ToastUtil.showToastMessage(CAcceptQuoteActy.this,msg);
            }
        });

    }

    /**
     * true shows the list and hides the empty text; false does the reverse.
     */
    private void setVisi(boolean flag) {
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
        // Example with pagecount 120 and 50 per page: after two pages the list has 100 < 120, so
        // page 3 is requested; at 120 the footer shows no more data.
        if (list.size() < pagecount) {
            page = page + 1;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the loading footer after 1000 ms whether or not the request has finished.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        // Resetting to 1 first makes getData request page 1, so its reply clears the list;
        // setNoMoreData(false) re-enables load more after an earlier no-more-data.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        sRefreshLayout.finishRefresh(1000);
    }
}
