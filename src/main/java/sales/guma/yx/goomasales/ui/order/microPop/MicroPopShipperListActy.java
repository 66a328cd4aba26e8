/*
 * Builds a tabbed list screen with one page per status. onCreate binds the views through
 * ButterKnife, then initData runs, then initListener. initData reads the "position" and "flag"
 * extras and creates one MicroPopShiperListFragt per entry of a status resource array. It puts
 * these fragments in a ListPagerAdapter on the ViewPager and links the TabLayout to the pager,
 * giving each tab a custom TextView. initListener keeps the bold and dark styling on the selected
 * tab and asks the adapter to refresh each page as it becomes selected. The flag decides what back
 * does, both from the title bar in click and from the hardware key in onKeyDown.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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

public class MicroPopShipperListActy extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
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
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.llData)
    LinearLayout llData;
    @BindView(R.id.llSelect)
    RelativeLayout llSelect;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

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
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<BaseV4Fragment> fragmentList;
    private String[] statusArray;
    private ListPagerAdapter mAdapter;
    /**
     * Index of the tab to open first, taken from the "position" extra; it also chooses which tab
     * gets the selected style in initData.
     */
    private int position;
    /**
     * When null or empty, back simply finishes the screen; any other value sends back to the main
     * activity.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_pop_shipper_list);

        // Must run before initData, which uses the bound tvTitle, searchRl, viewpager and
        // tabLayout fields; without it those fields are null.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("发货管理");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // A missing extra gives 0, the first tab.
        position = intent.getIntExtra("position",0);
        flag = intent.getStringExtra("flag");

        fragmentList = new ArrayList<>();

        statusArray = getResources().getStringArray(R.array.micro_shipper_status_array);
        // The two arrays are read in parallel. statusIntArray sets the page count, and statusArray
        // gives the titles, with entry i of each belonging to the same page. If statusArray is
        // shorter, statusArray[i] below throws.
        String[] statusIntArray = getResources().getStringArray(R.array.micro_shipper_status_int_array);
        int size = statusIntArray.length;
        for (int i = 0;i<size;i++){
            fragmentList.add(MicroPopShiperListFragt.newInstance(statusIntArray[i],true));
        }

        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // The pager already starts at item 0, so only other values need moving. Because the tab
        // layout is linked afterwards, it picks up this current item.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after this call or they would be thrown away.
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_tv);
            TextView textView = tab.getCustomView().findViewById(R.id.tvTab);
            // Gives the starting style without going through the listener, which is added later.
            // For example, with position 2 the third tab is bold tc333 and the rest are normal
            // tc999. If position is not below size, no tab gets the bold style here.
            if (i == position) {
                textView.setTextColor(getResources().getColor(R.color.tc333));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextColor(getResources().getColor(R.color.tc999));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The custom view replaces the default label, so the title has to be set on it
            // explicitly.
            textView.setText(statusArray[i]);
        }

    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // Inflates the custom layout if this tab has none, so the findViewById call below
                // does not hit a null view.
                if (view == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tv = tab.getCustomView().findViewById(R.id.tvTab);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setTextColor(getResources().getColor(R.color.tc333));
                // Copies the tab's own title, which comes from the adapter, into the custom
                // TextView.
                tv.setText(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tv = tab.getCustomView().findViewById(R.id.tvTab);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.setTextColor(getResources().getColor(R.color.tc999));
                tv.setText(tab.getText().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Delegates to the adapter every time a page becomes the selected one, including
                // pages reached by swiping.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * One handler for three views; the binding class routes their clicks here through debounced
     * listeners and switches on the view id.
     */
    @OnClick({R.id.backRl,R.id.ivTitleSearch,R.id.ivService})
    public void click(View view){
        switch (view.getId()){
            case R.id.backRl:
                // With no flag, finish returns to whatever screen opened this one; otherwise the
                // main activity is opened with argument 0.
                if (TextUtils.isEmpty(flag)){
                    finish();
                }else {
                    UIHelper.goMainActy(this,0);
                }
                break;
            case R.id.ivTitleSearch:
                UIHelper.goMicroSearchShipActy(this);
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key only when flag is set, and returns true to consume the event so
        // super does not also finish the activity. Without a flag, the default back handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK  && !TextUtils.isEmpty(flag)){
            UIHelper.goMainActy(this,0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
