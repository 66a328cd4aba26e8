/*
 * Lets the user pick a device model by drilling down category tab, then brand, then model, loading
 * each level from the server, and hands the chosen model to a price query, an evaluation screen or
 * a joint-order detail screen. onCreate reads the intent extras, sets up both lists and paging,
 * and requests the categories, which become tabs. Selecting a tab loads that category's brands,
 * which loads the models of the synthetic "-1" entry. Brand clicks and load-more then fetch pages
 * of models for the selected brand. The handlers share page, pagecount, categoryid, mBrandId,
 * mBrandSecletedPosition and the inherited requestMap.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.content.Intent;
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
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BrandListBean;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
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
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class ExactAddActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rvBrand)
    RecyclerView rvBrand;
    @BindView(R.id.rvModel)
    RecyclerView rvModel;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * The adapters are built over these exact list instances, so the responses clear and refill
     * them in place instead of replacing them; categoryList, which no adapter holds, is replaced
     * outright.
     */
    private List<BrandListBean> brandList = new ArrayList<>();
    private List<ModelListBean> modelList = new ArrayList<>();
    private List<TypeListBean> categoryList = new ArrayList<>();

    private ExactBrandAdapter brandAdapter;
    private ExactModelAdapter modelAdapter;
    private String categoryid; //品类的id
    private String mOrderId;

    private String mBrandId;
    private int page = 1;
    private int pagecount;
    /**
     * Starts at 0 to match the "-1" entry that getBrandData puts at row 0 and selects, so clicking
     * that row again is ignored.
     */
    private int mBrandSecletedPosition;
    private String itemid;
    private boolean isquery;
    private String modelname;

    /**
     * When "1", category and model requests add an extra filter parameter.
     */
    private String isJoint;//是否是联盟商  0-否 1-是
    /**
     * Non-null means the caller is in the joint flow; a model click fills this object and sends it
     * on instead of building a fresh parameter bean.
     */
    private JointQuoteBean jointQuoteBean;
    private int passnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add);
        ButterKnife.bind(this);
        init();
        getCategoryData();
        // The tab listener has to exist before the category response adds tabs, because adding the
        // first tab to an empty TabLayout selects it, and that selection is what loads the first
        // category's brands.
        initListener();
    }

    private void init() {

        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("order_id");
        itemid = intent.getStringExtra("itemid");
        modelname = intent.getStringExtra("modelname");
        isJoint = intent.getStringExtra("isJoint");
        passnumber = intent.getIntExtra("passnumber", 0);
        jointQuoteBean = (JointQuoteBean) intent.getSerializableExtra("jointQuoteBean");
        isquery = intent.getBooleanExtra("isquery", false);
        rvBrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        brandAdapter = new ExactBrandAdapter(R.layout.exact_brand_item, brandList);
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);

        rvModel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        modelAdapter = new ExactModelAdapter(R.layout.exact_level_item, modelList);
        modelAdapter.setOnItemClickListener(this);
        rvModel.setAdapter(modelAdapter);

        // Pull-to-refresh is off; only load-more at the bottom of the model list pages the data.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == brandAdapter) {
            // Re-clicking the selected brand does nothing, which avoids reloading the same page-1
            // list.
            if (mBrandSecletedPosition == position) {
                return;
            }
            brandAdapter.changeSelected(position);
            mBrandSecletedPosition = position;
            mBrandId = brandList.get(position).getBrandid();
            // A new brand restarts paging at page 1 so getModelData replaces the list and reads a
            // fresh pagecount.
            page = 1;
            rvModel.scrollToPosition(0);
            getModelData(mBrandId);
        } else if (adapter == modelAdapter) {
            ModelListBean modelListBean = modelList.get(position);
            // Query mode takes priority over the joint check: the model is sent to the price query
            // screen even if a joint bean was passed in.
            if (isquery) {
                ExactAddEvaluateParamBean bean = new ExactAddEvaluateParamBean();
                // Both non-joint paths send the same fields with checkid "0"; only the destination
                // screen differs.
                bean.setCheckid("0");
                bean.setModelname(modelListBean.getModelname());
                bean.setModelid(modelListBean.getModelid());
                bean.setOrderid(mOrderId);
                bean.setCategoryid(modelListBean.getCategoryid());
                bean.setBrandid(modelListBean.getBrandid());
                bean.setItemid(itemid);
                bean.setIsJoint(isJoint);
                bean.setPassnumber(passnumber);
                UIHelper.goQureyPriceActy(ExactAddActivity.this,bean);
            } else {
                if (jointQuoteBean == null) {
                    ExactAddEvaluateParamBean bean = new ExactAddEvaluateParamBean();
                    bean.setCheckid("0");
                    bean.setModelname(modelListBean.getModelname());
                    bean.setModelid(modelListBean.getModelid());
                    bean.setOrderid(mOrderId);
                    bean.setCategoryid(modelListBean.getCategoryid());
                    bean.setBrandid(modelListBean.getBrandid());
                    bean.setItemid(itemid);
                    bean.setIsJoint(isJoint);
                    bean.setPassnumber(passnumber);
                    UIHelper.goExactAddEvaluateActy2(ExactAddActivity.this, bean);
                } else {
                    // The shared joint bean is changed before the name check, so a rejected choice
                    // still leaves its model fields overwritten until another model is picked.
                    jointQuoteBean.setModelname(modelListBean.getModelname());
                    jointQuoteBean.setModelid(modelListBean.getModelid());
                    jointQuoteBean.setCategoryid(modelListBean.getCategoryid());
                    //接单机型不能和报价机型相同
                    if (!modelListBean.getModelname().equals(modelname)) {
                        UIHelper.goJointApplyReturnDetailActy(ExactAddActivity.this, jointQuoteBean, mOrderId, "", "", modelname);
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "不能选择相同机型，请重新选择");
                    }
                }
            }
        }
    }

    private void initListener() {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position indexes categoryList, which holds the categories in the same
                // order the tabs were added.
                categoryid = categoryList.get(position).getCategoryid();
                getBrandData();
                // Resetting the selected position and page makes the new brand list start from its
                // first row and the model list from page 1.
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

    private void getCategoryData() {
        requestMap = new TreeMap<>();
        LogUtils.e("isJoint: "+isJoint);
        // Joint users send type "2"; everyone else sends no parameters.
        if ("1".equals(isJoint)) {
            requestMap.put("type", "2");
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_TYPE_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(ExactAddActivity.this, resultStr);
                if ((responseData.getErrcode()) == 0) {
                    List<TypeListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    // An empty or failed response adds no tabs, so no brand or model request
                    // follows.
                    if (size > 0) {
                        categoryList = datainfo;
                        for (int i = 0; i < size; i++) {
                            String categoryName = datainfo.get(i).getCategoryname();
                            tabLayout.addTab(tabLayout.newTab().setText(categoryName));
                        }
                    }
                }
            }

            @Override
            public void hideLoadingDialog() {
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    private void getBrandData() {
        requestMap = new TreeMap<>();
        requestMap.put("categoryid", categoryid);
        GoomaHttpApi.httpRequest(this, URLs.GET_BRAND_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<BrandListBean>> responseData = ProcessNetData.disposeBrandListData(ExactAddActivity.this, resultStr);
                if ((responseData.getErrcode()) == 0) {
                    List<BrandListBean> datainfo = responseData.getDatainfo();

                    // A synthetic first row with brand id "-1" precedes the real brands;
                    // getModelData treats that id as a single unpaged list.
                    BrandListBean bean = new BrandListBean();
                    bean.setBrandname("热门");
                    bean.setBrandid("-1");

                    int size = datainfo.size();
                    brandList.clear();
                    // The synthetic row is added only when the server returned real brands; with
                    // none, the brand list stays empty but the "-1" models are still requested.
                    if (size > 0) {
                        brandList.add(bean);
                        brandList.addAll(datainfo);
                    }
                    // Row 0 is marked selected to agree with mBrandSecletedPosition, which
                    // onTabSelected resets to 0.
                    brandAdapter.changeSelected(0);

                    getModelData("-1");
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(ExactAddActivity.this, msg);
            }

        });
    }

    private void getModelData(final String brandid) {
        // The progress dialog is closed in each of the three callbacks, so it does not stay open
        // whether the request succeeds, fails or only hides its loading state.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("brandid", brandid);
        requestMap.put("page", String.valueOf(page));
        // Pages hold 20 models.
        requestMap.put("pagesize", "20");
        requestMap.put("categoryid", categoryid);
        //接单机型
        if ("1".equals(isJoint)) {
            // Joint users add ispop "2" to filter the models.
            requestMap.put("ispop", "2");
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_MODEL_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ModelListBean>> responseData = ProcessNetData.disposeModelListData(ExactAddActivity.this, resultStr);
                if ((responseData.getErrcode()) == 0) {
                    // Load-more is re-enabled on each success; the "-1" branch disables it again
                    // right away.
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    // Brand "-1" always replaces the list and ends paging, whatever page is set.
                    if ("-1".equals(brandid)) {
                        //热门
                        modelList.clear();
                        if (size > 0) {
                            setVisi(true);
                            modelList.addAll(datainfo);
                        } else {
                            setVisi(false);
                        }
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Page 1 replaces the list and stores pagecount, which onLoadMore compares
                        // against the number of loaded models; later pages only append.
                        if (page == 1) {
                            modelList.clear();
                            pagecount = responseData.getPagecount();
                            if (size > 0) {
                                setVisi(true);
                                modelList.addAll(datainfo);
                            } else {
                                setVisi(false);
                            }
                        } else {
                            // An empty later page appends nothing and leaves the empty view as it
                            // was.
                            if (size > 0) {
                                modelList.addAll(datainfo);
                            }
                        }
                    }
                }
                // Runs even when errcode is not 0, so the list redraws with whatever it already
                // held.
                modelAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: if page 3 fails, page returns to 2 and the retry requests 3.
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
     * true shows the model list and hides the empty text; false does the reverse.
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

    @OnClick({R.id.ivLeft, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.search:
                // The search screen gets the same order, item, joint and query extras, so it can
                // route a chosen model the way onItemClick does.
                UIHelper.goExactAddSearchActy(ExactAddActivity.this, mOrderId, itemid, jointQuoteBean, modelname, isJoint, passnumber, isquery);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The check treats pagecount as a total model count: with 40 models loaded and pagecount
        // 45, page goes to 3 and the next 20 are requested; at 45 or more, load-more is marked
        // finished.
        if (modelList.size() < pagecount) {
            page++;
            // Uses mBrandId, which only a brand click sets, not the tab's initial "-1" selection.
            getModelData(mBrandId);
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the loading indicator after a 1000 ms delay in both branches, whether or not a
        // request was sent.
        sRefreshLayout.finishLoadMore(1000);
    }
}
