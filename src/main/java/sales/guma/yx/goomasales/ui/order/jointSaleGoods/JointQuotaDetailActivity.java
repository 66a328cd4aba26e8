/*
 * Shows how a user's two quotas are split, as two disc charts with legend rows, plus two
 * description lines. onCreate binds the views, and init sets which sections are visible from a
 * global property. getData then requests the figures. Its success callback fills the header totals
 * and the description text, appends one DataItem per part to the putList and settleList fields,
 * and hands each list to its DiscView. The failure and hide-loading callbacks only close the
 * progress dialog, so the screen keeps its initial content.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.DataItem;
import sales.guma.yx.goomasales.bean.JointQuotaDetailBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.view.DiscView;
import sales.guma.yx.goomasales.view.TipsLinerLayout;

public class JointQuotaDetailActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvQuotaPut)
    TextView tvQuotaPut;
    @BindView(R.id.discViewPut)
    DiscView discViewPut;
    @BindView(R.id.tvQuotaSettle)
    TextView tvQuotaSettle;
    @BindView(R.id.discViewSettle)
    DiscView discViewSettle;
    @BindView(R.id.putTips1)
    TipsLinerLayout putTips1;
    @BindView(R.id.putTips2)
    TipsLinerLayout putTips2;
    @BindView(R.id.putTips3)
    TipsLinerLayout putTips3;
    @BindView(R.id.SettleTips1)
    TipsLinerLayout SettleTips1;
    @BindView(R.id.SettleTips2)
    TipsLinerLayout SettleTips2;
    @BindView(R.id.SettleTips3)
    TipsLinerLayout SettleTips3;
    @BindView(R.id.SettleTips4)
    TipsLinerLayout SettleTips4;
    @BindView(R.id.SettleTips5)
    TipsLinerLayout SettleTips5;

    @BindView(R.id.tvDesc1)
    TextView tvDesc1;
    @BindView(R.id.tvDesc2)
    TextView tvDesc2;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    /**
     * Slices for the upper disc, appended in this order: won but not shipped, listed but not won,
     * then the remaining quota.
     */
    private List<DataItem> putList = new ArrayList<>();
    /**
     * Slices for the lower disc, appended in this order: remaining, pending deduction, pending
     * liability, then shipped but not finished.
     */
    private List<DataItem> settleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_quota_datail);
        // Binding must come before init and getData, because both touch the bound view fields.
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        tvTitle.setText("额度使用详情");
        // globalContext is inherited from BaseActivity. The value "2" hides the content block and
        // both descriptions. Any other value, null included, shows the content block and the first
        // description. tvDesc2 stays hidden in both branches.
        String isMicroJoint = globalContext.getProperty("isMicroJoint");
        if ("2".equals(isMicroJoint)) {
            rlContent.setVisibility(View.GONE);
            tvDesc1.setVisibility(View.GONE);
            tvDesc2.setVisibility(View.GONE);
        } else {
            rlContent.setVisibility(View.VISIBLE);
            tvDesc1.setVisibility(View.VISIBLE);
            tvDesc2.setVisibility(View.GONE);
        }
    }

    public void getData() {
        // The dialog is stored in the inherited pressDialogFragment field so that each of the
        // three callbacks below can dismiss it.
        pressDialogFragment = DialogUtil.showProgressDialog(JointQuotaDetailActivity.this, pressDialogFragment, "");
        // requestMap is inherited from BaseActivity and is sent unchanged with the quota request.
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_MARGIN_QUOTA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointQuotaDetailBean> responseData = ProcessNetData.processJointQuotaDetailBean(JointQuotaDetailActivity.this, resultStr);
                JointQuotaDetailBean datainfo = responseData.getDatainfo();
                // When the parsed response has no data, nothing on screen changes and both discs
                // stay empty.
                if (datainfo != null) {
                    //预付总额度
                    int zsquota = datainfo.getZsquota();
                    int zsusequota = datainfo.getZsusequota();
                    int zswzpquota = datainfo.getZswzpquota();
                    int zswfhquota = datainfo.getZswfhquota();

                    //用户信誉值
                    float dzrate = datainfo.getDzrate();
                    float kqrate = datainfo.getKqrate();
                    String level = datainfo.getLevel();

                    // The level codes "X" and "N" are swapped for display labels. Any other code
                    // is shown as received.
                    if ("X".equals(level)) {
                        level = "暂无评级";
                    } else if ("N".equals(level)) {
                        level = "新手期";
                    }

                    // Html.fromHtml renders the <b> tags as bold, so the level and both
                    // multipliers stand out. A dzrate of 1.5 appears as "1.5", because float
                    // concatenation keeps the decimal.
                    tvDesc1.setText(Html.fromHtml("您当前的信誉等级为：<b>" + level + "</b>，售后待定责将<b>" + (dzrate) +
                            "倍</b>占用预付款额度，售后待扣款将<b>" + (kqrate) + "倍</b>占用预付款额度。"));

                    tvDesc2.setText(Html.fromHtml("售后待定责<b>*" + dzrate + "</b>+售后待扣款<b>*" + kqrate + "</b>+已发货未完结（无售后）> 预付款额度，则延迟结算。"));


                    // 上半部分：预付款采购
                    tvQuotaPut.setText("¥" + zsquota);
                    // Each upper slice is its part divided by the sum of the three parts, not by
                    // zsquota. For example, parts 100 (won not shipped), 300 (listed) and 600
                    // (remaining) sum to 1000 and give slices of 0.1, 0.3 and 0.6. A part of zero
                    // still shows its row and gets a slice; only a negative value hides both.
                    if (zswfhquota >= 0) {
                        putTips1.setRightText("已中拍未发货 ¥" + zswfhquota);
                        putTips1.setVisibility(View.VISIBLE);
                        putList.add(new DataItem((float) zswfhquota * 1.0f / (zsusequota + zswzpquota + zswfhquota), "¥" + zswfhquota, "已中拍未发货", Color.parseColor("#edb23f")));
                    } else {
                        putTips1.setVisibility(View.GONE);
                    }
                    if (zswzpquota >= 0) {
                        putTips2.setRightText("已上架未中拍 ¥" + zswzpquota);
                        putTips2.setVisibility(View.VISIBLE);
                        putList.add(new DataItem((float) zswzpquota * 1.0f / (zsusequota + zswzpquota + zswfhquota), "¥" + zswzpquota, "已上架未中拍", Color.parseColor("#edd549")));
                    } else {
                        putTips2.setVisibility(View.GONE);
                    }
                    // The remaining-quota row is always visible, but its slice is added only when
                    // the value is nonzero.
                    putTips3.setRightText("剩余额度 ¥" + zsusequota);
                    putTips3.setVisibility(View.VISIBLE);
                    if (zsusequota != 0)
                        putList.add(new DataItem((float) zsusequota * 1.0f / (zsusequota + zswzpquota + zswfhquota), "¥" + zsusequota, "剩余额度", Color.parseColor("#1f8fff")));
                    discViewPut.setItems(putList);


                    // 下半部分：保证金结算
                    int yfquota = datainfo.getYfquota();
                    int yfusequota = datainfo.getYfusequota();
                    int yfyfhquota = datainfo.getYfyfhquota();
                    int yfrdzquota = datainfo.getYfrdzquota();
                    int yfkqzhquota = datainfo.getYfkqzhquota();
                    // This sum of the four settlement parts is the denominator for every lower
                    // slice. For example, 200 remaining, 100 shipped, 100 pending liability and
                    // 600 pending deduction give slices of 0.2, 0.6, 0.1 and 0.1, appended in the
                    // settleList order.
                    int sumquota = yfusequota + yfyfhquota + yfrdzquota + yfkqzhquota;
                    tvQuotaSettle.setText("¥" + yfquota);
                    // The remaining row is shown whatever its value, while its slice is added only
                    // when the value is zero or more.
                    SettleTips4.setRightText("剩余额度 ¥" + (yfusequota));
                    SettleTips4.setVisibility(View.VISIBLE);
                    if (yfusequota >= 0)
                        settleList.add(new DataItem((float) yfusequota * 1.0f / sumquota, "¥" + (yfusequota),
                                "剩余额度", Color.parseColor("#f76628")));

                    // As in the upper section, a negative value hides the legend row and adds no
                    // slice, while zero still adds a slice.
                    if (yfkqzhquota >= 0) {
                        SettleTips1.setRightText("售后待扣款 ¥" + yfkqzhquota);
                        SettleTips1.setVisibility(View.VISIBLE);
                        settleList.add(new DataItem((float) yfkqzhquota * 1.0f / sumquota,
                                "¥" + yfkqzhquota, "售后待扣款", Color.parseColor("#edb23f")));
                    } else {
                        SettleTips1.setVisibility(View.GONE);
                    }

                    if (yfrdzquota >= 0) {
                        SettleTips2.setRightText("售后待定责 ¥" + yfrdzquota);
                        SettleTips2.setVisibility(View.VISIBLE);
                        settleList.add(new DataItem((float) yfrdzquota * 1.0f / sumquota, "¥" + (yfrdzquota),
                                "售后待定责", Color.parseColor("#edd549")));
                    } else {
                        SettleTips2.setVisibility(View.GONE);
                    }

                    if (yfyfhquota >= 0) {
                        SettleTips3.setRightText("已发货未完结(未售后) ¥" + yfyfhquota);
                        SettleTips3.setVisibility(View.VISIBLE);
                        settleList.add(new DataItem((float) yfyfhquota * 1.0f / sumquota, "¥" + yfyfhquota,
                                "已发货未完结", Color.parseColor("#c1d16b")));
                    } else {
                        SettleTips3.setVisibility(View.GONE);
                    }
                    discViewSettle.setItems(settleList);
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
     * backRl is the only view routed here; a click on it closes the screen.
     */
    @OnClick({R.id.backRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }
}
