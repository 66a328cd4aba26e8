/*
 * Shows a tabbed list of distribution goods, one page per status, and holds the filter choices
 * that every page reads when it loads. Each status value from the resource arrays becomes one tab
 * and one DistributeTypeListFragment, and the pager adapter joins them to the ViewPager and
 * TabLayout. The model and level popups report back through the two listener interfaces. When a
 * confirmed choice differs from the stored one, the public filter fields are updated first and
 * then the current fragment is reloaded from page 1, because that fragment reads those fields
 * while it builds its request.
 */
package sales.guma.yx.goomasales.ui.order.selfDistribute;

import android.content.Intent;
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

/**
 * 分销列表
 *
 */
public class DistributeListActivity extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener,
        LevelPopWindowUtil.LevelListener {


    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * One fragment per status, in the same order as the tabs and the titles in statusArray.
     */
    private List<BaseV4Fragment> fragmentList;
    private String[] statusArray;
    /**
     * Page to open first, read from the launching intent's "position" extra; 0 keeps the first
     * tab.
     */
    private int position;
    private ListPagerAdapter mAdapter;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    //筛选分类
    public String categoryid = "-1";
    //筛选品牌
    public String brandid = "-1";
    //筛选型号
    public String modelid = "";
    /**
     * Selected level code, read by the fragment when it builds a request; it starts null until a
     * level is confirmed.
     */
    public String levelcode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        // Binding must come before initData and initListener, because both use the bound views.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("分销列表");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        llSelect.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragmentList = new ArrayList<>();
        statusArray = getResources().getStringArray(R.array.distribute_status_array);
        String[] statusIntArray = getResources().getStringArray(R.array.distribute_status_int_array);
        // The loop is bounded by the status value array, so the title array must hold at least as
        // many entries. Tab i gets title i and a fragment for status value i, created with
        // isNeedGetData true so it reloads on each resume.
        for (int i = 0, size = statusIntArray.length; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragmentList.add(DistributeTypeListFragment.newInstance(statusIntArray[i], true));
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // The page is selected before the tabs are linked, and setupWithViewPager then selects the
        // tab that matches the pager's current item.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        tabLayout.setupWithViewPager(viewpager);
    }


    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes each newly selected page index to the adapter.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * The popup helpers are fetched on the first click and kept, so the other filter can dismiss
     * them and onDestroy can release them.
     */
    private LevelPopWindowUtil levelPopWindowUtil;
    private FilterPopWindowUtil filterPopWindowUtil;

    @OnClick({R.id.backRl, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.ivService,
            R.id.ivTitleSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            // Only one filter popup is open at a time, so the model popup is closed first. A tap
            // while the level popup is showing only closes it.
            case R.id.levelFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                levelPopWindowUtil = LevelPopWindowUtil.getInstance(this);
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                // A helper with no window yet builds it, shows it and gets this activity as
                // listener once; later taps reuse the built window.
                if (levelPopWindowUtil.getPopupWindow() == null) {
                    levelPopWindowUtil.initFilterWindow().showFilterPopWindow(view);
                    initLevelListener();
                } else {
                    levelPopWindowUtil.showFilterPopWindow(view);
                }
                // The up arrow marks the open popup; levelDissmiss and levelConfirm set the down
                // arrow back.
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            // Same toggle as the level filter, with the roles of the two popups swapped.
            case R.id.modelFilterLayout:
                //型号筛选
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }

                filterPopWindowUtil = FilterPopWindowUtil.getInstance(this);
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                if (filterPopWindowUtil.getPopupWindow() == null) {
                    filterPopWindowUtil.initFilterWindow(false).showFilterPopWindow(view);
                    initFilterListener();
                } else {
                    filterPopWindowUtil.showFilterPopWindow(view);
                }
                // The up arrow stays until modelFiterDismiss or modelFilterConfirm resets it.
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.ivService:
                //客服
                UIHelper.goCustomServiceActy(this);
                break;
            // This id has no bound field and is handled only through this click binding.
            case R.id.ivTitleSearch:
                UIHelper.goSearchOrderActy(this);
                break;
        }
    }

    private void initFilterListener() {
        filterPopWindowUtil.setmListener(this);
    }

    private void initLevelListener() {
        levelPopWindowUtil.setOnLevelListener(this);
    }


    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        if ("型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // An unchanged triple means no reload. For example, reopening the popup and confirming the
        // same category, brand and model only refreshes the label.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId)) {
            return;
        }
        // The fields must be written before restorePage, because its getData call reads them from
        // this activity at once. The cast requires the adapter's current fragment to be a
        // DistributeTypeListFragment.
        categoryid = categoryId;
        brandid = brandId;
        modelid = modelId;
        ((DistributeTypeListFragment) mAdapter.currentFragment).restorePage();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // As with the model label, the default "等级" stays neutral and any chosen level is
        // highlighted.
        tvLevel.setText(text);
        if ("等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // levelcode is null until the first change, so this check is false then and the first
        // confirm always reloads.
        if (levelCode.equals(levelcode)) {
            return;
        }
        levelcode = levelCode;
        ((DistributeTypeListFragment) mAdapter.currentFragment).restorePage();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        // Releases the popups obtained through getInstance; the null checks cover a filter that
        // was never opened.
        super.onDestroy();
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
    }
}
