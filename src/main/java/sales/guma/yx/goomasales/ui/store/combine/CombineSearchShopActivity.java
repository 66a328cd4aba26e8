/*
 * Lets the user search shops by name and open a result's detail screen, keeping a short history of
 * chosen names as tappable chips. A search starts when the trimmed text reaches two characters,
 * when the keyboard's search action is pressed, or when a chip is tapped; it requests page 1 from
 * the shop-list endpoint, and onLoadMore asks for later pages. The fields content, page, pagecount
 * and shopList are shared by the text watcher, check, getData and onLoadMore, and each new keyword
 * resets page to 1 before getData runs. History is a JSON list of strings under the property
 * combineShopRecord: initFlexboxLayout rebuilds the chips from it, saveListData writes it back
 * when a result is opened, and the delete dialog clears it.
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

import androidx.annotation.NonNull;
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
import sales.guma.yx.goomasales.bean.ShopListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.combine.adapter.SearchShopAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Implements the load-more callback for the result list and the adapter's row-click callback;
 * initListener registers both.
 */
public class CombineSearchShopActivity extends BaseActivity implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 搜索内容
     */
    private String content;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rlRecord)
    RelativeLayout rlRecord;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * One-based page index sent with each request; it is reset to 1 for every new keyword and
     * advanced only by onLoadMore.
     */
    private int page = 1;
    private SearchShopAdapter adapter;
    private List<ShopListBean> shopList = new ArrayList<>();
    /**
     * Read from the first page's response; onLoadMore compares it with the number of shops loaded,
     * so there it acts as a total item count.
     */
    private int pagecount;
    private List<String> recordList;//记录本地文件的搜索记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_model_search);
        ButterKnife.bind(this);
        etSearch.setHint("请输入店铺名称");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // One-shot timer: the task cancels its own Timer after running once. It runs on the
        // Timer's background thread, 200 ms after creation.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
                timer.cancel();
            }
        }, 200);
        // Order matters: init creates the adapter that initListener then registers the row-click
        // listener on.
        init();
        initFlexboxLayout();
        initListener();
    }

    private void init() {
        // Load-more is disabled while the results do not fill the screen, so a short first page
        // cannot trigger onLoadMore.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rvSearch.setWillNotDraw(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvSearch.setLayoutManager(manager);
        adapter = new SearchShopAdapter(R.layout.level_item, shopList);
        rvSearch.setAdapter(adapter);
    }

    private void initFlexboxLayout() {
        // A missing or empty property means no history; otherwise the stored JSON array of strings
        // is parsed.
        String recordListStr = globalContext.getProperty("combineShopRecord");
        if (TextUtils.isEmpty(recordListStr)) {
            recordList = new ArrayList<>();
        } else {
            recordList = new Gson().fromJson(recordListStr, new TypeToken<List<String>>() {
            }.getType());
        }
        // Old chips are removed first because this method runs again whenever the input is cleared
        // or shorter than two characters; without this the chips would be duplicated.
        flexboxLayout.removeAllViews();
        int size = recordList.size();
        // With no records, the record header and chip area keep whatever visibility they already
        // had.
        if (size > 0) {
            rlRecord.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.VISIBLE);
            int textColor = getResources().getColor(R.color.tc333);
            // Converts 10 dp and 4 dp to pixels once, outside the loop. 10 dp is used for the
            // right and bottom margin and the horizontal padding, 4 dp for the vertical padding.
            final int distance = DensityUtils.dp2px(this, 10);
            final int height = DensityUtils.dp2px(this, 4);
            for (int i = 0; i < size; i++) {
                final TextView textView = new TextView(this);
                //设置文字大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                //设置文字颜色
                textView.setTextColor(textColor);
                //设置控件背景
                textView.setBackgroundResource(R.drawable.shape_grey_radis2);
                //设置文字居中
                textView.setGravity(Gravity.CENTER);
                //设置控件间的间距
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, distance, distance);
                textView.setLayoutParams(layoutParams);
                //设置文字的内边距
                textView.setPadding(distance, height, distance, height);
                //获取存储在本地空间上的搜索关键字
                final String saveMsg = recordList.get(i);
                textView.setText(saveMsg);
                //添加关键字点击事件
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a chip makes its text the keyword and puts the cursor at the
                        // end. setText also fires the text watcher before check runs the search.
                        content = saveMsg;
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
        // Handles only the keyboard's search action. Returning true consumes it; any other action
        // returns false and gets the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    check();
                    //隐藏软键盘
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit re-checks the trimmed text. Two or more characters start a fresh
                // page-1 search; shorter or empty text hides the results and shows the history
                // again. For example, typing "ab" searches, and deleting back to "a" shows the
                // chips.
                content = charSequence.toString().trim();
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
            public void afterTextChanged(Editable editable) {

            }
        });
        // Pull-to-refresh is turned off, so the only list gesture routed here is load-more.
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Hides the soft keyboard using the decor view's window token rather than the token of one
     * field.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                0); //隐藏键盘
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes shopList, the same list the adapter was built with.
        ShopListBean shopListBean = shopList.get(position);
        content = shopListBean.getShopname();
        // The tapped shop's name, not the typed text, is stored in history before the detail
        // screen opens.
        saveListData();
        UIHelper.goStoreDetailActy(this, shopListBean.getShopid());
    }

    @OnClick({R.id.tvCancel, R.id.ivClose, R.id.ivDelete, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivClose:
                // Clearing the field also fires the text watcher; the steps below hide the results
                // and bring the history back.
                etSearch.setText("");
                sRefreshLayout.setVisibility(View.GONE);
                initFlexboxLayout();
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Explicit search, used by the keyboard action and by chip taps. Unlike the text watcher, it
     * shows a toast for empty or one-character input instead of showing the history.
     */
    private void check() {
        content = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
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

    private void showDeleteDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认删除所有历史记录？");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确认");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flexboxLayout.removeAllViews();
                // Clears the in-memory list and stores an empty string; initFlexboxLayout treats
                // an empty property as having no history.
                recordList.clear();
                globalContext.setProperty("combineShopRecord", "");
                rlRecord.setVisibility(View.GONE);
                flexboxLayout.setVisibility(View.GONE);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Moves content to the front of the history, limited to ten entries. If the name is already
     * present it is removed first, so it appears only once. With ten other entries, index 9 is
     * dropped and the name is inserted at 0, which leaves ten.
     */
    private void saveListData() {
        if (recordList.contains(content)) {
            recordList.remove(content);
        }
        if (recordList.size() >= 10) {
            recordList.remove(9);
        }
        recordList.add(0, content);
        globalContext.setProperty("combineShopRecord", new Gson().toJson(recordList));
    }

    /**
     * 请求服务器进行数据搜索并展示
     */
    private void getData() {
        // The request map is rebuilt on each call, with a fixed page size of 50 and the current
        // keyword as the shop name.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        requestMap.put("shopname", content);
        // Records the keyword this request was made for; the user may type something else before
        // the response arrives.
        final String keywords = content;
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The dialog is closed first. A response for an older keyword is then dropped, so
                // a slow reply cannot replace the results for the current text.
                if (!keywords.equals(content)) {
                    return;
                }
                ResponseData<List<ShopListBean>> responseData = ProcessNetData.processShopListData(resultStr);
                // Clears the no-more-data state that onLoadMore may have set for a previous
                // keyword.
                sRefreshLayout.setNoMoreData(false);
                List<ShopListBean> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the list and records pagecount, and later pages append. An empty
                // first page shows tvEmpty instead of the list, and an empty later page changes
                // nothing.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    shopList.clear();
                    if (size > 0) {
                        setVisi(true);
                        shopList.addAll(list);
                    } else {
                        setVisi(false);
                    }
                } else if (size > 0) {
                    shopList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed later page undoes onLoadMore's increment, so the next load-more retries
                // the same page. This happens only if the keyword is unchanged, because a new
                // keyword has already reset page to 1.
                if (page > 1 && keywords.equals(content)) {
                    page--;
                }
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shows either the result list or the empty-result text, never both.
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // More is requested while fewer shops are loaded than pagecount. For example, with
        // pagecount 120 and 100 loaded after two pages, page 3 is requested; once 120 are loaded,
        // the footer shows no more data.
        if (shopList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The footer is finished after 1000 ms, independently of whether the request has
        // completed.
        sRefreshLayout.finishLoadMore(1000);
    }
}
