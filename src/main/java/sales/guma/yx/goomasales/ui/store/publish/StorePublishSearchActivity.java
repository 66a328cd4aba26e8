/*
 * Runs a keyword search over models, lists the paged results and keeps a tappable history of
 * picked models, stored as a JSON string list under the property "recordList2". Typing two or more
 * trimmed characters, the search key or tvSearch resets page to 1 and calls getData, and load-more
 * calls getData again with the next page. getData fills modelList, which the adapter shows.
 * Tapping a result saves "name#id" to the history, then calls getSkuData, which either opens the
 * SKU detail screen or posts the model through EventBus and closes. The shared fields content,
 * page and pagecount tie these steps together, so getData always sends whatever content and page
 * hold when it is called.
 */
package sales.guma.yx.goomasales.ui.store.publish;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseModelBean;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.SearchModelAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 市场搜索型号界面
 */

public class StorePublishSearchActivity extends BaseActivity implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)          ImageView ivLeft;
    @BindView(R.id.search)          TextView search;
    @BindView(R.id.ivClose)         ImageView ivClose;
    @BindView(R.id.etSearch)      EditText etSearch;
    @BindView(R.id.tvSearch)        TextView tvSearch;
    @BindView(R.id.sRefreshLayout)  SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rvSearch)        RecyclerView rvSearch;
    @BindView(R.id.tvEmpty)         TextView tvEmpty;
    @BindView(R.id.ivSearch)        ImageView ivSearch;
    @BindView(R.id.rlRecord)        RelativeLayout rlRecord;
    @BindView(R.id.flexboxLayout)    FlexboxLayout flexboxLayout;

    /**
     * Page number sent to the list request; 1 means a fresh search that replaces modelList, and
     * higher values append.
     */
    private int page = 1;
    /**
     * Holds the trimmed keyword; while a tapped result is saved to history it briefly holds the
     * "name#id" entry. getData sends whatever it holds at that moment.
     */
    private String content;
    /**
     * Built in init over modelList, so notifyDataSetChanged after changing modelList is what
     * refreshes the rows.
     */
    private SearchModelAdapter adapter;
    /**
     * Taken from the first page's response; onLoadMore compares it with modelList.size(), so it is
     * used as a total item count rather than a page count.
     */
    private int pagecount;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<ModelListBean> modelList = new ArrayList<>();
    //搜索记录
    private List<String> recordList;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_exact_add_search);
        ButterKnife.bind(this);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Asks for the soft keyboard 200 ms after creation, once etSearch has requested focus; the
        // timer cancels itself after its single run, so it fires only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) StorePublishSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
                timer.cancel();
            }
        }, 200);
        init();
        initFlexboxLayout();
        initListener();
    }

    private void init() {
        search.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        // Load-more stays off until the results overflow the screen, so a short list never calls
        // onLoadMore.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rvSearch.setWillNotDraw(false);
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchModelAdapter(R.layout.level_item, modelList);
        rvSearch.setAdapter(adapter);
    }

    private void initFlexboxLayout() {
        // An empty or missing property gives a fresh empty list; the delete dialog writes "" here,
        // so after clearing, this branch is taken.
        String recordListStr = globalContext.getProperty("recordList2");
        if (TextUtils.isEmpty(recordListStr)){
            recordList = new ArrayList<>();
        }else {
            recordList = new Gson().fromJson(recordListStr, new TypeToken<List<String>>(){}.getType());
        }
        // Removing old chips first lets this method be called again after every short or empty
        // edit and rebuild the chips, not pile duplicates on top of the old ones.
        flexboxLayout.removeAllViews();
        int size = recordList.size();
        // With no entries the record header's visibility is left as it is; the delete dialog hides
        // it itself.
        if (size > 0){
            rlRecord.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.VISIBLE);
            // Chip padding and margins are set in dp and converted to pixels, so the spacing looks
            // the same across screen densities.
            int color = getResources().getColor(R.color.tc333);
            int pleft = DensityUtils.dp2px(this,10);
            int pTop = DensityUtils.dp2px(this,4);
            int margin = DensityUtils.dp2px(this,10);
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                textView.setTextColor(color);
                textView.setBackgroundResource(R.drawable.shape_grey20);
                textView.setGravity(Gravity.CENTER);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, margin, margin);
                textView.setLayoutParams(lp);
                textView.setPadding(pleft, pTop, pleft, pTop);
                String saveMsg = recordList.get(i);
                // Only "name#id" entries, written by onItemClick through saveListData, get a click
                // handler; any other string shows as an inert chip.
                if (saveMsg.contains("#")){
                    //拆分型号和型号id
                    String[] split = saveMsg.split("#");
                    final String tvMsg = split[0];
                    final String modelId = split[1];
                    textView.setText(tvMsg);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Puts the chip's model name in the box and runs check, which searches
                            // with that name from page 1; the cursor is moved to the end of the
                            // filled text.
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
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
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
                // Searches as the user types. For example, "a" brings the history chips back,
                // while "ab" hides them and requests page 1 for "ab"; whitespace-only input counts
                // as empty.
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
                }else{
                    sRefreshLayout.setVisibility(View.GONE);
                    initFlexboxLayout();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pull-to-refresh is turned off; the list only grows through load-more via onLoadMore.
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes modelList directly, since that is the list the adapter displays.
        ModelListBean modelListBean = modelList.get(position);
        String modelName = modelListBean.getModelname();
        String modelid = modelListBean.getModelid();
        // content briefly holds "name#id" so saveListData stores it. For example, name "X" and id
        // "7" are saved as "X#7". The box text is then read back into content, so later getData
        // calls still send the typed keyword.
        content = modelName + "#" + modelid;
        saveListData();
        content = etSearch.getText().toString().trim();
        //根据型号获取对应的测试信息skuId集合
        getSkuData(modelListBean.getModelid(),modelListBean.getModelname());
    }

    /**
     * Fetches the model's test template and keeps only questions whose accType is 1. If any
     * remain, they go as JSON to the SKU detail screen along with the name and id. If none remain,
     * a BaseModelBean with skuids "0" and name "单品" is posted, and both StorePublishChoseModelActy
     * and this screen close. A non-zero errcode, a null datainfo or null questions only dismisses
     * the progress dialog.
     */
    private void getSkuData(final String modelid, final String modelName) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid",modelid);
        GoomaHttpApi.httpRequest(this, URLs.GET_TEMPLATE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ExactAddTestBean> result = ProcessNetData.disposeModelTestListData(StorePublishSearchActivity.this,resultStr);
                if (result.getErrcode() == 0) {
                    ExactAddTestBean datainfo = result.getDatainfo();
                    if (datainfo != null){
                        List<ExactAddTestBean.QuestionsBean> questions = datainfo.getQuestions();
                        if (questions != null){
                            List<ExactAddTestBean.QuestionsBean> skuQuestionList = new ArrayList<>();
                            int size = questions.size();
                            for (int i = 0; i < size; i++) {
                                ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                                if (questionsBean.getAccType() == 1 ){
                                    skuQuestionList.add(questionsBean);
                                }
                            }
                            if (skuQuestionList.size() > 0){
                                Bundle bundle = new Bundle();
                                String listStr = new Gson().toJson(skuQuestionList);
                                bundle.putString("listString",listStr);
                                bundle.putString("modelName",modelName);
                                bundle.putString("modelId",modelid);
                                UIHelper.goStoreSkuDetailActy(StorePublishSearchActivity.this,bundle);
                            } else {
                                BaseModelBean bean = new BaseModelBean();
                                bean.modelId = modelid;
                                bean.modelName = modelName;
                                //是单品 将sku设置为0
                                bean.skuids = "0";
                                bean.skuidNames = "单品";
                                EventBus.getDefault().post(bean);
                                AppManager.getAppManager().finishActivity(StorePublishChoseModelActy.class);
                                StorePublishSearchActivity.this.finish();
                            }

                        }
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * ivDelete has no bound field but is still wired here, so it must exist in the layout for the
     * delete dialog to be reachable.
     */
    @OnClick({R.id.ivLeft, R.id.ivDelete,R.id.ivClose, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
            case R.id.ivClose:
                // Clearing the text also fires the text watcher's empty branch; the following
                // lines hide the results and rebuild the history as well.
                etSearch.setText("");
                sRefreshLayout.setVisibility(View.GONE);
                initFlexboxLayout();
                break;
            case R.id.tvSearch:
                check();
                break;
            default:
                break;
        }
    }

    /**
     * Confirming wipes the history everywhere: the chips, the in-memory recordList and the stored
     * property; cancelling only closes the dialog.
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
     * Rereads the box instead of trusting content, then searches from page 1 only when the trimmed
     * text has at least 2 characters. Shorter or empty input hides the results and shows a toast.
     */
    private void check() {
        content = etSearch.getText().toString().trim();
        //检验输入内容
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
     * Moves content to the front of the history without duplicates. Starting from 10 entries,
     * index 9 is dropped before the insert, so the list stays at 10. A repeated entry is removed
     * first, so it just moves to the front.
     */
    private void saveListData() {
        if (recordList.contains(content)) recordList.remove(content);
        if (recordList.size() >= 10) recordList.remove(9);
        recordList.add(0, content);
        globalContext.setProperty("recordList2", new Gson().toJson(recordList));
    }

    /**
     * The keyword is copied at send time so the reply can be matched with the current content.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        final String keywords = content;
        requestMap.put("keywords", content);
        requestMap.put("categoryid", "-1");
        requestMap.put("page", String.valueOf(page));
        // Requests 50 items per page with a fixed categoryid of "-1" and islightning of "1"; page
        // comes from the shared field.
        requestMap.put("pagesize", "50");
        requestMap.put("islightning", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_MODEL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops replies for an older keyword. Typing "ab" then "abc" sends two requests,
                // and if the "ab" reply comes last it is ignored, so it cannot overwrite the "abc"
                // results; the dialog is still dismissed first.
                if (!keywords.equals(content)) {
                    return;
                }
                ResponseData<List<ModelListBean>> result = ProcessNetData.disposeModelListData(StorePublishSearchActivity.this, resultStr);
                if (result.getErrcode() == 0) {
                    // Resets the footer's no-more state, which onLoadMore may have set, so a new
                    // search can load more again.
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> datainfo = result.getDatainfo();
                    int size = datainfo.size();
                    // Page 1 replaces the list and records pagecount, and toggles between the list
                    // and the empty text; later pages only append and leave visibility unchanged.
                    if (page == 1) {
                        modelList.clear();
                        pagecount = result.getPagecount();
                        if (size > 0) {
                            setVisi(true);
                            modelList.addAll(datainfo);
                        } else {
                            setVisi(false);
                        }
                    } else {
                        if (size > 0) modelList.addAll(datainfo);
                    }
                }
                // Runs even when errcode is non-zero, so the rows always redraw from modelList as
                // it stands.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls back the page that onLoadMore advanced, so the next load-more asks for the
                // same page again; a failure on page 1 or for an old keyword leaves page
                // unchanged.
                if (page > 1 && keywords.equals(content)) {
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
     * true shows the results list and hides tvEmpty; false does the reverse.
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

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Loads the next page while fewer items are held than pagecount. For example, with
        // pagecount 120, holding 50 asks for page 2, holding 100 asks for page 3, and holding 120
        // marks no more data.
        if (modelList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the load-more footer after a 1000 ms delay, on both branches.
        sRefreshLayout.finishLoadMore(1000);

    }
}
