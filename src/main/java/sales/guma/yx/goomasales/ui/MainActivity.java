package sales.guma.yx.goomasales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.bean.ContractInfoBean;
import sales.guma.yx.goomasales.bean.HomeMsgUserCount;
import sales.guma.yx.goomasales.bean.NoticeMsgReadInfo;
import sales.guma.yx.goomasales.bean.PublishModelBean;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.common.DoubleClickExitHelper;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogFullScreen;
import sales.guma.yx.goomasales.dialog.DialogHomeGuide;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.appupdate.UpdateManager;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fragment.HomeFragment;
import sales.guma.yx.goomasales.ui.fragment.MessageFragment;
import sales.guma.yx.goomasales.ui.fragment.MyFragment;
import sales.guma.yx.goomasales.ui.fragment.OrdersFragment2;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.ui.publish.PublishActivity;
import sales.guma.yx.goomasales.ui.user.SignZjDialog;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.MobileBaseInfo;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class MainActivity extends BaseActivity {
    private static final int PERMISSION_CODE = 200;
    private static final int REQUEST_SCAN_GOOD = 10;

    private static final String HOME_FRAGMENT_KEY = "homeFragment";
    private static final String ORDER_FRAGMENT_KEY = "ordersFragment";
    private static final String MESSAGE_FRAGMENT_KEY = "messageFragment";
    private static final String MY_FRAGMENT_KEY = "myFragment";
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.ivHomeRocket)
    ImageView ivHomeRocket;
    @BindView(R.id.bottomLl1)
    LinearLayout bottomLl1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.bottomLl2)
    LinearLayout bottomLl2;
    @BindView(R.id.iv3)
    ImageView iv3;

    @BindView(R.id.bottomLl3)
    LinearLayout bottomLl3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.bottomLl4)
    RelativeLayout bottomLl4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.bottomLl5)
    LinearLayout bottomLl5;
    @BindView(R.id.bottomRl)
    RelativeLayout bottomRl;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_count_other)
    public TextView tvCountOther;

    private int page = 1;
    private boolean isHomeClick = true; //是否点击了首页

    private UpdateManager updateManager;
    private List<BaseV4Fragment> fragmentList;

    private HomeFragment homeFragment;
    private BaseV4Fragment ordersFragment;
    private BaseV4Fragment messageFragment;
    private BaseV4Fragment myFragment;

    private CustomDialog myFragmentTempDialog;

    public String myFragmentRemark;
    public String myFragmentTitle;
    public int count;
    public HomeMsgUserCount msgUserCount;
    public int storeCount;
    public int mesgPostSaleCount;
    public int isxianyu;
    public int isuseisv;
    public int iscpcnv2;
    public int isb2c;
    public int type;
    private int position;
    private DoubleClickExitHelper mDoubleClickExitHelper;
    public int noticeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) fragmentManager.getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            ordersFragment = (BaseV4Fragment) fragmentManager.getFragment(savedInstanceState, ORDER_FRAGMENT_KEY);
            messageFragment = (BaseV4Fragment) fragmentManager.getFragment(savedInstanceState, MESSAGE_FRAGMENT_KEY);
            myFragment = (BaseV4Fragment) fragmentManager.getFragment(savedInstanceState, MY_FRAGMENT_KEY);
        }
        mDoubleClickExitHelper = new DoubleClickExitHelper(this);
        EventBus.getDefault().register(this);
        position = getIntent().getIntExtra("position", 0); // 初始显示的 tab 下标
        getLoginUserInfo();
        initFragmentList();
        getBanners();
        switchFragment(fragmentList.get(position));
        addBuriedMobileInfo();
    }

    private void addBuriedMobileInfo() {
        String flag = globalContext.getProperty("key_mobile_info");
        if ("true".equals(flag)) {
            return;
        }
        requestMap = new TreeMap();
        requestMap.put("name", "用户登录信息回传");
        String info = MobileBaseInfo.getMobileInfos(this);
        requestMap.put("content", info);
        GoomaHttpApi.httpRequest(MainActivity.this,
                URLs.ADD_BURIED,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        LogUtils.e("埋点信息上传成功" + resultStr);
                        globalContext.setProperty("key_mobile_info", "true");
                    }

                    @Override
                    public void doFailure(String msg) {
                        LogUtils.e("埋点信息上传失败" + msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 100:
                getLoginUserInfo();
                break;
        }
    }

    @Override
    protected void setStatusBar(int color) {
    }


    private void showCustomDialog(String alt, String url, String title, String jumpUrl,
                                  boolean isShowClose, int keyWord) {
        View view = View.inflate(this, R.layout.activity_dialog, null);
        ImageView ivBg = (ImageView) view.findViewById(R.id.ivBg);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        GlideUtils.showImage(this, url, ivBg);
        ivClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        CustomDialog dialog = new CustomDialog(this, view, false);
        dialog.setWidthSacle(0.8f);
        dialog.showAtCenter();
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(jumpUrl)) {
                    if (!StringUtils.isNullOrEmpty(alt)) {
                        String url = URLs.h5BaseUrl + dealRequestParams(jumpUrl);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("url", url);
                        UIHelper.goBannerWebActy(MainActivity.this, bundle);
                    }
                    globalContext.setProperty("augustDialogEnabled" + keyWord, jumpUrl);
                } else {
                    //按 alt 跳转对应专场页
                    if ("gotovipsession".equals(alt)) {
                        homeFragment.goPackVipDetailPage();
                    } else if ("gotopusession".equals(alt)) {
                        homeFragment.goPackDetailPage("-1");
                    } else if ("gototongsession".equals(alt)) {
                        homeFragment.goPackTongDetailPage();
                    } else if ("goto5yuansession".equals(alt)) {
                        LogUtils.e("111111");
                        homeFragment.goPack5DetailPage();
                    }
                    globalContext.setProperty("dialogContentLink" + keyWord, url);
                }
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void getLoginUserInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap();
        GoomaHttpApi.httpRequest(MainActivity.this,
                URLs.GET_USER_INFO,
                requestMap, new AbsResponsHandler() {
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<UserInfo> responseData = ProcessNetData.processUserInfo(MainActivity.this, resultStr);
                        int errCode = responseData.getErrcode();
                        if (errCode == 0) {
                            userInfo = responseData.getDatainfo();
                            MainActivity activity = MainActivity.this;
                            activity.type = activity.userInfo.getType();
                            activity.isxianyu = activity.userInfo.getIsxianyu();
                            activity.isuseisv = activity.userInfo.getIsuseisv();
                            activity.iscpcnv2 = activity.userInfo.getIscpcnv2();
                            activity.isb2c = activity.userInfo.getIsb2c();
                            globalContext.saveUserInfo(userInfo);
                            if (userInfo.getStatus() == 10 && userInfo.getIscontract() == 1) { //  审核通过了再去检查
                                if (userInfo.getIscpcncontract() == 0) {
                                    new SignZjDialog(MainActivity.this, 2).show();
                                } else {
                                    getContractInfo();
                                }
                            } else {
                                showSignContractDialog();
                            }
                            int vipFlag = userInfo.getIsvipbid();
                            int mmFlag = userInfo.getIsadmission();
                            String phone = userInfo.getPhone();
                            if (1 == vipFlag && 1 == mmFlag) {
                                showPackDialog(1, phone + "vip_mm");
                                globalContext.setProperty(phone + "vip", "");
                                globalContext.setProperty(phone + "mm", "");
                            } else {
                                globalContext.setProperty(phone + "vip_mm", "");
                                if (1 == vipFlag || 1 == mmFlag) {
                                    if (1 == vipFlag) {
                                        globalContext.setProperty(phone + "mm", "");
                                        showPackDialog(2, phone + "vip");
                                    } else {
                                        globalContext.setProperty(phone + "vip", "");
                                        showPackDialog(3, phone + "mm");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(MainActivity.this, msg);
                        AppManager.getAppManager().finishAllActivity();
                        UIHelper.goLoginActy(MainActivity.this);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != userInfo) {
            switch (requestCode) {
                case REQUEST_SCAN_GOOD:
                    break;
                default:
                    break;
            }
        }
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (ordersFragment == null) {
            ordersFragment = new OrdersFragment2();
        }
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
        }
        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        fragmentList.add(homeFragment);
        fragmentList.add(ordersFragment);
        fragmentList.add(messageFragment);
        fragmentList.add(myFragment);
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        changeBottomTabView(targetFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.contentLl, targetFragment);
        }
        for (Fragment fragment : fragmentList) {
            if (fragment != targetFragment) {
                transaction.hide(fragment);
            }
        }
        transaction.show(targetFragment);
        transaction.commit();

    }

    public void showPublishFragment() {
        switchFragment(fragmentList.get(2));
    }

    private void changeBottomTabView(BaseV4Fragment targetFragment) {
        //恢复默认状态
        iv1.setVisibility(View.VISIBLE);
        ivHomeRocket.setVisibility(View.GONE);
        tv1.setText("首页");
        iv1.setImageResource(R.mipmap.home_unselected);
        iv2.setImageResource(R.mipmap.order_unselected);
        iv3.setImageResource(R.mipmap.main_bottom_publish);
        iv4.setImageResource(R.mipmap.message_unselected);
        iv5.setImageResource(R.mipmap.me_unselected);
        int iconGrayColor = getResources().getColor(R.color.tc666);
        tv1.setTextColor(iconGrayColor);
        tv2.setTextColor(iconGrayColor);
        tv4.setTextColor(iconGrayColor);
        tv5.setTextColor(iconGrayColor);

        if (targetFragment instanceof HomeFragment) {
            iv1.setImageResource(R.mipmap.home_selected);
            tv1.setTextColor(getResources().getColor(R.color.yellow1));
        } else if (targetFragment instanceof MyFragment) {
            iv5.setImageResource(R.mipmap.me_selected);
            tv5.setTextColor(getResources().getColor(R.color.yellow1));
        } else if (targetFragment instanceof OrdersFragment2) {
            iv2.setImageResource(R.mipmap.order_selected);
            tv2.setTextColor(getResources().getColor(R.color.yellow1));
        } else if (targetFragment instanceof MessageFragment) {
            iv4.setImageResource(R.mipmap.message_selected);
            tv4.setTextColor(getResources().getColor(R.color.yellow1));
        }
    }

    /**
     * 切换首页icon
     */
    public void changeHomeBottomIcon(int type) {
        if (type == 1) {  // 展开/首页
            iv1.setVisibility(View.VISIBLE);
            ivHomeRocket.setVisibility(View.GONE);
            tv1.setTextColor(getResources().getColor(R.color.yellow1));
            tv1.setText("首页");
        } else {  //收起/置顶
            iv1.setVisibility(View.GONE);
            ivHomeRocket.setVisibility(View.VISIBLE);
            tv1.setTextColor(getResources().getColor(R.color.yellow1));
            tv1.setText("置顶");
        }
    }

    @OnClick({R.id.bottomLl1, R.id.bottomLl2, R.id.bottomLl3, R.id.bottomLl4, R.id.bottomLl5})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bottomLl1:
                switchFragment(fragmentList.get(0));
                if (isHomeClick) {
                    homeFragment.initStatus();
                } else {
                    if (homeFragment.isExpand) {
                        changeHomeBottomIcon(1);
                    } else {
                        changeHomeBottomIcon(2);
                    }
                    isHomeClick = true;
                }
                break;
            case R.id.bottomLl2:
                isHomeClick = false;
                switchFragment(fragmentList.get(1));
                break;
            case R.id.bottomLl3:

                Intent intent = new Intent(MainActivity.this, PublishActivity.class);
                PublishModelBean publishModelBean = new PublishModelBean();
                publishModelBean.setIsxianyu(isxianyu);
                publishModelBean.setType(type);
                intent.putExtra("publishModelBean", publishModelBean);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.bottomLl4:
                isHomeClick = false;
                switchFragment(fragmentList.get(2));
                break;
            case R.id.bottomLl5:
                isHomeClick = false;
                if (!StringUtils.isNullOrEmpty(myFragmentRemark)) {
                    showMyFragmentTempDialog();
                }
                switchFragment(fragmentList.get(3));
                break;
            default:
                break;
        }

    }

    public boolean isUserCertificated() {
        boolean flag = false;
        String userRedistFlag = globalContext.getProperty("isReviewedSign");  //10 表示已审核通过
        if (StringUtils.isNullOrEmpty(userRedistFlag)) {
            return flag;
        }
        if ("10".equals(userRedistFlag)) {
            flag = true;
        } else if ("-1".equals(userRedistFlag)) { // 审核未通过，退出登录
            globalContext.cleanLoginInfo();
            AppManager.getAppManager().finishAllActivity();
            UIHelper.goLoginActy(this);
            finish();
        }
        return flag;
    }

    public boolean isSignContract() {
        boolean flag = false;
        String isSignContractValue = globalContext.getProperty("isContract"); //【1】已经签过合同
        if ("1".equals(isSignContractValue)) {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUploadApp();
    }

    /**
     * 我的页面提示弹窗
     */
    public void showMyFragmentTempDialog() {
        final View view = View.inflate(this, R.layout.myfragment_temp_dialog, null);
        myFragmentTempDialog = new CustomDialog(this, view, false);
        TextView tvRemark = (TextView) view.findViewById(R.id.tvRemark);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFragmentTempDialog.dismiss();
                switchFragment(fragmentList.get(0));
            }
        });
        myFragmentTempDialog.showAtCenter();
        tvTitle.setText(myFragmentTitle);
        tvRemark.setText(myFragmentRemark);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int position = intent.getIntExtra("position", 0);
        String flag = intent.getStringExtra("flag");
        switchFragment(fragmentList.get(position));
        if ("banner".equals(flag)) {
            showType31Ads();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDoubleClickExitHelper.onKeyDown(keyCode, event, globalContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null != homeFragment && homeFragment.isAdded()) {
            fragmentManager.putFragment(outState, HOME_FRAGMENT_KEY, homeFragment);
        }
        if (null != ordersFragment && ordersFragment.isAdded()) {
            fragmentManager.putFragment(outState, ORDER_FRAGMENT_KEY, ordersFragment);
        }
        if (null != messageFragment && messageFragment.isAdded()) {
            fragmentManager.putFragment(outState, MESSAGE_FRAGMENT_KEY, messageFragment);
        }
        if (null != myFragment && myFragment.isAdded()) {
            fragmentManager.putFragment(outState, MY_FRAGMENT_KEY, myFragment);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e("MainActivity  onRequestPermissionsResult");
        switch (requestCode) {
            case 444:
                int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
                if (type == 0) {
                    Intent intent = new Intent(MainActivity.this, MipcaActivity.class);
                    intent.putExtra("reason", "scanGood"); // 控制扫码界面UI
                    startActivityForResult(intent, REQUEST_SCAN_GOOD);
                    PermissionsManager.getInstance().addCameraPermissions();
                } else {
                    LogUtils.e("onRequestPermissionsResult type: " + type);
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;
            default:
                break;
        }
    }

    private void showAfterSalePolicyDialog() {
        boolean result = isUserCertificated();
        if (!result) {
            return;
        }
        final String userPhone = globalContext.getProperty("user_phone");
        String currentPhone = globalContext.getProperty(userPhone + "_policy");
        if (!StringUtils.isNullOrEmpty(currentPhone)) {
            return;
        }
        View view = View.inflate(this, R.layout.dialog_aftersale_policy, null);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        final CustomDialog dialog = new CustomDialog(this, view, false);
        dialog.showAtCenter();
        dialog.setWidthSacle(0.8f);
        dialog.clickedBack();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                globalContext.setProperty(userPhone + "_policy", userPhone);
            }
        });
    }


    private void showShadowGuideView() {
        String firstIn = globalContext.getProperty("first_in_app");
        if ("true".equals(firstIn)) {
            return;
        }
        DialogFullScreen guideGialog = new DialogFullScreen(this);
        guideGialog.setmListener(new DialogFullScreen.FixedPriceGuideListener() {
            @Override
            public void guideFixedPrice() {
                homeFragment.initStatus();
            }
        });
        guideGialog.show();
        globalContext.setProperty("first_in_app", "true");
    }

    private void showPackDialog(int type, final String keyFlag) {
        boolean result = isUserCertificated();
        if (!result) {
            return;
        }
        final String userPhone = globalContext.getProperty("user_phone");
        String currentPhone = globalContext.getProperty(keyFlag);
        if (!StringUtils.isNullOrEmpty(currentPhone)) {
            return;
        }
        View view = View.inflate(this, R.layout.dialog_home_vip_mm_hint, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        if (type == 1) {
            iv.setImageResource(R.mipmap.dialog_home_vip_mm_bg);
        } else if (type == 2) {
            iv.setImageResource(R.mipmap.dialog_home_vip_bg);
        } else {
            iv.setImageResource(R.mipmap.dialog_home_mm_bg);
        }
        final CustomDialog dialog = new CustomDialog(this, view, false);
        dialog.showAtCenter();
        dialog.setWidthSacle(0.8f);
        dialog.clickedBack();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                globalContext.setProperty(keyFlag, userPhone);
            }
        });
    }

    private void requestMessageUserCounts() {
        requestMap = new TreeMap();
        GoomaHttpApi.httpRequest(MainActivity.this,
                URLs.GET_MESSAGE_USER_COUNT,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<HomeMsgUserCount> responseData = ProcessNetData.disposeResponseBean(HomeMsgUserCount.class, resultStr);
                        msgUserCount = responseData.model;
                        count = msgUserCount.transcount; // 未读交易消息
                        storeCount = msgUserCount.shopcount;
                        mesgPostSaleCount = msgUserCount.returncount;
                        String userPhone = globalContext.getProperty("user_phone");
                        String noticeObjStr = globalContext.getProperty(userPhone + "notice_msg_count");
                        if (StringUtils.isNullOrEmpty(noticeObjStr)) {
                            noticeCount = msgUserCount.noticecount;
                        } else {
                            NoticeMsgReadInfo noticeMsgReadInfo = new Gson().fromJson(noticeObjStr, NoticeMsgReadInfo.class);
                            globalContext.setmNoticeMsgInfo(noticeMsgReadInfo);
                            noticeCount = noticeMsgReadInfo.getUnreadCounts();
                        }
                        addUnreadMsgCounts();
                        homeFragment.setBottomBannerView(msgUserCount.popaffirmcount, msgUserCount.selfaffirmcount);
                        showHomeGuideDialog();
                    }

                    @Override
                    public void doFailure(String msg) {
                    }
                });
    }

    private void addUnreadMsgCounts() {
        int total = storeCount + count + mesgPostSaleCount + noticeCount;
        if (total > 0) {
            if (total < 99) {
                tvCount.setText(String.valueOf(total));
                tvCount.setVisibility(View.VISIBLE);
                tvCountOther.setVisibility(View.GONE);
            } else {
                tvCount.setVisibility(View.GONE);
                tvCountOther.setVisibility(View.VISIBLE);
            }
        } else {
            tvCount.setVisibility(View.GONE);
            tvCountOther.setVisibility(View.GONE);
        }
    }

    private List<BannerInfo> type27List = new ArrayList<>();
    private List<BannerInfo> type28List = new ArrayList<>();
    private List<BannerInfo> type31List = new ArrayList<>();

    private void getBanners() {
        requestMap = new TreeMap();
        requestMap.put("typeids", "23,27,28,30,31");
        GoomaHttpApi.httpRequest(MainActivity.this,
                URLs.GET_AD_ALLLIST,
                requestMap, new AbsResponsHandler() {
                    public void doSuccess(String resultStr) {
                        ResponseData<List<BannerInfo>> responseData = ProcessNetData.disposeResponseList(BannerInfo.class, resultStr);
                        List<BannerInfo> allBannerList = responseData.model;
                        List<BannerInfo> type30List = new ArrayList<>();
                        for (int i = 0, size = allBannerList.size(); i < size; i++) {
                            BannerInfo bannerInfo = allBannerList.get(i);
                            int type = bannerInfo.type;
                            if (27 == type) {
                                LogUtils.e("resultStr: " + resultStr);
                                type27List.add(bannerInfo);
                            } else if (31 == type) {
                                type31List.add(bannerInfo);
                            } else if (28 == type) {
                                type28List.add(bannerInfo);
                            } else if (30 == type) {
                                type30List.add(bannerInfo);
                            }
                        }
                        showType27Ads(type27List);
                        showType28Ads();
                        showType30Ads(type30List);
                        requestMessageUserCounts();
                    }

                    @Override
                    public void doFailure(String msg) {
                    }
                });
    }

    private void showType27Ads(List<BannerInfo> type27List) {
        if (type27List == null || type27List.size() <= 0) {
            return;
        }
        for (int i = 0; i < type27List.size(); i++) {
            BannerInfo bannerInfo = type27List.get(i);
            if (bannerInfo == null) {
                continue;
            }
            String alt = bannerInfo.alt;
            boolean flag = true;
            String value = globalContext.getProperty("isUserJoint");
            boolean isJoint = "2".equals(value); // 2 入驻时选择了联营
            if (!StringUtils.isNullOrEmpty(alt) && alt.contains("联营用户") && !isJoint) {
                flag = false;
            }
            if (flag) {
                if (!StringUtils.isNullOrEmpty(bannerInfo.jumpurl)) {
                    String property = globalContext.getProperty("augustDialogEnabled" + i);
                    if (bannerInfo.jumpurl.equals(property)) {
                        continue;
                    } else {
                        showCustomDialog(alt, bannerInfo.imgurl, bannerInfo.title, bannerInfo.jumpurl, true, i); // true 控制右上角的×关闭按钮
                    }
                } else {
                    String linkUrl = globalContext.getProperty("dialogContentLink" + i);
                    if (StringUtils.isNullOrEmpty(bannerInfo.imgurl) || bannerInfo.imgurl.equals(linkUrl)) {
                        continue;
                    }
                    showCustomDialog(alt, bannerInfo.imgurl, bannerInfo.title, bannerInfo.jumpurl, false, i); // 隐藏右上角的×关闭按钮
                }
            }
        }
    }

    private void showType31Ads() {
        if (type31List == null || type31List.size() <= 0) {
            return;
        }
        BannerInfo bannerInfo = type31List.get(0);
        String jumpurl = URLs.h5BaseUrl + dealRequestParams(bannerInfo.jumpurl);
        Bundle bundle = new Bundle();
        bundle.putString("title", bannerInfo.title);
        bundle.putString("url", jumpurl);
        UIHelper.goBannerWebActy(MainActivity.this, bundle);
    }

    private void showType28Ads() {
        if (type28List == null || type28List.size() <= 0) {
            return;
        }
        final BannerInfo bannerInfo = type28List.get(0);
        if (bannerInfo == null) {
            return;
        }
        String endtimeStr = bannerInfo.endtime;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sDateFormat.parse(endtimeStr);
            long endTimeL = date.getTime();
            if (System.currentTimeMillis() > endTimeL) {
                myFragmentRemark = "";
            } else {
                myFragmentRemark = bannerInfo.remark;
                myFragmentTitle = bannerInfo.title;
            }
        } catch (Exception e) {
        }
    }

    private void showType30Ads(List<BannerInfo> bannerInfoList) {
        homeFragment.showFloatIvAdWindow(bannerInfoList);
    }

    /**
     * 签约合同展示
     */
    private void getContractInfo() {
        requestMap = new TreeMap();
        GoomaHttpApi.httpRequest(MainActivity.this,
                URLs.GET_CONTRACT,
                requestMap, new AbsResponsHandler() {
                    public void doSuccess(String resultStr) {
                        ResponseData<List<ContractInfoBean>> responseData = ProcessNetData.disposeResponseList(ContractInfoBean.class, resultStr);
                        List<ContractInfoBean> list = responseData.model;
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            ContractInfoBean contractInfoBean = list.get(i);
                            int type = contractInfoBean.getType();
                            List<ContractBean> contract = contractInfoBean.getContract();
                            if (1 == type) {
                                if (contract == null || contract.size() <= 0) {
                                    continue;
                                }
                                ContractBean contractBean = contract.get(0);
                                int isrenewal = contractBean.getIsrenewal();
                                globalContext.setProperty("isReContract", String.valueOf(isrenewal));
                                if (1 == isrenewal) {
                                    showReContractDialog("1");
                                    break;
                                }
                            } else if (2 == type) { // 联营合同
                                if (contract == null || contract.size() <= 0) {
                                    continue;
                                }
                                ContractBean contractBean = contract.get(0);
                                int isrenewal = contractBean.getIsrenewal();
                                globalContext.setProperty("isJointReContract", String.valueOf(isrenewal));
                                if (1 == isrenewal) {
                                    showReContractDialog("2");
                                    break;
                                }
                            } else if (3 == type) {
                                if (contract == null || contract.size() == 0) {
                                    showReContractDialog("3");
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {

                    }
                });
    }

    /**
     * APP升级检测
     */
    public void requestUploadApp() {
        if (updateManager == null) {
            updateManager = UpdateManager.getUpdateManager();
        }
        if (!updateManager.getIsDownloading()) {
            updateManager.checkAppUpdate(MainActivity.this, false, requestMap);
        }
    }

    //显示用户引导蒙层
    private void showHomeGuideDialog() {
        String ifGuide = globalContext.getProperty("showed_home_guide");
        if (StringUtils.isNullOrEmpty(ifGuide) || "false".equals(ifGuide)) {
            new DialogHomeGuide(this).show();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
