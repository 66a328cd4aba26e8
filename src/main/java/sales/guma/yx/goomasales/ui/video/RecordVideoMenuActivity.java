/*
 * Shows a recording screen whose start button opens the recorder for a result under REQUEST_RECORD
 * and whose second button plays the path that recorder returns. videoPath carries that path from
 * onActivityResult to the play click. The play button's visibility follows whether the returned
 * path is null.
 */
package sales.guma.yx.goomasales.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * The recording menu: record a video, then play back the clip just recorded.
 */
public class RecordVideoMenuActivity extends BaseActivity {
    /**
     * Request code sent with the recorder launch and matched again in onActivityResult.
     */
    private static final int REQUEST_RECORD = 1;
    private String videoPath;
    private TextView tvAction2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        ((TextView) findViewById(R.id.tvTitle)).setText("录制视频");
        ((TextView) findViewById(R.id.tvContent)).setText("请在光线充足处录制，镜头对准物品。");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("开始录制");
        tvAction.setOnClickListener(v -> UIHelper.goRecordVideoActy(this, "", 0, REQUEST_RECORD));
        tvAction2 = findViewById(R.id.tvAction2);
        tvAction2.setText("播放视频");
        // videoPath is read at click time, so the latest recording plays; before any recording it
        // is still null.
        tvAction2.setOnClickListener(v -> UIHelper.goVideoPlayActy(this, videoPath));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request or missing data leaves videoPath and the play button
        // as they were.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null) {
            videoPath = data.getStringExtra("path");
            tvAction2.setVisibility(videoPath == null ? View.GONE : View.VISIBLE);
        }
    }
}
