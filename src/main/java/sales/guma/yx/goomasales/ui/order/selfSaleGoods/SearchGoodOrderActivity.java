/*
 * A search screen that hosts one GoodsOrderTypeListFragment, created with "0" and false, in
 * contentLayout and passes it a typed keyword. A search starts from the keyboard's search action
 * or the search icon, and both apply the same check: empty input or fewer than six characters
 * after trimming only shows a toast. A valid search runs searchData, which sets the keyword on the
 * fragment, calls restorePage and makes the container visible. The keyboard is hidden after every
 * attempt, valid or not.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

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

public class SearchGoodOrderActivity extends BaseActivity {

    private FragmentTransaction transaction;
    private GoodsOrderTypeListFragment fragment;
    /**
     * The trimmed input from the latest search attempt, which searchData passes to the fragment.
     */
    private String content;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        // Runs before init() adds a new fragment to the same contentLayout container.
        removeRestoredFragments(savedInstanceState, R.id.contentLayout);
        init();
        initListener();
    }

    private void init(){
        etContent.setHint("请输入物品编码后6位/IMEI号后6位/背贴条码");
        fragment = GoodsOrderTypeListFragment.newInstance("0",false);
        transaction = getSupportFragmentManager().beginTransaction();
        // Added once per onCreate, so later searches reuse this fragment instance instead of
        // replacing it.
        transaction.add(R.id.contentLayout, fragment).commit();
    }

    @Override
    protected void setStatusBar(int color) {
        // The color argument is ignored, and the status bar always gets cBg.
        super.setStatusBar(R.color.cBg);
    }

    private void initListener(){
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed by returning true. Other actions return
                // false so the default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    content = etContent.getText().toString().trim();
                    if(!TextUtils.isEmpty(content)){
                        // Length is counted after trimming, so for example "12345" (5 characters)
                        // shows the toast while "123456" searches.
                        if(content.length() < 6){
                            ToastUtil.showToastMessage(getApplicationContext(), "请至少输入6位数字查询");
                        }else {
                            searchData();
                        }
                    }else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请输入物品编码后6位/IMEI号后6位/背贴条码");
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.ivClear, R.id.ivSearch, R.id.tvBack})
    public void click(View view){
        switch (view.getId()){
            case R.id.ivClear:
                etContent.setText("");
                break;
            case R.id.ivSearch:
                // Applies the same empty and six-character checks as the keyboard search action.
                content = etContent.getText().toString().trim();
                if(!TextUtils.isEmpty(content)){
                    if(content.length() < 6){
                        ToastUtil.showToastMessage(getApplicationContext(), "请至少输入6位数字查询");
                    }else {
                        searchData();
                    }
                }else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入物品编码后6位/IMEI号后6位/背贴条码");
                }
                hideKeyboard();
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    // 隐藏键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void searchData(){
        fragment.setKeyword(content);
        fragment.restorePage();
        contentLayout.setVisibility(View.VISIBLE);
    }
}
