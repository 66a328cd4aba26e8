/*
 * Shows the user's added auto-bid models as a paged list, with a category/model filter pop-up,
 * bulk deletion through a bottom bar, and two server-side switches. onCreateView binds the views,
 * restores both switch states from stored properties, fetches the filter data and loads the first
 * page. Paging state (page, pagecount, dataList) and the filter fields modelIds and categoryid are
 * shared by getData, the refresh callbacks and the filter callback. Every request replaces the
 * shared requestMap and pressDialogFragment fields. The main switch follows a fixed chain: server
 * time, then a time-window check, a confirm dialog, an SMS code request and code entry, and
 * finally the upload.
 */
package sales.guma.yx.goomasales.ui.autombid;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.AutomBidAddedListItem;
import sales.guma.yx.goomasales.bean.SearchPackData;
import sales.guma.yx.goomasales.bean.TimeBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.AutomFilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 已添加的机型列表
 */
public class AutomBidAddedFragt extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener, AutomFilterPopWindowUtil.ModelFilterListener {
    /**
     * Bound in onCreateView and released in onDestroyView, so views must not be touched after the
     * view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.ivSwitch2)
    ImageView ivSwitch2;
    @BindView(R.id.tvTopHint2)
    TextView tvTopHint2;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.tvBottomCheck)
    TextView tvBottomCheck;
    @BindView(R.id.tvBottomDelete)
    TextView tvBottomDelete;
    /**
     * The hosting activity cast to AutomBidHomeActy; a host of any other type makes the cast in
     * onCreateView throw ClassCastException. It is the context for every request, toast and dialog
     * here.
     */
    private AutomBidHomeActy mActy;
    /**
     * One-based page number sent with the list request. Refresh and filter changes reset it to 1,
     * load-more raises it, and a failed load rolls it back.
     */
    private int page = 1;
    /**
     * Set only from the first page's response. onLoadMore compares it with the number of loaded
     * items to decide whether another page exists.
     */
    private int pagecount;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then
     * notified, never replaced.
     */
    private List<AutomBidAddedListItem> dataList;
    private AutomBidAddedAdapter mAdapter;

    private SearchPackData mSearchPackData;
    private AutomFilterPopWindowUtil filterPopWindowUtil;
    /**
     * Comma-joined model ids from the filter pop-up; while empty, the modelids parameter is left
     * out of the list request.
     */
    private String modelIds = "";
    /**
     * Sent as-is with every list request until the filter pop-up supplies a category.
     */
    private String categoryid = "-1"; //请求自动报价列表数据用的参数

    /**
     * Mirrors the stored "autoquote" property; true means the main switch is currently on.
     */
    private boolean isSwitchChecked; //自动报价是否打开状态
    /**
     * True while the bottom delete bar and the item checkboxes are shown; set only through
     * showItemChecked.
     */
    private boolean isShowBottomLayout;
    /**
     * Select-all flag, kept in step with the individual item flags by the item click handler, the
     * select-all button and getData.
     */
    private boolean isCheckedAll;
    /**
     * Mirrors the stored "autosysquote" property. It is flipped before the request and reverted if
     * the request fails.
     */
    private boolean isSwitch2Checked;
    /**
     * Counts successful main-switch changes for this fragment instance only; it restarts at 0
     * whenever the fragment is recreated.
     */
    private int count;//每次打开只能调整2次 ，第三次提示每日只允许调整两次


