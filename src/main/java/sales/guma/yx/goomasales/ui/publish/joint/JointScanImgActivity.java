/*
 * Shows a swipeable full-screen gallery of images, where a page can instead show a video cover
 * that opens a video player when tapped. onCreate reads three parallel string lists and a start
 * index from the intent's bundle extra. It attaches an adapter over an initially empty page list,
 * then inflates one page per URL and notifies the adapter. Page position is the shared key: the
 * URL, name and level lists and viewList are all read by the same position. The index field tracks
 * the selected page so the original-image button opens the matching URL.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.VideoBuryInfo;
import sales.guma.yx.goomasales.global.GlideApp;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointScanImgActivity extends BaseActivity {
    /**
     * The call order matters: ButterKnife must bind before initView writes the text views, and
     * setViewpager must create mPagerAdapter before initView calls notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_scan_img);
        ButterKnife.bind(this);
        initData();
        setViewpager();
        initView();
    }
    /**
     * One inflated page per entry in mUrlList, in the same order; the adapter hands these same
     * View objects to the pager and never recreates them.
     */
    private List<View> viewList;
    private ArrayList<String> mUrlList;//图片url
    /**
     * Label shown per page, indexed like mUrlList; an entry equal to the video marker turns on the
     * video cover page.
     */
    private ArrayList<String> mAccNameList;
    private ArrayList<String> mLevelNameList; //等级名
    private PagerAdapter mPagerAdapter;
    private String mTitle;
    /**
     * Position of the page currently shown; it starts at the SHOWINDEX value, onPageSelected
     * updates it, and click reads it to pick the URL for the original-image view.
     */
    private int index;
    /**
     * Keys under which callers pass the lists and start index inside the bundle carried by the
     * intent extra named bundle.
     */
    public static final String IMGURLSLIST = "urlList";
    public static final String ACCNAMELIST = "accNameList";
    public static final String LEVELNAMELIST = "levelNameList";
    public static final String SHOWINDEX = "showIndex";
    /**
     * When set, the page at videoDisplayPosition shows a tappable cover, and the level-name entry
     * at that position is passed to the video player.
     */
    private boolean ablePlayVideo;
    /**
     * Only ever 0 in this class, so only the first page can be the video cover page.
     */
    private int videoDisplayPosition=0;
    /**
     * The lists start empty and are replaced by the bundle's lists when the bundle exists.
     */
    private void initData() {
        viewList = new ArrayList<>();
        mUrlList = new ArrayList<>();
        mAccNameList = new ArrayList<>();
        mLevelNameList = new ArrayList<>();
        Bundle bundle=getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mUrlList= bundle.getStringArrayList(IMGURLSLIST);
            mAccNameList=bundle.getStringArrayList(ACCNAMELIST);
            mLevelNameList=bundle.getStringArrayList(LEVELNAMELIST);
            index=bundle.getInt(SHOWINDEX);
            // title is optional; without it mTitle stays null and initView shows a page counter
            // instead.
            if(bundle.containsKey("title")){
                mTitle=bundle.getString("title");
            }
            // contains matches whole entries, not substrings, so only a label exactly equal to the
            // marker enables the video page.
            if(mAccNameList.contains("视频")){
                ablePlayVideo=true;
                videoDisplayPosition=0;
            }

        }
    }
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tvOriginal)
    TextView tvOriginal;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAccName)
    TextView     tvAccName;
    @BindView(R.id.ivLeft)
    ImageView    ivLeft;
    @BindView(R.id.ivRight)
    ImageView    ivRight;
    @BindView(R.id.tvRight)
    TextView     tvRight;
    @BindView(R.id.tvRightCount)
    TextView     tvRightCount;
    @BindView(R.id.tvLevelName)
    TextView tvLevelName;

    /**
     * Builds every page up front, choosing per page between the zoomable PhotoView and the plain
     * ivDefaultImg; a page uses ivDefaultImg when it is the video page or its URL carries the
     * video prefix.
     */
    private void initView() {
        int length=mUrlList.size();
        LayoutInflater layoutInflater=LayoutInflater.from(this);
        // Read once and captured by every click listener below, so all video taps report the same
        // bury info.
        VideoBuryInfo videoBuryInfo = globalContext.getmVideoBuryInfo();
        for (int i = 0; i < length; i++) {
            final String url = mUrlList.get(i);
            View    view  = layoutInflater.inflate(R.layout.item_refund_image, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.ivPhone);
            ImageView ivDefaultImg = (ImageView) view.findViewById(R.id.ivDefaultImg);
            // On the video page the URL itself is loaded as the cover, and a tap opens the player
            // with the level-name entry at that position rather than the URL.
            if(i==videoDisplayPosition&&ablePlayVideo){
                photoView.setVisibility(View.GONE);
                ivDefaultImg.setVisibility(View.VISIBLE);
                ivDefaultImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Memory and disk caches are skipped for every load here, so each page fetches its
                // image again whenever the activity is built.
                GlideApp.with(this) .load(url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivDefaultImg);
                ivDefaultImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.goVideoPlayActy(JointScanImgActivity.this, mLevelNameList.get( videoDisplayPosition));
                        if (null != videoBuryInfo) {
                            addBuried(videoBuryInfo.getBuryName(), JSONUtils.json2Map((new Gson()).toJson(videoBuryInfo)));
                        }
                    }
                });
            }

            // Video entries hold the marker plus cover URL, then a pipe, then the video URL.
            // Example: marker+'c.jpg|v.mp4' splits into arr[0]=marker+'c.jpg' and arr[1]='v.mp4',
            // and substring(2) removes the two-character marker, leaving 'c.jpg'.
            if(url.startsWith("视频")){
                final String videoUrls = mUrlList.get(i);
                String imgUrl="";
                final String videoPlayUrl;
                String videoUrl="";
                // Repeats the outer check, so this branch always runs; the limit of -1 keeps a
                // trailing empty video part instead of dropping it.
                if(videoUrls.startsWith("视频")){
                    String[] arr = videoUrls.split("\\|", -1);
                    imgUrl = arr[0];
                    videoUrl=arr[1];
                }
                // Copied into a final local so the anonymous click listener below can capture it.
                videoPlayUrl = videoUrl;
                photoView.setVisibility(View.GONE);
                ivDefaultImg.setVisibility(View.VISIBLE);
                ivDefaultImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideApp.with(this) .load(imgUrl.substring(2))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivDefaultImg);
                ivDefaultImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.goVideoPlayActy(JointScanImgActivity.this, videoPlayUrl);
                        if (null != videoBuryInfo) {
                            addBuried(videoBuryInfo.getBuryName(), JSONUtils.json2Map((new Gson()).toJson(videoBuryInfo)));
                        }
                    }
                });
            }

            // This runs for every page, video pages included. On pages that show photoView,
            // ivDefaultImg is hidden whether the load succeeds or fails.
            GlideApp.with(this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        // Returning true marks the failure as handled, so Glide sets no error
                        // drawable on photoView.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LogUtils.e("onLoadFailed=====");
                            // On cover pages photoView is GONE, so this check leaves the cover
                            // visible.
                            if (photoView.getVisibility() == View.VISIBLE) {
                                ivDefaultImg.setVisibility(View.GONE);
                            }
                            return true;
                        }
                        // Returning false lets Glide go on and place the loaded drawable into
                        // photoView.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (photoView.getVisibility() == View.VISIBLE) {
                                ivDefaultImg.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .into(photoView);
            viewList.add(view);
        }
        // viewList was empty when the adapter was attached, so the pager learns of the pages only
        // here.
        mPagerAdapter.notifyDataSetChanged();
       // A supplied title wins over the counter; example: index 2 with 5 pages shows 3/5.
       if(StringUtils.isNullOrEmpty(mTitle)){
           tvTitle.setText((index+1) +"/"+length);
       }else{
           tvTitle.setText(mTitle);
       }
        // The starting page's labels are set directly below from the lists, with the video-page
        // label overrides applied here too, since onPageSelected does not fire for page 0.
        viewpager.setCurrentItem(index);
        tvAccName.setText(mAccNameList.get(index));
        tvLevelName.setText(mLevelNameList.get(index));
        if(ablePlayVideo&&videoDisplayPosition==index){
            tvAccName.setText("验机视频");
            tvLevelName.setVisibility(View.GONE);
            tvOriginal.setVisibility(View.GONE);
        }
    }

    /**
     * The original-image branch reads index, so it acts on the page now shown.
     */
    @OnClick({ R.id.backRl, R.id.tvOriginal})
    public void click(View v){
        switch (v.getId()){
            case R.id.backRl:
                finish();
            break;
            case R.id.tvOriginal:
                String url = mUrlList.get(index);
                // For image-store URLs the processing query is cut off. Example:
                // 'a.jpg?x-oss-process=style' splits into 'a.jpg?' and '=style', and dropping the
                // last character of the first part gives 'a.jpg'.
                if(url.contains("https://oss.imgstore.example/")){
                    String[] split = url.split("x-oss-process");
                    LogUtils.e("split[0]: "+split[0]);
                    if(split.length>0){
                        url = split[0].substring(0,split[0].length()-1);
                    }
                }
                UIHelper.goOriginalImgActy(this,url);
                break;

        }
    }

    /**
     * The adapter serves the prebuilt views from viewList and uses each View itself as the page
     * key, so isViewFromObject is an identity check.
     */
    private void setViewpager() {
        PagerAdapter pagerAdapter= mPagerAdapter=new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull View container, int position) {
                ((ViewPager)container).addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view==object;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            // Removes the view from the pager but keeps it in viewList, so the same view is added
            // back when the page returns into range.
            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object)  {
                ((ViewPager)container).removeView(viewList.get(position));
            }
        };
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index=position;
                tvAccName.setText(mAccNameList.get(position));
                tvLevelName.setText(mLevelNameList.get(position));
                // Always writes the counter, replacing any title from the bundle once a page is
                // selected.
                tvTitle.setText((position+1) +"/"+mUrlList.size());
                if(ablePlayVideo&&videoDisplayPosition==position){
                    tvAccName.setText("验机视频");
                    tvLevelName.setVisibility(View.GONE);
                    tvOriginal.setVisibility(View.GONE);
                }else{
                    tvLevelName.setVisibility(View.VISIBLE);
                    if(mUrlList.get(position).startsWith("视频")){
                        tvOriginal.setVisibility(View.GONE);
                    }else{
                        tvOriginal.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Empties and drops the page list so the destroyed activity no longer holds the inflated
     * pages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(viewList!=null){
            viewList.clear();
            viewList=null;
        }
    }
}
