/*
 * Runs a full-screen popup that narrows goods by category, then brand, then one or more models,
 * and reports the choice to listeners. Construction stores the pack data, inflates the layout,
 * wires three adapters and requests the category list. A category click fills the category id into
 * the request map and fetches new pack data. That response resets the brands and shows the models
 * for brand "-1", while brand and model clicks work only on the local pack data. The selection
 * lives in shared fields (category index and id, brand index and id, comma-joined model ids,
 * single model name), which showMsg turns into a label and may reset to "-1". Confirm, reset and
 * background clicks end by dismissing the popup, and destroyPopWindow has to be the last call.
 */
package sales.guma.yx.goomasales.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/******************
 *
 * 商品通用筛选的popWindow
 *
 ******************/

public class CommonFilterPopWindowUtil implements BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener, OnLoadMoreListener { //内部实现数据筛选联动

    /**
     * Activity used for inflating, layout managers and HTTP requests; destroyPopWindow sets it to
     * null.
     */
    private BaseActivity mContext;


    /**
     * 条件筛选popupWindow相关
     */
    private PopupWindow popupWindow;

    /**
     * Created once in initFilterWindow and reused by every later refresh, so methods that touch
     * the adapters only work after construction and before destroyPopWindow.
     */
    private BrandAdapter brandAdapter;
    private ModelAdapter modelAdapter;
    private GoodsTypeAdapter goodsTypeAdapter;

    /**
     * Receives confirm and dismiss events; onClick calls it on confirm without a null check, so it
     * has to be set before the confirm button can be pressed.
     */
    private ModelFilterListener mListener; //监听器对外部声明

    /**
     * Told the model ids and the display label after each category, brand or model click and after
     * init.
     */
    private CommonFilterPopWindowUtil.PropertyListener mPropertyListener;
    /**
     * reset() calls it without a null check, so it has to be set before reset() is used.
     */
    private ModelFilterResetListener modelFilterResetListener;

    private FilterViewHolder filterViewHolder;

    //选中的分类id
    private int mCategorySelectedPostion;
    /**
     * getTypeData treats "-1" as no preset category and then selects the first type; showMsg
     * writes "-1" back when the selection does not pin a category.
     */
    private String mCategoryId = "-1";


    //选中的品牌id
    private String mBrandId = "-1";


    //选中的机型id
    private String mModelId = "";


    /**
     * getTypeData fills this list in place because the type adapter was built on this same
     * instance; reassigning it would leave the adapter showing the old list.
     */
    private List<TypeListBean> typeList = new ArrayList<>();

    /**
     * Brand and model lists are replaced on each pack-data change and handed to their adapters
     * with setNewData.
     */
    private List<BrandListBean> brandList = new ArrayList<>();

    private List<ModelListBean> modelList = new ArrayList<>();


    /**
     * Index into brandList of the selected brand; showMsg reads brandList at this index, so it has
     * to stay in range.
     */
    private int mBrandSecletedPosition = 0;
    /**
     * Name of the one checked model, used by showMsg as the label when mModelId holds a single id.
     */
    private String modelSingleName = "";

    //传递打包来的数据
    private SearchPackData mSearchPackData;

    /**
     * page and pagecount drive onLoadMore; resetModelDataStatus puts page back to 1.
     */
    private int page = 1;
    private int pagecount;
    /**
     * Serves both as the request-map key for the category id and as the parser switch in
     * getDataList, where only "category" picks the pack-search parser.
     */
    private String keyCategory = "categoryid";
    private int isrecommend;


    /**
     * Parameters and URL of the brand-list request, supplied through the setters; a category click
     * writes the category id straight into this map, so the map has to be set before categories
     * are clicked.
     */
    private TreeMap requestBrandListMap;
    private String requestBrandListUrl;


