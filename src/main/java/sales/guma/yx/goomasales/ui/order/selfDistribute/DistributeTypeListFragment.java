/*
 * Loads and shows one status tab of the distribution goods list in pages of 50, with pull to
 * refresh and load more. getData builds the request from its own status and keyword plus the
 * filter fields of the host DistributeListActivity. Its callback replaces the list on page 1 and
 * appends to it for later pages. restorePage is the shared reset path, used by refresh, by resume,
 * by a confirmed filter change in the activity and by a removal request. Item child clicks open
 * detail or pricing screens, copy an IMEI or item id, or confirm taking an item off sale.
 */
package sales.guma.yx.goomasales.ui.order.selfDistribute;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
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
 * <p/>
 * 商品列表的子Fragment
 * <p/>
 */
public class DistributeTypeListFragment extends BaseV4Fragment implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private String keyword;//搜索关键字
    private BaseActivity activity;
    private View contentView;
    private String statusInt;//用于接口请求的status
    private DistributeListAdapter mAdapter;//商品列表的Adapter
    private List<GoodsListItem> goodsList;//数据源
    /**
     * The 1-based page to request next. Load more raises it, and a failed request lowers it back.
     */
    private int page = 1;//当前页数
    /**
     * Total item count from the last page-1 response, compared with the size of goodsList to
     * decide whether more pages exist.
     */
    private int pagecount;//数据总条数
    Unbinder unbinder;
    /**
     * Copy of the status stored under the "position" key; doSuccess drops the response unless it
     * equals statusInt.
     */
    private String postion;

    /**
     * 产生一个实例
     */
    public static DistributeTypeListFragment newInstance(String status, boolean isNeedGetData) {
        DistributeTypeListFragment fragment = new DistributeTypeListFragment();
        Bundle bundle = new Bundle();
        // The status goes under both "status" and "position", so for fragments built here the
        // equality check in doSuccess passes.
        bundle.putString("status", status);
        bundle.putString("position", status);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }


    private DistributeListActivity mActivity;
    private boolean isNeedGetData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        // mActivity is set only when the host is DistributeListActivity; otherwise getData sends
        // no filters.
        activity = (BaseActivity) getActivity();
        if (activity instanceof DistributeListActivity) {
            mActivity = (DistributeListActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreation, so inflating and binding happen
        // once. initView and initListener run on every call, and each call gives goodsList and the
        // adapter new instances.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        initListener();
        return contentView;

    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // Load more is not triggered while the list is shorter than the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mAdapter = new DistributeListAdapter(R.layout.item_distribute_order, goodsList);
        recyclerView.setAdapter(mAdapter);

    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes goodsList, the same list the adapter was given.
                GoodsListItem item = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.contentLayout:
                        //跳转到商品详情
                        int ordertype = item.getOrdertype();
                        // ordertype 1 and 2 open different detail screens; any other value does
                        // nothing.
                        if (1 == ordertype) {
                            UIHelper.goGoodsItemDetailActy(activity, item.getItemid());
                        } else if (2 == ordertype) {
                            UIHelper.goJointGoodsItemDetailActy(mActivity, item.getItemid(), "0");//联营
                        }
                        break;
                    case R.id.tvDistribute:
                        //去设置价格
                        UIHelper.goSetDistributePriceActy(activity, item);
                        break;
                    case R.id.tvRemove:
                        // Removal asks for confirmation first; the request is sent from the
                        // dialog's confirm button.
                        showObtainDialog(item.getItemid());

                        break;
                    case R.id.ivCopy://imei
                        copyText(item.getImei());
                        break;
                    case R.id.ivOrderCopy://订单号
                        copyText(item.getItemid());
                        break;
                }

            }
        });

    }


    /**
     * 获取对应status的数据
     */
    public void getData() {
        // The progress dialog is reused through pressDialogFragment, and the success, failure and
        // hideLoadingDialog paths each dismiss it.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // A new TreeMap replaces the map left by any earlier request and keeps the parameters
        // sorted by key.
        this.requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(keyword)) {
            requestMap.put("keyword", keyword);
        }
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        // The page size is fixed at 50. With pagecount 120, pages 1 to 3 bring the list to 50, 100
        // and 120 items.
        requestMap.put("pagesize", "50");
        // The filters are read from the host activity at request time. Its category and brand
        // defaults are "-1" rather than empty, and the model filter is sent under the key
        // "modelIds".
        if (mActivity != null) {
            if (!StringUtils.isNullOrEmpty(mActivity.levelcode)) {
                requestMap.put("levelcode", mActivity.levelcode);
            }
            if (!StringUtils.isNullOrEmpty(mActivity.brandid)) {
                requestMap.put("brandid", mActivity.brandid);
            }
            if (!StringUtils.isNullOrEmpty(mActivity.categoryid)) {
                requestMap.put("categoryid", mActivity.categoryid);
            }
            if (!StringUtils.isNullOrEmpty(mActivity.modelid)) {
                requestMap.put("modelIds", mActivity.modelid);
            }
        }
        // Captures the page this request is for. If a refresh resets page to 1 while a page 3
        // request is in flight, the late page 3 reply sees 3 != 1 and is discarded.
        final int reqPage = page;
        GoomaHttpApi.httpRequest(activity, URLs.GET_ISV_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // Nothing is touched once the host activity is gone or the views are unbound.
                if (activity == null || tvOrderCount == null) {
                    return;
                }
                // The dialog is dismissed before the stale checks below, so a discarded response
                // still closes it.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (!postion.equals(statusInt)) {
                    return;
                }
                if (reqPage != page) {
                    return;
                }

                ResponseData<List<GoodsListItem>> responseData = ProcessNetData.disposeGoodsListData(activity,
                        resultStr);
                if (responseData.getErrcode() == 0) {
                    List<GoodsListItem> list = responseData.getDatainfo();
                    int size = list.size();
                    // Page 1 replaces the list and the "共计N个物品" count, and it hides the list when
                    // the result is empty. Later pages only append.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        tvOrderCount.setText("共计" + pagecount + "个物品");
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            goodsList.addAll(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        if (size > 0) {
                            goodsList.addAll(list);
                        }
                    }
                    // A nonzero errcode skips this block and leaves the list unchanged.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore, so the next load more asks for the same
                // page again; page 1 is never lowered.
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


    private void copyText(String str) {
        ClipboardManager myClipboard;
        ClipData myClip;
        String text;

        // The text is set as a plain-text clip, and then the primary clip's first item is read
        // back for the confirmation dialog.
        myClipboard = (ClipboardManager) activity.getSystemService(Service.CLIPBOARD_SERVICE);
        text = str;

        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteData = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(activity);
        dlg.show();
        dlg.setTvContent("复制的内容： " + pasteData);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 下架确认弹窗
     *
     * @param itemid
     */
    private void showObtainDialog(final String itemid) {
        // This dialog and the removal request both use mActivity, so they rely on the
        // DistributeListActivity host.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(mActivity);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        dlg.setTvContent("您确定要下架该物品吗？");
        tvOk.setText("下架");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Sends the item id to the removal endpoint, with the same progress dialog handling as
     * getData.
     */
    private void obtainGoods(String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(mActivity, URLs.ISV_GOODS_OBTAINED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                    // The server message is shown either way, but page 1 is reloaded only on
                    // errcode 0, which drops the removed item and updates the count.
                    if (responseData.getErrcode() == 0) {
                        restorePage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(mActivity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed request also reloads page 1, so the list shows the server's current
                // state.
                restorePage();

            }


            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }


    public void restorePage() {
        page = 1;
        // Clears any earlier finishLoadMoreWithNoMoreData state, so load more works again for the
        // new first page.
        smartRefreshLayout.resetNoMoreData();
        getData();
    }


    /**
     * Only stores the keyword; it takes effect on the next getData call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
        // Ends the header animation after 1000 ms whether or not the reply has arrived.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pagecount 120 and 100 items shown, page rises to 3. At 120 items the footer
        // switches to the no-more-data state.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity always passes true, so every resume reloads page 1, for example on
        // returning from the price-setting screen.
        if (isNeedGetData) {
            restorePage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // contentView是第一次进入就添加上的，
        // Fragment被销毁之后再重建，contentView内容依然存在，销毁时需要从其父容器中移除
        if (null != contentView && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy, because the bound view is kept and reused across
        // onDestroyView.
        unbinder.unbind();
    }
}
