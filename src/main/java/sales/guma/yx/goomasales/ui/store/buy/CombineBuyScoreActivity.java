/*
 * Shows a combined-buy order's product summary and either collects a rating for it (overall plus
 * four aspect scores and an optional remark) or displays a rating already submitted. init reads
 * the CombineBuyOrder and successFlag from the launching intent, then setStatus fills the header
 * and tag chips and either unlocks the five star bars or locks them and calls getData to load the
 * saved rating. Each star change arrives in onRatingChanged, which stores a 1–5 score in one of
 * five fields and sets the matching label text and color. The commit button requires all five
 * scores to be nonzero, asks for confirmation, then commit posts them and swaps the page to the
 * success panel.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineBuyOrder;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.RateBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.DensityUtils;
import sales.guma.yx.goomasales.view.ScoreLinerLayout;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class CombineBuyScoreActivity extends BaseActivity implements RatingBarView.OnRatingBarChangeListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvGoodName)
    TextView tvGoodName;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.allRatingBar)
    RatingBarView allRatingBar;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.llScreen)
    ScoreLinerLayout llScreen;
    @BindView(R.id.llBoard)
    ScoreLinerLayout llBoard;
    @BindView(R.id.llFunction)
    ScoreLinerLayout llFunction;
    @BindView(R.id.llExpress)
    ScoreLinerLayout llExpress;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    /**
     * True selects the read-only branch of setStatus; it comes from the intent and is also set
     * after a successful submit.
     */
    private boolean successFlag;
    /**
     * Each of these five scores stays 0 until its star bar is touched, then holds 1–5; the commit
     * click treats 0 as "not rated".
     */
    private int allRate;
    private int screenRate;
    private int boardRate;
    private int functionRate;
    private int expressRate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_buy_score);
        ButterKnife.bind(this);
        init();
        initListener();

    }

    private void init() {
        Intent intent = getIntent();
        // The "order" extra must be present, since getOrder and getProduct are called on it
        // directly.
        CombineBuyOrder combineBuyOrder = (CombineBuyOrder) intent.getSerializableExtra("order");
        successFlag = intent.getBooleanExtra("successFlag",false);
        // Both beans must be set before setStatus(), which reads them directly.
        orderBean = combineBuyOrder.getOrder();
        productBean = combineBuyOrder.getProduct();
        setStatus();
        Resources resources = getResources();
        // These feed colorInt, which is indexed by rating minus one: ratings 1–2 map to grey, 3–4
        // to yellow and 5 to orange.
        int tc999 = resources.getColor(R.color.tc999);
        int text_yellow = resources.getColor(R.color.star_text_yellow);
        int text_orange = resources.getColor(R.color.star_text_orange);
        // colorInt is built after setStatus, which is fine because it is only read in
        // onRatingChanged, and the listeners are attached after init returns.
        colorInt = new int[]{tc999, tc999, text_yellow, text_yellow, text_orange};
    }

    private void initListener() {
        // All five bars report to the same onRatingChanged, which tells them apart by object
        // identity.
        allRatingBar.setOnRatingBarChangeListener(this);
        llScreen.setOnRatingBarChangeListener(this);
        llBoard.setOnRatingBarChangeListener(this);
        llFunction.setOnRatingBarChangeListener(this);
        llExpress.setOnRatingBarChangeListener(this);
    }

    private CombineBuyOrder.OrderBean orderBean;
    private CombineProductBean productBean;

    /**
     * Called from init and again from the tvDetail click on the success panel; by then successFlag
     * is true, so the page reopens read-only and reloads the rating through getData.
     */
    private void setStatus() {
        scrollView.setVisibility(View.VISIBLE);
        llSuccess.setVisibility(View.GONE);
        tvLevel.setText(productBean.getLables1());
        tvStatusStr.setText(orderBean.getStatusstr());
        GlideUtils.showRoundCornerImgNoCache(this, productBean.getImg(), ivPhone, 5, false);
        // The amount is shown as-is, prefixed with the yuan sign, with no number formatting.
        tvPrice.setText("¥" + productBean.getAmount());
        tvNum.setText("x" + orderBean.getNumber());
        tvGoodName.setText(productBean.getModelname());
        String skuname = productBean.getSkuname();
        if (StringUtils.isNullOrEmpty(skuname)){
            tvSkuName.setVisibility(View.GONE);
        }else{
            // Commas become two spaces, e.g. "128G,Black" is shown as "128G  Black".
            skuname = skuname.replace(",", "  ");
            tvSkuName.setText(skuname);
            tvSkuName.setVisibility(View.VISIBLE);
        }
        String lables = productBean.getLables();
        // Each comma-separated label becomes one chip; an empty string still yields one empty
        // chip, because "".split(",") returns a single empty element.
        String[] split = lables.split(",");
        addView(Arrays.asList(split));
        // Read-only mode: stars are locked, the editor and commit button are hidden, and the
        // ratings and remark come from getData().
        if (successFlag) {
            tvTitle.setText("评价内容");
            etContent.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            allRatingBar.setStarClickable(false);
            llScreen.setStarClickable(false);
            llBoard.setStarClickable(false);
            llFunction.setStarClickable(false);
            llExpress.setStarClickable(false);
            getData();
        } else {
            // In edit mode there is no saved remark yet, so its divider and text are hidden.
            line.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            etContent.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
            allRatingBar.setStarClickable(true);
            llScreen.setStarClickable(true);
            llBoard.setStarClickable(true);
            llFunction.setStarClickable(true);
            llExpress.setStarClickable(true);
        }

    }

    /**
     * Clears the flexbox first, so repeated setStatus calls replace the chips rather than
     * appending duplicates.
     */
    private void addView(List<String> propList) {
        flexboxlayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.combine_tag_item, null, false);
            TextView textView = (TextView) view.findViewById(R.id.tvTagName);
            textView.setText(propList.get(i));
            int dip2px = DensityUtils.dip2px(this, 4);
            // A 4dp right and bottom margin on every chip spaces them both along a row and between
            // wrapped rows.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = dip2px;
            layoutParams.rightMargin = dip2px;
            flexboxlayout.addView(view, layoutParams);
        }
    }

    @OnClick({R.id.backRl, R.id.tvDetail, R.id.tvScore, R.id.tvCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvDetail:
                setStatus();
                break;
            // From the success panel, tvScore simply closes the page, the same as the back button.
            case R.id.tvScore:
                finish();
                break;
            case R.id.tvCommit:
                // The checks run in a fixed order (overall, screen, board, function, express); the
                // first unrated one produces a toast, and break stops before the dialog.
                if (allRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价本次交易");
                    break;
                }
                if (screenRate == 0) {
                    // The aspect's own left-hand label is reused to name it in the prompt.
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价" + llScreen.getLeftText());
                    break;
                }
                if (boardRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价" + llBoard.getLeftText());
                    break;
                }
                if (functionRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价" + llFunction.getLeftText());
                    break;
                }
                if (expressRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价" + llExpress.getLeftText());
                    break;
                }
                showCommitDialog();
                break;

        }
    }

    /**
     * Only the confirm button leads to commit; the dialog is dismissed first, so the progress
     * dialog that commit opens is not stacked under it.
     */
    private void showCommitDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvContent("您确认提交吗");
        dlg.setOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                commit();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Read-only loader: posts the order id and, on errcode 0 with non-null datainfo, fills the
     * level, all five bars and their labels, and the remark.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("orderid", orderBean.getOrderid());
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_ORDER_RATE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The progress dialog is dismissed on success, on failure and in
                // hideLoadingDialog, so every outcome closes it.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<RateBean> responseData = ProcessNetData.processRateBean(CombineBuyScoreActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    RateBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        RateBean.GoodsBean goods = datainfo.getGoods();
                        // The level from the server replaces the value that setStatus set from the
                        // product bean.
                        tvLevel.setText(goods.getLevelcode());
                        RateBean.RatesBean rate = datainfo.getRate();

                        // Each returned score indexes textStr at score minus one, so the server
                        // values must be 1–5; for example, a score of 4 shows textStr[3]. Label
                        // colors are not set here, unlike in onRatingChanged.
                        int rate1 = rate.getRate();
                        allRatingBar.setRating(rate.getRate());
                        tvAll.setText(textStr[rate1 - 1]);
                        tvAll.setVisibility(View.VISIBLE);

                        int rate11 = rate.getRate1();
                        llScreen.setRating(rate11);
                        llScreen.setRightText(textStr[rate11 - 1]);

                        int rate2 = rate.getRate2();
                        llBoard.setRating(rate2);
                        llBoard.setRightText(textStr[rate2 - 1]);

                        int rate3 = rate.getRate3();
                        llFunction.setRating(rate3);
                        llFunction.setRightText(textStr[rate3 - 1]);

                        int rate4 = rate.getRate4();
                        llExpress.setRating(rate4);
                        llExpress.setRightText(textStr[rate4 - 1]);

                        String remark = rate.getRemark();
                        // The remark block appears only when both the remark and the order id are
                        // non-empty; otherwise its divider and text are hidden.
                        if (!StringUtils.isNullOrEmpty(remark) && !StringUtils.isNullOrEmpty(orderBean.getOrderid())) {
                            tvContent.setText(remark);
                            line.setVisibility(View.VISIBLE);
                            tvContent.setVisibility(View.VISIBLE);
                        } else {
                            line.setVisibility(View.GONE);
                            tvContent.setVisibility(View.GONE);
                        }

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
     * Sends the five stored scores as strings under rate and rate1–rate4; the remark key is added
     * only when the editor is non-empty.
     */
    private void commit() {
        String content = etContent.getText().toString();
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh TreeMap per request keeps keys sorted and drops any entries left from an earlier
        // getData call.
        requestMap = new TreeMap<String, String>();
        requestMap.put("orderid", orderBean.getOrderid());
        requestMap.put("rate", String.valueOf(allRate));
        requestMap.put("rate1", String.valueOf(screenRate));
        requestMap.put("rate2", String.valueOf(boardRate));
        requestMap.put("rate3", String.valueOf(functionRate));
        requestMap.put("rate4", String.valueOf(expressRate));
        if (!StringUtils.isNullOrEmpty(content)){
            requestMap.put("remark", content);
        }
        GoomaHttpApi.httpRequest(this, URLs.SALE_ORDER_RATE_SUBMIT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only errcode 0 switches the page; on any other code the form stays as it is, so
                // the user can retry.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CombineBuyScoreActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // Setting the flag here makes a later tvDetail click reopen the page read-only
                    // and fetch the saved rating.
                    successFlag=true;
                    tvTitle.setText("感谢评价");
                    scrollView.setVisibility(View.GONE);
                    tvCommit.setVisibility(View.GONE);
                    llSuccess.setVisibility(View.VISIBLE);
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
     * Five labels ordered from worst to best, indexed by rating minus one.
     */
    private String[] textStr = {"非常差", "差", "一般", "满意", "超赞"};
    private int[] colorInt;

    @Override
    public void onRatingChanged(RatingBarView ratingBarView, float rating) {
        // The float rating is truncated to an index: a 3.0 rating gives index 2, stores 3, shows
        // textStr[2] and uses the yellow color.
        int ratingInt = (int) rating - 1;
        // The overall bar is a bare RatingBarView, while the four aspect rows are
        // ScoreLinerLayouts wrapping one, so those are matched through getRatingBarView.
        if (allRatingBar == ratingBarView) {
            allRate = ratingInt+1;
            tvAll.setText(textStr[ratingInt]);
            tvAll.setVisibility(View.VISIBLE);
            tvAll.setTextColor(colorInt[ratingInt]);
        } else if (llScreen.getRatingBarView() == ratingBarView) {
            screenRate = ratingInt+1;
            llScreen.setRightText(textStr[ratingInt]);
            llScreen.setRightTextColor(colorInt[ratingInt]);
        } else if (llBoard.getRatingBarView() == ratingBarView) {
            boardRate = ratingInt+1;
            llBoard.setRightText(textStr[ratingInt]);
            llBoard.setRightTextColor(colorInt[ratingInt]);
        } else if (llFunction.getRatingBarView() == ratingBarView) {
            functionRate = ratingInt+1;
            llFunction.setRightText(textStr[ratingInt]);
            llFunction.setRightTextColor(colorInt[ratingInt]);
        } else if (llExpress.getRatingBarView() == ratingBarView) {
            expressRate = ratingInt+1;
            llExpress.setRightText(textStr[ratingInt]);
            llExpress.setRightTextColor(colorInt[ratingInt]);
        }
    }

}
