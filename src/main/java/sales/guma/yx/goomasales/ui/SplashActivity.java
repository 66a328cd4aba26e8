/*
 * Launch screen that settles privacy consent and then routes the user. onResume checks the stored
 * "first_pickup" flag: when it is "true" it waits one second and calls jump, otherwise it shows
 * the consent dialog. Agreeing in either dialog stores the flag, initialises the SDK through
 * globalContext and calls jump. Declining the first dialog opens a second, detailed one, whose
 * decline opens a browse-mode web page without storing the flag. jump picks the login, main or
 * choose screen from stored properties and then finishes the splash.
 */
package sales.guma.yx.goomasales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;

public class SplashActivity extends BaseActivity {

    /**
     * The empty body means nothing the base class does in setStatusBar is applied to this screen.
     */
    @Override
    protected void setStatusBar(int statusBarColor) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The task is already running; close this extra launch instance
            finish();
            return;
        }

    }

    /**
     * Routes the user after consent. An invalid login goes to the login screen. Otherwise the
     * stored phone is compared with the two demo accounts from string resources, and a match opens
     * the main screen at tab 0. Any other user gets the main screen only when "iscategoryorbrand"
     * is "1" and "first_click" is not "true". When "iscategoryorbrand" is any other value, null
     * included, the user-choose screen opens instead. finish() runs on every path, including the
     * one that opens nothing.
     */
    private void jump() {
        // Records consent with the verification SDK before any screen that might use it opens.
        MPVerifyService.markUserAgreedPrivacyPolicy(getApplicationContext());
        if (globalContext.isLoginInvalidate()) {
            UIHelper.goLoginActy(this);
        } else {
            String userPhone = globalContext.getProperty("user_phone");
            String demoAccount1 = getResources().getString(R.string.demo_account1);
            String demoAccount2 = getResources().getString(R.string.demo_account2);
            // Calling equals on the resource strings means a null stored phone simply fails to
            // match instead of throwing.
            if(demoAccount1.equals(userPhone) || demoAccount2.equals(userPhone)) {
                    UIHelper.goMainActy(this, 0);

            } else {
                String isChooseBrand = globalContext.getProperty("iscategoryorbrand");
                if("1".equals(isChooseBrand)){
                    if(!"true".equals(globalContext.getProperty("first_click"))) {
                        UIHelper.goMainActy(this, 0);
                    }
                }else{
                    UIHelper.goUserChooseActy(this);
                }
            }
        }
        finish();
    }

    /**
     * Builds the first consent dialog. Each of the three tag strings is found in content with
     * indexOf, and its range gets a yellow color span plus a clickable span that closes the dialog
     * and opens a web page. Every tag must appear verbatim in content, because indexOf returns -1
     * for a missing one and setSpan then throws.
     */
    private void showPrivatePolicyDialog(){
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvTitle("用户协议和隐私政策");
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setTextColor(getResources().getColor(R.color.tc333));
        final String content = "欢迎使用拍闲品！\r\n" +
                "\r\n在使用应用前，请您务必先阅读并了解《隐私政策》、《用户协议》和《第三方共享信息清单》。\r\n" +
                "\n我们将严格按照上述说明为您提供服务，保护您的信息安全。点击同意可以继续使用我们的产品。\n" +
                "\n完整版隐私政策查询路径：APP【我的-设置-隐私政策】";
        final String tag1 = "《隐私政策》";
        final String tag2 = "《用户协议》";
        final String tag3 = "《第三方共享信息清单》";

        // Offsets are taken on the same string that is passed to SpannableString, so each range is
        // from the index up to index plus tag length, end excluded.
        final int tag1Index = content.indexOf(tag1);
        final int tag2Index = content.indexOf(tag2);
        final int tag3Index = content.indexOf(tag3);

        SpannableString spannableString = new SpannableString(content);
        int colorYellow = getResources().getColor(R.color.yellow1);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(colorYellow);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(colorYellow);
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(colorYellow);
        spannableString.setSpan(foregroundColorSpan1, tag1Index, tag1Index + tag1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, tag2Index, tag2Index + tag2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan3, tag3Index, tag3Index + tag3.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialogSureCancel.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("title", "拍闲品隐私政策");
                // Drops the base URL's last character before appending the path. A 20-character
                // base keeps characters 0 to 18 and then gets Home/Privacy.
                bundle.putString("url", URLs.h5BaseUrl2.substring(0,URLs.h5BaseUrl2.length()-1) + "Home/Privacy");
                UIHelper.goBannerWebActy(SplashActivity.this, bundle);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, tag1Index, tag1Index+tag1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialogSureCancel.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("title", "拍闲品用户协议");
                bundle.putString("url", URLs.h5BaseUrl2.substring(0,URLs.h5BaseUrl2.length()-1) + "Home/TxUser" );
                UIHelper.goBannerWebActy(SplashActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, tag2Index, tag2Index+tag2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialogSureCancel.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("title", "第三方共享信息清单");
                // Unlike the two links above, this one appends to h5BaseUrl3 unchanged, with its
                // own leading slash.
                bundle.putString("url", URLs.h5BaseUrl3 + "/Agreement/personInfo");
                UIHelper.goBannerWebActy(SplashActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, tag3Index, tag3Index+tag3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Color 0 is transparent, so a tapped link shows no highlight background.
        tvContent.setHighlightColor(0);
        tvContent.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the tags would be
        // colored but not clickable.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);

        dialogSureCancel.setTvOk("同意");
        dialogSureCancel.setTvCancel("暂不使用");
        dialogSureCancel.getTvCancel().setTextColor(getResources().getColor(R.color.tc999));
        dialogSureCancel.show();
        // Listeners are attached after show(), and both buttons dismiss this dialog first.
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Storing "first_pickup" as "true" makes later onResume calls skip the dialogs and
                // go straight to the delayed jump.
                globalContext.setProperty("first_pickup", "true");
                globalContext.initSdk();
                jump();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Declining stores no flag; the detailed dialog offers a second chance to agree.
                showPrivatePolicyDetailDialog();
            }
        });
    }

    /**
     * Second consent dialog, built with the same span steps as the first but with two links. Its
     * agree button acts exactly like the first dialog's, while its other button opens a web page
     * instead of routing.
     */
    private void showPrivatePolicyDetailDialog(){
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvTitle("隐私协议提示");
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setTextColor(getResources().getColor(R.color.tc333));
        final String content = "亲爱的用户，您的信息仅用于为您提供服务，拍闲品会坚决保障您的隐私信息安全，具体细节也可以查看协议详情。\r\n" +
                "\r\n如您不同意本隐私政策，您仍能够在未注册/登录状态下使用浏览模式了解我们所提供的服务，您也可以在下次使用时重新进行授权。\n" +
                "\n您可以阅读完整版《隐私政策》和《用户协议》";
        final String tag1 = "《隐私政策》";
        final String tag2 = "《用户协议》";

        final int tag1Index = content.indexOf(tag1);
        final int tag2Index = content.indexOf(tag2);

        SpannableString spannableString = new SpannableString(content);
        int colorYellow = getResources().getColor(R.color.yellow1);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(colorYellow);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(colorYellow);
        spannableString.setSpan(foregroundColorSpan1, tag1Index, tag1Index + tag1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, tag2Index, tag2Index + tag2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialogSureCancel.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("title", "拍闲品隐私政策");
                bundle.putString("url", URLs.h5BaseUrl2.substring(0,URLs.h5BaseUrl2.length()-1) + "Home/Privacy");
                UIHelper.goBannerWebActy(SplashActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, tag1Index, tag1Index+tag1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialogSureCancel.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("title", "拍闲品用户协议");
                bundle.putString("url", URLs.h5BaseUrl2.substring(0,URLs.h5BaseUrl2.length()-1) + "Home/TxUser" );
                UIHelper.goBannerWebActy(SplashActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, tag2Index, tag2Index+tag2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContent.setHighlightColor(0);
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);

        dialogSureCancel.setTvOk("同意并继续");
        dialogSureCancel.setTvCancel("浏览模式");
        dialogSureCancel.getTvCancel().setTextColor(getResources().getColor(R.color.tc999));
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                globalContext.setProperty("first_pickup", "true");
                globalContext.initSdk();
                jump();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();

                // No flag is stored and the splash is not finished, so returning from this page
                // resumes the splash and onResume shows the first consent dialog again.
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Activity2022/Llms_1781");
                bundle.putBoolean("hideTitle", true);
                UIHelper.goBannerWebActy(SplashActivity.this, bundle);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, not only at launch, so this check repeats
        // each time.
        String first_pickup = globalContext.getProperty("first_pickup");
        if("true".equals(first_pickup)){
            // A Handler created here is bound to the main thread's looper, so jump runs on the UI
            // thread after 1000 ms and the splash layout stays on screen for about one second.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run(){
                    jump();
                }
            }, 1000);
        }else {
            showPrivatePolicyDialog();
        }


    }
}
