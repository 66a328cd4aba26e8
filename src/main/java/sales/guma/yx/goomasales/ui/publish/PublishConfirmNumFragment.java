/*
 * Lets the seller confirm how many units of the chosen device to publish, from 1 to 5, and enter
 * an identifier for each unit (IMEI, serial number or SN code, depending on the host activity's
 * category). Each identifier is typed, or read from a camera or gallery photo by a recognition
 * request. initData fills the summary from the host's newBean and adds the first input row, and
 * click drives the quantity counter, row adding and final confirmation. The photo path runs from a
 * row's camera icon through the popup, a permission check, startActivityForResult and
 * onActivityResult to showImeiInfo, then serchImeiImg, which writes into the row stored in
 * etCameraImei. Confirmation validates the rows, joins them into imeis, and sends them in
 * commitData, which then chains to addBuried for a tracking request and navigation.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.AccurLevelInfo;
import sales.guma.yx.goomasales.bean.ImeiBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.ImeiAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.MobileBaseInfo;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.PopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class PublishConfirmNumFragment extends BaseV4Fragment {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvImeiTitle)
    TextView tvImeiTitle;
    @BindView(R.id.tvAddImei)
    TextView tvAddImei;
    @BindView(R.id.imeiInfoLayout)
    LinearLayout imeiInfoLayout;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvReduce)
    TextView tvReduce;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvPlus)
    TextView tvPlus;
    /**
     * Cache of the quantity: every click branch re-reads it from etNum's text before using it, so
     * the text box holds the real value.
     */
    private int number = 1;
    /**
     * Request code for the camera permission request in dispatchTakePictureIntent and in the
     * denial dialog from PermisssionTextUtil.
     */
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 444;
    /**
     * Permission set checked by checkCameraPermission before the camera is launched.
     */
    private static String[] permissinArray1 = {Manifest.permission.CAMERA};

    /**
     * Photo source popup, created lazily by showPopWindow on first use and reused after that.
     */
    private PopupWindow mPopWindow;
    /**
     * Host activity, set in initData; it supplies newBean, categoryid, orderId and back(), and it
     * is finished after the order is placed.
     */
    private PublishAddProcesActivity activity;
    private AccurLevelInfo levelInfo;
    /**
     * Hint for each identifier row; it must be built before addImeiView runs, because each row
     * copies it when it is inflated.
     */
    private String hintStr;
    /**
     * Handles the photo source popup; each branch dismisses the popup first, then starts the album
     * or camera permission check, or only closes.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_album:
                    mPopWindow.dismiss();
                    checkPhotoAlbumPermission();
                    break;
                case R.id.photo_camera:
                    mPopWindow.dismiss();
                    checkCameraPermission();
                    break;
                case R.id.photo_cancel:
                    mPopWindow.dismiss();
                    break;
            }
        }
    };
    /**
     * Comma-joined non-empty identifiers built by the confirm branch, or "" when there are none;
     * it is sent as the "imeis" field.
     */
    private String imeis;
    /**
     * Row whose camera icon was tapped last; recognition results are written here, so tapping
     * another row's icon before a photo returns moves the target.
     */
    private EditText etCameraImei;
    /**
     * Identifier picked in the multi-result dialog; it is reset to "" each time the dialog opens,
     * so Sure needs a fresh pick.
     */
    private String checkImei;
    private String desc;
    /**
     * For the camera, the FileProvider uri of the file written before launch; for the gallery, the
     * uri returned in onActivityResult. showImeiInfo reads the image from it.
     */
    private Uri mCameraUri;
    /**
     * Kept in step with the rows in imeiInfoLayout: addImeiView adds an entry and a row's delete
     * button removes it. Confirmation walks it in order, so position i reports as row i+1.
     */
    private List<EditText> iemeiList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_publish_confirm_num, container, false);
        ButterKnife.bind(this, view);
        // Must run after bind, because initData writes to the bound views.
        initData();
        return view;
    }

    private void initData() {
        iemeiList = new ArrayList<>();
        tvTitle.setText("确认数量");
        // The fragment only works inside PublishAddProcesActivity; any other host makes this cast
        // throw ClassCastException.
        activity = (PublishAddProcesActivity) getActivity();
        levelInfo = activity.newBean;
        tvLevel.setText(levelInfo.getLevelcode());
        tvModelName.setText(levelInfo.getModelname());
        tvSkuName.setText(levelInfo.getSkuname());
        tvBasePrice.setText("¥" + levelInfo.getPrice());
        // categoryid picks the label set, and desc is reused in every later toast and dialog text
        // (0 phone, 1 tablet, anything else SN code).
        if(activity.categoryid == 0){ //手机
            tvImeiTitle.setText("IMEI号（拨号界面输入*#06#）");
            tvAddImei.setText("+添加IMEI");
            desc = "IMEI号";
        }else if(activity.categoryid == 1){//平板
            tvImeiTitle.setText("序列号");
            tvAddImei.setText("+序列号");
            desc = "序列号";
        }else{ //其它
            tvImeiTitle.setText("SN码");
            tvAddImei.setText("+SN码");
            desc = "SN码";
        }
        hintStr = "请输入或拍照识别"+desc;
        tvDesc.setText("提供准确的"+desc+"可快速完成订单收货与验货，为了维护平台代拍业务的真实性，对于"+desc+"重复的机器，平台不予接收。");
        // One row is shown from the start, so the row count (1) matches the starting quantity.
        imeiInfoLayout.addView(addImeiView());

        etNum.setSelection(1);
        etNum.setCursorVisible(false);
        // Starting quantity 1 matches the initial value of number, and the minus button is greyed
        // because 1 is the lowest value.
        etNum.setText(String.valueOf(1));
        tvReduce.setTextColor(getResources().getColor(R.color.tc999));
    }

    @OnClick({R.id.ivLeft,R.id.tvPlus,R.id.tvReduce,R.id.tvAddImei,R.id.tvConfirm})
    public void click(View view){
        switch (view.getId()){
            case R.id.ivLeft:
                activity.back();
                break;
            case R.id.tvPlus: //加1
                String numStr = etNum.getText().toString();
                // Empty text counts as 0, so pressing plus on an empty box gives 1.
                if(StringUtils.isNullOrEmpty(numStr)){
                    number = 0;
                }else{
                    number = Integer.parseInt(numStr);
                }
                // Quantity is capped at 5: from "4" the value becomes 5 and plus turns grey, while
                // from "5" or more nothing changes except the colours.
                if(number >= 5){
                    tvPlus.setTextColor(getResources().getColor(R.color.tc999));
                    tvReduce.setTextColor(getResources().getColor(R.color.tc333));
                }else{
                    tvPlus.setTextColor(getResources().getColor(R.color.tc333));
                    number = ++number;
                    etNum.setText(String.valueOf(number));
                    if(number > 1){
                        if(number == 5) {
                            tvPlus.setTextColor(getResources().getColor(R.color.tc999));
                        }
                        tvReduce.setTextColor(getResources().getColor(R.color.tc333));
                    }else{
                        // Only reached when the result is 1 (from empty or "0"), the lowest value,
                        // so minus is greyed.
                        tvReduce.setTextColor(getResources().getColor(R.color.tc999));
                    }
                }
                break;
            case R.id.tvReduce: //减1
                int childCount = imeiInfoLayout.getChildCount();
                String numReduceStr = etNum.getText().toString();
                // An empty box makes minus do nothing.
                if(StringUtils.isNullOrEmpty(numReduceStr)){
                    return;
                }
                number = Integer.parseInt(numReduceStr);
                // The quantity never goes below 1 through this button.
                if(number <= 1){
                    tvReduce.setTextColor(getResources().getColor(R.color.tc999));
                    return;
                }
                // The quantity cannot drop below the number of identifier rows: with 3 rows and
                // quantity 3 a toast asks for rows to be deleted first, while quantity 4 steps
                // down to 3.
                if(number <= childCount){
                    ToastUtil.showToastMessage(activity,"请先删除不需要的IMEI");
                    break;
                }

                tvReduce.setTextColor(getResources().getColor(R.color.tc333));
                number = --number;
                etNum.setText(String.valueOf(number));
                // After a decrement from at most 5 the value is below 5, so plus is re-enabled,
                // and minus greys out again on reaching 1.
                if(number < 5) {
                    tvPlus.setTextColor(getResources().getColor(R.color.tc333));
                    if(number == 1){
                        tvReduce.setTextColor(getResources().getColor(R.color.tc999));
                    }
                }else{
                    tvPlus.setTextColor(getResources().getColor(R.color.tc999));
                }
                break;
            case R.id.tvAddImei: //+IMEI号
                int count = imeiInfoLayout.getChildCount();
                String etNumStr = etNum.getText().toString();
                 // Empty text counts as 0, which blocks adding any row.
                 number =  StringUtils.isNullOrEmpty(etNumStr)?0:Integer.parseInt(etNumStr);
                // Rows are capped at the quantity: with quantity 2 and 2 rows, a third row is
                // refused with a toast.
                if(count >= number){
                    ToastUtil.showToastMessage(activity,desc+"数量已达到出售数量");
                    return;
                }
                imeiInfoLayout.addView(addImeiView());
                break;
            case R.id.tvConfirm: //确认添加
                String numS = etNum.getText().toString();
                if(StringUtils.isNullOrEmpty(numS)){
                    ToastUtil.showToastMessage(activity,"请选择出售数量");
                    return;
                }
                int numInt = Integer.parseInt(numS);
                // Only 1 to 5 is accepted, because the box can be typed into directly and can
                // bypass the plus cap.
                if(numInt > 0 && numInt <= 5){

                }else{
                    ToastUtil.showToastMessage(activity,"出售数量应该不多于5个");
                    return;
                }
                boolean isAllImeiRight = true;
                int size = iemeiList.size();
                imeis = "";
                if(size > 0){
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int i = 0; i < size; i++){
                        EditText editText = iemeiList.get(i);
                        String imei = editText.getText().toString();
                        // Blank rows are skipped rather than rejected, so fewer identifiers than
                        // the quantity, or none, can be sent.
                        if(!StringUtils.isNullOrEmpty(imei)) {
                            // A non-empty row must have at least 5 characters, all ASCII letters
                            // or digits. The first failing row shows its 1-based position and
                            // stops the loop; with rows "AB123", "" and "12-34", row 3 is
                            // reported.
                            if(imei.length() < 5){
                                ToastUtil.showToastMessage(activity,"第"+(i+1)+"个"+desc+"填写错误");
                                isAllImeiRight = false;
                                break;
                            }else{
                                Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");
                                Matcher matcher = pattern.matcher(imei);
                                if(!matcher.matches()){
                                    isAllImeiRight = false;
                                    ToastUtil.showToastMessage(activity,"第"+(i+1)+"个"+desc+"填写错误");
                                    break;
                                }
                            }
                            stringBuilder.append(imei).append(",");
                        }
                    }
                    String imeiStr = stringBuilder.toString();
                    // Drops the trailing comma, so "A1234,B5678," becomes "A1234,B5678"; an
                    // accepted identifier has at least 5 characters, so a non-empty builder always
                    // passes this check.
                    if (imeiStr.length() > 1) {
                        imeis = imeiStr.substring(0, imeiStr.length() - 1);
                    }
                }
                if(StringUtils.isNullOrEmpty(imeis)){
                    imeis = "";
                }
                // The order is only sent when no row failed; a failed row leaves imeis partly
                // built, but it is not used.
                if(isAllImeiRight){
                    commitData();
                }
                break;
        }
    }

    /**
     * Builds one identifier row, registers its EditText in iemeiList, and wires its camera and
     * delete buttons; the caller adds the returned view to imeiInfoLayout.
     */
    private View addImeiView() {
        LinearLayout.LayoutParams paramsNetError = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10dp top margin separates stacked rows.
        paramsNetError.setMargins(0, DensityUtils.dp2px(activity,10), 0, 0);
        // Inflated with no parent, so the root's layout_ attributes are not applied; the params
        // are set by hand on the next line.
        View view = LayoutInflater.from(activity).inflate(R.layout.include_imei_info_layout, null, false);
        view.setLayoutParams(paramsNetError);
        EditText etImei = (EditText) view.findViewById(R.id.etImei);
        ImageView ivCamera = (ImageView) view.findViewById(R.id.ivCarema);
        TextView tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        etImei.setHint(hintStr);
        iemeiList.add(etImei);
        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers this row as the destination for the recognised identifier before the
                // photo flow starts.
                etCameraImei = etImei;
                showPopWindow(v);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the view and its list entry together to keep the two in step; deleting
                // can leave zero rows, after which "+" adds them again up to the quantity.
                imeiInfoLayout.removeView(view);
                iemeiList.remove(etImei);
            }
        });
        return view;
    }

    //弹窗
    private void showPopWindow(View v) {
        // The first call creates the popup through PopWindowUtil with clickListener; later calls
        // reuse it and only show it at the bottom if it is not already visible.
        if(mPopWindow == null){
            mPopWindow = PopWindowUtil.showPhotoSelect(activity,v,clickListener);
        }else{
            if(!mPopWindow.isShowing()){
                mPopWindow.showAtLocation(v, Gravity.BOTTOM,0,0);
            }
        }
    }

    /**
     *
     * 功能描述：检查照相权限
     */
    private void checkCameraPermission() {
        PermissionUtils.checkMorePermissions(getActivity(), permissinArray1, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                // Request code 1 is the one onActivityResult treats as a camera result.
                dispatchTakePictureIntent(1);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                // Both denial cases show the same camera explanation and use the same request
                // code.
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(getActivity(), CAMERA_PERMISSIONS_REQUEST_CODE, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(getActivity(), CAMERA_PERMISSIONS_REQUEST_CODE, permission);

            }
        });
    }

    /**
     *
     * 功能描述：检查相册权限
     */
    private void checkPhotoAlbumPermission() {
        String[] permissinArray = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // From Android 13 (TIRAMISU), gallery images need READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissinArray = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        PermissionUtils.checkMorePermissions(getActivity(), permissinArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                openPhotoAlbum();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                // 555 is the request code for the album permission dialog; both denial cases use
                // the same text and code.
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(getActivity(), 555, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(getActivity(), 555, permission);
            }
        });

    }

    /**
     * Checks the camera permission again; when it is missing, requests it through the host
     * activity with code 444 and returns without launching the camera. resultC is the request code
     * used for the capture.
     */
    public void dispatchTakePictureIntent(int resultC) {
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if(cameraPermissionCheck != PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)){
                Toast.makeText(activity,"您已经拒绝过一次",Toast.LENGTH_SHORT).show();
            }
            String[] permissionArray = {Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(activity, permissionArray, CAMERA_PERMISSIONS_REQUEST_CODE);
        }else{
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            PackageManager pm = activity.getPackageManager();
            // The camera is treated as available if any activity resolves the capture intent or
            // the device reports any camera feature.
            boolean hasCam = (takePictureIntent.resolveActivity(pm) != null || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY));
            if (hasCam) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ToastUtil.showToastMessage(activity,ex.getMessage());
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority must match a FileProvider declared in the app manifest. The
                    // uri is stored because a capture with EXTRA_OUTPUT writes to the file instead
                    // of returning the image in the result Intent.
                    mCameraUri = FileProvider.getUriForFile(activity, "sales.guma.yx.goomasales.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,mCameraUri);
                    // Started from the fragment, so the result arrives in this fragment's
                    // onActivityResult with requestCode resultC.
                    startActivityForResult(takePictureIntent,resultC);
                }
            }
        }
    }

    public void openPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        //设置类型:所有的图片类型
        intent.setType("image/*");
        // Below KitKat the request code is 4, otherwise 3; onActivityResult handles both the same
        // way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            startActivityForResult(intent, 4);
        } else {
            startActivityForResult(intent, 3);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures folder on external storage; if this returns null,
        // File.createTempFile falls back to the default temp directory.
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                 storageDir      /* directory */
        );
        return image;
    }

    /**
     * Shows a progress dialog and posts the order fields from levelInfo together with the quantity
     * and imeis; on success it hands the new order id to addBuried.
     */
    private void commitData(){
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment,"");
        requestMap = new TreeMap<>();
        // Uses "0" as the order id when the host has none.
        String orderId = StringUtils.isNullOrEmpty(activity.orderId)?"0":activity.orderId;
        requestMap.put("orderid",orderId);
        requestMap.put("modelid",levelInfo.getModelid());
        requestMap.put("skuid",levelInfo.getSkuid());
        requestMap.put("checkids",levelInfo.getCheckIds());
        requestMap.put("levelcode",levelInfo.getLevelcode());
        requestMap.put("price",String.valueOf(levelInfo.getPrice()));
        // The quantity is taken from the text box, which the confirm branch has already checked to
        // be 1 to 5.
        requestMap.put("number",etNum.getText().toString());
        requestMap.put("memo",levelInfo.getMemo());
        requestMap.put("checkid",levelInfo.getCheckid());
        requestMap.put("imeis",imeis);
        GoomaHttpApi.httpRequest(activity, URLs.ACCUR_CREATE_ORDER, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Parses the reply expecting an "orderid" key; any non-zero errcode stops the flow
                // here after the dialog is closed.
                ResponseData<HashMap<String,String>> responseData = ProcessNetData.processHashMap(activity, resultStr,new String[] {"orderid"});
                if(responseData.getErrcode()==0){
                    HashMap<String,String> map = responseData.getDatainfo();
                    String orderid = map.get("orderid");
                    addBuried(orderid);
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

    /**
     * Reuses the requestMap filled in commitData, so every order field is sent again along with
     * name and content. A failed request moves on as a successful one does, since the order
     * already exists.
     */
    public void addBuried(String orderid) {
        requestMap.put("name","直营发布代拍单（精）");
        // Tracking content combines device information with the new order id.
        String content= MobileBaseInfo.getMobileInfoAndOrderid(activity,orderid,"");
        requestMap.put("content",content);
        GoomaHttpApi.httpRequest(activity, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // Closes earlier screens of this flow, looked up by name in the AppManager
                // registry.
                closeSpecificActity("ExactAddTestActivity");
                closeSpecificActity("ExactAddSearchActivity");
                closeSpecificActity("ExactAddActivity");
                // Opens the order detail screen only when it is not already open, then finishes
                // the host activity in either case.
                if(!AppManager.getAppManager().getAtivityConcurrentHashMap().containsKey("SaleOrderDetailActivity")){
                    UIHelper.goSaleOrderDetailActy(activity,orderid,1);
                }

                activity.finish();
            }

            @Override
            public void doFailure(String msg) {
                doSuccess(msg);
            }
        });
    }

    /**
     * Sends the base64 image with the check id from levelInfo and fills etImei from the reply.
     */
    private void serchImeiImg(EditText etImei,String imgStr) {
           pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment,"");
           requestMap = new TreeMap<>();
          requestMap.put("img",imgStr);
          requestMap.put("uploads","1");
          requestMap.put("ocrtype","2");
          requestMap.put("outid",levelInfo.getCheckid());
          GoomaHttpApi.httpRequest(activity, URLs.VERIFY_IEMI_IMAGE, requestMap, new AbsResponsHandler() {
              @Override
              public void doSuccess(String resultStr) {
                  DialogUtil.dismissProgressDialog(pressDialogFragment);
                  ResponseData<List<ImeiBean>> responseData = ProcessNetData.procesImeiBeanListData(activity,resultStr);
                  if(responseData.getErrcode()==0){
                      List<ImeiBean> list = responseData.getDatainfo();
                      if(list != null){
                          int sizeList = list.size();
                          if(sizeList > 0){
                              // Exactly one result fills the row directly, several open a picker,
                              // and an empty list reports "识别失败"; a null list does nothing.
                              if(sizeList == 1){
                                  etImei.setText(list.get(0).getImei());
                              }else{
                                  showImeiDialog(etImei,list);
                              }
                          }else{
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

    /**
     * Shows the recognised identifiers in a list; Sure writes the picked one into etImei, and
     * Cancel closes the dialog and retakes a photo.
     */
    private void showImeiDialog(EditText etImei, List<ImeiBean> imeiList) {
          checkImei ="";
          View view = View.inflate(activity,R.layout.imei_item, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        final ImeiAdapter imeiAdapter = new ImeiAdapter(R.layout.imei_item_view, imeiList);
        rv.setAdapter(imeiAdapter);

        imeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the pick and lets the adapter highlight the selected position.
                checkImei = imeiList.get(position).getImei();
                imeiAdapter.changeSelected(position);
            }
        });
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
        tvNum.setText("已识别出多个"+desc+"，请核对后选择");
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);

        final CustomDialog dialog = new CustomDialog(activity, view, false);
        dialog.showAtCenter();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
             @Override
            public void onClick(View v) {
                 dialog.dismiss();
                 // Always retakes with the camera (request code 1), even if the first image came
                 // from the gallery; etCameraImei is unchanged, so the new result goes to the same
                 // row.
                 dispatchTakePictureIntent(1);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sure keeps the dialog open until an item has been picked.
                if(!StringUtils.isNullOrEmpty(checkImei)){
                    dialog.dismiss();
                    etImei.setText(checkImei);
                }else{
                    ToastUtil.showToastMessage(activity,"请选择一个"+desc);
                }
            }
        });
    }

    /**
     * If an activity is registered under activityName in AppManager's map, removes the entry and
     * finishes that activity; names not in the map are ignored.
     */
    private void closeSpecificActity(String activityName) {
        AppManager.getAppManager();
        ConcurrentHashMap<String, Activity> ativityConcurrentHashMap = AppManager.getAtivityConcurrentHashMap();
        if (ativityConcurrentHashMap.containsKey(activityName)) {
            Activity exsitActivty = ativityConcurrentHashMap.get(activityName);
            if (exsitActivty != null) {
                ativityConcurrentHashMap.remove(activityName);
                exsitActivty.finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing, and mCameraUri keeps its last value.
        if (resultCode != Activity.RESULT_OK) {
            // Otherwise, do nothing.
        } else {
            switch (requestCode) {
                case 3:
                case 4:{
                    // Gallery results replace mCameraUri with the returned content uri, so
                    // showImeiInfo reads the picked image.
                    mCameraUri = data.getData();
                    showImeiInfo();
                    break;
                }
                case 1: {
                    // Camera results carry no image; the file uri saved before launch is read
                    // instead.
                    showImeiInfo();
                    break;
                }
           }
        }
    }

    private void showImeiInfo() {
        try {
            // Reads the image bytes, encodes them as base64 and adds a data-uri prefix before
            // sending. Base64.DEFAULT inserts line breaks into the output.
            byte[] imgbyte = ImageUtilsXY.getImgByteFromUri(activity,mCameraUri);
            String verifyImgStr = Base64.encodeToString(imgbyte, Base64.DEFAULT);
            String imgStr = "data:image/jpg;base64," + verifyImgStr;
            serchImeiImg(etCameraImei,imgStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
