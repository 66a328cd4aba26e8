/*
 * Shows the seller center, where the entry buttons change their text, colour and behaviour to
 * match the user's joint-seller status and fish-market (鱼市) application status. On every resume,
 * getStatus fetches the status from the server, stores it in mPopUserBean and restyles tvBtn1 and
 * tvBtn6. The click handler reads that same field to decide whether a tapped entry opens its page
 * or shows the "apply first" prompt. Until a response arrives the field is null, so gated entries
 * show that prompt and tvBtn1 opens the joining page. A banner passed in the launching intent is
 * shown in ivBanner and opened when tapped.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.bean.PopUserBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class SellerCenterActivity extends BaseActivity {


    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.tvHint1)
    TextView tvHint1;
    @BindView(R.id.tvBtn1)
    TextView tvBtn1;
    @BindView(R.id.tvBtn2)
    TextView tvBtn2;
    @BindView(R.id.tvBtn3)
    TextView tvBtn3;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvTitle1Right)
    TextView tvTitle1Right;
    @BindView(R.id.tvBtn4)
    TextView tvBtn4;
    @BindView(R.id.tvHint6)
    TextView tvHint6;
    @BindView(R.id.tvBtn6)
    TextView tvBtn6;

    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    @BindView(R.id.tvBtn5)
    TextView tvBtn5;
    /**
     * Banner read from the intent extra "banner1"; when it is absent this stays null and tapping
     * the banner does nothing.
     */
    private BannerInfo bannerInfo;
    /**
     * Last status model from the server, replaced on each onResume; null before the first response
     * or when the response carries no model. Status 4 is the settled state that unlocks tvBtn2,
     * tvBtn4, tvBtn5 and tvBtn6.
     */
    private PopUserBean mPopUserBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_center);
        ButterKnife.bind(this);
        initDataView();
    }

    private void initDataView() {
        BannerInfo bannerInfo = (BannerInfo) getIntent().getSerializableExtra("banner1");
        this.bannerInfo = bannerInfo;
        if (bannerInfo != null) {
            GlideUtils.showImage(this, bannerInfo.imgurl, ivBanner);
        }
        // setFlags replaces the paint's whole flag set with the underline flag, so the feedback
        // link is drawn underlined.
        tvBottom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Every gated case checks mPopUserBean at tap time, so a tap before getStatus has answered is
     * treated as "not settled".
     */
    @OnClick({R.id.backRl, R.id.tvBtn1, R.id.tvBtn2, R.id.tvBtn3, R.id.ivService, R.id.tvBottom, R.id.tvBtn4, R.id.ivBanner, R.id.tvBtn5, R.id.tvBtn6})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivBanner:
                if (bannerInfo != null) {
                    goWebActy(bannerInfo.title, bannerInfo.jumpurl);
                }
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvBottom:
                UIHelper.goCommonWebActy(this, URLs.h5BaseUrl,"/help/feedback?type=1");
                break;
            // Only settled users reach the fish-market form: with no application it opens empty
            // (status 0), and a failed status is passed through so the form also gets the audit
            // remark.
            case R.id.tvBtn6:
                if (mPopUserBean != null && mPopUserBean.status == 4) {//已入驻
                    if (mPopUserBean.ysapplication == null) {//未申请
                        goYsActy(0);
                    } else {
                        if (mPopUserBean.ysapplication != null && mPopUserBean.ysapplication.status == -100 || mPopUserBean.ysapplication.status == -101) {//审核失败,重新申请鱼市
                            goYsActy(mPopUserBean.ysapplication.status);
                        } else if (mPopUserBean.ysapplication.status == -100 || mPopUserBean.ysapplication.status == 2) {//审核中
                            ToastUtil.showToastMessage(this, "审核中", Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    ToastUtil.showToastMessageInCenter(this, "请先申请入驻", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.tvBtn5:
                if (mPopUserBean != null && mPopUserBean.status == 4) {//已入驻
                    UIHelper.goJointSettleQuotaActy(this);
                } else {
                    ToastUtil.showToastMessageInCenter(this, "请先申请入驻", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.tvBtn4:
                if (mPopUserBean != null && mPopUserBean.status == 4) {//已入驻
                    goPublishActy();
                } else {
                    ToastUtil.showToastMessageInCenter(this, "请先申请入驻", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.tvBtn3:
                goWebActy("学习中心", URLs.h5BaseUrl3 + "/Join/Course");
                break;
            case R.id.tvBtn2:
                if (mPopUserBean != null && mPopUserBean.status == 4) {//已入驻
                    UIHelper.goCommonWebActy(this, URLs.h5BaseUrl,"/Material");
                } else {
                    ToastUtil.showToastMessageInCenter(this, "请先申请入驻",Toast.LENGTH_SHORT);
                }
                break;
            case R.id.tvBtn1:
                // tvBtn1 opens the joining page when there is no record, or when the status is
                // failed (-100, -101), awaiting deposit (3) or awaiting signing (5); for statuses
                // 1, 2 and 4 the tap does nothing.
                if (mPopUserBean == null || (mPopUserBean != null && mPopUserBean.status == -100) || mPopUserBean.status == -101 || mPopUserBean.status == 3 || mPopUserBean.status == 5) {//审核失败,重新申请(5：待签约)
                    UIHelper.goCommonWebActy(this, URLs.h5BaseUrl,"/Join/index");// 入驻
                }
                break;
        }
    }

    /**
     * Before opening the publish screen, stores "1" under a key built from the saved user name and
     * phone plus "switchjointFlag". For example, name "li" and phone "138" give the key
     * "li138switchjointFlag".
     */
    private void goPublishActy() {
        /**记录发布鱼市切换背景的标记**/
        String name = globalContext.getProperty("user_name");
        String phone = globalContext.getProperty("user_phone");
        globalContext.setProperty(name + phone + "switchjointFlag", "1");
        UIHelper.goPublishActy(this);
    }

    /**
     * Status 0 means a fresh application and sends no remark. Any other status also sends
     * ysapplication.auditremark, so a caller may pass a non-zero status only when
     * mPopUserBean.ysapplication is non-null.
     */
    private void goYsActy(int status) {
        Intent intent = new Intent(this, ApplyYsActivity.class);
        intent.putExtra("status", status);
        if (status != 0) {
            intent.putExtra("remark", mPopUserBean.ysapplication.auditremark);
        }
        startActivity(intent);
    }



    /**
     * Asks the server for the user's settlement state behind a progress dialog, then restyles the
     * two application buttons from the reply.
     */
    private void getStatus() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A new empty map replaces whatever requestMap held, so this request carries no
        // parameters.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_POP_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<PopUserBean> responseData = ProcessNetData.disposeResponseBean(PopUserBean.class, resultStr);
                mPopUserBean = responseData.model;
                int color = getResources().getColor(R.color.white);
                // With no record only tvBtn1 and tvTitle1Right are updated; tvBtn6 keeps whatever
                // the layout or an earlier response set.
                if (mPopUserBean == null) {//未申请
                    tvBtn1.setText("立即申请");
                    tvBtn1.setTextColor(color);
                    tvBtn1.setBackgroundResource(R.drawable.shape_yellow1_radis4);
                    tvTitle1Right.setVisibility(View.GONE);

                } else {
                    // With a record, tvTitle1Right is shown first; the status-4 branch below hides
                    // it again.
                    tvTitle1Right.setVisibility(View.VISIBLE);
                    if (mPopUserBean.ysapplication == null) {
                        tvBtn6.setText("立即申请");
                    } else {
                        // Fish-market states: 3 is approved, -100 and -101 are failed, and any
                        // other value is shown as under review.
                        if (mPopUserBean.ysapplication.status == 3) {
                            tvBtn6.setTextColor(color);
                            tvBtn6.setBackgroundResource(R.drawable.shape_grey_radis4);
                            tvBtn6.setText("申请成功");
                            tvHint6.setText("成为鱼市卖家，享双渠道出货");
                        } else if (mPopUserBean.ysapplication.status == -100 || mPopUserBean.ysapplication.status == -101) {
                            tvBtn6.setTextColor(color);
                            tvBtn6.setBackgroundResource(R.drawable.shape_red_r2);
                            tvBtn6.setText("重新申请");
                            tvHint6.setText("审核未通过，请重新申请");
                        } else {
                            tvHint6.setText("预计一个工作日内完成审核");
                            tvBtn6.setText("审核中");
                            tvBtn6.setTextColor(getResources().getColor(R.color.yellow1));
                            tvBtn6.setBackgroundResource(R.drawable.shape_frame_yellow3_radis2);
                        }
                    }
                    // Status 4 also stores "isUserJoint" = "2" in globalContext before styling the
                    // button as completed.
                    if(mPopUserBean.status==4){
                        globalContext.setProperty("isUserJoint","2");
                        tvBtn1.setText("入驻成功");
                        tvHint1.setText("恭喜您成为拍闲品联营卖家");
                        tvBtn1.setTextColor(color);
                        tvBtn1.setBackgroundResource(R.drawable.shape_grey_radis4);
                        tvTitle1Right.setVisibility(View.GONE);
                    }else if (mPopUserBean.status == 1||mPopUserBean.status == 2) {//1,2 审核中
                        tvBtn1.setText("审核中");
                        tvHint1.setText("等待工作人员审核通过");
                        tvBtn1.setTextColor(getResources().getColor(R.color.yellow1));
                        tvBtn1.setBackgroundResource(R.drawable.shape_frame_yellow3_radis2);
                    } else if (mPopUserBean.status == 3) {// 3：待缴纳保证金
                        tvBtn1.setText("缴保证金");
                        tvHint1.setText("审核成功，请保证余额充足");
                        tvBtn1.setTextColor(getResources().getColor(R.color.yellow1));
                        tvBtn1.setBackgroundResource(R.drawable.shape_frame_yellow3_radis2);
                    } else if (mPopUserBean.status == -100||mPopUserBean.status == -101) {// 审核失败
                        tvBtn1.setText("重新申请");
                        tvHint1.setText("审核失败，请重新申请");
                        tvBtn1.setTextColor(color);
                        tvBtn1.setBackgroundResource(R.drawable.shape_red_r2);
                    } else if (mPopUserBean.status == 5) {// 5：待签约
                        tvBtn1.setText("去签约");
                        tvHint1.setText("完成签约，即刻入驻");
                        tvBtn1.setTextColor(getResources().getColor(R.color.yellow1));
                        tvBtn1.setBackgroundResource(R.drawable.shape_frame_yellow3_radis2);
                    }
                }
            }

            // On failure the server message is shown and mPopUserBean keeps its previous value, so
            // the buttons go on using the last known status.
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SellerCenterActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * Hands the title and url to the banner web screen in a Bundle under the keys "title" and
     * "url".
     */
    private void goWebActy(String title, String url) {
        Bundle bundle=new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        UIHelper.goBannerWebActy(this,bundle);
    }


    /**
     * The status is fetched here rather than in onCreate, so it runs on first display and again
     * after returning from the joining, signing or fish-market screens, refreshing the buttons.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getStatus();
    }
}
