/*
 * Shows a paged list of goods awaiting confirmation, loaded from URLs.GET_GOODS_LIST and filtered
 * by keyword, affirm, isbatchaffirm and the brand and category fields of a GoodsOrderListActivity
 * host. Every full reload goes through restorePage, which resets page to 1 before getData.
 * Refresh, becoming visible, onResume while the parent's selectPosition is 2, and an OK activity
 * result all trigger it, while onLoadMore advances page and appends. Item taps copy text, open
 * detail or appeal screens, or start the return flow, where getPayBillSum checks unpaid freight
 * before choosing a dialog or the return screen. requestMap and pressDialogFragment are
 * BaseV4Fragment fields shared by both requests.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.SetBasePriceActivity;
import sales.guma.yx.goomasales.ui.order.adapter.GoodOrderListAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * Acts as its own refresh and load-more listener; initListener registers it on smartRefreshLayout.
 */
public class DirectWaitConfirmHandFragment  extends BaseV4Fragment implements OnLoadMoreListener,OnRefreshListener{
    @BindView(R.id.tvBottomAdd)
    TextView tvBottomAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvBottomCheck)
    TextView tvBottomCheck;
    Unbinder unbinder;
    private View contentView;
    private BaseActivity activity;
    /**
     * page is 1-based and set back to 1 only by restorePage. pagecount is set only from a page-1
     * response and onLoadMore compares it with goodsList.size(), so it is used as the total item
     * count.
     */
    private int page = 1, pagecount;
    /**
     * Sent as "pagesize", so each load-more step asks for at most 3 more items.
     */
    private static final int PAGESIZE = 3;
    private GoodOrderListAdapter mAdapter;
    private List<GoodsListItem> goodsList;
    /**
     * Sent unchanged with every list request and also picks which empty-list text is shown.
     */
    private String isbatchaffirm = "0"; // 是否批量确认，0 否 ，1是
    private boolean isNeedGetData;//进这个页面是否需要加载数据
    /**
     * Set in onActivityResult and cleared by the next onResume, which then skips its reload once.
     */
    private boolean isPerformActiyForResult;
    /**
     * Non-null only when the host activity is a GoodsOrderListActivity; getData reads its filter
     * fields through it.
     */
    private GoodsOrderListActivity mActivity;
    /**
     * Defaults to 1 and is sent as "affirm"; setAffirm only stores it, so the new value is used
     * from the next getData.
     */
    private int affirm = 1;
    private String keyword;

    /**
     * The argument keys must match those read back in onCreate.
     */
    public static DirectWaitConfirmHandFragment newInstance(String isbatchaffirm, boolean isNeedGetData) {
        DirectWaitConfirmHandFragment fragment = new DirectWaitConfirmHandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isbatchaffirm",isbatchaffirm);
        bundle.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isbatchaffirm = bundle.getString("isbatchaffirm");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        // The host must extend BaseActivity or this cast throws ClassCastException.
        activity = (BaseActivity)getActivity();
        if(activity instanceof GoodsOrderListActivity)
          mActivity = (GoodsOrderListActivity)activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation and inflated only once, but bound on
        // every call. initView still runs each time, so the list and adapter are rebuilt empty.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_direct_wait_confirm_batch, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        initListener();
        return contentView;
    }

    /**
     * goodsList is the same list object the adapter holds, so later clear and addAll calls plus
     * notifyDataSetChanged are how the rows change.
     */
    private void initView() {
        bottomLayout.setVisibility(View.GONE);

        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));
        // Load-more stays off until the rows fill the screen, so a short first page cannot trigger
        // onLoadMore.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GoodOrderListAdapter(R.layout.item_good_order, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);


        // position indexes goodsList directly, which works because the adapter displays that same
        // list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListItem item = goodsList.get(position);
                switch (view.getId()) {
                    //复制IMEI
                    case R.id.ivCopy:
                        copyText(item.getImei());
                        break;
                    //复制订单号
                    case R.id.ivOrderCopy:
                        copyText(item.getItemid());
                        break;
                    //退货
                    case R.id.tvReturnGood:
                        // Items with isdistri == 1 only get a tip dialog; every other item goes to
                        // the freight check before any return screen.
                        if (1 == item.getIsdistri())
                            showDistributeTipsDialog();
                        else
                            getPayBillSum(item);
                        break;
                    //退货详情
                    case R.id.returnGoodsLl:
                        UIHelper.goReturnGoodDetailActy(activity, item.getItemid());
                        break;
                    //申诉
                    case R.id.tvComplain:
                        // An abnormal item (abnormal == 1) opens the abnormal appeal screen; any
                        // other value opens the quality appeal screen.
                        if (item.getAbnormal() == 1) {
                            UIHelper.goAppealAbnormalActy(activity, item.getItemid());
                        } else {
                            UIHelper.goSaleAppealQualityActy(activity, item.getItemid());
                        }
                        break;
                    //查看申述——单日申述
                    case R.id.complainLl:
                    // Both appeal rows open the same detail screen, keyed by appealid rather than
                    // itemid.
                    case R.id.complainLlTop:
                        UIHelper.goDirectSaleObjectDetailActy(activity,item.getAppealid());
                        break;
                    //底价
                    case R.id.tvSell:
                        // While an appeal is in progress, showCancelAppealDialog is called with an
                        // empty itemId, and that empty id makes its OK button lead to the
                        // base-price screen rather than a return.
                        if (item.getAppealstatus() == 1)
                            showCancelAppealDialog("",item,item.getPassnumber(),false);
                        else
                            goSetBasePriceActy(item);
                        break;
                    //物品详情
                    case R.id.contentLayout:
                        UIHelper.goGoodsItemDetailActy(activity, item.getItemid());
                        break;
                }

            }
        });
    }

    private void showDistributeTipsDialog() {
        final GumaDialogSure dlg = new GumaDialogSure(activity);
        dlg.setTvContent("该物品正在分销中，请先到分销页面操作下架！");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // A fresh TreeMap replaces the shared requestMap on each call, so filters from an earlier
        // request never carry over; keys are kept sorted.
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(keyword))
            requestMap.put("keyword", keyword);
        requestMap.put("affirm", String.valueOf(affirm));
        requestMap.put("status", "0");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", String.valueOf(PAGESIZE));
        requestMap.put("isbatchaffirm", isbatchaffirm);
        //品牌分类搜索
        if (mActivity != null) {
            if (!StringUtils.isNullOrEmpty(mActivity.levelcode))
                requestMap.put("levelcode", mActivity.levelcode);
            if (!StringUtils.isNullOrEmpty(mActivity.brandid))
                requestMap.put("brandid", mActivity.brandid);
            if (!StringUtils.isNullOrEmpty(mActivity.categoryid))
                requestMap.put("categoryid", mActivity.categoryid);
            if (!StringUtils.isNullOrEmpty(mActivity.modelid))
                requestMap.put("modelIds", mActivity.modelid);
        }
        GoomaHttpApi.httpRequest(activity, URLs.GET_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // With no host activity or unbound views the response is dropped before any view or
                // dialog is touched.
                if (activity == null || tvOrderCount == null) return;
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<GoodsListItem>> responseData = ProcessNetData.disposeGoodsListData(activity, resultStr);
                // A non-zero errcode leaves the list and counters as they were.
                if (responseData.getErrcode() == 0) {
                    List<GoodsListItem> list = responseData.getDatainfo();
                    int size = list.size();
                    // Only page 1 replaces the list and updates pagecount and the header; for
                    // example pagecount 7 puts 7 in the header text. Later pages only append, and
                    // an empty later page changes nothing.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        tvOrderCount.setText("首次上拍物品或价格波动较大物品（"+pagecount+"个）");
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            goodsList.addAll(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                            // "0" shows the no-items-awaiting-confirmation text; any other value
                            // shows the no-manual-listing text.
                            if("0".equals(isbatchaffirm)) //首次上拍物品或价格波动较大物品
                                tvEmpty.setText("暂无待确认物品");
                            else
                                tvEmpty.setText("暂无需手动上拍物品");
                        }
                    } else if (size > 0) {
                        goodsList.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Rolls back the page advanced by onLoadMore so the next load-more asks for the
                // same page again; for example a failed page 3 sets page to 2, and the retry
                // requests 3.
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
     * Writes the text to the clipboard, then reads the first clip item back and shows what the
     * clipboard now holds in a confirm dialog.
     */
    private void copyText(String str) {
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(clipData);

        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(activity);
        // The dialog is shown before its text and listener are set.
        dlg.show();
        dlg.setTvContent("复制的内容： " + text);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Detaching contentView from its parent lets the retained view be added again by the next
     * onCreateView. Unbinding nulls the bound views, which is what the tvOrderCount check in
     * getData's success handler relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        unbinder.unbind();
    }

    public void restorePage() {
        page = 1;
        // Clears any earlier no-more-data state so load-more works again after a reload.
        smartRefreshLayout.resetNoMoreData(); //给上拉加载更多有数据的状态
        getData();
    }

    public int getAffirm() {
        return affirm;
    }

    public void setAffirm(int affirm) {
        this.affirm = affirm;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Offered before a return of an unappealed, sellable item; its OK goes to the return screen
     * with the item's abnormal flag, passnumber and the computed appealable flag.
     */
    private void showAppealDialog(final GoodsListItem item,final boolean isAppealable) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setTvTitle("温馨提示");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("亲，平台为您提供了申诉通道，可以对质检结果进行申诉啦，有疑问可咨询在线客服，客服小姐姐会帮您核实解决的。");
        dlg.setTvCancel("取消");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        tvOk.setText("继续退货");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goApplyReturnGoodActy(activity, item.getItemid(), item.getAbnormal() == 1,
                        item.getPassnumber(),isAppealable);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();

    }

    /**
     * An empty itemId means the sell path and a non-empty one the return path; the button text and
     * the OK action both use that same test, so they always agree.
     */
    private void showCancelAppealDialog(final String itemId,final GoodsListItem item,final int passnumber,final boolean isAppealable) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setTvTitle("温馨提示");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("亲，选择出售或者退货，系统会自动关闭您的申诉请求。");
        dlg.setTvCancel("取消");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        if(StringUtils.isNullOrEmpty(itemId))
            tvOk.setText("继续出售");
        else
            tvOk.setText("继续退货");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isNullOrEmpty(itemId))
                    goSetBasePriceActy(item);
                else
                    UIHelper.goApplyReturnGoodActy(activity, itemId, item.getAbnormal() == 1,
                            passnumber,isAppealable);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();

    }

    /**
     * 获取未到付运费
     */
    private void getPayBillSum(final GoodsListItem item) {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "66");
        requestMap.put("outid", item.getOrderid());
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_PAY_BILL_SUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only the "amount" and "number" keys are read from the response map.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(getActivity(), resultStr, new String[]{"amount", "number"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    // If "amount" is absent nothing happens, and amount must parse as a number;
                    // for example "12.5" with number "2" shows a notice naming 2 charges of 12.5.
                    if (map.containsKey("amount")) {
                        String amountStr = map.get("amount");
                        //判断是否有未结算运费，大于0
                        if (Double.parseDouble(amountStr) > 0) {
                            int count = Integer.parseInt(map.get("number"));
                            String hintMsg = "您有" + count + "笔到付运费" + amountStr + "元还未处理，请您及时充值，未处理前，暂无法退货。";
                            showPayNumDialog(hintMsg);
                        } else {
                            int status = item.getStatus();
                            int appealStatus = item.getAppealstatus();
                            String appealstatusstr = item.getAppealstatusstr();
                            int passnumber = item.getPassnumber();
                            boolean isAbnormal = item.getAbnormal() == 1;
                            boolean isAppealable = false;
                            // Appealable only when status is 3 and no appeal status text exists.
                            if (status == 3 && StringUtils.isNullOrEmpty(appealstatusstr)) //待出售--可申诉
                                isAppealable = true;
                            // For example status 3, appealstatus 0 and a normal item shows the
                            // appeal dialog; appealstatus 1 shows the cancel-appeal dialog with
                            // the real itemid, so its OK leads to a return; every other case opens
                            // the return screen directly.
                            if (appealStatus == 0 && item.getStatus() == 3&&!isAbnormal) //未申诉，待出售
                                showAppealDialog(item,isAppealable);
                            else if(appealStatus == 1) //申诉中，不可操作，取消提示
                                showCancelAppealDialog(item.getItemid(),item,passnumber,isAppealable);
                            else
                                UIHelper.goApplyReturnGoodActy(getActivity(), item.getItemid(), isAbnormal,
                                        passnumber,isAppealable);
                        }
                    }
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //未到付运费提示框
    private void showPayNumDialog(String msg) {
        // Shown only for the unpaid-freight case; its single button just closes it.
        final GumaDialogSure dlg = new GumaDialogSure(getActivity());
        dlg.show();
        dlg.setTvContent(msg);
        dlg.getTvOk().setText("我知道了");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        restorePage();
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        DirectWaitConfirmGoodFragmt parentFragment = (DirectWaitConfirmGoodFragmt) getParentFragment();
        if (!isPerformActiyForResult) {
            LogUtils.e("onResume==== parentFragment.selectPosition: "+(parentFragment != null ? String.valueOf(parentFragment.selectPosition) : "null")+" isbatchaffirm:"+isbatchaffirm);
            if (parentFragment != null && parentFragment.selectPosition == 2)
                restorePage();
        } else {
            isPerformActiyForResult = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.e("onHiddenChanged=-==");
            restorePage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e( "DirectWaitConfirAllFragment onActivityResult");
        isPerformActiyForResult = true;
        if (resultCode == getActivity().RESULT_OK)
            restorePage();
    }

    /**
     * Passes the item under the "GoodsListItem" extra with request code 1; the result returns
     * through onActivityResult.
     */
    private void goSetBasePriceActy(GoodsListItem item) {
        Intent intent = new Intent(getActivity(), SetBasePriceActivity.class);
        intent.putExtra("GoodsListItem", item);
        startActivityForResult(intent, 1);
    }

}
