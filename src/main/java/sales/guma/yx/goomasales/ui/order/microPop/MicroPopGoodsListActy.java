/*
 * Shows a tabbed list of goods: initData builds one MicroPopGoodsTypeListFragt per entry of
 * joint_good_status_int_array, puts them in a ViewPager through ListPagerAdapter and links the
 * TabLayout to it. Tapping the model or level filter bar opens a pop window, and opening one
 * closes the other. Those pop windows call back into modelFilterConfirm or levelConfirm, which
 * store the chosen values in public fields, call restorePage on the adapter's current fragment and
 * refresh the adapter. onCreate must bind views before initData and initListener, because both use
 * bound fields. onDestroy tears down whichever pop windows were created.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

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
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointGoodsTypeListFragment;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil;

/**
 * 物品列表页
 */
public class MicroPopGoodsListActy extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil.LevelListener {
    /**
     * Model filter selection, starting at "-1", "-1" and "". modelFilterConfirm compares a new
     * selection against all three and skips the reload when none of them changed.
     */
    public String categoryid = "-1";
    public String brandid = "-1";
    public String modelid = "";
    /**
     * Level filter selection. It stays null until the first levelConfirm, so that first confirm
     * always fails the equality check and triggers a reload.
     */
    public String levelcode;
    /**
     * Tab index the caller requests through the "position" extra, 0 when the extra is absent.
     */
    private int position;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.llData)
    LinearLayout llData;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.tvQuoteType)
    TextView tvQuoteType;
    @BindView(R.id.ivQuoteType)
    ImageView ivQuoteType;
    @BindView(R.id.quoteFilterLayout)
    LinearLayout quoteFilterLayout;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    @BindView(R.id.line)
    View line;
    /**
     * Tab titles from joint_good_status_array, indexed in step with the status codes used to build
     * the fragments.
     */
    private String[] statusArray;
    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;
    private FilterPopWindowUtil filterPopWindowUtil;
    /**
     * Both pop window helpers stay null until their filter bar is first tapped, which is why
     * onViewClicked and onDestroy check for null.
     */
    private LevelPopWindowUtil levelPopWindowUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_pop_goods_list);
        // Binding must come after setContentView so the views exist, and before initData, which
        // dereferences the bound fields.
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
        position = getIntent().getIntExtra("position", 0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragmentList = new ArrayList<BaseV4Fragment>();
        statusArray = getResources().getStringArray(R.array.joint_good_status_array);
        String[] statusIntArray = getResources().getStringArray(R.array.joint_good_status_int_array);
        // The loop runs over the status-code array, so joint_good_status_array needs at least as
        // many entries or statusArray[i] throws ArrayIndexOutOfBoundsException. For example, 4
        // codes give 4 tabs and 4 fragments, with fragment i getting code i.
        int size = statusIntArray.length;
        for (int i = 0; i < size; i++)  {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragmentList.add(MicroPopGoodsTypeListFragt.newInstance(statusIntArray[i], true));
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // ViewPager already starts on page 0, so only a nonzero position needs a scroll. For
        // example, position 2 selects the third page with a smooth scroll.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        // Because linking happens after the page is set, the TabLayout selects the tab matching
        // the pager's current item.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes the newly selected page index to the adapter so it can act on that page's
                // fragment.
                mAdapter.notifyFragmentByPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivService, R.id.ivTitleSearch,R.id.modelFilterLayout, R.id.levelFilterLayout,R.id.llData})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleSearch:
                UIHelper.goSearchMicroGoodsActy(this, "0","");
                break;
            case R.id.levelFilterLayout://等级
                // Closes the model pop window first so the two filter windows are never open at
                // once.
                if (filterPopWindowUtil != null)
                    filterPopWindowUtil.dismisFilterPopWindow();
                levelPopWindowUtil = LevelPopWindowUtil.getInstance(this);
                if (levelPopWindowUtil.isPopWindowShowing())
                    levelPopWindowUtil.dismisFilterPopWindow();
                else {
                    // The level listener is registered only when the window is first built; later
                    // opens reuse the existing window and its listener.
                    if (levelPopWindowUtil.getPopupWindow() == null) {
                        levelPopWindowUtil.initFilterWindow().showFilterPopWindow(view);
                        levelPopWindowUtil.setOnLevelListener(this);
                    } else {
                        levelPopWindowUtil.showFilterPopWindow(view);
                    }
                    // The arrow shows zhcc_xiangshangjiantou while the window is open;
                    // levelDissmiss or levelConfirm put back xiangxiajiantoushixin_hover.
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.modelFilterLayout://型号
                // Mirrors the level branch: the level window is closed first, the model window
                // toggles open or shut, and setmListener runs only when the window is first built.
                if (levelPopWindowUtil != null)
                    levelPopWindowUtil.dismisFilterPopWindow();
                filterPopWindowUtil = FilterPopWindowUtil.getInstance(this);
                if (filterPopWindowUtil.isPopWindowShowing())
                    filterPopWindowUtil.dismisFilterPopWindow();
                else {
                    if (filterPopWindowUtil.getPopupWindow() == null) {
                        filterPopWindowUtil.initFilterWindow(true).showFilterPopWindow(view);
                        filterPopWindowUtil.setmListener(this);
                    } else
                        filterPopWindowUtil.showFilterPopWindow(view);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.llData://上架/结算额度
                UIHelper.goJointSettleQuotaActy(this);
                break;
            case R.id.backRl:
                finish();
                break;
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
        // The label turns tc333 only for the exact text "型号"; any other text shown after a confirm
        // turns it yellow1.
        if ("型号".equals(showMsg))
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        else
            tvType.setTextColor(getResources().getColor(R.color.yellow1));
        // Icon, label and colour are updated before this check. Re-confirming the same category,
        // brand and model therefore still refreshes the bar but does not reload the list.
        if (categoryid.equals(categoryId) && brandid.equals(brandId) && modelid.equals(modelId))
            return;
        categoryid = categoryId;
        brandid = brandId;
        // After storing the new ids, the adapter's current fragment is cast to
        // JointGoodsTypeListFragment and restorePage is called on it. notifyDataSetChanged then
        // refreshes the pager.
        modelid = modelId;
        ((JointGoodsTypeListFragment) mAdapter.currentFragment).restorePage();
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
        if ("等级".equals(text))
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        else
            tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
        // levelCode must be non-null because equals is called on it. The stored levelcode may be
        // null, which just makes the comparison false.
        if (levelCode.equals(levelcode))
            return;
        levelcode = levelCode;
        ((JointGoodsTypeListFragment) mAdapter.currentFragment).restorePage();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either helper may still be null here if its filter bar was never tapped.
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.destroyPopWindow();
        if (levelPopWindowUtil != null)
            levelPopWindowUtil.destroyPopWindow();
    }
}
