/*
 * Runs the screen where a seller photographs an item's inspection points, enters or scans its
 * IMEI, serial or SN code, and submits it. getData fetches the checklist and rebuilds
 * mCheckImgList: a main-photo row first, then one row per matched check item, then an optional
 * supplementary row. fillImagesView then draws a grid of slots tagged "row:slot". A tapped slot
 * goes through the camera permission check to JointCameraActivity. Each photo comes back through
 * commitImg, which compresses it if needed, uploads it to OSS, registers its URL with the server,
 * and updates the row's finish flag and the confirm button's colour. Submitting validates the code
 * and the uploads, risk-checks the IMEI, posts the description, logs a tracking event and opens
 * the price confirmation screen.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.forward.androids.utils.LogUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ChooseBean;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
import sales.guma.yx.goomasales.bean.ImeiBean;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.JointCheckImages;
import sales.guma.yx.goomasales.bean.OssBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.CompressSuccess;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.ExactAddTestActivity;
import sales.guma.yx.goomasales.ui.publish.adapter.ImeiAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.MobileBaseInfo;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.PopWindowUtil;
import sales.guma.yx.goomasales.utils.StorageUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Implements ITakePhoto and registers itself as the TakePhotoCameraManager listener, so the
 * manager can hand each captured photo back through commitImg.
 */
