/*
 * onCreate stores the instance and the screen metrics, registers the start/stop counter and, when
 * the saved first_pickup flag is "true", starts the SDKs through initSdk; otherwise only a later
 * initSdk call starts them. getProperty and setProperty wrap SharedPreferenceUtil for string
 * values. saveUserInfo writes the user and its flags, and getmUserInfo rereads them lazily.
 * Shopping-car and notice data are keyed by the saved user_phone, so they follow whichever phone
 * saveUserInfo stored last.
 */
package sales.guma.yx.goomasales.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.NoticeMsgReadInfo;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.bean.VideoBuryInfo;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.ui.store.rychat.AppCloseService;
import sales.guma.yx.goomasales.ui.store.rychat.MyMessageItemProvider;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.SharedPreferenceUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * The application: a key-value store kept across restarts, the logged-in user, the shopping-car
 * ids and a count of started activities.
 */
public class AppContext extends Application {

    /**
     * Set in onCreate; getInstance returns null before the application has been created.
     */
    private static AppContext instance;
    /**
     * Pixel sizes read once in onCreate.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    /** Report group titles, in bucket order; the last one collects everything else. */
    public static final String[] reportStrArray = {"外观", "屏幕", "拆修", "功能", "其他"};
    /** Report item ids (accid) of the first four groups; none are known here, so such items fall in the last group. */
    public static String[] appearanceStr = {};
    public static String[] screenStr = {};
    public static String[] repairStr = {};
    public static String[] functionStr = {};

    /** Goods ids in the current user's shopping car. */
    public List<String> goodsidList = new ArrayList<>();
    /**
     * Cache of the user, filled by saveUserInfo or lazily from the saved JSON in getmUserInfo.
     */
    private UserInfo mUserInfo;
    private NoticeMsgReadInfo mNoticeMsgInfo;
    private VideoBuryInfo mVideoBuryInfo;
    /**
     * Kept in memory only, so it is false again after the process restarts.
     */
    private boolean showCPack;
    /**
     * Changed only by the lifecycle callbacks registered in onCreate.
     */
    private int activityCount;

