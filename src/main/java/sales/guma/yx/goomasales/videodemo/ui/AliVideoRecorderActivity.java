package sales.guma.yx.goomasales.videodemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Video recording. The recorder SDK is a stand-in: the system camera records (up to the
 * "max_duration" extra, in ms), the clip is copied into the app's cache and its file path goes
 * back to the caller as the "path" extra, with "order_id" and "VideoType" passed through.
 */
public class AliVideoRecorderActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        int maxDuration = getIntent().getIntExtra("max_duration", 0);
        if (maxDuration > 0) {
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration / 1000);
        }
        if (capture.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showToastMessage(this, "无法打开相机录像");
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                path = file.getAbsolutePath();
            } catch (Exception e) {
                ToastUtil.showToastMessage(this, "视频保存失败");
            }
        }
        if (path != null) {
            Intent result = new Intent();
            result.putExtra("path", path);
            result.putExtra("order_id", getIntent().getStringExtra("order_id"));
            result.putExtra("VideoType", getIntent().getIntExtra("VideoType", 0));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
