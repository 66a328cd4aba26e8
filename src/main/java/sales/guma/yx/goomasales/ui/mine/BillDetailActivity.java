/*
 * Shows the details of one bill entry. onCreate binds the views and reads the bill id from the
 * intent, then getData sends it to the bill-detail endpoint. On errcode 0 the parsed BillDetail is
 * stored in billDetail and setView fills in the amount, sign, colours, order row, external-id row,
 * status and remark. click reads the same billDetail to route taps: back closes the screen, the
 * order number opens a goods or order screen chosen by goodstype and type, and the external id
 * opens a web page. billDetail stays null until a successful response, so earlier order or
 * external-id taps are ignored.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BillDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMoneySimble)
    TextView tvMoneySimble;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOutIdHint)
    TextView tvOutIdHint;
    @BindView(R.id.tvTypeHint)
    TextView tvTypeHint;
    @BindView(R.id.tvOrderIdHint)
    TextView tvOrderIdHint;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvCreateTimeHint)
    TextView tvCreateTimeHint;
    @BindView(R.id.tvOutId)
    TextView tvOutId;
    @BindView(R.id.tvTradeIdHint)
    TextView tvTradeIdHint;
    @BindView(R.id.tvTradeId)
    TextView tvTradeId;
    @BindView(R.id.tvBillStatus)
    TextView tvBillStatus;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.remarkLayout)
    LinearLayout remarkLayout;
    @BindView(R.id.ivOutIdArrow)
    ImageView ivOutIdArrow;


    /**
     * Bill id from the intent extra "order_id", sent as the "id" request parameter.
     */
    private String id;
    /**
     * Stays null until a response with errcode 0; click and setView both check for null before
     * using it.
     */
    private BillDetail billDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        // initData must run before getData, because the request reads id.
        initData();
        getData();
    }

    private void initData() {
        id = this.getIntent().getStringExtra("order_id");
        tvTitle.setText("账单详情");
    }

    /**
     * Reached through the debounced listeners that the binding class installs on these four views.
     */
    @OnClick({R.id.tvOrderId, R.id.tvOutId, R.id.backRl,R.id.ivOutIdArrow})
    public void click(View view) {
        switch (view.getId()){
            case R.id.backRl:
                finish();
                break;
            case R.id.tvOrderId:
                // The text here is the part of the remark after the full-width colon, placed by
                // setView.
                String orderId = tvOrderId.getText().toString().trim();
                if (billDetail == null) break;
                String type = billDetail.getType();
                String goodstype = billDetail.getGoodstype();
                // Routing is chosen by goodstype, then type. For example, goodstype "1" with type
                // "6" opens the item detail for orderId, while goodstype "2" with type "6" opens
                // the joint item detail with "2". Combinations not listed do nothing.
                if("1".equals(goodstype)){
                    if("4".equals(type)||"5".equals(type)){
                        UIHelper.goGoodsInfoDetailActy(this,billDetail.getOutid());
                    }else if("6".equals(type)||"7".equals(type)||"8".equals(type)||"14".equals(type)){
                        UIHelper.goGoodsItemDetailActy(this,orderId);
                    }
                }else if("2".equals(goodstype)){
                    if("4".equals(type)){
                        UIHelper.goGoodsInfoDetailActy(this,billDetail.getOutid());
                    }else if("6".equals(type)||"7".equals(type)||"8".equals(type)){
                        UIHelper.goJointGoodsItemDetailActy(this,orderId,"2");
                    }else if("5".equals(type)){
                        // For goodstype "2" and type "5" the sign of the amount decides. "12.50"
                        // is above 0 and opens goods info by outid, while "-12.50" or "0" opens
                        // the joint item detail for orderId.
                        double amount = Double.parseDouble(billDetail.getAmount());
                        if(amount>0){
                            UIHelper.goGoodsInfoDetailActy(this,billDetail.getOutid());
                        }else{
                            UIHelper.goJointGoodsItemDetailActy(this,orderId,"2");
                        }
                    }
                }
                break;
            case R.id.tvOutId:
            case R.id.ivOutIdArrow:
                if (billDetail == null) break;
                Bundle bundle=new Bundle();
                String url;
                bundle.putString("title", "账单详情");
                // the order page host depends on whether the production API is in use
                if(URLs.baseURL.contains("api.paixianpin")){
                    url = "https://isv.vendor.example/h5/order-detail.html?orderid=";
                }else{
                    url = "http://isv-test.vendor.example/h5/order-detail.html?orderid=";
                }
                // outid is appended to the query string as it is, without encoding.
                bundle.putString("url", url+billDetail.getOutid());
                UIHelper.goBannerWebActy(this,bundle);
                break;
        }
    }

    private void getData() {
        // Each of the three callbacks below dismisses this dialog, so the dialog closes on
        // success, failure and hide alike.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // requestMap and pressDialogFragment are not declared here, so they come from
        // BaseActivity. A TreeMap keeps the parameters sorted by key.
        requestMap = new TreeMap<>();
        requestMap.put("id", id);
        GoomaHttpApi.httpRequest(this, URLs.GET_BILL_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BillDetail> responseData = ProcessNetData.processBillDetail(BillDetailActivity.this, resultStr);
                // On a non-zero errcode only the dialog is closed: billDetail stays null and the
                // views keep their layout defaults.
                if (responseData.getErrcode() == 0) {
                    billDetail = responseData.getDatainfo();
                    setView();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BillDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void setView() {
        if (billDetail == null) return;
        // The amount is parsed only to test its sign; the original string is what gets displayed.
        double money= Double.parseDouble(billDetail.getAmount());
        String amount = billDetail.getAmount();
        String categoryStr = billDetail.getCategorystr();
        tvCategory.setText(categoryStr);

        if(money<0){
            int colorBlack = getResources().getColor(R.color.black);
            tvMoneySimble.setText("- ");
            // A negative amount gets its first character dropped: "-30.00" shows as "- " and
            // "¥30.00", both in black.
            tvMoney.setText("¥" + amount.substring(1));
            tvMoneySimble.setTextColor(colorBlack);
            tvMoney.setTextColor(colorBlack);
        }else{
            int colorYellow = getResources().getColor(R.color.bg_money);
            // Zero and positive amounts show "+ " and the unchanged amount, both in the bg_money
            // colour.
            tvMoney.setText("¥" + billDetail.getAmount());
            tvMoneySimble.setText("+ ");
            tvMoneySimble.setTextColor(colorYellow);
            tvMoney.setTextColor(colorYellow);
        }
        String remark = billDetail.getRemark();
        String billType = billDetail.getType();
        // The order row is decided in this order: type 16 hides it, an empty remark hides it, a
        // remark containing a full-width colon is split into label and value, and any other remark
        // hides it.
        if("16".equals(billType)){//隐藏订单id
            tvOrderIdHint.setVisibility(View.GONE);
            tvOrderId.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }else if(TextUtils.isEmpty(remark)){
            tvOrderIdHint.setVisibility(View.GONE);
            tvOrderId.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }else if(remark.contains("：")){
            tvOrderIdHint.setVisibility(View.VISIBLE);
            tvOrderId.setVisibility(View.VISIBLE);
            // The -1 limit keeps trailing empty parts, so "A：" gives ["A", ""] and split[1]
            // exists. "A：B：C" shows only "A" and "B".
            String[] split = remark.split("：", -1);
            tvOrderIdHint.setText(split[0]);
            tvOrderId.setText(split[1]);
            // Type 10 replaces the label text, shows the value in plain colour and hides the arrow
            // icon.
            if("10".equals(billType)){
                iv.setVisibility(View.GONE);
                tvOrderId.setTextColor(getResources().getColor(R.color.tc333));
                tvOrderIdHint.setText("售后单号");
            }else{
                iv.setVisibility(View.VISIBLE);
            }
        }else{
            tvOrderIdHint.setVisibility(View.GONE);
            tvOrderId.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }

        String payType = billDetail.getPaytype();
        // Only one exact pay-type text makes the external id look and act like a link. Otherwise
        // tvOutId is disabled and its arrow is gone, so neither can trigger the web-page branch of
        // click.
        if(!StringUtils.isNullOrEmpty(payType) && "支付宝".equals(payType)){
            tvOutId.setTextColor(getResources().getColor(R.color.blue));
            ivOutIdArrow.setVisibility(View.VISIBLE);
            tvOutId.setEnabled(true);
        }else{
            tvOutId.setEnabled(false);
            ivOutIdArrow.setVisibility(View.GONE);
            tvOutId.setTextColor(getResources().getColor(R.color.tc333));
        }
        tvOutId.setText(billDetail.getOutid());
        tvType.setText(billDetail.getTypestr());
        tvTradeId.setText(billDetail.getOutserialno());
        tvCreateTime.setText(billDetail.getCreatetime());
        String billStatus = billDetail.getStatusstr();
        int billStatusColor;
        // One specific status text is shown in tc999; every other status uses bg_money.
        if("交易成功".equals(billStatus)){
            billStatusColor = getResources().getColor(R.color.tc999);
        }else{
            billStatusColor = getResources().getColor(R.color.bg_money);
        }
        tvBillStatus.setTextColor(billStatusColor);
        tvBillStatus.setText(billStatus);

        // The remark row appears only for these bill types, and only when the remark is non-empty.
        if("11".equals(billType)||"15".equals(billType)||"16".equals(billType)
                ||"1".equals(billType)||"18".equals(billType)||"9".equals(billType)||"5".equals(billType)||"10".equals(billType)){
            if(!StringUtils.isNullOrEmpty(remark)){
                remarkLayout.setVisibility(View.VISIBLE);
                tvRemark.setText(remark);
                // Type 18 hides the order row again, overriding whatever the colon split above
                // set.
                if("18".equals(billType)){
                    tvOrderIdHint.setVisibility(View.GONE);
                    tvOrderId.setVisibility(View.GONE);
                    iv.setVisibility(View.GONE);
                }
            }else{
                remarkLayout.setVisibility(View.GONE);
            }
        }else{
            remarkLayout.setVisibility(View.GONE);
        }
    }
}
