/*
 * Runs a full-screen popup where the user picks a goods category, a brand within it and any number
 * of models, each list loaded from its own request. Loading is chained: the category response
 * starts the brand and model requests, and later clicks reload the lists further down. One shared
 * instance holds the popup, adapters, lists, paging counters and current ids, so initFilterWindow
 * must run before showFilterPopWindow. Confirming turns the selection into ids plus a display
 * label for ModelFilterListener. destroyPopWindow releases everything and drops the instance, so
 * the next getInstance builds a new one.
 */
package sales.guma.yx.goomasales.utils;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import sales.guma.yx.goomasales.ui.order.adapter.BrandAdapter;
import sales.guma.yx.goomasales.ui.order.adapter.GoodsTypeAdapter;
import sales.guma.yx.goomasales.ui.order.adapter.ModelAdapter;
import sales.guma.yx.goomasales.view.LoadingDialog;

/**
 * 类别、品牌、型号筛选弹窗
 */

public class FilterPopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnLoadMoreListener {
    /**
     * Replaced on every initFilterWindow call; null before the first call and after
     * destroyPopWindow.
     */
    private PopupWindow popupWindow;
    private FilterViewHolder filterViewHolder;

    public void setmListener(ModelFilterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Called on confirm with the chosen ids and label, and on every dismiss; only the dismiss path
     * checks it for null.
     */
    private ModelFilterListener mListener;


    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Double-checked creation under the class lock; only the first caller's activity is kept, and
     * later calls return the same object whatever context they pass.
     */
    public static FilterPopWindowUtil getInstance(BaseActivity context) {
        if (popWindowUtil == null) {
            synchronized (FilterPopWindowUtil.class) {
                if (popWindowUtil == null) {
                    popWindowUtil = new FilterPopWindowUtil(context);
                }
            }
        }
        return popWindowUtil;
    }

    /**
     * Shared instance returned by getInstance and initFilterWindow; destroyPopWindow resets it to
     * null.
     */
    private static FilterPopWindowUtil popWindowUtil;

    private FilterPopWindowUtil(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * Inflates a new layout and popup on each call, but the adapter and category-load block runs
     * only while goodsTypeAdapter is null, that is on the first call after the instance is
     * created. Returns the shared instance for chaining.
     */
    public FilterPopWindowUtil initFilterWindow(boolean isJoint) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_filter, null);
        filterViewHolder = new FilterViewHolder(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background, with outside touches and focus off; closing on a tap outside
        // the panel is done by the viewBg click in onClick.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        filterViewHolder.viewBg.setOnClickListener(this);
        filterViewHolder.tvReset.setOnClickListener(this);
        filterViewHolder.tvSure.setOnClickListener(this);
        // The model list pages through load-more only: pull-to-refresh is off, and load-more does
        // not fire while the rows do not fill the view.
        filterViewHolder.sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        filterViewHolder.sRefreshLayout.setEnableRefresh(false);
        filterViewHolder.sRefreshLayout.setOnLoadMoreListener(this);
        if (goodsTypeAdapter == null) {
            filterViewHolder.rvType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            goodsTypeAdapter = new GoodsTypeAdapter(R.layout.type_text, typeList);
            goodsTypeAdapter.setOnItemClickListener(this);
            filterViewHolder.rvType.setAdapter(goodsTypeAdapter);
            getTypeData(isJoint);

            filterViewHolder.rvBrand.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            brandAdapter = new BrandAdapter(R.layout.brand_item, brandList);
            brandAdapter.setOnItemClickListener(this);
            filterViewHolder.rvBrand.setAdapter(brandAdapter);

            filterViewHolder.rvModel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            modelAdapter = new ModelAdapter(R.layout.level_item, modelList);
            modelAdapter.setOnItemClickListener(this);
            filterViewHolder.rvModel.setAdapter(modelAdapter);
        }
        // Listener is notified on every dismiss, including the one after confirm.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.modelFiterDismiss();
                }
            }
        });
        return popWindowUtil;
    }

    public void showFilterPopWindow(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The vertical offset equals the anchor's top within its parent; nothing happens if
            // the popup was never built or is already showing.
            popupWindow.showAsDropDown(anchor, 0, anchor.getTop());
        }
    }

    public void dismisFilterPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * False when the popup is null or hidden.
     */
    public boolean isPopWindowShowing() {
        boolean isShow = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            isShow = true;
        }
        return isShow;
    }

    /**
     * Holds the popup's views; the binding class fills these fields from the inflated layout in
     * the constructor.
     */
    static class FilterViewHolder {
        @BindView(R.id.rv_type)
        RecyclerView rvType;
        @BindView(R.id.rv_brand)
        RecyclerView rvBrand;
        @BindView(R.id.sRefreshLayout)
        SmartRefreshLayout sRefreshLayout;
        @BindView(R.id.rv_model)
        RecyclerView rvModel;
        @BindView(R.id.tvReset)
        TextView tvReset;
        @BindView(R.id.tvSure)
        TextView tvSure;

        @BindView(R.id.viewBg)
        View viewBg;

        FilterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private BaseActivity mContext;
    private GoodsTypeAdapter goodsTypeAdapter;
    private BrandAdapter brandAdapter;
    private ModelAdapter modelAdapter;
    /**
     * Last loading dialog shown by getModelData, kept so destroyPopWindow can close it.
     */
    private LoadingDialog dialog;

    /**
     * "-1" is the value for no category filter, as showMsg sets it when the selection does not
     * narrow by category.
     */
    private String mCategoryId = "-1";    //当前选择的类别的Id
    /**
     * Index into typeList; defaults to 0, matching the first category that getTypeData marks
     * selected.
     */
    private int mCategorySelectedPostion;  //当前选择的类别的position
    private String mCategoryName = "";

    /**
     * "-1" matches the synthetic "全部" row that getBrandData puts at position 0.
     */
    private String mBrandId = "-1";
    /**
     * Comma-joined ids of the checked models; empty when none or the "全部" row is chosen.
     */
    private String mModelId = "";

    private List<TypeListBean> typeList = new ArrayList<>();
    private List<BrandListBean> brandList = new ArrayList<>();
    private List<ModelListBean> modelList = new ArrayList<>();


    /**
     * Index into brandList; 0 is the synthetic "全部" brand row.
     */
    private int mBrandSecletedPosition = 0;
    /**
     * Name of the only checked model, set when the id string holds one id; showMsg uses it as the
     * label.
     */
    private String modelSingleName = "";

    /**
     * Compared with modelList.size(), header row included, in onLoadMore. It is 1 when all brands
     * are shown, so no further page is fetched; otherwise it is the server's page count plus one.
     */
    private int pagecount;

    /**
     * Current 1-based model page; reset by resetModelDataStatus, raised by onLoadMore, lowered
     * again when a request fails.
     */
    private int page = 1;

    /**
     * 获取类别数据
     */
    private void getTypeData(final boolean isJoint) {
        // On success with at least one category, marks the first one selected and stores its id
        // before starting the brand request and the all-brands model request, since both read
        // mCategoryId. An error code or an empty list leaves every list empty.
        TreeMap<String, String> requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(mContext, URLs.GET_TYPE_LIST, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(mContext, resultStr);
                        if (responseData.getErrcode() == 0) {
                            List<TypeListBean> datainfo = responseData.getDatainfo();
                            int size = datainfo.size();
                            if (size > 0) {
                                TypeListBean firstBean = datainfo.get(0);
                                firstBean.setSelected(true);
                                typeList.addAll(datainfo);
                                goodsTypeAdapter.notifyDataSetChanged();
                                filterViewHolder.rvBrand.setVisibility(View.VISIBLE);
                                filterViewHolder.rvModel.setVisibility(View.VISIBLE);
                                setmCategoryId(firstBean.getCategoryid());
                                getBrandData();
                                brandAdapter.changeSelected(0);
                                brandAdapter.notifyDataSetChanged();
                                // A new category always starts with "全部" brands, matching
                                // changeSelected(0) above.
                                mBrandId = "-1";
                                mCategoryName = firstBean.getCategoryname();
                                getModelData("");

                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {

                    }
                });

    }

    /**
     * 根据类别Id获取品牌数据
     */
    private void getBrandData() {

        // Rebuilds brandList as a "全部" row with id "-1" followed by the server's brands; if the
        // server returns no brands, the list stays empty with no "全部" row.
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("categoryid", mCategoryId);
        GoomaHttpApi.httpRequest(mContext, URLs.GET_BRAND_LIST, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {

                        ResponseData<List<BrandListBean>> responseData = ProcessNetData.disposeBrandListData(mContext, resultStr);
                        if (responseData.getErrcode() == 0) {
                            List<BrandListBean> datainfo = responseData.getDatainfo();
                            BrandListBean bean = new BrandListBean();
                            bean.setBrandname("全部");
                            bean.setBrandid("-1");
                            int size = datainfo.size();
                            brandList.clear();
                            if (size > 0) {
                                brandList.add(bean);
                                brandList.addAll(datainfo);
                            }
                            brandAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void doFailure(String msg) {

                    }
                });

    }

    /**
     * 获取型号数据
     */
    private void getModelData(final String brandid) {
        // Each call shows its own loading dialog and keeps the latest in dialog for
        // destroyPopWindow. The page number is captured when the request is sent so a stale
        // response can be spotted.
        final LoadingDialog loadingDialog = new LoadingDialog(mContext, "努力加载中");
        dialog = loadingDialog;
        loadingDialog.show();
        final TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("brandid", brandid);
        requestMap.put("page", String.valueOf(page));
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        requestMap.put("categoryid", mCategoryId);
        GoomaHttpApi.httpRequest(mContext, URLs.GET_MODEL_LIST, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        loadingDialog.dismiss();
                        // Adapters are null after destroyPopWindow, so a response arriving later
                        // is ignored.
                        if (modelAdapter == null) {
                            return;
                        }
                        // Drops responses for a page beyond the current one. Example: page 2 is
                        // requested, then a brand tap resets page to 1; the page 2 reply has
                        // requestPage 2 > 1 and is discarded.
                        if (requestPage > page) return;
                        ResponseData<List<ModelListBean>> responseData = ProcessNetData.disposeModelListData(mContext, resultStr);
                        if (responseData.getErrcode() == 0) {
                            List<ModelListBean> datainfo = responseData.getDatainfo();
                            int size = datainfo.size();
                            // Page 1 replaces the list. For all brands (empty or "-1" id), only a
                            // "全部"+category header row is kept and the server rows are not added.
                            // For one brand, a "全部" header is followed by that brand's models.
                            if (page == 1) {
                                modelList.clear();
                                if (TextUtils.isEmpty(brandid) || "-1".equals(brandid)) {

                                    ModelListBean bean = new ModelListBean();
                                    bean.setModelname("全部" + mCategoryName);
                                    bean.setFirst(true);
                                    bean.setChecked(false);
                                    pagecount = 1;
                                    modelList.add(bean);
                                } else {
                                    pagecount = responseData.getPagecount() + 1;
                                    ModelListBean bean = new ModelListBean();
                                    bean.setFirst(true);
                                    bean.setChecked(false);
                                    bean.setModelname("全部");
                                    modelList.add(bean);

                                    if (size > 0) {
                                        modelList.addAll(datainfo);
                                    }
                                }
                            } else {
                                if (size > 0) {
                                    modelList.addAll(datainfo);
                                }
                            }
                            // If the header row is already checked ("all" chosen), rows added by
                            // this load are checked too, so select-all holds across pages; a fresh
                            // page 1 header is unchecked.
                            if (size > 0) {
                                ModelListBean modelListBeanHead = modelList.get(0);
                                boolean checked = modelListBeanHead.isChecked();
                                if (checked) {
                                    int modelListSize = modelList.size();
                                    if (modelListSize > 1) {
                                        for (int i = 0; i < modelListSize; i++) {
                                            ModelListBean bean = modelList.get(i);
                                            bean.setChecked(true);
                                        }
                                    }
                                }
                            }
                            // Every successful load clears the model id string, even when rows
                            // were checked above.
                            setmModelId("");
                            modelAdapter.notifyDataSetChanged();


                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        loadingDialog.dismiss();
                        // Rolls back the page raised by onLoadMore so the next load-more asks for
                        // the same page again.
                        if (page > 1) {
                            page--;
                        }

                    }
                });

    }

    public void setmCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public String getmCategoryId() {
        return mCategoryId;
    }

    public String getmBrandId() {
        return mBrandId;
    }

    public void setmBrandId(String mBrandId) {
        this.mBrandId = mBrandId;
    }

    public void setmModelId(String mModelId) {
        this.mModelId = mModelId;
    }

    public String getmModelId() {
        return mModelId;
    }

    /**
     * Handles taps on all three lists, told apart by which adapter fired.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == goodsTypeAdapter) {

            // Tapping the category already selected does nothing.
            if (mCategorySelectedPostion == position) {
                return;
            }
            TypeListBean selectBean = typeList.get(position);
            int size = typeList.size();
            for (int i = 0; i < size; i++) {
                TypeListBean bean = typeList.get(i);

                if (i == position) {
                    selectBean.setSelected(true);
                } else {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                    }
                }
            }
            // Switching category resets the brand to "全部" (position 0, id "-1"), paging to page 1,
            // and reloads brands and all-brands models for the new category id.
            mCategorySelectedPostion = position;
            setmCategoryId(selectBean.getCategoryid());
            mCategoryName = selectBean.getCategoryname();
            getBrandData();
            brandAdapter.changeSelected(0);
            brandAdapter.notifyDataSetChanged();
            resetModelDataStatus();

            mBrandId = "-1";
            mBrandSecletedPosition = 0;
            getModelData("");
            filterViewHolder.rvBrand.scrollToPosition(0);
            goodsTypeAdapter.notifyDataSetChanged();

        } else if (adapter == brandAdapter) {
            // Tapping the brand already selected does nothing; otherwise the new brand's models
            // load from page 1 and the model list scrolls to the top.
            if (mBrandSecletedPosition == position) {
                return;
            }
            brandAdapter.changeSelected(position);
            brandAdapter.notifyDataSetChanged();
            setmBrandId(brandList.get(position).getBrandid());
            resetModelDataStatus();
            getModelData(mBrandId);
            mBrandSecletedPosition = position;
            filterViewHolder.rvModel.scrollToPosition(0);
        } else if (adapter == modelAdapter) {
            /*
             * 1、从adapter中获取modelList
             * 2、全部为首
             * 3、结合modelList的第一个位置判断当前全选与否的状态
             * 4、从里面找选中的
             * 5、显示要加","。
             */
            modelList = modelAdapter.getData();
            // Works on the adapter's current rows so that toggles act on what is shown.
            int modelListSize = modelList.size();

            if (position == 0) {
                //是否已经全选
                ModelListBean modelListBeanHead = modelList.get(0);
                // The header row toggles every row, itself included, to the opposite of its own
                // state; the id string is cleared because "all" is sent as an empty model id.
                boolean isHeadChecked = modelListBeanHead.isChecked();

                for (int i = 0; i < modelListSize; i++) {
                    ModelListBean bean = modelList.get(i);
                    bean.setChecked(!isHeadChecked);
                }
                setmModelId("");     //全部参数，当selected的mModelId也设为空
            } else {
                //修改当前状态
                ModelListBean selectedBean = modelList.get(position);
                // Unchecking any row also unchecks the header. Checking rows never checks the
                // header, even if every row ends up checked.
                if (selectedBean.isChecked()) {
                    selectedBean.setChecked(false);
                    //取消的时候，首个肯定是未被选中
                    modelList.get(0).setChecked(false);
                } else {
                    selectedBean.setChecked(true);
                }
                StringBuilder stringBuilder = new StringBuilder();

                // Example: rows with ids 5 and 9 checked build "5,9,", and the trailing comma is
                // cut to give "5,9".
                for (int i = 0; i < modelListSize; i++) {
                    ModelListBean bean = modelList.get(i);
                    if (bean.isChecked()) {
                        stringBuilder.append(bean.getModelid()).append(",");
                    }
                }
                String allIds = stringBuilder.toString();

                // Only trims when something was appended, so an empty result stays empty.
                if (allIds.length() > 1) {
                    allIds = allIds.substring(0, allIds.length() - 1);
                }
                setmModelId(allIds);
                // No comma means zero or one id; for one id, its row's name is remembered as the
                // label.
                if (!allIds.contains(",")) {    //证明单个型号被选中
                    for (int i = 0; i < modelListSize; i++) {
                        ModelListBean bean = modelList.get(i);
                        if (allIds.equals(bean.getModelid())) {
                            modelSingleName = bean.getModelname();
                            break;
                        }
                    }
                }


            }
            modelAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 确定时，根据当前选择修改类别、品牌Id，并返回要显示的文字
     */
    private String showMsg() {
        // Works out the label and, as a side effect, the category and brand ids that onClick then
        // sends. The label defaults to "型号", and the brand id is re-read from the selected brand
        // row. With the header checked, the label is the category name, extended with "-brand" for
        // a specific brand, or replaced by the model name when one model id is set. Otherwise, a
        // specific brand with models gives "category-brand" or the single model name; a specific
        // brand with no models, or the "全部" brand, resets both ids to "-1" and keeps the default
        // label.
        String showMsg = "型号";
        boolean isAllModelSelected = false;
        modelList = modelAdapter.getData();
        if (modelList != null && modelList.size() > 0) {
            isAllModelSelected = modelList.get(0).isChecked();
        }
        String s = mBrandId = brandList.get(mBrandSecletedPosition).getBrandid();

        if (isAllModelSelected) {   //全部获取时
            TypeListBean seletTypeListBean = typeList.get(mCategorySelectedPostion);
            setmCategoryId(seletTypeListBean.getCategoryid());
            showMsg = seletTypeListBean.getCategoryname();
            if (!"-1".equals(mBrandId)) {
                if (StringUtils.isNullOrEmpty(mModelId)) {
                    showMsg += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                } else {
                    if (!mModelId.contains(",")) {
                        showMsg = modelSingleName;
                    } else
                        showMsg += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                }
            } else {
                setmBrandId("-1");
            }

        } else {
            if (!"-1".equals(s)) {
                if (StringUtils.isNullOrEmpty(mModelId)) {
                    setmCategoryId("-1");
                    setmBrandId("-1");
                } else {
                    TypeListBean typeListBean = typeList.get(mCategorySelectedPostion);
                    setmCategoryId(typeListBean.getCategoryid());
                    showMsg = typeListBean.getCategoryname() + "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                    if (!mModelId.contains(",")) {
                        showMsg = modelSingleName;
                    }
                }
            } else {
                setmCategoryId("-1");
                setmBrandId("-1");
            }

        }
        return showMsg;
    }

    @Override
    public void onClick(View v) {
        // viewBg covers the area outside the panel, so tapping it closes the popup.
        switch (v.getId()) {
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
            case R.id.tvReset:
                // Reset unchecks every model row, clears the model id and returns paging to page
                // 1; category and brand stay as they are.
                int size = modelList.size();
                for (int i = 0; i < size; i++) {
                    ModelListBean modelListBean = modelList.get(i);
                    if (modelListBean.isChecked()) {
                        modelListBean.setChecked(false);
                    }
                }
                setmModelId("");
                resetModelDataStatus();
                modelAdapter.notifyDataSetChanged();
                setData(mCategoryId, getmBrandId(), getmModelId());
                break;
            case R.id.tvSure:
                // showMsg must run first because it rewrites mCategoryId and mBrandId, which are
                // then sent to the listener.
                String showMsg = showMsg();
                setData(mCategoryId, mBrandId, mModelId);
                mListener.modelFilterConfirm(mCategoryId, mBrandId, mModelId, showMsg);
                // Dismissing here also fires modelFiterDismiss through the listener set in
                // initFilterWindow.
                dismisFilterPopWindow();
                break;
        }
    }

    private void setData(String categoryId, String brandId, String modelId) {
        this.mCategoryId = categoryId;
        this.mBrandId = brandId;
        this.mModelId = modelId;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page with the current brand while the row count is below pagecount;
        // otherwise it marks the list as having no more data.
        if (modelList.size() < pagecount) {

            page++;
            getModelData(mBrandId);
        } else {
            filterViewHolder.sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more indicator after a 1000 ms delay in either case.
        filterViewHolder.sRefreshLayout.finishLoadMore(1000);

    }

    /**
     * Back to page 1, and re-enables load-more after an earlier no-more-data state; called before
     * loading models for a new category or brand.
     */
    private void resetModelDataStatus() {
        page = 1;
        filterViewHolder.sRefreshLayout.setNoMoreData(false);
    }

    /**
     * Nulls the adapters so pending model responses return early, closes any loading dialog, and
     * empties and drops the lists. Clearing popWindowUtil makes the next getInstance create a
     * fresh instance bound to the caller's activity.
     */
    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        goodsTypeAdapter = null;
        modelAdapter = null;
        brandAdapter = null;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;

        if (typeList != null) {
            typeList.clear();
            typeList = null;
        }
        if (brandList != null) {
            brandList.clear();
            brandList = null;
        }
        if (modelList != null) {
            modelList.clear();
            modelList = null;
        }

        popWindowUtil = null;
        mContext = null;
    }

    /**
     * Confirm receives the category id, brand id ("-1" for none), the comma-joined model ids and
     * the label from showMsg.
     */
    public interface ModelFilterListener {
        void modelFilterConfirm(String chooseId, String brandId, String modelId, String showMsg);

        void modelFiterDismiss();
    }
}
