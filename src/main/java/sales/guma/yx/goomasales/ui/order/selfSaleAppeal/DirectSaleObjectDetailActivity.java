/*
 * Shows the details of one sale appeal, read by id from the launching intent. onCreate calls
 * init() and then getData(): init stores the id and sets the title, and getData posts it to the
 * appeal detail endpoint. On a successful reply the callback stores the property list in shared
 * fields and fills up to three sections: the appeal itself, an audit section and a check section.
 * addAttributeView reads those shared fields, so they must be set before it runs. Each property
 * row with an image opens an image viewer through viewSellerPicture.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleAppeal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.DirectSaleObjectDetailBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

public class DirectSaleObjectDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvAbNormalHint)
    TextView tvAbNormalHint;
    @BindView(R.id.tvAppealHint)
    TextView tvAppealHint;
    @BindView(R.id.llAppeal)
    LinearLayout llAppeal;
    @BindView(R.id.tvAppealReason)
    TextView tvAppealReason;
    @BindView(R.id.tvAppealTime)
    TextView tvAppealTime;
    @BindView(R.id.llAppealReason)
    LinearLayout llAppealReason;
    @BindView(R.id.llAppealLayout)
    LinearLayout llAppealLayout;
    @BindView(R.id.tvAduitHint)
    TextView tvAduitHint;
    @BindView(R.id.llAduit)
    LinearLayout llAduit;
    @BindView(R.id.tvAduitReason)
    TextView tvAduitReason;
    @BindView(R.id.tvAduitTime)
    TextView tvAduitTime;
    @BindView(R.id.tvAuditHint)
    TextView tvAuditHint;
    @BindView(R.id.tvAuditResult)
    TextView tvAuditResult;
    @BindView(R.id.llAuditResult)
    LinearLayout llAuditResult;
    @BindView(R.id.tvAuditUser)
    TextView tvAuditUser;
    @BindView(R.id.llAuditUser)
    LinearLayout llAuditUser;
    @BindView(R.id.llAduitLayout)
    LinearLayout llAduitLayout;
    @BindView(R.id.tvCheckHint)
    TextView tvCheckHint;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.llCheckResult)
    LinearLayout llCheckResult;
    @BindView(R.id.tvCheckUser)
    TextView tvCheckUser;
    @BindView(R.id.llCheckUser)
    LinearLayout llCheckUser;
    @BindView(R.id.tvCheckInstruct)
    TextView tvCheckInstruct;
    @BindView(R.id.llCheckInstruct)
    LinearLayout llCheckInstruct;
    @BindView(R.id.llCheckLayout)
    LinearLayout llCheckLayout;
    /**
     * Read from the "order_id" intent extra and sent as the "appealid" request parameter.
     */
    private String appealid;
    /**
     * Row count of list, set to 0 when the reply has no list so later loops need no null check.
     */
    private int size;
    /**
     * Replaced by the reply's property list; addAttributeView reads it and size together.
     */
    private List<DirectSaleObjectDetailBean.ProplistBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_sale_object_detail);
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        tvTitle.setText("申诉详情");
        appealid = getIntent().getStringExtra("order_id");
        list = new ArrayList<>();
    }

    /**
     * Splits the comma-separated URLs and builds two lists of the same length that repeat the same
     * name and level, so the viewer shows one label per image. For example, "a.jpg,b.jpg" gives
     * two URLs, two copies of accname and two copies of salelevelname, and the viewer opens at
     * index 0.
     */
    private void viewSellerPicture(String saleimgurl, String accname, String salelevelname) {
        String[] saleimgurlSplit = saleimgurl.split(",");
        List<String> list = Arrays.asList(saleimgurlSplit);
        ArrayList<String> urlList = new ArrayList<>(list);
        ArrayList<String> accNameList = new ArrayList<>();
        ArrayList<String> levelList = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            accNameList.add(accname);
            levelList.add(salelevelname);
        }
        UIHelper.goJointScanImgActy(this, urlList, accNameList, levelList, 0);
    }

    public void getData() {
        // The dialog is dismissed on success, on failure and in hideLoadingDialog, so every
        // outcome of the request closes it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("appealid", appealid);
        GoomaHttpApi.httpRequest(this, URLs.SALE_APPEAL_ORDER_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<DirectSaleObjectDetailBean> responseData = ProcessNetData.processDirectSaleObjectDetail(DirectSaleObjectDetailActivity.this, resultStr);
                // Only errcode 0 fills the screen; any other code leaves the sections as the
                // layout defines them.
                if (responseData.getErrcode() == 0) {
                    final DirectSaleObjectDetailBean datainfo = responseData.getDatainfo();
                    if (null != datainfo) {
                        DirectSaleObjectDetailBean.AppealBean appeal = datainfo.getAppeal();
                        list = datainfo.getProplist();
                        // size must be set before addAttributeView, which loops up to it.
                        size = null == list ? 0 : list.size();
                        // Appeal type 4 hides the property rows and the abnormal hint; every other
                        // type shows them and adds one row per property.
                        if (appeal.getType() == 4) {
                            llAppeal.setVisibility(View.GONE);
                            tvAbNormalHint.setVisibility(View.GONE);
                        } else {
                            llAppeal.setVisibility(View.VISIBLE);
                            tvAbNormalHint.setVisibility(View.VISIBLE);
                            if (null != list && size > 0) {
                                addAttributeView(llAppeal);
                            }
                        }
                        // setViewData runs after the appeal section, and for types other than 4 it
                        // adds a second copy of the property rows to the audit section.
                        setViewData(appeal);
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
     * Inflates a new row for each property each time it is called, because one View can have only
     * one parent; calling it for two containers gives each its own rows.
     */
    private void addAttributeView(LinearLayout parent) {
        if (null != list && size > 0) {
            for (int i = 0; i < size; i++) {
                View view = View.inflate(this, R.layout.direct_sale_return_item, null);
                TextView tvAccname = view.findViewById(R.id.tvAccname);
                TextView tvPropname = view.findViewById(R.id.tvPropname);
                ImageView ivPicture = view.findViewById(R.id.ivPicture);
                final DirectSaleObjectDetailBean.ProplistBean proplistBean = list.get(i);
                final String accname = proplistBean.getAccname();
                final String propname = proplistBean.getPropname();
                final String propimg = proplistBean.getPropimg();
                tvAccname.setText(accname);
                tvPropname.setText(propname);
                // The image icon is hidden when there is no image, and a hidden view gets no
                // clicks, so viewSellerPicture is only reached with a non-empty image string.
                if (!StringUtils.isNullOrEmpty(propimg)) {
                    ivPicture.setVisibility(View.VISIBLE);
                } else {
                    ivPicture.setVisibility(View.GONE);
                }
                ivPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The property name is passed as the level label, so each image in the
                        // viewer shows the account name and the property name.
                        viewSellerPicture(propimg, accname, propname);
                    }
                });
                parent.addView(view);
            }
        }
    }

    /**
     * Fills the audit, check and appeal sections from one appeal record. The audit block appears
     * only when auditresult is non-empty, and the check block only when checkresult is non-empty.
     * The appeal block is always filled.
     */
    private void setViewData(DirectSaleObjectDetailBean.AppealBean appeal) {
        String auditresult = appeal.getAuditresult();
        String checkresult = appeal.getCheckresult();
        if (StringUtils.isNullOrEmpty(auditresult)) {
            llAduitLayout.setVisibility(View.GONE);
        } else {
            llAduitLayout.setVisibility(View.VISIBLE);
            tvAduitHint.setText(appeal.getTypestr());
            tvAduitTime.setText(appeal.getAudittime());
            tvAduitReason.setText(appeal.getAuditremark());
            if (StringUtils.isNullOrEmpty(auditresult)) {
                llAuditResult.setVisibility(View.GONE);
            } else {
                tvAuditResult.setText(auditresult);
                llAuditResult.setVisibility(View.VISIBLE);
            }
            // The auditor row is always hidden here, whatever the record holds.
            llAuditUser.setVisibility(View.GONE);
            if (appeal.getType() == 4) {
                llAduit.setVisibility(View.GONE);
                tvAuditHint.setVisibility(View.GONE);
            } else {
                tvAuditHint.setVisibility(View.VISIBLE);
                llAduit.setVisibility(View.VISIBLE);
                if (null != list && size > 0) {
                    addAttributeView(llAduit);
                }
            }
        }
        if (StringUtils.isNullOrEmpty(checkresult)) {
            llCheckLayout.setVisibility(View.GONE);
        } else {
            llCheckLayout.setVisibility(View.VISIBLE);
            tvCheckHint.setText(appeal.getTypestr());
            tvCheckTime.setText(appeal.getChecktime());
            int status = appeal.getStatus();
            // The check result row needs both a non-empty checkresult and status 3; for example,
            // status 2 with a result still hides it.
            if (StringUtils.isNullOrEmpty(checkresult) || 3 != status) {
                llCheckResult.setVisibility(View.GONE);
            } else {
                tvCheckResult.setText(checkresult);
                llCheckResult.setVisibility(View.VISIBLE);
            }
            // The checker row is always hidden here.
            llCheckUser.setVisibility(View.GONE);
            String checkMemo = appeal.getCheckmemo();
            if (StringUtils.isNullOrEmpty(checkMemo)) {
                llCheckInstruct.setVisibility(View.GONE);
            } else {
                tvCheckInstruct.setText(checkMemo);
                llCheckInstruct.setVisibility(View.VISIBLE);
            }
        }
        // The appeal hint and time are set in every case; only the reason row depends on memo
        // being non-empty.
        tvAppealHint.setText(appeal.getTypestr());
        tvAppealTime.setText(appeal.getCreatetime());
        String memo = appeal.getMemo();
        if (StringUtils.isNullOrEmpty(memo)) {
            llAppealReason.setVisibility(View.GONE);
        } else {
            llAppealReason.setVisibility(View.VISIBLE);
            tvAppealReason.setText(memo);
        }
    }

    /**
     * The back area is the only view wired to a click here, and it just closes the screen.
     */
    @OnClick(R.id.backRl)
    public void onViewClicked() {
        finish();
    }
}
