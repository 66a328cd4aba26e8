/*
 * Lets the user confirm a self-pickup return of an item. The SelfParamBean from the intent
 * supplies the item id and the values to submit. On start, two requests are sent: one fills the
 * item summary (grade, model, spec text, reference price), and one fetches the return address and
 * keeps its code for submission. The confirm button opens a dialog, and only that dialog's OK
 * button calls applyReturnGoods. applyReturnGoods posts to URLs.APPLY_RETURN_GOOD and, on success,
 * closes screens and opens the success screen with the bill code. All requests share the inherited
 * requestMap and pressDialogFragment fields, each replaced just before its request is sent.
 */
package sales.guma.yx.goomasales.ui.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseGoodsInfo;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.SelfAddressBean;
import sales.guma.yx.goomasales.bean.SelfParamBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class ReturnModeActivity extends BaseActivity {

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Must be present in the intent: getSkuData, getAddress and applyReturnGoods all read its
     * itemid, and applyReturnGoods also sends its memo, desc and price.
     */
    private SelfParamBean selfParamBean;
    private String code;
    /**
     * The popup is built on the first tap of ivTips and reused after that.
     */
    private PopupWindow tipsPopupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_mode);
        ButterKnife.bind(this);
        init();
        // The two requests are sent one after the other without waiting for each other; only
        // getAddress shows the progress dialog.
        getSkuData();
        getAddress();
    }

    private void init() {
        tvTitle.setText("退货方式");
        selfParamBean= (SelfParamBean) getIntent().getSerializableExtra("selfParamBean");
    }

    private void getSkuData() {
        requestMap=new TreeMap<>();
        requestMap.put("itemid",selfParamBean.itemid);
        GoomaHttpApi.httpRequest(this, URLs.GET_BASE_GOODS_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<BaseGoodsInfo> responseData=ProcessNetData.procesBaseGoodsInfo(resultStr);
                initSkuView(responseData.model);
            }
            @Override
            public void doFailure(String msg) {

            }
        });
    }

    private void initSkuView(BaseGoodsInfo info) {
        tvLevel.setText(info.levelcode);
        tvName.setText(info.modelname);
        String skuname = info.skuname;
        if(!StringUtils.isNullOrEmpty(skuname)){
            // replaceAll treats its first argument as a regex, but a comma has no special meaning,
            // so each comma becomes two spaces; for example, "128G,Black" becomes "128G  Black".
            // An empty or null skuname leaves tvDesc untouched.
            skuname = skuname.replaceAll(",","  ") ;
            tvDesc.setText(skuname);
        }
        // For example, a referprice of 1999 is shown as "¥1999".
        tvReferPrice.setText("¥"+info.referprice);
    }

    private void getAddress() {
        pressDialogFragment= DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap=new TreeMap<>();
        requestMap.put("itemid",selfParamBean.itemid);
        GoomaHttpApi.httpRequest(this, URLs.GET_RETURN_GOODS_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<SelfAddressBean> responseData=ProcessNetData.procesSelfAddressBean(resultStr);
                SelfAddressBean bean=responseData.model;
                // code stays null until this succeeds, and applyReturnGoods requests the address
                // again instead of submitting while it is empty.
                code=bean.getCode();
                // The name and phone number share one line, separated by three spaces.
                tvPhone.setText(bean.getName()+"   "+bean.getPhone());
                tvAddress.setText(bean.getAddress());
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.backRl, R.id.tvConfirm, R.id.ivTips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivTips:
                // The popup is built lazily because initTipsPop reads ivTips's left edge and
                // width, which are known only after layout; before layout, both would be zero.
                if(tipsPopupWindow==null){
                    initTipsPop();
                }
                // Each tap toggles the popup between shown and dismissed, anchored below the icon.
                if(null!=tipsPopupWindow){
                    if (tipsPopupWindow.isShowing())
                        tipsPopupWindow.dismiss();
                    else
                        tipsPopupWindow.showAsDropDown(ivTips);
                }
                break;
            case R.id.tvConfirm:
                showBeforePayHintDialog();
                break;
        }
    }

    private void initTipsPop() {
        View view= LayoutInflater.from(this).inflate(R.layout.ask_tips,null,false);
        TextView tvMsg=view.findViewById(R.id.tvMsg);
        ImageView ivArrow=view.findViewById(R.id.ivArrow);
        tvMsg.setText(getResources().getString(R.string.price_tips));
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow's left margin is the icon's left edge plus 5dp plus half its width. For
        // example, left 300px, 5dp at density 2 (10px) and width 40px (20px) give 330px, which is
        // 5dp past the icon's centre.
        params.leftMargin=ivTips.getLeft()+DensityUtils.dp2px(this,5.0F)+ivTips.getWidth()/2;
        ivArrow.setLayoutParams(params);
        tipsPopupWindow =new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable and outside-touchable, with a background drawable set, lets a
        // touch outside it or the back key dismiss it.
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    private void applyReturnGoods() {
        if(StringUtils.isNullOrEmpty(code)){
            // This only refreshes the address; the user has to confirm again to submit once the
            // code has arrived.
            getAddress();
            return;
        }
        pressDialogFragment= DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap=new TreeMap<>();
        requestMap.put("itemid",selfParamBean.itemid);
        requestMap.put("memo",selfParamBean.memo);
        requestMap.put("desc",selfParamBean.desc);
        // An empty price is written back into selfParamBean as "0", so later submissions from this
        // screen also send "0".
        if(StringUtils.isNullOrEmpty(selfParamBean.price)){
            selfParamBean.price="0";
        }
        requestMap.put("price",selfParamBean.price);
        requestMap.put("type","2");
        requestMap.put("addresscode",code);
        GoomaHttpApi.httpRequest(this, URLs.APPLY_RETURN_GOOD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BillInfo> responseData=ProcessNetData.processBillInfo(ReturnModeActivity.this,resultStr);
                // A non-zero errcode only dismisses the progress dialog, and the user stays on
                // this screen.
                if(responseData.getErrcode()==0){
                    BillInfo billInfo=responseData.getDatainfo();
                    // ApplyReturnGoodActivity is passed to AppManager to be finished, then the
                    // success screen is opened with the bill code and this screen finishes.
                    AppManager.getAppManager().finishActivity(ApplyReturnGoodActivity.class);
                    UIHelper.goReturnSelfSuccessActy(ReturnModeActivity.this,billInfo.getCode());
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ReturnModeActivity.this.getApplicationContext(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Confirmation dialog shown before submitting: cancel only closes it, and the visible tip line
     * warns that items not picked up within 48 hours are sent back by courier, paid on delivery.
     */
    private void showBeforePayHintDialog() {
        GumaDialogSureCancel dlg=new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvTitle("温馨提示");
        dlg.setTvCancel("取消");
        dlg.setTvOk("确认自提");
        dlg.getTvContent().setText("确认自提物品？");
        TextView tvTip=dlg.getTvTip();
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setGravity(Gravity.LEFT);
        tvTip.setTextColor(getResources().getColor(R.color.tc666));
        tvTip.setText("若超过48小时仍未自提，平台将快递到付退回物品");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only place that calls applyReturnGoods; the confirmation dialog is
                // closed before the request's progress dialog appears.
                dlg.dismiss();
                applyReturnGoods();
            }
        });
    }
}
