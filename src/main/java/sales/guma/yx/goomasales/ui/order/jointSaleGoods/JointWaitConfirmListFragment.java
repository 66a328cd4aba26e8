/*
 * Shows a paged list of joint-sale goods that are waiting for confirmation, lets the user select
 * up to ten of them for one batch pricing request, and handles per-row actions such as delete,
 * take down, price, copy and rate. List data comes from getData (load more) and getData2 (full
 * reload or single-row removal). Both send keyword, affirm, status, page and the host activity's
 * filters, then fill goodsList, which the adapter renders. itemidList holds the selected item ids
 * and drives the bottom bar through setBottomCheckStatus. Batch publishing runs getPriceInfo, then
 * showDialog to pick a pricing type, then showConfirmSaleDialog, an optional hint dialog,
 * batchSetPrice, and finally a success dialog whose button refreshes the list. Each request
 * replaces the inherited requestMap and pressDialogFragment, so only the latest progress dialog is
 * tracked; the host picks a display mode with resetLayout and reloads with restorePage or
 * getData2.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BatchPriceBean;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogShelfReason;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.JointWaitConfirmAdapter;
import sales.guma.yx.goomasales.ui.order.dialog.YsChangePriceHintDialog;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 待确认、可批量上拍
 */
public class JointWaitConfirmListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Used both as the page size sent with list requests and as the cap on how many items may be
     * selected for one batch. The select-all loop (i <= 9) and getData2's refill (size == 10,
     * index 9) hard-code the same ten, so all three must change together.
     */
    private static final int PAGESIZE = 10;
    @BindView(R.id.header)
    MaterialHeader header;
    /**
     * Created once, when the content view is first inflated and bound, and released in onDestroy
     * rather than onDestroyView because the same view is reused.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    private BaseActivity mActivity;
    /**
     * Cached across view recreation: onCreateView inflates only while this is null, and
     * onDestroyView detaches it from its old parent so it can be returned again.
     */
    private View contentView;
    /**
     * Read from the fragment arguments and sent as "status" on every list request; it stays null
     * if the fragment was created without arguments.
     */
    private String status;
    /**
     * Sent as "affirm" on list requests only when non-empty; the host can replace it through
     * setAffirm before reloading.
     */
    private String affirm;
    /**
     * 1-based page of the last list request. onLoadMore increments it before loading, getData's
     * failure handler steps it back, and restorePage resets it to 1.
     */
    private int page = 1;
    /**
     * Display mode "0", "1" or "2", set by resetLayout. It chooses the header text, the empty
     * message and whether the batch bottom bar shows. The list requests send the literal "0" for
     * "isbatchaffirm" rather than this field.
     */
    private String isbatchaffirm = "0";
    private String keyword; // 过滤字段
    /**
     * Rows shown by the adapter, which is built over this list in initView. Changes are made in
     * place (clear, addAll, remove) and followed by a notify call.
     */
    private List<JointGoodsListBean> goodsList;
    private JointWaitConfirmAdapter mAdapter;
    /**
     * Holds the server's getPagecount value, which the code treats as the total item count. It
     * appears in the header as the item total, onLoadMore compares it with goodsList.size(), and
     * getData2(true) uses a drop in it to detect that the clicked row left the list.
     */
    private int pagecount;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    //  拍卖场次选中的项
    private List<String> itemidList;
    /**
     * Pricing mode for the batch request, sent by batchSetPrice. 2 means the reference price and 1
     * the suggested price. -1 is set while the auction switch is off and selects the fixed-price
     * text in the confirm dialog.
     */
    private int type = 2;
    /**
     * On/off state of the auction switch inside the batch dialog; showDialog resets it to true
     * together with type 2 each time the dialog opens.
     */
    private boolean isSwitch = true;
    /**
     * One-shot load flag from the arguments; onResume loads once and clears it, so later resumes
     * do not reload.
     */
    private boolean isNeedGetData;
    /**
     * Built on first use by showTipsBottomWindow and reused afterwards with the message and arrow
     * position from that first call.
     */
    private PopupWindow tipsBottomWindow;
    /**
     * Built once by initTipsPop for the select-all help icon and toggled on each tap.
     */
    private PopupWindow tipsPopupWindow;
    /**
     * Arrow inside tipsPopupWindow; it is repositioned under the help icon every time the popup is
     * shown.
     */
    private ImageView ivArrow;
    /**
     * Built by initPriceTipsPop from the first tapped price-tip icon and reused for later rows.
     */
    private PopupWindow priceTipPopWindow;
    /**
     * Non-null only when the host is a JointWaitConfirmActivity. It is the source of the level,
     * brand, category and model filters added to list requests.
     */
    private JointWaitConfirmActivity mConfirmActy;
    /**
     * Largest number of rows that select-all can pick, min(total, PAGESIZE): a total of 7 gives 7
     * and a total of 35 gives 10. It also sets the threshold at which manual ticking counts as
     * "all checked".
     */
    private int mincount;
    /**
     * True after select-all, or once the selection size reaches mincount; it decides whether the
     * next bottom-bar tap clears or selects and which count the bottom bar shows.
     */
    private boolean isAllChecked;
    /**
     * Adapter position of the last row child clicked; getData2(true) removes the row at this
     * position when the total has shrunk.
     */
    private int mClickPosition;

    /**
     * Packs the three values into the arguments bundle so they survive recreation; onCreate reads
     * them back.
     */
    public static JointWaitConfirmListFragment newInstance(String status, String affirm, boolean isNeedGetData) {
        JointWaitConfirmListFragment fragment = new JointWaitConfirmListFragment();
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
        // Without arguments the fields keep their defaults: status and affirm are null and no
        // automatic first load happens.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
            affirm = bundle.getString("affirm");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        // The cast throws ClassCastException if the host is not a BaseActivity; mActivity is later
        // nulled in onDestroy to mark the fragment as gone for late network replies.
        mActivity = (BaseActivity) getActivity();
        if (mActivity instanceof JointWaitConfirmActivity) {
            mConfirmActy = (JointWaitConfirmActivity) mActivity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating and binding happen only once. initView and initListener still run on every
        // call, so each new view gets a fresh empty goodsList, itemidList and adapter, and any
        // earlier selection is dropped.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_wait_confirm_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Pulling up to load more is disabled when the rows do not fill the screen, so a short
        // first page never triggers onLoadMore.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        itemidList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new JointWaitConfirmAdapter(R.layout.item_joint_wait_confirm, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Row child clicks are dispatched by view id. The position is stored first so that a later
        // getData2(true) knows which row to drop.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JointGoodsListBean item = goodsList.get(position);
            mClickPosition = position;
            switch (view.getId()) {
                // Deselecting removes the id. Selecting is refused with a toast once ten ids are
                // held: with 10 selected, tapping an 11th row returns before setChecked, so the
                // row stays unticked. The new state is passed as the change payload.
                case R.id.ivCheck:
                    boolean checked = item.isChecked();
                    if (checked) {
                        itemidList.remove(item.getItemid());
                    } else {
                        if (itemidList.size() >= PAGESIZE) {
                            ToastUtil.showToastMessage(mActivity, "最多只能操作" + PAGESIZE + "个物品");
                            return;
                        } else {
                            itemidList.add(item.getItemid());
                        }
                    }
                    item.setChecked(!checked);
                    mAdapter.notifyItemChanged(position, !checked);
                    // 判断选中的项是否和总数量一致
                    isAllChecked = itemidList.size() >= mincount;
                    // Refreshes the bottom-bar counts and check icon from the updated selection.
                    setBottomCheckStatus();
                    break;
                case R.id.contentLayout:
                    UIHelper.goJointGoodsItemDetailActy(mActivity, item.getItemid(), "0");
                    break;
                // The popup is built from the first icon tapped. Later taps show it again,
                // positioned by the tapped icon's vertical screen position only.
                case R.id.ivMaxPriceTip:
                    ImageView ivQuestionTip = view.findViewById(R.id.ivMaxPriceTip);
                    if (priceTipPopWindow == null) {
                        initPriceTipsPop(ivQuestionTip);
                    }
                    if (priceTipPopWindow.isShowing()) {
                        priceTipPopWindow.dismiss();
                    } else {
                        // The icon is measured and located on screen, and the popup is shown at x
                        // 0, 42dp above the icon's top.
                        ivQuestionTip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        int[] location = new int[2];
                        ivQuestionTip.getLocationOnScreen(location);
                        priceTipPopWindow.showAtLocation(ivQuestionTip, Gravity.NO_GRAVITY, 0, location[1] - DensityUtils.dp2px(mActivity, 42));
                    }
                    break;
                case R.id.tvReturnGood: //取货
                    // Rows with status 11 get a delete confirmation instead. Rows in distribution
                    // get a notice only. Otherwise the take-down dialog opens only when
                    // getIsobtainedorder() is not 1; in that case the tap does nothing.
                    if (11 == item.getStatus()) {
                        showDeleteDialog(item.getItemid());
                        return;
                    }
                    if (1 == item.getIsdistri()) {
                        // 分销中的物品，跳出提示弹框
                        showDistributeTipsDialog();
                        return;
                    }
                    if (item.getIsobtainedorder() != 1) {
                        showObtainDialog(item);
                    }
                    break;
                case R.id.tvSell:
                    // Status 11 rows open the exact-publish screen. Other rows copy their listing
                    // fields into a JointBasePhoneInfo, with both price and bidprice taken from
                    // getBidprice, and open the price confirmation screen with mode "2".
                    if (11 == item.getStatus()) {
                        UIHelper.goPublishExactAddActy(mActivity, "", item.getItemid(), "", null, "1", item.getPassnumber());
                        return;
                    }
                    // 物品联营-设置价格流程
                    JointBasePhoneInfo goodsDetailData = new JointBasePhoneInfo();
                    goodsDetailData.levelcode = item.getLevelcode();
                    goodsDetailData.modelname = item.getModelname();
                    goodsDetailData.skuname = item.getSkuname();
                    goodsDetailData.price = item.getBidprice();
                    goodsDetailData.isbidd = item.getIsbidd();
                    goodsDetailData.onebiteprice = item.getOnebiteprice();
                    goodsDetailData.bidprice = item.getBidprice();
                    goodsDetailData.passnumber = item.getPassnumber();
                    goodsDetailData.categoryid = item.getCategoryid();
                    UIHelper.goJointConfirmPriceActy(mActivity, item.getImei(), item.getItemid(), goodsDetailData, "2");
                    break;
                case R.id.ivOrderCopy:
                    // Copies the item id; the IMEI case below copies the IMEI. Both go through
                    // copyText, which shows what the clipboard now holds.
                    copyText(item.getItemid());
                    break;
                case R.id.ivCopy:
                    copyText(item.getImei());
                    break;
                case R.id.ratingBar:
                    // The scoring screen receives an order bean that carries only the item id.
                    BuyOrderDetail.OrderlistBean orderlistBean = new BuyOrderDetail.OrderlistBean();
                    orderlistBean.setItemid(item.getItemid());
                    UIHelper.goBuyOrderScoreActy(mActivity, orderlistBean, true);
                    break;
            }
        });
    }

    /**
     * A one-button notice; it changes no data and the row stays as it was.
     */
    private void showDistributeTipsDialog() {
        GumaDialogSure dlg = new GumaDialogSure(mActivity);
        dlg.setTvContent("该物品正在分销中，请先到分销页面操作下架！");
        dlg.setOkListener(v -> dlg.dismiss());
        dlg.show();
    }

    /**
     * Handles the bottom bar, the help icon and scroll-to-top, all bound through ButterKnife on
     * the cached view.
     */
    @OnClick({R.id.iv2Top, R.id.ivCheck, R.id.tvChoose, R.id.ivTips, R.id.tvPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChoose:
            case R.id.ivCheck:
                // Select-all toggle. itemidList is cleared first, so earlier picks outside the
                // first ten rows are lost. With 25 rows loaded and isAllChecked false, rows 0–9
                // are ticked and their ids stored while rows 10–24 are unticked; a second tap
                // unticks every row and leaves the list empty.
                int size = goodsList.size();
                itemidList.clear();
                JointGoodsListBean bean;
                for (int i = 0; i < size; i++) {
                    bean = goodsList.get(i);
                    if (isAllChecked) {
                        bean.setChecked(false);
                    } else {
                        if (i <= 9) {
                            bean.setChecked(true);
                            String itemid = bean.getItemid();
                            itemidList.add(itemid);
                        } else {
                            bean.setChecked(false);
                        }
                    }
                }
                // Flipped only after the loop, because the loop branches on the old value.
                isAllChecked = !isAllChecked;
                setBottomCheckStatus();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ivTips:
                // The popup is created lazily, then toggled: a tap while it shows dismisses it.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    ivTips.getLocationOnScreen(location);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // getLeft is relative to the icon's parent, so the arrow sits 9dp left of the
                    // icon's centre within the popup row.
                    params.leftMargin = ivTips.getLeft() - DensityUtils.dp2px(mActivity, 9) + ivTips.getWidth() / 2;
                    ivArrow.setLayoutParams(params);
                    // Shown at the icon's screen x and 53dp above its top.
                    tipsPopupWindow.showAtLocation(ivTips, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtils.dp2px(mActivity, 53));
                }
                break;
            case R.id.iv2Top:
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.tvPublish:
                // Joins the selected ids with commas and strips the trailing one: ids A and B give
                // "A,B," and then "A,B". The empty check comes before substring, so length() - 1
                // is never taken on an empty string.
                int itemidSize = itemidList.size();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < itemidSize; i++) {
                    stringBuilder.append(itemidList.get(i));
                    stringBuilder.append(",");
                }
                if (itemidSize == 0) {
                    ToastUtil.showToastMessage(mActivity, "请选择要上拍的物品");
                    return;
                }
                String itemids = stringBuilder.toString();
                getPriceInfo(itemids.substring(0, itemids.length() - 1));
                // 埋点
                addBuried("点击了批量上拍按钮");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化提示弹框
     */
    private void initTipsPop() {
        // Built once. Focusable, outside-touchable and a background drawable together let a tap
        // outside the popup dismiss it.
        View tipsView = LayoutInflater.from(mActivity).inflate(R.layout.ask_tips_1, null, false);
        TextView tvMsg = tipsView.findViewById(R.id.tvMsg);
        tvMsg.setText("点击勾选，系统将默认选中前10个物品。\n去掉勾选，系统将清除原来选中的物品。");
        ivArrow = tipsView.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 获取批量上拍的价格信息
     */
    private void getPriceInfo(final String itemids) {
        // Requests the price summary for the selected ids with type "2". On success the parsed
        // model goes to showDialog along with the same id string; on failure the message is
        // toasted.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemids", itemids);
        requestMap.put("type", "2");
        GoomaHttpApi.httpRequest(mActivity, URLs.SEARCH_GOODS_PRICE_BATCH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BatchPriceBean> responseData = ProcessNetData.processBatchPriceBean(resultStr);
                BatchPriceBean batchPriceBean = responseData.model;
                showDialog(batchPriceBean, itemids);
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
     * 展示批量上拍底价选择弹框
     */
    private void showDialog(BatchPriceBean batchPriceBean, String itemids) {
        // Reset on every opening, so a switch turned off or an option picked in an earlier dialog
        // does not carry over into this one.
        type = 2;
        isSwitch = true;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_batch, null, false);
        final CustomDialog dialog = new CustomDialog(mActivity, view);
        // A width scale of 1 makes the bottom sheet span the full screen width.
        dialog.setWidthSacle(1f);

        ImageView ivSwitch = view.findViewById(R.id.ivSwitch);
        ImageView ivFixedSwitch = view.findViewById(R.id.ivFixedSwitch);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ImageView ivReferCheck = view.findViewById(R.id.ivReferCheck);
        ImageView ivAdviceCheck = view.findViewById(R.id.ivAdviceCheck);

        LinearLayout llReferCheck = view.findViewById(R.id.llReferCheck);
        LinearLayout llAdviceCheck = view.findViewById(R.id.llAdviceCheck);

        TextView tvReferNum = view.findViewById(R.id.tvReferNum);
        TextView tvAllReferPrice = view.findViewById(R.id.tvAllReferPrice);

        TextView tvAdviceNum = view.findViewById(R.id.tvAdviceNum);
        TextView tvAllAdvicePrice = view.findViewById(R.id.tvAllAdvicePrice);

        TextView tvReferNum1 = view.findViewById(R.id.tvReferNum1);
        TextView tvAllReferPrice1 = view.findViewById(R.id.tvAllReferPrice1);

        TextView tvAllNum = view.findViewById(R.id.tvAllNum);
        TextView tvAllPrice = view.findViewById(R.id.tvAllPrice);

        TextView tvFixedNum = view.findViewById(R.id.tvFixedNum);
        TextView tvAllFixedPrice = view.findViewById(R.id.tvAllFixedPrice);

        TextView tvCommit = view.findViewById(R.id.tvCommit);
        TextView tvSetRate = view.findViewById(R.id.tvSetRate);

        ImageView ivDefaultMatch = view.findViewById(R.id.ivDefaultMatch);

        // The three sections are read once, and the switch listener reuses them to restore the
        // figures after the switch is turned back on.
        BatchPriceBean.Referenceprice referencePrice = batchPriceBean.getReferenceprice();
        BatchPriceBean.Suggestprice suggestprice = batchPriceBean.getSuggestprice();
        BatchPriceBean.Onebiteprice onebiteprice = batchPriceBean.getOnebiteprice();
        // 参考底价
        tvReferNum.setText(referencePrice.getNumber() + "个");
        tvAllReferPrice.setText("¥" + referencePrice.getSum());
        // 按建议价的数量和金额
        int suggestNumber = suggestprice.getNumber();
        int suggestSum = suggestprice.getSum();
        // 建议底价中按参考价的数量和金额
        int suggestRefNumber = suggestprice.getReferencenumber();
        int suggestRefSum = suggestprice.getReferencesum();
        // The suggested-price totals add the items priced by suggestion to those that fall back to
        // the reference price: 6 items worth 3000 plus 4 worth 1500 show 10 items and 4500.
        int allNumber = suggestNumber + suggestRefNumber;
        int allSum = suggestSum + suggestRefSum;
        // 建议底价
        tvAdviceNum.setText(suggestNumber + "个");
        tvAllAdvicePrice.setText("¥" + suggestSum);
        tvReferNum1.setText(suggestRefNumber + "个");
        tvAllReferPrice1.setText("¥" + suggestRefSum);
        tvAllNum.setText(allNumber + "个");
        tvAllPrice.setText("¥" + allSum);
        // 一口价
        tvFixedNum.setText(onebiteprice.getNumber() + "个");
        tvAllFixedPrice.setText("¥" + onebiteprice.getSum());

        // Turning the switch off sets type -1, greys both options and blanks the auction figures.
        // Turning it on restores type 2 with the reference option ticked and shows the figures
        // again.
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSwitch) {
                    isSwitch = false;
                    ivSwitch.setImageResource(R.mipmap.icon_switch_off);
                    type = -1;
                    ivReferCheck.setImageResource(R.mipmap.check_no_grey);
                    ivAdviceCheck.setImageResource(R.mipmap.check_no_grey);
                    // 参考底价
                    tvReferNum.setText("- -个");
                    tvAllReferPrice.setText("¥- -");
                    // 建议底价
                    tvAdviceNum.setText("- -个");
                    tvAllAdvicePrice.setText("¥- -");
                    tvReferNum1.setText("- -个");
                    tvAllReferPrice1.setText("¥- -");
                    tvAllNum.setText("- -个");
                    tvAllPrice.setText("¥- -");
                } else {
                    isSwitch = true;
                    ivSwitch.setImageResource(R.mipmap.icon_switch_on);
                    type = 2;
                    ivReferCheck.setImageResource(R.mipmap.check);
                    ivAdviceCheck.setImageResource(R.mipmap.check_no);
                    // 参考底价
                    tvReferNum.setText(referencePrice.getNumber() + "个");
                    tvAllReferPrice.setText("¥" + referencePrice.getSum());
                    // 建议底价
                    tvAdviceNum.setText(suggestNumber + "个");
                    tvAllAdvicePrice.setText("¥" + suggestSum);
                    tvReferNum1.setText(suggestRefNumber + "个");
                    tvAllReferPrice1.setText("¥" + suggestRefSum);
                    tvAllNum.setText(allNumber + "个");
                    tvAllPrice.setText("¥" + allSum);
                }
            }
        });

        llReferCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option taps are ignored while the switch is off, so type stays -1 until the
                // switch is turned back on.
                if (type == -1) return;
                type = 2;
                ivReferCheck.setImageResource(R.mipmap.check);
                ivAdviceCheck.setImageResource(R.mipmap.check_no);
            }
        });

        llAdviceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == -1) return;
                type = 1;
                ivReferCheck.setImageResource(R.mipmap.check_no);
                ivAdviceCheck.setImageResource(R.mipmap.check);
            }
        });

        // The confirm dialog reads the current type when it is built, so the choice made here
        // decides both its text and the later request.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmSaleDialog(batchPriceBean, itemids);
                dialog.dismiss();
            }
        });
        tvSetRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web page for setting the price drop rate; the batch dialog stays open.
                UIHelper.goBiddingWebActy(getActivity(), URLs.h5BaseUrl, "/Activity2022/Ch_1730");
            }
        });

        ivDefaultMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows an explanation popup below the tapped icon; see showTipsBottomWindow for
                // how it is reused.
                showTipsBottomWindow(v, "卖家可自行设置“下浮比例”或“下浮动区”，系统将根据机器价位段选取满足卖家最大利益的金额作为撮合条件。");
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown anchored at the bottom of the screen.
        dialog.showAtBottom(true);
    }

    /**
     * While isAllChecked is true the counts use mincount instead of the list size: with 35 items
     * all selected the bar reads 10/35. When the state was reached by ticking rows one by one, the
     * two numbers are equal.
     */
    private void setBottomCheckStatus() {
        if (isAllChecked) {
            ivCheck.setImageResource(R.mipmap.check);
            tvChoose.setText("多选（" + mincount + "/" + pagecount + "）");
            tvPublish.setText("批量设置（" + mincount + "）");
        } else {
            ivCheck.setImageResource(R.mipmap.check_no);
            tvChoose.setText("多选（" + itemidList.size() + "/" + pagecount + "）");
            tvPublish.setText("批量设置（" + itemidList.size() + "）");
        }
    }

    /**
     * 弹框询问是否确认上拍？
     */
    private void showConfirmSaleDialog(BatchPriceBean batchPriceBean, String itemIds) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(mActivity);
        // Type 2 shows the reference-price count and -1 the fixed-price count. Type 1 shows two
        // lines: the items that fall back to the reference price and the items priced by
        // suggestion.
        if (2 == type) {
            dialogSureCancel.setTvContent("参加竞拍场次（按参考价）：" + batchPriceBean.getReferenceprice().getNumber() + "个");
        } else if (-1 == type) {
            dialogSureCancel.setTvContent("参加一口价场次（按参考价）：" + batchPriceBean.getOnebiteprice().getNumber() + "个");
        } else {
            dialogSureCancel.setTvContent("参加竞拍场次（按参考价）：" + batchPriceBean.getSuggestprice().getReferencenumber() + "个\n" +
                    "参加竞拍场次（按建议价）：" + batchPriceBean.getSuggestprice().getNumber() + "个");
        }
        dialogSureCancel.setTvCancel("再考虑下");
        dialogSureCancel.setTvOk("确认上拍");
        dialogSureCancel.show();

        // The listener is set after show(); it only takes effect on a later tap, so the order does
        // not matter.
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent whichever path follows.
                dialogSureCancel.dismiss();
                //  弹框上拍的确认按钮
                addBuried("点击了批量上拍弹框确认按钮");
                BatchPriceBean.Referenceprice referenceprice = batchPriceBean.getReferenceprice();
                // Each flag is only checked for its own type. Either flag routes
                // through the hint dialog, whose confirm also ends in batchSetPrice.
                if (type == 2 && 1 == referenceprice.getIsyushistreamed2referenceprice()) {
                    showYsChnagePriceDialog(itemIds);
                } else if (type == 1 && 1 == referenceprice.getIsyushistreamed2suggestprice()) {
                    showYsChnagePriceDialog(itemIds);
                } else {
                    batchSetPrice(itemIds);
                }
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
     * 添加筛选条件参数
     */
    private void addRequestParams(String levelcode, String brandid, String categoryid, String modelid) {
        // Only non-empty filters are added, and the model filter goes out under the key
        // "modelIds". The method writes into the current requestMap, so it must run after the
        // caller has created a new map.
        if (!StringUtils.isNullOrEmpty(levelcode))
            //联营的筛选条件
            requestMap.put("levelcode", levelcode);
        if (!StringUtils.isNullOrEmpty(brandid))
            requestMap.put("brandid", brandid);
        if (!StringUtils.isNullOrEmpty(categoryid))
            requestMap.put("categoryid", categoryid);
        if (!StringUtils.isNullOrEmpty(modelid))
            requestMap.put("modelIds", modelid);
    }

    /**
     * Used by onLoadMore to fetch the page currently held in page. Full reloads go through
     * getData2 instead.
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(keyword))
            requestMap.put("keyword", keyword);
        if (!StringUtils.isNullOrEmpty(affirm))
            requestMap.put("affirm", affirm);
        requestMap.put("isbatchaffirm", "0");
        requestMap.put("status", status);
        requestMap.put("page", String.valueOf(page));
        // The page is captured before the request so the reply can be compared with page once it
        // arrives.
        final int requestPage = page;
        requestMap.put("pagesize", String.valueOf(PAGESIZE));
        if (mConfirmActy != null) {
            addRequestParams(mConfirmActy.levelcode, mConfirmActy.brandid, mConfirmActy.categoryid, mConfirmActy.modelid);
        }
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_JOINT_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // onDestroy nulls mActivity, so replies that arrive after destruction return
                // before touching any view.
                if (mActivity == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded meanwhile.
                if (requestPage > page) return;
                ResponseData<List<JointGoodsListBean>> responseData = ProcessNetData.disposeJointGoodsList(mActivity, resultStr);
                List<JointGoodsListBean> list = responseData.getDatainfo();
                String emptyMsg = "";
                int size = list.size();
                // On page 1 the total, mincount, header text and empty state are all reset
                // according to the display mode; later pages only append rows.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    // For example, a total of 4 gives mincount 4 and a total of 40 gives 10.
                    mincount = Math.min(pagecount, PAGESIZE);

                    if ("0".equals(isbatchaffirm)) {
                        tvOrderCount.setText("全部物品（" + pagecount + "个）");
                        emptyMsg = "暂无待确认物品";
                        tvDesc.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                    } else if ("1".equals(isbatchaffirm)) {
                        tvOrderCount.setText("可批量上拍物品（" + pagecount + "个）");
                        emptyMsg = "暂无可批量上拍物品";
                        tvDesc.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.VISIBLE);
                        ivCheck.setImageResource(R.mipmap.check_no);
                        tvDesc.setText("批量设置销售方式一次最多可操作" + PAGESIZE + "个物品");
                        tvChoose.setText("多选（0/" + pagecount + "）");
                        tvPublish.setText("批量设置（0）");
                    } else if ("2".equals(isbatchaffirm)) {
                        tvOrderCount.setText("首次上拍物品或价格波动较大物品（" + pagecount + "个）");
                        emptyMsg = "暂无需手动上拍物品";
                        tvDesc.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                    }
                    // Clearing before filling makes a page-1 reply replace the rows instead of
                    // appending to them.
                    goodsList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        goodsList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setText(emptyMsg);
                        tvEmpty.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.GONE);
                    }
                } else {
                    // An empty later page adds nothing; onLoadMore then decides from the total
                    // whether more data remains.
                    if (size > 0) {
                        goodsList.addAll(list);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes onLoadMore's increment so the next pull retries the same page: a failure
                // while loading page 3 leaves page at 2.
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
     * 点击复制订单号或者IMEI码
     */
    private void copyText(String str) {
        // Writes the text to the clipboard, then reads the first clip item back and shows it in a
        // dialog, so the user sees what the clipboard holds.
        ClipboardManager myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        GumaDialogSure dlg = new GumaDialogSure(mActivity);
        dlg.show();
        dlg.setTvContent("复制的内容： " + text);
        dlg.setOkListener(v -> dlg.dismiss());
    }

    /**
     * Hides the list, the empty text and the bottom bar and switches the mode string and the
     * adapter flag. It loads nothing, so the views stay hidden until the next list reply makes
     * them visible.
     */
    public void resetLayout(int selectFlag) {
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        isbatchaffirm = String.valueOf(selectFlag);
        mAdapter.setFlag(selectFlag);
        recyclerView.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
    }

    public void restorePage() {
        // Goes back to page 1 and clears the selection, re-enables load more after an earlier
        // no-more-data state, then runs a full reload through getData2(false). finishRefresh(1000)
        // ends the pull-refresh animation after one second, independent of the reply.
        page = 1;
        itemidList.clear();
        isAllChecked = false;
        smartRefreshLayout.resetNoMoreData();
        getData2(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAffirm(String affirm) {
        this.affirm = affirm;
    }

    /**
     * The OK button is relabelled "delete" and recoloured. Confirming sends the delete request and
     * closes the dialog right away, without waiting for the reply.
     */
    private void showDeleteDialog(final String itemid) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(mActivity);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        dlg.setTvContent("您确定要删除该物品吗？");
        tvOk.setText("删除");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(v -> {
            deleteGoods(itemid);
            dlg.dismiss();
        });
        dlg.setCancelClickListener(v -> dlg.dismiss());
        dlg.show();
    }

    /**
     * A reason-picker dialog whose chosen reason is sent with the take-down request. When
     * getAffirmaftersetprice() is 0, the title warns that the item is being auctioned and that the
     * take-down applies only if the session ends unsold.
     */
    private void showObtainDialog(JointGoodsListBean goodsBean) {
        DialogShelfReason dialogShelfReason = new DialogShelfReason(getActivity());
        dialogShelfReason.setConfirmListener(new DialogShelfReason.ConfirmListener() {
            @Override
            public void confirmCommit(String choosedReason) {
                obtainGoods(goodsBean.getItemid(), choosedReason);
            }
        });
        String titleHint;
        if (goodsBean.getAffirmaftersetprice() == 0) {
            titleHint = "物品正在竞拍中，若场次结束后未中拍则立即生效，是否确认下架？";
        } else {
            titleHint = "您确定要下架该物品吗？";
        }
        dialogShelfReason.setTitleHitText(titleHint);
        dialogShelfReason.show();
    }

    /**
     * The server message is toasted whenever the reply parses, and the list reloads from page 1
     * only when errcode is 0.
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
     * Like deleteGoods, but a failed request also toasts the error and reloads from page 1, so the
     * rows show the server's current state either way.
     */
    private void obtainGoods(String itemid, String reason) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("obtainedmemo", reason);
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

    /**
     * Sends the selected ids with the type chosen in the batch dialog and isbid "1". On success
     * the selection is cleared, but the rows keep their tick flags until the success dialog's
     * button triggers a reload.
     */
    private void batchSetPrice(String itemIds) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemids", itemIds);
        requestMap.put("type", String.valueOf(type));
        requestMap.put("isbid", "1");
        GoomaHttpApi.httpRequest(mActivity, URLs.SET_POP_GOODS_PRICE_BATCH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // 清除选中的数据
                itemidList.clear();
                isAllChecked = false;
                showSucesDialog();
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
     * Shown centred at 70% of the screen width. Its button closes it and calls onRefresh, which
     * reloads from page 1.
     */
    private void showSucesDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_comit_suces, null, false);
        TextView tvBack = view.findViewById(R.id.tvOk);
        final CustomDialog dialog = new CustomDialog(mActivity, view);
        dialog.setWidthSacle(0.7f);
        dialog.showAtCenter();
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onRefresh(smartRefreshLayout);
            }
        });
    }

    /**
     * A pull to refresh runs restorePage.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
    }

    /**
     * More pages exist while the loaded rows are fewer than the total: with a total of 23 and 20
     * rows loaded, page goes to 3; with all 23 loaded, the footer shows no more data.
     * finishLoadMore(1000) stops the footer after one second in both cases, whether or not the
     * request has finished.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (goodsList.size() < pagecount) {
            //                    可自动加载下一页
            page++;
            getData();
        } else {
            //        没有更多加载了
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load is deferred to onResume, so the views from onCreateView exist when the
        // reply arrives.
        if (isNeedGetData) {
            getData2(false);
            isNeedGetData = false;
        }
    }

    /**
     * 获取数据接口
     *
     * @param isRefreshRange 为 true 时只更新总数量并移除点击的物品，否则刷新整个列表
     */
    public void getData2(boolean isRefreshRange) {
        // Builds the same request as getData, but its reply is not checked against a newer page
        // and a failure leaves page unchanged.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(keyword))
            requestMap.put("keyword", keyword);
        if (!StringUtils.isNullOrEmpty(affirm))
            requestMap.put("affirm", affirm);
        requestMap.put("isbatchaffirm", "0");
        requestMap.put("status", status);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", String.valueOf(PAGESIZE));
        if (mConfirmActy != null) {
            addRequestParams(mConfirmActy.levelcode, mConfirmActy.brandid, mConfirmActy.categoryid, mConfirmActy.modelid);
        }
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_JOINT_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Replies that arrive after onDestroy return here without touching any view.
                if (mActivity == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<JointGoodsListBean>> responseData = ProcessNetData.disposeJointGoodsList(mActivity, resultStr);
                List<JointGoodsListBean> list = responseData.getDatainfo();
                int size = list.size();
                boolean removed = false;
                // 如果是真值，并且总数量发生变化时，要刷新总数量，以及删除对应的数据
                if (isRefreshRange) {
                    // Acts only when an earlier total exists and the new total is smaller, which
                    // this code takes to mean that the clicked row left the list. With a total of
                    // 23 dropping to 22 after row 4 was clicked, row 4 is removed, its id leaves
                    // the selection and the header shows 22.
                    if (pagecount > 0 && responseData.getPagecount() < pagecount) {
                        String itemid = goodsList.get(mClickPosition).getItemid();
                        // 如果存在选中的item
                        if (itemidList.contains(itemid)) {
                            itemidList.remove(itemid);
                            isAllChecked = false;
                            setBottomCheckStatus();
                        }
                        goodsList.remove(mClickPosition);
                        removed = true;
                        pagecount = responseData.getPagecount();
                        tvOrderCount.setText("可批量上拍物品（" + pagecount + "个）");
                    }
                }
                // In removal mode on page 1 the shortened local list is kept as it is; otherwise
                // page 1 rebuilds the total, mincount, header and rows from the reply.
                if (page == 1) {
                    if (isRefreshRange) {
                        //如果 isRefreshRange 是真值，则列表刷新无需执行以下代码操作,只做数量和删除即可
                    } else {
                        pagecount = responseData.getPagecount();
                        mincount = Math.min(pagecount, PAGESIZE);

                        String emptyMsg = "";
                        if ("0".equals(isbatchaffirm)) {
                            tvOrderCount.setText("全部物品（" + pagecount + "个）");
                            emptyMsg = "暂无待确认物品";
                            tvDesc.setVisibility(View.GONE);
                            rlBottom.setVisibility(View.GONE);
                        } else if ("1".equals(isbatchaffirm)) {
                            tvOrderCount.setText("可批量上拍物品（" + pagecount + "个）");
                            emptyMsg = "暂无可批量上拍物品";
                            tvDesc.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.VISIBLE);
                            ivCheck.setImageResource(R.mipmap.check_no);
                            tvDesc.setText("批量设置销售方式一次最多可操作" + PAGESIZE + "个物品");
                            tvChoose.setText("多选（0/" + pagecount + "）");
                            tvPublish.setText("批量设置（0）");
                        } else if ("2".equals(isbatchaffirm)) {
                            tvOrderCount.setText("首次上拍物品或价格波动较大物品（" + pagecount + "个）");
                            emptyMsg = "暂无需手动上拍物品";
                            tvDesc.setVisibility(View.GONE);
                            rlBottom.setVisibility(View.GONE);
                        }
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            goodsList.addAll(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvEmpty.setText(emptyMsg);
                            tvEmpty.setVisibility(View.VISIBLE);
                            tvDesc.setVisibility(View.GONE);
                            rlBottom.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Past page 1, a removal leaves one slot short. The code fills it with the
                    // 10th row of the reply for the current page, treating it as the one row not
                    // loaded yet; a shorter reply adds nothing.
                    if (isRefreshRange && removed) {
                        //这里只要补上当前页的第10个数据
                        if (size == 10) {
                            goodsList.add(list.get(9));
                        }
                    }
                }
                // One full notify covers removal, replacement and append alike.
                mAdapter.notifyDataSetChanged();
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
     * 添加埋点
     *
     * @param content 埋点位置信息
     */
    private void addBuried(String content) {
        // Analytics event with a fixed name and the given content. It replaces requestMap, and
        // both callbacks are empty, so failures go unnoticed.
        requestMap = new TreeMap<>();
        requestMap.put("name", "联营批量上拍");
        requestMap.put("content", content);
        GoomaHttpApi.httpRequest(getActivity(), URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * The window, its message and the arrow offset are set only on the first call. Later calls
     * reuse them and simply toggle the window below the given view.
     */
    private void showTipsBottomWindow(View view, String msg) {
        if (tipsBottomWindow == null) {
            View tipsBottomView = LayoutInflater.from(getActivity()).inflate(R.layout.ask_tips, null, false);
            TextView tvMsg = tipsBottomView.findViewById(R.id.tvMsg);
            tvMsg.setText(msg);
            final ImageView ivBottomArrow = tipsBottomView.findViewById(R.id.ivArrow);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The arrow is placed 9dp left of the anchor's centre, measured from the anchor's
            // parent's left edge.
            params.leftMargin = view.getLeft() - DensityUtils.dp2px(getActivity(), 9) + view.getWidth() / 2;
            ivBottomArrow.setLayoutParams(params);
            tipsBottomWindow = new PopupWindow(tipsBottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsBottomWindow.setFocusable(true);
            tipsBottomWindow.setOutsideTouchable(true);
            tipsBottomWindow.setBackgroundDrawable(new ColorDrawable());
        }
        if (tipsBottomWindow != null && tipsBottomWindow.isShowing()) {
            tipsBottomWindow.dismiss();
        } else {
            tipsBottomWindow.showAsDropDown(view);
        }
    }

    /**
     * The screen width is split into four price columns, and the text is indented by two of them.
     * On a 1080px screen a column is 270px, so the text starts at 540px and the arrow margin is
     * the icon's left plus 810px plus half the arrow's width.
     */
    private void initPriceTipsPop(ImageView ivQuestionTip) {
        View tipsBottomView = LayoutInflater.from(mActivity).inflate(R.layout.ask_tips_1, null, false);
        TextView tvMsg = tipsBottomView.findViewById(R.id.tvMsg);
        tvMsg.setText("该物品上次以定高价方式上拍");
        int priceItemWidth = ScreenUtils.getScreenWidth(mActivity) / 4; // 价格模块的宽度
        // 文案距离左边的距离
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.leftMargin = priceItemWidth * 2;
        tvMsg.setLayoutParams(tvParams);
        // 获得问号距离左边的距离
        final ImageView ivBottomArrow = tipsBottomView.findViewById(R.id.ivArrow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 问号位置 + 3个模块宽度 + 箭头宽度的一半
        params.leftMargin = ivQuestionTip.getLeft() + priceItemWidth * 3 + ivBottomArrow.getWidth() / 2;
        ivBottomArrow.setLayoutParams(params);
        priceTipPopWindow = new PopupWindow(tipsBottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceTipPopWindow.setFocusable(true);
        priceTipPopWindow.setOutsideTouchable(true);
        priceTipPopWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Shows a warning that the selection contains items that failed to sell, advising a lower
     * starting price. Its confirm runs batchSetPrice with the same ids and the type already
     * chosen.
     */
    private void showYsChnagePriceDialog(String itemIds) {
        final YsChangePriceHintDialog hintDialog = new YsChangePriceHintDialog();
        hintDialog.setConfirmListener(new YsChangePriceHintDialog.ConfirmListener() {
            @Override
            public void confirmed() {
                batchSetPrice(itemIds);
            }
        });
        String message = "物品中存在鱼市流拍订单，建议下调起拍价！";
        hintDialog.showChangePriceHintDialog(message, mActivity);
    }

    @Override
    public void onDestroyView() {
        // Removes the cached view from its old container so onCreateView can return it again;
        // adding a view that still has a parent throws IllegalStateException.
        super.onDestroyView();
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits for onDestroy because the bound view outlives onDestroyView, if a view
        // was ever made.
        if (unbinder != null) unbinder.unbind();
        // Null here marks the fragment as destroyed; the list reply handlers check it before
        // updating views.
        mActivity = null;
    }
}
