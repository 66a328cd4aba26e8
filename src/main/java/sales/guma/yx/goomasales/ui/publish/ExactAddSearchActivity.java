/*
 * Lets the user search models by keyword, pick one, and forward the choice to one of three
 * follow-up screens depending on the launch extras. A search starts when the box holds at least
 * two characters, or from the keyboard search action, the search button or a history chip. Each
 * search resets to page 1 and calls getData, which requests the model-list endpoint and fills
 * modelList, the list the adapter shows; scrolling to the end fetches further pages through
 * onLoadMore. The shared content field holds the current keyword, and the response handler uses it
 * to drop results for a keyword that is no longer current. Picked models are stored as "name#id"
 * strings in a history of at most ten entries, kept as JSON under the recordList2 property.
 * initFlexboxLayout turns that history into clickable chips when the box is cleared or holds fewer
 * than two characters.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.OrientationHelper;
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
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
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

/**
 * The activity is also the load-more listener for the refresh layout and the item-click listener
 * for the result adapter; initListener registers both.
 */
public class ExactAddSearchActivity extends BaseActivity implements OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.rlRecord)
    RelativeLayout rlRecord;

    /**
     * Page number sent with the next request. It is reset to 1 for each new keyword, raised by
     * onLoadMore, and lowered again by doFailure when a later page fails.
     */
    private int page = 1;
    /**
     * Backing list handed to SearchModelAdapter in init. getData mutates it in place and then
     * calls notifyDataSetChanged, so replacing it with a new list would disconnect the adapter.
     */
    private List<ModelListBean> modelList = new ArrayList<>();

    private SearchModelAdapter adapter;
    /**
     * Current trimmed keyword. onItemClick briefly overwrites it with the "name#id" history entry
     * so saveListData can store it, then restores it from the search box.
     */
    private String content;
    /**
     * Search history, newest first. Each entry is a model name and id joined by "#", and
     * saveListData caps the list at ten entries.
     */
    private List<String> recordList;
    private String mOrderId;
    private String itemid;
    private String modelname;
    private String isJoint;
    private int passnumber;
    private JointQuoteBean jointQuoteBean;
    /**
     * When true, a picked model goes to the price query screen even if jointQuoteBean is set.
     */
    private boolean isquery;
    /**
     * Taken from the first page's response. onLoadMore compares the number of loaded items with it
     * to decide whether to request another page.
     */
    private int pagecount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add_search);
        ButterKnife.bind(this);

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        // The keyboard is requested 200 ms later on the timer's own thread, after the box has
        // asked for focus. The timer cancels itself after that single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) ExactAddSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
                timer.cancel();
            }
        }, 200);
        // init must run before initListener, because initListener registers the click listener on
        // the adapter that init creates.
        init();
        initFlexboxLayout();
        initListener();
    }

    private void init() {

        // Missing extras leave the strings null, passnumber at 0 and isquery false. A null
        // jointQuoteBean selects the non-joint route in onItemClick.
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("order_id");
        itemid = intent.getStringExtra("itemid");
        modelname = intent.getStringExtra("modelname");
        isJoint = intent.getStringExtra("isJoint");
        passnumber = intent.getIntExtra("passnumber", 0);
        jointQuoteBean = (JointQuoteBean) intent.getSerializableExtra("jointQuoteBean");
        isquery = intent.getBooleanExtra("isquery", false);
        search.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);

        // Load-more is not triggered when the results do not fill the screen, so a short first
        // page never asks for page 2.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        rvSearch.setWillNotDraw(false);
        rvSearch.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,
                false));
        adapter = new SearchModelAdapter(R.layout.level_item, modelList);
        rvSearch.setAdapter(adapter);


    }

    /**
     * Rebuilds the history chips from the stored JSON on every call. It removes the previous views
     * first so chips are not duplicated.
     */
    private void initFlexboxLayout() {

        String recordListStr = globalContext.getProperty("recordList2");
        // An empty property gives a fresh empty list, and that includes the "" written by the
        // delete dialog. This way later add and clear calls always have a list to work on.
        if (TextUtils.isEmpty(recordListStr)) {
            recordList = new ArrayList<>();
        } else {
            recordList = new Gson().fromJson(recordListStr,
                    new TypeToken<List<String>>() {
                    }.getType());
        }
        flexboxLayout.removeAllViews();
        int size = recordList.size();
        // With no entries, neither rlRecord nor flexboxLayout is made visible here.
        if (size > 0) {
            LogUtils.e("recordListStr: " + recordListStr);
            rlRecord.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.tc333);
            int padding = DensityUtils.dp2px(this, 10);
            int topBottomPadding = DensityUtils.dp2px(this, 4);
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(color);
                textView.setBackgroundResource(R.drawable.shape_grey20);
                textView.setGravity(Gravity.CENTER);
                FlexboxLayout.LayoutParams mLayoutParams =
                        new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(0, 0, padding, padding);
                textView.setLayoutParams(mLayoutParams);
                textView.setPadding(padding, topBottomPadding, padding, topBottomPadding);
                final String saveMsg = recordList.get(i);
                // Only entries in "name#id" form get a label and a click handler. The chip shows
                // the part before "#", so "ModelA#57" is shown as "ModelA".
                if (saveMsg.contains("#")) {
                    String[] strs = saveMsg.split("#");
                    final String tvMsg = strs[0];
                    LogUtils.e("tvMsg:" + tvMsg);
                    final String modelid = strs[1];
                    textView.setText(tvMsg);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a chip puts its name in the search box, hides the history,
                            // and runs check, which searches that name from page 1.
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
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling still runs.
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
                // Each edit searches live once the trimmed text has at least two characters: "ab"
                // searches, while "a" shows the history chips again. page goes back to 1 so the
                // new keyword starts from its first page.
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

        // Pull-down refresh is disabled; the layout is used only for paging through onLoadMore.
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Hiding uses the decor view's window token, so it works whichever view holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes modelList directly, which matches the rows because the adapter displays
        // that same list.
        ModelListBean modelListBean = modelList.get(position);
        String modelName = modelListBean.getModelname();
        String modelid = modelListBean.getModelid();
        // The history entry is built in content before any branch saves it. The last line of the
        // method restores content to the typed keyword, so the keyword check in getData compares
        // against the search box again.
        content = modelName + "#" + modelid;
        // Branch order matters: isquery wins even when jointQuoteBean is set. The joint route is
        // used only when isquery is false and a bean was passed.
        if (isquery) {
            // Both non-joint routes build the same parameter bean with checkid "0"; they differ
            // only in the screen opened.
            saveListData();
            ExactAddEvaluateParamBean paramBean = new ExactAddEvaluateParamBean();
            paramBean.setCheckid("0");
            paramBean.setModelname(modelName);
            paramBean.setModelid(modelid);
            paramBean.setOrderid(mOrderId);
            paramBean.setCategoryid(modelListBean.getCategoryid());
            paramBean.setBrandid(modelListBean.getBrandid());
            paramBean.setItemid(itemid);
            paramBean.setIsJoint(isJoint);
            paramBean.setPassnumber(passnumber);

            UIHelper.goQureyPriceActy(this, paramBean);
        } else if (jointQuoteBean == null) {
            saveListData();
            ExactAddEvaluateParamBean paramBean = new ExactAddEvaluateParamBean();
            paramBean.setCheckid("0");
            paramBean.setModelname(modelName);
            paramBean.setModelid(modelid);
            paramBean.setOrderid(mOrderId);
            paramBean.setCategoryid(modelListBean.getCategoryid());
            paramBean.setBrandid(modelListBean.getBrandid());
            paramBean.setItemid(itemid);
            paramBean.setIsJoint(isJoint);
            paramBean.setPassnumber(passnumber);

            UIHelper.goExactAddEvaluateActy2(this, paramBean);
        } else if (!modelName.equals(modelname)) {  //不能选择与原机型相同的机型
            saveListData();
            // The passed jointQuoteBean is updated in place with the picked model, then sent on
            // together with the original model name.
            jointQuoteBean.setModelname(modelName);
            jointQuoteBean.setModelid(modelid);
            jointQuoteBean.setCategoryid(modelListBean.getCategoryid());
            UIHelper.goJointApplyReturnDetailActy(this, jointQuoteBean, mOrderId, "", "",
                    modelname);
        } else {
            // A pick with the same name as the original model is rejected without being saved to
            // history.
            ToastUtil.showToastMessage(getApplicationContext(), "不能选择相同机型，请重新选择");
        }
        content = etSearch.getText().toString().trim();
    }

    @OnClick({R.id.ivLeft, R.id.ivClose, R.id.tvSearch, R.id.ivDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:  //清空记录
                showDeleteDialog();
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivClose:
                // Setting the text to empty also fires onTextChanged with empty content, which
                // hides the results and rebuilds the history.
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

    private void showDeleteDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认删除所有历史记录？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Memory, views and the stored property are cleared together so the chips and the
                // saved history stay in step.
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
     * Shared by the search button, the keyboard search action and the history chips. It reads the
     * box itself rather than trusting content, and for empty or one-character input it shows a
     * toast instead of searching.
     */
    private void check() {

        content = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (content.length() < 2) {
                sRefreshLayout.setVisibility(View.GONE);
                ToastUtil.showToastMessage(getApplicationContext(),
                        "请输入至少2位的关键字进行搜索！");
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

    private void saveListData() {
        // A repeated pick is removed first, so it moves to the front rather than appearing twice.
        if (recordList.contains(content)) {
            recordList.remove(content);
        }
        // With ten entries already stored, the oldest at index 9 is dropped before inserting. For
        // example, ten entries plus a new pick still gives ten, with the new one first.
        if (recordList.size() >= 10) {
            recordList.remove(9);
        }
        recordList.add(0, content);
        globalContext.setProperty("recordList2", new Gson().toJson(recordList));
    }

    /**
     * 获取机型列表
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(ExactAddSearchActivity.this,
                pressDialogFragment, "");
        // Request parameters go in a new TreeMap on each call. categoryid and pagesize are fixed,
        // so each page holds up to 50 models.
        requestMap = new TreeMap<>();
        // The keyword is captured at request time so the callbacks can tell whether the user has
        // typed something else since.
        final String keywords = content;
        requestMap.put("keywords", content);
        requestMap.put("categoryid", "-1");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        // Joint mode adds an ispop parameter of "2".
        if ("1".equals(isJoint)) {
            requestMap.put("ispop", "2");
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_MODEL_LIST, requestMap,
                new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // A response for an outdated keyword is dropped after the progress dialog
                        // closes. This keeps overlapping requests from fast typing from filling
                        // the list with old results.
                        if (!keywords.equals(content)) {
                            return;
                        }
                        ResponseData<List<ModelListBean>> result = ProcessNetData
                                .disposeModelListData(ExactAddSearchActivity.this, resultStr);
                        if (result.getErrcode() == 0) {
                            // Clears any earlier no-more-data state so load-more works again after
                            // a successful response.
                            sRefreshLayout.setNoMoreData(false);
                            List<ModelListBean> datainfo = result.getDatainfo();
                            int size = datainfo.size();
                            // Page 1 replaces the list and records pagecount; later pages only
                            // append, so an empty later page leaves the list unchanged.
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
                                if (size > 0) {
                                    modelList.addAll(datainfo);
                                }
                            }
                        }
                        // Also runs when the error code is non-zero, in which case modelList is
                        // unchanged.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // Undoes the increment made by onLoadMore so the next scroll retries the
                        // same page. Page 1 is never lowered, and a failure for an old keyword
                        // leaves the current keyword's page alone.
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
     * true shows the results list; false hides it and shows the empty-state text instead.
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with 50 items loaded and a pagecount of 120, page becomes 2 and another
        // request is sent. Once modelList reaches pagecount, the footer shows that there is no
        // more data.
        if (modelList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the loading indicator after 1000 ms, whatever state the request is in.
        sRefreshLayout.finishLoadMore(1000);
    }

}
