/*
 * Searches the model catalogue for the lightning listing (islightning=1), showing live results in
 * a paged list and a row of saved search-history chips when the field holds fewer than two
 * characters. The trimmed text goes into the shared field content; check() and the TextWatcher
 * both reset page to 1 and call getData(), and onLoadMore() increments page to append further
 * batches of 50. History lives in the global property "recordList2" as a JSON list of "name#id"
 * strings, read by initFlexboxLayout() and written by saveListData(). Tapping a result records it
 * in history and then calls checkFlashBuy(), whose reply decides between opening the model-info
 * screen, offering the existing entry, or a toast.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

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
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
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

public class FlashModelSearchActy extends BaseActivity implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.rlRecord)
    RelativeLayout rlRecord;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * One-based page of the current search: reset to 1 for every new keyword, raised by
     * onLoadMore() and lowered again if that request fails.
     */
    private int page = 1;
    private SearchModelAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged() is what updates the list; onItemClick positions index into it.
     */
    private List<ModelListBean> modelList = new ArrayList<>();
    /**
     * Set only from the first page's reply and compared with modelList.size() in onLoadMore(), so
     * it is used as a total item count, not a page count.
     */
    private int pagecount;
    private String mModelId;
    /**
     * History entries, most recent first, at most ten; each entry has the form "name#id".
     */
    private List<String> recordList;
    /**
     * Current trimmed keyword shared by check(), getData() and saveListData(); onItemClick briefly
     * sets it to "name#id" so saveListData() stores that form.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add_search);
        ButterKnife.bind(this);

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        //开启一个子线程,延迟时间执行
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //当TimeTask触发后,就会调用TimeTask的run()方法
                InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
                timer.cancel();
            }
        },200);

        // init() must run before initListener(), because initListener() attaches the item click
        // listener to the adapter that init() creates.
        init();
        initFlexboxLayout();
        initListener();
    }

    private void init() {
        search.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);

        // Load-more is offered only once the results fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rvSearch.setWillNotDraw(false);
        rvSearch.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new SearchModelAdapter(R.layout.level_item, modelList);
        rvSearch.setAdapter(adapter);
    }

    private void initFlexboxLayout() {
        // A missing or empty property yields an empty list instead of a Gson parse.
        String recordListStr = globalContext.getProperty("recordList2");
        if (TextUtils.isEmpty(recordListStr)) {
            recordList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            //noinspection unchecked
            recordList = gson.fromJson(recordListStr, new TypeToken<List<String>>(){}.getType());
        }
        // Chips are rebuilt from scratch because this runs again whenever the text drops below two
        // characters; without clearing, chips would pile up.
        flexboxLayout.removeAllViews();
        int size = recordList.size();
        if(size > 0){
            LogUtils.e("recordListStr: "+recordListStr);
            rlRecord.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.VISIBLE);
            int textColor = getResources().getColor(R.color.tc333);
            // 10 dp serves as the horizontal padding and as the right and bottom margin between
            // chips; 4 dp is the vertical padding.
            int textBorder = DensityUtils.dp2px(this, 10);
            int textPadding = DensityUtils.dp2px(this, 4);
            for (int i = 0; i < size; i++) {
                final TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(textColor);
                textView.setBackgroundResource(R.drawable.shape_grey20);
                textView.setGravity(Gravity.CENTER);

                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, textBorder, textBorder);
                textView.setLayoutParams(layoutParams);

                textView.setPadding(textBorder, textPadding, textBorder, textPadding);

                final String saveMsg = recordList.get(i);
                // Only entries containing "#" get a label and a click handler; for "ModelA#123"
                // the chip shows "ModelA", and the part after "#" is read into id.
                if(saveMsg.contains("#")){
                    String[] saveMsgs = saveMsg.split("#");
                    final String tvMsg = saveMsgs[0];
                    LogUtils.e("tvMsg:"+tvMsg);
                    String id = saveMsgs[1];
                    textView.setText(tvMsg);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // setText fires the TextWatcher, which for two or more characters
                            // already starts a page-1 request; check() then reads the field again
                            // and requests page 1 itself.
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
                // The keyboard's search key behaves like tvSearch and also hides the keyboard;
                // other actions return false and keep default handling.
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
                // Live search: "ab" or longer resets to page 1 and queries, while "a" or empty
                // hides the results and shows history again, without the toasts check() gives.
                content = s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() >=  2) {
                        rlRecord.setVisibility(View.GONE);
                        flexboxLayout.setVisibility(View.GONE);
                        sRefreshLayout.setVisibility(View.VISIBLE);
                        page = 1;
                        adapter.setKeyWords(content);
                        getData();
                    }else{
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

        // Pull-to-refresh is off; the layout is used only for load-more paging.
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // History keeps the tapped model as "name#id", then content is restored to the field text
        // so later requests still use the typed keyword.
        ModelListBean modelListBean = modelList.get(position);
        String modelName = modelListBean.getModelname();
        String modelid = modelListBean.getModelid();
        content = modelName+"#"+modelid;
        saveListData();
        content = etSearch.getText().toString().trim();
        checkFlashBuy(position);
    }

    /**
     * ivDelete is handled here by id only and has no bound field.
     */
    @OnClick({R.id.ivLeft, R.id.ivClose, R.id.tvSearch, R.id.ivDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivClose:
                // Clearing the text also triggers the TextWatcher's empty branch; the next two
                // lines repeat the same hide-and-rebuild directly.
                etSearch.setText("");
                sRefreshLayout.setVisibility(View.GONE);
                initFlexboxLayout();
                break;
            case R.id.tvSearch:
                check();
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认删除所有历史记录？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is cleared in the view, in memory and in storage; the stored empty
                // string makes the next initFlexboxLayout() start a fresh list.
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
     * Explicit search path; unlike the TextWatcher it tells the user why nothing was searched for
     * empty or one-character input.
     */
    private void check() {
        content = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (content.length() < 2) {
                sRefreshLayout.setVisibility(View.GONE);
                ToastUtil.showToastMessage(getApplicationContext(), "请输入至少2位的关键字进行搜索！");
            }else{
                rlRecord.setVisibility(View.GONE);
                flexboxLayout.setVisibility(View.GONE);
                sRefreshLayout.setVisibility(View.VISIBLE);

                page = 1;
                adapter.setKeyWords(content);
                getData();
            }
        }else{
            sRefreshLayout.setVisibility(View.GONE);
            ToastUtil.showToastMessage(getApplicationContext(), "请输入搜索内容");
        }
    }

    private void saveListData(){
        // Moves an existing entry to the front rather than duplicating it. Capacity is ten: with
        // ten entries a..j and a new k, j at index 9 is dropped and k inserted at 0; if k was
        // already present, its removal leaves nine, so nothing is evicted.
        if(recordList.contains(content)){
            recordList.remove(content);
        }
        if (recordList.size() >= 10) {
            recordList.remove(9);
        }
        recordList.add(0, content);
        Gson gson = new Gson();
        globalContext.setProperty("recordList2", gson.toJson(recordList));
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(FlashModelSearchActy.this, pressDialogFragment, "");
        // Each call replaces requestMap, so it always carries the current content and page;
        // results come in batches of 50.
        requestMap = new TreeMap<>();
        requestMap.put("keywords", content);
        requestMap.put("categoryid", "-1");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        requestMap.put("islightning", "1");
        // Captures the page this request was sent for, so the reply can be compared with page as
        // it is when the reply arrives.
        final int requestPage = page;
        GoomaHttpApi.httpRequest(FlashModelSearchActy.this, URLs.GET_MODEL_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale: the list was reloaded.
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<ModelListBean>> responseData = ProcessNetData.disposeModelListData(FlashModelSearchActy.this, resultStr);
                // On a non-zero errcode the list is left unchanged and only the final notify runs.
                if (responseData.getErrcode() == 0) {
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> datainfo = responseData.getDatainfo();
                    int count = datainfo.size();
                    // Page 1 replaces the list and takes the new pagecount, switching between list
                    // and empty text; later pages only append.
                    if (page == 1) {
                        modelList.clear();
                        pagecount = responseData.getPagecount();
                        if (count > 0) {
                            setVisi(true);
                            modelList.addAll(datainfo);
                        }else{
                            setVisi(false);
                        }
                    } else {
                        if (count > 0) {
                            modelList.addAll(datainfo);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed load-more steps page back so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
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
     * Used only for the first page: true shows the list, false shows the empty-result text.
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
        // With pagecount 120, loaded 50 asks for page 2 and 100 asks for page 3; at 120 the footer
        // switches to no more data. The footer is closed after 1000 ms in every case.
        if (modelList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }

    /**
     * The reply is read for "iscx" and "lid". iscx "0" allows the model: lid "0" opens the
     * model-info screen with checkid "0" and the tapped model's name, id and category, while any
     * other lid is an existing entry offered in a dialog; other iscx values show a limit-exceeded
     * toast.
     */
    private void checkFlashBuy(final int position){
        final ModelListBean modelListBean = modelList.get(position);
        String modelId = modelListBean.getModelid();
        pressDialogFragment = DialogUtil.showProgressDialog(FlashModelSearchActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("modelid", modelId);
        GoomaHttpApi.httpRequest(FlashModelSearchActy.this, URLs.FLASH_BUY_CHECK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] paramArray = new String[]{"iscx","lid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(FlashModelSearchActy.this, resultStr, paramArray);
                HashMap<String, String> datainfo = responseData.getDatainfo();
                if ("0".equals(datainfo.get(paramArray[0]))) {
                    final String flashId = datainfo.get(paramArray[1]);
                    if("0".equals(datainfo.get(paramArray[1]))){
                        ExactAddEvaluateParamBean bean = new ExactAddEvaluateParamBean();
                        bean.setCheckid("0");
                        bean.setModelname(modelListBean.getModelname());
                        bean.setModelid(modelListBean.getModelid());
                        bean.setCategoryid(modelListBean.getCategoryid());
                        UIHelper.goFlashChoseModelInfoActy(FlashModelSearchActy.this,bean);
                    }else{
                        showExaitDialog(flashId);
                    }
                }else{
                    ToastUtil.showToastMessage(FlashModelSearchActy.this, "超过上限");
                }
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
     * Offers the entry already listed for this model; "查看" opens its attribute screen with
     * flashId, cancel only closes the dialog.
     */
    private void showExaitDialog(final String flashId) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您已添加过该机型，可查看编辑");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("查看");
        dialogSureCancel.setTvTitle("该机型已存在");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goFlashAttrInfoActy(FlashModelSearchActy.this,flashId, 0);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }
}
