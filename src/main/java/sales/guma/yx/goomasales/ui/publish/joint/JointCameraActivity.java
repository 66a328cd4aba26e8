/*
 * Runs a square camera screen that steps through the photo slots of the shared checklist, one
 * group (parent position) and one slot (child position) at a time. A shutter tap takes a picture,
 * and the callback crops it to a centered square JPEG and opens GraffitiActivity so the user can
 * draw on it. The edited image comes back through onActivityResult. That method works out the next
 * empty required slot, compresses the image with Luban, writes its path into the current slot and
 * passes it to TakePhotoCameraManager. Afterwards the preview either restarts on the next slot or
 * the activity finishes with RESULT_OK. The current/next positions, isTakePhoto and imageData
 * carry the state between these steps.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.graffiti.GraffitiParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.JointCheckImages;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.GraffitiActivity;
import sales.guma.yx.goomasales.view.camera.CameraProxy;
import sales.guma.yx.goomasales.view.camera.CameraSurfaceView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 自定义拍照页面
 */
public class JointCameraActivity extends BaseActivity {
    /**
     * Request code for the editor; onActivityResult treats any returning result as an edit result
     * without comparing requestCode.
     */
    private static final int REQUEST_EDIT_IMG = 1000;
    @BindView(R.id.rlCamera)
    RelativeLayout rlCamera;
    private CameraProxy mCameraProxy;
    private CameraSurfaceView mCameraView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    /**
     * Raw JPEG bytes from the last onPictureTaken; set back to null whenever the preview restarts,
     * and written out unchanged by savePhoto.
     */
    private byte[] imageData;
    @BindView(R.id.tvBigTitle)
    TextView tvBigTitle;
    @BindView(R.id.tvSmallTitle)
    TextView tvSmallTitle;
    @BindView(R.id.topTextLayout)
    LinearLayout topTextLayout;
    /**
     * Drawable id of the example image for the current slot, reused by the example dialog.
     */
    private int mImgRes;
    @BindView(R.id.ivExample)
    ImageView ivExample;
    @BindView(R.id.exampleLayout)
    RelativeLayout exampleLayout;
    @BindView(R.id.tvCancelBack)
    TextView tvCancelBack;
    @BindView(R.id.photoConfirmLayout)
    RelativeLayout photoConfirmLayout;
    @BindView(R.id.takePhotoLayout)
    RelativeLayout takePhotoLayout;
    @BindView(R.id.tvConfirmCancel)
    TextView tvConfirmCancel;
    @BindView(R.id.tvConfirmUse)
    TextView tvConfirmUse;
    @BindView(R.id.confirmLayout)
    LinearLayout confirmLayout;
    private TakePhotoCameraManager mTakePhotoManager;
    private String mSmallName;
    private String mBigName;
    @BindView(R.id.llDialog)
    LinearLayout llDialog;
    @BindView(R.id.ivDialogExample)
    ImageView ivDialogExample;
    @BindView(R.id.tvAccName)
    TextView tvAccName;
    @BindView(R.id.tvLevelName)
    TextView tvLevelName;
    /**
     * Whether the current group has example images; used to restore the example panel after a
     * cancel or a move to the next slot.
     */
    private boolean showExampLayout = true;
    /**
     * Set once the editor returns and cleared when the preview restarts, so the shutter guard in
     * click ignores taps in between.
     */
    private boolean isTakePhoto;
    /**
     * The same list object as JointTakePhotoActy.mCheckImgList, so the setImgurl calls made here
     * change that activity's data directly.
     */
    private List<JointCheckImages.ChecklistBean> mImgList;
    /**
     * Current positions name the slot being shot; the next positions are filled by
     * changeTvConfirmText and copied into the current ones by startNextPreivew.
     */
    private int mCurrentParentPosition;
    private int mCurrentChildPosition;
    private int mNextParentPosition;
    private int mNextChildPosition;
    /**
     * One params object reused for every shot; only mImagePath changes per picture.
     */
    private GraffitiParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_camera);
        ButterKnife.bind(this);
        params = new GraffitiParams();
        // Brush size passed to the graffiti editor.
        params.mPaintSize = 25;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Height equal to the screen width makes the camera area square, matching the square crop
        // in getCameraPreviewImgPath.
        layoutParams.height = AppContext.screenWidth;
        rlCamera.setLayoutParams(layoutParams);

        // Must come after ButterKnife.bind, because initData writes to the bound title and example
        // views.
        initData();

        mCameraView = new CameraSurfaceView(this);
        frameLayout.addView(mCameraView);
        // Proxy used for takePicture, startPreview and stopPreview throughout the activity.
        mCameraProxy = mCameraView.getCameraProxy();

    }

    @Override
    protected void setStatusBar(int black) {
        // Ignores its argument and always paints the status bar black.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.black));
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras default to 0, i.e. the first group and its first slot.
        mCurrentParentPosition = intent.getIntExtra("currentParentPosition", 0);
        mCurrentChildPosition = intent.getIntExtra("currentChildPosition", 0);
        LogUtils.e("mCurrentChildPosition: " + mCurrentChildPosition);
        mImgList = JointTakePhotoActy.mCheckImgList;
        JointCheckImages.ChecklistBean subBean = mImgList.get(mCurrentParentPosition);
        mBigName = subBean.getAccname();
        mSmallName = subBean.getLevelname();
        // Shows a 1-based counter, e.g. child 1 of a group with 3 images gives name【2/3】.
        tvBigTitle.setText(mBigName + "【" + (mCurrentChildPosition + 1) + "/" + subBean.getImages().size() + "】");
        tvSmallTitle.setText(mSmallName);
        List<Integer> expImgList = subBean.getExpImgsList();
        if (expImgList != null && expImgList.size() > 0) {
            showExampLayout = true;
            // A single example image is shared by every slot of the group; otherwise it is picked
            // by child index, e.g. child 2 uses the third example.
            mImgRes = expImgList.size() == 1 ? expImgList.get(0) : expImgList.get(mCurrentChildPosition);
            ivExample.setImageResource(mImgRes);
            exampleLayout.setVisibility(View.VISIBLE);
        } else {
            showExampLayout = false;
            exampleLayout.setVisibility(View.GONE);
        }
        if (mTakePhotoManager == null) {
            mTakePhotoManager = TakePhotoCameraManager.getManager();
        }
    }

    @OnClick({R.id.ivCamera, R.id.ivExample, R.id.tvCancelBack, R.id.confirmLayout, R.id.tvConfirmUse, R.id.tvConfirmCancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivCamera://拍照
                // This guard, together with disabling ivCamera, stops a second takePicture until
                // the editor returns and onActivityResult enables the button again; a picture the
                // camera fails to take enables it at once.
                if (isTakePhoto) {
                    return;
                }
                // Disabled before the call so a second tap cannot start another capture while this
                // one is pending.
                ivCamera.setEnabled(false);
                if (!mCameraProxy.takePicture(mPictureCallback)) {
                    ivCamera.setEnabled(true);
                }
                break;
            case R.id.ivExample://示例
                showExampDialog();
                break;
            case R.id.tvCancelBack://返回
                back();
                break;
            case R.id.tvConfirmCancel://取消
                cancleSavePhoto();
                break;
            case R.id.confirmLayout://保存并继续拍下一张
                savePhoto(false);
                break;
            case R.id.tvConfirmUse://使用
                savePhoto(true);
                break;
        }
    }

    //照片回调，拍照后可获取图片数据
    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            imageData = data;
            // Titles and example panel are hidden while the photo is away in the editor;
            // cancleSavePhoto or startNextPreivew shows them again.
            tvBigTitle.setVisibility(View.GONE);
            tvSmallTitle.setVisibility(View.GONE);
            exampleLayout.setVisibility(View.GONE);
            // Crops and saves the bytes to a file first, because the editor is given a file path
            // rather than the bytes.
            String imgPath = getCameraPreviewImgPath();
            goGraffitiPage(imgPath);
        }
    };

    /**
     * Puts the screen back into shooting mode on the same slot: overlays restored, preview
     * restarted, captured bytes and the taken flag cleared.
     */
    private void cancleSavePhoto() {
        exampleLayout.setVisibility(showExampLayout ? View.VISIBLE : View.GONE);
        tvBigTitle.setVisibility(View.VISIBLE);
        tvSmallTitle.setVisibility(View.VISIBLE);
        photoConfirmLayout.setVisibility(View.GONE);
        takePhotoLayout.setVisibility(View.VISIBLE);
        mCameraProxy.startPreview();
        imageData = null;
        isTakePhoto = false;
    }

    private String getCameraPreviewImgPath() {
        Bitmap bitmapSrc = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        FileOutputStream fos = null;
        int w;
        // w is the shorter side, the edge length of the square crop.
        if (bitmapSrc.getWidth() > bitmapSrc.getHeight()) {
            w = bitmapSrc.getHeight();
        } else {
            w = bitmapSrc.getWidth();
        }
        //裁剪
        Bitmap bitmap;   //centerCrop
        // Wider than tall: crops a centered square and rotates it 90 degrees. E.g. 4000x3000 gives
        // w=3000 and leftOffset=500, so columns 500–3499 are kept and then rotated.
        if (bitmapSrc.getWidth() > bitmapSrc.getHeight()) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            int leftOffset = (bitmapSrc.getWidth() - bitmapSrc.getHeight()) / 2;
            bitmap = Bitmap.createBitmap(bitmapSrc, leftOffset, 0, w, w, matrix, true);
        } else {
            // Taller or square: crops a vertically centered square without rotation. E.g.
            // 3000x4000 gives topOffset=500; a square image gives 0.
            int topOffset = Math.abs(bitmapSrc.getHeight() - w) / 2;
            bitmap = Bitmap.createBitmap(bitmapSrc, 0, topOffset, w, w);
        }
        File destFile = createImageFile();
        String imagePath = "";
        // When createImageFile returns null, the path stays the empty string.
        if (destFile != null) {
            imagePath = destFile.getAbsolutePath();
        }
        try {
            fos = new FileOutputStream(destFile);
            // Quality 100, so the crop adds no further JPEG loss; Luban does the size reduction
            // later.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imagePath;
    }

    /**
     * Builds an upload name of the form <today as yyyyMMdd>/<32 hex UUID chars>.jpg, so names from
     * the same day share a folder prefix.
     */
    private String getOssImgPath() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String random = UUID.randomUUID().toString().replace("-", "");
        String imgName = sdf.format(new Date()) + File.separator + random + ".jpg";
        return imgName;
    }

    /**
     * Writes the raw captured bytes to a new temp file, builds the same kind of upload name as
     * getOssImgPath, then compresses and commits. finishActy picks between finishing and moving to
     * the next slot.
     */
    private void savePhoto(boolean finishActy) {
        File destFile = createImageFile();
        String imagePath = destFile.getAbsolutePath();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String random = UUID.randomUUID().toString().replace("-", "");
        String imgName = sdf.format(new Date()) + File.separator + random + ".jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destFile);
            fos.write(imageData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                    // Runs after close whenever the stream was opened, even if write threw and was
                    // caught above.
                    compressAndCommit(imagePath, imgName, finishActy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses photoPath into the paixianpin folder asynchronously; Luban leaves files under 10
     * KB uncompressed. On success the compressed path is stored in the current slot and committed,
     * then the screen moves on or closes.
     */
    private void compressAndCommit(String photoPath, String imgName, boolean finishActy) {
        String destPath = creatTargetPath();
        Luban.with(this).load(photoPath).ignoreBy(10).setTargetDir(destPath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        String path = file.getAbsolutePath();
                        JointCheckImages.ChecklistBean itemBean = mImgList.get(mCurrentParentPosition);
                        List<JointCheckImages.SubImgsInfo> subImgsInfoList = itemBean.getImages();
                        // Loop only reaches the slot whose index equals mCurrentChildPosition; if
                        // that index is past the list, no slot is updated.
                        for (int i = 0, size = subImgsInfoList.size(); i < size; i++) {
                            if (i == mCurrentChildPosition) {
                                JointCheckImages.SubImgsInfo subImgsInfo = subImgsInfoList.get(i);
                                subImgsInfo.setImgurl(path);
                                // Number is stored 1-based as text, e.g. child 0 becomes "1".
                                subImgsInfo.setNumber(mCurrentChildPosition + 1 + "");
                                break;
                            }
                        }
                        // Hands both the uncompressed source path and the compressed path to the
                        // manager, along with the 1-based slot number and the upload name.
                        mTakePhotoManager.commitImg(itemBean.getLevelid(), mCurrentChildPosition + 1, mCurrentParentPosition, photoPath, path, imgName);
                        if (!finishActy) {
                            startNextPreivew();
                        } else { //finish
                            back();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error: " + e.getMessage());
                        ToastUtil.showToastMessage(getApplicationContext(), e.getMessage());
                    }
                }).launch();
    }

    private String creatTargetPath() {
        // Folder under the app's external pictures directory; the result of mkdirs is not checked.
        String destPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/paixianpin";
        File file = new File(destPath);
        if (!file.exists()) {
            //如果文件夹不存在创建文件夹
            file.mkdirs();
        }
        return destPath;
    }

    private File createImageFile() {
        // createTempFile adds a unique suffix between this prefix and .jpg, so two shots in the
        // same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            // On failure the method returns null.
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Picks the slot to move to after this photo and toggles between the continue button and the
     * finish button. Slots 0..mustUploadNum-1 of a group are required. E.g. mustUploadNum=2, child
     * 1 of group 0 out of 3 groups gives a search start of group 1, child 0.
     */
    private void changeTvConfirmText() {
        JointCheckImages.ChecklistBean itemBean = mImgList.get(mCurrentParentPosition);
        List<JointCheckImages.SubImgsInfo> subImgsInfoList = itemBean.getImages();
        int mustItemNum = itemBean.getMustUploadNum();
        // A group with no required photos sends the search straight to the following group.
        if (mustItemNum == 0) {
            getNextItemPosition(mCurrentParentPosition + 1, 0);
            return;
        }
        int nextParentPosition = 0;
        int nextChildPosition = 0;
        // If the current child index is not below the list size, nothing matches and the search
        // starts from group 0, slot 0.
        for (int i = 0, size = subImgsInfoList.size(); i < size; i++) {
            if (i == mCurrentChildPosition) {
                if (i + 1 == mustItemNum) {
                    // Last required slot of the last group: nothing more to shoot, so only the
                    // "use" button is shown and the next position stays on the current slot.
                    if (mCurrentParentPosition + 1 == mImgList.size()) {//最后一组的最后一张必拍照片
                        confirmLayout.setVisibility(View.GONE);
                        tvConfirmUse.setVisibility(View.VISIBLE);
                        mNextParentPosition = mCurrentParentPosition;
                        mNextChildPosition = mCurrentChildPosition;
                        return;
                    } else {
                        nextParentPosition = mCurrentParentPosition + 1;
                        nextChildPosition = 0;
                    }
                } else {
                    nextParentPosition = mCurrentParentPosition;
                    nextChildPosition = mCurrentChildPosition + 1;
                }
                break;
            }
        }
        getNextItemPosition(nextParentPosition, nextChildPosition);
    }

    /**
     * Scans groups from parentPosition onward, skipping groups with mustUploadNum 0. In each other
     * group it looks at slots from childPosition to the end of its images for the first empty
     * imgurl. The current slot's imgurl is only filled in later by compressAndCommit.
     */
    private void getNextItemPosition(int parentPosition, int childPosition) {
        boolean allEnd = true;
        int size = mImgList.size();
        int nextParentPosition = parentPosition;
        int nextChildPosition = childPosition;
        for (int i = parentPosition; i < size; i++) {
            JointCheckImages.ChecklistBean itemBean = mImgList.get(i);
            boolean isNextItem = true;
            if (itemBean.getMustUploadNum() != 0) {
                List<JointCheckImages.SubImgsInfo> subImgsInfoList = itemBean.getImages();
                int subSize = subImgsInfoList.size();
                for (int j = childPosition; j < subSize; j++) {
                    JointCheckImages.SubImgsInfo subInfo = subImgsInfoList.get(j);
                    String imgUrl = subInfo.getImgurl();
                    if (StringUtils.isNullOrEmpty(imgUrl)) {
                        nextChildPosition = j;
                        isNextItem = false;
                        break;
                    }
                }
            }
            if (!isNextItem) {
                nextParentPosition = i;
                allEnd = false;
                break;
            }
            // Only the first scanned group starts at the given child index; every later group is
            // scanned from slot 0.
            childPosition = 0;//从0开始
        }
        // No empty slot found: the next position stays on the current slot and the finish button
        // replaces the continue button.
        if (allEnd) {
            mNextParentPosition = mCurrentParentPosition;
            mNextChildPosition = mCurrentChildPosition;
            confirmLayout.setVisibility(View.GONE);
            tvConfirmUse.setVisibility(View.VISIBLE);
        } else {
            mNextParentPosition = nextParentPosition;
            mNextChildPosition = nextChildPosition;
            confirmLayout.setVisibility(View.VISIBLE);
            tvConfirmUse.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares shooting for the slot chosen by changeTvConfirmText: titles and example image for
     * that group and slot, cleared capture state, then current positions set to the next ones.
     */
    private void startNextPreivew() {
        mCameraProxy.startPreview();
        exampleLayout.setVisibility(showExampLayout ? View.VISIBLE : View.GONE);
        tvBigTitle.setVisibility(View.VISIBLE);
        tvSmallTitle.setVisibility(View.VISIBLE);
        photoConfirmLayout.setVisibility(View.GONE);
        takePhotoLayout.setVisibility(View.VISIBLE);
        JointCheckImages.ChecklistBean subBean = mImgList.get(mNextParentPosition);
        mBigName = subBean.getAccname();
        mSmallName = subBean.getLevelname();
        // Uses full-width parentheses around the counter, unlike the 【】 that initData uses for the
        // first slot.
        tvBigTitle.setText(mBigName + "（" + (mNextChildPosition + 1) + "/" + subBean.getImages().size() + "）");
        tvSmallTitle.setText(mSmallName);
        List<Integer> expImgList = subBean.getExpImgsList();
        showExampLayout = expImgList != null && expImgList.size() > 0;
        exampleLayout.setVisibility(showExampLayout ? View.VISIBLE : View.GONE);
        if (showExampLayout) {
            int size = expImgList.size();
            if (size == 1) {
                mImgRes = expImgList.get(0);
            } else {
                // With several example images, the one at the next child index is shown.
                mImgRes = expImgList.get(mNextChildPosition);
            }
            ivExample.setImageResource(mImgRes);
        }
        imageData = null;
        isTakePhoto = false;
        // Positions change last, so the following commit targets the new slot.
        mCurrentParentPosition = mNextParentPosition;
        mCurrentChildPosition = mNextChildPosition;
    }

    /**
     * Full-screen overlay with the larger example and both titles; tapping anywhere on it hides it
     * again.
     */
    private void showExampDialog() {
        llDialog.setVisibility(View.VISIBLE);//示例图片、大标题、小标题
        ivDialogExample.setImageResource(mImgRes);
        tvAccName.setText(mBigName);
        tvLevelName.setText(mSmallName);
        llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDialog.setVisibility(View.GONE);
            }
        });
    }

    private void back() {
        Intent intent = new Intent();
        // Always reports RESULT_OK with an empty intent; the captured data travels through the
        // shared checklist list, not the intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hardware back also leaves through back, so it returns RESULT_OK as well.
        back();
    }

    private void goGraffitiPage(String cameraPreviewImg) {
        params.mImagePath = cameraPreviewImg;//照片
        Intent intent = new Intent(JointCameraActivity.this, GraffitiActivity.class);
        intent.putExtra("key_graffiti_params", params);
        startActivityForResult(intent, REQUEST_EDIT_IMG);// 打开涂鸦页面
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, e.g. the user backing out of the editor, discards the shot and
        // restarts the preview on the same slot.
        if (resultCode != RESULT_OK) {//取消编辑
            ivCamera.setEnabled(true);
            cancleSavePhoto();
            return;
        }
        // Path of the edited image written by the editor.
        String path = data.getStringExtra("key_image_path");
        String imgName = getOssImgPath();
        photoConfirmLayout.setVisibility(View.VISIBLE);
        // Must run before the tvConfirmUse visibility check below, since it decides which button
        // is visible.
        changeTvConfirmText();
        takePhotoLayout.setVisibility(View.GONE);
        // Preview stays stopped until startNextPreivew or cancleSavePhoto restarts it.
        mCameraProxy.stopPreview();
        ivCamera.setEnabled(true);
        isTakePhoto = true;

        boolean finishActy;
        // The finish button being visible means no required slot is left, so the activity closes
        // after this commit.
        if (tvConfirmUse.getVisibility() == View.VISIBLE) {
            finishActy = true;
        } else {
            finishActy = false;
        }
        //保存编辑之后的照片
        compressAndCommit(path, imgName, finishActy);
    }

}
