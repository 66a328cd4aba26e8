/*
 * Shows a pull-to-refresh list of bid pack records, 50 per page, and lets the user change the
 * price on one record. Records come from BIDDING_RECORD_LIST. For type "1" the query is filtered
 * by the host activity's packid; for other types it is filtered by the activity's creation time
 * range. Each first load waits for the server time, so a server-minus-local clock offset can be
 * handed to the adapter. A price change goes from the row's change button to
 * ChangePriceWindowUtil, back through confirmWindow and on to BIDDING_OFFER_PRICE. On success only
 * the page holding the edited row is fetched again, and that one row is swapped in place, using
 * the shared page, changePage, mPosition and list fields.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BidPackListItem;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.offerprice.adapter.UniformAdapter;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class OfferPriceFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, ChangePriceWindowUtil.ChangePriceWindowListener {
    /**
     * Sent as the query's "type". The value "1" switches both the filter keys and when loading
     * starts: onResume instead of onCreateView.
     */
    private String type;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are only valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private UniformAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and never reassigned, because
     * the adapter was built around this same instance.
     */
    private List<BidPackListItem> list = new ArrayList<>();
    /**
     * Highest page loaded so far, starting at 1. Refreshes reset it to 1 and load-more raises it.
     */
    public int page = 1;
    /**
     * Cast from getActivity in onCreateView. The fragment reads this activity's filter fields and
     * re-contract state, so it must be hosted by OfferPriceActivity.
     */
    private OfferPriceActivity activity;
    /**
     * Server time minus local time in milliseconds. It is computed in getCurrentTime and passed to
     * the adapter on every successful list load.
     */
    private long cTime;
    private PopupWindow changePriceWindow;
    /**
     * List index of the row whose price is being changed. It is set when the row's change button
     * is tapped and picks both the page to reload and the row to replace.
     */
    private int mPosition;
    /**
     * Taken from the first page's response. onLoadMore keeps loading while the list holds fewer
     * items than this.
     */
    private int pagecount;
    /**
     * Nonzero only while reloading after a price change, when it holds the 1-based page containing
     * mPosition and is sent instead of page. Refreshes and load-more reset it to 0.
     */
    private int changePage;

    public OfferPriceFragment() {
    }

    /**
     * Stores type in the arguments bundle so it survives fragment recreation; onCreate reads it
     * back from there.
     */
    public static OfferPriceFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        OfferPriceFragment fragment = new OfferPriceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_offer_price, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        activity = (OfferPriceActivity) getActivity();
        init();
        initListener();
        // Types other than "1" start loading here. Type "1" loads from onResume, which also runs
        // after this view is created.
        if (!"1".equals(type)) {
            getCurrentTime();
        }
        return contentView;
    }

    /**
     * Local time is read before the request is sent, so the offset also includes the request's
     * travel time. The server string is parsed in the device's default time zone. A parse failure
     * or a nonzero errcode leaves cTime unchanged and loads no list.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        long currentTime = System.currentTimeMillis();
        GoomaHttpApi.httpRequest(activity, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(activity, resultStr);
                TimeBean datainfo;
                if (responseData.getErrcode() == 0) {
                    datainfo = responseData.getDatainfo();
                    try {
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long time = sDateFormat.parse(datainfo.getTime()).getTime();
                        // offset between the server clock and the local clock
                        cTime = time - currentTime;
                        // The list load is chained after the offset is set, so the adapter gets
                        // the new cTime with this load.
                        getData(true);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getActivity(), msg);
            }
        });
    }

    /**
     * Fetches one page of records. With allRefresh true the page is appended, or on page 1
     * replaces the list, and the whole adapter is redrawn. With false only the row at mPosition is
     * refreshed from page changePage.
     */
    public void getData(final boolean allRefresh) {
        requestMap = new TreeMap<>();
        if ("1".equals(type)) {
            if (!StringUtils.isNullOrEmpty(activity.packid))
                requestMap.put("packid", activity.packid);
        } else {
            if (!StringUtils.isNullOrEmpty(activity.createtimestart))
                requestMap.put("createtimestart", activity.createtimestart);
            if (!StringUtils.isNullOrEmpty(activity.createtimeend))
                requestMap.put("createtimeend", activity.createtimeend);
        }
        requestMap.put("packtype", "2");
        requestMap.put("type", type);
        // changePage takes priority over page, so a post-change reload fetches the page that holds
        // the edited row without moving the paging cursor.
        if (changePage != 0)
            requestMap.put("page", String.valueOf(changePage));
        else
            requestMap.put("page", String.valueOf(page));
        // Captured so a late response can be recognised after page has moved.
        final int requestPage = page;
        // This page size of 50 must match the 50 used in the index arithmetic here and in
        // requestChangePrice.
        requestMap.put("pagesize", Integer.toString(50));
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Drops replies for a page above the current one. Example: a page-3 load-more
                // reply that arrives after a pull-to-refresh reset page to 1 is ignored (3 > 1),
                // so stale rows are not appended to the fresh list.
                if (requestPage > page) return;
                ResponseData<List<BidPackListItem>> responseData = ProcessNetData.disposeOfferPriceListData(activity, resultStr);
                List<BidPackListItem> datainfo;
                if (responseData.getErrcode() == 0) {
                    datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    // On page 1 the list is rebuilt, and pagecount and the empty view are taken
                    // from this response; an empty first page also disables load-more.
                    if (page == 1) {
                        list.clear();

                        pagecount = responseData.getPagecount();
                        if (size > 0) {
                            setVisi(true);
                            sRefreshLayout.setEnableLoadMore(true);
                            list.addAll(datainfo);
                        } else {
                            setVisi(false);
                            sRefreshLayout.setEnableLoadMore(false);
                        }

                    } else {
                        if (allRefresh) {
                            if (size > 0)
                                list.addAll(datainfo);
                        } else {
                            // replace only the changed item with its fresh copy from the reloaded page
                            list.set(mPosition, datainfo.get(mPosition - (changePage - 1) * Integer.parseInt("50")));
                        }
                    }

                    // The offset is pushed before notifying, so redrawn rows see the current
                    // cTime.
                    adapter.setTime(cTime);
                    if (allRefresh)
                        adapter.notifyDataSetChanged();
                    else
                        adapter.notifyItemChanged(mPosition);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getActivity(), msg);
            }
        });
    }

    /**
     * Shows the list when true and the empty-state text when false.
     */
    private void setVisi(boolean flag) {
        if (flag) {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more is not triggered while the list does not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter holds the same list instance as this fragment, so changes to list show after
        // a notify call.
        adapter = new UniformAdapter(R.layout.uniform_current_item, this, list, type);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the pack detail screen with the row's packid and packtype; the last three
                // arguments are empty strings.
                BidPackListItem bidPackListItem = list.get(position);
                UIHelper.goTongPackDetailActy(activity, bidPackListItem.getPackid(), String.valueOf(bidPackListItem.getPacktype()), "", "", "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int i = view.getId();
                switch (i) {
                    case R.id.tvChange:
                        // When the host activity requires re-contracting, its dialog is shown and
                        // no price window opens.
                        if (activity.isNeedReContract()) {
                            activity.showReContractDialog(activity.getReContractDialogType());
                        } else {
                            final BidPackListItem bidPackListItem = list.get(position);
                            // Remembered for the single-row reload after a successful change.
                            mPosition = position;
                            ChangePriceWindowUtil windowUtil = new ChangePriceWindowUtil();
                            windowUtil.setWindowListener(OfferPriceFragment.this);
                            // bidprice goes through Integer.parseInt, so it must be a plain
                            // integer string or the tap throws NumberFormatException.
                            windowUtil.showOfferPriceWindow(activity, view, bidPackListItem.getOpenprice(), bidPackListItem.getPackid(), bidPackListItem.getNumber(), Integer.parseInt(bidPackListItem.getBidprice()));
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Submits a new price for one pack, with goodslevelid and needcount fixed at "0". The progress
     * dialog is dismissed on success, on failure and in hideLoadingDialog.
     */
    private void requestChangePrice(String price, String packid) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("goodslevelid", "0");
        requestMap.put("price", price);
        requestMap.put("needcount", "0");
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_OFFER_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                    // Converts the row index to its 1-based page: mPosition 49 gives page 1, and
                    // 50 gives page 2.
                    changePage = mPosition / Integer.parseInt("50") + 1;
                    getData(false);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Failures are shown in a dialog, and the list is left as it was.
                showCommonMsgDialog(msg);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Detaches and drops the adapter before unbinding, since the RecyclerView it was attached to
     * goes away with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.onDetachedFromRecyclerView(rv);
            adapter = null;
        }
        unbinder.unbind();
    }

    /**
     * Resets paging to page 1, clears any pending post-change page and re-enables load-more before
     * reloading. The refresh animation ends after 1000 ms rather than when the response arrives.
     */
    public void initData() {
        page = 1;
        changePage = 0;
        sRefreshLayout.setNoMoreData(false);
        getData(true);
        sRefreshLayout.finishRefresh(1000);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Requests the next page only while fewer items are loaded than pagecount; otherwise it marks
     * that there is no more data. changePage is cleared first so getData sends page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        changePage = 0;
        if (list.size() < pagecount) {
            ++page;
            getData(true);
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Ends the load-more animation after 1000 ms, whatever the request's outcome.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodLevelId, String inputPrice, String inputCount) {
        requestChangePrice(inputPrice, goodLevelId);
    }

    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }

    /**
     * For type "1", every resume reloads from page 1 after fetching the server time, and this also
     * covers the first display of this list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("1".equals(type)) {
            page = 1;
            changePage = 0;
            sRefreshLayout.setNoMoreData(false);
            getCurrentTime();
        }
    }
}
