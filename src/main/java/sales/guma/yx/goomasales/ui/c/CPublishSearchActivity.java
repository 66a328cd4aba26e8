/*
 * Model search screen: typing at least two characters, pressing the keyboard search key or tapping
 * search queries GET_MODEL_LIST with 50 results per page, and a footer load-more fetches further
 * pages into the same list. Shorter or empty input hides the results and rebuilds recent-search
 * chips from a JSON list stored under "recordList2". Choosing a result saves "name#id" at the
 * front of that history, capped at ten, and opens the model info screen. The shared fields
 * content, page, pagecount and modelList carry state between the text watcher, check, getData and
 * onLoadMore, and getData remembers its keyword and page so replies for an older query are
 * dropped.
 */
package sales.guma.yx.goomasales.ui.c;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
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
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CPublishSearchActivity extends BaseActivity implements OnLoadMoreListener,BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.rlRecord)
    RelativeLayout rlRecord;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Current trimmed keyword; getData compares its captured copy against this field to detect
     * stale replies.
     */
    private String content;
    /**
     * Search history, newest first; clickable entries have the form "name#modelid".
     */
    private List<String> recordList;
    private boolean isquery;
    private String itemid;
    private String modelname;
    private int passnumber;
    private String mOrderId;
    /**
     * 1-based page of the latest request; reset to 1 for each new keyword, incremented by
     * onLoadMore and decremented again on a failed request.
     */
    private int page = 1;
    /**
     * Taken from the first page's response only; onLoadMore compares it with modelList.size() to
     * decide whether to fetch more.
     */
    private int pagecount;
    private SearchModelAdapter adapter;
    private List<ModelListBean> modelList = new ArrayList<>();
    private String isJoint;
    private JointQuoteBean jointQuoteBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add_search);
        ButterKnife.bind(this);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // The keyboard is requested 200ms after focus is asked for; the task cancels its own Timer
        // so the timer thread ends after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) CPublishSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
                timer.cancel();
            }
        }, 200);
        // init must run before initListener, which registers the item click listener on the
        // adapter that init creates.
        init();
        initFlexboxLayout();
        initListener();
    }

    private void init() {
        search.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        // Load-more does not fire while the results do not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rvSearch.setWillNotDraw(false);
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchModelAdapter(R.layout.level_item, modelList);
        rvSearch.setAdapter(adapter);
    }

    /**
     * 初始化标记布局
     */
    private void initFlexboxLayout() {
        // An empty or missing stored value starts a fresh list; otherwise the JSON array is read
        // back as strings.
        String savedMsg = globalContext.getProperty("recordList2");
        if (TextUtils.isEmpty(savedMsg)) {
            recordList = new ArrayList<>();
        } else {
            recordList = new Gson().fromJson(savedMsg, new TypeToken<List<String>>() {
            }.getType());
        }
        // Called again on every short or cleared input, so old chips are removed first to avoid
        // duplicates.
        flexboxLayout.removeAllViews();
        int size = recordList.size();
        if (size > 0) {
            //添加最近记录
            rlRecord.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.tc333);
            int padding = DensityUtils.dp2px(this, 10);
            int topBottomPadding = DensityUtils.dp2px(this, 4);
            for (int i = 0; i < size; i++) {
                final TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        14);
                textView.setTextColor(color);
                textView.setBackgroundResource(R.drawable.shape_grey20);
                textView.setGravity(Gravity.CENTER);
                FlexboxLayout.LayoutParams param = new
                        FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, 0, padding, padding);
                textView.setLayoutParams(param);
                textView.setPadding(padding, topBottomPadding, padding, topBottomPadding);
                final String tvMsg;
                final String modelid;
                String saveMsg = recordList.get(i);
                // Only "name#id" entries get text and a click handler; "ModelA#17" splits into the
                // shown text "ModelA" and the id "17".
                if(saveMsg.contains("#")){
                    String[] strArray = saveMsg.split("#");
                    tvMsg = strArray[0];
                    LogUtils.e("tvMsg:"+tvMsg);
                    modelid = strArray[1];
                    textView.setText(tvMsg);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // setText also runs the text watcher, which for two or more characters
                            // already starts a page-1 query before check runs.
                            content = tvMsg;
                            etSearch.setText(content);
                            etSearch.setSelection(content.length());
                            rlRecord.setVisibility(View.GONE);
                            flexboxLayout.setVisibility(View.GONE);
                            check();
                        }
                    });
                }
                flexboxLayout.addView(textView);
            }
        }
    }


    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key searches and hides the keyboard; returning true
                // consumes the action.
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
                // Live search: two or more characters start a fresh page-1 query on each change,
                // and fewer return to the history view.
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
        // Pull-down refresh is off; this screen only pages forward through load-more.
        sRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        sRefreshLayout.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(this);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // saveListData stores whatever content holds, so content is set to "name#id" for the save
        // and then restored, keeping later stale-reply checks matching the typed keyword.
        ModelListBean modelListBean = modelList.get(position);
        String modelName = modelListBean.getModelname();
        final String modelid = modelListBean.getModelid();
        String keywords = content;
        content = modelName + "#" + modelid;
        saveListData();
        content = keywords;
        UIHelper.goCChoseModelInfoActy(this,modelid,modelName);
    }


    /**
     * Clearing the text also triggers the watcher, which already hides the results and rebuilds
     * the history; ivDelete asks for confirmation before wiping the history.
     */
    @OnClick({R.id.ivLeft, R.id.tvSearch, R.id.ivClose, R.id.ivDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvSearch:
                check();
                break;
            case R.id.ivClose:
                etSearch.setText("");
                sRefreshLayout.setVisibility(View.GONE);
                initFlexboxLayout();
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Confirming clears the chips, the in-memory list and the stored property; storing "" makes
     * the next initFlexboxLayout start with an empty list.
     */
    private void showDeleteDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认删除所有历史记录？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flexboxLayout.removeAllViews();
                recordList.clear();
                globalContext.setProperty("recordList2", "");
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

    /**
     * Same two-character threshold as the text watcher, but reports empty or too-short input with
     * a toast.
     */
    private void check() {
        content = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (content.length() < 2) {
                sRefreshLayout.setVisibility(View.GONE);
                ToastUtil.showToastMessage(getApplicationContext(), "请输入至少2位的关键字进行搜索！");
            } else {
                rlRecord.setVisibility(View.GONE);
                flexboxLayout.setVisibility(View.GONE);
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
     * 存入搜索的本地数据
     */
    private void saveListData() {
        // A repeated entry is moved to the front instead of duplicated; with ten entries and a new
        // one, index 9 is dropped before inserting at 0, so the list never exceeds ten.
        if (recordList.contains(content)) {
            recordList.remove(content);
        }
        if (recordList.size() >= 10) {
            recordList.remove(9);
        }
        recordList.add(0, content);
        globalContext.setProperty("recordList2", new Gson().toJson(recordList));
    }


    /**
     * 获取数据
     */
    private void getData() {
        // Builds a sorted parameter map with the keyword, category "0", the current page and page
        // size 50; keywords and requestPage are captured so the callbacks can judge whether the
        // reply still matches the screen.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        final String keywords = content;
        requestMap.put("keywords", content);
        requestMap.put("categoryid", "0");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        final int requestPage = page;
        GoomaHttpApi.httpRequest(this, URLs.GET_MODEL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for other keywords, or for a later page than the current one, is stale.
                if (!keywords.equals(content) || requestPage > page) {
                    return;
                }
                // Only errcode 0 changes the list: page 1 replaces it, records pagecount and
                // toggles the empty view, and later pages append; the adapter is refreshed either
                // way.
                ResponseData<List<ModelListBean>> responseData = ProcessNetData.disposeModelListData(CPublishSearchActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // Re-enables load-more in case an earlier keyword ended with
                    // finishLoadMoreWithNoMoreData.
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    if (page == 1) {
                        modelList.clear();
                        pagecount = responseData.getPagecount();
                        if (size > 0) {
                            setVisi(true);
                            modelList.addAll(datainfo);
                        } else {
                            setVisi(false);
                        }
                    } else {
                        if (size > 0) {
                            modelList.addAll(datainfo);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed load-more gives back its page increment, so the next attempt requests
                // the same page; page-1 failures and replies for old keywords leave page alone.
                if (keywords.equals(content) && page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * true shows the result list, false shows the empty-result text in its place.
     */
    private void setVisi(boolean flag) {
        if (flag) {
            rvSearch.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rvSearch.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With pagecount 120 and 100 items loaded, page goes from 2 to 3 and is fetched; once loaded
     * items reach pagecount, the footer switches to no-more-data.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (modelList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the loading footer after one second whether or not the request has returned.
        sRefreshLayout.finishLoadMore(1000);
    }


}
