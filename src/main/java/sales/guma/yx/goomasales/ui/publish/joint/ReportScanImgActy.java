/*
 * Shows report photos as one swipeable page per physical item, with one tab per item. initData
 * reads the start index, the item count and a JSON list of ReportImgItem from the intent. onCreate
 * then builds one ImgFragment per item from that item's URL, accessory-name and level-name lists,
 * and binds the tabs and the pager to one ListPagerAdapter. The title shows "position/count" and
 * is reset by the page and tab listeners.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ReportImgItem;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;

public class ReportScanImgActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;
    /**
     * Start position read from the "index" extra (default 0); it is handed to every ImgFragment
     * and feeds the first title's numerator.
     */
    private int index;
    private List<ReportImgItem> reportImgItemList;
    /**
     * Item count from the "number" extra (default 0) decides how many tabs and pages are built;
     * reportImgItemList must hold at least this many items or get(i) in the loop throws.
     */
    private int totalNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_scan_img);
        // Binding has to come before initData, because initData already calls
        // tabLayout.setTabMode.
        ButterKnife.bind(this);
        initData();
        //设置标签
        String[] tabTitles = new String[totalNumber];
        for (int i = 0; i < totalNumber; i++) {
            String s = "实物" + (i + 1);
            tabTitles[i] = s;
            tabLayout.addTab(tabLayout.newTab().setText(s));
            ReportImgItem reportImgItem = reportImgItemList.get(i);
            fragmentList.add(ImgFragment.newInstance(index,reportImgItem.getmUrlList(),reportImgItem.getmAccNameList(),reportImgItem.getmLevelNameList()));
        }

        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        viewpager.setAdapter(mAdapter);
        // setupWithViewPager links tab and page selection, so the tab titles follow the adapter's
        // titles in tabTitles.
        tabLayout.setupWithViewPager(viewpager);
        //默认选中第一个
        String s = (index + 1) + "/" + reportImgItemList.get(0).getmUrlList().size();
        setTvTitle(s);
        // Listeners are added after setupWithViewPager, so they are not reset when the tabs are
        // rebuilt from the adapter.
        initAdapterListener();
    }

    private void initData() {
        Intent intent = getIntent();
        index = intent.getIntExtra("index", 0);
        totalNumber = intent.getIntExtra("number", 0);
        String jsonObject = intent.getStringExtra("data");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<ReportImgItem>, so Gson
        // builds ReportImgItem objects rather than maps.
        reportImgItemList = gson.fromJson(jsonObject,new TypeToken<List<ReportImgItem>>() {
        }.getType());
        fragmentList = new ArrayList<>();
        // Scrollable mode keeps tabs at their natural width, so a long list of items can scroll
        // sideways instead of being squeezed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public void setTvTitle(String tv) {
        tvTitle.setText(tv);
    }

    private void initAdapterListener() {
        //监听页卡变化
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The numerator is always 1 here, over the selected item's URL count; e.g. an item
                // with 4 URLs shows "1/4".
                String s =  1 + "/" + reportImgItemList.get(position).getmUrlList().size();
                setTvTitle(s);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //监听标签变化
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A tab tap also changes the pager page, so this and onPageSelected can both run
                // for one change; both write the same text.
                String s =  1 + "/" + reportImgItemList.get(position).getmUrlList().size();
                setTvTitle(s);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.backRl})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }
}
