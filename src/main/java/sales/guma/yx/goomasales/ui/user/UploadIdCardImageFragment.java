/*
 * Lets the user pick an account type and supply two to four certificate photos, each taken with
 * the camera or picked from the gallery, then checks and uploads them. A photo slot number from 0
 * to 3 is passed as the startActivityForResult request code and comes back in onActivityResult. It
 * then goes through Luban compression and ends in mImgHandler, which records the file path in
 * uriHashMap, the string ImageUtilsXY returns in one baseimg field, and the path on the host
 * UserCertificatActy and its UserAuthStatusInfo. Upload is a chain of network calls:
 * saveDataImgUrl, verifyIdCardImg on slot 0, checkIdCardUsed, saveDataIdCardBaseInfo, then
 * uploadImgs. Most state is shared with the host activity, and onResume clears it after a
 * successful upload.
 */
package sales.guma.yx.goomasales.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.IdCardInfo;
import sales.guma.yx.goomasales.bean.UserAuthStatusInfo;
import sales.guma.yx.goomasales.bean.UserTypeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.PermissionSubHintDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @desc: 上传身份证图片界面
 */

public class UploadIdCardImageFragment extends BaseV4Fragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * imageRl1 and iv1 show slot 2, which is stored in baseimg2030, idcardimg1 and ImgUrl1; the
     * view numbers do not match the slot numbers.
     */
    @BindView(R.id.imageRl1)
    RelativeLayout imageRl1;
    @BindView(R.id.iv1)
    ImageView iv1;
    /**
     * imageRl2 and iv2 show slot 0 (baseimg10, idcardimg2, ImgUrl2), the image that
     * verifyIdCardImg sends for recognition.
     */
    @BindView(R.id.imageRl2)
    RelativeLayout imageRl2;
    @BindView(R.id.iv2)
    ImageView iv2;
    /**
     * imageRl3 and iv3 show slot 1 (baseimg11, idcardimg3, ImgUrl3).
     */
    @BindView(R.id.imageRl3)
    RelativeLayout imageRl3;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    /**
     * iv4 and imageRl4 show slot 3 (baseimg21, idcardimg4, ImgUrl4), which is visible and uploaded
     * only for userType 2.
     */
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.imageRl4)
    RelativeLayout imageRl4;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    /**
     * Content URI handed to the camera as EXTRA_OUTPUT; the result path itself is read back from
     * mCurrentPhotoPath.
     */
    private Uri mCameraUri;
    /**
     * Number of slots the current userType needs: 2 for type 1, 3 for type 3, 4 for type 2; it
     * stays 0 until changeView meets one of those types, so upload is refused.
     */
    private int realSize;
    /**
     * Slot number to local path or server URL of each image supplied so far; its size is compared
     * with realSize before upload.
     */
    private HashMap<Integer, String> uriHashMap;
    /**
     * Strings sent to the server, named by their request keys: baseimg10 is slot 0 (img10),
     * baseimg11 slot 1 (img11), baseimg2030 slot 2 (img30), baseimg21 slot 3 (img21).
     */
    private String baseimg10 = "";
    private String baseimg11 = "";
    private String baseimg2030 = "";
    private String baseimg21 = "";
    /**
     * Host activity, which holds userType, the type list, the idcardimg paths, the recognised name
     * and number, and mUserAuthStatusInfo.
     */
    private UserCertificatActy activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sign_contract_idcard, container, false);
        // Views must be bound before initView, which uses them; initListener must follow initView
        // because the adapter is created there.
        unbinder = ButterKnife.bind(this, root);
        initView();
        initListener();
        return root;
    }

    /**
     * Adapter over the host's userTypeBeanList, so checked flags changed here are the activity's
     * own beans.
     */
    private UserTypeAdapter adapter;
    private Unbinder unbinder;

    private void initView() {
        scrollView.setNestedScrollingEnabled(false);
        tvTitle.setText("上传认证资料");
        // The fragment assumes a UserCertificatActy host; any other host fails this cast.
        activity = (UserCertificatActy) getActivity();

        rvType.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        adapter = new UserTypeAdapter(R.layout.user_type_item, activity.userTypeBeanList);
        rvType.setAdapter(adapter);

        // The map is created before changeView so that its remove and put calls take effect; the
        // stored images are then restored below.
        uriHashMap = new HashMap<>();
        changeView();

        // Restores images saved earlier on the activity, so a user who comes back sees their
        // photos and already has them counted in uriHashMap.
        UserAuthStatusInfo mAuthStatusInfo = activity.mUserAuthStatusInfo;
        if (mAuthStatusInfo != null) {
            String imgUrl1 = mAuthStatusInfo.getImgUrl1();
            String imgUrl2 = mAuthStatusInfo.getImgUrl2();
            String imgUrl3 = mAuthStatusInfo.getImgUrl3();
            String imgUrl4 = mAuthStatusInfo.getImgUrl4();

            if (!StringUtils.isNullOrEmpty(imgUrl1)) {
                GlideUtils.showImage(activity, imgUrl1, iv1);
                // imgUrl1 goes to slot 2 and iv1, matching the slot layout used by click and
                // mImgHandler.
                uriHashMap.put(2, imgUrl1);
                activity.idcardimg1 = imgUrl1;
                baseimg2030 = ImageUtilsXY.readObjectImagesStream(imgUrl1);
            }

            if (!StringUtils.isNullOrEmpty(imgUrl2)) {
                GlideUtils.showImage(activity, imgUrl2, iv2);
                uriHashMap.put(0, imgUrl2);
                activity.idcardimg2 = imgUrl2;
                baseimg10 = ImageUtilsXY.readObjectImagesStream(imgUrl2);
            }

            if (!StringUtils.isNullOrEmpty(imgUrl3)) {
                GlideUtils.showImage(activity, imgUrl3, iv3);
                uriHashMap.put(1, imgUrl3);
                activity.idcardimg3 = imgUrl3;
                baseimg11 = ImageUtilsXY.readObjectImagesStream(imgUrl3);
            }

            if (!StringUtils.isNullOrEmpty(imgUrl4)) {
                GlideUtils.showImage(activity, imgUrl4, iv4);
                uriHashMap.put(3, imgUrl4);
                activity.idcardimg4 = imgUrl4;
                baseimg21 = ImageUtilsXY.readObjectImagesStream(imgUrl4);
            }
        }
    }

    /**
     * Single-choice type selector: the tapped row becomes checked, every other row is unchecked,
     * and the layout is rebuilt for the new type.
     */
    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Iterates the activity's list, not the adapter, so userType and the checked flags
                // stay in step with the data the adapter shows.
                int size = activity.userTypeBeanList.size();
                for (int i = 0; i < size; i++) {
                    UserTypeBean typeBean = activity.userTypeBeanList.get(i);
                    if (i == position) {
                        typeBean.setChecked(true);
                        activity.userType = typeBean.getUsertype();
                        //设置显示每种类型身份认证需要的图片
                        changeView();
                    } else {
                        typeBean.setChecked(false);
                    }
                }
                // One full refresh redraws every check mark after the loop has changed several
                // beans.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 改变图片显示的状态
     */
    private void changeView() {

        // Each branch sets which slots are visible, puts back placeholder art only where no image
        // URL is stored, sets realSize, and trims or refills uriHashMap so its size can match
        // realSize; a userType other than 1, 2 or 3 changes nothing.
        if (activity.userType == 1) {
            imageRl1.setVisibility(View.GONE);
            imageRl4.setVisibility(View.GONE);
            imageRl2.setVisibility(View.VISIBLE);
            imageRl3.setVisibility(View.VISIBLE);

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl2())) {
                GlideUtils.clearImg(activity, iv2);
                iv2.setImageResource(R.mipmap.upload_idcard_person);
            }

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl3())) {
                GlideUtils.clearImg(activity, iv3);
                iv3.setImageResource(R.mipmap.upload_idcard_emblem);
            }

            // Type 1 needs only slots 0 and 1.
            realSize = 2;

            // Removing slots 2 and 3 keeps images taken under another type from counting; for
            // example three photos taken under type 3 drop to two after switching to type 1, which
            // matches realSize 2.
            if (uriHashMap != null) {
                uriHashMap.remove(2);
                uriHashMap.remove(3);
            }

        } else if (activity.userType == 3) {

            imageRl4.setVisibility(View.GONE);
            imageRl1.setVisibility(View.VISIBLE);
            imageRl2.setVisibility(View.VISIBLE);
            imageRl3.setVisibility(View.VISIBLE);

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl2())) {
                GlideUtils.clearImg(activity, iv2);
                iv2.setImageResource(R.mipmap.upload_idcard_corporation_person);
            }

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl3())) {
                GlideUtils.clearImg(activity, iv3);
                iv3.setImageResource(R.mipmap.upload_idcard_corporation_emblem);
            }

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl1())) {
                GlideUtils.clearImg(activity, iv1);
                iv1.setImageResource(R.mipmap.upload_business_licence);
            }

            realSize = 3;

            // Slot 2 is put back from activity.idcardimg1, so switching from type 1 back to type 3
            // restores an earlier licence photo and the size can reach 3 again.
            if (uriHashMap != null) {
                if (!StringUtils.isNullOrEmpty(activity.idcardimg1)) {
                    uriHashMap.put(2, activity.idcardimg1);
                }
                uriHashMap.remove(3);

            }

        } else if (activity.userType == 2) {
            imageRl4.setVisibility(View.VISIBLE);
            imageRl1.setVisibility(View.VISIBLE);
            imageRl2.setVisibility(View.VISIBLE);
            imageRl3.setVisibility(View.VISIBLE);

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl2())) {
                GlideUtils.clearImg(activity, iv2);
                iv2.setImageResource(R.mipmap.upload_idcard_corporation_person);
            }

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl3())) {
                GlideUtils.clearImg(activity, iv3);
                iv3.setImageResource(R.mipmap.upload_idcard_corporation_emblem);
            }

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl1())) {
                GlideUtils.clearImg(activity, iv1);
                iv1.setImageResource(R.mipmap.upload_business_licence);
            }

            if (StringUtils.isNullOrEmpty(activity.mUserAuthStatusInfo.getImgUrl4())) {
                GlideUtils.clearImg(activity, iv4);
                iv4.setImageResource(R.mipmap.upload_company_card);
            }

            // Type 2 needs all four slots; slots 2 and 3 are refilled from the activity paths when
            // those are set.
            realSize = 4;
            if (uriHashMap != null) {
                if (!StringUtils.isNullOrEmpty(activity.idcardimg1)) {
                    uriHashMap.put(2, activity.idcardimg1);
                }
                if (!StringUtils.isNullOrEmpty(activity.idcardimg4)) {
                    uriHashMap.put(3, activity.idcardimg4);
                }

            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // After a successful upload the host moves to another page; when this fragment resumes,
        // every path, URL and string is cleared and changeView shows the placeholders again,
        // because all ImgUrl values are now empty.
        if (isUploadSuccess) {
            uriHashMap = new HashMap<>();
            activity.mUserAuthStatusInfo.setImgUrl1("");
            activity.mUserAuthStatusInfo.setImgUrl2("");
            activity.mUserAuthStatusInfo.setImgUrl3("");
            activity.mUserAuthStatusInfo.setImgUrl4("");
            activity.idcardimg1 = "";
            activity.idcardimg2 = "";
            activity.idcardimg3 = "";
            activity.idcardimg4 = "";
            baseimg10 = "";
            baseimg11 = "";
            baseimg2030 = "";
            baseimg21 = "";
            changeView();
            isUploadSuccess = false;
        }
    }

    /**
     * Set only by the uploadImgs success callback and cleared again by onResume.
     */
    private boolean isUploadSuccess;

    @OnClick({R.id.imageRl1, R.id.imageRl2, R.id.imageRl3, R.id.imageRl4, R.id.tvUpload, R.id.backRl})
    public void click(View view) {
        // The photo areas pass their slot number to showPhotoDilog, so a tap on imageRl1 fills
        // slot 2, not slot 1.
        switch (view.getId()) {
            case R.id.imageRl1:
                showPhotoDilog(2);
                break;
            case R.id.imageRl2:
                showPhotoDilog(0);
                break;
            case R.id.imageRl3:
                showPhotoDilog(1);
                break;
            case R.id.imageRl4:
                showPhotoDilog(3);
                break;

            case R.id.tvUpload:
                int size = uriHashMap.size();
                LogUtils.e("size: " + size + "   realSize: " + realSize);
                // Upload needs exactly realSize images: with userType 2 and three photos, size 3
                // is not 4 and the toast is shown; the size == 0 test also blocks an unset
                // realSize of 0.
                if (size != realSize || size == 0) {
                    ToastUtil.showToastMessage(activity, "请拍完照后再上传");
                } else {

                    // The button stays disabled until a verifyIdCardImg callback or the catch
                    // below turns it back on, which prevents duplicate submissions.
                    tvUpload.setEnabled(false);
                    try {
                        // Slots 0 and 1 always exist at this point; slots 2 and 3 are copied only
                        // when realSize shows the type uses them.
                        activity.idcardimg2 = uriHashMap.get(0);
                        activity.idcardimg3 = uriHashMap.get(1);

                        if (realSize == 3) {
                            activity.idcardimg1 = uriHashMap.get(2);
                        }

                        if (realSize == 4) {
                            activity.idcardimg1 = uriHashMap.get(2);
                            activity.idcardimg4 = uriHashMap.get(3);
                        }

                        // The local state is saved with currentIndex 0 before the network chain
                        // starts, so the images are kept even if verification fails.
                        saveDataImgUrl();
                        verifyIdCardImg();
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvUpload.setEnabled(true);
                    }
                }
                break;

            case R.id.backRl:
                activity.back();
                break;

        }
    }

    public int index;
    public int position;
    private String url;
    /**
     * Camera permission checked before capture.
     */
    private final String[] permissinArray = new String[]{Manifest.permission.CAMERA};
    /**
     * Placeholder value; requestPhotoAlbumPermission replaces it with the single permission that
     * suits the running Android version.
     */
    private String[] permissionArray2 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES};
    private String type;

    /**
     * Shows the bottom sheet for one slot; the slot and the chosen source are kept in fields
     * because onActivityResult needs them later.
     */
    private void showPhotoDilog(int position) {
        // Also used as the request code, so the result can be sent back to the right slot.
        this.position = position;
        // Cleared so that a cancelled sheet does not leave the previous source in place.
        type = "";
        View contentView = LayoutInflater.from(activity).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) contentView.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView) contentView.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView) contentView.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.photo_cancel);

        // Full-width dialog anchored to the bottom of the screen.
        final CustomDialog dialog = new CustomDialog(activity, contentView);
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);

        //点击事件处理
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is set before the permission flow, because onActivityResult reads it to
                // choose between mCurrentPhotoPath and the returned Uri.
                type = "takePicture";

                beforeTakePicture();

                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "openPicture";
                requestPhotoAlbumPermission();
                dialog.dismiss();
            }
        });

        //消失
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Two gates: the system camera permission, then an in-app consent flag kept by
     * PermissionsManager under this fragment's name.
     */
    private void beforeTakePicture() {
        PermissionUtils.checkMorePermissions(activity, permissinArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {

                // When the flag is not set, the hint dialog below asks first; agreeing starts the
                // camera and sets the flag, so the dialog is not shown again.
                boolean permission = PermissionsManager.getInstance().getCameraPermissionInPage("UploadIdCardImageFragment");

                if (permission) {
                    takePicture();
                } else {

                    PermissionSubHintDialog permissionSubHintDialog = new PermissionSubHintDialog(activity);
                    permissionSubHintDialog.setTvHintText("申请获取相机权限");
                    permissionSubHintDialog.setTvHint2Text(getResources().getString(R.string.permissionHint22));
                    permissionSubHintDialog.show();
                    permissionSubHintDialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                        @Override
                        public void agreeOpenPermission() {
                            takePicture();
                            PermissionsManager.getInstance().modifyCameraPermission("UploadIdCardImageFragment", true);
                        }
                    });
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                // Both denial cases show the same explanation with request code 444; the album
                // flow uses 555.
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(activity, 444, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(activity, 444, permission);
            }
        });
    }

    private void requestPhotoAlbumPermission() {
        // From Android 13 (TIRAMISU), reading images needs READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionArray2 = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissionArray2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        // Only an already-granted or newly granted permission opens the picker; a denial shows the
        // explanation dialog.
        PermissionUtils.checkMorePermissions(activity, permissionArray2, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                setOpenPic();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(activity, 555, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(activity, 555, permission);
            }
        });
    }

    //拍照返回的图片路径
    private String mCurrentPhotoPath;

    /**
     * Launches the system camera to write into a new file; the slot number in position becomes the
     * request code.
     */
    public void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean hasCamera = true;
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null && !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // Capture is skipped only when no activity handles the intent and the device reports
            // no camera; either one alone is enough to go on.
            hasCamera = false;
        }
        if (hasCamera) {
            // Create the File where the photo should go
            try {
                // createImageFile also records mCurrentPhotoPath, which onActivityResult uses
                // because with EXTRA_OUTPUT the camera writes to the file instead of returning the
                // image.
                photoFile = createImageFile();
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority must match the FileProvider declared in the manifest, or
                    // getUriForFile throws.
                    mCameraUri = FileProvider.getUriForFile(activity, "sales.guma.yx.goomasales.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    // The fragment's own startActivityForResult sends the result to this
                    // fragment's onActivityResult.
                    startActivityForResult(takePictureIntent, position);
                }
            } catch (IOException e) {
                ToastUtil.showToastMessage(activity, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void setOpenPic() {
        // Gallery picker limited to images; the result Intent carries the chosen content Uri.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // Same request-code scheme as the camera: the slot number.
        startActivityForResult(intent, position);
    }

    /**
     * Last file created for the camera.
     */
    private File photoFile;

    /**
     * 创建照片文件
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // File.createTempFile adds its own random part after this prefix, so two photos in the
        // same second still get different names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external Pictures folder; if it is null, createTempFile falls back to the
        // default temp directory.
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Read back in onActivityResult when type is "takePicture".
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * First step of the chain: sends only slot 0's string to VERIFY_ID_CARD and continues only if
     * both a name and an ID number come back.
     */
    private void verifyIdCardImg() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("uploads", "1");
        // baseimg10 is slot 0, the first image shown to every user type.
        requestMap.put("img", baseimg10);
        GoomaHttpApi.httpRequest(activity, URLs.VERIFY_ID_CARD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Re-enabled as soon as any reply arrives, so the user can retry whatever the
                // outcome.
                tvUpload.setEnabled(true);
                ResponseData<IdCardInfo> processIdCardInfo = ProcessNetData.processIdCardInfo(activity, resultStr);
                if (processIdCardInfo.getErrcode() == 0) {
                    IdCardInfo idCardInfo = processIdCardInfo.getDatainfo();
                    if (idCardInfo != null) {
                        // A reply missing either field counts as a failed recognition and ends the
                        // chain here.
                        if (StringUtils.isNullOrEmpty(idCardInfo.name) || StringUtils.isNullOrEmpty(idCardInfo.idnum)) {
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            showCommonMsgDialog("身份信息识别失败，请重试");
                        } else {
                            activity.userName = idCardInfo.name;
                            activity.userIdCard = idCardInfo.idnum;
                            // The progress dialog stays open; checkIdCardUsed dismisses it.
                            checkIdCardUsed();
                        }
                    } else {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        showCommonMsgDialog("身份信息识别失败，请重试");
                    }
                } else {
                    // A non-zero errcode only closes the dialog; any message is left to
                    // ProcessNetData.
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
                tvUpload.setEnabled(true);
            }
        });
    }

    /**
     * Asks the server whether this ID number may be used for the selected userType; failure shows
     * the server's message and stops the chain.
     */
    private void checkIdCardUsed() {
        requestMap = new TreeMap<>();
        requestMap.put("usertype", String.valueOf(activity.userType));
        requestMap.put("idcardno", activity.userIdCard);

        //校验身份证是否被使用过
        GoomaHttpApi.httpRequest(activity, URLs.CHECK_USER_IDCARD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Dismisses the dialog opened in verifyIdCardImg before uploadImgs opens a new
                // one.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                saveDataIdCardBaseInfo();
                uploadImgs();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }
        });

    }

    /**
     * Last step: sends the images with the user type; on success the host shows the personal info
     * page and the next onResume resets this screen.
     */
    private void uploadImgs() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("usertype", String.valueOf(activity.userType));
        requestMap.put("img10", baseimg10);
        requestMap.put("img11", baseimg11);
        // img10, img11 and img30 are always sent; for type 1 slot 2 is not required, so
        // baseimg2030 may be empty or an older value.
        requestMap.put("img30", baseimg2030);
        // Only type 2 uses slot 3.
        if (activity.userType == 2) {
            requestMap.put("img21", baseimg21);
        }

        GoomaHttpApi.httpRequest(activity, URLs.UPLOAD_USER_FILE, requestMap, new AbsResponsHandler() {

            @Override
            public void hideLoadingDialog() {
                // Closes the dialog for any response path the handler base class takes.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Read in onResume to clear this screen on return.
                isUploadSuccess = true;
                activity.showPersonInfoPage();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the slot keeps its previous image.
        if (resultCode == Activity.RESULT_OK) {
            if ("takePicture".equals(type)) {
                // Camera results use the path saved by createImageFile, because the camera wrote
                // to EXTRA_OUTPUT.
                url = mCurrentPhotoPath;
            } else {
                // Gallery results carry the picked image's content Uri, which is turned into a
                // file path for Luban.
                Uri imgUri = data.getData();
                url = RealPathFromUriUtils.getRealPathFromUri(activity, imgUri);
            }
            LogUtils.e("imgPath:" + url);
            // The request code is the slot number set in showPhotoDilog.
            disposeImeiBitmap(requestCode);
        }
    }

    /**
     * Compresses the image at url into getPath() and passes the result path and slot to
     * mImgHandler; position is final so the listener can use it.
     */
    public void disposeImeiBitmap(final int position) {
        String imgPath = url;
        // ignoreBy(10) sets the size threshold, in kilobytes, below which Luban does not compress
        // the file.
        Luban.with(activity).load(imgPath).ignoreBy(10).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // Closed in mImgHandler after success or in onError.
                pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "图片处理中...");
            }

            @Override
            public void onSuccess(File file) {
                String compressedPath = file.getAbsolutePath();
                LogUtils.e("onSuccess: " + "imgPath:" + compressedPath);
                // Luban output ending in .jpeg is renamed to .jpg, for example
                // ".../paixianpin/123.jpeg" becomes ".../paixianpin/123.jpg"; a path with no
                // ".jpeg" is left unchanged.
                String newPath = compressedPath.replace(".jpeg", ".jpg");
                renameFile(compressedPath, newPath);
                LogUtils.e("onSuccess: " + "newPath:" + newPath);
                // what = 1 takes the handler's normal branch; the slot travels in the Bundle.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("imgPath", newPath);
                bundle.putInt("position", position);
                message.setData(bundle);
                message.what = 1;
                mImgHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                LogUtils.e("onError: " + e.getMessage());
                ToastUtil.showToastMessage(activity, e.getMessage());
            }
        }).launch();
    }

    /**
     * Output folder for compressed images, a "paixianpin" subfolder of the app's Pictures
     * directory, created on first use.
     */
    private String getPath() {
        //压缩后图片的保存目录
        String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/paixianpin";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment;
     * it records each compressed image for its slot.
     */
    private Handler mImgHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Ignores results that arrive after the host is destroyed, so no views or activity
            // state are touched.
            if (activity.isDestroyed()){
                return;
            }

            DialogUtil.dismissProgressDialog(pressDialogFragment);
            if (msg.what == -1) {
                ToastUtil.showToastMessage(activity, "图片处理异常");
            } else {
                Bundle bundle = msg.getData();
                String imgPath = bundle.getString("imgPath");
                int position = bundle.getInt("position");
                // Putting the path into the map counts the slot toward realSize; the if chain
                // below uses the same slot-to-view layout as click.
                uriHashMap.put(position, imgPath);
                //转化为base64
                if (position == 0) {
                    baseimg10 = ImageUtilsXY.readObjectImagesStream(imgPath);
                    GlideUtils.showImage(activity, imgPath, iv2);
                    activity.idcardimg2 = imgPath;
                    activity.mUserAuthStatusInfo.setImgUrl2(imgPath);
                } else if (1 == position) {
                    baseimg11 = ImageUtilsXY.readObjectImagesStream(imgPath);
                    GlideUtils.showImage(activity, imgPath, iv3);
                    activity.idcardimg3 = imgPath;
                    activity.mUserAuthStatusInfo.setImgUrl3(imgPath);
                } else if (2 == position) {
                    baseimg2030 = ImageUtilsXY.readObjectImagesStream(imgPath);
                    GlideUtils.showImage(activity, imgPath, iv1);
                    activity.idcardimg1 = imgPath;
                    activity.mUserAuthStatusInfo.setImgUrl1(imgPath);
                } else if (3 == position) {
                    baseimg21 = ImageUtilsXY.readObjectImagesStream(imgPath);
                    GlideUtils.showImage(activity, imgPath, iv4);
                    activity.idcardimg4 = imgPath;
                    activity.mUserAuthStatusInfo.setImgUrl4(imgPath);
                }

            }
        }
    };

    /**
     * currentIndex 0 records that the images are saved; userType is stored with them so a restore
     * shows the same layout.
     */
    private void saveDataImgUrl() {
        UserAuthStatusInfo mAuthStatusInfo = activity.mUserAuthStatusInfo;
        mAuthStatusInfo.setCurrentIndex(0);
        mAuthStatusInfo.setUserType(activity.userType);
        activity.saveUserAuthInfoLocal();
    }

    /**
     * currentIndex 1 records that identity verification passed, along with the recognised name and
     * ID number.
     */
    private void saveDataIdCardBaseInfo() {
        UserAuthStatusInfo mAuthStatusInfo = activity.mUserAuthStatusInfo;
        mAuthStatusInfo.setCurrentIndex(1);
        mAuthStatusInfo.setUserIdCard(activity.userIdCard);
        mAuthStatusInfo.setUserName(activity.userName);
        activity.saveUserAuthInfoLocal();
    }


    /**
     * 文件重命名
     */
    private void renameFile(String oldPathName, String newPathName) {
        File oldFile = new File(oldPathName);
        File newFile = new File(newPathName);
        // Renames only an existing regular file; renameTo's boolean result is not checked.
        if (oldFile.exists()) {//重命名
            if (oldFile.isFile()) {
                oldFile.renameTo(newFile);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife bindings; the bound views are null after this.
        unbinder.unbind();
    }
}
