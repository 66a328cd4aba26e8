/*
 * Shows one paged list of joint-sale return orders for a single status code, as one tab of the
 * after-sales screen. newInstance stores the status in the arguments and onCreate reads it back.
 * onCreateView resets to page 1, rebuilds the list and adapter in initView, and requests the first
 * page through getData. Pull-to-refresh and a detail-screen result of 2 both reload from page 1,
 * while load-more advances the page as long as fewer items are shown than the server's count.
 * page, goodsList and mAdapter are shared by these paths and by the request callbacks.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import sales.guma.yx.goomasales.bean.JointSaleReturnListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.JointSaleReturnListAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;

public class JointSaleRetrunTypLstFragmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    /**
     * 1-based page number for the next request; getData sends it, and doFailure rolls it back.
     */
    private int page = 1;
    /**
     * Total count taken from the first page's reply and compared with goodsList size to decide
     * whether load-more fetches another page.
     */
    private int pagecount;
    private String statusInt;
    private View contentView;
    private String postion;
    private List<JointSaleReturnListBean> goodsList;
    private JointSaleReturnListAdapter mAdapter;
    private String tag = "RefundOrderTypeListFragment";

    public static JointSaleRetrunTypLstFragmt newInstance(String status) {
        JointSaleRetrunTypLstFragmt fragment = new JointSaleRetrunTypLstFragmt();
        Bundle args = new Bundle();
        args.putString("status", status);
        // Both keys hold the same status string, so statusInt and postion start out equal.
        args.putString("position", status);
        fragment.setArguments(args);
        return fragment;
    }

    private JointSaleAfterServiceActy activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be JointSaleAfterServiceActy; the reference is later used
        // as the context for opening the detail screen.
        activity = (JointSaleAfterServiceActy) getActivity();
        Bundle bundle = getArguments();
        if (null != bundle) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and bound only once, then reused whenever the view is recreated.
        // initView and getData still run on every call, rebuilding the list and adapter and
        // fetching the first page.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        page = 1;
        initView();
        getData();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more does not fire while the list is shorter than the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // A fresh list and adapter are built on every view creation, so rows from an earlier view
        // are dropped.
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new JointSaleReturnListAdapter(R.layout.item_joint__sale_return_good_order, goodsList);
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row's bean by adapter position in goodsList before acting on
                // the clicked child view.
                JointSaleReturnListBean refundBean = goodsList.get(position);
                switch (view.getId()) {

                    case R.id.contentLayout:
                        Intent intent = new Intent(activity, JointSaleReturnDetailActy.class);
                        intent.putExtra("order_id", refundBean.getOrderid());
                        // Request code 1 is matched in onActivityResult to reload the list after
                        // the detail screen closes.
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.ivCopy:
                        copyText(refundBean.getImei());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(refundBean.getItemid());
                        break;

                }
            }
        });
    }

    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        // Sends the status code, the current page and a fixed page size of 50. reqPage captures
        // page at send time for the stale-reply check below.
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        LogUtils.e(tag, "postion: " + postion + "statusInt:" + statusInt);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        final int reqPage = page;
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_SALE_RETURN_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (JointSaleRetrunTypLstFragmt.this.getActivity() == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // postion and statusInt come from the same argument value, so this check passes
                // for fragments built by newInstance.
                if (!postion.equals(statusInt)) return;
                // A reply for a later page than the current one is stale (the list was reloaded
                // meanwhile), and after onDestroyView there is no adapter to fill.
                if (reqPage > page || mAdapter == null) return;
                ResponseData<List<JointSaleReturnListBean>> responseData = ProcessNetData.procesSaleReturnListData(getActivity(), resultStr);

                // The count label is set before errcode is checked, so it updates even on an error
                // reply.
                tvOrderCount.setText("共计" + responseData.getPagecount() + "个物品");
                if (responseData.getErrcode() == 0) {
                    // pagecount is taken only from page 1, so it stays fixed while paging until
                    // the next reload.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                    }
                    List<JointSaleReturnListBean> list = responseData.getDatainfo();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        // Old rows are cleared only when page-1 data arrives, so they stay visible
                        // until a reload actually returns items.
                        if ((page == 1)) {
                            goodsList.clear();
                        }
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);

                    } else if (page == 1) {
                        // An empty first page hides the list and disables load-more.
                        recyclerView.setVisibility(View.GONE);
                        smartRefreshLayout.setEnableLoadMore(false);

                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed load-more steps page back, so the next attempt requests the same page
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
     * Reloads from the first page; the page-1 reply then clears the old rows in doSuccess.
     */
    private void restorePage() {
        page = 1;
        getData();
    }

    public void refreshData() {
        restorePage();
        // finishRefresh(1000) ends the header animation after a fixed delay rather than waiting
        // for the reply.
        smartRefreshLayout.finishRefresh(1000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the detail screen, opened with request code 1, triggers a
        // reload.
        if (requestCode == 1 && resultCode == 2) {
            restorePage();
        }
    }


    /**
     * Puts the text on the system clipboard, reads the first item of the primary clip back, and
     * shows that text in a message dialog so the user sees what was actually stored.
     */
    private void copyText(String copyText) {
        ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        String text = copyText;
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        text = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pagecount 120 and 50 rows per page: after page 1, 50 < 120 fetches page 2; after
        // page 2, 100 < 120 fetches page 3; after page 3, 120 is not below 120, so no more data is
        // reported.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Stops the footer animation after a fixed delay, whether or not a request was started.
        smartRefreshLayout.finishLoadMore(1000);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mAdapter) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
            mAdapter = null;
        }
        // contentView is reused by the next onCreateView, so it is detached from its old parent
        // first; otherwise it could not be added to a new container.
        if (null != contentView) {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (null != viewGroup) {
                viewGroup.removeView(contentView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Binding is done only once, for the reused view, so it is undone here in onDestroy rather
        // than in onDestroyView.
        unbinder.unbind();

    }
}
