/*
 * Builds the account page of the main screen from stored user properties and several server
 * replies, filling labels and a five-column grid of service entries. Requests chain: the
 * income-count reply, whether it succeeds or fails, starts the user-info request. A successful
 * user-info reply sets the certification and shop flags, styles the header labels and rebuilds the
 * grid list, so grid taps act on flags from the latest reply. The balance is fetched on resume,
 * when the fragment becomes visible and on pull-to-refresh, and the stored balance string is
 * reused by the shop-payment sheet. Header, withdraw and recharge taps are gated on the
 * certification flag and on checks made by the host MainActivity.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.ApplyStoreInfoBean;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.bean.IncomeCount;
import sales.guma.yx.goomasales.bean.IsvStatusInfo;
import sales.guma.yx.goomasales.bean.MyPageBean;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.mine.KoiDetailActivity;
import sales.guma.yx.goomasales.ui.mine.MyErCodeActivity;
import sales.guma.yx.goomasales.ui.mine.MyPersonalDataActy;
import sales.guma.yx.goomasales.ui.mine.OnlineServiceHintActivity;
import sales.guma.yx.goomasales.ui.mine.SellerCenterActivity;
import sales.guma.yx.goomasales.ui.mine.adapter.MyPersonalServiceAdapter;
import sales.guma.yx.goomasales.ui.mine.isv.ApplyIsvActy;
import sales.guma.yx.goomasales.ui.mine.ui.IncomeActivity;
import sales.guma.yx.goomasales.ui.ssq.ContractListActivity;
import sales.guma.yx.goomasales.ui.user.SignZjDialog;
import sales.guma.yx.goomasales.ui.web.CommonWebActivity;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.FastClickUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 我的
 */
