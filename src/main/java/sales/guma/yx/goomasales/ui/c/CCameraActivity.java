/*
 * Captures photos for a checklist of image slots shared through the static
 * CTakePhotoActy.mCheckImgList, walking parent items and their child slots. onCreate makes the
 * preview square, reads the starting slot from the intent and attaches a CameraSurfaceView whose
 * CameraProxy takes the pictures. A shutter tap keeps the JPEG bytes in imageData and swaps to a
 * confirm panel, while changeTvConfirmText2 and getNextItemPosition compute the next unfilled slot
 * into mNextParentPosition/mNextChildPosition and pick which confirm button shows. Saving writes
 * the bytes to DCIM/Camera, compresses them with Luban, records both paths on the slot bean and in
 * TakePhotoCameraManager, then either advances through startNextPreivew, which makes the next slot
 * current, or closes.
 */
package sales.guma.yx.goomasales.ui.c;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CCheckImages;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.ui.publish.joint.TakePhotoCameraManager;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.camera.CameraProxy;
import sales.guma.yx.goomasales.view.camera.CameraSurfaceView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Camera screen that walks through the photo slots of CTakePhotoActy.mCheckImgList, one parent
 * item and one child slot at a time. It returns RESULT_OK whenever it closes.
 */
public class CCameraActivity extends BaseActivity {

