/*
 * Runs a keyword search over models for a pack and lists the matches in a paged list. The text
 * typed in etSearch is checked in check(), which stores it in content and resets page. getData()
 * then sends content, packId and packtype with islightning fixed at "1". The response fills
 * modelList, the same list the adapter draws from. onLoadMore() fetches further pages until the
 * number of loaded items reaches pagecount. Tapping a row opens the recommendation list for that
 * model under packId.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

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
import sales.guma.yx.goomasales.bean.BaseModelBean;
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

public class FlashOrderSearchActy extends BaseActivity implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * content is the last keyword that passed check(), and every page request reuses it; packId
     * and packtype are read once from the launching intent's extras.
     */
    private String content, packId, packtype;
    /**
     * page is reset to 1 by each new search. pagecount is read only from a page-1 response, and
     * onLoadMore() compares it with the number of loaded items.
     */
    private int page = 1, pagecount;
    /**
     * The adapter is built on this exact list instance, so it is only cleared and appended, never
     * reassigned; notifyDataSetChanged() then redraws it.
     */
    private List<ModelListBean> modelList = new ArrayList<>();
    private SearchModelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add_search);
        // Binding must come before init(), because init() reads the bound views.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        packId = getIntent().getStringExtra("packId");
        packtype = getIntent().getStringExtra("packtype");
        // Hides the static search label and shows the editable field with its clear and search
        // controls in its place.
        search.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        // Keeps load-more from firing while the results are too short to fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rvSearch.setWillNotDraw(false);
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchModelAdapter(R.layout.level_item, modelList);
        rvSearch.setAdapter(adapter);
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false for any other
                // action leaves it to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    check();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        // Pull-to-refresh is off, so load-more is the only gesture that triggers a request.
        sRefreshLayout.setEnableRefresh(false);
        sRefreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }
    /**
     * 隐藏软件盘
     */
    public void hideKeyboard() {
        // 虚拟键盘的管理类
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        // Using the decor view's window token hides the keyboard whichever view currently has
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                0);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes modelList directly, the list backing the adapter.
        ModelListBean listBean = modelList.get(position);
        String modelname = listBean.getModelname();
        String modelid = listBean.getModelid();

        BaseModelBean modelBean = new BaseModelBean();
        modelBean.modelId = modelid;
        modelBean.modelName = modelname;
        // Only the model id and name travel with packId; packtype is not passed on.
        UIHelper.goFlashRecomdListActy(this,packId,modelBean );
    }
    @OnClick({R.id.ivLeft, R.id.tvSearch, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvSearch:
                check();
                break;
            case R.id.ivClose:
                // Clearing hides the results but leaves modelList as it is; the next valid search
                // replaces it.
                etSearch.setText("");
                sRefreshLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void check() {
        // Trimmed, so input of only spaces counts as empty.
        content = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // For example, "a" shows the two-character toast and hides the list, while "ab" starts
            // a search.
            if (content.length() < 2) {
                sRefreshLayout.setVisibility(View.GONE);
                ToastUtil.showToastMessage(getApplicationContext(), "请输入至少2位的关键字进行搜索！");
            } else {
                sRefreshLayout.setVisibility(View.VISIBLE);
                // Resetting page makes the response replace the list instead of appending to it.
                page = 1;
                adapter.setKeyWords(content);
                getData();
            }
        } else {
            sRefreshLayout.setVisibility(View.GONE);
            ToastUtil.showToastMessage(getApplicationContext(), "请输入搜索内容");
        }
    }

    private void getData() {
        // The progress dialog is kept in an inherited field, and each of the three callbacks
        // dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A new map is built for each request, so nothing left over from an earlier page or search
        // is sent.
        requestMap = new TreeMap<>();
        requestMap.put("modelname", content);
        requestMap.put("packtype", packtype);
        requestMap.put("packid", packId);
        requestMap.put("islightning", "1");

        GoomaHttpApi.httpRequest(this, URLs.SEARCH_BID_MODEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ModelListBean>> responseData = ProcessNetData.disposeModelListData(FlashOrderSearchActy.this, result);
                // On a non-zero errcode the list is left untouched, though the adapter is still
                // notified below.
                if (responseData.getErrcode() == 0) {         //判断接口返回数据
                    // Clears any "no more data" state set by onLoadMore(), so the footer can load
                    // again.
                    sRefreshLayout.setNoMoreData(false);
                    List<ModelListBean> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    // Page 1 replaces the list and records pagecount; an empty first page shows
                    // tvEmpty instead of the list.
                    if (page == 1) {
                        modelList.clear();
                        pagecount = responseData.getPagecount();
                        if (size > 0) {
                            setVisi(true);
                            modelList.addAll(datainfo);
                        } else
                            setVisi(false);
                    } else {
                        // Later pages only append, and an empty later page changes neither the
                        // list nor the view visibility.
                        if (size > 0) {
                            modelList.addAll(datainfo);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * true shows the result list and hides the empty text, false does the reverse.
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
        // Example: with pagecount 25 and 20 items loaded, page goes up and the next page is
        // requested; once 25 are loaded, the footer is marked as having no more data.
        if (modelList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after 1000 ms whether or not the request has finished.
        sRefreshLayout.finishLoadMore(1000);
    }
}
