/*
 * Screen for filing an appeal on an abnormal self-sale item. On create it reads the item id from
 * the intent, requests that item's check list, fills the header from the returned goods data, and
 * shows a notice dialog at once without waiting for the response. The user can copy the item id or
 * IMEI to the clipboard and type a reason. After confirming in a dialog, commit posts an appeal of
 * type 4. On errcode 0 it opens AppealComitSucesActy and finishes this screen. The two requests
 * share the inherited pressDialogFragment and requestMap fields.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleAppeal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.SaleAppealInputInfo;
import sales.guma.yx.goomasales.bean.SaleNewAppealCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Description:自营售后-申诉异常
 */

public class SaleAppealAbnormalActy extends BaseActivity {

    /**
     * Each field is filled by ButterKnife.bind in onCreate, so it is null until then.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.ivItemIdCopy)
    ImageView ivItemIdCopy;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.tvAbnormalCheck)
    TextView tvAbnormalCheck;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    /**
     * The check-list response; it stays null until a fetch succeeds with errcode 0.
     */
    private SaleNewAppealCheckInfo mBean;
    /**
     * The goods part of mBean; it is set only on a successful fetch, which is why the IMEI copy
     * branch checks it for null.
     */
    private SaleAppealInputInfo.GoodsBean mGoodsBean;
    /**
     * The item id from the intent extra order_id; it is sent as itemid in both requests and is
     * also what the item-id copy button copies.
     */
    private String mItemid;
    /**
     * The reason is captured on the commit click and read again by commit after the user confirms.
     */
    private String mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_appeal_abnormal);
        // Binding must come after setContentView, because it looks up the views in the window's
        // decor view.
        ButterKnife.bind(this);
        initView();
        // getData only starts an asynchronous request, so the notice dialog opens before the
        // header is filled.
        getData();
        showHintDialog();
    }

    private void initView() {
        mItemid = getIntent().getStringExtra("order_id");
    }

    private void getData() {
        // Reuses the inherited progress dialog field; each of the three callbacks dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh TreeMap for each request, so no parameter from an earlier request is carried
        // over and the keys stay sorted.
        requestMap = new TreeMap<>();
        requestMap.put("itemid",mItemid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_APPEAL_CHECKLIST, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SaleNewAppealCheckInfo>  responseData = ProcessNetData.procesSaleAppealCheckList(SaleAppealAbnormalActy.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // On a non-zero errcode this callback leaves the header unfilled and mGoodsBean
                // null.
                if(responseData.getErrcode() == 0){
                    mBean = responseData.getDatainfo();
                    mGoodsBean = mBean.goodsBean;
                    initHeadView();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SaleAppealAbnormalActy.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Puts the content on the system clipboard as plain text, then reads back the first clip item
     * and shows it in a message dialog, so the user sees what was actually stored.
     */
    private void copyText(String content) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个 ClipData对象
        ClipData clipData = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(clipData);

        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);

        // 获取复制的文本内容
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： "+text);
    }

    /**
     * A single handler serves all four clickable views and picks its branch by view id.
     */
    @OnClick({R.id.backRl, R.id.ivItemIdCopy, R.id.ivImeiCopy, R.id.tvCommit})
    public void click(View view){
        switch (view.getId()){
            case R.id.backRl:
                finish();
                break;
            case R.id.ivItemIdCopy:
                copyText(mItemid);
                break;
            case R.id.ivImeiCopy:
                // Before the check list arrives mGoodsBean is null, so the tap is ignored.
                if(mGoodsBean == null) return;
                final String imei = mGoodsBean.getImei();
                copyText(imei);
                break;
            case R.id.tvCommit:
                mReason = etContent.getText().toString();
                // A null or empty reason stops here with a toast; only a non-empty reason reaches
                // the confirm dialog.
                if(StringUtils.isNullOrEmpty(mReason)){
                    ToastUtil.showToastMessage(this,"请填写原因");
                    return;
                }
                showComitDialog();
                break;
        }
    }

    /**
     * Reached only from the fetch success path, right after mGoodsBean is assigned.
     */
    private void initHeadView() {
        tvStatusStr.setText(mGoodsBean.getStatusstr());
        tvLevel.setText(mGoodsBean.getLevelcode());
        tvPhoneName.setText(mGoodsBean.getModelname());
        tvAbnormalCheck.setText(mGoodsBean.getCheckremark());
        String skuName = mGoodsBean.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuName)){
            // Commas in the SKU name become two spaces, so "128G,Black" is shown as "128G  Black".
            skuName = skuName.replace(",", "  ");
        }
        tvSkuName.setText(skuName);

        tvItemId.setText("物品编号："+mGoodsBean.getItemid());
        String imei = mGoodsBean.getImei();
        // The IMEI row is hidden when there is no IMEI; otherwise it shows a prefix chosen by
        // getImeiTitleHint for the category, followed by the IMEI.
        if(StringUtils.isNullOrEmpty(imei)){
            imeiLl.setVisibility(View.GONE);
        }else{
            imeiLl.setVisibility(View.VISIBLE);
            tvImei.setText(getImeiTitleHint(mGoodsBean.getCategoryid())+imei);
        }
    }

    /**
     * The confirm button sends the appeal; the cancel button only closes the dialog, so the typed
     * reason stays in place for checking.
     */
    private void showComitDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("提交后将不能修改，请确认提交的内容是否正确。");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.setTvCancel("去核对");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit starts the asynchronous request; the dialog is then closed without
                // waiting for the result.
                commit();
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    private void commit() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", mItemid);
        // The appeal type sent here matches the type value that getProps puts into props.
        requestMap.put("appealtype", "4");
        requestMap.put("memo", mReason);
        requestMap.put("props", getProps());
        GoomaHttpApi.httpRequest(this, URLs.COMMIT_SALE_APPEAL_ORDER, requestMap, new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                // The server's errmsg is shown whatever the errcode; only errcode 0 opens the
                // success screen and finishes this one, so back does not return to the form.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SaleAppealAbnormalActy.this, resultStr);
                ToastUtil.showToastMessage(SaleAppealAbnormalActy.this,responseData.getErrmsg());
                if(responseData.getErrcode() == 0){
                    Intent intent = new Intent(SaleAppealAbnormalActy.this, AppealComitSucesActy.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SaleAppealAbnormalActy.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds a one-element JSON array, giving [{"type":"4","propid":"0"}], and serialises it as
     * the props string.
     */
    private String getProps() {
        JsonArray array = new JsonArray();
        JsonObject object = new JsonObject();
        int type = 4;
        object.addProperty("type",String.valueOf(type));
        object.addProperty("propid","0");
        array.add(object);
        return array.toString();
    }

    /**
     * Shown on every create; its OK button only closes the notice.
     */
    private void showHintDialog(){
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        dialogSure.setTvContent("该物品若72小时内未进行申诉或退货操作，平台将自动退回物品");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }
}
