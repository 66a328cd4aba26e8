/*
 * Shows one status tab of a seller's list of joint goods. It fetches the list from the server 50
 * items per page, with pull-to-refresh and load-more. The status comes from the fragment
 * arguments, and the extra filters come from fields on the host JointGoodsListActivity. Taps on
 * item children do several things: open the detail screen, copy text, relist the item, delete it,
 * take it off the shelf, show a price tip, or open rating. Relisting an item whose status is 11
 * runs a chain of requests: deposit check, then item check, then the bind-info screen. Each
 * request replaces the inherited requestMap and pressDialogFragment, and a delete or off-shelf
 * that succeeds reloads the list from page 1.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogShelfReason;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.JointGoodsListAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 *    三方订单状态列表
 */

public class JointGoodsTypeListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Filled only from a first-page response; it shows the item total, plus a pending-settlement
     * amount on status "12".
     */
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    /**
     * Inflated once and cached across view recreation; onDestroyView detaches it from its old
     * parent so it can be returned again.
     */
    private View contentView;
    /**
     * Optional filter set by the host through setKeyword; it is sent only when non-empty and takes
     * effect on the next getData.
     */
    private String keyword;
    /**
     * Optional filter set through setAffirm; like keyword, it is sent only when non-empty.
     */
    private String affirm;


    /**
     * Backed by goodsList; getData changes that list in place and then calls notifyDataSetChanged.
     */
    private JointGoodsListAdapter mAdapter;
    private List<JointGoodsListBean> goodsList;
    /**
     * 1-based page number. onLoadMore increments it, restorePage resets it to 1, and a failed
     * fetch steps it back.
     */
    private int page = 1;
    /**
     * Set only from a page-1 response. The header shows it as the item total, and onLoadMore
     * compares it with goodsList.size() to decide if more pages remain.
     */
    private int pagecount;
    /**
     * When true, every onResume reloads from page 1, so the tab refreshes after returning from any
     * screen it opened.
     */
    private boolean isNeedGetData;
    /**
     * Status string sent as the "status" parameter; "5" and "12" also change what getData sends
     * and shows.
     */
    private String statusInt;
    /**
     * Built lazily on the first tap of a price-tip icon and reused for all later taps.
     */
    private PopupWindow tipsPopupWindow;
    /**
     * Set in onCreate and cleared in onDestroy; the list callback checks it for null before
     * touching views.
     */
    private JointGoodsListActivity mActivity;
    /**
     * getData compares this with statusInt before applying a response.
     */
    private String position;

    /**
     * Creates the fragment with the same status string stored under both "status" and "position".
     */
    public static JointGoodsTypeListFragment newInstance(String status, boolean isNeedGetData) {
        JointGoodsTypeListFragment fragment = new JointGoodsTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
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
        // The cast requires the host to be a JointGoodsListActivity; any other host throws
        // ClassCastException here.
        mActivity = (JointGoodsListActivity) getActivity();
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only the first time. initView and initListener still run on
        // every call, so each view creation gets a new goodsList and adapter.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor
                (R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more cannot fire while the items do not fill the screen, so a short first page
        // never triggers a page-2 request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        // The layout manager uses the host activity as its context, so mActivity must be set
        // before onCreateView runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new JointGoodsListAdapter(R.layout.item_joint_goods, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList directly, because that is the same list handed to the
                // adapter.
                JointGoodsListBean item = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.contentLayout:
                        Intent intent = new Intent(mActivity, JointGoodsDetailActivity.class);
                        intent.putExtra("order_id", item.getItemid());
                        intent.putExtra("flag", "0");
                        intent.putExtra("isoverdue", item.getIsoverdue());
                        startActivity(intent);
                        break;
                    case R.id.ivCopy:
                        copyText(item.getImei());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(item.getItemid());
                        break;
                    case R.id.tvSell:
                        // For status 11, the sell button first runs the deposit check. For any
                        // other status, the item's fields are copied into a JointBasePhoneInfo and
                        // the confirm-price screen opens directly. Both price and bidprice take
                        // getBidprice().
                        if (11 == item.getStatus()) {
                            checkWithDraw(item);
                        }else {
                            JointBasePhoneInfo jointBasePhoneInfo = new JointBasePhoneInfo();
                            jointBasePhoneInfo.levelcode = item.getLevelcode();
                            jointBasePhoneInfo.modelname = item.getModelname();
                            jointBasePhoneInfo.skuname = item.getSkuname();
                            jointBasePhoneInfo.price = item.getBidprice();
                            jointBasePhoneInfo.isbidd = item.getIsbidd();
                            jointBasePhoneInfo.onebiteprice = item.getOnebiteprice();
                            jointBasePhoneInfo.bidprice = item.getBidprice();
                            jointBasePhoneInfo.passnumber = item.getPassnumber();
                            jointBasePhoneInfo.categoryid = item.getCategoryid();
                            UIHelper.goJointConfirmPriceActy(mActivity,item.getImei(),item.getItemid(),jointBasePhoneInfo, "2");
                        }

                        break;
                    case R.id.tvReturnGood:
                        // For status 11 this button deletes. Otherwise it warns if the item is
                        // being distributed (isdistri == 1), or opens the off-shelf dialog unless
                        // isobtainedorder is already 1. In that last case the tap does nothing.
                        if (11 == item.getStatus()) {
                            showDeleteDialog(item.getItemid());
                        } else {
                            if (1 == item.getIsdistri()){
                                showDistributeTipsDialog();
                        }else  if (item.getIsobtainedorder() != 1){
                                showObtainDialog(item);
                            }
                        }
                        break;
                        case R.id.ivMaxPriceTip:
                            // view is the clicked child itself, and findViewById matches a view's
                            // own id, so this returns that same icon.
                            ImageView ivQuestionTip = view.findViewById(R.id.ivMaxPriceTip);
                            // The popup's arrow offset is worked out from the first icon tapped;
                            // later taps on other rows reuse that layout.
                            if (tipsPopupWindow == null) {
                                initPriceTipsPop(ivQuestionTip);
                            }
                            if (tipsPopupWindow.isShowing()) {
                                tipsPopupWindow.dismiss();
                            } else {
                                ivQuestionTip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                                int[] location = new int[2];
                                ivQuestionTip.getLocationOnScreen(location);
                                // The popup sits at x = 0, 42dp above the icon's top on screen.
                                // For example, with the icon top at 800px and a density of 3, y =
                                // 800 - 126 = 674.
                                tipsPopupWindow.showAtLocation(ivQuestionTip, Gravity.NO_GRAVITY, 0, location[1] - DensityUtils.dp2px(mActivity, 42));
                            }
                            break;
                        case R.id.ratingBar:
                            // The score screen receives an order bean with only its itemid set.
                            BuyOrderDetail.OrderlistBean orderlistBean = new BuyOrderDetail.OrderlistBean();
                            orderlistBean.setItemid(item.getItemid());
                            UIHelper.goBuyOrderScoreActy(mActivity, orderlistBean, true);
                            break;
                        default:
                        break;
                }
            }
        });
    }

    /**
     * Only informs the user and dismisses on OK; no request is sent and the item is left
     * unchanged.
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
     * Adds each filter only when non-empty, writing into the current requestMap, so it must run
     * after getData has created a fresh map. modelid is sent under the key "modelIds".
     */
    private void addRequestParams(String levelcode, String brandid, String categoryid,
                                  String modelid) {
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

    /**
     * Fetches the current page with the current filters. Page 1 replaces the list and header;
     * later pages append.
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        // Each request builds a new TreeMap, so parameters left over from an earlier request are
        // never sent again.
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(keyword)) {
            requestMap.put("keyword", keyword);
        }
        if (!StringUtils.isNullOrEmpty(affirm)) {
            requestMap.put("affirm", affirm);
        }
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        // The page number at send time, captured so the callback can tell whether onLoadMore or
        // restorePage changed page in the meantime.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        // Filters held on the host activity are added only while the fragment is still attached to
        // it.
        if (null != mActivity) {
            addRequestParams(mActivity.levelcode, mActivity.brandid, mActivity.categoryid, mActivity.modelid);
            // Only status "5" sends isonebite, as "1" or "0" from the host's fixed-price checkbox.
            if ("5".equals(statusInt)) {
                requestMap.put("isonebite", mActivity.isFixedPricePackChecked ? "1" : "0");
            }
        }

        GoomaHttpApi.httpRequest(mActivity, URLs.GET_JOINT_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // After onDestroy clears mActivity, a late reply is ignored instead of touching
                // unbound views.
                if (mActivity == null) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A response is applied only while position equals statusInt. newInstance stores
                // the same status under both keys, so these two values must stay in step or every
                // result is dropped. A reply for a later page than the current one is stale (the
                // list was reloaded meanwhile) and is dropped too.
                if (!position.equals(statusInt) || requestPage > page) {
                    return;
                }
                ResponseData<List<JointGoodsListBean>> responseData = ProcessNetData.disposeJointGoodsList(mActivity, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<JointGoodsListBean> list = responseData.getDatainfo();
                    int size = list.size();
                    // Only the first page resets pagecount and the header and clears the old items
                    // before adding. This keeps a refresh from leaving stale rows behind.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        // For status "12", the header also shows the response's errmsg in red as
                        // the amount awaiting settlement.
                        if ("12".equals(statusInt)) {
                            tvOrderCount.setText(Html.fromHtml("共计" + pagecount + "个物品，" + "<font color='#ff003c'>" + "待结算¥" +
                                    responseData.getErrmsg() + "</font>"));
                        } else {
                            tvOrderCount.setText("共计" + pagecount + "个物品");
                        }
                        goodsList.clear();
                        // An empty first page hides the RecyclerView, leaving the header showing
                        // zero items.
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            goodsList.addAll(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages append. An empty page adds nothing, and loading stops once
                        // goodsList.size() reaches pagecount.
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
                // Undoes the increment from onLoadMore so the next pull retries the same page. For
                // example, page 3 fails, page returns to 2, and the next load-more asks for 3
                // again.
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
     * 复制文本
     *
     * @param str
     */
    private void copyText(String str) {

        // Puts str on the system clipboard, then reads the primary clip back and shows that text
        // in a one-button dialog.
        ClipboardManager myClipboard = (ClipboardManager) mActivity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);
        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item item = clipData.getItemAt(0);
        String text = item.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(mActivity);
        dlg.show();
        dlg.setTvContent("复制的内容：" + " " + text);
        dlg.setOkListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

    /**
     * Returns to page 1 and clears SmartRefreshLayout's no-more-data state, so load-more can work
     * again, before refetching. Refresh, resume, delete and off-shelf all reload through here.
     */
    public void restorePage() {
        page = 1;
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    /**
     * Only stores the value; the host must call restorePage or getData for the new keyword to be
     * sent.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * Only stores the value; it is sent on the next fetch when non-empty.
     */
    public void setAffirm(String affirm) {
        this.affirm = affirm;
    }

    /**
     * Confirm sends the delete request and closes the dialog at once, without waiting for the
     * reply; cancel just closes it.
     */
    private void showDeleteDialog(final String itemid) {

        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(mActivity);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        dlg.setTvContent("您确定要删除该物品吗？");
        tvOk.setText("删除");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteGoods(itemid);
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
     * The reason picked in DialogShelfReason is sent with the off-shelf request. When
     * affirmaftersetprice is 0, the title warns that the item is in an auction and the change
     * applies only if it goes unsold.
     */
    private void showObtainDialog(final JointGoodsListBean item) {
        final DialogShelfReason dialogShelfReason = new DialogShelfReason(mActivity);
        dialogShelfReason.setConfirmListener(new DialogShelfReason.ConfirmListener() {
            @Override
            public void confirmCommit(String choosedReason) {
                obtainGoods(item.getItemid(), choosedReason);
            }
        });
        String titleHint;
        if (item.getAffirmaftersetprice() == 0) {
            titleHint = "物品正在竞拍中，若场次结束后未中拍则立即生效，是否确认下架？";
        } else {
            titleHint = "您确定要下架该物品吗？";
        }
        dialogShelfReason.setTitleHitText(titleHint);
        dialogShelfReason.show();
    }

    /**
     * 三方  删除物品
     */
    private void deleteGoods(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(mActivity, URLs.JOINT_GOODS_LIST_DELETE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                // The server message is toasted whatever the result, and the list reloads only
                // when errcode is 0.
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        restorePage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 三方  下架物品
     */
    private void obtainGoods(String itemid, String reason) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        // The chosen reason is sent as "obtainedmemo".
        requestMap.put("obtainedmemo", reason);
        GoomaHttpApi.httpRequest(mActivity, URLs.JOINT_GOODS_OBTAIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    // On success, the list reloads from page 1, so the item's new state appears.
                    if (responseData.getErrcode() == 0) {
                        restorePage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // A network failure also shows the message and reloads the list from page 1.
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
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pagecount holds the item total, not a page total. For example, with pagecount 120, after
        // 50 items load page 2 is requested, and after 100 items page 3. At 120, no-more-data is
        // set instead.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedGetData) {
            restorePage();
        }
    }

    /**
     * 检查保证金是否充足，充足时再校验物品
     */
    private void checkWithDraw(JointGoodsListBean item) {

        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(mActivity, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo != null) {
                        int amount = checkInfo.getReturnamount();
                        int margin = checkInfo.getMarginamount();
                        String text;
                        // When both amounts are positive, the dialog asks for their sum; for
                        // example, a return amount of 30 and a margin of 200 gives "230". A
                        // positive return amount alone with no margin shortfall still goes on to
                        // popItemCheck.
                        if (amount > 0 && margin > 0) {
                            text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(text, "需补充金额", String.valueOf(amount + margin));
                        } else if (margin > 0) {
                            text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(text, "需补充金额", String.valueOf(margin));
                        } else {

                            popItemCheck(item);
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
     * text, moneyHintMsg and money all pass through Html.fromHtml, so any markup in them is
     * rendered. The money appears in red after a "¥" sign, and the OK button closes the dialog and
     * opens the recharge screen.
     */
    private void showChargeDialog(String text, String moneyHintMsg, String money) {
        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(mActivity);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(text + "<br/>" + "若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：" + "<font color='#ff003c'>¥" + money + "</font>"));
        dialogSure.setTvOk("去充值");
        // Tapping outside closes the dialog without going to the recharge screen.
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(mActivity);
            }
        });
    }
    /**
     * Places the message one third of the screen width from the left. The arrow's margin adds the
     * icon's left edge, the arrow's width and the icon's width. For example, on a 1080px screen
     * with the icon at left 40 and width 48: 360 + 40 + 0 + 48 = 448. The arrow's width is 0
     * because it has not been laid out yet.
     */
    private void initPriceTipsPop(ImageView ivQuestionTip) {
        View tipsBottomView = LayoutInflater.from(mActivity).inflate(
                R.layout.ask_tips_1, null, false);
        TextView tvMsg = tipsBottomView.findViewById(R.id.tvMsg);
        tvMsg.setText("该物品上次以定高价方式上拍");
        int priceItemWidth = ScreenUtils.getScreenWidth(mActivity) / 3;
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.leftMargin = priceItemWidth;
        tvMsg.setLayoutParams(tvParams);
        ImageView ivBottomArrow = tipsBottomView.findViewById(
                R.id.ivArrow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = priceItemWidth + ivQuestionTip.getLeft()
                + ivBottomArrow.getWidth() + ivQuestionTip.getWidth();
        ivBottomArrow.setLayoutParams(params);
        tipsPopupWindow = new PopupWindow(tipsBottomView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, with a background drawable set, lets a tap
        // outside the popup dismiss it.
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }
    /**
     * Asks the server to check the item. On success, it opens the bind-info screen with the
     * returned checkids and modelid and this item's id, tagged "order_reshelf". A null data map
     * opens nothing.
     */
    private void popItemCheck(JointGoodsListBean item) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", item.getItemid());
        GoomaHttpApi.httpRequest(mActivity, URLs.POP_GOODS_ITEM_CHECK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] strArray = {"itemid", "modelid", "checkids"};
                // The response is read into a map holding only the three keys listed in strArray.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(mActivity, resultStr, strArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String modelid = map.get("modelid");
                    String checkids = map.get("checkids");
                    LogUtils.e("checkId: "+ item.getCheckid());
                    UIHelper.goJointBindInfoActy(mActivity, checkids, modelid
                            , "0", item.getItemid(),"order_reshelf");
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != contentView && null != (ViewGroup) contentView.getParent()) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mActivity is cleared after unbinding, so a list reply that arrives later returns early
        // instead of using unbound views.
        unbinder.unbind();
        mActivity = null;
    }
}
