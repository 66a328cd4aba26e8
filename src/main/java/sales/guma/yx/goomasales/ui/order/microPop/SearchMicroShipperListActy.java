/*
 * Hosts an order search screen. onCreate inflates the layout, binds the views and adds a
 * MicroPopShiperListFragt, created with "0" and false, into contentLayout. The keyboard's search
 * action and the search icon share one path: the trimmed text goes into content, and an empty
 * value only triggers a toast. Any non-empty value, of any length, is passed to the fragment by
 * searchData. The soft keyboard is hidden after each attempt.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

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

public class SearchMicroShipperListActy extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    private MicroPopShiperListFragt mFragment;
    /**
     * Keeps the transaction that init used to add the fragment; it has already been committed, and
     * a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction transaction;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_micro_shipper_list);
        ButterKnife.bind(this);
        // Runs before init, so the new fragment goes into a container this call has already
        // handled.
        removeRestoredFragments(savedInstanceState, R.id.contentLayout);
        init();
        initListener();
    }

    private void init() {
        etContent.setHint("输入订单编号");
        mFragment = MicroPopShiperListFragt.newInstance("0", false);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentLayout, mFragment).commit();
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested colour and always uses R.color.cBg.
        super.setStatusBar(R.color.cBg);
    }

    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action; any other action falls through
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = etContent.getText().toString().trim();
                    // There is no minimum length here, unlike the goods search: a single character
                    // such as "7" is enough to call searchData.
                    if (!TextUtils.isEmpty(content)) {
                        searchData();
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请输入订单编号");
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tvBack, R.id.ivClear, R.id.ivSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                etContent.setText("");
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.ivSearch:
                content = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchData();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入订单编号");
                }
                hideKeyboard();
                break;
        }
    }

    /**
     * Passes flag 0, so the keyboard is hidden with no extra conditions, using the window token of
     * the decor view.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void searchData() {
        // The order id must be set before refreshData so the reload uses it; mFragment comes from
        // init, so this needs onCreate to have run.
        mFragment.setSearchOrderId(content);
        mFragment.refreshData();
        contentLayout.setVisibility(View.VISIBLE);
    }

}
