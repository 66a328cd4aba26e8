/*
 * Shows the seller's star rating page. A single request to the third-stars endpoint fills the
 * overall rating and name, the total and remaining amounts, and three grade rows, each with a
 * value, a star rating and a progress bar. It also greys out benefit icons whose flag is 0.
 * onCreate binds the views, sizes the status-bar spacer, makes the stars read-only and then calls
 * getData, which sends no parameters. setStatusBar is overridden so the header draws under a
 * transparent status bar, and the right-hand title action opens a web page built from the H5 base
 * URL.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ThirdStarBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

/**
 * 我的星级
 */
public class MyStarctivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ratingBar)
    RatingBarView ratingBar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvEmptyMoney)
    TextView tvEmptyMoney;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tvRate1)
    TextView tvRate1;
    @BindView(R.id.ratingBar1)
    RatingBarView ratingBar1;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.tvRate2)
    TextView tvRate2;
    @BindView(R.id.ratingBar2)
    RatingBarView ratingBar2;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.tvRate3)
    TextView tvRate3;
    @BindView(R.id.ratingBar3)
    RatingBarView ratingBar3;
    @BindView(R.id.llGradeDetail)
    LinearLayout llGradeDetail;

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.layout11)
    LinearLayout layout11;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.llAskTips)
    LinearLayout llAskTips;
    @BindView(R.id.layout12)
    LinearLayout layout12;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.layout13)
    LinearLayout layout13;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.layout21)
    LinearLayout layout21;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.layout22)
    LinearLayout layout22;
    /**
     * Spacer at the top of the layout; initStatusBar gives it the status bar's height.
     */
    @BindView(R.id.llStatus)
    LinearLayout llStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_star);
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        getData();
    }

    @Override
    protected void setStatusBar(int color) {
        // Makes the status bar transparent over the content instead of tinting it; the color
        // argument is ignored.
        StatusBarUtil.setTransparentForImageView(MyStarctivity.this, null);
    }

    private void initStatusBar() {// 初始化沉侵式状态栏
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Because the status bar is transparent, this spacer pushes the content below it. New
        // params replace the old ones, with the width set to MATCH_PARENT.
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    private void initView() {
        // All four rating bars only display values, so taps must not change them.
        ratingBar.setStarClickable(false);
        ratingBar1.setStarClickable(false);
        ratingBar2.setStarClickable(false);
        ratingBar3.setStarClickable(false);

    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(MyStarctivity.this, pressDialogFragment, "");
        // The request map is left empty, so the request carries no parameters.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_THIRDSTARS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The parsed model is used directly to fill every view below.
                ResponseData<ThirdStarBean> responseData = ProcessNetData.processThirdStars(resultStr);
                ThirdStarBean thirdStarBean = responseData.model;
                tvName.setText(thirdStarBean.getStarssite());
                ratingBar.setRating(thirdStarBean.getStarscount());
                // Amounts are shown as returned, with a ¥ sign in front.
                tvTotalMoney.setText("¥"+thirdStarBean.getAmountcount());
                tvEmptyMoney.setText("¥"+thirdStarBean.getSurplusamount());

                // The first row shows a raw count; the other two rows are formatted as percentages
                // by DoubleUtil.getPercentStr.
                tvRate1.setText(""+thirdStarBean.getInspectcount());
                tvRate2.setText(DoubleUtil.getPercentStr(thirdStarBean.getReturnrate()));
                tvRate3.setText(DoubleUtil.getPercentStr(thirdStarBean.getReturnresponsibility()));
                ratingBar1.setRating(thirdStarBean.getYjlcount());
                ratingBar2.setRating(thirdStarBean.getThlcount());
                ratingBar3.setRating(thirdStarBean.getShlcount());
                // The three progress bars take their values straight from the model, in the same
                // row order as the ratings above.
                progressBar1.setProgress(thirdStarBean.getYjljdt());
                progressBar2.setProgress(thirdStarBean.getThljdt());
                progressBar3.setProgress(thirdStarBean.getShljdt());

                // A flag equal to 0 swaps in the grey icon; any other value keeps the image set by
                // the layout. iv5 is not changed here.
                if (thirdStarBean.getZrhm()==0) iv1.setImageResource(R.mipmap.icon_mian_grey);
                if (thirdStarBean.getWldlb()==0) iv2.setImageResource(R.mipmap.icon_wldlb_grey);
                if (thirdStarBean.getZjbt()==0) iv3.setImageResource(R.mipmap.icon_zjbt_grey);
                if (thirdStarBean.getGfzjyl()==0) iv4.setImageResource(R.mipmap.icon_yl_grey);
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

    @OnClick({R.id.backRl, R.id.tvRight})
    public void click(View view) {
        // Both ids reach this method through the @OnClick above, and the id decides the action.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                // Opens the in-app web page for the H5 base URL with this path.
                UIHelper.goBiddingWebActy(MyStarctivity.this, URLs.h5BaseUrl, "/Home/Zdqy");
                break;
        }

    }
}
