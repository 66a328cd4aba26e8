/*
 * Runs the matchmaking-authorization settings screen, where the seller turns a server-side switch
 * on or off after ticking an agreement checkbox. onCreate reads the "ismatchup" property to set
 * both flags, and setSwitchView keeps the switch image, isSwitchOpen and the checkbox in step. A
 * switch tap, if allowed, opens a confirm dialog whose OK flips the view first and then sends the
 * new state. A failed request puts the view back, and a successful one stores the value. The
 * screen also shows a tips popup under the question icon and agreement text whose spans toggle the
 * checkbox or open the agreement page.
 */
package sales.guma.yx.goomasales.ui.makematch;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data.MakeMatchShoppingCartGroupItemData;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 撮合授权设置 Activity
 */

public class SetMakeMatchActy extends BaseActivity {


    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvSetRate)
    TextView tvSetRate;
    @BindView(R.id.ivAsk1)
    ImageView ivAsk1;
    /**
     * Mirrors the checkbox image, and setSwitchView forces it to false whenever the switch is
     * shown as off.
     */
    private boolean isCheck;
    /**
     * Changed only in setSwitchView, so reads elsewhere always match the switch image.
     */
    private boolean isSwitchOpen;
    /**
     * Built on the first tap of ivAsk1 and reused afterwards; ivArrow and tvMsg are views inside
     * its content.
     */
    private PopupWindow tipsPopupWindow;
    private ImageView ivArrow;
    private TextView tvMsg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_make_match);
        ButterKnife.bind(this);

        tvTitle.setText("撮合授权设置");
        // Only the exact string "1" counts as open; null or any other value starts with the switch
        // off and the box unticked.
        boolean state = "1".equals(globalContext.getProperty("ismatchup"));
        isSwitchOpen = state;
        // Set before setSwitchView because its last line picks the checkbox image from isCheck;
        // with state true the box is hidden but carries the ticked image.
        isCheck = state;
        setSwitchView(state);

        setMakeMatchProtocol();

    }

    private void setMakeMatchProtocol() {

        // Cleared first so each call rebuilds the text instead of appending to earlier spans.
        tvHint.setText("");

        // The prefix is clickable too and calls ivCheck.performClick, so tapping the words toggles
        // the box through the same click handler as the icon.
        SpannableString prefix = new SpannableString("我已详细阅读并同意");
        prefix.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tc999)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        prefix.setSpan(new NoLineClickSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.tc999));
            }

            @Override
            public void onClick(View widget) {
                ivCheck.performClick();
            }
        }, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString imeiSpanned = new SpannableString("《拍闲品大单撮合授权服务协议》");
        imeiSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow1)), 0, imeiSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color is set again after super because NoLineClickSpan paints with the link color.
        imeiSpanned.setSpan(new NoLineClickSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yellow1));
            }

            @Override
            public void onClick(View widget) {
                jumpProtocol();
            }
        }, 0, imeiSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvHint.append(prefix);
        tvHint.append(imeiSpanned);
        // ClickableSpan.onClick only fires with LinkMovementMethod set, and a highlight color of 0
        // stops the tapped span from being tinted.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setHighlightColor(0);

    }

    /**
     * Removes the link underline; the subclasses above call super and then repaint with their own
     * color.
     */
    class NoLineClickSpan extends ClickableSpan {
        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {

        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);    //设置超链接是否有下划线
        }
    }

    @OnClick({R.id.backRl, R.id.tvSetRate, R.id.ivSwitch, R.id.ivAsk1, R.id.ivCheck})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvSetRate:
                UIHelper.goBiddingWebActy(this, URLs.h5BaseUrl, "/Activity2022/Ch_1730");
                break;
            case R.id.ivAsk1:
                // Left margin for the popup arrow: for example, with left 300px, width 40px and
                // 9dp equal to 27px at density 3, this gives 300 - 27 + 20 = 293.
                int offsetX = ivAsk1.getLeft() - DensityUtils.dp2px(this, 9.0f) + (ivAsk1.getWidth() / 2); //计算箭头居中位置
                showTipsWindow(view, offsetX, "卖家可自行设置“下浮比例”或“下浮动区”，系统将根据机器价位段选取满足卖家最大利益的金额作为撮合条件。");

                break;
            case R.id.ivCheck:

                // Changes local state only; no request is sent for this toggle.
                if (isCheck) {
                    ivCheck.setImageResource(R.mipmap.check_no);
                    isCheck = false;
                } else {
                    ivCheck.setImageResource(R.mipmap.check);
                    isCheck = true;
                }

                break;
            case R.id.ivSwitch:

                // Opening needs the box ticked, but closing does not, since the box is hidden
                // while the switch is open.
                if (!isCheck && !isSwitchOpen) {  //没有同意协议
                    ToastUtil.showToastMessage(this, "请先同意拍闲品大单撮合授权服务协议");
                    return;
                }
                showDeleteDialog();
                break;
        }
    }

    /**
     * Takes 1 for open and 0 for closed; the caller has already shown the new state.
     */
    private void updateMatchUpStatus(int isSwitch) {  //  1/0

        requestMap = new TreeMap<>();
        requestMap.put("isswitch", String.valueOf(isSwitch));
        GoomaHttpApi.httpRequest(this, URLs.UPDATE_MATCHUP_STATUS, requestMap, new AbsResponsHandler() {


            @Override
            public void doSuccess(String resultStr) {
                // On success the value just sent is stored under "ismatchup", which onCreate reads.
                globalContext.setProperty("ismatchup", String.valueOf(isSwitch));

            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(SetMakeMatchActy.this, msg);
                // Puts the old state back: sending 1 and failing shows closed, which also unticks
                // the box; sending 0 and failing shows open.
                setSwitchView(isSwitch == 0);

            }

            // Empty override, so the base handler's version is not run for this request.
            @Override
            public void hideLoadingDialog() {

            }
        });


    }


    /**
     * Turning off shows the checkbox unticked, so reopening needs a fresh tick; turning on hides
     * the box.
     */
    private void setSwitchView(boolean isOpen) {

        if (isOpen) {
            ivSwitch.setImageResource(R.mipmap.icon_switch_on);
            isSwitchOpen = true;
            ivCheck.setVisibility(View.INVISIBLE);
        } else {
            ivSwitch.setImageResource(R.mipmap.icon_switch_off);
            isSwitchOpen = false;
            ivCheck.setVisibility(View.VISIBLE);
            isCheck = false;
            ivCheck.setImageResource(R.mipmap.check_no);

        }
        // After the off branch this is always check_no, and after the on branch it follows
        // whatever isCheck holds.
        ivCheck.setImageResource(isCheck ? R.mipmap.check : R.mipmap.check_no);

    }


    /**
     * 提示弹框
     */
    private void showTipsWindow(View view, int offset, String text) {
        if (null == tipsPopupWindow) {
            initTipsPop();
        }
        // A tap while the popup is showing dismisses it; otherwise the text and arrow margin are
        // set before showing it under the tapped view.
        if (null != tipsPopupWindow && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        } else {
            tvMsg.setText(text);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = offset;
            ivArrow.setLayoutParams(layoutParams);
            tipsPopupWindow.showAsDropDown(view);
        }

    }

    private void initTipsPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.fixed_ask_tips, null, false);
        tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) contentView.findViewById(R.id.ivArrow);

        tipsPopupWindow = new PopupWindow(contentView,
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can close it.
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());

    }


    private void showDeleteDialog() {
        final GumaDialogSureCancel deleteItemDialog = new GumaDialogSureCancel(this);
        TextView tvContent = deleteItemDialog.getTvContent();
        deleteItemDialog.getTvTitle().setText("提示");
        // The question follows the current state: an open switch asks to close it.
        tvContent.setText(isSwitchOpen ? "您确定关闭吗？" : "您确定打开吗？");
        TextView tvOk = deleteItemDialog.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        deleteItemDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击确定，表示改变状态
                setSwitchView(!isSwitchOpen);


                updateMatchUpStatus(isSwitchOpen ? 1 : 0);

                deleteItemDialog.dismiss();
            }
        });
        deleteItemDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItemDialog.dismiss();
            }
        });
        deleteItemDialog.show();

    }


    private void jumpProtocol() {
        String h5BaseUrl2 = URLs.h5BaseUrl2;
        Bundle bundle = new Bundle();
        bundle.putString("title", "拍闲品大单撮合授权服务协议");
        // Drops the last character of h5BaseUrl2 before appending the agreement path.
        String url = h5BaseUrl2.substring(0, h5BaseUrl2.length() - 1) + "Home/Ch_agreement";
        bundle.putString("url", url);
        UIHelper.goBannerWebActy(this, bundle);
    }


    /**
     * 更改点击状态
     */
    private void changeProtocolCheck() {
        // Sends istreaty as the inverse of the current box ("0" when ticked, "1" when not) and
        // toggles the box only after the server accepts.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("istreaty", isCheck ? "0" : "1");
        GoomaHttpApi.httpRequest(this, URLs.UPDATE_IS_TREATY, requestMap, new AbsResponsHandler() {
            private ArrayList<MakeMatchShoppingCartGroupItemData> makeMatchShoppingCartGroup;

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<String> responseData = ProcessNetData.disposeResponseBean(String.class, resultStr);
                // Only errcode 0 flips the box; any other code shows the server message and leaves
                // the box as it was.
                if (responseData.getErrcode() == 0) {
                    if (isCheck) {
                        ivCheck.setImageResource(R.mipmap.check_no);
                        isCheck = false;
                    } else {
                        ivCheck.setImageResource(R.mipmap.check);
                        isCheck = true;
                    }


                } else {
                    ToastUtil.showToastMessage(SetMakeMatchActy.this, responseData.getErrmsg());
                }

            }


            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SetMakeMatchActy.this, msg);
                LogUtils.e("msg: " + msg);
            }

            @Override
            public void hideLoadingDialog() {
                // The progress dialog is closed here as well as in doSuccess and doFailure, so it
                // is closed whichever path runs.
                super.hideLoadingDialog();
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
