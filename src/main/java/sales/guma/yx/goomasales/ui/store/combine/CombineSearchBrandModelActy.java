/*
 * Lets the user pick a product model for combined-group search, through category tabs, a brand
 * list and a model list. onCreate requests the categories and the brands for categoryid "0". Each
 * brand reply is kept in mSearchPackData, and it replaces brandList, highlights the first brand
 * and fills the models for that brand. Choosing a tab requests the brands again for that category,
 * and a reply for a category that is no longer current is dropped. Tapping a brand fills the model
 * list from the cached reply without a new request. Tapping a model opens the search result screen
 * for it.
 */
package sales.guma.yx.goomasales.ui.store.combine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BrandListBean;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.TypeListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactBrandAdapter;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactModelAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

//搜索合拼组专用
public class CombineSearchBrandModelActy extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnLoadMoreListener{

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rvBrand)
    RecyclerView rvBrand;
    @BindView(R.id.rvModel)
    RecyclerView rvModel;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.search)
    TextView search;
    private ExactBrandAdapter brandAdapter;
    private ExactModelAdapter modelAdapter;
    /**
     * Set only when a brand is tapped; picking the first brand automatically after a reply leaves
     * it unchanged.
     */
    private String mBrandId;

    /**
     * brandList is the same list object the brand adapter shows, so it is updated in place with
     * clear and addAll. modelList is replaced instead and passed to the adapter with setNewData.
     */
    private List<BrandListBean> brandList = new ArrayList<>();
    private List<ModelListBean> modelList = new ArrayList<>();
    private List<TypeListBean> categoryList = new ArrayList<>();
    /**
     * Sent in the first brand request; onTabSelected overwrites it with the chosen category's id.
     */
    private String categoryid = "0";
    private SearchPackData mSearchPackData;

    private int pagecount;
    private int page = 1;
    /**
     * Index of the highlighted brand. Taps on it are ignored, and both reloads reset it to 0 to
     * match the automatic first-brand highlight.
     */
    private int mBrandSecletedPosition;
    /**
     * Sent as shopid in both brand and model requests.
     */
    private String shopId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_search_brand_model);
        ButterKnife.bind(this);
        getCategoryData();
        init();
        initListener();
        getBrandData();
    }

    private void getCategoryData(){
        // requestMap comes from BaseActivity; each request builds a new map instead of reusing the
        // last one.
        requestMap = new TreeMap<>();
        requestMap.put("type", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_TYPE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<TypeListBean>> listResponseData = ProcessNetData.disposeTypeListData(CombineSearchBrandModelActy.this, resultStr);
                // Only errcode 0 adds tabs. Any other code, or an empty list, leaves categoryList
                // empty and adds no tabs.
                if (listResponseData.getErrcode() == 0) {
                    List<TypeListBean> data = listResponseData.getDatainfo();
                    int count = data.size();
                    if(count > 0) {
                        // Tab i is added from data.get(i), so a tab's position indexes
                        // categoryList in onTabSelected.
                        categoryList = data;
                        for (int i = 0; i < count; i++) {
                            String categoryname = data.get(i).getCategoryname();
                            // In TabLayout, the first tab added to an empty layout becomes
                            // selected. If the tab listener is already registered, this fires
                            // onTabSelected and reloads brands for the first category.
                            tabLayout.addTab(tabLayout.newTab().setText(categoryname));
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    private void init() {
        search.setText("点击搜索型号");
        rvBrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        brandAdapter = new ExactBrandAdapter(R.layout.exact_brand_item, brandList);
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);

        rvModel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        modelAdapter = new ExactModelAdapter(R.layout.exact_level_item, modelList);
        modelAdapter.setShowColorIndex(false);
        modelAdapter.setOnItemClickListener(this);
        rvModel.setAdapter(modelAdapter);
        // Refresh is off and only load-more is used; it cannot start while the list does not fill
        // the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initListener(){
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int toPosition = tab.getPosition();
                categoryid = categoryList.get(toPosition).getCategoryid();
                // The request returns later, so resetting the position and page after the call
                // still takes effect before the reply highlights brand 0.
                getBrandData();
                mBrandSecletedPosition = 0;
                page = 1;
                rvModel.scrollToPosition(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener, and comparing the adapter object decides which list
        // was tapped.
        if (adapter == brandAdapter) {
            if (mBrandSecletedPosition == position) {
                return;
            }
            brandAdapter.changeSelected(position);
            mBrandSecletedPosition = position;
            // brandList is the adapter's own data, so the position indexes the same entry that was
            // shown.
            BrandListBean brandListBean = brandList.get(position);
            mBrandId = brandListBean.getBrandid();
            page = 1;
            rvModel.scrollToPosition(0);
            getModelData(mBrandId);
        } else if (adapter == modelAdapter) {
            // modelList is the list last passed with setNewData, so the position matches the row
            // that was tapped.
            ModelListBean modelListBean = modelList.get(position);
            UIHelper.goCombineSearchResultActy(this, modelListBean);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Loads more only while fewer models are shown than pagecount. getModelData rebuilds the
        // list from the cached reply and does not read page.
        if (modelList.size() < pagecount) {
            page++;
            getModelData(mBrandId);
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs in both branches and ends the loading indicator after a 1000 ms delay.
        sRefreshLayout.finishLoadMore(1000);
    }

    private void getBrandData() {
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("categoryid", categoryid);
        // Captures the category of this request. For example, if tab A and then tab B are chosen
        // quickly, A's reply arrives with requestCategoryId A while categoryid is B, so it is
        // dropped.
        final String requestCategoryId = categoryid;
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_STORE_BRAND_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (!TextUtils.equals(requestCategoryId, categoryid)) {
                    return;
                }
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(CombineSearchBrandModelActy.this, resultStr);
                SearchPackData searchPackData = responseData.getDatainfo();
                // A reply without datainfo leaves the brands, models and cached data unchanged.
                if (searchPackData != null) {
                    mSearchPackData = searchPackData;
                    // Because of the check above, the category tagged here is the one the data was
                    // requested for.
                    searchPackData.setCategoryId(categoryid);
                    List<BrandListBean> data = searchPackData.getBrandList(false);
                    int count = data.size();
                    brandList.clear();
                    if (count > 0) {
                        setVisi(true);
                        brandList.addAll(data);
                        brandAdapter.changeSelected(0);
                        // The models for the first brand come from the same reply, so no second
                        // request is needed.
                        getModelData(brandList.get(0).getBrandid());
                    } else {
                        setVisi(false);
                        // With no brands, the model list is hidden behind the empty text and keeps
                        // its old contents.
                        brandAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(CombineSearchBrandModelActy.this, msg);
            }
        });
    }

    private void getModelData(String brandid){
        // mSearchPackData is set before brandList is first filled, so it exists whenever a brand
        // or model list is shown. The field is reassigned so that onItemClick and onLoadMore see
        // the new list.
        modelList = mSearchPackData.getModelListByBrandId(brandid, false);
        modelAdapter.setNewData(modelList);
    }
    /**
     * true shows the model list and hides the empty text; false does the reverse.
     */
    private void setVisi(boolean flag){
        if(flag){
            rvModel.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }else{
            rvModel.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ivLeft closes this screen; search opens the search screen with "0".
     */
    @OnClick({R.id.ivLeft, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.search:
                UIHelper.goCombineSearchActy(this, "0");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same brand and model request with categoryid "0" and passes the reply to the
     * parser. Nothing on this screen keeps the result.
     */
    private void getSearchBrandModel() {
        requestMap = new TreeMap<>();
        requestMap.put("shopid", shopId);
        requestMap.put("categoryid", "0");
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_STORE_BRAND_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ProcessNetData.processHistoryPackSearchData(CombineSearchBrandModelActy.this, resultStr);
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }
}
