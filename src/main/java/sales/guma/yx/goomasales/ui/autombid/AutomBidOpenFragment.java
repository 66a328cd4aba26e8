/*
 * Shows one model's open automatic quotes as a paged, grouped list and lets the user filter it,
 * open a quote's report, change its price, close it or delete it. Every list load goes through
 * getData, which builds the request from the filter fields (levelcodes, skunames, propnames,
 * starttime, endtime, isprice) and the current page. Filter callbacks, status and price updates,
 * and returned results all call refreshData to reload from page 1. quoteid is shared state: each
 * row tap sets it, and the later status or price request sends it. The host must be an
 * AutomBidDetailActivity, since onCreate casts getActivity() to it.
 */
package sales.guma.yx.goomasales.ui.autombid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.AutomBidDetailBean;
import sales.guma.yx.goomasales.bean.AutomBidDetailSection;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AttributesPopWindowUtil;
import sales.guma.yx.goomasales.utils.AutoUpdatPriceWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil2;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Description:自动报价-开启状态
 */

public class AutomBidOpenFragment extends BaseV4Fragment implements OnRefreshListener,
        OnLoadMoreListener,LevelPopWindowUtil2.LevelListener, AutoUpdatPriceWindowUtil.UpdatePriceWindowListener,AttributesPopWindowUtil.AutoAttributesFilterListener{

    Unbinder unbinder;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.ivAdvice)
    ImageView ivAdvice;

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.tvAdvice)
    TextView tvAdvice;
    @BindView(R.id.tvSwitch)
    TextView tvSwitch;

    @BindView(R.id.adviceFilterLayout)
    LinearLayout adviceFilterLayout;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;

    /**
     * Cast from getActivity() in onCreate; used as the context for requests, dialogs, toasts and
     * pop windows.
     */
    private AutomBidDetailActivity activity;
    private String modelId;
    /**
     * Empty means no level filter; getData leaves the key out of the request, and levelConfirm
     * replaces it only when the chosen code differs.
     */
    private String levelcodes = "";  //物品等级
    /**
     * One-based page number for the next list request; refreshData resets it to 1, onLoadMore
     * raises it, and a failed load lowers it again.
     */
    private int page = 1;
    /**
     * Taken only from page-1 responses; shown in the header as the total and compared with count
     * to decide whether more pages exist.
     */
    private int pagecount;
    /**
     * Running total of top-level groups (not section rows) loaded since the last page-1 response;
     * reset when page 1 arrives with data.
     */
    private int count;
    private AutomBidDetailAdapter mAdapter;
    private LevelPopWindowUtil2 levelPopWindowUtil;
    private AttributesPopWindowUtil attributesPopWindowUtil;
    /**
     * The same list instance is handed to the adapter in initView, so clearing or filling it here
     * changes what the RecyclerView shows once notified.
     */
    private List<AutomBidDetailSection> dataList;
    private AutoUpdatPriceWindowUtil priceWindowUtil;
    /**
     * Holds the quote of the row whose child view was tapped last; updateStatus and updatePrice
     * read it when the dialog or price window is confirmed.
     */
    private String quoteid = "";
    private String skunames = "";
    private String propnames = "";

    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tv_init)
    TextView tvInit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.viewBg)
    View viewBg;
    private SimpleDateFormat dateFormat;
    private TimePickerView pvTime;
    /**
     * Set only by the picker callback, together with tvStart's text, so non-empty start text means
     * sDate is not null; eDate pairs with tvEnd in the same way.
     */
    private Date sDate;
    private Date eDate;
    /**
     * 0 after reset, 1 once any date has been picked; tv_sure applies the date fields only when it
     * is not 0.
     */
    private int timeFlag;
    /**
     * Applied date range in yyyy-MM-dd form; these change only on tv_sure, not while the user is
     * still picking, and empty values are left out of the request.
     */
    private String starttime = "";
    private String endtime = "";
    /**
     * Sent with every list request as it is; no shown code assigns it another value.
     */
    private String isprice = "0";


    /**
     * Puts modelId in the arguments Bundle, which Android restores when it recreates the fragment,
     * and onCreate reads it back from there.
     */
    public static AutomBidOpenFragment newInstance(String modelId) {
        Bundle bundle = new Bundle();
        bundle.putString("modelId", modelId);
        AutomBidOpenFragment fragment = new AutomBidOpenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (AutomBidDetailActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            modelId = bundle.getString("modelId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens before initView and initListener because both use bound views;
        // initListener also needs the mAdapter that initView creates.
        View view = inflater.inflate(R.layout.fragment_autombid, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        // Loads from page 1 with the current filters each time the view is created.
        page = 1;
        getData();
        return view;
    }

    /**
     * Creates dataList before passing it to the adapter and creates dateFormat before the time
     * picker, whose callback formats with it.
     */
    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        tvSwitch.setText("关闭");
        tvSwitch.setBackgroundResource(R.drawable.shape_frame_black_radis16);
        // Keeps load-more from starting when the loaded rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        dataList = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        initTimePicker();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets one layout for quote rows and one for group header rows; dealData
        // decides which section is which.
        mAdapter = new AutomBidDetailAdapter(R.layout.autom_bid_detail_item, R.layout.autom_bid_head_item, dataList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same dataList the adapter displays, so for a quote row
                // the section's t holds that row's quote.
                AutomBidDetailBean.QuoteBean item = dataList.get(position).t;
                quoteid = item.quoteid;
                switch (view.getId()) {
                    case R.id.llContent:
                        //跳转报告结果
                        UIHelper.goAutomBidReportActy4Result(AutomBidOpenFragment.this, item.quoteid, "报告" + item.number, 0);
                        break;
                    case R.id.tvChange:
                        // The price window is created once and reused; the fragment is its
                        // listener, so confirmWindow receives the entered price.
                        if (priceWindowUtil == null) {
                            priceWindowUtil = new AutoUpdatPriceWindowUtil();
                            priceWindowUtil.setWindowListener(AutomBidOpenFragment.this);
                        }
                        priceWindowUtil.showOfferPriceWindow(activity, view,item);
                        break;
                    case R.id.tvClose:
                        // Status code 1 closes the quote and 3 deletes it; showChangeStatusDialog
                        // picks the confirmation text from the same code.
                        showChangeStatusDialog(1);
                        break;
                    case R.id.tvDelete:
                        showChangeStatusDialog(3);
                        break;
                }
            }
        });
    }

    /**
     * One picker serves both date fields. It shows year, month and day only, and the upper bound
     * of its range is selectedDate, the current moment, so future days cannot be chosen.
     */
    private void initTimePicker() {
        //选中时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 28);

        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Any pick marks the range as touched. The view passed to pvTime.show comes back
                // as v, which tells whether the start or the end field was being edited.
                timeFlag = 1;
                if (tvStart == v) {
                    sDate = date;
                    tvStart.setText(dateFormat.format(date));
                } else if (tvEnd == v) {
                    eDate = date;
                    tvEnd.setText(dateFormat.format(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")//年月日时分秒的单位
                .setDividerColor(activity.getResources().getColor(R.color.tceee))//分割线色值
                .setContentTextSize(18)//文字大小
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))//垫底布局
                .isCyclic(false)
                .setOutSideCancelable(true)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))//垫底布局
                .build()
                .setKeyBackCancelable(false);
    }

    /**
     * Status 2 gets the start message, 1 the close message, and any other value the delete
     * message. Only OK sends updateStatus, and both buttons dismiss the dialog.
     */
    private void showChangeStatusDialog(final int status) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(activity);
        TextView tvContent = dialogSureCancel.getTvContent();
        String msg;
        if (status == 2) {
            msg = "您所选的出价属性组合将立即开始自动报价";
        } else if (status == 1) {
            msg = "您确定要关闭该自动报价？";
        } else {
            msg= "您确定要删除该自动报价？";
        }
        tvContent.setText(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Sends the current quoteid under the quoteids key with the new status. On success it shows
     * the server's message and reloads page 1, so a closed or deleted quote leaves the list; on
     * failure it only shows the message.
     */
    private void updateStatus(int status) {
        // pressDialogFragment and requestMap are not declared in this class, so they come from
        // BaseV4Fragment and are shared by all three request methods.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("quoteids", quoteid);
        requestMap.put("status", String.valueOf(status));
        GoomaHttpApi.httpRequest(activity, URLs.AUTO_BID_UPDATE_STATUS, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                        ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                        refreshData();
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(activity, msg);
                    }
                });
    }

    /**
     * Asks for status 2 (open) quotes of modelId, 50 groups per page. Each optional filter is
     * added only when it is non-empty, so cleared filters are not sent at all.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid", modelId);
        requestMap.put("status", "2");
        requestMap.put("page", String.valueOf(page));
        // Captures the page number this request was built for, because page can change before the
        // response arrives.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        requestMap.put("isprice", isprice);
        if (!StringUtils.isNullOrEmpty(levelcodes)) {
            requestMap.put("levelcodes", levelcodes);
        }
        if (!StringUtils.isNullOrEmpty(skunames)) {
            requestMap.put("skunames", skunames);
        }
        if (!StringUtils.isNullOrEmpty(propnames)) {
            requestMap.put("propnames", propnames);
        }

        if(!StringUtils.isNullOrEmpty(starttime)){
            requestMap.put("starttime", starttime);
        }
        if(!StringUtils.isNullOrEmpty(endtime)){
            requestMap.put("endtime", endtime);
        }
        GoomaHttpApi.httpRequest(activity, URLs.AUTO_QUOTE_MODEL_SKU_LIST, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // Drops a response for a later page than the current one. Example: a
                        // load-more for page 2 is in flight, then a refresh sets page to 1; the
                        // page-2 reply has requestPage 2 > 1 and is ignored, so it is not appended
                        // to the new page-1 list.
                        if (requestPage > page) return;
                        ResponseData<List<AutomBidDetailBean>> responseData = ProcessNetData.processAutomBidDetailList(activity, resultStr);
                        List<AutomBidDetailBean> datainfo = responseData.getDatainfo();
                        List<AutomBidDetailSection> list = dealData(datainfo);
                        // Only a page-1 response sets the total and the header text; later pages
                        // keep the value from the first.
                        if (page == 1) {
                            pagecount = responseData.getPagecount();
                            tvCount.setText("共计" + pagecount + "个自动出价");
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        // A non-empty page 1 replaces the whole list and restarts count, while
                        // later pages are appended through the adapter. count grows by the number
                        // of groups, e.g. 50 groups with many quotes each still add 50.
                        if (datainfo.size() > 0) {
                            if (page == 1) {
                                count = 0;
                                dataList.clear();
                                dataList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.addData(list);
                            }
                            count += datainfo.size();
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // Rolls back the page raised by onLoadMore, so the next pull asks for the
                        // same page again; page 1 is never lowered.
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
     * Flattens groups into adapter sections: each group becomes a header section followed by one
     * section per quote. Example: groups with 3 and 1 quotes give 6 sections, H, q1, q2, q3(last),
     * H, q1(last). A group with an empty quotelist yields a lone header.
     */
    private List<AutomBidDetailSection> dealData(List<AutomBidDetailBean> list) {
        List<AutomBidDetailSection> sectionList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AutomBidDetailBean bean = list.get(i);
            AutomBidDetailSection sectionHeader = new AutomBidDetailSection(true, "");
            sectionHeader.levelcode = bean.levelcode;
            sectionHeader.skuname = bean.skuname;
            sectionHeader.modelname = bean.modelname;
            sectionHeader.number = bean.number;
            //一级
            List<AutomBidDetailBean.QuoteBean> subList = bean.quotelist;
            sectionList.add(sectionHeader);
            //二级
            int subSize = subList.size();
            for (int j = 0; j < subSize; j++) {
                AutomBidDetailBean.QuoteBean subBean = subList.get(j);
                // Numbers each quote from 1 within its group and writes that number back onto the
                // bean; the report title built from item.number reads it.
                subBean.number = j + 1;
                AutomBidDetailSection sectionNormal = new AutomBidDetailSection(subBean);
                sectionNormal.number = bean.number;
                // Only the final quote of each group is flagged, so the item layout can treat the
                // group's end differently.
                if (j + 1 == subSize) {
                    sectionNormal.isLastItem = true;
                } else {
                    sectionNormal.isLastItem = false;
                }
                sectionList.add(sectionNormal);
            }
        }
        return sectionList;
    }

    /**
     * The level, attributes and time panels are kept mutually exclusive: opening one dismisses the
     * other pop window and collapses the time panel. An up arrow marks the open panel and a down
     * arrow marks a closed one.
     */
    @OnClick({R.id.attributesFilterLayout, R.id.tv_init,
            R.id.levelFilterLayout, R.id.tvEnd, R.id.tvStart, R.id.tv_sure, R.id.viewBg, R.id.timeFilterLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attributesFilterLayout:
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if(llTime.getVisibility() == View.VISIBLE){
                    llTime.setVisibility(View.GONE);
                    ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                }

                // On the first tap the pop window is created, shown with the true flag and given
                // this fragment as listener; on later taps it is shown with false. A tap while it
                // is showing closes it and returns before the arrow is turned up.
                if (attributesPopWindowUtil == null) {
                    attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                    attributesPopWindowUtil.setmPackType(5);
                    attributesPopWindowUtil.setStatus(2);
                    attributesPopWindowUtil.showFilterPopWindow(view, "",modelId, true);
                    attributesPopWindowUtil.setAutoAttributesFilterListener(this);
                } else {
                    if (attributesPopWindowUtil.isPopWindowShowing()) {
                        attributesPopWindowUtil.dismisFilterPopWindow();
                        return;
                    }
                    attributesPopWindowUtil.showFilterPopWindow(view,"", modelId,false);
                }

                ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.levelFilterLayout:
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if(llTime.getVisibility() == View.VISIBLE){
                    llTime.setVisibility(View.GONE);
                    ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                }

                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                // A second tap while the level window is open only closes it; the early return
                // skips turning the arrow up.
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(view);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.timeFilterLayout:
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                // The time panel is an inline view, not a pop window, so its visibility toggles
                // directly with each tap.
                if(llTime.getVisibility() == View.VISIBLE){
                    llTime.setVisibility(View.GONE);
                    ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                }else{
                    llTime.setVisibility(View.VISIBLE);
                    ivTimeArrow.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }

                break;
            case R.id.tv_init:
                // Clears the fields and the touched flag but not starttime and endtime, so the
                // applied range stays until tv_sure is pressed.
                timeFlag = 0;
                tvStart.setText("");
                tvEnd.setText("");
                break;
            case R.id.tv_sure:
                String sTime = tvStart.getText().toString();
                String eTime = tvEnd.getText().toString();
                // The hint turns highlighted when either field has text; the colour is updated
                // even when validation below rejects the range.
                if(StringUtils.isNullOrEmpty(sTime) && StringUtils.isNullOrEmpty(eTime)){
                    tvTimeHint.setTextColor(getResources().getColor(R.color.tc333));
                }else{
                    tvTimeHint.setTextColor(getResources().getColor(R.color.yellow3));
                }

                // When a date has been picked both fields must be filled and the end must not be
                // before the start; any failure shows a toast and keeps the panel open. Untouched
                // or reset fields clear the applied range instead.
                if (timeFlag != 0) {
                    if (StringUtils.isNullOrEmpty(sTime)) {
                        ToastUtil.showToastMessage(activity, "请输入起始时间");
                        return;
                    }
                    if (StringUtils.isNullOrEmpty(eTime)) {
                        ToastUtil.showToastMessage(activity, "请输入结束时间");
                        return;
                    }
                    // Both dates are non-null here because each field's text is set only together
                    // with its Date.
                    if (!TextUtils.isEmpty(sTime) && !TextUtils.isEmpty(eTime) && eDate.before(sDate)) {
                        ToastUtil.showToastMessage(activity, "起始时间不能超过结束时间");
                        return;
                    }
                    starttime = sTime;
                    endtime = eTime;
                } else {
                    starttime = "";
                    endtime = "";
                }

                llTime.setVisibility(View.GONE);
                ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                // Closes the panel and reloads page 1 with the new range, even when the range did
                // not change.
                refreshData();
                break;
            case R.id.viewBg:
                llTime.setVisibility(View.GONE);
                ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                break;
            case R.id.tvStart:
                if (!TextUtils.isEmpty(tvStart.getText().toString())) {
                    // Opens the picker at the date already chosen for this field; with an empty
                    // field the picker keeps its current setting.
                    pvTime.setDate(dataToCalendar(sDate));
                }
                pvTime.show(tvStart,true);
                break;
            case R.id.tvEnd:
                if (!TextUtils.isEmpty(tvEnd.getText().toString())) {
                    pvTime.setDate(dataToCalendar(eDate));
                }
                pvTime.show(tvEnd,true);
                break;

        }
    }

    /**
     * Wraps a Date in a Calendar in the default time zone so the picker can be preset; callers
     * pass it only after checking the matching field has text.
     */
    public Calendar dataToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getData();
        // Ends the refresh animation after 1000 ms whether or not the request has returned.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Compares groups loaded with the total from page 1. Example: pagecount 120 with full
        // pages of 50 gives count 50, then 100, so pages 2 and 3 are loaded; at 120 no further
        // request is made.
        if (count < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Always updates the label and arrow; the default label text means no level is chosen and is
     * shown in the plain colour. The list is reloaded only when the code actually changed.
     */
    @Override
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        if ("物品等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (levelcodes.equals(levelCode)) {
            return;
        }
        levelcodes = levelCode;
        refreshData();
    }

    @Override
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * Highlights the label when either value is non-empty, and reloads page 1 only when the sku
     * names or property names differ from the current ones.
     */
    @Override
    public void attributesFilterConfirm(String skuName, String propNames) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        if (StringUtils.isNullOrEmpty(skuName) && StringUtils.isNullOrEmpty(propNames)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }
        if (skunames.equals(skuName) && propnames.equals(propNames)) {
            return;
        }
        skunames = skuName;
        propnames = propNames;
        refreshData();
    }

    /**
     * Public so callers outside the fragment can trigger a reload; it always restarts at page 1
     * and keeps all current filters.
     */
    public void refreshData() {
        page = 1;
        getData();
    }

    /**
     * Closes both filter pop windows and collapses the time panel, resetting its arrow; windows
     * that were never created are skipped.
     */
    public void dismissPopupWindow() {
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }

        if(llTime.getVisibility() == View.VISIBLE){
            llTime.setVisibility(View.GONE);
            ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }
    }

    /**
     * Nothing needs resetting when the price window closes without confirming.
     */
    @Override
    public void closeWindow() {

    }

    /**
     * The price applies to the quoteid stored by the last tvChange tap, which opened this window.
     */
    @Override
    public void confirmWindow(String inputPrice) {
        updatePrice(inputPrice);
    }

    /**
     * Sends the new price for the current quoteid. On success it shows the server's message and
     * reloads page 1 so the row shows the stored price; on failure it only shows the message.
     */
    private void updatePrice(String inputPrice) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("quoteid", quoteid);
        requestMap.put("price", inputPrice);
        GoomaHttpApi.httpRequest(activity, URLs.AUTO_BID_UPDATE_PRICE, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                        ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                        refreshData();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list whatever the requestCode, so results from the report
        // screen refresh it.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pop windows are torn down while the view is being destroyed; the binding is released
        // last.
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.destroyPopWindow();
        }
        unbinder.unbind();
    }
}
