/*
 * Shows a user's bid packs, either in progress or finished, as a swipeable header of pack cards
 * above an expandable list of goods groups with their report rows, and lets the user filter that
 * list and change an offered price. Loading starts in onCreateView with getData, which fetches the
 * pack list, picks the current pack into packid, and then calls getPackSearchList for the filter
 * choices and getListDetail for the first page of goods. Swiping the header, confirming a filter
 * popup, a successful price change and an OK result from the report screen all lead back into
 * getData or getListDetail. Every request reads the shared filter fields and packid, and paging
 * state lives in page, which getListDetail's callbacks can also change.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BidPackDetailListBean;
import sales.guma.yx.goomasales.bean.BidPackListItem;
import sales.guma.yx.goomasales.bean.ReportItem;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.offerprice.adapter.BidNamePagerAdapter;
import sales.guma.yx.goomasales.ui.offerprice.adapter.NormalPackNowAdapter;
import sales.guma.yx.goomasales.ui.unique.NormalReportActy;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Acts as the listener for every popup helper, the list adapter's change-price clicks and the
 * refresh layout, so every confirm, dismiss, refresh and load-more callback below arrives in this
 * one object.
 */
public class NormalPackNowFragment extends BaseV4Fragment implements ChangePriceWindowUtil.ChangePriceWindowListener
        , PerfomancePopWindowUtil.PerfomanceListener, PerfomancePopWindowUtil.PerformanceOnClickListener
        , FilterPopWindowUtil2.ModelFilterListener, FilterPopWindowUtil2.PropertyListener
        , LevelPopWindowUtil2.LevelListener, AttributesPopWindowUtil.AttributesFilterListener
        , OnRefreshListener, OnLoadMoreListener, NormalPackNowAdapter.ChangePriceListener {


    /**
     * Views bound by ButterKnife in onCreateView; they are valid only until onDestroyView unbinds
     * them.
     */
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.listview)
    ExpandableListView listview;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    /**
     * Replaces the whole list when there are no packs at all, unlike tvEmptyData, which sits
     * inside the list header and covers only an empty goods list.
     */
    @BindView(R.id.tvAllEmptyData)
    TextView tvAllEmptyData;

    /**
     * `type` goes into the "type" argument that onCreate reads; 1 means packs still in progress
     * and 2 means finished packs.
     */
    public static NormalPackNowFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        NormalPackNowFragment fragment = new NormalPackNowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cast from getActivity in onCreateView, so the host must be a NormalPackGoodActivity; several
     * network callbacks check it for null before using it.
     */
    private NormalPackGoodActivity activity;
    private Unbinder unbinder;
    //包类型 1，在途中，2，已结束
    private int type = 1;
    /**
     * The 1-based goods page last requested. Every full reload resets it to 1, and a failed
     * load-more winds it back.
     */
    private int page = 1;
    private BidNamePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private View headerView;

    /**
     * Packs shown in the header pager, where list index equals pager position. Each getData
     * response replaces it, and removeFinishedPackData shrinks it.
     */
    private List<BidPackListItem> bidPackNamesList;
    /**
     * Id of the pack whose goods are listed. It is empty until a pack is known, and getData sends
     * it along with the pack list request as well.
     */
    public String packid = "";
    /*当前头条滚动到第几项*/
    private int currentHeadItem = 0;
    private NormalPackNowAdapter normalPackAdapter;
    private List<BidPackDetailListBean> detailList;
    /**
     * Page count reported with the first goods page; onLoadMore compares the number of groups held
     * against it.
     */
    private int detailPageCount;
    private TextView tvEmptyData;/*没数据时显示*/
    /**
     * Filter values are sent only when non-empty. modelid may hold several ids joined by commas,
     * which is why the model callbacks check for a comma.
     */
    public String modelid = "";
    public String levelcode = "";

    public String skuName = "";
    /**
     * Both start at -1, which is non-empty, so they are sent from the very first load.
     */
    public String brandid = "-1";
    public String categoryid = "-1";
    /**
     * Filter choices for the current pack, filled by getPackSearchList. While it is null, the
     * model and level tabs do nothing.
     */
    private SearchPackData mSearchPackData;
    /**
     * True only while exactly one model id is selected; it gates the attributes popup.
     */
    private boolean isAttributesEnabled;
    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private FilterPopWindowUtil2 filterPopWindowUtil;
    /**
     * The pack the model popup was last built for; when packid no longer matches, the popup is
     * rebuilt.
     */
    private String mFilterPackId;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * Property model ids from the model popup, and the value they held before the last change.
     * Comparing the two decides whether the attributes popup reloads.
     */
    private String mPropertyId = "";
    private String mLastPropertyId = "";
    /**
     * Label from the last property callback; it is put back on the model tab when attributes are
     * confirmed.
     */
    private String msg = "";
    /**
     * Report id of the row whose change-price window opened last. requestChangePrice sends it, so
     * clickChangePrice must run before the window's confirm callback.
     */
    private String goodslevelreportid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, type keeps its default of 1.
            type = args.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_pack, container, false);
        // Binding must precede initView, which touches the bound views. The Unbinder is cleared in
        // onDestroyView, and getData's callback reads that as a sign the view is gone.
        unbinder = ButterKnife.bind(this, view);
        activity = (NormalPackGoodActivity) getActivity();
        initView();
        initListener();
        getData();
        return view;
    }

    /**
     * Prepares views and data holders. It must run after binding and before getData, whose
     * callbacks use the adapter and the header view.
     */
    private void initView() {
        performanceFilterLayout.setVisibility(View.VISIBLE);
        attributesFilterLayout.setVisibility(View.VISIBLE);
        // Attributes start disabled until a single model is picked.
        changeAttributesInfo(false);
        bidPackNamesList = new ArrayList<>();
        detailList = new ArrayList<>();
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().
                getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // The header holds the pack pager and the empty-goods text; getData adds it to the list
        // only once packs have loaded.
        headerView = LayoutInflater.from(activity).inflate(R.layout.listview_header_viewpager, null, false);
        viewPager = headerView.findViewById(R.id.viewpager);
        tvEmptyData = headerView.findViewById(R.id.tvEmptyData);
        // The adapter is given detailList itself, so later code changes that list in place and
        // notifies the adapter rather than replacing the list.
        normalPackAdapter = new NormalPackNowAdapter(activity, detailList);
        listview.setAdapter(normalPackAdapter);
        initViewpager();
    }

    private void initViewpager() {
        // Keeps up to three pack pages alive on each side of the visible one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pack's end time is parsed by getLongTime, which returns 0 when parsing
                // fails. Any current time passes 0, so in the in-progress list (type 1) such a
                // pack is removed as finished too.
                BidPackListItem packListItem = bidPackNamesList.get(position);
                long endTime = getLongTime(packListItem.getEndtime());
                if (System.currentTimeMillis() >= endTime && type == 1) {
                    removeFinishedPackData(packListItem);
                } else {
                    // Otherwise the selected pack becomes current and its goods restart at page 1.
                    // The search data is reloaded so the filter popups match this pack.
                    currentHeadItem = position;
                    packid = packListItem.getPackid();
                    page = 1;
                    getListDetail();
                    getPackSearchList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Routes the adapter's change-price clicks, refresh, load-more, and the list's group and child
     * taps to this fragment.
     */
    private void initListener() {
        normalPackAdapter.setChangePriceListener(this);
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Tapping an expanded group collapses it and consumes the tap; for a collapsed
                // group it returns false, so the list's default expand runs.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    return true;
                }
                return false;
            }
        });
        listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group position picks the goods item and the child position picks its report
                // row. Both are sent to the report screen together with the current packid.
                BidPackDetailListBean bidPackDetailListBean = detailList.get(groupPosition);
                ReportItem reportItem = bidPackDetailListBean.getReportlist().get(childPosition);
                Intent intent = new Intent(activity, NormalReportActy.class);
                intent.putExtra("packtype", "1");
                intent.putExtra("status", 2);
                intent.putExtra("packId", packid);
                intent.putExtra("goodslevelid", bidPackDetailListBean.getGoodslevelid());
                intent.putExtra("levelcode", bidPackDetailListBean.getLevelcode());
                intent.putExtra("modelname", bidPackDetailListBean.getModelname());
                intent.putExtra("skuname", bidPackDetailListBean.getSkuname());
                intent.putExtra("number", bidPackDetailListBean.getNumber());
                intent.putExtra("userneedcount", reportItem.getUserneedcount());
                intent.putExtra("referenceprice", reportItem.getReferenceprice2());
                intent.putExtra("openprice", reportItem.getOpenprice());
                intent.putExtra("userprice", reportItem.getUserprice());
                intent.putExtra("position", childPosition);
                intent.putExtra("categoryid", bidPackDetailListBean.getCategoryid());
                // The result comes back in onActivityResult under this request code.
                startActivityForResult(intent, WEB_REPORT_DETAIL);

                return true;
            }
        });
    }

    @OnClick({R.id.performanceFilterLayout, R.id.modelFilterLayout, R.id.levelFilterLayout, R.id.attributesFilterLayout})
    public void click(View v) {
        // Before toggling its own popup, each tab dismisses the others, so opening one closes the
        // rest. Opening a popup switches its tab arrow to the up icon, and the matching dismiss
        // callback switches it back.
        switch (v.getId()) {
            case R.id.performanceFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // The performance popup is created on first use and then reused until
                // onDestroyView destroys it.
                if (perfomancePopWindowUtil == null) {
                    perfomancePopWindowUtil = new PerfomancePopWindowUtil(activity);
                    perfomancePopWindowUtil.initFilterWindow("1", "1");
                    perfomancePopWindowUtil.setPerformanceListener(this);
                    perfomancePopWindowUtil.setPerformanceOnClickListener(this);
                }
                if (perfomancePopWindowUtil.isPopwindowShow()) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                } else {
                    perfomancePopWindowUtil.showFilterPopWindow(v);
                    ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.modelFilterLayout://品类型号
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Until getPackSearchList has delivered data, this tab does nothing.
                if (mSearchPackData == null) return;
                // The model popup is built once per pack, with the search data and packid current
                // at that moment.
                if (filterPopWindowUtil == null || !packid.equals(mFilterPackId)) {
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.destroyPopWindow();
                    }
                    // The search data is stamped with the current packid before the new popup
                    // receives it.
                    mSearchPackData.setPackId(packid);
                    filterPopWindowUtil = new FilterPopWindowUtil2(activity, mSearchPackData);
                    mFilterPackId = packid;
                    filterPopWindowUtil.setmPackType(0);
                    filterPopWindowUtil.setmListener(this);
                    filterPopWindowUtil.setmPropertyListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    filterPopWindowUtil.showFilterPopWindow(v);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.levelFilterLayout:
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                // Like the model tab, this does nothing until search data has loaded.
                if (mSearchPackData == null) return;
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {
                    levelPopWindowUtil.showFilterPopWindow(v);
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.attributesFilterLayout:
                // The attributes popup opens only when exactly one model id is selected; otherwise
                // a toast asks the user to pick a model first.
                if (isAttributesEnabled) {
                    if (perfomancePopWindowUtil != null) {
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    }
                    if (filterPopWindowUtil != null) {
                        filterPopWindowUtil.dismisFilterPopWindow();
                    }
                    if (levelPopWindowUtil != null) {
                        levelPopWindowUtil.dismisFilterPopWindow();
                    }
                    // On first use, the popup is shown with the last argument true. On later opens
                    // it gets true only when mPropertyId differs from the value recorded at the
                    // previous true show, and false otherwise.
                    if (attributesPopWindowUtil == null) {
                        attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                        attributesPopWindowUtil.setmPackType(0);
                        attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                        attributesPopWindowUtil.setOnAttributesListener(this);
                        // modelid changes here without a reload; the next request picks it up,
                        // such as the one refreshData makes after attributesFilterConfirm.
                        modelid = mPropertyId;
                        mLastPropertyId = mPropertyId;
                    } else {
                        if (attributesPopWindowUtil.isPopWindowShowing()) {
                            attributesPopWindowUtil.dismisFilterPopWindow();
                        } else {
                            attributesPopWindowUtil.setmPackType(0);
                            if (mPropertyId.equals(mLastPropertyId)) {
                                attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, false);

                            } else {
                                attributesPopWindowUtil.showFilterPopWindow(v, packid, mPropertyId, true);
                                modelid = mPropertyId;
                                mLastPropertyId = mPropertyId;
                            }
                        }
                    }
                    ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                } else {
                    ToastUtil.showToastMessage(activity, "请选择一个型号后再筛选属性");
                }
                break;
        }
    }

    /**
     * Request code for the report screen that a child tap opens.
     */
    private static final int WEB_REPORT_DETAIL = 10;

    /**
     * Loads the pack list and then everything that depends on the chosen pack. Each request method
     * builds a fresh requestMap and sends it at once, so the two steps must stay together.
     */
    private void getData() {
        requestMap = new TreeMap<>();
        requestMap.put("packtype", "1");
        requestMap.put("type", String.valueOf(type));
        // The pack list always asks for page 1 of at most 50 packs; only the goods list pages.
        requestMap.put("page", "1");
        requestMap.put("pagesize", "50");
        requestMap.put("packid", packid);
        //筛选
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcode", levelcode);
        }

        if (!StringUtils.isNullOrEmpty(brandid)) {
            requestMap.put("brandid", brandid);
        }

        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }

        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelid", modelid);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skuname", skuName);
        }
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                // A nonzero errcode leaves every view and field as it was.
                ResponseData<List<BidPackListItem>> reponseData = ProcessNetData.disposeOfferPriceListData(activity, result);
                if (reponseData.getErrcode() == 0) {
                    // The view may be gone by the time the response arrives; unbinder is null
                    // after onDestroyView.
                    if (activity == null || unbinder == null) return;
                    bidPackNamesList = reponseData.getDatainfo();
                    // With no packs, packid is cleared and the empty text replaces the list; no
                    // search or goods request follows.
                    if (bidPackNamesList == null || bidPackNamesList.size() <= 0) {
                        packid = "";
                        tvAllEmptyData.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        return;
                    } else {
                        tvAllEmptyData.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                    // currentHeadItem is kept within the new list, because it also picks
                    // packid on the next line. refreshData resets it to 0, but the other callers
                    // of getData keep it.
                    if (currentHeadItem >= bidPackNamesList.size()) {
                        // Example: with currentHeadItem 3 and a new list of 2 packs, it becomes 1,
                        // the last pack.
                        currentHeadItem = bidPackNamesList.size() - 1;
                    }
                    viewPager.setCurrentItem(currentHeadItem, true);
                    packid = bidPackNamesList.get(currentHeadItem).getPackid();
                    // The pager adapter is created once; later loads give it a fresh fragment set
                    // and notify it.
                    if (pagerAdapter == null) {
                        pagerAdapter = new BidNamePagerAdapter(getChildFragmentManager(), new ArrayList<BidNameItemFragment>(), bidPackNamesList);
                        pagerAdapter.setFragments(getFragmentList());
                        viewPager.setAdapter(pagerAdapter);
                    } else {
                        pagerAdapter.setFragments(getFragmentList());
                        pagerAdapter.notifyDataSetChanged();
                        // The header is removed before being re-added, so the list never holds it
                        // twice. On the first load it has not been added yet.
                        listview.removeHeaderView(headerView);
                    }
                    listview.addHeaderView(headerView);
                    // Goods restart at page 1 for the chosen pack, and that pack's search data is
                    // fetched as well.
                    page = 1;
                    getPackSearchList();
                    getListDetail();
                }
            }

            @Override
            public void doFailure(String error) {
                // A failed pack list only shows a toast; the current data stays on screen.
                ToastUtil.showToastMessage(activity, error);
            }
        });
    }

    /**
     * Fetches the filter choices for packid with category 0 and tags the result with the same pack
     * and category before storing it. A failure is ignored, so mSearchPackData keeps its previous
     * value.
     */
    private void getPackSearchList() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("category", "0");
        GoomaHttpApi.httpRequest(activity, URLs.SEARCH_PACK_DATA, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processPackSearchData(activity, result);
                if (activity == null) return;
                mSearchPackData = responseData.getDatainfo();
                mSearchPackData.setPackId(packid);
                mSearchPackData.setCategoryId("0");
            }

            @Override
            public void doFailure(String error) {

            }
        });
    }

    /**
     * Builds one card fragment per pack, in list order. setImageType cycles 0, 1, 2, so five packs
     * get 0, 1, 2, 0, 1.
     */
    private List<BidNameItemFragment> getFragmentList() {
        List<BidNameItemFragment> fragmentList = new ArrayList<>();
        int size = bidPackNamesList.size();
        for (int i = 0; i < size; i++) {
            BidNameItemFragment fragment = BidNameItemFragment.newInstance(bidPackNamesList.get(i));
            fragment.setImageType(i % 3);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    /**
     * Loads one page of goods groups for packid with the current filters. It uses the keys
     * levelcodes, modelids and skunames, and unlike getData it sends no brandid.
     */
    private void getListDetail() {
        if (activity == null) return;
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("page", String.valueOf(page));
        // The requested page is captured so the callback can tell whether the reply is out of
        // date.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        //筛选
        if (!StringUtils.isNullOrEmpty(levelcode)) {
            requestMap.put("levelcodes", levelcode);
        }

        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }

        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelids", modelid);
        }
        if (!StringUtils.isNullOrEmpty(skuName)) {
            requestMap.put("skunames", skuName);
        }
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_RECORD_NORMAL_LIST2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                // A reply for a page beyond the current one is dropped. For example, if page 3 is
                // in flight and a refresh sets page back to 1, the late reply is ignored because 3
                // > 1.
                if (requestPage > page) return;
                ResponseData<List<BidPackDetailListBean>> bidDetailData = ProcessNetData.disposeBidPackDetailList(activity, result);
                List<BidPackDetailListBean> list = bidDetailData.getDatainfo();
                int size = list.size();
                // Page 1 replaces the list and records the page count; later pages append to it.
                if (page == 1) {
                    detailList.clear();
                    detailPageCount = bidDetailData.getPagecount();
                    if (size > 0) {
                        tvEmptyData.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(true);
                        detailList.addAll(list);
                    } else {
                        // With no goods, the list stays visible so the pack header and its empty
                        // text still show, and load-more is turned off.
                        tvEmptyData.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.VISIBLE);
                        sRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    if (size > 0) {
                        detailList.addAll(list);
                    }
                }
                // Every group is expanded after each update, so report rows show without tapping.
                for (int i = 0; i < normalPackAdapter.getGroupCount(); i++) {
                    listview.expandGroup(i);
                }
                normalPackAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String error) {
                // A failed first page empties the list and shows the error in the header text. A
                // failed later page winds page back, so the next load-more asks for the same page
                // again.
                if (page == 1) {
                    detailList.clear();
                    normalPackAdapter.notifyDataSetChanged();
                    tvEmptyData.setVisibility(View.VISIBLE);
                    tvEmptyData.setText(error);
                } else {
                    page--;
                }
            }
        });
    }

    @Override
    public void confirmWindow2(String id, String price, String count, String labelsStr) {
        // id, price, count and labelsStr map to goodslevelid, price, needcount and userlevels.
        requestChangePrice(id, price, count, labelsStr);
    }

    /**
     * Left empty; on this screen, price changes arrive through confirmWindow2.
     */
    @Override
    public void confirmWindow(String id, String price, String count) {
    }

    /**
     * Opens a new change-price window for one report row. The row is stamped with the current
     * packid, and its report id is stored for requestChangePrice because the confirm callback does
     * not carry it.
     */
    @Override
    public void clickChangePrice(ReportItem reportItem, View view) {
        ChangePriceWindowUtil window = new ChangePriceWindowUtil();
        window.setWindowListener(NormalPackNowFragment.this);
        reportItem.setPackId(packid);
        goodslevelreportid = reportItem.getGoodslevelreportid();
        window.showChangePriceWindow(activity, view, reportItem);
    }

    @Override
    public void closeWindow() {

    }

    /**
     * Posts a changed price for one goods level in the current pack. The progress dialog covers
     * the request and is dismissed on either outcome. On errcode 0 the server message is shown and
     * getData reloads everything, keeping the current pack position.
     */
    private void requestChangePrice(final String goodslevelid, final String price, final String count, String goodslevelcode) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packid);
        requestMap.put("goodslevelid", goodslevelid);
        requestMap.put("price", price);
        requestMap.put("needcount", count);
        requestMap.put("goodslevelreportid", goodslevelreportid);
        requestMap.put("userlevels", goodslevelcode);
        GoomaHttpApi.httpRequest(activity, URLs.BIDDING_OFFER_PRICE2, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData reponseData = ProcessNetData.disposeCommonResponseData(activity, result);
                if (reponseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(activity, reponseData.getErrmsg());
                    getData();
                }
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(error);
            }
        });
    }

    /**
     * Starts over from the first pack and reloads. Each filter confirm calls this when its value
     * changed; the attributes confirm calls it every time.
     */
    public void refreshData() {
        currentHeadItem = 0;
        getData();
    }

    /**
     * Sets the attributes flag and darkens or greys the tab to match.
     */
    private void changeAttributesInfo(boolean isEnable) {
        if (isEnable) {
            isAttributesEnabled = true;
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
            ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        } else {
            isAttributesEnabled = false;
            tvAttributes.setTextColor(getResources().getColor(R.color.tcccc));
            ivAttributes.setImageResource(R.mipmap.choose_normal);
        }
    }

    @Override
    public void perfomanceConfirm(String packid, String name) {
        // The tab shows the chosen name, dark when it equals the fixed default label and yellow
        // otherwise.
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(name);
        if ("场次".equals(name)) {
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }
        // Picking the pack already shown changes only the label. A different pack is stored, and
        // refreshData reloads with it and moves currentHeadItem back to 0.
        if (this.packid.equals(packid)) return;
        this.packid = packid;
        refreshData();
    }

    /**
     * Updates mPropertyId only when the ids change, keeping the old value in mLastPropertyId;
     * TextUtils.equals treats two nulls as equal. Example: ids going from 7 to 9 leave
     * mLastPropertyId 7 and mPropertyId 9, so the next attributes open reloads.
     */
    private void setPropertyModelId(String propertyModelIds) {
        if (!TextUtils.equals(propertyModelIds, mPropertyId)) {
            mLastPropertyId = mPropertyId;
            mPropertyId = propertyModelIds;
        }
    }

    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void perfomanceOnClick() {

    }

    /**
     * Closes whichever filter popups exist, skipping any not yet created.
     */
    public void dismissPopupWindow() {
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }

        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }

        if (perfomancePopWindowUtil != null) {
            perfomancePopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }
    }

    /**
     * 已经结束包的删除
     */
    public void removeFinishedPackData(BidPackListItem packItem) {
        // Does nothing for a null item or an empty pack list.
        if (packItem == null || bidPackNamesList.size() <= 0) return;
        // The pack is removed by equality, and the pager then gets a fresh fragment set.
        bidPackNamesList.remove(packItem);
        pagerAdapter.setFragments(getFragmentList());
        pagerAdapter.notifyDataSetChanged();
        // The header is taken off and put back only if packs remain. In that case the first pack
        // becomes current and its goods reload from page 1.
        listview.removeHeaderView(headerView);
        if (bidPackNamesList.size() > 0) {
            listview.addHeaderView(headerView);
            currentHeadItem = 0;
            viewPager.setCurrentItem(currentHeadItem, true);
            normalPackAdapter.notifyDataSetChanged();
            page = 1;
            packid = bidPackNamesList.get(currentHeadItem).getPackid();
            getListDetail();
        } else {
            // With no packs left, the empty text replaces the whole list.
            tvAllEmptyData.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }


    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the device's default time zone into epoch
     * milliseconds; a parse failure leaves the result at 0.
     */
    private long getLongTime(String date) {
        long time = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = dateFormat.parse(date);
            time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the report screen reloads. The list scrolls to the top, and
        // getData keeps the current pack position.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == Activity.RESULT_OK) {//刷新
            listview.setSelection(0);
            getData();

        }
    }

    /**
     * Popups are destroyed before unbinding. Clearing unbinder lets late getData responses see
     * that the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (perfomancePopWindowUtil != null) {
            perfomancePopWindowUtil.destroyPopWindow();
        }
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.destroyPopWindow();
        }
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the current pack's goods from page 1 and re-enables
        // load-more. The spinner stops after a one-second delay, whatever the request does.
        page = 1;
        sRefreshLayout.setNoMoreData(false);
        getListDetail();
        sRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Another page is requested while fewer groups are held than the stored page count;
        // otherwise the footer shows no more data. Example: 2 held with a count of 3 loads the
        // next page, while 3 held with a count of 3 stops.
        if (detailList.size() < detailPageCount) {
            page++;
            getListDetail();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String category, String brand, String model, String msg) {
        tvType.setText(msg);
        if ("品类型号".equals(msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (categoryid.equals(category) && brandid.equals(brand) && modelid.equals(model))
            return;
        // Attributes are enabled only for a single model id: 12 enables them, while 12,15 or an
        // empty id disables them.
        if (!StringUtils.isNullOrEmpty(model) && !model.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        // A new model choice clears any attribute sku filter before refreshData reloads.
        this.skuName = "";
        categoryid = category;
        brandid = brand;
        modelid = model;
        refreshData();
    }

    @Override
    public void getProgertyModelIds(String propertyModelIds, String msg) {
        if (!StringUtils.isNullOrEmpty(propertyModelIds) && !propertyModelIds.contains(",")) {
            changeAttributesInfo(true);
        } else {
            changeAttributesInfo(false);
        }
        setPropertyModelId(propertyModelIds);
        this.msg = msg;
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelcode, String msg) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(msg);
        if ("物品等级".equals(msg)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (this.levelcode.equals(levelcode)) return;
        this.levelcode = levelcode;
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void attributesFilterConfirm(String skuNames) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        skuName = skuNames;
        if ("品类型号".equals(this.msg)) {
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        tvType.setText(this.msg);
        if (!StringUtils.isNullOrEmpty(skuNames)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        }
        refreshData();
    }
}
