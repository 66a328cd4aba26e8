/*
 * Shows the buyer's grade screen: on creation it fetches the user's level data once, fills three
 * read-only progress bars with current amounts against the next level's thresholds, and shows or
 * hides benefit rows from flags in the response. The fetch callback writes monthintegral,
 * levejcintegral and isOpen, and the click handlers read them later, so a click before the
 * response arrives sees zero or false. The storage-benefit toggle goes through a confirm dialog
 * and then a second request, and isOpen and its icon flip only when that request succeeds. Large
 * numbers are shortened by getFriendlyNum before they are shown.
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
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyerGradeBean;
import sales.guma.yx.goomasales.bean.VideoCheckBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BuyerGradeActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvGradeName)
    TextView tvGradeName;
    @BindView(R.id.totalSeekBar)
    SeekBar totalSeekBar;
    @BindView(R.id.monthSeekBar)
    SeekBar monthSeekBar;
    @BindView(R.id.pointSeekBar)
    SeekBar pointSeekBar;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvMonthNum)
    TextView tvMonthNum;
    @BindView(R.id.tvMonthPoint)
    TextView tvMonthPoint;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.tvActivePoint)
    TextView tvActivePoint;
    @BindView(R.id.llGradeDetail)
    LinearLayout llGradeDetail;
    @BindView(R.id.llGradeProfit)
    LinearLayout llGradeProfit;
    @BindView(R.id.ivExpress)
    ImageView ivExpress;
    @BindView(R.id.ivSave)
    ImageView ivSave;
    @BindView(R.id.ivAfterSaleRestart)
    ImageView ivAfterSaleRestart;
    @BindView(R.id.ivNoOpen)
    ImageView ivNoOpen;
    @BindView(R.id.llChengJiao)
    LinearLayout llChengJiao;
    /**
     * monthintegral and levejcintegral are kept as fields because the grade-detail click forwards
     * them to the next screen; level is set from the response in getData.
     */
    private int level,yearAmount,monthAmount,monthintegral,levejcintegral;
    /**
     * Mirrors the storage benefit's state: getData sets it from istempstorage and a successful
     * dealModelSave inverts it. It chooses both the dialog wording and the status value sent.
     */
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // this content and throws if a required one is missing.
        setContentView(R.layout.activity_buyer_grade);
        ButterKnife.bind(this);
        // init runs before getData so the title is set and the bars are touch-locked before any
        // data arrives.
        init();
        getData();
    }

    private void init() {
        tvTitle.setText("买家等级");
        tvRight.setText("等级说明");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        setSeekBar(totalSeekBar);
        setSeekBar(monthSeekBar);
        setSeekBar(pointSeekBar);
    }

    // Consume all touches so the progress bars are display-only
    private void setSeekBar(SeekBar seekBar) {
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    private void getData() {
        // The dialog is stored in pressDialogFragment so that each of the three callbacks below
        // dismisses the same instance.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        GoomaHttpApi.httpRequest(this, URLs.GET_BUY_USER_LEVEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BuyerGradeBean> data = ProcessNetData.disposeBuyerGradeData(resultStr);
                BuyerGradeBean buyerGradeBean=data.model;
                // With no model, the views keep their layout defaults; the progress dialog has
                // already been dismissed above.
                if(buyerGradeBean==null){
                    return;
                }
                level=buyerGradeBean.getLevel();
                // For example, level 3 reads "Lv3" followed by the level string from the response.
                tvGradeName.setText("Lv"+level+buyerGradeBean.getLevelstr());
                // The background is looked up by name, so level 3 gives the mipmap
                // buyer_backgroud_lv3; getIdentifier returns 0 for an unknown name, and a 0
                // resource clears the background.
                llGrade.setBackgroundResource(getResId("buyer_backgroud_lv"+level));
                // Amounts are truncated to int, dropping any fraction, before both the progress
                // math and the display.
                int yearAmount=(int)buyerGradeBean.getYearamount();
                int monthAmount=(int)buyerGradeBean.getMonthamount();
                 monthintegral=buyerGradeBean.getMonthintegral();
                 levejcintegral=buyerGradeBean.getLevejcintegral();
                int nextyear=(int)buyerGradeBean.getNextyearamount();
                int nextmonth=(int)buyerGradeBean.getNextmonthamount();
                int nextmonthintegral=buyerGradeBean.getNextmonthintegral();
                // Level 7 is the top level here: there is no next threshold, so all bars are full
                // and every target reads "--".
                if(7== level){
                    totalSeekBar.setProgress(100);
                    monthSeekBar.setProgress(100);
                    pointSeekBar.setProgress(100);
                    tvTotalNum.setText(getFriendlyNum(yearAmount)+ " / " + "--");
                    tvMonthNum.setText(getFriendlyNum(monthAmount) + " / " + "--");
                    tvMonthPoint.setText(getFriendlyNum(monthintegral) + " / " + "--");
                }else{
                    // Progress is the current value over the next threshold as a whole percentage,
                    // so 3000 of 12000 gives 25. Multiplying by 100.0f makes the math float, so
                    // large amounts cannot overflow int before the division.
                    totalSeekBar.setProgress((int)(yearAmount * 100.0f / nextyear));
                    monthSeekBar.setProgress( (int)(monthAmount* 100.0f / nextmonth));
                    pointSeekBar.setProgress( (int)(monthintegral* 100.0f / nextmonthintegral));
                    tvTotalNum.setText(getFriendlyNum(yearAmount) + " / " + getFriendlyNum(nextyear));
                    tvMonthNum.setText(getFriendlyNum(monthAmount) + " / " + getFriendlyNum(nextmonth));
                    tvMonthPoint.setText(getFriendlyNum(monthintegral) + " / " + getFriendlyNum(nextmonthintegral));
                }
                // Active points are shown as the raw value, without getFriendlyNum shortening.
                tvActivePoint.setText(String.valueOf(monthintegral));
                BuyerGradeBean.EquitylistBean equitylistBean=buyerGradeBean.getEquitylist();
                // Only istempstorage 1 counts as on; any other value is treated as off.
                if(equitylistBean.getIstempstorage()==1){
                    isOpen=true;
                    ivSave.setImageResource(R.mipmap.save_open);
                }else{
                    isOpen=false;
                    ivSave.setImageResource(R.mipmap.save_close);
                }
                // When isgmv2 is not 1, llChengJiao becomes INVISIBLE and keeps its space, while
                // llGradeProfit becomes GONE and collapses.
                if(1== equitylistBean.getIsgmv2()){
                    llChengJiao.setVisibility(View.VISIBLE);
                    llGradeProfit.setVisibility(View.VISIBLE);
                }else{
                    llChengJiao.setVisibility(View.INVISIBLE);
                    llGradeProfit.setVisibility(View.GONE);
                }

            }

            @Override
            public void doFailure(String error_msg) {
                // On failure the dialog is closed, no message is shown, and the screen keeps its
                // defaults.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }


            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Resolves a mipmap resource ID by name within this app's package and returns 0 when no
     * resource has that name.
     */
    private int getResId(String imageName) {
        return getResources().getIdentifier(imageName, "mipmap", getPackageName());
    }

    private void setImg(int level, int id, ImageView iv, int realId, int virtaulId) {
        if (level >= id) {
            iv.setImageResource(realId);
        } else {
            iv.setImageResource(virtaulId);
        }
    }

    /**
     * Negative values show "0"; values above ten million are divided by 10,000,000 and get "kw";
     * values above ten thousand are divided by 10,000 and get "w". "0.##" keeps at most two
     * decimals and drops trailing zeros, so 25000 gives "2.5w" and 12345678 gives "1.23kw". The
     * bounds are strict, so exactly 10000 prints "10000" and exactly 10000000 prints "1000w".
     */
    private String getFriendlyNum(int sum) {
        if (sum < 0) {
            return "0";
        }
        if (sum > 10000000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            return decimalFormat.format(sum / 10000000.0) + "kw";
        }
        if (sum > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            return decimalFormat.format(sum / 10000.0) + "w";
        }
        return String.valueOf(sum);
    }


    /**
     * Each ID listed here must exist in the layout, because the generated binding looks each one
     * up as required and gives it a debounced listener that calls this method.
     */
    @OnClick({R.id.backRl, R.id.llAskTips, R.id.llExpressReturn, R.id.llGradeDetail,R.id.ivSave,R.id.llChengJiao,R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.llExpressReturn:
                goWebUrl("物流费用收取通知", "https://mp.weixin.qq.com/s/4MSCsg4U3rpjWF-TDdSQIA");
                break;
            case R.id.llAskTips:
                goWebUrl("买家权益", "https://mp.weixin.qq.com/s/fm_0KYerjqSV2cGSUMnK7A");
                break;
            case R.id.llGradeDetail:
                // Forwards the points values that getData stored; before the response arrives both
                // are 0.
                UIHelper.goActivePointActy(this,monthintegral,levejcintegral);
                break;
            case R.id.ivSave:
                showSaveDialog();
                break;
            case R.id.llChengJiao:
                showCommonMsgDialog("您每日在限时推荐的成交金额，在计入等级成交值时翻倍计算");
                break;
            case R.id.tvRight:
                // The rules page is built from URLs.h5BaseUrl3 with a fixed tag query.
                goWebUrl("买家等级体系",URLs.h5BaseUrl3+"/Home/wxjump?tag=6");
                break;
        }

    }

    private void showSaveDialog() {
        GumaDialogSureCancel dialog = new GumaDialogSureCancel(this);
        // The wording follows isOpen as it stands when the dialog opens; Cancel only dismisses and
        // sends nothing.
        if(isOpen){
            dialog.setTvContent("您确定要关闭“机器暂存”权益吗？");
        }else{
            dialog.setTvContent("您确定要开启“机器暂存”权益吗？");
        }
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // "-1" asks to close the benefit and "1" asks to open it, chosen from the current
                // isOpen.
                if(isOpen){
                    dealModelSave("-1");
                }else{
                    dealModelSave("1");
                }

            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void dealModelSave(String status) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment,"");
        // A fresh map replaces requestMap, so only type, fixed at "1", and status are sent.
        requestMap = new TreeMap<>();
        requestMap.put("type","1");
        requestMap.put("status",status);
        GoomaHttpApi.httpRequest(this, URLs.SET_BUY_USER_LEVEL_EQUITY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // State and icon change only after the server accepts. On failure they stay as
                // they were and the error message is shown as a toast.
                isOpen=!isOpen;
                ivSave.setImageResource(isOpen?R.mipmap.save_open:R.mipmap.save_close);
                ToastUtil.showToastMessage(getApplicationContext(),"操作成功");
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(),error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    private void getNum() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", "0");
        GoomaHttpApi.httpRequest(this, URLs.CHECK_BUY_RETURN_VIDEO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<VideoCheckBean> data = ProcessNetData.processVideoCheckBean(resultStr);
                VideoCheckBean checkBean = data.model;
                if (null != checkBean) {
                    if ("0".equals(checkBean.getIsvideo1())) {
                        int checkNum = checkBean.getNumber();
                        int remainNum = checkBean.getTotal() - checkNum;
                        showCommonMsgDialog("您有" + checkNum + "台机器已使用该权限，剩余" + remainNum + "台可用（含VIP买家免开箱权益）"
                        );
                    } else {
                        showTipsDialog("您的等级暂未能享受该权益，请努力升级。",3);
                    }

                }
            }

            @Override
            public void doFailure(String message) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void showTipsDialog(String msg, final int flag) {
        final GumaDialogSureClose dialog = new GumaDialogSureClose(this);
        dialog.setTvContent(msg);
        TextView tvOk = dialog.getTvOk();
        tvOk.setText("确定");
        tvOk.setTextColor(getResources().getColor(R.color.red_money));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (1 == flag) {
                    dialog.dismiss();
                } else if (2 == flag) {
                    dialog.dismiss();
                }else if(3==flag){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

}