public class JointTakePhotoActy extends BaseActivity implements ITakePhoto {

    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvImeiTitle)
    TextView tvImeiTitle;
    @BindView(R.id.ivScanImei)
    ImageView ivScanImei;
    @BindView(R.id.etImei)
    EditText etImei;
    @BindView(R.id.imeiInfoLayout)
    LinearLayout imeiInfoLayout;
    @BindView(R.id.tvDescHint)
    TextView tvDescHint;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvImeiHint)
    TextView tvImeiHint;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.photosLl)
    LinearLayout photosLl;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvTagName)
    TextView tvTagName;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.ivCheck1)
    ImageView ivCheck1;
    @BindView(R.id.tvTagName1)
    TextView tvTagName1;
    @BindView(R.id.photoHint)
    TextView photoHint;
    /**
     * Static and public, so the list outlives a single instance until onDestroy sets it to null.
     * Its indexes are the row part of every slot tag and the keys of mImgCameraMap, so the three
     * must stay in the same order.
     */
    public static List<JointCheckImages.ChecklistBean> mCheckImgList;
    /**
     * Stays null until getData succeeds; the modify, submit and photo-tips handlers return early
     * while it is null.
     */
    private JointCheckImages.GoodsBean mGoodsBean;
    /**
     * The check id from the goods data; it is sent with every image commit and handed to the
     * modify screen.
     */
    private String mCheckId;

    /**
     * Maps each row index in mCheckImgList to its slot views in slot order. The list includes the
     * invisible padding slots, so a list index always equals the photo's zero-based number.
     */
    private Map<Integer, List<View>> mImgCameraMap;
    /**
     * Created lazily on the first granted camera check, with this activity set as its listener.
     */
    private TakePhotoCameraManager mTakePhotoManager;//拍照相关
    private String itemId;
    /**
     * Set together with mCurrentChildPosition by getCurrentClickPosition from the tapped view's
     * tag, and passed to the camera screen as extras.
     */
    private int mCurrentParentPosition;
    private int mCurrentChildPosition;
    /**
     * Preview title built when a filled slot is tapped, for example "name 【2/5】", and exposed
     * through getmScanImgTitle.
     */
    private String mScanImgTitle;
    //OSS上传图片相关
    private String sign;
    /**
     * Created once in initOSS; every slot upload goes through it.
     */
    private OSS oss;
    /**
     * Holds the code picked in the multi-result dialog; reset to "" each time the dialog opens, so
     * Sure needs a fresh pick.
     */
    private String checkdImei;
    /**
     * isChecked and isChecked1 back the two tag checkboxes. The click handlers keep at most one of
     * them true, and labels holds the text of the selected one.
     */
    private boolean isChecked;
    private boolean isChecked1;
    private JointBasePhoneInfo mJointBasePhoneInfo;
    /**
     * Read from the intent. "0" makes Back ask for confirmation; the value is also passed on to
     * the price confirmation screen.
     */
    private String flag;
    private String modelid;
    private String imeiId;
    /**
     * Sent as "labels" only when non-empty; it is "" once the last toggled checkbox is turned off.
     */
    private String labels;

    public String getmScanImgTitle() {
        return mScanImgTitle;
    }

    /**
     * The order matters: views must be bound before initDataAndView touches etImei and tvTitle,
     * and getData must run after initDataAndView has created the list, the map and
     * mJointBasePhoneInfo that its callback writes into.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_take_photo);
        ButterKnife.bind(this);
        initDataAndView();
        getData();
    }

    /**
     * Creates fresh containers and reads the extras. getData later writes fields of
     * mJointBasePhoneInfo without a null check, so callers must supply the "JointBasePhoneInfo"
     * extra.
     */
    private void initDataAndView() {
        mCheckImgList = new ArrayList<>();
        mImgCameraMap = new HashMap<>();
        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");
        mJointBasePhoneInfo = (JointBasePhoneInfo) intent.getSerializableExtra("JointBasePhoneInfo");
        flag = intent.getStringExtra("flag");
        tvTitle.setText("上传照片");

        // Every edit re-evaluates the confirm button, so typing a fifth character can turn it
        // orange when all required rows are already finished.
        etImei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeBotomBtn();
            }
        });
        initOSS();

        // Must be set before any slot is tapped, because beforeTakePicture passes this array to
        // the permission check.
        permissinArray = new String[]{Manifest.permission.CAMERA};
    }

    //--------------上传图片--------------------------------------------------
    //--------------上传图片OSS-----------------------------------
    private void initOSS() {
        // The client uses a custom signer. signContent sends the string to be signed to the server
        // and returns the sign field as it stands once httpRequestExecute returns. doSuccess is
        // what writes that field, so a failed request leaves the previous value in place.
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), "https://oss-accelerate.aliyuncs.com", new OSSCustomSignerCredentialProvider() {

            @Override
            public String signContent(String content) {
                TreeMap<String, String> signMap = new TreeMap<>();
                signMap.put("signcontent", content);
                GoomaHttpApi.httpRequestExecute(JointTakePhotoActy.this, URLs.GET_OSS_SIGN, signMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<OssBean> responseData = ProcessNetData.processOssBean(resultStr);
                        OssBean ossBean = responseData.model;
                        sign = ossBean.getSign();
                    }

                    @Override
                    public void doFailure(String msg) {
                    }
                });
                return sign;
            }
        });
    }

    //上传图片
    public void upLoadPic(final String levelid, int number, final int parentPosition, String originalPath, final String imgPath, String ossPath) {
        // Uploads the local file originalPath, which may be the compressed copy, to the bucket
        // under the key ossPath. Only a successful upload reaches commitImgs; on failure the
        // exceptions are logged and setCommitStatus is not called, so the slot and its row keep
        // their previous state.
        PutObjectRequest put = new PutObjectRequest("pxp", ossPath, originalPath);
        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object o, long l, long l1) {

            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {
                commitImgs(levelid, number, parentPosition, imgPath, ossPath);
            }

            @Override
            public void onFailure(OSSRequest ossRequest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    LogUtils.e("uploadImage--clientException: " + clientExcepion.getMessage());

                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("uploadImage--ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("uploadImage--RequestId", serviceException.getRequestId());
                    LogUtils.e("uploadImage--HostId", serviceException.getHostId());
                    LogUtils.e("uploadImage--RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    //---------请求数据-----------------------------------------------
    private void getData() {
        // Loads the checklist for itemId and rebuilds the whole photo area. It runs from onCreate
        // and again after the modify screen returns with request code 1.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_IMAGE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointCheckImages> responseData = ProcessNetData.processJointCheckImages(JointTakePhotoActy.this, resultStr);
                // A non-zero errcode or missing data leaves the current screen untouched apart
                // from closing the progress dialog.
                if (responseData.getErrcode() == 0) {
                    JointCheckImages checkImages = responseData.getDatainfo();
                    if (checkImages != null) {
                        //处理物品信息
                        mGoodsBean = checkImages.getGoods();
                        // Each goods field shown here is also copied into mJointBasePhoneInfo,
                        // which is later handed to the price confirmation screen.
                        modelid = mGoodsBean.getModelid();
                        mCheckId = mGoodsBean.getCheckid();
                        String levelcode = mGoodsBean.getLevelcode();
                        mJointBasePhoneInfo.levelcode = levelcode;
                        tvLevel.setText(levelcode);
                        String modelname = mGoodsBean.getModelname();
                        mJointBasePhoneInfo.modelname = modelname;
                        tvModelName.setText(modelname);
                        String skuname = mGoodsBean.getSkuname();
                        mJointBasePhoneInfo.skuname = skuname;
                        if (!StringUtils.isNullOrEmpty(skuname)) {
                            // Commas in the SKU text become double spaces for display only; the
                            // raw text is what gets stored on mJointBasePhoneInfo.
                            skuname = skuname.replace(",", "  ");
                            tvSkuName.setText(skuname);
                            tvSkuName.setVisibility(View.VISIBLE);
                        } else {
                            tvSkuName.setVisibility(View.GONE);
                        }
                        tvItemId.setText(mGoodsBean.getItemid());
                        String price = mGoodsBean.getPrice();
                        mJointBasePhoneInfo.price = price;
                        String priceMsg;
                        // The price must parse as a double. "0" or a negative value shows the
                        // no-reference text; "1299", for example, is shown as "¥1299".
                        if (Double.parseDouble(price) <= 0d) {
                            priceMsg = "暂无参考价";
                        } else {
                            priceMsg = "\u00A5" + price;
                        }
                        tvBasePrice.setText(priceMsg);

                        // The tag section is shown first and then hidden again for any brand id
                        // other than the three handled; only brand "1" also shows the second tag
                        // and its checkbox.
                        llTag.setVisibility(View.VISIBLE);
                        tvTag.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        String brandId = mGoodsBean.getBrandid();
                        if ("1".equals(brandId)) {
                            tvTagName.setText("苹果 BS");
                            tvTagName1.setText("爱锋派");
                            tvTagName1.setVisibility(View.VISIBLE);
                            ivCheck1.setVisibility(View.VISIBLE);
                        }else if("15".equals(brandId)) {
                            tvTagName.setText("OPPO DH");
                        }else if("4".equals(brandId)) {
                            tvTagName.setText("小米官方刻字");
                        }else{
                            llTag.setVisibility(View.GONE);
                            tvTag.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }

                        // getData can run a second time, so the old rows, views and slot map are
                        // cleared before rebuilding. Without this, rows would be duplicated and
                        // the view indexes would stop matching the list indexes.
                        if (mCheckImgList != null && mCheckImgList.size() > 0) {
                            mCheckImgList.clear();
                            photosLl.removeAllViews();
                            mImgCameraMap.clear();
                        }
                        //填充第一张物品示例图
                        addGoodsFistImg();

                        List<JointCheckImages.ChecklistBean> checkImgList = checkImages.getChecklist();
                        // The supplementary row is appended inside dealImsData, so an empty
                        // checklist leaves only the main-photo row.
                        if (checkImgList != null && checkImgList.size() > 0) {
                            dealImsData(checkImgList);
                        }
                        //展示图片View
                        fillImagesView();
                    }
                }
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

    @OnClick({R.id.ivScanImei, R.id.tvConfirm, R.id.ivGoodNumCopy, R.id.tvDescHint, R.id.backRl, R.id.tvModify, R.id.photoHint, R.id.ivCheck, R.id.ivCheck1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvModify://修改
                if (mGoodsBean == null || mJointBasePhoneInfo == null) {
                    return;
                }
                // Builds the parameters for the re-inspection screen. It is opened with request
                // code 1, so returning with RESULT_OK reloads everything through getData.
                ExactAddEvaluateParamBean bean = new ExactAddEvaluateParamBean();
                bean.setCheckid(mCheckId);
                bean.setModelname(mJointBasePhoneInfo.modelname);
                bean.setModelid(modelid);
                bean.setOrderid("");
                bean.setItemid(itemId);
                bean.setIsJoint("1");
                bean.setPassnumber(0);
                bean.setCategoryid(mGoodsBean.getCategoryid());
                Intent intent = new Intent(this, ExactAddTestActivity.class);
                intent.putExtra("paramBean", bean);
                startActivityForResult(intent, 1);
                break;
            case R.id.backRl://返回
                if ("0".equals(flag)) {
                    showBackDialog();
                } else {
                    finish();
                }
                break;
            case R.id.ivScanImei://IMEI拍照
                showImeiPopWindow(view);
                break;
            // Checks run in this order: empty code, code shorter than 5 characters, unfinished
            // uploads, then the server-side IMEI risk check. The prompt wording follows the
            // category: 0 for IMEI, 1 for serial number, anything else for SN code.
            case R.id.tvConfirm://提交
                imeiId = etImei.getText().toString();
                if (mGoodsBean == null) {
                    return;
                }
                int categoryid = mGoodsBean.getCategoryid();
                String toastMsg;
                if (StringUtils.isNullOrEmpty(imeiId)) {
                    if (categoryid == 0) {
                        toastMsg = "请扫描或输入IMEI号";
                    } else if (categoryid == 1) {
                        toastMsg = "请扫描或输入序列号";
                    } else {
                        toastMsg = "请扫描或输入SN码";
                    }
                    ToastUtil.showToastMessage(this, toastMsg);
                    return;
                }
                if (imeiId.length() < 5) {
                    if (categoryid == 0) {
                        toastMsg = "请填写正确的IMEI号";
                    } else if (categoryid == 1) {
                        toastMsg = "请填写正确的序列号";
                    } else {
                        toastMsg = "请填写正确的SN码";
                    }
                    ToastUtil.showToastMessage(this, toastMsg);
                    return;
                }
                // checkUploadImgFinish shows its own toast naming the first failed slot, so
                // nothing more is shown here when it returns false.
                if (checkUploadImgFinish()) {
                    checkImei();
                }
                break;
            case R.id.tvDescHint:
                Bundle bundle = new Bundle();
                bundle.putString("title", "填写小贴士");
                // Drops the last character of h5BaseUrl2 before appending the tips path, which
                // itself has no leading separator.
                String rootUrl = URLs.h5BaseUrl2.substring(0, URLs.h5BaseUrl2.length() - 1);
                bundle.putString("url", rootUrl + "Home/Fill_tips");
                UIHelper.goBannerWebActy(JointTakePhotoActy.this, bundle);
                break;
            case R.id.ivGoodNumCopy:
                // Copies the item id and echoes back what the clipboard now holds.
                copyText(itemId);
                break;
            case R.id.photoHint:
                if(mGoodsBean == null){
                    return;
                }
                Bundle photoBundle = new Bundle();
                photoBundle.putString("title", "拍照小贴士");
                // Picks one of three tips pages by category: 0, 1, and everything else.
                int type = mGoodsBean.getCategoryid();
                if(type == 0){
                    photoBundle.putString("url", "https://mp.weixin.qq.com/s/WbeipTOpLCxyoYfQ3a31zQ");

                }else if(type ==1){
                    photoBundle.putString("url", "https://mp.weixin.qq.com/s/pbrf98VrmCjrlF_Nd7zCOg");

                }else{
                    photoBundle.putString("url", "https://mp.weixin.qq.com/s/yBGQ6AP30nJ9KzhPU_Q33Q");

                }
                UIHelper.goBannerWebActy(JointTakePhotoActy.this, photoBundle);
                break;
            case R.id.ivCheck:
                // Clearing the other checkbox first keeps the two tags mutually exclusive. labels
                // follows the box just toggled, and becomes "" when that box is turned off.
                if(isChecked1){
                    isChecked1 = false;
                    ivCheck1.setImageResource(R.mipmap.check_no);
                }
                isChecked = !isChecked;
                ivCheck.setImageResource(isChecked ? R.mipmap.check: R.mipmap.check_no);
                labels = isChecked ? tvTagName.getText().toString() : "";
                break;
            case R.id.ivCheck1:
                // The mirror of the ivCheck case, taking its label from tvTagName1.
                if(isChecked){
                    isChecked = false;
                    ivCheck.setImageResource(R.mipmap.check_no);
                }
                isChecked1 = !isChecked1;
                ivCheck1.setImageResource(isChecked1 ? R.mipmap.check: R.mipmap.check_no);
                labels = isChecked1 ? tvTagName1.getText().toString() : "";
                break;
        }
    }

    //展示IMEI照片选择窗口
    private void showImeiPopWindow(View view) {
        // The popup is built once and reused; later taps re-show it at the bottom only if it is
        // not already showing.
        if (mImeiPopWindow == null) {
            mImeiPopWindow = PopWindowUtil.showPhotoSelect(JointTakePhotoActy.this, view, imeiWindowClickListener);
        } else {
            if (!mImeiPopWindow.isShowing()) {
                mImeiPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    //创建用户返回对话框对象
    private void showBackDialog() {
        // OK opens the publish screen and closes the dialog but does not finish this activity;
        // Cancel only closes the dialog.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvContent("您确定要返回吗？返回后可在草稿箱继续发布");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goPublishActy(JointTakePhotoActy.this);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Reads item 0 of the primary clip back and shows it, so the dialog displays what the
     * clipboard actually holds after the copy.
     */
    private void copyText(String text) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData myClip;
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);

        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteData = item.getText().toString();

        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.show();
        dlg.setTvContent("复制的内容： " + pasteData);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    //初始化第一张示例图
    private void addGoodsFistImg() {
        // Builds the synthetic main-photo row with levelid "0", one slot and the tip "必传1张", and
        // sets the code field's title and hint for the category. If the goods carry an image URL,
        // the slot is seeded with number "1" so fillImagesView shows it as already uploaded;
        // otherwise the slot starts blank.
        int categoryType = mGoodsBean.getCategoryid();
        JointCheckImages.ChecklistBean firstBean = new JointCheckImages.ChecklistBean();
        firstBean.setLevelid("0");
        firstBean.setAccname("物品主图");
        firstBean.setLevelname("开机桌面");
        firstBean.setTips("必传1张");
        firstBean.setTotalNum(1);

        List<Integer> firstExmpImgList = new ArrayList<>();
        String imeiTitle;
        String imeiHintStr;
        if (categoryType == 0) {
            imeiTitle = "IMEI号";
            imeiHintStr = "请输入或拍照识别IMEI号";
            firstExmpImgList.add(R.mipmap.examp_home);
            tvImeiHint.setVisibility(View.VISIBLE);
        } else if (categoryType == 1) {
            imeiTitle = "序列号";
            imeiHintStr = "请输入或者拍照识别序列号";
            firstExmpImgList.add(R.mipmap.examp_home_tablet);
            tvImeiHint.setVisibility(View.GONE);
        } else {
            imeiTitle = "SN码";
            imeiHintStr = "请输入或者拍照识别SN码";
            firstExmpImgList.add(R.mipmap.examp_home_computer);
            tvImeiHint.setVisibility(View.GONE);
        }
        tvImeiTitle.setText(imeiTitle);
        etImei.setHint(imeiHintStr);

        String imgUrl = mGoodsBean.getImgurl();
        List<JointCheckImages.SubImgsInfo> firstSubImgList = new ArrayList<>();
        JointCheckImages.SubImgsInfo firstsubImgsInfo = new JointCheckImages.SubImgsInfo();
        if (!StringUtils.isNullOrEmpty(imgUrl)) {
            firstsubImgsInfo.setImgurl(imgUrl);
            firstsubImgsInfo.setNumber("1");
        }
        firstSubImgList.add(firstsubImgsInfo);
        firstBean.setImages(firstSubImgList);
        firstBean.setExpImgsList(firstExmpImgList);
        mCheckImgList.add(firstBean);
    }

    //处理图片数据
    private void dealImsData(List<JointCheckImages.ChecklistBean> checkImgList) {
        // Each server check item is classified by its acccode and isnormal. The branch sets
        // totalNum, the number of slots; mustUploadNum, how many must be filled before the button
        // turns orange; the tip text; and the example images. Items that match no branch are not
        // added to mCheckImgList.
        int categoryType = mGoodsBean.getCategoryid();
        mJointBasePhoneInfo.categoryid = categoryType;
        int size = checkImgList.size();
        for (int i = 0; i < size; i++) {
            JointCheckImages.ChecklistBean subBean = checkImgList.get(i);
            List<Integer> exmpImgList = new ArrayList<>();
            String accCode = subBean.getAcccode();
            int isnormal = subBean.getIsnormal();
            // These defaults are 1 slot and 1 required. Branches that never call setMustUploadNum
            // again, such as rotating_shaft, S/N or the laptop codes, keep 1 required.
            int uploadNumber = 1;
            int mustUploadNumber = uploadNumber;
            subBean.setMustUploadNum(uploadNumber);
            // The launch check is always added. Category 1 gets no example image, every other
            // category gets one.
            if ("launch".equals(accCode)) {//开机检测
                subBean.setTips("必传1张");
                subBean.setTotalNum(uploadNumber);
                if (categoryType == 0) {
                    exmpImgList.add(R.mipmap.examp_launch);
                } else if (categoryType != 1) {
                    exmpImgList.add(R.mipmap.examp_launch_computer);
                }
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("call_func".equals(accCode) && isnormal == 1) {//通话功能
                uploadNumber = 1;
                mustUploadNumber = 0;
                subBean.setTips("非必传");
                exmpImgList.add(R.mipmap.examp_call_func);
                subBean.setExpImgsList(exmpImgList);
                subBean.setTotalNum(uploadNumber);
                subBean.setMustUploadNum(mustUploadNumber);
                mCheckImgList.add(subBean);
            } else if ("screensurface".equals(accCode) || "laptop_screensurface".equals(accCode)) {//屏幕外观
                if (categoryType == 0) {
                    uploadNumber = 2;
                    mustUploadNumber = 2;
                    exmpImgList.add(R.mipmap.examp_screensurface);
                    exmpImgList.add(R.mipmap.examp_screensurface2);
                } else if (categoryType == 1) {
                    uploadNumber = 3;
                    mustUploadNumber = 3;
                    exmpImgList.add(R.mipmap.examp_screensurface_tablet);
                    exmpImgList.add(R.mipmap.examp_screensurface2_tablet);
                    exmpImgList.add(R.mipmap.examp_screensurface2_tablet);
                } else {
                    uploadNumber = 3;
                    mustUploadNumber = 3;
                    exmpImgList.add(R.mipmap.examp_screensurface_computer);
                    exmpImgList.add(R.mipmap.examp_screensurface2_computer);
                    exmpImgList.add(R.mipmap.examp_screensurface2_computer);
                }
                subBean.setTips("必传" + uploadNumber + "张");
                subBean.setTotalNum(uploadNumber);
                subBean.setMustUploadNum(mustUploadNumber);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("backboard_new".equals(accCode) || "laptop_surface".equals(accCode)) {//外壳外观 机身表面
                if (categoryType == 0) {
                    mustUploadNumber = 5;
                    // For category 0 with isnormal 1, for example, totalNum is 6 and mustUploadNum
                    // 5: the tip reads "必传6张", but the sixth slot is optional for changeBotomBtn.
                    uploadNumber = isnormal == 1 ? 6 : 5;
                    exmpImgList.add(R.mipmap.examp_backboard_new_1);
                    exmpImgList.add(R.mipmap.examp_backboard_new_2);
                    exmpImgList.add(R.mipmap.examp_backboard_new_3);
                    exmpImgList.add(R.mipmap.examp_backboard_new_4);
                    exmpImgList.add(R.mipmap.examp_backboard_new_5);
                    if (uploadNumber == 6) {
                        exmpImgList.add(R.mipmap.examp_backboard_new_6);
                    }

                } else if (categoryType == 1) {
                    mustUploadNumber = 6;
                    uploadNumber = 6;
                    exmpImgList.add(R.mipmap.examp_backboard_new_1_tablet);
                    exmpImgList.add(R.mipmap.examp_backboard_new_2_tablet);
                    exmpImgList.add(R.mipmap.examp_backboard_new_2_tablet);
                    exmpImgList.add(R.mipmap.examp_backboard_new_4_tablet);
                    exmpImgList.add(R.mipmap.examp_backboard_new_4_tablet);
                    exmpImgList.add(R.mipmap.examp_backboard_new_6_tablet);
                } else {
                    mustUploadNumber = 6;
                    uploadNumber = 6;
                    exmpImgList.add(R.mipmap.examp_backboard_new_1_computer);
                    exmpImgList.add(R.mipmap.examp_backboard_new_2_computer);
                    exmpImgList.add(R.mipmap.examp_backboard_new_3_computer);
                    exmpImgList.add(R.mipmap.examp_backboard_new_4_computer);
                    exmpImgList.add(R.mipmap.examp_backboard_new_5_computer);
                    exmpImgList.add(R.mipmap.examp_backboard_new_5_computer);
                }
                subBean.setTips("必传" + uploadNumber + "张");
                subBean.setExpImgsList(exmpImgList);
                subBean.setTotalNum(uploadNumber);
                subBean.setMustUploadNum(mustUploadNumber);
                mCheckImgList.add(subBean);
            } else if ("fingerpnt".equals(accCode) && isnormal == 1) {//指纹
                // mustUploadNumber 0 means this row never holds back changeBotomBtn, whatever its
                // tip text says.
                mustUploadNumber = 0;
                uploadNumber = 1;
                subBean.setTips("异常项必传1张");
                exmpImgList.add(R.mipmap.examp_finger);
                subBean.setTotalNum(uploadNumber);
                subBean.setMustUploadNum(mustUploadNumber);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if (("repair".equals(accCode) || "repair_pc".equals(accCode)) && isnormal == 1) {//维修
                // Required counts differ by category here: 0 for category 0, 2 for category 1 (two
                // slots sharing one example image), 1 for the rest.
                if (categoryType == 0) {
                    mustUploadNumber = 0;
                    uploadNumber = 1;
                    exmpImgList.add(R.mipmap.examp_repair1);
                } else if (categoryType == 1) {
                    mustUploadNumber = 2;
                    uploadNumber = 2;
                    exmpImgList.add(R.mipmap.examp_repair1_tablet);
                    exmpImgList.add(R.mipmap.examp_repair1_tablet);
                } else {
                    mustUploadNumber = 1;
                    uploadNumber = 1;
                    exmpImgList.add(R.mipmap.examp_repair_computer);
                }
                subBean.setExpImgsList(exmpImgList);
                subBean.setTips("异常项必传" + uploadNumber + "张");
                subBean.setTotalNum(uploadNumber);
                subBean.setMustUploadNum(mustUploadNumber);
                mCheckImgList.add(subBean);
            } else if (("displayscreen".equals(accCode)||"laptop_displayscreen".equals(accCode)) ) {//显示屏
                subBean.setTips("异常项必传1张");
                subBean.setTotalNum(1);

                if (categoryType == 0&&isnormal==1) {
                    exmpImgList.add(R.mipmap.examp_displayscreen);
                    subBean.setExpImgsList(exmpImgList);
                    subBean.setMustUploadNum(0);
                    mCheckImgList.add(subBean);
                }else if(categoryType == 1){
                    exmpImgList.add(R.mipmap.examp_displayscreen_tablet);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }else if(categoryType == 2){
                    exmpImgList.add(R.mipmap.examp_displayscreen_computer);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }
            } else if (("dampness".equals(accCode) || "soak_pc".equals(accCode)) && isnormal == 1) {//进水检测
                subBean.setTips("异常项必传1张");
                // Only category 0 lowers the requirement to 0; categories 1 and others keep 1
                // required.
                if (categoryType == 0) {
                    mustUploadNumber = 0;
                    exmpImgList.add(R.mipmap.examp_dampness);
                } else if (categoryType == 1) {
                    exmpImgList.add(R.mipmap.examp_dampness_tablet);
                } else {
                    exmpImgList.add(R.mipmap.examp_dampness_computer);
                }
                subBean.setTotalNum(1);
                subBean.setMustUploadNum(mustUploadNumber);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("bend".equals(accCode) && isnormal == 1) {//弯曲
                subBean.setTips("异常项必传1张");
                // Category 0 is optional with one example image and category 1 keeps 1 required.
                // Any other category is still added, with 1 required and no example image.
                if (categoryType == 0) {
                    mustUploadNumber = 0;
                    uploadNumber = 1;
                    exmpImgList.add(R.mipmap.examp_bend);
                } else if (categoryType == 1) {
                    exmpImgList.add(R.mipmap.examp_bend_tablet);
                }
                subBean.setTotalNum(uploadNumber);
                subBean.setMustUploadNum(mustUploadNumber);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("rotating_shaft".equals(accCode) && isnormal == 1) {//转轴
                subBean.setTips("异常项必传1张");
                exmpImgList.add(R.mipmap.examp_axle_computer);
                subBean.setTotalNum(1);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("appearance of k&t".equals(accCode) && isnormal == 1) {
                subBean.setTips("异常项必传1张");
                exmpImgList.add(R.mipmap.examp_finger_computer);
                subBean.setTotalNum(1);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("laptop_battery".equals(accCode) && isnormal == 1) {//笔记本电池
                subBean.setTips("异常项必传1张");
                exmpImgList.add(R.mipmap.examp_battery_computer);
                subBean.setTotalNum(1);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("crevice".equals(accCode) && isnormal == 1) {//裂隙
                subBean.setTips("异常项必传1张");
                exmpImgList.add(R.mipmap.examp_crack_computer);
                subBean.setTotalNum(1);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("S/N".equals(accCode) && isnormal == 1) {//序列号
                subBean.setTips("异常项必传1张");
                exmpImgList.add(R.mipmap.examp_sn_number_computer);
                subBean.setTotalNum(1);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if (("laptop_jpwg".equals(accCode)
                    || "laptop_cmbwg".equals(accCode)
                    || "laptop_dcwx".equals(accCode)
                    || "laptop_dkbq".equals(accCode)
                    || "laptop_pmzbwx".equals(accCode)
                    || "touchbar".equals(accCode))&& isnormal == 1) {//示例图按检测项编码取资源
                subBean.setTips("异常项必传1张");
                exmpImgList.add(getBitmapResource(accCode));
                subBean.setTotalNum(1);
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("repair_new".equals(accCode) && isnormal == 1) {//新版维修
                uploadNumber = 1;
                mustUploadNumber = 0;
                subBean.setTips("非必传");
                exmpImgList.add(R.mipmap.examp_repair_new);
                subBean.setExpImgsList(exmpImgList);
                subBean.setTotalNum(uploadNumber);
                subBean.setMustUploadNum(mustUploadNumber);
                mCheckImgList.add(subBean);
            }

            // This normalisation runs for every server item, including ones not added above, and
            // it calls size() on getImages(), which is assumed non-null. Afterwards the list holds
            // exactly totalNum entries, and entry m is the image numbered m+1 or a blank entry.
            List<JointCheckImages.SubImgsInfo> subImgsInfoList = subBean.getImages();
            int subImgSize = subImgsInfoList.size();
            int totalNum = subBean.getTotalNum();
            // With no uploaded images, totalNum blank entries are created in the existing list.
            if (subImgSize == 0) {
                for (int k = 0; k < totalNum; k++) {
                    JointCheckImages.SubImgsInfo subImgsInfo = new JointCheckImages.SubImgsInfo();
                    subImgsInfoList.add(subImgsInfo);
                }
            } else {
                // For example, totalNum 3 with images numbered "3" and "1" gives [#1, blank, #3],
                // and an image numbered 4 would be dropped. Every number here must parse as an
                // integer.
                List<JointCheckImages.SubImgsInfo> newSubImgsInfoList = new ArrayList<>();
                for (int m = 0; m < totalNum; m++) {
                    boolean isContain = false;
                    for (int n = 0; n < subImgSize; n++) {
                        JointCheckImages.SubImgsInfo subImgsInfo = subImgsInfoList.get(n);
                        int number = Integer.parseInt(subImgsInfo.getNumber());
                        if (m + 1 == number) {
                            isContain = true;
                            newSubImgsInfoList.add(subImgsInfo);
                            break;
                        }
                    }
                    if (!isContain) {
                        JointCheckImages.SubImgsInfo newsubImgsInfo = new JointCheckImages.SubImgsInfo();
                        newSubImgsInfoList.add(newsubImgsInfo);
                    }
                }
                subBean.setImages(newSubImgsInfoList);
            }
        }

        // The goods' other images feed the optional supplementary row, which is always appended
        // last.
        List<JointCheckImages.SubImgsInfo> otherImgList = mGoodsBean.getOtherimgurl();
        //填充补充说明
        JointCheckImages.ChecklistBean additionalBean = fillAndInitAdditionalImgItem(otherImgList);
        mCheckImgList.add(additionalBean);
    }

    //填充并初始化其他图片item
    private JointCheckImages.ChecklistBean fillAndInitAdditionalImgItem(List<JointCheckImages.SubImgsInfo> otherImgList) {
        // Builds the optional supplementary row: levelid "-1", 6 slots, none required. A null list
        // is replaced by a new one. An empty but non-null list is filled in place, so it stays the
        // same list object returned by getOtherimgurl. A non-empty list is rebuilt by number, like
        // the checklist rows.
        JointCheckImages.ChecklistBean subBean = new JointCheckImages.ChecklistBean();
        subBean.setAccname("补充说明（选拍）");
        subBean.setTips("选拍");
        subBean.setMustUploadNum(0);
        subBean.setTotalNum(6);
        subBean.setLevelid("-1");
        subBean.setImages(otherImgList);
        List<Integer> exmpImgList = new ArrayList<>();
        subBean.setExpImgsList(exmpImgList);

        List<JointCheckImages.SubImgsInfo> subImgsInfoList = otherImgList;
        int totalNum = subBean.getTotalNum();
        int subImgSize;
        if (otherImgList == null || otherImgList.size() == 0) {
            if (subImgsInfoList == null) {
                subImgsInfoList = new ArrayList<>();
                subBean.setImages(subImgsInfoList);
            }
            for (int k = 0; k < totalNum; k++) {
                JointCheckImages.SubImgsInfo subImgsInfo = new JointCheckImages.SubImgsInfo();
                subImgsInfoList.add(subImgsInfo);
            }
        } else {
            subImgSize = otherImgList.size();
            List<JointCheckImages.SubImgsInfo> newSubImgsInfoList = new ArrayList<>();
            for (int m = 0; m < totalNum; m++) {
                boolean isContain = false;
                for (int n = 0; n < subImgSize; n++) {
                    // Same matching as in dealImsData: slot m takes the image whose number is m+1;
                    // numbers above 6 are dropped and gaps become blank entries.
                    JointCheckImages.SubImgsInfo subImgsInfo = subImgsInfoList.get(n);
                    int number = Integer.parseInt(subImgsInfo.getNumber());
                    if (m + 1 == number) {
                        isContain = true;
                        newSubImgsInfoList.add(subImgsInfo);
                        break;
                    }
                }
                if (!isContain) {
                    JointCheckImages.SubImgsInfo newsubImgsInfo = new JointCheckImages.SubImgsInfo();
                    newSubImgsInfoList.add(newsubImgsInfo);
                }
            }
            subBean.setImages(newSubImgsInfoList);
        }
        return subBean;
    }

    //---------填充图片-------------------------------------------
    private void fillImagesView() {
        // Inflates one card per row. Rows with levelid "0" or "-1", the synthetic main and
        // supplementary rows, show only accname as the title; check rows show "accname：levelname".
        LayoutInflater inflater = LayoutInflater.from(this);
        int imgListSize = mCheckImgList.size();
        for (int i = 0; i < imgListSize; i++) {
            int count = 0;
            JointCheckImages.ChecklistBean subBean = mCheckImgList.get(i);
            View itemView = inflater.inflate(R.layout.item_joint_takepicture, null, false);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            if (!"0".equals(subBean.getLevelid()) && !"-1".equals(subBean.getLevelid())) {
                tvTitle.setText(subBean.getAccname() + "：" + subBean.getLevelname());
            } else {
                tvTitle.setText(subBean.getAccname());
            }

            LinearLayout imagesLayout = (LinearLayout) itemView.findViewById(R.id.imagesLayout);
            int imagesTotalNum = subBean.getTotalNum();
            List<JointCheckImages.SubImgsInfo> subImgsInfoList = subBean.getImages();
            boolean isUploadPics = subImgsInfoList != null && subImgsInfoList.size() > 0;
            int lines;
            // Slots are laid out three per line: 1 to 3 slots use 1 line, 4 to 6 use 2, and
            // anything else, including 0, uses 3. For example, totalNum 5 gives 2 lines and 6 slot
            // views, with the sixth hidden.
            if (imagesTotalNum > 0 && imagesTotalNum <= 3) {
                lines = 1;
            } else if (imagesTotalNum > 3 && imagesTotalNum <= 6) {
                lines = 2;
            } else {
                lines = 3;
            }
            List<View> allSubViewList = new ArrayList<>();
            for (int j = 0; j < lines; j++) {
                LinearLayout horizontLayout = new LinearLayout(this);
                horizontLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams horizonLp = new LinearLayout.LayoutParams(-1, -2);
                horizonLp.setMargins(0, 0, 0, DensityUtils.dp2px(this, 10));
                horizontLayout.setLayoutParams(horizonLp);
                // Every line always holds three equal-weight slots, with a right margin on all but
                // the last. Slots with k >= totalNum are made INVISIBLE rather than GONE, so the
                // spacing stays even and allSubViewList keeps one view per position k.
                for (int k = j * 3; k < (j + 1) * 3; k++) {//添加三个
                    View subItemView = inflater.inflate(R.layout.item_joint_sub_takepicture, null, false);
                    allSubViewList.add(subItemView);
                    LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(this, 120), 1);
                    if (k + 1 != (j + 1) * 3) {
                        subLayoutParams.setMargins(0, 0, DensityUtils.dp2px(this, 10), 0);
                    }
                    subItemView.setLayoutParams(subLayoutParams);
                    horizontLayout.addView(subItemView);

                    RelativeLayout cameraLayout = (RelativeLayout) subItemView.findViewById(R.id.cameraLayout);
                    // The "row:slot" tag, for example "2:4", is how every click handler maps a
                    // view back to mCheckImgList and the slot's image entry.
                    String tag = i + ":" + k;
                    cameraLayout.setTag(R.id.indexTag, tag);
                    cameraLayout.setOnClickListener(clickListener);
                    ImageView ivPicture = (ImageView) subItemView.findViewById(R.id.ivPicture);
                    TextView tvReTakePicture = (TextView) subItemView.findViewById(R.id.tvReTakePicture);
                    ivPicture.setTag(R.id.indexTag, tag);
                    ivPicture.setOnClickListener(clickListener);
                    tvReTakePicture.setTag(R.id.indexTag, tag);
                    tvReTakePicture.setOnClickListener(clickListener);
                    ImageView ivCamera = (ImageView) subItemView.findViewById(R.id.ivCamera);
                    if (k >= imagesTotalNum) {
                        subItemView.setVisibility(View.INVISIBLE);
                    } else {
                        subItemView.setVisibility(View.VISIBLE);
                        //判断这个位置是否存在已上传图片
                        if (isUploadPics) {
                            for (int m = 0; m < subImgsInfoList.size(); m++) {
                                JointCheckImages.SubImgsInfo subImgsInfo = subImgsInfoList.get(m);
                                String numberStr = subImgsInfo.getNumber();
                                if (!StringUtils.isNullOrEmpty(numberStr)) {
                                    int number = Integer.parseInt(numberStr);
                                    if (k + 1 == number) {
                                        count++;
                                        ivPicture.setVisibility(View.VISIBLE);
                                        ivCamera.setVisibility(View.GONE);
                                        tvReTakePicture.setVisibility(View.VISIBLE);
                                        String imgUrl = subImgsInfo.getImgurl();
                                        GlideUtils.showImage(this, imgUrl, ivPicture);
                                    }
                                }
                            }
                            int mustUploadNum = subBean.getMustUploadNum();
                            if (count >= mustUploadNum) {
                                subBean.setUploadFinish(true);
                            } else {
                                subBean.setUploadFinish(false);
                            }
                        }
                    }
                }
                imagesLayout.addView(horizontLayout);
            }
            // Runs once per row while rows are still being added; the last call reflects the
            // complete list.
            changeBotomBtn();
            photosLl.addView(itemView);
            mImgCameraMap.put(i, allSubViewList);
        }
    }

    //开启相机
    private void go2TakePictures() {
        // The slot position travels as extras. The photo itself comes back through commitImg, and
        // RESULT_OK for REQUEST_SEFL_CAMERA makes onActivityResult refresh the slot images.
        Intent cameraIntent = new Intent(JointTakePhotoActy.this, JointCameraActivity.class);
        cameraIntent.putExtra("currentParentPosition", mCurrentParentPosition);
        cameraIntent.putExtra("currentChildPosition", mCurrentChildPosition);
        cameraIntent.putExtra("className", "JointTakePhotoActy");
        startActivityForResult(cameraIntent, REQUEST_SEFL_CAMERA);
    }

    //拍照，并上传
    View.OnClickListener clickListener = new View.OnClickListener() {
        // For camera and retake taps the view is kept in the field view, so the custom-camera
        // permission result (code 444) can recover the slot after the system prompt. Tapping a
        // picture opens the preview only if that slot has a URL.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cameraLayout:
                case R.id.tvReTakePicture:
                    view = v;
                    beforeTakePicture(v);
                    break;
                case R.id.ivPicture:
                    getCurrentClickPosition(v);
                    JointCheckImages.ChecklistBean itemBean = mCheckImgList.get(mCurrentParentPosition);
                    List<JointCheckImages.SubImgsInfo> subBeanList = itemBean.getImages();
                    if (subBeanList != null) {
                        JointCheckImages.SubImgsInfo subBean = subBeanList.get(mCurrentChildPosition);
                        String imgUrl = subBean.getImgurl();
                        // For the second slot of a five-slot row this gives "accname 【2/5】".
                        mScanImgTitle = itemBean.getAccname() + " 【" + (mCurrentChildPosition + 1) + "/" + subBeanList.size() + "】";
                        if (!StringUtils.isNullOrEmpty(imgUrl)) {
                            ArrayList<String> urlList = new ArrayList<>();
                            urlList.add(imgUrl);
                            ArrayList<String> accNameList = new ArrayList<>();
                            accNameList.add(itemBean.getAccname());
                            ArrayList<String> levelList = new ArrayList<>();
                            levelList.add(itemBean.getLevelname());
                            UIHelper.goJointScanImgActy(JointTakePhotoActy.this, urlList, accNameList, levelList, 0);
                        }
                    }
                    //获取大图，如果是完整的photoUrl，可直接显示。
                    break;
            }
        }
    };

    //IMEI窗选择关闭
    View.OnClickListener imeiWindowClickListener = new View.OnClickListener() {
        // Album goes through the storage permission check in setOpenPic; Camera goes through
        // dispatchTakePictureIntent with REQUEST_IMEI_TAKE_PICTURE. Both results end in
        // showImeiInfo.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_album:
                    mImeiPopWindow.dismiss();
                    //按照惯例要判断权限申请是否通过
                    setOpenPic();
                    break;
                //拍照
                case R.id.photo_camera:
                    mImeiPopWindow.dismiss();
                    dispatchTakePictureIntent(REQUEST_IMEI_TAKE_PICTURE);

                    break;
                case R.id.photo_cancel:
                    mImeiPopWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Splits a tag such as "3:4" into row 3 and slot 4. The view must carry a tag set by
     * fillImagesView, or the split and parse cannot work.
     */
    private void getCurrentClickPosition(View clickView) {
        String tagStr = (String) clickView.getTag(R.id.indexTag);
        String parentPosition = tagStr.split(":")[0];
        String childPosition = tagStr.split(":")[1];
        mCurrentParentPosition = Integer.parseInt(parentPosition);
        mCurrentChildPosition = Integer.parseInt(childPosition);
    }

    //----------------拍照权限--------------------------------------
    private String[] permissinArray = null;

    /**
     * 判断是否有拍照权限
     */
    private void beforeTakePicture(final View v) {
        // With permission granted, the manager is set up once and the camera screen opens at once.
        // Both denial callbacks hand off to PermisssionTextUtil with code 444, which
        // onRequestPermissionsResult then handles.
        PermissionUtils.checkMorePermissions(this, permissinArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                //判断拍照权限
                if (mTakePhotoManager == null) {
                    mTakePhotoManager = TakePhotoCameraManager.getManager();
                    mTakePhotoManager.setmListener(JointTakePhotoActy.this);
                }
                getCurrentClickPosition(v);
                go2TakePictures();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                LogUtils.e("onUserHasAlreadyTurnedDown: permission:" + permission);
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(JointTakePhotoActy.this, 444, permission);

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                LogUtils.e("onUserHasAlreadyTurnedDownAndDontAsk: permission:" + permission);
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(JointTakePhotoActy.this, 444, permission);
            }
        });
    }

    /**
     * Three request codes arrive here: 101 from the system camera for code recognition, 444 from
     * the custom slot camera, and 103 from the gallery. Only the first grant result is checked,
     * and an empty result array, as from a cancelled prompt, returns early.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean hasCamera;
        if (grantResults.length == 0) {
            return;
        }
        LogUtil.e("grantResults: " + grantResults[0] + ",size: " + grantResults.length);
        if (requestCode == PERMISSION_CODE_IMEI) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera counts as available when some activity resolves the capture intent or
                // the device reports any camera feature.
                hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null
                        || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
                if (hasCamera) {
                    try {
                        photoFile = createImageFile();
                        LogUtil.e("photoFile: " + photoFile);
                        if (photoFile != null) {
                            // The authority string must match the FileProvider declared for the
                            // app, or getUriForFile throws.
                            mIMEICameraUri = FileProvider.getUriForFile(this,
                                    "sales.guma.yx.goomasales.fileprovider", photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mIMEICameraUri);

                            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            // Every app that can handle the capture intent is granted read and
                            // write access to the output Uri, so whichever camera app the user
                            // picks can write the photo.
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                grantUriPermission(packageName, mIMEICameraUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            startActivityForResult(takePictureIntent, REQUEST_IMEI_TAKE_PICTURE);
                        }
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        ToastUtil.showToastMessage(this, ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 444) {//自定义相机的拍照权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mTakePhotoManager == null) {
                    mTakePhotoManager = TakePhotoCameraManager.getManager();
                    mTakePhotoManager.setmListener(this);
                }
                // Relies on the field view captured when the slot was tapped; the camera screen
                // then opens exactly as in the direct grant path.
                getCurrentClickPosition(view);
                go2TakePictures();
            } else {
                int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
                new PermissionOpenSettingDialog(JointTakePhotoActy.this, PermisssionTextUtil.getPermissionName(type)).show();
            }
        } else if (requestCode == PERMISSION_CODE_IMEI_GALLERY) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The two SDK branches start the same picker; the result returns under
                // REQUEST_IMEI_PHOTO_ALBUM.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                //判断手机版本号
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    //开启图库
                    startActivityForResult(intent, REQUEST_IMEI_PHOTO_ALBUM);
                } else {
                    //开启图库
                    startActivityForResult(intent, REQUEST_IMEI_PHOTO_ALBUM);
                }
            }
        }
    }
    //-------拍照权限----上传图片--------------------------------------------------

    //上传图片
    private void commitImgs(String levelid, final int number, final int parentPosition, final String imgPath, final String ossPath) {
        // Registers an uploaded object with the server under checkid, itemid, levelid and its
        // 1-based number, with the URL built from a fixed prefix plus ossPath. The local imgPath,
        // not the remote URL, is what setCommitStatus stores for display. The isFinishing checks
        // stop late responses from updating a screen that is closing.
        requestMap = new TreeMap<>();
        requestMap.put("checkid", mCheckId);
        requestMap.put("itemid", itemId);
        requestMap.put("levelid", levelid);
        requestMap.put("number", String.valueOf(number));
        requestMap.put("imgurl", "https://oss.vendor.example/" + ossPath);
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_JOINT_IMAGES, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (isFinishing()) return;
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointTakePhotoActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    setCommitStatus(imgPath, true, number, parentPosition);
                } else {
                    setCommitStatus(imgPath, false, number, parentPosition);
                    showCommonMsgDialog(responseData.getErrmsg() + " 上传失败");
                    ToastUtil.showToastMessage(JointTakePhotoActy.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                if (isFinishing()) return;
                setCommitStatus(imgPath, false, number, parentPosition);
                showCommonMsgDialog(msg + " 上传失败");
                ToastUtil.showToastMessage(JointTakePhotoActy.this, msg);
            }
        });
    }

    //提交信息
    private void commitCheckDesc() {
        // The confirm button is disabled for the whole request and re-enabled on success, on
        // failure and when loading ends, so a double tap cannot submit twice. remark and labels
        // are sent only when non-empty.
        tvConfirm.setEnabled(false);
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        requestMap.put("imei", imeiId);
        String desc = etDesc.getText().toString();
        if (!StringUtils.isNullOrEmpty(desc)) {
            requestMap.put("remark", desc);
        }
        if (!StringUtils.isNullOrEmpty(labels)) {
            requestMap.put("labels", labels);
        }
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_GOODS_DESC, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointTakePhotoActy.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if(tvConfirm != null){
                    tvConfirm.setEnabled(true);
                }
                if (responseData.getErrcode() == 0) {
                    addBuried();
                } else {
                    ToastUtil.showToastMessage(JointTakePhotoActy.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointTakePhotoActy.this, msg);
                if(tvConfirm != null){
                    tvConfirm.setEnabled(true);
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if(tvConfirm != null){
                    tvConfirm.setEnabled(true);
                }
            }
        });
    }
    //添加埋点，成功后跳转确认价格
    public void addBuried() {

        // Reuses the requestMap left by commitCheckDesc, so the tracking call also carries itemid,
        // imei and any remark or labels. doFailure forwards to doSuccess, so the move to price
        // confirmation does not depend on this call succeeding.
        requestMap.put("name", "联营发布物品");
        String mobileInfo = MobileBaseInfo.getMobileInfoAndOrderid(this, "", itemId);

        requestMap.put("content", mobileInfo);

        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                //成功后在跳转，不然里面什么都没有
                mJointBasePhoneInfo.isTag = isChecked;
                mJointBasePhoneInfo.brandid = mGoodsBean.getBrandid();
                if ("2".equals(globalContext.getProperty("isMicroJoint"))) {//微版确认价格
                    UIHelper.goMicroPopConfirmPriceActy(JointTakePhotoActy.this, imeiId, itemId, mJointBasePhoneInfo, flag);
                } else {
                    UIHelper.goJointConfirmPriceActy(JointTakePhotoActy.this, imeiId, itemId, mJointBasePhoneInfo, flag);
                }
                finish();
            }

            @Override
            public void doFailure(String msg) {
                doSuccess(msg);
            }
        });
    }

    //设置图片上传状态
    private void setCommitStatus(String imgPath, boolean isSuccess, int number, int parentPosition) {
        // Replaces entry number-1 with a filled or blank entry, so number is 1-based and the list
        // must already hold at least that many entries, which the normalisation guarantees. Rows
        // needing more than one photo count their filled entries: with mustUploadNum 5 and four
        // filled, one more success marks the row finished. Rows needing 0 or 1 are set directly
        // from this result, even when other slots are filled.
        JointCheckImages.ChecklistBean itemBean = mCheckImgList.get(parentPosition);
        List<JointCheckImages.SubImgsInfo> subImgsInfoList = itemBean.getImages();
        if (subImgsInfoList == null) {
            subImgsInfoList = new ArrayList<>();
        }
        JointCheckImages.SubImgsInfo subImgsInfo;
        if (isSuccess) {
            subImgsInfo = new JointCheckImages.SubImgsInfo();
            subImgsInfo.setNumber(String.valueOf(number));
            subImgsInfo.setImgurl(imgPath);
            subImgsInfoList.set(number - 1, subImgsInfo);
        } else {
            subImgsInfo = new JointCheckImages.SubImgsInfo();
            subImgsInfo.setNumber("");
            subImgsInfo.setImgurl("");
            subImgsInfoList.set(number - 1, subImgsInfo);
        }

        int mustUploadNum = itemBean.getMustUploadNum();
        int subImgSize = subImgsInfoList.size();
        if (mustUploadNum > 1) {
            if (isSuccess) {
                int count = 0;
                for (int i = 0; i < subImgSize; i++) {
                    JointCheckImages.SubImgsInfo subImgsBean = subImgsInfoList.get(i);
                    String imgNumber = subImgsBean.getNumber();
                    String url = subImgsBean.getImgurl();
                    if (!StringUtils.isNullOrEmpty(imgNumber) && !StringUtils.isNullOrEmpty(url)) {
                        count++;
                    }
                }
                if (count >= mustUploadNum) {
                    itemBean.setUploadFinish(true);
                    changeBotomBtn();
                } else {
                    itemBean.setUploadFinish(false);
                    changeBotomBtn();
                }
            } else {
                itemBean.setUploadFinish(false);
                changeBotomBtn();
            }
        } else {
            if (isSuccess) {
                itemBean.setUploadFinish(true);
                changeBotomBtn();
            } else {
                itemBean.setUploadFinish(false);
                changeBotomBtn();
            }
        }
    }

    //判断是否所有图片全部上传成功
    private boolean checkUploadImgFinish() {
        // Returns false if any row's finish flag is unset. Unlike changeBotomBtn, it does not skip
        // rows with mustUploadNum 0. For the first unfinished row that has a blank slot, it toasts
        // that slot's 1-based position and stops scanning; unfinished rows with no blank slot
        // produce no toast.
        int size = mCheckImgList.size();
        boolean isFinish = true;
        for (int i = 0; i < size; i++) {
            JointCheckImages.ChecklistBean itemBean = mCheckImgList.get(i);
            if (!itemBean.isUploadFinish()) {
                isFinish = false;
                List<JointCheckImages.SubImgsInfo> subList = itemBean.getImages();
                boolean isAllSubUpload = true;
                for (int j = 0; j < subList.size(); j++) {//图片序号
                    String number = subList.get(j).getNumber();
                    if (StringUtils.isNullOrEmpty(number) || StringUtils.isNullOrEmpty(subList.get(j).getImgurl())) {
                        isAllSubUpload = false;
                        ToastUtil.showToastMessage(this, itemBean.getAccname() + "项，第" + (j + 1) + "张上传未成功，请重新上传");
                        break;
                    }
                }
                if (!isAllSubUpload) {
                    break;
                }
            }
        }
        return isFinish;
    }

    //满足条件，改变BOTTOM按钮颜色
    private void changeBotomBtn() {
        // Only the background changes; the button stays clickable, and the submit handler repeats
        // its own checks. Grey while the code is empty or under 5 characters; orange once every
        // row with mustUploadNum > 0 is finished.
        String etImeiStr = etImei.getText().toString();
        if (StringUtils.isNullOrEmpty(etImeiStr) || etImeiStr.length() < 5) {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
            return;
        }

        int size = mCheckImgList.size();
        boolean isFinish = true;
        for (int i = 0; i < size; i++) {
            JointCheckImages.ChecklistBean itemBean = mCheckImgList.get(i);
            if (!itemBean.isUploadFinish() && itemBean.getMustUploadNum() > 0) {
                isFinish = false;
                break;
            }
        }
        if (isFinish) {
            tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
        }
    }

    //压缩完照片后显示控制
    @Override
    public void commitImg(final String levelid, final int number, final int parentPosition, String originalPath, final String imgPath, final String ossPath) {
        //判断图片是否大于10m
        try {
            // Files over 10 MiB (10 × 1024 × 1024 = 10485760 bytes) are compressed toward that
            // size and the compressed path is uploaded; smaller files go up as they are. Any
            // exception is printed and no upload starts, so the slot keeps its previous state.
            long size = StorageUtil.getFileSize(originalPath);
            if (size > 1024 * 1024 * 10) {
                ImageUtilsXY.compressBmpToFile(originalPath, 1024 * 1024 * 10, new CompressSuccess() {
                    @Override
                    public void success(String path) {
                        upLoadPic(levelid, number, parentPosition, path, imgPath, ossPath);
                    }
                });
            } else {
                upLoadPic(levelid, number, parentPosition, originalPath, imgPath, ossPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转到相册
    private void setOpenPic() {
        //读写内存卡权限验证
        String[] permissinArray = {Manifest.permission.READ_EXTERNAL_STORAGE};
        //判断手机版本号
        LogUtils.e(Build.VERSION.SDK_INT + " ,Build.VERSION.SDK_INT22222");
        // The storage permission is requested only up to Android 11 (API 30); newer versions open
        // the picker directly. A request here returns through code 103 in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, permissinArray[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissinArray, PERMISSION_CODE_IMEI_GALLERY);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        //判断手机版本号
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //开启图库
            startActivityForResult(intent, REQUEST_IMEI_PHOTO_ALBUM);
        } else {
            //开启图库
            startActivityForResult(intent, REQUEST_IMEI_PHOTO_ALBUM);
        }
    }

    //----------拍照-----------------------------

    private static final int PERMISSION_CODE_IMEI = 101;//拍照时的权限申请码
    /**
     * 101 and 103 are runtime-permission codes; 1000, 2000 and 3000 are activity-result codes for
     * the system camera, the gallery and the custom camera. Code 1 for the modify screen and 444
     * for the slot camera permission are used as literals.
     */
    private static final int PERMISSION_CODE_IMEI_GALLERY = 103;//相册时的权限申请码
    private static final int REQUEST_IMEI_TAKE_PICTURE = 1000;//IMEI拍照

    private static final int REQUEST_IMEI_PHOTO_ALBUM = 2000;//IMEI相册
    private static final int REQUEST_SEFL_CAMERA = 3000;//自定义相机
    private PopupWindow mImeiPopWindow;
    /**
     * Points at the system camera's output file or at the gallery's picked content; showImeiInfo
     * reads whichever was set last.
     */
    private Uri mIMEICameraUri;
    /**
     * The slot view last tapped for the camera or a retake, kept so the permission result can
     * reuse its tag.
     */
    private View view;
    /**
     * The temp file the system camera writes into.
     */
    private File photoFile;

    /**
     * Without camera permission it only asks for it, with code 101, and onRequestPermissionsResult
     * repeats the launch once it is granted. The toast appears when the user has already refused
     * once.
     */
    private void dispatchTakePictureIntent(int requestCode) {
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "您已经拒绝过一次", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CODE_IMEI);//自定义的code
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null
                    || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);// Ensure that there's a camera activity to handle the intent
            if (hasCamera) {
                try {
                    photoFile = createImageFile();
                    if (photoFile != null) {
                        mIMEICameraUri = FileProvider.getUriForFile(this,
                                "sales.guma.yx.goomasales.fileprovider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mIMEICameraUri);
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, mIMEICameraUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivityForResult(takePictureIntent, requestCode);
                    }
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ToastUtil.showToastMessage(this, ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates a file in the app's own external pictures folder, named like "JPEG_yyyyMMdd_HHmmss_"
     * plus the random suffix createTempFile adds, with a ".jpg" extension.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        return image;
    }

    //-----识别IMEI----------------------
    private void showImeiInfo() {
        // Reads the image behind mIMEICameraUri, base64-encodes it and prefixes a data-URL header
        // before sending it for recognition. Any failure is only logged, so the code field stays
        // unchanged.
        try {
            LogUtils.e("mIMEICameraUri: " + mIMEICameraUri);
            String verifyImgStr = Base64.encodeToString(ImageUtilsXY.getImgByteFromUri(this, mIMEICameraUri), Base64.DEFAULT);
            verifyImgStr = "data:image/jpg;base64," + verifyImgStr;

            serchImeiImg(etImei, verifyImgStr);

        } catch (Exception e) {
            LogUtils.e("e: " + e.getMessage());
            e.printStackTrace();
        }
    }

    //识别IMEI
    private void serchImeiImg(final EditText etImei, String imgStr) {
        // A single result is written straight into the field, which fires the text watcher;
        // several results open a chooser; an empty list shows a failure dialog. A null list or a
        // non-zero errcode shows nothing further.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("img", imgStr);
        requestMap.put("uploads", "1");
        requestMap.put("ocrtype", "3");
        requestMap.put("outid", itemId);

        final JointTakePhotoActy acty = this;
        GoomaHttpApi.httpRequest(this, URLs.VERIFY_IEMI_IMAGE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<ImeiBean>> responseData = ProcessNetData.procesImeiBeanListData((Activity) acty, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (responseData.getErrcode() == 0) {
                    List<ImeiBean> datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        int size = datainfo.size();
                        if (size > 0) {
                            if (size == 1) {
                                etImei.setText(datainfo.get(0).getImei());
                            } else {
                                //弹框选择
                                showImeiDialog(etImei, datainfo);
                            }
                        } else {
                            showCommonMsgDialog("识别失败");
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //选择IMEI对话框
    private void showImeiDialog(final EditText etImei, final List<ImeiBean> imeiList) {
        // Cancel closes the dialog and starts the system camera again for a new shot. Sure fills
        // the field only after a row has been picked; otherwise it toasts and stays open.
        checkdImei = "";
        View view = View.inflate(this, R.layout.imei_item, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        final ImeiAdapter imeiAdapter = new ImeiAdapter(R.layout.imei_item_view, imeiList);
        rv.setAdapter(imeiAdapter);
        imeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkdImei = imeiList.get(position).getImei();
                imeiAdapter.changeSelected(position);
            }
        });
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
        tvNum.setText("已识别出多个IMEI号，请核对后选择");
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        final CustomDialog dialog = new CustomDialog(this, view, false);
        dialog.showAtCenter();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dispatchTakePictureIntent(REQUEST_IMEI_TAKE_PICTURE);

            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isNullOrEmpty(checkdImei)) {
                    dialog.dismiss();
                    etImei.setText(checkdImei);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择一个IMEI号");
                }

            }
        });
    }

    /**
     * Looks up a mipmap by name; getIdentifier returns 0 when none exists, and a fixed example
     * image is used instead. A name such as "touchbar" resolves only if a mipmap of exactly that
     * name ships with the app.
     */
    private int getBitmapResource(String resName) {
        int resourceId = getResources().getIdentifier(resName, "mipmap", getPackageName());
        LogUtils.e("resName" + resName + " ,resourceId: " + resourceId);

        if (resourceId != 0) {
            return resourceId;
        } else {
            return R.mipmap.examp_sn_number_computer;
        }
    }

    /**
     * Non-OK results are ignored. The album case swaps mIMEICameraUri for the picked content Uri
     * before recognition; the custom camera case redraws slot images; code 1 from the modify
     * screen reloads everything.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_IMEI_TAKE_PICTURE:
                showImeiInfo();
                break;
            case REQUEST_IMEI_PHOTO_ALBUM://IMEI相册选择照片
                mIMEICameraUri = data.getData();
                showImeiInfo();
                break;
            case REQUEST_SEFL_CAMERA:
                disposeImgView();
                break;
            case 1:
                getData();
                break;
            default:
                break;
        }
    }

    //处理图片展示区域
    private void disposeImgView() {
        // Walks the rows by the number of cards in photosLl. For every entry with a URL it shows
        // the picture and the retake label in slot view j and hides the camera overlay. This
        // relies on mImgCameraMap keeping one view per slot position, padding included.
        int count = photosLl.getChildCount();
        for (int i = 0; i < count; i++) {
            JointCheckImages.ChecklistBean itemBean = mCheckImgList.get(i);
            List<JointCheckImages.SubImgsInfo> subImgList = itemBean.getImages();
            List<View> subImgCameraViewList = mImgCameraMap.get(i);
            int size = subImgList.size();
            for (int j = 0; j < size; j++) {
                JointCheckImages.SubImgsInfo subBean = subImgList.get(j);
                String imgUrl = subBean.getImgurl();
                if (!StringUtils.isNullOrEmpty(imgUrl)) {
                    View view = subImgCameraViewList.get(j);
                    RelativeLayout cameraLayout = (RelativeLayout) view.findViewById(R.id.cameraLayout);
                    ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
                    TextView tvAgain = (TextView) view.findViewById(R.id.tvReTakePicture);
                    cameraLayout.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.VISIBLE);
                    ivPicture.setVisibility(View.VISIBLE);
                    GlideUtils.showImage(this, imgUrl, ivPicture);
                }
            }
        }
    }

    /**
     * Returns the name of the first checked tag, or "" for a null or empty list or when none is
     * checked.
     */
    private String getLabels(List<ChooseBean> tagList) {
        String labels = "";
        StringBuilder sb = new StringBuilder();
        if (tagList == null || tagList.size() == 0) {
            return labels;
        }
        for (int i = 0; i < tagList.size(); i++) {
            ChooseBean bean = tagList.get(i);
            if (bean.isChecked()) {
                labels = bean.getName();
                break;
            }
        }
        return labels;
    }

    //近期交易记录提醒
    private void showLimitDialog() {
        // Shown when the IMEI check reports a risk; OK continues to commitCheckDesc, while Cancel
        // only closes the dialog and stops the submission.
        GumaDialogSureCancel dialogSure = new GumaDialogSureCancel(this);
        dialogSure.setTvContent("该物品近一个月存在交易记录，将在买家确认后结算");
        dialogSure.show();
        dialogSure.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSure.dismiss();
            }
        });

        dialogSure.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSure.dismiss();
                commitCheckDesc();
            }
        });
    }

    //------------------------------------------------
    private void checkImei(){
        // An "isrisk" value of 1 asks for confirmation first, and any other number submits
        // directly. The value must parse as an integer; a missing key or a failed request leaves
        // the submission where it is.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        requestMap.put("imei", imeiId);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_POP_IMEI, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"isrisk"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointTakePhotoActy.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if(map != null && map.containsKey(keyArray[0])){
                    String key = map.get(keyArray[0]);
                    if(Integer.parseInt(key) == 1){
                        showLimitDialog();
                    }else{
                        commitCheckDesc();
                    }
                }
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

    /**
     * The hardware Back key follows the same rule as the back button: flag "0" asks for
     * confirmation, anything else finishes. Returning true stops the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("0".equals(flag)) {
                showBackDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the static list so that it does not keep this screen's rows after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCheckImgList = null;
    }
}
