/*
 * Builds the settings screen and sends each row tap to another screen, a web page, a dialog or a
 * network call. Most of its state comes from string properties in the shared `globalContext`
 * store. `initView` runs once after view binding and sets the password mode, version label and
 * recommendation switch. `onResume` re-reads the certification, contract and bank flags on every
 * return, and `click` uses those cached flags to gate the address and bank rows. The logout dialog
 * either logs out locally or calls `logoutDisable`, and a return from the notification settings
 * updates the notice label.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import sales.guma.yx.goomasales.ui.makematch.SetMakeMatchActy;
import sales.guma.yx.goomasales.ui.mine.setting.AboutUsActivity;
import sales.guma.yx.goomasales.ui.mine.setting.SetNotificationActy;
import sales.guma.yx.goomasales.ui.mine.setting.SystemPermissionListActy;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivNoticeArrow)
    ImageView ivNoticeArrow;
    @BindView(R.id.tvUserPswHint)
    TextView tvUserPswHint;
    @BindView(R.id.tvBindBankStatus)
    TextView tvBindBankStatus;
    @BindView(R.id.tvSellReturnAddrHint)
    TextView tvSellReturnAddrHint;
    @BindView(R.id.tvBindBankCardHint)
    TextView tvBindBankCardHint;
    @BindView(R.id.tvAboutUs)
    TextView tvAboutUs;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvNoticeStatus)
    TextView tvNoticeStatus;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.noticeRl)
    RelativeLayout noticeRl;
    @BindView(R.id.userPswRl)
    RelativeLayout userPswRl;
    @BindView(R.id.sellReturnAddrRl)
    RelativeLayout sellReturnAddrRl;
    @BindView(R.id.bindBankCardRl)
    RelativeLayout bindBankCardRl;
    @BindView(R.id.buyReceivAddrRl)
    RelativeLayout buyReceivAddrRl;
    @BindView(R.id.aboutUsLayout)
    RelativeLayout aboutUsLayout;
    @BindView(R.id.accountLayout)
    RelativeLayout accountLayout;
    @BindView(R.id.rlUserAgreement)
    RelativeLayout rlUserAgreement;

    @BindView(R.id.ivBindBankArrow)
    ImageView ivBindBankArrow;
    @BindView(R.id.ivRecomentSwitch)
    ImageView ivRecomentSwitch;
    @BindView(R.id.ivAboutRight)
    ImageView ivAboutRight;
    @BindView(R.id.systemPermissionLayout)
    RelativeLayout systemPermissionLayout;
    /**
     * Recomputed from the "isSetPsw" property in `initView` and again on each password tap. An
     * exact "1" gives 2; null, empty or any other value gives 1.
     */
    private int fromWhere; //1:未设过密码;2:已设过密码
    /**
     * Mirrors the stored "open_recommend" property. The initial true is always overwritten in
     * `initView`, so a missing property ends up false.
     */
    private boolean isOpenRecommend = true;
    /**
     * Refreshed in `onResume` and compared with `"literal".equals(...)`, so a null property simply
     * fails every check instead of throwing.
     */
    private String isUserCertified,isSignContractValue,isbindbank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before binding, and binding must finish before
        // `initView` reads the bound views.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("设置");
        String isSetPswValue = globalContext.getProperty("isSetPsw");
        // Only the exact value "1" counts as a password already set; every other value leads to
        // the first-time password flow.
        if (!StringUtils.isNullOrEmpty(isSetPswValue) && "1".equals(isSetPswValue)) {
            fromWhere = 2;//表示已经设过密码
        } else {
            fromWhere = 1;//表示未设过密码
        }
        //设置版本号
        tvVersion.setText("版本：V" + getCurrentVersion());
        tvNoticeStatus.setText("去设置");

        String recommendStr = globalContext.getProperty("open_recommend");
        // `Boolean.parseBoolean` is true only for "true", ignoring case. So "TRUE" turns the
        // switch on, while "1", "yes", null or empty leave it off.
        isOpenRecommend = StringUtils.isNullOrEmpty(recommendStr) ? false : Boolean.parseBoolean(recommendStr);
        if (isOpenRecommend) {
            ivRecomentSwitch.setImageResource(R.mipmap.switch_open);
        } else {
            ivRecomentSwitch.setImageResource(R.mipmap.switch_off);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not once, so properties stored while this screen was in the
        // background still decide the gates in `click`.
        isSignContractValue= globalContext.getProperty("isContract");
        isUserCertified=globalContext.getProperty("isReviewedSign");
        isbindbank = globalContext.getProperty("isBindBank");
        // Only "1" counts as bound. Any other value, null included, hides the status with
        // INVISIBLE, which keeps its layout space, and shows the arrow instead.
        if ("1".equals(isbindbank)) {//已绑定
            tvBindBankStatus.setText("已绑定");
            ivBindBankArrow.setVisibility(View.GONE);
            tvBindBankStatus.setVisibility(View.VISIBLE);
        } else {//未绑定
            tvBindBankStatus.setVisibility(View.INVISIBLE);
            ivBindBankArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves every listed id. `setMakeMatchRl`, `personInfoShareLayout` and the other
     * ids without fields are wired only here, so they must still exist in the layout for binding.
     */
    @OnClick({R.id.backRl, R.id.noticeRl, R.id.userPswRl, R.id.sellReturnAddrRl,
            R.id.bindBankCardRl, R.id.ivRecomentSwitch, R.id.aboutUsLayout,
            R.id.accountLayout,R.id.tvLogout, R.id.setMakeMatchRl,
            R.id.buyReceivAddrRl,R.id.systemPermissionLayout,R.id.personInfoShareLayout,
            R.id.thirdPartyInfoLayout,R.id.permissionLayout,R.id.feedbackRl,R.id.rlUserAgreement,R.id.rlPrivacy})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.noticeRl://通知
                startActivity(new Intent(this, SetNotificationActy.class));
                break;
            case R.id.userPswRl://登录密码
                Bundle bundle = new Bundle();
                bundle.putString("title", "设置密码");
                // The value is 1 or 2, re-read from the stored flag on every tap.
                fromWhere = "1".equals(globalContext.getProperty("isSetPsw")) ? 2 : 1;
                bundle.putInt("fromWhere", fromWhere);
                UIHelper.goModifyLoginPwdActy(this, bundle);
                break;
            case R.id.sellReturnAddrRl://卖机退回收地址
                // The gate needs both the certification flag equal to "10" and the contract flag
                // equal to "1"; failing either one shows the contract prompt. Both values come
                // from the last `onResume`.
                if ("10".equals(isUserCertified) && "1".equals(isSignContractValue)) {
                    UIHelper.goModifyAddressActy(this, 1);
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.bindBankCardRl://绑定银行卡信息
                if ("10".equals(isUserCertified) && "1".equals(isSignContractValue)) {
                    // This reads the property fresh instead of using the cached `isbindbank`. It
                    // opens the bind screen only on exactly "0", so "1", null or any other value
                    // makes the tap do nothing.
                    String isBindBankStr = globalContext.getProperty("isBindBank");
                    if ("0".equals(isBindBankStr)) {//未绑卡,跳绑卡界面
                        UIHelper.goBindBankCardActy(this);
                    }
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.aboutUsLayout://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.accountLayout: //注销账号
                startActivity(new Intent(this, ClearAccountActy.class));
                break;
            case R.id.tvLogout://退出当前账号
                showLogoutDialog("确定要退出登录吗？",1);
                break;
            case R.id.ivRecomentSwitch://是否接收推荐信息
                // The icon is set from the old state before the flag is inverted. For example,
                // with the switch on, the tap shows `switch_off`, sets the flag to false and
                // stores "false", which `initView` parses back next time.
                if (isOpenRecommend) {
                    ivRecomentSwitch.setImageResource(R.mipmap.switch_off);
                } else {
                    ivRecomentSwitch.setImageResource(R.mipmap.switch_open);
                }

                isOpenRecommend = !isOpenRecommend;
                globalContext.setProperty("open_recommend", String.valueOf(isOpenRecommend));

                break;
            case R.id.buyReceivAddrRl://买家收货地址设置
                if ("10".equals(isUserCertified) && "1".equals(isSignContractValue)) {
                    //此处设置收货地址
                    UIHelper.goModifyAddressActy(this, 2);
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.setMakeMatchRl://撮合偏好设置
                UIHelper.goActy(this, SetMakeMatchActy.class);
                break;
            case R.id.systemPermissionLayout://系统权限设置
                startActivity(new Intent(this, SystemPermissionListActy.class));
                break;
            case R.id.personInfoShareLayout://个人信息共享清单
                // These three list pages are built as `h5BaseUrl3` plus a fixed path and opened
                // through `goWebUrl` with their titles.
                goWebUrl("收集个人信息清单",URLs.h5BaseUrl3+"/Agreement/CollectList");
                break;
            case R.id.thirdPartyInfoLayout: //第三方信息共享清单
                goWebUrl("第三方共享信息清单",URLs.h5BaseUrl3+"/Agreement/personInfo");
                break;
            case R.id.permissionLayout: //应用权限管理
                goWebUrl("应用权限说明",URLs.h5BaseUrl3+"/Agreement/appExplain");
                break;
            case R.id.feedbackRl://意见反馈
                // The feedback page passes the base and the path as separate arguments instead of
                // one joined URL.
                UIHelper.goCommonWebActy(this,URLs.h5BaseUrl,"/Help/Feedback?fromtype=app");
                break;
            case R.id.rlUserAgreement: //用户协议
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "拍闲品用户协议");
                // `substring(0, length-1)` drops the last character of `h5BaseUrl2` before
                // appending a path with no leading slash. An empty base would give index -1 and
                // throw `StringIndexOutOfBoundsException`.
                bundle2.putString("url", URLs.h5BaseUrl2.substring(0,URLs.h5BaseUrl2.length()-1) + "Home/TxUser");
                UIHelper.goBannerWebActy(this, bundle2);
                break;
            case R.id.rlPrivacy: //隐私政策
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "拍闲品隐私政策");
                // Built the same way as the user agreement URL, so the same last-character trim
                // applies.
                bundle3.putString("url", URLs.h5BaseUrl2.substring(0,URLs.h5BaseUrl2.length()-1) + "Home/Privacy");
                UIHelper.goBannerWebActy(this, bundle3);
                break;
        }
    }

    //注销账号
    private void logoutDisable() {
        // The progress dialog shown here is dismissed on all three callback paths below. The empty
        // `TreeMap` means the request carries no parameters of its own.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.USER_DISABLE,requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SettingActivity.this,resultStr);
                // An errcode of 0 means success: the app logs out, then the stored "login_account"
                // and "login_password" properties are removed. Any other code keeps the session
                // and shows the server message.
                if (responseData.getErrcode()==0){
                    logout();
                    globalContext.removeProperty("login_account", "login_password");
                }else{
                    ToastUtil.showToastMessage(SettingActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                // A transport failure dismisses the progress dialog and toasts the failure text;
                // no session data is changed.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SettingActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                // Dismissed here too, so the dialog closes even when neither result callback runs.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 退出登录或注销账号的确认弹窗
     * @param logoutType 1:退出登录;2:注销账号
     */
    private void showLogoutDialog(String msg,int logoutType) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvContent(msg);
        // Only type 2 restyles the message, with the `bg_money` color and left alignment; type 1
        // keeps the dialog's default look.
        if(2==logoutType){
            dlg.getTvContent().setTextColor(getResources().getColor(R.color.bg_money));
            dlg.getTvContent().setGravity(Gravity.LEFT);
        }
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `logoutType` is captured from the method argument. 1 logs out locally and any
                // other value sends the disable request; the dialog is dismissed after either
                // action starts.
                if (1 == logoutType) {
                    logout();
                }else{
                    logoutDisable();
                }
                dlg.dismiss();
            }
        });

        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    //获取版本号
    private String getCurrentVersion() {
        // Starts empty so that a failed lookup still returns a non-null string; `versionCode` is
        // only logged and never shown.
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int curVersionCode = info.versionCode;
            LogUtils.e("curVersionCode: " + curVersionCode);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return versionName;
    }
    /**
     * Links the settings screens launched in `doNoticeAction` to the check in `onActivityResult`.
     */
    private static final int NOTIFICATION_REQUEST_CODE=100;
    private boolean checkNotifySetting() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Reports the app-wide notification switch as the system sees it at call time.
        boolean isOpened = manager.areNotificationsEnabled();
        return isOpened;
    }
    private void doNoticeAction(){
        try {
            Intent intent = new Intent();
            // The first attempt opens the per-app notification settings and supplies the package
            // and uid under both the standard extra keys and the "app_package"/"app_uid" keys.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE",getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID",getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivityForResult(intent, NOTIFICATION_REQUEST_CODE);
        }catch(Exception e){
            e.printStackTrace();
            // If no activity can take the first intent, the start throws and is caught. This
            // fallback then opens the app's general details page through a "package:" URI.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, NOTIFICATION_REQUEST_CODE);
        }
    }

    private void disableAppNotification(){
        NotificationManagerCompat manager=NotificationManagerCompat.from(this);
        // Clears the notifications this app is currently showing; it does not change whether
        // notifications are allowed.
        manager.cancelAll();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // `resultCode` is ignored. The label comes from a fresh system check: enabled shows "去设置",
        // disabled shows "去开启".
        if(requestCode==NOTIFICATION_REQUEST_CODE){
            if(checkNotifySetting()){
                tvNoticeStatus.setText("去设置");
            }else{
                tvNoticeStatus.setText("去开启");
            }
        }
    }
}
