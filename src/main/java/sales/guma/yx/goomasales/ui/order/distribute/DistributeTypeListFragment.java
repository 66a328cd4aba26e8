/*
 * Shows one status tab of the consignment goods list and lets the user act on its items. getData
 * requests 50 items per page from GET_ISV_LIST, filtered by this tab's status, an optional keyword
 * and the host activity's filter fields, and fills the goodsList that backs the adapter.
 * Pull-to-refresh, onResume and a successful or failed removal call restorePage, which resets to
 * page 1 before fetching; load more increments page and appends the next page. Taps on an item
 * open price setting or details, copy text to the clipboard, or confirm a removal sent to
 * ISV_GOODS_OBTAINED. The inflated view is cached in contentView and reused across onCreateView
 * calls, so it is detached from its old parent in onDestroyView.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.DistributeListAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 各状态的代销列表页
 */
public class DistributeTypeListFragment extends BaseV4Fragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Pull-down header, tinted in initView with three yellow shades.
     */
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set only when the view is first inflated; onDestroy releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    /**
     * Status string sent as the "status" request parameter, read from the arguments.
     */
    private String statusInt;
    private BaseActivity activity;
    private View contentView;
    /**
     * One-based number of the page to request next: onLoadMore raises it, a failed load lowers it
     * again, and restorePage resets it to 1.
     */
    private int page = 1;
    /**
     * The adapter holds this same list instance, so clearing or adding in place and then calling
     * notifyDataSetChanged is enough to refresh the screen.
     */
    private List<GoodsListItem> goodsList;
    private String keyword;
    private DistributeListAdapter mAdapter;
    private String postion;
    /**
     * Read only from the page-1 response and shown as the item total; onLoadMore compares it with
     * goodsList.size(), e.g. 120 with 100 loaded asks for another page, while 120 with 120 loaded
     * stops.
     */
    private int pagecount;
    /**
     * When true, every onResume reloads the list from page 1.
     */
    private boolean isNeedGetData;
    /**
     * Non-null only when the host is a DistributeListActivity; it supplies the filter fields and
     * the context for the removal dialog and request.
     */
    private DistributeListActivity mActivity;

    public DistributeTypeListFragment() {

    }

    /**
     * 创建实例
     */
    public static DistributeTypeListFragment newInstance(String status, boolean isNeedGetData) {
        // Both "status" and "position" receive the same status value, so statusInt and postion
        // start out equal.
        DistributeTypeListFragment fragment = new DistributeTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("position", status);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        if (activity instanceof DistributeListActivity) {
            mActivity = (DistributeListActivity) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //复用已创建的视图
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
            // initView runs only when the view is first inflated, so a reused view keeps its list
            // and adapter.
            initView();
        }
        // Runs on every call, including when a cached view is returned; mAdapter already exists
        // because initView ran on the first inflation.
        initListener();

        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load more stays disabled until the items overflow the visible area.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DistributeListAdapter(R.layout.item_distribute_order, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes goodsList directly, which works because the adapter
                // is backed by this same list.
                GoodsListItem item = goodsList.get(position);
                switch (view.getId()) {
                    //设置销售价
                    case R.id.tvDistribute:
                        UIHelper.goSetDistributePriceActy(activity, item);

                        break;
                    case R.id.tvRemove:
                        showObtainDialog(item.getItemid());
                        break;
                    //详情
                    case R.id.contentLayout:
                        UIHelper.goDistributeDetailActy(mActivity, item.getItemid(), item.getOrdertype());
                        break;

                    case R.id.ivOrderCopy:
                        copyText(item.getItemid());
                        break;
                    case R.id.ivCopy:
                        copyText(item.getImei());
                        break;
                    default:
                        break;

                }

            }
        });

    }

    /**
     * 获取数据
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // requestMap and pressDialogFragment are inherited fields shared with obtainGoods, so each
        // request builds a fresh map.
        requestMap = new TreeMap<>();
        //关键字检索
        if (!StringUtils.isNullOrEmpty(keyword))
            requestMap.put("keyword", keyword);
        requestMap.put("status", statusInt);//订单状态
        requestMap.put("page", String.valueOf(page));//页码
        // Page size is fixed at 50, so page 3 covers items 101 to 150.
        requestMap.put("pagesize", "50");//每页展示数量
        if (mActivity != null) {
            if (!StringUtils.isNullOrEmpty(mActivity.levelcode))
                requestMap.put("levelcode", mActivity.levelcode);
            if (!StringUtils.isNullOrEmpty(mActivity.brandid))
                requestMap.put("brandid", mActivity.brandid);//品牌
            if (!StringUtils.isNullOrEmpty(mActivity.categoryid))
                requestMap.put("categoryid", mActivity.categoryid);//品类id
            if (!StringUtils.isNullOrEmpty(mActivity.modelid))
                requestMap.put("modelIds", mActivity.modelid);//型号
        }
        // Captures the page this request is for; if a refresh or load more changes page before the
        // reply arrives, the reply is dropped, e.g. a page-2 reply that arrives after a refresh
        // has reset page to 1.
        final int reqPage = page;

        GoomaHttpApi.httpRequest(activity, URLs.GET_ISV_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The callback can arrive after the fragment is detached. With no host activity,
                // or once the views are unbound, nothing is updated.
                if (activity == null || tvOrderCount == null) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Replies are applied only while postion matches statusInt.
                if (!postion.equals(statusInt)) {
                    return;
                }
                if (reqPage != page) {
                    return;
                }
                ResponseData<List<GoodsListItem>> responseData = ProcessNetData.disposeGoodsListData(activity, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<GoodsListItem> list = responseData.getDatainfo();
                    int size = list.size();
                    // The first page replaces the list and sets the total; later pages only
                    // append.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        tvOrderCount.setText("共计" + pagecount + "个物品");
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            goodsList.addAll(list);
                        } else {
                            // An empty first page hides the list while the total still shows.
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        if (size > 0) {
                            goodsList.addAll(list);
                        }

                    }
                    // A non-zero errcode leaves the list and total untouched.
                    mAdapter.notifyDataSetChanged();

                }
            }


            @Override
            public void doFailure(String msg) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment made by onLoadMore, so the next load more retries the same
                // page; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            /**
             * 请求结束时调用
             */
            @Override
            public void hideLoadingDialog() {
                // The end-of-request hook dismisses the progress dialog on both outcomes.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * 复制文本
     */
    private void copyText(String str) {
        // Writes str to the clipboard as plain text, reads the primary clip back and shows its
        // text in a confirmation dialog.
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);

        // The dialog text comes from the clipboard's current content, not from str.
        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item citem = clipData.getItemAt(0);
        String content = citem.getText().toString();
// 显示内容
        final GumaDialogSure dlg = new GumaDialogSure(activity);

        dlg.show();
        dlg.setTvContent("复制的内容： " + content);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 下架提醒
     */
    private void showObtainDialog(String itemid) {
        // The dialog is built on mActivity, so the host must be a DistributeListActivity for it to
        // have a context.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(mActivity);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        dlg.setTvContent("您确定要下架该物品吗？");
        tvOk.setText("下架");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the removal request before closing the dialog; cancelling sends nothing.
                obtainGoods(itemid);

                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 下架
     */
    private void obtainGoods(String itemid) {
        // Overwrites the shared requestMap, so a list request still in flight keeps using its own
        // map object.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);//物品id
        GoomaHttpApi.httpRequest(mActivity, URLs.ISV_GOODS_OBTAINED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The server message is shown either way, but only errcode 0 triggers a reload.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    if (responseData.getErrcode() == 0)
                        restorePage();
                }

            }

            /**
             * 请求结束时调用
             */
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(mActivity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed removal also reloads from page 1, so the list matches the server state.
                restorePage();
            }
        });


    }

    /**
     * 恢复默认的页面
     */
    public void restorePage() {
        // Resets to page 1 and clears the no-more-data flag so load more works again after the
        // list was exhausted, then fetches.
        page = 1;
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    //关键字检索
    public void setKeyword(String keywords) {
        this.keyword = keywords;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {// 下拉刷新

        restorePage();
        // Ends the refresh animation after one second, whether or not the request has finished.
        smartRefreshLayout.finishRefresh(1000);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests another page only while fewer items are loaded than the total; otherwise marks
        // that there is no more data.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after one second in both branches.
        smartRefreshLayout.finishLoadMore(1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, e.g. after returning from the price or detail screen.
        if (isNeedGetData)
            restorePage();
    }

    /**
     * 将复用的视图从父布局中移除，避免再次添加时报错
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view may still be attached to its old container; removing it lets a later
        // onCreateView return it without the view already having a parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null)
                parent.removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
