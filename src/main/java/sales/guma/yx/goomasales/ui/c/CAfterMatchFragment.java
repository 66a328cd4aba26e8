/*
 * Shows a paged list of quote items fetched with status 1, plus a countdown to an end time sent
 * with each reply. onCreateView binds the views, builds the adapter and refresh listeners, then
 * loads page 1. Pull-to-refresh resets page to 1, and load-more advances it while fewer items are
 * loaded than pagecount. A reply for page 1 replaces the list and a reply for a later page appends
 * to it, each followed by notifyDataSetChanged. Accept and refuse buttons open a confirm dialog
 * whose OK submits status 2 or 3 and then reloads from page 1, as does the countdown reaching
 * zero.
 */
package sales.guma.yx.goomasales.ui.c;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import sales.guma.yx.goomasales.bean.ReceiveQuoteListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.TimeUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CAfterMatchFragment extends BaseV4Fragment implements OnRefreshListener, OnLoadMoreListener {

    Unbinder unbinder;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.countDownTimeLl)
    LinearLayout countDownTimeLl;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    private CAfterMatchAdapter mAdapter;
    /**
     * 1-based page of the latest request: onLoadMore increments it, refreshData resets it to 1,
     * and a failed later page steps it back.
     */
    public int page = 1;
    /**
     * Set from getPagecount() of a page-1 reply and compared with list.size() in onLoadMore, so it
     * acts as a total item count, the same number shown in tvTotalCount.
     */
    private int pagecount;

    /**
     * Given to the adapter in init and afterwards only cleared or appended in place, each change
     * followed by notifyDataSetChanged.
     */
    private List<ReceiveQuoteListBean.GoodsItem> list = new ArrayList();
    /**
     * At most one timer runs: countDownTime cancels the old one before creating another, and
     * onDestroyView cancels it.
     */
    private CountDownTimer mCountDownTimer;

    public static CAfterMatchFragment newInstance() {
        CAfterMatchFragment fragment = new CAfterMatchFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c_after_match, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        initListener();
        // Runs after init so mAdapter and the views exist before any reply can arrive.
        getData();
        LogUtils.e("onCreateView2");
        return view;
    }

    private void getData() {
        requestMap = new TreeMap<String, String>();
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        requestMap.put("status", "1");
        // Captures the page this request was sent for. Example: a load-more sends page 3, the user
        // refreshes and page becomes 1; the page-3 reply then has 3 > 1 and is dropped.
        final int requestPage = page;

        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_CUS_MATCHUP_QUOTES, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String s) {
                // Dropped once the view is gone, and when stale: a reply for a later page than the
                // current one, since the list was reloaded.
                if (rv == null || requestPage > page) {
                    return;
                }
                ResponseData<ReceiveQuoteListBean> responseData = ProcessNetData.disposeResponseBean(ReceiveQuoteListBean.class, s);
                ReceiveQuoteListBean datainfo = responseData.model;
                if (datainfo != null && !StringUtils.isNullOrEmpty(datainfo.packid)) {
                    // Every accepted reply, later pages included, restarts the countdown from its
                    // own endtime and servertime.
                    setCountDownTime(datainfo.endtime, datainfo.servertime);

                    List<ReceiveQuoteListBean.GoodsItem> dataList = datainfo.goods;
                    // An empty first page clears the list; an empty later page keeps the loaded items.
                    if (dataList == null || dataList.size() == 0) {
                        if (page == 1) {
                            list.clear();
                            mAdapter.notifyDataSetChanged();
                            pagecount = responseData.getPagecount();
                            tvTotalCount.setText("共计 " + responseData.getPagecount() + " 个物品");
                            // An empty first page also turns load-more off until a later page-1
                            // reply has items.
                            sRefreshLayout.setEnableLoadMore(false);
                            setVisi(false);
                        } else {
                            // Page stays at the advanced value, so the footer now reports no more
                            // data instead of retrying.
                            sRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    } else {
                        int size = dataList.size();
                        if (page == 1) {
                            list.clear();
                            pagecount = responseData.getPagecount();
                            tvTotalCount.setText("共计 " + responseData.getPagecount() + " 个物品");
                            if (size > 0) {
                                setVisi(true);
                                sRefreshLayout.setEnableLoadMore(true);
                                list.addAll(dataList);
                            } else {
                                setVisi(false);
                                sRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            if (size > 0) {
                                list.addAll(dataList);
                            }
                        }
                        // One notify covers both the replace (page 1) and append (later page)
                        // paths.
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A missing model or empty packid hides both the list and the countdown bar
                    // but leaves the list contents untouched.
                    setVisi(false);
                    countDownTimeLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailure(String error_msg) {
                // rv is null once onDestroyView has unbound the views, so replies arriving after
                // that are ignored.
                if (rv == null) {
                    return;
                }
                // Rolling page back lets the next load-more ask for the same page again: page 2
                // fails, page becomes 1, the next load-more requests 2. A failed first page shows
                // the empty view instead.
                if (page > 1) {
                    page--;
                } else {
                    setVisi(false);
                    countDownTimeLl.setVisibility(View.GONE);
                }
                ToastUtil.showToastMessage(getActivity(), error_msg);
            }
        });
    }

    /**
     * Shows exactly one of the list and the empty text.
     */
    private void setVisi(boolean isShow) {
        if (isShow) {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1), getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more only triggers once the list fills the screen.
        sRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CAfterMatchAdapter(R.layout.item_received_quote, list);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes list directly, the same list the adapter was built
                // with.
                ReceiveQuoteListBean.GoodsItem item = list.get(position);
                switch (view.getId()) {
                    case R.id.contentLl:
                        UIHelper.goCPublishGoodDetailActy(getActivity(), item.productid, null);
                        break;
                    case R.id.tvAccept:
                        showConfirmPriceDialog(item, 2);
                        break;
                    case R.id.tvRefuse:
                        showConfirmPriceDialog(item, 3);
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: pagecount 120 with 100 items loaded requests the next page; with 120 loaded the
        // footer reports no more data.
        if (list.size() < pagecount) {
            page++;
            getData();
        } else {
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Closes the loading footer after one second whether or not the request has answered.
        sRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        // refreshData is also reached from the timer's onFinish and the submit reply, which can
        // run after the views are unbound.
        if (sRefreshLayout == null) {
            return;
        }
        page = 1;
        sRefreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
        getData();
        // As with load-more, the refresh header closes on a fixed delay, not when the reply
        // arrives.
        sRefreshLayout.finishRefresh(1000);
    }

    // status 2 accepts the price, 3 refuses it
    private void showConfirmPriceDialog(ReceiveQuoteListBean.GoodsItem item, int status) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(getActivity());
        int tc333 = getResources().getColor(R.color.tc333);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setPadding(0, 0, 0, 10);
        if (status == 2) {
            tvContent.setText(Html.fromHtml("您确定以<font color='#ff003c'>¥" + item.maxprice + "</font>完成交易？"));
            dialogSureCancel.setTvTitle("确定交易");
        } else {
            tvContent.setText(Html.fromHtml("您确定放弃以<font color='#ff003c'>¥" + item.maxprice + "</font>出售？"));
            dialogSureCancel.setTvTitle("取消交易");
        }

        tvContent.setGravity(Gravity.CENTER);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                setMatchUpPrice(item.goodsid, status);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    private void setMatchUpPrice(final String goodsId, int status) {
        // The progress dialog is dismissed in each of the three callbacks below.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("goodsid", goodsId);
        requestMap.put("status", String.valueOf(status));
        GoomaHttpApi.httpRequest(getActivity(), URLs.SUBMIT_CUSMATCHUP, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String s) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), s);
                ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                // Reloads from page 1 on every success reply, whatever errmsg says, so the handled
                // item's new state is fetched.
                refreshData();
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(), error_msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Both times come from the same reply, so the remaining time is measured against servertime,
     * not the device clock; a timer starts only when servertime is before endtime.
     */
    private void setCountDownTime(String endTime, String currentTime) {
        countDownTimeLl.setVisibility(View.VISIBLE);
        long endTimeL = TimeUtils.getLongTime(endTime);
        long currentTimeL = TimeUtils.getLongTime(currentTime);
        if (currentTimeL < endTimeL) {
            countDownTime(endTimeL - currentTimeL);
        }
    }

    private void countDownTime(long totalTime) {
        //开启计时器
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Ticks once per second until totalTime milliseconds have passed.
        mCountDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] formatTime = TimeUtils.getDatePoor(millisUntilFinished);
                StringBuilder sbTime = new StringBuilder();
                // Days fold into hours, so 1 day 3 h 5 min 9 s is shown as "27:05:09"; each part
                // of 9 or less gets a leading zero.
                long hour = formatTime[0] * 24 + formatTime[1];
                if (hour <= 9) {
                    sbTime.append("0" + hour);
                } else {
                    sbTime.append(hour);
                }
                sbTime.append(":");
                if (formatTime[2] <= 9) {
                    sbTime.append("0" + formatTime[2]);
                } else {
                    sbTime.append(formatTime[2]);
                }

                sbTime.append(":");
                if (formatTime[3] <= 9) {
                    sbTime.append("0" + formatTime[3]);
                } else {
                    sbTime.append(formatTime[3]);
                }

                tvCountDownTime.setText(sbTime.toString());
            }

            @Override
            public void onFinish() {
                // The timer can finish after the views are gone; only while they exist does it
                // show zero and reload.
                if (tvCountDownTime != null) {
                    tvCountDownTime.setText("00：00：00");
                    refreshData();
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding so onTick never writes to a nulled tvCountDownTime.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Unbinding nulls the bound fields, which is what the null checks on rv, tvCountDownTime
        // and sRefreshLayout rely on.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