    @BindView(R.id.topTextLayout)
    LinearLayout topTextLayout;
    @BindView(R.id.tvBigTitle)
    TextView tvBigTitle;
    @BindView(R.id.tvSmallTitle)
    TextView tvSmallTitle;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ivExample)
    ImageView ivExample;
    @BindView(R.id.tvCancelBack)
    TextView tvCancelBack;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.takePhotoLayout)
    RelativeLayout takePhotoLayout;
    @BindView(R.id.tvConfirmCancel)
    TextView tvConfirmCancel;
    @BindView(R.id.photoConfirmLayout)
    RelativeLayout photoConfirmLayout;
    @BindView(R.id.confirmLayout)
    LinearLayout confirmLayout;
    @BindView(R.id.viewDotLine)
    View viewDotLine;
    @BindView(R.id.tvConfirmUse)
    TextView tvConfirmUse;
    @BindView(R.id.tvAccName)
    TextView tvAccName;
    @BindView(R.id.tvLevelName)
    TextView tvLevelName;
    @BindView(R.id.ivDialogExample)
    ImageView ivDialogExample;
    @BindView(R.id.llDialog)
    LinearLayout llDialog;
    @BindView(R.id.exampleLayout)
    RelativeLayout exampleLayout;
    @BindView(R.id.rlCamera)
    RelativeLayout rlCamera;

    private CameraSurfaceView mCameraView;
    private CameraProxy mCameraProxy;
    /**
     * The current pair indexes mImgList and that item's images list for the slot being shot. The
     * next pair is filled while the confirm panel is shown and is copied into the current pair by
     * startNextPreivew.
     */
    private int mCurrentParentPosition, mCurrentChildPosition, mNextParentPosition, mNextChildPosition;
    /**
     * Drawable id of the example for the current slot, also shown by the example dialog. It keeps
     * its previous value when the slot's item has no example images.
     */
    private int mImgRes;
    private List<CCheckImages.ChecklistBean> mImgList;
    private String mBigName, mSmallName;
    private boolean isTakePhoto;
    /**
     * JPEG bytes of the last capture, held until savePhoto writes them; cancel and advancing set
     * it back to null.
     */
    private byte[] imageData;
    private TakePhotoCameraManager mTakePhotoManager;
    /**
     * Remembers whether the current item has example images, so cancel can restore the
     * exampleLayout visibility that onPictureTaken hid.
     */
    private boolean showExampLayout = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_camera);
        ButterKnife.bind(this);
        // The preview container's height is set to AppContext.screenWidth with full width, so the
        // camera area is square; that value must be set before this screen opens.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = AppContext.screenWidth;
        rlCamera.setLayoutParams(params);
        // initData writes to bound views, so it must run after ButterKnife.bind.
        initData();
        mCameraView = new CameraSurfaceView(this);
        frameLayout.addView(mCameraView);
        // The proxy comes from the surface view, so it exists only after the view is created here;
        // click and the callbacks use it afterwards.
        mCameraProxy = mCameraView.getCameraProxy();
    }

    @Override
    protected void setStatusBar(int color) {
        // The color argument is ignored; the status bar is always black.
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.black));
    }

    private void initData() {
        //获取当前位置
        Intent intent = getIntent();
        // Both positions default to 0 when the extras are missing, which opens the first slot of
        // the first item.
        mCurrentParentPosition = intent.getIntExtra("currentParentPosition", 0);
        mCurrentChildPosition = intent.getIntExtra("currentChildPosition", 0);
        LogUtils.e("mCurrentChildPosition: "+mCurrentChildPosition);
        // The list is shared by reference with CTakePhotoActy, so the slot updates made in
        // onSuccess are seen there without passing data back.
        mImgList = CTakePhotoActy.mCheckImgList;
        CCheckImages.ChecklistBean subBean = mImgList.get(mCurrentParentPosition);
        mBigName = subBean.getAccname();
        mSmallName = subBean.getLevelname();
        // The title shows the 1-based slot number over the item's slot count, e.g. child 2 of an
        // item with 5 images gives "【3/5】".
        tvBigTitle.setText(mBigName + "【" + (mCurrentChildPosition + 1) + "/" + subBean.getImages().size() + "】");
        tvSmallTitle.setText(mSmallName);
        List<Integer> expImgList = subBean.getExpImgsList();
        if (expImgList != null && expImgList.size() > 0) {
            showExampLayout = true;
            // A single example image serves every slot; otherwise examples are indexed by child
            // position, e.g. 3 examples and child 2 gives get(2), so the list needs one entry per
            // slot.
            mImgRes = expImgList.size() == 1 ? expImgList.get(0) : expImgList.get(mCurrentChildPosition);
            ivExample.setImageResource(mImgRes);
            exampleLayout.setVisibility(View.VISIBLE);
        } else {
            showExampLayout = false;
            exampleLayout.setVisibility(View.GONE);
        }
        if (mTakePhotoManager == null) {
            // The manager is fetched once and kept for commitImg calls after each compression.
            mTakePhotoManager = TakePhotoCameraManager.getManager();
        }
    }

    @OnClick({R.id.confirmLayout, R.id.ivCamera, R.id.ivExample, R.id.tvConfirmCancel, R.id.tvConfirmUse, R.id.tvCancelBack})
    public void click(View v) {
        switch (v.getId()) {
            // 拍照确认同时进入下一步拍照
            case R.id.confirmLayout:
                // Saves and continues to the next slot; tvConfirmUse below saves and closes the
                // screen.
                savePhoto(false);
                break;
            case R.id.ivCamera:
                // isTakePhoto blocks a second capture while a shot is waiting to be confirmed or
                // cancelled. Disabling ivCamera also blocks taps until the callback enables it
                // again, or until the camera fails to take the picture.
                if (!isTakePhoto) {
                    ivCamera.setEnabled(false);
                    if (!mCameraProxy.takePicture(mPictureCallback)) {
                        ivCamera.setEnabled(true);
                    }
                }
                break;
            case R.id.ivExample:
                showExampDialog();
                break;
            case R.id.tvCancelBack:
                back();
                break;
            case R.id.tvConfirmCancel:
                cancleSavePhoto();
                break;
            // 拍照确认并退出
            case R.id.tvConfirmUse:
                savePhoto(true);
                break;
        }
    }

    /**
     * 拍照截取的数据
     */
    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Bytes are kept until the user confirms or cancels; nothing is written to disk here.
            imageData = data;
            tvBigTitle.setVisibility(View.GONE);
            tvSmallTitle.setVisibility(View.GONE);
            viewDotLine.setVisibility(View.GONE);
            exampleLayout.setVisibility(View.GONE);
            photoConfirmLayout.setVisibility(View.VISIBLE);
            //判断还没补充截图的位置
            changeTvConfirmText2();
            takePhotoLayout.setVisibility(View.GONE);
            // Stopping the preview leaves the captured frame on screen; cancel or startNextPreivew
            // restarts it.
            mCameraProxy.stopPreview();
            ivCamera.setEnabled(true);
            isTakePhoto = true;
        }
    };

    /**
     * 取消拍照
     */
    private void cancleSavePhoto() {
        // exampleLayout is shown again only when the current item has example images.
        exampleLayout.setVisibility(showExampLayout ? View.VISIBLE : View.GONE);
        tvBigTitle.setVisibility(View.VISIBLE);
        tvSmallTitle.setVisibility(View.VISIBLE);
        viewDotLine.setVisibility(View.VISIBLE);
        photoConfirmLayout.setVisibility(View.GONE);
        takePhotoLayout.setVisibility(View.VISIBLE);
        mCameraProxy.startPreview();
        imageData = null;
        isTakePhoto = false;
    }

    private void savePhoto(boolean isEnd) {
        FileOutputStream fos = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String cameraPath = new StringBuilder()
                .append(Environment.getExternalStorageDirectory().getPath())
                .append(File.separator).append("DCIM").append(File.separator)
                .append("Camera").toString();
        File cameraFolder = new File(cameraPath);
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }
        // A random UUID with dashes removed gives a 32-character hex name, so each capture gets
        // its own file.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String fileName = uuid + ".jpg";
        String filePath = cameraFolder.getAbsolutePath() + File.separator + fileName;
        // The remote key is the date folder plus the same file name as the local copy;
        // File.separator is "/" on Android.
        String ossImgUrl = simpleDateFormat.format(new Date()) + File.separator + fileName;
        File imageFile = new File(filePath);
        // written stays false when opening or writing throws, so compression is skipped for a
        // failed save.
        boolean written = false;
        try {
            fos = new FileOutputStream(imageFile);
            fos.write(imageData);
            written = true;
        } catch (Exception e) {
            // A failed write is only logged; the screen stays on the confirm panel with imageData
            // unchanged.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    // Compression starts only after the stream is closed, so Luban reads the
                    // complete file. It runs only if the data was written.
                    if (written) {
                        compressAndCommit(filePath, ossImgUrl, isEnd);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private void compressAndCommit(final String originalImgPath, final String ossImgUrl, final boolean isEnd) {

        // Luban compresses the saved original into the folder from getPath and calls back on the
        // listener; ignoreBy(10) is a size threshold in KB below which Luban skips compression.
        Luban.with(this)
                .load(originalImgPath)
                .ignoreBy(10)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // The compressed file's path becomes the slot's local image url, which
                        // getNextItemPosition later checks for emptiness.
                        String imgPath = file.getAbsolutePath();
                        CCheckImages.ChecklistBean itemBean = mImgList.get(mCurrentParentPosition);
                        List<CCheckImages.SubImgsInfo> subImgsInfoList = itemBean.getImages();
                        int size = subImgsInfoList.size();
                        // The loop only acts at index mCurrentChildPosition; if that index is past
                        // the list end, no slot is updated.
                        for (int i = 0; i < size; i++) {
                            if (i == mCurrentChildPosition) {
                                CCheckImages.SubImgsInfo subImgsInfo = subImgsInfoList.get(i);
                                subImgsInfo.setImgurl(imgPath);
                                subImgsInfo.setOssImgUrl("https://oss.resale-images.example/" + ossImgUrl);
                                // The stored number is 1-based, e.g. child 0 is saved as "1".
                                subImgsInfo.setNumber(String.valueOf(mCurrentChildPosition + 1));
                                break;
                            }
                        }
                        // The manager gets the item's level id, the 1-based slot number, the
                        // parent index, both local paths and the relative remote key.
                        mTakePhotoManager.commitImg(itemBean.getLevelid(), mCurrentChildPosition + 1, mCurrentParentPosition, originalImgPath, imgPath, ossImgUrl);
                        //继续拍照
                        if (!isEnd) {
                            startNextPreivew();
                        } else {
                            back();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown; the slot is not updated and the
                        // confirm panel stays.
                        ToastUtil.showToastMessage(getApplicationContext(), e.getMessage());
                    }
                }).launch();
    }

    //压缩后保存的路径
    private String getPath() {
        // Compressed images go to pxp/image under the external storage root, created on first use.
        String path = Environment.getExternalStorageDirectory() + "/pxp/image/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * 按必传数量查找下一个待拍位置，全部完成则只显示确认使用按钮
     */
    private void changeTvConfirmText2() {
        // Picks where to look next from the item's required count: if the current child is the
        // last required slot (i+1 == mustUploadNum) the search moves to the next item's slot 0,
        // otherwise to the next child. E.g. 4 images, mustUploadNum 2, child 1 gives (parent+1,
        // 0); child 0 gives (parent, 1). getNextItemPosition then skips slots already filled.
        CCheckImages.ChecklistBean itemBean = mImgList.get(mCurrentParentPosition);
        List<CCheckImages.SubImgsInfo> subImgsInfoList = itemBean.getImages();
        int size = subImgsInfoList.size();
        int nextParentPosition = 0;
        int nextChildPosition = 0;
        int mustUploadNum = itemBean.getMustUploadNum();
        // An item with no required photos sends the search straight to the next item.
        if (mustUploadNum == 0) {
            getNextItemPosition(mCurrentParentPosition+1,0);
            return;
        }
        for (int i = 0; i < size; i++) {
            if (i == mCurrentChildPosition) {
                if ((i+1) == mustUploadNum) {
                    // On the last item's last required slot, only the use-and-close button is
                    // offered and the next slot stays equal to the current one.
                    if ((mCurrentParentPosition + 1) == mImgList.size()) {
                        confirmLayout.setVisibility(View.GONE);
                        tvConfirmUse.setVisibility(View.VISIBLE);
                        mNextParentPosition = mCurrentParentPosition;
                        mNextChildPosition = mCurrentChildPosition;
                        return;
                    } else {
                        nextParentPosition = mCurrentParentPosition + 1;
                        nextChildPosition = 0;
                        break;
                    }
                } else {
                    nextParentPosition = mCurrentParentPosition;
                    nextChildPosition = mCurrentChildPosition + 1;
                    break;
                }
            }
        }
        getNextItemPosition(nextParentPosition, nextChildPosition);
    }

    /**
     * 查找下一个待拍位置，全部完成则只显示确认使用按钮
     */
    private void changeTvConfirmText() {
        CCheckImages.ChecklistBean itemBean = mImgList.get(mCurrentParentPosition);
        List<CCheckImages.SubImgsInfo> subImgsInfoList = itemBean.getImages();
        int size = subImgsInfoList.size();
        int nextParentPosition = 0;
        int nextChildPosition = 0;
        for (int i = 0; i < size; i++) {
            if (i == mCurrentChildPosition) {
                if ((i+1) == size) {
                    if ((mCurrentParentPosition + 1) == mImgList.size()) {
                        confirmLayout.setVisibility(View.GONE);
                        tvConfirmUse.setVisibility(View.VISIBLE);
                        mNextParentPosition = mCurrentParentPosition;
                        mNextChildPosition = mCurrentChildPosition;
                        return;
                    } else {
                        nextParentPosition = mCurrentParentPosition + 1;
                        nextChildPosition = 0;
                        break;
                    }
                } else {
                    nextParentPosition = mCurrentParentPosition;
                    nextChildPosition = mCurrentChildPosition + 1;
                    break;
                }
            }
        }
        getNextItemPosition(nextParentPosition, nextChildPosition);
    }

    /**
     * Scans items from p, children from ch in the first item and from 0 after that, skipping items
     * whose mustUploadNum is 0; the first slot with a null or empty image url becomes the next
     * slot. E.g. p=1, ch=2: item 1 slots 2 onward filled, item 2 needs none, item 3 slot 0 empty
     * gives (3, 0). With no empty slot, only the use button shows.
     */
    private void getNextItemPosition(int p, int ch) {
        boolean isAllFinished = true;
        int allSize = mImgList.size();
        // These are provisional; the loop overwrites them when it finds an empty slot.
        mNextParentPosition = p;
        mNextChildPosition = ch;
        for (int i = p; i < allSize; i++) {
            CCheckImages.ChecklistBean itemBean = mImgList.get(i);
            boolean isNextItem = true;
            if (itemBean.getMustUploadNum() != 0) {
                List<CCheckImages.SubImgsInfo> subList = itemBean.getImages();
                int subListSize = subList.size();
                // Within a required item, every image slot is checked, not only the first
                // mustUploadNum of them.
                for (int j = ch; j < subListSize; j++) {
                    CCheckImages.SubImgsInfo subImgsInfo = subList.get(j);
                    String url = subImgsInfo.getImgurl();
                    if (StringUtils.isNullOrEmpty(url)) {
                        isNextItem = false;
                        mNextChildPosition = j;
                        break;
                    }
                }
            }
            if (!isNextItem) {
                mNextParentPosition = i;
                isAllFinished = false;
                break;
            }
            // Items after the first are scanned from their slot 0.
            ch = 0;
        }
        if (isAllFinished) {
            // When everything is filled, the next slot stays on the current one.
            mNextParentPosition = mCurrentParentPosition;
            mNextChildPosition = mCurrentChildPosition;
            confirmLayout.setVisibility(View.GONE);
            tvConfirmUse.setVisibility(View.VISIBLE);
        } else {
            confirmLayout.setVisibility(View.VISIBLE);
            tvConfirmUse.setVisibility(View.GONE);
        }
    }


    /**
     * 重新打开预览
     */
    private void startNextPreivew() {
        // Restores the capture UI for the slot held in the next positions, which must already be
        // computed by the confirm step.
        mCameraProxy.startPreview();

        tvBigTitle.setVisibility(View.VISIBLE);
        tvSmallTitle.setVisibility(View.VISIBLE);
        viewDotLine.setVisibility(View.VISIBLE);
        photoConfirmLayout.setVisibility(View.GONE);
        takePhotoLayout.setVisibility(View.VISIBLE);
        CCheckImages.ChecklistBean subBean = mImgList.get(mNextParentPosition);
        mBigName = subBean.getAccname();
        mSmallName = subBean.getLevelname();
        tvBigTitle.setText(mBigName + "（" + (mNextChildPosition + 1) + "/" + subBean.getImages().size() + "）");
        tvSmallTitle.setText(mSmallName);
        List<Integer> expImgList = subBean.getExpImgsList();
        // Recomputed per item, since the next slot may belong to a different item than the one
        // just shot.
        showExampLayout = expImgList != null && expImgList.size() > 0;
        exampleLayout.setVisibility(showExampLayout ? View.VISIBLE : View.GONE);
        int size = showExampLayout ? expImgList.size() : 0;
        // With no examples mImgRes keeps its old value, but exampleLayout is hidden; with several,
        // e.g. 3 examples and next child 1, it uses get(1).
        if (size == 1) {
            mImgRes = expImgList.get(0);
        } else if (size > 1) {
            mImgRes = expImgList.get(mNextChildPosition);
        }
        ivExample.setImageResource(mImgRes);
        imageData = null;
        isTakePhoto = false;
        // The next slot becomes current only after the UI is built, so the following capture saves
        // into this slot.
        mCurrentParentPosition = mNextParentPosition;
        mCurrentChildPosition = mNextChildPosition;
    }

    private void showExampDialog() {
        // Shows the current example and the item's names in the llDialog overlay; tapping the
        // overlay hides it, and the listener is set again on each call.
        llDialog.setVisibility(View.VISIBLE);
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

    private void back(){
        Intent intent = new Intent();
        // The cancel button, the back key and the final save all report RESULT_OK, so the caller cannot
        // tell a save from a plain exit by the result code.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same exit as the cancel button.
        back();
    }
}
