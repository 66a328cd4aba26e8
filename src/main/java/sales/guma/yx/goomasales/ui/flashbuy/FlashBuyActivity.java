/*
 * Shows the user's flash-buy wish list as a paged, pull-to-refresh list that can be filtered by
 * category and model, with options to delete an entry, add models and import recent bids, plus a
 * countdown banner for the current auction pack. onCreate fires three independent requests: filter
 * options (getPackSearchList), page 1 of the list (getData), and pack status (getPackStatusInfo),
 * which feeds countDownTime, then handleData and a CountDownTimer whose finish asks for the status
 * again. Each request method reassigns the inherited requestMap field before sending. The getData
 * reply reads page and cusPosition as they stand when it arrives, not as they were when it was
 * sent.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BiddingInfoBean;
import sales.guma.yx.goomasales.bean.FlashBuyListBean;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.CommonFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Registers itself as the SmartRefreshLayout's refresh and load-more listener and as the filter
 * popup's listener, which calls modelFiterDismiss and modelFilterConfirm.
 */
public class FlashBuyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, CommonFilterPopWindowUtil.ModelFilterListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvAddList)
    TextView tvAddList;
    @BindView(R.id.tvImportList)
    TextView tvImportList;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.tvPackName)
    TextView tvPackName;
    @BindView(R.id.tvTimeStatus)
    TextView tvTimeStatus;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvPackNum)
    TextView tvPackNum;

    /**
     * Handed to the adapter in init and then changed in place, so every change here is followed by
     * a notify call on the adapter.
     */
    private List<FlashBuyListBean> list;
    private FlashBuyAdapter adapter;

    private SearchPackData mSearchPackData;
    private CommonFilterPopWindowUtil filterPopWindowUtil;
    /**
     * Set when the wish list changes (event or delete) so that the next filter click pushes the
     * reloaded mSearchPackData into the already-built popup, then cleared.
     */
    private boolean isRefresh;
    /**
     * An empty value means no model filter; getData then leaves the modelids parameter out.
     */
    private String modelids = "";
    /**
     * "-1" is the unfiltered default that initSearchInfo restores.
     */
    private String categoryid = "-1";
    /**
     * Row of the last child click; delete's reply and getData's delete path use it to remove the
     * row and to notify the adapter.
     */
    private int cusPosition;
    /**
     * Pages are 1-based and page 1 replaces the list; onLoadMore raises it and a failed load
     * lowers it again.
     */
    private int page = 1;
    private int mPageSize = Integer.parseInt("50");
    /**
     * Compared with list.size() in onLoadMore, so it is used as a total item count: with 120 and
     * 100 rows shown, page 3 is requested; with 100 and 100, loading stops.
     */
    private int pagecount;

    private String mPackId;
    /**
     * Start, end and server-current times in epoch milliseconds from delaTimeString, or 0 when
     * missing or unparsable.
     */
    private long mStartTime;
    private long mEndTime;
    private long mCurTime;
    /**
     * Set by getPackNumInfo; topLayout's click chooses its target screen from it.
     */
    private int mPackNum;//专场商品总数量
    /**
     * Written by handleData; topLayout clicks act only when it is 2.
     */
    private int mTimeFlag;//1 未开始  2 已开始
    /**
     * Most recent countdown, cancelled in onDestroy.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_buy);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy; handlerMessage receives
        // posts only while registered.
        EventBus.getDefault().register(this);
        init();
        initListener();
        // The three calls do not wait for each other; the filter button stays inactive until
        // getPackSearchList has stored its data.
        getPackSearchList();
        getData(false, false);
        getPackStatusInfo();
    }

    private void init() {
        tvTitle.setText("闪电购");
        ivRight.setImageResource(R.mipmap.ask_tips);
        ivRight.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more stays off while the rows do not fill the screen, so a short first page cannot
        // trigger a page-2 request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        adapter = new FlashBuyAdapter(R.layout.item_flash_buy, list);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id is read before the switch and is used both as the delete key and
                // as the key for the attribute screen.
                String model_id = list.get(position).getId();
                // Stored here because delete's reply needs to know which row to remove.
                cusPosition = position;
                switch (view.getId()) {
                    //删除心仪机型
                    case R.id.ivDelete:
                        showDeleteDialog(model_id);
                        break;
                    case R.id.llContent:/*机型属性*/
                        UIHelper.goFlashAttrInfoActy(FlashBuyActivity.this, model_id, 1);
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread. Only messages whose what is 1 are handled. Filter options are
     * reloaded, isRefresh makes the popup pick them up, the filter fields are reset, and page 1 is
     * reloaded; initSearchInfo must come before refreshData so the request goes out unfiltered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message msg) {
        if (msg.what == 1) {
            isRefresh = true;
            getPackSearchList();
            initSearchInfo();
            refreshData(false);
        }
    }

    /**
     * Restores the filter button to its default label, color and arrow, and the filter fields to
     * their unfiltered values.
     */
    public void initSearchInfo() {
        tvType.setTextColor(getResources().getColor(R.color.tc333));
        tvType.setText("品类型号");
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        categoryid = "-1";
        modelids = "";
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog(final String model_id) {
        // delete runs only from the OK button; cancel just closes the dialog.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        TextView tvTitle = dlg.getTvTitle();
        tvTitle.setText("确认删除该心仪机型吗");
        tvContent.setText("删除后竞拍专场将无法推荐哦～");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(model_id);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 获取品类型号列表
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<String, String>();
        // Asks for the options of category "0".
        requestMap.put("categoryid", "0");
        GoomaHttpApi.httpRequest(this, URLs.GET_FLASH_BUY_MODEL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> respDat = ProcessNetData.processHistoryPackSearchData(FlashBuyActivity.this, resultStr);
                // On a null reply mSearchPackData stays as it was, so before any success the
                // filter button does nothing.
                if (respDat != null) {
                    mSearchPackData = respDat.getDatainfo();
                    // Tags the stored data with the same category "0" used in the request.
                    mSearchPackData.setCategoryId("0");
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }
        });

    }


    /**
     * 获取商品列表
     */
    private void getData(final boolean isDelete, final boolean isSearch) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        if (!StringUtils.isNullOrEmpty(modelids))
            requestMap.put("modelids", modelids);
        requestMap.put("categoryid", categoryid);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", String.valueOf(mPageSize));
        // Snapshot of the page this request asked for, compared with the live page when the reply
        // arrives.
        final int requestPage = page;

        GoomaHttpApi.httpRequest(this, URLs.GET_FLASH_BUY_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<FlashBuyListBean>> responseData = ProcessNetData.disposeFlashBuyListData(resultStr);
                List<FlashBuyListBean> model = responseData.model;
                pagecount = responseData.getPagecount();
                LogUtils.e("pagecount : " + pagecount);
                if (model != null) {
                    int size = model.size();
                    // Page 1 replaces the list, so a refresh or search never mixes old rows with
                    // new ones.
                    if (page == 1) {
                        list.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.GONE);
                            list.addAll(model);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            // A search with no hits shows tvEmpty; an unfiltered empty result
                            // shows llEmpty instead.
                            if (isSearch) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else
                                llEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (size > 0) {
                            if (isDelete) {
                                // After a delete the same page is fetched again and only its last
                                // item is new to the list. Example: page 2 loaded gives 100 rows;
                                // deleting one leaves 99; page 2 now covers server items 51 to
                                // 100, and only index 49 (item 100) is missing locally. It is
                                // added only when the page came back full (50 items).
                                if (size == mPageSize) {
                                    list.add(model.get(mPageSize - 1));
                                }
                            } else
                                list.addAll(model);
                        }
                    }
                    // The delete path uses targeted notifications so DefaultItemAnimator animates
                    // the removal; the range from cusPosition to the end rebinds the rows that
                    // moved up by one.
                    if (isDelete) {
                        adapter.notifyItemRemoved(cusPosition);
                        adapter.notifyItemRangeChanged(cusPosition, list.size() - cusPosition);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Takes back the increment made by onLoadMore so the next load-more asks for the
                // same page again; a delete never raised page, and page 1 is never lowered.
                if (!isDelete && page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    @OnClick({R.id.backRl, R.id.llAdd, R.id.tvImportList, R.id.tvAddList, R.id.topLayout, R.id.tvType, R.id.ivType, R.id.ivRight})
    public void onViewClicked(View botton) {
        switch (botton.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivRight:
                goWebUrl("闪电购", "https://mp.weixin.qq.com/s/EG846CC-3Wjvb_0Uc6ofXQ");
                break;
            // ivType falls through to tvType, so both open the same filter.
            case R.id.ivType:
                //品类型号
            case R.id.tvType:
                if (mSearchPackData == null) {
                    return;
                }
                // The popup is built once, on the first click; this local requestMap shadows the
                // field and uses the key "category", not "categoryid".
                if (filterPopWindowUtil == null) {
                    filterPopWindowUtil = new CommonFilterPopWindowUtil(this, mSearchPackData);
                    TreeMap<String, String> requestMap = new TreeMap<>();
                    requestMap.put("category", "0");
                    filterPopWindowUtil.setRequestBrandListParams(
                            requestMap);
                    filterPopWindowUtil.setRequestBrandListUrl(URLs.GET_FLASH_BUY_MODEL_LIST);
                    filterPopWindowUtil.setmListener(this);
                } else if (isRefresh) {
                    filterPopWindowUtil.updateSearchPackData(mSearchPackData);
                    isRefresh = false;
                }
                // A second click while the popup is open closes it instead of reopening it.
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(botton);
                // The arrow points up while the popup is open; modelFiterDismiss turns it down
                // again.
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.llAdd:
            case R.id.tvAddList:
                // The popup is closed before leaving so it is not left showing over this screen.
                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                UIHelper.goFlashChoseModelActy(this);
                break;

            case R.id.topLayout:
                // Ignored unless handleData last set the running state (2), so nothing opens
                // before the pack starts.
                if (mTimeFlag != 2) {
                    return;
                }
                // With wish-list items in the pack, the recommendation list opens; otherwise the
                // pack's detail screen opens.
                if (mPackNum > 0)
                    UIHelper.goFlashRecomdListActy(this, mPackId, null);
                else
                    UIHelper.goPackDetailActy(this, mPackId, "", "", "-1");
                break;

            case R.id.tvImportList:
                // The import runs only after the user confirms in the dialog.
                showImportDialog();
                break;
        }
    }

    private void showImportDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        // On OK, get7dayData runs and, on success, page 1 is reloaded.
        tvContent.setText("您确定要导入近7天出价生成清单吗");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                get7dayData();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }


    /**
     * 删除商品
     */
    private void delete(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("id", itemid);
        GoomaHttpApi.httpRequest(this, URLs.DELETE_FLASH_BUY_ITEM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only errcode 0 changes the list; any other code just shows the server message.
                ResponseData respDat = ProcessNetData.disposeCommonResponseData(FlashBuyActivity.this, resultStr);
                if (respDat != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), respDat.getErrmsg());
                    if (respDat.getErrcode() == 0) {
                        // The row is removed locally first, then getData(true, false) fetches one
                        // row to fill the gap at the end of the loaded pages.
                        list.remove(cusPosition);
                        // When the last row is gone, no request is sent and the empty add view is
                        // shown directly.
                        if (list.size() > 0)
                            getData(true, false);
                        else {
                            recyclerView.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        // The wish list changed, so filter options are reloaded and flagged for
                        // the popup.
                        isRefresh = true;
                        getPackSearchList();

                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void refreshData(boolean isSearch) {
        // Resets paging and the no-more-data flag so load-more works again after the reload.
        page = 1;
        smartRefreshLayout.setNoMoreData(false);
        getData(false, isSearch);
        // The refresh animation ends after one second whether or not the reply has come back.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // More rows are fetched only while fewer rows are shown than the server's count; otherwise
        // the footer switches to its no-more-data state.
        if (list.size() < pagecount) {
            page++;
            getData(false, false);
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The footer animation ends after one second, independent of the request.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        tvType.setText(showMsg);
        // The default label keeps the plain color; any chosen filter is highlighted.
        if ("品类型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        // Choosing the same category and models again sends no request.
        if (modelids.equals(modelId) && categoryid.equals(categoryId))
            return;
        modelids = modelId;
        categoryid = categoryId;
        // While llEmpty is visible the list is empty, so the selection is only stored and the next
        // reload uses it.
        if (llEmpty.getVisibility() != View.VISIBLE) {
            refreshData(true);
        }
    }

    /**
     * 获取竞拍当前状态
     */
    private void getPackStatusInfo() {
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.GET_BIDDING_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<BiddingInfoBean> respDat = ProcessNetData.processBiddingInfo(FlashBuyActivity.this, resultStr);
                // A nonzero errcode leaves the banner as it was.
                if (respDat.getErrcode() == 0) {
                    BiddingInfoBean statusBean = respDat.getDatainfo();
                    if (statusBean != null) {
                        mPackId = statusBean.getPackid();
                        // All three times are parsed the same way, so their differences, not their
                        // absolute values, drive the countdown.
                        mStartTime = delaTimeString(statusBean.getStarttime());
                        mCurTime = delaTimeString(statusBean.getCurrenttime());
                        mEndTime = delaTimeString(statusBean.getEndtime());

                        String packName = statusBean.getPackname();
                        if (StringUtils.isNullOrEmpty(packName))
                            tvPackName.setText("竞拍专场");
                        else
                            tvPackName.setText(packName);
                        // Picks the phase and starts the timer from the times just stored.
                        countDownTime();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }

            @Override
            public void hideLoadingDialog() {

            }
        });

    }

    /**
     * 获取专场商品数量
     */
    private void getPackNumInfo() {
        // Needs the pack id set by getPackStatusInfo.
        if (StringUtils.isNullOrEmpty(mPackId))
            return;
        requestMap = new TreeMap<String, String>();
        requestMap.put("packid", mPackId);
        GoomaHttpApi.httpRequest(this, URLs.FLASH_GET_BID_NUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Only "number" is read; it gives the count of wish-list items in the pack.
                String[] dataKeys = new String[]{"number", "quotenumber"};
                ResponseData<HashMap<String, String>> respDat = ProcessNetData.processHashMap(FlashBuyActivity.this,
                        resultStr, dataKeys);
                HashMap<String, String> infoMap = respDat.getDatainfo();
                String numStr = infoMap.get(dataKeys[0]);
                mPackNum = Integer.parseInt(numStr);
                if (mPackNum > 0) {
                    // The count is highlighted inside the text; the line is hidden when the count
                    // is 0.
                    tvPackNum.setText(Html.fromHtml("有<font color='#06f6ff'>" + mPackNum + "台</font>心仪商品正在热卖中 >"));
                    tvPackNum.setVisibility(View.VISIBLE);
                } else {
                    tvPackNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * 转时间戳
     */
    private long delaTimeString(String strTime) {
        // Returns 0 for null, empty or unparsable input. Parsing uses the device's default time
        // zone; since only differences are used, the zone cancels out. Example: start 10:00:00 and
        // current 09:59:30 on the same day give 30000 ms.
        long time = 0;
        if (!StringUtils.isNullOrEmpty(strTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = sdf.parse(strTime);
                time = d.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }


    /**
     * 开始倒计时
     */

    private void countDownTime() {
        // With no end time, the countdown runs only before the start; once the start has passed,
        // no timer is made.
        if (mEndTime == 0) {
            if (mCurTime <= mStartTime) {
                handleData(mStartTime - mCurTime, 1);
            }
        } else {
            //当前时间大于等于开始时间且小于结束时间
            if (mCurTime >= mStartTime) {
                // While running, the countdown is to the end time, with flag 2.
                if (mCurTime < mEndTime) {
                    handleData(mEndTime - mCurTime, 2);
                } else {
                    // Past the end, status is requested again, since the server may now report a
                    // different pack.
                    getPackStatusInfo();
                }
            } else {
                // Not yet started: the countdown is to the start time, with flag 1.
                handleData(mStartTime - mCurTime, 1);
            }
        }
    }

    private void handleData(long time, int flag) {
        // Stored first so topLayout clicks match the banner shown.
        mTimeFlag = flag;
        // Phase 1 hides the pack count; phase 2 fetches it through getPackNumInfo.
        if (flag == 1) {
            tvTimeStatus.setText("距开始");
            topLayout.setBackgroundResource(R.mipmap.sdg_backgroud_jukaishi);
            tvPackNum.setVisibility(View.GONE);
        } else if (flag == 2) {
            tvTimeStatus.setText("距结束");
            topLayout.setBackgroundResource(R.mipmap.sdg_backgroud_jujieshu);
            getPackNumInfo();
        }

        // Ticks once a second from the given difference in milliseconds.
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long tempHour[] = getDatePoor(millisUntilFinished);
                // Days are folded into hours, so a countdown longer than a day shows more than 24
                // hours. Example: 90061000 ms splits into 1 day, 1 h, 1 min, 1 s and is shown as
                // 25:01:01.
                long hour = tempHour[0] * 24 + tempHour[1];
                String hourStr;
                // Values up to 9 get a leading zero so each field has two digits.
                if (hour <= 9)
                    hourStr = "0" + hour;
                else
                    hourStr = String.valueOf(hour);
                tvHour.setText(hourStr);
                String minuteStr;
                if (tempHour[2] <= 9)
                    minuteStr = "0" + tempHour[2];
                else
                    minuteStr = String.valueOf(tempHour[2]);
                tvMinute.setText(minuteStr);

                String secondStr;
                if (tempHour[3] <= 9)
                    secondStr = "0" + tempHour[3];
                else
                    secondStr = String.valueOf(tempHour[3]);
                tvSecond.setText(secondStr);

            }

            @Override
            public void onFinish() {
                // At zero, status is requested again, which moves the banner from phase 1 to 2 or
                // on to the next pack.
                getPackStatusInfo();
            }
        };
        mTimer.start();
    }


    /**
     * Splits milliseconds into {days, hours, minutes, seconds} by repeated remainder; leftover
     * milliseconds are dropped, so 1999 ms gives 1 second.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60L; // 一天的毫秒数
        long nh = 1000 * 60 * 60L; // 一小时的毫秒数
        long nm = 1000 * 60L; // 一分钟的毫秒数
        long ns = 1000L; // 一秒钟的毫秒数
        long day = diffTime / nd; // 计算差多少天
        long hour = diffTime % nd / nh; // 计算差多少小时
        long min = diffTime % nd % nh / nm; // 计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns; // 计算差多少秒
        Long[] times = new Long[]{day, hour, min, sec};
        return times; // 输出结果
    }

    /*导入7天数据*/
    private void get7dayData() {
        // The request sends no parameters; on success page 1 is reloaded so imported items show.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.FLASH_GET_7day, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                refreshData(false);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(FlashBuyActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result OK, whatever the request code, reloads page 1.
        if (resultCode == Activity.RESULT_OK) {
            refreshData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops handlerMessage from receiving posts after the screen is gone.
        EventBus.getDefault().unregister(this);
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.destroyPopWindow();
        // 停止倒计时，避免页面销毁后继续刷新界面和请求
        if (mTimer != null)
            mTimer.cancel();
    }
}
