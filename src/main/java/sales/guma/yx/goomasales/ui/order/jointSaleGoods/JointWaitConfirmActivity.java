/*
 * Runs the consignment "waiting for confirmation" screen. It hosts one list fragment in contentLl,
 * a two-tab toggle ("all" and "batch") and two filter popups (model and level). Opening one popup
 * dismisses the other. A confirmed filter is stored in this activity's public fields. It reloads
 * the fragment only when the stored values actually change. onResume re-applies the current tab on
 * every resume, which forces a reload each time the screen comes back.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil;

/**
 * Description :寄卖待确认
 */

public class JointWaitConfirmActivity extends BaseActivity implements FilterPopWindowUtil.ModelFilterListener, LevelPopWindowUtil.LevelListener {

	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.ivService)
	ImageView ivService;
	@BindView(R.id.ivTitleSearch)
	ImageView ivTitleSearch;
	@BindView(R.id.backRl)
	RelativeLayout backRl;
	@BindView(R.id.tvAll)
	TextView tvAll;
	@BindView(R.id.tvBatchAdd)
	TextView tvBatchAdd;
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
	@BindView(R.id.tvHandAdd)
	TextView tvHandAdd;
	@BindView(R.id.contentLl)
	LinearLayout contentLl;
	private JointWaitConfirmListFragment fragment;
	/**
	 * Current tab: 0 for "all" and 1 for "batch". It starts at 0 to match init, which selects
	 * tvAll. onResume sets it to -1 for a moment so the next setSelectLayout call cannot be
	 * skipped.
	 */
	private int selectFlag;

	/**
	 * These start as "-1", "-1" and "", not null, because modelFilterConfirm calls equals on them
	 * when comparing with the popup's new values.
	 */
	public String categoryid = "-1";
	public String brandid = "-1";
	public String modelid = "";
	/**
	 * Starts as null, so in levelConfirm the first non-null level code never equals it and always
	 * counts as a change.
	 */
	public String levelcode;
	private FilterPopWindowUtil filterPopWindowUtil;
	private LevelPopWindowUtil levelPopWindowUtil;
	@BindView(R.id.searchRl)
	LinearLayout searchRl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joint_wait_confirm);
		ButterKnife.bind(this);
		// Runs before init, which adds a new list fragment into the same contentLl container.
		removeRestoredFragments(savedInstanceState, R.id.contentLl);
		init();
	}

	private void init() {
		tvAll.setSelected(true);
		tvBatchAdd.setSelected(false);
        tvHandAdd.setSelected(false);
        // The list is created with "5" and "1", the same pair that the title search button passes
        // to the search screen.
        fragment =JointWaitConfirmListFragment.newInstance("5", "1",true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentLl, fragment).commit();
	}

	@OnClick({R.id.backRl, R.id.ivService, R.id.ivTitleSearch, R.id.tvAll, R.id.tvBatchAdd,R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.tvHandAdd})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.backRl:
				finish();
				break;
			case R.id.ivService:
				UIHelper.goCustomServiceActy(this);
				break;
			case R.id.ivTitleSearch:
				UIHelper.goSearchJointGoodsActy(this, "5", "1");
				break;
			case R.id.tvAll:
				setSelectLayout(0);
				break;
			case R.id.tvBatchAdd:
				setSelectLayout(1);
				break;
			case R.id.modelFilterLayout:
				// Closing the level popup first keeps at most one filter popup open at a time.
				if (levelPopWindowUtil!=null) {
					levelPopWindowUtil.dismisFilterPopWindow();
				}
				filterPopWindowUtil = FilterPopWindowUtil.getInstance(this);
				if (filterPopWindowUtil.isPopWindowShowing()) {
					filterPopWindowUtil.dismisFilterPopWindow();
				} else {
					// The popup window is built, and this activity registered as its listener,
					// only the first time. Later opens show the same window again.
					if (filterPopWindowUtil.getPopupWindow() == null) {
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
				if (filterPopWindowUtil!=null) {
					filterPopWindowUtil.dismisFilterPopWindow();
				}
				levelPopWindowUtil = LevelPopWindowUtil.getInstance(this);
				if (levelPopWindowUtil.isPopWindowShowing()) {
					levelPopWindowUtil.dismisFilterPopWindow();
				} else {
					if (levelPopWindowUtil.getPopupWindow() == null) {
						levelPopWindowUtil.initFilterWindow().showFilterPopWindow(view);
						levelPopWindowUtil.setOnLevelListener(this);
					} else {
						levelPopWindowUtil.showFilterPopWindow(view);
					}
					ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
				}
				break;
		}
	}

	private void setSelectLayout(int flag) {
		// Clicking the tab that is already active does nothing. For example, with "batch" active,
		// tapping tvBatchAdd again does not reload.
		if (selectFlag!=flag) {
			selectFlag=flag;
			tvAll.setSelected(flag==0);
			tvBatchAdd.setSelected(selectFlag==1);
			// The fragment's layout is switched to the new tab before the page is reloaded.
			fragment.resetLayout(selectFlag);
			fragment.restorePage();
		}
	}

	@Override
	public void modelFiterDismiss() {
		ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
	}

	@Override
	public void modelFilterConfirm(String categoryid, String brandid, String modelid, String showMsg) {
		ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
		tvType.setText(showMsg);
		// The placeholder text "型号" means no model is chosen, so the label shows in the normal
		// grey. Any other text is highlighted yellow.
		if ("型号".equals(showMsg)) {
			tvType.setTextColor(getResources().getColor(R.color.tc333));
		}else {
			tvType.setTextColor(getResources().getColor(R.color.yellow1));
		}
		// The label and arrow above are updated even when nothing changed. Only the reload is
		// skipped when category, brand and model all match the stored values.
		if (this.categoryid.equals(categoryid) && this.brandid.equals(brandid) && this.modelid.equals(modelid)) {
			return;
		}
		this.categoryid=categoryid;
		this.brandid=brandid;
		this.modelid=modelid;
		fragment.restorePage();
	}

	@Override
	public void levelDissmiss() {
		ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
	}

	@Override
	public void levelConfirm(String levelcode, String showMsg) {
		ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
		tvLevel.setText(showMsg);
		// Same rule as the model label: the placeholder text "等级" shows in grey and any chosen
		// level in yellow.
		if ("等级".equals(showMsg)) {
			tvLevel.setTextColor(getResources().getColor(R.color.tc333));
		}else {
			tvLevel.setTextColor(getResources().getColor(R.color.yellow1));
		}
		if (levelcode.equals(this.levelcode)) {
			return;
		}
		// The new code is stored before restorePage, so the reload runs with the updated level.
		this.levelcode=levelcode;
		fragment.restorePage();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Worked example: with selectFlag 1, flag keeps 1 and selectFlag becomes -1.
		// setSelectLayout(1) then passes its guard, re-selects the tab and reloads. This also runs
		// on the first resume after onCreate, with flag 0.
		int flag = selectFlag;
		selectFlag=-1;
		setSelectLayout(flag);
	}
}
