/*
 * Uses the shared simple layout, shows its image view and loads the "url" extra into it through
 * GlideUtils; the back icon and a tap on the image both close the screen.
 */
package sales.guma.yx.goomasales.ui.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import android.widget.ImageView;

import sales.guma.yx.goomasales.utils.GlideUtils;

/**
 * A store image at full size; a tap closes it.
 */
public class CombineStoreOriginalImgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        ImageView ivImg = findViewById(R.id.ivImg);
        ivImg.setVisibility(View.VISIBLE);
        ivImg.setOnClickListener(v -> finish());
        GlideUtils.showImage(this, getIntent().getStringExtra("url"), ivImg);
    }
}
