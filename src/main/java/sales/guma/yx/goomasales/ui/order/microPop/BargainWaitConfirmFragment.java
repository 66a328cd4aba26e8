/*
 * Shows one status of bargain price records as a paged, pull-to-refresh list, with filters for
 * model and item level, and lets the user make a counter-offer, accept the highest offer, or open
 * a record's details. onCreateView loads the brand and model filter data. For status "1" it first
 * works out the offset between server and device clocks, then calls getData; for other statuses it
 * calls getData directly. getData builds its request from the paging fields and the filter fields,
 * then merges the response into goodsList in one of three ways: replace the whole list, append, or
 * swap a single row. cusPosition is set by each row click and is then read by the accept callback,
 * the EventBus refresh and onActivityResult. Filter changes, pull-down and a failed accept all go
 * through restorePage, which resets paging and reloads from the first page.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BargainPriceBean;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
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

/**
 * description:议价-待确认-fragment
 */
public class BargainWaitConfirmFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener,
        BargainWaitConfirmAdapter.OnTimeFinishListener, LevelPopWindowUtil2.LevelListener,
        CommonFilterPopWindowUtil.ModelFilterListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;
    /**
     * Set in onCreate by casting the host activity, so this fragment can only be hosted by
     * BargainWaitConfirmActivity; getData does nothing while it is null.
     */
    private BargainWaitConfirmActivity mActivity;
    private List<BargainPriceBean> goodsList;
    private BargainWaitConfirmAdapter mAdapter;

    /**
     * Page requested by the next full or append load. onLoadMore increments it, doFailure in
     * getData rolls it back, and initData resets it to 1.
     */
    private int page = 1;//当前第一页
    /**
     * Taken only from responses received while page is 1. onLoadMore compares it with
     * goodsList.size() to decide whether more rows can be fetched.
     */
    private int pagecount;//总页数
    private String status;//议价状态
    private View contentView;
    /**
     * Server time minus device time in milliseconds, passed to the adapter after each successful
     * load. It stays 0 unless getCurrentTime parsed a server time.
     */
    private long cTime;//对应时间
    /**
     * Adapter index of the last tapped row. It is needed later by single-row refreshes, the accept
     * callback and onActivityResult.
     */
    private int cusPosition;//当前点击的位置--用于单挑刷新
    /**
     * Evaluates to 50. It is sent as pagesize and is also the divisor used to map a row index to
     * its page.
     */
    private int mPageSize = Integer.parseInt("50");//分页条目
    /**
     * One-shot page override set by handlerMessage. getData sends it instead of page and then
     * clears it to 0.
     */
    private int changePage;//需要跳入的页数

    /**
     * Set after a successful accept so that the next opening of the model filter pushes the
     * reloaded mSearchPackData into the existing popup.
     */
    private boolean isRefreshModelData = false;//是否刷新型号列表
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private CommonFilterPopWindowUtil filterPopWindowUtil;
    /**
     * Null until getPackSearchList succeeds. Both filter buttons start that request and return
     * without opening a popup while it is still null.
     */
    private SearchPackData mSearchPackData;

    /**
     * 当前选择的型号id
     */
    public String modelid = "";
    /**
     * 当前选择的等级列表
     */
    public String levelcode = "";

    /**
     * Defaults are "-1" rather than empty, so getData sends brandid and categoryid until
     * modelFilterConfirm replaces them.
     */
    public String brandid = "-1";
    public String categoryid = "-1";

    /**
     * 获取实例
     *
     * @param status
     * @return
     */
    public static BargainWaitConfirmFragment newInstance(String status) {
        // Status is passed through the arguments Bundle so that onCreate can read it back,
        // including when the system recreates the fragment.
        BargainWaitConfirmFragment fragment = new BargainWaitConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BargainWaitConfirmActivity) getActivity();
        // Registration lasts until onDestroy, so handlerMessage receives posted Message events
        // even while the view is torn down.
        EventBus.getDefault().register(this);
        //获取上个activity传递过来的参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so ButterKnife binds only once. initView and initListener
        // still run on every call, which rebuilds goodsList and the adapter each time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_bargain_record_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();

        getPackSearchList();//加载机型列表

        // Status "1" needs the server time offset before the list is loaded, so getData runs only
        // from the time callback. If that request fails or the time does not parse, the list is
        // loaded without the offset.
        if ("1".equals(status)) {
            getCurrentTime();//获取服务器的当前时间
        } else {
            getData(true, false);//下载视图所需数据
        }

        return contentView;
    }

    /**
     * 更新产品列表信息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // With allRefresh false, getData swaps only goodsList[cusPosition] for the matching row of
        // the refetched page. It calls notifyItemChanged unless page is 1, in which case the whole
        // list is replaced.
        if (message.what == 1) {//刷新当前点击的条目
            // Works out which page holds the tapped row so that only that page is fetched again.
            // For example, cusPosition 120 with mPageSize 50 gives page 3. The value applies to
            // the next request only.
            changePage = cusPosition / mPageSize + 1;
            //用于获取上次的跳转到的position
            getData(false, false);
        }
    }

    private void initView() {
        //设置下拉加载样式
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        //内容不满一页时不启用上拉加载
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        goodsList = new ArrayList<>();

        //初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        // The adapter wraps this same goodsList instance. Every later add, remove or set on
        // goodsList must be followed by a notify call for the rows to update.
        mAdapter = new BargainWaitConfirmAdapter(R.layout.item_bargain_price, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(this);
        //上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnTimerFinishListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // cusPosition is recorded before the switch because the counter-offer screen, the
                // accept dialog and the detail screen all report back later about this row.
                BargainPriceBean bean = goodsList.get(position);
                cusPosition = position;
                switch (view.getId()) {
                    case R.id.tvCancel://议价
                        // Carries the row's level, SKU, model and current price to the
                        // counter-price screen, which is opened with the item id and flag "2".
                        JointBasePhoneInfo phoneInfo = new JointBasePhoneInfo();
                        phoneInfo.levelcode = bean.getLevelcode();
                        phoneInfo.skuname = bean.getSkuname();
                        phoneInfo.modelname = bean.getModelname();
                        phoneInfo.onebiteprice = bean.getPrice();
                        UIHelper.goMicroPopConfirmPriceActy(mActivity, "", bean.getItemid(), phoneInfo, "2");
                        break;
                    case R.id.tvModify://确认
                        // Accepting uses the row's maxprice and goodsid; nothing is sent until the
                        // dialog's OK button is pressed.
                        showConfirmBargainDialog(bean.getGoodsid(), bean.getMaxprice());
                        break;
                    case R.id.llContent://跳转订单详情
                        Intent intent = new Intent(mActivity, MicroPopGoodsDetailActy.class);
                        intent.putExtra("order_id", bean.getItemid());
                        intent.putExtra("flag", "2");
                        // Request code 1. onActivityResult treats result code 2 from this screen
                        // as "record no longer waiting" and drops the row.
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        });
    }

    /**
     * 展示确认议价弹窗
     *
     * @param goodsid
     * @param maxprice
     */
    private void showConfirmBargainDialog(String goodsid, String maxprice) {

        final GumaDialogSureCancel dialog = new GumaDialogSureCancel(mActivity);
        TextView tvContent = dialog.getTvContent();
        // The price is wrapped in a red font tag and rendered with Html.fromHtml, so maxprice is
        // inserted as raw markup.
        tvContent.setText(Html.fromHtml("您确认要以<font color='#ff003c'>¥" + maxprice + "</font>成交吗？"));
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
                // The dialog is dismissed before the request starts so that it cannot be tapped
                // twice while the progress dialog is up.
                confirmBargain(goodsid, maxprice);
            }
        });
        dialog.show();
    }

    /**
     * 确认议价  - 修改议价状态
     *
     * @param goodsid
     * @param maxprice
     */
    private void confirmBargain(String goodsid, String maxprice) {
        // Shows the shared progress dialog. doSuccess, doFailure and hideLoadingDialog each
        // dismiss it.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("goodsid", goodsid);
        requestMap.put("amount", maxprice);

        GoomaHttpApi.httpRequest(mActivity, URLs.CONFIRM_MICRO_POP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    // The accepted row is removed locally first. When rows remain, getData(true,
                    // true) refetches the current page to fill the gap; otherwise the empty view
                    // replaces the list.
                    goodsList.remove(cusPosition);
                    if (goodsList.size() > 0) {
                        getData(true, true);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    //刷新型号列表
                    isRefreshModelData = true;
                    getPackSearchList();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
                // On failure the list is reloaded from page 1, so the removal and the local state
                // are not left half-applied.
                restorePage();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.modelFilterLayout, R.id.levelFilterLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modelFilterLayout:
                // Closes the level popup first so that only one filter popup is open at a time;
                // the level branch does the same for the model popup.
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    getPackSearchList();
                    return;
                }

                // The popup is built once with the brand-list URL and params, then reused. It
                // receives fresh data only when isRefreshModelData is set.
                if (filterPopWindowUtil == null) {
                    filterPopWindowUtil = new CommonFilterPopWindowUtil(mActivity, mSearchPackData);
                    filterPopWindowUtil.setRequestBrandListUrl(URLs.SEARCH_MICRO_POP_PRICE_SALE);
                    filterPopWindowUtil.setRequestBrandListParams(getBrandListRequestMap());
                    filterPopWindowUtil.setmListener(this);
                } else if (isRefreshModelData) {
                    filterPopWindowUtil.updateSearchPackData(mSearchPackData);
                    isRefreshModelData = false;
                }

                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    filterPopWindowUtil.showFilterPopWindow(view);
                    // The arrow points up while the popup is open. modelFiterDismiss and
                    // modelFilterConfirm turn it back.
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.levelFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (mSearchPackData == null) {
                    getPackSearchList();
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
        }
    }

    /**
     * 获取当前的服务器时间
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<String, String>();
        // The device time is captured before the request, so network delay is folded into the
        // offset. For example, a server time of 10:00:05 against a device time of 10:00:00 gives a
        // cTime of 5000.
        final long currentTime = System.currentTimeMillis();
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(mActivity, resultStr);
                // When errcode is non-zero, neither branch below runs, so this callback does not
                // call getData.
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long time = sDateFormat.parse(datainfo.getTime()).getTime();
                        cTime = time - currentTime;
                        getData(true, false);//下载视图所需数据
                    } catch (ParseException e) {
                        e.printStackTrace();
                        getData(true, false);//下载视图所需数据
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                getData(true, false);//下载视图所需数据
            }
        });
    }


    /**
     * 获取品牌型号的求情参数
     *
     * @return
     */
    private TreeMap getBrandListRequestMap() {
        // Raw TreeMap used both for the brand and model search request and for the filter popup's
        // own brand-list request. categoryid "0" matches the category set on mSearchPackData.
        TreeMap requestParams = new TreeMap();
        requestParams.put("status", status);
        requestParams.put("categoryid", "0");
        return requestParams;
    }

    /**
     * 查询品牌型号信息
     */
    private void getPackSearchList() {
        GoomaHttpApi.httpRequest(mActivity, URLs.SEARCH_MICRO_POP_PRICE_SALE, getBrandListRequestMap(), new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(mActivity, resultStr);
                // The result is stored for both filter buttons; filter clicks that arrived before
                // this point only triggered this request.
                mSearchPackData = responseData.getDatainfo();
                mSearchPackData.setCategoryId("0");

            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(mActivity, msg);
            }
        });
    }

    /**
     * 网络请求获取数据
     *
     * @param allRefresh --是否刷新整个页面
     */
    private void getData(final boolean allRefresh, final boolean isDeal) {
        if (mActivity == null) return;
        //开启动画
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        // requestMap is rebuilt on every call, so filters that are cleared to empty strings are
        // simply left out.
        requestMap = new TreeMap<String, String>();
        requestMap.put("status", status);
        // A non-zero changePage takes priority over page for the next request only, and is
        // cleared once sent.
        final int reqChangePage = changePage;
        if (changePage != 0) {
            requestMap.put("page", String.valueOf(changePage));
            changePage = 0;
        } else {
            requestMap.put("page", String.valueOf(page));
        }
        requestMap.put("pagesize", String.valueOf(mPageSize));
        // Each filter is added only when non-empty. Note the plural parameter names levelcodes and
        // modelids for the selected values.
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

        GoomaHttpApi.httpRequest(mActivity, URLs.GET_MICRO_POP_PRICE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                //隐藏动画
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<BargainPriceBean>> responseData = ProcessNetData.processBargainPriceBean(resultStr);
                if (responseData != null && mAdapter != null) {
                    List<BargainPriceBean> model = responseData.model;
                    int size = model.size();
                    // This branch is tested before allRefresh and isDeal. While page is 1, a
                    // single-row refresh or a post-accept refetch also replaces the whole list
                    // with the first page.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            goodsList.addAll(model);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    } else if (allRefresh) {
                        /**如果size小于最大限定值 则不添加第page+1页的第一个item，防止下一页没有了的情况，再点加载还加载的错误*/
                        if (size > 0) {
                            if (isDeal) {
                                // Removing a row shifts the server's next row into this page. For
                                // example, with pages 1 and 2 loaded (100 rows), accepting row 30
                                // leaves 99 rows; a full refetch of page 2 then ends with that
                                // shifted row at index 49, and appending it restores 100 rows.
                                if (size == mPageSize) {
                                    //添加最后一页的最后一条为page+1页的第一条以维持mPageSize
                                    goodsList.add(model.get(mPageSize - 1));
                                }
                            } else {
                                goodsList.addAll(model);
                            }
                        }
                    } else {
                        // Maps the list index to the index within the refetched page. For example,
                        // cusPosition 120 with reqChangePage 3 gives 120 - 2 * 50 = 20.
                        goodsList.set(cusPosition, model.get(cusPosition - (reqChangePage - 1) * mPageSize));
                    }
                    // The clock offset is passed again on every success, so a refresh after
                    // getCurrentTime picks up the new value.
                    mAdapter.setTime(cTime);
                    if (allRefresh) {
                        if (isDeal) {
                            // After a removal, only the removed slot and the rows after it are
                            // redrawn, instead of calling notifyDataSetChanged.
                            mAdapter.notifyItemRemoved(cusPosition);
                            mAdapter.notifyItemRangeChanged(cusPosition, goodsList.size() - cusPosition);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mAdapter.notifyItemChanged(cusPosition);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                //隐藏动画
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only a failed load-more (full, not a post-accept refetch, and past page 1) rolls
                // page back, so the next load-more asks for the same page again.
                if (allRefresh && !isDeal && page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                //隐藏动画
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 初始化页码数据
     */
    public void initData() {
        //当前第一页
        page = 1;
        //当前所选条目
        cusPosition = 0;
        //跳转到的页数
        changePage = 0;
    }

    /**
     * 还原页码信息
     */
    public void restorePage() {
        //恢复页码信息
        initData();
        // Called on pull-down, on a filter change and after a failed accept. Status "1" refreshes
        // the server clock offset before reloading, as on first load.
        if ("1".equals(status)) {
            getCurrentTime();//获取服务器的当前时间
        } else {
            getData(true, false);//下载数据
        }
        //完全刷新-则需要重置刷新
        smartRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        restorePage();
        // The refresh animation is ended after a fixed 1000 ms, whether or not the reload has
        // finished.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

        // More rows are requested only while the loaded row count is below pagecount; otherwise
        // the footer switches to no-more-data until restorePage resets it.
        if (goodsList.size() < pagecount) {
            page++;//累加页数
            getData(true, false);
        } else {//   刷新至最后
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Called in both branches to end the load-more animation after 1000 ms, independent of the
        // request.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops the row the same way the accept success does, but without reloading the model
        // filter data.
        if (requestCode == 1 && resultCode == 2) {
            goodsList.remove(cusPosition);
            if (goodsList.size() > 0) {
                getData(true, true);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The adapter's countdown-finished callback is accepted, but the list is left as it is.
     */
    @Override
    public void onTimerFinish() {

    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        tvType.setText(showMsg);
        // The default label means no model is selected and gets the neutral color; any real
        // selection is highlighted.
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Unchanged selections update only the label and arrow. A reload happens only when
        // category, brand or model actually differ.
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
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        // Same rule as the model filter: the default label keeps the neutral color.
        if ("物品等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }

        // Reselecting the current level does not reload the list.
        if (levelcode.equals(levelCode)) {
            return;
        }
        levelcode = levelCode;
        restorePage();
    }

    /**
     * Closes whichever filter popups have been created; a popup that was never opened is null and
     * is skipped.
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
        if (mAdapter != null) {
            // The adapter is detached and dropped so that late network callbacks, which check
            // mAdapter for null, skip updating the list.
            mAdapter.onDetachedFromRecyclerView(recyclerView);
            mAdapter = null;
        }

        // The cached contentView is removed from its parent so that onCreateView can return it
        // again; otherwise Android would reject it as a child that already has a parent.
        if (contentView != null && (ViewGroup) contentView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            viewGroup.removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so no Message events reach the fragment after this
        // point.
        EventBus.getDefault().unregister(this);
        //销毁弹窗
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        // Releases the ButterKnife binding made on the first inflation in onCreateView, after the
        // popups have been destroyed.
        unbinder.unbind();
    }
}
