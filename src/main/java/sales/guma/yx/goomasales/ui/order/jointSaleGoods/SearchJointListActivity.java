/*
 * Searches consignment items by keyword. It hosts one list fragment built from the intent's
 * "status" and "affirm" extras, with the third argument false. The keyboard search action and the
 * search icon apply the same check. Empty input or input shorter than 6 characters only shows a
 * toast. Otherwise searchData hands the keyword to the fragment and reloads it. The keyboard is
 * hidden after every attempt, whether or not it passed the check.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Description :搜索外包列 就一个listFragment
 */
public class SearchJointListActivity extends BaseActivity {

	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.ivClear)
	ImageView ivClear;
	@BindView(R.id.tvBack)
	TextView tvBack;
	@BindView(R.id.ivSearch)
	ImageView ivSearch;
	@BindView(R.id.contentLayout)
	LinearLayout contentLayout;
	private JointWaitConfirmListFragment mFragment;
	/**
	 * The last trimmed query. It is set before validation and read by searchData.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_order);
		ButterKnife.bind(this);
		removeRestoredFragments(savedInstanceState, R.id.contentLayout);
		init();
		initListener();
	}

	private void init() {
        etContent.setHint("输入物品编号或IMEI号后6位");
		Intent intent = getIntent();
		String status = intent.getStringExtra("status");
		String affirm = intent.getStringExtra("affirm");
		mFragment = JointWaitConfirmListFragment.newInstance( status, affirm, false);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.contentLayout, mFragment).commit();
	}

	@Override
	protected void setStatusBar(int color) {
		super.setStatusBar(R.color.cBg);
	}

	private void initListener() {
		etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is consumed, by returning true. Any other editor
				// action returns false and keeps its default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					content = etContent.getText().toString().trim();
					if (!TextUtils.isEmpty(content)) {
						// Only the length of the trimmed text is checked, not whether it is made
						// of digits. For example, "12345" shows the toast and "123456" runs the
						// search.
						if (content.length() < 6) {
							ToastUtil.showToastMessage(getApplicationContext(), "请至少输入6位数字查询");
						} else{
							searchData();
						}
					} else {
						ToastUtil.showToastMessage(getApplicationContext(), "请输入物品编号或IMEI号后6位");
					}
					// The keyboard is hidden on both the failure and the success paths.
					hideKeyboard();
					return true;
				}
				return false;
			}
		});
	}

	@OnClick({R.id.ivClear,R.id.tvBack,R.id.ivSearch})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivClear:
				// Clearing the field does not touch the fragment's keyword or the list already
				// shown.
				etContent.setText("");
				break;
			case  R.id.tvBack:
				finish();
				break;
			case R.id.ivSearch:
				content = etContent.getText().toString().trim();
				if (!TextUtils.isEmpty(content)) {
					if (content.length() < 6) {
						ToastUtil.showToastMessage(getApplicationContext(), "请至少输入6位数字查询");
					} else {
						searchData();
					}
				} else {
					ToastUtil.showToastMessage(getApplicationContext(), "请输入物品编号或IMEI号后6位");
				}
				hideKeyboard();
				break;
			default:
				break;
		}
	}

	/**
	 * 隐藏软件盘
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Using the decor view's window token hides the keyboard no matter which view has focus.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * 关键词搜索订单
	 */
	private void searchData() {
		// The keyword must be set before restorePage so the reload uses it. The content area is
		// then made visible to show the results.
		mFragment.setKeyword(content);
		mFragment.restorePage();
		contentLayout.setVisibility(View.VISIBLE);
	}

}
