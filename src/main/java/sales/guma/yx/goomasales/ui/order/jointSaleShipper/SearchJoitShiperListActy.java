/*
 * Search screen for shipping orders. A single JointShiperListFragment is added into contentLayout
 * at creation and reused for every query. A search starts from the keyboard's search action or
 * from the search icon. Both paths trim the input; non-empty text is set as the fragment's order
 * id, the fragment is refreshed and contentLayout is shown, while empty text shows a toast
 * instead. The keyboard is then hidden.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.content.Context;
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
 * 发货订单查询界面
 */
public class SearchJoitShiperListActy extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.tvBack)
    TextView tvBack;

    private String content;
    private FragmentTransaction transaction;
    private JointShiperListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // Runs before init, so its handling of restored fragments in contentLayout happens before
        // the new list fragment is added there.
        removeRestoredFragments(savedInstanceState, R.id.contentLayout);
        init();
        initListener();
    }

    private void init() {
        etContent.setHint("输入订单编号");
        // The same instance serves every search; each query is swapped in through setSearchOrderId
        // rather than by creating a new fragment.
        mFragment = JointShiperListFragment.newInstance("0", false);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentLayout, mFragment).commit();
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested colour and always passes cBg to the base implementation.
        super.setStatusBar(R.color.cBg);
    }

    private void initListener() {

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the EditText keeps its default handling
                // for them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = etContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        searchData();
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(),"请输入订单编号");
                    }
                    // The keyboard is hidden whether or not a search ran.
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.ivClear, R.id.ivSearch, R.id.tvBack})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                // Clearing the text leaves the fragment untouched, so the last results stay until
                // the next search.
                etContent.setText("");
                break;
            case R.id.ivSearch:
                content = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchData();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(),"请输入订单编号");
                }
                hideKeyboard();

                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token rather than the token of a single field.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void searchData() {
        // The order id must be set before refreshData so that the reload uses the new query.
        mFragment.setSearchOrderId(content);
        mFragment.refreshData();
        // Makes the results container visible once a query has run.
        contentLayout.setVisibility(View.VISIBLE);
    }
}
