package sales.guma.yx.goomasales.videodemo.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;

/**
 * Plays the video at the "videoUrl" extra (a web address or a local path) with the standard
 * controls.
 */
public class VideoActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_video);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("videoUrl");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
