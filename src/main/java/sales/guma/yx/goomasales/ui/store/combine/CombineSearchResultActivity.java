/*
 * Shows results for one chosen model in two tabs, goods and shops, each a fragment in a ViewPager.
 * It reads the "modelListBean" extra into the public modelid and modelname fields and puts the
 * name in the title. CombineSearchGoodsFragment reads these fields from its host when it builds
 * its request, and both are set in onCreate before the fragments are attached.
 */
package sales.guma.yx.goomasales.ui.store.combine;

import android.os.Bundle;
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
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.ui.store.adapter.MyStorePagerAdapter;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

public class CombineSearchResultActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Stays null, like modelname, when the intent carries no modelListBean.
     */
    public String modelid; //型号id
    public String modelname; //型号名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tabLayout.setIndicatorWidthWrapContent(true);
        ModelListBean modelListBean = (ModelListBean) getIntent().getSerializableExtra("modelListBean");
        if (modelListBean != null) {
            modelname = modelListBean.getModelname();
            modelid = modelListBean.getModelid();
            tvTitle.setText(modelname);
        }

        // Fragment order must match tabArray: index 0 is goods, index 1 is shops.
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CombineSearchGoodsFragment());
        fragmentList.add(new CombineSearchShopFragment());

        String[] tabArray = {"商品", "店铺"};
        for (int i = 0; i < tabArray.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabArray[i]);
            tabLayout.addTab(tab);
        }

        // tabArray is also passed to the adapter, so page titles follow the same order.
        MyStorePagerAdapter pagerAdapter = new MyStorePagerAdapter(getSupportFragmentManager(), fragmentList, tabArray);
        viewpager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab layout is linked to a ViewPager that already has its
        // pages.
        tabLayout.setupWithViewPager(viewpager);
    }


    @OnClick(R.id.backRl)
    public void onViewClicked() {
        finish();
    }

}
