/*
 * Shows a paged list of goods fetched from the GET_JOINT_GOODS_LIST endpoint and lets the user act
 * on each row: open details, rate, copy the IMEI or item id, take an item down or delete it, and
 * reprice or republish it. getData builds a fresh request from the keyword, affirm and status
 * values, and its callback either replaces the rows (page 1) or appends to them, then refreshes
 * the adapter. Pull-to-refresh, onResume when isNeedGetData is set, and each successful take-down
 * or delete all go through restorePage, which rewinds to page 1; load-more increments page and
 * fetches again. The page and pagecount fields, the goodsList backing the adapter, and the
 * inherited requestMap and progress dialog are shared by every request, so each call replaces the
 * previous map and dialog reference.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.MicroPopGoodsListAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Registers itself as both the refresh and the load-more listener of the SmartRefreshLayout in
 * initListener, so those gestures arrive at onRefresh and onLoadMore below.
 */
public class MicroSearchGoodsListFragt extends BaseV4Fragment implements OnRefreshListener,OnLoadMoreListener{
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;

    /**
     * Set only on the first inflation in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Inflated once and kept across view recreation; onDestroyView detaches it from its parent so
     * the same instance can be returned again.
     */
    private View contentView;
    private static final int PAGESIZE = 20;
    /**
     * One-based number of the last page requested; restorePage resets it to 1, onLoadMore
     * increments it, and a failed load of a later page decrements it.
     */
    private int page = 1;
    /**
     * Total reported by the server with the first page; it is shown as the item total in
     * tvOrderCount and compared with the number of rows held in onLoadMore, so it is used as an
     * item count, not a page count.
     */
    private int pagecount;
    private List<String> itemidList;
    private String isbatchaffirm="0";
    private boolean isSwitch = true;
    private MicroPopGoodsListAdapter mAdapter;
    /**
     * Backing list of the adapter; getData changes it in place and then calls
     * notifyDataSetChanged, so it must stay the instance the adapter was built with.
     */
    private List<JointGoodsListBean> goodsList;
    private PopupWindow tipsPopupWindow;
    private BaseActivity mActivity;
    /**
     * Status filter from the arguments, sent on every list request; the value "12" also switches
     * the header to show the pending-settlement amount.
     */
    private String statusInt;
    private int type = 2;
    /**
     * Optional filter, sent only when non-empty; setAffirm can replace it, taking effect on the
     * next getData.
     */
    private String affirm;
    /**
     * When true, every onResume reloads the list from page 1.
     */
    private boolean isNeedGetData;
    private ImageView ivArrow;
    private int mClickPosition;
    private int mincount;

