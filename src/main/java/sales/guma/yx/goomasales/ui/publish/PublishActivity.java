/*
 * Shows a publish entry screen with a list of popular models in a collapsible bottom panel and a
 * row of entry buttons that open the publishing flows. onCreate binds the views, then initView
 * reads the PublishModelBean extra, sizes the panel and builds the adapter, initListener wires
 * item taps, and getData loads the model list into the shared list. initBottomView picks which
 * entries are visible from the bean's isxianyu and type values and from stored properties. It also
 * sets isJoint, which later chooses between the explanation dialog and the arrears check. Most
 * entries first run the isUserCertified and isNeedReContract checks, and startAnimation changes
 * the panel height between minHeight and height, keeping isOpen, the background alpha and list
 * scrolling in step.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
import sales.guma.yx.goomasales.bean.JointGoodsCountBean;
import sales.guma.yx.goomasales.bean.PublishModelBean;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.PublishModelAdapter;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;
import sales.guma.yx.goomasales.view.CustomLinerLayoutManager;

public class PublishActivity extends BaseActivity {

    /**
     * Largest alpha the dimmed background reaches when the panel is fully expanded; the update
     * listener in startAnimation scales it by how far the panel has grown.
     */
    private static final double PERCENT_70 = 0.7;
    /**
     * Collapsed panel height is 0.48 of the screen height. On a 2000 px screen minHeight is 960
     * and the expanded height (SCALE_75) is 1500.
     */
    private static final float SCALE_48 = 0.48f;
    /**
     * Fraction of the screen height used as the expanded panel height.
     */
    private static final float SCALE_75 = 0.75f;
    /**
     * Width fraction passed to the explanation dialog in showCustomDialog.
     */
    private static final float SCALE_80 = 0.8f;
    @BindView(R.id.ivArrowRight)
    ImageView ivArrowRight;
    @BindView(R.id.llExactAdd)
    LinearLayout llExactAdd;
    @BindView(R.id.llBatchAdd)
    LinearLayout llBatchAdd;
    @BindView(R.id.llDraft)
    LinearLayout llDraft;
    @BindView(R.id.llQueryPrice)
    LinearLayout llQueryPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvExactAdd)
    TextView tvExactAdd;
    @BindView(R.id.tvPublishHint)
    TextView tvPublishHint;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    /**
     * Dimming layer behind the panel; it starts at alpha 0, fades with the panel height, and while
     * the panel is open a tap on it collapses the panel.
     */
    @BindView(R.id.viewBg)
    View viewBg;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;//外层布局
    @BindView(R.id.llConsignSale)
    LinearLayout llConsignSale;
    @BindView(R.id.llPublishRule)
    LinearLayout llPublishRule;
    /**
     * Shows the draft count from getJointCount, written as HTML with the number highlighted.
     */
    @BindView(R.id.tvDraftNum)
    TextView tvDraftNum;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.llXianyu)
    LinearLayout llXianyu;
    @BindView(R.id.llQuery)
    LinearLayout llQuery;
    @BindView(R.id.tvQueryTitle)
    TextView tvQueryTitle;

    /**
     * Model bean from the "publishModelBean" intent extra; its isxianyu and type values decide the
     * visible entries and the item-tap behaviour, and a missing extra makes initView throw a
     * NullPointerException at the first getIsxianyu call.
     */
    private PublishModelBean bean;
    /**
     * Expanded panel height in pixels, screenHeight times SCALE_75.
     */
    private int height;
    /**
     * Collapsed panel height in pixels, screenHeight times SCALE_48; it is also the starting
     * height of llContent.
     */
    private int minHeight;
    /**
     * Replaced on every startAnimation call, and its listeners read the value it holds at that
     * moment.
     */
    private ValueAnimator animator;
    /**
     * False at start; flipped only in onAnimationEnd, so while an animation runs it still holds
     * the state the panel is leaving.
     */
    private boolean isOpen;
    /**
     * One params object reused for llContent on every animation frame, with only its height
     * changed.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * Address opened in the web screen for the publish rule, hint and arrow entries.
     */
    private String url = "https://mp.weixin.qq.com/s/R1PcXlrn_1Vn1QwkG8C3Dg";
    private PublishModelAdapter adapter;
    /**
     * Backing list shared with the adapter; getData refills this same instance rather than
     * replacing it.
     */
    private List<PublishModelBean> list;
    /**
     * Set to "1" only in the type 2 path of initBottomView when the switch flag is "1" or "2";
     * otherwise it stays null and is passed on as null.
     */
    private String isJoint;
    /**
     * Kept so startAnimation can allow list scrolling when the panel opens and block it when the
     * panel closes.
     */
    private CustomLinerLayoutManager manager;
    /**
     * Refreshed from isUserCertified() at the start of every tap handler rather than once at
     * creation.
     */
    private boolean isUserCertified;//是否是认证用户
    /**
     * Holds the latest explanation dialog so its confirm button can dismiss it.
     */
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Binding must run before initView, which sizes and hides the bound views.
        ButterKnife.bind(this);
        initView();
        // Must follow initView, because the adapter it attaches a listener to is created there.
        initListener();
        // Runs last so the adapter already exists when the model list response arrives.
        getData();
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested colour and makes the status bar transparent; initView then gives
        // the statusBar placeholder view the status bar height so the content starts below it.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext.statusBarHeight);
        statusBar.setLayoutParams(layoutParams);
        // Read before initBottomView and the adapter, which both depend on it.
        bean = (PublishModelBean) getIntent().getSerializableExtra("publishModelBean");
        list = new ArrayList<>();
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        minHeight = (int) (AppContext.screenHeight * SCALE_48);
        height = (int) (AppContext.screenHeight * SCALE_75);
        // The panel starts collapsed; with the SCALE_48 example, llContent begins at 960 px.
        params.height = minHeight;
        llContent.setLayoutParams(params);
        viewBg.setAlpha(0.0f);

        initBottomView();
        manager = new CustomLinerLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter is given the same list instance that getData fills later, along with the
        // isxianyu value that affects how items are shown.
        adapter = new PublishModelAdapter(R.layout.publish_model_item, bean.getIsxianyu(), list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 底部视图处理
     */
    private void initBottomView() {
        // When isxianyu is 1, only the llXianyu entry is offered; the exact-add and consign
        // entries become INVISIBLE rather than GONE so they still take up layout space.
        if (1 == bean.getIsxianyu()) {//咸鱼
            llXianyu.setVisibility(View.VISIBLE);
            tvQueryTitle.setVisibility(View.GONE);
            llQuery.setVisibility(View.GONE);
            llExactAdd.setVisibility(View.INVISIBLE);
            llBatchAdd.setVisibility(View.GONE);
            llDraft.setVisibility(View.GONE);
            llConsignSale.setVisibility(View.INVISIBLE);//有占位
        } else {
            llXianyu.setVisibility(View.GONE);
            // The quick-inquiry entry and its title appear only when the stored property is
            // exactly "1"; a missing value hides them.
            String isquickinquiry = globalContext.getProperty("isquickinquiry");
            if ("1".equals(isquickinquiry)) {
                llQuery.setVisibility(View.VISIBLE);
                tvQueryTitle.setVisibility(View.VISIBLE);
            } else {
                llQuery.setVisibility(View.GONE);
                tvQueryTitle.setVisibility(View.GONE);
            }
            llExactAdd.setVisibility(View.VISIBLE);
            llConsignSale.setVisibility(View.VISIBLE);
            // Type 2 also looks up a per-user flag whose key joins the stored user name, the phone
            // and a fixed suffix, so each account keeps its own setting.
            if (2 == bean.getType()) {
                String name = globalContext.getProperty("user_name");
                String phone = globalContext.getProperty("user_phone");
                String switchFlag = globalContext.getProperty(name + phone + "switchjointFlag");
                // Joint mode: the rule links and batch entry are hidden, the draft box is shown,
                // and the draft count is loaded at once.
                if ("1".equals(switchFlag) || "2".equals(switchFlag)) {
                    isJoint = "1";
                    tvExactAdd.setText("精准询价提交");
                    llPublishRule.setVisibility(View.INVISIBLE);
                    tvPublishHint.setVisibility(View.GONE);
                    ivArrowRight.setVisibility(View.GONE);
                    llBatchAdd.setVisibility(View.GONE);
                    llDraft.setVisibility(View.VISIBLE);
                    //获取联保订单数量
                    getJointCount();
                } else {
                    tvExactAdd.setText("精准询价提交");
                    llPublishRule.setVisibility(View.VISIBLE);
                    tvPublishHint.setVisibility(View.VISIBLE);
                    ivArrowRight.setVisibility(View.VISIBLE);
                    llBatchAdd.setVisibility(View.VISIBLE);
                    llDraft.setVisibility(View.GONE);
                }
            } else {
                tvExactAdd.setText("精准询价提交");
                llPublishRule.setVisibility(View.VISIBLE);
                tvPublishHint.setVisibility(View.VISIBLE);
                ivArrowRight.setVisibility(View.VISIBLE);
                llBatchAdd.setVisibility(View.VISIBLE);
                llDraft.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item tap runs the certification check first, then the re-contract check,
                // and only after both does it open the evaluation screen.
                isUserCertified = isUserCertified();
                if (isUserCertified)  {
                    //签约后
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        // When isxianyu is 1, a tap that passes both checks does nothing further.
                        if (1 != bean.getIsxianyu()) {
                            PublishModelBean modelBean = list.get(position);
                            // This local bean shadows the bean field for the rest of the block; it
                            // is the parameter object for the evaluation screen, built from the
                            // tapped model with checkid "0", empty order and item ids, passnumber
                            // 0 and the current isJoint.
                            ExactAddEvaluateParamBean bean = new ExactAddEvaluateParamBean();
                            bean.setCheckid("0");
                            bean.setModelname(modelBean.getModelname());
                            bean.setModelid(modelBean.getModelid());
                            bean.setOrderid("");
                            bean.setCategoryid(modelBean.getCategoryid());
                            bean.setBrandid(modelBean.getBrandid());
                            bean.setItemid("");
                            bean.setIsJoint(isJoint);
                            bean.setPassnumber(0);
                            UIHelper.goExactAddEvaluateActy2(PublishActivity.this, bean);
                        }
                    }
                } else {
                    //未签约
                    showSignContractDialog();

                }
            }
        });
    }

    /**
     * 获取联保的订单数量
     */
    private void getJointCount() {
        // Loads the draft count for the joint flow; called from initBottomView in joint mode and
        // again from onActivityResult after the draft or exact-add screen returns.
        pressDialogFragment = DialogUtil.showProgressDialog(PublishActivity.this, pressDialogFragment, "");
        // Sends no parameters; the shared requestMap is replaced with an empty sorted map before
        // each request.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(PublishActivity.this, URLs.GET_JOINT_ORDER_COUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointGoodsCountBean> responseData = ProcessNetData.processJointGoodsCount(PublishActivity.this, resultStr);
                JointGoodsCountBean datainfo = responseData.getDatainfo();
                // If datainfo or goodsnumber is null, tvDraftNum keeps its previous text.
                if (null != datainfo) {
                    JointGoodsCountBean.GoodsnumberBean goodsnumber = datainfo.getGoodsnumber();
                    if (null != goodsnumber) {
                        tvDraftNum.setText(Html.fromHtml("目前有<font color='#FF4444'>" + goodsnumber.getDraftnumber() + "</font>个"));
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // The progress dialog is dismissed on success, on failure and through
                // hideLoadingDialog, so no path leaves it showing.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(PublishActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(PublishActivity.this, URLs.GET_HOT_MODEL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<PublishModelBean>> responseData = ProcessNetData.processPublishModelBean(resultStr);
                List<PublishModelBean> modelBeanList = responseData.model;
                // Clearing before addAll keeps a second load from duplicating the list, and
                // because the adapter holds this same list, notifyDataSetChanged is enough to
                // redraw it.
                list.clear();
                list.addAll(modelBeanList);
                adapter.notifyDataSetChanged();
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

    @OnClick({R.id.viewBg, R.id.llExactAdd, R.id.llBatchAdd, R.id.llDetail,
            R.id.ivClose, R.id.llDraft, R.id.llPublishRule, R.id.tvPublishHint, R.id.ivArrowRight,
            R.id.llQueryPrice, R.id.llConsignSale, R.id.llXianyu})
    public void onViewClicked(View view) {
        // Certification is read again on every click, so a state change made on another screen
        // takes effect without recreating this activity.
        isUserCertified = isUserCertified();
        switch (view.getId()) {
            case R.id.llQueryPrice:
                //快速询价
                if (isUserCertified) {
                    //签约
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        Intent intent = new Intent(this, ExactAddActivity.class);
                        intent.putExtra("isquery", true);//是快速询价
                        intent.putExtra("isJoint", isJoint);
                        startActivity(intent);
                    }
                } else {
                    //未签约
                    showSignContractDialog();

                }
                break;
            case R.id.llConsignSale:
                UIHelper.goConsignSaleListActy(this);
                break;
            case R.id.viewBg:
                // A tap on the dimmed background only collapses the panel; while collapsed it does
                // nothing.
                if (isOpen) {
                    startAnimation();
                }
                break;
            case R.id.ivClose:
                finish();
                // Closing uses a fade transition, the same one onBackPressed uses.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.ivArrowRight:
            case R.id.tvPublishHint:
            case R.id.llPublishRule://发布须知
                Bundle bundle = new Bundle();
                bundle.putString("title", "发布须知");
                bundle.putString("url", url);
                UIHelper.goBannerWebActy(PublishActivity.this, bundle);
                break;
            case R.id.llXianyu://我要出咸鱼
                // The llXianyu entry goes through the same checks, then shows the explanation
                // dialog with flag 3.
                if (isUserCertified) {
                    //签约
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        showCustomDialog(3);
                    }
                } else {
                    //未签约
                    showSignContractDialog();

                }
                break;
            case R.id.llExactAdd: //精准添加
                if (isUserCertified) {
                    //签约
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        // In joint mode exact add skips the explanation dialog and first checks
                        // for unpaid amounts, with type 1 leading to ExactAddActivity.
                        if (2 == bean.getType() && "1".equals(isJoint)) {
                            if (isNeedReContract()) {
                                showReContractDialog(getReContractDialogType());
                            } else {
                                checkHasRechargeOrder(1);
                            }
                        } else {
                            // Outside joint mode, exact add shows the explanation dialog with flag
                            // 1, then records a tracking event.
                            showCustomDialog(1);
                            addBuried("PXP-1740,点击【精准添加】", null);
                        }
                    }
                } else {
                    //未签约
                    showSignContractDialog();

                }
                break;

            case R.id.llBatchAdd://快速发货
                if (isUserCertified) {
                    //签约
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        showCustomDialog(2);
                        addBuried("PXP-1740,点击【快速发货】", null);
                    }
                } else {
                    //未签约
                    showSignContractDialog();

                }
                break;
            case R.id.llDraft://草稿箱
                // Unlike the other entries, the draft box skips the certification check and runs
                // only the re-contract check before the unpaid-amount check with type 2.
                if (isNeedReContract()) {
                    showReContractDialog(getReContractDialogType());
                } else {
                    checkHasRechargeOrder(2);
                }
                break;
            case R.id.llDetail:
                // The detail row toggles the panel in both directions; startAnimation disables the
                // row until the animation ends.
                startAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * 检查保证金及售后待扣款，无欠款时进入精准添加或草稿箱
     */
    private void checkHasRechargeOrder(final int type) {
        // type 1 opens ExactAddActivity with request code 2, and type 2 opens DraftActivity with
        // request code 1; either code makes onActivityResult reload the draft count.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(PublishActivity.this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(PublishActivity.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                // A non-zero errcode or a null datainfo ends the flow without any navigation or
                // message.
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (null != checkInfo) {
                        int returnamount = checkInfo.getReturnamount();
                        int marginamount = checkInfo.getMarginamount();
                        String hint = "";
                        // Both amounts are added when both are positive; for example returnamount
                        // 30 and marginamount 20 show a required amount of "50".
                        if (returnamount > 0 && marginamount > 0) {
                            hint = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(hint, "需补充金额", String.valueOf(returnamount + marginamount));
                        } else if (marginamount > 0) {
                            hint = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(hint, "需补充金额", String.valueOf(marginamount));
                        } else {
                            if (type == 1) {
                                Intent intent = new Intent(PublishActivity.this, ExactAddActivity.class);
                                intent.putExtra("isJoint", isJoint);
                                startActivityForResult(intent, 2);
                            } else {
                                startActivityForResult(new Intent(PublishActivity.this, DraftActivity.class), 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only a failed request shows a toast; a response with an error code stays silent.
                ToastUtil.showToastMessage(getApplicationContext(), msg);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

            }
        });
    }

    /**
     * 显示充值提示框
     *
     * @param text
     * @param moneyHintMsg
     * @param money
     */
    private void showChargeDialog(String text, String moneyHintMsg, String money) {
        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(this);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        // Left gravity suits the multi-line notice; the content text always has a second line
        // telling the user to wait 30 minutes after recharging.
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(text + "<br/>" + "若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        // The tip line shows the label, then the amount in red after a currency sign, exactly as
        // passed in, without number formatting.
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：<font color='#ff003c'>¥" + money + "</font>"));
        dialogSure.setTvOk("去充值");
        // A tap outside closes the dialog, and only the OK button opens the recharge screen.
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(PublishActivity.this);
            }
        });

    }

    /**
     * 展示自定义弹框
     *
     * @param flag 1：精准添加 2：快速发货 3:我要出咸鱼
     */
    private void showCustomDialog(final int flag) {
        View customView = View.inflate(this, R.layout.publish_explain, null);
        // This llContent is the dialog's own container and shadows the panel field of the same
        // name inside this method.
        LinearLayout llContent = (LinearLayout) customView.findViewById(R.id.llContent);
        TextView tvBottomDesc = (TextView) customView.findViewById(R.id.tvBottomDesc);
        String[] strings = getResources().getStringArray(R.array.publish_tips_array);

        // One tips_item row is added for each string in the array, and the last row hides its
        // ivFault icon; an empty array adds no rows.
        for (int i = 0; i < strings.length; i++) {
            View view = LayoutInflater.from(PublishActivity.this).inflate(R.layout.tips_item, null, false);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            ImageView ivFault = (ImageView) view.findViewById(R.id.ivFault);
            if (i == strings.length - 1) {
                ivFault.setVisibility(View.GONE);
            } else {
                ivFault.setVisibility(View.VISIBLE);
            }
            tvName.setText(strings[i]);
            llContent.addView(view);
        }
        tvBottomDesc.setVisibility(View.GONE);
        TextView tvSure = (TextView) customView.findViewById(R.id.tvSure);
        // A new dialog is built on every call and stored in the dialog field, replacing the
        // previous reference.
        dialog = new CustomDialog(this, customView, false);
        dialog.setWidthSacle(SCALE_80);
        dialog.showAtCenter();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 opens exact add with empty ids, a null argument, the current isJoint and
                // 0, flag 2 opens batch add with 0, and flag 3 opens batch add with 1; any other
                // flag only dismisses the dialog.
                if (flag == 1) {
                    //精准添加
                   UIHelper.goPublishExactAddActy(PublishActivity.this, "", "", "", null, isJoint, 0);
                } else if (flag == 2) {
                    UIHelper.goPublishBatchAddActy(PublishActivity.this, 0);
                } else if (flag == 3) {
                    //我要出咸鱼
                    UIHelper.goPublishBatchAddActy(PublishActivity.this, 1);

                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示弹框提示申请店铺
     *
     * @param msg
     * @param botomText
     */
    private void showStorePublishDialog(String msg, String botomText) {
        // Offers the store application screen from its OK button; cancel only closes the dialog.
        final GumaDialogSureCancel dialogSure = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(msg);
        dialogSure.getTvOk().setText(botomText);
        dialogSure.show();
        dialogSure.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });

        dialogSure.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goApplyStoreActy(PublishActivity.this);
            }
        });
    }

    private void startAnimation() {
        // The detail row is disabled for the whole animation so a second tap cannot start a
        // competing animator; onAnimationEnd enables it again.
        llDetail.setClickable(false);
        llDetail.setEnabled(false);
        // isOpen still holds the old state here, so true means the panel animates from height down
        // to minHeight.
        if (isOpen) {
            //收起
            animator = ObjectAnimator.ofInt(height, minHeight);
        } else {
            animator = ObjectAnimator.ofInt(minHeight, height);
            // The background is made visible before opening so its fade-in shows; when closing it
            // is hidden only at the end.
            viewBg.setVisibility(View.VISIBLE);
        }
        // The animation lasts 200 ms.
        animator.setDuration(200);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame reads the current height from the animator and writes it into the
                // shared params.
                int curHeight = (int) animator.getAnimatedValue();
                params.height = curHeight;
                llContent.setLayoutParams(params);
                // Maps the height linearly onto alpha from 0 to PERCENT_70; with minHeight 960 and
                // height 1500, a frame at 1230 px gives (270 × 0.7) / 540 = 0.35.
                float calculate = (curHeight - minHeight) * (float) PERCENT_70 / (float) (height - minHeight);
                viewBg.setAlpha(calculate);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The old isOpen is still read here: after a collapse the list stops scrolling and
                // returns to the first item, and after an expand scrolling is allowed again.
                if (isOpen) {
                    tvDetail.setText("展开");
                    viewBg.setVisibility(View.GONE);
                    manager.setCanScroll(false);
                    recyclerView.scrollToPosition(0);
                    ivArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    tvDetail.setText("收起");
                    manager.setCanScroll(true);
                    ivArrow.setImageResource(R.mipmap.arrow_up);

                }
                // Flipped only after the UI has been updated for the new state, so the next
                // startAnimation call picks the opposite direction.
                isOpen = !isOpen;
                llDetail.setClickable(true);
                llDetail.setEnabled(true);
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the draft count whatever the result code, because a publish or
        // draft edit may have changed it.
        if (requestCode == 1 || requestCode == 2) {
            //由草稿箱或者精准添加发布的回来，重新刷新上面加载
            getJointCount();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly with the fade transition instead of the default back handling,
        // matching the close button.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
