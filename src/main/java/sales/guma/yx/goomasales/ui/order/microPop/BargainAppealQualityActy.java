/*
 * Lets the user appeal an item's check result: it loads the check items for the item id passed in
 * the intent, fills a goods header and a RecyclerView of items, and submits the items the user
 * ticks together with a free-text memo. getData fills mGoodsBean and replaces mList. setImgsList
 * then derives three parallel image lists from mList, and both the row click handler and
 * onImgClick index those lists by accessory name. Pressing commit requires at least one ticked
 * item and shows a confirmation dialog; only its OK button sends the request, and success opens
 * AppealComitSucesActy and closes this screen.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import sales.guma.yx.goomasales.ui.order.selfSaleAppeal.AppealComitSucesActy;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BargainAppealQualityActy extends BaseActivity implements SaleAppealQualityMultiAdapter.OnImgClickListener{
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.ivItemIdCopy)
    ImageView ivItemIdCopy;

    private SaleNewAppealCheckInfo mBean;
    /**
     * Item id read from the order_id intent extra; sent as itemid in both requests and copied by
     * the item-id copy icon.
     */
    private String mItemid;
    /**
     * Starts as the empty list given to the adapter and is replaced by the loaded list, which is
     * also handed to the adapter, so positions from click callbacks index the same data.
     */
    private List<SaleNewAppealCheckInfo.ItemBean> mList;

    SaleAppealQualityMultiAdapter multiAdapter;
    //头部的信息
    private SaleAppealInputInfo.GoodsBean mGoodsBean;
    /**
     * Memo text captured when commit is pressed, before the confirmation dialog opens.
     */
    private String mReason;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    //存放图片地址的数据
    private ArrayList<String> imgUrlList;
    /**
     * imgUrlList, imgAccNameList and imgLevelList are parallel: index i holds one image's URL,
     * plus the accessory name and the property name of the item it came from.
     */
    private ArrayList<String> imgAccNameList;

    private ArrayList<String> imgLevelList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_appeal_quality);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        mItemid = getIntent().getStringExtra("order_id");
        mList = new ArrayList<>();
        rv1.setNestedScrollingEnabled(false);
        rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiAdapter = new SaleAppealQualityMultiAdapter(R.layout.item_sale_appeal_quality_abnormal, mList, this);
        multiAdapter.setOnImgClickListener(this);
        rv1.setAdapter(multiAdapter);
        multiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SaleNewAppealCheckInfo.ItemBean itemBean = mList.get(position);
                switch (view.getId()) {
                    case R.id.leftLayout:
                        //选中或则是取消
                        itemBean.setChecked(!itemBean.isChecked());
                        // The new checked state goes as the payload of the change notification for
                        // this one position.
                        multiAdapter.notifyItemChanged(position, itemBean.isChecked());
                        break;
                    case R.id.tvValue:
                    case R.id.rightLayout:
                        // The viewer opens at the first image whose accessory name equals this
                        // item's name; items of type 1 or 2, or items without images, have no
                        // entry, so indexOf gives -1 for them.
                        String accname = itemBean.getSkuBean().getName();
                        //查看图片信息
                        UIHelper.goJointScanImgActy(BargainAppealQualityActy.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accname));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.backRl, R.id.tvCommit, R.id.ivItemIdCopy,R.id.ivImeiCopy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivItemIdCopy:
                copyText(mItemid);
                break;
            case R.id.ivImeiCopy:
                // The header goods data exists only after a successful load, so the IMEI copy does
                // nothing before that.
                if(mGoodsBean == null){
                    return;
                }
                String imei = mGoodsBean.getImei();
                copyText(imei);
                break;
            case R.id.tvCommit:
                // Commit is refused unless at least one item is ticked; the memo may be left
                // empty.
                if(!checkListClicked()){
                    ToastUtil.showToastMessage(this,"请选择不认可的验货属性项");
                    return;
                }
                mReason = etContent.getText().toString();
                showComitDialog();
                break;
        }
    }
    /**
     * Puts the string on the clipboard as plain text, then reads the first clip item back and
     * shows it in a message dialog, so the dialog reflects what the clipboard holds.
     */
    private void copyText(String str){
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip;
        String text;
        myClip = ClipData.newPlainText("text",str);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： "+text);
    }

    //获得数据
    private void getData() {
        // Shows a progress dialog and posts the item id; each callback below dismisses the dialog
        // again.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", mItemid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_APPEAL_CHECKLIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SaleNewAppealCheckInfo> responseData = ProcessNetData.procesSaleAppealCheckList(BargainAppealQualityActy.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only errcode 0 updates the screen; any other code leaves the header and list as
                // they were.
                if (responseData.getErrcode() == 0) {
                    mBean = responseData.getDatainfo();
                    mGoodsBean = mBean.goodsBean;
                    //初始化头布局
                    initHeadView();
                    // mList is replaced here, so the later click, commit and image code all read
                    // the loaded items.
                    mList = mBean.itemBeanList;
                    if (mList != null && mList.size() > 0) {
                        rv1.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        // The image lists are built before the adapter gets the data, so they
                        // exist by the time a row can be tapped.
                        setImgsList();
                        multiAdapter.setNewData(mList);
                    } else {
                        // An empty or missing list becomes a fresh empty list, so checkListClicked
                        // and getCheckedJson can still iterate it.
                        mList = new ArrayList<>();
                        rv1.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BargainAppealQualityActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    //初始化头布局
    private void initHeadView() {
        tvStatusStr.setText(mGoodsBean.getStatusstr());
        //等级
        tvLevel.setText(mGoodsBean.getLevelcode());
        tvPhoneName.setText(mGoodsBean.getModelname());
        //规格
        String skuName = mGoodsBean.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuName)){
            // Commas in the spec string become two spaces, e.g. 128G,Black is shown as 128G
            // Black.
            skuName  = skuName.replace(",","  ");
        }
        tvSkuName.setText(skuName);
        tvItemId.setText("物品编号："+mGoodsBean.getItemid());
        String imei = mGoodsBean.getImei();
        // The IMEI row is hidden when there is no IMEI; otherwise the text is prefixed with a
        // title hint chosen by the goods category id.
        if(StringUtils.isNullOrEmpty(imei)){
            imeiLl.setVisibility(View.GONE);
        }else{
            imeiLl.setVisibility(View.VISIBLE);
            tvImei.setText(getImeiTitleHint(mGoodsBean.getCategoryid()) + imei);
        }
    }

    /**
     * Builds a confirm/cancel dialog; only the OK button starts commit, and the cancel button just
     * closes it so the user can review the ticks.
     */
    private void showComitDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("提交后将不能修改，请确认提交的内容是否正确。");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.setTvCancel("去核对");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                commit();
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    //验证点击的数据
    private boolean checkListClicked() {
        // Stops at the first ticked item; an empty list yields false.
        boolean isChecked = false;
        int size = mList.size();
        for(int i=0; i<size; i++){
            if(mList.get(i).isChecked()){
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    /**
     * Rebuilds the three image lists from scratch on every call, so repeated loads do not append
     * duplicates.
     */
    private void setImgsList(){
         imgUrlList = new ArrayList<>();
         imgAccNameList = new ArrayList<>();
         imgLevelList = new ArrayList<>();

        int size = mList.size();
        for(int i=0; i<size; i++){
            SaleNewAppealCheckInfo.ItemBean itemBean = mList.get(i);
            int type = itemBean.getType();
            // Items of type 1 or 2 are skipped, so their names never appear in imgAccNameList.
            if(type==1 || type==2)continue;
            String imgs = itemBean.getPropimg();
            //保存图片的内容用逗号进行分割
            if(!StringUtils.isNullOrEmpty(imgs)) {
                // Each comma-separated URL becomes one entry; an item with propimg a.jpg,b.jpg and
                // name N adds two entries both named N, and indexOf(N) later selects the first.
                String[] imgStrArray = imgs.split(",");
                SaleAppealInputInfo.SkulistBean skulistBean = itemBean.getSkuBean();
                String name = skulistBean.getName();
                String value = skulistBean.getPropname();
                for (int j = 0; j < imgStrArray.length; j++) {
                    imgUrlList.add(imgStrArray[j]);
                    imgAccNameList.add(name);
                    imgLevelList.add(value);
                }
            }
        }
    }
    /**
     * Serializes only the ticked items as a JSON array of objects with string fields type and
     * propid, e.g. [{"type":"3","propid":"12"}].
     */
    private String getCheckedJson() {
        JsonArray jsonArray = new JsonArray();
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            SaleNewAppealCheckInfo.ItemBean itemBean = mList.get(i);
            if(itemBean.isChecked()) {
                JsonObject jsonObject = new JsonObject();
                int type = itemBean.getType();
                // Types 3 and 4 are both sent as type 3, so the request never carries type 4.
                if(type==3 || type==4){
                    type = 3;
                }
                String propertyId = "";
                // Type 1 is sent with propid 0 and never reads its sku bean; every other type
                // sends the sku bean's propid.
                if(type == 1){
                    propertyId = "0";
                }else{
                    propertyId = itemBean.getSkuBean().getPropid();
                }
                jsonObject.addProperty("type", String.valueOf(type));
                jsonObject.addProperty("propid", propertyId);
                jsonArray.add(jsonObject);
            }
        }
        String jsonStr = jsonArray.toString();
        LogUtils.e("jsonStr=== :   "+jsonStr);
        return jsonStr;
    }
    //提交
    private void commit() {
        // Sends the fixed appeal type 2, the memo (an empty string when none was typed) and the
        // ticked items as JSON under props.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", mItemid);
        requestMap.put("appealtype", "2");
        requestMap.put("memo", !StringUtils.isNullOrEmpty(mReason) ?mReason:"");//备注
        requestMap.put("props", getCheckedJson());
        GoomaHttpApi.httpRequest(this, URLs.COMMIT_SALE_APPEAL_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                Activity activity = BargainAppealQualityActy.this;
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                // The server's message is shown on every parsed reply; only errcode 0 moves on to
                // the success screen and closes this one.
                ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                if (responseData.getErrcode() == 0) {
                    //跳转界面
                    Intent intent = new Intent(BargainAppealQualityActy.this, AppealComitSucesActy.class);
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BargainAppealQualityActy.this, msg);
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Called by the adapter's image listener with an accessory name; like the row click, it opens
     * the viewer at that name's first image index.
     */
    @Override
    public void onImgClick(String key) {
        UIHelper.goJointScanImgActy(this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(key));
    }
}
