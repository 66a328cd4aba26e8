/*
 * Shows a joint-sale merchant's margin, two quota rings and the list of packages they can upgrade
 * to, and lets them request an upgrade. onCreate binds the views, init wires up the package list
 * and its tap handler, and getData loads GET_USER_MARGIN to fill every view plus the shared list
 * and auditStatusBean. A package tap reads auditStatusBean to choose between a status toast, a
 * re-apply dialog and the confirm dialog. Confirming calls update, which posts UPDATE_MARGIN_TC
 * and then calls getData again. Each request shows the progress dialog held in the inherited
 * pressDialogFragment, and each callback dismisses it.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import sales.guma.yx.goomasales.bean.UserMarginBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.QuotaTcAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.ProgressRingView;

/**
 *联营入驻在售上款额度、预付款额度
 */
public class JointSettleQuotaActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLink)
    TextView tvLink;
    @BindView(R.id.progressRingPut)
    ProgressRingView progressRingPut;
    @BindView(R.id.tvAllNumPut)
    TextView tvAllNumPut;
    @BindView(R.id.tvRestNumPut)
    TextView tvRestNumPut;
    @BindView(R.id.progressRingSettle)
    ProgressRingView progressRingSettle;
    @BindView(R.id.tvAllNumSettle)
    TextView tvAllNumSettle;
    @BindView(R.id.tvRestNumSettle)
    TextView tvRestNumSettle;
    @BindView(R.id.tvCurMargin)
    TextView tvCurMargin;
    @BindView(R.id.tvCharge)
    TextView tvCharge;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvCurrentName)
    TextView tvCurrentName;
    @BindView(R.id.tvCurStatus)
    TextView tvCurStatus;

    /**
     * Backing list handed to mTcAdapter. It is cleared and refilled in place and never replaced,
     * so the adapter always sees the same instance and a tap position indexes straight into it.
     */
    private List<UserMarginBean.TaoCanBean> mTaoCanBeanList;
    private QuotaTcAdapter mTcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_settle_quota);
        ButterKnife.bind(this);
        // init must run before getData, because the list and adapter have to exist before the
        // response fills them.
        init();
        getData();
    }

    private void init(){
        tvTitle.setText("在售/预付款额度");
        //如果是微店看的
        if ("2".equals(globalContext.getProperty("isMicroJoint"))) {
            // The link is hidden only when the global property isMicroJoint equals "2". Any other
            // value, or none, leaves it visible.
            tvLink.setVisibility(View.GONE);
        } else {
            tvLink.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is switched off so the list moves with the outer NestedScrollView
        // instead of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        mTaoCanBeanList = new ArrayList<>();
        mTcAdapter = new QuotaTcAdapter(R.layout.item_settle_quota, mTaoCanBeanList);
        recyclerView.setAdapter(mTcAdapter);

        //注册监听机制
        mTcAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position can index mTaoCanBeanList because the adapter was built on that same
                // list.
                UserMarginBean.TaoCanBean taoCanBean = mTaoCanBeanList.get(position);
                String typeStr = taoCanBean.getTypestr();
                // auditStatusBean is set only by getData. Before the first response, or when no
                // application came back, it is null and every tap goes to the confirm dialog.
                if (auditStatusBean != null) {
                    // The application's status applies only to the package it was filed for.
                    // Tapping any other package, or any package when the application's poptype is
                    // null, goes straight to the confirm dialog.
                    if (auditStatusBean.getPoptype() != null && auditStatusBean.getPoptype().equals(typeStr)) {
                        String audiyStatus = auditStatusBean.getStatus();
                        /*审核失败 ：（-100小于0） 、申请关闭：（-101） */
                        if ("-100".equals(audiyStatus) || "-101".equals(audiyStatus)) {
                            // A rejected or closed application offers a re-apply dialog, which
                            // leads into the same confirm dialog. Statuses 1, 2 and 3 only show a
                            // toast, and any other status, such as "4", does nothing.
                            showReUpdateDialog(audiyStatus, taoCanBean.getTypestr(), taoCanBean.getType(), taoCanBean.getDifference());
                        } else if ("1".equals(audiyStatus)) {
                            //待审核
                            ToastUtil.showToastMessage(JointSettleQuotaActivity.this,"待审核");
                        } else if ("2".equals(audiyStatus)) {
                            //审核中
                            ToastUtil.showToastMessage(JointSettleQuotaActivity.this,"审核中");
                        } else if ("3".equals(audiyStatus)) {
                            //已通过审核
                            ToastUtil.showToastMessage(JointSettleQuotaActivity.this,"已审核通过，请保证余额充足，系统将自动扣除相应的金额");
                        }
                    } else {
                        ConfirmUpdateDialog(taoCanBean.getTypestr(), taoCanBean.getType(), taoCanBean.getDifference());
                    }
                } else {
                    ConfirmUpdateDialog(taoCanBean.getTypestr(), taoCanBean.getType(), taoCanBean.getDifference());
                }
            }
        });
    }

    /**
     * Upgrade application from the last response, read by the tap handler and passed to the
     * adapter. It is replaced only when a non-empty package list arrives.
     */
    private UserMarginBean.AuditStatusBean auditStatusBean;
    /**
     * Sends the inherited requestMap as it stands. After update() has run, that map is the one
     * update built.
     */
    public void getData(){
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_MARGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<UserMarginBean> responseData = ProcessNetData.processUserMarginBean(JointSettleQuotaActivity.this, resultStr);
                // A non-zero errcode or a missing datainfo leaves every view as it was.
                if(responseData.getErrcode()==0){
                    UserMarginBean dataInfo = responseData.getDatainfo();
                    if(dataInfo!=null){
                        /*当前保证金*/
                        int margin = dataInfo.getMargin();
                        /*当前保证金余额*/
                        int curMargin = dataInfo.getCurmargin();

                        tvCurrentName.setText("套餐"+dataInfo.getPoptype()+"：¥"+margin+"保证金");
                        tvCurMargin.setText("保证金余额(元)："+curMargin);

                        int allPutNum = dataInfo.getBidquota();
                        int restPutNum = dataInfo.getUsebidquota();
                        int allSettleNum = dataInfo.getYfquota();
                        int restSettleNum = dataInfo.getUseyfquota();

                        tvAllNumPut.setText(String.valueOf(allPutNum));
                        tvRestNumPut.setText(String.valueOf(restPutNum));

                        tvAllNumSettle.setText(String.valueOf(allSettleNum));
                        tvRestNumSettle.setText(String.valueOf(restSettleNum));

                        progressRingPut.setTopText(String.valueOf(restPutNum));
                        // The ring shows a whole percent, truncated: 30 of 120 gives 30 * 100.0 /
                        // 120 = 25.0, so 25.
                        progressRingPut.setProgress((int) (restPutNum * 100.0f / allPutNum));

                        progressRingSettle.setTopText(String.valueOf(restSettleNum));
                        // The prepayment ring follows the same percent rule as the ring above.
                        progressRingSettle.setProgress((int) (restSettleNum * 100.0f / allSettleNum));

                        // When the balance is below the required margin, the top-up button appears
                        // with a prompt giving the shortfall. For example, margin 5000 and balance
                        // 3000 give 2000, shown in red through Html.fromHtml.
                        if(curMargin<margin){
                            tvCharge.setVisibility(View.VISIBLE); //充值
                            tvDesc.setVisibility(View.VISIBLE);
                            int charge = margin-curMargin;
                            tvDesc.setText(Html.fromHtml("请充值<font color='#ff003c'>"+charge+"</font>元，补足保证金"));
                        }else{
                            tvCharge.setVisibility(View.GONE);
                            tvDesc.setVisibility(View.GONE);
                        }

                        List<UserMarginBean.TaoCanBean> tcList = dataInfo.getTclist();
                        // A null or empty package list only hides the list and leaves the old
                        // items and auditStatusBean unchanged.
                        if(tcList!=null &&tcList.size()>0){
                            recyclerView.setVisibility(View.VISIBLE);
                            mTaoCanBeanList.clear();
                            mTaoCanBeanList.addAll(tcList);
                            auditStatusBean = dataInfo.getApplication();
                            if (auditStatusBean != null){
                                String audiyStatus = auditStatusBean.getStatus();
                                // The adapter is flagged as having an application in progress when
                                // the application names a poptype and its status is not -100, -101
                                // or 4. For example, status "2" with a non-empty poptype gives
                                // true. When no application arrives, the adapter keeps its
                                // previous flag and bean.
                                mTcAdapter.setHasAuditPopType(!StringUtils.isNullOrEmpty(auditStatusBean.getPoptype()) && !"-100".equals(audiyStatus) && !"-101".equals(audiyStatus) && !"4".equals(audiyStatus));
                                LogUtils.e("suditPoptype: "+mTcAdapter.isHasAuditPopType());
                                mTcAdapter.setAuditStatusBean(auditStatusBean);
                            }
                            // The list was changed in place, so a full refresh is needed for the
                            // rows to show the new data and audit state.
                            mTcAdapter.notifyDataSetChanged();
                        }else{
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            // hideLoadingDialog dismisses the dialog too, so whichever of these callbacks the
            // handler calls, the progress dialog closes.
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * One handler serves all five clickable views and dispatches on id. llDetail and tvDetail have
     * no fields and serve only as click targets.
     */
    @OnClick({R.id.backRl, R.id.tvLink, R.id.tvCharge, R.id.llDetail, R.id.tvDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvLink:
                Bundle bundle = new Bundle();
                bundle.putString("title", "联营提升在售&预付款额度");
                // Opens the quota-raise page in the in-app web screen, with its address built on
                // URLs.h5BaseUrl3.
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=14");

                UIHelper.goBannerWebActy(this, bundle);
                break;
            case R.id.tvCharge:
                UIHelper.goRechargeActy(this);
                break;
            case R.id.llDetail:
                UIHelper.goJointQuotaDetailActy(this);
                break;
            case R.id.tvDetail:
                //保证金列表
                UIHelper.goJointMarginDetailActy(this);
                break;
        }
    }

    /**
     * Asks the user to confirm the upgrade to package typeStr, quoting emptyMoney as the balance
     * they should hold. Only OK calls update(type); cancel just closes the dialog.
     */
    private void ConfirmUpdateDialog(final String typeStr, final int type, final String emptyMoney) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(JointSettleQuotaActivity.this);
        TextView textView = dialogSureCancel.getTvContent();
        textView.setGravity(Gravity.LEFT);
        textView.setText("您确定要升级到套餐" + typeStr + "吗？请保证您的当前余额大于" + emptyMoney + "元");
        dialogSureCancel.show();
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                update(type);
            }
        });
    }

    /**
     * -100 gets the not-approved wording and any other status passed here gets the closed wording.
     * "重新申请" closes this dialog and opens the confirm dialog, so re-applying still takes a second
     * confirmation.
     */
    private void showReUpdateDialog(final String audiyStatus, final String typeStr, final int type, final String emptyMoney) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(JointSettleQuotaActivity.this);
        String title, content;
        if ("-100".equals(audiyStatus)) {
            title = "申请不通过";
            content = "抱歉，您的此次联营入驻升级申请未通过，您可联系区域人员了解情况。";
        } else {
            title = "申请关闭";
            content = "抱歉，您的此次联营入驻升级申请已被关闭，您可联系区域人员了解情况。";
        }
        dialogSureCancel.setTvTitle(title);
        TextView textView = dialogSureCancel.getTvContent();
        textView.setGravity(Gravity.LEFT);
        textView.setText(content);

        dialogSureCancel.setTvOk("重新申请");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.show();
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                ConfirmUpdateDialog(typeStr, type, emptyMoney);
            }
        });
    }

    /**
     * Replaces the inherited requestMap with one that holds only the package type, then posts it
     * to UPDATE_MARGIN_TC.
     */
    private void update(int type) {
        pressDialogFragment = DialogUtil.showProgressDialog(JointSettleQuotaActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", String.valueOf(type));
        GoomaHttpApi.httpRequest(JointSettleQuotaActivity.this, URLs.UPDATE_MARGIN_TC, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData info = ProcessNetData.disposeCommonResponseData(JointSettleQuotaActivity.this, resultStr);
                // The server message is shown whatever the errcode, and the screen reloads in
                // either case.
                ToastUtil.showToastMessage(JointSettleQuotaActivity.this, info.getErrmsg());
                // Reloading lets the package list, the adapter flag and auditStatusBean pick up
                // the new application.
                getData();
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointSettleQuotaActivity.this, error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
