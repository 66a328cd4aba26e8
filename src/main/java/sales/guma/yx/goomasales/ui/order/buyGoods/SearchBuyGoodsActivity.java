/*
 * Hosts a search screen for purchased goods. A text field and a search icon feed a keyword into an
 * embedded BuyGoodsListFragment, which does the listing. The fragment is added once during
 * creation, and each valid search passes the trimmed text to that same instance and asks it to
 * reload. The keyboard action and the search icon run the same checks, so both reject empty input
 * and input shorter than six characters.
 */
package sales.guma.yx.goomasales.ui.order.buyGoods;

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
 * 搜索采购物品
 */
public class SearchBuyGoodsActivity extends BaseActivity {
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
     * Trimmed text of the last search attempt; searchData() reads it, so it must be assigned
     * before that call.
     */
    private String content;
    /**
     * Created once in init() and reused for every search rather than replaced.
     */
    private BuyGoodsListFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // Runs before init() adds a new list fragment, and is given the saved state and the same
        // container id that init() uses.
        removeRestoredFragments(savedInstanceState, R.id.contentLayout);
        init();
        initListener();
    }

    private void init() {
        etContent.setHint("请输入物品编码后6位/IMEI号后6位/背贴条码");
        fragment = BuyGoodsListFragment.newInstance(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentLayout, fragment).commit();
    }
    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested color and always passes cBg.
        super.setStatusBar(R.color.cBg);
    }
    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; any other editor action returns
                // false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = etContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // Example: " 12345 " trims to five characters, so a toast is shown and no
                        // search runs; the keyboard is hidden in all three outcomes.
                        if (content.length() < 6) {
                            ToastUtil.showToastMessage(getApplicationContext(), "请至少输入6位数字查询");
                        } else  {
                            searchData();
                        }
                    }else{
                        ToastUtil.showToastMessage(getApplicationContext(), "请输入物品编码后6位/IMEI号后6位/背贴条码");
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
            case R.id.ivSearch://搜索
                content = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() < 6) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请至少输入6位数字查询");
                    } else  {
                        searchData();
                    }
                }else{
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入物品编码后6位/IMEI号后6位/背贴条码");
                }
                hideKeyboard();
                break;
            case R.id.ivClear:
                // Only empties the field; the list keeps showing the last search's results until a
                // new search runs.
                etContent.setText("");
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view currently
        // has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**搜索*/
    private void searchData() {
        fragment.setKeyword(content);
        fragment.restorePage(false);
        // The container is set visible on each valid search, after the fragment has been given the
        // keyword and asked to reload.
        contentLayout.setVisibility(View.VISIBLE);
    }
}
