/*
 * Shows one goods item for a return order: it reads the item id from the "order_id" extra, fetches
 * the item detail, and then shows either a short inspection summary or the full view. The full
 * view has prices, IMEI, return actions and four record tabs. getData is the only place that sets
 * itemDetail and goodsBean, and setData, initView and showPriceLayout all read them, so those
 * three run only after a successful fetch. Clicks lead to clipboard copies, customer service, a
 * pickup-info request, or a confirm dialog that posts a cancel or urge request and closes the
 * screen. Every request reuses the inherited requestMap and pressDialogFragment, replacing them on
 * each call.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleReturn;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.GoodsItemDetail;
import sales.guma.yx.goomasales.bean.ReturnDetailItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.GoodOrderDetailPagerAdapter;
import sales.guma.yx.goomasales.ui.order.goodsRecord.GoodOrderCheckFragment2;
import sales.guma.yx.goomasales.ui.order.goodsRecord.GoodOrderExchangeFragment;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * Description :退货详情
 */
public class ReturnGoodsOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    /**
     * Item id taken from the "order_id" extra in initData or onNewIntent; it is sent as "itemid"
     * in every request and copied by both copy icons.
     */
    private String itemId;
    @BindView(R.id.backRl1)
    RelativeLayout backRl1;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvInspectOrderId)
    TextView tvInspectOrderId;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvInspectCreateTime)
    TextView tvInspectCreateTime;
    @BindView(R.id.tvInspectStatus)
    TextView tvInspectStatus;
    @BindView(R.id.ivInspectCopy)
    ImageView ivInspectCopy;
    @BindView(R.id.inspectOrderIdLl)
    LinearLayout inspectOrderIdLl;
    @BindView(R.id.imeiLayout)
    LinearLayout imeiLayout;
    @BindView(R.id.inspectGoodRl)
    LinearLayout inspectGoodRl;
    @BindView(R.id.tvDistriLabel)
    TextView tvDistriLabel;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvHurry)
    TextView tvHurry;
    @BindView(R.id.tvPickUpInfo)
    TextView tvPickUpInfo;
    @BindView(R.id.tvFinalPriceHint)
    TextView tvFinalPriceHint;
    @BindView(R.id.tvFinalPrice)
    TextView tvFinalPrice;
    @BindView(R.id.tvServicePriceHint)
    TextView tvServicePriceHint;
    @BindView(R.id.tvServicePrice)
    TextView tvServicePrice;
    @BindView(R.id.tvPrice1Hint)
    TextView tvPrice1Hint;
    @BindView(R.id.tvPrice2Hint)
    TextView tvPrice2Hint;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvPrice1)
    TextView tvPrice1;
    @BindView(R.id.tvPrice2)
    TextView tvPrice2;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.llTopStatus)
    LinearLayout llTopStatus;
    @BindView(R.id.inspectTopLayout)
    LinearLayout inspectTopLayout;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.normalLayout)
    LinearLayout normalLayout;
    @BindView(R.id.normalLl)
    RelativeLayout normalLl;

    /**
     * The lists below are rebuilt by initView from the fetched detail; they stay null until a
     * fetch succeeds with goods status above 2.
     */
    public List<GoodsItemDetail.ChecklistBean> checkList;
    public List<GoodsItemDetail.InnerListBean> basePriceList;
    public List<GoodsItemDetail.InnerListBean> tradeList;
    public List<GoodsItemDetail.InnerListBean> exchangList;
    /**
     * Goods part of itemDetail, set together with it in getData; every display method reads prices
     * and status from it.
     */
    private GoodsItemDetail.GoodsBean goodsBean;
    public GoodsItemDetail itemDetail;
    /**
     * Raw record list from the detail, split by type into the three record lists.
     */
    private List<GoodsItemDetail.InnerListBean> loglist;
    /**
     * IMEI from the last setData call, kept so the IMEI copy icon can copy it; it stays null until
     * setData runs.
     */
    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_good_order_detail);
        ButterKnife.bind(this);
        // Sizes the status bar spacers before the request starts, so the layout is correct while
        // the progress dialog shows.
        initStatusBar();
        // initData must run before getData, because getData sends itemId and would send null
        // without it.
        initData();
        getData();
        tabLayout.setIndicatorWidthWrapContent(true);
    }

    /**
     * Sets both spacer rows to the status bar height, so content starts below the transparent
     * status bar set up in setStatusBar.
     */
    private void initStatusBar() {
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
        llTopStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int backColor) {
        // Replaces the base colour handling with a transparent status bar, and ignores backColor;
        // the spacer rows from initStatusBar fill that space.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Builds the record tabs from itemDetail, so it needs getData to have set itemDetail and
     * goodsBean first.
     */
    private void initView() {
        checkList = itemDetail.getChecklist();
        loglist = itemDetail.getInnerlist();
        basePriceList = new ArrayList<>();
        tradeList = new ArrayList<>();
        exchangList = new ArrayList<>();
        // Splits the records by type: 1 goes to the start price list, 2 to the trade list, and any
        // other value, including 0, to the flow list. For example, types [2,1,5] put one record in
        // each list.
        int size = loglist.size();
        for (int i = 0; i < size; i++) {
            GoodsItemDetail.InnerListBean bean = loglist.get(i);
            int type = bean.getType();
            if (type == 1) {
                basePriceList.add(bean);
            } else if (type == 2) {
                tradeList.add(bean);
            } else {
                exchangList.add(bean);
            }
        }
        // Each list goes to its fragment as a JSON string rather than as objects; the fragment
        // receives only that string.
        Gson gson = new Gson();
        String basePriceListStr = gson.toJson(basePriceList);
        String tradeListStr = gson.toJson(tradeList);
        String exchangListStr = gson.toJson(exchangList);

        String checkMemo = goodsBean.getCheckmemo();
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        BaseV4Fragment checkFragment = GoodOrderCheckFragment2.newInstance(checkMemo,itemDetail);
        BaseV4Fragment exchangeFragment = GoodOrderExchangeFragment.newInstance(exchangListStr);
        BaseV4Fragment tradeFragment = GoodOrderExchangeFragment.newInstance(tradeListStr);
        BaseV4Fragment basePriceFragment = GoodOrderExchangeFragment.newInstance(basePriceListStr);
        // The fragments are added in the same order as the titles in statusArray: check report,
        // trade, start price, flow. The adapter pairs them by index, so both must change together.
        fragmentList.add(checkFragment);
        fragmentList.add(tradeFragment);
        fragmentList.add(basePriceFragment);
        fragmentList.add(exchangeFragment);

        // Tab titles: inspection report, trade records, start price records, flow records.
        String [] statusArray  = new String[]{"验货报告", "交易记录", "起拍价记录", "流转记录"};
        for (int i = 0; i < statusArray.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
        }
        tabLayout.setupWithViewPager(viewpager);
        // With the page limit equal to the tab count (4), every page stays in memory after it is
        // first built, instead of being destroyed on swipe.
        viewpager.setOffscreenPageLimit(statusArray.length);
        GoodOrderDetailPagerAdapter adapter = new GoodOrderDetailPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(adapter);
    }

    private void initData() {
        // Reads the item id; the extra key is "order_id" even though the value is sent as
        // "itemid".
        itemId = getIntent().getStringExtra("order_id");
    }

    /**
     * Shared handler for every clickable view; several cases rely on falling through to the next
     * case.
     */
    @OnClick({R.id.backRl, R.id.backRl1, R.id.ivCopy, R.id.ivInspectCopy, R.id.ivService, R.id.tvHurry, R.id.tvCancel, R.id.tvPickUpInfo,
            R.id.tvReturnDetail,R.id.ivImeiCopy
    })
    public void click(View view) {
        switch (view.getId()) {
            // The empty block has no break, so backRl falls through to backRl1 and also finishes
            // the activity.
            case R.id.backRl: {

            }
            case R.id.backRl1: {
                finish();
                break;
            }
            // No break here either, so ivCopy falls through and copies itemId, the same as
            // ivInspectCopy.
            case R.id.ivCopy: {
            }
            case R.id.ivInspectCopy: {
                copyText(itemId);
                break;
            }
            case R.id.ivImeiCopy:{
                copyText(imei);
                break;
            }
            case R.id.ivService: {
                UIHelper.goCustomServiceActy(this);
                break;
            }
            // Cancel and urge both go through the same confirm dialog; "2" means cancel and "1"
            // means urge, and the string is sent to the server unchanged.
            case R.id.tvCancel:
                showDealReturnDialog("2", itemId);
                break;
            // Fetches pickup details on demand rather than using itemDetail.getReturngoods() from
            // the last fetch.
            case R.id.tvPickUpInfo:
                getReturnDetail(itemId);
                break;
            case R.id.tvReturnDetail:
                UIHelper.goReturnGoodDetailActy(this, itemId);
                break;
            case R.id.tvHurry:
                showDealReturnDialog("1", itemId);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the return detail for the given item. On errcode 0 it opens the pickup dialog with
     * the returned data; otherwise it toasts the server message. A network failure toasts the
     * failure text.
     */
    private void getReturnDetail(String itemId) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_RETURN_GOOD_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ReturnDetailItem> responseData = ProcessNetData.processReturnDetailItem(ReturnGoodsOrderDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ReturnDetailItem itemDetail = responseData.getDatainfo();
                    showPickUpInfoDialog(itemDetail);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds the pickup dialog at 80% of the screen width, fills the mail number, pickup contact
     * and address, and picks the status label.
     */
    private void showPickUpInfoDialog(ReturnDetailItem itemDetail) {
        View customView = View.inflate(this, R.layout.dialog_pickup_info, null);
        TextView tvNum = (TextView) customView.findViewById(R.id.tvNum);
        TextView tvStatus = (TextView) customView.findViewById(R.id.tvStatus);
        TextView tvUserInfo = (TextView) customView.findViewById(R.id.tvUserInfo);
        TextView tvAddrInfo = (TextView) customView.findViewById(R.id.tvAddrInfo);
        TextView tvBotomHint = (TextView) customView.findViewById(R.id.tvBotomHint);
        ImageView ivClose = (ImageView) customView.findViewById(R.id.ivClose);
        CustomDialog dialog = new CustomDialog(this, customView, false);
        dialog.setWidthSacle(0.8F);
        dialog.showAtCenter();
        tvNum.setText(itemDetail.getMailno());
        // Name and phone share one line, with four spaces between them.
        tvUserInfo.setText(itemDetail.getZtname() + "    " + itemDetail.getZtphone());
        tvAddrInfo.setText(itemDetail.getZtaddress());

        // Status 3 shows "pending review" and status 1 shows "awaiting pickup", both in red. Any
        // other value, including unknown ones, shows "picked up" in green. Only status 1 shows the
        // bottom hint.
        int status = itemDetail.getStatus();
        if (status == 3) {
            tvStatus.setText("待审核");
            tvBotomHint.setVisibility(View.GONE);
            tvStatus.setTextColor(getResources().getColor(R.color.red));
        } else if (status == 1) {
            tvStatus.setText("待提货");
            tvBotomHint.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvStatus.setText("已提货");
            tvBotomHint.setVisibility(View.GONE);
            tvStatus.setTextColor(getResources().getColor(R.color.cGreen));
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the user to confirm a return action. status "2" shows the cancel question; any other
     * value shows the urge question. Only the OK button sends the request, through dealReturn.
     */
    private void showDealReturnDialog(final String status, final String itemid) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        if ("2".equals(status)) {
            tvContent.setText("您确定要取消退货吗");
        } else {
            tvContent.setText("您确定要催促退货吗");
        }

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the progress dialog from
                // dealReturn is not shown under it.
                dlg.dismiss();
                dealReturn(status, itemid);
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
     * Posts itemid and status to the return audit endpoint. On success it toasts the server
     * message and closes the screen whatever errcode came back; on failure it toasts the error and
     * stays.
     */
    private void dealReturn(String status, String itemid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("status", status);
        GoomaHttpApi.httpRequest(this, URLs.AUDIT_GOODS_RETURN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The result is not checked against errcode; the server message is shown and the
                // activity finishes either way.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ReturnGoodsOrderDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Puts the text on the clipboard, then reads back item 0 of the primary clip and shows it in a
     * message dialog, so the user sees what was really stored.
     */
    private void copyText(String str) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(clipData);

        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();

        showCommonMsgDialog("复制的内容： " + text);
    }


    /**
     * Fetches the full item detail for itemId. It runs from onCreate, onNewIntent and
     * onActivityResult, so each call replaces itemDetail and goodsBean.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);

        GoomaHttpApi.httpRequest(this, URLs.GET_GOOD_ITEM_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodsItemDetail> responseData = ProcessNetData.processGoodItemDetail(ReturnGoodsOrderDetailActivity.this, resultStr);
                // A non-zero errcode, and a network failure, only close the progress dialog; the
                // screen keeps its old content and shows no message.
                if (responseData.getErrcode() == 0) {
                    itemDetail = responseData.getDatainfo();
                    goodsBean = itemDetail.getGoods();

                    // The distribution label is shown only when isdistri is exactly 1.
                    tvDistriLabel.setVisibility(goodsBean.getIsdistri() == 1 ? View.VISIBLE : View.GONE);
                    // Status 2 or lower shows only the inspection summary (item number and
                    // creation time) and builds no tabs. Any higher status shows the full layout
                    // and builds the price area and tabs.
                    if (goodsBean.getStatus() <= 2) {
                        inspectGoodRl.setVisibility(View.VISIBLE);
                        normalLl.setVisibility(View.GONE);
                        tvInspectOrderId.setText("物品编号：" + goodsBean.getItemid());
                        tvInspectCreateTime.setText(goodsBean.getCreatetime());
                    } else {
                        inspectGoodRl.setVisibility(View.GONE);
                        normalLl.setVisibility(View.VISIBLE);
                        // setData runs before initView. Both read goodsBean; setData also stores
                        // imei for the copy icon.
                        setData();
                        initView();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Fills the product header, the IMEI row and the return buttons from goodsBean and the return
     * record, then fills the price area.
     */
    private void setData() {
        tvStatusStr.setText(goodsBean.getStatusstr());
        tvLevel.setText(goodsBean.getLevelcode());
        tvPhoneName.setText(goodsBean.getModelname());
        String skuName = goodsBean.getSkuname();
        // Commas in the SKU name become two spaces, so "128G,Black" shows as "128G  Black". An
        // empty or null SKU leaves the view text unchanged.
        if(!StringUtils.isNullOrEmpty(skuName)){
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
        }

        tvOrderId.setText("物品编号：" + goodsBean.getItemid());
        imei = goodsBean.getImei();
        // An empty or null IMEI hides the whole row; otherwise the row shows the category-based
        // prefix from getImeiTitleHint followed by the IMEI.
        if (StringUtils.isNullOrEmpty(imei)) {
            imeiLayout.setVisibility(View.GONE);
        } else {
            imeiLayout.setVisibility(View.VISIBLE);
            tvImei.setText(getImeiTitleHint(goodsBean.getCategoryid())+imei );
        }

        // With no return record, the cancel, urge and pickup buttons keep whatever visibility they
        // had before.
        ReturnDetailItem returngoods = itemDetail.getReturngoods();
        if (returngoods != null) {
            // Cancel and urge are offered only while the return status is 3; mail way 4 is the
            // only one that shows the pickup info button.
            if (3 == returngoods.getStatus()) {
                tvCancel.setVisibility(View.VISIBLE);
                tvHurry.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.GONE);
                tvHurry.setVisibility(View.GONE);
            }
            if (4 == returngoods.getMailway()) {
                tvPickUpInfo.setVisibility(View.VISIBLE);
            } else {
                tvPickUpInfo.setVisibility(View.GONE);
            }
        }
        showPriceLayout();
    }

    /**
     * Fills two price slots and the settlement rows. Publish, refer, user, settled and float
     * prices are parsed with Integer.parseInt, so a null or non-integer value throws
     * NumberFormatException; only the b2c price may be empty, in which case it counts as 0.
     */
    private void showPriceLayout() {
        int publishPrice = Integer.parseInt(goodsBean.getPublishprice());
        int referprice = Integer.parseInt(goodsBean.getReferprice());
        int suggestprice = Integer.parseInt(goodsBean.getSuggestprice());
        int userPrice = Integer.parseInt(goodsBean.getUserprice());
        String b2cprice = goodsBean.getB2cprice();
        int b2cPrice = 0;
        if (!StringUtils.isNullOrEmpty(b2cprice)) {
            b2cPrice = Integer.parseInt(b2cprice);
        }
        int endPrice = Integer.parseInt(goodsBean.getSettledprice());
        // The refer price is labelled "suggested price" when it equals the suggested price, and
        // "reference price" otherwise.
        String referpriceMsg = suggestprice == referprice ? "建议售价" : "参考价";

        // Builds the candidate prices in a fixed order (publish, refer, buy or start, settled),
        // keeping only positive ones. The price and hint lists always grow together, so index i in
        // one matches index i in the other.
        List<String> priceList = new ArrayList<>();
        List<String> priceHintList = new ArrayList<>();

        if (publishPrice > 0) {
            priceList.add("¥" + publishPrice);
            priceHintList.add("发布价");
        }
        if (referprice > 0) {
            priceList.add("¥" + referprice);
            priceHintList.add(referpriceMsg);
        } else {
            referpriceMsg = "参考价";
        }

        // A positive b2c price with the b2c flag 1 is shown as the buy price instead of the start
        // price. Otherwise the start price is the user price minus any positive float price: user
        // 900 with float 50 gives 850.
        if (b2cPrice > 0 && 1 == goodsBean.getB2c()) {
            priceHintList.add("求购价");
            priceList.add("¥" + b2cPrice);
        } else if (userPrice > 0) {
            int floatPrice = Integer.parseInt(goodsBean.getFloatprice());
            if (floatPrice > 0) {
                userPrice = userPrice - floatPrice;
            }
            priceList.add("¥" + userPrice);
            priceHintList.add("起拍价");
        }

        if (endPrice > 0) {
            priceList.add("¥" + endPrice);
            priceHintList.add("成交价");
        }

        int goodStatus = goodsBean.getStatus();
        // For statuses 3, 4, 9 and 10 the two slots are fixed: the refer price, then the buy price
        // or the start price. A missing value shows "¥- -". The start price here already has the
        // float deducted.
        if (goodStatus == 3 || goodStatus == 4 || goodStatus == 9 || goodStatus == 10) {
            String referPriceStr;
            if (referprice > 0) {
                referPriceStr = "¥" + referprice;
            } else {
                referPriceStr = "¥- -";
            }
            tvPrice1Hint.setText(referpriceMsg);
            tvPrice1.setText(referPriceStr);

            if (b2cPrice > 0 && 1 == goodsBean.getB2c()) {
                tvPrice2Hint.setText("求购价");
                tvPrice2.setText("¥" + b2cPrice);
            } else {
                String userPriceMsg;
                if (userPrice > 0) {
                    userPriceMsg = "¥" + userPrice;
                } else {
                    userPriceMsg = "¥- -";
                }
                tvPrice2Hint.setText("起拍价");
                tvPrice2.setText(userPriceMsg);
            }
        } else {
            // Other statuses show the last two collected prices. For example, publish 1200, refer
            // 1000, start 850 and settled 870 give the list [1200,1000,850,870], so the slots show
            // ¥850 as start price and ¥870 as the deal price.
            int size = priceList.size();
            if (size >= 2) {
                tvPrice1.setText(priceList.get(size - 2));
                tvPrice2.setText(priceList.get(size - 1));
                tvPrice1Hint.setText(priceHintList.get(size - 2));
                tvPrice2Hint.setText(priceHintList.get(size - 1));
            } else {
                tvPrice1.setText(size > 0 ? priceList.get(0) : "¥- -");
                tvPrice2.setText("¥- -");
                tvPrice1Hint.setText(size > 0 ? priceHintList.get(0) : referpriceMsg);
                tvPrice2Hint.setText(referpriceMsg);
            }
        }

        // Only status 8 shows the service fee and the net amount; every other status shows "¥- -"
        // in both.
        if (goodStatus == 8) {
            String serviceamount = goodsBean.getServiceamount();
            double servicePriceD = 0;
            if (!StringUtils.isNullOrEmpty(serviceamount)) {
                // The fee is passed through fomatMoneyDecimal before parsing as a double. An empty
                // fee stays 0 and shows "¥- -".
                servicePriceD = Double.parseDouble(StringUtils.fomatMoneyDecimal(serviceamount));
            }
            if (!StringUtils.isNullOrEmpty(serviceamount) && servicePriceD >= 0) {
                tvServicePrice.setText("-¥" + serviceamount);
            } else {
                tvServicePrice.setText("¥- -");
            }

            // Net amount is the settled price minus the fee: settled 1000 with fee 30 gives 970.0,
            // which is formatted again for display. A negative result shows "¥- -".
            double finalPriceD = endPrice - servicePriceD;
            if (finalPriceD >= 0) {
                String finalPriceStr = StringUtils.fomatMoneyDecimal(String.valueOf(finalPriceD));
                tvFinalPrice.setText("¥" + finalPriceStr);
            } else {
                tvFinalPrice.setText("¥- -");
            }
        } else {
            tvFinalPrice.setText("¥- -");
            tvServicePrice.setText("¥- -");
        }
    }

    /**
     * When the activity is reused for another item, the new "order_id" replaces itemId and the
     * detail is fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        itemId = intent.getStringExtra("order_id");
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only for request code 1, whatever the result code, so the screen shows any
        // changes made on the screen that returned.
        if (requestCode == 1) {
            getData();
        }
    }
}
