/*
 * Hosts a goods search screen. onCreate inflates the layout, binds the views and adds one
 * MicroSearchGoodsListFragt, built from the intent's "status" extra, into contentLayout. A search
 * starts from either the keyboard's search action or the search icon, and both paths run the same
 * checks. The trimmed text goes into content; empty input or input shorter than six characters
 * only shows a toast, and anything else is handed to the fragment by searchData. The soft keyboard
 * is hidden after every attempt, whether or not it searched.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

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

public class SearchMicroListActy extends BaseActivity {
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
     * Trimmed query from the latest search attempt; both search paths write it before searchData
     * reads it.
     */
    private String content;

    /**
     * Assigned once in init; searchData dereferences it, so no search may run before onCreate has
     * finished.
     */
    private MicroSearchGoodsListFragt mFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_micro_list);
        ButterKnife.bind(this);
        // Runs before init, so the fragment init adds is placed into a container that this call
        // has already handled.
        removeRestoredFragments(savedInstanceState, R.id.contentLayout);
        init();
        initListener();
    }

    private void init() {
        etContent.setHint("输入物品编号或IMEI号后6位");
        Intent intent = getIntent();
        String status = intent.getStringExtra("status");
        String affirm = intent.getStringExtra("affirm");
        // The fragment gets the status extra, an empty string and false, and is added at once,
        // before any keyword exists.
        mFragment = MicroSearchGoodsListFragt.newInstance(status,"",false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentLayout,mFragment).commit();
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested colour and always passes R.color.cBg to the base implementation.
        super.setStatusBar(R.color.cBg);
    }

    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // so the EditText's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    content = etContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {

                        // The limit counts characters after trimming, not digits. For example,
                        // "12345" has length 5 and only shows a toast, while "123456" reaches
                        // searchData.
                        if (content.length()<6){
                            ToastUtil.showToastMessage(getApplicationContext(),"请至少输入6位数字查询");
                        }else {
                            searchData();
                        }

                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请输入物品编号或IMEI号后6位");
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.ivClear, R.id.tvBack, R.id.ivSearch})
    public void onViewClicked(View view) {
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
                    if (content.length()<6){
                        ToastUtil.showToastMessage(getApplicationContext(),"请至少输入6位数字查询");
                    }else {
                        searchData();
                    }

                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入物品编号或IMEI号后6位");
                }
                hideKeyboard();
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Takes the token from the decor view, so the keyboard closes no matter which view in this
        // window has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void searchData() {

        // The keyword is set before restorePage so the fragment reloads with the new query; the
        // container is then made visible.
        mFragment.setKeyword(content);
        mFragment.restorePage();
        contentLayout.setVisibility(View.VISIBLE);
    }
}
