/*
 * Drives a full-screen filter popup in which the user picks a category, then a brand, then one or
 * more models, and reports the result through listener interfaces. Categories come from a network
 * request. Brands and models come from a SearchPackData, which a second request replaces whenever
 * the category changes. Item clicks update the shared selection fields (mCategoryId, mBrandId,
 * mModelId and the selected positions). showMsg normalizes those ids and builds the label sent to
 * PropertyListener and, on confirm, to ModelFilterListener. The string "-1" is the sentinel the
 * code checks for an unset category or brand.
 */
package sales.guma.yx.goomasales.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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

public class AutomFilterPopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnLoadMoreListener{
    private FilterViewHolder filterViewHolder;
    private LoadingDialog dialog;
    private BaseActivity mContext;
    private PopupWindow popupWindow;
    private GoodsTypeAdapter goodsTypeAdapter;
    private BrandAdapter brandAdapter;
    /**
     * Shows the model list, where row 0 is a select-all head whose checked state tracks whether
     * every later row is checked.
     */
    private ModelAdapter levelAdapter;
    private ModelFilterListener mListener;
    /**
     * While this is "-1", getTypeData adopts the first category returned by the server.
     */
    private String mCategoryId="-1";
    private PropertyListener mPropertyListener;
    private String mBrandId="-1";
    /**
     * Holds the comma-separated ids of the checked models, e.g. "3,7", or "" when none is checked.
     */
    private String mModelId="";
    /**
     * goodsTypeAdapter holds this same list object, so getTypeData fills it in place with addAll
     * instead of assigning a new list.
     */
    private List<TypeListBean> typeList = new ArrayList<TypeListBean>();
    private List<BrandListBean> brandList = new ArrayList<BrandListBean>();
    private List<ModelListBean> levelList = new ArrayList<ModelListBean>();
    /**
     * Index into typeList of the highlighted category; a click on this index is ignored.
     */
    private int mCategorySelectedPostion;
    /**
     * Index into brandList of the highlighted brand; showMsg reads the brand id from this slot.
     */
    private int mBrandSecletedPosition=0;
    private ModelFilterResetListener modelFilterResetListener;
    /**
     * Name of the one checked model, used as the label whenever mModelId holds a single id.
     */
    private String modelSingleName="";
    private int pagecount;
    private int page =1;
    private SearchPackData mSearchPackData;
    private int isrecommend;
    /**
     * The brand list and category id must be taken from the pack before initFilterWindow runs,
     * because the adapters built there capture brandList and getTypeData matches against
     * mCategoryId.
     */
    public AutomFilterPopWindowUtil(BaseActivity context, SearchPackData searchPackData)
    {
        mContext=context;
        mSearchPackData=searchPackData;
        if (mSearchPackData!=null)
        {
            brandList=mSearchPackData.getBrandList(true);
            mCategoryId =mSearchPackData.getCategoryId();
        }
        initFilterWindow();
    }

    public void setmPropertyListener(PropertyListener mPropertyListener) {
        this.mPropertyListener = mPropertyListener;
    }
    //回调的接口,监听
    public void setmListener(ModelFilterListener listener)
    {
        this.mListener = listener;
    }
    public void setModelFilterResetListener(ModelFilterResetListener listener)
    {
        this.modelFilterResetListener = listener;
    }
    public PopupWindow getPopupWindow()
    {
        return popupWindow;
    }
    /**
     * Builds the popup and wires the listeners. The goodsTypeAdapter null check means the adapters
     * and the category request are created only on the first call.
     */
    public void initFilterWindow()
    {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_filter, null);
        filterViewHolder=new FilterViewHolder(popView);
        // The popup fills the screen and has a transparent background. It is neither focusable nor
        // closed by outside touches, so it closes through viewBg, tvSure or the dismiss methods.
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        filterViewHolder.viewBg.setOnClickListener(this);
        filterViewHolder.tvReset.setOnClickListener(this);
        filterViewHolder.tvSure.setOnClickListener(this);
        // Load-more fires only once the model list overflows the view, and pull-to-refresh is off.
        filterViewHolder.sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        filterViewHolder.sRefreshLayout.setEnableRefresh(false);
        filterViewHolder.sRefreshLayout.setOnLoadMoreListener(this);

