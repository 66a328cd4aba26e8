/*
 * Shows the user's monthly reward totals and a paged list of reward entries fetched from the
 * month-account endpoint. onCreate binds the views, init wires the pull-to-refresh layout and the
 * adapter, and getData requests the current page. Its callback fills the two total labels and
 * either replaces or extends the list the adapter shows. The page counter is shared state:
 * onRefresh resets it to 1, onLoadMore advances it, and a failed or rejected later page rolls it
 * back. pagecount is captured only from a first-page response and decides whether more pages are
 * requested.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import sales.guma.yx.goomasales.bean.RewardBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.RewardAdapter;

/**
 * Registers itself as both the refresh and the load-more listener, so after the first request in
 * onCreate every request starts from a pull gesture.
 */
public class MyRewardActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tvEstimateAward)
    TextView tvEstimateAward;
    @BindView(R.id.tvTeamAllAward)
    TextView tvTeamAllAward;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;

    /**
     * 1-based page number sent with each request; onLoadMore advances it before requesting, and an
     * error on that page moves it back.
     */
    private int page = 1;
    private RewardAdapter adapter;
    /**
     * Shared with the adapter in init and changed only in place (clear, addAll), each time
     * followed by notifyDataSetChanged.
     */
    private List<RewardBean.RewardInfo> list=new ArrayList<>();
    /**
     * Read from the first page's response; onLoadMore compares the number of loaded entries
     * against it, so a value of 0 stops any further page from being requested.
     */
    private int pagecount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        ButterKnife.bind(this);
        // init has to run first because the getData callback writes into the list and adapter that
        // init sets up.
        init();
        getData();
    }

    private void init() {
        tvTitle.setText("我的奖励");
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load more is not offered while the entries do not fill the screen, so a short first page
        // does not set off a second request.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RewardAdapter(R.layout.reward_item, list);
        rv.setAdapter(adapter);
    }


    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(MyRewardActivity.this, pressDialogFragment, "");
        requestMap=new TreeMap<>();
        requestMap.put("page", String.valueOf(page));
        // Remembers which page this request was for, because page can change before the reply
        // arrives.
        final int requestPage = page;
        // Each page asks for at most 50 entries.
        requestMap.put("pagesize", String.valueOf(50));
        GoomaHttpApi.httpRequest(this, URLs.GET_MONTH_ACCOUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is stale. For example, load more
                // sets page to 3, the user then pulls to refresh, which resets page to 1, and the
                // page-3 reply arrives; since 3 > 1 it is dropped rather than appended to the
                // fresh list.
                if (requestPage > page) {
                    return;
                }
                ResponseData<RewardBean> responseData = ProcessNetData.processRewardDetail(MyRewardActivity.this,resultStr);
                if (responseData.getErrcode() == 0) {
                    RewardBean datainfo = responseData.getDatainfo();
                    if(datainfo!=null){
                        // The totals are overwritten by every successful reply, whichever page it
                        // was for.
                        tvEstimateAward.setText(datainfo.getMonthtotalprice());
                        tvTeamAllAward.setText(datainfo.getSaletotalprice());
                        List<RewardBean.RewardInfo> infos = datainfo.getList();
                        int size = infos.size();

                        // The first page replaces the content: it clears the list, stores
                        // pagecount, and shows or hides the list and enables load more depending
                        // on whether any entries came back.
                        if(page==1){
                            list.clear();
                            pagecount = responseData.getPagecount();
                            if(size>0){
                                setVisi(true);
                                sRefreshLayout.setEnableLoadMore(true);
                                list.addAll(infos);
                            }else{
                                setVisi(false);
                                sRefreshLayout.setEnableLoadMore(false);
                            }
                        }else{
                            // Later pages only append, so an empty later page leaves the list
                            // unchanged.
                            if(size>0){
                                list.addAll(infos);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Example: page 2 is loaded and load more moves page to 3; the request fails, page
                // returns to 2, and the next load more requests page 3 again.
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
     * Shows or hides the list together with its header views; tvEmpty is not touched here.
     */
    private void setVisi(boolean flag){
        if(flag){
            rv.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
        }else{
            rv.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.backRl)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts at page 1 and clears the no-more-data state left by
        // finishLoadMoreWithNoMoreData, so load more works again after a refresh.
        page=1;
        sRefreshLayout.setNoMoreData(false);
        getData();
        // The refresh spinner closes after a fixed 1000 ms delay, not when the reply arrives.
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pagecount 120 and 100 entries loaded, page goes to 3 and is requested;
        // once 150 entries are loaded, 150 is not below 120, so the layout is marked as having no
        // more data.
        if (list.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs on both branches, so the load-more indicator always closes 1000 ms later.
        sRefreshLayout.finishLoadMore(1000);
    }
}
