/*
 * Screen that lets the user record a short video or pick one from the device, then uploads it to
 * Alibaba Cloud VOD. onCreate wires the buttons, reads the upload credential and address from the
 * launching Intent and builds the upload client. Recording and picking return through
 * onActivityResult, which stores the chosen file path in videoPath. The start button queues that
 * path and starts the client, whose onUploadStarted callback supplies the stored credential and
 * address.
 */
package sales.guma.yx.goomasales.videodemo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.videodemo.video.utils.RealPathFromUriUtils;

public class RecordOrPickActy extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "RecordOrPickActy";
    /**
     * Built once in onCreate and reused on each start press, so files queued by repeated presses
     * share one client.
     */
    private VODUploadClient uploader;
    public static String VOD_REGION = "cn-shanghai";
    public static boolean VOD_RECORD_UPLOAD_PROGRESS_ENABLED = true;
    /**
     * Filled from the Intent extras UploadAuth and UploadAddress, and null when an extra is
     * missing.
     */
    private String uploadAuth;
    private String uploadAddress;
    /**
     * Set only in onActivityResult. It stays null until a video has been recorded or picked, and
     * the start button checks for that.
     */
    private String videoPath;
    private TextView tvStart, tvStop, tvPause, tvRestart, tvRecordVideo, tvPickVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_or_pick_acty);
        //设置控件,以及点击事件
        tvStart = findViewById(R.id.tvStartUpload);
        tvStop = findViewById(R.id.tvStopUpload);
        tvPause = findViewById(R.id.tvPauseUpload);
        tvRestart = findViewById(R.id.tvRestartUpload);
        tvStart.setOnClickListener(this);
        tvStop.setOnClickListener(this);
        tvPause.setOnClickListener(this);
        tvRestart.setOnClickListener(this);
        tvRecordVideo = findViewById(R.id.tvRecordVideo);
        tvPickVideo = findViewById(R.id.tvPickVideo);
        tvRecordVideo.setOnClickListener(this);
        tvPickVideo.setOnClickListener(this);

        //获取上传信息
        getIntentExtra();
        //初始化
        initUpload();

    }

    //获取上传信息
    private void getIntentExtra() {
        // The callback reads these fields only when an upload starts, so their values at that
        // moment are the ones sent.
        uploadAuth = getIntent().getStringExtra("UploadAuth");
        uploadAddress = getIntent().getStringExtra("UploadAddress");

    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStartUpload:
                //尚未选择或录制视频
                if (videoPath == null) {
                    break;
                }
                File file = new File(videoPath);
                VodInfo vodInfo = addFileInfo();
                // addFile only queues the file; start then begins sending and triggers
                // onUploadStarted, where the credentials are attached.
                uploader.addFile(videoPath, vodInfo);
                uploader.start();
                break;
            case R.id.tvStopUpload:
                break;
            case R.id.tvPauseUpload:
                break;
            case R.id.tvRestartUpload:
                break;
            case R.id.tvRecordVideo:
                //录像
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Quality 0 asks the camera app for low quality. The size limit is in bytes (10 *
                // 1024 * 1024 = 10,485,760) and the duration limit in seconds.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024L);//10M
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//10秒
                // Request code 2 marks a recording and 3 a pick, and onActivityResult tells them
                // apart by these values.
                startActivityForResult(intent, 2);
                break;
            case R.id.tvPickVideo:
                //选择视屏
                Intent i = new Intent();
                // Accepts any video MIME type from whichever app handles GET_CONTENT.
                i.setType("video/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(i, 3);
                break;
        }
    }

    /**
     * Same client setup as UploadVideoUtil, but bound to this activity: toasts use it as their
     * Context, and credentials come from its fields rather than literals.
     */
    private void initUpload() {
        //1.创建上传客户端实例对象:
        uploader = new VODUploadClientImpl(getApplicationContext());
        //2.设置所在区域
        uploader.setRegion(VOD_REGION);
        //3.设置是否开启断点续传
        uploader.setRecordUploadProgressEnabled(VOD_RECORD_UPLOAD_PROGRESS_ENABLED);
        //4.初始化上传监听(上传监听,上传回调)
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Log.e("onUploadSucceed", "onUploadSucceed====");
                String filePath = info.getFilePath();
                Toast.makeText(RecordOrPickActy.this, "上传成功:filePath" + filePath, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                // Failures are only logged here, with the service code and message, and no toast
                // is shown.
                Log.e("onUploadFailed", "onUploadFailed====code:" + code + "  message:" + message);
            }

            //上传进度的回调,包含上传文件信息和上传总大小和上传已完成大小
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // Percentage computed by multiplying before the integer division, e.g. 512 of 2048
                // KB gives 51200 / 2048 = 25.
                long p = 100 * uploadedSize / totalSize;
                Log.e("progress", "progress=: " + p);
            }

            @Override
            public void onUploadTokenExpired() {
                Toast.makeText(RecordOrPickActy.this, "onExpired", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Reads uploadAuth and uploadAddress at call time, so whatever getIntentExtra
                // stored is passed to the client for this file.
                Log.e(TAG, "onUploadStarted ------------- ");
                //上传开始时设置凭证和上传地址
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };
        // Registered before any file can be queued. The part size below is 1,048,576 bytes, so a
        // 10 MB recording goes up in 10 parts.
        uploader.init(callback);
        //设置分片大小为1M
        uploader.setPartSize(1024 * 1024L);
    }

    private VodInfo addFileInfo() {
        String D = "描述";
        // Every upload from this screen gets the same title and description, unlike
        // UploadVideoUtil, which appends the day of the month.
        String title = "标题测试";
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(title);
        vodInfo.setDesc(D);
        vodInfo.setIsProcess(true);
        vodInfo.setPriority(7);
        return vodInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture or pick returns here and leaves the previous videoPath
        // unchanged.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 3) {
            Uri uri = data.getData();
            // Converts the returned content Uri with RealPathFromUriUtils and keeps the result for
            // the start button.
            videoPath = RealPathFromUriUtils.getRealPathFromUri(this, uri);
            Log.e(TAG, videoPath);
        } else if (requestCode == 2) {
            Uri uri = data.getData();
            // The recorder's result Uri is converted the same way as a picked one, so both sources
            // feed the same upload path.
            videoPath = RealPathFromUriUtils.getRealPathFromUri(this, uri);
            Log.e(TAG, videoPath);
        }
    }
}
