/*
 * Shows the published items as a set of tabs, one per status, each backed by its own
 * CPublishGoodsListFragment that loads and pages its list. initData builds the tabs and fragments
 * from two parallel string resource arrays and opens on the tab index passed in the intent extra
 * "position". initListener then tells the adapter whenever a page is selected. The back and
 * service icons finish the screen or open customer service, and onDestroy releases any filter or
 * level popup helper that exists.
 */
package sales.guma.yx.goomasales.ui.c;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil;

public class CPublishGoodsListActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private int position;
    private ListPagerAdapter mAdapter;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    private FilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil levelPopWindowUtil;

    /**
     * Public filter values held on the activity: the id filters start at "-1" and the model and
     * level filters start empty.
     */
    public  String categoryid= "-1";
    public  String brandid = "-1";
    public  String modelid  = "";
    public String levelcode  = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_goods_list);
        ButterKnife.bind(this);
        initData();
        initListener();

    }


    private void initData() {

        tvTitle.setText("C端直供发布的");
        ivTitleSearch.setVisibility(View.GONE);
        ivService.setVisibility(View.VISIBLE);
        // Index of the tab to open first; 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.c_publish_status_array);
        String[] types = getResources().getStringArray(R.array.c_publish_status_int_array);
        // The loop is bounded by types, so titles must hold at least as many entries as types or
        // titles[i] throws.
        int length = types.length;
        for (int i = 0; i < length; i++) {
            //添加tab选项卡
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
            // Each fragment gets its status code and isNeedGetData set to true, so every tab
            // reloads from page 1 on each resume.
            fragmentList.add(CPublishGoodsListFragment.newInstance(types[i], true));
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(mAdapter);
        // Page 0 is already current after setAdapter, so only a non-zero index needs moving.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        // setupWithViewPager replaces the tabs added in the loop with tabs built from the
        // adapter's page titles, and keeps the selected tab and the current page in step.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the newly visible page index to the adapter so it can act on that
                // fragment.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.backRl, R.id.ivService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;

            case R.id.ivService:
                UIHelper.goCustomServiceActy(CPublishGoodsListActy.this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup helper is released only if it was created.
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
    }

}
