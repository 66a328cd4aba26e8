/*
 * Shows a paged, pull-to-refresh list of goods fetched from GET_GOODS_LIST and handles the actions
 * on each row: detail screens, selling, returns, appeals, B2C selling, copying codes and a price
 * tip bubble. getData drives the paging state (page, pagecount) and fills goodsList in place;
 * goodsList is the same list object the adapter draws from. restorePage resets to page 1 and is
 * the reload entry used by refresh, resume, unhide, activity results and the B2C order. Request
 * filters come from the keyword and affirm fields plus the host GoodsOrderListActivity's
 * levelcode, brandid, categoryid and modelid. Some row actions call the server first (freight
 * check, B2C price) and only then open a dialog or another screen.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import sales.guma.yx.goomasales.ui.order.adapter.DirectWaitConfirmAllAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Requests use the inherited requestMap and pressDialogFragment fields. Each request replaces
 * requestMap with a new TreeMap, so the map only ever holds the latest request's parameters.
 */
public class DirectWaitConfirmAllFragment extends BaseV4Fragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Items asked for per page. With 25 items in total, pages 1 to 3 return 10, 10 and 5, and
     * onLoadMore stops once goodsList holds 25.
     */
    private static final int PAGESIZE = 10;
    private boolean isNeedGetData;
    private BaseActivity activity;
    Unbinder unbinder;
    private List<GoodsListItem> goodsList;
    /**
     * Page numbers start at 1. onLoadMore raises it, a failed later page lowers it again, and
     * restorePage sets it back to 1.
     */
    private int page = 1;
    /**
     * Set only from a page-1 response and shown as the total item count. onLoadMore compares the
     * number of loaded items against it.
     */
    private int pagecount;
    /**
     * Sent as the "affirm" parameter. A value set through setAffirm only takes effect on the next
     * getData.
     */
    private int affirm = 1;
    private String isbatchaffirm ="0"; //"0"-全部
    private DirectWaitConfirmAllAdapter mAdapter;
    /**
     * Set in onActivityResult so that the onResume that follows skips its own reload.
     */
    private boolean isPerformActiyForResult;
    /**
     * Sent only when non-empty. setKeyword alone does not reload; a later getData or restorePage
     * picks it up.
     */
    private String keyword;
    private PopupWindow tipsPopupWindow; //最高价提示气泡框
    @BindView(R.id.tvOrderCount) TextView tvOrderCount;
    @BindView(R.id.header) MaterialHeader header;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivCheck) ImageView ivCheck;
    @BindView(R.id.bottomLayout) RelativeLayout bottomLayout;
    @BindView(R.id.tvEmpty) TextView tvEmpty;
    /**
     * Null when the host is not a GoodsOrderListActivity; getData then sends none of the host's
     * filter parameters.
     */
    private GoodsOrderListActivity mActivity;

    /**
     * Both values travel in the arguments Bundle and are read back in onCreate.
     */
    public static DirectWaitConfirmAllFragment newInstance(String isbatchaffirm,boolean isNeedGetData) {
        Bundle bundle = new Bundle();
        bundle.putString("isbatchaffirm",isbatchaffirm);
        bundle.putBoolean("isNeedGetData",isNeedGetData);
        DirectWaitConfirmAllFragment goodFragment = new DirectWaitConfirmAllFragment();
        goodFragment.setArguments(bundle);
        return goodFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, isbatchaffirm keeps its "0" default and isNeedGetData stays false.
        if (bundle != null) {
            isbatchaffirm = bundle.getString("isbatchaffirm");
            isNeedGetData = bundle.getBoolean("isNeedGetData");
        }
        // The cast needs the host to be a BaseActivity; any other host throws ClassCastException
        // here.
        activity = (BaseActivity) getActivity();
        if (activity instanceof GoodsOrderListActivity){
            mActivity = (GoodsOrderListActivity) activity;
        }
    }

    private View contentView; //缓存的碎片布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and then reused, and it is bound again on every call.
        // initView and initListener still run on every call, so goodsList and the adapter are
        // replaced each time the view is created. The list stays empty until the next getData.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_direct_wait_confirm_batch, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        // The bottom bar is always hidden in this list.
        bottomLayout.setVisibility(View.GONE);
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));
        // Load-more only triggers when the rows overflow the screen, so a short first page never
        // asks for page 2.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps this exact list. getData later clears and fills it in place, then
        // calls notifyDataSetChanged, so assigning a new list to goodsList anywhere else would
        // leave the adapter showing the old one.
        mAdapter = new DirectWaitConfirmAllAdapter(R.layout.item_direct_confirm_all_good_order, goodsList);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv2Top})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv2Top: //返回顶部
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes goodsList directly; this works because the adapter was
                // built over that same list.
                GoodsListItem item = goodsList.get(position);
                switch (view.getId()) {
                    case R.id.contentLayout: //跳转物品详情页
                        UIHelper.goGoodsItemDetailActy(activity, item.getItemid());
                        break;
                    case R.id.tvSell: //出售
                        // While an appeal is open (appealstatus 1), selling first asks for
                        // confirmation. The empty itemId passed in is what makes
                        // showCancelAppealDialog take its sell path.
                        if (item.getAppealstatus() == 1) {
                            showCancelAppealDialog("", item, item.getPassnumber(), false);
                            return;
                        }
                        goSetBasePriceActy(item);
                        break;
                    case R.id.tvReturnGood: //退货
                        int distributeType = item.getIsdistri();
                        // A row marked isdistri 1 is blocked from returns and only shows a tip
                        // dialog.
                        if (distributeType == 1) {
                            showDistributeTipsDialog();
                            return;
                        }
                        getPayBillSum(item); //获取待处理的到付运费笔数
                        break;
                    case R.id.tvB2cSell://求购出售
                        getB2cPrice(item.getItemid()); //获取求购价格：成功后弹出出售弹框
                        break;
                    case R.id.tvComplain: //申诉
                        if (item.getAbnormal() == 1) {
                            //异常品
                            UIHelper.goAppealAbnormalActy(activity, item.getItemid());
                        } else {
                            UIHelper.goSaleAppealQualityActy(activity, item.getItemid());
                        }
                        break;
                    case R.id.ivCopy: //复制IMEI
                        copyText(item.getImei());
                        break;
                    case R.id.ivOrderCopy: //复制物品编码
                        copyText(item.getItemid()); //物品编码
                        break;
                    case R.id.returnGoodsLl: //查看退货单
                        UIHelper.goReturnGoodDetailActy(activity, item.getItemid());
                        break;
                    case R.id.complainLlTop:
                    case R.id.complainLl: //查看申诉单
                        UIHelper.goDirectSaleObjectDetailActy(activity, item.getAppealid());
                        break;
                    case R.id.ivMaxPriceTip: //最高价图标
                        // The clicked view carries this id, so the lookup returns the clicked icon
                        // itself.
                        ImageView ivQuestionTip = view.findViewById(R.id.ivMaxPriceTip);
                        // The popup is built once, on the first tap, and its arrow offset uses
                        // that first icon's left edge. Taps on other rows later reuse the same
                        // popup.
                        if (tipsPopupWindow == null) {
                            initTipsPop(ivQuestionTip);
                        }
                        // A second tap while the bubble is open closes it instead of reopening it.
                        if (tipsPopupWindow.isShowing()){
                            tipsPopupWindow.dismiss();
                        }else {
                            ivQuestionTip.measure(0, 0);
                            int[] location = new int[2];
                            ivQuestionTip.getLocationOnScreen(location);
                            // The popup is full width at x 0. It sits 42dp above the icon's top on
                            // screen: with the icon top at 800px and density 3, 42dp is 126px, so
                            // y is 674.
                            tipsPopupWindow.showAtLocation(ivQuestionTip, Gravity.NO_GRAVITY, 0, location[1] - DensityUtils.dp2px(activity, 42));
                        }
                        break;
                }
            }
        });
    }

    //求购出售
    private void getB2cPrice(String itemId) {
        // Asks the server for the B2C sale price; the confirmation dialog opens only after the
        // price arrives.
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        GoomaHttpApi.httpRequest(activity, URLs.GET_B2C_ITEM_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] resultArray = {"saleprice"};
                // Only the "saleprice" key is pulled out of the response.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(activity, resultStr, resultArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // With no datainfo, no dialog opens; the progress dialog has already been
                // dismissed above.
                if (map != null) {
                    String saleprice = map.get(resultArray[0]);
                    showB2cDialog(itemId, saleprice);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Confirming places the order through b2cSale; cancelling only closes the dialog.
     */
    private void showB2cDialog(final String itemId, final String saleprice) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setTvTitle("提示：求购出售");
        TextView tvContent = dlg.getTvContent();
        tvContent.setText(Html.fromHtml("<font color='#ff003c'>确认求购后，系统将暂时锁定机器无法退货。</font>" +
                "待求购方复检确认，若符合要求则即时结算旧机款；若不符合要求则您可以选择&lt;确认退货&gt;或&lt;确认上拍&gt;。" +
                "复检时间大约7~10个工作日，具体以求购方时间为准。"));
        dlg.setTvCancel("取消");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                b2cSale(itemId);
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

    private void b2cSale(String itemId) {
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        GoomaHttpApi.httpRequest(activity, URLs.CREATE_B2C_ITEM_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                // The server's errmsg is shown whatever the errcode, and page 1 is then reloaded
                // so the list shows the item's new state.
                ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                restorePage();
            }

            @Override
            public void doFailure(String msg) {
                // A failed request leaves the list as it was.
                ToastUtil.showToastMessage(activity, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //提示下架
    private void showDistributeTipsDialog() {
        // A single-button notice; its button only closes it and triggers no other action.
        GumaDialogSure dlg = new GumaDialogSure(activity);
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
        // The progress dialog opens before the request and is dismissed in each callback below.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        if (!StringUtils.isNullOrEmpty(keyword)) { //如果搜索框的内容不为空，则把他添加进请求参数
            requestMap.put("keyword", keyword);
        }
        requestMap.put("affirm", String.valueOf(affirm));
        // status is always "0"; page and pagesize come from the paging state.
        requestMap.put("status", "0");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", String.valueOf(PAGESIZE));
        // Also used below to choose the empty-list text.
        requestMap.put("isbatchaffirm", isbatchaffirm);

        if (mActivity != null) {
            if (!StringUtils.isNullOrEmpty(mActivity.levelcode)) {
                requestMap.put("levelcode", mActivity.levelcode);
            }
            if (!StringUtils.isNullOrEmpty(mActivity.brandid)) {
                requestMap.put("brandid", mActivity.brandid);
            }

            if (!StringUtils.isNullOrEmpty(mActivity.categoryid)) {
                requestMap.put("categoryid", mActivity.categoryid);
            }

            if (!StringUtils.isNullOrEmpty(mActivity.modelid)) {
                // The host's modelid is sent under the key "modelIds".
                requestMap.put("modelIds", mActivity.modelid);
            }
        }
        GoomaHttpApi.httpRequest(activity, URLs.GET_GOODS_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                //解决异步回调导致的空指针异常
                if (activity == null || tvOrderCount == null) {
                    return;
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<GoodsListItem>> responseData = ProcessNetData.disposeGoodsListData(activity, resultStr);
                // A non-zero errcode leaves the list, the count and the empty view untouched.
                if (responseData.getErrcode() == 0) {
                    List<GoodsListItem> list = responseData.getDatainfo();
                    int size = list.size();
                    // Page 1 replaces the whole list, refreshes the total count text and switches
                    // between the list and the empty view.
                    if (page == 1) {
                        pagecount = responseData.getPagecount();
                        tvOrderCount.setText("全部物品（" + pagecount + "个）");

                        // Clearing and refilling keeps the list object the adapter holds.
                        goodsList.clear();
                        if (size > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            goodsList.addAll(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                            if ("0".equals(isbatchaffirm)){ //0-全部
                                tvEmpty.setText("暂无待确认物品");
                            }else {
                                tvEmpty.setText("暂无需手动上拍物品");
                            }
                        }
                    } else {
                        // Later pages only append. An empty later page changes nothing, but
                        // notifyDataSetChanged still runs.
                        if (size > 0) {
                            goodsList.addAll(list);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Undoes the increment from onLoadMore. If loading page 3 fails, page goes back to
                // 2, so the next load-more asks for page 3 again.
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
     * Writes the text to the system clipboard, reads the first clip item back and shows that text
     * in a confirmation dialog.
     */
    private void copyText(String str) {
        //把字符串加入剪切板
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);

        //得到剪切板的内容
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(activity);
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
     * 重置到首页数据
     */
    public void restorePage() {
        // Page 1 always replaces the list, so no separate clear is needed here.
        page = 1;
        // Clears the no-more-data state set by onLoadMore, so loading more works again after a
        // reload.
        smartRefreshLayout.resetNoMoreData();
        getData();
    }

    public int getAffirm() {
        return affirm;
    }

    public void setAffirm(int affirm) {
        // Changes the filter only; the caller must reload for it to apply.
        this.affirm = affirm;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    //申诉弹框
    private void showAppealDialog(final GoodsListItem item,final boolean isAppealable) {
        // Its OK button ("继续退货") goes straight to the return application, passing the abnormal
        // flag, passnumber and isAppealable; cancel only closes it.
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
                UIHelper.goApplyReturnGoodActy(activity, item.getItemid(), item.getAbnormal() == 1, item.getPassnumber(), isAppealable);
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

    //取消申诉弹框
    private void showCancelAppealDialog(final String itemId, final GoodsListItem item, final int passnumber, final boolean isAppealable) {
        // An empty itemId selects the sell path (the sell button passes ""), and a non-empty one
        // selects the return path (getPayBillSum passes the item id). The button label and the OK
        // action both use this same test.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(activity);
        dlg.setTvTitle("温馨提示");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("亲，选择出售或者退货，系统会自动关闭您的申诉请求。");
        dlg.setTvCancel("取消");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        if (StringUtils.isNullOrEmpty(itemId)) {
            tvOk.setText("继续出售");
        } else {
            tvOk.setText("继续退货");
        }
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNullOrEmpty(itemId)) { //空为出售,否则为退货
                    goSetBasePriceActy(item);
                } else {
                    UIHelper.goApplyReturnGoodActy(activity, itemId, item.getAbnormal() == 1, passnumber, isAppealable);
                }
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
     * Runs before any return. It first asks the server for outstanding cash-on-delivery freight on
     * the item's order, then blocks the return or picks the appeal dialog, the cancel-appeal
     * dialog or the return screen.
     */
    private void getPayBillSum(final GoodsListItem item) {
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The order id is sent as outid.
        requestMap.put("type", "66");
        requestMap.put("outid", item.getOrderid());
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_PAY_BILL_SUM, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                //请求成功 解析
                String[] resultArray = {"amount", "number"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(getActivity(), resultStr, resultArray);
                // Nothing happens unless errcode is 0 and the response contains "amount".
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map.containsKey("amount")) {
                        String amountStr = map.get("amount");
                        double amount = Double.parseDouble(amountStr);
                        // Any outstanding freight blocks the return. With amount "12.5" and number
                        // "2", a notice shows 2 charges totalling 12.5 and the flow stops here.
                        if (amount > 0) {
                            int count = Integer.parseInt(map.get("number"));
                            String hintMsg = "您有" + count + "笔到付运费" + amountStr + "元还未处理，请您及时充值，未处理前，暂无法退货。";
                            showPayNumDialog(hintMsg);
                            return;
                        }

                        int status = item.getStatus();
                        int appealStatus = item.getAppealstatus();
                        String appealstatusstr = item.getAppealstatusstr();
                        int passnumber = item.getPassnumber();
                        boolean isAbnormal = item.getAbnormal() == 1;//是否质检异常单
                        // An item can be appealed only when its status is 3 and it has no appeal
                        // status text yet.
                        boolean isAppealEntry = status == 3 && StringUtils.isNullOrEmpty(appealstatusstr);//是否可以申诉
                        // First branch: no appeal yet, status 3 and not abnormal, so a prompt
                        // offers the appeal channel first. Second branch: an appeal is open and
                        // must be confirmed as closing. Any other case opens the return screen
                        // directly.
                        if (appealStatus == 0 && item.getStatus() == 3 && !isAbnormal) {
                            showAppealDialog(item,isAppealEntry);
                        } else if (appealStatus == 1) {
                            showCancelAppealDialog(item.getItemid(), item, passnumber,isAppealEntry);
                        } else {
                            UIHelper.goApplyReturnGoodActy(getActivity(), item.getItemid(), isAbnormal, passnumber,isAppealEntry);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // On failure the progress dialog closes, with no message and no further step.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void showPayNumDialog(String msg) {
        // Shows the freight message with a single "我知道了" button that only closes the dialog.
        GumaDialogSure dlg = new GumaDialogSure(getActivity());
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
        // Ends the refresh animation after 1000 ms, whether or not the reload has finished.
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loads more only while fewer items are loaded than pagecount. With pagecount 25: 10 < 25
        // and 20 < 25 load pages 2 and 3, then 25 marks no more data.
        if (goodsList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs in both branches, ending the load-more animation after 1000 ms.
        smartRefreshLayout.finishLoadMore(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast needs the parent to be a DirectWaitConfirmGoodFragmt. With no parent, the else
        // branch runs and only clears the flag.
        DirectWaitConfirmGoodFragmt parentFragment = (DirectWaitConfirmGoodFragmt) getParentFragment();
        // This flag is set in onActivityResult, so the onResume that follows a result skips this
        // reload once and clears the flag.
        if (!isPerformActiyForResult && parentFragment != null) {
            LogUtils.e("onResume==== parentFragment.selectPosition: " + parentFragment.selectPosition + " isbatchaffirm:" + isbatchaffirm);
            if (parentFragment.selectPosition == 0) {//仅在父页面选中第一项时刷新
                restorePage();
            }
        } else {
            isPerformActiyForResult = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment becomes visible again, the list reloads from page 1.
        if (!hidden) {
            LogUtils.e("onHiddenChanged=-==");
            restorePage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("DirectWaitConfirAllFragment onActivityResult");
        // Set whatever the result code or request code. With RESULT_OK the reload happens here,
        // and the onResume that follows skips it.
        isPerformActiyForResult = true;
        if (resultCode == Activity.RESULT_OK) {
            restorePage();
        }
    }

    private void goSetBasePriceActy(final GoodsListItem item) {
        // Passes the whole item as the "GoodsListItem" extra, with request code 1; the result
        // comes back through onActivityResult.
        Intent intent = new Intent(getActivity(), SetBasePriceActivity.class);
        intent.putExtra("GoodsListItem",item);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached contentView from its old container, so onCreateView can return the
        // same view again for the next container.
        if (contentView != null && (ViewGroup) contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Unbinding sets the bound views back to null, which the tvOrderCount check in getData's
        // success callback relies on.
        unbinder.unbind();
    }

    private void initTipsPop(ImageView ivQuestionTip) {
        View tipsBottomView = LayoutInflater.from(mActivity).inflate(R.layout.ask_tips_1, null, false);
        TextView tvMsg = tipsBottomView.findViewById(R.id.tvMsg);
        tvMsg.setText("该物品上次以定高价方式上拍");
        // The message starts a third of the screen width in from the left.
        int priceItemWidth = ScreenUtils.getScreenWidth(mActivity) / 3;
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.leftMargin = priceItemWidth;
        tvMsg.setLayoutParams(tvParams);

        ImageView ivBottomArrow = tipsBottomView.findViewById(R.id.ivArrow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow is freshly inflated and not yet laid out, so its getWidth() is 0 here. On a
        // 1080px screen with the icon's left at 100px, the margin is 360 + 50 + 0 = 410px.
        params.leftMargin = priceItemWidth + ivQuestionTip.getLeft() / 2 + ivBottomArrow.getWidth() / 2; //箭头指向图标
        ivBottomArrow.setLayoutParams(params);
        tipsPopupWindow = new PopupWindow(tipsBottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable lets a touch outside the
        // bubble close it.
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

}
