/*
 * Shows after-sale return statistics for one period, chosen by a status string passed at creation.
 * newInstance stores the status in the fragment arguments and onCreate reads it back. onCreateView
 * inflates and binds the layout once, relabels the titles through initView and starts the request.
 * The response fills the text fields and four progress bars, all scaled against the largest of
 * four counts. Three info icons share one lazily built popup whose message is swapped for each
 * icon.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.JointSaleReturnStatist;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 联合运营-售后数据
 */

public class JointSaleReturnDataFragmt2 extends BaseV4Fragment {

    @BindView(R.id.tvReturnTotal)
    TextView tvReturnTotal;
    @BindView(R.id.tvApplyNum)
    TextView tvApplyNum;
    @BindView(R.id.tvPlatHint)
    TextView tvPlatHint;
    @BindView(R.id.ivPlatForm)
    ImageView ivPlatForm;

    @BindView(R.id.platFormProgressBar)
    ProgressBar platFormProgressBar;
    @BindView(R.id.tvPlatFormNum)
    TextView tvPlatFormNum;

    @BindView(R.id.tvSellHint)
    TextView tvSellHint;
    @BindView(R.id.ivSeller)
    ImageView ivSeller;
    @BindView(R.id.ivReturnTotal)
    ImageView ivReturnTotal;

    @BindView(R.id.sellerProgressBar)
    ProgressBar sellerProgressBar;
    @BindView(R.id.tvSellerNum)
    TextView tvSellerNum;

    @BindView(R.id.successProgressBar)
    ProgressBar successProgressBar;
    @BindView(R.id.tvSellerSuccessNum)
    TextView tvSellerSuccessNum;

    @BindView(R.id.returnGoodProgressBar)
    ProgressBar returnGoodProgressBar;
    @BindView(R.id.tvReturnGoodNum)
    TextView tvReturnGoodNum;

    @BindView(R.id.tvSoldNum)
    TextView tvSoldNum;
    @BindView(R.id.tvTradeName)
    TextView tvTradeName;
    @BindView(R.id.tvTradeNameHint)
    TextView tvTradeNameHint;
    @BindView(R.id.tvTradeNum)
    TextView tvTradeNum;
    @BindView(R.id.tvRefundRate)
    TextView tvRefundRate;
    @BindView(R.id.tvReturnTradeName)
    TextView tvReturnTradeName;
    @BindView(R.id.tvReturnTradeNameHint)
    TextView tvReturnTradeNameHint;
    @BindView(R.id.tvReturnTradeNum)
    TextView tvReturnTradeNum;

    private View contentView;
    private JointSaleReturnDataActy activity;
    private String status;
    private PopupWindow tipsPopupWindow;
    private TextView tvTipsMsg;
    private int left;
    private Unbinder unbinder;