    /**
     * The values go into the arguments Bundle so they survive the system recreating the fragment;
     * onCreate reads them back.
     */
    public static MicroSearchGoodsListFragt newInstance(String status,String affirm,boolean isNeedGetData) {
        MicroSearchGoodsListFragt fragment = new MicroSearchGoodsListFragt();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("affirm", affirm);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            affirm = bundle.getString("affirm");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        // The host activity must be a BaseActivity or this cast throws; the reference is reused as
        // the Context for dialogs, requests and navigation.
        mActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls reuse the view, but initView still
        // runs each time and builds a new empty goodsList and adapter, so rows reappear only after
        // the next fetch.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.fragment_wait_confirm_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        // Must follow initView, because it registers a listener on mAdapter, which initView
        // creates.
        initListener();
        return contentView;
    }
    private void initView() {
        header.setColorSchemeColors(this.getResources().getColor(R.color.yellow1), this.getResources()
                .getColor(R.color.yellow2), this.getResources().getColor(R.color.yellow3));
        // Load-more stays off while the rows do not fill the screen, so a short first page cannot
        // trigger a second request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MicroPopGoodsListAdapter(R.layout.item_micro_pop_goods,goodsList);
        recyclerView.setAdapter(mAdapter);
    }
    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList directly, which matches the adapter because the
                // adapter was built on this same list.
                JointGoodsListBean item = goodsList.get(position);
                Intent intent;
                switch (view.getId()) {
                    case R.id.contentLayout:
                        intent = new Intent(mActivity, MicroPopGoodsDetailActy.class);
                        intent.putExtra("order_id", item.getItemid());
                        intent.putExtra("flag", "0");
                        intent.putExtra("isoverdue", item.getIsoverdue());
                        startActivity(intent);
                        break;
                    case R.id.ratingBar:
                        // Only the item id is set on the order bean before the score screen is
                        // opened.
                        BuyOrderDetail.OrderlistBean orderlistBean = new BuyOrderDetail.OrderlistBean();
                        orderlistBean.setItemid(item.getItemid());
                        UIHelper.goBuyOrderScoreActy(mActivity, orderlistBean, true);
                        break;
                    case R.id.ivCopy:
                        copyText(item.getImei());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(item.getItemid());
                        break;
                    case R.id.tvReturnGood:
                        // For status 11 this button deletes (flag 1); otherwise it takes the item
                        // down (flag 0), unless the item is being distributed, in which case only
                        // a tip dialog appears and no request is made.
                        if (11 == item.getStatus()) {
                            showObtainDialog(item.getItemid(),1);
                        }else{
                            if (1 == item.getIsdistri()){//正在分销中
                                showDistributeTipsDialog();
                            }else {
                                showObtainDialog(item.getItemid(),0);
                            }
                        }
                        break;
                    case R.id.tvSell:
                        // Status 11 items first have their margin balance checked through
                        // checkWithDraw before republishing; other statuses go straight to the
                        // price confirmation screen.
                        if (11 == item.getStatus()) {
                            checkWithDraw(item);
                        }else{
                            JointBasePhoneInfo jointBasePhoneInfo = new JointBasePhoneInfo();
                            jointBasePhoneInfo.levelcode = item.getLevelcode();
                            jointBasePhoneInfo.modelname = item.getModelname();
                            jointBasePhoneInfo.skuname = item.getSkuname();
                            // The bid price fills both price and bidprice of the info object.
                            jointBasePhoneInfo.price = item.getBidprice();
                            jointBasePhoneInfo.isbidd = item.getIsbidd();
                            jointBasePhoneInfo.onebiteprice = item.getOnebiteprice();
                            jointBasePhoneInfo.bidprice = item.getBidprice();
                            jointBasePhoneInfo.passnumber = item.getPassnumber();
                            jointBasePhoneInfo.categoryid = item.getCategoryid();
                            UIHelper.goMicroPopConfirmPriceActy(mActivity,item.getImei(),item.getItemid(),jointBasePhoneInfo,"2");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Informational only; the OK button just closes the dialog.
     */
    private void showDistributeTipsDialog() {
        final GumaDialogSure dlg = new GumaDialogSure(mActivity);
        dlg.setTvContent("该物品正在分销中，请先到分销页面操作下架！");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    private void addRequestParams(String levelcode, String brandid, String categoryid, String modelid) {
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcode", levelcode);
        }
        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelIds", modelid);
        }
    }

    private String keyword;
    public void getData() {
        // Starts a new parameter map on each call, so filters from an earlier request never carry
        // over.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Keyword and affirm are left out when null or empty; status and page are always sent.
        if(!StringUtils.isNullOrEmpty(keyword)){
            requestMap.put("keyword", keyword);
        }
        if(!StringUtils.isNullOrEmpty(affirm)){
            requestMap.put("affirm", affirm);
        }
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        // The handler runs after this method returns, so this captured value, not page, tells
        // which page the response belongs to.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_JOINT_GOODS_LIST, requestMap,new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Returns early when mActivity is null, before the dialog or any view is touched.
                if (null == mActivity) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops a stale response: for example, page 3 is in flight when a pull-to-refresh
                // sets page back to 1, so requestPage 3 > 1 and the old rows are not appended to
                // the fresh list.
                if (requestPage > page) return;
                ResponseData<List<JointGoodsListBean>> responseData = ProcessNetData.disposeJointGoodsList(mActivity, resultStr);
                // A nonzero errcode leaves the rows and header as they were.
                if (responseData.getErrcode() == 0) {
                    List<JointGoodsListBean> list = responseData.getDatainfo();
                    int size = list.size();
                    // The first page resets the total, rewrites the header and replaces the rows;
                    // the recycler view is hidden when that page is empty.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        // For status "12" the response's errmsg field carries the
                        // pending-settlement amount, shown in red after the total.
                        if("12".equals(statusInt)) {
                            tvOrderCount.setText(Html.fromHtml("共计"+pagecount+"个物品，"+ "<font color='#ff003c'>待结算¥"+responseData.getErrmsg()+"</font>"));
                        }else {
                            tvOrderCount.setText("共计"+pagecount+"个物品");
                        }
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            goodsList.addAll(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages only append; an empty later page leaves the rows unchanged.
                        if (size > 0) {
                            goodsList.addAll(list);
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                }
            }
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Steps page back after a failed load-more so the next load-more asks for the same
                // page again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void copyText(String str) {
        // Puts the text on the system clipboard, then reads the primary clip back and shows what
        // was stored in a dialog.
        ClipboardManager myClipboard = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        //获取复制、粘贴的文本内容
        String content =  citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(mActivity);
        dlg.show();
        dlg.setTvContent("复制的内容： "+content);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Rewinds to page 1 and clears the no-more-data state, so load-more works again after an
     * earlier end of list, then fetches.
     */
    public void restorePage() {
        page = 1;
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    /**
     * Only stores the keyword; it applies once restorePage or getData runs.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAffirm(String affirm) {
        this.affirm = affirm;
    }

    /**
     * flag selects the action: 0 takes the item down and 1 deletes it, and the same value picks
     * the dialog text, button label and request sent on OK; any other value leaves the default
     * text and OK only closes the dialog.
     */
    private void showObtainDialog(final String itemid,final int flag) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(mActivity);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        if(flag == 0) {
            dlg.setTvContent("您确定要下架该物品吗？");
            tvOk.setText("下架");
        }else if(1 == flag){
            dlg.setTvContent("您确定要删除该物品吗？");
            tvOk.setText("删除");
        }
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag == 0) {
                    obtainGoods(itemid);
                }else if(1 == flag){
                    deleteGoods(itemid);
                }
                // Dismisses once the request is started; the request shows its own progress dialog
                // while it runs.
                dlg.dismiss();
            }
        });

        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Deletes the item on the server; the server message is toasted whatever the errcode, and only
     * errcode 0 reloads the list from page 1.
     */
    private void deleteGoods(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(mActivity, URLs.JOINT_GOODS_LIST_DELETE, requestMap,new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        restorePage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failed delete only closes the progress dialog; the list is not reloaded.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Takes the item down; as in deleteGoods, the server message is toasted and errcode 0 reloads
     * page 1.
     */
    private void obtainGoods(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(mActivity, URLs.JOINT_GOODS_OBTAIN, requestMap,new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        restorePage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // Unlike deleteGoods, a failure here toasts the message and still reloads page 1.
                ToastUtil.showToastMessage(mActivity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                restorePage();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes after a fixed one-second delay, not when the data arrives.
        restorePage();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for another page only while fewer rows are held than the reported total; with
        // pagecount 120 and 50 rows page becomes 2, while 120 rows marks the list as having no
        // more data.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs in both branches, closing the load-more indicator after one second regardless of
        // the request.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after creation, when the fragment was
        // created with isNeedGetData true.
        if(isNeedGetData) {
            restorePage();
        }
    }

    /**
     * Queries the seller's outstanding amounts with an empty parameter map before a status-11 item
     * may go to the publish screen.
     */
    private void checkWithDraw(final JointGoodsListBean item) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(mActivity, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if(responseData.getErrcode() == 0){
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    // A nonzero errcode or null datainfo leaves the user on this screen with no
                    // message.
                    if(checkInfo  != null){
                        int amount = checkInfo.getReturnamount();
                        int margin = checkInfo.getMarginamount();
                        // Both amounts positive asks for their sum, e.g. returnamount 30 and
                        // marginamount 20 show 50; a positive margin alone asks for the margin;
                        // with no margin shortfall publishing proceeds, even if the return amount
                        // is positive.
                        if(amount > 0 && margin > 0){
                            String msg = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(msg,"需补充金额",String.valueOf(amount + margin));
                        }else if( margin > 0){
                            String msg = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(msg,"需补充金额",String.valueOf(margin));
                        }else {
                            UIHelper.goPublishExactAddActy(mActivity, "", item.getItemid(), "", null,"1",item.getPassnumber());
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The body is text plus a fixed line asking the user to wait 30 minutes after recharging; the
     * tip line joins the hint label and the amount, with the amount in red.
     */
    private void showChargeDialog(String text,String moneyHintMsg,String money) {
        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(mActivity);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(text+"<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg+"："+"<font color='#ff003c'>¥"+money+"</font>"));
        dialogSure.setTvOk("去充值");
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        // OK closes the dialog and opens the recharge screen.
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(mActivity);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept view from its old parent, since a view can have only one parent and
        // onCreateView returns the same instance next time.
        if (null != contentView && null != contentView.getParent()) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only when the view is first inflated, so unbinding happens once, when
        // the fragment itself is destroyed, if a view was ever made.
        if (unbinder != null) unbinder.unbind();
    }
}
