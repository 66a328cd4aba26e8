/*
 * Shows a paged, pull-to-refresh list of shops and opens a shop's detail page or the shop search
 * screen on tap. onCreate binds the views, wires the refresh layout and adapter, then requests
 * page 1. onRefresh and onLoadMore change the shared page counter and call getData, whose response
 * handler either replaces the list (page 1) or appends to it (later pages). shopList is the same
 * list given to CombineShopListAdapter, so changes show once notifyDataSetChanged runs. Load-more
 * stops once the number of shops held reaches pagecount from the last page-1 response.
 */
package sales.guma.yx.goomasales.ui.store.combine;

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

public class CombineShopListActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener{

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Shared with the adapter: the activity changes it and the adapter renders it, so it must not
     * be reassigned after initView.
     */
    private List<ShopListBean> shopList;
    private CombineShopListAdapter shopAdapter;
    /**
     * page is the page last requested; pagecount is set only from a page-1 response and is
     * compared with shopList.size() in onLoadMore.
     */
    private int pagecount,page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_shop_list);

        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();
        initListener();
        // getData runs last because its handler uses shopList and shopAdapter, which initView
        // creates.
        getData();
    }

    private void initView() {
        tvTitle.setText("店铺列表");
        ivRight.setImageResource(R.mipmap.search_black);
        ivRight.setVisibility(View.VISIBLE);

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        shopList = new ArrayList<>();
        shopAdapter = new CombineShopListAdapter(R.layout.item_combine_shop_list,shopList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Only a child view that the adapter registers with addOnClickListener fires this;
        // position indexes shopList directly because the adapter holds the same list.
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListBean shopListBean = shopList.get(position);
                UIHelper.goStoreDetailActy(CombineShopListActivity.this,shopListBean.getShopid());
            }
        });
    }

    private void getData() {
        // pressDialogFragment and requestMap are inherited fields; whichever callback runs
        // dismisses the progress dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("page",String.valueOf(page));
        requestMap.put("pagesize","50");
        // Captures the page this request was made for, because page may change before the answer
        // arrives.
        final int reqPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A later page that answers after a refresh went back to page 1 is dropped.
                if(reqPage > 1 && page == 1){
                    return;
                }
                ResponseData<List<ShopListBean>> responseData = ProcessNetData.processShopListData(resultStr);
                List<ShopListBean> list = responseData.model;
                int size = list.size();
                // Page 1 resets both the list and pagecount and chooses between the list and the
                // empty text; later pages only append, so an empty later page leaves the screen
                // unchanged.
                if(page == 1){
                    pagecount = responseData.getPagecount();
                    shopList.clear();
                    if(size>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        shopList.addAll(list);
                    }else{
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(size>0)
                        shopList.addAll(list);
                }
                // Runs on every success path that gets this far, including an empty page-1 result
                // that has just cleared the list.
                shopAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, a failed page 3 leaves page at 2, and the retry
                // requests 3. Page 1 is never decremented.
                if(page > 1){
                    page = page-1;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivRight:
                UIHelper.goCombineSearchShopActy(CombineShopListActivity.this);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getData();
        // Clears the no-more-data state that onLoadMore may have set, so loading more works again
        // after a refresh.
        smartRefreshLayout.setNoMoreData(false);
        // The refresh animation ends after a fixed delay, not when the response arrives.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: with pagecount 120 and 100 shops held on page 2, page becomes 3 and is
        // requested. With 120 held, the footer switches to the no-more-data state instead.
        if(shopList.size()<pagecount){
            page = page+1;
            getData();
        }else{
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after a delay in both branches, whatever happens to the
        // request.
        smartRefreshLayout.finishLoadMore(1000);
    }
}
