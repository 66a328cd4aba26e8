/*
 * Shows one image full screen in a zoomable PhotoView. The "url" extra from the launching intent
 * is loaded with Glide into ivPhone. ivDefaultImg stays visible until the load either succeeds or
 * fails, and is hidden in both cases. Tapping the back bar closes the screen.
 */
package sales.guma.yx.goomasales.ui.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.global.GlideApp;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;

public class OriginalImgActivity extends BaseActivity{
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivDefaultImg)
    ImageView ivDefaultImg;
    @BindView(R.id.ivPhone)
    PhotoView ivPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_images);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("查看原图");
        String url=getIntent().getStringExtra("url");
        GlideApp.with(this)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Both outcomes dismiss the dialog held in the inherited
                        // pressDialogFragment field and hide the default image.
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ivDefaultImg.setVisibility(View.GONE);
                        // Returning true tells Glide the failure is handled, so Glide applies no
                        // error drawable and ivPhone stays empty.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ivDefaultImg.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the loaded drawable into
                        // ivPhone.
                        return false;
                    }
                })
                .into(ivPhone);
    }

    @OnClick(R.id.backRl)
    public void onViewClicked() {
        finish();
    }
}
