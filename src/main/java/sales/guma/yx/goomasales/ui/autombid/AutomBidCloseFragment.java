/*
 * Shows one model's automatic quotes requested with status "1", as a paged list in which each item
 * group is a header row followed by its quote rows, and filters them by level, attributes and a
 * date range. getData sends the current page and whichever filters are set. Its success handler
 * turns each page into header and child sections through dealData and appends them to dataList.
 * Row buttons capture the row's quoteid first; the price window or the confirm dialog then sends
 * it through updatePrice or updateStatus, and each success reloads from page 1. The fields page,
 * count and pagecount decide whether load-more asks for another page.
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
 * 自动报价详情
 */
public class AutomBidCloseFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, LevelPopWindowUtil2.LevelListener, AutoUpdatPriceWindowUtil.UpdatePriceWindowListener
        , AttributesPopWindowUtil.AutoAttributesFilterListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.ivAdvice)
    ImageView ivAdvice;
    @BindView(R.id.tvAdvice)
    TextView tvAdvice;
    @BindView(R.id.adviceFilterLayout)
    LinearLayout adviceFilterLayout;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.tvSwitch)
    TextView tvSwitch;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Bound in onCreateView and released in onDestroyView, after which none of the bound views may
     * be touched.
     */
    Unbinder unbinder;
    private LevelPopWindowUtil2 levelPopWindowUtil;//等级筛选
    /**
     * Empty means no level filter, so getData leaves the "levelcodes" key out; levelConfirm
     * compares against it to skip reloading when the choice is unchanged.
     */
    private String levelcodes = "";

    private AttributesPopWindowUtil attributesPopWindowUtil;//属性筛选


    /**
     * One-based page index. onRefresh and refreshData reset it to 1, onLoadMore increments it, and
     * a failed request rolls it back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Taken only from the first page's response and compared with count in onLoadMore to decide
     * whether another page exists.
     */
    private int pagecount;
    /**
     * Counts the item groups (beans) loaded so far, not the rows, because headers and quotes are
     * both rows; it is reset to 0 when a non-empty first page arrives.
     */
    private int count;//已有数据
    private String modelId;
    /**
     * Handed to the adapter in initView; the item click handler reads a row's quote from it by
     * adapter position.
     */
    private List<AutomBidDetailSection> dataList;//列表数据
    private AutomBidDetailAdapter mAdapter;
    /**
     * Set on every row button click before the action is chosen, so updateStatus and updatePrice
     * always act on the last row tapped.
     */
    private String quoteid = "";//被报价要编辑的id
    /**
     * These four filter strings default to empty, and getData sends each one only when it is
     * non-empty; the two dates are set only by the confirm button of the time panel.
     */
    private String skunames = "";//关键字
    private String propnames = "";//属性组合
    private String starttime = "";//开始日期
    private String endtime = "";//结束日期

    /**
     * Sent with every list request and not changed anywhere in this class.
     */
    private String isprice = "0";


    private AutoUpdatPriceWindowUtil priceWindowUtil;//修改价格弹窗

    /**
     * Set by the date picker and used both to preset the picker and to check that the end does not
     * come before the start.
     */
    private Date sDate;//出价开始日期
    private Date eDate;//出价结束日期
    /**
     * Becomes 1 after any date is picked and 0 after the reset button; the confirm button uses it
     * to decide whether a range must be validated or cleared.
     */
    private int timeFlag;//判断是否选过时间
    @BindView(R.id.viewBg)
    View viewBg;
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


    private AutomBidDetailActivity activity;
    private SimpleDateFormat dateFormat;//年月日
    private TimePickerView pvTime;//时间选择器

    /**
     * Stores the model id in the arguments bundle, where onCreate reads it back.
     */
    public static AutomBidCloseFragment newInstance(String modelId) {
        Bundle args = new Bundle();
        args.putString("modelId", modelId);
        AutomBidCloseFragment fragment = new AutomBidCloseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted by AutomBidDetailActivity, or this cast throws.
        activity = (AutomBidDetailActivity) getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments modelId stays null, and the "modelid" request key then carries
            // null.
            modelId = arguments.getString("modelId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_autombid, container, false);
        // Binding must happen before initView and initListener, since both use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initListener();
        // First load: page is still 1 and every filter is empty.
        getData();
        return rootView;
    }


    private void initView() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        tvSwitch.setText("开启");
        tvSwitch.setBackgroundResource(R.drawable.shape_frame_yellow_radis18);

        // Load-more is not offered while the list is shorter than the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        dataList = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        initTimePicker();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Two layouts: one for quote rows and one for the group header rows that dealData creates.
        mAdapter = new AutomBidDetailAdapter(R.layout.autom_bid_detail_item, R.layout.autom_bid_head_item, dataList);
        recyclerView.setAdapter(mAdapter);

    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the quote bean and quoteid are taken from the tapped row before the switch,
                // so the dialog or price window opened below acts on this quote.
                AutomBidDetailBean.QuoteBean quoteBean = dataList.get(position).t;
                quoteid = quoteBean.quoteid;
                switch (view.getId()) {
                    case R.id.tvChange://编辑
                        if (priceWindowUtil == null) {
                            priceWindowUtil = new AutoUpdatPriceWindowUtil();
                            priceWindowUtil.setWindowListener(AutomBidCloseFragment.this);
                        }
                        // The window is created once and reused; its confirm comes back through
                        // confirmWindow and then updatePrice.
                        priceWindowUtil.showOfferPriceWindow(activity, view, quoteBean);
                        break;
                    case R.id.tvDelete://删除
                        // Status 3 is the delete case of showChangeStatusDialog.
                        showChangeStatusDialog(3);
                        break;
                    case R.id.tvOpen://开启
                        // Opening needs a positive price; zero means no quote has been placed
                        // yet.
                        if (Double.parseDouble(quoteBean.price) > 0) {
                            showChangeStatusDialog(2);
                        } else {
                            ToastUtil.showToastMessage(activity, "请先报价，成功之后才能操作");
                        }
                        break;
                    case R.id.llContent://详情
                        // Opened for a result with request code 0; onActivityResult reloads when
                        // the report screen returns RESULT_OK.
                        UIHelper.goAutomBidReportActy4Result(AutomBidCloseFragment.this, quoteBean.quoteid, "报告" + quoteBean.number, 0);
                        break;
                }
            }
        });
    }


    private void initTimePicker() {
        // The current date is both the picker's initial date and the upper end of its range.
        Calendar selectedDate = Calendar.getInstance();
        // 设置日期范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January and 11 on the next line is
        // December.
        startDate.set(2019, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 28);
        // 时间选择器
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Any pick marks the range as touched, even if only one end is filled.
                timeFlag = 1;
                // The picker is shown with the tapped TextView as its anchor (pvTime.show), so v
                // tells which end was picked.
                if (tvStart == v) {
                    sDate = date;
                    tvStart.setText(dateFormat.format(date));
                } else if (tvEnd == v) {
                    eDate = date;
                    tvEnd.setText(dateFormat.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(activity.getResources().getColor(R.color.tceee))
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)//出价日期不能大于当前日期
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .isCyclic(false).setOutSideCancelable(true)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The back key does not close the picker.
        pvTime.setKeyBackCancelable(false);

    }


    //开启-暂停-删除操作
    private void showChangeStatusDialog(final int status) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(activity);
        TextView tvContent = dialogSureCancel.getTvContent();
        String msg;
        if (status == 2) {
            msg = "您所选的出价属性组合将立即开始自动报价";
        } else if (status == 1) {
            msg = "您确定要关闭该自动报价？";
        } else {
            msg = "您确定要删除该自动报价？";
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

    //修改状态
    private void updateStatus(final int status) {
        // The quote id is sent under the plural key "quoteids". On success the server's message is
        // shown whatever it says and the list reloads from page 1; a failure only shows a toast.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("quoteids", quoteid);
        requestMap.put("status", String.valueOf(status));
        GoomaHttpApi.httpRequest(activity, URLs.AUTO_BID_UPDATE_STATUS, requestMap, new AbsResponsHandler() {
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
     * Builds a TreeMap request with the fixed keys modelid, status "1", page, pagesize 50 and
     * isprice, and adds each filter key only when its value is non-empty.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("modelid", modelId);
        requestMap.put("status", "1");
        requestMap.put("page", String.valueOf(page));
        // Keeps the page this request asked for so a stale answer can be spotted. Example: page 3
        // is in flight, a refresh resets page to 1, and page 3's answer then has requestPage 3 > 1
        // and is dropped.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        requestMap.put("isprice", isprice);

        if (!StringUtils.isNullOrEmpty(this.levelcodes)) {     // 成色
            requestMap.put("levelcodes", levelcodes);
        }

        if (!StringUtils.isNullOrEmpty(skunames)) {
            requestMap.put("skunames", skunames);
        }
        if (!StringUtils.isNullOrEmpty(propnames)) {
            requestMap.put("propnames", propnames);
        }

        if (!StringUtils.isNullOrEmpty(starttime)) {
            requestMap.put("starttime", starttime);
        }
        if (!StringUtils.isNullOrEmpty(endtime)) {
            requestMap.put("endtime", endtime);
        }

        GoomaHttpApi.httpRequest(activity, URLs.AUTO_QUOTE_MODEL_SKU_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (requestPage > page) return;
                ResponseData<List<AutomBidDetailBean>> responseData = ProcessNetData.processAutomBidDetailList(activity, resultStr);
                List<AutomBidDetailBean> datainfo = responseData.getDatainfo();
                List<AutomBidDetailSection> list = dealData(datainfo);
                // Only the first page sets pagecount and the total label.
                if (page == 1) {
                    pagecount = responseData.getPagecount();
                    tvCount.setText("共计" + pagecount + "个自动出价");
                }
                recyclerView.setVisibility(View.VISIBLE);
                // A non-empty first page clears the old rows before adding, so a refresh replaces
                // the list. Later pages append. Example: 2 groups with 3 quotes each add 8 rows
                // but raise count by only 2.
                if (list != null && list.size() > 0) {
                    if (page == 1) {
                        count = 0;
                        dataList.clear();
                    }
                    count += datainfo.size();
                    mAdapter.addData(list);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    // An empty first page hides the list and turns off load-more; an empty later
                    // page leaves the shown rows as they are.
                    if (page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                }
            }

            @Override
            public void doFailure(String msg) {
                // Rolling page back lets the next load-more retry the same page; page 1 is never
                // decremented.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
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
     * Flattens the response: each bean becomes a header section holding its level, sku, model and
     * number, followed by one child section per quote. Example: a bean with number 5 and 2 quotes
     * gives header(5), child(quote 1, isLastItem false), child(quote 2, isLastItem true).
     */
    private List<AutomBidDetailSection> dealData(List<AutomBidDetailBean> list) {
        List<AutomBidDetailSection> sectionList = new ArrayList<AutomBidDetailSection>();
        for (int i = 0, size = list.size(); i < size; i++) {
            AutomBidDetailBean bean = list.get(i);
            AutomBidDetailSection section = new AutomBidDetailSection(true, "");
            section.levelcode = bean.levelcode;//成色等级
            section.skuname = bean.skuname;
            section.modelname = bean.modelname;
            section.number = bean.number;
            List<AutomBidDetailBean.QuoteBean> quotelist = bean.quotelist;//报价列表
            sectionList.add(section);
            //添加子内容数据
            for (int j = 0, count = quotelist.size(); j < count; j++) {
                AutomBidDetailBean.QuoteBean childBean = quotelist.get(j);
                // The quote number restarts at 1 in every group, while itemSection.number keeps the
                // group's own number.
                childBean.number = j + 1;
                AutomBidDetailSection itemSection = new AutomBidDetailSection(childBean);
                itemSection.number = bean.number;
                int index = j + 1;
                // Only the final quote of a group is flagged as last; the rest are set to false
                // explicitly.
                if (index == count) {
                    itemSection.isLastItem = true;
                } else {
                    itemSection.isLastItem = false;
                }
                sectionList.add(itemSection);
            }
        }
        return sectionList;
    }


    /**
     * The level popup, attribute popup and time panel are kept mutually exclusive: opening one
     * closes the other two. Tapping an open filter again closes it.
     */
    @OnClick({R.id.tvSwitch, R.id.levelFilterLayout, R.id.adviceFilterLayout, R.id.attributesFilterLayout, R.id.timeFilterLayout, R.id.tvStart, R.id.tvEnd, R.id.tv_init, R.id.tv_sure, R.id.viewBg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attributesFilterLayout://属性筛选
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (llTime.getVisibility() == View.VISIBLE) {
                    llTime.setVisibility(View.GONE);
                    ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                }
                // On first use the pop window is configured with pack type 5 and status 1 and
                // shown with true as its last argument; later openings pass false.
                if (attributesPopWindowUtil == null) {
                    attributesPopWindowUtil = new AttributesPopWindowUtil(activity);
                    attributesPopWindowUtil.setmPackType(5);
                    attributesPopWindowUtil.setStatus(1);
                    attributesPopWindowUtil.showFilterPopWindow(view, "", modelId, true);
                    // The listener is attached once, after the first show.
                    attributesPopWindowUtil.setAutoAttributesFilterListener(this);
                } else {
                    if (attributesPopWindowUtil.isPopWindowShowing()) {
                        attributesPopWindowUtil.dismisFilterPopWindow();
                        return;
                    }
                    attributesPopWindowUtil.showFilterPopWindow(view, "", modelId, false);
                }
                // The arrow points up while the window is open; the dismiss and confirm callbacks
                // turn it back down.
                ivAttributes.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.levelFilterLayout://成色筛选
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }
                if (llTime.getVisibility() == View.VISIBLE) {
                    llTime.setVisibility(View.GONE);
                    ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                }
                if (levelPopWindowUtil == null) {
                    levelPopWindowUtil = new LevelPopWindowUtil2(activity);
                    levelPopWindowUtil.setOnLevelListener(this);
                }
                if (levelPopWindowUtil.isPopWindowShowing()) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                levelPopWindowUtil.showFilterPopWindow(view);
                ivLevel.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.timeFilterLayout://时间筛选
                if (levelPopWindowUtil != null) {
                    levelPopWindowUtil.dismisFilterPopWindow();
                }
                if (attributesPopWindowUtil != null) {
                    attributesPopWindowUtil.dismisFilterPopWindow();
                }

                if (llTime.getVisibility() == View.VISIBLE) {
                    llTime.setVisibility(View.GONE);
                    ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                } else {
                    llTime.setVisibility(View.VISIBLE);
                    ivTimeArrow.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                }
                break;
            case R.id.viewBg://隐藏筛选时间框
                llTime.setVisibility(View.GONE);
                ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                break;
            // Reset only clears the fields and timeFlag. The starttime and endtime sent to the
            // server stay in effect until the confirm button is pressed.
            case R.id.tv_init://初始化
                timeFlag = 0;
                tvStart.setText("");
                tvEnd.setText("");
                break;
            case R.id.tvStart://开始时间
                // When a date is already shown, the picker opens at that date instead of its last
                // position.
                if (!TextUtils.isEmpty(tvStart.getText().toString()))
                    pvTime.setDate(dataToCalendar(sDate));
                pvTime.show(tvStart, true);
                break;
            case R.id.tvEnd://结束时间
                if (!TextUtils.isEmpty(tvEnd.getText().toString()))
                    pvTime.setDate(dataToCalendar(eDate));
                pvTime.show(tvEnd, true);
                break;
            // The hint turns highlighted when either field has text. If a date was picked, both
            // ends are required and the end may not come before the start; otherwise the range is
            // cleared.
            case R.id.tv_sure://确定筛选
                String sTime = tvStart.getText().toString();
                String eTime = tvEnd.getText().toString();
                if (StringUtils.isNullOrEmpty(sTime) && StringUtils.isNullOrEmpty(eTime)) {
                    tvTimeHint.setTextColor(getResources().getColor(R.color.tc333));
                } else {
                    tvTimeHint.setTextColor(getResources().getColor(R.color.yellow3));
                }
                if (timeFlag != 0) {
                    if (StringUtils.isNullOrEmpty(sTime)) {
                        ToastUtil.showToastMessage(activity, "请输入起始时间");
                        return;
                    }
                    if (StringUtils.isNullOrEmpty(eTime)) {
                        ToastUtil.showToastMessage(activity, "请输入结束时间");
                        return;
                    }

                    if (!TextUtils.isEmpty(sTime) && !TextUtils.isEmpty(eTime)) {
                        if (eDate.before(sDate)) {
                            ToastUtil.showToastMessage(activity, "起始时间不能超过结束时间");
                            return;
                        }
                    }
                    // The texts are already in yyyy-MM-dd form from dateFormat and are sent as
                    // they are.
                    starttime = sTime;
                    endtime = eTime;
                } else {
                    starttime = "";
                    endtime = "";
                }
                llTime.setVisibility(View.GONE);
                ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
                // The confirm button always reloads from page 1, even when the range is unchanged.
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Date 转化为Calendar
     */
    public Calendar dataToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh animation is closed after a fixed 1000 ms delay, whether or not the request
        // has finished.
        page = 1;
        getData();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Another page is requested only while the loaded group count is below pagecount;
        // otherwise the footer switches to no more data.
        if (count < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override//成色窗口关闭
    public void levelDissmiss() {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override//成色筛选条件确认
    public void levelConfirm(String levelCode, String text) {
        ivLevel.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvLevel.setText(text);
        // The default label "物品等级" shows in the neutral color; any chosen level is highlighted.
        if ("物品等级".equals(text)) {
            tvLevel.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvLevel.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // An unchanged level code keeps the current rows and skips a reload.
        if (levelcodes.equals(levelCode)) {
            return;
        }
        levelcodes = levelCode;
        refreshData();
    }

    @Override//属性筛选窗口关闭
    public void attributesFilterDismiss() {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    @Override//属性筛选条件确认
    public void attributesFilterConfirm(String skuName, String propNames) {
        ivAttributes.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // The label is neutral only when both the sku name and the prop names are empty.
        if (StringUtils.isNullOrEmpty(skuName) && StringUtils.isNullOrEmpty(propNames)) {
            tvAttributes.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvAttributes.setTextColor(getResources().getColor(R.color.yellow3));
        }
        // A reload happens only if at least one of the two values changed.
        if (skunames.equals(skuName) && propnames.equals(propNames)) {
            return;
        }
        skunames = skuName;
        propnames = propNames;
        refreshData();
    }


    /**
     * Shared reload entry for the status change, price change, filters and activity result: it
     * resets to page 1 and fetches again.
     */
    public void refreshData() {
        page = 1;
        getData();
    }

    /**
     * Closes all three filter views at once, for callers outside this fragment.
     */
    public void dismissPopupWindow() {
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.dismisFilterPopWindow();
        }

        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.dismisFilterPopWindow();
        }

        if (llTime.getVisibility() == View.VISIBLE) {
            llTime.setVisibility(View.GONE);
            ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        }
    }


    //取消
    @Override
    public void closeWindow() {

    }

    //修改确定
    @Override
    public void confirmWindow(String inputPrice) {
        // The price goes through as the string the window returns, unparsed.
        updatePrice(inputPrice);
    }


    /**
     * Sends the price for the quoteid captured by the last row tap under the singular key
     * "quoteid". On success the server's message is shown and the list reloads.
     */
    private void updatePrice(String inputPrice) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("quoteid", quoteid);
        requestMap.put("price", inputPrice);
        GoomaHttpApi.httpRequest(activity, URLs.AUTO_BID_UPDATE_PRICE, requestMap, new AbsResponsHandler() {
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
        // Any request code counts; only RESULT_OK triggers the reload.
        if (resultCode == Activity.RESULT_OK) {//刷新数据
            refreshData();
        }
    }


    @Override
    public void onDestroyView() {
        // The pop windows are destroyed and the views unbound here, so no callback may touch bound
        // views after this point.
        super.onDestroyView();
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
        if (attributesPopWindowUtil != null) {
            attributesPopWindowUtil.destroyPopWindow();
        }
        unbinder.unbind();
    }
}