    /**
     * Keys removed on logout. login_account, channelId, first_pickup and the per-phone
     * shopping-car and notice keys are not listed, so they survive cleanLoginInfo.
     */
    private static final String[] USER_KEYS = {"sessionid", "login_password", "user_phone", "user_name",
            "userinfo_data", "isReviewedSign", "isContract", "isCPCNContract", "isBindBank", "isSetPsw",
            "isUserJoint", "type", "isMicroJoint", "isxianyu", "isshop", "ismatchup", "isquickinquiry",
            "isvipbid", "iscategoryorbrand", "autoquote", "autosysquote", "isReplementFile", "ry_token"};

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // getIdentifier returns 0 when the resource is missing, and the check turns that into a
        // status-bar height of 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            // Counted on start and stop, not on create and destroy. Opening B over A gives 2, and
            // A then stopping gives 1.
            public void onActivityStarted(Activity a) { activityCount++; }
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) { activityCount--; }
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        // The services start only once the privacy policy has been agreed to (SplashActivity).
        if ("true".equals(getProperty("first_pickup"))) {
            initSdk();
        }
    }

    /** Starts the push and chat services. */
    public void initSdk() {
        // PushServiceFactory.init must run before getCloudPushService, and RongIM.init must run
        // before registerMessageTemplate.
        PushServiceFactory.init(this);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is saved under channelId only on success. A failed registration is
                // only logged and leaves any earlier value.
                SharedPreferenceUtil.putString(AppContext.this, "channelId", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("push register failed: " + errorCode + " " + errorMessage);
            }
        });
        RongIM.init(this, URLs.APP_KEY);
        RongIM.registerMessageTemplate(new MyMessageItemProvider());
        // startService can throw, for example IllegalStateException when the app is in the
        // background on newer Android releases. The catch keeps the SDK setup above in place.
        try {
            startService(new Intent(this, AppCloseService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getProperty(String key) {
        // Returns null for a key never set, which callers such as isLoginInvalidate treat as
        // absent.
        return SharedPreferenceUtil.getString(this, key, null);
    }

    public void setProperty(String key, String value) {
        SharedPreferenceUtil.putString(this, key, value);
    }

    public void removeProperty(String... keys) {
        SharedPreferenceUtil.remove(this, keys);
    }

    /**
     * sessionid is the key that isLoginInvalidate checks and cleanLoginInfo removes.
     */
    public void saveSessionInfo(String sessionid) {
        setProperty("sessionid", sessionid);
    }

    /**
     * The password goes under login_password, which logout removes, while login_account is kept.
     */
    public void saveLoginAccount(String account, String psw) {
        setProperty("login_account", account);
        setProperty("login_password", psw);
    }

    /** Keeps the user and the flags the screens read by name. */
    public void saveUserInfo(UserInfo u) {
        // A null user changes nothing: neither the cache nor the saved keys.
        if (u == null) {
            return;
        }
        mUserInfo = u;
        setProperty("user_phone", u.getPhone());
        setProperty("user_name", u.getName());
        // The full user as JSON, which getmUserInfo reads back after a restart.
        setProperty("userinfo_data", new Gson().toJson(u));
        // Each flag is stored as its String.valueOf text, so readers compare strings. isUserJoint
        // and type both get getType().
        setProperty("isReviewedSign", String.valueOf(u.getStatus()));
        setProperty("isContract", String.valueOf(u.getIscontract()));
        setProperty("isCPCNContract", String.valueOf(u.getIscpcncontract()));
        setProperty("isBindBank", String.valueOf(u.getIsbindbank()));
        setProperty("isSetPsw", String.valueOf(u.getIspassword()));
        setProperty("isUserJoint", String.valueOf(u.getType()));
        setProperty("type", String.valueOf(u.getType()));
        setProperty("isMicroJoint", String.valueOf(u.getPopusertype()));
        setProperty("isxianyu", String.valueOf(u.getIsxianyu()));
        setProperty("isshop", String.valueOf(u.getIsshop()));
        setProperty("ismatchup", String.valueOf(u.getIsmatchup()));
        setProperty("isquickinquiry", String.valueOf(u.getIsquickinquiry()));
        setProperty("isvipbid", String.valueOf(u.getIsvipbid()));
        setProperty("iscategoryorbrand", String.valueOf(u.getIscategoryorbrand()));
        setProperty("autoquote", String.valueOf(u.getAutoquote()));
        setProperty("autosysquote", String.valueOf(u.getAutosysquote()));
        setProperty("isReplementFile", String.valueOf(u.getIsreplenishfile()));
    }

    public UserInfo getmUserInfo() {
        // Loads at most once per process from userinfo_data. Returns null when nothing is saved,
        // for example before login or after cleanLoginInfo removes that key.
        if (mUserInfo == null) {
            String json = getProperty("userinfo_data");
            if (!StringUtils.isNullOrEmpty(json)) {
                mUserInfo = new Gson().fromJson(json, UserInfo.class);
            }
        }
        return mUserInfo;
    }

    /** Logs out: the session and the user's data go; the login account stays for the next login. */
    public void cleanLoginInfo() {
        // Removes every key in USER_KEYS in one call; the per-phone shopping-car keys stay on
        // disk.
        removeProperty(USER_KEYS);
        mUserInfo = null;
        mNoticeMsgInfo = null;
        // A new list replaces the old one, so a caller still holding the old reference keeps the
        // old ids.
        goodsidList = new ArrayList<>();
    }

    public boolean isLoginInvalidate() {
        // True when sessionid is missing or empty, for example right after cleanLoginInfo.
        return StringUtils.isNullOrEmpty(getProperty("sessionid"));
    }

    public boolean isConnectInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service, no active network, or a network not yet connected all give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void addShopCarGoodId(String goodsid) {
        // An id already in the list is not added twice, but the list is still saved.
        if (!goodsidList.contains(goodsid)) {
            goodsidList.add(goodsid);
        }
        saveShopCar();
    }

    /** Removes one id or several comma-separated ids. */
    public void deleteShopCarGoodId(String goodsids) {
        if (!StringUtils.isNullOrEmpty(goodsids)) {
            // Ids are matched exactly, with no trimming. "12,15" removes both, while "12, 15"
            // removes 12 and looks for " 15". Ids not in the list are ignored.
            goodsidList.removeAll(Arrays.asList(goodsids.split(",")));
        }
        saveShopCar();
    }

    /** Saved per phone: the id list, the ids each followed by ",", and their count. */
    private void saveShopCar() {
        // Keys are prefixed with the stored user_phone, so each phone keeps its own car. For
        // example, phone P with ids [12, 15] gives P+goodsidList ["12","15"], P+goodsids "12,15,"
        // and P+count 2. An empty list gives [], "" and 0.
        String phone = getProperty("user_phone");
        StringBuilder sb = new StringBuilder();
        for (String id : goodsidList) {
            sb.append(id).append(",");
        }
        SharedPreferenceUtil.putString(this, phone + "goodsidList", new Gson().toJson(goodsidList));
        SharedPreferenceUtil.putString(this, phone + "goodsids", sb.toString());
        SharedPreferenceUtil.putInt(this, phone + "count", goodsidList.size());
    }

    public NoticeMsgReadInfo getmNoticeMsgInfo() {
        if (mNoticeMsgInfo == null) {
            // Cached after the first load. The key is user_phone followed by notice_msg_count, so
            // each phone has its own record.
            String json = getProperty(getProperty("user_phone") + "notice_msg_count");
            if (!StringUtils.isNullOrEmpty(json)) {
                mNoticeMsgInfo = new Gson().fromJson(json, NoticeMsgReadInfo.class);
            }
        }
        return mNoticeMsgInfo;
    }

    public void setmNoticeMsgInfo(NoticeMsgReadInfo info) {
        mNoticeMsgInfo = info;
        setProperty(getProperty("user_phone") + "notice_msg_count", info == null ? null : new Gson().toJson(info));
    }

    public VideoBuryInfo getmVideoBuryInfo() {
        return mVideoBuryInfo;
    }

    /**
     * Held in memory only; nothing is saved.
     */
    public void setmVideoBuryInfo(VideoBuryInfo info) {
        mVideoBuryInfo = info;
    }

    public boolean isShowCPack() {
        return showCPack;
    }

    public void setShowCPack(boolean showCPack) {
        this.showCPack = showCPack;
    }

    /** Closed flags of the pack label hints: 官方质检, 官方授权质检, 商家质检, 官方直供. */
    public Boolean[] getPackLablesCloseStatus() {
        // The index order is fixed, from 0 for click_gf_inspect to 3 for click_gfzj. A key never
        // saved, or saved as anything but "true", gives false.
        return new Boolean[]{"true".equals(getProperty("click_gf_inspect")),
                "true".equals(getProperty("click_gfsq_inspect")),
                "true".equals(getProperty("click_sj_inspect")),
                "true".equals(getProperty("click_gfzj"))};
    }

    /** Records a usage event from the given screen. */
    public void addBuried(Context context, String name) {
        // Any other context, including null, records nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addBuried(name, null);
        }
    }

    /** Activities started and not yet stopped. */
    public int getActivityCount() {
        return activityCount;
    }

    public String getVersion() {
        try {
            // Returns "" rather than null when versionName is missing or the package cannot be
            // found.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A price with two decimals, e.g. 1015.5 gives "1015.50". */
    public static String getPrice(double price) {
        // Locale.US fixes the decimal point; a comma-decimal locale would otherwise give
        // "1015,50". For example, 3 gives "3.00".
        return String.format(Locale.US, "%.2f", price);
    }
}
