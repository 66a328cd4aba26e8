/*
 * Screen for picking a phone model, with brands in one list and that brand's models in the other.
 * On create it shows a notice and loads the brands for category "0". A synthetic "热门" brand with
 * id "-1" is put in front of them, and that brand's models are loaded at once. Tapping another
 * brand reloads models page by page, and pulling up appends the next page. page, pagecount,
 * mBrandId and modelList are shared by the click, load-more and network callbacks, and page also
 * decides whether a late reply is still wanted. Tapping a model opens the model-detail screen.
 */
package sales.guma.yx.goomasales.ui.c;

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

public class CPublishChoseModelActy extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rvBrand)
    RecyclerView rvBrand;
    @BindView(R.id.rvModel)
    RecyclerView rvModel;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.search)
    TextView search;

    private ExactBrandAdapter brandAdapter;
    private List<BrandListBean> brandList = new ArrayList<>();
    private ExactModelAdapter modelAdapter;
    private List<ModelListBean> modelList = new ArrayList<>();
    private List<TypeListBean> categoryList = new ArrayList<>();
    /**
     * Index of the highlighted brand; 0 is the prepended "热门" entry, which is selected after every
     * brand load.
     */
    private int mBrandSecletedPosition;
    /**
     * Null until a brand other than the current one is tapped, so load-more sends whatever brand
     * was last tapped.
     */
    private String mBrandId;
    /**
     * 1-based page of the model list that the most recent request asked for.
     */
    private int page = 1;
    /**
     * Set only from the first-page reply of a real brand and compared with the number of loaded
     * models, so it is treated as a total item count, not a page count.
     */
    private int pagecount;
    // "categoryid","0"是手机,
    private String categoryid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_publish_chose_model);
        ButterKnife.bind(this);
        // Shown before anything loads, telling the user that only goods graded D1 or better may
        // enter this section.
        showCommonMsgDialog("专场只发布D1级以上的商品，其他成色商品不能进入【C端直供】专场。","我知道了");
        init();
    }
    private void init() {
        String categoryName = "手机";
        categoryid = "0";
        // Only the phone tab is added here, matching categoryid "0".
        tabLayout.addTab(tabLayout.newTab().setText(categoryName));

        rvBrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        brandAdapter = new ExactBrandAdapter(R.layout.exact_brand_item, brandList);
        rvBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);

        rvModel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        modelAdapter = new ExactModelAdapter(R.layout.exact_level_item, modelList);
        modelAdapter.setOnItemClickListener(this);
        rvModel.setAdapter(modelAdapter);

        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        // Pull-down refresh is off; the list grows only by pull-up loading.
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
        getBrandData();
        // getBrandData returns before its reply arrives, so these resets take effect before the
        // brand and hot-model replies are handled.
        mBrandSecletedPosition = 0;
        page = 1;
        rvModel.scrollToPosition(0);
    }
    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Looks up the category by tab index in categoryList, so that list must hold an
                // entry for every tab position.
                categoryid = categoryList.get(position).getCategoryid();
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
        if (adapter == brandAdapter) {
            // Tapping the already highlighted brand does nothing, which avoids reloading the same
            // first page.
            if (mBrandSecletedPosition == position) {
                return;
            }
            brandAdapter.changeSelected(position);
            mBrandSecletedPosition = position;
            mBrandId = brandList.get(position).getBrandid();
            // Resetting page to 1 makes the reply replace the list and refresh pagecount instead
            // of appending.
            page = 1;
            rvModel.scrollToPosition(0);
            getModelData(mBrandId);
        } else if (adapter == modelAdapter) {
            ModelListBean modelListBean = modelList.get(position);

            UIHelper.goCChoseModelInfoActy(this,modelListBean.getModelid(),modelListBean.getModelname());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pagecount 45 and 40 models loaded, page goes from 2 to 3 and is requested.
        // With 45 loaded, the footer switches to its no-more-data state.
        if (modelList.size() < pagecount) {
            page++;
            getModelData(mBrandId);
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The loading footer is closed after one second whether or not a request was sent; the
        // reply fills the list on its own.
        sRefreshLayout.finishLoadMore(1000);
    }

    private void getBrandData() {
        //分类型品牌列表
        requestMap = new TreeMap<>();
        requestMap.put("categoryid", categoryid);
        GoomaHttpApi.httpRequest(this, URLs.GET_BRAND_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<BrandListBean>> responseData = ProcessNetData.disposeBrandListData(CPublishChoseModelActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<BrandListBean> datainfo = responseData.getDatainfo();
                    //手动加个热门
                    BrandListBean bean = new BrandListBean();
                    bean.setBrandname("热门");
                    bean.setBrandid("-1");
                    // When the server returns no brands, the list is left empty and no "热门" entry
                    // is added. Selection of index 0 and the hot-model request still run.
                    int size = datainfo.size();
                    brandList.clear();
                    if (size > 0) {
                        brandList.add(bean);
                        brandList.addAll(datainfo);
                    }
                    brandAdapter.changeSelected(0);
                    // The hot models always load with the brand list, whichever brand was
                    // highlighted before.
                    getModelData("-1");
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(CPublishChoseModelActy.this, msg);
            }
        });
    }

    private void getModelData(final String brandid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("brandid", brandid);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "20");
        requestMap.put("categoryid", categoryid);
        requestMap.put("islightning", "1");
        // The page captured at send time, kept so the reply can be checked against page, which may
        // have been reset since.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_MODEL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<ModelListBean>> responseData = ProcessNetData.disposeModelListData(CPublishChoseModelActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // Clears any earlier no-more-data state before this reply decides it again.
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    if ("-1".equals(brandid)) {//热门
                        modelList.clear();
                        if (size > 0) {
                            setVisi(true);
                            modelList.addAll(datainfo);
                        } else {
                            setVisi(false);
                        }
                        // The hot list is not paged; one reply fills it and load-more is closed.
                        sRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (page == 1) {
                            modelList.clear();
                            // pagecount is taken only from first pages, so later pages append
                            // without changing the total.
                            pagecount = responseData.getPagecount();
                            if (size > 0) {
                                setVisi(true);
                                modelList.addAll(datainfo);
                            } else {
                                setVisi(false);
                            }
                        } else {
                            if (size > 0) {
                                modelList.addAll(datainfo);
                            }
                        }
                    }
                }
                // Runs even when errcode is non-zero, redrawing the list as it stands.
                modelAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (page > 1) {
                    // Undoes onLoadMore's increment, so the next pull-up asks for the same page
                    // again.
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
        // The back icon closes the screen, and the search view opens the separate search screen.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.search:
                UIHelper.goCPublishSearchActy(this);
                break;
        }
    }
}
