/*
 * Shows the signed-in user's collected shops as a paged list with pull-to-refresh and load-more,
 * and opens a shop's detail page when an item view is tapped. The `page` field drives everything:
 * refresh sets it to 1 and load-more increments it, then both call `getData`. `getData` posts one
 * page request with a size of 50. Its success callback either replaces the list (page 1, which
 * also sets `pagecount` and the empty view) or appends to it. A failure moves `page` back so the
 * same page is asked for again.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import sales.guma.yx.goomasales.bean.ShopListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.combine.adapter.CombineShopListAdapter;

/**
 * 我收藏的店铺
 */

public class MyCollectedShopActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and appended in
     * place; replacing it would leave the adapter showing the old list.
     */
    private List<ShopListBean> shopList;
    /**
     * 1-based page number of the request in flight or last sent.
     */
    private int page = 1;
    /**
     * Taken only from a page-1 response and compared against the number of loaded shops to decide
     * whether load-more sends a request.
     */
    private int pagecount;
    /**
     * Read once from the launching intent and sent as the "shopname" filter on every page; it
     * stays null when the extra is absent.
     */
    private String shopName;
    private CombineShopListAdapter shopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_shop_list);
        ButterKnife.bind(this);
        initView();
        initListener();
        // The first load runs only after the views are bound and the adapter is attached, because
        // the callback writes to `recyclerView`, `tvEmpty` and `shopAdapter`.
        getData();
    }

    private void initView() {
        tvTitle.setText("收藏的店铺");
        header.setColorSchemeColors(
                getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3)
        );
        shopName=getIntent().getStringExtra("shopName");
        shopList = new ArrayList<>();
        shopAdapter = new CombineShopListAdapter(R.layout.item_combine_shop_list, shopList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter wraps `shopList` itself, so the adapter position indexes it
                // directly.
                ShopListBean shopListBean = shopList.get(position);
                UIHelper.goStoreDetailActy(MyCollectedShopActivity.this, shopListBean.getShopid());
            }
        });
    }

    private void getData() {
        // The dialog and `requestMap` are fields of the base activity, and every callback below
        // dismisses this dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        requestMap.put("shopname", shopName);
        // Snapshot of the page this request is for, since the field can change before the response
        // arrives.
        final int reqPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_COLLECT_SHOP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A later page that answers after a refresh went back to page 1 is dropped.
                if (reqPage > 1 && page == 1) {
                    return;
                }
                ResponseData<List<ShopListBean>> responseData = ProcessNetData.processShopListData(resultStr);
                List<ShopListBean> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the contents and switches between list and empty text. Later
                // pages only append, so an empty later page leaves the list and visibility
                // unchanged.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    shopList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        shopList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (size > 0) {
                        shopList.addAll(list);
                    }
                }
                shopAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls back the increment from load-more. For example, if page 3 fails, page
                // becomes 2, and the next load-more asks for 3 again; page 1 is never decremented.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });


    }

    @OnClick(R.id.backRl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                this.finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
        // Clears a no-more-data state set by an earlier load-more, so paging can resume after a
        // refresh.
        smartRefreshLayout.setNoMoreData(false);
        // The header closes after one second whether or not the response has arrived.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with 50 shops loaded and `pagecount` 120, page goes from 1 to 2; once the
        // size reaches `pagecount`, the footer shows no more data instead.
        if (shopList.size() < pagecount) {
            page += 1;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the load-more footer after one second, independent of the request.
        smartRefreshLayout.finishLoadMore(1000);
    }
}
