/*
 * Shows the goods that match the model picked in CombineSearchResultActivity, reading modelid and
 * modelname from that activity's public fields and paging through URLs.GET_SHOP_BID_LIST fifty
 * items per request. onCreateView binds the views, builds mAdapter over goodsList, hooks the
 * listeners and fires the first request. onLoadMore advances page and calls getData again, and the
 * reply either replaces goodsList on page 1 or is appended to it on later pages. Tapping an item's
 * llContent view opens the goods detail screen for that item's product id.
 */
package sales.guma.yx.goomasales.ui.store.combine;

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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.combine.adapter.CombineGoodsListAdapter;

public class CombineSearchGoodsFragment extends BaseV4Fragment implements OnLoadMoreListener {
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Cast from getActivity() in onCreateView, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    private CombineSearchResultActivity mActivity;
    /**
     * 1-based page sent with each request; only page 1 clears goodsList and decides the empty
     * view.
     */
    private int page = 1;
    /**
     * Set only from the page-1 reply, then compared in onLoadMore against goodsList.size().
     */
    private int pagecount; //总页数
    /**
     * The same list instance is handed to mAdapter, so it is changed in place and
     * notifyDataSetChanged picks up the changes.
     */
    private List<StorePackListInfo> goodsList;//商品列表
    private CombineGoodsListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_search_list_item, container, false);
        // Must be assigned before initView and getData, which both use mActivity and its model
        // fields.
        mActivity = (CombineSearchResultActivity) getActivity();
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        initListener();
        getData();
        return contentView;
    }


    private void initView() {
        //禁用刷新
        smartRefreshLayout.setEnableRefresh(false);
        // With this off, a first page too short to fill the screen never triggers onLoadMore.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CombineGoodsListAdapter(R.layout.item_combine_goods_list, goodsList, false);
        recyclerView.setAdapter(mAdapter);
    }


    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList directly because the adapter was built over that same
                // list.
                StorePackListInfo info = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.llContent:
                        UIHelper.goCombineGoodsDetailActy(mActivity, info.getProduct().getProductid(), 0);
                        break;
                }
            }
        });
    }

    private void getData() {
        // pressDialogFragment and requestMap are inherited fields; a new map is built on every
        // call so no key from an earlier page remains.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("shopid", "0");
        requestMap.put("brandid", "-1");
        requestMap.put("categoryid", "-1");
        // These come straight from the host activity and are null there when it got no model
        // extra.
        requestMap.put("modelids", mActivity.modelid);
        requestMap.put("modelnames", mActivity.modelname);
        requestMap.put("minprice", "-1");
        requestMap.put("maxprice", "-1");
        requestMap.put("orderby", "1");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_SHOP_BID_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<StorePackListInfo>> responseData = ProcessNetData.processStorePackListData(resultStr);
                List<StorePackListInfo> list = responseData.model;
                int size = list.size();
                // Example: page 1 with 0 rows hides recyclerView and shows tvEmpty; page 2 with 0
                // rows leaves the list and views as they were.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    goodsList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        goodsList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else if (size > 0) {
                    goodsList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never decremented.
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page only while goodsList holds fewer entries than pagecount;
        // otherwise the footer switches to its no-more-data state.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs on both branches, ending the load-more animation after 1000 ms whether or not the
        // request has returned.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
