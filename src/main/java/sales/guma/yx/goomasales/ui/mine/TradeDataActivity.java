/*
 * Hosts the trade data screen, made of a title bar with an export action and a tab strip over a
 * ViewPager. The pager holds the buy, sell and cash data fragments, and each fragment loads its
 * own data when its view is created. Both the "导出" text and the export icon open the export screen
 * through UIHelper.goDeriveTradeDataActy, and the back area finishes the activity.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.res.Resources;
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
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

public class TradeDataActivity extends BaseActivity{

	@BindView(R.id.backRl)
	RelativeLayout backRl;
	@BindView(R.id.ivLeft)
	ImageView ivLeft;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.titleline)
	View titleline;
	@BindView(R.id.ivBillExport)
	ImageView ivBillExport;
	@BindView(R.id.tvRight)
	TextView tvRight;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	private List<BaseV4Fragment> fragmentList;
	private ListPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bound ids must all exist in this layout, because each binding is required.
		setContentView(R.layout.activity_joint_sale_return_data);
		ButterKnife.bind(this);
		init();

	}

	private void init() {
		tvTitle.setText("交易数据");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("导出");

		tabLayout.setIndicatorWidthWrapContent(true);
		Resources resource = getResources();
		tabLayout.setTabTextColors(resource.getColor(R.color.tc333), resource.getColor(R.color.yellow3));
		fragmentList = new ArrayList<>();

		// The fragments are added in the same order as the titles in trade_data_status_array,
		// because the adapter pairs fragment i with title i.
		TradeBuyDataFragment tradeBuyDataFragment = new TradeBuyDataFragment();
		TradeSellDataFragment tradeSellDataFragment = new TradeSellDataFragment();
		TradeCashDataFragment tradeCashDataFragment = new TradeCashDataFragment();
		fragmentList.add(tradeBuyDataFragment);
		fragmentList.add(tradeSellDataFragment);
		fragmentList.add(tradeCashDataFragment);

		String[] title = resource.getStringArray(R.array.trade_data_status_array);
		for (int i = 0; i < title.length; i++) {
			tabLayout.addTab(tabLayout.newTab().setText(title[i]));
		}
		mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, title);
		viewpager.setAdapter(mAdapter);
		// With a limit of title.length - 1, every page other than the current one stays alive.
		// Switching tabs then does not recreate a fragment or reload its data.
		viewpager.setOffscreenPageLimit(title.length - 1);
		tabLayout.setupWithViewPager(viewpager);

		ivBillExport.setVisibility(View.VISIBLE);
	}

	@OnClick({R.id.backRl, R.id.tvRight,R.id.ivBillExport})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.backRl:
				finish();
				break;
			// Both the text action and the icon lead to the same export screen.
			case R.id.tvRight:
			case R.id.ivBillExport:
				UIHelper.goDeriveTradeDataActy(this);
				break;
		}
	}

}
