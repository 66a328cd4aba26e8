/*
 * Hosts a tabbed pager of after-sale statistics, with one page per entry in a pair of parallel
 * string resource arrays. On creation it binds the layout, and init builds a tab and a
 * JointSaleReturnDataFragmt2 for each index, passing the code string as that fragment's argument.
 * It then hands the fragments and labels to a ListPagerAdapter and links the tab strip to the
 * pager. The back arrow finishes the activity.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

public class JointSaleReturnDataActy extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleline)
    View titleline;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;
    private JointSaleReturnDataFragmt2 fragment;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_sale_return_data);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("售后数据统计");
        titleline.setVisibility(View.GONE);
        tabLayout.setIndicatorWidthWrapContent(true);
        fragmentList = new ArrayList<>();

        String[] statusArray = getResources().getStringArray(R.array.joint_sale_return_data_status_array);
        String[] statusIntArray = getResources().getStringArray(R.array.joint_sale_return_data_int_array);
        // The loop length comes from the code array, so the label array must have at least as many
        // entries or indexing statusArray throws. Tab i, fragment i and label i all share the same
        // index.
        for (int i = 0, size = statusIntArray.length; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragment = JointSaleReturnDataFragmt2.newInstance(statusIntArray[i]);
            fragmentList.add(fragment);
        }

        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        if (0 != position) {
            viewpager.setCurrentItem(position, true);
        }
        // This runs after setAdapter, so the pager already holds every page when the tab strip is
        // linked to it.
        tabLayout.setupWithViewPager(viewpager);
    }


    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