    /**
     * The status travels in the argument Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static JointSaleReturnDataFragmt2 newInstance(String status) {

        Bundle args = new Bundle();
       JointSaleReturnDataFragmt2  fragment = new JointSaleReturnDataFragmt2();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is JointSaleReturnDataActy; any other host activity fails here
        // with ClassCastException.
        activity = (JointSaleReturnDataActy) getActivity();
        Bundle bundle=getArguments();
        // Without arguments, status stays null, so initView leaves the layout's own labels and the
        // request is sent with a null type.
        if(bundle!=null){
            status=bundle.getString("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view without
        // rebinding, relabeling or fetching again; onDestroyView detaches it from its old parent
        // so it can be added again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_joint_return_data2, container, false);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            getData();
        }
        return contentView;
    }

    private void initView() {
        // Going by the label texts, "1" is the current month, "2" the previous month and "3" all
        // history; any other value keeps the layout's default text.
        if("1".equals(status)){
            tvTradeName.setText("本月交易总额");
            tvTradeNameHint.setText("指当前自然月的总交易额");
            tvReturnTradeName.setText("本月有责退货总额");
            tvReturnTradeNameHint.setText("指本月卖家责任的总退货额");
        }else if("2".equals(status)){
            tvTradeName.setText("上月交易总额");
            tvTradeNameHint.setText("指上一个自然月的总交易额");
            tvReturnTradeName.setText("上月有责退货总额");
            tvReturnTradeNameHint.setText("指上月卖家责任的总退货额");
        }else if("3".equals(status)){
            tvTradeName.setText("历史交易总额");
            tvTradeNameHint.setText("指历史总交易额");
            tvReturnTradeName.setText("历史有责退货总额");
            tvReturnTradeNameHint.setText("指历史卖家责任的总退货额");
        }
    }

    private void getData(){
        // The progress dialog shown here is dismissed by each of the three callbacks below, so it
        // closes on success, failure or when loading ends.
        pressDialogFragment= DialogUtil.showProgressDialog(activity,pressDialogFragment,"");
        // The request parameters go in a new TreeMap, with the period status sent under the key
        // "type".
        requestMap=new TreeMap<>();
        requestMap.put("type",status);
        GoomaHttpApi.httpRequest(activity, URLs.GET_JOINT_RETURN_STATIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Parsing is done by procesJointSaleStatist; the payload from getDatainfo may be
                // null, which setViewData handles by doing nothing.
                ResponseData<JointSaleReturnStatist> responseData = ProcessNetData.procesJointSaleStatist(activity,resultStr);
                JointSaleReturnStatist returnStatist=responseData.getDatainfo();
                setViewData(returnStatist);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * On a null payload, every view keeps whatever it showed before.
     */
    private void setViewData(JointSaleReturnStatist returnStatist) {
        if(returnStatist==null){
            return;
        }
        tvSoldNum.setText(returnStatist.getTotal());
        // Money amounts are shown as returned, prefixed with "¥ "; counts and the refund rate go
        // to their views without formatting.
        tvTradeNum.setText("¥ "+returnStatist.getTotalamount());
        tvRefundRate.setText(returnStatist.getSalereturnrate());
        tvApplyNum.setText(returnStatist.getReturntotal());
        tvReturnTradeNum.setText("¥ "+returnStatist.getSalereturnsuccessamount());

        int saleappealnumber=returnStatist.getSaleappealnumber();
        int saletotal=returnStatist.getSaletotal();
        int saleappealsuccessnumber=returnStatist.getSaleappealsuccessnumber();
        int salereturnsuccessnumber=returnStatist.getSalereturnsuccessnumber();
        // All four bars share one max, so their lengths can be compared with each other. For
        // example, saletotal 10, saleappealnumber 4, saleappealsuccessnumber 2 and
        // salereturnsuccessnumber 1 give max 10, and the bars fill 100%, 40%, 20% and 10%.
        int max=getMax(saletotal,saleappealnumber,saleappealsuccessnumber,salereturnsuccessnumber);

        tvPlatFormNum.setText(String.valueOf(saleappealnumber));
        tvSellerNum.setText(String.valueOf(saletotal));

        // A zero count hides its bar with INVISIBLE, which keeps its space so the rows stay
        // aligned. If all four counts are zero, every bar is hidden, so setMax(0) is never
        // reached.
        if(saleappealnumber==0){
            platFormProgressBar.setVisibility(View.INVISIBLE);
        }else{
            platFormProgressBar.setVisibility(View.VISIBLE);
            platFormProgressBar.setMax(max);
            platFormProgressBar.setProgress(saleappealnumber);
        }

        if(saletotal==0){
            sellerProgressBar.setVisibility(View.INVISIBLE);
        }else{
            sellerProgressBar.setVisibility(View.VISIBLE);
            sellerProgressBar.setMax(max);
            sellerProgressBar.setProgress(saletotal);
        }

        tvSellerSuccessNum.setText(String.valueOf(saleappealsuccessnumber));
        tvReturnGoodNum.setText(String.valueOf(salereturnsuccessnumber));

        if(saleappealsuccessnumber==0){
            successProgressBar.setVisibility(View.INVISIBLE);
        }else{
            successProgressBar.setVisibility(View.VISIBLE);
            successProgressBar.setMax(max);
            successProgressBar.setProgress(saleappealsuccessnumber);
        }

        if(salereturnsuccessnumber==0){
            returnGoodProgressBar.setVisibility(View.INVISIBLE);
        }else{
            returnGoodProgressBar.setVisibility(View.VISIBLE);
            returnGoodProgressBar.setMax(max);
            returnGoodProgressBar.setProgress(salereturnsuccessnumber);
        }
    }

