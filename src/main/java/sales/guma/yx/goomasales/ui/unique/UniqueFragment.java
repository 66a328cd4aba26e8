/*
 * Shows a paged, pull-to-refresh list of packs filtered by the packtype and packstatus arguments,
 * and opens a detail screen when a row's contentLl view is tapped. Each resume first asks the
 * server for its time, stores the server-minus-local offset in cTime, then reloads page 1, so the
 * adapter's countdowns follow server time. Pull-to-refresh, load-more and the adapter's
 * timer-finished callback all end in getData, which replaces the list on page 1 and appends on
 * later pages. The list field is shared by reference with the adapter, so it is only mutated in
 * place and then followed by notifyDataSetChanged.
 */
package sales.guma.yx.goomasales.ui.unique;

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
import com.google.gson.Gson;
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
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.unique.adapter.UniqueAdapter;
import sales.guma.yx.goomasales.utils.JSONUtils;

/**
 * Acts as its own refresh, load-more and countdown-finished listener, so all three paths share the
 * same page and list state.
 */
public class UniqueFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, UniqueAdapter.OnTimeFinishListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    Unbinder unbinder;

    /**
     * One-based page number sent as is by getData; refreshData and a successful time fetch reset
     * it to 1, and onLoadMore advances it before requesting.
     */
    public int page = 1;
    /**
     * Handed to the adapter in init and never reassigned, so clearing and appending here is what
     * the adapter displays.
     */
    private List<BidGoods> list = new ArrayList<>();

    private UniqueAdapter adapter;
    private UniqueActivity activity;

    private String packtype;
    private String packstatus;
    /**
     * Taken only from a page-1 response; onLoadMore compares it with list.size() to decide whether
     * another page is requested.
     */
    private int pagecount;
    /**
     * Server time minus local time in milliseconds; for example, a server time that parses to
     * 10:00:05 against a local reading of 10:00:00 gives 5000.
     */
    private long cTime;


    /**
     * Arguments travel in a Bundle so they are restored with the fragment and read back in
     * onCreate.
     */
    public static UniqueFragment newInstance(String packtype, String packstatus) {
        Bundle bundle = new Bundle();
        bundle.putString("packtype", packtype);
        bundle.putString("packstatus", packstatus);
        UniqueFragment fragment = new UniqueFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, packtype and packstatus stay null and are sent as null request
        // values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            packtype = bundle.getString("packtype");
            packstatus = bundle.getString("packstatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_offer_price, container, false);
        // The host must be a UniqueActivity, otherwise this cast throws ClassCastException.
        activity = (UniqueActivity) getActivity();
        // Binding has to come before init, because init uses header, rv and sRefreshLayout.
        unbinder = ButterKnife.bind(this, contentView);
        init();
        initListener();
        return contentView;
    }

    /**
     * Fetches server time, derives cTime from it, and only then loads page 1, so the first list
     * shown already carries the clock offset.
     */
    private void getCurrentTime() {
        requestMap = new TreeMap<>();
        //为获得到时间差取本地时间；
        final long currentTime = System.currentTimeMillis();
        GoomaHttpApi.httpRequest(activity, URLs.GET_SERVER_TIME,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {

                        ResponseData<TimeBean> responseData = ProcessNetData
                                .processTimeInfo(activity, resultStr);
                        if (responseData.getErrcode() == 0) {
                            TimeBean datainfo = responseData.getDatainfo();
                            try {
                                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM" +
                                        "-dd HH:mm:ss");
                                // A time string not matching this pattern lands in the catch
                                // block, and then the list is not loaded on this resume.
                                long time = sDateFormat.parse(datainfo.getTime()).getTime();
                                cTime = time - currentTime;
                                page = 1;
                                getData();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {

                    }
                });
    }

    /**
     * Requests one page of 50 rows for the current packtype, packstatus and page; the result is
     * handled in the callback below.
     */
    public void getData() {
        requestMap = new TreeMap<>();
        requestMap.put("packtype", packtype);
        requestMap.put("packstatus", packstatus);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(activity, URLs.GET_PACK_LIST,
                requestMap, new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        // Stops when the fragment has been detached while the request was running.
                        if (getActivity() == null) return;
                        ResponseData<List<BidGoods>> responseData = ProcessNetData
                                .processHomeRecyleInfo(activity, resultStr);
                        if (responseData.getErrcode() == 0) {
                            List<BidGoods> datainfo = responseData.getDatainfo();
                            int size = datainfo.size();
                            // Page 1 replaces the whole list; any later page only appends.
                            if (page == 1) {
                                list.clear();
                                pagecount = responseData.getPagecount();
                                if (size > 0) {
                                    setVisi(true);
                                    // Load-more is switched on only when page 1 returned rows; an
                                    // empty first page shows tvEmpty and blocks load-more.
                                    sRefreshLayout.setEnableLoadMore(true);
                                    list.addAll(datainfo);
                                } else {
                                    setVisi(false);
                                    sRefreshLayout.setEnableLoadMore(false);
                                }

                            } else {
                                if (size > 0) {
                                    list.addAll(datainfo);
                                }
                            }
                            // The offset is passed before notifying, so every rebound row uses the
                            // latest server offset.
                            adapter.setTime(cTime);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        // onLoadMore advanced page before sending, so stepping back lets the next
                        // load-more ask for the same page again; page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Toggles between the list and the empty-state text; true shows the list.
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
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // Load-more is not triggered when the rows do not fill the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        adapter = new UniqueAdapter(R.layout.unique_item, UniqueFragment.this, list, packtype);
        adapter.setmOnTimerFinishListener(this);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.contentLl:
                        // The position indexes the shared list, which matches the adapter's rows.
                        BidGoods bidGoods = list.get(position);
                        String packId = bidGoods.getPackid();
                        // Packtype "2" logs an analytics event with the item serialized to JSON
                        // and turned into a map, then opens a separate detail screen that also
                        // takes packtype.
                        if (packtype.equals("2")) {
                            //添加埋点,PXP-1770,点击【统货场】的每个场次：
                            String jsonStr = new Gson().toJson(bidGoods);
                            addBuried("PXP-1770,点击【统货场】的每个场次", JSONUtils.json2Map(jsonStr));
                            UIHelper.goTongPackDetailActy(getActivity(), packId, packtype, "", "",
                                    "");
                        } else {
                            UIHelper.goPackDetailActy(getActivity(), packId, "", "", "");
                        }
                        break;
                    default:
                        break;
                }
            }
        });


    }

    private void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // The adapter's detach hook is called by hand and the reference cleared before the
            // views are unbound.
            adapter.onDetachedFromRecyclerView(rv);
            adapter = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Reloads from page 1 and clears the no-more-data state; finishRefresh(1000) closes the
     * spinner after one second whether or not the request has finished.
     */
    public void refreshData() {
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Another page is requested only while fewer rows are held than pagecount; for example, 50
        // rows with pagecount 120 moves page from 1 to 2.
        if (list.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Called on both branches, so the load-more footer always closes after one second.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground fetches the time again and then reloads page 1.
        getCurrentTime();
    }

    @Override
    public void onTimerFinish() {
        refreshData();
    }

}