        if (goodsTypeAdapter==null) {
            filterViewHolder.rvType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            goodsTypeAdapter=new GoodsTypeAdapter(R.layout.type_text,typeList);
            goodsTypeAdapter.setOnItemClickListener(AutomFilterPopWindowUtil.this);
            filterViewHolder.rvType.setAdapter(goodsTypeAdapter);

            filterViewHolder.rvBrand.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            brandAdapter=new BrandAdapter(R.layout.brand_item,brandList);
            brandAdapter.setOnItemClickListener(this);
            filterViewHolder.rvBrand.setAdapter(brandAdapter);
            mBrandId="-1";
            if (mSearchPackData!=null)
            {
                // The model list starts out as the pack's list for brand "-1".
                levelList=mSearchPackData.getModelListByBrandId(mBrandId);
            }
            filterViewHolder.rvModel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            levelAdapter=new ModelAdapter(R.layout.level_item, levelList);
            levelAdapter.setOnItemClickListener(this);
            filterViewHolder.rvModel.setAdapter(levelAdapter);
            // The category request is asynchronous; typeList stays empty until doSuccess appends
            // to it.
            getTypeData();
        }

        // Every way of closing the popup, including dismiss() calls made here, reports
        // modelFiterDismiss to mListener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener!=null)
                {
                    mListener.modelFiterDismiss();
                }
            }
        });

    }
    /**
         * 方法作用：popupwindow的展示和设置
         */
        public void showFilterPopWindow(View anchorView){
            // Does nothing once destroyPopWindow has nulled the popup or while it is already
            // showing.
            if(popupWindow != null){
                if(!popupWindow.isShowing()){
                    //这里设置显示PopuWindow之后在窗口的位置
                    popupWindow.showAsDropDown(anchorView,0,anchorView.getTop());
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (mListener!=null)
                            {
                                mListener.modelFiterDismiss();
                            }
                        }
                    });
                }
            }
        }

        public void dismisFilterPopWindow()
        {
            if (popupWindow!=null)
            {
                if (popupWindow.isShowing())
                {
                    // dismiss() fires the OnDismissListener, which reports modelFiterDismiss.
                    popupWindow.dismiss();
                }
            }
        }
        /**
         * Returns false both when the popup is hidden and when it has been destroyed.
         */
        public boolean isPopWindowShowing()
        {
            boolean isShow=false;
            if (popupWindow!=null)
            {
                if (popupWindow.isShowing())
                {
                    isShow=true;
                }
            }
            return isShow;
        }
        /**
         * Fetches the category list and, on the first non-empty success, selects a category,
         * selects the first brand and loads that brand's models. Failures are ignored, so the
         * lists stay empty.
         */
        private void getTypeData()
        {
            TreeMap<String, String> params = new TreeMap<String, String>();
            GoomaHttpApi.httpRequest(mContext, URLs.GET_TYPE_LIST, params, new AbsResponsHandler()
            {
                @Override
                public void doSuccess(String result)
                {
                    ResponseData<List<TypeListBean>> reponseData = ProcessNetData.disposeTypeListData(mContext, result);
                    if (reponseData.getErrcode() == 0) {
                        List<TypeListBean> tempTypeList=reponseData.getDatainfo();
                        int size=tempTypeList.size();
                        if (size>0)
                        {
                            if (mSearchPackData!=null)
                            {
                                if (mSearchPackData!=null&&mSearchPackData.isLeakCollectPack())
                                {
                                    size=tempTypeList.size();
                                }
                            }

                            // With a known category id, only the matching entry is marked. If
                            // nothing matches, mCategorySelectedPostion keeps its previous value,
                            // which is 0 on first use.
                            if (!"-1".equals(mCategoryId))
                            {
                                for (int i = 0; i < size; i++) {
                                    TypeListBean typeListBean = tempTypeList.get(i);
                                    if (mCategoryId.equals(typeListBean.getCategoryid())) {
                                        typeListBean.setSelected(true);
                                        mCategorySelectedPostion = i;
                                    } else {
                                        typeListBean.setSelected(false);
                                    }
                                }

                            }else
                            {
                                // With no category chosen, the first entry is selected and its id
                                // becomes mCategoryId.
                                TypeListBean bean=tempTypeList.get(0);
                                bean.setSelected(true);
                                mCategorySelectedPostion=0;
                                mCategoryId=bean.getCategoryid();
                            }
                            // Appends into the list that goodsTypeAdapter already holds, then
                            // refreshes it.
                            typeList.addAll(tempTypeList);
                            goodsTypeAdapter.notifyDataSetChanged();
                            filterViewHolder.rvBrand.setVisibility(View.VISIBLE);
                            filterViewHolder.rvModel.setVisibility(View.VISIBLE);
                            setmCategoryId(mCategoryId);
                            // From here on the pack data must be non-null and brandList must hold
                            // at least one brand; index 0 becomes the selected brand.
                            mBrandId= brandList.get(0).getBrandid();
                            brandAdapter.changeSelected(0);
                            brandAdapter.notifyDataSetChanged();
                            mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                            mSearchPackData.getModelListByBrandId(mBrandId);
                            getModelData(mBrandId);
                        }
                    }

                }

                @Override
                public void doFailure(String errorMsg) {

                }
            });
        }

    /**
     * Requests the brand and model pack for mCategoryId with the isrecommend flag. A response
     * without datainfo leaves everything as it was.
     */
    private void getDataList()
    {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("category",mCategoryId);
        params.put("isrecommend",String.valueOf(isrecommend));
        GoomaHttpApi.httpRequest(mContext, URLs.GET_AUTO_SEARCH_MODEL_LIST, params, new AbsResponsHandler()
        {
            @Override
            public void doSuccess(String result)
            {
                ResponseData<SearchPackData> reponseData = ProcessNetData.processHistoryPackSearchData(mContext, result);
                SearchPackData packData=reponseData.getDatainfo();
                if (packData!=null) {
                    // The new pack replaces the old one. It takes the current category id and
                    // name, and its brand list replaces the one the adapter shows.
                    mSearchPackData=packData;
                    mSearchPackData.setCategoryId(mCategoryId);
                    brandList = mSearchPackData.getBrandList(true);
                    mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                    brandAdapter.changeSelected(0);
                    brandAdapter.setNewData(brandList);
                    resetModelDataStatus();
                    // Brand selection goes back to index 0 with id "-1", and the models for "-1"
                    // are shown.
                    mBrandId = "-1";
                    mBrandSecletedPosition = 0;
                    getModelData(mBrandId);
                }
            }

            @Override
            public void doFailure(String errorMsg) {

            }
        });
    }


    /**
     * Swaps in the pack's model list for brandid and clears mModelId, since checks made on the
     * previous list no longer apply.
     */
    private void getModelData(String brandid)
    {
       List<ModelListBean> tempLevelList = mSearchPackData.getModelListByBrandId(brandid);
       levelList=tempLevelList;
       setmModelId("");
        levelAdapter.setNewData(levelList);
    }
    public void setmCategoryId(String categoryId)
    {
        mCategoryId=categoryId;
    }
    public String getmCategoryId()
    {
        return mCategoryId;
    }
    public String getmBrandId()
    {
        return mBrandId;
    }
    public void setmBrandId(String brandid)
    {
        mBrandId=brandid;
    }
    public void setmModelId(String modelid)
    {
        mModelId=modelid;
    }
    public String getmModelId()
    {
        return mModelId;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click source is told apart by adapter identity, so each adapter must be the exact
        // instance stored in its field.
        if (adapter==goodsTypeAdapter)
        {
            // Tapping the category that is already selected does nothing.
            if (mCategorySelectedPostion!=position) {
                TypeListBean typeListBean = typeList.get(position);
                int size = typeList.size();
                for (int i = 0; i < size; i++) {
                    TypeListBean currentTypeLisBean = typeList.get(i);
                    if (i == position) {
                        typeListBean.setSelected(true);
                    } else {
                        if (currentTypeLisBean.isSelected()) {
                            currentTypeLisBean.setSelected(false);
                        }
                    }
                }

                mCategorySelectedPostion = position;
                setmCategoryId(typeListBean.getCategoryid());
                goodsTypeAdapter.notifyDataSetChanged();
                // getDataList is asynchronous, so showMsg below still reads the brand and model
                // lists of the previous category.
                getDataList();
                String message = showMsg();
                if (mPropertyListener!=null)
                {
                    mPropertyListener.getProgertyModelIds("",message);
                }
            }
        }else if (adapter==brandAdapter)
        {
            // Tapping the selected brand again does nothing. Otherwise the highlight moves, the
            // brand id changes and the models reload from the top with paging reset.
            if (mBrandSecletedPosition!=position)
            {
                brandAdapter.changeSelected(position);
                brandAdapter.notifyDataSetChanged();
                setmBrandId(brandList.get(position).getBrandid());
                resetModelDataStatus();
                getModelData(mBrandId);
                mBrandSecletedPosition = position;
                filterViewHolder.rvModel.scrollToPosition(0);
               String  message = showMsg();
                if (mPropertyListener!=null)
                {
                    mPropertyListener.getProgertyModelIds("",message);
                }

            }

        }else if (adapter==levelAdapter)
        {
            // Reads the adapter's current list, so the toggles below change the very beans the
            // adapter draws.
            levelList=levelAdapter.getData();
            int size=levelList.size();
            // A normal model row toggles itself, and unchecking any row also clears the head.
            if (position!=0) {
                ModelListBean modelListBean = levelList.get(position);
                if (modelListBean.isChecked()) {
                    modelListBean.setChecked(false);
                    levelList.get(0).setChecked(false);

                } else {
                    modelListBean.setChecked(true);
                }
                // The head ends up checked only if every row from index 1 on is checked. For
                // [head, A checked, B unchecked], the loop reaches B, clears the head and stops.
                for (int i = 1; i < size; i++) {
                    ModelListBean modelListBean1 = levelList.get(i);
                   if (!modelListBean1.isChecked()) {
                       levelList.get(0).setChecked(false);
                       break;
                   }else {
                       levelList.get(0).setChecked(true);
                   }
                }
                // Joins the checked ids with a trailing comma and then trims it. Checked ids 3 and
                // 7 give "3,7," and then "3,7"; a single id 5 gives "5," and then "5"; no checks
                // leave "".
                StringBuilder modelIdsBuilder=new StringBuilder();
                for (int i = 1; i < size; i++) {
                    ModelListBean modelListBean1 = levelList.get(i);
                    if (modelListBean1.isChecked())
                    {
                        modelIdsBuilder.append(modelListBean1.getModelid()).append(",");
                    }

                }
                String modelIdsString=modelIdsBuilder.toString();
                if (modelIdsString.length()>1)
                {
                    modelIdsString=modelIdsString.substring(0,modelIdsString.length()-1);
                }
                setmModelId(modelIdsString);
                // With one id or none, modelSingleName becomes the first checked model's name.
                // With none checked, it keeps its old value.
                if (!modelIdsString.contains(","))
                {
                    for (int i = 1; i < size; i++) {
                        ModelListBean modelListBean1 = levelList.get(i);
                        if (modelListBean1.isChecked()) {
                            modelSingleName=modelListBean1.getModelname();
                            break;
                        }

                    }
                }

            }else
            {
                // A click on the head flips every row, head included, to the opposite of the
                // head's old state.
                ModelListBean modelListBeanHead = levelList.get(0);
                boolean headChecked=false;

                if (modelListBeanHead.isChecked())
                {
                    headChecked=true;
                }
                for (int i = 0; i < size; i++) {
                    ModelListBean modelListBean=levelList.get(i);
                    modelListBean.setChecked(!headChecked);

                }
                StringBuilder modelIdsBuilder=new StringBuilder();
                for (int i = 1; i < size; i++) {
                    ModelListBean modelListBean1 = levelList.get(i);
                    if (modelListBean1.isChecked())
                    {
                        modelIdsBuilder.append(modelListBean1.getModelid()).append(",");
                    }

                }
                String modelIdsString=modelIdsBuilder.toString();
                if (modelIdsString.length()>1)
                {
                    modelIdsString=modelIdsString.substring(0,modelIdsString.length()-1);
                }else
                {
                    modelIdsString="";
                }
                if (!headChecked)
                {
                    // A size of 2 means the head plus one model, so select-all equals picking that
                    // model, and its id and name are used directly.
                    if (size==2)
                    {
                        ModelListBean modelListBean1 = levelList.get(1);
                        mModelId=modelListBean1.getModelid();
                        modelSingleName=modelListBean1.getModelname();
                    }else {
                        mModelId=modelIdsString;
                        modelSingleName="";
                    }

                }else
                {
                    // The head was checked, so every row is now unchecked and the id string is "".
                    mModelId=modelIdsString;
                    modelSingleName="";
                }
            }
            // Both branches report the updated ids and label before the list is redrawn.
            String  message = showMsg();
            if (mPropertyListener!=null)
            {
                mPropertyListener.getProgertyModelIds(mModelId,message);
            }
            levelAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Builds the label for the current selection and, as a side effect, rewrites mCategoryId and
     * mBrandId. Ids that do not apply to the label are set to "-1", so callers read the ids only
     * after calling this. For example, with the head checked, a real brand and mModelId "3,7", the
     * label is the category name, "-", and the brand name. With the head unchecked and no model
     * ids, both ids become "-1" and the default label is returned.
     */
    private String showMsg()
    {
        String mModelNames="品类型号";
        boolean addAllModelNames=false;
        levelList=levelAdapter.getData();
        if (levelList!=null&&levelList.size()>0) {
             addAllModelNames= levelList.get(0).isChecked();
        }

        // The brand id is always re-read from the selected brand index, overwriting whatever
        // mBrandId held.
        String tempBrandId = brandList.get(mBrandSecletedPosition).getBrandid();
        mBrandId=tempBrandId;
        if (addAllModelNames)
        {
            TypeListBean typeListBean1 = typeList.get(mCategorySelectedPostion);
            setmCategoryId(typeListBean1.getCategoryid());
            mModelNames=typeListBean1.getCategoryname();
            if (!"-1".equals(mBrandId)) {
                // With every model checked but no ids (an empty model list), the label is
                // category-brand.
                if (StringUtils.isNullOrEmpty(mModelId)) {
                    mModelNames = mModelNames+"-"+brandList.get(mBrandSecletedPosition).getBrandname();
                }else
                {
                    if (!mModelId.contains(","))
                    {
                        // A single model, whether chosen directly or as the only row under
                        // select-all, is labelled by its own name.
                        mModelNames=modelSingleName;
                    }else
                    {
                        mModelNames=mModelNames+"-"+brandList.get(mBrandSecletedPosition).getBrandname();
                    }
                }
            }else
            {
                // With all models of brand "-1" checked, only the category id survives.
                setmBrandId("-1");
            }

        }else {
            if (!"-1".equals(tempBrandId)) {
                if (StringUtils.isNullOrEmpty(mModelId)) {
                    // A brand with nothing checked filters nothing, so both ids fall back to "-1"
                    // and the default label stays.
                    setmCategoryId("-1");
                    setmBrandId("-1");
                }else
                {
                    // Some models are checked: the label is category-brand, or the model's own
                    // name if only one is checked.
                    TypeListBean typeListBean1 = typeList.get(mCategorySelectedPostion);
                    setmCategoryId(typeListBean1.getCategoryid());
                    mModelNames=typeListBean1.getCategoryname()+"-"+brandList.get(mBrandSecletedPosition).getBrandname();
                    if (!mModelId.contains(","))
                    {
                        mModelNames=modelSingleName;
                    }
                }

            } else {
                setmCategoryId("-1");
                setmBrandId("-1");
            }
        }

        return mModelNames;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReset:
                init();
                break;
            case R.id.tvSure:
                // showMsg runs first so that the ids passed to the confirm callback are the
                // normalized ones.
                String message=showMsg();
                setData(mCategoryId,mBrandId,mModelId);
                // mListener must be set before tvSure is tapped, since it is called without a null
                // check.
                mListener.modelFilterConfirm(mCategoryId,mBrandId,mModelId, message);
                dismisFilterPopWindow();
                break;
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks every model, clears the model id, reports "" with the default label to
     * PropertyListener, and resets paging. The category and brand are left as they are.
     */
    public void init() {
        int size=levelList.size();
        for (int i = 0; i < size; i++) {
            ModelListBean modelListBean1=levelList.get(i);
            if (modelListBean1.isChecked())
            {
                modelListBean1.setChecked(false);
            }

        }
        setmModelId("");
        if (mPropertyListener!=null)
        {
            mPropertyListener.getProgertyModelIds("","品类型号");
        }
        resetModelDataStatus();
        levelAdapter.notifyDataSetChanged();
        //设置当前属性，以重新设置
        setData(mCategoryId,getmBrandId(),getmModelId());
    }

    private void setData(String categoryId,String brandId,String modelId) {
        mCategoryId=categoryId;
        mBrandId=brandId;
        mModelId=modelId;
    }

    /**
     * modelFilterResetListener must be set before this is called, since it is used without a null
     * check.
     */
    public void reset() {
        init();
        modelFilterResetListener.modelFilterReset();
        dismisFilterPopWindow();
    }

    public interface ModelFilterListener
    {
        void modelFilterConfirm(String categoryId,String brandId,String modelId,String selectedMessage);
        void modelFiterDismiss();
    }
    public interface ModelFilterResetListener
    {
        void modelFilterReset();
    }
    public interface CategoryIdListener
    {
        void getCatetoryIdNow(String categoryId);
    }
    public interface PropertyListener
    {
        void getProgertyModelIds(String modelIds,String modelSelectedMsg);
    }


    /**
     * These fields are filled through ButterKnife.bind by the generated binding class, and every
     * one of the bound views is required in the layout.
     */
    static class FilterViewHolder {
        @BindView(R.id.topContentLl)
        LinearLayout topContentLl;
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

    /**
     * Dismissing here still fires the dismiss callback. Afterwards the adapters, lists and context
     * are null, so any later call that touches them will throw.
     */
    public void destroyPopWindow()
    {
        if (popupWindow!=null&&popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
        popupWindow=null;
        goodsTypeAdapter=null;
        levelAdapter=null;
        brandAdapter=null;
        if (dialog!=null&&dialog.isShowing())
        {
            dialog.dismiss();
        }
        dialog=null;
        if (typeList!=null)
        {
            typeList.clear();
            typeList=null;
        }

        if (brandList!=null)
        {
            brandList.clear();
            brandList=null;
        }
        if (levelList!=null)
        {
            levelList.clear();
            levelList=null;
        }
        mContext=null;
    }

    /**
     * Advances the page and reloads the current brand's models while levelList is shorter than
     * pagecount; otherwise it marks that there is no more data. finishLoadMore(1000) ends the
     * loading indicator after 1000 ms.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (levelList.size()<pagecount)
        {
            page++;
            getModelData(mBrandId);
        }else
        {
            filterViewHolder.sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        filterViewHolder.sRefreshLayout.finishLoadMore(1000);
    }

    public int getIsrecommend() {
        return isrecommend;
    }

    /**
     * The value is sent as the "isrecommend" parameter the next time getDataList runs.
     */
    public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
    }

    /**
     * Puts paging back on page 1 and clears the no-more-data state so load-more can fire again for
     * a fresh model list.
     */
    private void resetModelDataStatus()
    {
        page=1;
        filterViewHolder.sRefreshLayout.setNoMoreData(false);
    }
}
