/*
 * Shows an introductory screen about recording the goods video, with a single button that opens
 * the recording menu. The back icon only finishes the screen.
 */
package sales.guma.yx.goomasales.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * The video home: explains recording the goods video and leads to the recording menu.
 */
public class VideoHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        ((TextView) findViewById(R.id.tvTitle)).setText("视频录制");
        ((TextView) findViewById(R.id.tvContent)).setText("录制物品视频，完整展示外观与功能，有助于售后处理。");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("去录制");
        // Opens the recording menu, which handles recording and playback itself.
        tvAction.setOnClickListener(v -> UIHelper.goRecordVideoMenuActy(this));
    }
}