public class MyFragment extends BaseV4Fragment implements OnRefreshListener {
    /**
     * Released in onDestroyView; ButterKnife sets the bound view fields back to null on unbind,
     * which is why some late network callbacks check a view for null before touching it.
     */
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvUserStatus)
    TextView tvUserStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvActivityAward)
    TextView tvActivityAward;
    @BindView(R.id.tvAwardDetail)
    TextView tvAwardDetail;
    @BindView(R.id.tvAwardWithDraw)
    TextView tvAwardWithDraw;
    @BindView(R.id.tvTry)
    TextView tvTry;
    @BindView(R.id.tvPrice)
    TextView tvPrice;


    @BindView(R.id.tvWithDraw)
    TextView tvWithDraw;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.userStatusLayout)
    LinearLayout userStatusLayout;
    @BindView(R.id.tvBuyerGrade)
    TextView tvBuyerGrade;
    @BindView(R.id.tvSellerGrade)
    TextView tvSellerGrade;
    @BindView(R.id.ivStar)
    ImageView ivStar;
    @BindView(R.id.ivUserRight)
    ImageView ivUserRight;


    /**
     * Grid adapter; initView gives it myPageBeanList, and initUserCenter hands it that same list
     * object again after each rebuild.
     */
    private MyPersonalServiceAdapter mServiceAdapter;
    /**
     * Created empty in initData before initView passes it to the adapter, so onCreateView must
     * call initData first. initUserCenter clears and refills it in place, and the tap handler
     * indexes into it by adapter position.
     */
    private List<MyPageBean> myPageBeanList;
    /**
     * Read from the stored user_phone property in initData; compared with the demo_account1 string
     * resource to leave some grid entries out.
     */
    private String phone;
    /**
     * Null until the first successful user-info reply with data. Header taps do nothing while it
     * is null. The shop branch of the grid handler reads it without a check, which holds because
     * the grid is only filled by initUserCenter after this field is set.
     */
    private UserInfo userInfo;
    /**
     * Written in two places: from the user-info reply (status 10 with iscontract 1), and from the
     * host's own checks whenever the fragment becomes visible; whichever ran last decides the
     * gates on withdraw, recharge, the balance and the grid.
     */
    private boolean isUserCertified;
    /**
     * True when the user-info reply has isshop equal to 1; together with the stored isFirstInStore
     * property it decides whether a shop entry opens the shop directly.
     */
    private boolean isStoreSucceed;
    /**
     * The result of getActivity() cast in onCreateView, so this fragment needs MainActivity as its
     * host; it is used for dialogs, navigation, and the certification and re-sign checks.
     */
    private MainActivity activity;
    /**
     * Model of the last successful count reply, which may be null; initUserCenter reads it to show
     * the badge and count on the 扣款/缴纳 entry.
     */
    private IncomeCount mIncomeCount;
    /**
     * Request code passed when the reward-withdraw web page is opened for a result.
     */
    private static final int REQUEST_WITH_DRAW_CODE = 10;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ivSellerCenter)
    ImageView ivSellerCenter;
    @BindView(R.id.llTradeProcess)
    ConstraintLayout llTradeProcess;
    /**
     * The last type 35 ad entry from getBanner, forwarded as the banner1 extra to the seller
     * center; null until such an entry arrives.
     */
    private BannerInfo bannerInfo35;


    /**
     * The order matters: activity must be set before initStatusBar, and initData must create the
     * list and fill the name and phone labels before initView hands the list to the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my3, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        initStatusBar();
        initData();
        initView();
        // The user-info request is made from this request's callback whether or not the count
        // comes back, so the service grid and user labels are filled after it returns.
        getIncomeCount();

        getBanner();
        return view;
    }

    private void initStatusBar() {
        // From Android M on, the status bar is put in light mode, the spacer llStatus gets the
        // status bar height, and the top bar grows by that height. For example, a 72 px status bar
        // plus 50 dp (150 px at density 3) gives a 222 px top bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightMode(activity);
            LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sp_params.height = AppContext.statusBarHeight;
            llStatus.setLayoutParams(sp_params);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = sp_params.height + DensityUtils.dp2px(activity, 50);
            llTop.setLayoutParams(params);
        } else {
            // Below M the spacer's size is left alone and the top bar only gets the 50 dp height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = DensityUtils.dp2px(activity, 50);
            llTop.setLayoutParams(params);
        }
    }

    /**
     * Both are set by getBalance replies. balance is later shown in the shop-payment sheet, so it
     * holds whatever the last successful reply returned, or null if none has come back yet.
     */
    private String activitybalance;
    private String balance;

    //获取C端用户余额
    private void getBalance() {
        // Shows a progress dialog, then asks for the wallet balances. A non-empty balance replaces
        // the tvTry retry label with tvPrice. An empty balance, a non-zero errcode or a failure
        // shows tvTry instead, and tapping it calls this method again.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_USER_BALANCE, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(activity, resultStr);
                        if (responseData.getErrcode() == 0) {
                            ActivityAccountBean datainfo = responseData.getDatainfo();
                            // A zero errcode with no data returns early and leaves both stored
                            // balances and all labels unchanged.
                            if (datainfo == null) {
                                return;
                            }
                            balance = datainfo.getBlance();

                            // The reply can arrive after onDestroyView, when unbinding has nulled
                            // the views; the stored balance is still updated before this check.
                            if (tvPrice == null) {
                                return;
                            }

                            if (!StringUtils.isNullOrEmpty(balance)) {
                                tvPrice.setText(balance);
                                tvTry.setVisibility(View.GONE);
                                tvPrice.setVisibility(View.VISIBLE);

                            } else {
                                tvTry.setVisibility(View.VISIBLE);
                                tvPrice.setVisibility(View.GONE);
                            }
                            activitybalance = datainfo.getActivitybalance();
                            // An empty activity balance is shown as 0.00 rather than left blank.
                            if (!StringUtils.isNullOrEmpty(activitybalance)) {
                                tvActivityAward.setText(activitybalance);
                            } else {
                                tvActivityAward.setText("0.00");
                            }

                        } else {
                            // A non-zero errcode shows a toast asking the user to refresh and
                            // falls back to the retry label.
                            ToastUtil.showToastMessage(activity, "请刷新重新获取余额");
                            tvTry.setVisibility(View.VISIBLE);
                            tvPrice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // Same unbound-view guard as in the success path.
                        if (tvTry == null) {
                            return;
                        }
                        tvTry.setVisibility(View.VISIBLE);
                        tvPrice.setVisibility(View.GONE);


                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }


    private void initView() {
        // Tints the refresh header with three yellows. It sets this fragment as the
        // pull-to-refresh listener and lays the grid out in five columns. Nested scrolling is
        // turned off on the grid so scroll gestures are passed to the outer NestedScrollView.
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        smartRefreshLayout.setOnRefreshListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        recyclerView.setLayoutManager(layoutManager);
        mServiceAdapter = new MyPersonalServiceAdapter(R.layout.item_mine_service, myPageBeanList);
        recyclerView.setAdapter(mServiceAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        mServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only taps on an item's contentLayout child are handled. The bean is read from
                // myPageBeanList at the adapter position, which lines up because the adapter holds
                // this same list.
                if (id == R.id.contentLayout) {
                    MyPageBean myPageBean = myPageBeanList.get(position);
                    // initUserCenter flags the contract entry, and the ISV entry, when the user is
                    // not certified. A flagged tap opens the host's contract dialog if the host
                    // reports the user uncertified, and otherwise a SignZjDialog built with 2.
                    if (myPageBean.isNeedDoSth()) {//需要签署合同
                        boolean userCertificated = activity.isUserCertified();
                        if (!userCertificated) {
                            activity.showSignContractDialog();
                        } else {
                            SignZjDialog signZjDialog = new SignZjDialog(activity, 2);
                            signZjDialog.show();
                        }
                    } else {
                        String text = myPageBean.getBottomText();
                        // Entries are told apart by their bottom label. The exact text 直付通 runs
                        // the ISV status lookup, and any label containing 店铺 goes through the shop
                        // checks. Every other entry starts its target activity, with each
                        // params-map entry copied in as a string extra.
                        if (text.equals("直付通")) {//直付通单独处理
                            getIsvStatus();
                        } else if (text.contains("店铺")) {
                            // The shop opens directly only when isshop was 1 and the
                            // isFirstInStore property is non-empty. Otherwise a user whose
                            // isuseshop is 1 gets the application status lookup, and everyone else
                            // gets a message dialog.
                            if (isStoreSucceed && !StringUtils.isNullOrEmpty(globalContext.getProperty("isFirstInStore"))) {//已开店且进入过店铺
                                UIHelper.goMyStoreActy(getActivity());
                            } else if (1 == userInfo.getIsuseshop()) {//是否有使用开店权限
                                getApplyStoreStatus(myPageBean);
                            } else {
                                showCommonMsgDialog(getString(R.string.store_able_use_hint));
                            }
                        } else {
                            // The contract entry's target class is null only when the entry is
                            // also flagged, so a null class never reaches this Intent.
                            Intent intent = new Intent(activity, myPageBean.getTargetClass());
                            HashMap<String, String> paramMap = myPageBean.getParamsMap();
                            if (paramMap != null && paramMap.size() > 0) {
                                Iterator<Map.Entry<String, String>> iter = paramMap.entrySet().iterator();
                                while (iter.hasNext()) {
                                    Map.Entry<String, String> entry = iter.next();
                                    String key = entry.getKey();
                                    String val = entry.getValue();
                                    intent.putExtra(key, val);
                                }
                            }
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        // A missing name is shown as an empty string. The phone is set exactly as read and is also
        // kept for the demo-account checks in initUserCenter.
        String name = globalContext.getProperty("user_name");
        tvName.setText(StringUtils.isNullOrEmpty(name) ? "" : name);
        phone = globalContext.getProperty("user_phone");
        tvPhone.setText(phone);
        myPageBeanList = new ArrayList<>();
    }


    /**
     * One handler for all bound taps, dispatched by view id. The header and status cases do
     * nothing until userInfo has arrived.
     */
    @OnClick({R.id.tvPrice, R.id.tvTry, R.id.tvWithDraw, R.id.tvAwardDetail,
            R.id.tvAwardWithDraw, R.id.tvRecharge, R.id.userTopLayout, R.id.iv_setting, R.id.buyLevelLayout,
            R.id.sellLevelLayout, R.id.ivUserRight, R.id.tvUserStatus, R.id.llTradeData, R.id.ivSellerCenter, R.id.jinliRootLayout,
            R.id.ivArrow})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.buyLevelLayout://等级列表
                UIHelper.goBuyerGradeActy(activity);
                break;
            case R.id.sellLevelLayout://等级列表
                UIHelper.goSellerGradeActy(activity);
                break;
            case R.id.tvUserStatus:
                if (userInfo == null) {
                    break;
                }
                // Checks run in order. A non-empty stars value opens the star page. Otherwise an
                // integrity level of 新手期 or 暂无评级 opens personal data, and any other level opens
                // the integrity page. With no level, uncertified users get the contract dialog and
                // certified users needing a re-sign get the re-sign dialog.
                if (!StringUtils.isNullOrEmpty(userInfo.getStars())) {
                    UIHelper.goMyStarActy(activity);
                } else {
                    String integrityLeve2 = userInfo.getIntegritylevel();
                    if (!StringUtils.isNullOrEmpty(integrityLeve2)) {
                        if ("新手期".equals(integrityLeve2) || "暂无评级".equals(integrityLeve2)) {
                            UIHelper.goMyPersonalDataActy(activity);
                        } else {
                            UIHelper.goMyIntegrityActy(activity);
                        }
                    } else {
                        if (!isUserCertified) {
                            activity.showSignContractDialog();
                        } else if (activity.isNeedReContract()) {
                            activity.showReContractDialog(activity.getReContractDialogType());
                        }
                    }
                }
                break;
            // Same order as the status label, except that the two named levels and the no-level
            // case open the bank card page.
            case R.id.userTopLayout://星星等级
            case R.id.ivUserRight:
                if (userInfo == null) {
                    break;
                }
                if (!StringUtils.isNullOrEmpty(userInfo.getStars())) {
                    UIHelper.goMyStarActy(activity);
                } else {
                    String integrityLevel = userInfo.getIntegritylevel();
                    if (!StringUtils.isNullOrEmpty(integrityLevel)) {
                        if ("新手期".equals(integrityLevel) || "暂无评级".equals(integrityLevel)) {
                            UIHelper.goMyBankCardActy(activity);
                        } else {
                            UIHelper.goMyIntegrityActy(activity);
                        }
                    } else {
                        UIHelper.goMyBankCardActy(activity);
                    }
                }
                break;
            case R.id.tvWithDraw:
                // Withdraw passes three gates in turn: certified, no re-sign needed, then the
                // stored isBindBank property equal to 1. Only then is the server-side check run,
                // and FastClickUtil drops rapid repeat taps.
                if (isUserCertified) {
                    if (activity.isNeedReContract()) {
                        activity.showReContractDialog(activity.getReContractDialogType());
                    } else {
                        String isBindBank = globalContext.getProperty("isBindBank");
                        if ("1".equals(isBindBank)) {
                            if (!FastClickUtil.isFastClick()) {
                                checkWithDraw();
                            }
                        } else {
                            showBindBankDialog();
                        }
                    }
                } else {
                    activity.showSignContractDialog();
                }
                break;
            case R.id.tvRecharge:
                // Recharge uses the first two withdraw gates but does not need a bound bank card.
                if (isUserCertified) {
                    if (activity.isNeedReContract()) {
                        activity.showReContractDialog(activity.getReContractDialogType());
                    } else {
                        UIHelper.goRechargeActy(activity);
                    }
                } else {
                    activity.showSignContractDialog();
                }
                break;

            case R.id.tvAwardWithDraw:
                UIHelper.goMoneyWebPageForResult(activity, "", URLs.h5BaseUrl, "/Recharge/GainsWithdraw", REQUEST_WITH_DRAW_CODE);
                break;
            case R.id.tvAwardDetail:
                UIHelper.goMyAccountDetailActy(activity);
                break;
            case R.id.iv_setting:
                UIHelper.goSettingActy(activity);
                break;
            case R.id.tvPrice://余额
            case R.id.tvAccountTitle:
            case R.id.ivArrow:
                // The amount and the arrow open the cash page only for certified users; others get
                // the contract dialog.
                if (isUserCertified) {
                    UIHelper.goMyCashActy(activity);
                } else {
                    activity.showSignContractDialog();
                }
                break;
            case R.id.tvTry:
                getBalance();
                break;
            case R.id.llTradeData://交易数据
                UIHelper.goTradeDataActy(activity);
                break;
            // The seller-center image shows the type 34 ad picture from getBanner, and the page it
            // opens receives the type 35 ad.
            case R.id.ivSellerCenter:
                goSellerCenterActy();
                break;
            case R.id.jinliRootLayout:
                UIHelper.goKoiDetailActy(activity);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every show or hide scrolls the page back to the top. When the fragment becomes visible,
        // the balance is fetched again and isUserCertified is recomputed from the host's
        // certification and contract checks.
        super.onHiddenChanged(hidden);
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
        LogUtils.e("hidden: " + hidden);
        if (!hidden) {
            getBalance();
            isUserCertified = activity.isUserCertificated() && activity.isSignContract();
            if (isUserCertified) {
                // The name label is only refreshed from stored properties when the recomputed flag
                // is true.
                String name = globalContext.getProperty("user_name");
                tvName.setText(StringUtils.isNullOrEmpty(name) ? "" : name);
            }

            // The status label is only restyled here when the last user-info reply had no
            // integrity level; a shown integrity level is left as it is.
            if (userInfo != null) {
                String integrityLevel = userInfo.getIntegritylevel();
                if (StringUtils.isNullOrEmpty(integrityLevel)) {
                    changeTvUserStatus(isUserCertified);
                }
            }
        }
    }

    /**
     * Shows either white 已激活 text on the green frame or dark 未激活 text on the grey frame, and in
     * both cases hides the star icon.
     */
    private void changeTvUserStatus(boolean isUserCertified) {
        ivStar.setVisibility(View.GONE);
        if (isUserCertified) {
            tvUserStatus.setText("已激活");
            tvUserStatus.setTextColor(Color.WHITE);
            userStatusLayout.setBackgroundResource(R.drawable.shape_frame_green_radis2);
        } else {
            tvUserStatus.setText("未激活");
            tvUserStatus.setTextColor(activity.getResources().getColor(R.color.tc333));
            userStatusLayout.setBackgroundResource(R.drawable.shape_frame_grey_radis2);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getIncomeCount();
        getBalance();
        smartRefreshLayout.finishRefresh(1000);
        activity.requestUploadApp();
    }

    private void getIncomeCount() {
        // No loading dialog is shown for this request. A failure keeps the previous mIncomeCount.
        // A success replaces it with the reply model, which may be null, and initUserCenter reads
        // it once the chained user-info reply is in.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_INCOME_ORDER_COUNT, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void hideLoadingDialog() {
                    }

                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<IncomeCount> responseData = ProcessNetData.disposeResponseBean(IncomeCount.class, resultStr);
                        mIncomeCount = responseData.model;
                        getLoginUserInfo();
                    }

                    @Override
                    public void doFailure(String msg) {
                        getLoginUserInfo();
                    }
                });
    }

    protected void getLoginUserInfo() {
        // A successful reply with data saves the user info globally. It then recomputes
        // isUserCertified and isStoreSucceed before the labels are styled and initUserCenter
        // rebuilds the grid, so the rebuilt entries see the new flags.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_USER_INFO, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        if (activity == null) {
                            return;
                        }
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<UserInfo> responseData = ProcessNetData.processUserInfo(activity, resultStr);
                        final int errCode = responseData.getErrcode();
                        if (errCode == 0) {
                            userInfo = responseData.getDatainfo();
                            // A zero errcode with no data returns early, so the flags, labels and
                            // grid keep their earlier state; a non-zero errcode also changes
                            // nothing.
                            if (userInfo == null) {
                                return;
                            }
                            globalContext.saveUserInfo(userInfo);
                            int statusInt = userInfo.getStatus();
                            int isContract = userInfo.getIscontract();
                            isUserCertified = statusInt == 10 && isContract == 1;
                            isStoreSucceed = userInfo.getIsshop() == 1;

                            String starsStr = userInfo.getStars();
                            // Label priority: a star value is shown with the star icon on the star
                            // background. Otherwise, with no integrity level, the activated or
                            // not-activated style follows the same status and contract test.
                            // Otherwise the integrity level text is shown in white on the green
                            // frame, without the star icon.
                            if (!StringUtils.isNullOrEmpty(starsStr)) {
                                tvUserStatus.setText(starsStr);
                                ivStar.setVisibility(View.VISIBLE);
                                userStatusLayout.setBackgroundResource(R.drawable.shape_star_bg);
                            } else {
                                String integrityLevel = userInfo.getIntegritylevel();
                                if (StringUtils.isNullOrEmpty(integrityLevel)) {
                                    if (statusInt == 10 && isContract == 1) {
                                        changeTvUserStatus(true);
                                    } else {
                                        changeTvUserStatus(false);
                                    }
                                } else {
                                    tvUserStatus.setVisibility(View.VISIBLE);
                                    tvUserStatus.setText(integrityLevel);
                                    tvUserStatus.setTextColor(Color.WHITE);
                                    userStatusLayout.setBackgroundResource(R.drawable.shape_frame_green_radis2);
                                    ivStar.setVisibility(View.GONE);
                                }
                            }

                            //买家等级
                            int buyuserlevel = userInfo.getBuyuserlevel();
                            // Grades are shown as Lv- followed by the number; a buyer level of 3
                            // gives Lv-3.
                            tvBuyerGrade.setText("Lv-" + buyuserlevel);
                            //卖家等级
                            int saleuserlevel = userInfo.getSaleuserlevel();
                            tvSellerGrade.setText("Lv-" + saleuserlevel);

                            initUserCenter();
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(activity, msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }


    private int getResId(String imageName) {
        return getResources().getIdentifier(imageName, "mipmap", activity.getPackageName());
    }

    private void showBindBankDialog() {
        // Builds the dialog from dialog_bind_bank at 80% of the width. The confirm button opens
        // the bank card binding page and then closes the dialog; the close icon only closes it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bind_bank, null, false);
        TextView tvContent2 = view.findViewById(R.id.tv_content2);
        tvContent2.setText(Html.fromHtml("为了您拍闲品账户的合规性及资金安全，请您完成提现银行卡的绑定。"));
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setText("去绑定银行卡");
        ImageView ivClose = view.findViewById(R.id.ivClose);

        CustomDialog dlg = new CustomDialog(activity, view, true);
        dlg.setWidthSacle(0.8f);
        dlg.showAtCenter();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UIHelper.goBindBankCardActy(getActivity());
                dlg.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is fetched on every resume, so the amounts are read again after returning
        // from pages such as recharge or cash.
        getBalance();
    }


    interface OnDialogConfirmListener {
        void onDialogSure(int status);
    }

    public void showCommonMsgDialog(final int status, int count, final OnDialogConfirmListener confirmListener) {
        final GumaDialogSure dlg = new GumaDialogSure(getActivity());
        dlg.show();
        String string = getString(R.string.withdraw_hint1);
        dlg.getTvOk().setText("知道了");
        dlg.setTvContent("您有" + count + "笔" + string);

        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (confirmListener != null) {
                    confirmListener.onDialogSure(status);
                }
            }
        });

    }

    OnDialogConfirmListener onDialogConfirmListener = new OnDialogConfirmListener() {
        @Override
        public void onDialogSure(int status) {
            if (status == 0) {
                UIHelper.goRechargeActy(activity);
            }
        }
    };

    private void checkWithDraw() {
        // The server returns the pending after-sale deduction (returnamount) and the missing
        // deposit (marginamount). Any positive amount blocks the withdrawal with a recharge
        // dialog. Only when both are zero or less does the withdrawal web page open.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_NOPAY_MONEY, requestMap,
                new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(activity, resultStr);
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // With a non-zero errcode or no data, the dialog closes and nothing else
                        // happens.
                        if (responseData.getErrcode() == 0) {
                            WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                            if (checkInfo != null) {
                                int amount = checkInfo.getReturnamount();
                                int margin = checkInfo.getMarginamount();
                                // When both are positive their sum is shown: 30 pending and 50
                                // missing gives 80. Otherwise the single positive amount is shown
                                // with its own message.
                                if (amount > 0 && margin > 0) {
                                    String text1 = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                                    showChargeDialog(text1, "需补充金额", String.valueOf(amount + margin));
                                } else if (amount > 0) {
                                    String text = "由于您有售后待扣款未处理，您已无法提现。";
                                    showChargeDialog(text, "待扣款金额", String.valueOf(amount));
                                } else if (margin > 0) {
                                    String text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                                    showChargeDialog(text, "需补充金额", String.valueOf(margin));
                                } else {
                                    UIHelper.goMoneyWebPage(activity, "", URLs.h5BaseUrl, "/onePay/Withdrawals");
                                }
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(activity, msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    private void initUserCenter() {
        // Rebuilds the grid list in place from the current flags, the phone, the host's type and
        // isuseisv, and mIncomeCount, then hands it to the adapter. The entry order is fixed, and
        // some entries are skipped by the checks below.
        myPageBeanList.clear();

        String demoAccount1 = getResources().getString(R.string.demo_account1);

        //个人资料
        MyPageBean myPageBeanId = new MyPageBean("个人资料", R.mipmap.my_idinfo, MyPersonalDataActy.class);
        myPageBeanId.setNeedDoSth(false);
        myPageBeanList.add(myPageBeanId);

        //我的合同
        Class<ContractListActivity> targetClass = null;
        HashMap<String, String> contractParamMap = new HashMap<>();
        boolean isNeedDoSth = false;
        // When the user is not certified, the contract entry has no target class and is flagged,
        // so tapping it opens a signing dialog instead of starting an activity.
        if (isUserCertified) {
            targetClass = ContractListActivity.class;
        } else {
            isNeedDoSth = true;
        }
        MyPageBean myPageBeanContract = new MyPageBean("电子协议", R.mipmap.icon_contract, targetClass);
        // The re-sign mark is set only for certified users whose host reports that a re-sign is
        // needed.
        myPageBeanContract.setReSignContract(isUserCertified && activity.isNeedReContract());
        myPageBeanContract.setNeedDoSth(isNeedDoSth);
        myPageBeanContract.setParamsMap(contractParamMap);
        // Entries guarded like this are left out when the stored phone equals the demo_account1
        // string resource.
        if (!demoAccount1.equals(phone)) {//demo账号不显示
            myPageBeanList.add(myPageBeanContract);
        }

        //在线客服
        MyPageBean myPageBeanPhone = new MyPageBean("在线客服", R.mipmap.my_service, OnlineServiceHintActivity.class);
        myPageBeanPhone.setNeedDoSth(false);
        myPageBeanList.add(myPageBeanPhone);

        //平台规则
        MyPageBean myPageBeanRule = new MyPageBean("平台规则", R.mipmap.platform_rule, CommonWebActivity.class);
        myPageBeanRule.setNeedDoSth(false);
        HashMap<String, String> platformRuleMap = new HashMap<>();
        platformRuleMap.put("url", URLs.h5BaseUrl);
        // The rules page gets isJoint=true only when the host's type is 2; any other type gives
        // /Home/Rules?isJoint=false.
        platformRuleMap.put("redirecturl", "/Home/Rules?isJoint=" + (activity.type == 2));
        myPageBeanRule.setParamsMap(platformRuleMap);
        myPageBeanList.add(myPageBeanRule);

        //帮助中心
        MyPageBean myPageBeanHelp = new MyPageBean("帮助中心", R.mipmap.help_center, CommonWebActivity.class);
        myPageBeanHelp.setNeedDoSth(false);
        HashMap<String, String> helpCenterMap = new HashMap<>();
        helpCenterMap.put("url", URLs.h5BaseUrl);
        helpCenterMap.put("redirecturl", "/Help/Index");
        myPageBeanHelp.setParamsMap(helpCenterMap);
        if (!demoAccount1.equals(phone)) {//demo账号不显示
            myPageBeanList.add(myPageBeanHelp);
        }


        //邀请扫码
        if (isUserCertified) {
            // The invite QR entry is added only for certified users.
            MyPageBean myPageBeanScan = new MyPageBean("邀请二维码", R.mipmap.my_invite_qr_code, MyErCodeActivity.class);
            myPageBeanScan.setNeedDoSth(false);
            if (!demoAccount1.equals(phone)) {//demo账号不显示
                myPageBeanList.add(myPageBeanScan);
            }
        }

        int type = activity.type;

        // The ISV entry is added only when the host's isuseisv is 1. It carries the same flag as
        // the contract entry, so uncertified users see the signing dialog instead of the ISV
        // status lookup.
        if (activity.isuseisv == 1) {
            //直付通
            MyPageBean myPageBeanPay = new MyPageBean("直付通", R.mipmap.icon_isv, ApplyIsvActy.class);
            myPageBeanPay.setNeedDoSth(isNeedDoSth);
            myPageBeanList.add(myPageBeanPay);
        }


        MyPageBean myPageBeanKoi = new MyPageBean("我的锦鲤", R.mipmap.image_mine_jinli, KoiDetailActivity.class);
        myPageBeanKoi.setNeedDoSth(false);
        myPageBeanList.add(myPageBeanKoi);


        //扣款/缴纳
        MyPageBean myPageBeanIncome = new MyPageBean("扣款/缴纳", R.mipmap.icon_income, IncomeActivity.class);
        myPageBeanIncome.setNeedDoSth(false);
        // With a count reply, the badge shows only for a positive totalcount, and the count is
        // passed as the totalCount extra. Without one, no count or params are set on this entry.
        if (mIncomeCount != null) {
            myPageBeanIncome.setShowCount(mIncomeCount.totalcount > 0);
            myPageBeanIncome.setTotalCount(mIncomeCount.totalcount);
            HashMap<String, String> incomeMap = new HashMap<>();
            incomeMap.put("totalCount", String.valueOf(mIncomeCount.totalcount));
            myPageBeanIncome.setParamsMap(incomeMap);
        }
        myPageBeanList.add(myPageBeanIncome);

        // The adapter is given the same list object it already holds, after the in-place rebuild.
        mServiceAdapter.setNewData(myPageBeanList);
    }


    //获取直付通审核状态
    private void getIsvStatus() {
        // A status of 0 in the reply opens the ISV application page. Any other status opens the
        // audit status page with the whole reply bean. A reply with no model closes the dialog and
        // does nothing else.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_ISV_STATUS, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<IsvStatusInfo> responseData = ProcessNetData.procesIsvStatusInfo(resultStr);
                        IsvStatusInfo bean = responseData.model;
                        if (bean == null) {
                            return;
                        }
                        int status = bean.status;
                        if (status == 0) {//未申请过
                            UIHelper.goApplyIsvActy(activity);
                        } else {
                            UIHelper.goIsvAuditStatusActy(activity, bean);
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(activity, msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    /**
     * 获取开店状态
     */
    private void getApplyStoreStatus(MyPageBean myPageBean) {
        // With no application in the reply, the shop application page opens. For status 4, a
        // stored isFirstInStore of true sets isshop, relabels this grid entry in place and opens
        // the shop. On a first visit it instead opens the audit page and stores isFirstInStore so
        // the next tap reaches the shop. Status 1 offers payment; other statuses open the audit
        // page with the remark.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_SHOP_APPLICATION, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<ApplyStoreInfoBean> responseData = ProcessNetData.procesApplyStoreInfo(resultStr);
                        ApplyStoreInfoBean bean = responseData.model;
                        if (bean == null) {//没有开店申请
                            UIHelper.goApplyStoreActy(getActivity());
                        } else {
                            int status = bean.getStatus();
                            if (status == 4) {//审核通过
                                String isFirstIn = globalContext.getProperty("isFirstInStore");
                                if (!StringUtils.isNullOrEmpty(isFirstIn) && isFirstIn.equals("true")) {//已经进入过了
                                    globalContext.setProperty("isshop", "1");
                                    myPageBean.setIconRes(R.mipmap.my_dianpu);
                                    myPageBean.setBottomText("我的店铺");
                                    // The bean passed in is the one that was tapped, so its index
                                    // in the list finds the grid cell to redraw.
                                    mServiceAdapter.notifyItemChanged(myPageBeanList.indexOf(myPageBean));
                                    UIHelper.goMyStoreActy(getActivity());
                                } else {
                                    UIHelper.goStoreAuditStatusActy(activity, status, "");
                                    globalContext.setProperty("isFirstInStore", "true");
                                }
                            } else {
                                if (status == 1 ) {//去付款
                                    showStoreChargeHintDialog(bean);
                                } else {
                                    UIHelper.goStoreAuditStatusActy(activity, status, bean.getRemark());
                                }
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(activity, msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    private void showStoreChargeHintDialog(ApplyStoreInfoBean bean) {
        // Pay opens the payment sheet with the last fetched balance, re-apply opens the
        // application page, and the close icon only dismisses the dialog; each button also closes
        // the dialog.
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        dialogSureCancel.setTvContent("您已申请开通店铺，尚未支付成功，现在去支付？");
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.showIvClose(true);
        dialogSureCancel.setTvCancel("重新申请");
        dialogSureCancel.setTvOk("去支付");
        ImageView ivClose = dialogSureCancel.getIvClose();
        dialogSureCancel.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStorePayWindow(balance, bean);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goApplyStoreActy(getActivity());
                dialogSureCancel.dismiss();
            }
        });
    }

    private void showStorePayWindow(String balance, ApplyStoreInfoBean bean) {
        // Full-screen popup showing the shop level, the balance string as passed, and the margin
        // from the application. Tapping pay dismisses it and submits the application id; the
        // background and the close icon only dismiss it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_pay, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View ivBg = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPay = contentView.findViewById(R.id.tvPay);
        TextView tvPayType = contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = contentView.findViewById(R.id.tvMoney);

        tvOrderType.setText("开通店铺 (" + bean.getLevelstr() + "级)");
        tvPayType.setText("我的余额 (¥" + balance + ")");
        tvMoney.setText(bean.getMargin());
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                payStorePrice(bean.getApplicationid());
            }
        });
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The background drawable is set together with outside-touchable and focusable so that
        // touches outside and the back key dismiss the popup. It is anchored through ivSetting's
        // window at the bottom.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(ivSetting, Gravity.BOTTOM, 0, 0);

    }

    private void payStorePrice(String applicationid) {
        // Sends the application id. Any reply that reaches doSuccess, whatever its errcode, shows
        // the server message as a toast and then opens the audit status page with status 2.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("applicationid", applicationid);
        GoomaHttpApi.httpRequest(activity, URLs.PAY_SHOP_MARGIN, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                        ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                        UIHelper.goStoreAuditStatusActy(activity, 2, "");
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(activity, msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    /**
     * 展示弹框
     * text ： 内容描述
     * moneyHintMsg ： 金额描述
     * money ： 金额
     */
    private void showChargeDialog(String text, String moneyHintMsg, String money) {
        // The content gets an added line about waiting 30 minutes after recharging. The tip shows
        // the label and the amount in red, and both are parsed as HTML; for example, 待扣款金额 and 80
        // render as 待扣款金额：¥80. Confirm closes the dialog and opens recharge, and tapping outside
        // cancels it.
        GumaDialogSureClose dialogSure = new GumaDialogSureClose(activity);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(text + "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：<font color='#ff003c'>¥" + money + "</font>"));
        dialogSure.setTvOk("去充值");
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(activity);
            }
        });
    }

    private void getBanner() {
        // Asks for ad types 34 and 35 in one request. Each type 34 entry loads its image into the
        // seller-center button, and each type 35 entry replaces bannerInfo35, so with several
        // entries of a type the last one wins. Failures are ignored and the current image and
        // banner stay.
        requestMap = new TreeMap<>();
        requestMap.put("typeids", "34,35");
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_AD_ALLLIST, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<List<BannerInfo>> responseData = ProcessNetData.disposeResponseList(BannerInfo.class, resultStr);
                        List<BannerInfo> allBannerList = responseData.model;
                        int size = allBannerList.size();
                        for (int i = 0; i < size; i++) {
                            BannerInfo bannerInfo = allBannerList.get(i);
                            int type = bannerInfo.type;
                            if (34 == type) {
                                GlideUtils.showImage(getActivity(), bannerInfo.imgurl, ivSellerCenter);
                            } else if (35 == type) {
                                bannerInfo35 = bannerInfo;
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                    }
                });
    }

    private void goSellerCenterActy() {
        // bannerInfo35 goes in as the banner1 extra, which is null if no type 35 entry has arrived
        // yet.
        Intent intent = new Intent(activity, SellerCenterActivity.class);
        intent.putExtra("banner1", bannerInfo35);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound view fields are null, so any request still in flight that
        // touches views runs into the null fields; the getBalance callbacks check tvPrice and
        // tvTry for this.
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }
}
