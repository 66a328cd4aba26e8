/*
 * Shows a swipeable gallery of report images and videos, with labels for the current page's
 * category and grade and a button that opens the original image. newInstance puts three parallel
 * lists and a start index into the arguments, and onCreate reads them back; entry i of each list
 * describes page i. onCreateView must call setViewpager before initView, because initView fills
 * the viewList and notifies the pager adapter that setViewpager creates. initListener then
 * attaches the handler that updates the labels and the host title on each swipe. The index field
 * tracks the page shown, and the original-image button opens that page.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.VideoBuryInfo;
import sales.guma.yx.goomasales.global.GlideApp;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.view.HackyViewPager;

public class ImgFragment extends BaseV4Fragment {

    @BindView(R.id.tvLevelName)
    TextView tvLevelName;
    @BindView(R.id.tvAccName)
    TextView tvAccName;
    @BindView(R.id.tvOriginal)
    TextView tvOriginal;
    @BindView(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * Each entry is either a plain image URL or a video entry of the form "视频<cover URL>|<play
     * URL>", which initView splits.
     */
    private ArrayList<String> mUrlList;//图片地址集合
    private ArrayList<String> mAccNameList;//图片类别集合
    private ArrayList<String> mLevelNameList;//等级名称集合
    private PagerAdapter mPagerAdapter;
    private List<View> viewList;//VIEWPAGER 集合
    Unbinder unbinder;
    /**
     * Current page; set from the arguments and updated by both page change listeners.
     */
    private int index;
    private boolean ablePlayVideo;//是否可播放视频
    private int videoDisplayPosition = 0;//视频显示位置

    /**
     * The four argument keys must match the ones onCreate reads.
     */
    public static ImgFragment newInstance(int index, ArrayList<String> urlList,
                                          ArrayList<String> accNameList, ArrayList<String> levelNameList) {
        ImgFragment fragment = new ImgFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data", urlList);
        bundle.putStringArrayList("accNameList", accNameList);
        bundle.putStringArrayList("levelNameList", levelNameList);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrlList = bundle.getStringArrayList("data");
            mAccNameList = bundle.getStringArrayList("accNameList");
            mLevelNameList = bundle.getStringArrayList("levelNameList");
            index = bundle.getInt("index");
            // List.contains compares whole entries, so only a category named exactly "视频" turns on
            // the video page, and that page is always position 0.
            if (mAccNameList.contains("视频")) {
                ablePlayVideo = true;
                videoDisplayPosition = 0;
            }
        } else {
            mUrlList = new ArrayList<>();
            mAccNameList = new ArrayList<>();
            mLevelNameList = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_img_viewpager, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        setViewpager();
        initView();
        initListener();
        return contentView;
    }

    /**
     * Builds one page view per URL, in order, choosing among three renderings: the fixed video
     * page, a prefixed video entry, or a zoomable photo. It then selects the start page and sets
     * its labels.
     */
    private void initView() {
        int length = mUrlList.size();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Read once and captured by every click handler, so each video play records the same
        // tracking event.
        final VideoBuryInfo videoBuryInfo = globalContext.getmVideoBuryInfo();
        for (int i = 0; i < length; i++) {
            String url = mUrlList.get(i);
            View view = inflater.inflate(R.layout.item_refund_image, null);
            PhotoView imageView = view.findViewById(R.id.ivPhone);
            final ImageView ivDefaultImg = view.findViewById(R.id.ivDefaultImg);

            // For the video page at position 0, the URL itself is loaded as a cover into the plain
            // image view, and the zoomable view is hidden.
            if (i == videoDisplayPosition && ablePlayVideo) {
                //显示视频
                imageView.setVisibility(View.GONE);
                ivDefaultImg.setVisibility(View.VISIBLE);
                ivDefaultImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every Glide load in this method skips both the memory and the disk cache, so
                // each image is fetched from its source again.
                GlideApp.with(this)
                        .load(url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivDefaultImg);
                ivDefaultImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play screen receives the grade-name entry at the video position as
                        // its argument.
                        UIHelper.goVideoPlayActy(getActivity(), mLevelNameList.get(videoDisplayPosition));
                        //视频播放的点埋
                        if (videoBuryInfo != null) {
                            addBuried(videoBuryInfo.getBuryName(), JSONUtils.json2Map(new Gson().toJson(videoBuryInfo)));
                        }
                    }
                });
            }
            // Example: "视频a.jpg|b.mp4" splits on the literal bar (escaped because split takes a
            // regex) into "视频a.jpg" and "b.mp4". The prefix is cut from the first part to load the
            // cover a.jpg, and b.mp4 plays on click. The limit -1 keeps empty trailing parts, so
            // "视频a.jpg|" still yields two elements.
            if (url.startsWith("视频")) {
                //显示视频
                String videoUrls = mUrlList.get(i);
                String img = "";
                String videoUrl = "";
                if (videoUrls.startsWith("视频")) {
                    String[] urlArray = videoUrls.split("\\|", -1);
                    img = urlArray[0]; //封面地址
                    videoUrl = urlArray[1];//视频播放地址
                }
                final String videoPlayUrl = videoUrl;

                imageView.setVisibility(View.GONE);
                ivDefaultImg.setVisibility(View.VISIBLE);
                ivDefaultImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideApp.with(this)
                        .load(img.substring("视频".length()))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivDefaultImg);
                ivDefaultImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //视频播放的点埋
                        if (videoBuryInfo != null) {
                            addBuried(videoBuryInfo.getBuryName(), JSONUtils.json2Map(new Gson().toJson(videoBuryInfo)));
                        }
                        UIHelper.goVideoPlayActy(getActivity(), videoPlayUrl);
                    }
                });
            }
            //加载图片，完成或失败后隐藏默认图
            if (!(i == videoDisplayPosition && ablePlayVideo) && !url.startsWith("视频")) GlideApp.with(this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LogUtils.e("onLoadFailed=====");
                            ivDefaultImg.setVisibility(View.GONE);
                            // Returning true tells Glide the failure is handled, so the target is
                            // not given an error image.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivDefaultImg.setVisibility(View.GONE);
                            // Returning false lets Glide still put the drawable into the
                            // PhotoView.
                            return false;
                        }
                    })
                    .into(imageView);
            // The pager adapter adds and removes these same view instances rather than creating
            // new ones.
            viewList.add(view);
        }
        mPagerAdapter.notifyDataSetChanged();
        // The handler from initListener is not attached yet, so the labels for the start page are
        // set directly below.
        viewpager.setCurrentItem(index);
        String currentAccName = mAccNameList.get(index);
        tvAccName.setText(currentAccName);
        // At start, a "视频" category hides both the grade label and the original button; otherwise
        // the original button is hidden only for prefixed video entries.
        if ("视频".equals(currentAccName)) {
            tvLevelName.setVisibility(View.GONE);
            tvOriginal.setVisibility(View.GONE);
        } else {
            tvLevelName.setVisibility(View.VISIBLE);
            if (mUrlList.get(index).startsWith("视频")) {
                tvOriginal.setVisibility(View.GONE);
            } else {
                tvOriginal.setVisibility(View.VISIBLE);
            }
        }
        tvLevelName.setText(mLevelNameList.get(index));
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs in addition to the listener added in setViewpager, so index and both texts
                // are set twice on each swipe.
                index = position;
                tvAccName.setText(mAccNameList.get(position));
                tvLevelName.setText(mLevelNameList.get(position));
                // Here the hiding rule is the fixed video page at position 0, not the category
                // name.
                if (index == videoDisplayPosition && ablePlayVideo) {
                    tvLevelName.setVisibility(View.GONE);
                    tvOriginal.setVisibility(View.GONE);
                } else {
                    tvLevelName.setVisibility(View.VISIBLE);
                    if (mUrlList.get(position).startsWith("视频")) {
                        tvOriginal.setVisibility(View.GONE);
                    } else {
                        tvOriginal.setVisibility(View.VISIBLE);
                    }
                }
                // The host must be a ReportScanImgActy. The title is a 1-based counter: position 2
                // of 10 pages gives "3/10".
                ReportScanImgActy acty = (ReportScanImgActy) getActivity();
                acty.setTvTitle((position + 1) + "/" + mUrlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tvOriginal)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvOriginal:
                // Example: a URL on that host ending in "p.jpg?x-oss-process=style/w" splits into
                // a part ending in "p.jpg?" and the rest. Dropping the last character of the first
                // part removes the "?", so the image opens without the processing query. Other
                // URLs are passed on unchanged.
                String url = mUrlList.get(index);
                if (url.contains("https://oss.shop.example/")) {
                    String[] split = url.split("x-oss-process");
                    if (split.length > 0) {
                        url = split[0].substring(0, split[0].length() - 1);
                    }
                }
                UIHelper.goOriginalImgActy(getActivity(), url);
                break;
        }
    }

    /**
     * 初始化viewpager
     */
    private void setViewpager() {
        viewList = new ArrayList<>();
        // Pages are the prebuilt views in viewList. instantiateItem adds that view to the pager
        // and returns it as the page key, which is why isViewFromObject compares identity.
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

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

        // This listener only syncs index and the two text labels; visibility and the title are
        // handled by the listener in initListener.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                tvAccName.setText(mAccNameList.get(position));
                tvLevelName.setText(mLevelNameList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewList exists only after onCreateView has run, hence the null check before the lists
        // are dropped.
        if (viewList != null) {
            viewList.clear();
            viewList = null;
        }
        if (mUrlList != null) {
            mUrlList.clear();
            mUrlList = null;
        }
    }
}
