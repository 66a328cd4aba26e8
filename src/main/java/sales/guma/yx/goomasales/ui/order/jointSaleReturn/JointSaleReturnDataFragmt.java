/*
 * Shows after-sale statistics for one period, chosen by the status string passed through
 * newInstance. onCreate reads that argument and the host activity. onCreateView inflates and binds
 * the layout once, sets the period's labels, then requests the statistics with status sent as the
 * type parameter. On success the response fills the amount and count fields and sizes five
 * progress bars against the largest of their counts. The buyer, seller and platform icons open a
 * dialog explaining who bears the return in each case.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class JointSaleReturnDataFragmt extends BaseV4Fragment {

    @BindView(R.id.tvTradeNum)
    TextView tvTradeNum;
    @BindView(R.id.tvTradeNameHint)
    TextView tvTradeNameHint;
    @BindView(R.id.tvTradeName)
    TextView tvTradeName;
    @BindView(R.id.ivBuyer)
    ImageView ivBuyer;
    @BindView(R.id.ivSeller)
    ImageView ivSeller;
    @BindView(R.id.ivPlatForm)
    ImageView ivPlatForm;
    @BindView(R.id.buyerProgressBar)
    ProgressBar buyerProgressBar;
    @BindView(R.id.sellerProgressBar)
    ProgressBar sellerProgressBar;
    @BindView(R.id.platFormProgressBar)
    ProgressBar platFormProgressBar;
    @BindView(R.id.tvSoldNum)
    TextView tvSoldNum;
    @BindView(R.id.tvApplyNum)
    TextView tvApplyNum;
    @BindView(R.id.tvBuyerNum)
    TextView tvBuyerNum;
    @BindView(R.id.tvPlatFormNum)
    TextView tvPlatFormNum;
    @BindView(R.id.tvSellerNum)
    TextView tvSellerNum;
    @BindView(R.id.tvRefundRate)
    TextView tvRefundRate;
    @BindView(R.id.refundProgressBar)
    ProgressBar refundProgressBar;
    @BindView(R.id.tvReturnTradeNum)
    TextView tvReturnTradeNum;
    @BindView(R.id.tvReturnTradeNameHint)
    TextView tvReturnTradeNameHint;
    @BindView(R.id.tvReturnTradeName)
    TextView tvReturnTradeName;
    @BindView(R.id.dealProgressBar)
    ProgressBar dealProgressBar;
    @BindView(R.id.tvSellerDealNum)
    TextView tvSellerDealNum;
    @BindView(R.id.tvSellerRefundNum)
    TextView tvSellerRefundNum;
    @BindView(R.id.successProgressBar)
    ProgressBar successProgressBar;
    @BindView(R.id.tvSellerSuccessNum)
    TextView tvSellerSuccessNum;
    @BindView(R.id.tvReturnGoodNum)
    TextView tvReturnGoodNum;
    @BindView(R.id.returnGoodProgressBar)
    ProgressBar returnGoodProgressBar;

    /**
     * Created on the first inflation in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Expected to be "1", "2" or "3"; it picks the label set in initView and is sent unchanged as
     * the request's type. Any other value, or null, leaves the layout's own labels in place.
     */
    private String status;
    /**
     * Cast from getActivity in onCreate, so this fragment must be attached to
     * JointSaleReturnDataActy or that cast throws.
     */
    private JointSaleReturnDataActy activity;

    /**
     * The root view is kept across view recreation so that it is inflated, bound and loaded only
     * once per fragment instance.
     */
    private View contentView;

    /**
     * Putting status into the arguments bundle lets onCreate read it back, including when the
     * system recreates the fragment from its saved arguments.
     */
    public static JointSaleReturnDataFragmt newInstance(String status) {
        JointSaleReturnDataFragmt fragment = new JointSaleReturnDataFragmt();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (JointSaleReturnDataActy) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view as is, so the labels and data from the first request
        // are kept and no new request is made.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_joint_return_data, container, false);
            unbinder = ButterKnife.bind(this, contentView);

            initView();
            getData();
        }
        return contentView;
    }

    private void initView() {
        // Putting the constant first in each equals call keeps these checks from throwing when
        // status is null because no arguments were set.
        if ("1".equals(status)) {
            tvTradeName.setText("当月交易总额");
            tvTradeNameHint.setText("指当前自然月的总交易额");
            tvReturnTradeName.setText("本月有责退货总额");
            tvReturnTradeNameHint.setText("指本月卖家责任的总退货额");
        } else if ("2".equals(status)) {
            tvTradeName.setText("上月交易总额");
            tvTradeNameHint.setText("指上一个自然月的总交易额");
            tvReturnTradeName.setText("上月有责退货总额");
            tvReturnTradeNameHint.setText("指上月卖家责任的总退货额");
        } else if ("3".equals(status)) {
            tvTradeName.setText("历史交易总额");
            tvTradeNameHint.setText("指历史总交易额");
            tvReturnTradeName.setText("历史有责退货总额");
            tvReturnTradeNameHint.setText("指历史卖家责任的总退货额");
        }
    }

    private void getData() {
        // pressDialogFragment and requestMap are not declared here and are inherited. The dialog
        // is shown before the request and dismissed in every callback below.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", status);
        GoomaHttpApi.httpRequest(activity, URLs.GET_JOINT_RETURN_STATIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointSaleReturnStatist> responseData = ProcessNetData.procesJointSaleStatist(activity, resultStr);
                // getDatainfo may yield null, which setViewData ignores, leaving the fields as
                // they were.
                JointSaleReturnStatist returnStatist = responseData.getDatainfo();
                setViewData(returnStatist);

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

    private void setViewData(JointSaleReturnStatist returnStatist) {
        if (returnStatist == null) {
            return;
        }
        tvSoldNum.setText(returnStatist.getTotal());
        // Amounts are shown as returned, prefixed with a yuan sign and a space.
        tvTradeNum.setText("¥ " + returnStatist.getTotalamount());
        tvRefundRate.setText(returnStatist.getSalereturnrate());
        tvApplyNum.setText(returnStatist.getReturntotal());
        tvReturnTradeNum.setText("¥ " + returnStatist.getSalereturnsuccessamount());

        int buyTotal = returnStatist.getBuytotal();
        int saletotal = returnStatist.getSaletotal();
        int pttotal = returnStatist.getPttotal();

        int saleappealsuccessnumber = returnStatist.getSaleappealsuccessnumber();
        int salereturnsuccessnumber = returnStatist.getSalereturnsuccessnumber();

        // All five bars share this one maximum so their lengths compare on one scale. With counts
        // buyer 4, seller 10, platform 2, appeal success 5 and returned 0, max is 10, the buyer
        // bar fills 4 of 10 and the returned bar is hidden.
        int max = getMax(buyTotal, saletotal, pttotal, saleappealsuccessnumber, salereturnsuccessnumber);
        tvBuyerNum.setText(String.valueOf(buyTotal));
        tvPlatFormNum.setText(String.valueOf(pttotal));
        tvSellerNum.setText(String.valueOf(saletotal));

        // A zero count hides the bar with INVISIBLE, which keeps its space in the layout. Any
        // visible bar has a positive count, so max is at least that count and never zero when
        // setMax runs.
        if (buyTotal == 0) {
            buyerProgressBar.setVisibility(View.INVISIBLE);
        } else {
            buyerProgressBar.setVisibility(View.VISIBLE);
            buyerProgressBar.setMax(max);
            buyerProgressBar.setProgress(buyTotal);
        }

        if (saletotal == 0) {
            sellerProgressBar.setVisibility(View.INVISIBLE);
        } else {
            sellerProgressBar.setVisibility(View.VISIBLE);
            sellerProgressBar.setMax(max);
            sellerProgressBar.setProgress(saletotal);
        }

        if (pttotal == 0) {
            platFormProgressBar.setVisibility(View.INVISIBLE);
        } else {
            platFormProgressBar.setVisibility(View.VISIBLE);
            platFormProgressBar.setMax(max);
            platFormProgressBar.setProgress(pttotal);
        }

        tvSellerSuccessNum.setText(String.valueOf(saleappealsuccessnumber));
        tvReturnGoodNum.setText(String.valueOf(salereturnsuccessnumber));

        if (saleappealsuccessnumber == 0) {
            successProgressBar.setVisibility(View.INVISIBLE);
        } else {
            successProgressBar.setVisibility(View.VISIBLE);
            successProgressBar.setMax(max);
            successProgressBar.setProgress(saleappealsuccessnumber);
        }

        if (salereturnsuccessnumber == 0) {
            returnGoodProgressBar.setVisibility(View.INVISIBLE);
        } else {
            returnGoodProgressBar.setVisibility(View.VISIBLE);
            returnGoodProgressBar.setMax(max);
            returnGoodProgressBar.setProgress(salereturnsuccessnumber);
        }

    }

    /**
     * The list always holds five values, so Collections.max never sees an empty list. Ties and
     * negatives are resolved by plain integer comparison.
     */
    private int getMax(int buy, int seller, int platform, int success, int returnGood) {
        List<Integer> list = new ArrayList<>();
        list.add(buy);
        list.add(seller);
        list.add(platform);
        list.add(success);
        list.add(returnGood);
        int max = Collections.max(list);
        return max;
    }

    /**
     * The seller icon passes 3 and the platform icon passes 2. These codes follow the branches in
     * showTipsDialog, not the order of the icons.
     */
    @OnClick({R.id.ivBuyer, R.id.ivSeller, R.id.ivPlatForm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBuyer:
                showTipsDialog(1);
                break;
            case R.id.ivSeller:
                showTipsDialog(3);
                break;
            case R.id.ivPlatForm:
                showTipsDialog(2);
                break;
        }
    }

    /**
     * Flag 1 means buyer, 2 platform and 3 seller responsibility, and any other flag shows the
     * dialog with an empty title and text. Only the seller text is left-aligned; the other two are
     * centered.
     */
    private void showTipsDialog(int flag) {
        String title = "";
        String content = "";
        final GumaDialogSure dialogSure = new GumaDialogSure(activity);
        TextView tvContent = dialogSure.getTvContent();
        if (1 == flag) {
            title = "买家责任";
            content = "退货由买家承担，不向卖家做退货操作";
            tvContent.setGravity(Gravity.CENTER);
        } else if (2 == flag) {
            title = "平台责任";
            content = "退货由平台承担，不向卖家做退货操作";
            tvContent.setGravity(Gravity.CENTER);
        } else if (3 == flag) {
            title = "卖家责任";
            content = "退货由卖家承担，卖家可申诉处理，申诉成功后退回由平台承担";
            tvContent.setGravity(Gravity.LEFT);
        }

        dialogSure.setTvTitle(title);
        tvContent.setText(content);
        dialogSure.show();
        // The OK button only dismisses the dialog; nothing else reacts to it.
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root view is reused, so detach it from its old parent
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released here rather than in onDestroyView because the cached root view and
        // the fields bound to it are reused whenever the view is recreated.
        unbinder.unbind();
    }
}
