/*
 * Base for the app's activities. onCreate locks the screen to portrait, colors the status bar,
 * registers the activity with AppManager and creates the shared requestMap; onDestroy hands the
 * class back to AppManager. The network helpers for user info, logout and tracking events each
 * replace requestMap with a fresh map before sending through GoomaHttpApi, so any parameters a
 * subclass put there earlier are dropped. Contract and verification state is read as string flags
 * from AppContext properties, and the certification, re-contract and signing helpers each turn
 * those flags into a decision or a dialog. A touch outside a focused EditText hides the keyboard,
 * and dialog, clipboard and text-formatting helpers complete the class.
 */
package sales.guma.yx.goomasales.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.tools.dialogs.ProgressDialogFragment;
import sales.guma.yx.goomasales.ui.user.FaceVerifyHintDialog;
import sales.guma.yx.goomasales.ui.user.SignZjDialog;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BaseActivity extends FragmentActivity {

    public UserInfo userInfo;
    protected AppContext globalContext;
    /**
     * Subclasses use this as their request parameters. getLoginUserInfo, logout, addBuried and
     * addBuriedNameInfo overwrite it with a new empty map before they use it.
     */
    protected TreeMap<String, String> requestMap;    //http请求参数
    /**
     * Progress dialog handle. logout stores what DialogUtil.showProgressDialog returns here, and
     * its callbacks dismiss it.
     */
    protected ProgressDialogFragment pressDialogFragment;
    DialogClickSureListener mSureDialogConfirmListener;
    /**
     * Confirm callback used by showCommonMsgDialog(listener, msg), which runs it before dismissing
     * the dialog.
     */
    public interface DialogClickSureListener{
        void sureDialogConfired();
    }

    public DialogClickSureListener getmSureDialogConfirmListener() {
        return mSureDialogConfirmListener;
    }

    public void setmSureDialogConfirmListener(DialogClickSureListener mSureDialogConfirmListener) {
        this.mSureDialogConfirmListener = mSureDialogConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBar(R.color.white);
        // Registers the activity with AppManager, so finishAllActivity in logout and in
        // getLoginUserInfo's failure path can close it.
        AppManager.getAppManager().addActivity(this);
        globalContext = AppContext.getInstance();
        requestMap = new TreeMap<>();
    }

    /** On a restore, removes the fragments the system put back into containerId, so they are not added twice. */
    protected void removeRestoredFragments(Bundle savedInstanceState, int containerId) {
        if (savedInstanceState == null) return;
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == containerId) restored.remove(fragment);
        }
        // commitNow applies the removal synchronously, so the caller can add new fragments to the
        // same container right away without the restored ones still being there.
        restored.commitNow();
    }

    /**
     * colorId is a color resource id, resolved through ContextCompat. On API 23 and up the bar
     * gets that opaque color plus light mode; below 23 the id is ignored and the transparent color
     * is used.
     */
    protected void setStatusBar(int colorId){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, colorId));
            StatusBarUtil.setLightMode(this);
        }else {
            int color=getResources().getColor(R.color.transparent);
            StatusBarUtil.setColor(this,color);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取用户的信息
     */
    protected void getLoginUserInfo() {
        // Fresh empty map, so the user-info request carries no parameters of its own.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<UserInfo> responseData = ProcessNetData.processUserInfo(BaseActivity.this, resultStr);
                int errCode = responseData.getErrcode();
                // Only errcode 0 updates userInfo and persists it through saveUserInfo; any other
                // code leaves the cached user unchanged.
                if (errCode == 0) {
                    userInfo = responseData.getDatainfo();
                    globalContext.saveUserInfo(userInfo);

                }

            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(BaseActivity.this, msg);
                AppManager.getAppManager().finishAllActivity();
                UIHelper.goLoginActy(BaseActivity.this);
            }


            @Override
            public void hideLoadingDialog() {


            }
        });
    }

    /**
     * 判断用户是否认证签章完毕
     */
    public boolean isUserCertified() {

        // Example: isReviewedSign "10" with isContract "1" gives true, while "10" with "0", or any
        // other status, gives false. A null property compares false.
        String status = globalContext.getProperty("isReviewedSign");
        String contractStr = globalContext.getProperty("isContract");
        boolean isUserCertified = false;
        if ("10".equals(status) && "1".equals(contractStr)) {
            isUserCertified = true;
        }
        return isUserCertified;
    }

    /**
     * 判断是否需要重新签署合同
     * */
    public boolean isNeedReContract(){
        String contractStr = globalContext.getProperty("isContract");
        String status = globalContext.getProperty("isReContract");
        String jointstatus = globalContext.getProperty("isJointReContract");
        //是否签署中金合同
        String isCpcnContract = globalContext.getProperty("isCPCNContract");
        // True when the CPCN flag is "0", or when isContract is "1" and either re-contract flag is
        // "1". Example: isContract "1", isReContract "0", isJointReContract "1" gives true;
        // isContract "0" with both re-contract flags "1" and isCPCNContract "1" gives false.
        if (("1".equals(contractStr) && ("1".equals(status) || "1".equals(jointstatus))) || "0".equals(isCpcnContract)){
            return true;
        }
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reacts only to finger down, so a drag or scroll that started inside the field does not
        // close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isHideInput(View v, MotionEvent ev) {
        // Only a focused EditText counts; with no focus, or with another kind of view focused, the
        // keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Window coordinates, which match the event coordinates the activity's
            // dispatchTouchEvent receives.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    right = left + v.getWidth(),
                    bottom = top + v.getHeight();
            // The bounds are strict, so a touch exactly on the field's edge counts as outside and
            // hides the keyboard.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    // 隐藏软键盘
    private void HideSoftInput(IBinder token){
        if (token != null){
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            mInputMethodManager.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 显示通用提示对话框
     *
     */
    public void showCommonMsgDialog(String msg){
        final GumaDialogSure dlg = new GumaDialogSure(this);
        //double check
        if (isFinishing()) return;
        dlg.show();
        dlg.setTvContent(msg);
        // Messages longer than 30 characters switch to left alignment; shorter ones keep the
        // layout's gravity.
        if (msg.length()>30){
            dlg.getTvContent().setGravity(Gravity.LEFT);
        }
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }
    /**
     * 显示通用提示对话框
     *
     */
    public void showCommonMsgDialog(String msg,String bottomText){
        final GumaDialogSure dlg = new GumaDialogSure(this);
        //double check
        if (isFinishing()) return;
        dlg.show();
        dlg.setTvContent(msg);
        // bottomText replaces the label on the OK button.
        dlg.setTvOk(bottomText);
        if (msg.length()>30){
            dlg.getTvContent().setGravity(Gravity.LEFT);
        }
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    public void showCommonMsgDialog(final DialogClickSureListener listener,String msg){
        final GumaDialogSure dlg = new GumaDialogSure(this);
        //double check
        if (isFinishing()) return;
        dlg.show();
        dlg.setTvContent(msg);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener may be null, in which case the dialog just closes.
                if (listener!=null)
                    listener.sureDialogConfired();
                dlg.dismiss();
            }
        });
    }

    /**
     * 将跳转url进行处理后得到token信息
     */
    protected String dealRequestParams(String redirectUrl){
        // Null or empty input returns "" without building a signature.
        if (StringUtils.isNullOrEmpty(redirectUrl)) return "";

        String params = "";
        try {
            TreeMap<String,String> paramMap=new TreeMap<String, String>();
            //对重定向地址进行编码
            String encodeRedirectUrl=URLEncoder.encode(redirectUrl,"UTF-8");

            // The map holds the URL encoded once, and this is the value that gets signed.
            paramMap.put("redirecturl",encodeRedirectUrl );
            paramMap.put("sessionid",globalContext.getProperty("sessionid"));// 获取sessionid
            paramMap.put("timestamp", String.valueOf(System.currentTimeMillis()));// 获取时间戳

            // The signature input is built from the three entries before "sign" is added, so the
            // sign never covers itself.
            String requestParams = MD5Util.getParamsByMap(paramMap);
            /**
             * 通过md5将参数转换成固定长度的字符串
             */
            String signValue=MD5Util.md5(requestParams);
            paramMap.put("sign",signValue);


            StringBuffer sb=new StringBuffer();

            // TreeMap iterates keys alphabetically, giving
            // "redirecturl=...&sessionid=...&sign=...&timestamp=...".
            for(String  key:paramMap.keySet()){

                String value=paramMap.get(key);

                // Null or empty values, such as a missing sessionid, are left out of the query
                // string, even though they were in the map when it was signed.
                if(StringUtils.isNullOrEmpty(value)){

                    continue;
                }
                if(key.equals("redirecturl")){
                    // redirecturl is encoded a second time here, on top of the encoding done
                    // before signing.
                    sb.append(key+"="+URLEncoder.encode(value,"UTF-8"));
                }else{
                    sb.append(key+"="+value);
                }

                // Every kept pair gets a trailing '&', and the last one is cut off after the loop.
                sb.append("&");

            }
            int length=sb.toString().length();
            params=sb.toString().substring(0,(length-1));

        }catch (Exception e){

            // Any exception is logged, and params stays "" because it is only assigned after the
            // loop finishes.
            e.printStackTrace();
        }

        return params;
    }
    /**
     *处理数据，使其换行对齐
     * */
    protected SpannableString getSpannableString(int num, String str) {
        SpannableString spanStr = new SpannableString(str);
        // The first line is indented by num pixels and every following line by 0.
        LeadingMarginSpan alignLeft = new LeadingMarginSpan.Standard(num, 0);
        // The span covers the whole text. SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the
        // start is covered, while text appended at the end is not.
        spanStr.setSpan(alignLeft, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * 退出登录
     */
    protected void logout() {
        // The progress dialog is shown before the request, and doSuccess, doFailure and
        // hideLoadingDialog each dismiss it.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.LOGINOUT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BaseActivity.this, resultStr);
                int errCode = responseData.getErrcode();
                // On success: clear the stored login info, close every registered activity, open
                // login, then finish this activity.
                if (errCode == 0) {

                    globalContext.cleanLoginInfo();
                    AppManager.getAppManager().finishAllActivity();
                    UIHelper.goLoginActy(BaseActivity.this);



                    finish();
                } else {
                    // A non-zero errcode leaves the user logged in and shows the server's errmsg.
                    ToastUtil.showToastMessage(BaseActivity.this, responseData.getErrmsg());

                }
            }


            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ToastUtil.showToastMessage(BaseActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 显示合同签署对话框
     */
    public void showSignContractDialog(){
        String isUserCertification = globalContext.getProperty("isReviewedSign");
        String isSignPxpContract = globalContext.getProperty("isContract");
        String isSignCpcnContract = globalContext.getProperty("isCPCNContract");
        // Order of checks: status "10" looks at the CPCN contract first, then the platform
        // contract; "3" goes to face verification; any other status, including null, prompts
        // activation. Status "10" with neither contract flag at "0" shows nothing.
        if ("10".equals(isUserCertification)){
            if ("0".equals(isSignCpcnContract)){
                // Uses SignZjDialog in mode 1 here; showReContractDialog uses mode 2.
                new SignZjDialog(this,1).show();
                return;
            }
            if ("0".equals(isSignPxpContract)){
                showSignPxpContractDialog();
                return;
            }
        }else if ("3".equals(isUserCertification)){
            new FaceVerifyHintDialog(this);
        }else {
           showUserCertificateDialog();
        }

    }

    public void showRenewContractDialog() {
        // Passes the type derived from the flags by getReContractDialogType to
        // showReContractDialog.
        showReContractDialog(getReContractDialogType());
    }

    /**
     * 对话框显示重新签署合同
     * */
    public void showReContractDialog(String type) {
        // Type "3" uses SignZjDialog instead of the two-button dialog; types "1" and "2" only
        // choose the content text.
        if ("3".equals(type)){
            new SignZjDialog(this,2).show();
            return;
        }
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("续签提示");
        if ("1".equals(type)) {
            dlg.setTvContent("您签署的拍闲品合同已失效，需重新签约");
        } else if ("2".equals(type)) {
            dlg.setTvContent("您签署的POP商家入驻协议已失效，需重新激活签约，若不签署则无法使用联营对应权限");
        }

        dlg.setTvCancel("稍后签约");
        dlg.setTvOk("去签约");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the contract list and then closes the dialog.
                UIHelper.goContractListActy(BaseActivity.this);
                dlg.dismiss();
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

    public ProgressDialogFragment getPressDialogFragment(){
        return pressDialogFragment;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate; AppManager receives the class, not the instance.
        AppManager.getAppManager().finishActivity(getClass());


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 复制
     */
    public void copyTextStr(String string) {
        try {
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Uses the label "text". The copied content is then read back from the clipboard and
            // shown in a dialog as confirmation.
            ClipData myClip = ClipData.newPlainText("text", string);
            myClipboard.setPrimaryClip(myClip);

            ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);

            // Any exception, such as a null clip or null text, is swallowed, so no confirmation
            // appears in that case.
            String text = citem.getText().toString();

            showCommonMsgDialog("复制的内容： " + text);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到web界面
     * */
    protected void goWebUrl(String title,String linkUrl){
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", linkUrl);
        UIHelper.goBannerWebActy(this, bundle);
    }

    public String getImeiTitleHint(int categoryid){
        String imeiTitleMsg;
        // 0 gives the IMEI label, 1 the serial-number label, and any other id, including
        // negatives, the SN label.
        if (categoryid == 0) {
            imeiTitleMsg = "IMEI：";
        }
        else if (categoryid == 1) {
            imeiTitleMsg = "序列号：";
        }
        else {
            imeiTitleMsg = "SN码：";
        }
        return imeiTitleMsg;
    }
    public boolean isContain(String[] arr,String targetValue){
        // Compares each element with equals, case-sensitively. An empty array returns false, and a
        // null targetValue never matches.
        for(String s : arr){
            if(s.equals(targetValue))
                return true;
        }
        return false;
    }

    /**
     * 不添加时间的埋点
     * */
    public void addBuriedNameInfo(String name,HashMap<String,String> valueMap){
        // Same payload as addBuried but without the "datetime" entry; the request's result is
        // ignored.
        JsonObject object = new JsonObject();
        if (valueMap!=null) {
            for (HashMap.Entry<String, String> entry : valueMap.entrySet()) {
                object.addProperty(entry.getKey(),entry.getValue());
            }
        }
        // Replaces the shared requestMap, so any parameters a subclass had put there are lost.
        requestMap = new TreeMap<>();
        requestMap.put("name",name);
        requestMap.put("content",object.toString());


        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    /***
     * 埋点
     * **/
    public void addBuried(String name,HashMap<String,String> valueMap){
        JsonObject object = new JsonObject();
        // Formats the device's current local time as yyyy-MM-dd HH:mm:ss; a new formatter is
        // created on each call.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

        String dateStr =time.format(new Date());
        // datetime is added first, so a valueMap key named "datetime" overwrites it.
        object.addProperty("datetime",dateStr);
        if (valueMap!=null) {
            for (HashMap.Entry<String, String> entry : valueMap.entrySet()) {
                object.addProperty(entry.getKey(),entry.getValue());
            }
        }
        requestMap = new TreeMap<>();
        requestMap.put("name",name);
        // The event payload is logged at error level before it is sent.
        LogUtils.e("埋点信息:" + object.toString());
        requestMap.put("content",object.toString());


        // Both callbacks are empty, so the response and any failure are ignored.
        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    /**
     * 获取 弹框类型 0：不显示，1：拍闲品。2：联营。3：中金单一认证签署
     * */
    public String getReContractDialogType(){
        // Stays "0" when no flag applies. Example: isCPCNContract "0" gives "3" whatever the other
        // flags say; otherwise isReContract "1" gives "1" even when isJointReContract is also "1".
        String type = "0";
        //是否签署中金合同，0：未签
        String isCpcnContract = globalContext.getProperty("isCPCNContract");

        //是否需要重新签署拍闲品合同
        String isReContract = globalContext.getProperty("isReContract");
        String isJointReContract = globalContext.getProperty("isJointReContract");
        if ("0".equals(isCpcnContract)){
            type = "3";
        }else {
            if ("1".equals(isReContract)){
                type = "1";
            }else if ("1".equals(isJointReContract)){
                type = "2";
            }
        }

        return type;
    }

    //显示用户去认证对话框
    private void showUserCertificateDialog(){
        // Confirm goes to user certification; cancel only closes the dialog.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        dlg.setTvContent("您的账号还未激活，激活后才能正常交易");
        dlg.setTvCancel("稍后激活");
        dlg.setTvOk("去激活");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goUserCertificationActy(BaseActivity.this);
                dlg.dismiss();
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
     * 去签署拍闲品合同
     * */
    private void showSignPxpContractDialog(){
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        dlg.setTvContent("您的账号还未进行合同签署，合同签署后才可在拍闲品平台正常交易");
        dlg.setTvCancel("取消");
        dlg.setTvOk("去签合同");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the signing screen with argument "1", then closes the dialog.
                UIHelper.goSignContractActy1(BaseActivity.this,"1");
                dlg.dismiss();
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


}