    /**
     * The order matters: views must be bound before initView and initSwitchStatus use them, and
     * getData needs the list and adapter that initView creates.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_autombid_added, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActy = (AutomBidHomeActy) getActivity();
        initView();
        initSwitchStatus();
        getPackSearchList();
        getData();
        return view;
    }

    private void initView() {
        // Sets the three pull-to-refresh header colours.
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AutomBidAddedAdapter(R.layout.item_autom_bid_added, dataList);
        recyclerView.setAdapter(mAdapter);

        // Load-more is disabled while the items do not fill the screen, so a short list never asks
        // for page 2.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // Two child views react: the checkbox toggles selection, and the content area opens the
        // detail screen for that model.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AutomBidAddedListItem itemBean = dataList.get(position);
                switch (view.getId()) {
                    case R.id.ivCheck:
                        itemBean.setChecked(!itemBean.isChecked()); //设置选中/非选中状态
                        mAdapter.notifyItemChanged(position);
                        // While select-all is on, unchecking any item clears it. Otherwise the
                        // whole list is scanned; for example, with 3 items of which 2 are checked,
                        // checking the third finds all checked and turns select-all on.
                        if (isCheckedAll) { //如果条目全选的，任意一个非选就改变全选状态
                            if (!itemBean.isChecked()) {
                                isCheckedAll = false;
                                ivCheck.setImageResource(R.mipmap.check_no);
                            }
                        } else { //查找是否条目全选，如果全选，全选标记改为全选
                            boolean isAllChecked = true;
                            for (int i = 0; i < dataList.size(); i++) {
                                if (!dataList.get(i).isChecked()) {
                                    isAllChecked = false;
                                    break;
                                }
                            }
                            if (isAllChecked) {
                                isCheckedAll = true;
                                ivCheck.setImageResource(R.mipmap.check);
                            }
                        }
                        break;
                    // Opens the detail screen with the model's id and name.
                    case R.id.contentLayout:
                        String modelId = itemBean.getModelid();
                        UIHelper.goAutomBidDetailActy(mActy, modelId, itemBean.getModelname());
                        break;
                }
            }
        });

    }

    /**
     * Only the exact value "1" counts as on; a null or any other stored value shows the switch
     * off, because equals is called on the literal.
     */
    private void initSwitchStatus() {
        String autoQuoto = globalContext.getProperty("autoquote");
        String autoSysQuoto = globalContext.getProperty("autosysquote");
        if ("1".equals(autoQuoto)) {
            ivSwitch.setImageResource(R.mipmap.home_on);
            isSwitchChecked = true;
            tvTopHint.setText("自动出价功能已开启");
        } else {
            ivSwitch.setImageResource(R.mipmap.home_off);
            isSwitchChecked = false;
            tvTopHint.setText("自动出价功能已关闭");
        }

        if ("1".equals(autoSysQuoto)) {
            ivSwitch2.setImageResource(R.mipmap.home_on);
            isSwitch2Checked = true;
            tvTopHint2.setText("自动添加近日竞拍的出价报告已开启");
        } else {
            ivSwitch2.setImageResource(R.mipmap.home_off);
            isSwitch2Checked = false;
            tvTopHint2.setText("自动添加近日竞拍的出价报告已关闭");
        }
    }


