/*
 * Lets the user search store models by keyword, pick one, and open CombineSearchResultActivity
 * with the chosen ModelListBean. Typing two or more trimmed characters, pressing the keyboard's
 * search key or tapping a history chip resets page to 1 and calls getData against
 * URLs.SEARCH_STORE_MODEL with the shopid from the intent. Shorter input hides the results and
 * rebuilds the history chips instead. History is a JSON list of strings in globalContext under
 * "combineModelRecord", newest first and capped at ten entries. It is written when a result is
 * picked and wiped from a confirm dialog. The field content holds the current keyword shared by
 * getData, its stale-reply check and saveListData.
 */
package sales.guma.yx.goomasales.ui.store.combine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.SearchModelAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CombineSearchModelActivity extends BaseActivity implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rlRecord)
    RelativeLayout rlRecord;
    /**
     * Backing list handed to adapter; cleared on page 1 and appended to on later pages.
     */
    private List<ModelListBean> modelList = new ArrayList<>();
    /**
     * Current trimmed keyword, rewritten by the text watcher, check(), chip clicks and
     * onItemClick.
     */
    private String content;
    private SearchModelAdapter adapter;
    private int page = 1;
    private int pagecount;
    /**
     * Re-parsed from globalContext on every initFlexboxLayout call, so saveListData and the delete
     * dialog work on the latest parsed copy.
     */
    private List<String> recordList; //搜索记录
    private String shopid; //店铺id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_model_search);
        ButterKnife.bind(this);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        // Gives the soft keyboard requested below a focused target.
        etSearch.requestFocus();

        // The keyboard is requested once after 200 ms, and the timer cancels itself after that
        // single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) CombineSearchModelActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
                timer.cancel();
            }
        }, 200);
        // init must run before initListener, which attaches the click listener to the adapter
        // created in init.
        init();
        initFlexboxLayout();
        initListener();
    }

    private void init() {
        // May be null when the extra is absent; it is sent to the server as it is.
        shopid = getIntent().getStringExtra("shopid");
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rvSearch.setWillNotDraw(false);
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchModelAdapter(R.layout.level_item, modelList);
        rvSearch.setAdapter(adapter);
    }


    /**
     * 显示搜索记录
     */
    private void initFlexboxLayout() {
        // A missing or empty property yields a new empty list; otherwise Gson parses the stored
        // JSON array of strings.
        String recordListStr = globalContext.getProperty("combineModelRecord");
        if (TextUtils.isEmpty(recordListStr)) {
            recordList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            recordList = new Gson().fromJson(recordListStr, type);
        }
        // Chips are rebuilt from scratch on each call, so repeated calls, such as one per
        // keystroke under two characters, never duplicate them.
        flexboxLayout.removeAllViews();
        int size = recordList.size();
        if (size > 0) {
            rlRecord.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.tc333);
            int dp10 = DensityUtils.dp2px(this, 10); //自定义间距
            int dp4 = DensityUtils.dp2px(this, 4); //自定义间距
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(color);
                textView.setBackgroundResource(R.drawable.shape_grey_radis2);
                textView.setGravity(Gravity.CENTER);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Right and bottom margins of 10dp space the chips apart across a row and between
                // wrapped rows.
                layoutParams.setMargins(0, 0, dp10, dp10);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(dp10, dp4, dp10, dp4);
                // Final copy captured by the listener so each chip searches for its own term.
                final String saveMsg = recordList.get(i);
                textView.setText(saveMsg);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content = saveMsg;
                        // setText also fires onTextChanged below; check() then re-reads etSearch
                        // and shows the length toast for a one-character term.
                        etSearch.setText(content);
                        etSearch.setSelection(content.length());
                        rlRecord.setVisibility(View.GONE);
                        flexboxLayout.setVisibility(View.GONE);
                        check();
                    }
                });
                flexboxLayout.addView(textView);
            }
        }
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    check();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Example: "a" hides results and shows history, "ab" resets
                // page to 1 and searches "ab".
                content = s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() >= 2) {
                        rlRecord.setVisibility(View.GONE);
                        flexboxLayout.setVisibility(View.GONE);
                        sRefreshLayout.setVisibility(View.VISIBLE);
                        page = 1;
                        adapter.setKeyWords(content);
                        getData();
                    } else {
                        sRefreshLayout.setVisibility(View.GONE);
                        initFlexboxLayout();
                    }
                } else {
                    sRefreshLayout.setVisibility(View.GONE);
                    initFlexboxLayout();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
        // The activity itself handles item taps through onItemClick.
        adapter.setOnItemClickListener(this);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes modelList because the adapter was built over that same list.
        ModelListBean modelListBean = modelList.get(position);
        // content is overwritten with the model name, so the history stores the picked name rather
        // than the typed text.
        content = modelListBean.getModelname();
        saveListData();
        UIHelper.goCombineSearchResultActy(this, modelListBean);
    }

    @OnClick({R.id.ivClose, R.id.tvCancel, R.id.ivDelete, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivClose:  //清空编辑框
                // Clearing the text also fires the text watcher, which hides results and rebuilds
                // the history too.
                etSearch.setText("");
                sRefreshLayout.setVisibility(View.GONE);
                initFlexboxLayout();
                break;

            case R.id.ivDelete: //删除搜索记录
                showDeleteDialog();
                break;
        }
    }

    //校验关键字并搜索
    private void check() {
        // Re-reads the field so the check uses exactly what etSearch shows.
        content = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // Example: "a" only shows a toast; "ab" makes the results visible and starts page 1.
            if (content.length() < 2) {
                sRefreshLayout.setVisibility(View.GONE);
                ToastUtil.showToastMessage(getApplicationContext(), "请输入至少2位的关键字进行搜索！");
            } else {
                sRefreshLayout.setVisibility(View.VISIBLE);
                page = 1;
                adapter.setKeyWords(content);
                getData();
            }
        } else {
            sRefreshLayout.setVisibility(View.GONE);
            ToastUtil.showToastMessage(getApplicationContext(), "请输入搜索内容");
        }
    }

    /**
     * 清除搜索记录
     */
    private void showDeleteDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(CombineSearchModelActivity.this);
        dialogSureCancel.setTvContent("确认删除所有历史记录？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flexboxLayout.removeAllViews();
                // In-memory list and stored property are cleared together, so a later saveListData
                // starts from an empty history.
                recordList.clear();
                globalContext.setProperty("combineModelRecord", ""); //清空缓存的搜索纪录
                rlRecord.setVisibility(View.GONE);
                flexboxLayout.setVisibility(View.GONE);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }


    private void saveListData() {
        // Moves an existing term to the front instead of storing it twice. Example: [x, y, z]
        // saving y gives [y, x, z].
        if (recordList.contains(content)) {
            recordList.remove(content);
        }
        // Example: ten entries and a new term, so index 9 is dropped, leaving nine, and the new
        // term goes first, giving ten again.
        if (recordList.size() >= 10) {
            recordList.remove(9);
        }
        recordList.add(0, content);
        globalContext.setProperty("combineModelRecord", new Gson().toJson(recordList));
    }

    /**
     * The request carries modelname, shopid and page. page also decides whether the reply replaces
     * or extends modelList.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(CombineSearchModelActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelname", content);
        requestMap.put("shopid", shopid);
        requestMap.put("page", String.valueOf(page));
        // Captures the keyword at request time; doSuccess drops the reply if content has changed
        // since, so a slow reply for "ab" cannot overwrite results for "abc".
        final String keywords = content;
        GoomaHttpApi.httpRequest(CombineSearchModelActivity.this, URLs.SEARCH_STORE_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Dismissed before the stale check, so a dropped reply still closes the progress
                // dialog.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (!keywords.equals(content)) {
                    return;
                }
                ResponseData<List<ModelListBean>> data = ProcessNetData.disposeModelListData(CombineSearchModelActivity.this, resultStr);
                // Clears any no-more-data state left from an earlier onLoadMore, so paging can
                // work again for the new results.
                sRefreshLayout.setNoMoreData(false);
                List<ModelListBean> dataList = data.getDatainfo();
                int size = dataList.size();
                // Example: page 1 with 0 rows empties modelList and shows tvEmpty; a later page
                // with 0 rows changes nothing.
                if (page == 1) {
                    modelList.clear();
                    pagecount = data.getPagecount();
                    if(size > 0){
                        setVisi(true);
                        modelList.addAll(dataList);
                    }else{
                        setVisi(false);
                    }
                }else if(size > 0){
                    modelList.addAll(dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * true shows the list and hides tvEmpty; false does the reverse.
     */
    private void setVisi(boolean flag){
        if(flag){
            rvSearch.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }else{
            rvSearch.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page only while modelList holds fewer entries than pagecount;
        // otherwise the footer is set to no-more-data.
        if (modelList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs on both branches, ending the load-more animation after 1000 ms regardless of the
        // request.
        sRefreshLayout.finishLoadMore(1000);
    }

}
