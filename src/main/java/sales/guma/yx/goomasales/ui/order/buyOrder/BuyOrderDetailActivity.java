/*
 * Shows one bundled purchase order, identified by the sale id from the launching intent, and runs
 * the actions a buyer can take on the pack and on its items. Each resume calls getData, which
 * fills the pack header, countdown, fees and paged item list, and starts a separate logistics
 * request that draws a collapsible timeline. Taps on item buttons go through the adapter's
 * child-click listener into flows such as giving up an item (fee lookup, confirm, close),
 * confirming inspection, or requesting after-sale service. The after-sale path runs
 * getWytDataInfo, a video tips dialog, an optional delay hint, then next(), which copies the
 * tapped item into fields that the selection dialogs and their listeners share. Successful
 * state-changing requests call refreshData to reload from page one.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.bean.JointOrderFee;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.LogisticInfo;
import sales.guma.yx.goomasales.bean.WytInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogOrderYhtg;
import sales.guma.yx.goomasales.dialog.DialogWytHint;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.BuyOrderDetailAdapter;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.SubmitApplyReturnOrder;
import sales.guma.yx.goomasales.utils.CenterAlignImageSpan;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 购买套装机订单详情
 *
 */

public class BuyOrderDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvLogisticPrice)
    TextView tvLogisticPrice;
    @BindView(R.id.tvTechnologyServiceFee)
    TextView tvTechnologyServiceFee;
    @BindView(R.id.bottomLl)
    LinearLayout bottomLl;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvLocationStr)
    TextView tvLocationStr;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.tvExpressNum)
    TextView tvExpressNum;
    @BindView(R.id.ivExpressCopy)
    ImageView ivExpressCopy;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvShipper)
    TextView tvShipper;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.tvDelayPay)
    TextView tvDelayPay;
    @BindView(R.id.weixinHintLayout)
    RelativeLayout weixinHintLayout;
    /**
     * Current page of the item list, starting at 1. onLoadMore raises it, and refreshData and
     * onResume reset it. A failed load of a later page steps it back down, so the next attempt
     * asks for the same page again.
     */
    private int page = 1;
    /**
     * saleid is the pack's id from the intent and keys every pack-level request; imei is copied
     * from the tapped item by next() for the return screens.
     */
    private String saleid, imei;
    /**
     * Pack header from the latest getData reply. It is null until the first reply arrives, which
     * is why the more-info toggle ignores taps before then.
     */
    private BuyOrderDetail.PackBean packBean;
    /**
     * Backing list shared with mAdapter, so it is cleared and filled in place and the adapter is
     * notified, rather than being handed a new list.
     */
    private List<BuyOrderDetail.OrderlistBean> dataList;
    private BuyOrderDetailAdapter mAdapter;
    /**
     * totalPageCount comes from the page 1 reply and is read by onLoadMore; minHeight is the
     * collapsed height of the logistics timeline, summed in addView from its first two rows.
     */
    private int totalPageCount, minHeight;
    /**
     * True while the logistics timeline is expanded; addView reads it so a reload keeps the state
     * the user chose.
     */
    private boolean isOpen;
    /**
     * itemid through levelcode, together with mOrderType, unitPrice and itemDeliveryPrice, are
     * snapshots of the tapped item taken by next(); the selection dialog listeners and
     * getNoSendInfo read them later to fill the JointQuoteBean for the next screen.
     */
    private String itemid;
    private int categoryid;
    private String modelname;
    private String unitPrice;
    /**
     * The older after-sale type dialog. Its own listener and wytCommitDialog both dismiss it, so
     * it has to have been shown before they run.
     */
    private CustomDialog dialog;
    /**
     * Chosen option in the older dialog: 0 none, 1 level, 2 model, 3 not received, 5 the wyh row,
     * 6 the no-reason row. It goes back to 0 on cancel and in the branches that move on to another
     * screen.
     */
    private int selectPosition;
    private String orderid;
    private String skuname;
    private String levelcode;
    private int mOrderType;
    /**
     * The item whose button was tapped last. It is set in the child-click listener before any item
     * flow starts, and every later step of that flow reads it.
     */
    private BuyOrderDetail.OrderlistBean mItemBean;
    private String itemDeliveryPrice;
    /**
     * Reply of the CHECK_WYT request for the current item. It is null when no reply has arrived or
     * the reply had no model; the wyh and no-reason rows then keep their layout defaults.
     */
    private WytInfo wytBean;
    /**
     * Check icons inside the older dialog. They are bound again each time showSelectDialog
     * inflates it, and setCheckReturnType repaints them.
     */
    private ImageView ivWyhCheck;
    private ImageView ivModel;
    private ImageView ivNotReceiveGood;
    private ImageView ivWly;
    /**
     * Pack-info popup, built on first use and then reused, so the times it shows come from
     * packBean as it was at that first opening.
     */
    private PopupWindow orderInfoWindow;
    private ImageView ivPopArrow;
    /**
     * The single countdown. Any earlier instance is cancelled before a new one starts, so two
     * timers never write to the same text view.
     */
    private CountDownTimer timer;
    private ImageView ivLevel;
    private ImageView ivCheck1;
    private ImageView ivCheck2;
    /**
     * The newer after-sale type dialog and its chosen option (0 none, 1 to 3 for its three rows),
     * kept apart from the older dialog's state.
     */
    private CustomDialog newReturnDialog;
    private int newSelectPosition;
    private ImageView ivCheck3;
    @BindView(R.id.ivAskTip)
    ImageView ivAskTip;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivService)
    ImageView ivService;

    /**
     * Views are bound first because the helpers after it touch bound fields. Data is not loaded
     * here but in onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order_detail);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView();
    }

    private void initStatusBar() {
        // Gives the spacer view the status bar height, so content drawn under the transparent bar
        // that setStatusBar sets up starts below it.
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int bgColor) {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initData() {
        Intent intent = getIntent();
        // The extra is read under the key "order_id" but holds the pack's sale id; if the extra is
        // missing, saleid stays null.
        saleid = intent.getStringExtra("order_id");
    }

    private void initView() {
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        header.setColorSchemeColors(getResources().getColor((R.color.yellow1)), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        // The adapter works directly on dataList.
        mAdapter = new BuyOrderDetailAdapter(R.layout.item_buy_orde_detailr, dataList);
        recyclerView.setAdapter(mAdapter);
        // Load more fires only once the list fills the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Routes taps on item sub-views by view id. The tapped item goes into mItemBean first,
        // because the later async steps read that field instead of the position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mItemBean = dataList.get(position);
                switch (view.getId()) {
                    case R.id.tvAfterSaleRestart:
                        //重新售后
                        UIHelper.goCustomServiceActy(BuyOrderDetailActivity.this, mItemBean.getItemid());
                        break;
                    // tvCancel starts the give-up flow: fee lookup, confirmation showing the
                    // penalty, then closeOrder.
                    case R.id.tvCancel:
                        //终止商品
                        getFee(mItemBean.getOrderid(), mItemBean.getModelname());
                        break;
                    // After-sale details open a different screen by isnewreturn: 1 passes the
                    // return id, any other value passes the order id.
                    case R.id.refundDetailLl:

                        //售后详情
                        if (mItemBean.getIsnewreturn() == 1) {
                            UIHelper.goMmAfterSaleDetailActy(BuyOrderDetailActivity.this, mItemBean.getReturnid());
                        } else {
                            UIHelper.goBuyAfterSaleDetatilActy(BuyOrderDetailActivity.this, mItemBean.getOrderid());
                        }
                        break;
                    case R.id.topLl:
                        UIHelper.goGoodListActy(BuyOrderDetailActivity.this, mItemBean.getOrderid(), "2", false);
                        break;
                    // The item's wyt status is fetched first; the selection dialogs open only from
                    // that reply.
                    case R.id.tvRefund:
                        getWytDataInfo(mItemBean.getOrderid());
                        break;
                    // Both score buttons open the same screen and differ only in the flag they
                    // pass.
                    case R.id.tvScore:
                        UIHelper.goBuyOrderScoreActy(BuyOrderDetailActivity.this, mItemBean, false);
                        break;
                    case R.id.tvViewScore:
                        UIHelper.goBuyOrderScoreActy(BuyOrderDetailActivity.this, mItemBean, true);
                        break;
                    case R.id.tvYhPass:
                        showYhPassDialog();
                        break;
                }
            }
        });
    }

    /**
     * Asks the server for the penalty for giving up one item of this pack, sending both the item
     * order id and the pack sale id.
     */
    private void getFee(String orderid, String modelname) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_ORDER_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointOrderFee> responseData = ProcessNetData.processJointOrderFee(BuyOrderDetailActivity.this, resultStr);
                // Only errcode 0 with data opens the confirmation; other replies and failures just
                // close the progress dialog.
                if (responseData.getErrcode() == 0) {
                    JointOrderFee datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        String fee = datainfo.getFee();
                        showFeeDialog(fee, orderid, modelname);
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

    private void showFeeDialog(String fee, String orderid, String modelname) {
        // The span offsets below depend on this exact text: the fixed prefix is nine characters
        // long before modelname, and the text ends with fee followed by six characters, two spaces
        // and "icon".
        String content = "您确认要放弃 支付" + modelname + " 这台机器吗？若放弃支付，则您将失去该台机器的中拍资格，并需要支付违约金¥" + fee + "  icon";
        int redColor = getResources().getColor(R.color.bg_money);

        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(redColor);
        ForegroundColorSpan redColorSpan2 = new ForegroundColorSpan(redColor);
        Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // Colors indices 7 up to modelname.length()+10 exclusive, which starts at the prefix's
        // last two characters and runs one character past the model name.
        spannableString.setSpan(redColorSpan, 7, modelname.length() + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //机型
        // For fee "50" and text length L this is [L-9, L-6): the currency sign plus the fee,
        // stopping before the two spaces.
        spannableString.setSpan(redColorSpan2, content.length() - fee.length() - 7, content.length() - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //违约金
        // The last four characters "icon" are replaced by the tip image; the clickable span below
        // covers the same range, so tapping the image opens the rules page.
        spannableString.setSpan(centerAlignImageSpan, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //小图标
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "买家规则");
                bundle.putString("url", "https://mp.weixin.qq.com/s/9VFe0LtBJ5vaRgVrbRX3_g");
                UIHelper.goBannerWebActy(BuyOrderDetailActivity.this, bundle);
            }
        }, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //点击事件的范围;

        tvContent.setHighlightColor(Color.TRANSPARENT);     //设置点击后的颜色为透明，否则会一直出现高亮
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());    //设置可点击TextView
        tvContent.setGravity(Gravity.LEFT);

        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(redColor);
        // OK closes the item through closeOrder; the listener captures orderid from this call.
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOrder(orderid);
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
     * Closes one item order. The server message is shown as a toast in either case, and the page
     * reloads only on errcode 0.
     */
    private void closeOrder(String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CLOSE_PACK_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BuyOrderDetailActivity.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        refreshData();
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

    /**
     * Shows the video upload rules, with each label colored through HTML; its OK is the gate that
     * continues the after-sale flow for mItemBean.
     */
    private void showTipsDialog() {
        View view = View.inflate(this, R.layout.video_upload_tips, null);
        TextView tvOpen = view.findViewById(R.id.tvOpen);
        TextView tvWrong = view.findViewById(R.id.tvWrong);
        TextView tvBag = view.findViewById(R.id.tvBag);
        tvOpen.setText(Html.fromHtml("<font color='#FF4444'>开箱视频：</font>" + getResources().getString(R.string.upload_video_open_tips)));
        tvWrong.setText(Html.fromHtml("<font color='#FF4444'>问题视频（内容不可与开箱视频重复）：</font>" + getResources().getString(R.string.upload_video_wrong_tips)));
        tvBag.setText(Html.fromHtml("<font color='#FF4444'>拆袋视频：</font>" + getResources().getString(R.string.upload_video_bag_tips)));
        TextView tvSure = view.findViewById(R.id.tvSure);
        CustomDialog dialog = new CustomDialog(this, view, false);
        dialog.showAtCenter();
        // An item with isdelayed 0 goes straight to next(); any other value goes through the hint
        // dialog, whose OK also calls next().
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //判断是否延迟支付
                if (mItemBean.getIsdelayed() == 0) {
                    next();
                } else {
                    showYcjsDialog();
                }
            }
        });
    }

    /**
     * Copies the tapped item into fields before any dialog opens, because the listeners and
     * getNoSendInfo read these fields for most values. New-return items open the newer dialog,
     * whose first row shows only when source is 1; other items open the older dialog with its
     * not-received row visible.
     */
    private void next() {
        mOrderType = mItemBean.getType();
        orderid = mItemBean.getOrderid();
        itemid = mItemBean.getItemid();
        imei = mItemBean.getImei();
        skuname = mItemBean.getSkuname();
        levelcode = mItemBean.getLevelcode();
        unitPrice = mItemBean.getPrice();
        modelname = mItemBean.getModelname();
        categoryid = mItemBean.getCategoryid();
        itemDeliveryPrice = mItemBean.getDeliveryprice();

        if (1 == mItemBean.getIsnewreturn()) {
            showNewSelectDialog(mItemBean.getSource() == 1);
        } else {
            showSelectDialog(true);
        }
    }


    /**
     * Inflates the older type dialog each time and binds the icon fields that setCheckReturnType
     * uses. showBc false hides the not-received row; it is false only when reached from the newer
     * dialog's second option.
     */
    private void showSelectDialog(boolean showBc) {
        View view = LayoutInflater.from(this).inflate(R.layout.return_select_type, null, false);
        LinearLayout llLevel = view.findViewById(R.id.llLevel);
        ivLevel = view.findViewById(R.id.ivLevel);

        LinearLayout llModel = view.findViewById(R.id.llModel);
        ivModel = view.findViewById(R.id.ivModel);

        LinearLayout llNotReceiveGood = view.findViewById(R.id.llNotReceiveGood);
        llNotReceiveGood.setVisibility(showBc ? View.VISIBLE : View.GONE);
        ivNotReceiveGood = view.findViewById(R.id.ivNotReceiveGood);

        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvOk = view.findViewById(R.id.tvOk);

        LinearLayout wyhLayout = view.findViewById(R.id.wyhLayout);
        ivWyhCheck = view.findViewById(R.id.ivWyhCheck);

        TextView tvWyhCount = view.findViewById(R.id.tvWyhCount);
        ImageView ivWyhTip = view.findViewById(R.id.ivWyhTip);
        TextView tvWyhTipMsg = view.findViewById(R.id.tvWyhTipMsg);

        ivWly = view.findViewById(R.id.ivWly);
        // With no wyt reply, the wyh row keeps its layout default visibility and icon, and the
        // no-reason row is left alone.
        if (null != wytBean) {
            wyhLayout.setVisibility(wytBean.getIsshow() == 1 ? View.VISIBLE : View.GONE);
            // isuse 1 shows an active unchecked icon; any other value shows a grey, disabled icon,
            // and the listener ignores taps on that row.
            if (wytBean.getIsuse() == 1) {
                ivWyhCheck.setImageResource(R.mipmap.check_no);
            } else {
                ivWyhCheck.setImageResource(R.mipmap.check_no_grey);
                ivWyhCheck.setEnabled(false);
            }
            String msg = wytBean.getMsg();
            if (!StringUtils.isNullOrEmpty(msg)) {
                tvWyhTipMsg.setText(msg);
                tvWyhTipMsg.setVisibility(View.VISIBLE);
            } else {
                tvWyhTipMsg.setVisibility(View.GONE);
            }
            // Shows used over total, where total is used plus left; used 2 and left 3 gives
            // "(2/5)".
            tvWyhCount.setText("(" + wytBean.getUsedcount() + "/" + (wytBean.getLeftcount() + wytBean.getUsedcount()) + ")");

            /*******无理由售后 **************/
            LinearLayout noReasonLayout = view.findViewById(R.id.wly_return_layout);
            noReasonLayout.setVisibility(View.GONE);
            if (wytBean.getIsnoreason() == 1) {
                noReasonLayout.setVisibility(View.VISIBLE);
                noReasonLayout.setOnClickListener(onClickListener);
                view.findViewById(R.id.ivWlyTip).setOnClickListener(onClickListener);
            } else {
                noReasonLayout.setVisibility(View.GONE);
            }
        }

        // These listeners are set even without a wyt reply; the shared listener guards the wyh row
        // itself.
        wyhLayout.setOnClickListener(onClickListener);
        ivWyhTip.setOnClickListener(onClickListener);
        llLevel.setOnClickListener(onClickListener);
        llModel.setOnClickListener(onClickListener);
        llNotReceiveGood.setOnClickListener(onClickListener);
        tvOk.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
        dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(0.9f);
        dialog.showAtCenter();
    }

    /**
     * Handles every tap in the older dialog. Rows set selectPosition through setCheckReturnType,
     * tip icons open web pages, and OK routes by the item's return kind and the choice.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llLevel:
                    setCheckReturnType(1);
                    break;
                case R.id.llModel:
                    setCheckReturnType(2);
                    break;
                case R.id.llNotReceiveGood:
                    setCheckReturnType(3);
                    break;
                case R.id.wyhLayout:
                    // A wyh tap does nothing when there is no reply or isuse is 0, which matches
                    // the grey, disabled icon.
                    if (wytBean == null || wytBean.getIsuse() == 0) {
                        return;
                    }
                    setCheckReturnType(5);
                    break;
                case R.id.wly_return_layout:   //无理由退款
                    setCheckReturnType(6);
                    break;
                case R.id.ivWyhTip:
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "\"无忧退\"权益说明");
                    bundle.putString("url", "https://mp.weixin.qq.com/s/_FGmhMjB6mbvuBiqSyVR2A");
                    UIHelper.goBannerWebActy(BuyOrderDetailActivity.this, bundle);
                    break;
                case R.id.ivWlyTip:
                    goH5Page(URLs.h5BaseUrl3 + "/Home/wxjump?tag=17");
                    break;
                case R.id.tvCancel:
                    selectPosition = 0;
                    dialog.dismiss();
                    break;
                // OK with nothing chosen only shows a warning and leaves the dialog open.
                case R.id.tvOk:
                    //点击确定去对应的售后页面
                    if (selectPosition == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                        return;
                    }
                    // For new-return items only option 5 is special. Every other choice goes to
                    // goMmApplyAfterSaleActy with type 1, which reads selectPosition before it is
                    // reset just after.
                    if (mItemBean.getIsnewreturn() == 1) {
                        dialog.dismiss();
                        if (selectPosition == 5) {
                            wytCommitDialog();
                        } else {
                            goMmApplyAfterSaleActy(1, false);
                        }

                        selectPosition = 0;
                        return;
                    } else {
                        // For older items, option 1 goes to the joint return screen with the
                        // item's category and option 2 to the publish screen with sku and level.
                        // Options 3 and 6 fetch model info first, and option 5 asks to confirm the
                        // wyh submission.
                        if (selectPosition == 1) {
                            selectPosition = 0;
                            dialog.dismiss();
                            JointQuoteBean jointQuoteBean = new JointQuoteBean();
                            jointQuoteBean.setItemid(itemid);
                            jointQuoteBean.setImei(imei);
                            jointQuoteBean.setCategoryid(categoryid);
                            jointQuoteBean.setPrice(unitPrice);
                            jointQuoteBean.setOrderType(mOrderType);
                            jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
                            jointQuoteBean.setSealedbagid(mItemBean.getSealedbagid());
                            UIHelper.goJointApplyReturnActy(BuyOrderDetailActivity.this, jointQuoteBean, orderid);
                        } else if (selectPosition == 2) {
                            JointQuoteBean jointQuoteBean = new JointQuoteBean();
                            jointQuoteBean.setSkuname(skuname);
                            jointQuoteBean.setLevelcode(levelcode);
                            jointQuoteBean.setItemid(itemid);
                            jointQuoteBean.setImei(imei);
                            jointQuoteBean.setPrice(unitPrice);
                            jointQuoteBean.setOrderType(mOrderType);
                            jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
                            jointQuoteBean.setSealedbagid(mItemBean.getSealedbagid());
                            selectPosition = 0;
                            dialog.dismiss();
                            UIHelper.goPublishExactAddActy(BuyOrderDetailActivity.this, orderid, "", modelname, jointQuoteBean, "", 0);
                        } else if (selectPosition == 3 || selectPosition == 6) {
                            // The dialog stays open here; getNoSendInfo closes it and resets the
                            // choice once its reply has data.
                            getNoSendInfo();
                        } else if (selectPosition == 5) {
                            // selectPosition stays 5 until the confirmation's OK resets it.
                            wytCommitDialog();
                        } else {
                            ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * One handler for taps in the header and bottom bar, routed by view id.
     */
    @OnClick({R.id.ivBack, R.id.tvMore, R.id.ivArrow, R.id.tvShipper, R.id.ivCopy, R.id.ivAskTip, R.id.llDetail,
            R.id.ivExpressCopy, R.id.tvDelayPay, R.id.weixinHintLayout, R.id.ivService, R.id.ivSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ivSearch:
                UIHelper.goSearchBuyOrderActy(this, saleid);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivArrow:
            case R.id.tvMore:
                // Before the first data reply there is nothing to put in the popup, so the tap is
                // ignored.
                if (packBean == null) {
                    break;
                }
                if (orderInfoWindow == null) {
                    initMoreOrderInfoWindow();
                }
                if (orderInfoWindow.isShowing()) {
                    orderInfoWindow.dismiss();
                } else {
                    // Flips the header arrow up; the popup's dismiss listener flips it back down.
                    ivArrow.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 9));
                    // Centers the popup's arrow under tvMore: its left edge, plus half its width,
                    // plus 19dp. With left 300px, width 100px and 19dp being 57px, the margin is
                    // 407px.
                    params.leftMargin = (int) (tvMore.getLeft() + tvMore.getWidth() * 0.5f + DensityUtils.dp2px(this, 19));
                    ivPopArrow.setLayoutParams(params);
                    orderInfoWindow.showAsDropDown(tvMore);
                }
                break;
            case R.id.tvShipper:
                //确认收货
                confirmReceiveDialog(saleid);
                break;
            case R.id.ivCopy:
                copyTextStr(tvOrderId.getText().toString());
                break;
            case R.id.ivAskTip:
                //收货规则
                goWebUrl("收货规则", "https://mp.weixin.qq.com/s/FPTtHY_0MjIgQLD-W7hvdw");
                break;
            case R.id.ivExpressCopy:
                copyTextStr(tvExpressNum.getText().toString());
                break;
            case R.id.llDetail:
                // Toggles the timeline between minHeight and full height. Collapsing also expands
                // the app bar so the header is not left scrolled away.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (isOpen) {
                    layoutParams.height = minHeight;
                    tvDetail.setText("更多物流详情");
                    ivDetail.setImageResource(R.mipmap.arrow_down);
                    appBarLayout.setExpanded(true);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDetail.setText("收起");
                    ivDetail.setImageResource(R.mipmap.arrow_up);
                }
                flexboxlayout.setLayoutParams(layoutParams);
                // isOpen flips only after the layout change, so the branch above acts on the state
                // from before the tap.
                isOpen = !isOpen;
                break;
            case R.id.tvDelayPay:
                getDelayOrderFee(saleid);
                break;
            case R.id.weixinHintLayout:
                //dialog
                new WeChatQrCodeDialog(this).show();
                break;
        }
    }

    /**
     * Loads one page of up to 50 items of the pack. It then fills the header views from packBean,
     * starts the logistics request and the countdown, and merges the items. A reply without a
     * model leaves the screen as it was.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleid);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        requestMap.put("status", String.valueOf(0));
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_ORDER_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BuyOrderDetail> responseData = ProcessNetData.processBuyOrderDetail(resultStr);
                BuyOrderDetail buyOrderDetail = responseData.model;
                if (null != buyOrderDetail) {
                    packBean = buyOrderDetail.getPack();
                    //物流单号
                    String mailno = packBean.getMailno();
                    // The logistics request starts even when mailno is empty; its reply alone
                    // decides whether the timeline or the empty text shows.
                    getExpressData(mailno, packBean.getMailid());
                    //订单状态
                    tvOrderStatus.setText(packBean.getStatusstr());
                    tvLocationStr.setVisibility(View.GONE);
                    //订单编号
                    tvOrderId.setText(packBean.getSaleid());
                    tvAddress.setText(packBean.getRecaddress());
                    tvPhone.setText(packBean.getRecname() + "    " + packBean.getRecphone());
                    tvTitle.setText(packBean.getPackname());
                    if (StringUtils.isNullOrEmpty(mailno)) {
                        llExpress.setVisibility(View.GONE);
                    } else {
                        llExpress.setVisibility(View.VISIBLE);
                        tvExpressName.setText(packBean.getMailname());
                        tvExpressNum.setText(mailno);
                    }
                    // Status picks the deadline: 1 uses the pay end time, 3 the receive end time,
                    // 4 the finish end time. For 3 and 4 the tip icon shows only when that time is
                    // non-empty, and 4 also shows the hint layout. Other statuses get no deadline.
                    int status = packBean.getStatus();
                    //倒计时
                    String sourceTime = "";
                    weixinHintLayout.setVisibility(View.GONE);
                    if (status == 1) {
                        sourceTime = packBean.getPayendtime();
                    } else if (status == 3) {
                        sourceTime = packBean.getReceiveendtime();
                        ivAskTip.setVisibility(StringUtils.isNullOrEmpty(sourceTime) ? View.GONE : View.VISIBLE);
                    } else if (status == 4) {
                        sourceTime = packBean.getFinishendtime();
                        ivAskTip.setVisibility(StringUtils.isNullOrEmpty(sourceTime) ? View.GONE : View.VISIBLE);
                        weixinHintLayout.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isNullOrEmpty(sourceTime)) {
                        // For status 1 packs whose type text is the fixed-price label, the
                        // countdown stays hidden even when there is a deadline.
                        if (status == 1 && "一口价".equals(packBean.getTypestr())) {
                            tvCountDownTime.setVisibility(View.GONE);
                        } else {
                            tvCountDownTime.setVisibility(View.VISIBLE);
                            dealCountDownTime(sourceTime);
                        }
                    } else {
                        // Cancels any timer from an earlier reply so it stops writing to the
                        // hidden view.
                        if (timer != null) {
                            timer.cancel();
                        }
                        tvCountDownTime.setVisibility(View.GONE);
                    }
                    //底部三个price
                    tvAmount.setText("合计：¥" + packBean.getPrice());
                    tvLogisticPrice.setText("含交易服务费：¥" + packBean.getDeliveryprice());
                    tvTechnologyServiceFee.setVisibility(View.VISIBLE);
                    tvTechnologyServiceFee.setText("含技术服务费：¥" + packBean.getTechservicefee());
                    // The receipt button shows only for status 3. The delay-payment button shows
                    // only for status 1 packs whose isdelay is 0.
                    bottomLl.setVisibility(View.VISIBLE);
                    //状态返回设置订单状态
                    if (status == 3) {
                        //待收货
                        tvShipper.setVisibility(View.VISIBLE);
                    } else {
                        tvShipper.setVisibility(View.GONE);
                        if (status == 1 && packBean.getIsdelay() == 0) {
                            //待支付
                            tvDelayPay.setVisibility(View.VISIBLE);
                        } else {
                            tvDelayPay.setVisibility(View.GONE);
                        }
                    }
                    //list数据
                    List<BuyOrderDetail.OrderlistBean> orderlist = buyOrderDetail.getOrderlist();
                    // orderlist is used directly, so the reply must carry a list, which may be
                    // empty.
                    int size = orderlist.size();
                    // Page 1 replaces the list and records the page count; later pages append
                    // after what is already shown.
                    if (page == 1) {
                        totalPageCount = responseData.getPagecount();
                        dataList.clear();
                        if (size > 0) {
                            dataList.addAll(orderlist);
                        }
                    } else {
                        if (size > 0) {
                            dataList.addAll(orderlist);
                        }
                    }
                    // Pack type and delay flag go to the adapter before notifyDataSetChanged, so
                    // the redraw uses the current pack's values.
                    mAdapter.setPackType(packBean.getType());
                    mAdapter.setIsDelayOrder(packBean.getIsdelay());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore so a retry asks for the same page; page 1
                // is never lowered.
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
     * Fetches the tracking entries. More than two show the list with the expand control, one or
     * two show it without the control, and none shows the empty text. A failure leaves the
     * previous state in place.
     */
    private void getExpressData(String mailno, String mailid) {
        requestMap = new TreeMap<>();
        requestMap.put("mailno", mailno);
        requestMap.put("mailid", mailid);
        GoomaHttpApi.httpRequest(this, URLs.GET_MAIL_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<LogisticInfo>> responseData = ProcessNetData.disposeLogisticListData(BuyOrderDetailActivity.this, resultStr);
                List<LogisticInfo> list = responseData.getDatainfo();
                int size = list.size();
                if (size > 0) {
                    if (size > 2) {
                        llDetail.setVisibility(View.VISIBLE);
                    } else {
                        llDetail.setVisibility(View.GONE);
                    }
                    tvEmpty.setVisibility(View.GONE);
                    flexboxlayout.setVisibility(View.VISIBLE);
                    addView(list);
                } else {
                    llDetail.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    flexboxlayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }


    /**
     * Rebuilds the timeline from scratch. minHeight is zeroed here and summed up as each of the
     * first two rows finishes layout, because their heights are known only then.
     */
    private void addView(List<LogisticInfo> list) {
        flexboxlayout.removeAllViews();
        minHeight = 0;
        int size = list.size();
        int tc333 = getResources().getColor(R.color.tc333);
        int tc999 = getResources().getColor(R.color.tc999);
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_express, null, false);
            ImageView circle = view.findViewById(R.id.circle);
            View line = view.findViewById(R.id.line);
            TextView tvDate = view.findViewById(R.id.tvDate);
            TextView tvTime = view.findViewById(R.id.tvTime);
            TextView tvRemark = view.findViewById(R.id.tvRemark);
            LogisticInfo info = list.get(i);
            String times = info.getTimes();
            // times must follow the yyyy-MM-dd HH:mm:ss layout with at least 16 characters:
            // characters 5 to 9 give month-day and 11 to 15 give hour:minute. Shorter text throws
            // StringIndexOutOfBoundsException.
            tvDate.setText(times.substring(5, 10));
            tvTime.setText(times.substring(11, 16));
            tvRemark.setText(info.getRemark());

            final int finalI = i;
            tvRemark.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Row height estimate is the remark's line height times its line count, plus
                    // 30dp. With 40px lines, two lines and 30dp as 90px, a row counts as 170px.
                    int viewHeight = tvRemark.getLineHeight() * tvRemark.getLineCount() + DensityUtils.dp2px(BuyOrderDetailActivity.this, 30);
                    // Only the first two rows add to the collapsed height, and each of them
                    // reapplies the layout, so once both have laid out the collapsed view shows
                    // exactly those two rows.
                    if (finalI < 2) {
                        minHeight += viewHeight;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (isOpen) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            tvDetail.setText("收起");
                            ivDetail.setImageResource(R.mipmap.arrow_up);
                        } else {
                            layoutParams.height = minHeight;
                            tvDetail.setText("更多物流详情");
                            ivDetail.setImageResource(R.mipmap.arrow_down);
                        }
                        flexboxlayout.setLayoutParams(layoutParams);
                    }
                    // Removing the listener makes each row add its height once, even though global
                    // layout fires many times.
                    tvRemark.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            // Row 0 gets dark text and the orange dot; every later row is grey.
            if (i == 0) {
                tvDate.setTextColor(tc333);
                tvTime.setTextColor(tc333);
                circle.setBackgroundResource(R.drawable.shape_circle_orange);
            } else {
                tvDate.setTextColor(tc999);
                tvTime.setTextColor(tc999);
                circle.setBackgroundResource(R.drawable.shape_circle_tc999);
            }
            // The last row hides its connector line but keeps its space.
            if (i == (size - 1)) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            flexboxlayout.addView(view);
        }
    }

    /**
     * Reloads on every resume, so coming back from after-sale, payment or score screens shows
     * fresh state. page is reset to 1 only when the list has data; an empty list keeps page as it
     * is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
            page = 1;
        }
        getData();
    }

    /**
     * 处理时间
     *
     * @param sourceTime
     */
    private void dealCountDownTime(String sourceTime) {
        // Parses the deadline in device local time with the pattern yyyy-MM-dd HH:mm:ss. Text that
        // does not parse only logs the error and leaves any running timer alone.
        Date date;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = simpleDateFormat.parse(sourceTime);
            long endTimeL = date.getTime();
            //倒计时
            countDownTime(endTimeL);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration is the deadline minus the current clock time. A deadline already passed gives
     * zero or less, which CountDownTimer treats as finished at once, so the text is hidden.
     */
    private void countDownTime(long endTime) {
        Calendar calendar = Calendar.getInstance();
        Date currentDay = calendar.getTime();
        long currentDayL = currentDay.getTime();
        long leftTime = endTime - currentDayL;
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long leftTime) {
                // Each tick splits the remaining milliseconds and pads each part to two digits;
                // 90061000 ms shows as 01天01:01:01.
                Long[] lefts = getDatePoor(leftTime);
                StringBuilder sb = new StringBuilder();
                if (lefts[0] <= 9) {
                    sb.append("0" + lefts[0]);
                } else {
                    sb.append(lefts[0]);
                }
                sb.append("天");
                if (lefts[1] <= 9) {
                    sb.append("0" + lefts[1]);
                } else {
                    sb.append(lefts[1]);
                }
                sb.append(":");
                if (lefts[2] <= 9) {
                    sb.append("0" + lefts[2]);
                } else {
                    sb.append(lefts[2]);
                }
                sb.append(":");
                if (lefts[3] <= 9) {
                    sb.append("0" + lefts[3]);
                } else {
                    sb.append(lefts[3]);
                }
                tvCountDownTime.setText("倒计时：" + sb.toString());
            }

            @Override
            public void onFinish() {
                tvCountDownTime.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Splits a millisecond span into days, hours, minutes and seconds by repeated remainders.
     * 90061000 gives 1 day, the remainder 3661000 gives 1 hour, then 1 minute, then 1 second. Each
     * part is rounded down, so a partial second is dropped.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数
        long day = diffTime / nd;//计算差多少天
        long hour = diffTime % nd / nh;//计算差多少小时
        long min = diffTime % nd % nh / nm;//计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;//计算差多少秒
        return new Long[]{day, hour, min, sec};
    }

    /**
     * The dialog is shown before its text and listeners are set; OK sends the confirmation for the
     * whole pack.
     */
    private void confirmReceiveDialog(String orderId) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvContent("确认收货吗？");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmReceived(orderId);
                dlg.dismiss();
            }
        });
    }

    /**
     * On errcode 0 it posts a Message with what 1 to the default EventBus and reloads; other
     * replies only show the server message as a toast.
     */
    private void confirmReceived(String saleId) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleId);
        GoomaHttpApi.httpRequest(this, URLs.CONFIRM_BUY_RECEIPT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BuyOrderDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(BuyOrderDetailActivity.this, responseData.getErrmsg());
                if (responseData.getErrcode() == 0) {
                    Message message = Message.obtain();
                    message.what = 1;
                    EventBus.getDefault().post(message);

                    refreshData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BuyOrderDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Resets to page 1 and clears the list before loading, so the reply replaces the items rather
     * than appending. finishRefresh(1000) ends the pull animation after one second, however long
     * the request takes.
     */
    private void refreshData() {
        page = 1;
        dataList.clear();
        getData();
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Asks for the next page when the size check passes, otherwise marks the footer as having no
     * more data. In both cases the footer closes after one second.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (dataList.size() < totalPageCount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();
    }

    /**
     * Sends an empty request for model info used by the not-received and no-reason returns. It
     * then picks keys by selectPosition: 3 takes the first three keys, any other value takes the
     * three wly keys.
     */
    private void getNoSendInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_NOSEND_INFO, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"modelid", "modelname", "categoryid", "wlymodelid", "wlymodelname", "wlycategoryid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(BuyOrderDetailActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    //modelid modelname categoryid
                    String newModelId;
                    String newModelName;
                    String newCategoryId;
                    if (selectPosition == 3) {
                        newModelId = map.get(keyArray[0]);
                        newModelName = map.get(keyArray[1]);
                        newCategoryId = map.get(keyArray[2]);
                    } else {
                        //wlymodelid wlymodelname wlycategoryid
                        newModelId = map.get(keyArray[3]);
                        newModelName = map.get(keyArray[4]);
                        newCategoryId = map.get(keyArray[5]);
                    }
                    JointQuoteBean jointQuoteBean = new JointQuoteBean();
                    jointQuoteBean.setSkuname(skuname);
                    jointQuoteBean.setLevelcode(levelcode);
                    jointQuoteBean.setItemid(itemid);
                    jointQuoteBean.setImei(imei);
                    jointQuoteBean.setPrice(unitPrice);
                    jointQuoteBean.setOrderType(mOrderType);
                    jointQuoteBean.setModelname(newModelName);
                    jointQuoteBean.setModelid(newModelId);
                    // The chosen category id must be present and numeric, because Integer.parseInt
                    // throws on null or other text.
                    jointQuoteBean.setCategoryid(Integer.parseInt(newCategoryId));
                    // Return type is 3 for not received and 6 otherwise, matching the option that
                    // led here.
                    jointQuoteBean.setReturnType(selectPosition == 3 ? 3 : 6);
                    jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
                    jointQuoteBean.setSealedbagid(mItemBean.getSealedbagid());
                    // The fee is read from wytBean only when getWytDataInfo stored a bean.
                    if (wytBean != null) {
                        jointQuoteBean.setNoReasonFee(String.valueOf(wytBean.getNoreasonfee()));
                    }
                    // The choice is reset and the older dialog closed only here, after a reply
                    // with data.
                    selectPosition = 0;
                    dialog.dismiss();
                    UIHelper.goJointApplyReturnDetailActy(BuyOrderDetailActivity.this, jointQuoteBean, orderid, "", "", modelname);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BuyOrderDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds the popup from packBean at first use. The created time always shows; each other time
     * row shows only when its value is non-empty.
     */
    private void initMoreOrderInfoWindow() {
        View orderInfoView = LayoutInflater.from(this).inflate(R.layout.popwindow_more_orderinfo, null, false);
        //显示全部选择页面控件
        ivPopArrow = orderInfoView.findViewById(R.id.ivPopArrow);
        //订单编号
        TextView tvOrderId = orderInfoView.findViewById(R.id.tvOrderId);
        //创建时间
        TextView tvCreateTime = orderInfoView.findViewById(R.id.tvCreateTime);
        //发货时间
        TextView tvShipperTime = orderInfoView.findViewById(R.id.tvShipperTime);
        //付款时间
        TextView tvPayTime = orderInfoView.findViewById(R.id.tvPayTime);
        //收货时间
        TextView tvReceveGoodTime = orderInfoView.findViewById(R.id.tvReceveGoodTime);
        //完成时间
        TextView tvFinishGoodTime = orderInfoView.findViewById(R.id.tvFinishGoodTime);
        //layout
        LinearLayout shipperLayout = orderInfoView.findViewById(R.id.shipperTimeLayout);
        LinearLayout payTimeLayout = orderInfoView.findViewById(R.id.payTimeLayout);
        LinearLayout receiveGoodTimeLayout = orderInfoView.findViewById(R.id.receiveGoodTimeLayout);
        LinearLayout finishGoodTimeLayout = orderInfoView.findViewById(R.id.finishGoodTimeLayout);
        // Focusable plus outside-touchable with a background lets taps outside the popup, or back,
        // dismiss it, and the dismiss listener then restores the header arrow.
        orderInfoWindow = new PopupWindow(orderInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        orderInfoWindow.setFocusable(true);
        orderInfoWindow.setOutsideTouchable(true);
        orderInfoWindow.setBackgroundDrawable(new ColorDrawable());

        //订单编号
        tvOrderId.setText(saleid);
        String createTime = packBean.getCreatetime();
        String payTime = packBean.getSettletime();
        String sendTime = packBean.getSendtime();
        String receiveTime = packBean.getReceivetime();
        String finishTime = packBean.getFinishtime();
        tvCreateTime.setText(createTime);
        if (!StringUtils.isNullOrEmpty(payTime)) {
            tvPayTime.setText(payTime);
            payTimeLayout.setVisibility(View.VISIBLE);
        } else {
            payTimeLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isNullOrEmpty(sendTime)) {
            tvShipperTime.setText(sendTime);
            shipperLayout.setVisibility(View.VISIBLE);
        } else {
            shipperLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isNullOrEmpty(receiveTime)) {
            tvReceveGoodTime.setText(receiveTime);
            receiveGoodTimeLayout.setVisibility(View.VISIBLE);
        } else {
            receiveGoodTimeLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isNullOrEmpty(finishTime)) {
            tvFinishGoodTime.setText(finishTime);
            finishGoodTimeLayout.setVisibility(View.VISIBLE);
        } else {
            finishGoodTimeLayout.setVisibility(View.GONE);
        }
        orderInfoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
            }
        });
    }

    /**
     * 获取延迟支付订单费用
     *
     * @param saleId
     */
    private void getDelayOrderFee(String saleId) {
        // Fetches the deposit for delaying payment on this pack and shows the confirmation when
        // the reply has a fee.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleId);

        GoomaHttpApi.httpRequest(this, URLs.GET_DELAY_ORDER_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"fee"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(BuyOrderDetailActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // The parsed map is used without a null check; the dialog opens only when it holds
                // the fee key.
                if (map.size() > 0 && map.containsKey(keyArray[0])) {
                    String feeStr = map.get(keyArray[0]);
                    showDelayPayDialog(feeStr);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BuyOrderDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * 延迟支付弹窗展示
     *
     * @param money
     */
    private void showDelayPayDialog(String money) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        TextView tvContent = dlg.getTvContent();
        String content = "需支付延迟支付订单保证金" + money + "元，确定要延迟付款吗？注：订单成功申请延迟支付后，若仍未完成支付，则保证金将作为罚款不予返还，订单关闭。  icon";
        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        int redColor = getResources().getColor(R.color.bg_money);
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(redColor);
        // The fixed text before the amount is twelve characters, so the amount spans [12,
        // 12+length); "100" colors characters 12 to 14.
        spannableString.setSpan(redColorSpan, 12, money.length() + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //金额
        // As in showFeeDialog, the last four letters become the tip image, and the clickable span
        // on the same range opens the notice page.
        spannableString.setSpan(centerAlignImageSpan, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增“延迟支付”功能的通知");
                bundle.putString("url", "https://mp.weixin.qq.com/s/3EAgDNsf1TuEwa2GL4uqMQ");
                UIHelper.goBannerWebActy(BuyOrderDetailActivity.this, bundle);
            }
        }, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //点击

        tvContent.setHighlightColor(Color.TRANSPARENT);     //设置点击后的颜色为透明，否则会一直出现高亮
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());    //设置可点击TextView
        tvContent.setGravity(Gravity.LEFT);
        // OK closes this dialog, then asks the server to pay the deposit.
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                //请求支付延迟支付功能
                payDelayOrder();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 支付延迟支付保证金
     */
    private void payDelayOrder() {
        // Pays the delay deposit for the pack. Success reloads through onRefresh, a failure with a
        // server reply goes to doFailureNext, and any other failure only closes the progress
        // dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("saleid", saleid);

        GoomaHttpApi.httpRequest(this, URLs.PAY_DELAY_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                onRefresh(smartRefreshLayout);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void doFailureNext(String resultStr) {
                String[] keyArray = {"nobalance"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(BuyOrderDetailActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // A failure whose nobalance field is 1 leads to the recharge offer instead of the
                // error text.
                if (map != null && map.size() > 0 && map.containsKey(keyArray[0])
                        && "1".equals(map.get(keyArray[0]))) {
                    showRechargeDialog();

                } else {
                    ToastUtil.showToastMessage(BuyOrderDetailActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 显示去充值
     *
     */
    private void showRechargeDialog() {
        // Offered when the deposit payment failed for lack of balance; OK opens the recharge
        // screen.
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("您的余额不足，延迟支付申请失败，现在去充值？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("去充值");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(BuyOrderDetailActivity.this);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }


    /**
     * For options 1 to 3 this routes the same way as the older dialog's OK does for older items;
     * any other value only shows a warning.
     */
    private void go2ApplyAfterSalePage() {
        if (selectPosition == 1) {
            selectPosition = 0;
            dialog.dismiss();
            JointQuoteBean jointQuoteBean = new JointQuoteBean();
            jointQuoteBean.setItemid(itemid);
            jointQuoteBean.setImei(imei);
            jointQuoteBean.setCategoryid(categoryid);
            jointQuoteBean.setPrice(unitPrice);
            jointQuoteBean.setOrderType(mOrderType);
            jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
            jointQuoteBean.setSealedbagid(mItemBean.getSealedbagid());
            UIHelper.goJointApplyReturnActy(BuyOrderDetailActivity.this, jointQuoteBean, orderid);
        } else if (selectPosition == 2) {
            JointQuoteBean jointQuoteBean = new JointQuoteBean();
            jointQuoteBean.setSkuname(skuname);
            jointQuoteBean.setLevelcode(levelcode);
            jointQuoteBean.setItemid(itemid);
            jointQuoteBean.setImei(imei);
            jointQuoteBean.setPrice(unitPrice);
            jointQuoteBean.setOrderType(mOrderType);
            jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
            jointQuoteBean.setSealedbagid(mItemBean.getSealedbagid());
            selectPosition = 0;
            dialog.dismiss();
            UIHelper.goPublishExactAddActy(BuyOrderDetailActivity.this, orderid, "", modelname, jointQuoteBean, "", 0);
        } else if (selectPosition == 3) {
            getNoSendInfo();
        } else {
            ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
        }
    }

    /**
     * Picking the current choice again does nothing. Otherwise every icon is reset, with the wyh
     * icon grey when isuse is 0, and only the chosen one is checked. Options 5 and 6 also open
     * their explanation dialog. A value other than 1, 2, 3, 5 or 6 clears every icon but leaves
     * selectPosition unchanged.
     */
    private void setCheckReturnType(int checkPosition) {
        if (checkPosition == selectPosition) {
            return;
        }
        ivModel.setImageResource(R.mipmap.check_no);
        ivNotReceiveGood.setImageResource(R.mipmap.check_no);
        ivWyhCheck.setImageResource(wytBean != null && wytBean.getIsuse() == 0 ? R.mipmap.check_no_grey : R.mipmap.check_no);
        ivLevel.setImageResource(R.mipmap.check_no);
        ivWly.setImageResource(R.mipmap.check_no);

        switch (checkPosition) {
            case 1:
                selectPosition = 1;
                ivLevel.setImageResource(R.mipmap.check);
                break;
            case 2:
                selectPosition = 2;
                ivModel.setImageResource(R.mipmap.check);
                break;
            case 3:
                selectPosition = 3;
                ivNotReceiveGood.setImageResource(R.mipmap.check);
                break;
            case 5:
                selectPosition = 5;
                ivWyhCheck.setImageResource(R.mipmap.check);
                new DialogWytHint(BuyOrderDetailActivity.this).show();
                break;
            case 6:                                 //无理由退款
                selectPosition = 6;
                ivWly.setImageResource(R.mipmap.check);
                new NoReasonReturnDialog(BuyOrderDetailActivity.this).show();
                break;
        }
    }

    /**
     * The first row shows only for items with source 1, so only those items can pick option 1.
     */
    private void showNewSelectDialog(boolean showBc) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_return_select_type_new, null, false);
        LinearLayout layout1 = view.findViewById(R.id.layout1);
        layout1.setVisibility(showBc ? View.VISIBLE : View.GONE);
        ivCheck1 = view.findViewById(R.id.ivCheck1);
        LinearLayout layout2 = view.findViewById(R.id.layout2);
        ivCheck2 = view.findViewById(R.id.ivCheck2);
        LinearLayout layout3 = view.findViewById(R.id.layout3);
        ivCheck3 = view.findViewById(R.id.ivCheck3);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvOk = view.findViewById(R.id.tvOk);

        layout1.setOnClickListener(newReturnOnClickListener);
        layout2.setOnClickListener(newReturnOnClickListener);
        layout3.setOnClickListener(newReturnOnClickListener);
        tvOk.setOnClickListener(newReturnOnClickListener);
        tvCancel.setOnClickListener(newReturnOnClickListener);
        newReturnDialog = new CustomDialog(this, view);
        newReturnDialog.setWidthSacle(0.9f);
        newReturnDialog.showAtCenter();
    }

    /**
     * Same single-choice rule as setCheckReturnType, applied to the newer dialog's three rows.
     */
    private void setNewCheckReturnType(int checkPosition) {
        if (checkPosition == newSelectPosition) {
            return;
        }
        ivCheck1.setImageResource(R.mipmap.check_no);
        ivCheck2.setImageResource(R.mipmap.check_no);
        ivCheck3.setImageResource(R.mipmap.check_no);
        switch (checkPosition) {
            case 1:
                newSelectPosition = 1;
                ivCheck1.setImageResource(R.mipmap.check);
                break;
            case 2:
                newSelectPosition = 2;
                ivCheck2.setImageResource(R.mipmap.check);
                break;
            case 3:
                newSelectPosition = 3;
                ivCheck3.setImageResource(R.mipmap.check);
                break;
        }
    }

    /**
     * OK maps option 1 to return type 2 and option 3 to type 3 on the after-sale screen. Option 2
     * reopens the older dialog without its not-received row. The choice goes back to 0 after
     * either path.
     */
    private View.OnClickListener newReturnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout1:
                    setNewCheckReturnType(1);
                    break;
                case R.id.layout2:
                    setNewCheckReturnType(2);
                    break;
                case R.id.layout3:
                    setNewCheckReturnType(3);
                    break;
                case R.id.tvCancel:
                    newSelectPosition = 0;
                    newReturnDialog.dismiss();
                    break;
                case R.id.tvOk:
                    if (newSelectPosition == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                        return;
                    }
                    newReturnDialog.dismiss();
                    if (newSelectPosition == 1 || newSelectPosition == 3) {
                        goMmApplyAfterSaleActy((newSelectPosition == 1 ? 2 : 3), false);
                    } else {
                        showSelectDialog(false);
                    }
                    newSelectPosition = 0;
                    break;
            }
        }
    };


    /**
     * Packs the item snapshot and mItemBean values into the request for the after-sale screen.
     * source is flipped: 1 becomes 2, and any other value becomes 1. The screen mode is 5 when
     * showSucessLayout is true, otherwise the older dialog's current selectPosition.
     */
    private void goMmApplyAfterSaleActy(int applyReturnType, boolean showSucessLayout) {
        JointQuoteBean jointQuoteBean = new JointQuoteBean();
        jointQuoteBean.setItemid(itemid);
        jointQuoteBean.setImei(imei);
        jointQuoteBean.setCategoryid(categoryid);
        jointQuoteBean.setLevelcode(levelcode);
        jointQuoteBean.setSkuname(skuname);
        jointQuoteBean.setModelname(modelname);
        jointQuoteBean.setSource(mItemBean.getSource() == 1 ? 2 : 1);
        jointQuoteBean.setApplyReturnType(applyReturnType);
        jointQuoteBean.setPrice(mItemBean.getPrice());
        jointQuoteBean.setOldReturnId(mItemBean.getReturnid());//原售后申请编号 用于重新售后
        jointQuoteBean.setSealedbagid(mItemBean.getSealedbagid());
        jointQuoteBean.setShowSucessLayout(showSucessLayout);
        UIHelper.goMmApplyAfterSaleActy(this, showSucessLayout ? 5 : selectPosition, orderid, jointQuoteBean);
    }

    /**
     * Dismisses the older dialog and the popup and stops the timer, so no tick writes to a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (orderInfoWindow != null) {
            orderInfoWindow.dismiss();
            orderInfoWindow = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 获取售后验证
     */
    private void getWytDataInfo(String orderid) {
        // Stores the reply model in wytBean, which may be null, before the tips dialog opens; on
        // failure the flow stops once the progress dialog closes.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_WYT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<WytInfo> responseData = ProcessNetData.disposeResponseBean(WytInfo.class, resultStr);
                wytBean = responseData.model;
                showTipsDialog();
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

    //无忧退提交
    private void wytCommitDialog() {
        // OK also closes the older dialog, so that dialog must already exist. New-return items
        // then go to the after-sale screen in mode 5; other items submit directly through
        // SubmitApplyReturnOrder.
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您的售后订单平台将在24小时内给予处理结果，提交后请多关注售后订单或在消息-售后消息中查看。");
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.getTvTip().setText("注意：无忧退订单需支付13元/台物流费");
        dialogSureCancel.getTvTip().setVisibility(View.VISIBLE);
        dialogSureCancel.setTvOk("确认提交");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogSureCancel.dismiss();
                selectPosition = 0;
                if (mItemBean.getIsnewreturn() == 1) {
                    goMmApplyAfterSaleActy(1, true);
                    return;
                }
                //提交
                JointQuoteBean jointQuoteBean = new JointQuoteBean();
                jointQuoteBean.setOrderId(mItemBean.getOrderid());
                // In this branch the model id is a fixed value, while the not-received and
                // no-reason paths take it from the getNoSendInfo reply.
                jointQuoteBean.setModelid("92712");
                jointQuoteBean.setModelname(mItemBean.getModelname());
                jointQuoteBean.setSkuname(skuname);
                jointQuoteBean.setLevelcode(levelcode);
                jointQuoteBean.setCategoryid(categoryid);
                jointQuoteBean.setItemid(itemid);
                jointQuoteBean.setImei(imei);
                jointQuoteBean.setPrice(unitPrice);
                jointQuoteBean.setOrderType(mOrderType);
                jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
                jointQuoteBean.setShowSucessLayout(true);
                jointQuoteBean.setSealedbagid(mItemBean.getSealedbagid());
                new SubmitApplyReturnOrder().commitData(BuyOrderDetailActivity.this, jointQuoteBean);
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
     * OK closes the dialog and calls passOrder for the item last tapped.
     */
    private void showYhPassDialog() {
        DialogOrderYhtg dialogOrderYhtg = new DialogOrderYhtg(this);
        String content = "您确认已验货通过吗？通过后系统将自动交易成功，不再支持售后申请！";
        dialogOrderYhtg.showYhPassDialog(content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOrderYhtg.dismiss();
                passOrder();
            }
        });
        dialogOrderYhtg.show();
    }

    /**
     * 验货通过
     */
    private void passOrder() {
        // Reads mItemBean when the request is sent, so it applies to whichever item was tapped
        // last.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mItemBean.getOrderid());
        GoomaHttpApi.httpRequest(this, URLs.SALE_ORDER_SUCCESS, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BuyOrderDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(BuyOrderDetailActivity.this, responseData.getErrmsg());
                // Reloads from page 1 after any parsed answer.
                refreshData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BuyOrderDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shown when the item's isdelayed is not 0; its OK continues with next(), the same step the
     * other branch takes directly.
     */
    private void showYcjsDialog() {
        AfterSaleYcjsHintDialog ycjsDialog = new AfterSaleYcjsHintDialog(this);
        ycjsDialog.setmOnOkAction(new AfterSaleYcjsHintDialog.OnOkAction() {
            @Override
            public void clickOk() {
                next();
            }
        });
        ycjsDialog.show();
    }

    /**
     * Opens the given url in the in-app web screen under the no-reason rules title.
     */
    private void goH5Page(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "无理由售后规则");
        bundle.putString("url", url);
        UIHelper.goBannerWebActy(BuyOrderDetailActivity.this, bundle);
    }
}
