/*
 * Shows a full-screen popup where the user picks a brand from one list and one or more models from
 * a second list, whose row 0 is an "all" toggle. The brand and model rows come from
 * SearchPackData. Each click updates mBrandId and mModelId, where mModelId holds the checked model
 * ids joined by commas. showMsg turns that state into a display label and also normalizes the
 * brand and category ids. PropertyListener receives live id and label updates, ModelFilterListener
 * receives confirm and dismiss, and afterClickedCategory or updateList reload the lists from new
 * data. The constructor builds the window right away, so showFilterPopWindow can follow it
 * directly; destroyPopWindow releases the adapters, lists and context.
 */
package sales.guma.yx.goomasales.utils;

import android.graphics.drawable.ColorDrawable;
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

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BrandListBean;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.ui.order.adapter.BrandAdapter;
import sales.guma.yx.goomasales.ui.order.adapter.GoodsTypeAdapter;
import sales.guma.yx.goomasales.ui.order.adapter.ModelAdapter;
import sales.guma.yx.goomasales.view.LoadingDialog;

public class BrandModelFilterPopWindowUtil implements BaseQuickAdapter.OnItemClickListener,View.OnClickListener, OnLoadMoreListener {
    private PopupWindow popupWindow;
    private FilterViewHolder filterViewHolder;
    private BaseActivity mContext;
    private BrandAdapter brandAdapter;
    private ModelFilterListener mListener;
    private ModelFilterResetListener modelFilterResetListener;
    private ModelFilterNameListener modelFilterNameListener;
    private ModelAdapter modelAdapter;
    private LoadingDialog dialog;
    private GoodsTypeAdapter goodsTypeAdapter;
    private int mCategorySelectedPostion;
    /**
     * showMsg treats "-1" as no specific brand and writes it back when no model narrows the brand.
     */
    private String mCategoryId = "-1";
    private String mBrandId = "-1";
    /**
     * Empty when no model is checked; otherwise ids of checked rows from index 1 on, e.g. "12,15".
     */
    private String mModelId = "";//型号全部
    private String mPackId = "";
    /**
     * Index into brandList; showMsg reads the brand id and name at this index, so it must stay
     * within the current brand list.
     */
    private int mBrandSecletedPosition;
    private List<BrandListBean> brandList = new ArrayList<>();
    private List<ModelListBean> modelList = new ArrayList<>();
    /**
     * Label used when exactly one model id is selected, in place of the category-brand text.
     */
    private String modelSingleName="";
    private SearchPackData mSearchPackData;
    private int pagecount;
    private int page = 1;
    private PropertyListener mPropertyListener;
    /**
     * When non-null, updateList uses its size to choose between a single-model label and a
     * category-brand label.
     */
    private List<String> selectedModelList;
    private int mPackType;

    public int getmPackType() {
        return mPackType;
    }

    public void setmPackType(int mPackType) {
        this.mPackType = mPackType;
    }

    public void setmPropertyListener(PropertyListener mPropertyListener) {
        this.mPropertyListener = mPropertyListener;
    }

    public void setmListener(ModelFilterListener mListener) {
        this.mListener = mListener;
    }

    public void setModelFilterResetListener(ModelFilterResetListener modelFilterResetListener) {
        this.modelFilterResetListener = modelFilterResetListener;
    }

    public void setModelFilterNameListener(ModelFilterNameListener modelFilterNameListener) {
        this.modelFilterNameListener = modelFilterNameListener;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public BrandModelFilterPopWindowUtil(BaseActivity context, SearchPackData searchPackData) {
        this.mContext = context;
        this.mSearchPackData = searchPackData;
        // Without data the brand and model lists stay empty and the ids keep their defaults, but
        // the window is still built.
        if(searchPackData!=null){
            brandList = searchPackData.getBrandList(true);
            mCategoryId = mSearchPackData.getCategoryId();
            mPackId = mSearchPackData.getPackId();
            mModelId = mSearchPackData.getModelid();
            mBrandId = mSearchPackData.getBrandid();
            selectedModelList =mSearchPackData.getSelectedModelList();
        }
        initFilterWindow();
    }

    public void initFilterWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_brand_model_filter, null);
        filterViewHolder = new FilterViewHolder(contentView);
        // The window fills the screen; its content includes viewBg, whose click is what closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background drawable lets the layout's own backdrop show through.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        // Outside touches and focus are both off, so closing happens through the viewBg, confirm
        // or explicit dismiss calls.
        popupWindow.setFocusable(false);
        filterViewHolder.viewBg.setOnClickListener(this);
        filterViewHolder.tvReset.setOnClickListener(this);
        filterViewHolder.tvSure.setOnClickListener(this);
        // The refresh layout is used only for load-more at the end of the model list;
        // pull-to-refresh is disabled.
        filterViewHolder.sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        filterViewHolder.sRefreshLayout.setEnableRefresh(false);
        filterViewHolder.sRefreshLayout.setOnLoadMoreListener(this);
        // Adapters are created only when absent, which is true on the first call and after
        // destroyPopWindow has nulled them.
        if (brandAdapter == null) {
            //品牌
            filterViewHolder.rvBrand.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            brandAdapter = new BrandAdapter(R.layout.brand_item, brandList);
            brandAdapter.setOnItemClickListener(this);
            filterViewHolder.rvBrand.setAdapter(brandAdapter);
            //型号
            if(mSearchPackData!=null){
                // The model list starts as the rows for the current brand id, or stays empty when
                // there is no data.
                modelList = mSearchPackData.getModelListByBrandId(mBrandId);
            }
            filterViewHolder.rvModel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            modelAdapter = new ModelAdapter(R.layout.level_item, modelList);
            modelAdapter.setOnItemClickListener(this);
            filterViewHolder.rvModel.setAdapter(modelAdapter);
        }

