/*
 * Shows the details of one self-sale return. onCreate binds the views, reads the item id from the
 * launching intent and sends a detail request. The success callback fills the audit section,
 * stores the record, mail number and courier name in fields, and uses the record's status to
 * choose which of the to-return and returned sections to show. Click handling reads those fields
 * later, so the logistics and copy actions depend on a successful response. The progress dialog
 * opened before the request is closed on success, on failure and in the hide callback.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleReturn;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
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
import sales.guma.yx.goomasales.bean.ReturnDetailItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

public class ReturnGoodDetailActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvStatus1)
    TextView tvStatus1;
    @BindView(R.id.tvReturnReason1)
    TextView tvReturnReason1;
    @BindView(R.id.llToReturn)
    LinearLayout llToReturn;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.tvSendNumber)
    TextView tvSendNumber;
    @BindView(R.id.tvSendName)
    TextView tvSendName;
    @BindView(R.id.llReturned)
    LinearLayout llReturned;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.llReturnDesc)
    LinearLayout llReturnDesc;
    @BindView(R.id.tvReturnDesc)
    TextView tvReturnDesc;
    @BindView(R.id.llNum)
    LinearLayout llNum;
    @BindView(R.id.tvAuditCreateTime)
    TextView tvAuditCreateTime;
    @BindView(R.id.tvAuditStatus)
    TextView tvAuditStatus;
    @BindView(R.id.tvAuditReturnReason)
    TextView tvAuditReturnReason;
    @BindView(R.id.tvAuditReturnDesc)
    TextView tvAuditReturnDesc;
    @BindView(R.id.llAuditReturnDesc)
    LinearLayout llAuditReturnDesc;
    @BindView(R.id.llToAudit)
    LinearLayout llToAudit;
    @BindView(R.id.tvSendNumberHint)
    TextView tvSendNumberHint;

    /**
     * Sent to the server as "itemid" but read from the "order_id" intent extra, so it is null if
     * the launching intent did not set that extra.
     */
    private String itemId;
    /**
     * Set only by a successful detail response; click() reads its mail way and mail id.
     */
    private ReturnDetailItem itemDetail;
    /**
     * Holds a tracking number or a pickup code. It is filled only in the returned branch and is
     * used by both the copy action and the logistics link.
     */
    private String mailNo;
    private String mailName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated fields resolve, and bind
        // must run before initData because initData writes to tvTitle.
        setContentView(R.layout.activity_return_good_detail);
        ButterKnife.bind(this);
        initData();
        // Must run after initData, because the request sends itemId.
        getReturnDetail();
    }

    private void initData() {
        itemId = getIntent().getStringExtra("order_id");
        tvTitle.setText("退货详情");
    }

    private void getReturnDetail(){
        // pressDialogFragment and requestMap are inherited fields; a new TreeMap on each call
        // keeps the parameters sorted by key.
        pressDialogFragment=DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap=new TreeMap<>();
        requestMap.put("itemid",itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_RETURN_GOOD_DETAIL,requestMap,new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ReturnDetailItem>responseData= ProcessNetData.processReturnDetailItem(ReturnGoodDetailActivity.this,resultStr);
                // An errcode of 0 means success. Any other code shows the server's errmsg in an
                // alert and leaves the sections as the layout defines them.
                if(responseData.getErrcode()==0){
                    itemDetail=responseData.getDatainfo();
                    // The audit block is filled for every status, and its status line is fixed
                    // text rather than the server's statusstr.
                    tvAuditCreateTime.setText(itemDetail.getCreatetime());
                    tvAuditReturnReason.setText("退货原因："+itemDetail.getMemo());
                    tvAuditStatus.setText("处理状态：待审核");
                    String desc=itemDetail.getDesc();
                    // The description row is hidden when desc is null or empty, so no blank row
                    // appears.
                    if(StringUtils.isNullOrEmpty(desc)){
                        llAuditReturnDesc.setVisibility(View.GONE);
                    }else{
                        llAuditReturnDesc.setVisibility(View.VISIBLE);
                        tvAuditReturnDesc.setText(desc);
                    }

                    // Status 3 shows only the audit block. Status 1 adds the to-return block
                    // without the finish time. Any other value, for example 2, shows all three
                    // blocks plus the mail details.
                    int status=itemDetail.getStatus();
                    if(status==3){
                        llToAudit.setVisibility(View.VISIBLE);
                        llToReturn.setVisibility(View.GONE);
                        llReturned.setVisibility(View.GONE);
                    }else if(status==1){
                        llToAudit.setVisibility(View.VISIBLE);
                        llToReturn.setVisibility(View.VISIBLE);
                        llReturned.setVisibility(View.GONE);
                        tvFinishTime.setVisibility(View.GONE);

                        tvCreateTime.setText(itemDetail.getAudittime());
                        tvStatus1.setText("处理状态："+itemDetail.getStatusstr());

                    }else{
                        llToAudit.setVisibility(View.VISIBLE);
                        llToReturn.setVisibility(View.VISIBLE);
                        llReturned.setVisibility(View.VISIBLE);
                        // These are kept in fields so that click() and copyText can use them after
                        // this callback returns.
                        mailNo=itemDetail.getMailno();
                        mailName=itemDetail.getMailname();
                        tvFinishTime.setText(itemDetail.getFinishtime());
                        tvStatus2.setText("处理状态："+itemDetail.getStatusstr());

                        // Mail way 4 labels the number as a pickup code and hides the courier
                        // name. Any other way labels it as a tracking number and wraps the courier
                        // name in full-width brackets, so a name X is shown as "（X）".
                        if(4==itemDetail.getMailway()){
                            tvSendNumberHint.setText("自提码：");
                            tvSendName.setVisibility(View.GONE);
                        }else{
                            tvSendNumberHint.setText("退货物流单号：");
                            tvSendName.setText("（"+mailName+"）");
                            tvSendName.setVisibility(View.VISIBLE);
                        }
                        tvSendNumber.setText(mailNo);

                        tvCreateTime.setText(itemDetail.getAudittime());
                        // In this branch the to-return block shows a fixed status, while the
                        // returned block shows the server's statusstr.
                        tvStatus1.setText("处理状态：待退货");
                    }


                }else{
                    DialogUtil.showAlertDialog(ReturnGoodDetailActivity.this,responseData.getErrmsg());
                }
            }
            @Override
            public void doFailure(String msg) {
                // On failure only the dialog is closed, and no data is shown.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    @OnClick({R.id.backRl, R.id.tvSendNumber, R.id.ivCopy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvSendNumber://去查看物流
                // A tap does nothing for pickup codes (mail way 4). For any other way it opens the
                // logistics screen with the number, courier name and mail id, passing true as the
                // last argument.
                if(4!=itemDetail.getMailway()){
                    UIHelper.goLogisticInfoActy(this,mailNo,mailName,itemDetail.getMailid(),true);
                }

                break;
            case R.id.ivCopy:
                // mailNo stays null until a response reaches the returned branch.
                copyText(mailNo);
                break;
        }
    }


    /**
     * Puts content on the clipboard as plain text labelled "text", reads the first clip item back,
     * and shows that text in a confirmation dialog.
     */
    private void copyText(String content) {
        android.content.ClipboardManager myClipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(clip);
        android.content.ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        // Gets the clipboard as text.
        String pasteData = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.show();
        dlg.setTvContent("复制的内容： " + pasteData);
        // The OK button only closes the dialog.
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }
}
