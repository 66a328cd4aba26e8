/*
 * Shows one status's list of bargain offers for a buyer, with pull-to-refresh, paged load-more and
 * model and grade filters that reload from page 1. Row buttons let the user cancel an offer, or
 * open a popup with a custom numeric keyboard that submits a new offer above the current highest
 * bid. Every request goes through GoomaHttpApi with the shared requestMap and pressDialogFragment
 * fields, and each new call replaces both. The paging state (page, changePage, cusPosition)
 * decides whether getData replaces the whole list, appends a page, fills the gap left by a deleted
 * row, or swaps a single row. For status "1" the server clock offset is fetched first and passed
 * to the adapter before any list is shown.
 */
package sales.guma.yx.goomasales.ui.bargainprice;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BargainPriceBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.keyboard.KeyboardUtil;
import sales.guma.yx.goomasales.view.keyboard.MyKeyBoardView;

/**
 * Hosts the list and acts as its own refresh, load-more, timer and filter-confirm listener, so
 * every filter change and refresh ends in restorePage.
 */
public class BargainPriceRecordFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, BargainPriceAdapter.OnTimeFinishListener, CommonFilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil2.LevelListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    Unbinder unbinder;
    private BargainPriceAdapter mAdapter;
    private List<BargainPriceBean> goodsList;
    private String status;
    /**
     * Stays null until the first search-list response arrives; both filter buttons do nothing
     * while it is null.
     */
    private SearchPackData mSearchPackData;//各种筛选的数据
    /**
     * Keeps the most recent bargain popup so a successful submit can dismiss it.
     */
    private PopupWindow bargainWindow;
    private BargainPriceRecordActivity mActivity;
    /**
     * Server time minus phone time in milliseconds, set only for status "1" and handed to the
     * adapter on every list update.
     */
    private long cTime;//手机时间与服务器时间差
    private int page = 1;
    /**
     * Evaluates to 50 and serves as the page size and as the divisor when a row index is mapped to
     * its page.
     */
    private int mPageSize = Integer.parseInt("50");
    /**
     * Compared with goodsList.size() in onLoadMore, so it works as a total row count rather than a
     * number of pages.
     */
    private int pagecount;
    /**
     * Index in goodsList of the row last acted on, set on click and read later by the async cancel
     * and submit callbacks.
     */
    private int cusPosition;//当前操作的位置
    /**
     * Non-zero only while a single row is being refreshed after a submit; getData then requests
     * this page instead of page, and resets it to 0 afterwards.
     */
    private int changePage;
    private View contentView;
    /**
     * Set after a cancel so the model filter popup picks up the refreshed search data the next
     * time it opens.
     */
    private boolean isRefreshModelData;//是否需要更新筛选的数据列表
    private CommonFilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    public String modelid = "";
    public String levelcode = "";
    /**
     * Brand and category start as "-1" and are non-empty, so both are always sent with list
     * requests until a filter replaces them.
     */
    public String brandid = "-1";
    public String categoryid = "-1";

    /**
     * Puts the status in the arguments, which onCreate reads back into the status field.
     */
    public static BargainPriceRecordFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        BargainPriceRecordFragment recordFragment = new BargainPriceRecordFragment();
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BargainPriceRecordActivity, or the cast throws ClassCastException.
        mActivity = (BargainPriceRecordActivity) getActivity();
        Bundle bundleInfo = getArguments();
        if (bundleInfo != null) {
            status = bundleInfo.getString("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and ButterKnife binds only once, but initView and
        // initListener run every time and build a new list and adapter.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_bargain_record_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();
        getPackSearchList();
        // Status "1" loads the server time first, and getCurrentTime starts the list load only
        // after cTime is known; any other status loads right away.
        if ("1".equals(status)) {
            getCurrentTime();//获取服务器时间
        } else {
            getData(true, false);
        }
        return contentView;
    }

    private void initView() {
        //加载前显示的颜色
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        //内容不满时不让上拉加载
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The adapter holds this same list instance, so later changes to goodsList only need a
        // notify call to show up.
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BargainPriceAdapter(R.layout.item_bargain_price, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnTimerFinishListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes goodsList directly because the adapter was built on that
                // list.
                BargainPriceBean bean = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.tvModify:
                        // Remembered for the async callbacks, which remove or replace the row at
                        // this index.
                        cusPosition = position;
                        getBargainInfo(bean.getPackid(), bean.getGoodsid());
                        break;
                    case R.id.tvCancel:
                        cusPosition = position;
                        showCancelBargainDialog(bean.getGoodsid());
                        break;
                    case R.id.llContent:
                        // Opening a row navigates only for status "1" (fixed-price detail) and
                        // "10" (buy-order detail); other statuses ignore the tap.
                        if ("1".equals(status)) {
                            UIHelper.goFixedPriceDetailActy(mActivity, bean.getGoodsid(), bean.getPackid(), bean.getItemid(), true);
                        } else if ("10".equals(status)) {
                            UIHelper.goBuyOrderDetailActy(mActivity, bean.getSaleid());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 构造筛选条件
     */
    private TreeMap getBrandListRequestMap() {
        // The same parameters serve the initial search-list call and the filter popup's brand-list
        // request, so the two stay consistent.
        TreeMap requestMap = new TreeMap();
        requestMap.put("status", status);
        requestMap.put("categoryid", "0");
        return requestMap;
    }

    /**
     * 获取型号搜索列表数据
     */
    private void getPackSearchList() {
        GoomaHttpApi.httpRequest(mActivity, URLs.SEARCH_MICRO_POP_PRICE_BUY, getBrandListRequestMap(), new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // responseData is dereferenced without a null check here, so the processed
                // response is expected to be non-null.
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(mActivity, resultStr);
                mSearchPackData = responseData.getDatainfo();
                // Matches the categoryid "0" sent in the request.
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    private void showCancelBargainDialog(String goodsid) {
        final GumaDialogSureCancel dialog = new GumaDialogSureCancel(mActivity);
        dialog.setTvContent("您确认要取消议价吗？");
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelBargain(goodsid);
            }
        });
        dialog.show();
    }

    /**
     * 取消议价
     */
    private void cancelBargain(String goodsid) {
        // Shows the progress dialog and builds a fresh map in the shared fields; each callback
        // below dismisses the same dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("goodsid", goodsid);
        GoomaHttpApi.httpRequest(mActivity, URLs.CANCEL_MICRO_POP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    // Drops the row locally before reloading, so the list shrinks by one while the
                    // server fetch fills any gap.
                    goodsList.remove(cusPosition);
                    if (goodsList.size() > 0) {
                        // With isDelete, a page-1 reload replaces the whole list, while on a later
                        // page only the row that moved up into the loaded range is appended.
                        getData(true, true);//刷新当前列表
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    //需要更新型号筛选的数据
                    isRefreshModelData = true;
                    getPackSearchList();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
                // A failed cancel resets paging and reloads from page 1 to resync with the server.
                restorePage();
            }

            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 议价信息获取
     */
    private void getBargainInfo(String packid, String goodsid) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("packid", packid);
        requestMap.put("goodsid", goodsid);
        // Fetches the offer's current prices for the tapped row, then opens the bargain popup with
        // them.
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_MICRO_POP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BargainPriceBean> responseData = ProcessNetData.processBargainInfoBean(resultStr);
                BargainPriceBean bean = responseData.model;
                if (bean != null) {
                    // The packid is copied from the request onto the returned bean because submit
                    // later reads it from there.
                    bean.setPackid(packid);
                    showBarginWindow(bean);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
            }

            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 展示侃价界面
     */
    private void showBarginWindow(BargainPriceBean bean) {
        // A local contentView that hides the fragment's cached field within this method.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_micropop_bargain, null);
        bargainWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvLevel = contentView.findViewById(R.id.tvLevel);
        TextView tvPhoneName = contentView.findViewById(R.id.tvPhoneName);
        TextView tvSkuName = contentView.findViewById(R.id.tvSkuName);
        TextView tvFirstPrice = contentView.findViewById(R.id.tvFirstPrice);
        TextView tvFixedPrice = contentView.findViewById(R.id.tvFixedPrice);
        TextView tvMaxPriceTitle = contentView.findViewById(R.id.tvMaxPriceTitle);
        TextView tvMaxPrice = contentView.findViewById(R.id.tvMaxPrice);
        LinearLayout llUserPrice = contentView.findViewById(R.id.llUserPrice);
        TextView tvUserPrice = contentView.findViewById(R.id.tvUserPrice);
        // Final so the keyboard callback can read the typed amount.
        final EditText etUserPrice = contentView.findViewById(R.id.etUserPrice);
        tvLevel.setText(bean.getLevelcode());
        tvPhoneName.setText(bean.getModelname());
        tvSkuName.setText(bean.getSkuname());
        String price = bean.getPrice();
        tvFixedPrice.setText("¥" + price);
        String maxprice = bean.getMaxprice();
        // Final so the OK handler can use it; it is 0 when there is no highest bid, so any
        // positive amount passes the check at 401.
        final int maxpriceInt;
        if (!StringUtils.isNullOrEmpty(maxprice)) {
            // maxprice must be an integer string, since Integer.parseInt throws
            // NumberFormatException on anything else, such as "120.5".
            maxpriceInt = Integer.parseInt(maxprice);
            // A highest bid of 0 or less is treated as no bid: the label and value are hidden and
            // a generic hint is shown.
            if (maxpriceInt > 0) {
                tvMaxPriceTitle.setVisibility(View.VISIBLE);
                tvMaxPrice.setVisibility(View.VISIBLE);
                tvMaxPrice.setText("¥" + maxprice);
                etUserPrice.setHint("出价金额需高于¥" + maxpriceInt);
            } else {
                tvMaxPriceTitle.setVisibility(View.GONE);
                tvMaxPrice.setVisibility(View.GONE);
                etUserPrice.setHint("请输入预计购买金额");
            }
        } else {
            maxpriceInt = 0;
            tvMaxPriceTitle.setVisibility(View.GONE);
            tvMaxPrice.setVisibility(View.GONE);
            etUserPrice.setHint("请输入预计购买金额");
        }
        String firstprice = bean.getFirstprice();
        // The first price is shown struck through only when it differs from the current price, as
        // the original before a change.
        if (!StringUtils.isNullOrEmpty(firstprice) && !firstprice.equals(price)) {
            tvFirstPrice.setVisibility(View.VISIBLE);
            tvFirstPrice.setText("¥" + firstprice);
            // ORing the flag keeps the paint's other flags, such as anti-aliasing.
            tvFirstPrice.getPaint().setFlags(tvFirstPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvFirstPrice.setVisibility(View.GONE);
        }
        String myprice = bean.getMyprice();
        if (!StringUtils.isNullOrEmpty(myprice)) {
            // Same integer-string rule as maxprice; the user's own offer row appears only for a
            // positive value.
            int mypriceInt = Integer.parseInt(myprice);
            if (mypriceInt > 0) {
                llUserPrice.setVisibility(View.VISIBLE);
                tvUserPrice.setText("¥" + myprice);
            } else {
                llUserPrice.setVisibility(View.GONE);
            }
        } else {
            llUserPrice.setVisibility(View.GONE);
        }
        //点击外部可以dismiss窗口
        bargainWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        bargainWindow.setOutsideTouchable(true);
        bargainWindow.setFocusable(true);
        // Full-screen popup anchored at the bottom of the list container.
        bargainWindow.showAtLocation(smartRefreshLayout, Gravity.BOTTOM, 0, 0);
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bargainWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bargainWindow.dismiss();
            }
        });
        MyKeyBoardView keyBoardView = contentView.findViewById(R.id.keyboard_view);
        final KeyboardUtil keyboardUtil = new KeyboardUtil(mActivity);
        // Shows the app's keyboard view inside the popup and attaches it to the price field.
        keyboardUtil.showSoftKeyboard(keyBoardView);
        keyboardUtil.attachTo(etUserPrice);
        // Attaching again on each touch keeps the custom keyboard aimed at this field; returning
        // false still lets the EditText handle the touch itself.
        etUserPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.attachTo(etUserPrice);
                return false;
            }
        });
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                String amount = etUserPrice.getText().toString();
                if (StringUtils.isNullOrEmpty(amount)) {
                    ToastUtil.showToastMessage(mActivity, "输入价格不能为空");
                    return;
                }
                // The amount must be strictly above the highest bid: with maxpriceInt 120, 120 is
                // rejected and 121 goes on to the confirm dialog.
                int numInt = Integer.parseInt(amount);
                if (numInt <= maxpriceInt) {
                    ToastUtil.showToastMessage(mActivity, "输入价格需高于" + maxpriceInt);
                    return;
                }
                showConfirmDialog(amount, bean);
            }
        });
    }

    /**
     * 确定出价框
     */
    private void showConfirmDialog(final String amount, final BargainPriceBean bean) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(mActivity);
        TextView tvContent = dialogSureCancel.getTvContent();
        // HTML markup colors only the amount inside the confirmation text.
        tvContent.setText(Html.fromHtml("确定出价<font color='#ff003c'>¥" + amount + "</font>吗？"));
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                submit(amount, bean);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * 议价
     */
    private void submit(final String amount, final BargainPriceBean bean) {
        // Sends packid, goodsid and the confirmed amount; on success only the edited row is
        // refreshed.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("packid", bean.getPackid());
        requestMap.put("goodsid", bean.getGoodsid());
        requestMap.put("amount", amount);
        GoomaHttpApi.httpRequest(mActivity, URLs.SUBMIT_MICRO_POP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    if (bargainWindow != null) {
                        bargainWindow.dismiss();
                    }
                    //当前位置所在的页
                    changePage = (cusPosition / mPageSize) + 1;
                    // With isChangeCurrent false, getData replaces just that row (or reloads
                    // everything when page is still 1).
                    getData(false, false);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
                // Any failure resets paging and reloads from page 1.
                restorePage();
            }

            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Each filter button closes the other popup first; both do nothing until the search data has
     * loaded.
     */
    @OnClick({R.id.levelFilterLayout, R.id.modelFilterLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modelFilterLayout:
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    return;
                }
                // The popup is created once and then reused; fresh search data is pushed in only
                // when a cancel has flagged it.
                if (filterPopWindowUtil == null) {
                    filterPopWindowUtil = new CommonFilterPopWindowUtil(mActivity, mSearchPackData);
                    filterPopWindowUtil.setRequestBrandListUrl(URLs.SEARCH_MICRO_POP_PRICE_BUY);
                    filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
                    filterPopWindowUtil.setmListener(this);
                } else {
                    if (isRefreshModelData) {
                        filterPopWindowUtil.updateSearchPackData(mSearchPackData);
                        isRefreshModelData = false;
                    }
                }
                // Toggles the popup; the arrow turns up when it opens, and the dismiss callbacks
                // turn it back down.
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    filterPopWindowUtil.showFilterPopWindow(view);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.levelFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    return;
                }
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(mActivity);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {
                    levelPopWindowUtil.showFilterPopWindow(view);
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前服务器时间,服务器时间和本地时间有差值
     */
    private void getCurrentTime() {
        requestMap = new TreeMap();
        // Read before the request is sent, so the offset also includes network delay: a server
        // time of 1,000,500 ms against a phone time of 1,000,000 gives cTime 500.
        final long currentTime = System.currentTimeMillis();
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(mActivity, resultStr);
                // The list loads only when errcode is 0 and the time parses; otherwise nothing is
                // loaded and the list stays empty.
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    try {
                        // Parses the server's text time in the device's default time zone.
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long time = sDateFormat.parse(datainfo.getTime()).getTime();
                        cTime = time - currentTime;
                        getData(true, false);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * isChangeCurrent:是否整体刷新（false时只刷新当前一条）
     * isDelete:是否删除数据之后刷新数据
     */
    private void getData(final boolean isChangeCurrent, final boolean isDelete) {
        // Guards against a call while no activity reference is held.
        if (mActivity == null) {
            return;
        }
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap();
        requestMap.put("status", status);
        // A pending single-row refresh asks for the row's page without changing the page counter
        // used by load-more.
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        // Captures the page counter at send time so a late reply can be recognized below.
        final int requestPage = page;
        requestMap.put("pagesize", String.valueOf(mPageSize));
        // Each filter is sent only when it is non-empty; an empty model or level means no
        // filtering on it.
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_MICRO_POP_PRICE_RECORD_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Throws away replies that are older than a reset: if page 3 was requested and a
                // refresh set page back to 1, then 3 > 1 and the reply is ignored.
                if (requestPage > page) return;
                ResponseData<List<BargainPriceBean>> responseData = ProcessNetData.processBargainPriceBean(resultStr);
                // mAdapter is null after onDestroyView, which makes late replies skip all UI
                // updates.
                if (responseData != null && mAdapter != null) {
                    List<BargainPriceBean> list = responseData.model;
                    int size = list.size();
                    // On page 1 the list is always replaced in full, whatever the flags, and the
                    // total row count is refreshed.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            goodsList.addAll(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {//加载更多 或者 当前位置刷新
                        if (isChangeCurrent) {//处理加载更多
                            if (size > 0) {
                                if (isDelete) {
                                    // After a delete on a later page the server page has shifted
                                    // up by one row, so its last item is the one not yet held
                                    // locally; it is added only when the page came back full.
                                    if (size == mPageSize) {//当前页是满的，就把缓存集合最后一条数据补上
                                        goodsList.add(list.get(mPageSize - 1));
                                    }
                                } else {
                                    //添加当前页的数据
                                    goodsList.addAll(list);
                                }
                            }
                        } else {//处理刷新当前某条数据
                            // Maps the global index to an index inside the fetched page:
                            // cusPosition 73 on changePage 2 reads list item 73 - 50 = 23.
                            goodsList.set(cusPosition, list.get(cusPosition - (changePage - 1) * mPageSize));
                        }
                    }
                    // The clock offset is passed before notifying so the rebound rows use it.
                    mAdapter.setTime(cTime);
                    if (isChangeCurrent) {
                        if (isDelete) {
                            // Removal is animated, then every later row is rebound because their
                            // positions moved down by one.
                            mAdapter.notifyItemRemoved(cusPosition);
                            mAdapter.notifyItemRangeChanged(cusPosition, goodsList.size() - cusPosition);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mAdapter.notifyItemChanged(cusPosition);
                    }
                }
                // Resets so that later requests use the normal page counter again.
                changePage = 0;
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the page increment made by onLoadMore when a load-more request fails, so
                // the next attempt asks for the same page.
                if (isChangeCurrent && !isDelete && page > 1) {
                    page--;
                }
                changePage = 0;
            }

            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Resets paging to the first page and clears the row and single-refresh markers.
     */
    public void initData() {
        page = 1;
        cusPosition = 0;
        changePage = 0;
    }

    /**
     * Reloads from page 1 along the same status-dependent path as onCreateView, then re-enables
     * load-more.
     */
    public void restorePage() {
        initData();
        if ("1".equals(status)) {
            getCurrentTime();//获取服务器时间
        } else {
            getData(true, false);
        }
        // Clears the no-more-data state set by onLoadMore so the user can page again.
        smartRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
        // Ends the refresh animation after 1000 ms, independent of when the request finishes.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loads another page only while fewer rows are held than the server's total: with a total
        // of 120, holding 100 loads more and holding 120 stops.
        if (goodsList.size() < pagecount) {
            page++;
            getData(true, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }


    @Override
    public void onTimerFinish() {
    }

    @Override
    public void modelFiterDismiss() {
        // Turns the model arrow back down whenever its popup closes.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        tvType.setText(showMsg);
        // The default label means no model filter is set, so it stays grey; any chosen filter is
        // shown highlighted.
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Reloads only when the category, brand or model actually changed.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        restorePage();
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String showMsg) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(showMsg);
        if ("物品等级".equals(showMsg)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }

        // The same-value check skips a reload when the grade selection is unchanged.
        if (levelcode.equals(levelCode)) {
            return;
        }
        levelcode = levelCode;
        restorePage();
    }

    /**
     * Closes whichever filter popups have been created.
     */
    public void dismissPopupWindow() {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除adapter与列表的绑定
        if (mAdapter != null) {
            // Detaches the adapter and clears the reference, which getData's success path checks
            // before touching the list.
            mAdapter.onDetachedFromRecyclerView(recyclerView);
            mAdapter = null;
        }

        // Removes the cached view from its old parent so the next onCreateView can return it to a
        // new container.
        if (contentView != null) {
            ViewGroup parent = ((ViewGroup) contentView.getParent());
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        // Unbinds here rather than in onDestroyView because binding happens only once, on the
        // first inflation of the cached view.
        unbinder.unbind();
    }

}
