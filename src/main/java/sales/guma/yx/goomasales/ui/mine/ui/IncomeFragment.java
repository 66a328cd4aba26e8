/*
 * Lists income records fetched from GET_INCOME_ORDER_LIST, with pull-to-refresh and paging. The
 * two status buttons call changeStatus, which stores the status in mType and restarts at page 1
 * through refreshData; onLoadMore moves page forward. getData sends type, page and a page size of
 * 50. On success it replaces the list for page 1 or appends to it for later pages. Each request
 * captures its type and page, so a reply that is no longer current is ignored, and a failed
 * load-more steps page back. A badge shows the activity's total count when it is positive.
 */
package sales.guma.yx.goomasales.ui.mine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.UserCenterIncome;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.IncomeListAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;

public class IncomeFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tvWaitPay)
    TextView tvWaitPay;
    @BindView(R.id.tvNumber1)
    TextView tvNumber1;
    @BindView(R.id.tvPaied)
    TextView tvPaied;
    @BindView(R.id.tvNumber2)
    TextView tvNumber2;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    private int mOrderType;
    private Unbinder unbinder;
    private List<UserCenterIncome> dataList;
    private IncomeListAdapter mAdapter;

    /**
     * -1 means no status has been chosen yet, so the first changeStatus call is never skipped.
     */
    private int mType = -1;

    /**
     * 1-based page of the latest request. pagecount holds the value reported with the page-1
     * reply.
     */
    private int page = 1;
    private int pagecount;

    public static IncomeFragment newInstance(int type) {
        IncomeFragment fragment = new IncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ordertype", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; the value is 0 or 1 as passed there.
        mOrderType = getArguments().getInt("ordertype");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_income, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        initListener();
        // Reset before changeStatus(0) because the fragment object can outlive its view and still
        // hold the old mType; a recreated view then selects the first tab and loads it again.
        mType = -1;
        changeStatus(0);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; they are bound again in the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.tvWaitPay, R.id.tvPaied})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvWaitPay:
                changeStatus(0);
                break;
            case R.id.tvPaied:
                changeStatus(1);
                break;

            default:
                break;
        }
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1)
                , getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more is not triggered while the list is too short to fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new IncomeListAdapter(R.layout.item_usercenter_income,dataList);
        recyclerView.setAdapter(mAdapter);

        // The cast expects the host to be IncomeActivity. mTotalCount must hold an integer string:
        // for example, "3" shows the badge with 3 and "0" hides it.
        IncomeActivity incomeActivity = (IncomeActivity) getActivity();

        if(Integer.parseInt(incomeActivity.mTotalCount) > 0){
            tvNumber1.setVisibility(View.VISIBLE);
            tvNumber1.setText(incomeActivity.mTotalCount);
        }else{
            tvNumber1.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);

        IncomeActivity incomeActivity = (IncomeActivity) getActivity();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ivCopy:
                        // position indexes dataList. An item with an empty or missing itemid is
                        // not copied.
                        UserCenterIncome userCenterIncome = dataList.get(position);
                        String strId = userCenterIncome.itemid;
                        if (!StringUtils.isNullOrEmpty(strId)) {
                            incomeActivity.copyTextStr(strId);
                        }
                        break;
                        default:
                        break;
                }
            }
        });
    }

    private void getData() {
        // Uses the progress dialog and request map fields of the base fragment; each call builds a
        // fresh map.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", String.valueOf(mType));
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        // Captured when the request is sent. For example, load-more sends page 2 and the user then
        // switches tab, so mType no longer matches and the reply is dropped below.
        final int reqType = mType;
        final int reqPage = page;
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_INCOME_ORDER_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                FragmentActivity activity = getActivity();
                // The response can arrive after the fragment has left its activity or lost its
                // view. In that case no UI is touched.
                if (activity == null || getView() == null) {
                    return;
                }
                // A response for another tab, or for a page after a restart at page 1, is dropped.
                if (reqType != mType || reqPage > page) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<UserCenterIncome>> responseData = ProcessNetData.disposeResponseList(UserCenterIncome.class, resultStr);
                List<UserCenterIncome> incomeList = responseData.model;

                int size = incomeList.size();

                // Page 1 replaces the list and chooses between the list and the empty view. Later
                // pages only append, so an empty later page changes nothing visible.
                if (page == 1) {
                    // pagecount is read only from the page-1 reply; onLoadMore compares it with
                    // the number of items held.
                    pagecount = responseData.getPagecount();
                    dataList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvAllEmptyData.setVisibility(View.GONE);
                        dataList.addAll(incomeList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (size > 0) {
                        dataList.addAll(incomeList);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore only if this request is still the current
                // one, so the next load-more asks for the same page again. For example, a failed
                // page 3 sets page back to 2.
                if (reqType == mType && reqPage == page && page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void changeStatus(int status) {
        if (mType == status) {
            return;
        }

        if (status == 0) {
            tvWaitPay.setSelected(true);
            tvPaied.setSelected(false);
        } else {
            tvWaitPay.setSelected(false);
            tvPaied.setSelected(true);
        }

        // Set before refreshData so that getData sends the new status.
        mType = status;
        refreshData();
    }

    private void refreshData() {
        page = 1;
        // Clears any no-more-data state left by the previous list, so load-more works again for
        // the restarted list.
        sRefreshLayout.resetNoMoreData();
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page while fewer items are held than pagecount. For example, with
        // pagecount 120 and 50 items per page, pages 2 and 3 are requested, and once 120 items are
        // held loading ends with no more data.
        if (dataList.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the loading animation after 1000 ms whether or not the request has finished; the
        // list is filled in when the reply arrives.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
        // Like load-more, the spinner stops on a timer rather than when the reply arrives.
        sRefreshLayout.finishRefresh(1000);
    }
}
