/*
 * Drives a full-screen popup that narrows a listing by category, brand and model, and reports the
 * choice through listener interfaces. Construction copies the starting selection from a
 * SearchPackData, inflates the layout, wires three lists and requests the category list. That
 * response marks the category, picks the brand and loads its models from the SearchPackData.
 * Picking a category fetches a new SearchPackData from the server and resets brand and model;
 * picking a brand reloads models locally; toggling models rebuilds a comma-separated id string.
 * showMsg recomputes the shared ids and selected positions, and confirm passes them to
 * ModelFilterListener.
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
import sales.guma.yx.goomasales.ui.order.adapter.BrandAdapter;
import sales.guma.yx.goomasales.ui.order.adapter.GoodsTypeAdapter;
import sales.guma.yx.goomasales.ui.order.adapter.ModelAdapter;
import sales.guma.yx.goomasales.view.LoadingDialog;

public class FilterPopWindowUtil3 implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnLoadMoreListener {
    private BaseActivity mContext;
    private PopupWindow popupWindow;
    private LoadingDialog dialog;
    private ModelFilterListener mListener;
    private ModelFilterResetListener modelFilterResetListener;
    private ModelFilterNameListener modelFilterNameListener;
    private PropertyListener mPropertyListener;

    private GoodsTypeAdapter goodsTypeAdapter;
    private BrandAdapter brandAdapter;
    private ModelAdapter modelAdapter;

    /**
     * Index of the highlighted entry in typeList, also used to read the category name, so it must
     * stay within typeList's size.
     */
    private int mCategorySelectedPostion;
    private int mBrandSecletedPosition;
    /**
     * Category index from before the latest category click, restored when fetching the new
     * category's data fails.
     */
    private int mLastCategoryPosition;
    /**
     * "-1" means no category chosen, and getTypeData then selects the first returned category.
     */
    private String mCategoryId = "-1";
    /**
     * "-1" means no brand; showMsg writes it back whenever the current selection does not narrow
     * to a brand.
     */
    private String mBrandId = "-1";
    /**
     * Comma-separated ids of the checked models, not counting the header row at index 0; empty
     * when none are checked.
     */
    private String mModelId = "";
    private String mPackId = "";

    private List<TypeListBean> typeList = new ArrayList<>();
    private List<BrandListBean> brandList = new ArrayList<>();
    private List<ModelListBean> modelList = new ArrayList<>();
    /**
     * 0 sends getPackSearchList to the pack search endpoint with packid and islightning; any other
     * value sends it to the bidding history endpoint with packtype.
     */
    private int mPackType;
    private SearchPackData mSearchPackData;
    /**
     * Models preselected by the caller. Null means there is no prior selection, and getTypeData
     * then falls back to the first brand.
     */
    private List<String> selectedModelList;
    /**
     * Name of the only checked model, used as the label when exactly one model id is selected.
     */
    private String modelSingleName = "";

    private int page = 1;
    private int pagecount;
    private FilterViewHolder filterViewHolder;
    private int islightning;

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

    /**
     * With a null searchPackData the defaults stay, the brand and model lists stay empty, and
     * getTypeData stops after filling the categories.
     */
    public FilterPopWindowUtil3(BaseActivity context, SearchPackData searchPackData) {
        this.mContext = context;
        this.mSearchPackData = searchPackData;
        if (searchPackData!=null){
        this.brandList = mSearchPackData.getBrandList(true);
        this.mCategoryId = mSearchPackData.getCategoryId();
        this.mPackId = mSearchPackData.getPackId();
        this.mModelId = mSearchPackData.getModelid();
        this.mBrandId = mSearchPackData.getBrandid();
        this.selectedModelList = mSearchPackData.getSelectedModelList();
        }
        // Must run after the assignments above, because the adapters are built on brandList and on
        // the models for mBrandId.
        initFilterWindow();
    }


    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void initFilterWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_filter, null);
        filterViewHolder = new FilterViewHolder(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches do not dismiss the window; the full-size viewBg catches taps on the
        // dimmed area and dismisses through onClick.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        filterViewHolder.viewBg.setOnClickListener(this);
        filterViewHolder.tvReset.setOnClickListener(this);
        filterViewHolder.tvSure.setOnClickListener(this);

        // Load-more stays off until the model list overflows its view, and pull-to-refresh is
        // disabled below.
        filterViewHolder.sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // 不允许刷新，只能加载更多
        filterViewHolder.sRefreshLayout.setEnableRefresh(false);
        filterViewHolder.sRefreshLayout.setOnLoadMoreListener(this);

        // Keeps the adapters from being built twice if this method runs again on the same
        // instance.
        if (goodsTypeAdapter == null) {
            filterViewHolder.rvType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The adapter wraps typeList itself, so getTypeData's addAll followed by
            // notifyDataSetChanged is what makes the categories appear.
            goodsTypeAdapter = new GoodsTypeAdapter(R.layout.type_text, typeList);
            goodsTypeAdapter.setOnItemClickListener(this);
            filterViewHolder.rvType.setAdapter(goodsTypeAdapter);

            filterViewHolder.rvBrand.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            brandAdapter = new BrandAdapter(R.layout.brand_item, brandList);
            brandAdapter.setOnItemClickListener(this);
            filterViewHolder.rvBrand.setAdapter(brandAdapter);
            if (mSearchPackData != null)
                modelList = mSearchPackData.getModelListByBrandId(mBrandId);

            filterViewHolder.rvModel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            modelAdapter = new ModelAdapter(R.layout.level_item, modelList);
            modelAdapter.setOnItemClickListener(this);
            filterViewHolder.rvModel.setAdapter(modelAdapter);
            // The category request is asynchronous, and brand and model selection finish inside
            // its success callback.
            getTypeData();
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.modelFiterDismiss();
                }
            }
        });
    }

    public void showFilterPopWindow(View view) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The drop-down is shifted down by the anchor's own top coordinate. Calling this while
            // the popup is visible does nothing.
            popupWindow.showAsDropDown(view, 0, view.getTop());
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


    private void getTypeData() {
        TreeMap<String, String> map = new TreeMap<>();
        // Pack types 2 and -999 add type=1 to the request. Other types, or a missing
        // SearchPackData, send an empty map.
        if (mSearchPackData != null && ((Integer.parseInt("2") == mSearchPackData.getmPackType()) || Integer.parseInt("-999") == mSearchPackData
                .getmPackType()))
            map.put("type", "1");

        GoomaHttpApi.httpRequest(mContext, URLs.GET_TYPE_LIST, map, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseData) {
                ResponseData<List<TypeListBean>> typeBean = ProcessNetData.disposeTypeListData(mContext, responseData);
                // A non-zero errcode or an empty list leaves every list untouched, and failures
                // are ignored.
                if (typeBean.getErrcode() == 0) {
                    List<TypeListBean> data = typeBean.getDatainfo();
                    int len = data.size();
                    if (len > 0) {
                        if (mSearchPackData != null && mSearchPackData.isLeakCollectPack()) {
                            len = data.size();
                        }
                        // With a known category, each bean is marked by matching its id. If none
                        // matches, mCategorySelectedPostion keeps its previous value, which starts
                        // at 0.
                        if (!"-1".equals(mCategoryId)) {
                            for (int i = 0; i < len; i++) {
                                TypeListBean bean = data.get(i);
                                if (mCategoryId.equals(bean.getCategoryid())) {
                                    bean.setSelected(true);
                                    mCategorySelectedPostion = i;
                                } else {
                                    bean.setSelected(false);
                                }
                            }
                        } else {
                            // No category yet, so default to the first entry and adopt its id.
                            TypeListBean typeListBean = data.get(0);
                            typeListBean.setSelected(true);
                            mCategorySelectedPostion = 0;
                            mCategoryId = typeListBean.getCategoryid();
                        }
                        // typeList is appended to rather than replaced, because it is the
                        // adapter's backing list.
                        typeList.addAll(data);
                        goodsTypeAdapter.notifyDataSetChanged();
                        filterViewHolder.rvBrand.setVisibility(View.VISIBLE);
                        filterViewHolder.rvModel.setVisibility(View.VISIBLE);

                        // Without pack data there are no brands or models to select.
                        if (mSearchPackData == null) return;
                        mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                        // No preselected models: select brand 0 and take its id, which requires
                        // brandList to be non-empty.
                        if (selectedModelList == null) {
                            mBrandId = brandList.get(0).getBrandid();
                            brandAdapter.changeSelected(0);
                            brandAdapter.notifyDataSetChanged();
                        } else {
                            // With preselected models, find the brand matching mBrandId; one model
                            // is labelled by its name and several by category-brand. If no brand
                            // matches, the selection and label stay unchanged. An empty
                            // preselection labels with the category name and highlights brand 0
                            // without changing mBrandId. modelFilterNameListener must be
                            // registered before this response arrives whenever a preselection
                            // exists.
                            int size = selectedModelList.size();
                            if (size > 0) {
                                for (int i = 0; i < brandList.size(); i++) {
                                    BrandListBean brandListBean = brandList.get(i);
                                    if (mBrandId.equals(brandListBean.getBrandid())) {
                                        mBrandSecletedPosition = i;
                                        if (selectedModelList.size() == 1) {
                                            modelFilterNameListener.modelFilterName(mSearchPackData.getModelname());
                                            modelSingleName = mSearchPackData.getModelname();
                                        } else {
                                            modelFilterNameListener.modelFilterName(mSearchPackData.getCategoryName() + "-" + brandListBean.getBrandname());
                                        }
                                        brandAdapter.changeSelected(i);
                                        brandAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            } else {
                                modelFilterNameListener.modelFilterName(mSearchPackData.getCategoryName());
                                brandAdapter.changeSelected(0);
                                brandAdapter.notifyDataSetChanged();
                            }
                        }
                        getModelData(mBrandId);
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {

            }
        });

    }

    private void getPackSearchList() {
        TreeMap<String, String> map = new TreeMap<>();
        String url = URLs.SEARCH_PACK_DATA;
        // Example: with mPackType 0, packid 7 and islightning 1, the map holds category,
        // islightning=1 and packid=7 for the pack search URL.
        if (mPackType == 0) {
            map.put("packid", mPackId);
            map.put("islightning", String.valueOf(islightning));
        } else {
            map.put("packtype", String.valueOf(mPackType));
            url = URLs.GET_BIDDING_HISTORY_MODELFILTER;
        }
        map.put("category", mCategoryId);

        GoomaHttpApi.httpRequest(mContext, url, map, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseData) {
                ResponseData<SearchPackData> data;
                if (mPackType == 0)
                    data = ProcessNetData.processPackSearchData(mContext, responseData);
                else
                    data = ProcessNetData.processHistoryPackSearchData(mContext, responseData);
                // Null datainfo leaves the previous brands and models in place while the new
                // category stays highlighted.
                SearchPackData packData = data.getDatainfo();
                if (packData != null) {
                    // The server result replaces the shared SearchPackData, and this request's
                    // pack and category ids are stamped onto it.
                    mSearchPackData = packData;
                    mSearchPackData.setPackId(mPackId);
                    mSearchPackData.setCategoryId(mCategoryId);
                    brandList = mSearchPackData.getBrandList(true);
                    mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                    // Brand selection returns to index 0 and the brand id to "-1"; showMsg below
                    // then reads brand 0's id back into mBrandId.
                    brandAdapter.changeSelected(0);
                    brandAdapter.setNewData(brandList);
                    resetModelDataStatus();
                    mBrandId = "-1";
                    mModelId = "";
                    mBrandSecletedPosition = 0;
                    getModelData(mBrandId);
                    String selItemName = showMsg();
                    if (mPropertyListener != null) {
                        mPropertyListener.getProgertyModelIds("", selItemName);
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                // Rolls the highlight back to the category from before the click, so the visible
                // selection matches mCategoryId again.
                if (typeList == null) return;
                typeList.get(mCategorySelectedPostion).setSelected(false);
                mCategorySelectedPostion = mLastCategoryPosition;
                TypeListBean lastBean = typeList.get(mCategorySelectedPostion);
                lastBean.setSelected(true);
                mCategoryId = lastBean.getCategoryid();
                goodsTypeAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Replaces the model list with the SearchPackData list for brandid and syncs header row 0,
     * which is checked only when every other row is checked. Example: rows [header, A checked, B
     * unchecked] leave the header unchecked. With an empty or one-row list the loop never runs and
     * the header keeps its state. mSearchPackData must be non-null here.
     */
    private void getModelData(String brandid) {
        modelList = mSearchPackData.getModelListByBrandId(brandid);
        for (int i = 1; i < modelList.size(); i++) {
            if (!modelList.get(i).isChecked()) {
                modelList.get(0).setChecked(false);
                break;
            } else
                modelList.get(0).setChecked(true);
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
        // Every click discards the caller's preselection, so a later updateList or response no
        // longer restores it.
        mSearchPackData.setSelectedModelList(null);
        if (adapter == goodsTypeAdapter) {
            // Re-clicking the highlighted category does nothing, which avoids a refetch.
            if (mCategorySelectedPostion == position) return;

            TypeListBean typeListBean = typeList.get(position);

            int len = typeList.size();
            for (int i = 0; i < len; i++) {
                TypeListBean bean = typeList.get(i);
                if (i == position) {
                    typeListBean.setSelected(true);
                } else {
                    if (bean.isSelected())
                        bean.setSelected(false);
                }
            }
            // The previous position is kept so that doFailure can roll back.
            mLastCategoryPosition = mCategorySelectedPostion;
            mCategorySelectedPostion = position;
            mCategoryId = typeListBean.getCategoryid();

            goodsTypeAdapter.notifyDataSetChanged();
            // Brand and model state are reset only once the response arrives.
            getPackSearchList();

        } else if (adapter == brandAdapter) {
            // mBrandSecletedPosition is updated only after the reload below, so re-clicking the
            // current brand is ignored.
            if (mBrandSecletedPosition == position) return;

            brandAdapter.changeSelected(position);
            brandAdapter.notifyDataSetChanged();
            mBrandId = brandList.get(position).getBrandid();
            // With mModelId empty, showMsg yields category-brand when the header row is checked,
            // otherwise the default label with brand "-1".
            mModelId = "";
            resetModelDataStatus();
            getModelData(mBrandId);
            mBrandSecletedPosition = position;
            filterViewHolder.rvModel.scrollToPosition(0);
            String selItemName = showMsg();
            if (mPropertyListener != null) {
                mPropertyListener.getProgertyModelIds("", selItemName);
            }
        } else if (adapter == modelAdapter) {
            // Row 0 is a select-all header, and rows from index 1 on are real models.
            modelList = modelAdapter.getData();
            int modelListSize = modelList.size();
            // Unchecking a model always unchecks the header; the loop below re-checks the header
            // only when all other rows are checked.
            if (position != 0) {
                ModelListBean bean = modelList.get(position);
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    modelList.get(0).setChecked(false);
                } else {
                    bean.setChecked(true);
                }

                for (int i = 1; i < modelListSize; i++) {
                    if (!modelList.get(i).isChecked()) {
                        modelList.get(0).setChecked(false);
                        break;
                    } else modelList.get(0).setChecked(true);
                }

                // Collects the checked ids. For example, rows with ids 5 and 9 checked give "5,9,"
                // trimmed to "5,9"; with none checked the empty string stays as it is.
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < modelListSize; i++) {
                    ModelListBean modelBean = modelList.get(i);
                    if (modelBean.isChecked()) {
                        sb.append(modelBean.getModelid());
                        sb.append(",");
                    }
                }
                String ids = sb.toString();
                if (ids.length() > 1) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                mModelId = ids;
                // A single id, with no comma, records that model's name. An empty id string also
                // enters the loop but finds nothing checked, so modelSingleName keeps its old
                // value.
                if (!ids.contains(","))
                    for (int i = 1; i < modelListSize; i++) {
                        ModelListBean modelBean = modelList.get(i);
                        if (modelBean.isChecked()) {
                            modelSingleName = modelBean.getModelname();
                            break;
                        }
                    }
            } else {
                // A header click flips every row, header included, to the opposite of the header's
                // old state.
                ModelListBean modelListBeanHead = modelList.get(0);
                boolean isChecked = modelListBeanHead.isChecked();
                for (int i = 0; i < modelListSize; i++) {
                    ModelListBean modelListBean = modelList.get(i);
                    modelListBean.setChecked(!isChecked);
                }
                // Except when checking all on a list holding exactly one model (size 2), ids are
                // rebuilt from the checked rows and the single name is cleared; unchecking all
                // gives an empty id string. With size 2 the lone model becomes both id and name,
                // so the label shows that model.
                if (isChecked || modelListSize != 2) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 1; i < modelListSize; i++) {
                        ModelListBean modelListBean = modelList.get(i);
                        if (modelListBean.isChecked()) {
                            sb.append(modelListBean.getModelid());
                            sb.append(",");
                        }
                    }
                    String ids = sb.toString();
                    if (ids.length() > 1) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    mModelId = ids;
                    modelSingleName = "";
                } else {
                    ModelListBean modelListBean = modelList.get(1);
                    mModelId = modelListBean.getModelid();
                    modelSingleName = modelListBean.getModelname();
                }
            }
            // The ids and label are reported after every model toggle, before the adapter redraws.
            String selItemName = showMsg();
            if (mPropertyListener != null) {
                mPropertyListener.getProgertyModelIds(mModelId, selItemName);
            }
            modelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Computes the label for the current selection and, as a side effect, normalizes mBrandId and
     * mCategoryId. With the header checked it gives the category name, plus "-brand" for no or
     * several model ids, or the single model's name for one id. With the header unchecked and no
     * model ids, the brand falls back to "-1" and the default label stays; with ids it gives
     * category-brand or the single name. brandList must contain mBrandSecletedPosition.
     */
    private String showMsg() {
        boolean hasAll = false;
        String selItemName = "型号";

        List<ModelListBean> models = modelAdapter.getData();
        modelList = models;
        if (models != null && models.size() > 0) {
            hasAll = models.get(0).isChecked();
        }
        String brandid = brandList.get(mBrandSecletedPosition).getBrandid();
        mBrandId = brandid;
        if (hasAll) {
            int categoryPosition = mCategorySelectedPostion;
            TypeListBean typeListBean = typeList.get(categoryPosition);
            mCategoryId = typeListBean.getCategoryid();
            selItemName = typeListBean.getCategoryname();
            if (!"-1".equals(brandid)) {
                if (StringUtils.isNullOrEmpty(mModelId)) {
                    selItemName += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                } else {
                    if (mModelId.contains(",")) {
                        selItemName += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                    } else
                        selItemName = modelSingleName;
                }
            } else
                mBrandId = "-1";
        } else {
            if (!"-1".equals(brandid)) {
                if (StringUtils.isNullOrEmpty(mModelId)) {
                    mBrandId = "-1";
                } else {
                    int categoryPosition = mCategorySelectedPostion;
                    TypeListBean typeListBean = typeList.get(categoryPosition);
                    mCategoryId = typeListBean.getCategoryid();
                    selItemName = typeListBean.getCategoryname() + "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                    if (!mModelId.contains(","))
                        selItemName = modelSingleName;
                }
            } else
                mBrandId = "-1";
        }
        return selItemName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReset:
                init();
                break;
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
            case R.id.tvSure:
                // Runs showMsg first because it may change mBrandId and mCategoryId before they
                // are sent; mListener must be set.
                String resultMsg = showMsg();
                setData(mCategoryId, mBrandId, mModelId);
                mListener.modelFilterConfirm(mCategoryId, mBrandId, mModelId, resultMsg);
                dismisFilterPopWindow();
                break;
        }
    }

    /**
     * Unchecks every model row, clears the model ids and reports the default label while category
     * and brand stay as they are. The popup stays open.
     */
    public void init() {
        int modelListSize = modelList.size();
        for (int i = 0; i < modelListSize; i++) {
            ModelListBean modelListBean = modelList.get(i);
            if (modelListBean.isChecked())
                modelListBean.setChecked(false);
        }
        mModelId = "";
        if (mPropertyListener != null) {
            mPropertyListener.getProgertyModelIds("", "型号");
        }
        resetModelDataStatus();
        modelAdapter.notifyDataSetChanged();
        setData(mCategoryId, getmBrandId(), getmModelId());
    }

    private void setData(String cateId, String brandId, String modelId) {
        this.mCategoryId = cateId;
        this.mBrandId = brandId;
        this.mModelId = modelId;
    }

    /**
     * Clears the models, notifies the reset listener, which must be registered, then closes the
     * popup.
     */
    public void reset() {
        init();
        modelFilterResetListener.modelFilterReset();
        dismisFilterPopWindow();
    }

    /**
     * When the size check fails, the else branch stops further loading; finishLoadMore(1000) ends
     * the footer animation after a one-second delay.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (modelList.size() < pagecount) {
            page++;
            getModelData(mBrandId);
        } else {
            filterViewHolder.sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        filterViewHolder.sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Applies a new SearchPackData from the caller without a network call. It re-highlights the
     * category by id, replaces the brands, restores brand selection and label from the preselected
     * models as getTypeData does, then loads the chosen brand's models. typeList must already be
     * filled, since the selected category's name is read. A null preselection leaves the brand
     * selection as it was.
     */
    public void updateList(SearchPackData searchPackData) {
        this.mSearchPackData = searchPackData;
        this.mCategoryId = searchPackData.getCategoryId();
        this.mBrandId = mSearchPackData.getBrandid();
        this.mModelId = mSearchPackData.getModelid();
        this.brandList = mSearchPackData.getBrandList(true);
        brandAdapter.setNewData(brandList);
        this.selectedModelList = mSearchPackData.getSelectedModelList();
        for (int i = 0; i < typeList.size(); i++) {
            TypeListBean bean = typeList.get(i);
            if (mCategoryId.equals(bean.getCategoryid())) {
                bean.setSelected(true);
                mCategorySelectedPostion = i;
            } else {
                bean.setSelected(false);
            }
        }
        goodsTypeAdapter.notifyDataSetChanged();
        mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
        if (selectedModelList != null) {
            int size = selectedModelList.size();
            if (size > 0) {
                for (int i = 0; i < brandList.size(); i++) {
                    BrandListBean brandListBean = brandList.get(i);
                    if (mBrandId.equals(brandListBean.getBrandid())) {
                        mBrandSecletedPosition = i;
                        if (selectedModelList.size() == 1) {
                            modelFilterNameListener.modelFilterName(mSearchPackData.getModelname());
                            modelSingleName = mSearchPackData.getModelname();
                        } else {
                            modelFilterNameListener.modelFilterName(mSearchPackData.getCategoryName() + "-" + brandListBean.getBrandname());
                        }
                        brandAdapter.changeSelected(i);
                        brandAdapter.setNewData(brandList);
                        break;
                    }
                }
            } else {
                modelFilterNameListener.modelFilterName(mSearchPackData.getCategoryName());
                brandAdapter.changeSelected(0);
                brandAdapter.setNewData(brandList);
            }
        }
        getModelData(mBrandId);
    }

    /**
     * Rewinds paging and re-enables load-more for a fresh model list.
     */
    private void resetModelDataStatus() {
        page = 1;
        filterViewHolder.sRefreshLayout.setNoMoreData(false);
    }

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    /**
     * After this call the lists, adapters and context are null, so no other method may be used on
     * this instance.
     */
    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        popupWindow = null;
        goodsTypeAdapter = null;
        modelAdapter = null;
        brandAdapter = null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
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
        mContext = null;
    }

    public interface ModelFilterNameListener {
        void modelFilterName(String modelName);
    }

    /**
     * modelFilterConfirm receives the category id, the brand id, the comma-separated model ids and
     * the display label, in that order.
     */
    public interface ModelFilterListener {
        void modelFiterDismiss();

        void modelFilterConfirm(String categoryid, String objectid, String property, String modelName);
    }

    public interface ModelFilterResetListener {
        void modelFilterReset();
    }

    /**
     * Called on every brand or model change and on reset, with the current model ids and label,
     * before any confirmation.
     */
    public interface PropertyListener {
        void getProgertyModelIds(String modelids, String modelName);
    }

    /**
     * Holds the popup's views, which the constructor binds through the generated binding class.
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
}
