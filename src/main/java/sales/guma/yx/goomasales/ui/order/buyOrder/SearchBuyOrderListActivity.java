/*
 * Searches buy orders by order number by reusing one BuyOrderTypeListFragment, which onCreate
 * places in contentLayout before any listener is attached. The keyboard search action and the
 * search icon both trim the input and, when it is non-empty, call searchData. searchData passes
 * the text to the fragment and asks it to reload. The fragment must exist before a search, which
 * is why init runs ahead of initListener.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 按订单编号搜索订单列表
 */
public class SearchBuyOrderListActivity extends BaseActivity {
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
    /**
     * Created once in init; every search reuses this instance instead of adding another fragment.
     */
    private BuyOrderTypeListFragment fragment;
    private String content;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // Runs before init adds the new fragment to the same container id.
        removeRestoredFragments(savedInstanceState, R.id.contentLayout);
        init();
        initListener();
    }

    private void init() {
        etContent.setHint("输入订单编号");
        fragment = BuyOrderTypeListFragment.newInstance("0", false);
        FragmentManager fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // The transaction is committed once here; later searches change the fragment only through
        // its setters.
        transaction.add(R.id.contentLayout, fragment).commit();
    }

    @Override
    protected void setStatusBar(int color) {
        // The color argument is ignored in favour of cBg.
        super.setStatusBar(R.color.cBg);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘搜索键
                if (actionId == 3) {
                    // Trimmed so that whitespace-only input shows the toast instead of searching.
                    content = etContent.getText().toString().trim();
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
            case R.id.tvBack:
                finish();
                break;
            case R.id.ivClear:
                etContent.setText("");
                break;
            case R.id.ivSearch:
                // Same path as the keyboard search action in initListener.
                content = etContent.getText().toString().trim();
                if ((!TextUtils.isEmpty(content))) {
                    searchData();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入订单编号");
                }
                hideKeyboard();
                break;
        }
    }

    private void searchData() {
        // The order number reaches the fragment through setSaleid. This call must come before
        // getData so the reload uses the new text.
        fragment.setSaleid(content);
        fragment.getData();
        // The results container becomes visible after a search starts.
        contentLayout.setVisibility(View.VISIBLE);
    }
}
