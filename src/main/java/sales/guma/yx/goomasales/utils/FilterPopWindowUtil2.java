/*
 * Runs a full-screen filter popup with three linked lists: categories fetched from the server, and
 * brands and models taken from a SearchPackData. The category reply picks a category and a brand.
 * A category tap reloads brands and models for that category from the server, while a brand tap
 * refills the models from the local data. Model taps keep row 0 as an all toggle and build a
 * comma-separated id string. showMsg derives the label and sets category and brand back to -1 when
 * nothing narrows the filter. Ids and label reach PropertyListener on each tap and
 * ModelFilterListener on confirm and dismissal.
 */
package sales.guma.yx.goomasales.utils;

import android.graphics.Color;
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

/**
 * One instance serves as item-click listener for all three adapters, click listener for the
 * background, reset and confirm views, and load-more listener of the refresh layout; onItemClick
 * tells the lists apart by comparing adapter identity.
 */
public class FilterPopWindowUtil2 implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnLoadMoreListener {

    private BaseActivity mContext;
    private PopupWindow popupWindow;
    //弹窗控件
    private FilterViewHolder filterViewHolder;
    //全部分类
    private String mCategoryId = "-1";
    //全部品牌
    private String mBrandId = "-1";
    //全部类型号
    private String mModelId = "";
    /**
     * Label that showMsg returns when no category-level text applies and that init pushes after
     * clearing; callers can replace it through the setter.
     */
    private String mDefaultModelTitle = "品类型号";

    public String getmDefaultModelTitle() {
        return mDefaultModelTitle;
    }

    public void setmDefaultModelTitle(String mDefaultModelTitle) {
        this.mDefaultModelTitle = mDefaultModelTitle;
    }

    //数据源
    private SearchPackData mSearchPackData;

    /**
     * Sent as packid in pack searches while mPackType is 0; resetPackId empties it.
     */
    private String mPackId = "";
    /**
     * Selects the endpoint and parser in getPackSearchList: 0 means the pack search with packid
     * and islightning, any other value means the bidding-history filter with packtype.
     */
    private int mPackType;

    public int getmPackType() {
        return mPackType;
    }

    public void setmPackType(int mPackType) {
        this.mPackType = mPackType;
    }

    private GoodsTypeAdapter goodsTypeAdapter;
    /**
     * Backing list of goodsTypeAdapter; the category reply appends to it, and later category taps
     * only change selection flags on its items.
     */
    private List<TypeListBean> typeList = new ArrayList<>();

    private BrandAdapter brandAdapter;
    /**
     * Replaced, not merged, by each pack search reply and handed to brandAdapter through
     * setNewData; mBrandSecletedPosition indexes into whichever list is current.
     */
    private List<BrandListBean> brandList = new ArrayList<>();

    private ModelAdapter modelAdapter;
    /**
     * Reassigned from modelAdapter.getData() in the model branch and in showMsg, so it follows the
     * list the adapter is showing; row 0 is treated as the all row.
     */
    private List<ModelListBean> modelList = new ArrayList<>();

    private PropertyListener mPropertyListener;

    private ModelFilterListener mListener;
    private ModelFilterResetListener modelFilterResetListener;
    /**
     * Index of the highlighted brand; showMsg reads the brand id and name at this index, so it has
     * to stay inside the current brandList.
     */
    private int mBrandSecletedPosition = 0;

    public void setmPropertyListener(PropertyListener mPropertyListener) {
        this.mPropertyListener = mPropertyListener;
    }

    public void setmListener(ModelFilterListener mListener) {
        this.mListener = mListener;
    }

