/*
 * Shows a tabbed list of goods with one GoodsOrderTypeListFragment per status, built from two
 * parallel string-array resources and paged by a ViewPager linked to a TabLayout. The header
 * filters write their choices into this activity's fields: a brand/model popup, a level popup,
 * three mutually exclusive inspection toggles and two independent toggles. Each change then calls
 * restorePage on the adapter's currentFragment and notifyDataSetChanged so the visible list
 * reloads. onCreate must bind views, then run initData, initListener and the first filter
 * selection in that order, because each step uses views or the adapter set up by the step before.
 * Opening one popup closes the other, and both are destroyed in onDestroy.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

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
 * Implements both popup listener interfaces so the popups report their dismiss and confirm events
 * back to this activity.
 */
public class GoodsOrderListActivity extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener ,LevelPopWindowUtil.LevelListener{

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.returnFilterLayout)
    LinearLayout returnFilterLayout;
    @BindView(R.id.tvBatchReturn)
    TextView tvBatchReturn;
    @BindView(R.id.tvBatchReturnAbnormal)
    TextView tvBatchReturnAbnormal;
    @BindView(R.id.tvInspectedAll)
    TextView tvInspectedAll;
    @BindView(R.id.tvFixedPricePackFilter)
    TextView tvFixedPricePackFilter;
    @BindView(R.id.tvBatchReturnFilter)
    TextView tvBatchReturnFilter;

    /**
     * Tab titles, read from resources and also handed to the pager adapter, in the same order as
     * fragmentList.
     */
    private String[] statusArray;
    /**
     * One fragment per tab, filled in the same index order as the tabs so page i shows status i.
     */
    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;
    private FilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil levelPopWindowUtil;
    /**
     * Filter IDs start at "-1", "-1" and "", and modelFilterConfirm compares new picks against
     * them to decide whether to reload.
     */
    public String categoryid = "-1";


    public String brandid = "-1";


    public String modelid = "";
    /**
     * Index of the tab to open first, taken from the intent extra "position".
     */
    private int position;

    /**
     * 是否为流水批量退货商品
     */
    public boolean isFlowBatchReturnChecked;

    /**
     * 是否为批量退货
     */
    public boolean isBatchReturnChecked;

    /**
     * 是否为批量退货质检异常
     */
    public boolean isBatchReturnAbnormalChecked;

    /**
     * 质检全部
     */
    public boolean isBatchReturnAllChecked;

    /**
     * 是否为一口价
     */
    public boolean isFixedPricePackChecked;

    /**
     * 当前筛选
     */
    private int mCurrentInspectionFilterPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        ButterKnife.bind(this);
        initData();
        initListener();
        // mCurrentInspectionFilterPosition starts at -1, so this first call passes the guard and
        // leaves only the "all" toggle selected, with isBatchReturnAllChecked true.
        changeInspectionFilterSelect(0);
        // The flow batch-return toggle starts deselected, which matches the default false of
        // isFlowBatchReturnChecked.
        tvBatchReturnFilter.setSelected(false);
    }

    private void initData() {
        tvTitle.setText("物品列表");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        llSelect.setVisibility(View.VISIBLE);
        performanceFilterLayout.setVisibility(View.GONE);
        // If the extra is missing, the screen opens on tab 0.
        position = getIntent().getIntExtra("position", 0);
        returnFilterLayout.setVisibility(View.GONE);
        // The fixed-price toggle is hidden unless the screen opens on tab 4. After a page
        // change, onPageSelected shows it only on tab 4.
        if (position != 4) {
            tvFixedPricePackFilter.setVisibility(View.GONE);
            tvFixedPricePackFilter.setSelected(false);
            returnFilterLayout.setVisibility(View.GONE);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragmentList = new ArrayList<>();
        statusArray = getResources().getStringArray(R.array.good_status_array);
        // Runs parallel to statusArray, and element i is the status code given to the i-th
        // fragment. The loop is bounded by this array's length, so statusArray needs at least as
        // many entries or statusArray[i] throws.
        String statusArrayInt[] = getResources().getStringArray(R.array.good_status_int_array);
        for (int i = 0, count = statusArrayInt.length; i < count; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragmentList.add(GoodsOrderTypeListFragment.newInstance(statusArrayInt[i], true));
        }

        // The adapter receives the fragments and titles in the same order, so page index, tab
        // index and status index all line up.
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // Page 0 is already the default after setAdapter, so only other positions are selected,
        // with a smooth scroll.
        if (position != 0)
            viewpager.setCurrentItem(position, true);
        // setupWithViewPager rebuilds the tab strip from the pager's adapter and selects the
        // pager's current item, which is why it runs after setCurrentItem.
        tabLayout.setupWithViewPager(viewpager);
        // The changeInspectionFilterSelect(0) call in onCreate clears and sets this same selection
        // again right after.
        tvInspectedAll.setSelected(true);
    }

    private void initListener() {

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 4 shows the fixed-price toggle. Its selected state and
                // isFixedPricePackChecked are left as they are when it is hidden.
                tvFixedPricePackFilter.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
                // Passes the newly selected page index to the adapter on every page change.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Each filter case follows the same pattern: update state, call restorePage on the adapter's
     * currentFragment cast to GoodsOrderTypeListFragment, then notifyDataSetChanged. The cast
     * assumes every page is that fragment type, as initData creates them.
     */
    @OnClick({R.id.backRl, R.id.ivService, R.id.ivTitleSearch,
            R.id.modelFilterLayout, R.id.tvBatchReturn, R.id.tvBatchReturnAbnormal,
            R.id.tvInspectedAll, R.id.tvFixedPricePackFilter, R.id.levelFilterLayout, R.id.tvBatchReturnFilter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivService://跳转客服
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ivTitleSearch://搜索
                UIHelper.goSearchOrderActy(this);
                break;
            case R.id.levelFilterLayout://等级筛选
                // Closes the brand/model popup first so only one filter panel is open at a time.
                if(null!= filterPopWindowUtil)
                    filterPopWindowUtil.dismisFilterPopWindow();
                levelPopWindowUtil = LevelPopWindowUtil.getInstance(this);
                // Tapping the control again while its popup is open just closes it and returns,
                // leaving the arrow icon unchanged.
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                // On first use the window is built and shown, then this activity is registered for
                // levelConfirm and levelDissmiss. Later taps reuse the existing window without
                // registering again.
                if (null == levelPopWindowUtil.getPopupWindow()) {//弹出框未初始化
                    levelPopWindowUtil
                            .initFilterWindow()
                            .showFilterPopWindow(view);
                    initLevelListener();
                } else {
                    levelPopWindowUtil.showFilterPopWindow(view);
                }

                // The arrow icon flips while the popup is open, and levelDissmiss or levelConfirm
                // set it back.
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;

            case R.id.modelFilterLayout://品牌型号筛选
                // Closes the level popup first so the two panels never overlap.
                if(null!= levelPopWindowUtil)
                    levelPopWindowUtil.dismisFilterPopWindow();
                filterPopWindowUtil = FilterPopWindowUtil.getInstance(this);
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                //未初始化需要调用 initFilterWindow 方法
                if (null == filterPopWindowUtil.getPopupWindow()) {//弹出框未初始化
                    // The window is built only while getPopupWindow returns null, and the listener
                    // is attached once, at that point.
                    filterPopWindowUtil
                            .initFilterWindow(false)
                            .showFilterPopWindow(view);
                    initFilterListener();
                } else {
                    filterPopWindowUtil.showFilterPopWindow(view);
                }

                // levelDissmiss and levelConfirm have counterparts here: modelFiterDismiss and
                // modelFilterConfirm restore this arrow.
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.tvBatchReturn://批量退货
                // If this toggle is already selected, changeInspectionFilterSelect returns early,
                // yet the current page is still restored and the adapter still notified.
                changeInspectionFilterSelect(1);
                ((GoodsOrderTypeListFragment) mAdapter.currentFragment).restorePage();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tvBatchReturnAbnormal://批量异常退货
                changeInspectionFilterSelect(2);
                ((GoodsOrderTypeListFragment) mAdapter.currentFragment).restorePage();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tvInspectedAll://批量退货--质检全部
                changeInspectionFilterSelect(0);
                ((GoodsOrderTypeListFragment) mAdapter.currentFragment).restorePage();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tvFixedPricePackFilter:
                // Unlike the three inspection toggles, this flips on its own and does not affect
                // the others.
                isFixedPricePackChecked = !isFixedPricePackChecked;
                tvFixedPricePackFilter.setSelected(isFixedPricePackChecked);
                ((GoodsOrderTypeListFragment) mAdapter.currentFragment).restorePage();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tvBatchReturnFilter://筛选批量退货
                // An independent on/off toggle as well, separate from the three mutually exclusive
                // inspection choices.
                isFlowBatchReturnChecked = !isFlowBatchReturnChecked;
                tvBatchReturnFilter.setSelected(isFlowBatchReturnChecked);
                ((GoodsOrderTypeListFragment) mAdapter.currentFragment).restorePage();
                mAdapter.notifyDataSetChanged();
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
        // The placeholder label keeps the default text colour, and any real selection is shown in
        // the highlight colour.
        if ("型号".equals(showMsg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // The list reloads only if at least one of the three IDs differs. For example, confirming
        // "-1", "-1", "" right after opening matches the initial fields and reloads nothing.
        if (!categoryid.equals(categoryId) || !brandid.equals(brandId) || !modelid.equals(modelId)) {
            categoryid = categoryId;
            brandid = brandId;
            modelid = modelId;
            ((GoodsOrderTypeListFragment) mAdapter.currentFragment).restorePage();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        if ("等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        }
        if (!levelCode.equals(levelcode)) {
            levelcode = levelCode;
            ((GoodsOrderTypeListFragment) mAdapter.currentFragment).restorePage();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The last confirmed level code, which stays null until the first levelConfirm.
     */
    public String levelcode;

    /**
     * 切换筛选
     *
     * @param position 筛选位置
     */
    private void changeInspectionFilterSelect(int position) {
        // Keeps exactly one of the three inspection views and its flag set: 0 selects all, 1
        // selects batch return, and any other value selects abnormal. Choosing the current index
        // again returns immediately and changes nothing.
        if (mCurrentInspectionFilterPosition == position) {
            return;
        }
        // All three views and flags are cleared before the chosen one is set, so no earlier choice
        // stays selected.
        tvInspectedAll.setSelected(false);
        tvBatchReturn.setSelected(false);
        tvBatchReturnAbnormal.setSelected(false);
        isBatchReturnChecked = false;
        isBatchReturnAbnormalChecked = false;
        isBatchReturnAllChecked = false;
        if (position == 0) {
            tvInspectedAll.setSelected(true);
            isBatchReturnAllChecked = true;
        } else if (position == 1) {
            tvBatchReturn.setSelected(true);
            isBatchReturnChecked = true;
        } else {
            tvBatchReturnAbnormal.setSelected(true);
            isBatchReturnAbnormalChecked = true;
        }
        mCurrentInspectionFilterPosition = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either popup may never have been opened on this screen, hence the null checks before
        // destroying.
        if(null!= filterPopWindowUtil)
            filterPopWindowUtil.destroyPopWindow();
        if(null!=levelPopWindowUtil)
            levelPopWindowUtil.destroyPopWindow();

    }


}
