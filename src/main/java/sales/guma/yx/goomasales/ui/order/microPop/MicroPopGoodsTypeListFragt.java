/*
 * Shows one status tab of a paged goods list in a host MicroPopGoodsListActy and lets the user act
 * on each row. getData posts the status, page number, page size 50, optional keyword and affirm
 * values, and the host activity's filter fields to GET_JOINT_GOODS_LIST. It then either replaces
 * the list (page 1) or appends to it. Pull-to-refresh, onResume (when the isNeedGetData argument
 * is set), and a successful delist or delete all restart from page 1 through restorePage, while
 * load-more advances page until the loaded row count reaches the server's pagecount. Row buttons
 * copy text to the clipboard, open detail, rating, pricing or publish screens, or confirm a delist
 * or delete. Every request reuses the inherited requestMap and pressDialogFragment fields, so
 * getData must build a fresh map before addRequestParams writes into it.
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
import android.widget.TextView;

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
 * 联合寄卖 - 各个状态商品列表
 */

public class MicroPopGoodsTypeListFragt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    private View contentView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    Unbinder unbinder;
    private MicroPopGoodsListAdapter mAdapter;
    /**
     * Status sent as the "status" request parameter; the value "12" also switches the header to
     * show a pending amount.
     */
    private String statusInt;
    /**
     * Holds the same argument value as statusInt because newInstance stores the status under both
     * keys; doSuccess compares the two before accepting a response.
     */
    private String position;
    private int page = 1;
    private String keyword;
    private List<JointGoodsListBean> goodsList;
    private String affirm;
    /**
     * When true, every onResume reloads the list from page 1.
     */
    private boolean isNeedGetData;
    /**
     * Total item count from the latest page-1 response; onLoadMore compares it with
     * goodsList.size() to decide whether another page exists.
     */
    private int pagecount;
    /**
     * Assigned in onCreate, so it is set before onCreateView, getData and the click handlers run.
     */
    private MicroPopGoodsListActy mActivity;

    public static MicroPopGoodsTypeListFragt newInstance(String status, boolean isNeedGetData) {
        MicroPopGoodsTypeListFragt fragment = new MicroPopGoodsTypeListFragt();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        // "position" receives the same string as "status", so onCreate reads two equal values.
        bundle.putString("position", status);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            position = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }

        // The cast requires the host to be MicroPopGoodsListActy, whose levelcode, brandid,
        // categoryid and modelid fields getData sends as filters.
        mActivity = (MicroPopGoodsListActy) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation and bound only once; onDestroyView
        // detaches it so it can be returned again. initView and initListener still run on every
        // call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();
        return contentView;
    }

    private void initView() {

        //设置 Header 为 Material风格
        header.setColorSchemeColors(
                getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));

        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // Each initView call creates a new empty list and adapter, so rows loaded earlier are not
        // shown again until the next load refills goodsList.
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // The adapter is built on goodsList itself, so the click handler's row position indexes
        // goodsList directly and adding to or clearing it only needs notifyDataSetChanged.
        mAdapter = new MicroPopGoodsListAdapter(R.layout.item_micro_pop_goods, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This position parameter is the adapter row index and hides the position field
                // inside the callback.
                final JointGoodsListBean item = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.ivCopy:
                        copyText(item.getImei());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(item.getItemid());
                        break;
                    case R.id.contentLayout:
                        Intent intent = new Intent(mActivity, MicroPopGoodsDetailActy.class);
                        intent.putExtra("order_id", item.getItemid());
                        intent.putExtra("flag", "0");
                        intent.putExtra("isoverdue", item.getIsoverdue());
                        startActivity(intent);
                        break;
                    case R.id.ratingBar:
                        //去评价
                        BuyOrderDetail.OrderlistBean orderlistBean = new BuyOrderDetail.OrderlistBean();
                        orderlistBean.setItemid(item.getItemid());
                        UIHelper.goBuyOrderScoreActy(mActivity, orderlistBean, true);
                        break;
                    case R.id.tvReturnGood:
                        // For status 11 this button asks to delete the item (flag 1); otherwise a
                        // distributed item (isdistri 1) only gets a tip dialog, and any other item
                        // asks to delist it (flag 0).
                        if (11 == item.getStatus()) {
                            showObtainDialog(item.getItemid(), 1);
                        } else {
                            //分销判断
                            if (1 == item.getIsdistri()) {
                                showDistributeTipsDialog();
                            } else {
                                showObtainDialog(item.getItemid(), 0);
                            }
                        }
                        break;
                    case R.id.tvSell:
                        // Status 11 items must pass the outstanding-money check in checkWithDraw
                        // before reaching the publish screen; other items open the price
                        // confirmation screen with the fields copied below.
                        if(11 == item.getStatus()){

                            checkWithDraw(item);
                        } else {
                            JointBasePhoneInfo jointBasePhoneInfo = new JointBasePhoneInfo();
                            jointBasePhoneInfo.levelcode = item.getLevelcode();
                            jointBasePhoneInfo.modelname = item.getModelname();
                            jointBasePhoneInfo.skuname = item.getSkuname();

                            // price is filled from the bid price, the same value also copied into
                            // bidprice.
                            jointBasePhoneInfo.price = item.getBidprice();
                            jointBasePhoneInfo.isbidd = item.getIsbidd();
                            jointBasePhoneInfo.onebiteprice = item.getOnebiteprice();
                            jointBasePhoneInfo.bidprice = item.getBidprice();
                            jointBasePhoneInfo.passnumber = item.getPassnumber();
                            jointBasePhoneInfo.categoryid = item.getCategoryid();
                            UIHelper.goMicroPopConfirmPriceActy(mActivity, item.getImei(), item.getItemid(), jointBasePhoneInfo, "2");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 物品正在分销提示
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

    /**
     * Each filter is added only when non-empty, so unset filters are left out of the request;
     * modelid is sent under the key "modelIds". It writes into requestMap, so it must run after
     * getData creates the new map.
     */
    private void addRequestParams(String levelcode, String brandid,String categoryid,String modelid) {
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

    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        // A new sorted map is built for each request; deleteGoods, obtainGoods and checkWithDraw
        // replace the same field, and none of the callbacks read it afterwards.
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(keyword)) {
            requestMap.put("keyword", keyword);
        }
        if (!StringUtils.isNullOrEmpty(affirm)) {
            requestMap.put("affirm", affirm);
        }
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request asks for. If the user loads page 3 and then refreshes
        // (page back to 1), the late page-3 response has requestPage 3 > page 1 and is dropped, so
        // it cannot append to the refreshed list.
        final int requestPage = page;
        requestMap.put("pagesize", "50");

        if(mActivity != null){
            addRequestParams(mActivity.levelcode,mActivity.brandid,mActivity.categoryid,mActivity.modelid);
        }
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_JOINT_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The callback can arrive after the host is gone; mActivity is needed for parsing,
                // toasts and dialogs below.
                if (mActivity == null) {
                    return;
                }
                // The progress dialog is dismissed before the staleness check, so dropped
                // responses still close it.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                //判断是否是属于本页面的
                if (!position.equals(statusInt) || requestPage > page) {
                    return;
                }
                ResponseData<List<JointGoodsListBean>> responseData = ProcessNetData.disposeJointGoodsList(mActivity, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<JointGoodsListBean> list = responseData.getDatainfo();
                    int size = list.size();
                    // Page 1 resets pagecount and the header and clears goodsList; later pages
                    // only append. The header treats pagecount as an item total, the same way
                    // onLoadMore compares it with loaded rows.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        // Status "12" renders the header as HTML and shows the response's errmsg
                        // in red after the pending-settlement label, so that field carries an
                        // amount here rather than an error text.
                        if ("12".equals(statusInt)) {
                            tvOrderCount.setText(Html.fromHtml("共计" + pagecount + "个物品，<font color='#ff003c'>待结算¥" + responseData.getErrmsg() + "</font>"));
                        } else {
                            tvOrderCount.setText("共计" + pagecount + "个物品");
                        }
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            goodsList.addAll(list);
                        } else {
                            // An empty first page hides the list entirely rather than showing
                            // empty rows; a later non-empty page 1 makes it visible again.
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        if (size > 0) {
                            goodsList.addAll(list);
                        }
                    }
                    // Runs for both page 1 and appended pages; a non-zero errcode leaves the list
                    // and header untouched.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
                // Undoes the increment from onLoadMore so the failed page is requested again. For
                // example, page 3 fails and page returns to 2, so the next load-more asks for page
                // 3 again; a failed page 1 stays at 1.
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

    /**
     * 复制文字到剪贴板中
     *
     * @param content
     */
    private void copyText(String content) {

        // Puts the text on the clipboard as a plain-text clip labelled "text", then reads the
        // first item of the primary clip back so the dialog shows what the clipboard actually
        // holds.
        ClipboardManager myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        final String text = item.getText().toString();

        final GumaDialogSure dlg = new GumaDialogSure(mActivity);
        // The dialog is shown first and its text and OK handler are set while it is visible; OK
        // only dismisses it.
        dlg.show();
        dlg.setTvContent("复制的内容： " + text);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Shared reset path for refresh, onResume and successful delist or delete. It starts again
     * from page 1 and clears the "no more data" footer so load-more works again after the end was
     * reached.
     */
    public void restorePage() {
        page = 1;
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    /**
     * Stored only; it takes effect on the next getData, so callers need restorePage afterwards to
     * apply it from page 1.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Like the keyword, sent as "affirm" on the next request only when non-empty.
     */
    public void setAffirm(String affirm) {
        this.affirm = affirm;
    }

    /**
     * Confirmation dialog for both row actions: flag 0 delists and flag 1 deletes. Any other flag
     * leaves the default content, and OK just dismisses. The OK text colour is set the same way
     * for both cases.
     */
    private void showObtainDialog(final String itemid, final int flag) {
        //        flag  0 下架
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(mActivity);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        if (flag==0) {
            dlg.setTvContent("您确定要下架该物品吗？");
            tvOk.setText("下架");
        } else if(1 == flag){
            dlg.setTvContent("您确定要删除该物品吗？");
            tvOk.setText("删除");

        }
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag==0) {
                    obtainGoods(itemid);

                } else if(1 == flag){
                    deleteGoods(itemid);
                }
                // The dialog is closed right after the request starts, and the request's own
                // progress dialog takes over.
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
     * 删除物品
     */
    private void deleteGoods(String itemid) {
        // Shows progress, then sends only the item id to JOINT_GOODS_LIST_DELETE.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);

        GoomaHttpApi.httpRequest(mActivity, URLs.JOINT_GOODS_LIST_DELETE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    // The server message is toasted for any parsed response, but the list is
                    // reloaded only when errcode is 0.
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        restorePage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // A delete failure only closes the progress dialog, with no message and no reload.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 下架
     */
    private void obtainGoods(String itemid) {
        // Same request shape as deleteGoods, sent to JOINT_GOODS_OBTAIN.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);

        GoomaHttpApi.httpRequest(mActivity, URLs.JOINT_GOODS_OBTAIN, requestMap, new AbsResponsHandler() {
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
                // Unlike deleteGoods, a failed delist shows the message and still reloads page 1,
                // so the row reflects the server's current state.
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
        restorePage();
        // The header is closed after a fixed 1000 ms delay, whether or not the page-1 request has
        // finished.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pagecount is the total item count, so with 120 items and 50 per page: after page 1, 50 <
        // 120 loads page 2; after page 2, 100 < 120 loads page 3; after page 3, 120 is not below
        // 120 and the footer switches to "no more data".
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Called in both branches, so the load-more footer always closes after 1000 ms, even while
        // getData is still running.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the flag set, returning to this tab always reloads from page 1, which discards any
        // extra pages already loaded.
        if (isNeedGetData) {
            restorePage();
        }
    }

    /**
     * 检查是否可以提现
     */
    private void checkWithDraw(final JointGoodsListBean item) {
        // Sends an empty parameter map to GET_NOPAY_MONEY to learn what the user still owes before
        // letting a status-11 item go to publishing.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_NOPAY_MONEY, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<WithdrawCheckInfo> checkInfoResponseData = ProcessNetData.
                                processWithdrawCheckInfo(mActivity, resultStr);
                        // The progress dialog is dismissed after parsing, so it closes whether or
                        // not errcode is 0.
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        if (checkInfoResponseData.getErrcode() == 0) {
                            //判断是否存在未处理完成订单
                            WithdrawCheckInfo checkInfo = checkInfoResponseData.getDatainfo();
                            // A null datainfo with errcode 0 does nothing and leaves no message.
                            if (checkInfo != null) {
                                final int amount = checkInfo.getReturnamount();
                                final int margin = checkInfo.getMarginamount();//保证金
                                // With both returnamount and marginamount positive the dialog asks
                                // for their sum, for example 30 and 20 give "50". With only the
                                // margin positive it asks for the margin alone. Any other case,
                                // including a positive returnamount with zero margin, goes
                                // straight to the publish screen with the item id and passnumber.
                                if (amount > 0 && margin > 0) {//待扣款和保证金都大于0，欠款
                                    String text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                                    showChargeDialog(text, "需补充金额", String.valueOf(amount + margin));
                                } else if (margin > 0) {//保证金大于0，欠款
                                    String text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                                    showChargeDialog(text, "需补充金额", String.valueOf(margin));
                                } else {
                                    UIHelper.goPublishExactAddActy(mActivity, "", item.getItemid(), "", null, "1",item.getPassnumber());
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
     * Builds a left-aligned HTML dialog. The reason text is followed by a fixed line asking the
     * user to wait 30 minutes after recharging. The tip line shows the label and the amount in red
     * with a yuan sign. The OK button reads "去充值".
     */
    private void showChargeDialog(final String text, final String moneyHintMsg, final String money) {

        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(mActivity);

        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(text + "<br/>" + "若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：<font color='#ff003c'>" + "¥" + money + "</font>"));
        dialogSure.setTvOk("去充值");
        // Touching outside the dialog can dismiss it without opening the recharge screen.
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before opening the recharge screen, so it is not left
                // behind on return.
                dialogSure.dismiss();
                UIHelper.goRechargeActy(mActivity);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            // Detaches the cached contentView from its old container so the next onCreateView can
            // return it into a new parent; Android refuses to add a view that still has a parent.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife bindings are released here rather than in onDestroyView because the bound
        // contentView is reused while the fragment lives.
        unbinder.unbind();
    }
}
