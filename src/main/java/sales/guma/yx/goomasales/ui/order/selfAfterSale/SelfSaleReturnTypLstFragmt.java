/*
 * Shows a paged list of self-sale after-sale return items for one status inside
 * SelfSaleAfterServiceActy, fetched from GET_SALE_RETURN_JUDGE_LIST fifty rows at a time. The
 * status string goes from newInstance into the argument bundle, is read back in onCreate, and is
 * sent with every request that getData builds. onResume, pull-to-refresh and a finished agree-sale
 * request all reset page to 1 and fetch again. Load-more advances page until the list holds
 * pagecount rows. Item taps copy a field, open the detail screen, or confirm a negotiated sale and
 * then reload. The inflated view is cached and is detached from its parent in onDestroyView so it
 * can be reused.
 */
package sales.guma.yx.goomasales.ui.order.selfAfterSale;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import sales.guma.yx.goomasales.bean.SelfSaleJudgeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**自有订单退货列表Fragment
 */

public class SelfSaleReturnTypLstFragmt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {
    Unbinder unbinder;

    /**
     * 1-based number of the page last requested; the success handler compares its captured copy
     * against this value to detect replies that are out of date.
     */
    private int page = 1;
    /**
     * Total read only from the page-1 response; onLoadMore compares the row count against it, and
     * the header shows it as an order or item count.
     */
    private int pagecount;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llWaitPay)
    LinearLayout llWaitPay;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    private SelfSaleAfterServiceAdapter mAdapter;
    private SelfSaleAfterServiceActy activity;
    /**
     * The same list object is handed to the adapter in initView, so adapter.addData and
     * goodsList.clear act on one dataset, and the click handler can index it with the adapter
     * position.
     */
    private List<SelfSaleJudgeBean> goodsList;
    /**
     * Status filter sent with each list request; the value "10" switches the header to the
     * pending-deduction summary.
     */
    private String statusInt;
    /**
     * Second copy of the same argument under the "position" key, checked against statusInt when a
     * response arrives.
     */
    private String postion;

    @BindView(R.id.tvCharge)
    TextView tvCharge;

    private View contentView;

    /**
     * Writes the status under both keys so that onCreate can restore both fields from the
     * arguments after the system recreates the fragment.
     */
    public static SelfSaleReturnTypLstFragmt newInstance(String statusInt) {
        SelfSaleReturnTypLstFragmt fragment = new SelfSaleReturnTypLstFragmt();
        Bundle bundle = new Bundle();
        bundle.putString("status", statusInt);
        bundle.putString("position", statusInt);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires SelfSaleAfterServiceActy as the host; the stored reference is the
        // context for the detail intent and for the recharge screen.
        activity = (SelfSaleAfterServiceActy) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            statusInt = bundle.getString("status");
            postion = bundle.getString("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only once; a later onCreateView after onDestroyView reuses the same
        // view and the same bindings.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_list_item, container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        // Runs on every view creation, so a recreated view gets a new, empty goodsList and
        // adapter, which the page-1 load in onResume then fills.
        initView();
        return contentView;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // Stops load-more from firing while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelfSaleAfterServiceAdapter(R.layout.item_self_sale_afterservice, goodsList);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // Each branch first reads the tapped row from goodsList by its adapter position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelfSaleJudgeBean refundBean = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.ivCopy:
                        copyText(refundBean.getImei());
                        break;
                    case R.id.ivOrderCopy:
                        copyText(refundBean.getItemid());
                        break;
                    case R.id.contentLayout:
                        Intent intent = new Intent(activity, SelfSaleAfterServiceDetailActy.class);
                        intent.putExtra("order_id", refundBean.getOrderid());
                        // Returning from the detail screen passes through onResume, which reloads
                        // page 1.
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.tvAgreeSale:
                        showAgreeSaleDialog(refundBean.getOrderid());
                        break;
                }
            }
        });
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("status", statusInt);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request is for. Example: page 2 is in flight when a pull-refresh
        // sets page to 1; the page-2 reply then has reqPage 2 ≠ 1 and is dropped.
        final int reqPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_SALE_RETURN_JUDGE_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // When the fragment is detached there is no activity or view to update, so the
                // handler stops here.
                if (getActivity() == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Both argument keys get the same value in newInstance, so this passes for
                // fragments built there; this check drops a response only when the two differ.
                if (!postion.equals(statusInt)) {
                    return;
                }
                // A reply for another page than the current one is stale, and after onDestroyView
                // there is no adapter to fill.
                if (reqPage != page || mAdapter == null) {
                    return;
                }
                ResponseData<List<SelfSaleJudgeBean>> responseData = ProcessNetData.processSelfSaleJudgeListBean(resultStr);
                if (responseData.getErrcode() == 0) {
                    // The header counts come only from the first page, so later pages do not
                    // rewrite them.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        if ("10".equals(statusInt)) {
                            llWaitPay.setVisibility(View.VISIBLE);
                            tvOrderCount.setVisibility(View.GONE);
                            // For status "10", pagecount is shown as the order total and errmsg is
                            // shown as the amount to be deducted.
                            tvDesc.setText("待扣款订单总数：" + pagecount + "笔，待扣货款总额：¥" + responseData.getErrmsg());
                        } else {
                            llWaitPay.setVisibility(View.GONE);
                            tvOrderCount.setVisibility(View.VISIBLE);
                            tvOrderCount.setText("共计" + responseData.getPagecount() + "个物品");
                        }
                    }
                    List<SelfSaleJudgeBean> list = responseData.model;
                    recyclerView.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        // The old rows are cleared only when page-1 rows actually arrive, so they
                        // stay visible while a refresh is in flight.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        mAdapter.addData(list);
                        // A full redraw also covers the rows removed by the clear above.
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        // An empty page after the first leaves the existing rows and the load-more
                        // setting unchanged.
                        if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again. Example: if page 3 fails, page goes back to 2 and the next attempt
                // requests 3.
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

    private void copyText(String copyText) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText("text", copyText);
        myClipboard.setPrimaryClip(myClip);

        // Reads the clip back from the clipboard so the dialog shows what the clipboard now holds.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String myText = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + myText);
    }

    @OnClick({R.id.tvCharge})
    public void onViewClicked() {
        UIHelper.goRechargeActy(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        restorePage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pagecount 120 and 100 rows loaded, page goes to 3 and is fetched; once 120
        // rows are loaded, the no-more-data footer is shown instead.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The load-more animation is closed after 1000 ms on both branches, whether or not a
        // request is in flight.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void restorePage() {
        // Only the page counter is reset here; the rows are replaced when the page-1 response
        // arrives.
        page = 1;
        getData();
    }

    public void refreshData() {
        restorePage();
        // The refresh indicator closes after 1000 ms, independent of when the request completes.
        smartRefreshLayout.finishRefresh(1000);
    }

    /**确认协商后销售dialog
     * @param orderId
     */
    private void showAgreeSaleDialog(final String orderId){
        final GumaDialogSureCancel dialogSureCancel=new GumaDialogSureCancel(getActivity());
        dialogSureCancel.setTvContent("订单将按照当前质检报告及平台参考价进行销售，确认后无法再进行操作。");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Only the OK button sends the sale request; the cancel listener just closes the
                // dialog.
                dealSecondSale(orderId);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }


    /**处理协商后销售
     * @param orderId
     */
    private void dealSecondSale(final String orderId){
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        GoomaHttpApi.httpRequest(getActivity(), URLs.DEAL_SECOND_SALE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The server message is shown as a toast, and the list then reloads from page 1
                // whatever the response code.
                ResponseData responseData=ProcessNetData.disposeCommonResponseData(getActivity(),resultStr);
                ToastUtil.showToastMessage(getActivity(),responseData.getErrmsg());
                refreshData();
            }
            @Override
            public void doFailure(String msg) {
                // On failure, only the dialog is closed: no toast is shown and the list stays as
                // it is.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting mAdapter to null makes list responses that arrive after the view is gone return
        // early in getData.
        if (mAdapter != null) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
            mAdapter = null;
        }
        // The cached view must leave its old parent so that the next onCreateView can return it
        // for a new container; Android rejects a view that already has a parent.
        if(null != contentView && contentView.getParent() != null){
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
    }
}
