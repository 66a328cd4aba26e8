/*
 * Shows one status tab of a paged list of returned goods, fetched 50 items per request with
 * pull-to-refresh and load-more. Each row can open a detail screen, copy its IMEI or item id, show
 * pickup info, or cancel or hurry the return. page, pagecount and returnsList are shared state:
 * restorePage resets to page 1, getData replaces or appends rows, and onLoadMore advances only
 * while fewer rows are held than pagecount. Each of the three requests opens the inherited
 * progress dialog and closes it in its callbacks.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleReturn;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import sales.guma.yx.goomasales.bean.ReturnDetailItem;
import sales.guma.yx.goomasales.bean.ReturnListItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.ReturnOrderListAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Acts as its own refresh and load-more listener, so the SmartRefreshLayout gestures lead straight
 * to restorePage and getData.
 */
public class ReturnManageTypeListFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView (R.id.header)
    MaterialHeader header;
    @BindView (R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView (R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView (R.id.tvOrderCount)
    TextView tvOrderCount;
    Unbinder unbinder;
    /**
     * statusInt is sent as the list filter; getData drops a response unless postion still equals
     * it.
     */
    private String statusInt, postion;
    private List<ReturnListItem> returnsList;
    private ReturnOrderListAdapter mAdapter;
    /**
     * Total count from the page-1 response; onLoadMore compares it with returnsList.size(), so it
     * counts items, not pages.
     */
    private int pagecount;
    /**
     * 1-based page for the next request; raised by onLoadMore and lowered again when a request
     * fails.
     */
    private int page = 1;
    private ReturnManageActivity activity;
    /**
     * Kept across view recreation so onCreateView inflates and binds only once per fragment
     * instance.
     */
    private View contentView;
    /**
     * When true, every onResume reloads the list from page 1.
     */
    private boolean isNeedGetData;

    public ReturnManageTypeListFragment() {
    }

    /**
     * Writes the same status under both "status" and "position", so postion equals statusInt for
     * fragments built here.
     */
    public static ReturnManageTypeListFragment newInstance(String statusInt, boolean isRefreshData) {
        ReturnManageTypeListFragment fragment = new ReturnManageTypeListFragment();
        Bundle args = new Bundle();
        args.putString("status", statusInt);
        args.putString("position", statusInt);
        args.putBoolean("isNeedGetData", isRefreshData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        // The host must be ReturnManageActivity, or this cast throws ClassCastException.
        activity = (ReturnManageActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder =ButterKnife.bind(this, contentView);
        }
        // Runs on every onCreateView, even for a reused contentView, so the list and adapter are
        // rebuilt each time.
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more is blocked while the rows do not fill the screen, so a short first page cannot
        // trigger a page-2 request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The adapter holds this exact list, so getData must change it in place and then call
        // notifyDataSetChanged.
        returnsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ReturnOrderListAdapter(R.layout.item_list_return, returnsList);
        recyclerView.setAdapter(mAdapter);
    }


    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, which shares returnsList, so it indexes the
                // same item the row shows.
                final ReturnListItem item = returnsList.get(position);
                switch (view.getId()) {
                    case R.id.tvReturnDetail:
                        UIHelper.goReturnGoodDetailActy(activity, item.getItemid());
                        break;
                    case R.id.tvCancel:
                        // "2" asks the server to cancel the return, and "1" below asks it to hurry
                        // it; showDealReturnDialog picks its prompt from the same code.
                        showDealReturnDialog("2", item.getItemid());
                        break;
                    case R.id.tvHurry:
                        showDealReturnDialog("1",item.getItemid());
                        break;
                    case R.id.contentLayout:
                        UIHelper.goReturnGoodsItemDetailActy(activity,item.getItemid());
                        break;
                    case R.id.ivCopy:
                        copyText(item.getImei());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(item.getItemid());
                        break;
                    case R.id.tvPickUpInfo:
                        getReturnDetail(item.getItemid());
                        break;
                }
            }
        });
    }

    /**
     * 显示处理退货弹框
     *
     * @param status
     * @param itemid
     */
    private void showDealReturnDialog(final String status, final String itemid) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        TextView tvContent = dlg.getTvContent();
        // Any code other than "2" gets the hurry prompt.
        if("2".equals(status)){
            tvContent.setText("您确定要取消退货吗");
        }else{
            tvContent.setText("您确定要催促退货吗");
        }
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the progress dialog is not
                // stacked under it.
                dlg.dismiss();
                dealReturn(status, itemid);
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
     * 处理退货请求（1：催促，2：取消）
     *
     * @param status
     * @param itemid
     */
    private void dealReturn(String status, String itemid) {
        // pressDialogFragment and requestMap are inherited fields, reused by every request in this
        // class.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("status", status);
        GoomaHttpApi.httpRequest(activity, URLs.AUDIT_GOODS_RETURN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The server message is toasted whatever its error code, and the list reloads from
                // page 1 either way to show the new state.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void copyText(String content) {
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(clipData);
        // Reads the text back from the clipboard, so the dialog shows what was really stored.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(activity);
        dlg.show();
        // Content is set after show(); the dialog updates its view in place.
        dlg.setTvContent("复制的内容： " + text);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        // Page size is fixed at 50; the load-more arithmetic in onLoadMore relies on full pages of
        // that size.
        requestMap.put("pagesize","50");
        // Captures the page this request is for. If a refresh resets page to 1 while a page-2
        // request is pending, the late page-2 reply has reqPage 2 but page 1, so it is dropped.
        final int reqPage = page;
        GoomaHttpApi.httpRequest(activity, URLs.GET_RETURN_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                // activity is cleared in onDestroy, so a reply arriving after destruction is
                // ignored.
                if (activity == null) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops the reply unless the two argument values still match.
                if (!postion.equals(statusInt)) {
                    return;
                }
                if (reqPage != page) {
                    return;
                }
                ResponseData<List<ReturnListItem>> responseData = ProcessNetData.disposeReturnListData(activity, resultStr);
                // A nonzero error code leaves the list and page unchanged.
                if (responseData.getErrcode() == 0) {
                    List<ReturnListItem> list = responseData.getDatainfo();
                    int size = list.size();
                    // Page 1 replaces the whole list and refreshes the count. For example, with
                    // pagecount 120, pages 1 and 2 give 50 and 100 rows, page 3 brings 120, and
                    // the next load-more reports no more data.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        tvOrderCount.setText("共计" + pagecount+"个物品");
                        returnsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            returnsList.addAll(list);
                        } else {
                            // An empty first page hides the list but keeps the count label, which
                            // then shows 0 if the server sent 0.
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        if (size > 0) {
                            returnsList.addAll(list);
                        }
                    }
                    // Called on every successful reply, including an empty later page.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again.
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on detail screens opened from this list.
        if (isNeedGetData) {
            restorePage();
        }
    }

    private void restorePage() {
        page = 1;
        // Clears the no-more-data state set by onLoadMore, so load-more works again after a reset.
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
        // The refresh animation ends after a fixed delay, not when the request finishes.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // More pages are requested only while fewer rows are loaded than the server's total.
        if (returnsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    /**
     * 获取退货详情
     *
     * @param itemId
     */
    private void getReturnDetail(String itemId) {
        // A separate request from the list load; its reply only opens a dialog and never touches
        // returnsList.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(activity, URLs.GET_RETURN_GOOD_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ReturnDetailItem> responseData = ProcessNetData.processReturnDetailItem(activity, resultStr);
                // A nonzero code shows the server message instead of the dialog.
                if (responseData.getErrcode() == 0) {
                    ReturnDetailItem response = responseData.getDatainfo();
                    showPickUpInfoDialog(response);
                } else {
                    ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 显示提货信息弹框
     *  @param itemDetail
     */
    private void showPickUpInfoDialog(ReturnDetailItem itemDetail) {
        View customView = View.inflate(activity, R.layout.dialog_pickup_info, null);
        TextView tvNum = (TextView) customView.findViewById(R.id.tvNum);
        final TextView tvStatus = (TextView) customView.findViewById(R.id.tvStatus);
        TextView tvUserInfo = (TextView) customView.findViewById(R.id.tvUserInfo);
        TextView tvAddrInfo = (TextView) customView.findViewById(R.id.tvAddrInfo);
        TextView tvBotomHint = (TextView) customView.findViewById(R.id.tvBotomHint);
        ImageView ivClose = customView.findViewById(R.id.ivClose);
        final CustomDialog dialog = new CustomDialog(activity, customView,false);
        dialog.setWidthSacle(0.8f);
        dialog.showAtCenter();
        tvNum.setText(itemDetail.getMailno());//快递单号
        tvUserInfo.setText(itemDetail.getZtname()+"    "+itemDetail.getZtphone());
        tvAddrInfo.setText(itemDetail.getZtaddress());
        int status = itemDetail.getStatus();//提货状态 1：待提货，3：待审核，其他：已提货
        // Only status 1 shows the bottom hint; status 3 and 1 use red, and all other values use
        // green.
        if (status == 3) {
            tvStatus.setText("待审核");
            tvBotomHint.setVisibility(View.GONE);
            tvStatus.setTextColor(getResources().getColor(R.color.red));
        } else if (status == 1) {
            tvStatus.setText("待提货");
            tvBotomHint.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvStatus.setText("已提货");
            tvBotomHint.setVisibility(View.GONE);
            tvStatus.setTextColor(getResources().getColor(R.color.cGreen));
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reused contentView must be detached from its old parent before onCreateView returns
        // it again, or adding it to a new container would fail.
        if (contentView!=null&&(ViewGroup) contentView.getParent()!=null){
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made once in onCreateView, at the end of the
        // fragment's life.
        unbinder.unbind();
        // Cleared so getData callbacks arriving later return early.
        activity = null;
    }
}
