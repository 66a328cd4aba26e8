/*
 * Shows an inspection dispute screen for one item. It loads the item's inspection check list from
 * the server, fills a header with device details, and lists inspection attributes the user can
 * tick as disputed. Tapping an attribute's image opens a viewer built from three parallel lists:
 * image URLs, attribute names and attribute values. Commit requires at least one ticked attribute
 * and a confirmation. It then posts the ticked attributes as a JSON array together with the
 * optional memo; on success it opens the submission-success screen and closes this one. Views must
 * be bound in onCreate before initView and getData touch them.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.SaleAppealInputInfo;
import sales.guma.yx.goomasales.bean.SaleNewAppealCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.SaleAppealQualityMultiAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the adapter's image listener so the adapter can report image taps by attribute name,
 * handled in onImgClick.
 */
public class SaleAppealQualityActy extends BaseActivity implements SaleAppealQualityMultiAdapter.OnImgClickListener {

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
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Shared with the adapter: initView hands it an empty list, and getData swaps in the server
     * list via setNewData, so click positions index the list on screen. Tick state lives on each
     * ItemBean and is read back by checkListClicked and getCheckedJson.
     */
    private List<SaleNewAppealCheckInfo.ItemBean> mList;
    SaleAppealQualityMultiAdapter multiAdapter;
    /**
     * Read from the "order_id" extra; it is sent as "itemid" in both requests and is what the
     * item-id copy icon copies.
     */
    private String mItemid;
    private SaleNewAppealCheckInfo mBean;
    /**
     * Null until the check list loads, which is why the IMEI copy click returns early while it is
     * unset.
     */
    private SaleAppealInputInfo.GoodsBean mGoodsBean;
    /**
     * Memo text captured when commit is pressed; commit sends an empty string when it is null or
     * empty.
     */
    private String mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_appeal_quality);
        // Must run before initView, which configures rv1 and would otherwise see an unbound field.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because its success callback pushes data into multiAdapter.
        getData();
    }

    private void initView() {
        mItemid=getIntent().getStringExtra("order_id");

        mList=new ArrayList<>();
        rv1.setNestedScrollingEnabled(false);
        rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        multiAdapter=new SaleAppealQualityMultiAdapter(R.layout.item_sale_appeal_quality_abnormal,mList,this);
        multiAdapter.setOnImgClickListener(this);
        rv1.setAdapter(multiAdapter);
        // The left area of a row toggles that attribute's tick and redraws only that row. The
        // right area or the value text opens the image viewer at the first image whose attribute
        // name matches; indexOf gives -1 when that attribute contributed no images. For example,
        // with names [A, A, B], tapping B opens at index 2.
        multiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SaleNewAppealCheckInfo.ItemBean itemBean=mList.get(position);
                switch (view.getId()){
                    case R.id.leftLayout:
                        itemBean.setChecked(!itemBean.isChecked());
                        // Passes the new tick state as a payload, so the adapter can do a partial
                        // rebind of that row instead of a full one.
                        multiAdapter.notifyItemChanged(position, itemBean.isChecked());
                        break;
                    case R.id.rightLayout:
                    case R.id.tvValue:
                        String accname = itemBean.getSkuBean().getName();
                        UIHelper.goJointScanImgActy(SaleAppealQualityActy.this,imgUrlList, imgAccNameList, imgLevelList,
                                imgAccNameList.indexOf(accname));
                        break;
                    default:break;
                }
            }
        });

    }

    /**
     * Called through the debounced listeners set up in the view binding for these four views.
     */
    @OnClick({R.id.backRl, R.id.ivItemIdCopy, R.id.ivImeiCopy, R.id.tvCommit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivItemIdCopy:
                copyText(mItemid);
                break;
            case R.id.ivImeiCopy:
                if(mGoodsBean==null){
                    return;
                }
                String imei = mGoodsBean.getImei();
                copyText(imei);
                break;
            case R.id.tvCommit:
                // The dispute needs at least one ticked attribute; with none, or with an empty
                // list, it shows a toast and nothing is sent.
                if (!checkListClicked()) {
                    ToastUtil.showToastMessage(this,"请选择不认可的验货属性项");
                    return;
                }
                mReason = etContent.getText().toString();
                showComitDialog();
                break;
        }
    }

    /**
     * Puts the text on the clipboard as plain text, reads the first item of the primary clip back
     * and shows it in a message dialog. The dialog therefore reflects what the clipboard actually
     * holds.
     */
    private void copyText(String str) {
        //获取剪贴板管理器：
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData myClip = ClipData.newPlainText("text", str);
        // 将ClipData内容放到系统剪贴板里。
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteData = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + pasteData);
    }

    /**
     * Shows a progress dialog and requests the check list for mItemid. When errcode is 0 it stores
     * the bean, fills the header, then either shows the list or the empty view. A nonzero errcode
     * only dismisses the progress dialog.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh map per request keeps parameters from an earlier request out of this one.
        requestMap = new TreeMap<>();
        requestMap.put("itemid", mItemid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_APPEAL_CHECKLIST,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<SaleNewAppealCheckInfo> responseData = ProcessNetData.procesSaleAppealCheckList(SaleAppealQualityActy.this, resultStr);
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        if (responseData.getErrcode() == 0) {
                            mBean = responseData.getDatainfo();
                            mGoodsBean=mBean.goodsBean;
                            initHeadView();
                            // Replaces the list reference; the adapter only sees it once
                            // setNewData is called below.
                            mList=mBean.itemBeanList;
                            if(mList!=null&&mList.size()>0){
                                rv1.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                                // Image lists are built from the new list before the adapter shows
                                // it, so image taps on the new rows index into current data.
                                setImgsList();
                                multiAdapter.setNewData(mList);
                            }else{
                                rv1.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void doFailure(String error_msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(SaleAppealQualityActy.this, error_msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    /**
     * Fills the header from mGoodsBean. Commas in the sku name become two spaces, so "128G,Black"
     * shows as "128G  Black". The IMEI row is hidden when the IMEI is empty; otherwise it shows a
     * category-based prefix followed by the IMEI.
     */
    private void initHeadView() {
        tvStatusStr.setText(mGoodsBean.getStatusstr());
        tvLevel.setText(mGoodsBean.getLevelcode());
        tvPhoneName.setText(mGoodsBean.getModelname());
        String skuName = mGoodsBean.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuName)){
            skuName=skuName.replace(",","  ");
        }

        tvSkuName.setText(skuName);
        tvItemId.setText("物品编号："+ mGoodsBean.getItemid());
        String imei= mGoodsBean.getImei();
        if(StringUtils.isNullOrEmpty(imei)){
            imeiLl.setVisibility(View.GONE);
        }else{
            imeiLl.setVisibility(View.VISIBLE);
            tvImei.setText(getImeiTitleHint(mGoodsBean.getCategoryid())+imei);
        }

    }


    /**
     * Builds the confirmation dialog: the OK button runs commit and then dismisses the dialog,
     * while cancel only dismisses it, leaving the form as it was.
     */
    private void showComitDialog() {
        GumaDialogSureCancel dialog=new GumaDialogSureCancel(this);
        TextView tvContent = dialog.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("提交后将不能修改，请确认提交的内容是否正确。");
        dialog.setTvOk("确认");
        dialog.setTvCancel("去核对");
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stops at the first ticked item; a null or empty list yields false.
     */
    private boolean checkListClicked() {
        boolean hasClick=false;
        int size = mList == null ? 0 : mList.size();
        for (int i = 0; i < size; i++) {
            SaleNewAppealCheckInfo.ItemBean bean= mList.get(i);
            if(bean.isChecked()){
                hasClick=true;
                break;
            }
        }
        return hasClick;
    }

    /**
     * These three lists run in parallel, so the same index describes one image: its URL, attribute
     * name and attribute value. They stay null until setImgsList runs after a non-empty load.
     */
    private ArrayList<String> imgUrlList;
    private ArrayList<String> imgAccNameList;
    private ArrayList<String> imgLevelList;
    /**
     * Rebuilds the image lists from scratch. Items of type 1 or 2 and items with no propimg are
     * skipped. Each comma-separated URL adds one entry and repeats the attribute's name and value.
     * For example, propimg "u1,u2" with name "Screen" and value "Scratch" adds [u1, u2], [Screen,
     * Screen] and [Scratch, Scratch].
     */
    private void setImgsList() {
        imgUrlList=new ArrayList<>();
        imgAccNameList=new ArrayList<>();
        imgLevelList=new ArrayList<>();
        int size = mList.size();
        for (int i = 0; i <size ; i++) {
            SaleNewAppealCheckInfo.ItemBean itemBean=mList.get(i);
            int type = itemBean.getType();
            if(type==1||type==2){
                continue;
            }
            String imgs = itemBean.getPropimg();
            if(StringUtils.isNullOrEmpty(imgs)){
                continue;
            }
            String[] imgStrArray=imgs.split(",");
            SaleAppealInputInfo.SkulistBean skulistBean=itemBean.getSkuBean();
            String name = skulistBean.getName();
            String value=skulistBean.getPropname();
            int length=imgStrArray.length;
            for (int k = 0; k <length ; k++) {
                imgUrlList.add(imgStrArray[k]);
                imgAccNameList.add(name);
                imgLevelList.add(value);
            }

        }


    }

    /**
     * Serialises the ticked items in list order, with both fields as strings. Type 1 has no sku
     * lookup and sends propid "0"; other types send the sku's propid. For example, ticked items of
     * type 1 and type 4 with propid "17" give
     * [{"type":"1","propid":"0"},{"type":"3","propid":"17"}].
     */
    private String getCheckedJson() {
        JsonArray outArray=new JsonArray();
        int size = mList.size();
        for (int i = 0; i <size ; i++) {
            SaleNewAppealCheckInfo.ItemBean itemBean=mList.get(i);
            if(itemBean.isChecked()){
                JsonObject indexJson=new JsonObject();
                int rawType = itemBean.getType();
                // types 3 and 4 are both sent as 3
                int type =rawType==3||rawType==4?3:rawType;
                String propId;
                if(type==1){
                    propId="0";
                }else {
                    propId=itemBean.getSkuBean().getPropid();
                }

                indexJson.addProperty("type",String.valueOf(type));
                indexJson.addProperty("propid",propId);
                outArray.add(indexJson);
            }

        }
        String jsonStr = outArray.toString();
        LogUtils.e("jsonStr=== :   "+jsonStr);
        return jsonStr;

    }

    /**
     * Posts itemid, appealtype "2", the memo and the props JSON. The server message is toasted
     * whatever the result; only errcode 0 opens the success screen and finishes this one, so Back
     * does not return to the submitted form.
     */
    private void commit() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", mItemid);
        requestMap.put("appealtype", "2");
        requestMap.put("memo",StringUtils.isNullOrEmpty(mReason)?"":mReason);
        requestMap.put("props",getCheckedJson());
        GoomaHttpApi.httpRequest(this, URLs.COMMIT_SALE_APPEAL_ORDER,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(SaleAppealQualityActy.this, resultStr);
                        ToastUtil.showToastMessage(SaleAppealQualityActy.this, responseData.getErrmsg());
                        if (responseData.getErrcode() == 0) {
                            Intent intent=new Intent(SaleAppealQualityActy.this,AppealComitSucesActy.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void doFailure(String error_msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(SaleAppealQualityActy.this, error_msg);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }




    /**
     * Resolves the tapped attribute to its first image index in the parallel lists, as the row
     * click handler does.
     */
    @Override
    public void onImgClick(String accName) {

        UIHelper.goJointScanImgActy(SaleAppealQualityActy.this,imgUrlList, imgAccNameList, imgLevelList,
                imgAccNameList.indexOf(accName));
    }

}
