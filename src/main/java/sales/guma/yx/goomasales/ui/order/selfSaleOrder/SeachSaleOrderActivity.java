/*
 * Lets the user look up sale orders by order id through one list fragment that doesn't load on its
 * own. The fragment is added with status "0" and auto-loading off, so nothing is fetched until a
 * search. The search button and the keyboard's search action both trim the input and show a prompt
 * when it is empty. Otherwise they pass the id to the fragment and call its getData, and both
 * paths hide the keyboard in every case.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleOrder;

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

public class SeachSaleOrderActivity extends BaseActivity {
    private SaleOrderTypeListFragment fragment;
    private FragmentTransaction transaction;
    private String content;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // Called with the saved state before init adds a new list fragment to contentLayout, so
        // that container is dealt with before the new fragment goes in.
        removeRestoredFragments(savedInstanceState, R.id.contentLayout);
        init();
        initListener();
    }

    private void init() {
        etContent.setHint("输入代拍单号");
        // Auto-loading is off here, so the fragment's onResume fetches nothing and the list stays
        // empty until searchData runs.
        fragment = SaleOrderTypeListFragment.newInstance("0", false);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentLayout, fragment).commit();
    }


    @Override
    protected void setStatusBar(int resId) {
        // The requested colour is ignored; this screen always passes cBg.
        super.setStatusBar(R.color.cBg);
    }

    @OnClick({R.id.tvBack, R.id.ivClear, R.id.ivSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.ivClear:
                etContent.setText("");
                break;
            case R.id.ivSearch:
                content = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchData();
                } else {
                    // Empty or whitespace-only input sends no request, only this prompt.
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入代拍单号");
                }
                hideKeyboard();
                break;
        }
    }

    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other action returns false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = etContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        searchData();
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请输入代拍单号");
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 关闭软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token targets this window whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void searchData() {
        // The id must be set before getData, which reads it when building the request; it stays
        // set for the fragment's later refreshes.
        fragment.setOrderId(content);
        fragment.getData();
        // The container becomes visible only once a search has started a request.
        contentLayout.setVisibility(View.VISIBLE);
    }
}
