/*
 * Shows one category of the user's messages (trade, after-sale or mall, picked by the launching
 * intent's "type" extra) as a paged list with pull-to-refresh and load-more on scroll. onResume
 * triggers refreshData, which clears the list and calls getData for page 1. Later pages are
 * fetched from onScrollStateChanged once the last row is visible. Tapping a row marks that message
 * read on the server and opens a screen chosen by the message's own type code. The title-bar
 * action marks the whole category read and then reloads.
 */
package sales.guma.yx.goomasales.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.bean.MessageTradeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.MessageTradeAdapter;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointDismantleListActy;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * Acts as its own refresh and scroll listener, so pull-to-refresh and reaching the list end both
 * feed the same page counter used by getData.
 */
public class MessageTradeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.tvEmptyData)
    TextView tvEmptyData;

    @BindView(R.id.backRl)
    RelativeLayout backRl;

    /**
     * The adapter holds this same list instance, so every load changes it in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<MessageTradeBean> messageTradeBeanList;
    private MessageTradeAdapter mAdapter;
    private int type;//1交易消息，3售后消息，其它为闲品商城消息

    /**
     * One-based number of the next page to request; getData only increments it after a non-empty
     * page arrives, so a failed or empty load retries the same page.
     */
    private int page = 1;
    /**
     * Computed only when page 1 loads, from the server's pagecount; load-more stops once page
     * exceeds it.
     */
    private int totalPage;
    /**
     * Written by onScroll and read by onScrollStateChanged; the two being equal means the last row
     * is on screen.
     */
    private int lastVisibleItem;
    private int totalItemCouont;
    /**
     * When non-empty, both the back arrow and the back key open the main screen at tab 0 instead
     * of finishing this activity.
     */
    private String flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_trade);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // A missing extra falls back to 1, so the page shows trade messages and requests type 1.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTitle.setText("交易消息");
        } else if (type == 3) {
            tvTitle.setText("售后消息");
        } else {
            tvTitle.setText("闲品商城消息");
        }
        swiperefreshLayout.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        swiperefreshLayout.setEnabled(true);
        swiperefreshLayout.setOnRefreshListener(this);

        listview.setOnScrollListener(this);
        tvRight.setText("全部已读");

        // Read again by onNewIntent through initView, so a reused instance takes the new intent's
        // flag.
        flag=getIntent().getStringExtra("flag");
        messageTradeBeanList = new ArrayList<>();
        mAdapter = new MessageTradeAdapter(this, messageTradeBeanList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageTradeBean tradeBean = messageTradeBeanList.get(position);
                Context context = MessageTradeActivity.this;
                //修改消息的状态
                changeSingleState(tradeBean.getMessageid());

                // This local shadows the field type: it is the tapped message's own code, not the
                // list category, and drives the branches below.
                int type = tradeBean.getType();
                int goodstype = tradeBean.getGoodstype();//1是普通商品，2是联销商品
                String outid = tradeBean.getOutid();
                // Each branch maps message codes to a destination; codes not listed fall through
                // to the last else, which opens the main screen.
                if (type == 55 || type == 56 || type == 100 || type == 101) {//我的账单
                    UIHelper.goMyBillActy(context);
                } else if (type == 1 || type == 8 || type == 10005) {//我的销售订单列表
                    UIHelper.goSaleOrdersListActy(context, 0);
                } else if (type == 2 || type == 3 || type == 4 || type == 5) {
                    // For these codes outid is a goods id and goodstype picks the detail screen; a
                    // goodstype other than 1 or 2 opens nothing.
                    if (1 == goodstype) {
                        UIHelper.goGoodsItemDetailActy(context, outid);
                    } else if (2 == goodstype) {
                        UIHelper.goJointGoodsItemDetailActy(context, outid, "2");
                    }
                } else if (type == 50 || type == 51 || type == 52 || type == 53 || type == 10004) {//买家全部订单
                    UIHelper.goAllBuyerOrderListActy(context, 0, "");
                } else if (type == 54) {//买家售后订单列表
                    UIHelper.goBuyAfterPostSaleActy(context);
                } else if (type == 10001) {//刷新列表
                    // Code 10001 stays on this page and reloads it from page 1 rather than
                    // navigating.
                    refreshData();
                } else if (type == 10002) {//消息通知
                    UIHelper.goMessageNoticeActy(context);
                } else if (type == 10006) {//我的账户
                    UIHelper.goMyAccountActy(context);
                } else if (type == 80 || type == 83 || type == 82 || type == 85) {//买家售后详情
                    UIHelper.goBuyAfterSaleDetatilActy(context, outid);
                } else if (type == 90) {//联销退货详情
                    UIHelper.goJointSaleReturnDetailActy(context, outid);
                } else if (type == 6) {//联销发货列表
                    UIHelper.goJointShipperListActy(context, 0);
                } else if (type == 7) {//联销商品详情
                    UIHelper.goJointGoodsItemDetailActy(context, outid, "2");
                } else if (type == 81 || type == 84) {//查看账单
                    if (1 == goodstype) {
                        UIHelper.goMyAccountDetailActy(context);//账户明细
                    } else if (2 == goodstype) {
                        UIHelper.goMyBillActy(context);//我的账单
                    }
                } else if (type == 200) {//账户明细
                    UIHelper.goMyAccountDetailActy(context);
                } else if (type == 11) {//闪购
                    UIHelper.goFlashBuyActy(context);
                } else if (type == 12) {//查看优品包
                    UIHelper.goOptimPackActy(context, "-1", "", "");
                } else if (type == 14) {//问题反馈
                    // outid is appended as the id query value of the feedback-details path, which
                    // is loaded under URLs.h5BaseUrl.
                    String tempUrl="/Help/FeedbackDetails?id="+outid;
                    UIHelper.goBiddingWebActy(context, URLs.h5BaseUrl,tempUrl);
                } else if (type == 92) {//联销结算额度
                    UIHelper.goJointSettleQuotaActy(context);
                } else if (type == 91) {//联销售后
                    UIHelper.goJointSaleAfterServiceActy(context, 3);
                } else if (type == 506 || type == 507 || type == 508) {//回收买入订单详情
                    UIHelper.goCombineBuyDetailActivity(context, outid);
                } else if (type == 500) {//回收卖出订单详情
                    UIHelper.goCombineSaleDetailActivity(context, outid);
                } else if (type == 501 || type == 503 || type == 504) {//回收卖出售后
                    UIHelper.goStoreSaleAfterSaleDetailActy(context,outid);
                } else if (type == 502 || type == 505) {//回收买入售后
                    UIHelper.goStoreBuyAfterSaleDetailActy(context,outid);
                }  else if (type == 15) {//直卖撮合确认
                    UIHelper.goDirectMatchConfirActy(context);
                } else if (type == 16) { //商品详情
                    UIHelper.goGoodsInfoDetailActy(context, outid);
                } else if (type == 17){//普通寄卖
                    UIHelper.goNormalGoodsActy(context, 1);
                }else if (type == 31){//闲品banner
                    getBannerList();
                } else if (type == 10) {//我上架的商品
                    if (1 == goodstype) {//1是普通商品，2是联销商品
                        UIHelper.goAllGoodsListActy(context, 0);
                    } else if (2 == goodstype) {
                        UIHelper.goAllJointGoodsListActy(context, 0);
                    }
                } else if (type == 93 || type == 94 || type == 95) {
                    UIHelper.goSaleAfterSaleDetailActy(context,outid);
                }else if (type==18){
                    UIHelper.goMicroBargainConfirActy(context);
                }else if (type == 19){
                    // outid must hold at least two comma-separated values; the second is passed
                    // before the first, e.g. "a,b" gives ("b", "a").
                    String[] idsArray = outid.split(",");
                    UIHelper.goFixedPriceDetailActy((Activity) context,idsArray[1],idsArray[0],"", true);
                }else if (type==20){
                    UIHelper.goMainActy(context, 0);//跳转首页
                }else if (type==86){
                    UIHelper.goMmAfterSaleDetailActy(context,outid);
                }else if (type==87){
                    UIHelper.goMmAfterSaleSaleDetailActy(context,outid);
                }else if (type==25 || type==26){
                    UIHelper.goMmAfterSaleSaleDetailActy(context,outid);
                }else if (type==22){
                    UIHelper.goLeakCollectRecordActy(context);
                }else if (type==23){
                    UIHelper.goActy(context, JointDismantleListActy.class);
                }else if (type==24){
                    UIHelper.goGoodsInfoDetailActy(context,outid);
                }else if (type==57){
                    UIHelper.goBuyOrderDetailActy(context,outid);
                }else {
                    UIHelper.goMainActy(context, 0);//跳转首页
                }
            }
        });
    }
    private void getBannerList() {
        // requestMap is an inherited field that every request here replaces with a fresh map
        // before sending, so earlier requests keep their own parameters.
        requestMap = new TreeMap<>();
        requestMap.put("typeid", "31");
        GoomaHttpApi.httpRequest(this, URLs.GET_BANNER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<BannerInfo>> result =
                        ProcessNetData.processBannerInfo(MessageTradeActivity.this, resultStr);
                // Only the first banner of type 31 is used; an empty list or a failed call leaves
                // the user on this page without feedback.
                if (result.getErrcode() ==0){
                    List<BannerInfo> list = result.getDatainfo();
                    int size= list.size();
                    if (size>0){
                        BannerInfo banner=list.get(0);
                        // The banner's jumpurl is run through dealRequestParams and then prefixed
                        // with the H5 base URL before being handed to the web screen with the
                        // banner title.
                        String jumpurl = URLs.h5BaseUrl+dealRequestParams(banner.jumpurl);
                        Bundle bundle=new Bundle();
                        bundle.putString("title",banner.title);
                        bundle.putString("url",jumpurl);
                        UIHelper.goBannerWebActy(MessageTradeActivity.this,bundle);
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

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // Without a flag this was opened from inside the app, so finishing returns to the
                // caller; with one, the main screen is opened explicitly.
                if(TextUtils.isEmpty(flag)){
                    finish();
                }else{
                    UIHelper.goMainActy(this, 0);
                }
                break;
            case R.id.tvRight:
                changeAllMesageState();
                break;
            default:
                break;
        }

    }

    /**
     * 获取数据
     */
    private void getData() {
        // The progress dialog is dismissed in success, failure and hideLoadingDialog alike, and
        // the refresh spinner is stopped in each, so no path leaves either running.
        pressDialogFragment = DialogUtil.showProgressDialog(MessageTradeActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("page", String.valueOf(page));
        // Page size 15 must match the divisor used below when turning the total count into
        // totalPage.
        requestMap.put("pagesize", "15");
        requestMap.put("type", String.valueOf(type));
        GoomaHttpApi.httpRequest(MessageTradeActivity.this, URLs.GET_MESSAGE_TRADE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                swiperefreshLayout.setRefreshing(false);
                ResponseData<List<MessageTradeBean>> responseData = ProcessNetData.processMessageTradeList(MessageTradeActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // Example: pagecount 31 gives 31 / 15 = 2 with remainder 1, so totalPage is 3;
                    // pagecount 30 gives exactly 2.
                    if (page == 1) {
                        int pagecount = responseData.getPagecount();//总条数
                        totalPage = pagecount % 15 == 0 ? pagecount / 15 : (pagecount / 15 + 1);
                    }

                    List<MessageTradeBean> messageNoticeBeanList = responseData.getDatainfo();
                    // A non-empty page is appended and advances page; an empty later page changes
                    // nothing, so the rows already shown stay visible.
                    if (messageNoticeBeanList != null && messageNoticeBeanList.size() > 0) {
                        page++;
                        messageTradeBeanList.addAll(messageNoticeBeanList);
                        mAdapter.notifyDataSetChanged();
                        swiperefreshLayout.setVisibility(View.VISIBLE);
                        tvEmptyData.setVisibility(View.GONE);
                    } else if (page == 1) {
                        swiperefreshLayout.setVisibility(View.GONE);
                        tvEmptyData.setVisibility(View.VISIBLE);
                    }

                    // Re-evaluated after each successful load because newly appended rows may
                    // contain unread messages.
                    setTitleRightView();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                swiperefreshLayout.setRefreshing(false);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                swiperefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 改变消息状态
     */
    private void changeSingleState(String messageId) {
        // Fire-and-forget: the tap handler navigates at once without waiting, and both the result
        // and any failure are ignored.
        requestMap = new TreeMap<>();
        requestMap.put("messageid", messageId);
        GoomaHttpApi.httpRequest(MessageTradeActivity.this, URLs.READ_TRADE_MESSAGE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }
    /**
     * 全部已读
     */
    private void changeAllMesageState() {
        // Marks every message of the current category read, using the same type value that getData
        // sends.
        pressDialogFragment = DialogUtil.showProgressDialog(MessageTradeActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", String.valueOf(type));
        GoomaHttpApi.httpRequest(MessageTradeActivity.this, URLs.READ_ALL_TRADE_MESSAGE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData result = ProcessNetData.disposeCommonResponseData(MessageTradeActivity.this, resultStr);
                if (result.getErrcode() == 0) {
                    // On success the list is reloaded from page 1 so row states match the server,
                    // and the action is hidden without waiting for setTitleRightView.
                    refreshData();
                    tvRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void setTitleRightView() {
        // Only rows loaded so far are checked; a status of 1 on any of them shows the action,
        // otherwise it is hidden, and an empty list hides it.
        boolean isAllRead = true;
        int totalSize = messageTradeBeanList.size();
        for (int i = 0; i < totalSize; i++) {
            MessageTradeBean messageTradeBean = messageTradeBeanList.get(i);
            if (messageTradeBean.getStatus() == 1) {
                isAllRead = false;
                tvRight.setText("全部已读");
                tvRight.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (isAllRead) {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling comes to rest with the last row on screen, so one fling
        // triggers at most one load.
        if (lastVisibleItem == totalItemCouont && scrollState == SCROLL_STATE_IDLE) {
            // With totalPage 3, after pages 1 to 3 load page becomes 4 and no further request is
            // made; before the first response totalPage is 0, so nothing loads.
            if (page <= totalPage) {
                LogUtils.e("onScrollStateChanged: " + totalPage);
                getData();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem plus visibleItemCount equals totalItemCount exactly when the last
        // adapter row is visible.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        totalItemCouont = totalItemCount;
    }

    private void refreshData() {
        // The list is cleared before the request returns, so the old rows disappear once the
        // adapter next redraws, even if the request then fails.
        messageTradeBeanList.clear();
        page = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is where the first load happens, so returning from any screen opened by a row tap
        // also reloads from page 1 and shows updated read states.
        onRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when flag is set; otherwise the default handling finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(flag)) {
            UIHelper.goMainActy(this, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity instance is reused here, and onCreate does not run again, so the new
        // intent's category, title and flag are read here. onResume always follows and reloads
        // the list, so loading here too would fetch the first page twice.
        LogUtils.e("onNewIntent===");
        // setIntent must come first, since initView reads type and flag through getIntent.
        setIntent(intent);
        initView();
    }
}