    /**
     * With pack data, the brand list and the models for brand "-1" are read before
     * initFilterWindow, because the adapters built there take these list references.
     */
    public CommonFilterPopWindowUtil(BaseActivity context, SearchPackData searchPackData) {
        mContext = context;
        mSearchPackData = searchPackData;
        if (searchPackData != null) {
            brandList = searchPackData.getBrandList(true);
            mBrandId = "-1";
            modelList = mSearchPackData.getModelListByBrandId("-1");
            mCategoryId = mSearchPackData.getCategoryId();
        }
        initFilterWindow();
    }


    //得到分类id的接口
    public interface CategoryIdListener {
        void getCatetoryIdNow(String categoryId);
    }


    //品牌型号的接口
    public interface PropertyListener {
        void getProgertyModelIds(String modelIds, String name);
    }

    public void setmPropertyListener(CommonFilterPopWindowUtil.PropertyListener mPropertyListener) {
        this.mPropertyListener = mPropertyListener;
    }


    public void  setKeyCategory(String category){
        this.keyCategory=category;

    }
    public void setmListener(ModelFilterListener listener) {
        this.mListener = listener;
    }
    //监听器对外部发生的函数（用于内部实现对外部界面的操作）
    public  void  setModelFilterResetListener(ModelFilterResetListener listener){
        this.modelFilterResetListener=listener;
    }


