/*
 * Lists auction venues as a paged, pull-to-refresh list under an auto-playing banner. onCreate
 * sets up the views and listeners, then starts the banner and first-page requests, both filling
 * lists shared with their adapters. page and pagecount drive loading: refresh resets page to 1,
 * load-more raises it, and a failed request rolls it back. A row tap opens the row's jumpurl in an
 * external viewer, or else launches a WeChat mini program by the row's originalid.
 */
package sales.guma.yx.goomasales.ui.saas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.bean.SaasBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class SaasListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Page requested next by getData; it starts at 1, and only page 1 clears the list and reads
     * pagecount.
     */
    private int page = 1;
    /**
     * Taken from the page-1 response and compared with the number of loaded rows to decide whether
     * more pages exist.
     */
    private int pagecount;
    /**
     * Same list object the adapter holds, so changes to it need only notifyDataSetChanged.
     */
    private List<SaasBean> saasList;
    private SaasListAdapter mAdapter;

    private List<BannerInfo> bannerInfoList;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saas_list);
        ButterKnife.bind(this);
        initView();
        initListener();
        getBannerList();
        getData();
    }

    private void initView() {
        tvTitle.setText("更多拍场");
        // The WeChat API object must be created and registered here, before jump2MiniProgram calls
        // sendReq on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        saasList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 80dp in pixels, given to the adapter as the square size of each row logo.
        int screenScale = DensityUtils.dp2px(this, 80);
        mAdapter = new SaasListAdapter(R.layout.item_saas, saasList);
        mAdapter.setWidth(screenScale);
        recyclerView.setAdapter(mAdapter);


        // Banner entries are kept here so that a banner click position can be mapped back to its
        // BannerInfo.
        bannerInfoList = new ArrayList<>(); // 轮播广告数据

        // The loader casts each image source to BannerInfo, which matches setImages receiving this
        // list.
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(7);
        // Slides change every 3000 ms while the banner plays.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks that arrive before any banner data has loaded are ignored.
                if (bannerInfoList == null || bannerInfoList.isEmpty()) {
                    return;
                }
                BannerInfo bannerInfo = bannerInfoList.get(position);
                String jumpurl = bannerInfo.jumpurl;
                String title = bannerInfo.title;
                String alt = bannerInfo.alt;
                goBannerWebActy(title, jumpurl);
            }
        });

    }

    private void goBannerWebActy(String title, String jumpUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", jumpUrl);
        UIHelper.goBannerWebActy(this, bundle);
    }


    @OnClick({R.id.backRl, R.id.tvBottom})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tvBottom:
                // 反馈提建议
                String url = "/help/feedback?type=2";
                UIHelper.goCommonWebActy(this, URLs.h5BaseUrl, url);
                break;
            case R.id.backRl:
                finish();
                break;
        }
    }

    // 轮播图
    private void getBannerList() {
        // requestMap is inherited and shared with getData; each request builds a new map before
        // sending.
        requestMap = new TreeMap<>();
        requestMap.put("typeid", "37");
        GoomaHttpApi.httpRequest(this, URLs.GET_BANNER, requestMap, new AbsResponsHandler() {


            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<BannerInfo>> responseData = ProcessNetData.processBannerInfo(SaasListActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<BannerInfo> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    // An empty response leaves the banner as it was, and it is started only when
                    // there is data to show.
                    if (size > 0) {
                        bannerInfoList.clear();
                        bannerInfoList.addAll(datainfo);
                        banner.setImages(bannerInfoList);
                        banner.start();
                    }
                }
            }

            @Override
            public void hideLoadingDialog() {
            }

            @Override
            public void doFailure(String msg) {
                LogUtils.e("doFailure : " + msg);
            }
        });
    }

    public void getData() {
        // pressDialogFragment is inherited; every outcome below dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("page", String.valueOf(page));
        // Rows are requested 50 per page.
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(this, URLs.GET_SAAS_PAGE_LIST, requestMap, new AbsResponsHandler() {


            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<SaasBean>> responseData = ProcessNetData.disposeResponseList(SaasBean.class, resultStr);
                List<SaasBean> list = responseData.model;
                int size = list.size();
                // Page 1 replaces the list and hides the RecyclerView when empty; later pages only
                // append.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    saasList.clear();
                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        saasList.addAll(list);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        // 当前无数据
                    }
                } else {
                    if (size > 0) {
                        saasList.addAll(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoing the increment from onLoadMore means the next load-more asks for the same
                // page again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(SaasListActivity.this,msg);
            }
        });
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The list is opened as an external link when jumpurl is set; otherwise originalid
        // launches a mini program, and a row with neither does nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SaasBean saasBean = saasList.get(position);
                String jumpUrl = saasBean.jumpurl;
                if (!StringUtils.isNullOrEmpty(jumpUrl)) {
                    Intent intent = new Intent();
                    // Uses the standard VIEW action, so the system chooses an app that can open
                    // the URL.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(jumpUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    String originalid = saasBean.originalid;
                    if (!StringUtils.isNullOrEmpty(originalid)) {
                        jump2MiniProgram(originalid);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // e.g. pagecount 120 loads page 2 at 50 rows and page 3 at 100, then reports no more data
        // at 120.
        if (saasList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The footer is closed after 1000 ms whether or not the request has finished.
        smartRefreshLayout.finishLoadMore(1000);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
        // Clears a no-more-data state left by load-more, so that pulling up works again after a
        // refresh.
        smartRefreshLayout.resetNoMoreData();
        smartRefreshLayout.finishRefresh(1000);
    }

    private void jump2MiniProgram(String propramId) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = propramId; // 填小程序原始id
        req.path = "pages/index/index";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Opens the released build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {

            // The Object is a BannerInfo because setImages is given bannerInfoList.
            BannerInfo bannerInfo = (BannerInfo) path;
            String imgurl = bannerInfo.imgurl;
            GlideUtils.showHomeBanner(SaasListActivity.this, imgurl, imageView, 10, R.drawable.shape_yellow);

        }
    }
}
