/*
 * A fragment of the host MainActivity that serves as the publishing hub: it picks which entry
 * tiles to show, loads a banner carousel and a draft count, and routes tile taps to the matching
 * publish screen. onCreateView binds the views, styles the status bar, wires the banner click and
 * shows the timed notice. setBatchAddRlVisi then fixes the visible tiles and loads switchFlag.
 * After that it fires the draft-count and banner requests. A click reads certification, contract
 * and renewal state from the host activity. It then opens an explanation dialog, opens a screen
 * directly, or first runs a server deposit check. switchFlag is set by setBatchAddRlVisi and read
 * by click, showDialog and checkHasRechargeOrder, so tile visibility must be applied before any
 * tap. Screens started for result with codes 1 and 2 trigger a new draft-count request on return.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.bean.JointGoodsCountBean;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.publish.DraftActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddActivity;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class PublishNewsFragment extends BaseV4Fragment{
    @BindView(R.id.batchAddRl)
    RelativeLayout batchAddRl;
    @BindView(R.id.exactAddRl)
    RelativeLayout exactAddRl;
    @BindView(R.id.queryRl)
    RelativeLayout queryRl;
    @BindView(R.id.rlXianyu)
    RelativeLayout rlXianyu;

    @BindView(R.id.iv_add_accurate)
    ImageView ivAddAccurate;
    @BindView(R.id.iv_add_multi)
    ImageView ivAddMulti;
    @BindView(R.id.iv_draft)
    ImageView ivDraft;
    @BindView(R.id.tv_add_accurate)
    TextView tvAddAccurate;
    @BindView(R.id.tv_add_multi)
    TextView tvAddMulti;
    @BindView(R.id.tv_add_multi_info)
    TextView tvAddMultiInfo;
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    @BindView(R.id.tv_draft_info)
    TextView tvDraftInfo;

    @BindView(R.id.tv_add_accurate_info)
    TextView tvAddAccurateInfo;

    @BindView(R.id.tvDeadlineTitle)
    TextView tvDeadlineTitle;

    @BindView(R.id.tvDeadlineTips)
    TextView tvDeadlineTips;

    @BindView(R.id.rlConsignSale)
    RelativeLayout rlConsignSale;

    @BindView(R.id.tvKnow)
    TextView tvKnow;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    /**
     * Released in onDestroyView, which also clears the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.llDesc)
    LinearLayout llDesc;
    @BindView(R.id.rlMallPublish)
    RelativeLayout rlMallPublish;
    @BindView(R.id.draftRl)
    RelativeLayout draftRl;

    /**
     * Assigned only when the host is not in isxianyu mode and its type is 2; otherwise it stays
     * null or keeps its last value. It is always compared with "1".equals, so null counts as off.
     */
    private String switchFlag;
    /**
     * Cast from getActivity() in onCreateView, so this fragment only works inside MainActivity;
     * any other host makes the cast throw ClassCastException.
     */
    private MainActivity activity;
    /**
     * Page opened by the tvKnow tap, together with a fixed title.
     */
    private String url="https://mp.weixin.qq.com/s/R1PcXlrn_1Vn1QwkG8C3Dg";
    /**
     * Filled by getBannerList; banner click positions index into it. It stays null until that
     * request succeeds with errcode 0.
     */
    private List<BannerInfo> bannerInfoList;
    @BindView(R.id.banner)
    Banner banner;

    public PublishNewsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_publish_news,container,false);
        unbinder= ButterKnife.bind(this,view);
        activity= (MainActivity) getActivity();
        // The light status-bar branch runs only from API 23 up, where the bar is also made
        // transparent behind rlTitle; older versions just get a transparent bar color.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTransparentForImageViewInFragment(activity, rlTitle);//沉浸式起作用
            StatusBarUtil.setLightMode(activity);
        } else {
            StatusBarUtil.setColor(activity, getResources().getColor(R.color.transparent));
        }

        // Order matters: setBatchAddRlVisi sets switchFlag before any tile can be tapped, and the
        // listener is attached before the banner data arrives.
        initListener();
        setTvDeadlineVisi();
        setBatchAddRlVisi();
        getJointCount();
        getBannerList();
        return view;
    }

    private void initListener() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps that come before the banner list has loaded, or when it is empty, are
                // ignored.
                if(bannerInfoList==null||bannerInfoList.isEmpty()){
                    return;
                }
                BannerInfo bannerInfo=bannerInfoList.get(position);
                String jumpurl=bannerInfo.jumpurl;
                String title=bannerInfo.title;
                // Only entries whose jumpurl starts with "http" (which also covers "https") open
                // the web screen with their title; anything else does nothing.
                if(StringUtils.isNullOrEmpty(jumpurl)|| !jumpurl.startsWith("http"))
                    return;
               Bundle bundle=new Bundle();
                bundle.putString("title",title);
                bundle.putString("url",jumpurl);
                UIHelper.goBannerWebActy(activity,bundle);
            }
        });
    }


    private void setTvDeadlineVisi(){
        Resources resources = getResources();
        // The tips text is two string resources joined by a newline.
        tvDeadlineTips.setText(resources.getString(R.string.publish_tips_deadline_1)+"\n"+ resources.getString(R.string.publish_tips_deadline_2));
        // The window bounds are parsed in the device's default time zone, and the end is the last
        // second of its day. Because the test is after(end) or before(start), an instant exactly
        // equal to either bound still shows the notice. If parsing fails, visibility stays as the
        // layout defined it.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startDate = fmt.parse("2020-01-16 00:00:00");
            Date endDate = fmt.parse("2020-01-29 23:59:59");
            Date now = new Date();

            if(now.after(endDate)||now.before(startDate)){
                tvDeadlineTitle.setVisibility(View.GONE);
                tvDeadlineTips.setVisibility(View.GONE);
            }else {
                tvDeadlineTitle.setVisibility(View.VISIBLE);
                tvDeadlineTips.setVisibility(View.VISIBLE);
            }
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rlXianyu,R.id.tvKnow,R.id.batchAddRl,R.id.exactAddRl,
            R.id.queryRl,R.id.rlConsignSale,R.id.rlMallDraft,R.id.rlMallPublish,R.id.draftRl})
    public void click(View view){
        // Both flags are read once per tap and then used by whichever branch runs.
        boolean hasCertified=activity.isUserCertificated();
        boolean isSignContract=activity.isSignContract();
        switch (view.getId()){
            // The draft box skips the certification and contract check and only checks for
            // renewal. It then runs the deposit check with type 2, which opens DraftActivity when
            // nothing is owed.
            case R.id.draftRl://草稿箱
                if(!activity.isNeedReContract())
                    checkHasRechargeOrder(2);
                else
                    activity.showRenewContractDialog();
                break;
            // Exact add needs both certification and a signed contract. In type-2 mode with the
            // switch on, it goes through the deposit check (type 1) instead of the explanation
            // dialog.
            case R.id.exactAddRl://精准添加
                if(!hasCertified|| !isSignContract){
                    activity.showSignContractDialog();
                    return;
                }
                if(activity.isNeedReContract())
                    activity.showRenewContractDialog();
                else if(activity.type==2&&"1".equals(switchFlag)){
                    checkHasRechargeOrder(1);
                }else {
                    showDialog(1);
                }
                break;
            // Query opens ExactAddActivity directly with isquery set and the current switch flag;
            // there is no deposit check and no dialog.
            case R.id.queryRl://查询
                if(!hasCertified|| !isSignContract){
                    activity.showSignContractDialog();
                    return;
                }
                if(activity.isNeedReContract())
                    activity.showRenewContractDialog();
                else {
                    Intent intent = new Intent(activity, ExactAddActivity.class);
                    intent.putExtra("isquery", true);
                    intent.putExtra("isJoint",switchFlag);
                    startActivity(intent);
                }
                break;
            case R.id.batchAddRl://批量添加
                if(!hasCertified|| !isSignContract){
                    activity.showSignContractDialog();
                    return;
                }

                if(activity.isNeedReContract())
                    activity.showRenewContractDialog();
                else
                    showDialog(2);
                break;
            // This tile shares the batch-add flow; showDialog maps flag 3 to batch-add mode 1.
            case R.id.rlXianyu://闲鱼转卖
                if(!hasCertified|| !isSignContract){
                    activity.showSignContractDialog();
                    return;
                }
                if(activity.isNeedReContract())
                    activity.showRenewContractDialog();
                else
                    showDialog(3);
                break;
            // The consignment list opens with no certification, contract or renewal check.
            case R.id.rlConsignSale://代销列表
                UIHelper.goConsignSaleListActy(activity);
                break;
            case R.id.rlMallDraft://商铺草稿箱
                if(activity.isNeedReContract())
                    activity.showRenewContractDialog();
                break;
            case R.id.rlMallPublish://商铺发布
                if(!hasCertified|| !isSignContract){
                    activity.showSignContractDialog();
                    return;
                }

                if(activity.isNeedReContract())
                    activity.showRenewContractDialog();
                else {
                    // Store publishing opens only when the stored user info says isshop is 1. Null
                    // user info or any other value shows a notice dialog whose single button just
                    // closes it.
                    UserInfo userinfo=globalContext.getmUserInfo();
                    if(userinfo!=null&&userinfo.getIsshop()==1)
                        UIHelper.goStorePublishActy(activity,null);
                    else
                        showStorePublishDialog(activity.getString(R.string.store_publish_and_order_hint),"知道了");
                }
                break;
            case R.id.tvKnow:
                // The title and page come from fixed values in this class, not from the banner
                // data.
                Bundle bundle=new Bundle();
                bundle.putString("title", "发布须知");
                bundle.putString("url", url);
                UIHelper.goBannerWebActy(activity, bundle);
                break;
        }
    }
    /**
     * Html.fromHtml renders the line break and the colored amount. The content always gets a fixed
     * second line about waiting after a recharge, and the amount is prefixed with the yuan sign.
     * The OK button closes the dialog and opens the recharge screen.
     */
    private void showChargeDialog(String content,String tip,String amount){
        GumaDialogSureClose gumaDialogSure =new GumaDialogSureClose(activity);
        TextView tvContent=gumaDialogSure.getTvContent();
        TextView tvTip=gumaDialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(content+"<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(tip+"："+"<font color='#ff003c'>¥"+amount+"</font>"));
        gumaDialogSure.setTvOk("去充值");
        gumaDialogSure.setCanCancelOutSide(true);
        gumaDialogSure.show();
        gumaDialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gumaDialogSure.dismiss();
                UIHelper.goRechargeActy(activity);
            }
        });
    }

    private CustomDialog dialog;

    /**
     * The flag picks the destination when the user confirms: 1 is exact add (passing switchFlag),
     * 2 is batch add mode 0, and 3 is batch add mode 1. Any other value only dismisses the dialog.
     * The dialog is kept in the field so onDestroyView can dismiss it.
     */
    private void showDialog(final int flag){
        View view=View.inflate(activity, R.layout.publish_explain,null);
        LinearLayout llContent=view.findViewById(R.id.llContent);
        TextView tvBottomDesc= view.findViewById(R.id.tvBottomDesc);
        String[] arrays=activity.getResources().getStringArray(R.array.publish_tips_array);
        // One row is added per entry in publish_tips_array, and the ivFault icon is hidden only on
        // the last row. With four entries, for example, rows 0 to 2 show the icon and row 3 does
        // not.
        for (int i=0;i<arrays.length;i++){
            View itemview= LayoutInflater.from(activity).inflate(R.layout.tips_item,null,false);
            TextView tvName=itemview.findViewById(R.id.tvName);
            ImageView ivFault=itemview.findViewById(R.id.ivFault);
            if(i==arrays.length-1){
                ivFault.setVisibility(View.GONE);
            }else {
                ivFault.setVisibility(View.VISIBLE);
            }
            tvName.setText(arrays[i]);
            llContent.addView(itemview);
        }
        // The bottom description in the shared explain layout is always hidden here.
        tvBottomDesc.setVisibility(View.GONE);
        TextView tvSure=view.findViewById(R.id.tvSure);
        dialog=new CustomDialog(activity,view,false);
        dialog.setWidthSacle(0.8f);
        dialog.showAtCenter();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag==1)
                    UIHelper.goPublishExactAddActy(activity,"","","",null,switchFlag,0);
                else if(flag==2)
                    UIHelper.goPublishBatchAddActy(activity,0);
                else if(flag==3)
                    UIHelper.goPublishBatchAddActy(activity,1);
                // The dialog is dismissed after the navigation call, whichever flag was used.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This runs when the fragment is shown again via hide/show. It reapplies tile visibility
        // so that changes to isxianyu, type or the stored switch flag made meanwhile take effect,
        // and it refreshes switchFlag.
        if(!hidden){
            setBatchAddRlVisi();
        }
    }

    private void setBatchAddRlVisi() {
        // In isxianyu mode the rlXianyu tile is the only entry tile shown. tvKnow and
        // rlConsignSale are left as they were in this branch.
        if(1==activity.isxianyu){
            rlXianyu.setVisibility(View.VISIBLE);
            exactAddRl.setVisibility(View.GONE);
            batchAddRl.setVisibility(View.GONE);
            draftRl.setVisibility(View.GONE);
            queryRl.setVisibility(View.GONE);
            rlMallPublish.setVisibility(View.GONE);
        }else {
            rlXianyu.setVisibility(View.GONE);
            exactAddRl.setVisibility(View.VISIBLE);
            queryRl.setVisibility(View.VISIBLE);
            rlMallPublish.setVisibility(View.VISIBLE);
            // The flag key joins the stored user name, the phone and a fixed suffix, so each
            // account has its own switch. For example, name "a" with phone "1" reads key
            // "a1switchjointFlag". With the flag on, draftRl replaces batchAddRl and tvKnow is
            // hidden; with it off, the reverse applies.
            if(activity.type==2){//自主验货发货切换
                String name=globalContext.getProperty("user_name");
                String phone=globalContext.getProperty("user_phone");
                switchFlag= globalContext.getProperty(name+phone+"switchjointFlag");
                if("1".equals(switchFlag)){
                    tvAddAccurateInfo.setText("自主验货发货");
                    tvKnow.setVisibility(View.GONE);
                    batchAddRl.setVisibility(View.GONE);
                    draftRl.setVisibility(View.VISIBLE);
                }else {
                    tvAddAccurateInfo.setText("适合20台以下物品");
                    tvKnow.setVisibility(View.VISIBLE);
                    batchAddRl.setVisibility(View.VISIBLE);
                    draftRl.setVisibility(View.GONE);
                }
            }else {
                tvAddAccurateInfo.setText("适合20台以下物品");
                tvKnow.setVisibility(View.VISIBLE);
                batchAddRl.setVisibility(View.VISIBLE);
                draftRl.setVisibility(View.GONE);
            }
            rlConsignSale.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends an empty parameter map and shows a progress dialog, which each of the three callbacks
     * dismisses. It runs on view creation and again after returning from the draft or exact-add
     * screens.
     */
    private void getJointCount(){
        pressDialogFragment=DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_JOINT_ORDER_COUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointGoodsCountBean> responseData= ProcessNetData.processJointGoodsCount(activity,response);
                // The text changes only when errcode is 0 and both the data and its goodsnumber
                // part are present; the draft count is drawn in red through Html.
                if(responseData.getErrcode()==0){
                    JointGoodsCountBean countBean=responseData.getDatainfo();
                    if(countBean!=null){
                        JointGoodsCountBean.GoodsnumberBean goodsnumberBean=countBean.getGoodsnumber();
                        if(goodsnumberBean!=null){
                            tvDraftInfo.setText(Html.fromHtml("目前有<font color='#FF4444'>"+goodsnumberBean.getDraftnumber()+"</font>个草稿信息"));
                        }

                    }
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
     * Requests the banner set with typeid "29". No progress dialog is shown, so both the failure
     * and hide callbacks do nothing.
     */
    private void getBannerList() {
        requestMap = new TreeMap<>();
        requestMap.put("typeid", "29");
        GoomaHttpApi.httpRequest(activity, URLs.GET_BANNER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                // The callback can arrive after the host activity reference has been cleared or
                // the views have been unbound, so the UI is not touched then.
                if(activity==null||banner==null)
                    return;
                ResponseData<List<BannerInfo>> responseData = ProcessNetData.processBannerInfo(activity, response);
                if(responseData.getErrcode()==0){
                    bannerInfoList=responseData.getDatainfo();
                    // A single banner hides llDesc and several banners show it. An empty list
                    // hides both llDesc and the banner.
                    int size=bannerInfoList.size();
                    if(size>0){
                        if(1==size){
                            llDesc.setVisibility(View.GONE);
                        }else {
                            llDesc.setVisibility(View.VISIBLE);
                        }
                        banner.setVisibility(View.VISIBLE);
                        // Each BannerInfo is passed to GlideImageLoader as the image source. Pages
                        // switch every 3000 ms with the indicator on the right.
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setImages(bannerInfoList);
                        banner.setIndicatorGravity(BannerConfig.RIGHT);
                        banner.setDelayTime(3000);
                        banner.start();
                    }
                    else{
                        llDesc.setVisibility(View.GONE);
                        banner.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void doFailure(String error_msg) {

            }
            @Override
            public void hideLoadingDialog() {
            }
        });
    }
    private void showStorePublishDialog(String content,String tip){
        GumaDialogSure gumaDialogSure =new GumaDialogSure(activity);
        TextView tvContent=gumaDialogSure.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(content);
        gumaDialogSure.getTvOk().setText(tip);
        gumaDialogSure.show();
        gumaDialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gumaDialogSure.dismiss();
            }
        });
    }

    /**
     * Type 1 leads to ExactAddActivity with request code 2, and any other type leads to
     * DraftActivity with request code 1. onActivityResult later refreshes the draft count for both
     * codes.
     */
    private void checkHasRechargeOrder(final int type){
        pressDialogFragment=DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(activity, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<WithdrawCheckInfo>responseData= ProcessNetData.processWithdrawCheckInfo(activity,response);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if(responseData.getErrcode()==0){
                    WithdrawCheckInfo checkInfo=responseData.getDatainfo();
                    if(checkInfo!=null){
                        // Both values are ints. If both are positive, the shortfall shown is their
                        // sum: 100 and 500 display "¥600". If only the margin amount is positive,
                        // that amount alone is shown. If the margin amount is 0 or less, the
                        // screen opens even when the return amount is positive.
                        int amount=checkInfo.getReturnamount();
                        int minimumamount=checkInfo.getMarginamount();
                        if(amount>0&&minimumamount>0){
                            showChargeDialog("由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。","需补充金额",String.valueOf(amount+minimumamount));
                        }else if(minimumamount>0){
                            showChargeDialog("由于您的保证金余额不足，您已无法上架、无法提现、无法出价。","需补充金额",String.valueOf(minimumamount));
                        }else{
                          if(type==1){
                              Intent intent = new Intent(activity, ExactAddActivity.class);
                              intent.putExtra("isJoint",switchFlag);
                              startActivityForResult(intent, 2);
                          }else {
                              startActivityForResult(new Intent(activity, DraftActivity.class),1);
                          }

                        }
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                // On failure the server message is shown as a toast and nothing opens.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity,error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /**
     * Inner rather than static so that it can use the fragment's activity field. It casts each
     * item to BannerInfo, which holds because setImages receives bannerInfoList, and loads its
     * imgurl with the activity as context instead of the context it is passed.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BannerInfo bannerInfo=(BannerInfo) path;
            String imgurl=bannerInfo.imgurl;
            GlideUtils.showImage(activity,imgurl,imageView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 come from checkHasRechargeOrder. Any result code, including a cancel,
        // triggers a new draft-count request.
        if(requestCode==1||requestCode==2)
            getJointCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the explanation dialog here keeps it from outliving the fragment's view.
        unbinder.unbind();
        if(dialog!=null)
            dialog.dismiss();
    }
}
