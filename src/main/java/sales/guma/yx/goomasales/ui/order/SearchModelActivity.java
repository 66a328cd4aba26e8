/*
 * Searches a pack's models by keyword, pages through the results, and opens a detail screen for
 * the tapped row based on packtype. check trims and validates the input, resets page to 1 and
 * calls getData. getData posts modelname, packtype and packid to SEARCH_BID_MODEL. Its callback
 * either replaces or appends to modelList, the list the adapter displays. onLoadMore raises page
 * and calls getData again while modelList is shorter than pagecount, which comes from the first
 * page's response. packId and packtype come from intent extras read in init, before any listener
 * can fire.
 */
package sales.guma.yx.goomasales.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.SearchModelAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class SearchModelActivity extends BaseActivity implements OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Holds the last query that passed check. Later pages reuse it even if the text box has
     * changed since then.
     */
    private String content;
    private SearchModelAdapter adapter;
    private String packId, packtype;
    /**
     * page is 1 for a fresh search and grows with each load-more. pagecount is set only from a
     * successful first-page response and is compared with modelList.size(), so it acts as a total
     * item count.
     */
    private int page = 1, pagecount;
    /**
     * This is the same list instance handed to the adapter. It is mutated in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<ModelListBean> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add_search);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        packId = getIntent().getStringExtra("packId");
        packtype = getIntent().getStringExtra("packtype");
        search.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        // Pull-up loading stays off while the results do not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rvSearch.setWillNotDraw(false);
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        adapter = new SearchModelAdapter(R.layout.level_item, modelList);
        rvSearch.setAdapter(adapter);
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same validation as tvSearch. Returning
                // true consumes the event, and other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    check();
                    hideKeyboard(); //隐藏软键盘
                    return true;
                }
                return false;
            }
        });

        // Only load-more paging is used here, with no pull-to-refresh.
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with pagecount 25 and 20 rows loaded, page becomes 2 and another request is
        // sent. At 25 rows, the no-more-data state is set instead.
        if (modelList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();// 将不会再次触发加载更多事件
        }
        // This ends the loading indicator after 1000 ms in both branches, whether or not the
        // request has returned.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes modelList directly because the adapter was built over this same list.
        ModelListBean modelListBean = modelList.get(position);
        String modelname = modelListBean.getModelname();
        String modelid = modelListBean.getModelid();
        // packtype must be supplied by the launching intent, since it is dereferenced here. Values
        // "3", "4" and "19" pick their own screens, "7" passes "-1" instead of packId, and any
        // other value opens the generic pack detail.
        if (packtype.equals("3")) {//定价模板
            UIHelper.goFixedPriceListActy(this, modelname, modelid);
        } else if (packtype.equals("4")) {//泄漏
            UIHelper.goLeakColectDetailActy(this, packId, modelname, modelid, "");
        } else if (packtype.equals("7")) {
            UIHelper.goOptimPackActy(this, "-1", modelname, modelid);
        } else if (packtype.equals("19")) {//vip
            UIHelper.goVipPackDetailActy(this, packId, modelname, modelid, "");
        } else {
            UIHelper.goPackDetailActy(this, packId, modelname, modelid, "");
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivClose, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvSearch:
                check();
                break;
            case R.id.ivClose:
                // Clearing hides the results but leaves modelList, content and page as they were.
                etSearch.setText("");
                sRefreshLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    private void check() {
        // For example, " a " trims to "a" and fails the length check with the two-character toast.
        // An empty or blank entry gets the "请输入搜索内容" toast.
        content = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (content.length() >= 2) {
                sRefreshLayout.setVisibility(View.VISIBLE);
                // Resetting page first makes the response take the page == 1 branch, so the old
                // results are cleared rather than appended to.
                page = 1;
                adapter.setKeyWords(content);
                getData();
            } else {
                sRefreshLayout.setVisibility(View.GONE);
                ToastUtil.showToastMessage(getApplicationContext(), "请输入至少2位的关键字进行搜索！");
            }
        } else {
            sRefreshLayout.setVisibility(View.GONE);
            ToastUtil.showToastMessage(getApplicationContext(), "请输入搜索内容");
        }
    }


    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh TreeMap is built per request. requestMap and pressDialogFragment are inherited
        // fields, not declared in this class.
        requestMap = new TreeMap<>();
        requestMap.put("modelname", content);
        requestMap.put("packtype", packtype);
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_BID_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ModelListBean>> responseData = ProcessNetData
                        .disposeModelListData(SearchModelActivity.this, resultStr);
                // On a nonzero errcode the list is left untouched, but the adapter is still
                // notified below.
                if (responseData.getErrcode() == 0) {
                    // Clearing the no-more-data flag lets load-more fire again after a new search.
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    // The first page replaces the list and records pagecount, showing tvEmpty when
                    // it is empty. Later pages only append rows and never change pagecount or
                    // visibility.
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
            public void doFailure(String error_msg) {
                // Failure only dismisses the progress dialog; modelList and the current visibility
                // stay as they were.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * true shows the result list and hides the empty text, and false does the reverse.
     */
    private void setVisi(boolean b) {
        if (b) {
            rvSearch.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rvSearch.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
