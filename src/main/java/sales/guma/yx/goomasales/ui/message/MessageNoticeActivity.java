package sales.guma.yx.goomasales.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.HomeNewsBean;
import sales.guma.yx.goomasales.bean.NoticeMsgReadInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * Lists notices 50 per page and tracks each notice's read state in the shared NoticeMsgReadInfo
 * from globalContext, so the state outlives this screen.
 */
public class MessageNoticeActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private int page = 1;

    @BindView(R.id.header)
    MaterialHeader header;//下拉头

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * When set from the "flag" extra, back returns to the main screen at index 0 instead of only
     * finishing.
     */
    private String flag;
    private List<HomeNewsBean> dataList;

    private MessageNoticeAdapter mAdapter;
    /**
     * Once true it stays true, so notices that arrive on later pages or refreshes are also stored
     * as read.
     */
    private boolean choosedAllRead = false;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmptyData)
    TextView tvEmptyData;

    private int totalPageCount;

    @OnClick({R.id.backRl, R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                if (TextUtils.isEmpty(flag))
                    finish();
                else
                    UIHelper.goMainActy(MessageNoticeActivity.this, 0);
                break;
            case R.id.tvRight:
                changeAllMesageState();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_notice);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        tvTitle.setText("通知消息");
        tvRight.setText("全部已读");

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more does not fire while the list is shorter than the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(MessageNoticeActivity.this);
        smartRefreshLayout.setOnLoadMoreListener(MessageNoticeActivity.this);

        flag = getIntent().getStringExtra("flag");

        dataList = new ArrayList<HomeNewsBean>();

        recyclerView.setLayoutManager(new LinearLayoutManager(MessageNoticeActivity.this));
        mAdapter = new MessageNoticeAdapter(R.layout.item_message_notice, dataList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rlContent:
                        HomeNewsBean bean = dataList.get(position);
                        // Rows exist only after a successful getData, which has already created
                        // this info and added every listed id to the map. map.get must not return
                        // null here, or unboxing it would throw.
                        NoticeMsgReadInfo noticeMsgReadInfo = globalContext.getmNoticeMsgInfo();
                        HashMap<String, Boolean> map = noticeMsgReadInfo.getAllNoticeCheckMap();
                        int totalConts = noticeMsgReadInfo.getUnreadCounts();
                        String noticeId = bean.getNoticeid();
                        // The unread count drops only on the first open, so tapping a notice twice
                        // does not count it twice.
                        if (!map.get(noticeId)) {
                            map.put(noticeId, true);
                            totalConts--;
                        }
                        noticeMsgReadInfo.setUnreadCounts(totalConts);
                        noticeMsgReadInfo.setAllNoticeCheckMap(map);
                        mAdapter.setStatusMap(map);
                        mAdapter.notifyItemChanged(position);

                        UIHelper.goNewsDetailActy(MessageNoticeActivity.this, noticeId);

                        break;

                }
            }
        });

    }

    /**
     * page 1 replaces the list and resets totalPageCount. Any other page appends, so callers set
     * page before calling; its reply is dropped if page was reset below it meanwhile.
     */
    private void getData() {
        requestMap = new TreeMap<String, String>();
        requestMap.put("category", "1");
        requestMap.put("page", String.valueOf(page));
        final int requestPage = page;
        requestMap.put("pagesize", "50");

        GoomaHttpApi.httpRequest(this, URLs.GET_NEWS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (requestPage > page) {
                    return;
                }
                ResponseData<List<HomeNewsBean>> responseData = ProcessNetData.processHomeNewsInfo(MessageNoticeActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<HomeNewsBean> beanList = responseData.getDatainfo();
                    int size = beanList.size();
                    if (page == 1) {//刷新
                        totalPageCount = responseData.getPagecount();
                        dataList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmptyData.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(true);
                            dataList.addAll(beanList);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvEmptyData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {//加载更多
                        if (size > 0) {
                            dataList.addAll(beanList);
                        }
                    }

                    NoticeMsgReadInfo noticeMsgReadInfo = globalContext.getmNoticeMsgInfo();
                    HashMap<String, Boolean> statusMap;

                    // The first load marks every listed notice unread, so the unread count equals
                    // the list size, for example 50 after one full page.
                    if (noticeMsgReadInfo == null) {//将没阅读的消息记录下来
                        noticeMsgReadInfo = new NoticeMsgReadInfo();
                        statusMap = new HashMap<>();
                        for (HomeNewsBean bean : dataList) {

                            statusMap.put(bean.getNoticeid(), false);
                        }
                        noticeMsgReadInfo.setAllNoticeCheckMap(statusMap);
                        noticeMsgReadInfo.setUnreadCounts(dataList.size());
                        globalContext.setmNoticeMsgInfo(noticeMsgReadInfo);

                    } else {
                        // Later loads add only ids the map has not seen, so read states already
                        // recorded are never reset. New ids count as unread, unless "mark all
                        // read" was used, which keeps the total at 0.
                        statusMap = noticeMsgReadInfo.getAllNoticeCheckMap();
                        int counts = noticeMsgReadInfo.getUnreadCounts();
                        if (choosedAllRead) {
                            for (HomeNewsBean bean : dataList) {
                                if (!statusMap.containsKey(bean.getNoticeid())) {
                                    statusMap.put(bean.getNoticeid(), true);
                                }
                            }
                            counts = 0;
                        } else {
                            for (HomeNewsBean bean : dataList) {
                                if (!statusMap.containsKey(bean.getNoticeid())) {
                                    statusMap.put(bean.getNoticeid(), false);
                                    counts++;
                                }
                            }
                        }
                        noticeMsgReadInfo.setUnreadCounts(counts);
                        noticeMsgReadInfo.setAllNoticeCheckMap(statusMap);
                    }
                    // The adapter needs a map that holds every listed id before it rebinds rows.
                    mAdapter.setStatusMap(statusMap);

                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                if (page > 1) {
                    page--;
                }
            }
        });

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (dataList.size() < totalPageCount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The indicator closes after 1 second whatever the request does. Its result only changes
        // the list contents.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
        // As with load-more, the refresh animation ends on a timer, not when the response arrives.
        smartRefreshLayout.finishRefresh(1000);
    }

    private void refreshData() {
        // The list is cleared before the request, so the screen stays empty until page 1 returns
        // or if the request fails.
        dataList.clear();
        page = 1;
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(flag)) {
            UIHelper.goMainActy(MessageNoticeActivity.this, 0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reloads from page 1.
        refreshData();
    }

    /**
     * Needs a NoticeMsgReadInfo already created by a successful load. It swaps in a fresh map with
     * every known id set to true and hides the button, because the choice stays in force.
     */
    private void changeAllMesageState() {
        choosedAllRead = true;
        NoticeMsgReadInfo bean = globalContext.getmNoticeMsgInfo();

        bean.setUnreadCounts(0);
        HashMap<String, Boolean> newMap = new HashMap<String, Boolean>();
        HashMap<String, Boolean> map = bean.getAllNoticeCheckMap();
        Set<Map.Entry<String, Boolean>> entrySet = map.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {

            newMap.put(entry.getKey().toString(), true);
        }
        bean.setAllNoticeCheckMap(newMap);
        mAdapter.setStatusMap(newMap);
        mAdapter.notifyDataSetChanged();

        tvRight.setVisibility(View.GONE);
    }
}
