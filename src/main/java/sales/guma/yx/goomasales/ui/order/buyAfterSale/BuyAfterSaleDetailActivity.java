/*
 * Shows the detail of one after-sale (return) order and drives the buyer's actions on it. getData
 * loads the order by the order_id extra. fillData then shows the action panel that fits the
 * status, return type and order type, and restarts the one shared countdown. Each action is a
 * confirm dialog followed by a request; after it the screen reloads through getData, or another
 * screen opens. When a launched screen returns RESULT_OK, onActivityResult also reloads.
 * Re-applying for after-sale goes through getWytDataInfo, showSelectDialog and the selectPosition
 * state, ending in a screen of its own or a submission.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyReturnGoodDetailBean;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.WytInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogWytHint;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.LogisticInfoActivity;
import sales.guma.yx.goomasales.ui.order.adapter.BuyReturnGoodDetailAdapter;
import sales.guma.yx.goomasales.ui.order.buyOrder.NoReasonReturnDialog;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Most state below is filled by fillData from the last response and read later by click handlers.
 * Any handler that calls mReturnGoodDetail.getOrder() therefore needs a successful load first.
 */
public class BuyAfterSaleDetailActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;

    @BindView(R.id.ivLeft)

    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tvCancelPick)
    TextView tvCancelPick;
    @BindView(R.id.tvWaitPick)
    TextView tvWaitPick;
    @BindView(R.id.pickMailLayout)
    LinearLayout pickMailLayout;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.tvDeliver)
    TextView tvDeliver;
    @BindView(R.id.tvDeliverCountTime)
    TextView tvDeliverCountTime;
    @BindView(R.id.deliverLayout)
    LinearLayout deliverLayout;
    @BindView(R.id.returnGoodLayout)
    LinearLayout returnGoodLayout;
    @BindView(R.id.tvDirectAgreeRefund)
    TextView tvDirectAgreeRefund;
    @BindView(R.id.tvRefundDeliver)
    TextView tvRefundDeliver;
    @BindView(R.id.tvRefundDeliverCountDown)
    TextView tvRefundDeliverCountDown;
    @BindView(R.id.tvRefundDeliverCountTime)
    TextView tvRefundDeliverCountTime;
    @BindView(R.id.refundDeliveryLayout)
    LinearLayout refundDeliveryLayout;
    @BindView(R.id.directRefundLayout)
    LinearLayout directRefundLayout;
    @BindView(R.id.tvJointAgreeRefund)
    TextView tvJointAgreeRefund;
    @BindView(R.id.jointDeliverLayout)
    LinearLayout jointDeliverLayout;
    @BindView(R.id.jointRefundLayout)
    LinearLayout jointRefundLayout;
    @BindView(R.id.tvFailCountTime)
    TextView tvFailCountTime;
    @BindView(R.id.failLayout)
    LinearLayout failLayout;
    @BindView(R.id.llComplain)
    LinearLayout llComplain;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvRefundDeliverConfirm)
    TextView tvRefundDeliverConfirm;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvComplain)
    TextView tvComplain;
    @BindView(R.id.tvComplainTime)
    TextView tvComplainTime;
    @BindView(R.id.llAfterSaleFail)
    LinearLayout llAfterSaleFail;
    @BindView(R.id.tvAppealHint)
    TextView tvAppealHint;
    @BindView(R.id.tvCloseApply)
    TextView tvCloseApply;
    private BuyReturnGoodDetailAdapter adapter;
    /**
     * The single countdown shared by every panel. countDownTime cancels the previous timer before
     * making a new one, so at most one countdown ever ticks.
     */
    private CountDownTimer mTimer;


    /**
     * Inflated once in initData and kept, so each fillData call finds its child views again
     * instead of inflating new rows.
     */
    private View headerView;
    private View footerView;
    private String ruleUrl = "https://mp.weixin.qq.com/s/13jTCEhwfO9ub7QtGJl0JA";// 售后规则
    /**
     * Rows shown by the adapter. fillData clears and refills this same list object on every load,
     * then calls notifyDataSetChanged.
     */
    private List<BuyReturnObjection> checklist = new ArrayList<>();
    private String orderId;
    private TextView tvHeadCountDownTime;
    private TextView tvHeadCountHint;
    /**
     * Launch extra. When it is non-empty, both the title back button and the hardware back key go
     * to the main screen instead of just finishing.
     */
    private String flag;
    private int selectExpressPosition; // 1 官方快递，2 其他快递
    private static final int REQUEST_CODE_DELIEVERY = 10;
    private static final int REQUEST_CODE_CLOSE = 20;
    /**
     * The last successful GET_JOINT_RETURN_DETAIL result. It is null until the first load
     * succeeds, and each later load replaces it.
     */
    private BuyReturnGoodDetailBean mReturnGoodDetail;
    /**
     * Cached from the order in fillData, because the copy buttons and the quote beans built later
     * read these instead of the response.
     */
    private int categoryid;
    private String itemId;
    private String imeiId;
    /**
     * Set only by fillData for status -100: 1 means an appeal can be filed, 2 means one is
     * pending. While it is still 0 the appeal button click does nothing.
     */
    private int isAppeal;

    /**
     * Order matters: the view fields must be bound before initData attaches header, footer and
     * adapter, and getData needs orderId, which initData reads from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_return_good_detail);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        getData();
    }

    /**
     * Makes llStatus exactly as tall as the status bar. setStatusBar makes that bar transparent,
     * so the title does not slide under it.
     */
    private void initStatusBar() {
        // 状态栏占位高度
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    /**
     * Replaces the base status bar colouring with a transparent bar and ignores the colour
     * argument.
     */
    @Override
    protected void setStatusBar(int color) {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Reads the launch extras and attaches header, footer and adapter before any data exists.
     * fillData later fills these views in place.
     */
    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        flag = intent.getStringExtra("flag");


        LayoutInflater inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.item_return_good_detail_header, null, false);
        footerView = inflater.inflate(R.layout.item_return_good_detail_footer, null, false);
        // The header and footer are added before setAdapter, so the list wraps the adapter with
        // both from the start.
        listview.addHeaderView(headerView);
        listview.addFooterView(footerView);
        adapter = new BuyReturnGoodDetailAdapter(this, checklist);
        listview.setAdapter(adapter);
    }

    /**
     * One handler for all bottom-bar and title actions. Most cases only open a confirm dialog; the
     * request itself runs from that dialog's OK button.
     */
    @OnClick({R.id.backRl, R.id.tvComplain, R.id.deliverLayout, R.id.tvCloseApply, R.id.tvRule, R.id.ivService,
            R.id.tvDirectAgreeRefund, R.id.tvJointAgreeRefund, R.id.jointDeliverLayout, R.id.tvCancelPick,
            R.id.tvWaitPick, R.id.failLayout, R.id.refundDeliveryLayout, R.id.llComplain, R.id.tvReturn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.refundDeliveryLayout:// 确认退货按钮点击事件
                // Timeout is read from the label text. fillData and the type 3 countdown finish
                // both write "已超时" there, so once expired the action is refused with a toast.
                String textMsg = tvRefundDeliverCountDown.getText().toString();
                if ("已超时".equals(textMsg)) {
                    ToastUtil.showToastMessage(this, "退货已超时，不可操作");
                } else {
                    showRefundReturnDialogHint();
                }
                break;
            case R.id.backRl:
                // Mirrors onKeyDown: without a flag the screen just closes; with one it returns to
                // the main screen.
                if (TextUtils.isEmpty(flag)) {
                    finish();
                } else {
                    UIHelper.goMainActy(this, 0);
                }
                break;
            case R.id.tvRule:
                goWebUrl("售后规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=10");
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvReturn:// 确认退货
                showReturnDialog("2", "");
                break;
            case R.id.tvWaitPick:// 等待取件
                // 物流信息
                BuyReturnGoodDetailBean.ReturnGoodDetail returnGoodDetail = mReturnGoodDetail.getOrder();
                // Opens logistics using mail fields from the loaded order. An ispickup of 1 is
                // passed as true, and any other value as false.
                UIHelper.goLogisticInfoActy(this, returnGoodDetail.getMailno(), returnGoodDetail.getMailname(),
                        returnGoodDetail.getMailid(), 1 == returnGoodDetail.getIspickup() ? true : false);
                break;
            case R.id.tvCancelPick:// 取消上门取件
                // kdyynumber 1 gets the stronger warning about a single allowed cancel. Both
                // dialogs send the same cancel request with isCancel false, so a success reloads
                // the page.
                if (mReturnGoodDetail.getOrder().getKdyynumber() == 1) {
                    showFirstCanclePickDialog();
                } else {
                    showCanclePickDialog();
                }
                break;
            case R.id.tvDirectAgreeRefund:
            case R.id.tvJointAgreeRefund:// 接受退货
                showAgreeRefundDialog();// 接受退货
                break;
            case R.id.deliverLayout: // 去派件
            case R.id.jointDeliverLayout:
                showSelectExpressDialog();
                break;
            case R.id.failLayout:// 售后失败再次提交售后
                showPostSaleAgainDialog();
                break;
            case R.id.llComplain://售后失败 申诉
                // isAppeal is written by fillData: 2 only shows that an appeal is in progress, and
                // 1 opens the reason dialog.
                if (2 == isAppeal) {
                    ToastUtil.showToastMessage(getApplicationContext(), "申诉正在处理中");
                } else if (1 == isAppeal) {
                    showComplainDialog();// 申诉
                }
                break;
            case R.id.tvComplain:// 联系客服
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvCloseApply://关闭申请
                // The close screen is started for a result; a RESULT_OK answer reloads the detail
                // through onActivityResult.
                UIHelper.goBuyCloseReturnGoodActy(this, orderId, REQUEST_CODE_CLOSE);
                break;
        }
    }

    //售后失败 申诉
    private void showComplainDialog() {
        // Appeal reason input. An empty reason keeps the dialog open with a toast; otherwise the
        // dialog closes and the second confirm sends type "1" with the reason as memo.
        View view = View.inflate(BuyAfterSaleDetailActivity.this, R.layout.after_sale_complain_item, null);
        final EditText etReason = (EditText) view.findViewById(R.id.etReason);
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        final CustomDialog dialog = new CustomDialog(BuyAfterSaleDetailActivity.this, view);
        dialog.showAtCenter();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = etReason.getText().toString();
                if (StringUtils.isNullOrEmpty(reason)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "申诉理由不能为空");
                    return;
                }
                dialog.dismiss();
                showReturnDialog("1", reason);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirms accepting the return-and-refund path for a direct order. On OK it calls agreeReturn
     * first and then closes the dialog.
     */
    private void showRefundReturnDialogHint() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.getTvContent().setText("确认退货后，即无法再接受审核退款，如果您有退款疑问，请务必先联系我们的客服人员");
        dialogSureCancel.setTvOk("确认退货");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认退货后 接受退款
                agreeReturn();
                dialogSureCancel.dismiss();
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
     * Posts the order id to the after-sale return endpoint. Only errcode 0 reloads the page, and
     * every callback path closes the progress dialog.
     */
    private void agreeReturn() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        GoomaHttpApi.httpRequest(this, URLs.BUY_AFTER_SALE_RETURN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BuyAfterSaleDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    getData();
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

    // 选择快递
    private void showSelectExpressDialog() {
        // Bottom sheet for choosing how to ship the return. Its check state comes from
        // selectExpressPosition, which outlives the dialog, so reopening it shows the last choice.
        View view = View.inflate(this, R.layout.express_select_item, null);
        final CustomDialog dialog = new CustomDialog(this, view);
        RelativeLayout rlOffical = (RelativeLayout) view.findViewById(R.id.rlOffical);
        RelativeLayout rlPrivate = (RelativeLayout) view.findViewById(R.id.rlPrivate);
        final ImageView ivOffical = (ImageView) view.findViewById(R.id.ivOffical);
        final ImageView ivPrivate = (ImageView) view.findViewById(R.id.ivPrivate);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvPrivateTip1 = (TextView) view.findViewById(R.id.tvPrivateTips);
        TextView tvPrivateTip2 = (TextView) view.findViewById(R.id.tvPrivateTips2);
        tvPrivateTip1.setVisibility(View.GONE);
        tvPrivateTip2.setVisibility(View.VISIBLE);

        // At 0, the starting value, neither option is checked, and confirming without tapping one
        // only shows a toast.
        if (1 == selectExpressPosition) {
            ivOffical.setImageResource(R.mipmap.check);
            ivPrivate.setImageResource(R.mipmap.check_no);
        } else if (2 == selectExpressPosition) {
            ivOffical.setImageResource(R.mipmap.check_no);
            ivPrivate.setImageResource(R.mipmap.check);
        } else {
            ivOffical.setImageResource(R.mipmap.check_no);
            ivPrivate.setImageResource(R.mipmap.check_no);
        }

        rlOffical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected option is ignored. Otherwise it swaps both icons
                // and records the choice on the activity field.
                if (selectExpressPosition != 1) {
                    selectExpressPosition = 1;
                    ivOffical.setImageResource(R.mipmap.check);
                    ivPrivate.setImageResource(R.mipmap.check_no);
                }
            }
        });

        rlPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectExpressPosition != 2) {
                    selectExpressPosition = 2;
                    ivOffical.setImageResource(R.mipmap.check_no);
                    ivPrivate.setImageResource(R.mipmap.check);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 opens the appointed-courier screen and 2 the self-ship screen, both with
                // REQUEST_CODE_DELIEVERY. The dialog closes only when one of them was chosen.
                if (selectExpressPosition == 1) {
                    goBuyAppointExpressActy();
                    dialog.dismiss();
                } else if (selectExpressPosition == 2) {
                    goBuyDelieveryActy();
                    dialog.dismiss();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择您要退货方式");
                }
            }
        });
        // A scale of 1.0 gives the full screen width, and the sheet is shown anchored to the
        // bottom.
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
    }


    // 自主寄件
    private void goBuyDelieveryActy() {
        // Self-ship form for this order. A RESULT_OK reply triggers a reload.
        Intent intent = new Intent(this, BuyDelieveryActivity.class);
        intent.putExtra("order_id", orderId);
        startActivityForResult(intent, REQUEST_CODE_DELIEVERY);
    }

    // 指定快递
    private void goBuyAppointExpressActy() {
        // Appointed-courier form for this order. It shares the request code with self-ship, since
        // both only trigger a reload.
        Intent intent = new Intent(this, AppointExpressActivity.class);
        intent.putExtra("order_id", orderId);
        startActivityForResult(intent, REQUEST_CODE_DELIEVERY);
    }

    /**
     * Loads the detail and renders it. Other actions call it after they succeed, and so do
     * countdown ends of type 1 and 4, so each refresh rebuilds the whole screen from the response.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_RETURN_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A non-zero errcode leaves the old mReturnGoodDetail and the current views as
                // they were.
                ResponseData<BuyReturnGoodDetailBean> responseData = ProcessNetData.processBuyReturnGoodDetail(BuyAfterSaleDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    mReturnGoodDetail = responseData.getDatainfo();
                    fillData();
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
     * Parallel lists for the image viewer: one entry per image URL, each with its accessory name
     * and level repeated.
     */
    private ArrayList<String> imgUrlList;
    private ArrayList<String> imgAccNameList;
    private ArrayList<String> imgLevelList;

    /**
     * Renders the whole page from mReturnGoodDetail. It resets the status panels and then shows
     * the single one that matches the status. It then fills prices, the checklist, identifiers,
     * memos, adapter settings and footer times, and notifies the adapter last. It is safe to call
     * repeatedly, since visibility is set on both branches of most checks.
     */
    private void fillData() {
        if (mReturnGoodDetail == null) {
            return;
        }
        TextView tvBigStatus = (TextView) headerView.findViewById(R.id.tvBigStatus);
        TextView tvStatusStr = (TextView) headerView.findViewById(R.id.tvStatusStr);
        TextView tvSkuName = (TextView) headerView.findViewById(R.id.tvSkuName);
        TextView tvPhoneName = (TextView) headerView.findViewById(R.id.tvPhoneName);
        TextView tvLevel = (TextView) headerView.findViewById(R.id.tvLevel);
        TextView tvOrderId = (TextView) headerView.findViewById(R.id.tvOrderId);
        TextView tvImei = (TextView) headerView.findViewById(R.id.tvImei);
        TextView tvAuditDetail = (TextView) headerView.findViewById(R.id.tvAuditDetail);
        LinearLayout auditLayout = (LinearLayout) headerView.findViewById(R.id.auditLayout);
        TextView tvReviewDetail = (TextView) headerView.findViewById(R.id.tvReviewDetail);
        LinearLayout reviewLayout = (LinearLayout) headerView.findViewById(R.id.reviewLayout);
        LinearLayout priceLayout = (LinearLayout) headerView.findViewById(R.id.priceLayout);
        View line = headerView.findViewById(R.id.line);
        TextView tvRealPrice = (TextView) headerView.findViewById(R.id.tvRealPrice);
        TextView tvApplyPrice = (TextView) headerView.findViewById(R.id.tvApplyPrice);
        TextView tvAuditPrice = (TextView) headerView.findViewById(R.id.tvAuditPrice);
        TextView tvRefundTitle = (TextView) headerView.findViewById(R.id.tvRefundTitle);
        TextView tvExpress = (TextView) headerView.findViewById(R.id.tvExpress);

        tvHeadCountDownTime = (TextView) headerView.findViewById(R.id.tvHeadCountDownTime);
        tvHeadCountHint = (TextView) headerView.findViewById(R.id.tvHeadCountHint);
        // The head countdown starts hidden; only the status 3 branches below show it again.
        tvHeadCountDownTime.setVisibility(View.GONE);
        tvHeadCountHint.setVisibility(View.GONE);
        TextView tvBagId = (TextView) headerView.findViewById(R.id.tvBagId);
        ImageView ivBagIdCopy = (ImageView) headerView.findViewById(R.id.ivCopyBag);
        LinearLayout bagIdLayout = (LinearLayout) headerView.findViewById(R.id.bagIdLayout);

        // footer
        LinearLayout applyLayout = (LinearLayout) footerView.findViewById(R.id.applyLayout);
        LinearLayout auditTimeLayout = (LinearLayout) footerView.findViewById(R.id.auditTimeLayout);
        LinearLayout finishLayout = (LinearLayout) footerView.findViewById(R.id.finishLayout);
        LinearLayout resetTimeLayout = (LinearLayout) footerView.findViewById(R.id.resetTimeLayout);

        TextView tvCreateTime = (TextView) footerView.findViewById(R.id.tvCreateTime);
        TextView tvAuditTime = (TextView) footerView.findViewById(R.id.tvAuditTime);
        TextView tvFinishTime = (TextView) footerView.findViewById(R.id.tvFinishTime);
        TextView tvResetTime = (TextView) footerView.findViewById(R.id.tvResetTime);


        LinearLayout returnTypeLayout = (LinearLayout) footerView.findViewById(R.id.returnTypeLayout);
        TextView tvReturnTypeDetail = (TextView) footerView.findViewById(R.id.tvReturnTypeDetail);

        // From here on the order object must be non-null, because every field below is read from
        // it without a check.
        final BuyReturnGoodDetailBean.ReturnGoodDetail returnGoodDetail = mReturnGoodDetail.getOrder();

        final BuyReturnGoodDetailBean.VideoBean video = mReturnGoodDetail.getVideo();
        final BuyReturnGoodDetailBean.VideoBean wrongVideoBean = mReturnGoodDetail.getVideo1();
        final BuyReturnGoodDetailBean.VideoBean sellVideo = mReturnGoodDetail.getVideo2();
        final BuyReturnGoodDetailBean.VideoBean openModelVideo = mReturnGoodDetail.getVideo5();

        final BuyReturnGoodDetailBean.VideoBean closeVideo = mReturnGoodDetail.getVideo6();
        final String modelName = returnGoodDetail.getOldmodelname();
        String skuName = returnGoodDetail.getSkuname();
        // 审核时间
        String auditTime = returnGoodDetail.getAudittime();
        String aftersaleendtime = returnGoodDetail.getAftersaleendtime();
        final int orderStatus = returnGoodDetail.getStatus();
        final int returnType = returnGoodDetail.getReturntype(); // 退货方式

        // 物流界面
        pickMailLayout.setVisibility(View.GONE);
        // 退货界面
        returnGoodLayout.setVisibility(View.GONE);

        // Hidden first so that a refresh after a status change does not leave a panel from the
        // previous status on screen.
        directRefundLayout.setVisibility(View.GONE);
        llAfterSaleFail.setVisibility(View.GONE);
        jointRefundLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        tvComplain.setVisibility(View.GONE);

        // Status 3 picks one panel. A return waybill shows the pickup panel, return type 1 shows
        // the ship-it panel, and return type 2 shows the refund choice for direct orders or the
        // joint-auction panel otherwise.
        if (orderStatus == 3) {
            // 退货物流单号不为空，显示第二界面
            if (!StringUtils.isNullOrEmpty(returnGoodDetail.getMailno())) {
                // A waybill already exists, so the choice is over. Only the wait-pickup and
                // cancel-pickup buttons remain.
                pickMailLayout.setVisibility(View.VISIBLE);
            } else if (returnType == 1) {// 显示退货界面
                // 退货界面
                returnGoodLayout.setVisibility(View.VISIBLE);
                tvCloseApply.setVisibility(View.GONE);
                // The hint says that not choosing a return before the countdown ends fails the
                // after-sale. The timer itself is started by showCountDownTimeLayout.
                tvHeadCountDownTime.setVisibility(View.VISIBLE);
                tvHeadCountHint.setVisibility(View.VISIBLE);
                tvHeadCountHint.setText("倒计时结束前未选择退货，将默认售后失败");
                showCountDownTimeLayout(auditTime);
            } else if (returnType == 2) {
                // 若是直购单，显示二手退货界面
                if (returnGoodDetail.getOrdertype() == 1) {
                    directRefundLayout.setVisibility(View.VISIBLE);
                    tvHeadCountHint.setText("倒计时结束前未选择退货退款，将默认接受审核退款");
                    // 审核时间起2天内可操作
                    long dueTimeL = getTimeLong(auditTime) + 2 * 24 * 60 * 60 * 1000L;
                    long currentTimeL = System.currentTimeMillis();
                    // Example: 47 hours after the audit, leftTimeL is one hour. The type 3 timer
                    // then shows "倒计时：01:00:00" on both the button label and the header.
                    if (currentTimeL < dueTimeL) {
                        long leftTimeL = dueTimeL - currentTimeL;
                        countDownTime(leftTimeL, tvRefundDeliverCountDown, 3);
                        tvHeadCountDownTime.setVisibility(View.VISIBLE);
                        tvHeadCountHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHeadCountDownTime.setVisibility(View.GONE);
                        tvHeadCountHint.setVisibility(View.GONE);
                        // This text is what the refundDeliveryLayout click checks, so setting it
                        // here also blocks the action. The grey background only marks it visually.
                        tvRefundDeliverCountDown.setText("已超时");
                        refundDeliveryLayout.setBackgroundColor(getResources().getColor(R.color.tcccc));
                    }
                } else {//联拍单
                    jointRefundLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (orderStatus == -101) {// 售后失败
            // The resubmit layout is shown only when an end time exists and is still ahead. The
            // type 2 countdown hides it again when the time runs out.
            if (!StringUtils.isNullOrEmpty(aftersaleendtime)) {
                // A past or unparseable end time gives a non-positive remainder. The layout stays
                // hidden and countDownTime starts no timer.
                long endTimeL = getTimeLong(aftersaleendtime);
                long countDownTimeL = endTimeL - System.currentTimeMillis();
                failLayout.setVisibility(countDownTimeL > 0 ? View.VISIBLE : View.GONE);
                countDownTime(countDownTimeL, tvFailCountTime, 2);
            }
        } else if (orderStatus == -100) {// 售后申诉
            tvComplain.setVisibility(View.VISIBLE);
            BuyReturnGoodDetailBean.Appeal appeal = mReturnGoodDetail.getAppeal();
            // With no appeal object, only the customer service entry is shown for this status and
            // isAppeal keeps its earlier value.
            if (appeal != null) {
                int appealstatus = appeal.getStatus();

                // The handle flag takes precedence over the appeal status. An appeal with ishandle
                // 1 can be answered whatever its status, and the return button shows only for
                // appeal type 2.
                if (1 == appeal.getIshandle()) { // 0：否 1是
                    llAfterSaleFail.setVisibility(View.VISIBLE);
                    int appealtype = appeal.getAppealtype();
                    isAppeal = 1;
                    tvAppealHint.setText("申诉");
                    tvComplainTime.setVisibility(View.VISIBLE);
                    if (2 == appealtype) {
                        tvReturn.setVisibility(View.VISIBLE);
                    } else {
                        tvReturn.setVisibility(View.GONE);
                    }
                    long endTimeL = getTimeLong(appeal.getEndtime());
                    long countDownTimeL = endTimeL - System.currentTimeMillis();
                    countDownTime(countDownTimeL, tvComplainTime, 4);
                } else if (1 == appealstatus) {// 1：待处理
                    llAfterSaleFail.setVisibility(View.VISIBLE);
                    isAppeal = 2;
                    tvAppealHint.setText("申诉中");
                    tvComplainTime.setVisibility(View.GONE);
                    tvReturn.setVisibility(View.GONE);
                }
            }
        }

        // Any positive return type shows the server's label for it; 0 or less hides the label.
        if (returnType > 0) {
            tvStatusStr.setText(returnGoodDetail.getReturntypestr());
            tvStatusStr.setVisibility(View.VISIBLE);
        } else {
            tvStatusStr.setVisibility(View.GONE);
        }
        // Statuses 1 and 2 show prices only when a positive apply price exists. The refund title
        // keeps whatever text it last had.
        if (orderStatus == 1 || orderStatus == 2) {
            int applyprice = returnGoodDetail.getApplyprice();
            if (applyprice > 0) {
                tvApplyPrice.setText("¥" + applyprice);
                int saleprice = returnGoodDetail.getSaleprice();
                if (saleprice > 0) {
                    tvRealPrice.setText("¥" + saleprice);
                } else {
                    tvRealPrice.setText("¥- -");
                }

                int refundprice = returnGoodDetail.getRefundprice();
                if (refundprice > 0) {
                    tvAuditPrice.setText("¥" + refundprice);
                } else {
                    tvAuditPrice.setText("¥- -");
                }
                priceLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                priceLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        } else if (2 == returnType) {
            int saleprice = returnGoodDetail.getSaleprice();
            if (saleprice > 0) {
                tvRealPrice.setText("¥" + saleprice);
            } else {
                tvRealPrice.setText("¥- -");
            }

            int applyprice = returnGoodDetail.getApplyprice();
            if (applyprice > 0) {
                tvApplyPrice.setText("¥" + applyprice);
            } else {
                tvApplyPrice.setText("¥- -");
            }

            int refundprice = returnGoodDetail.getRefundprice();
            if (refundprice > 0) {
                tvAuditPrice.setText("¥" + refundprice);
            } else {
                tvAuditPrice.setText("¥- -");
            }

            // Statuses 4 and 5 label the refund as the actual amount; every other status labels it
            // as the refund after audit.
            if (orderStatus == 4 || orderStatus == 5) {
                tvRefundTitle.setText("实际退款");
            } else {
                tvRefundTitle.setText("审核后退款");
            }
            priceLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // Types 2, 3 and 4 show one built row comparing the ordered model with the actual one,
        // instead of the server checklist. The base model name is set only when it is non-empty.
        checklist.clear();
        int type = returnGoodDetail.getType();
        if (type == 2 || type == 3 || type == 4) { // 机型不符需要加一行数据
            List<BuyReturnObjection> objections = new ArrayList<>();
            BuyReturnObjection objection = new BuyReturnObjection();
            objection.setImgurl(returnGoodDetail.getModelimage());
            objection.setAccname("机型不符");
            objection.setLevelname(returnGoodDetail.getOldmodelname()); // 下单机型
            objection.setSalelevelname(returnGoodDetail.getModelname()); // 实际机型
            objection.setLevelid(returnGoodDetail.getOldmodelid());
            String pxpCheckStr = returnGoodDetail.getPxpmodelname(); // 基础机型
            if (!StringUtils.isNullOrEmpty(pxpCheckStr)) {
                objection.setPxplevelname(pxpCheckStr);
            }
            objections.add(objection);
            checklist.addAll(objections);
        } else {
            // Other types show the server's checklist rows as they are.
            List<BuyReturnObjection> objections = mReturnGoodDetail.getChecklist();
            checklist.addAll(objections);
        }

        // The return-type row is visible for types 4 and 5 only. Only type 4 rewrites its text, so
        // type 5 keeps the layout's text.
        if (type == 5 || type == 4) {
            returnTypeLayout.setVisibility(View.VISIBLE);
            if (type == 4) {
                tvReturnTypeDetail.setText("无理由退货");
            }
        } else {
            returnTypeLayout.setVisibility(View.GONE);
        }

        // 退货物流单号，不为空时，有物流信息按钮
        final String mailNo = returnGoodDetail.getMailno();
        // The logistics link exists only once a return waybill exists. Its listener captures this
        // load's order, so a later reload installs a new one.
        if (StringUtils.isNullOrEmpty(mailNo)) {
            tvExpress.setVisibility(View.GONE);
        } else {
            tvExpress.setVisibility(View.VISIBLE);
            tvExpress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BuyAfterSaleDetailActivity.this, LogisticInfoActivity.class);
                    intent.putExtra("mailNo", mailNo);
                    intent.putExtra("mailName", returnGoodDetail.getMailname());
                    intent.putExtra("mailId", returnGoodDetail.getMailid());
                    intent.putExtra("deliver2buy", mReturnGoodDetail.getDeliver2buy());
                    intent.putExtra("isShunfengPost", 1 == returnGoodDetail.getIspickup());
                    startActivity(intent);
                }
            });
        }

        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas in the SKU name become double spaces. For example "A,B" is shown as "A  B".
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
        }

        tvBigStatus.setText(returnGoodDetail.getStatusstr());
        tvPhoneName.setText(modelName);

        categoryid = returnGoodDetail.getCategoryid();
        itemId = returnGoodDetail.getItemid();
        tvOrderId.setText("物品编号：" + itemId);

        imeiId = returnGoodDetail.getImei();
        // The label prefix depends on the category, and the IMEI is appended as it is.
        tvImei.setText(getImeiTitleHint(categoryid) + imeiId);
        String levelcode = returnGoodDetail.getLevelcode();
        tvLevel.setText(levelcode);

        // Without a sealed bag id the whole row and its copy icon are hidden; otherwise the copy
        // icon copies the id captured here.
        final String bagId = returnGoodDetail.getSealedbagid();
        if (StringUtils.isNullOrEmpty(bagId)) {
            bagIdLayout.setVisibility(View.GONE);
            tvBagId.setVisibility(View.GONE);
            ivBagIdCopy.setVisibility(View.GONE);
        } else {
            bagIdLayout.setVisibility(View.VISIBLE);
            tvBagId.setVisibility(View.VISIBLE);
            ivBagIdCopy.setVisibility(View.VISIBLE);
            tvBagId.setText("密封袋编号：" + bagId);
            ivBagIdCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyData(bagId);
                }
            });
        }

        // The copy listeners read the fields itemId and imeiId when clicked, so they always copy
        // the values from the latest load.
        headerView.findViewById(R.id.ivCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyData(itemId);
            }
        });

        headerView.findViewById(R.id.ivCopyImei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyData(imeiId);
            }
        });

        String auditMemo = returnGoodDetail.getAuditmemo();
        if (StringUtils.isNullOrEmpty(auditMemo)) {
            auditLayout.setVisibility(View.GONE);
        } else {
            auditLayout.setVisibility(View.VISIBLE);
            tvAuditDetail.setText(auditMemo);
        }

        String failmemo = returnGoodDetail.getFailmemo();
        String fsauditmemo = returnGoodDetail.getFsauditmemo();
        String fsmemo = "";
        // When both memos are non-empty, fsauditmemo wins, because it is assigned second. With
        // neither, the review row is hidden.
        if (!StringUtils.isNullOrEmpty(failmemo)) {
            fsmemo = failmemo;
        }
        if (!StringUtils.isNullOrEmpty(fsauditmemo)) {
            fsmemo = fsauditmemo;
        }
        if (StringUtils.isNullOrEmpty(fsmemo)) {
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
            tvReviewDetail.setText(fsmemo);
        }
        // Adapter switches are set before the single notifyDataSetChanged at the end. The edit
        // button is shown only while the status is 1.
        adapter.setFinishedCheck(1 == returnGoodDetail.getIsreturnchekck() ? true : false);
        adapter.setReturndReason(returnGoodDetail.getMemo());
        adapter.setTamperlabelmemo(returnGoodDetail.getTamperlabelmemo());
        adapter.setIsvip(returnGoodDetail.getIsvip());
        adapter.setVideo(video);

        adapter.setWrongVideo(wrongVideoBean);
        adapter.setSellVideo(sellVideo);
        adapter.setOpenModelVideo(openModelVideo);
        adapter.setCloseVideo(closeVideo);

        adapter.setReturndReason(returnGoodDetail.getMemo());
        adapter.setShowModifyBtn(1 == returnGoodDetail.getStatus() ? true : false);
        adapter.setStatus(returnGoodDetail.getStatus());
        adapter.setDeliver2buy(mReturnGoodDetail.getDeliver2buy());
        adapter.setMfdMemo(returnGoodDetail.getSealedBagIdRemark());
        String titleMsg = "";
        // Type 3 and any other value not listed fall through to "未收到货".
        if (type == 1) {
            titleMsg = "等级不符，质检有误";
        } else if (type == 2) {
            titleMsg = "机型不符";
        } else if (type == 4) {
            titleMsg = "无理由退货";
        } else if (type == 5) {
            titleMsg = "无忧退";
        } else {
            titleMsg = "未收到货";
        }
        adapter.setTitleMsg(titleMsg);// 设置标题提示信息
        // Row callbacks. go2Modify starts the re-apply flow through getWytDataInfo; the other two
        // open the image viewer and the video player.
        adapter.setChildCheckListener(new BuyReturnGoodDetailAdapter.OnChildCheckListener() {
            @Override
            public void go2Modify() {
                getWytDataInfo(orderId);
            }

            @Override
            public void scanOriginalPictures(int position) {
                // position indexes checklist directly, so it must be a row index without the list
                // header.
                BuyReturnObjection objection = checklist.get(position);
                String imgurl = objection.getImgurl();
                if (!StringUtils.isNullOrEmpty(imgurl)) {
                    // imgurl holds comma-separated URLs. For "a,b,c" the three lists get three
                    // entries each, with the row's name and level repeated, and the viewer opens
                    // at index 0.
                    String[] split = imgurl.split(",");
                    List<String> list = Arrays.asList(split);
                    imgUrlList = new ArrayList<>(list);
                    imgAccNameList = new ArrayList<>();
                    imgLevelList = new ArrayList<>();
                    for (int i = 0; i < imgUrlList.size(); i++) {
                        imgAccNameList.add(objection.getAccname());
                        imgLevelList.add(objection.getSalelevelname());
                    }
                    UIHelper.goJointScanImgActy(BuyAfterSaleDetailActivity.this, imgUrlList, imgAccNameList, imgLevelList, 0);
                }
            }

            @Override
            public void videoPlay(String url) {
                // A current-millis query parameter is appended, so every play request uses a
                // different URL.
                String playUrl = url + "?timestamp=" + System.currentTimeMillis();
                UIHelper.goVideoPlayActy(BuyAfterSaleDetailActivity.this, playUrl);
            }
        });

        String createTime = returnGoodDetail.getCreatetime();
        if (!StringUtils.isNullOrEmpty(createTime)) {
            applyLayout.setVisibility(View.VISIBLE);
            tvCreateTime.setText(createTime);
        } else {
            applyLayout.setVisibility(View.GONE);
        }

        // The audit time is hidden while the status is 1, even when the server sent one.
        if (StringUtils.isNullOrEmpty(auditTime) || orderStatus == 1) {
            auditTimeLayout.setVisibility(View.GONE);
        } else {
            auditTimeLayout.setVisibility(View.VISIBLE);
            tvAuditTime.setText(auditTime);
        }

        String finishTime = returnGoodDetail.getFinishtime();
        if (!StringUtils.isNullOrEmpty(finishTime)) {
            finishLayout.setVisibility(View.VISIBLE);
            tvFinishTime.setText(finishTime);
        } else {
            finishLayout.setVisibility(View.GONE);
        }

        String resetTime = returnGoodDetail.getResettime();
        if (!StringUtils.isNullOrEmpty(resetTime)) {
            resetTimeLayout.setVisibility(View.VISIBLE);
            tvResetTime.setText(resetTime);
        } else {
            resetTimeLayout.setVisibility(View.GONE);
        }
        // Runs after checklist and all adapter settings are updated, so the list redraws once with
        // consistent data.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the ship-it countdown until two days after the audit time. An empty audit time, or a
     * deadline already past, hides the ship button.
     */
    private void showCountDownTimeLayout(String auditTime) {
        if (!StringUtils.isNullOrEmpty(auditTime)) {
            long auditTimeL = getTimeLong(auditTime);
            // 172,800,000 ms, which still fits in int before widening to long.
            long twoDays = 2 * 24 * 60 * 60 * 1000; // 2天
            long dueTimeL = auditTimeL + twoDays;
            long currentTime = System.currentTimeMillis();
            if (currentTime >= dueTimeL) {
                deliverLayout.setVisibility(View.GONE);
            } else {
                countDownTime(dueTimeL - currentTime, tvDeliverCountTime, 1);
                deliverLayout.setVisibility(View.VISIBLE);
            }
        } else {
            deliverLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the server format "yyyy-MM-dd HH:mm:ss" in the default time zone. A ParseException is
     * logged and 0 is returned, which every caller then treats as long past.
     */
    private long getTimeLong(String payTime) {
        long time = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            time = format.parse(payTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * @param type 1 确认退货 2 失败 3 直接接受 4 申诉
     */
    private void countDownTime(long leftTime, final TextView countDownTimeTv, final int type) {
        // Any running countdown is cancelled first, even if no new one starts. A second panel
        // therefore always replaces the first one's timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Zero or negative time starts nothing, so neither onTick nor onFinish runs and the label
        // keeps its current text.
        if (leftTime > 0) {
            mTimer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks every second. Days appear only when positive, and hours, minutes and
                    // seconds are padded to two digits.
                    Long[] ts = getDatePoor(millisUntilFinished);
                    StringBuilder stringBuilder = new StringBuilder();
                    if (ts[0] > 0) {
                        stringBuilder.append(ts[0] + "天");
                    }

                    if (ts[1] <= 9) {
                        stringBuilder.append("0" + ts[1]);
                    } else {
                        stringBuilder.append(String.valueOf(ts[1]));
                    }
                    stringBuilder.append(":");
                    if (ts[2] <= 9) {
                        stringBuilder.append("0" + ts[2]);
                    } else {
                        stringBuilder.append(String.valueOf(ts[2]));
                    }
                    stringBuilder.append(":");

                    if (ts[3] <= 9) {
                        stringBuilder.append("0" + ts[3]);
                    } else {
                        stringBuilder.append(String.valueOf(ts[3]));
                    }
                    countDownTimeTv.setText("倒计时：" + stringBuilder.toString());
                    // 同时刷新头部倒计时
                    if (3 == type || 1 == type) {
                        // Types 1 and 3 share their text with the header countdown made visible in
                        // fillData.
                        tvHeadCountDownTime.setText("倒计时：" + stringBuilder.toString());
                    }
                }

                @Override
                public void onFinish() {
                    // 确认退货 后未及时退货，订单自动失败[售后失败]
                    if (type == 1) {
                        // Type 1 shows zero and reloads, so the page shows whatever status the
                        // server now reports.
                        countDownTimeTv.setText("倒计时：00:00:00");
                        getData();
                    } else if (type == 2) {// 售后失败
                        // Type 2 only hides the resubmit button, with no reload.
                        failLayout.setVisibility(View.GONE);
                    } else if (type == 3) {
                        // Type 3 writes the same "已超时" text that the click handler checks, so the
                        // action is blocked from this moment without a reload.
                        countDownTimeTv.setText("已超时");
                        refundDeliveryLayout.setBackgroundColor(getResources().getColor(R.color.tcccc));
                        tvHeadCountDownTime.setVisibility(View.GONE);
                        tvHeadCountHint.setVisibility(View.GONE);
                    } else if (type == 4) {
                        // Type 4, the appeal window, reloads when it ends.
                        getData();
                    }
                }
            };
            mTimer.start();
        }
    }

    // 将毫秒数拆分为天、时、分、秒
    private Long[] getDatePoor(long diff) {
        // Splits milliseconds with integer division and remainders. For 90,061,000 ms this gives 1
        // day, 1 hour, 1 minute and 1 second, shown as "1天01:01:01".
        long nd = 24 * 60 * 60 * 1000;
        long nh = 60 * 60 * 1000;
        long nm = 60 * 1000;
        long ns = 1000;
        // 计算差多少天
        long day = diff / nd;
        // 计算差多少小时
        long hour = diff % nd / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;
        // 计算差多少秒
        long sec = diff % nd % nh % nm / ns;
        // Returned in the fixed order day, hour, minute, second, which onTick reads by index 0 to
        // 3.
        Long[] longArray = {day, hour, min, sec};
        return longArray;
    }

    /**
     * Copies the text as plain text. An empty or null value returns without touching the
     * clipboard.
     */
    private void copyData(String msg) {
        if (StringUtils.isNullOrEmpty(msg)) {
            return;
        }
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", msg);
        myClipboard.setPrimaryClip(clipData);
        // Reads the clip back from the clipboard and shows that text in the dialog, not the
        // argument.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    /**
     * 功能描述：显示取消或关闭退货订单
     */

    private void showCancleDialog(final boolean isCancel, final String closeReason) {
        // isCancel chooses between the cancel-return and close-application wording. OK passes both
        // arguments on to cancelOrCloseReturnGood.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        String msg = "";
        if (isCancel) {
            msg = "您确定要取消退货吗？";
        } else {
            msg = "关闭退货申请之后将不能再次申请退货\\n您确定要关闭退货申请吗？";
        }
        dialogSureCancel.setTvContent(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // The dialog closes before the request, so the progress dialog is the only thing
                // shown while it runs.
                cancelOrCloseReturnGood(isCancel, closeReason);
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
     * 功能描述：售后失败 申诉或退回确认
     */
    private void showReturnDialog(final String type, final String reason) {
        // Type "1" is an appeal and type "2" is returning the goods. The same type and reason go
        // to afterSaleFailAppeal as request fields.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        if ("1".equals(type)) {
            dialogSureCancel.setTvContent("您确定要申诉吗？");
            dialogSureCancel.setTvOk("确定申诉");
        } else if ("2".equals(type)) {
            dialogSureCancel.setTvContent("确认退回后，将无法再次发起售后\n如果您有疑问，请点击申诉");
            dialogSureCancel.setTvOk("确定退回");
        }
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // 售后失败 退回或申诉
                afterSaleFailAppeal(type, reason);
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
     * 功能描述：接受退款
     */
    private void showAgreeRefundDialog() {
        // Shared by the direct and joint accept buttons. OK posts to BUY_AGREE_REFUND.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确定接受审核后退款？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                commitAgreeRefund();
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
     * Warning for the first pickup cancel, which the order allows only once. OK sends the same
     * cancel request as showCanclePickDialog.
     */
    private void showFirstCanclePickDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        // Built as HTML so that Html.fromHtml shows the "1" and the "24小时" spans in red.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("您仅有");
        stringBuilder.append("<font color='#FF4444'>");
        stringBuilder.append("1");
        stringBuilder.append("</font>");
        stringBuilder.append("次取消上门机会，请在取消后");
        stringBuilder.append("<font color='#FF4444'>");
        stringBuilder.append("24小时");
        stringBuilder.append("</font>");
        stringBuilder.append("内寄出，超时将默认售后失败，请确认是否取消？");
        tvContent.setText(Html.fromHtml(stringBuilder.toString()));
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // isCancel is false, so a success reloads the page instead of closing it.
                cancelOrCloseReturnGood(false, "");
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
     * 功能描述：取消上门取件
     */
    private void showCanclePickDialog() {
        // Warning for a later pickup cancel, which fails the after-sale. OK sends the cancel
        // request without a memo.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.getTvContent().setText("本次取消上门取件，系统将自动判定售后失败，请确认是否取消？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Same request as the first-cancel dialog; only the warning text differs.
                cancelOrCloseReturnGood(false, "");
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
     * 功能描述：售后失败 再次提交售后
     */
    private void showPostSaleAgainDialog() {
        // The buttons are relabelled: OK starts the re-apply flow, and Cancel opens online
        // customer service instead of only closing.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("这是您最后一次提交售后，遂提交前请务必联系客服，核实您的售后问题。");
        dialogSureCancel.show();
        dialogSureCancel.setTvCancel("联系客服");
        dialogSureCancel.setTvOk("已核实");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Re-applying first loads the worry-free return info, because showSelectDialog
                // builds its options from it.
                getWytDataInfo(orderId);
            }
        });

        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Both buttons close the dialog first, then act.
                UIHelper.goOnlineServiceActy(BuyAfterSaleDetailActivity.this);
            }
        });
    }

    /**
     * Posts to the cancel endpoint with the order id and an optional memo. isCancel only changes
     * what happens afterwards.
     */
    private void cancelOrCloseReturnGood(final boolean isCancel, String memo) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);

        // The memo is sent only when non-empty, so an empty reason leaves the field out entirely.
        if (!StringUtils.isNullOrEmpty(memo)) {
            requestMap.put("memo", memo);
        }

        String url = URLs.BUY_RETURN_GOOD_CANCEL;

        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData
                        (BuyAfterSaleDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(BuyAfterSaleDetailActivity.this, responseData.getErrmsg());
                    // A confirmed cancel closes the screen and then asks the server to delete this
                    // order's videos of types "1" and "4".
                    if (isCancel) {
                        finish();
                        deleteVideos("1");
                        deleteVideos("4");
                    } else {
                        getData();
                    }
                } else {
                    // On errcode failure only the isCancel path reloads and shows the server
                    // message here.
                    if (isCancel) {
                        getData();
                        ToastUtil.showToastMessage(BuyAfterSaleDetailActivity.this, responseData.getErrmsg());
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A transport failure always shows its message, and reloads only on the cancel
                // path.
                if (isCancel) {
                    getData();
                }
                ToastUtil.showToastMessage(BuyAfterSaleDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 功能描述：售后失败（申诉 退回）
     */
    private void afterSaleFailAppeal(String type, String memo) {
        // Sends the order id and type, plus the memo when one was given.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        // "1" is an appeal and "2" is returning the goods, as chosen in showReturnDialog.
        requestMap.put("type", type);
        if (!StringUtils.isNullOrEmpty(memo)) {
            requestMap.put("memo", memo);
        }

        String url = URLs.BUY_RETURN_APPEAL_SUBMIT;

        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData
                        (BuyAfterSaleDetailActivity.this, resultStr);
                // Shows the server message and reloads whatever the errcode, so the page follows
                // the server's state in both cases.
                ToastUtil.showToastMessage(BuyAfterSaleDetailActivity.this, responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BuyAfterSaleDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Views of the after-sale type dialog, kept as fields because modifyClickListener and
     * setCheckReturnType change them after showSelectDialog returns.
     */
    private CustomDialog modifyDialog;
    private ImageView ivLevel;
    private ImageView ivModel;
    private ImageView ivNotReceiveGood; // 没收到货
    private ImageView ivWyhCheck; // 无忧退

    /**
     * Builds the after-sale type dialog. The worry-free and no-reason entries depend on wytBean
     * from getWytDataInfo, and every option routes to modifyClickListener.
     */
    private void showSelectDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.return_select_type, null, false);
        LinearLayout llLevel = (LinearLayout) view.findViewById(R.id.llLevel);
        ivLevel = (ImageView) view.findViewById(R.id.ivLevel);
        LinearLayout llModel = (LinearLayout) view.findViewById(R.id.llModel);
        ivModel = (ImageView) view.findViewById(R.id.ivModel);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);

        LinearLayout llNotReceiveGood = (LinearLayout) view.findViewById(R.id.llNotReceiveGood); // 没收到货
        ivNotReceiveGood = (ImageView) view.findViewById(R.id.ivNotReceiveGood); // 没收到货
        // 无忧退
        LinearLayout wyhLayout = (LinearLayout) view.findViewById(R.id.wyhLayout);
        ivWyhCheck = (ImageView) view.findViewById(R.id.ivWyhCheck);
        TextView tvWyhCount = (TextView) view.findViewById(R.id.tvWyhCount);

        ImageView ivWyhTip = (ImageView) view.findViewById(R.id.ivWyhTip);

        TextView tvWyhTipMsg = (TextView) view.findViewById(R.id.tvWyhTipMsg);
        // 无理由退货
        ivWly = (ImageView) view.findViewById(R.id.ivWly);
        // isshow 0 不显示 1：显示
        if (wytBean != null) {
            // When wytBean is null none of this runs, so the worry-free row keeps its layout
            // visibility and the no-reason row keeps its default.
            wyhLayout.setVisibility(wytBean.getIsshow() == 1 ? View.VISIBLE : View.GONE);
            // isuse  0 不可选择 1允许
            if (wytBean.getIsuse() == 1) {
                // When not usable the check is greyed and disabled. The row click is also blocked
                // in modifyClickListener by the same isuse test.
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

            // Shows used out of total. For 1 used and 2 left it shows "(1/3)".
            tvWyhCount.setText("(" + wytBean.getUsedcount() + "/" + (wytBean.getLeftcount() + wytBean.getUsedcount()) + ")");

            // The no-reason row is hidden by default and shown, with its click and rules icon,
            // only when isnoreason is 1.
            LinearLayout noReasonLayout = (LinearLayout) view.findViewById(R.id.wly_return_layout);
            noReasonLayout.setVisibility(View.GONE);
            //  无理由退货入口 isnoreason 0 隐藏 1展示
            if (wytBean.getIsnoreason() == 1) {
                noReasonLayout.setVisibility(View.VISIBLE);
                noReasonLayout.setOnClickListener(modifyClickListener);
                view.findViewById(R.id.ivWlyTip).setOnClickListener(modifyClickListener);
            } else {
                noReasonLayout.setVisibility(View.GONE);
            }
        }
        // Each of these listeners is the shared modifyClickListener, which tells the views apart
        // by id.
        wyhLayout.setOnClickListener(modifyClickListener);
        ivWyhTip.setOnClickListener(modifyClickListener);
        llLevel.setOnClickListener(modifyClickListener);
        llModel.setOnClickListener(modifyClickListener);
        tvOk.setOnClickListener(modifyClickListener);
        tvCancel.setOnClickListener(modifyClickListener);
        llNotReceiveGood.setOnClickListener(modifyClickListener);

        // The new dialog replaces the field, so later dismiss calls act on the dialog shown most
        // recently.
        modifyDialog = new CustomDialog(this, view);
        modifyDialog.setWidthSacle(0.9f);
        modifyDialog.showAtCenter();
    }

    /**
     * Check icon of the no-reason option, set in showSelectDialog and read by setCheckReturnType.
     */
    private ImageView ivWly;
    /**
     * Handles every control of the type dialog. Option rows change selectPosition through
     * setCheckReturnType, and OK routes on selectPosition.
     */
    private View.OnClickListener modifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the worry-free terms page in the web screen with a fixed title.
                case R.id.ivWyhTip: {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "\"无忧退\"权益说明");
                    bundle.putString("url", "https://mp.weixin.qq.com/s/_FGmhMjB6mbvuBiqSyVR2A");
                    UIHelper.goBannerWebActy(BuyAfterSaleDetailActivity.this, bundle);
                }
                break;
                case R.id.ivWlyTip:// 无理由规则小感叹号
                    goH5Page(URLs.h5BaseUrl3 + "/Home/wxjump?tag=17");
                    break;
                case R.id.llNotReceiveGood:// 没收到货
                    setCheckReturnType(3);
                    break;
                case R.id.llModel:
                    setCheckReturnType(2);
                    break;
                case R.id.llLevel:
                    setCheckReturnType(1);
                    break;
                case R.id.wyhLayout: // 无忧退
                    // Selecting worry-free is ignored when no info loaded or isuse is 0, which
                    // keeps the disabled state consistent.
                    if (wytBean == null || wytBean.getIsuse() == 0) {
                        return;
                    }
                    setCheckReturnType(5);
                    break;
                case R.id.wly_return_layout: // 无理由退货
                    setCheckReturnType(6);
                    break;
                case R.id.tvCancel:
                    // Cancel clears the choice, so the next dialog starts with nothing selected.
                    selectPosition = 0;
                    modifyDialog.dismiss();
                    break;
                case R.id.tvOk:
                    // Reads the loaded order for every OK press, so a detail must already be
                    // loaded.
                    BuyReturnGoodDetailBean.ReturnGoodDetail returnGoodDetail = mReturnGoodDetail.getOrder();
                    int saleprice = returnGoodDetail.getSaleprice();
                    // Choices 1 and 2 clear the choice and close the dialog before opening the
                    // quote or model screen. Choices 3 and 6 keep the dialog open until
                    // getNoSendInfo succeeds.
                    if (selectPosition == 1) {
                        selectPosition = 0;
                        modifyDialog.dismiss();
                        // 质检单不符 跳转至报价模块
                        JointQuoteBean jointQuoteBean = new JointQuoteBean();
                        jointQuoteBean.setItemid(itemId);
                        jointQuoteBean.setImei(imeiId);
                        jointQuoteBean.setCategoryid(categoryid);
                        jointQuoteBean.setPrice(String.valueOf(saleprice));
                        jointQuoteBean.setOrderType(mReturnGoodDetail.getOrder().getOrdertype());
                        jointQuoteBean.setDelieveryFee(mReturnGoodDetail.getOrder().getDeliveryprice());
                        jointQuoteBean.setSealedbagid(returnGoodDetail.getSealedbagid());
                        UIHelper.goJointApplyReturnActy(BuyAfterSaleDetailActivity.this, jointQuoteBean,
                                orderId);
                    } else if (selectPosition == 2) {
                        selectPosition = 0;
                        modifyDialog.dismiss();
                        JointQuoteBean bean = new JointQuoteBean();
                        bean.setSkuname(returnGoodDetail.getSkuname());
                        bean.setLevelcode(returnGoodDetail.getLevelcode());
                        bean.setItemid(returnGoodDetail.getItemid());
                        bean.setImei(returnGoodDetail.getImei());
                        bean.setOrderType(returnGoodDetail.getOrdertype());
                        bean.setPrice(String.valueOf(saleprice));
                        bean.setDelieveryFee(mReturnGoodDetail.getOrder().getDeliveryprice());
                        bean.setSealedbagid(returnGoodDetail.getSealedbagid());
                        UIHelper.goPublishExactAddActy(BuyAfterSaleDetailActivity.this, orderId,
                                itemId, returnGoodDetail.getOldmodelname(), bean, "", 0);
                    }// 3 未收到货 6 无理由退货
                    else if (selectPosition == 3 || selectPosition == 6) {
                        // Not received and no-reason both need the model info from the server
                        // first; selectPosition picks which keys are used.
                        getNoSendInfo(returnGoodDetail);
                    } else if (selectPosition == 5) {// 无忧退
                        // Worry-free needs a second confirmation; that dialog closes this one and
                        // resets selectPosition.
                        wytCommitDialog();
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                    }
                    break;
            }
        }
    };

    /**
     * Stays set while the dialog is open and is cleared to 0 when a path completes or Cancel is
     * pressed.
     */
    private int selectPosition; // 1 原等级，2 原型号，3 未收到货，5 无忧退，6 无理由退货

    /**
     * Tapping the current choice does nothing, so the hint dialogs of 5 and 6 are not shown twice.
     * Otherwise every icon is reset and only the chosen one is checked.
     */
    private void setCheckReturnType(int checkPosition) {
        if (checkPosition == selectPosition) {
            return;
        }
        // These icons are fields set by showSelectDialog, so this method needs that dialog to have
        // been built.
        ivModel.setImageResource(R.mipmap.check_no);
        ivNotReceiveGood.setImageResource(R.mipmap.check_no);

        // Reset to grey when worry-free is unavailable, so the reset does not make it look
        // selectable.
        ivWyhCheck.setImageResource(wytBean == null || wytBean.getIsuse() == 0 ? R.mipmap.check_no_grey : R.mipmap.check_no);

        ivLevel.setImageResource(R.mipmap.check_no); // 原等级
        ivWly.setImageResource(R.mipmap.check_no); // 无理由退货
        switch (checkPosition) {
            case 1:// 原等级
                selectPosition = 1;
                ivLevel.setImageResource(R.mipmap.check);
                break;
            case 2:// 原型号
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
                // Choosing worry-free or no-reason also opens its explanation dialog.
                new DialogWytHint(this).show();
                break;
            case 6:// 无理由退货
                selectPosition = 6;
                ivWly.setImageResource(R.mipmap.check);
                new NoReasonReturnDialog(this).show();
                break;
        }
    }

    /**
     * Both request codes come here, and any RESULT_OK reply simply reloads the detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the page as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        getData();
    }

    /**
     * Fire-and-forget request with no progress dialog. Its response is not acted on, so the caller
     * may already have finished the screen.
     */
    private void deleteVideos(String videoType) {
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        requestMap.put("videotype", videoType);
        GoomaHttpApi.httpRequest(this, URLs.DELETE_VIDEO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Accepts the audited refund. errcode 0 shows the message and reloads; a transport failure
     * shows the failure message.
     */
    private void commitAgreeRefund() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        GoomaHttpApi.httpRequest(this, URLs.BUY_AGREE_REFUND, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BuyAfterSaleDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(BuyAfterSaleDetailActivity.this, responseData.getErrmsg());
                    getData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BuyAfterSaleDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Loads the model ids that stand in for the not-received and no-reason returns, then opens the
     * return detail screen with them.
     */
    private void getNoSendInfo(final BuyReturnGoodDetailBean.ReturnGoodDetail returnGoodDetail) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // The request map carries no order id, only an empty set of parameters.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_NOSEND_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Keys 0 to 2 belong to not-received and keys 3 to 5 to no-reason. The same array
                // is used to parse the response and to look the values up.
                String[] keyArray = {"modelid", "modelname", "categoryid",
                        "wlymodelid", "wlymodelname", "wlycategoryid"};
                ResponseData<HashMap<String, String>> responseData =
                        ProcessNetData.processHashMap(BuyAfterSaleDetailActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String newModelId;
                    String newModelName;
                    String newCategoryId;
                    // type 3 未收到货 6无理由退货
                    if (selectPosition == 3) {
                        // selectPosition is read when the response arrives, so it still holds 3 or
                        // 6 from the OK press.
                        newModelId = map.get(keyArray[0]);
                        newModelName = map.get(keyArray[1]);
                        newCategoryId = map.get(keyArray[2]);
                    } else {
                        newModelId = map.get(keyArray[3]);
                        newModelName = map.get(keyArray[4]);
                        newCategoryId = map.get(keyArray[5]);
                    }
                    modifyDialog.dismiss();
                    JointQuoteBean bean = new JointQuoteBean();
                    bean.setSkuname(returnGoodDetail.getSkuname());
                    bean.setLevelcode(returnGoodDetail.getLevelcode());
                    bean.setItemid(returnGoodDetail.getItemid());
                    bean.setImei(returnGoodDetail.getImei());
                    bean.setOrderType(returnGoodDetail.getOrdertype());
                    bean.setPrice(String.valueOf(returnGoodDetail.getSaleprice()));
                    bean.setModelname(newModelName);
                    bean.setModelid(newModelId);
                    // The chosen category id must be a numeric string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    bean.setCategoryid(Integer.parseInt(newCategoryId));
                    // 设置 新的型号id 名称  3 未收到货 6无理由退货
                    bean.setReturnType(selectPosition == 3 ? selectPosition : 6);
                    bean.setDelieveryFee(mReturnGoodDetail.getOrder().getDeliveryprice());
                    bean.setSealedbagid(returnGoodDetail.getSealedbagid());
                    // The no-reason fee comes from the wytBean loaded just before this dialog was
                    // opened, when the response carried one.
                    if (wytBean != null) {
                        bean.setNoReasonFee(String.valueOf(wytBean.getNoreasonfee()));
                    }
                    // Cleared only after the bean is built, because the lines above still read it.
                    selectPosition = 0;
                    UIHelper.goJointApplyReturnDetailActy(BuyAfterSaleDetailActivity.this, bean,
                            orderId, "", "", returnGoodDetail.getModelname());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BuyAfterSaleDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * With a flag, back opens the main screen and consumes the key; otherwise the default back
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(flag)) {
                UIHelper.goMainActy(this, 0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True only when the loaded order's status is -100. It needs a detail to be loaded.
     */
    public boolean isAfterSaleFail() {
        return mReturnGoodDetail.getOrder().getStatus() == -100;
    }

    /**
     * Shows a fixed notice, and on acknowledgement opens the appeal reason dialog.
     */
    private void showShipperNoticeDialog() {
        GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        StringBuilder sb = new StringBuilder();
        sb.append("由于春节放假原因，2月7日之后的售后申诉，");
        sb.append("都将延后至2月18日开始受理");
        sb.append("\n");
        tvContent.setText(sb.toString());
        dialogSure.setTvOk("我已知晓");
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                showComplainDialog();
            }
        });
    }

    /**
     * Worry-free return info from the last CHECK_WYT call. It may be null when the response
     * carried no model, and every use checks for that.
     */
    private WytInfo wytBean;

    // 获取无忧退信息后显示售后类型选择
    private void getWytDataInfo(String orderid) {
        // Runs before the type dialog, which reads wytBean while it builds its options.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_WYT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<WytInfo> responseData = ProcessNetData.disposeResponseBean(WytInfo.class, resultStr);
                // Replaced on each success, and the dialog is shown even when the model is null.
                wytBean = responseData.model;
                showSelectDialog();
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
     * Final confirmation for worry-free. On OK it closes both dialogs, clears the choice and
     * submits a bean built from the loaded order through SubmitApplyReturnOrder.
     */
    private void wytCommitDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您的售后订单平台将在24小时内给予处理结果，提交后请多关注售后订单或在消息-售后消息中查看。");
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.getTvTip().setText("注意：无忧退订单需支付13元/台物流费");
        dialogSureCancel.getTvTip().setVisibility(View.VISIBLE);
        dialogSureCancel.setTvOk("确认提交");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyDialog.dismiss();
                dialogSureCancel.dismiss();
                selectPosition = 0;
                BuyReturnGoodDetailBean.ReturnGoodDetail returnGoodDetail = mReturnGoodDetail.getOrder();
                JointQuoteBean jointQuoteBean = new JointQuoteBean();
                jointQuoteBean.setOrderId(orderId);
                // A fixed model id is sent for this return type, in place of the order's own model
                // id.
                jointQuoteBean.setModelid("92712");
                jointQuoteBean.setModelname(returnGoodDetail.getModelname());
                jointQuoteBean.setSkuname(returnGoodDetail.getSkuname());
                jointQuoteBean.setLevelcode(returnGoodDetail.getLevelcode());
                jointQuoteBean.setCategoryid(categoryid);
                jointQuoteBean.setItemid(returnGoodDetail.getItemid());
                jointQuoteBean.setImei(returnGoodDetail.getImei());
                jointQuoteBean.setPrice(String.valueOf(returnGoodDetail.getSaleprice()));
                jointQuoteBean.setOrderType(returnGoodDetail.getOrdertype());
                jointQuoteBean.setDelieveryFee(returnGoodDetail.getDeliveryprice());
                jointQuoteBean.setShowSucessLayout(true);
                // The bean asks for the success layout to be shown once the submission completes.
                new SubmitApplyReturnOrder().commitData(BuyAfterSaleDetailActivity.this, jointQuoteBean);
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
     * Opens the no-reason rules page under a fixed title.
     */
    private void goH5Page(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "无理由售后规则");
        bundle.putString("url", url);
        UIHelper.goBannerWebActy(this, bundle);
    }

    /**
     * Cancelling the timer stops later ticks and finishes, which would write to views or reload
     * data for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // The checklist is cleared and dropped along with the screen.
        if (checklist != null) {
            checklist.clear();
            checklist = null;
        }
    }
}
