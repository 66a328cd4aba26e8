/*
 * Shows the signed-in user's team: a header with member counts and level, and a paged list of
 * member rows fetched from the team-info endpoint. onCreate builds the views, then requests page
 * 1. Pull-to-refresh resets to page 1, and load-more raises the page and requests again. Every
 * response lands in one callback that fills the header and replaces the list on page 1, or appends
 * filtered member rows on later pages. All rows live in the shared mBeanList, which the adapter
 * displays.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BigTeamBean;
import sales.guma.yx.goomasales.bean.TeamBean;
import sales.guma.yx.goomasales.bean.TeamMemberSection;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.mine.adapter.TeamAdapter;

/**
 * 我的团队
 * */
public class MyTeamActivity extends BaseActivity implements OnLoadMoreListener,
        OnRefreshListener{
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvAuthNum)
    TextView tvAuthNum;
    @BindView(R.id.tvNoAuthNum)
    TextView tvNoAuthNum;
    @BindView(R.id.tvNewNum)
    TextView tvNewNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private TeamAdapter mTeamAdapter;
    private TeamAdapter mTop10Adapter;
    private TeamAdapter mMonthNewAdapter;
    /**
     * The one list the adapter shows; a page-1 response replaces its contents and later pages
     * append to it.
     */
    private List<TeamMemberSection> mBeanList;
    /**
     * 1-based page of the latest request; onLoadMore raises it, onRefresh resets it to 1, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Set only from a page-1 response, then compared with the number of rows already held to
     * decide whether load-more should fetch again.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        // initView must run first, because the response callback writes into mBeanList and the
        // adapter that it creates.
        initView();
        getMyTeamInfo();
    }

    private void initView() {
        tvTitle.setText("我的团队");
        tvRight.setText("团队说明");
        tvRight.setVisibility(View.VISIBLE);
        mBeanList=new ArrayList<>();
        header.setColorSchemeColors(
                getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3) );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same mBeanList instance that the response callback later clears
        // and fills.
        mTeamAdapter = new TeamAdapter(R.layout.item_team_member,R.layout.item_team_head,mBeanList);
        recyclerView.setAdapter(mTeamAdapter);
        // Load-more cannot start while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.backRl, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            // Opens an in-app web page with the given title and address through UIHelper.
            case R.id.tvRight:
                Bundle bundle=new Bundle();
                bundle.putString("title","团队说明");
                bundle.putString("url","https://mp.weixin.qq.com/s/sYNcxW7Y8oZHpYM31OuijA");
                UIHelper.goBannerWebActy(this,bundle);
                break;

        }
    }

    /***
     * 获取接口数据
     */
    private void getMyTeamInfo() {
        // A new map is built for each request, so only the current page and size are sent.
        requestMap = new TreeMap<>();
        requestMap.put("page",String.valueOf(page));
        // Keeps the page this request was sent for, so the callback can tell if page has since
        // moved.
        final int requestPage=page;
        requestMap.put("pagesize","50");
        GoomaHttpApi.httpRequest(this, URLs.GET_TEAM_INFO, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        // Drops a stale response, e.g. a page-3 request still in flight when a
                        // refresh sets page to 1: 3 > 1, so its rows are ignored.
                        if(requestPage>page)return;
                        ResponseData<BigTeamBean> responseData=ProcessNetData.processTeamInfo(MyTeamActivity.this,resultStr);
                        if (responseData.getErrcode() == 0){
                            BigTeamBean teamBean =responseData.getDatainfo();
                            if(teamBean==null)return;
                            // Only page 1 carries the header data and the totalPage limit.
                            if(page==1){
                                setHeadViewData(teamBean);
                                int nomalCount=teamBean.getNomalItemCount();
                                // For example, a pagecount of 2 and a nomalItemCount of 3 give a
                                // totalPage of 5.
                                totalPage=responseData.getPagecount()+nomalCount;
                            }
                            List<TeamMemberSection> childList=teamBean.getDataList();
                            if(childList!=null&&childList.size()>0){
                                if(page==1){
                                    // Clearing first makes a refresh replace the rows instead of
                                    // duplicating them.
                                    mBeanList.clear();
                                    mBeanList.addAll(childList);
                                }else{
                                    // later pages: append only type-3 member rows, skipping the user's own entry
                                    int size=childList.size();
                                    for(int i=0;i<size;i++){
                                        TeamMemberSection section=childList.get(i);
                                        if(section.getType()==3
                                                &&!section.isHeader){
                                            TeamBean.ChildlistBean bean=section.t;
                                            if(!"我".equals(bean.getName())){
                                                mBeanList.add(section);
                                            }
                                        }
                                    }
                                }
                                smartRefreshLayout.setEnableLoadMore(true);
                                mTeamAdapter.setNewData(mBeanList);
                            }else {
                                // An empty first page turns load-more off; an empty later page
                                // leaves the current setting unchanged.
                                if(page==1){
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        // Restores the page counter so the next load-more asks for the same page
                        // again; page 1 is never lowered.
                        if(page>1){
                            page--;
                        }
                    }

                    @Override
                    public void hideLoadingDialog() {

                    }
                });
    }

    /***
     * 设置头部视图
     * */
    private void setHeadViewData(BigTeamBean teamBean) {
        int allNumber=teamBean.getAllnumber();
        int unAuthNumber=teamBean.getNocertifiednumber();
        // Verified count is derived as total minus unverified, e.g. 10 total and 3 unverified show
        // 7.
        int authNumber=allNumber-unAuthNumber;
        tvTotalNum.setText(String.valueOf(allNumber));
        tvAuthNum.setText("（"+authNumber+"）");
        tvNoAuthNum.setText("（"+unAuthNumber+"）");
        tvNewNum.setText(String.valueOf(teamBean.getMonthnumber()));
        int levelInt=teamBean.getLevel();
        String levelName=teamBean.getLevelname();
        String headDesc="我的兄弟，我的  【"+levelName+"】";
        String teamName="【"+levelName+"队】";
        tvName.setText(teamName);
        tvDesc.setText(headDesc);
        // The badge image is looked up by name at runtime, e.g. level 2 resolves the mipmap
        // resource named level2.
        ivIcon.setImageResource(getImageRes("level"+levelInt));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fetches only while fewer rows are held than totalPage; otherwise the footer shows that
        // no more data is available.
        if(mBeanList.size()<totalPage){
            page++;
            getMyTeamInfo();
        }else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the loading indicator after one second, whether or not the response has arrived.
        smartRefreshLayout.finishLoadMore(1000);
    }
    private int getImageRes(String imageResName) {
        return getResources().getIdentifier(imageResName,"mipmap",getPackageName());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page makes the callback treat the response as page 1, so it reloads the header
        // and replaces the list.
        page=1;
        getMyTeamInfo();
        smartRefreshLayout.finishRefresh(1000);
    }
}