    public void setModelFilterResetListener(ModelFilterResetListener modelFilterResetListener) {
        this.modelFilterResetListener = modelFilterResetListener;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
    /**
     * reset calls this after clearing the model picks and before dismissing the window.
     */
    public interface ModelFilterResetListener{
        void modelFilterReset();
    }

    /**
     * modelFiterDismiss runs from the window's dismiss listener; modelFilterConfirm receives the
     * ids and label built when the confirm view is tapped.
     */
    public interface ModelFilterListener {
        void modelFiterDismiss();

        void modelFilterConfirm(String categoryId, String brandId, String modelId, String modelName);
    }
    /**
     * Name of the checked model, kept so showMsg can show it when mModelId holds a single id
     * without a comma.
     */
    private String modelSingleName = "";
    /**
     * Receives the current model ids and label after model, brand and reset actions and after a
     * category reply, so a host can preview the filter before it is confirmed.
     */
    public interface PropertyListener {
        void getProgertyModelIds(String mModelId, String msg);
    }
    /**
     * brandList must be taken from the data source before initFilterWindow, because the brand
     * adapter is built on that list instance; with a null source the defaults stay.
     */
    public FilterPopWindowUtil2(BaseActivity context, SearchPackData mSearchPackData) {
        this.mContext = context;
        this.mSearchPackData = mSearchPackData;
        if (null != mSearchPackData) {
            brandList = mSearchPackData.getBrandList(true);
            mCategoryId = mSearchPackData.getCategoryId();
            mPackId = mSearchPackData.getPackId();
        }
        initFilterWindow();
    }

    /**
     * Inflates the layout into a full-screen window that neither takes focus nor closes on outside
     * touches, and wires the click and load-more listeners. The adapter branch runs only while
     * goodsTypeAdapter is null, so adapters are created and the category request is sent once.
     */
    public void initFilterWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_filter, null);
        filterViewHolder = new FilterViewHolder(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        // Since outside touches do not close the window, a tap on the background view is what
        // dismisses it.
        filterViewHolder.viewBg.setOnClickListener(this);
        filterViewHolder.tvReset.setOnClickListener(this);
        filterViewHolder.tvSure.setOnClickListener(this);
        // Pull-to-refresh is off, and load more stays off while the model list does not fill the
        // view.
        filterViewHolder.sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        filterViewHolder.sRefreshLayout.setEnableRefresh(false);
        filterViewHolder.sRefreshLayout.setOnLoadMoreListener(this);
        if (goodsTypeAdapter == null) {
            filterViewHolder.rvType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            goodsTypeAdapter = new GoodsTypeAdapter(R.layout.type_text, typeList);
            goodsTypeAdapter.setOnItemClickListener(FilterPopWindowUtil2.this);
            filterViewHolder.rvType.setAdapter(goodsTypeAdapter);

            filterViewHolder.rvBrand.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            brandAdapter = new BrandAdapter(R.layout.brand_item, brandList);
            brandAdapter.setOnItemClickListener(FilterPopWindowUtil2.this);
            filterViewHolder.rvBrand.setAdapter(brandAdapter);
            // Models start as the all-brands list of the data source; without a data source the
            // empty initial list is kept.
            mBrandId = "-1";
            if (null != mSearchPackData) {
                modelList = mSearchPackData.getModelListByBrandId("-1");
            }
            filterViewHolder.rvModel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            modelAdapter = new ModelAdapter(R.layout.level_item, modelList);
            modelAdapter.setOnItemClickListener(this);
            filterViewHolder.rvModel.setAdapter(modelAdapter);

            // The request is asynchronous; its reply flags a category, preselects the first brand
            // and fills the model list.
            getTypeData();
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null)
                    mListener.modelFiterDismiss();
            }
        });
    }

    /**
     * Shows the window below the anchor, shifted down by the anchor's top, only when it is not
     * already showing, and installs the same dismiss callback as initFilterWindow. Example: an
     * anchor with top 120 places the window 120 px below the anchor's bottom edge.
     */
    public void showFilterPopWindow(View view) {
        if (null != popupWindow && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, 0, view.getTop());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mListener != null)
                        mListener.modelFiterDismiss();
                }
            });
        }
    }

    /**
     * dismiss() fires the OnDismissListener, which calls modelFiterDismiss once.
     */
    public void dismisFilterPopWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Also false after destroyPopWindow, which drops the window.
     */
    public boolean isPopWindowShowing() {
        boolean isShow = false;
        if (popupWindow != null && popupWindow.isShowing())
            isShow = true;
        return isShow;
    }

    /**
     * 获取品类数据
     */
    private void getTypeData() {
        // The category list is requested with an empty parameter map.
        TreeMap<String, String> map = new TreeMap<>();
        GoomaHttpApi.httpRequest(mContext, URLs.GET_TYPE_LIST, map, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<List<TypeListBean>> responseData = ProcessNetData.disposeTypeListData(mContext, response);
                // Only errcode 0 with a non-empty list changes any state; other replies leave the
                // categories empty and no brand preselected.
                if (responseData.getErrcode() == 0) {
                    List<TypeListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    if (size > 0) {
                        if(mSearchPackData != null && mSearchPackData.isLeakCollectPack()){
                            List<TypeListBean> newTempList = new ArrayList<>();
                            size = datainfo.size();
                        }
                        // When the data source has pack type 14, only the first category is kept.
                        if(mSearchPackData != null && Integer.parseInt("14") == mSearchPackData.getmPackType()){
                            List<TypeListBean> newTempList = new ArrayList<>();
                            newTempList.add(datainfo.get(0));//只保留第一个品类
                            datainfo = newTempList;
                            size = datainfo.size();
                        }
                        // A preset id flags its matching item and records its index; if none
                        // matches, every item is unflagged and the index keeps its earlier value.
                        // Example: ids [3, 5, 7] with mCategoryId 5 flag index 1. With -1 the
                        // first item is flagged and its id replaces -1.
                        if (!"-1".equals(mCategoryId)) {
                            for (int i = 0; i < size; i++) {
                                TypeListBean dataBean = datainfo.get(i);
                                if (mCategoryId.equals(dataBean.getCategoryid())) {
                                    dataBean.setSelected(true);
                                    mCategorySelectedPostion = i;
                                } else {
                                    dataBean.setSelected(false);
                                }
                            }
                        } else {
                            TypeListBean dataBean = datainfo.get(0);
                            dataBean.setSelected(true);
                            mCategorySelectedPostion = 0;
                            mCategoryId = dataBean.getCategoryid();
                        }
                        // Appending keeps the list instance the adapter was built with, so
                        // notifyDataSetChanged is enough.
                        typeList.addAll(datainfo);
                        goodsTypeAdapter.notifyDataSetChanged();

                        filterViewHolder.rvBrand.setVisibility(View.VISIBLE);
                        filterViewHolder.rvModel.setVisibility(View.VISIBLE);
                        setmCategoryId(mCategoryId);
                        // The first brand becomes the selection, and its id drives the model list
                        // loaded below.
                        if (!brandList.isEmpty()) {
                            mBrandId = brandList.get(0).getBrandid();
                            brandAdapter.changeSelected(0);
                            brandAdapter.notifyDataSetChanged();
                        }
                        // getModelData reads the data source, so models are only loaded when one
                        // exists.
                        if (mSearchPackData != null) {
                            mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                            mSearchPackData.getModelListByBrandId(mBrandId);
                            getModelData(mBrandId);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String error) {

            }
        });
    }

    /**
     * 查询品牌数据
     */
    private void getPackSearchList() {
        TreeMap<String, String> map = new TreeMap<>();
        String url = URLs.SEARCH_PACK_DATA;
        //向服务器发送获取品牌型号请求
        if (mPackType == 0) {//商家中心筛选 ，包货
            map.put("packid", mPackId);
            map.put("islightning", String.valueOf(islightning));
        } else {//竞拍记录筛选
            map.put("packtype", String.valueOf(mPackType));
            url = URLs.GET_BIDDING_HISTORY_MODELFILTER;
        }

        // category is sent to both endpoints; onItemClick has already set it to the newly tapped
        // category.
        map.put("category", mCategoryId);
        GoomaHttpApi.httpRequest(mContext, url, map, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<SearchPackData> data = null;
                if (mPackType == 0)
                    data = ProcessNetData.processPackSearchData(mContext, response);
                else
                    data = ProcessNetData.processHistoryPackSearchData(mContext, response);
                // The response replaces the data source. Pack id and category are copied onto it.
                // The brand selection then goes back to position 0 with id "-1", and the model
                // list goes back to all brands. A reply without data keeps the previous pack.
                SearchPackData packData = data.getDatainfo();
                if (null != packData) {
                    mSearchPackData = packData;
                    mSearchPackData.setPackId(mPackId);
                    mSearchPackData.setCategoryId(mCategoryId);
                    brandList = mSearchPackData.getBrandList(true);

                    mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                    //重置为全部品牌
                    brandAdapter.changeSelected(0);
                    brandAdapter.setNewData(brandList);
                    resetModelDataStatus();
                    mBrandId = "-1";
                    mBrandSecletedPosition = 0;
                    getModelData(mBrandId);
                    String msg = showMsg();
                    if (mPropertyListener != null)
                        mPropertyListener.getProgertyModelIds("", msg);
                }
            }

            @Override
            public void doFailure(String error) {
                // The failure path moves the flag back to the index saved before the tap and
                // restores mCategoryId from it, so the category row matches the brands still
                // shown.
                if (typeList == null) return;
                typeList.get(mCategorySelectedPostion).setSelected(false);
                mCategorySelectedPostion = mLastCategoryPosition;
                TypeListBean lastBean = typeList.get(mCategorySelectedPostion);
                lastBean.setSelected(true);
                setmCategoryId(lastBean.getCategoryid());
                goodsTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据品牌id查询对应的机型
     */
    private void getModelData(String id) {
        // Models come from the local data source, not the server; mSearchPackData has to be set
        // before this is called. Loading a new list always clears mModelId.
        List<ModelListBean> data = mSearchPackData.getModelListByBrandId(id);
        modelList = data;

        setmModelId("");
        modelAdapter.setNewData(modelList);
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

    /**
     * mModelId holds the checked model ids joined by commas, without row 0; empty means no
     * particular model.
     */
    public void setmModelId(String mModelId) {
        this.mModelId = mModelId;
    }

    public String getmModelId() {
        return mModelId;
    }

    /**
     * Index of the flagged category; showMsg and the pack search reply read the category name at
     * this index.
     */
    private int mCategorySelectedPostion;
    /**
     * Index before the latest category tap, used by the pack search failure path to restore the
     * flag.
     */
    private int mLastCategoryPosition;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        if (adapter == goodsTypeAdapter) {//品类
            // Tapping the category that is already selected does nothing. Otherwise the flag
            // moves and brands and models are requested again for the new category. The label is
            // pushed with empty model ids once they arrive; a failed request moves the flag back.
            if (mCategorySelectedPostion == position) return;

            TypeListBean mSelectBean = typeList.get(position);
            final int size = typeList.size();
            for (int i = 0; i < size; i++) {
                TypeListBean dataBean = typeList.get(i);
                if(i == position){
                    mSelectBean.setSelected(true);
                } else{
                    if(dataBean.isSelected()){
                        dataBean.setSelected(false);
                    }
                }
            }

            // The old index must be saved before it is overwritten, since the request started
            // below may fail and restore it.
            mLastCategoryPosition = mCategorySelectedPostion;
            mCategorySelectedPostion = position;
            setmCategoryId(mSelectBean.getCategoryid());

            goodsTypeAdapter.notifyDataSetChanged();
            getPackSearchList();


        } else if (adapter == brandAdapter) {
            // A brand tap narrows the models to that brand from local data, clears the model picks
            // and paging state, and pushes the new label with empty ids.
            if (mBrandSecletedPosition == position) return;
            brandAdapter.changeSelected(position);
            brandAdapter.notifyDataSetChanged();
            setmBrandId(brandList.get(position).getBrandid());
            resetModelDataStatus();
            getModelData(mBrandId);
            mBrandSecletedPosition = position;

            // The model list is scrolled back to its top because it has just been replaced.
            filterViewHolder.rvModel.scrollToPosition(0);
            //更新所选属性、属性名字
            String msg = showMsg();
            if (mPropertyListener != null)
                mPropertyListener.getProgertyModelIds("", msg);
        } else if (adapter == modelAdapter) {

            // Row 0 is the all row. Tapping another row toggles that row, and unchecking a row
            // always unchecks row 0.
            modelList = modelAdapter.getData();
            int modelListSize = modelList.size();
            if (position != 0) {
                ModelListBean modelListBean = modelList.get(position);
                if (modelListBean.isChecked()) {
                    modelListBean.setChecked(false);
                    modelList.get(0).setChecked(false);
                } else
                    modelListBean.setChecked(true);

                /**
                 * 判断除了全部选项之外
                 * 其余选项是否全部勾选了
                 */
                for (int i = 1; i < modelListSize; i++) {
                    // Row 0 ends up checked only if every later row is checked. Example: rows
                    // [all, A, B] with A checked; tapping B checks it, the loop finds both checked
                    // and checks row 0.
                    if (!modelList.get(i).isChecked()) {
                        modelList.get(0).setChecked(false);
                        break;
                    }
                    modelList.get(0).setChecked(true);
                }


                // Checked ids after row 0 are joined with trailing commas and the last comma is
                // cut. Example: 11 and 12 checked give "11,12", only 11 gives "11", none gives "".
                StringBuilder modelIds = new StringBuilder();
                for (int i = 1; i < modelListSize; i++) {
                    ModelListBean bean = modelList.get(i);
                    if (bean.isChecked()) {
                        modelIds.append(bean.getModelid());
                        modelIds.append(",");
                    }
                }

                String modelId = modelIds.toString();
                if (modelId.length() > 1)
                    modelId = modelId.substring(0, modelId.length() - 1);
                setmModelId(modelId);


                // Without a comma at most one model is checked; the first checked row's name is
                // saved. When nothing is checked, the earlier name stays.
                if(!modelId.contains(",")){//只有一个 modelId ，取出modelId 对应的modelName
                    for (int i = 1; i < modelListSize; i++) {
                        ModelListBean bean = modelList.get(i);
                        if (bean.isChecked()) {
                            modelSingleName = bean.getModelname();
                            break;
                        }
                    }
                }

            } else {
                // Tapping row 0 checks every row when it was unchecked and unchecks every row when
                // it was checked.
                ModelListBean modelListBean = modelList.get(0);
                boolean isAllModelIds = modelListBean.isChecked();
                for (int i = 0; i < modelListSize; i++) {
                    ModelListBean bean = modelList.get(i);
                    bean.setChecked(!isAllModelIds);
                }
                // With exactly one model besides row 0, checking all picks that single model, so
                // its id and name are kept; every other case empties the ids, meaning no
                // particular model.
                if(!isAllModelIds && modelListSize == 2){//全部顶部item 被勾选 且  不包含全部选项 且 只有一个机型时
                    ModelListBean tempBean = modelList.get(1);
                    mModelId = tempBean.getModelid();
                    modelSingleName = tempBean.getModelname();
                } else{
                    mModelId = "";
                    modelSingleName = "";
                }
            }
            //更新所选属性、属性名字
            String msg = showMsg();
            if (mPropertyListener != null)
                mPropertyListener.getProgertyModelIds(mModelId, msg);
            // Notified only after the listener call, so the rows are redrawn with the final check
            // states.
            modelAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the label and, as a side effect, updates mCategoryId and mBrandId from the flagged
     * category and highlighted brand. When nothing narrows the filter, both ids go back to -1 and
     * the default title is returned.
     */
    private String showMsg() {
        String msg = mDefaultModelTitle;
        boolean isAllModule = false;
        modelList = modelAdapter.getData();
        if(null != modelList && modelList.size() > 0){
            isAllModule = modelList.get(0).isChecked();
        }

        // The brand id is always read again from the highlighted position, overriding any value
        // set through setmBrandId.
        mBrandId = brandList.get(mBrandSecletedPosition).getBrandid();

        //品类和品牌和机型
        if (isAllModule) {
            //获取选中的品类
            TypeListBean seletTypeListBean = typeList.get(mCategorySelectedPostion);
            //设置品类id
            setmCategoryId(seletTypeListBean.getCategoryid());
            //设置品类名
            msg = seletTypeListBean.getCategoryname();
            //品牌不是全部
            if (!"-1".equals(mBrandId)) {
                // With every row checked and a specific brand, no ids or several ids give
                // "Category-Brand" (e.g. "Phones-X"), while one id gives that model's name.
                if(StringUtils.isNullOrEmpty(mModelId)){
                    msg += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                }else{
                    if(!mModelId.contains(",")){
                        msg = modelSingleName;
                    }else{
                        msg += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                    }
                }
            } else {//品牌选择全部
                setmBrandId("-1");
            }
        }
        //品类下有 品牌型号
        else if (!"-1".equals(mBrandId)) {  //品牌

            if(StringUtils.isNullOrEmpty(mModelId)){//没找到model ID 时 则重置ALL 品类和品牌
                // A brand without picked models is treated as no filter at all, so the category id
                // is dropped too.
                setmCategoryId("-1");
                setmBrandId("-1");
            }else{
                //获取选中的品类
                TypeListBean seletTypeListBean = typeList.get(mCategorySelectedPostion);
                //设置品类id
                setmCategoryId(seletTypeListBean.getCategoryid());
                //设置品类名
                msg = seletTypeListBean.getCategoryname();
                msg += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                if(!mModelId.contains(",")){
                    msg = modelSingleName;
                }
            }
        } else {
            // All brands with the all row unchecked also drops the category, so confirm passes -1
            // for both ids.
            setmCategoryId("-1");
            setmBrandId("-1");
        }

        return msg;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReset://重置按钮
                //全部不选（等效于重置）
                init();
                break;
            case R.id.tvSure:
                // showMsg runs first because it updates the category and brand ids that are passed
                // on; a ModelFilterListener has to be set before confirm is tapped.
                String showMsg = showMsg();
                setData(mCategoryId, mBrandId, mModelId);
                mListener.modelFilterConfirm(mCategoryId, mBrandId, mModelId, showMsg);
                dismisFilterPopWindow();
                break;
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
        }
    }

    /**
     * Unchecks every model row, empties the model ids, pushes the default title and clears the
     * paging state; category and brand selections stay as they are.
     */
    public void init() {
        final int size = modelList.size();
        //初始化机型
        for (int i = 0; i < size; i++) {
            ModelListBean modelListBean = modelList.get(i);
            if(modelListBean.isChecked()){
                modelListBean.setChecked(false);
            }
        }
        setmModelId("");
        if (mPropertyListener != null)
            mPropertyListener.getProgertyModelIds("", mDefaultModelTitle);
        resetModelDataStatus();
        modelAdapter.notifyDataSetChanged();
        setData(mCategoryId, getmBrandId(), getmModelId());
    }

    private void setData(String mCategoryId, String mBrandId, String mModelId) {
        this.mCategoryId = mCategoryId;
        this.mBrandId = mBrandId;
        this.mModelId = mModelId;
    }

    //重置回初始界面 即重置界面回到 未设置筛选值的状态
    public void reset() {
        init();
        modelFilterResetListener.modelFilterReset();
        dismisFilterPopWindow();
    }

    //重置pack id
    public void resetPackId() {
        mPackId = "";
    }

    /**
     * While the model list is shorter than pagecount, page is advanced and the brand's models are
     * loaded again; otherwise the footer shows no more data. Either way, the loading footer is
     * closed after 1000 ms.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (modelList.size() < pagecount) {
            page++;
            getModelData(mBrandId);
        } else {
            filterViewHolder.sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        filterViewHolder.sRefreshLayout.finishLoadMore(1000);
    }

    private int pagecount, page = 1;

    /**
     * 重置商品机型数据的状态
     */
    private void resetModelDataStatus() {
        // Runs each time the model list is replaced, so paging starts again at 1 and the
        // no-more-data footer is cleared.
        page = 1;
        //重置为没有更多数据，
        filterViewHolder.sRefreshLayout.setNoMoreData(false);
    }

    /**
     * 弹出窗口的View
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

        /**
         * ButterKnife fills the annotated fields from the inflated view, so every field is set
         * once the constructor returns.
         */
        FilterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sent as islightning in pack searches while mPackType is 0.
     */
    private int islightning;

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    /**
     * Dismisses and drops the window, which still fires modelFiterDismiss. It then drops the
     * adapters and dialog, empties and drops the three lists, and drops the activity. Most other
     * methods use these objects, so this should be the last call on the instance.
     */
    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        popupWindow = null;
        goodsTypeAdapter = null;
        modelAdapter = null;
        brandAdapter = null;

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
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

    private LoadingDialog dialog;
}
