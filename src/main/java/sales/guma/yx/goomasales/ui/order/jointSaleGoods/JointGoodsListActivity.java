/*
 * Shows a tabbed list of goods, with one JointGoodsTypeListFragment page for each entry of the
 * status int array, plus filter bars for level, model and a fixed-price pack toggle. The current
 * filter values sit in public fields: isFixedPricePackChecked, levelcode, categoryid, brandid and
 * modelid. When a filter really changes, the adapter's current fragment gets restorePage() and the
 * adapter is notified so the page reloads. The intent extra "position" picks the starting tab. The
 * fixed-price pack toggle is visible only while tab index 1 is shown. The level and model popups
 * are exclusive: opening one dismisses the other.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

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
 * 物品列表界面
 */
public class JointGoodsListActivity extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener,LevelPopWindowUtil.LevelListener {


    @BindView(R.id.backRl)
    RelativeLayout backRl;

    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvFixedPricePackFilter)
    TextView tvFixedPricePackFilter;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.llData)
    LinearLayout llData;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    /**
     * Read from the intent only when the start tab is 1, otherwise it starts false. Each click on
     * the toggle flips it, and it keeps its value when the user moves to other tabs.
     */
    public boolean isFixedPricePackChecked;

    private String [] statusArray;
    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;
    private FilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil levelPopWindowUtil;
    /**
     * Starts null, so the first levelConfirm with a non-null code always counts as a change and
     * triggers a reload.
     */
    public String levelcode;
    /**
     * These three starting values are what modelFilterConfirm compares against, so confirming
     * "-1", "-1", "" right away causes no reload.
     */
    public String categoryid="-1";//机型分类id
    public String brandid="-1";//品牌id
    public  String modelid="";  //机型id
    /**
     * Starting tab index taken from the intent, defaulting to 0.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("物品列表");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        llSelect.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tvData.setText("上架/结算额度");
        llData.setVisibility(View.VISIBLE);
        //position为1时显示一口价包货筛选,否则隐藏
        position =getIntent().getIntExtra("position", 0);
        // Tab 1 is the only tab with the pack toggle, and only there is the preselected state from
        // "selectFixedPrice" applied. Any other start tab hides it and clears its selection.
        if (position==1){
            isFixedPricePackChecked =getIntent().getBooleanExtra("selectFixedPrice",false);
            tvFixedPricePackFilter.setVisibility(View.VISIBLE);
            tvFixedPricePackFilter.setSelected(isFixedPricePackChecked);
        }else {
            tvFixedPricePackFilter.setVisibility(View.GONE);
            tvFixedPricePackFilter.setSelected(false);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragmentList = new ArrayList<>();
        statusArray = getResources().getStringArray(R.array.joint_good_status_array);
        String [] statusIntArray = getResources().getStringArray(R.array.joint_good_status_int_array);
        // Both arrays are indexed by i, so statusArray must have at least as many entries as
        // statusIntArray, or the loop throws ArrayIndexOutOfBoundsException.
        int size =statusIntArray.length;
        for (int i = 0; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            // Each fragment gets its status value from the int array at the same index as its tab
            // label, so tab i and page i match.
            fragmentList.add(JointGoodsTypeListFragment.newInstance(statusIntArray[i],true));
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList,statusArray);
        viewpager.setAdapter(mAdapter);
        // Page 0 is already the default, so only a non-zero position is applied. This runs before
        // the TabLayout is linked, so the selected tab follows the page.
        if (position !=0){
            viewpager.setCurrentItem(position, true);   //用于设置当前所显示的页
        }
        // Linking rebuilds the tabs from the adapter's page titles, replacing the tabs added in
        // the loop above. It also keeps the selected tab in step with page swipes.
        tabLayout.setupWithViewPager(viewpager);
    }
    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same rule as initData on every page change. Hiding the toggle does
                // not clear isFixedPricePackChecked.
                tvFixedPricePackFilter.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.backRl, R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.tvFixedPricePackFilter,R.id.llData,R.id.ivService,R.id.ivTitleSearch})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ivTitleSearch://搜索
                UIHelper.goSearchJointGoodsActy(this, "0","");
                break;
            case R.id.backRl:
                finish();
                break;
            case R.id.modelFilterLayout:
                // Closes the level popup first so that only one filter popup is open at a time.
                if (levelPopWindowUtil!=null){
                    levelPopWindowUtil.dismisFilterPopWindow() ;
                }

                filterPopWindowUtil = FilterPopWindowUtil.getInstance(this);
                // A second tap while the popup is showing closes it instead of reopening it.
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }else {
                    //如果此pop为空，则初始化，否则直接展示
                    if (filterPopWindowUtil.getPopupWindow() == null) {
                        // The popup is built, and this activity registered as its listener, only
                        // when no window exists yet. Later taps just show the existing window
                        // again.
                        filterPopWindowUtil.initFilterWindow(true).showFilterPopWindow(view);
                        filterPopWindowUtil.setmListener(this);
                    } else {
                        filterPopWindowUtil.showFilterPopWindow(view);
                    }
                    // The arrow points up while the popup is open. modelFiterDismiss and
                    // modelFilterConfirm set it back to the down arrow.
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.levelFilterLayout:
                // Mirrors the model case: the model popup is dismissed before the level popup is
                // toggled.
                if (filterPopWindowUtil!=null){
                    filterPopWindowUtil.dismisFilterPopWindow() ;
                }
                levelPopWindowUtil = LevelPopWindowUtil.getInstance(this);
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }else {
                    //如果此pop为空，则初始化，否则直接展示
                    if (levelPopWindowUtil.getPopupWindow() == null) {
                        // The listener is set only on first creation, as in the model case.
                        levelPopWindowUtil.initFilterWindow().showFilterPopWindow(view);
                        levelPopWindowUtil.setOnLevelListener(this);
                    } else {
                        levelPopWindowUtil.showFilterPopWindow(view);
                    }
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.tvFixedPricePackFilter:
                // The assignment inside the call flips the flag and applies the new value to the
                // view's selected state in one step.
                tvFixedPricePackFilter.setSelected(isFixedPricePackChecked = !isFixedPricePackChecked);
                ((JointGoodsTypeListFragment)mAdapter.currentFragment).restorePage();
                // The current fragment is reset by restorePage first, then the adapter is
                // notified, so the list reloads with the new toggle value.
                mAdapter.notifyDataSetChanged();//重新通知，数据更新
                break;
            case R.id.llData:
                UIHelper.goJointSettleQuotaActy(this);
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
        }
    }

    /**
     * 机型筛选界面消失
     */
    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 筛选条件完成
     * @param showMsg 显示的文字
     */
    @Override
    public void modelFilterConfirm(String categoryId,String brandId,String modelId,String showMsg) {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvType.setText(showMsg);
        // If the returned label is the default placeholder, it is drawn in the neutral color. Any
        // real selection shows in the highlight color.
        if ("型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Reloads only when at least one of the three ids differs from the stored one. For
        // example, stored "-1", "-1", "" and confirmed "-1", "5", "" updates brandid and reloads,
        // while confirming the same triple again only refreshes the label.
        if (!(this.categoryid.equals(categoryId) && this.brandid.equals(brandId) && this.modelid.equals(modelId))) {
            this.categoryid=categoryId;
            this.brandid=brandId;
            this.modelid=modelId;
            ((JointGoodsTypeListFragment)mAdapter.currentFragment).restorePage();
            mAdapter.notifyDataSetChanged();//重新通知，数据更新
        }
    }
    /**
     * 等级筛选界面消失
     */
    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 等级筛选完成
     */
    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        // Same placeholder rule as the model label: the default text gets the neutral color.
        if ("等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Compares the new code against the stored one, so confirming the current level again
        // changes only the label and does not reset the page.
        if (!(levelCode.equals(levelcode))) {
            levelcode=levelCode;
            ((JointGoodsTypeListFragment)mAdapter.currentFragment).restorePage();
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either popup may never have been opened, so each is destroyed only if it was created.
        if (filterPopWindowUtil!=null){
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil!=null){
            levelPopWindowUtil.destroyPopWindow();
        }
    }

}
