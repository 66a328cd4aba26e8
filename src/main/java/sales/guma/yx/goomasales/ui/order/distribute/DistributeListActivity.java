/*
 * Shows distribution orders with one tab per status, builds a pager fragment for each status code
 * read from resources, and opens on the tab index passed in the intent. Two popup filters, one for
 * category/brand/model and one for item level, are toggled from the header, and opening either one
 * closes the other. When a popup confirms a changed choice, the new values go into the public
 * filter fields here, the pager's current fragment is reset with restorePage, and the adapter is
 * notified. Arrow icons point up while a popup is open, and the dismiss and confirm callbacks turn
 * them back down.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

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
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;

public class DistributeListActivity extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener,LevelPopWindowUtil2.LevelListener{
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    /**
     * Holds one fragment per status, in the same order as the tab titles in statusArray.
     */
    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;
    private String[] statusArray;


    private int position;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    /**
     * Filter state starts as "-1" for category and brand and empty for model, so a confirm that
     * returns those same values reloads nothing.
     */
    public String categoryid="-1";
    public String brandid="-1";
    public String modelid="";
    /**
     * Null until the first level confirm, so that first confirm always counts as a change.
     */
    public String levelcode;
    private FilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("分销列表");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        llSelect.setVisibility(View.VISIBLE);
        // Tab index to open first; it is 0 when the extra is absent.
        position=getIntent().getIntExtra("position",0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragmentList = new ArrayList<>();
        statusArray=getResources().getStringArray(R.array.distribute_status_array);
        String[] statusIntArray=getResources().getStringArray(R.array.distribute_status_int_array);
        // The loop length comes from the code array, so the title array must hold at least as many
        // entries; the two arrays pair by index, title i with status code i.
        int size=statusIntArray.length;
        for (int i = 0; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragmentList.add(DistributeTypeListFragment.newInstance(statusIntArray[i], true));
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // Page 0 is already current after setAdapter, so only another index needs an explicit
        // move.
        if (position!=0){
            viewpager.setCurrentItem(position,true);
        }
        // Linking the material TabLayout to the pager rebuilds its tabs from the adapter and keeps
        // the selected tab and the page in step from here on.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hands each newly selected index to the adapter; the initial setCurrentItem runs
                // before this listener is added, so the starting page is not reported here.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivTitleSearch, R.id.ivService, R.id.modelFilterLayout, R.id.levelFilterLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            /**
             * 跳转到订单搜索页面
             */
            case R.id.ivTitleSearch:
                UIHelper.goSearchOrderActy(DistributeListActivity.this);
                break;
            /**
             * 筛选品类型号
             */
            case R.id.modelFilterLayout:
                // Closing the level popup first keeps at most one filter popup on screen.
                if (levelPopWindowUtil!=null){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                // The instance is fetched again on each click; the listener is set only when its
                // popup is first built, and later clicks just show it again.
                filterPopWindowUtil = FilterPopWindowUtil.getInstance(this);
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    if (filterPopWindowUtil.getPopupWindow() == null) {
                        filterPopWindowUtil.initFilterWindow(false).showFilterPopWindow(view);
                        filterPopWindowUtil.setmListener(this);
                    } else {
                        filterPopWindowUtil.showFilterPopWindow(view);
                    }
                    // The arrow points up while the popup is open; modelFiterDismiss and
                    // modelFilterConfirm turn it back down.
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            /**
             * 筛选物品等级
             */
            case R.id.levelFilterLayout:
                if (filterPopWindowUtil!=null){
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                // The level popup is built on the first click from the level string array and then
                // reused.
                if (levelPopWindowUtil==null) {
                    String[] levelArray=getResources().getStringArray(R.array.level_optimpack_list);
                    levelPopWindowUtil = new LevelPopWindowUtil2(DistributeListActivity.this,levelArray);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()){
                    levelPopWindowUtil.dismisFilterPopWindow();
                }else {
                    levelPopWindowUtil.showFilterPopWindow(view);
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }

                break;
            /**
             * 联系客服
             */
            case R.id.ivService:
                UIHelper.goCustomServiceActy(DistributeListActivity.this);
                break;
            default:
        }

    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        // The unchanged default label keeps dark text and any chosen filter shows in yellow, so
        // the label's colour tells whether a filter is active.
        if("品类型号".equals(showMsg)){
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Stops here when all three ids match the stored ones, for example confirming "-1", "-1",
        // "" on a fresh screen, so the list is not reset for a choice that changes nothing; the
        // label has already been updated above.
        if (categoryid.equals(categoryId)&&brandid.equals(brandId)&&modelid.equals(modelId)){
            return;
        }
        categoryid=categoryId;
        brandid=brandId;
        modelid=modelId;
        // Casts the adapter's current fragment, so it must be a DistributeTypeListFragment, which
        // every page added in initData is; restorePage runs before notifyDataSetChanged.
        DistributeTypeListFragment fragment = (DistributeTypeListFragment) mAdapter.currentFragment;
        fragment.restorePage();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        if("物品等级".equals(text)){
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        //筛选方式选择了选项 到这个页面代表点击了确定
        if (levelCode.equals(levelcode)){
            return;
        }
        // The first confirm always gets here, since levelcode starts null and equals(null) is
        // false; a later confirm with the same code returns early above.
        levelcode=levelCode;
        DistributeTypeListFragment fragment = (DistributeTypeListFragment) mAdapter.currentFragment;
        fragment.restorePage();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both popups are created only on demand, hence the null checks before releasing them.
        if (filterPopWindowUtil!=null){
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil!=null){
            levelPopWindowUtil.destroyPopWindow();
        }
    }
}