    @OnClick({R.id.ivSwitch, R.id.ivSwitch2, R.id.modelFilterLayout, R.id.tvBottomDelete,
            R.id.iv_question, R.id.ivCheck})
    public void click(View view) {
        // The main switch does not toggle straight away; it first fetches the server time to apply
        // the daily limit and the time window.
        switch (view.getId()) {
            case R.id.ivSwitch: //自动报价开关
                getCurrentTime();
                break;
            case R.id.ivSwitch2:
                // The second switch opens the close or open confirmation depending on its current
                // state; the state itself changes only after confirmation.
                if (isSwitch2Checked) {
                    showSwitch2CloseDialog();
                } else {
                    showSwitch2OpenDialog();
                }
                break;
            case R.id.iv_question:
                //问号
                showQuestionDialog();
                break;
            case R.id.modelFilterLayout: //机型选择器
                // Taps are ignored until getPackSearchList has delivered the filter data.
                if (mSearchPackData == null) return;
                // Created lazily once and reused, so the selection made in the pop-up carries over
                // between openings.
                if (filterPopWindowUtil == null) {
                    filterPopWindowUtil = new AutomFilterPopWindowUtil(mActy, mSearchPackData);
                    filterPopWindowUtil.setIsrecommend(0);
                    filterPopWindowUtil.setmListener(this);
                }
                // A second tap while the pop-up is open closes it instead.
                if (filterPopWindowUtil.isPopWindowShowing()) {
                    filterPopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                filterPopWindowUtil.showFilterPopWindow(view);
                // Up arrow while open; modelFiterDismiss and modelFilterConfirm set it back to the
                // down arrow.
                ivType.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.tvBottomDelete: //删除
                if (dataList == null || dataList.size() == 0) {
                    ToastUtil.showToastMessage(mActy, "请先添加自动报价机型");
                    return;
                }
                int modelNum = 0;
                StringBuilder sb = new StringBuilder();
                // This local variable hides the modelIds filter field, so building the delete list
                // leaves the current filter unchanged.
                String modelIds = "";
                // Without select-all, checked items are counted and their ids are joined; if none
                // is checked, the user is asked to choose and nothing is sent.
                if (!isCheckedAll) { //判断是否有选中条目
                    boolean isChecked = false;
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        AutomBidAddedListItem item = dataList.get(i);
                        if (item.isChecked()) { //选中条目拼接string
                            isChecked = true;
                            modelNum++;
                            sb.append(item.getModelid()).append(",");
                        }
                    }
                    if (!isChecked) {
                        ToastUtil.showToastMessage(mActy, "请选择要删除的机型");
                        return;
                    }
                    // Drops the trailing comma; for example, ids 12 and 15 build "12,15," and
                    // become "12,15".
                    modelIds = sb.toString().substring(0, sb.toString().length() - 1);

                } else {
                    // With select-all on, the count shown is the list size. The ids still come
                    // from the item flags, which select-all and getData set to true for every
                    // loaded item.
                    modelNum = dataList.size();
                    if (modelNum > 0) {
                        int size = dataList.size();
                        for (int i = 0; i < size; i++) {
                            AutomBidAddedListItem item = dataList.get(i);
                            if (item.isChecked()) { //选中条目拼接string
                                sb.append(item.getModelid()).append(",");
                            }
                        }
                        modelIds = sb.toString().substring(0, sb.toString().length() - 1);
                    }
                }
                showDeleteModelDialog(modelNum, modelIds);
                break;
            case R.id.ivCheck: //全选
                // Flips select-all and writes the new value into every loaded item before a full
                // redraw.
                if (isCheckedAll) { //如果全部选中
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
        }
    }

    private void getCurrentTime() {
        // Reads the server time so that the daily limit and the time window use server time, not
        // device time.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(mActy, URLs.GET_SERVER_TIME, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<TimeBean> responseData = ProcessNetData.processTimeInfo(mActy, resultStr);
                if (responseData.getErrcode() == 0) {
                    TimeBean datainfo = responseData.getDatainfo();
                    String time = datainfo.getTime();
                    // Takes the first 10 characters as the date key and the last 8 as an HH:mm:ss
                    // time, so the server value must have that shape.
                    String serverDate = time.substring(0, 10);
                    time = time.substring(time.length() - 8);

                    // The date stored after the second successful change; a match with today's
                    // server date blocks any further change today.
                    String date = globalContext.getProperty("invalidate_auto_time");
                    if (!StringUtils.isNullOrEmpty(date)) {
                        if (date.equals(serverDate)) {
                            ToastUtil.showToastMessage(mActy, "每日仅允许调整两次");
                            return;
                        }
                    }
                    // All three values are parsed onto the same base day, so only the time of day
                    // is compared. after/before are strict, so exactly 04:30:00 or 19:30:00 is
                    // rejected.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    try {
                        Date lastStartDate = sdf.parse("04:30:00");
                        Date lastEndDate = sdf.parse("19:30:00");
                        Date cDate = sdf.parse(time);
                        if (cDate.after(lastStartDate) && cDate.before(lastEndDate)) {
                            // The current switch state is passed as isClose: a switch that is on
                            // now leads to a close request.
                            showAutoOrderDialog(isSwitchChecked, serverDate);
                        } else {
                            ToastUtil.showToastMessage(mActy, "仅限每日04:30～19:30可开启，每日仅允许调整两次");
                        }
                    } catch (Exception e) {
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
     * 获取已经添加的自动报价列表
     */
    private void getData() {
        // Builds the list request from the current filter and page with a fixed page size of 50.
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(modelIds))
            requestMap.put("modelids", modelIds);
        requestMap.put("categoryid", categoryid);
        requestMap.put("page", String.valueOf(page));
        // Captures the page this request was made for, so its response can be checked against the
        // page current at arrival.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        GoomaHttpApi.httpRequest(mActy, URLs.GET_AUTO_BID_ADDED_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Drops responses for a page beyond the current one. For example, if page 3 is in
                // flight and a refresh resets page to 1, the page-3 response is ignored.
                if (requestPage > page) return;
                ResponseData<List<AutomBidAddedListItem>> responseData = ProcessNetData.processAutomBidAddedList(mActy, resultStr);
                List<AutomBidAddedListItem> list = responseData.getDatainfo();
                int size = list.size();
                // The first page replaces the list, records pagecount, and switches between the
                // list and the empty hint, enabling load-more only when items came back.
                if (page == 1) {
                    dataList.clear();
                    pagecount = responseData.getPagecount();
                    if (size > 0) {
                        setContentVisibleStatus(true);
                        smartRefreshLayout.setEnableLoadMore(true);
                        dataList.addAll(list);
                    } else {
                        setContentVisibleStatus(false);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // Later pages are appended; an empty page changes nothing.
                    if (size > 0)
                        dataList.addAll(list);
                }
                // Re-applies checkbox visibility. While select-all is on, newly appended items are
                // checked too, which keeps the select-all delete path consistent.
                mAdapter.setShowItemCheck(isShowBottomLayout);
                if (isShowBottomLayout) { //底部删除布局是否显示
                    if (isCheckedAll) { //是否是全选状态
                        setItemsCheckData(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                // Rolls the page back so the next load-more asks for the same page again.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(mActy, msg);
            }
        });
    }

    private void getPackSearchList() {
        // Requests the filter data with category "0" and isrecommend "0", matching
        // setIsrecommend(0) on the pop-up.
        requestMap = new TreeMap<>();
        requestMap.put("category", "0");
        requestMap.put("isrecommend", "0");
        GoomaHttpApi.httpRequest(mActy, URLs.GET_AUTO_SEARCH_MODEL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<SearchPackData> responseData = ProcessNetData.processHistoryPackSearchData(mActy, resultStr);
                if (responseData != null) {
                    mSearchPackData = responseData.getDatainfo();
                    // Tags the filter data with category "0" before the pop-up is built from it.
                    mSearchPackData.setCategoryId("0");
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(mActy, msg);
            }
        });

    }

    /**
     * Restarts from page 1 and re-enables the no-more-data footer. finishRefresh(1000) ends the
     * refresh animation after a fixed delay, whether or not the request has finished.
     */
    public void resetData() {
        page = 1;
        smartRefreshLayout.setNoMoreData(false);
        getData();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With 50 items per page, once 100 items are loaded and pagecount is 120, page 3 is
        // requested; at 120 loaded, the footer shows no more data.
        if (dataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs in both branches, ending the load-more animation after a fixed delay.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        resetData();
    }

    /**
     * Shows the list or the empty hint; the two are never visible together.
     */
    private void setContentVisibleStatus(boolean isShow) {
        if (isShow) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // 销毁视图的时候 onDestroyView 销毁
        super.onDestroyView();
        // Clears the ButterKnife bindings so the views are not held after the fragment's view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * 弹出筛选popWindow取消时触发的方法
     */
    @Override
    public void modelFiterDismiss() {
        // Restores the down arrow that the click handler replaced with the up arrow.
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
    }

    /**
     * 点击筛选popWindow的确定时，返回数据
     */
    @Override
    public void modelFilterConfirm(String categoryId, String brandId, String modelId, String showMsg) {
        tvType.setText(showMsg);
        // The default label "品类型号" is shown in dark text; any chosen filter is shown in yellow.
        if ("品类型号".equals(showMsg)) { //筛选条件不同时，文字黄色和黑色的变换
            tvType.setTextColor(getResources().getColor(R.color.tc333));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.yellow3));
        }
        ivType.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

        // An unchanged selection skips the reload; otherwise the new filter is stored and the list
        // restarts from page 1.
        if ((modelIds.equals(modelId)) && categoryid.equals(categoryId)) {
            return; //选中内容与原来的一样，不执行后面操作
        }
        modelIds = modelId;
        categoryid = categoryId;
        resetData();
    }

    /**
     * 自动报价开关确认弹窗
     */
    private void showAutoOrderDialog(boolean isClose, String time) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(mActy);
        String content;
        // isClose is true when the switch is currently on, so the dialog asks to close it.
        if (isClose) {
            content = "您确定要关闭自动订购功能吗？";
        } else {
            content = "您确定要开启自动订购功能吗？";
        }
        content = content + "\r\n（仅限每日04:30~19:30可开启，每日仅允许调整两次）";
        dialogSureCancel.setTvContent(content);
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 turns auto-bidding off and 1 turns it on. The SMS code request and the
                // code-entry dialog start together, so the code can arrive while the dialog is
                // open.
                int autoquote;
                if (isClose) autoquote = 0;
                else autoquote = 1;
                getSms();
                showSmsDialog(autoquote, time);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    private void uploadIsAutoOrder(int autoquote, String smsCode, AlertDialog dialog, String time) {
        // Sends the requested state and the SMS code; the shared progress dialog stays up until a
        // callback dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(mActy, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("autoquote", String.valueOf(autoquote));
        requestMap.put("code", smsCode);
        GoomaHttpApi.httpRequest(mActy, URLs.UPDATE_AUTO_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The result body is not read: the local switch is flipped from its current state,
                // which is the state the request's autoquote value was derived from.
                if (!isSwitchChecked) { //开启
                    ivSwitch.setImageResource(R.mipmap.home_on);
                    isSwitchChecked = true;
                    tvTopHint.setText("自动出价功能已开启");
                } else {
                    ivSwitch.setImageResource(R.mipmap.home_off);
                    isSwitchChecked = false;
                    tvTopHint.setText("自动出价功能已关闭");
                }
                // Persisted so that initSwitchStatus shows the new state the next time the view is
                // created.
                globalContext.setProperty("autoquote", isSwitchChecked ? "1" : "0");
                // 执行成功
                count++;
                // On the second success this instance records today's server date, which
                // getCurrentTime compares to refuse further changes today.
                if (count == 2) {
                    globalContext.setProperty("invalidate_auto_time", time);
                }

                // The SMS dialog closes only on success; after a failure it stays open so the code
                // can be retried.
                dialog.dismiss();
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
     * 删除选中的自动报价机型
     */
    private void updateModelStatus(String modelIds) {
        // Deletes the given comma-joined model ids. After any successful response it toasts the
        // server message and reloads from page 1, which also clears the item selection.
        pressDialogFragment = DialogUtil.showProgressDialog(mActy, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelids", modelIds);
        GoomaHttpApi.httpRequest(mActy, URLs.AUTO_UPDATE_MODEL_STATUS, requestMap, new AbsResponsHandler() {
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
     * The parameter hides the field of the same name. Only the item flags change; callers set the
     * select-all icon and notify the adapter themselves.
     */
    private void setItemsCheckData(boolean isCheckedAll) {
        int length = dataList.size();
        for (int i = 0; i < length; i++) {
            dataList.get(i).setChecked(isCheckedAll);
        }
    }

    private void showDeleteModelDialog(int modelNum, final String modelIds) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(mActy);
        // The count comes from the click handler: the number of checked items, or the list size
        // under select-all.
        dialogSureCancel.setTvContent("批量删除自动报价,删除数量:" + modelNum);
        dialogSureCancel.show();
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation closes before the delete request starts.
                dialogSureCancel.dismiss();
                updateModelStatus(modelIds);
            }
        });
    }

    /**
     * 点击问号的弹窗
     */
    public void showQuestionDialog() {
        // The help text uses Html.fromHtml so the br tags break lines and one sentence shows in
        // red.
        final GumaDialogSure dlg = new GumaDialogSure(mActy);
        dlg.show();
        TextView tvContent = dlg.getTvContent();
        // Left-aligned text in place of the dialog's default gravity, so the multi-paragraph help
        // reads well.
        tvContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tvContent.setText(Html.fromHtml("【关闭】自动报价关闭后，系统将不再自动进行竞拍专场竞价；<br><br>" +
                "【开启】<font color='#ff003c'>如需在下一场次时生效，需在下一场次开场前30分钟完成调整。</font>" +
                "自动报价开启后，所有“已开启”产品的价格将自动进行竞拍专场竞价（仅针对“官方质检”和“官方授权质检”机器自动出价）；<br><br>" +
                "【报价提示】自动报价开启后，将在当日所有竞拍场次中自动报价。注：隔日系统将会自动关闭自动报价开关，若有需求，可在允许时间段再行开启，每日仅允许调整两次。"));
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

    /**
     * Does nothing if the filter pop-up has never been created.
     */
    public void dismissPopupWindow() {
        if (filterPopWindowUtil != null)
            filterPopWindowUtil.dismisFilterPopWindow();
    }

    /**
     * Shows or hides the bottom delete bar together with the item checkboxes; getData re-applies
     * the checkbox setting after each load.
     */
    public void showItemChecked(boolean isShow) {
        isShowBottomLayout = isShow;
        bottomLayout.setVisibility(isShowBottomLayout ? View.VISIBLE : View.GONE);
        mAdapter.setShowItemCheck(isShow);
        mAdapter.notifyDataSetChanged();
    }

    private void showSwitch2OpenDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(mActy);
        String msg = "开启后，您每日在竞拍的出价会自动添加至自动出价";
        dialogSureCancel.setTvContent(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the request; synStatus reads it for the value to send and
                // reverts it if the request fails.
                isSwitch2Checked = true;
                synStatus();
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

    private void showSwitch2CloseDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(mActy);
        dialogSureCancel.setTvContent("关闭后，您每日在竞拍的出价不会自动添加至自动出价");

        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to off before the request; a failed request flips it back to on.
                isSwitch2Checked = false;
                synStatus();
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

    private void synStatus() {
        // Sends the second switch's value as autoquote to its own endpoint.
        pressDialogFragment = DialogUtil.showProgressDialog(mActy, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("autoquote", isSwitch2Checked ? "1" : "0");
        GoomaHttpApi.httpRequest(mActy, URLs.AUTO_SYN_UPDATE_STATUS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActy, resultStr);
                ToastUtil.showToastMessage(mActy, responseData.getErrmsg());
                // On success, the icon and the stored "autosysquote" property follow the flag the
                // confirm dialog already set.
                if (!isSwitch2Checked) {
                    ivSwitch2.setImageResource(R.mipmap.home_off);
                    globalContext.setProperty("autosysquote", "0");
                } else {
                    ivSwitch2.setImageResource(R.mipmap.home_on);
                    globalContext.setProperty("autosysquote", "1");
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Reverts the optimistic change made in the confirm dialog, so the flag matches
                // the unchanged icon again.
                isSwitch2Checked = !isSwitch2Checked;
                ToastUtil.showToastMessage(mActy, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void getSms() {
        requestMap = new TreeMap<>();
        // Asks the server to send an SMS code, with request type "3"; the server's message is
        // shown as a toast, and a failure shows nothing.
        requestMap.put("type", "3");
        GoomaHttpApi.httpRequest(mActy, URLs.GET_SMS_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActy, resultStr);
                ToastUtil.showToastMessage(mActy, responseData.getErrmsg());
            }

            @Override
            public void doFailure(String msg) {

            }

        });
    }

    /**
     * isOpen carries the autoquote value, 1 to open or 0 to close, and time is the server date
     * passed on to the upload.
     */
    private void showSmsDialog(int isOpen, String time) {
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(false);
        // show() runs before the content view is set, because the dialog's window content is
        // installed once it is shown.
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_send_sms);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this AlertDialog bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");
        TextView tvHint = (TextView) window.findViewById(R.id.tvHint);
        tvHint.setText("请输入手机上的短信验证码");
        final EditText etCode = (EditText) window.findViewById(R.id.et_verify_code);
        TextView tvSend = (TextView) window.findViewById(R.id.tv_send_code);
        // The resend button is hidden because showAutoOrderDialog already asked for the code.
        tvSend.setVisibility(View.GONE);
        TextView tvOk = (TextView) window.findViewById(R.id.tvOk);
        TextView tvCancel = (TextView) window.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String smsCode = etCode.getText().toString();
                // An empty code is refused locally and no request is sent.
                if (StringUtils.isNullOrEmpty(smsCode)) {
                    ToastUtil.showToastMessage(mActy, "请输入短信验证码");
                    return;
                }
                // The dialog is passed along so the upload can close it after a success.
                uploadIsAutoOrder(isOpen, smsCode, dlg, time);
                hideSoft(v);
            }
        });
    }

    private void hideSoft(View view) {
        // Hides the keyboard using the window token of the tapped view after the code is
        // submitted.
        InputMethodManager inputMethodManager = (InputMethodManager) mActy.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
