/*
 * Shows the shops matching the model name held by the hosting CombineSearchResultActivity,
 * fetching 50 per page from the shop-list endpoint as soon as the view is created. getData, its
 * callbacks and onLoadMore share page, pagecount and shopList. Page 1 replaces the list, later
 * pages append, and a failed later page steps page back. Tapping a child view in a row opens that
 * shop's detail screen.
 */
package sales.guma.yx.goomasales.ui.store.combine;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ShopListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.combine.adapter.CombineShopListAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CombineSearchShopFragment extends BaseV4Fragment implements OnLoadMoreListener {


    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    private CombineSearchResultActivity mActivity;
    private CombineShopListAdapter mAdapter;
    private List<ShopListBean> shopList;
    private int page = 1;
    private int pagecount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list_item, container, false);
        // The host must be a CombineSearchResultActivity or the cast throws; its modelname field
        // is read again on every request.
        mActivity = (CombineSearchResultActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        // The first page is requested right away. initView has already created the list and
        // adapter that the callbacks fill.
        getData();
        return view;
    }

    private void initView() {
        // Pull-to-refresh is off, and load-more stays disabled until the content fills the screen.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        shopList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CombineShopListAdapter(R.layout.item_combine_shop_list, shopList);
        // The adapter's own empty view shows a centred message when shopList has no items; this is
        // separate from tvEmpty, which getData toggles.
        View emptyView = View.inflate(mActivity, R.layout.news_text, null);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setTextColor(getResources().getColor(R.color.tc333));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Uses child-view clicks rather than whole-row clicks; the position indexes shopList, the
        // list the adapter was built with.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListBean shopListBean = shopList.get(position);
                UIHelper.goStoreDetailActy(mActivity, shopListBean.getShopid());
            }
        });
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        // The filter here is the model name, not a shop name, and it is taken from the host
        // activity.
        requestMap.put("modelname", mActivity.modelname);
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_SHOP_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ShopListBean>> responseData = ProcessNetData.processShopListData(resultStr);
                List<ShopListBean> list = responseData.model;
                int size = list.size();
                // Page 1 records pagecount and replaces the list, showing tvEmpty when it is
                // empty; later non-empty pages append, and empty ones change nothing.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    shopList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        shopList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else if (size > 0) {
                    shopList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Steps back a failed later page so the next load-more retries it; a failed first
                // page stays at 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(getActivity(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads the next page while fewer shops are loaded than pagecount. For example, 50 loaded
        // with pagecount 80 requests page 2, and 80 loaded ends paging with the no-more-data
        // footer.
        if (shopList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The footer is finished after 1000 ms, whether or not the request has returned.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, since the fragment can outlive
        // its view.
        unbinder.unbind();
    }
}
