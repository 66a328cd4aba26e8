/*
 * Lets a buyer rate a purchased item on five one-to-five star scales (overall plus four aspects)
 * with an optional remark, or view a rating already submitted. The order bean and successFlag come
 * from the starting intent. setStatus() switches between an editable form and a read-only view
 * that fetches the saved rating through getData(). Star taps flow through onRatingChanged(), which
 * records each score and labels it. The commit button checks that all five are set, confirms in a
 * dialog, then commit() posts them and swaps to a thank-you panel.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.bean.RateBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.ScoreLinerLayout;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class BuyOrderScoreActivity extends BaseActivity implements RatingBarView.OnRatingBarChangeListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.llScreen)
    ScoreLinerLayout llScreen;
    @BindView(R.id.llBoard)
    ScoreLinerLayout llBoard;
    @BindView(R.id.llFunction)
    ScoreLinerLayout llFunction;
    @BindView(R.id.llExpress)
    ScoreLinerLayout llExpress;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.allRatingBar)
    RatingBarView allRatingBar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    /**
     * Also set to true after a successful submit, so a later setStatus() shows the read-only view.
     */
    private boolean successFlag;//true 为成功的状态，false为未评价状态
    /**
     * Label colors indexed by rating minus one: one and two stars grey, three and four yellow,
     * five orange; built in init().
     */
    private int[] colorInt;
    /**
     * Each stays 0 until its bar is tapped, then holds 1 to 5; commit validation treats 0 as not
     * rated.
     */
    private int allRate, screenRate, boardRate, functionRate, expressRate;
    private String levelcode, modelname, skuname, itemId, orderid;
    /**
     * Labels for ratings 1 to 5, read at index rating minus one; for example, a rating of 4 reads
     * index 3.
     */
    private String[] textStr = {"非常差", "差", "一般", "满意", "超赞"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order_score);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        Intent intent = getIntent();
        // Requires an "orderlistBean" extra, because its fields are read straight away.
        BuyOrderDetail.OrderlistBean orderlistBean = (BuyOrderDetail.OrderlistBean)
                intent.getSerializableExtra("orderlistBean");
        successFlag = intent.getBooleanExtra("successFlag", false);
        // orderid may be empty, in which case getData() looks the rating up by item id instead.
        orderid = orderlistBean.getOrderid();
        levelcode = orderlistBean.getLevelcode();
        modelname = orderlistBean.getModelname();
        skuname = orderlistBean.getSkuname();
        itemId = orderlistBean.getItemid();
        setStatus();//设置状态
        Resources resource = getResources();
        int cGrey = resource.getColor(R.color.tc999);
        int cYellow = resource.getColor(R.color.star_text_yellow);
        int cOrange = resource.getColor(R.color.star_text_orange);
        // Five entries, one per star count, lining up with textStr.
        colorInt = new int[]{cGrey, cGrey, cYellow, cYellow, cOrange};

    }


    private void initListener() {
        // One listener serves all five bars; onRatingChanged() tells them apart by reference.
        allRatingBar.setOnRatingBarChangeListener(this);
        llScreen.setOnRatingBarChangeListener(this);
        llBoard.setOnRatingBarChangeListener(this);
        llFunction.setOnRatingBarChangeListener(this);
        llExpress.setOnRatingBarChangeListener(this);

    }

    /**
     * 设置状态
     */
    private void setStatus() {
        scrollView.setVisibility(View.VISIBLE);
        llSuccess.setVisibility(View.GONE);
        // The read-only branch leaves the product labels for getData() to fill from the server
        // response.
        if (successFlag) {//已提交评价
            tvTitle.setText("评价内容");
            etContent.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            allRatingBar.setStarClickable(false);
            llScreen.setStarClickable(false);
            llBoard.setStarClickable(false);
            llFunction.setStarClickable(false);
            llExpress.setStarClickable(false);
            getData();
        } else {//未评价，进行评价
            tvTitle.setText("发表评价");
            tvLevel.setText(levelcode);
            tvName.setText(modelname);
            tvDesc.setText(skuname);
            tvCode.setText("物品编号：" + itemId);
            // The remark display row is hidden while editing, because the input field takes its
            // place.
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


    @OnClick({R.id.backRl, R.id.tvDetail, R.id.tvScore, R.id.tvCommit,R.id.ivCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl://返回
                finish();
                break;
            case R.id.tvDetail://查看评价
                // After a successful submit successFlag is true, so this shows the read-only view
                // and re-fetches the rating; before that it only resets the form's visibility.
                setStatus();
                break;
            case R.id.tvScore:
                finish();
                break;
            case R.id.ivCopy://复制编号
                copyTextStr(itemId);
                break;
            case R.id.tvCommit://提交评价
                // Checks run in a fixed order and stop at the first unrated bar. For example,
                // overall 4 with screen 0 reports the screen row by its left label.
                if (allRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价本次交易");
                } else if (screenRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价" + llScreen.getLeftText());
                } else if (boardRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价" + llBoard.getLeftText());
                } else if (functionRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价" + llFunction.getLeftText());
                } else if (expressRate == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请评价" + llExpress.getLeftText());
                } else {//提交评价
                    showCommitDialog();//弹出对话框
                }
                break;
        }
    }

    /**显示提交窗口*/
    private void showCommitDialog() {
       // Submission happens only from the OK button, after the dialog has been dismissed.
       final GumaDialogSureCancel dlg=new GumaDialogSureCancel(this);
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
     * 获取已经提交的评价
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh map for each request keeps parameters from an earlier call out of this one.
        requestMap = new TreeMap<>();
        // The lookup uses one real key. With no order id it sends orderid "0" plus the item id;
        // otherwise it sends the order id plus itemid "0".
        if (StringUtils.isNullOrEmpty(orderid)) {
            requestMap.put("orderid", "0");
            requestMap.put("itemid", itemId);
        } else {
            requestMap.put("orderid", orderid);
            requestMap.put("itemid", "0");
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_ORDER_RATE, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<RateBean> responseData = ProcessNetData.processRateBean(BuyOrderScoreActivity.this, resultStr);
                // Views are updated only when errcode is 0 and datainfo is non-null; any other
                // result leaves their current text.
                if (responseData.getErrcode() == 0) {
                    RateBean rateBean = responseData.getDatainfo();
                    if (rateBean != null) {
                        RateBean.GoodsBean goodsBean = rateBean.getGoods();
                        tvLevel.setText(goodsBean.getLevelcode());
                        tvName.setText(goodsBean.getModelname());
                        tvDesc.setText(goodsBean.getSkuname());
                        tvCode.setText("物品编号：" + goodsBean.getItemid());
                        RateBean.RatesBean ratesBean = rateBean.getRate();
                        // Each stored rating serves both as the star count and, minus one, as the
                        // label index; for example, 5 shows the last label.
                        int stars = ratesBean.getRate();
                        allRatingBar.setRating(ratesBean.getRate());
                        tvAll.setText(textStr[stars - 1]);
                        tvAll.setVisibility(View.VISIBLE);
                        stars = ratesBean.getRate1();
                        llScreen.setRating(stars);
                        llScreen.setRightText(textStr[stars - 1]);
                        stars = ratesBean.getRate2();
                        llBoard.setRating(stars);
                        llBoard.setRightText(textStr[stars - 1]);
                        stars = ratesBean.getRate3();
                        llFunction.setRating(stars);
                        llFunction.setRightText(textStr[stars - 1]);
                        stars = ratesBean.getRate4();
                        llExpress.setRating(stars);
                        llExpress.setRightText(textStr[stars - 1]);
                        String content = ratesBean.getRemark();
                        // The remark row appears only when a remark exists and the lookup was made
                        // by order id.
                        if (StringUtils.isNullOrEmpty(content) || StringUtils.isNullOrEmpty(orderid)) {
                            line.setVisibility(View.GONE);
                            tvContent.setVisibility(View.GONE);
                        } else {
                            tvContent.setText(content);
                            line.setVisibility(View.VISIBLE);
                            tvContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
            // Dismissing here as well means every completion path closes the progress dialog.
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 提交评价
     */
    private void commit() {
        // The remark is not trimmed here; it is added to the request only when non-empty.
        String content = etContent.getText().toString();
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Submission is keyed by order id alone, unlike getData(), which can fall back to the item
        // id.
        requestMap.put("orderid", orderid);
        requestMap.put("rate", String.valueOf(allRate));//整体评价
        requestMap.put("rate1", String.valueOf(screenRate));
        requestMap.put("rate2", String.valueOf(boardRate));
        requestMap.put("rate3", String.valueOf(functionRate));
        requestMap.put("rate4", String.valueOf(expressRate));
        if (!StringUtils.isNullOrEmpty(content)) {
            requestMap.put("remark", content);//评价内容
        }
        GoomaHttpApi.httpRequest(this, URLs.SALE_ORDER_RATE_SUBMIT, requestMap, new AbsResponsHandler(){

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BuyOrderScoreActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // Marks the order as rated, so the detail action now opens the read-only view;
                    // the form and commit button are hidden and the thank-you panel is shown.
                    successFlag = true;
                    tvTitle.setText("感谢评价");
                    scrollView.setVisibility(View.GONE);
                    tvCommit.setVisibility(View.GONE);
                    llSuccess.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * 执行RatingBar点击事件监听
     * @param ratingBar RatingBar
     * @param rating    等级
     */
    @Override
    public void onRatingChanged(RatingBarView ratingBar, float rating) {
        // Ratings are whole stars. For example, 3.0 becomes index 2, is stored as 3, and is
        // labelled with textStr[2] in colorInt[2].
        int position = (int) rating - 1;
        // The overall bar is compared directly; each aspect row is matched through the
        // RatingBarView returned by its getRatingBarView().
        if (allRatingBar == ratingBar) {
            allRate = position + 1;
            tvAll.setText(textStr[position]);
            tvAll.setVisibility(View.VISIBLE);
            tvAll.setTextColor(colorInt[position]);
        } else if (llScreen.getRatingBarView() == ratingBar) {
            screenRate = position + 1;
            llScreen.setRightText(textStr[position]);
            llScreen.setRightTextColor(colorInt[position]);
        } else if (llBoard.getRatingBarView() == ratingBar) {
            boardRate = position + 1;
            llBoard.setRightText(textStr[position]);
            llBoard.setRightTextColor(colorInt[position]);
        } else if (llFunction.getRatingBarView() == ratingBar) {
            functionRate = position + 1;
            llFunction.setRightText(textStr[position]);
            llFunction.setRightTextColor(colorInt[position]);
        } else if (llExpress.getRatingBarView() == ratingBar) {
            expressRate = position + 1;
            llExpress.setRightText(textStr[position]);
            llExpress.setRightTextColor(colorInt[position]);
        }
    }
}
