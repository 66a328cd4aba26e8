/*
 * Shows the seller's level page: the level background and icon, read-only progress bars for yearly
 * amount and monthly points against the next level, and a return-rate badge. onCreate applies
 * placeholder level-2 images, then getData makes one request and fills every view from the
 * response. level, monthintegral and levejcintegral are kept from that response so the
 * score-detail tap can pass the points on; before the response they are 0. Failures only close the
 * progress dialog, leaving the placeholders in place.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyerGradeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

public class SellerGradeActivity extends BaseActivity {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivGrade)
    ImageView ivGrade;
    @BindView(R.id.ivReturn)
    ImageView ivReturn;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.tvMonthPoint)
    TextView tvMonthPoint;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.totalSeekBar)
    SeekBar totalSeekBar;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.pointSeekBar)
    SeekBar pointSeekBar;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvBasePoint)
    TextView tvBasePoint;
    @BindView(R.id.llGradeDetail)
    LinearLayout llGradeDetail;
    @BindView(R.id.tvActivePoint)
    TextView tvActivePoint;
    @BindView(R.id.tvRule)
    TextView tvRule;

    /**
     * Values copied from the last successful response; the detail screen receives the two point
     * fields, and both are 0 until data arrives.
     */
    private int level;
    private int monthintegral;
    private int levejcintegral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_grade);
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        tvTitle.setText("卖家等级");
        tvRight.setText("等级说明");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        // Level-2 artwork is a placeholder until getData replaces it with the real level's images.
        ivBg.setImageResource(R.mipmap.grade_backgroud_lv2);
        ivGrade.setImageResource(R.mipmap.grade_icon_lv2);
        setSeekBar(totalSeekBar);
        setSeekBar(pointSeekBar);
    }

    /**
     * The touch listener returns true for every event, so the SeekBar consumes all touches and
     * cannot be dragged; progress changes only through setProgress in getData.
     */
    private void setSeekBar(SeekBar seekBar) {
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//不让拖动
            }
        });
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // requestMap is not assigned in this class; it is the inherited field as it stands.
        GoomaHttpApi.httpRequest(this, URLs.GET_SELL_USER_LEVEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BuyerGradeBean> dataResponse = ProcessNetData.disposeSellerGradeData(resultStr);
                BuyerGradeBean buyerGradeBean = dataResponse.model;
                if (buyerGradeBean != null) {
                    level = buyerGradeBean.getLevel();
                    int yearamount = (int) buyerGradeBean.getYearamount();
                    double monthreturnrate = buyerGradeBean.getMonthreturnrate();
                    monthintegral = buyerGradeBean.getMonthintegral();
                    levejcintegral = buyerGradeBean.getLevejcintegral();
                    int nextyearamount = (int) buyerGradeBean.getNextyearamount();
                    int nextmonthintegral = buyerGradeBean.getNextmonthintegral();

                    // Image names are built from the level number, e.g. level 3 gives
                    // "grade_backgroud_lv3" and "grade_icon_lv3", resolved at runtime by getResId.
                    ivBg.setImageResource(getResId("grade_backgroud_lv" + level));
                    ivGrade.setImageResource(getResId("grade_icon_lv" + level));
                    String name = globalContext.getProperty("user_name");
                    tvName.setText(StringUtils.isNullOrEmpty(name) ? "" : name);
                    tvBasePoint.setText("当前等级基础分：" + levejcintegral);

                    // Level 7 has no next level, so both bars are full and the target is shown as
                    // "--".
                    if (7 == level) {
                        totalSeekBar.setProgress(100);
                        pointSeekBar.setProgress(100);
                        tvTotalNum.setText(getFriendlyNum(yearamount) + " / --");
                        tvMonthPoint.setText(getFriendlyNum(monthintegral) + " / --");
                    } else {
                        // Progress is a percentage of the next level's threshold, computed in
                        // float so small ratios are not truncated early. For example, 25000 of
                        // 100000 gives 25.
                        totalSeekBar.setProgress((int) ((yearamount * 100f) / nextyearamount));
                        pointSeekBar.setProgress((int) ((monthintegral * 100f) / nextmonthintegral));
                        tvTotalNum.setText(getFriendlyNum(yearamount) + " / " + getFriendlyNum(nextyearamount));
                        tvMonthPoint.setText(getFriendlyNum(monthintegral) + " / " + getFriendlyNum(nextmonthintegral));

                    }

                    // Return-rate bands pick the badge: 0–3 gives _6, over 3 up to 5 gives _4,
                    // over 5 up to 8 gives _3, over 8 up to 10 gives _2, and anything else,
                    // including negative values or over 10, gives _1. For example, 4.5 gives
                    // mine_sale_return_4.
                    if (monthreturnrate >= 0 && monthreturnrate <= 3) {
                        ivReturn.setImageResource(R.mipmap.mine_sale_return_6);
                    } else if (monthreturnrate > 3 && monthreturnrate <= 5) {
                        ivReturn.setImageResource(R.mipmap.mine_sale_return_4);
                    } else if (monthreturnrate > 5 && monthreturnrate <= 8) {
                        ivReturn.setImageResource(R.mipmap.mine_sale_return_3);
                    } else if (monthreturnrate > 8 && monthreturnrate <= 10) {
                        ivReturn.setImageResource(R.mipmap.mine_sale_return_2);
                    } else {
                        ivReturn.setImageResource(R.mipmap.mine_sale_return_1);
                    }
                    tvActivePoint.setText(String.valueOf(monthintegral));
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
     * getIdentifier returns 0 when no mipmap has that name.
     */
    private int getResId(String imageName) {
        return getResources().getIdentifier(imageName, "mipmap", getPackageName());

    }

    /**
     * Shortens large numbers: negatives show as "0"; above 10,000,000 the value is divided by 10^7
     * and suffixed "kw"; above 10,000 it is divided by 10^4 and suffixed "w", with at most two
     * decimals. For example, 123456 gives "12.35w". Exactly 10000 stays "10000" because the tests
     * are strict.
     */
    private String getFriendlyNum(int number) {
        if (number < 0) {
            return "0";
        } else if (number > 10000000) {
            DecimalFormat format = new DecimalFormat("0.##");
            return format.format(number / 10000000d) + "kw";

        } else if (number > 10000) {
            DecimalFormat format = new DecimalFormat("0.##");
            return format.format(number / 10000d) + "w";

        } else {
            return String.valueOf(number);
        }
    }

    @OnClick({R.id.backRl, R.id.llGradeDetail, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.llGradeDetail:
                // Passes the monthly points and level base points from the last response, or 0 for
                // both if none has arrived.
                UIHelper.goSellerScoreDetailActy(this, monthintegral, levejcintegral);
                break;
            case R.id.tvRight:
                goWebUrl("卖家等级体系", URLs.h5BaseUrl3 + "/Home/wxjump?tag=7");
                break;
        }
    }
}
