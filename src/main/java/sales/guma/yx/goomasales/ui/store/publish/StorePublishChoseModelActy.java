/*
 * Screen for picking a product model; the pick then either opens a SKU detail screen or is handed
 * back through EventBus. Data comes from a chain of requests. Categories become tabs. Selecting a
 * tab loads that category's brands, with a leading pseudo brand "-1". Loading brands, or clicking
 * a brand, loads models in pages of 20, with load-more for real brands. Clicking a model fetches
 * its question template, and its accType 1 questions decide the outcome. The requests share the
 * inherited requestMap and pressDialogFragment fields plus the page, category and brand-selection
 * state kept here, so each request builds a fresh map before sending.
 */
package sales.guma.yx.goomasales.ui.store.publish;

import android.os.Bundle;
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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseModelBean;
import sales.guma.yx.goomasales.bean.BrandListBean;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.bean.TypeListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactBrandAdapter;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactModelAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * One onItemClick serves both the brand adapter and the model adapter, telling them apart by
 * identity. onLoadMore pages the model list of the selected brand.
 */
public class StorePublishChoseModelActy extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.ivLeft) ImageView ivLeft;
    @BindView(R.id.ivClose) ImageView ivClose;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.search) TextView search;
    @BindView(R.id.rvBrand) RecyclerView rvBrand;
    @BindView(R.id.rvModel) RecyclerView rvModel;
    @BindView(R.id.ivSearch) ImageView ivSearch;
    @BindView(R.id.etSearch) EditText etSearch;
    @BindView(R.id.tvSearch) TextView tvSearch;
    @BindView(R.id.tvEmpty) TextView tvEmpty;
    @BindView(R.id.sRefreshLayout) SmartRefreshLayout sRefreshLayout;
    private ExactBrandAdapter brandAdapter;
    private ExactModelAdapter modelAdapter;
    /**
     * The page count reported by page 1 of a real brand's model list. onLoadMore compares the
     * number of loaded models against it.
     */
    private int pagecount;
    /**
     * Category id of the selected tab, sent with both the brand request and the model request. It
     * stays null until a tab is selected.
     */
    private String categoryid;
    private String mBrandId;
    /**
     * Index of the highlighted brand row; a click on that same index is ignored. It is reset to 0
     * on each tab change, matching the pseudo brand that getBrandData highlights.
     */
    private int mBrandSecletedPosition;
    private List<BrandListBean> brandList = new ArrayList<>();
    private List<ModelListBean> modelList = new ArrayList<>();
    private List<TypeListBean> categoryList = new ArrayList<>();
    /**
     * One-based page for the next model request. onLoadMore increments it, a tab or brand change
     * resets it to 1, and a failed request steps it back.
     */
    private int page = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_publish_chose_model);
        ButterKnife.bind(this);
        getCategoryData();
        init();
        initListener();
    }

    private void getCategoryData(){
        requestMap = new TreeMap<>();
        requestMap.put("type", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_TYPE_LIST, requestMap, new AbsResponsHandler() {
            @Override public void doSuccess(String resultStr) {
                ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(StorePublishChoseModelActy.this,resultStr);
                int code = responseData.getErrcode();
                // A non-zero errcode or an empty list leaves the tabs and categoryList unchanged,
                // and shows no message.
                if (code==0){
                    List<TypeListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    if (size>0){
                        categoryList = datainfo;
                        for (int i = 0;i<size;i++){
                            String categoryName = datainfo.get(i).getCategoryname();
                            // Tabs are added in the order of datainfo, the same list stored in
                            // categoryList, so a tab's position indexes its category in
                            // onTabSelected.
                            tabLayout.addTab(tabLayout.newTab().setText(categoryName));
                        }
                    }

                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(StorePublishChoseModelActy.this,msg);
            }
        });
    }

    

    private void init() {
        rvBrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        brandAdapter = new ExactBrandAdapter(R.layout.exact_brand_item, brandList);
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);
        rvModel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        modelAdapter = new ExactModelAdapter(R.layout.exact_level_item, modelList);
        modelAdapter.setOnItemClickListener(this);
        rvModel.setAdapter(modelAdapter);
        
        // Pull-to-refresh is off, and load-more only triggers once the model list fills the
        // screen. Paging is driven entirely by onLoadMore.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
    }
    
    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                categoryid = categoryList.get(position).getCategoryid();
                getBrandData();
                // Reset after getBrandData is sent. Its response re-highlights row 0 and requests
                // the hot list, so this state agrees with the adapter.
                mBrandSecletedPosition = 0;
                page = 1;
                rvModel.scrollToPosition(0);
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter==brandAdapter){
            // Clicking the brand that is already highlighted does nothing, so it neither refetches
            // page 1 nor drops pages already loaded.
            if (mBrandSecletedPosition==position) {
                return;
            }
            brandAdapter.changeSelected(position);
            mBrandSecletedPosition = position;
            // For example, a click on row 3 stores that brand's id, restarts at page 1 and
            // replaces the list. Row 0 is the pseudo brand, so its id is "-1" and the hot-list
            // branch of getModelData handles it.
            mBrandId = brandList.get(position).getBrandid();
            page = 1;
            rvModel.scrollToPosition(0);
            getModelData(mBrandId);
        }else if (adapter==modelAdapter){
            // The position indexes modelList, the list the model adapter was built on, so the bean
            // matches the row that was clicked.
            ModelListBean modelListBean = modelList.get(position);
            getSkuData(modelListBean.getModelid(), modelListBean.getModelname(), modelListBean.getBrandid());

        }
    }

    @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // The number of loaded models is compared with pagecount as stored. With pagecount 45 and
        // 40 models loaded, page goes from 2 to 3 and the next 20 are requested. With 45 or more
        // loaded, the footer is set to show no more data.
        if (modelList.size() < pagecount) {
            page++;
            getModelData(mBrandId);
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the footer's loading state after a 1000 ms delay, in either branch.
        sRefreshLayout.finishLoadMore(1000);
    }



    //品牌
    private void getBrandData() {
        requestMap = new TreeMap<>();
        requestMap.put("categoryid", categoryid);
        GoomaHttpApi.httpRequest(this, URLs.GET_BRAND_LIST, requestMap, new AbsResponsHandler() {
            @Override public void doSuccess(String resultStr) {
                ResponseData<List<BrandListBean>> responseData = ProcessNetData.disposeBrandListData(StorePublishChoseModelActy.this, resultStr);
                int code = responseData.getErrcode();
                if (code == 0) {
                    List<BrandListBean> datainfo = responseData.getDatainfo();
                    // Pseudo brand "-1" for the hot models list
                    BrandListBean brandListBean = new BrandListBean();
                    brandListBean.setBrandname("热门");
                    brandListBean.setBrandid("-1");
                    int size = datainfo.size();
                    // The pseudo brand is prepended only when the server returns brands. An empty
                    // response leaves brandList empty, yet row 0 is still highlighted and the hot
                    // list is still requested.
                    brandList.clear();
                    if (size >0){
                        brandList.add(brandListBean);
                        brandList.addAll(datainfo);
                    }
                    // Row 0 is the pseudo brand, so the hot list is what shows after every
                    // category change.
                    brandAdapter.changeSelected(0);
                    getModelData("-1");
                }

            }

            @Override public void doFailure(String msg) {
                ToastUtil.showToastMessage(StorePublishChoseModelActy.this,msg);
            }

        });
    }



    //型号
    private void getModelData(final String brandid) {
        // A progress dialog is shown for every model request and dismissed in each of the three
        // callbacks.
        pressDialogFragment = DialogUtil.showProgressDialog(StorePublishChoseModelActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("brandid", brandid);
        requestMap.put("page", String.valueOf(page));
        // Fixed page size of 20, so page 2 asks for models 21 to 40.
        requestMap.put("pagesize", "20");
        requestMap.put("categoryid", categoryid);
        requestMap.put("islightning", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_MODEL_LIST, requestMap, new AbsResponsHandler() {
            @Override public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ModelListBean>> pageinfo = ProcessNetData.disposeModelListData(StorePublishChoseModelActy.this, resultStr);
                int errcode = pageinfo.getErrcode();
                if (errcode == 0) {
                    // Clears the no-more-data flag on each successful response. The hot-list
                    // branch sets it again right after, which keeps load-more off for that list.
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> modelListBeans = pageinfo.getDatainfo();
                    int size = modelListBeans.size();
                    // The hot list is not paged. It ignores page, replaces the whole list and
                    // leaves pagecount as it was.
                    if ("-1".equals(brandid)) {
                        modelList.clear();
                        if (size>0){
                            setVisi(true);
                            modelList.addAll(modelListBeans);
                        }else {
                            setVisi(false);
                        }

                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Page 1 replaces the list and records pagecount. Later pages only append,
                        // and an empty later page leaves both the list and the visibility
                        // unchanged.
                        if (page == 1) {
                            modelList.clear();
                            pagecount = pageinfo.getPagecount();
                            if (size>0){
                                setVisi(true);
                                modelList.addAll(modelListBeans);
                            }else {
                                setVisi(false);
                            }

                        } else {
                            if (size > 0) {
                                modelList.addAll(modelListBeans);
                            }
                        }
                    }
                }
                // Runs on every success, including a non-zero errcode, in which case modelList is
                // unchanged.
                modelAdapter.notifyDataSetChanged();
            }

            @Override public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * true shows the model list and hides the empty text; false does the opposite.
     */
    private void setVisi(boolean flag) {
        if (flag) {
            rvModel.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rvModel.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the back icon and the search box only. The back icon closes the screen, and the
     * search box opens the store search screen.
     */
    @OnClick({ R.id.ivLeft, R.id.search })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.search:
                UIHelper.goStorePublishSearchActy(this);
                break;
        }
    }

    /**
     * Fetches the question template for the clicked model. Whether any question has accType 1
     * decides between opening the detail screen and returning a result at once.
     */
    private void getSkuData(String modelId, String modelName, String brandId) {
        pressDialogFragment = DialogUtil.showProgressDialog(StorePublishChoseModelActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid", modelId);
        GoomaHttpApi.httpRequest(this, URLs.GET_TEMPLATE, requestMap, new AbsResponsHandler() {
            @Override public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ExactAddTestBean> testBean = ProcessNetData.disposeModelTestListData(StorePublishChoseModelActy.this, resultStr);
                int code = testBean.getErrcode();
                if (code == 0) {
                    ExactAddTestBean datainfo = testBean.getDatainfo();
                    // A missing template or question list ends silently; the dialog is already
                    // dismissed and no message is shown.
                    if (datainfo==null){
                        return;
                    }
                    List<ExactAddTestBean.QuestionsBean> questions = datainfo.getQuestions();
                    if (questions==null){
                        return;
                    }
                    List<ExactAddTestBean.QuestionsBean> mSkuQuestionList = new ArrayList<>();
                    int size = questions.size();
                    for (int i = 0; i < size; i++) {
                        ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                        int accType = questionsBean.getAccType();
                        // Only accType 1 questions are carried forward, and all others are
                        // dropped.
                        if (accType == 1) {
                            mSkuQuestionList.add(questionsBean);
                        }
                    }
                    if (mSkuQuestionList.size()>0){
                        Bundle bundle = new Bundle();
                        // The filtered questions go to the detail screen as one JSON string under
                        // "listString", with the model name and the model and brand ids alongside.
                        String listString = new Gson().toJson(mSkuQuestionList);
                        bundle.putString("listString", listString);
                        bundle.putString("modelName", modelName);
                        bundle.putString("modelId", modelId);
                        bundle.putString("brandId",brandId);
                        UIHelper.goStoreSkuDetailActy(StorePublishChoseModelActy.this, bundle);
                    }else {
                        // No accType 1 question means a single default SKU. The model is posted
                        // with skuids "0" and a fixed name, and this screen closes. Because the
                        // post is not sticky, a subscriber for BaseModelBean must already be
                        // registered to receive it.
                        BaseModelBean baseModelBean = new BaseModelBean();
                        baseModelBean.modelId = modelId;
                        baseModelBean.modelName = modelName;
                        baseModelBean.brandId = brandId;
                        baseModelBean.skuids = "0";
                        baseModelBean.skuidNames = "单品";
                        EventBus.getDefault().post(baseModelBean);
                        finish();
                    }
                }
            }

            @Override public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StorePublishChoseModelActy.this,msg);
            }

            @Override public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }
}
