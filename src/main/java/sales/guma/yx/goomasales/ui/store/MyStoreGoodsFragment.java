/*
 * Shows a paged list of StorePackListInfo items inside a StoreDetailActivity and loads them from
 * URLs.GET_SHOP_BID_LIST. It merges the activity's paramsMap with page and pagesize for each
 * request. Page 1 replaces the list and pagecount, while later pages, requested by load-more, are
 * appended. An EventBus message with what == 2 sets a flag, and the next onResume then reloads
 * from page 1. showBuyDialog builds a bottom purchase dialog whose quantity field is kept between
 * the item's minimum order count and its stock, with a live total price.
 */
package sales.guma.yx.goomasales.ui.store;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.store.adapter.MyStoreGoodsAdapter;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.DensityUtils;
import sales.guma.yx.goomasales.view.CustomDialog;

public class MyStoreGoodsFragment extends BaseV4Fragment implements OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.emptyLayout)
    RelativeLayout emptyLayout;

    private MyStoreGoodsAdapter mAdapter;
    private List<StorePackListInfo> mDataList;
    //当前页
    private int page = 1;
    //总页数
    private int pagecount;
    /**
     * Sent as the pagesize request value; the server pages results by this size.
     */
    private final static String PAGESIZE = "50";
    private StoreDetailActivity mActivity;
    /**
     * Set by handlerMessage and cleared in onResume, so several messages received while hidden
     * cause only one reload.
     */
    private boolean isNeedRefresh;

    public static MyStoreGoodsFragment newInstance() {
        MyStoreGoodsFragment fragment = new MyStoreGoodsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentViw = inflater.inflate(R.layout.fragment_store_goods, container, false);
        unbinder = ButterKnife.bind(this, contentViw);
        // The guard matters because onCreateView can run again on the same instance after its view
        // is destroyed, while the registration stays until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        getListData();
        return contentViw;
    }

    /**
     * Runs on the main thread; only what == 2 is handled, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 2://下次显示时刷新列表
                isNeedRefresh = true;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            // Reloads from page 1.
            refreshData();
            isNeedRefresh = false;
        }
    }

    private void initView() {
        // The cast requires the host to be a StoreDetailActivity, because getListData reads its
        // paramsMap.
        mActivity = (StoreDetailActivity) getActivity();
        smartRefreshLayout.setEnableRefresh(false);     //禁止下拉刷新
        smartRefreshLayout.setOnLoadMoreListener(this);
        mDataList = new ArrayList<>();
        // The adapter is handed the same mDataList instance, so getListData mutates this list and
        // then calls notifyDataSetChanged instead of replacing it.
        mAdapter = new MyStoreGoodsAdapter(R.layout.item_my_store_goods, mDataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes mDataList directly, because the adapter shares that
                // list.
                final StorePackListInfo storePackListInfo = mDataList.get(position);
                switch (view.getId()) {
                    case R.id.llContent:
                        UIHelper.goCombineGoodsDetailActy(mActivity,  storePackListInfo.getProduct().getProductid() , 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Fills the dialog from the item's product and shop, then wires +, - and a text watcher on
     * etNum so the quantity and total stay in step. The confirm button enforces the minimum before
     * passing the chosen count on.
     */
    private void showBuyDialog( final StorePackListInfo storePackListInfo) {
        final CombineProductBean product = storePackListInfo.getProduct();
        final CombineShopBean shop = storePackListInfo.getShop();
        View view = View.inflate(mActivity, R.layout.combine_buy_dialog, null);
        TextView tvLevel = view.findViewById(R.id.tvLevel);  //A 5G 卖家机等
        TextView tvModelInfo = view.findViewById(R.id.tvModelInfo); //机型信息
        ImageView ivPhone = view.findViewById(R.id.ivPhone);   //图片
        FlexboxLayout flexboxlayout = view.findViewById(R.id.flexboxlayout);   //标签布局
        TextView tvPrice = view.findViewById(R.id.tvPrice);   //价格
        final TextView tvLimitNum = view.findViewById(R.id.tvLimitNum);   //几台起卖
        TextView tvDelivery = view.findViewById(R.id.tvDelivery);   //包邮
        TextView tvNum = view.findViewById(R.id.tvNum);   //库存
        TextView tvArea = view.findViewById(R.id.tvArea);   //地区
        ImageView ivAdd = view.findViewById(R.id.ivAdd);   //+
        final EditText etNum = view.findViewById(R.id.etNum);   //数量
        final ImageView ivSub = view.findViewById(R.id.ivSub);   //-
        final TextView tvMoney = view.findViewById(R.id.tvMoney);    //总价
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);        //立即购买

        tvLevel.setText(product.getLables1());
        String model = product.getSkuname();
        if(!StringUtils.isNullOrEmpty(model)){
            // For example, a skuname of "8GB,128GB" is displayed as "8GB 128GB" after the model
            // name.
            model = model.replace(",", " ");
        }
        tvModelInfo.setText(getSpannableString(product.getModelname() + " " +model));
        GlideUtils.showRoundCornerImgNoCache(mActivity, product.getImg(), ivPhone, 5, false);
        String isdelivery;
        if(product.getIsdelivery() == 1){
            isdelivery = "包邮";
        }else{
            isdelivery = "不包邮";
        }
        tvDelivery.setText(isdelivery);
        // Each comma-separated label becomes one tag; "A,B" yields two tags added to the flexbox.
        String[] propArray = product.getLables().split(",");
        List<String> propList = Arrays.asList(propArray);
        addView(propList, flexboxlayout);
        final int storagenumber = product.getStoragenumber();        //库存
        final int amount = product.getAmount();         //金额
        tvPrice.setText(String.valueOf(amount));
        final int limitNumber = product.getNumber();   //起购台数
        tvLimitNum.setText(limitNumber + "台起卖");
        tvNum.setText("库存：" + storagenumber + "台");
        tvArea.setText(shop.getCity());
        String num = String.valueOf(limitNumber);
        etNum.setText(num);
        // The initial total is price times minimum quantity; for example, amount 100 with
        // limitNumber 5 shows "¥500".
        tvMoney.setText("¥" + amount * limitNumber);

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr = etNum.getText().toString().trim();
                int num;
                // An empty field is treated as the minimum quantity, so + from an empty field
                // gives limitNumber + 1.
                if (StringUtils.isNullOrEmpty(numStr)) {
                    num = limitNumber;
                } else {
                    num = Integer.parseInt(numStr);
                }
                // + stops at stock; for example, with storagenumber 10 and the field at 10, it
                // only shows a toast.
                if (num >= storagenumber) {
                    ToastUtil.showToastMessage(mActivity, "购买数量不能再增加了哦");
                } else {
                    num++;
                    etNum.setText(String.valueOf(num));
                    etNum.setSelection(String.valueOf(num).length());
                }
            }
        });
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr = etNum.getText().toString().trim();
                int num;
                if (StringUtils.isNullOrEmpty(numStr)) {
                    num = limitNumber;
                } else {
                    num = Integer.parseInt(numStr);
                }
                // - stops at the minimum order count instead of at zero.
                if (num <= limitNumber) {
                    ToastUtil.showToastMessage(mActivity, "购买数量不能再减少了哦");
                } else {
                    num--;
                    etNum.setText(String.valueOf(num));
                    etNum.setSelection(String.valueOf(num).length());
                }
            }
        });

        final int stockNumber  = storagenumber;
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the total on every edit; an empty field leaves the previous total
                // shown.
                String nums = s.toString();
                if (!StringUtils.isNullOrEmpty(nums)) {
                    int num = Integer.parseInt(nums);
                    tvMoney.setText("¥" + amount * num);
                    // Over-stock input is replaced with the stock value, and the setText call
                    // re-enters this listener with num == stockNumber, which then updates the
                    // icons.
                    if (num > stockNumber) {
                        ToastUtil.showToastMessage(mActivity, "输入数量不能大于库存数量哦");
                        etNum.setText(String.valueOf(stockNumber));
                        etNum.setSelection(String.valueOf(stockNumber).length());
                        tvMoney.setText("¥" + amount * stockNumber);
                    } else if(num >= limitNumber){
                        if(num == stockNumber){
                            ivAdd.setImageResource(R.mipmap.material_icon_add_1);
                        }else {
                            ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                        }
                        if(num == limitNumber){
                            ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                        }else {
                            ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The dialog is created after all listeners except confirm, which needs this reference to
        // dismiss it.
        final CustomDialog dialog = new CustomDialog(mActivity, view);
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr = etNum.getText().toString().trim();
                // Confirm is the only place that rejects an empty field or a value below the
                // minimum; in that case it resets the field, total and icons to the minimum state.
                if(StringUtils.isNullOrEmpty(numStr)){
                    ToastUtil.showToastMessage(mActivity, "输入数量不能为空哦");
                }else{
                    int num = Integer.parseInt(numStr);
                    if(num < limitNumber){
                        ToastUtil.showToastMessage(mActivity, "输入数量不能小于起卖数量哦");
                        etNum.setText(String.valueOf(limitNumber));
                        etNum.setSelection(String.valueOf(limitNumber).length());
                        tvMoney.setText("¥" + amount * limitNumber);
                        ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                        ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                    }else{
                        dialog.dismiss();
                        // The quantity is stored on the product before navigation, so the
                        // confirm-buy screen receives it inside storePackListInfo.
                        product.needNumber = num;
                        UIHelper.goConfirmBuyActivity(mActivity, storePackListInfo);
                    }
                }
            }
        });
    }


    // 添加view
    private void addView(List<String> tags, FlexboxLayout flexboxLayout) {
        // Clearing first keeps tags from piling up if the same flexbox is filled again.
        flexboxLayout.removeAllViews();
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.combine_tag_item, null, false);
            TextView tvName = (TextView) view.findViewById(R.id.tvTagName);
            tvName.setText(tags.get(i));
            // Converts 4dp to pixels for the current screen density.
            int margin = DensityUtils.dip2px(mActivity, 4);
            // WRAP_CONTENT for both width and height; each tag gets 4dp space on its right
            // and bottom.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = margin;
            layoutParams.rightMargin = margin;
            flexboxLayout.addView(view, layoutParams);
        }
    }

    protected SpannableString getSpannableString(String str) {
        // LeadingMarginSpan.Standard(first, rest) indents only the first line by 52dp, and wrapped
        // lines start at 0. The span covers the whole string.
        SpannableString ss = new SpannableString(str);
        int paddingleft = DensityUtils.dip2px(mActivity,52);
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(paddingleft, 0);
        ss.setSpan(leadingMarginSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }



    public void getListData() {
        // A fresh TreeMap is built per request, so parameters sort by key, and page and pagesize
        // overwrite any same-named keys copied from paramsMap.
        requestMap = new TreeMap<>();
        requestMap.putAll(mActivity.paramsMap);
        requestMap.put("page",String.valueOf(page));
        requestMap.put("pagesize",PAGESIZE);
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_SHOP_BID_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // After onDestroyView the ButterKnife unbind clears the bound fields, so a
                // response that arrives late is dropped here instead of touching views.
                if (recyclerView == null) {
                    return;
                }
                ResponseData<List<StorePackListInfo>> combineData = ProcessNetData.processStorePackListData(resultStr);
                List<StorePackListInfo> dataList = combineData.model;
                int dataNum = dataList.size();
                // Only page 1 records pagecount and toggles between the list and the empty layout;
                // later pages only append, and an empty later page changes nothing.
                if (page == 1) {
                    pagecount = combineData.getPagecount();
                    mDataList.clear();
                    if (dataNum > 0) {      //第一页存在数据
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        mDataList.addAll(dataList);
                    } else {    //第一页不存在数据
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {           //非第一页
                    if (dataNum > 0) {
                        mDataList.addAll(dataList);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String error) {
                // Rolls back the increment made by onLoadMore, so the next load-more asks for the
                // same page again; for example, a failed page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(mActivity, error);
            }
        });
    }

    public void refreshData() {
        page = 1;
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData call.
        smartRefreshLayout.resetNoMoreData();
        getListData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Compares the number of loaded items with the stored pagecount; when the count is not
        // lower, the footer switches to its no-more-data state.
        if (mDataList.size() < pagecount) {
            page++;
            getListData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the loading indicator after a 1000 ms delay in every case, without waiting for the
        // request started above.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here instead of in onDestroyView keeps the subscription while only the
        // view is destroyed, so a message can still set isNeedRefresh for the next onResume.
        EventBus.getDefault().unregister(this);
    }
}