        // Any dismissal, including the one after confirm, notifies mListener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mListener!=null){
                    mListener.modelFiterDismiss();
                }
            }
        });

    }

    public void showFilterPopWindow(View layout) {
        // Showing is skipped while the window is already visible. The y offset is the anchor's own
        // top.
        if (popupWindow != null && !popupWindow.isShowing()) {
            //在指定位置弹出
            popupWindow.showAsDropDown(layout, 0, layout.getTop());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (mListener != null) {
                        mListener.modelFiterDismiss();
                    }
                }
            });
        }
    }

    public void dismisFilterPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopWindowShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Replaces the model rows with those for the brand and resets the "all" row at index 0 to
     * match them. For example, [all, A checked, B unchecked] leaves "all" unchecked, and [all, A
     * checked, B checked] checks it. With one row or none, the loop never runs and the head keeps
     * its state. This needs mSearchPackData to be non-null.
     */
    private void getModelData(String brandid) {
        modelList = mSearchPackData.getModelListByBrandId(brandid);
        for(int i=1;i<modelList.size();i++){
            if(!modelList.get(i).isChecked()){
                modelList.get(0).setChecked(false);
                break;
            }else{
                modelList.get(0).setChecked(true);
            }
        }
        modelAdapter.setNewData(modelList);
    }

    public String getmCategoryId() {
        return mCategoryId;
    }


    public String getmBrandId() {
        return mBrandId;
    }

    public String getmModelId() {
        return mModelId;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any click in either list drops the stored selection that updateList restores from.
        mSearchPackData.setSelectedModelList(null);
        if (goodsTypeAdapter != adapter) {
            if (brandAdapter == adapter) {
                //以下为二级分类
                if (mBrandSecletedPosition == position) return;
                brandAdapter.changeSelected(position);
                brandAdapter.notifyDataSetChanged();
                mBrandId = brandList.get(position).getBrandid();
                //重置所有参数和状态
                resetModelDataStatus();
                mModelId = "";
                modelSingleName = "";
                getModelData(mBrandId);
                mBrandSecletedPosition = position;
                filterViewHolder.rvModel.scrollToPosition(0);
                // Reports an empty id list together with the label for the new brand.
                String msg = showMsg();

                if (mPropertyListener != null) {
                    mPropertyListener.getProgertyModelIds("",msg);
                }
            } else if (modelAdapter == adapter) {
                //以下为型号
                modelList = modelAdapter.getData();
                int size = modelList.size();
                // Row 0 toggles the whole list: every row, head included, takes the opposite of
                // the head's previous state.
                if (position == 0) {
                    //选择全部或取消全部
                    ModelListBean modelListBeanHead = modelList.get(0);
                    boolean isHead = modelListBeanHead.isChecked();
                    for (int i = 0; i < size; i++) {
                        ModelListBean modelListBean = modelList.get(i);
                        modelListBean.setChecked(!isHead);
                    }
                    // When checking "all" in a list of size 2, there is only one real model, so
                    // that model becomes the single selection with its own name as the label. In
                    // every other case the checked ids are joined, which gives "" when unchecking
                    // all.
                    if(isHead||size!=2){
                        StringBuilder sb = new StringBuilder();
                        for (int i = 1; i < size; i++) {
                            ModelListBean bean = this.modelList.get(i);
                            if (bean.isChecked()) {
                                sb.append(bean.getModelid());
                                sb.append(",");
                            }
                        }
                        String key = sb.toString();
                        // Removes the trailing comma, e.g. "12,15," becomes "12,15"; an empty
                        // string is left as is.
                        if (key.length() > 1) {
                            key = key.substring(0, key.length() - 1);
                        }
                        mModelId = key;
                        modelSingleName="";
                    }else{
                        ModelListBean bean = this.modelList.get(1);
                        mModelId = bean.getModelid();
                        modelSingleName = bean.getModelname();
                    }
                } else {
                    //选择某一个型号
                    ModelListBean modelListBean = this.modelList.get(position);
                    boolean isChecked = modelListBean.isChecked();
                    // Unchecking any model also unchecks "all". The loop below then rechecks "all"
                    // only if every row from 1 on is checked.
                    if (isChecked) {
                        modelListBean.setChecked(false);
                        modelList.get(0).setChecked(false);
                    } else {
                        modelListBean.setChecked(true);
                    }
                    for(int i=1;i<size;i++){
                        if(!modelList.get(i).isChecked()){
                            modelList.get(0).setChecked(false);
                            break;
                        }else{
                            modelList.get(0).setChecked(true);
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 1; i < size; i++) {
                        ModelListBean bean = this.modelList.get(i);
                        if (bean.isChecked()) {
                            sb.append(bean.getModelid());
                            sb.append(",");
                        }
                    }
                    String key = sb.toString();
                    if (key.length() > 1) {
                        key = key.substring(0, key.length() - 1);
                    }
                    mModelId = key;
                    // With at most one id, the first checked row supplies the single-model name.
                    // If none is checked, the previous name is kept.
                    if (!key.contains(",")) {
                        for (int i = 1; i < size; i++) {
                            ModelListBean bean = this.modelList.get(i);
                            if (bean.isChecked()) {
                                modelSingleName=bean.getModelname();
                                break;
                            }
                        }
                    }
                }
                // The label is computed after the ids so it reflects this click, then the ids and
                // label are reported before the list redraws.
                String msg = showMsg();
                if (mPropertyListener != null) {
                    mPropertyListener.getProgertyModelIds(mModelId,msg);
                }
                modelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the label from the head row and the ids, and as side effects rewrites mBrandId from
     * the selected brand row and mCategoryId from the data. With the head checked, the label is
     * the category name; with a specific brand it becomes category-brand, or the model name when
     * exactly one id is set. With the head unchecked and no ids, the brand falls back to "-1" and
     * the label stays "型号". For example, head unchecked with ids "7,9" gives
     * categoryName-brandName. This needs a non-empty brandList.
     */
    private String showMsg() {
        String name = "型号";
        boolean isAllModel = false;
        modelList = modelAdapter.getData();
        if (modelList != null && modelList.size() > 0) {
            ModelListBean modelListBean = modelList.get(0);
            isAllModel = modelListBean.isChecked();
        }
        mBrandId=brandList.get(mBrandSecletedPosition).getBrandid();
        String modelName="";
        mCategoryId = mSearchPackData.getCategoryId();
        if(isAllModel){
            modelName=mSearchPackData.getCategoryName();
            name=modelName;
            if(!"-1".equals(mBrandId)){
                if(StringUtils.isNullOrEmpty(mModelId)){
                     name=modelName+"-"+brandList.get(mBrandSecletedPosition).getBrandname();
                }else{
                    if(!mModelId.contains(",")){
                        name = modelSingleName;
                    }else{
                        name=modelName+"-"+brandList.get(mBrandSecletedPosition).getBrandname();
                    }
                }
            }else{
                mBrandId="-1";
            }
        }else{
            if(!"-1".equals(mBrandId)){
                if(StringUtils.isNullOrEmpty(mModelId)){
                    mBrandId="-1";
                }else{
                    mCategoryId=mSearchPackData.getCategoryId();
                    modelName=mSearchPackData.getCategoryName()+"-"+brandList.get(mBrandSecletedPosition).getBrandname();
                    if(!mModelId.contains(",")){
                        name=modelSingleName;
                    }else{
                        name=modelName;
                    }
                }
            }else{
                mBrandId="-1";
            }
        }
        return name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
            case R.id.tvReset:
                // Reset clears the model choices but leaves the window open.
                init();
                break;
            case R.id.tvSure:
                // showMsg runs first so the ids passed to confirm are normalized, e.g. the brand
                // becomes "-1" when no model is checked. mListener must be set before confirm is
                // clicked.
                String name = showMsg();
                setData(mCategoryId, mBrandId, mModelId );
                mListener.modelFilterConfirm(mCategoryId, mBrandId, mModelId,name);
                dismisFilterPopWindow();
                break;
        }
    }

    /**
     * Unchecks every model row, clears the id string, reports the default label and restarts
     * paging.
     */
    public void init() {
        int size = modelList.size();
        for (int i = 0; i < size; i++) {
            ModelListBean modelListBean = modelList.get(i);
            if (modelListBean.isChecked()) {
                modelListBean.setChecked(false);
            }
        }
        mModelId = "";
        if (mPropertyListener != null) {
            mPropertyListener.getProgertyModelIds("","型号");
        }
        resetModelDataStatus();
        modelAdapter.notifyDataSetChanged();
        setData(mCategoryId, getmBrandId(), getmModelId());

    }


    private void setData(String categoryId, String brandId, String modelId ) {
        this.mCategoryId = categoryId;
        this.mBrandId = brandId;
        this.mModelId = modelId;
    }



    public void reset() {
        init();
        // Needs a reset listener to be set, since it is called without a null check.
        modelFilterResetListener.modelFilterReset();
        dismisFilterPopWindow();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Another page is requested only while the shown rows number fewer than pagecount.
        // Otherwise load-more is marked exhausted.
        if (modelList.size() < pagecount) {
            page += 1;
            getModelData(mBrandId);
        } else {
            filterViewHolder.sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the loading indicator after a 1000 ms delay in both cases.
        filterViewHolder.sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * A new category selects brand row 0 with brand id "-1", clears the model ids, loads the
     * models for "-1" and reports the resulting label.
     */
    public void afterClickedCategory(SearchPackData searchPackData) {

        mSearchPackData = searchPackData;
        brandList = mSearchPackData.getBrandList(true);
        brandAdapter.changeSelected(0);
        brandAdapter.setNewData(brandList);

        resetModelDataStatus();
        mCategoryId = mSearchPackData.getCategoryId();
        mBrandId = "-1";
        mModelId = "";
        mBrandSecletedPosition=0;
        getModelData(mBrandId);
        String msg = showMsg();
        if (mPropertyListener != null) {
            mPropertyListener.getProgertyModelIds("",msg);
        }
    }

    public interface PropertyListener {
        void getProgertyModelIds(String modelIds, String msg);
    }

    public interface ModelFilterNameListener {
        void modelFilterName(String name);
    }


    public interface ModelFilterListener {
        void modelFiterDismiss();

        void modelFilterConfirm(String categoryid, String brandId, String modelId,String name);
    }

    public interface ModelFilterResetListener {
        void modelFilterReset();
    }

    private int islightning;

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    /**
     * 按传入的筛选数据恢复品牌和型号的选中状态
     *
     * @param searchPackData
     */
    public void updateList(SearchPackData searchPackData) {
        mSearchPackData = searchPackData;
        mCategoryId = searchPackData.getCategoryId();
        mBrandId = mSearchPackData.getBrandid();
        mModelId = mSearchPackData.getModelid();
        brandList = mSearchPackData.getBrandList(true);
        selectedModelList =mSearchPackData.getSelectedModelList();
        // Brand selection and the label change only when a stored selection exists. A null list
        // leaves both as they were.
        if(selectedModelList!=null){
            int size = selectedModelList.size();
            if (size > 0) {
                for(int i=0;i<brandList.size();i++){
                    BrandListBean brandListBean = brandList.get(i);
                    // Finds the row of the stored brand id, which must be non-null. One stored
                    // model gives that model's name as the label; several give category-brand.
                    if(mBrandId.equals(brandListBean.getBrandid())){
                        mBrandSecletedPosition =i;
                        if(selectedModelList.size()==1){
                            modelFilterNameListener.modelFilterName(mSearchPackData.getModelname());
                            modelSingleName=mSearchPackData.getModelname();
                        }else{
                            modelFilterNameListener.modelFilterName(mSearchPackData.getCategoryName()+"-"+brandListBean.getBrandname());
                        }
                        brandAdapter.changeSelected(i);
                        brandAdapter.setNewData(brandList);
                        break;
                    }
                }
            } else {
                // An empty stored selection falls back to the category name and the first brand
                // row.
                modelFilterNameListener.modelFilterName(mSearchPackData.getCategoryName());
                mBrandSecletedPosition = 0;
                brandAdapter.changeSelected(0);
                brandAdapter.setNewData(brandList);
            }
        }
        // The model rows are reloaded for the stored brand in every case, so their checked states
        // come from the new data.
        getModelData(mBrandId);
    }

    private void resetModelDataStatus() {
        // Restarts paging and re-enables load-more after it was marked exhausted.
        page = 1;
        filterViewHolder.sRefreshLayout.setNoMoreData(false);
    }

    /**
     * Dismisses the window and any loading dialog, empties and drops both lists, and releases the
     * adapters and context. Afterwards the window and adapters are null.
     */
    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        this.popupWindow = null;
        modelAdapter = null;
        brandAdapter = null;

        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.dialog = null;

        if (this.brandList != null) {
            this.brandList.clear();
            this.brandList = null;
        }
        if (this.modelList != null) {
            this.modelList.clear();
            this.modelList = null;
        }
        this.mContext = null;
    }


    /**
     * Holds the popup's views; its constructor fills the fields through the matching binding
     * class.
     */
    static class FilterViewHolder {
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
}
