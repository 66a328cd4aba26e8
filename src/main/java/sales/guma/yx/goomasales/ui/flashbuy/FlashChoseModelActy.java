/*
 * Lets the user pick a model for a flash-buy entry through a chain of lists. Categories are
 * fetched once and become tabs. Selecting a tab loads that category's brands, and every brand load
 * or brand tap loads a page of models. The fields page, pagecount, categoryid and mBrandId are
 * shared state that each request reads, so the tab and brand handlers reset page to 1 before
 * fetching. Tapping a model asks the server whether it can be added, then opens the model-info
 * screen, offers to view the existing entry, or shows a limit toast.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BrandListBean;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.bean.TypeListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactBrandAdapter;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactModelAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * One onItemClick serves both the brand and the model lists, and this activity is also the
 * load-more listener for the model list's refresh layout.
 */
public class FlashChoseModelActy extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,OnLoadMoreListener{

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rvBrand)
    RecyclerView rvBrand;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rvModel)
    RecyclerView rvModel;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.search)
    TextView search;
    private ExactBrandAdapter brandAdapter;
    /**
     * Row index of the highlighted brand, used to ignore taps on the row that is already selected.
     * It is reset to 0 on a tab change, which matches the hot row placed at index 0.
     */
    private int mBrandSecletedPosition;
    private List<BrandListBean> brandList = new ArrayList<>();
    /**
     * Brand id that load-more re-sends. It is set only by a brand tap, so it is null until the
     * user taps a brand.
     */
    private String mBrandId;
    private ExactModelAdapter modelAdapter;
    private List<ModelListBean> modelList = new ArrayList<>();
    /**
     * One-based page that the next model request sends. onLoadMore raises it and a failed request
     * lowers it again.
     */
    private int page = 1;
    /**
     * Taken from the first page of a non-hot brand. onLoadMore keeps fetching while the number of
     * loaded models is below this value.
     */
    private int pagecount;
    /**
     * Tab positions index this list, so tabs are added in the list's order.
     */
    private List<TypeListBean> categoryList = new ArrayList<>();
    private String categoryid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flash_chose_model);
        ButterKnife.bind(this);
        // Adding the first tab makes TabLayout select it. That fires the listener registered in
        // initListener, which starts the brand and model loading.
        getCategoryData();
        init();
        initListener();
    }

    private void init() {
        //品牌
        rvBrand.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        brandAdapter = new ExactBrandAdapter(R.layout.exact_brand_item,brandList);
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);
        //机型
        rvModel.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        modelAdapter = new ExactModelAdapter(R.layout.exact_level_item,modelList);
        modelAdapter.setOnItemClickListener(this);
        rvModel.setAdapter(modelAdapter);
        // Pull-to-refresh is off and load-more is off when the list doesn't fill the screen. Only
        // scrolling to the bottom of a full list asks for more.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
    }
    private void getCategoryData() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_TYPE_LIST,requestMap,new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(FlashChoseModelActy.this, resultStr);
                if(responseData.getErrcode() == 0){
                    List<TypeListBean> datainfo = responseData.getDatainfo();
                    //初始化
                    int size = datainfo.size();
                    // An empty reply adds no tabs and leaves categoryList empty, so no tab is ever
                    // selected and no brand or model requests follow.
                    if(size > 0){
                        categoryList = datainfo;
                        for(int i = 0; i < size; i++){
                            String categoryName = datainfo.get(i).getCategoryname();
                            tabLayout.addTab(tabLayout.newTab().setText(categoryName));
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(FlashChoseModelActy.this, msg);
            }
        });

    }

    private void initListener() {
        //Tab
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position maps straight into categoryList; this is the categoryid sent
                // with later brand and model requests.
                categoryid = categoryList.get(position).getCategoryid();
                LogUtils.e("categoryid: "+categoryid);
                //获取品牌
                getBrandData();
                // These resets run before the brand reply arrives. The model request started from
                // that reply therefore always asks for page 1.
                mBrandSecletedPosition  = 0;
                page = 1;
                //机型滑动到顶部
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

    private void getBrandData() {
        requestMap = new TreeMap<>();
        requestMap.put("categoryid",categoryid);
        GoomaHttpApi.httpRequest(this, URLs.GET_BRAND_LIST,requestMap,new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<BrandListBean>> responseData = ProcessNetData.disposeBrandListData(FlashChoseModelActy.this, resultStr);
                if(responseData.getErrcode() == 0){
                    List<BrandListBean> datainfo = responseData.getDatainfo();
                    //在最前面添加一条   热门
                    BrandListBean bean = new BrandListBean();
                    bean.setBrandname("热门");
                    bean.setBrandid("-1");
                    int size = datainfo.size();
                    // The hot row is prepended only when the server returned brands. With an empty
                    // reply the brand list shows nothing, but the hot models are still requested
                    // below.
                    brandList.clear();
                    if(size > 0){
                        brandList.add(bean);
                        brandList.addAll(datainfo);
                    }
                    // Highlights row 0, the hot row, to match mBrandSecletedPosition after a tab
                    // change.
                    brandAdapter.changeSelected(0);
                    //获取机型
                    getModelData("-1");
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(FlashChoseModelActy.this, msg);
            }

        });
    }
    /**
     * The brandid "-1" replaces the list in one request and closes load-more. Any other id is
     * paged, with 20 models per request.
     */
    private void getModelData(String brandid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");

        requestMap = new TreeMap<>();
        requestMap.put("brandid",brandid);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "20");
        requestMap.put("categoryid", categoryid);
        requestMap.put("islightning", "1");
        // Captures the page this request asked for, so the reply can be compared with the current
        // page when it arrives.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_MODEL_LIST,requestMap,new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded.
                if(requestPage > page) return;
                ResponseData<List<ModelListBean>> responseData = ProcessNetData.disposeModelListData(FlashChoseModelActy.this, resultStr);
                if(responseData.getErrcode() == 0){
                    // Re-enables the load-more footer on every successful reply. The hot branch
                    // below turns it off again.
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                     if("-1".equals(brandid)){
                        modelList.clear();
                        if(size > 0){
                            setVisi(true);
                            modelList.addAll(datainfo);
                        }else {
                            // Hides the list and shows tvEmpty when the hot reply is empty.
                            setVisi(false);
                        }
                        //防止热门的时候，再次滑倒底部显示加载更多
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        // Page 1 replaces the list and records pagecount. Later pages only append,
                        // and an empty later page leaves the list and the visibility unchanged.
                        if(page == 1){
                            modelList.clear();
                            pagecount = responseData.getPagecount();
                            if(size > 0){
                                setVisi(true);
                                modelList.addAll(datainfo);
                            }else {
                                setVisi(false);
                            }
                        }else{
                            if(size > 0){
                                modelList.addAll(datainfo);
                            }
                        }
                    }
                }
                // Runs even when errcode is non-zero, redrawing whatever the list holds.
                modelAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolling back the page means the next load-more retries the same page. Page 1 is
                // never lowered below 1.
                if(page > 1){
                    page --;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    private void setVisi(boolean flag){
        if(flag){
            rvModel.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }else {
            rvModel.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The two adapters are told apart by identity, since both use this same listener.
        if(adapter == brandAdapter){
            //如果点击的和当前选中的一样
            if(mBrandSecletedPosition == position) return;
            brandAdapter.changeSelected(position);
            mBrandSecletedPosition = position;
            mBrandId = brandList.get(position).getBrandid();
            // Resetting the page before the request makes the reply take the replace path rather
            // than the append path.
            page = 1;
            //机型滑动到顶部
            rvModel.scrollToPosition(0);
            getModelData(mBrandId);
        }else if(adapter == modelAdapter){
            //校验此机型是否可以添加
            checkFlashBuy(position);
        }
    }
    /**
     *  加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pagecount 45 and 40 models loaded, page goes up and the next page is
        // fetched. With 45 loaded, the footer switches to no-more-data.
        if(modelList.size() < pagecount){
            page ++;
            getModelData(mBrandId);
        }else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the footer animation after one second, whether or not the model request has
        // finished.
        sRefreshLayout.finishLoadMore(1000);

    }
    private void checkFlashBuy(int position){
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // Read before the request and kept final, so the callback uses the row that was tapped
        // even if modelList changes later.
        final ModelListBean modelListBean = modelList.get(position);
        requestMap = new TreeMap<>();
        requestMap.put("modelid",modelListBean.getModelid());
        GoomaHttpApi.httpRequest(this, URLs.FLASH_BUY_CHECK,requestMap,new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only these two keys are pulled out of the reply: iscx ("0" lets the model be
                // added) and lid.
                String[] paramsArray = {"iscx","lid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(FlashChoseModelActy.this, resultStr, paramsArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // A missing or non-"0" iscx falls through to the over-limit toast.
                if("0".equals(map.get(paramsArray[0]))){
                    String flashId = map.get(paramsArray[1]);
                    // A lid of "0" means no entry exists yet for this model. Any other value is
                    // the id of the existing entry, which the dialog opens.
                    if("0".equals(flashId)){
                        // Carries the tapped model's name, id and category to the model-info
                        // screen, with checkid set to "0".
                        ExactAddEvaluateParamBean bean =  new ExactAddEvaluateParamBean();
                        bean.setCheckid("0");
                        bean.setModelname(modelListBean.getModelname());
                        bean.setModelid(modelListBean.getModelid());
                        bean.setCategoryid(modelListBean.getCategoryid());
                        UIHelper.goFlashChoseModelInfoActy(FlashChoseModelActy.this,bean);
                    }else{
                        showExaitDialog(flashId);
                    }
                }else {
                    ToastUtil.showToastMessage(FlashChoseModelActy.this,"超过上限");
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    @OnClick({R.id.ivLeft, R.id.search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.search:
                UIHelper.goFlashModelSearchActy(this);
                break;
        }
    }
    /**
     *  模型存在时，显示弹框
     * @param flashId
     */
    private void showExaitDialog(final String flashId) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您已添加过该机型，可查看编辑");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("查看");
        dialogSureCancel.setTvTitle("该机型已存在");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Opens the existing entry by the lid from the check reply, then closes the
                // dialog.
                UIHelper.goFlashAttrInfoActy(FlashChoseModelActy.this,flashId,0);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

}
