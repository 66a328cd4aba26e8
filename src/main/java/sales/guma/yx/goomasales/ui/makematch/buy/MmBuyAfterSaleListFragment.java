/*
 * Shows one after-sale status's list of bought return orders, loaded in pages of 50 from the
 * return-list endpoint into a RecyclerView. SmartRefreshLayout pull-to-refresh and onResume both
 * reset to page 1, and load-more raises the page. The shared fields page, pagecount and goodsList
 * are read and written by the request callbacks and by onLoadMore, so the page counter is rolled
 * back when a request fails. Tapping an item opens its detail screen, and the copy icons put its
 * ids on the clipboard.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.MmBuyReturnListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * 售后单列表
 */

public class MmBuyAfterSaleListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    Unbinder unbinder;

    private View contentView;
    /**
     * Status string sent as the "status" request parameter; it selects which list this fragment
     * shows.
     */
    private String statusInt;
    private MmBuyAfterSaleListAdapter mAdapter;
    private List<MmBuyReturnListBean> goodsList;
    /**
     * One-based page of the latest request: onLoadMore raises it, restorePage sets it back to 1,
     * and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Total taken from the first page's response. onLoadMore compares it with the number of loaded
     * items.
     */
    private int pagecount;
    private MmBuyAfterSaleListActy activity;
    private String postion;


    /**
     * Both argument keys get the same value, which the check in doSuccess relies on.
     */
    public static MmBuyAfterSaleListFragment newInstance(String status){
        MmBuyAfterSaleListFragment fragment = new MmBuyAfterSaleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("position", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs a MmBuyAfterSaleListActy host; any other host activity throws
        // ClassCastException here.
        activity = (MmBuyAfterSaleListActy) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and bound only once, but initView still runs on every call, so
        // goodsList and the adapter start empty each time the view is recreated.
        if (contentView == null){
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();

        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets goodsList; the click handler reads items from goodsList by adapter
        // position, and doSuccess clears it before a page-1 reload.
        mAdapter = new MmBuyAfterSaleListAdapter(R.layout.item_buy_return_good_order, goodsList);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MmBuyReturnListBean refundBean = goodsList.get(position);
                switch (view.getId()){
                    case R.id.contentLayout:
                        UIHelper.goMmAfterSaleDetailActy(activity, refundBean.getReturnid());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(refundBean.getItemid());
                        break;
                    case R.id.ivBagCopy:
                        copyText(refundBean.getSealedbagid());
                        break;
                    case R.id.ivCopy:
                        copyText(refundBean.getImei());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 售后订单列表
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request is for, so the callback can tell whether a newer reload
        // has reset page in the meantime.
        final int requestPage = page;
        // With 50 per page, page 3 asks for items 101 to 150.
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(activity, URLs.GET_MM_BUY_RETURN_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The response may arrive after the fragment has lost its activity; then nothing
                // is touched.
                if (activity == null){
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is applied only when position equals status. newInstance writes the
                // same value under both keys, so this holds for fragments built there. A response
                // for a later page than the current one is dropped: the list was reloaded meanwhile.
                if (!postion.equals(statusInt) || requestPage > page){
                    return;
                }
                ResponseData<List<MmBuyReturnListBean>> responseData = ProcessNetData.disposeResponseList(MmBuyReturnListBean.class, resultStr);
                // Written before errcode is checked, so an error response also updates the count
                // text.
                tvOrderCount.setText("共计" + responseData.getPagecount() + "个物品");
                if (responseData.getErrcode() == 0) {
                    // Only the first page sets the total; later pages keep the value from page 1.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                    }
                    List<MmBuyReturnListBean> list = responseData.model;
                    recyclerView.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        // A page-1 response replaces the list; later pages append to it.
                        if (page == 1){
                            goodsList.clear();
                        }
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        // An empty first page hides the list and turns off load-more; an empty
                        // later page leaves the list as it is.
                        if (page == 1){
                            recyclerView.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Same rollback as for an error code, for transport failures.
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
     * Resets to the first page and reloads; doSuccess then clears the old items.
     */
    private void restorePage(){
        page = 1;
        getData();
    }

    public void refreshData(){
        restorePage();
        // Ends the refresh animation after one second, whether or not the response has arrived.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view must be detached from its old container, because adding a view that still
        // has a parent to the new container throws IllegalStateException.
        if (contentView != null && (ViewGroup) contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds here rather than in onDestroyView, matching the single bind made when the view
        // was first inflated.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume===postion: " + postion);
        // Every resume, including coming back from the detail screen, reloads the list from page
        // 1.
        restorePage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // E.g. a total of 120 with 100 items loaded requests page 3; with 120 loaded it shows no
        // more data.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after one second in both cases, apart from when the request
        // finishes.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void copyText(final String copyText) {
        ClipboardManager myClipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", copyText);
        myClipboard.setPrimaryClip(myClip);

        // Reads the clip back from the clipboard so the dialog shows the text that was actually
        // stored.
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String text = item.getText().toString(); //粘贴内容
        showCommonMsgDialog("复制的内容： " + text);
    }

    // 删除视频
    private void deleteVideos(String itemId, String type) {
        requestMap = new TreeMap<>();
        requestMap.put("orderid", itemId);
        requestMap.put("videotype", type);
        GoomaHttpApi.httpRequest(activity, URLs.DELETE_VIDEO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

}