    /**
     * Collections.max over the four boxed values; the list always has four entries, so it is never
     * empty and never throws NoSuchElementException.
     */
    private int getMax(int saletotal, int saleappealnumber, int saleappealsuccessnumber, int salereturnsuccessnumber) {
        List<Integer> list=new ArrayList<>();
        list.add(saletotal);
        list.add(saleappealnumber);
        list.add(saleappealsuccessnumber);
        list.add(salereturnsuccessnumber);
        int max= Collections.max(list);
        return max;
    }

    /**
     * Each icon toggles the shared popup. If it is already showing, a click on any icon closes it;
     * otherwise that icon's message is set and the popup drops down below that icon.
     */
    @OnClick({R.id.ivReturnTotal, R.id.ivPlatForm, R.id.ivSeller})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPlatForm:
                // The popup is built on the first click, after layout, so the left position and
                // width of ivReturnTotal used in initTipsPop are already measured.
                if(tipsPopupWindow==null){
                    initTipsPop();
                }
                if(null!= tipsPopupWindow&& tipsPopupWindow.isShowing()){
                    tipsPopupWindow.dismiss();
                }else{
                    tvTipsMsg.setText("在统计时间周期内，您已经发起申诉的售后数量。");
                    tipsPopupWindow.showAsDropDown(ivPlatForm);
                }
                break;
            case R.id.ivReturnTotal:
                if(tipsPopupWindow==null){
                    initTipsPop();
                }
                if(null!= tipsPopupWindow&& tipsPopupWindow.isShowing()){
                    tipsPopupWindow.dismiss();
                }else{
                    tvTipsMsg.setText("在统计时间周期内，买家发起售后、平台质检完成，需要您处理的售后数量。");
                    tipsPopupWindow.showAsDropDown(ivReturnTotal);
                }
                break;
            case R.id.ivSeller:
                if(tipsPopupWindow==null){
                    initTipsPop();
                }
                if(null!= tipsPopupWindow&& tipsPopupWindow.isShowing()){
                    tipsPopupWindow.dismiss();
                }else{
                    tvTipsMsg.setText("在统计时间周期内，您提交申诉后，平台最终判定责任方为您的售后数量。");
                    tipsPopupWindow.showAsDropDown(ivSeller);
                }
                break;
        }
    }

    /**
     * The arrow's left margin is the left of ivReturnTotal plus 19 dp converted by dp2px plus half
     * its width. For example, left 300 px, width 40 px and a dp2px result of 38 give 358 px. The
     * same offset is kept whichever icon opens the popup.
     */
    private void initTipsPop() {
        View popview= LayoutInflater.from(activity).inflate(R.layout.ask_tips,null,false);
        tvTipsMsg=(TextView)popview.findViewById(R.id.tvMsg);
        ImageView ivArrow=(ImageView) popview.findViewById(R.id.ivArrow);
        LinearLayout.LayoutParams arrowParm=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        left = ivReturnTotal.getLeft()+ DensityUtils.dp2px(activity,19)+ivReturnTotal.getWidth()/2;
        arrowParm.leftMargin =left;
        ivArrow.setLayoutParams(arrowParm);
        tipsPopupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // or the back key close the popup.
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the cached view from its old container lets onCreateView return it again
        // without an "already has a parent" error.
        if(null != contentView && null != contentView.getParent()){
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than onDestroyView because the bound view is
        // reused across view recreation; unbinder is set only once the view has been inflated.
        unbinder.unbind();
    }
}