    /**
     * Replaces the pack data and resets the selection to the first category, first brand and no
     * model, without a request. The lists are only rebuilt when data is non-null, but the adapters
     * are refreshed either way.
     */
    public void setSearchPackData(SearchPackData data) {
        mSearchPackData = data;
        if (mSearchPackData != null) {
            brandList = mSearchPackData.getBrandList(true);
            mBrandId = "-1";
            modelList = mSearchPackData.getModelListByBrandId("-1");
            mCategoryId = mSearchPackData.getCategoryId();
        }


        //初始化
        mCategorySelectedPostion = 0;
        mBrandSecletedPosition = 0;
        modelSingleName = "";
        mModelId = "";


        //指定默认选中第一个
        for (int i = 0; i < typeList.size(); i++) {
            TypeListBean bean = typeList.get(i);
            if (i == 0) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
        goodsTypeAdapter.notifyDataSetChanged();

        //指定默认选中第一个
        brandAdapter.changeSelected(0);
        brandAdapter.setNewData(brandList);

        //刷新机型数据列表
        modelAdapter.setNewData(modelList);
    }
    public PopupWindow getPopupWindow(){
        return  popupWindow;
    }
    //弹出popupwindow
    public void initFilterWindow() {
        // Inflated with a null parent, so the popup's MATCH_PARENT width and height decide the
        // size.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_filter, null);
        filterViewHolder = new FilterViewHolder(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景，外部不可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The ColorDrawable of 0 is fully transparent; with outside touch and focus off, closing
        // relies on the viewBg click.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        filterViewHolder.viewBg.setOnClickListener(this);
        filterViewHolder.tvReset.setOnClickListener(this);
        filterViewHolder.tvSure.setOnClickListener(this);


        //不自动加载更多
        filterViewHolder.sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Load more only fires once the model list fills the view, and pull-to-refresh is off.
        filterViewHolder.sRefreshLayout.setEnableRefresh(false);
        filterViewHolder.sRefreshLayout.setOnLoadMoreListener(this);


        // Adapters are built only on the first call, and the category request goes out only then;
        // the type row stays empty until that asynchronous request succeeds.
        if (goodsTypeAdapter == null) {
            filterViewHolder.rvType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            goodsTypeAdapter = new GoodsTypeAdapter(R.layout.type_text, typeList);
            goodsTypeAdapter.setOnItemClickListener(this);
            filterViewHolder.rvType.setAdapter(goodsTypeAdapter);


            filterViewHolder.rvBrand.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            brandAdapter = new BrandAdapter(R.layout.brand_item, brandList);
            brandAdapter.setOnItemClickListener(this);
            filterViewHolder.rvBrand.setAdapter(brandAdapter);

            filterViewHolder.rvModel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            modelAdapter = new ModelAdapter(R.layout.level_item, modelList);
            modelAdapter.setOnItemClickListener(this);

            filterViewHolder.rvModel.setAdapter(modelAdapter);

            //获取机型分类数据
            getTypeData();
        }

        //监听PopupWindow的关闭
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

            // The y offset equals the anchor's top, so the popup sits that many pixels lower than
            // a plain drop-down would; nothing happens if it is already showing.
            popupWindow.showAsDropDown(view, 0, view.getTop());

            //监听PopupWindow的关闭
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

    /**
     * Callbacks for the host screen: confirm passes the category id, brand id, comma-joined model
     * ids and the display label.
     */
    public static interface ModelFilterListener {
        void modelFilterConfirm(String typeId, String brandId, String modelIds, String msg);

        void modelFiterDismiss();
    }

    public static interface ModelFilterResetListener {
        void modelFilterReset();
    }


    private void getTypeData() {
        TreeMap<String, String> map = new TreeMap<>();


        // Adds type "1" only when the pack type is 2 or -999; otherwise an empty map is sent.
        if (mSearchPackData != null && (Integer.parseInt("2") == (mSearchPackData.getmPackType()) || Integer.parseInt("-999") == (mSearchPackData.getmPackType()))) {
            map.put("type", "1");
        }

        GoomaHttpApi.httpRequest(mContext, URLs.GET_TYPE_LIST, map, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseStr) {
                // A non-zero errcode, an empty list or a failure leaves the type list and adapters
                // unchanged.
                ResponseData<List<TypeListBean>> rd = ProcessNetData.disposeTypeListData(mContext, responseStr);
                if (rd.getErrcode() == 0) {
                    List<TypeListBean> datainfo = rd.getDatainfo();

                    int size = datainfo.size();

                    if (size > 0) {
                        if (mSearchPackData != null) {
                            if (mSearchPackData.isLeakCollectPack()) {
                                size = datainfo.size();
                            }
                        }
                        // With a preset id the matching type is selected and its index stored; if
                        // none matches, all are deselected and the index keeps its earlier value,
                        // 0 at start.
                        if (!"-1".equals(mCategoryId)) {
                            for (int i = 0; i < size; i++) {
                                TypeListBean bean = datainfo.get(i);
                                if (mCategoryId.equals(bean.getCategoryid())) {
                                    bean.setSelected(true);
                                    mCategorySelectedPostion = i;
                                } else {
                                    bean.setSelected(false);
                                }

                            }
                        } else {
                            //指定默认选中第一个
                            TypeListBean bean = datainfo.get(0);
                            bean.setSelected(true);
                            mCategorySelectedPostion = 0;
                            // Without a preset, the first type is selected and its id becomes
                            // mCategoryId.
                            mCategoryId = bean.getCategoryid();
                        }


                        // Indices taken from datainfo match typeList only because typeList is
                        // still empty before this append.
                        typeList.addAll(datainfo);
                        goodsTypeAdapter.notifyDataSetChanged();
                        filterViewHolder.rvBrand.setVisibility(View.VISIBLE);
                        filterViewHolder.rvModel.setVisibility(View.VISIBLE);
                        //初始化设置type列表
                        setmCategoryId(mCategoryId);

                        // brandList may be empty and mSearchPackData may be null when the util
                        // was built without pack data.
                        if (!brandList.isEmpty()) {
                            mBrandId = brandList.get(0).getBrandid();
                        }

                        //指定默认选中第一个
                        brandAdapter.changeSelected(0);
                        brandAdapter.notifyDataSetChanged();

                        if (mSearchPackData != null) {
                            // Saves the selected category's name on the pack data.
                            mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
                        }

                        // Starts with no model chosen and shows the model list read from the pack
                        // data.
                        setmModelId("");
                        modelAdapter.setNewData(modelList);
                    }


                }
            }

            @Override
            public void doFailure(String error_msg) {

            }
        });
    }


    /**
     * A null or empty map is ignored, so the earlier parameters stay in use.
     */
    public void setRequestBrandListParams(TreeMap map) {
        if (map == null || map.size() == 0)
            return;
        this.requestBrandListMap = map;
    }


    public void setRequestBrandListUrl(String url) {
        this.requestBrandListUrl = url;
    }

    /**
     * Sends the request to the URL and map set through the two setters above; each success
     * rebuilds the brands and models for the current category.
     */
    public void getDataList() {
        GoomaHttpApi.httpRequest(mContext, requestBrandListUrl, requestBrandListMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                // The parser depends on keyCategory: "category" uses the pack-search parser, and
                // any other key uses the history parser.
                ResponseData<SearchPackData> rd = null;
                //品牌型号接口暂时不同
                if (keyCategory.equals("category")) {
                    rd = ProcessNetData.processPackSearchData(mContext, result);
                } else {
                    rd = ProcessNetData.processHistoryPackSearchData(mContext, result);
                }
                SearchPackData packData = rd.getDatainfo();

                // A null payload or a failure leaves the brand and model lists as they were.
                if (packData != null) {
                    mSearchPackData = packData;
                    // Writes the currently selected category id onto the fetched data.
                    mSearchPackData.setCategoryId(mCategoryId);
                    brandList = mSearchPackData.getBrandList(true);

                    mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());

                    //指定默认选中第一个
                    brandAdapter.changeSelected(0);
                    brandAdapter.setNewData(brandList);

                    // Page resets to 1, the brand goes back to index 0 with id "-1", and the
                    // models for brand "-1" are shown.
                    resetModelDataStatus();
                    //刷新到第一个
                    mBrandId = "-1";
                    mBrandSecletedPosition = 0;
                    getModelData(mBrandId);


                }
            }

            @Override
            public void doFailure(String error_msg) {

            }
        });
    }

    /**
     * Reads the brand's models from the local pack data without a request and clears the model
     * ids; mSearchPackData has to be non-null.
     */
    private void getModelData(String brandid) {
        modelList = mSearchPackData.getModelListByBrandId(brandid);
        setmModelId("");
        modelAdapter.setNewData(modelList);
    }

    /**
     * Like setSearchPackData, but it needs non-null data and a non-empty typeList, sets the
     * category id to "0", resets paging and loads the models for brand "-1".
     */
    public void updateSearchPackData(SearchPackData data) {
        mSearchPackData = data;

        //指定默认选中第一个
        for (int i = 0; i < typeList.size(); i++) {
            TypeListBean bean = typeList.get(i);
            if (i == 0) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
        mCategorySelectedPostion = 0;
        mCategoryId = "0";

        goodsTypeAdapter.notifyDataSetChanged();

        brandList = mSearchPackData.getBrandList(true);
        mSearchPackData.setCategoryName(typeList.get(mCategorySelectedPostion).getCategoryname());
        //指定默认选中第一个
        brandAdapter.changeSelected(0);
        brandAdapter.setNewData(brandList);

        resetModelDataStatus();
        //刷新到第一个
        mBrandId = "-1";
        mBrandSecletedPosition = 0;
        getModelData(mBrandId);

    }


    //布局控件
    static class FilterViewHolder {
        @BindView(R.id.topContentLl)
        LinearLayout topContentLl;

        @BindView(R.id.rv_type)
        RecyclerView rvType;
        @BindView(R.id.rv_brand)
        RecyclerView rvBrand;
        @BindView(R.id.rv_model)
        RecyclerView rvModel;
        @BindView(R.id.viewBg)
        View viewBg;
        @BindView(R.id.tvReset)
        TextView tvReset;
        @BindView(R.id.tvSure)
        TextView tvSure;
        @BindView(R.id.sRefreshLayout)
        SmartRefreshLayout sRefreshLayout;


        /**
         * ButterKnife fills the annotated fields through the generated binding class; a missing
         * view throws here.
         */
        FilterViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }

    //三个成员变量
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

//响应内容列表事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are told apart by adapter identity; a category or brand click on the already
        // selected row returns at once.
        if (adapter == goodsTypeAdapter) {
            if (mCategorySelectedPostion == position) {
                return;
            }


            // Selects the clicked category and clears the others; brands and models only change
            // when the getDataList response arrives.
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
            mCategorySelectedPostion = position;

            setmCategoryId(selectBean.getCategoryid());


            // Next, the id goes into requestBrandListMap, which has to be set through
            // setRequestBrandListParams beforehand.
            goodsTypeAdapter.notifyDataSetChanged();

            //获得对外部所选的type_cateory
            requestBrandListMap.put(keyCategory, getmCategoryId());
            getDataList();

            // The listener gets empty model ids plus the label from showMsg, which may also reset
            // the stored ids to "-1".
            String msg=showMsg();
//向外部展示品牌型号数据
            if(mPropertyListener!=null){
                mPropertyListener.getProgertyModelIds("",msg);
            }
        } else if (adapter == brandAdapter) {
            if (mBrandSecletedPosition == position) {
                return;
            }
            // Selects the brand, shows its models from the local pack data, resets paging and
            // scrolls the model list to the top.
            brandAdapter.changeSelected(position);
            brandAdapter.notifyDataSetChanged();

            //通过位置下标找到所点击的品牌id
            setmBrandId(brandList.get(position).getBrandid());

            resetModelDataStatus();
            getModelData(mBrandId);
            mBrandSecletedPosition = position;

            filterViewHolder.rvModel.scrollToPosition(0);

            String msg=showMsg();
//向外部展示品牌型号数据
            if(mPropertyListener!=null){
                mPropertyListener.getProgertyModelIds("",msg);
            }

        } else if (adapter == modelAdapter) {
            // Index 0 of the model list is the "all" entry, and the entries after it are real
            // models.
            modelList = modelAdapter.getData();

            int size = modelList.size();

            if (position != 0) {



                ModelListBean selectBean = modelList.get(position);
                // Unchecking any model also unchecks "all".
                if (selectBean.isChecked()) {
                    selectBean.setChecked(false);
                    //同时将设置为全部的取消勾选
                    modelList.get(0).setChecked(false);
                } else {
                    selectBean.setChecked(true);
                }


                // 如果下面的选项都开启了，则将第一个选项打开，否则关闭
                for (int i = 1; i < size; i++) {
                    // Example: checks [all, true, false] hit the unchecked entry at index 2, so
                    // "all" ends unchecked; [all, true, true] leaves it checked.
                    if (!modelList.get(i).isChecked()) {
                        modelList.get(0).setChecked(false);
                        break;
                    } else {
                        modelList.get(0).setChecked(true);
                    }
                }


                // Joins the checked ids and drops the trailing comma: ids 5 and 7 give "5,7," and
                // then "5,7"; with none checked, allIds stays "".
                StringBuilder sb = new StringBuilder();
                String allIds;
                for (int i = 1; i < size; i++) {
                    ModelListBean b = modelList.get(i);
                    if (b.isChecked()) {
                        sb.append(b.getModelid()).append(",");
                    }
                }
                allIds = sb.toString();
                if (allIds.length() > 1)
                    allIds = allIds.substring(0, allIds.length() - 1);


                //工具类暂存数据
                setmModelId(allIds);
                //判断 如果不包含逗号，则是单选，结果不需要加品牌
                if (!allIds.contains(",")) {
                    // A single id (no comma) stores the first checked model's name for showMsg's
                    // label.
                    for (int i = 1; i < size; i++) {
                        ModelListBean b = modelList.get(i);
                        if (b.isChecked()) {
                            modelSingleName = b.getModelname();
                            break;
                        }
                    }
                }


            } else {
                //点击全部可以实现全选自己
                ModelListBean modelListBeanHead = modelList.get(0);
                // Clicking "all" sets every entry, "all" included, to the opposite of the head's
                // previous state.
                boolean isHeadChecked = modelListBeanHead.isChecked();
                for (int i = 0; i < size; i++) {
                    ModelListBean b = modelList.get(i);
                    b.setChecked(!isHeadChecked);
                }



                //通过头部切换，遍历存入此时所有子项选中的id
                StringBuilder sb = new StringBuilder();
                String allIds;
                for (int i = 1; i < size; i++) {
                    ModelListBean b = modelList.get(i);
                    if (b.isChecked()) {
                        sb.append(b.getModelid()).append(",");
                    }
                }
                allIds = sb.toString();
                // Example: if the head was checked, every entry is now unchecked, nothing is
                // appended, and allIds becomes "".
                if (allIds.length() > 1)
                    allIds = allIds.substring(0, allIds.length() - 1);
                else
                    allIds = "";


                // 如果头部全部原先未选中且只有一个机型，则按单选处理
                if (!isHeadChecked && size==2) {
                    // size 2 means "all" plus one model; that model then counts as a single
                    // choice, and its name becomes the label.
                    ModelListBean b = modelList.get(1);
                    mModelId = b.getModelid();
                    modelSingleName = b.getModelname();
                } else {
                    // Otherwise the joined ids are stored and the single name is cleared, so
                    // showMsg uses category and brand instead.
                    mModelId = allIds;
                    modelSingleName = "";
                }

            }


            String msg=showMsg();
//向外部展示品牌型号数据
            if(mPropertyListener!=null){
                // Unlike category and brand clicks, model clicks pass the current model ids.
                mPropertyListener.getProgertyModelIds(mModelId,msg);
            }

            modelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the label for the current selection and may reset the stored ids; it reads the "all"
     * flag from the model adapter and the brand from brandList at the selected index, so brandList
     * has to be non-empty.
     */
    private String showMsg() {
        String datashowMsg = "品类型号";
        boolean isAllModelSelected = false;
        modelList = modelAdapter.getData();
        if (modelList != null && modelList.size() > 0) {
            //全部机型是否被选中
            isAllModelSelected = modelList.get(0).isChecked();
        }
        mBrandId = brandList.get(mBrandSecletedPosition).getBrandid();


        //选中顶部的数据
        if (isAllModelSelected) {
            // With "all" checked, the label starts as the category name, for example "Phones".
            TypeListBean seletTypeListBean = typeList.get(mCategorySelectedPostion);
            setmCategoryId(seletTypeListBean.getCategoryid());
            datashowMsg = seletTypeListBean.getCategoryname();


            //默认选中品牌如果为全部，显示的只有分类名
            //如果不是全部显示分类+品牌
            if (!"-1".equals(mBrandId)) {
                //品类型号内容展示，空则不加型号，否则加上所选的品牌
                if (StringUtils.isNullOrEmpty(mModelId)) {
                    // Real brand, no model ids: the label becomes category-brand, for example
                    // "Phones-X".
                    datashowMsg += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                } else {
                    //如果模型id存在，不是全部，显示的为分类+品牌或者单个机型名称
                    if (!mModelId.contains(",")) {
                        // One model id gives that model's name as the label; several ids keep
                        // category-brand.
                        datashowMsg = modelSingleName;
                    } else {
                        datashowMsg += "-" + brandList.get(mBrandSecletedPosition).getBrandname();
                    }

                }

            } else {
                // Brand "-1" keeps the category name alone as the label.
                setmBrandId("-1");
            }
        } else {
            //全部不选中，并且又不是全部品牌，那么显示的名字则是 分类名+品牌名 ，否则显示机型的名字或截取分类+品牌
            if (!"-1".equals(mBrandId)) {
                // "all" unchecked, real brand, no models: the category and brand ids go back to
                // "-1" and the label stays "品类型号".
                if (StringUtils.isNullOrEmpty(mModelId)) {
                    setmCategoryId("-1");
                    setmBrandId("-1");
                } else {
                    TypeListBean typeListBean = typeList.get(mCategorySelectedPostion);
                    setmCategoryId(typeListBean.getCategoryid());
                    // With models chosen, the label is category-brand, replaced by the single
                    // model name when only one id is set.
                    datashowMsg = typeListBean.getCategoryname() + "-" + brandList.get(mBrandSecletedPosition).getBrandname();


                    if (!mModelId.contains(",")) {
                        datashowMsg = modelSingleName;
                    }
                }
            } else {
                // Brand "-1" without "all": both ids become "-1" and the label stays "品类型号".
                setmCategoryId("-1");
                setmBrandId("-1");
            }
        }
        return datashowMsg;
    }

    @Override
    public void onClick(View v) {
        // The viewBg click stands in for tapping outside, closing the popup.
        switch (v.getId()) {
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
            case R.id.tvSure:
                // showMsg runs first because it may rewrite mCategoryId and mBrandId to "-1", so
                // the listener gets those values.
                String msg=showMsg();
                setData(mCategoryId, mBrandId, mModelId);
                mListener.modelFilterConfirm( mCategoryId, mBrandId, mModelId,msg);
                dismisFilterPopWindow();

                break;
            case R.id.tvReset:
                // Reset clears only the model choice; the category, the brand and the open popup
                // stay as they are.
                init();
                break;
        }
    }

    //初始化
    public void init() {
        // Unchecks every model, "all" included, clears the model ids, sends the "品类型号" label to
        // the property listener and resets paging.
        int size = modelList.size();
        for (int i = 0; i < size; i++) {
            ModelListBean bean = modelList.get(i);
            if (bean.isChecked()) {
                bean.setChecked(false);
            }
        }
        //工具类暂存数据
        setmModelId("");
        if(mPropertyListener!=null){
            mPropertyListener.getProgertyModelIds("","品类型号");
        }
        resetModelDataStatus();
        modelAdapter.notifyDataSetChanged();
        setData(mCategoryId,getmBrandId(),getmModelId());
    }
    private void setData(String typeId,String brankId,String modelId){
        mCategoryId=typeId;
        mBrandId=brankId;
        mModelId=modelId;
    }
    /**
     * Clears the models like the reset button, then notifies the reset listener and closes the
     * popup.
     */
    public void reset(){
        init();

        modelFilterResetListener.modelFilterReset();
        dismisFilterPopWindow();

    }
    /**
     * dismiss() fires the OnDismissListener, which reports modelFiterDismiss once.
     */
    public void dismisFilterPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopWindowShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        }
        return false;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) { //加载更多事件
        // While the model list is shorter than pagecount, page advances and the models are read
        // again for the same brand; otherwise load more is marked as having no more data. Either
        // way the load-more state ends after 1000 ms.
        if (modelList.size() < pagecount) {
            page++;
            getModelData(mBrandId);

        } else {
            filterViewHolder.sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        filterViewHolder.sRefreshLayout.finishLoadMore(1000);
    }


    public int getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
    }

    /**
     * Puts page back to 1 and re-enables load more after a "no more data" state.
     */
    private void resetModelDataStatus() {
        page = 1;
        filterViewHolder.sRefreshLayout.setNoMoreData(false);
    }

    /**
     * 获取所有选择的机型名
     *
     * @return 全选时为空字符串，否则为逗号分隔的机型名
     */
    public String getAllChoosedModelName() {
        String allChoosedModelName = "";
        boolean isAllModelSelected = false;
        modelList = modelAdapter.getData();
        if (modelList != null && modelList.size() > 0) {
            //全部机型是否被选中
            isAllModelSelected = modelList.get(0).isChecked();
        }

        // Only with "all" unchecked are the checked names joined, for example "A,B," becomes
        // "A,B"; with nothing checked the result is "".
        if (!isAllModelSelected) {
            //非全选
            StringBuilder stringBuilder = new StringBuilder();
            int size = modelList.size();
            for (int i = 0; i < size; i++) {
                ModelListBean modelListBean = modelList.get(i);
                if (modelListBean.isChecked()) {
                    stringBuilder.append(modelListBean.getModelname()).append(",");
                }
            }

            allChoosedModelName = stringBuilder.toString();
            if (allChoosedModelName.contains(",")) {
                allChoosedModelName = allChoosedModelName.substring(0, allChoosedModelName.length() - 1);
            }
        }
        return allChoosedModelName;
    }




    //销毁popWindow
    public void destroyPopWindow() {
        // Afterwards the adapters and lists are null, so no other method of this instance can be
        // called.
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

        mContext = null;
    }

    private LoadingDialog dialog;

}
