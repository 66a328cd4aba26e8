/*
 * Shows a paged, filterable list of recommended automatic bids grouped under header rows, and lets
 * the user open, close, delete or reprice one bid, or open a checked batch at once. onCreateView
 * binds the views, loads the model filter data and then the first page. getData fetches 50 groups
 * per page, and dealData flattens each group into a header row followed by its quote rows in
 * dataList, which the adapter renders directly. The filter popups, pull-to-refresh, finished
 * requests and a successful return from the report screen all funnel into resetData, which
 * restarts from page 1. The quoteid field holds the target of the next status or price request, so
 * an item click or the bottom add button must set it before updateStatus or updatePrice runs.
 */
package sales.guma.yx.goomasales.ui.autombid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import sales.guma.yx.goomasales.bean.AutomBidDetailBean;
import sales.guma.yx.goomasales.bean.AutomBidDetailSection;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AutoUpdatPriceWindowUtil;
import sales.guma.yx.goomasales.utils.AutomFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Receives pull-to-refresh and load-more events, grade and model filter choices, and the
 * price-edit window's confirm. Each of these ends in a request or in resetData.
 */
public class AutomBidRecomdFragt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, LevelPopWindowUtil2.LevelListener, AutoUpdatPriceWindowUtil.UpdatePriceWindowListener, AutomFilterPopWindowUtil.ModelFilterListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvBottomCheck)
    TextView tvBottomCheck;
    @BindView(R.id.tvBottomAdd)
    TextView tvBottomAdd;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;

    /**
     * One-based page of the latest list request. onLoadMore raises it, resetData sets it back to
     * 1, and a failed load lowers it again.
     */
    private int page = 1;
    /**
     * Counts loaded groups (header rows), not flat rows, and is compared with pagecount to decide
     * whether another page exists.
     */
    private int count;
    /**
     * Total read from the page-1 response, shown in tvOrderCount and used as the upper bound for
     * count.
     */
    private int pagecount;
    /**
     * Shared with the adapter by reference, so adapter positions index straight into it: each
     * header section is followed by its own quote rows.
     */
    private List<AutomBidDetailSection> dataList;
    /**
     * An empty value means getData sends no grade filter; modelIds below works the same way.
     */
    private String levelcodes = "";
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AutomBidHomeActy mActy;
    private String modelIds = "";
    /**
     * Sent on every list request and stays "-1" until a model filter confirms a category.
     */
    private String categoryid = "-1";
    /**
     * Null until getPackSearchList succeeds; until then the model filter button does nothing.
     */
    private SearchPackData mSearchPackData;
    private AutomFilterPopWindowUtil filterPopWindowUtil;
    private AutomBidRecomdAdapter mAdapter;
    private AutoUpdatPriceWindowUtil priceWindowUtil;
    /**
     * Either a single quote id from the last clicked row or a comma-joined list built by the
     * bottom add button, consumed by updateStatus and updatePrice.
     */
    private String quoteid;
    /**
     * dealData also applies this flag to rows of newly loaded pages, so select-all still holds
     * after loading more.
     */
    private boolean isCheckedAll;//是否全选
    private boolean isShowBottomLayout;//是否显示底部布局

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_autombid_recomd, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be AutomBidHomeActy, otherwise this cast throws ClassCastException; mActy
        // is the context for every request, dialog and toast here.
        mActy = (AutomBidHomeActy) getActivity();
        initView();
        // Both requests start without waiting for each other, so filter data may arrive after the
        // first page.
        getPackSearchList();
        getData();
        return view;
    }

    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AutomBidRecomdAdapter(R.layout.autom_bid_detail_item, R.layout.autom_bid_head_item, dataList);
        recyclerView.setAdapter(mAdapter);
        // Load-more stays off while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View itemView, int position) {
                int id = itemView.getId();
                // Header rows carry no quote (t is null), so quoteid is updated only for quote
                // rows; the value persists for the dialog or price window opened below.
                AutomBidDetailSection section = dataList.get(position);
                AutomBidDetailBean.QuoteBean quote = section.t;
                if (quote != null)
                    quoteid = quote.quoteid;
                switch (id) {
                    case R.id.ivChildCheck:
                        // A header counts as checked only when every quote in its group is
                        // checked; unchecking any child clears the header at once.
                        quote.isChildChecked = !quote.isChildChecked;
                        if (quote.isChildChecked) {
                            List<AutomBidDetailBean.QuoteBean> quotelist = section.parentSection.quotelist;
                            boolean isChecked = true;
                            for (int i = 0; i < quotelist.size(); i++) {
                                AutomBidDetailBean.QuoteBean quoteBean = quotelist.get(i);
                                if (!quoteBean.isChildChecked) {
                                    isChecked = false;
                                    break;
                                }
                            }
                            section.parentSection.isParentChecked = isChecked;
                        } else {
                            section.parentSection.isParentChecked = false;
                        }
                        mAdapter.notifyDataSetChanged();
                        // Select-all is recomputed by scanning header rows only, which works
                        // because each header flag is kept in step with its children.
                        if (!quote.isChildChecked) {
                            isCheckedAll = false;
                            ivCheck.setImageResource(R.mipmap.check_no);
                        } else {
                            boolean isChecked = true;
                            for (int i = 0; i < dataList.size(); i++) {
                                AutomBidDetailSection sectionData = dataList.get(i);
                                if (sectionData.isHeader && !sectionData.isParentChecked) {
                                    isChecked = false;
                                    break;
                                }
                            }
                            isCheckedAll = isChecked;
                            ivCheck.setImageResource(isCheckedAll ? R.mipmap.check : R.mipmap.check_no);
                        }
                        break;
                    case R.id.ivHeadCheck:
                        // Toggling a header copies its new state to every quote in the group.
                        section.isParentChecked = !section.isParentChecked;
                        List<AutomBidDetailBean.QuoteBean> quotelist = section.quotelist;
                        int itemCount = quotelist.size();
                        for (int i = 0; i < itemCount; i++) {
                            AutomBidDetailBean.QuoteBean quoteBean = quotelist.get(i);
                            quoteBean.isChildChecked = section.isParentChecked;
                        }
                        mAdapter.notifyItemRangeChanged(position, position + quotelist.size() + 1);
                        if (!section.isParentChecked) {
                            isCheckedAll = false;
                            ivCheck.setImageResource(R.mipmap.check_no);
                        } else {
                            boolean isChecked = true;
                            for (int i = 0; i < dataList.size(); i++) {
                                AutomBidDetailSection sectionData = dataList.get(i);
                                if (sectionData.isHeader && !sectionData.isParentChecked) {
                                    isChecked = false;
                                    break;
                                }
                            }
                            isCheckedAll = isChecked;
                            ivCheck.setImageResource(isCheckedAll ? R.mipmap.check : R.mipmap.check_no);
                        }
                        break;
                    case R.id.tvOpen:
                        // A positive price opens the confirm dialog for status 2; a price of zero
                        // or below only shows a toast pointing to the report details.
                        if (Double.parseDouble(quote.price) > 0) {
                            showChangeStatusDialog(2);
                        } else {
                            ToastUtil.showToastMessage(mActy, "请进入报告详情改价！");
                        }
                        break;
                    case R.id.tvChange:
                        if (priceWindowUtil == null) {
                            priceWindowUtil = new AutoUpdatPriceWindowUtil();
                            priceWindowUtil.setWindowListener(AutomBidRecomdFragt.this);
                        }
                        // The window's confirm comes back through confirmWindow to updatePrice,
                        // which uses the quoteid captured above.
                        priceWindowUtil.showOfferPriceWindow(mActy, itemView, quote);
                        break;
                    case R.id.tvClose:
                        showChangeStatusDialog(1);
                        break;
                    case R.id.tvDelete:
                        showChangeStatusDialog(3);
                        break;
                    case R.id.llContent:
                        // Request code 10; onActivityResult reloads the list on RESULT_OK without
                        // checking the code.
                        UIHelper.goAutomBidReportActy4Result(AutomBidRecomdFragt.this, quote.quoteid, "报告" + quote.number, 10);
                        break;
                }
            }
        });
    }

    //获取机型搜索条件列表
    private void getPackSearchList() {
        // Asks for category "0" with isrecommend "1"; the result is then tagged with category "0"
        // before it is handed to the filter popup.
        requestMap = new TreeMap<>();
        requestMap.put("category", "0");
        requestMap.put("isrecommend", "1");
        GoomaHttpApi.httpRequest(mActy, URLs.GET_AUTO_SEARCH_MODEL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(mActy, resultStr);
                if (responseData != null) {
                    mSearchPackData = responseData.getDatainfo();
                    mSearchPackData.setCategoryId("0");
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(mActy, msg);
            }
        });
    }

    private void getData() {
        // pressDialogFragment and requestMap are shared fields, so each request replaces the map
        // and reuses the same progress dialog slot.
        pressDialogFragment = DialogUtil.showProgressDialog(mActy, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Empty filters are left out of the request instead of being sent as empty values.
        if (!StringUtils.isNullOrEmpty(modelIds))
            requestMap.put("modelids", modelIds);
        if (!StringUtils.isNullOrEmpty(levelcodes))
            requestMap.put("levelcodes", levelcodes);
        requestMap.put("categoryid", categoryid);
        requestMap.put("page", String.valueOf(page));
        // Captured so the callback can tell whether page changed while this request was in flight.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(mActy, URLs.GET_AUTO_RECOMMEND_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Drops stale replies, for example page 3 in flight while the user refreshes: page
                // is back to 1, so when page 3 arrives 3 > 1 and it is ignored.
                if (requestPage > page) return;
                ResponseData<List<AutomBidDetailBean>> responseData = ProcessNetData.processAutomBidDetailList(mActy, resultStr);
                List<AutomBidDetailBean> datainfo = responseData.getDatainfo();
                List<AutomBidDetailSection> list = dealData(datainfo);
                // Only a first page sets the total and restores the list over the empty view.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    tvOrderCount.setText("共计" + pagecount + "个自动出价");
                    recyclerView.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.VISIBLE);
                if (list != null && list.size() > 0) {
                    // Old rows are cleared only once a non-empty first page arrives, so the
                    // previous list stays visible until the reload returns.
                    if (page == 1) {
                        count = 0;
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Adds groups, not rows: a page of 50 groups with 3 quotes each adds 50 to
                    // count while addData appends 200 rows.
                    count += datainfo.size();
                    mAdapter.addData(list);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    // An empty later page leaves the loaded rows alone; an empty first page clears
                    // them, shows the empty view and turns load-more off.
                    if (page == 1) {
                        count = 0;
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Stepping back lets the next load-more retry the same page instead of skipping
                // it.
                if (page > 1)
                    page--;
                ToastUtil.showToastMessage(mActy, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //处理数据
    private List<AutomBidDetailSection> dealData(List<AutomBidDetailBean> list) {
        // For two groups holding 3 and 1 quotes, the result is [H1, q1, q2, q3(last), H2,
        // q1(last)], six rows, with each quote numbered from 1 within its group.
        List<AutomBidDetailSection> backList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AutomBidDetailBean automBidDetailBean = list.get(i);
            AutomBidDetailSection section = new AutomBidDetailSection(true, "");
            section.levelcode = automBidDetailBean.levelcode;
            section.skuname = automBidDetailBean.skuname;
            section.modelname = automBidDetailBean.modelname;
            section.number = automBidDetailBean.number;
            List<AutomBidDetailBean.QuoteBean> quoteList = automBidDetailBean.quotelist;
            section.quotelist = quoteList;
            backList.add(section);
            int itemCount = quoteList.size();
            for (int j = 0; j < itemCount; j++) {
                AutomBidDetailBean.QuoteBean quoteBean = quoteList.get(j);
                quoteBean.number = j + 1;
                AutomBidDetailSection itemSection = new AutomBidDetailSection(quoteBean);
                itemSection.number = automBidDetailBean.number;
                itemSection.parentSection = section;
                // isLastItem marks the final quote of each group; a group with no quotes produces
                // only its header row.
                if ((j + 1) == itemCount) {
                    itemSection.isLastItem = true;
                } else {
                    itemSection.isLastItem = false;
                }
                backList.add(itemSection);
            }
        }
        // While select-all is on, rows from a new page arrive already checked, matching the rows
        // already shown.
        if (isCheckedAll) {
            int listSize = backList.size();
            for (int i = 0; i < listSize; i++) {
                AutomBidDetailSection section = backList.get(i);
                if (section.isHeader) {
                    section.isParentChecked = true;
                } else {
                    AutomBidDetailBean.QuoteBean quoteBean = section.t;
                    quoteBean.isChildChecked = true;
                }
            }
        }
        return backList;
    }

    @OnClick({R.id.levelFilterLayout, R.id.modelFilterLayout, R.id.tvAdd, R.id.tvBottomAdd, R.id.ivCheck})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivCheck:
                // Toggles every header and quote row, then redraws the whole list.
                if (isCheckedAll) {
                    isCheckedAll = false;
                    setItemsCheckData(false);
                    ivCheck.setImageResource(R.mipmap.check_no);
                } else {
                    isCheckedAll = true;
                    setItemsCheckData(true);
                    ivCheck.setImageResource(R.mipmap.check);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.levelFilterLayout:
                // Closes the other filter popup first, so at most one filter popup is open at a
                // time.
                if (filterPopWindowUtil != null) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                }
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(mActy);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                // A second tap closes the popup; the arrow turns back down through the
                // levelDissmiss callback.
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                } else {
                    levelPopWindowUtil.showFilterPopWindow(view);
                    ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.modelFilterLayout:
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                // Returns silently until the filter data has loaded.
                if (mSearchPackData == null)
                    return;
                if (filterPopWindowUtil == null) {
                    // Built once with the filter data available at that moment, then reused.
                    filterPopWindowUtil = new AutomFilterPopWindowUtil(mActy, mSearchPackData);
                    filterPopWindowUtil.setIsrecommend(1);
                    filterPopWindowUtil.setmListener(this);
                }
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                } else {
                    filterPopWindowUtil.showFilterPopWindow(view);
                    ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.tvAdd:
                // Opens the add screen with fixed arguments; no state from this list is passed.
                UIHelper.goPublishExactAddActy(mActy, "", "", "", null, "2", 0);
                break;
            case R.id.tvBottomAdd:
                // Guards against an empty list before the checked quote ids are collected.
                if (dataList == null || dataList.size() == 0) {
                    ToastUtil.showToastMessage(mActy, "请选择要添加的机型");
                    return;
                }
                StringBuilder quoteSBids = new StringBuilder();
                // Collects only checked quote rows, for example ids 11 and 12 give "11,12," before
                // trimming.
                for (int i = 0; i < dataList.size(); i++) {
                    AutomBidDetailSection section = dataList.get(i);
                    if (section.isHeader) {
                        continue;
                    } else {
                        if (section.t.isChildChecked) {
                            quoteSBids.append(section.t.quoteid).append(",");
                        }
                    }
                }
                String ids = quoteSBids.toString();
                if (ids.length() == 0) {
                    ToastUtil.showToastMessage(mActy, "请选择要添加的机型");
                    return;
                }
                // Drops the trailing comma, so "11,12," becomes "11,12", which updateStatus sends
                // as quoteids.
                quoteid = quoteSBids.toString().substring(0, ids.length() - 1);
                showOpenDialog();
                break;
        }
    }

    private void setItemsCheckData(boolean isChecked) {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            AutomBidDetailSection dataSection = dataList.get(i);
            if (dataSection.isHeader) {
                dataSection.isParentChecked = isChecked;
            } else {
                AutomBidDetailBean.QuoteBean quoteBean = dataSection.t;
                quoteBean.isChildChecked = isChecked;
            }
        }
    }

    //是否修改自动报价的状态
    private void showChangeStatusDialog(int status) {
        // The codes sent to the server follow the dialog text: 2 starts automatic bidding, 1
        // closes it, and any other value deletes it.
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(mActy);
        TextView tvContent = dialogSureCancel.getTvContent();
        String content;
        if (status == 2) {
            content = "您所选的出价属性组合将立即开始自动报价";
        } else if (status == 1) {
            content = "您确定要关闭该自动报价？";
        } else {
            content = "您确定要删除该自动报价？";
        }
        tvContent.setText(content);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is sent before the dialog closes; the confirm has no effect on the
                // list until the request finishes.
                updateStatus(status);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    //开启该报价
    private void showOpenDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(mActy);
        dialogSureCancel.setTvContent("您确定将所选的机型属性组合添加至自动报价吗");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch confirm always sends status 2 with the comma-joined quoteid built in
                // click.
                updateStatus(2);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Sends quoteid under the key quoteids. On success it shows the server's errmsg whatever its
     * content and reloads from page 1.
     */
    private void updateStatus(int status) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActy, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("quoteids", quoteid);
        requestMap.put("status", String.valueOf(status));
        GoomaHttpApi.httpRequest(mActy, URLs.AUTO_BID_UPDATE_STATUS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActy, resultStr);
                ToastUtil.showToastMessage(mActy, responseData.getErrmsg());
                resetData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActy, msg);
            }
        });
    }

    public void resetData() {
        page = 1;
        // Clears an earlier no-more-data state so load-more works again after the reload.
        smartRefreshLayout.setNoMoreData(false);
        getData();
        // Ends the refresh animation after a fixed 1000 ms delay, without waiting for getData.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads the next page only while fewer groups than the reported total are loaded;
        // otherwise the footer switches to no more data.
        if (count < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Always closes the load-more animation after 1000 ms, whichever branch ran.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        resetData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String inputPrice) {
        // inputPrice comes from the price window opened by the tvChange click.
        updatePrice(inputPrice);
    }

    @Override
    public void levelDissmiss() {
        // Restores the down arrow set when the grade popup opened.
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void levelConfirm(String levelCode, String levelname) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(levelname);
        // Only that fixed label is shown in the tc333 color; any other grade name is highlighted
        // in yellow3.
        if ("物品等级".equals(levelname))
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        else
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        //刷新页面
        if (levelcodes.equals(levelCode))
            return;
        // This runs only when the grade code changed; choosing the same code again updates the
        // label but skips the reload.
        levelcodes = levelCode;
        resetData();

    }

    @Override
    public void modelFiterDismiss() {
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showName) {
        LogUtils.e("modelFilterConfirm modelId: " + modelId);
        tvType.setText(showName);
        if ("品类型号".equals(showName))
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        else
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // Nothing reloads when both the model ids and the category match the current filter;
        // otherwise the new pair is stored and the list restarts from page 1.
        if (modelIds.equals(modelId) && categoryid.equals(categoryId)) ;
        else {
            modelIds = modelId;
            categoryid = categoryId;
            resetData();
        }

    }

    /**
     * Reprices the single quote in quoteid, then reloads from page 1 on success.
     */
    private void updatePrice(String inputPrice) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActy, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("quoteid", quoteid);
        requestMap.put("price", inputPrice);
        GoomaHttpApi.httpRequest(mActy, URLs.AUTO_BID_UPDATE_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActy, resultStr);
                ToastUtil.showToastMessage(mActy, responseData.getErrmsg());
                resetData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActy, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Lets the host close whichever filter popup is open; a popup that was never created is
     * skipped.
     */
    public void dismissPopupWindow() {
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.dismisFilterPopWindow();
        }
    }

    /**
     * Called from outside to show or hide the bottom action bar and the per-row check boxes
     * together, then redraws every row.
     */
    public void showItemChecked(boolean isShowItemCheck) {
        this.isShowBottomLayout = isShowItemCheck;
        bottomLayout.setVisibility(isShowBottomLayout ? View.VISIBLE : View.GONE);
        mAdapter.setShowItemCheck(isShowBottomLayout);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("hidden: " + hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful return from the report screen reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            resetData();
        }
    }
}
