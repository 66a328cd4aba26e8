/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, starting at
 * a given position and showing a "current/total" counter. onCreate binds the views, reads the
 * intent extras, attaches a PagerAdapter over an initially empty page list, and only then inflates
 * one page per URL and notifies the adapter. The adapter reads the page list directly, so that
 * list must exist before setViewpager runs. The shared index field starts from the intent, follows
 * page selection, and tells the original-image button which URL to open.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.global.GlideApp;
import sales.guma.yx.goomasales.tools.UIHelper;

public class RefundImagesActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvImageIndex)
    TextView tvImageIndex;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;


    private PagerAdapter mPagerAdapter;
    /**
     * Holds one inflated page per URL, in the same order as mUrlList; the adapter serves these
     * views directly instead of creating new ones.
     */
    private List<View> viewList;
    private ArrayList<String> mUrlList;
    /**
     * Position of the image on screen. It comes from the "index" extra, is updated by
     * onPageSelected, and is read by the original-image click.
     */
    private int index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund_images);
        // Binding must come after setContentView, and before initData, because initData writes to
        // tvTitle.
        ButterKnife.bind(this);
        // initData creates viewList, which the adapter built in setViewpager reads through
        // getCount, so the two calls cannot be swapped.
        initData();

        setViewpager();

        // Pages are built after the adapter is attached, so the notifyDataSetChanged call at the
        // end of initView makes them appear.
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Callers must pass "urlList", because initView calls size() on it without a null check.
        mUrlList = intent.getStringArrayListExtra("urlList");
        // Defaults to the first image when no index is passed.
        index = intent.getIntExtra("index",0);

        String title = intent.getStringExtra("title");
        tvTitle.setText(title);

         viewList = new ArrayList<>( );
    }

    private void initView() {

        int size = mUrlList.size();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < size; i++) {
            String url = mUrlList.get(i);
            // Inflated without a parent; the ViewPager adds the view itself in instantiateItem.
            View view = inflater.inflate(R.layout.item_refund_image, null);

            PhotoView imageView = view.findViewById(R.id.ivPhone);

            // The placeholder stays visible until the picture loads, so it remains on screen if
            // the load fails.
            final ImageView ivDefaultImg = view.findViewById(R.id.ivDefaultImg);
            // Both the memory cache and the disk cache are bypassed, so each page load fetches the
            // image again.
            GlideApp.with(this).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its usual failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Hides the placeholder once the real picture is ready; returning
                            // false still lets Glide set the drawable into the PhotoView.
                            ivDefaultImg.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);

            viewList.add(view);
        }
        mPagerAdapter.notifyDataSetChanged();
        // The evaluation is left to right, so 1 is added to index as a number before the string
        // concatenation. For example, index 2 with 5 URLs shows "3/5".
        tvImageIndex.setText(index + 1 + "/" + size);
        // Jumps to the requested image only after the pages exist.
        viewpager.setCurrentItem(index);
    }

    @OnClick({R.id.backRl,R.id.tvOriginal})
    public void click(View view) {

        switch ( view.getId( ) ) {
            case R.id.backRl:
                finish ();
                break;
            case R.id.tvOriginal:
                String url = mUrlList.get(index);
                // For URLs on the storage host, this drops the image-processing part so the full
                // picture opens. For example, "a.jpg?x-oss-process=image/resize" splits into
                // "a.jpg?" and "=image/resize", and the substring removes the trailing "?" to give
                // "a.jpg". A URL without the marker is left unchanged.
                if(url.contains("https://oss.shop.example/")){  //如果是oss
                    String[] split = url.split("x-oss-process");
                      if(split.length > 1){
                        url = split[0].substring(0,split[0].length()-1);
                    }
                }
                UIHelper.goOriginalImgActy(this,url);

                break;
        }
    }

    private void setViewpager() {

        // The adapter hands out the pre-inflated views. instantiateItem returns the view itself as
        // the page key, which is why isViewFromObject can compare by identity.
        mPagerAdapter = new PagerAdapter( ) {
            @Override
            public int getCount() {
                return viewList.size( );
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            // Detaches the page from the pager but keeps it in viewList, so instantiateItem can
            // add the same view back later.
            @Override
            public void destroyItem(View arg0, int arg1, Object arg2) {
                ((ViewPager) arg0).removeView(viewList.get(arg1));
            }

            @Override
            public Object instantiateItem(View arg0, int arg1) {
                ((ViewPager) arg0).addView(viewList.get(arg1));
                return viewList.get(arg1);
            }
        };

        viewpager.setAdapter(mPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener( ) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps index in step with the visible page, so the tvOriginal button opens the
                // picture the user is looking at.
                index = position;
                tvImageIndex.setText((position + 1) + "/" + mUrlList.size() );
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy ();
        // Drops the references to the inflated pages once the screen is destroyed.
        if (viewList != null) {
            viewList.clear ();
            viewList = null;
        }
    }
}
