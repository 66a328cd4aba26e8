/*
 * Shows one goods item's detail screen: it reads an item id from the launching intent, fetches the
 * item from the server, and switches between a short layout and a full layout based on the item's
 * status. In the full layout, setData fills the status, price and action-button areas, and
 * initView builds four tabbed fragments from the item's record list. Button clicks in click()
 * start follow-up requests or dialogs, and these read goodsBean, itemId, imei and isdistri, which
 * a successful getData must have set first. The sell-to-buyer and delist requests call getData
 * again afterwards, and onNewIntent and onActivityResult (request code 1) reload the same way, so
 * the screen is always rebuilt from a fresh server response.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.GoodsItemDetail;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.bean.ReturnDetailItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogShelfReason;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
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
import sales.guma.yx.goomasales.ui.order.selfSaleAppeal.SaleAppealAbnormalActy;
import sales.guma.yx.goomasales.ui.order.selfSaleAppeal.SaleAppealQualityActy;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * 功能描述：物品订单详情
 */

public class GoodsOrderDetailActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.llSettled)
    LinearLayout llSettled;
    @BindView(R.id.tvSettlePrice)
    TextView tvSettlePrice;
    @BindView(R.id.tvDealPrice)
    TextView tvDealPrice;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvBidPrice)
    TextView tvBidPrice;
    @BindView(R.id.tvFixedPrice)
    TextView tvFixedPrice;
    @BindView(R.id.llYiJia)
    LinearLayout llYiJia;
    @BindView(R.id.tvYiJia)
    TextView tvYiJia;
    @BindView(R.id.inspectGoodLl)
    LinearLayout inspectGoodLl;
    @BindView(R.id.tvComplain)
    TextView tvComplain;
    @BindView(R.id.tvAbNormal)
    TextView tvAbNormal;
    @BindView(R.id.tvReturnGood)
    TextView tvReturnGood;
    @BindView(R.id.tvB2cTips)
    TextView tvB2cTips;
    @BindView(R.id.tvB2cSell)
    TextView tvB2cSell;
    @BindView(R.id.tvB2c)
    TextView tvB2c;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.tvPrice1)
    TextView tvPrice1;
    @BindView(R.id.tvPrice2)
    TextView tvPrice2;
    @BindView(R.id.tvPrice1Hint)
    TextView tvPrice1Hint;
    @BindView(R.id.tvPrice2Hint)
    TextView tvPrice2Hint;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.llTopStatus)
    LinearLayout llTopStatus;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.inspectGoodRl)
    LinearLayout inspectGoodRl;
    @BindView(R.id.normalLl)
    RelativeLayout normalLl;
    @BindView(R.id.inspectOrderIdLl)
    LinearLayout inspectOrderIdLl;
    @BindView(R.id.tvInspectOrderId)
    TextView tvInspectOrderId;
    @BindView(R.id.ivInspectCopy)
    ImageView ivInspectCopy;
    @BindView(R.id.tvInspectCreateTime)
    TextView tvInspectCreateTime;
    @BindView(R.id.tvFinalPrice)
    TextView tvFinalPrice;
    @BindView(R.id.tvServicePrice)
    TextView tvServicePrice;
    @BindView(R.id.tvFinalPriceHint)
    TextView tvFinalPriceHint;
    @BindView(R.id.tvServicePriceHint)
    TextView tvServicePriceHint;
    @BindView(R.id.inspectTopLayout)
    LinearLayout inspectTopLayout;
    @BindView(R.id.backRl1)
    RelativeLayout backRl1;
    @BindView(R.id.tvInspectStatus)
    TextView tvInspectStatus;
    @BindView(R.id.complainLl)
    LinearLayout complainLl;
    @BindView(R.id.tvComplanResult)
    TextView tvComplanResult;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.complainLl1)
    LinearLayout complainLl1;
    @BindView(R.id.tvComplanResult1)
    TextView tvComplanResult1;
    @BindView(R.id.tvDistriLabel)
    TextView tvDistriLabel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.imeiLayout)
    LinearLayout imeiLayout;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvDelayTips)
    TextView tvDelayTips;
    @BindView(R.id.normalLayout)
    LinearLayout normalLayout;
    @BindView(R.id.tvObtain)
    TextView tvObtain;

    /**
     * Comes from the "order_id" extra and is sent as "itemid" in the detail request; it is
     * replaced in onNewIntent, so later requests use the newest item.
     */
    private String itemId;
    /**
     * When this extra is non-empty, both the back buttons and the hardware back key open the main
     * screen with argument 0 instead of just finishing.
     */
    private String flag;
    /**
     * Filled by setData from the item's IMEI and copied by the IMEI copy icon; it stays null until
     * a full-layout response has been shown.
     */
    private String imei;
    /**
     * Replaced on every successful detail response; initView reads its check list and inner record
     * list.
     */
    public GoodsItemDetail itemDetail;
    /**
     * Goods part of itemDetail; nearly every click branch reads it, so those branches depend on
     * getData having succeeded at least once.
     */
    private GoodsItemDetail.GoodsBean goodsBean;
    /**
     * A value of 1 makes the return button show the distribution notice instead of starting the
     * return flow.
     */
    private int isdistri;
    /**
     * These public lists are rebuilt by initView on each full-layout load; basePriceList holds
     * records of type 1, tradeList type 2, and exchangList every other type.
     */
    public List<GoodsItemDetail.ChecklistBean> checkList;
    private List<GoodsItemDetail.InnerListBean> loglist;
    public List<GoodsItemDetail.InnerListBean> basePriceList;
    public List<GoodsItemDetail.InnerListBean> tradeList;
    public List<GoodsItemDetail.InnerListBean> exchangList;

    /**
     * Tracks whether llDetail is expanded; it starts false (collapsed), and each tap on the arrow
     * or text flips it.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any view is touched, and initData must run before getData
        // because the request sends itemId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_order_detail);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        getData();
        tabLayout.setIndicatorWidthWrapContent(true);
    }

    /**
     * 功能描述：修改状态栏高度
     */
    private void initStatusBar() {
        // Gives the two placeholder layouts the measured status bar height, so content below them
        // starts under the transparent status bar; both views share the same params object.
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
        llTopStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int titleColor) {
        // Replaces the base status bar styling with a transparent one, passing null as the view to
        // offset.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initView() {
        // Called only after setData, from the full-layout branch of getData. It splits the inner
        // records by type, serializes each group with Gson, and hands the JSON strings to the tab
        // fragments. For example, records with types [1, 2, 3, 2] give one start-price record, two
        // trade records and one record in the exchange tab, because type 3 falls into the else
        // branch.
        checkList = itemDetail.getChecklist();
        loglist = itemDetail.getInnerlist();
        basePriceList = new ArrayList<>();
        tradeList = new ArrayList<>();
        exchangList = new ArrayList<>();
        int size = loglist.size();
        for (int i = 0; i < size; i++) {
            GoodsItemDetail.InnerListBean innerListBean = loglist.get(i);
            int type = innerListBean.getType();
            if (type == 1) {
                basePriceList.add(innerListBean);
            } else if (type == 2) {
                tradeList.add(innerListBean);
            } else {
                exchangList.add(innerListBean);
            }
        }
        // Each fragment gets its records as a JSON string through newInstance, not as a list
        // object.
        String basePrice = new Gson().toJson(basePriceList);
        String trade = new Gson().toJson(tradeList);
        String exchange = new Gson().toJson(exchangList);
        String checkMemo = goodsBean.getCheckmemo();
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        /*验货报告*/
        BaseV4Fragment checkFragment = GoodOrderCheckFragment2.newInstance(checkMemo, itemDetail);
        BaseV4Fragment exchangeFragment = GoodOrderExchangeFragment.newInstance(exchange);
       /*交易记录*/
        BaseV4Fragment tradeFragment = GoodOrderExchangeFragment.newInstance(trade);
        /*起拍价记录*/
        BaseV4Fragment basePriceFragment = GoodOrderExchangeFragment.newInstance(basePrice);

        // The order of these adds must match statusArray, because the pager adapter pairs
        // fragments and titles by index.
        fragmentList.add(checkFragment);
        fragmentList.add(tradeFragment);
        fragmentList.add(basePriceFragment);
        fragmentList.add(exchangeFragment);
        String[] statusArray = {"验货报告", "交易记录", "起拍价记录", "流转记录"};
        for (int i = 0; i < statusArray.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
        }
        tabLayout.setupWithViewPager(viewpager);
        // A limit equal to the tab count keeps all four pages alive, so switching tabs does not
        // recreate them.
        viewpager.setOffscreenPageLimit(statusArray.length);
        GoodOrderDetailPagerAdapter adapter = new GoodOrderDetailPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(adapter);
    }

    private void initData() {
        // Only the two extras are read here; the rest of the state arrives with the detail
        // response.
        Intent intent = getIntent();
        itemId = intent.getStringExtra("order_id");
        flag = intent.getStringExtra("flag");

    }

    @OnClick({R.id.tvSell,R.id.tvObtain,R.id.tvReturnGood,R.id.tvB2cSell, R.id.ivCopy, R.id.ivInspectCopy, R.id.ivImeiCopy,R.id.complainLl1,R.id.backRl1, R.id.complainLl, R.id.ivService,R.id.tvComplain,R.id.backRl,R.id.ivArrow,R.id.tvMore})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
            case R.id.backRl1:
                if (TextUtils.isEmpty(flag)) {
                    finish();
                } else {
                    /*回到主界面*/
                    UIHelper.goMainActy(this,0);
                }
                break;
            // The sale runs in two steps: first fetch the buyer price, then confirm in a dialog,
            // and only then send the order request.
            case R.id.tvB2cSell:
                getB2cPrice(itemId);
                break;
            case R.id.tvComplain:
                // An abnormal flag of 1 opens the abnormal-appeal screen and any other value opens
                // the quality-appeal screen; request code 1 makes onActivityResult reload the item
                // when the user returns.
                Intent intent = null;
                /*异常*/
                if (goodsBean.getAbnormal()==1){
                    intent = new Intent(this,SaleAppealAbnormalActy.class);
                }else{
                    /*质量申诉*/
                    intent = new Intent(this,SaleAppealQualityActy.class);
                }
                intent.putExtra("order_id",itemId);
                startActivityForResult(intent,1);
                break;
            case R.id.complainLl:
            case R.id.complainLl1:
                // Both appeal rows open the same detail screen for the goods' appeal id.
                UIHelper.goDirectSaleObjectDetailActy(this,goodsBean.getAppealid());
            break;
            case R.id.tvObtain:
                // setData relabels the button as "already scheduled" when isobtained is 2, and
                // taps in that state do nothing.
                if (goodsBean.getIsobtained() != 2)
                    showObtainDialog();
                break;
            case R.id.ivArrow:
            case R.id.tvMore:
                // The text, arrow and llDetail visibility change first, then isOpen flips, so taps
                // alternate between expanded and collapsed.
                if (isOpen) {
                    ivArrow.setImageResource(R.mipmap.arrow_down_blue);
                    tvMore.setText("查看明细");
                    llDetail.setVisibility(View.GONE);
                } else {
                    tvMore.setText("收起明细");
                    ivArrow.setImageResource(R.mipmap.arrow_up_blue);
                    llDetail.setVisibility(View.VISIBLE);
                }
                isOpen = !isOpen;
                break;
            case R.id.tvReturnGood:
                // Unless the item is flagged for distribution, unpaid bills are checked before any
                // return dialog or screen is shown.
                if (1 == isdistri) {
                    showDistributeTipsDialog();
                } else {
                    getPayBillSum();
                }
                break;
            case R.id.ivCopy:
            case R.id.ivInspectCopy:
                copyText(itemId);
                break;
            case R.id.ivImeiCopy:
                copyText(imei);
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvSell:
                // Copies the fields the price-setting screen needs from goodsBean into a new list
                // item.
                GoodsListItem goodsListItem = new GoodsListItem();
                goodsListItem.setLevelcode(goodsBean.getLevelcode());
                goodsListItem.setModelname(goodsBean.getModelname());
                goodsListItem.setSkuname(goodsBean.getSkuname());
                goodsListItem.setUserprice(goodsBean.getUserprice());
                goodsListItem.setFloatprice(goodsBean.getFloatprice());
                goodsListItem.setReferprice(goodsBean.getReferprice());
                goodsListItem.setStatus(goodsBean.getStatus());
                goodsListItem.setImei(goodsBean.getImei());
                goodsListItem.setCategoryid(goodsBean.getCategoryid());
                goodsListItem.setItemid(goodsBean.getItemid());
                goodsListItem.setAffirmaftersetprice(goodsBean.getAffirmaftersetprice());
                goodsListItem.setPassnumber(goodsBean.getPassnumber());
                int appealstatus = goodsBean.getAppealstatus();
                // With an appeal status of 1, the empty first argument makes
                // showCancelAppealDialog use its sell path, opening the price screen with this
                // item after the user confirms.
                if (appealstatus==1){
                    /*申诉中*/
                    showCancelAppealDialog("",goodsBean.getAbnormal()==1,goodsListItem,goodsBean.getPassnumber(),false);
                }else{
                    UIHelper.goSetBasePriceActy(this,goodsListItem);
                }

                break;
        }
    }

    /**
     * 功能描述：获取求购价
     */
    private void getB2cPrice(String itemid) {
        // Requests the buyer price for the item and reads only the "saleprice" key from the
        // response map.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_ITEM_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseString) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                // The same array names the key for the parser and is then used to read the value
                // back.
                String[] param = new String[]{"saleprice"};
                ResponseData<HashMap<String,String>> responseData = ProcessNetData.processHashMap(GoodsOrderDetailActivity.this,responseString,param);

                HashMap<String,String> result = responseData.getDatainfo();
                // When the parsed response holds no data map, no dialog opens; the progress dialog
                // has already been dismissed.
                if (result!=null){
                    String saleprice = result.get(param[0]);

                    showB2cDialog(itemid,saleprice);
                }
            }

            @Override
            public void doFailure(String error) {
                // The progress dialog is dismissed on every outcome: success, failure, and the
                // hideLoadingDialog callback.
                ToastUtil.showToastMessage(getApplicationContext(), error);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Confirmation before selling to the buyer: OK dismisses the dialog and then sends the order,
     * while cancel only dismisses it.
     */
    private void showB2cDialog(final String itemid, String saleprice) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("提示：求购出售");
        TextView tvContent = dlg.getTvContent();
        tvContent.setText(Html.fromHtml("<font color='#ff003c'>确认求购后，系统将暂时锁定机器无法退货。</font>待求购方复检确认，若符合要求则即时结算旧机款；若不符合要求则您可以选择&lt;确认退货&gt;或&lt;确认上拍&gt;。复检时间大约7~10个工作日，具体以求购方时间为准。"));
        dlg.setTvCancel("取消");

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                b2cSale(itemid);
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 功能描述：确认出售给求购方
     */
    private void b2cSale(final String itemid) {
        // Creates the buyer order for the item, shows the server's message whatever its error code
        // is, and then reloads the detail so the buttons reflect the new state.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this, URLs.CREATE_B2C_ITEM_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseString) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(GoodsOrderDetailActivity.this, responseString);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(getApplicationContext(), error);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void copyText(String content) {
        //复制到剪贴板
        ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = android.content.ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);

        //读回剪贴板中的内容
        ClipData clip = myClipboard.getPrimaryClip();
        ClipData.Item item = clip.getItemAt(0);
        String pasteData = item.getText().toString();

        showCommonMsgDialog("复制的内容： " + pasteData);
    }


    /*分销提示下架*/
    private void showDistributeTipsDialog() {
        // A single-button notice that the item must be delisted from the distribution page first;
        // OK only dismisses it.
        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.setTvContent("该物品正在分销中，请先到分销页面操作下架！");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 功能描述：获取物品详情
     */
    private void getData() {
        // Loads the item detail and chooses the layout. A status of 2 or lower shows the short
        // layout with item id, create time and appeal row, and leaves price and tab areas
        // unfilled. Any higher status shows the full layout and runs setData and then initView. A
        // non-zero error code or a failed request leaves the screen as it was, apart from
        // dismissing the progress dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_GOOD_ITEM_DETAIL, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String responseString) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodsItemDetail> responseData = ProcessNetData.processGoodItemDetail(GoodsOrderDetailActivity.this, responseString);
                if (responseData.getErrcode() == 0) {
                    itemDetail = responseData.getDatainfo();
                    // goodsBean and isdistri are stored before any view work, because the click
                    // handlers read them later.
                    goodsBean = itemDetail.getGoods();
                    isdistri = goodsBean.getIsdistri();
                    tvDistriLabel.setVisibility(goodsBean.getIsdistri() == 1 ? View.VISIBLE : View.GONE);
                    String appealstatusstr = goodsBean.getAppealstatusstr();
                    if (goodsBean.getStatus() <= 2){
                        inspectGoodRl.setVisibility(View.VISIBLE);
                        normalLl.setVisibility(View.GONE);
                        tvInspectOrderId.setText("物品编号：" + goodsBean.getItemid());
                        tvInspectCreateTime.setText(goodsBean.getCreatetime());
                        // Each layout has its own appeal row; an empty or null appeal status
                        // string hides that row.
                        if (StringUtils.isNullOrEmpty(appealstatusstr)){
                            complainLl1.setVisibility(View.GONE);
                        }else{
                            tvComplanResult1.setText(appealstatusstr);
                            complainLl1.setVisibility(View.VISIBLE);
                        }
                    }else{
                        inspectGoodRl.setVisibility(View.GONE);
                        normalLl.setVisibility(View.VISIBLE);
                        if (StringUtils.isNullOrEmpty(appealstatusstr)){
                            complainLl.setVisibility(View.GONE);
                        }else{
                            tvComplanResult.setText(appealstatusstr);
                            complainLl.setVisibility(View.VISIBLE);
                        }
                        // setData runs first, so imei and the buttons are set before initView adds
                        // the tabs.
                        setData();
                        initView();
                    }
                }
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void setData() {
        // Fills the full layout's header, price block and action buttons from goodsBean; each
        // later section can override visibility set by an earlier one.
        int status = goodsBean.getStatus();
        tvStatusStr.setText(goodsBean.getStatusstr());
        tvLevel.setText(goodsBean.getLevelcode());
        tvPhoneName.setText(goodsBean.getModelname());
        String skuName = goodsBean.getSkuname();
        // Commas in the SKU become double spaces, so "128G,Black" shows as "128G  Black"; an empty
        // SKU leaves the view's text unchanged.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
        }
        tvOrderId.setText("物品编号：" + goodsBean.getItemid());
        imei = goodsBean.getImei();
        // The IMEI row is hidden when the value is empty; otherwise its prefix comes from
        // getImeiTitleHint for the goods' category id.
        if (StringUtils.isNullOrEmpty(imei)) {
            imeiLayout.setVisibility(View.GONE);
        } else {
            imeiLayout.setVisibility(View.VISIBLE);
            String imeiTitle = getImeiTitleHint(goodsBean.getCategoryid());
            tvImei.setText(imeiTitle + imei);
        }

        // A risk flag of 1 shows the delay notice; risk type 1 uses the fixed sentence, and any
        // other type uses the delay_pay_tips string resource.
        if (goodsBean.getIsrisk() == 1) {
            if (1 == goodsBean.getRisktype()) {
                tvDelayTips.setText("该物品近一个月存在交易记录，将在买家确认后结算");
            } else {
                tvDelayTips.setText(getResources().getString(R.string.delay_pay_tips));
            }
            tvDelayTips.setVisibility(View.VISIBLE);
        } else {
            tvDelayTips.setVisibility(View.GONE);
        }


        boolean abnormal = goodsBean.getAbnormal() == 1;
        // Status 8 shows the llSettled block and hides the price layout; every other status goes
        // through showPriceLayout instead.
        if (status == 8) {
            llSettled.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            String serviceAmount = goodsBean.getServiceamount();
            // 成交价
            int settledprice = Integer.parseInt(goodsBean.getSettledprice());
            double servicePrice = 0.0;
            //服务费金额
            if (!StringUtils.isNullOrEmpty(serviceAmount)) {
                servicePrice = Double.parseDouble(StringUtils.fomatMoneyDecimal(serviceAmount));
            }
            //最终结算金额 = 成交价 - 服务费
            double finalPrice = settledprice - servicePrice;
            if (finalPrice > 0) {
                tvSettlePrice.setText(StringUtils.fomatMoneyDecimal(String.valueOf(finalPrice)));
            } else {
                tvSettlePrice.setText("- -");
            }

            if (settledprice > 0) {
                tvDealPrice.setText(goodsBean.getSettledprice());
            } else {
                tvDealPrice.setText("- -");
            }
            // The fee text shows the raw serviceAmount string after "-¥", not the formatted number
            // used in the subtraction.
            if (servicePrice >= 0) {
                tvFee.setText("-¥" + serviceAmount);
            } else {
                tvFee.setText("- -");
            }

            // 起拍价
            int bidprice = Integer.parseInt(goodsBean.getUserprice());
            //浮动价
            int floatprice = Integer.parseInt(goodsBean.getFloatprice());
            if (floatprice > 0) {
                bidprice = bidprice - floatprice;
            }
            String bidpriceStr;
            if (bidprice > 0) {
                bidpriceStr = "¥" + bidprice;
            } else {
                bidpriceStr = "未设置";
            }

            tvBidPrice.setText(bidpriceStr);


            // 一口价
            String oneBiteprice = goodsBean.getOnebitprice();
            // An empty or non-positive fixed price shows "未设置"; otherwise the raw string is shown
            // after "¥".
            if (StringUtils.isNullOrEmpty(oneBiteprice)) {
                tvFixedPrice.setText("未设置");
            } else {
                int onebitePriceInt = Integer.parseInt(oneBiteprice);
                if (onebitePriceInt > 0) {
                    tvFixedPrice.setText("¥" + oneBiteprice);
                } else {
                    tvFixedPrice.setText("未设置");
                }
            }
            // Sale pack type 4 never shows the premium row. Otherwise the premium is
            // round((settled - bid) * 100 / bid): for settled 1000 and bid 850 that is 17.6,
            // rounded to 18, shown as "+18%". The float division means a zero bid raises no
            // exception, and the bidprice > 0 check keeps the row hidden in that case.
            if (4 == goodsBean.getSalepacktype()) {
                llYiJia.setVisibility(View.GONE);
            } else {
                // 溢价率 = (成交价-起拍价)/起拍价
                int rate = Math.round((settledprice - bidprice) * 100.0F / bidprice);
                if (bidprice > 0 && rate >= 1) {
                    llYiJia.setVisibility(View.VISIBLE);
                    tvYiJia.setText("+" + rate + "%");
                } else {
                    llYiJia.setVisibility(View.GONE);
                }
            }


        } else {
            llSettled.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            showPriceLayout();
        }


        int b2c = goodsBean.getB2c();

        // Starts with the action bar hidden; the three branches below, and the delist section
        // after them, decide whether it shows.
        inspectGoodLl.setVisibility(View.GONE);
        // Status 3 or 9 with affirm 1 allows returning. An abnormal item gets the abnormal label
        // instead of the sell button. A normal item gets "出售" unless b2c is -2. The complaint
        // button shows only for status 3 with appeal status 0.
        if ((status == 3 || status == 9) && goodsBean.getAffirm()==1){
            inspectGoodLl.setVisibility(View.VISIBLE);
            tvReturnGood.setVisibility(View.VISIBLE);
            if (abnormal) {
                tvAbNormal.setVisibility(View.VISIBLE);
                tvSell.setVisibility(View.GONE);
            } else {
                tvAbNormal.setVisibility(View.GONE);
                tvSell.setText("出售");
                if (-2==b2c){
                    tvSell.setVisibility(View.GONE);
                }else{
                    tvSell.setVisibility(View.VISIBLE);
                }
            }
            /*申诉中,已完成的不显示*/
            tvComplain.setVisibility(status==3&&goodsBean.getAppealstatus()==0?View.VISIBLE:View.GONE);
        }else if (goodsBean.getAffirmaftersetprice() == 1){
            inspectGoodLl.setVisibility(View.VISIBLE);
            /*改过起拍价的情况，不能退货*/
            tvComplain.setVisibility(!abnormal&&status == 3&&goodsBean.getAppealstatus()==0 ? View.VISIBLE : View.GONE);
            tvReturnGood.setVisibility(View.GONE);
            tvSell.setVisibility(View.VISIBLE);
            tvSell.setText("改起拍价");
            tvAbNormal.setVisibility(View.GONE);
        }else {
            // In the remaining case the only possible action is a complaint, for status 3 with
            // appeal status 0.
            if (status == 3&&goodsBean.getAppealstatus()==0) {
                inspectGoodLl.setVisibility(View.VISIBLE);
                tvComplain.setVisibility(View.VISIBLE);
            } else {
                inspectGoodLl.setVisibility(View.GONE);
                tvComplain.setVisibility(View.GONE);
            }
            tvAbNormal.setVisibility(View.GONE);
            tvReturnGood.setVisibility(View.GONE);
            tvSell.setVisibility(View.GONE);
        }


        int isobtained = goodsBean.getIsobtained();
        /*可以下架*/
        if (isobtained==1||isobtained==20||isobtained==21||isobtained==2){
            inspectGoodLl.setVisibility(View.VISIBLE);
            if (15==goodsBean.getPacktype()){
                tvObtain.setVisibility(View.GONE);
            }else{
                tvObtain.setVisibility(View.VISIBLE);
            }
            if (isobtained==2){
                tvObtain.setText("已预约下架");
                tvObtain.setBackgroundResource(R.drawable.shape_greyheavy_radis30);
                tvObtain.setTextColor(getResources().getColor(R.color.white));
            }else{
                tvObtain.setBackgroundResource(R.drawable.shape_frame_black_radis16);
                tvObtain.setText("下架");
                tvObtain.setTextColor(getResources().getColor(R.color.tc333));
            }

        }else {
            tvObtain.setVisibility(View.GONE);
        }

        /*b2c显示，-1、1、2、-2 各自的求购状态*/

        ReturnDetailItem returngoods = itemDetail.getReturngoods();
        // For b2c values -1, 2 and -2, when affirm is not 1 the text depends on returngoods: a
        // non-empty status string selects the short "求购" title, and an empty string or a missing
        // returngoods selects the "已转代拍" wording.
        if (-1 == b2c) {
            tvB2c.setVisibility(View.VISIBLE);
            tvB2cTips.setVisibility(View.VISIBLE);
            tvB2cSell.setVisibility(View.GONE);
            if (1 == goodsBean.getAffirm()) {
                tvB2c.setText("求购可转代拍");
                tvB2cTips.setText("不符合求购条件，可转为代拍");
            } else {
                if (returngoods!=null){
                    String statusstr = returngoods.getStatusstr();
                    if (StringUtils.isNullOrEmpty(statusstr)){
                        tvB2c.setText("求购已转代拍");
                        tvB2cTips.setText("不符合求购条件，已转为代拍");
                    }else{
                        tvB2c.setText("求购");
                        tvB2cTips.setText("不符合求购条件");
                    }
                }else{
                    tvB2c.setText("求购已转代拍");
                    tvB2cTips.setText("不符合求购条件，已转为代拍");
                }
            }
        } else if (1 == b2c) {
            tvB2c.setVisibility(View.VISIBLE);
            tvB2c.setText("求购");
            if (3 == status) {
                tvB2cTips.setVisibility(View.VISIBLE);
                tvB2cTips.setText("可" + goodsBean.getB2cprice() + "元出售给求购方");
                tvB2cSell.setVisibility(View.VISIBLE);
                tvSell.setText("转代拍");
            } else if (4 == status) {
                tvB2cTips.setVisibility(View.VISIBLE);
                tvB2cTips.setText("符合求购条件");
                tvB2cSell.setVisibility(View.GONE);
            } else {
                tvB2cSell.setVisibility(View.GONE);
                tvB2cTips.setVisibility(View.GONE);
            }
        } else if (2 == b2c) {
            tvB2c.setVisibility(View.VISIBLE);
            tvB2c.setText("求购已转代拍");
            tvB2cTips.setVisibility(View.VISIBLE);
            if (1 == goodsBean.getAffirm()) {
                tvB2cTips.setText("符合求购条件，已转为代拍");
            } else {
                if (returngoods!=null){
                    String statusstr = returngoods.getStatusstr();
                    if (StringUtils.isNullOrEmpty(statusstr)){
                        tvB2cTips.setText("符合求购条件，已转为代拍");
                    }else{
                        tvB2c.setText("求购");
                        tvB2cTips.setText("符合求购条件");
                    }
                }else{
                    tvB2cTips.setText("符合求购条件，已转为代拍");
                }
            }
        } else if (-2 == b2c) {
            tvB2c.setVisibility(View.VISIBLE);
            tvB2cTips.setVisibility(View.VISIBLE);
            if (1 == goodsBean.getAffirm()) {
                tvB2c.setText("求购可转代拍");
                tvB2cTips.setText("不符合求购复检条件，可直接退货");
            } else {
                if (returngoods!=null){
                    String statusstr = returngoods.getStatusstr();
                    if (StringUtils.isNullOrEmpty(statusstr)){
                        tvB2c.setText("求购已转代拍");
                        tvB2cTips.setText("不符合求购复检条件，已转为代拍");
                    }else{
                        tvB2c.setText("求购");
                        tvB2cTips.setText("不符合求购复检条件");
                    }
                }else{
                    tvB2c.setText("求购已转代拍");
                    tvB2cTips.setText("不符合求购复检条件，已转为代拍");
                }
            }
        } else {
            tvB2c.setVisibility(View.GONE);
            tvB2cSell.setVisibility(View.GONE);
            tvB2cTips.setVisibility(View.GONE);
        }
        // Runs last, so it overrides every earlier branch: the sell button stays visible only if
        // it was already visible and isdisablesale is 0.
        if (tvSell.getVisibility()==View.VISIBLE){
            //isdisablesale =0可售
            int isdisablesale = goodsBean.getIsdisablesale();
            tvSell.setVisibility(isdisablesale == 0?View.VISIBLE:View.GONE);
        }else{
            tvSell.setVisibility(View.GONE);
        }
    }

    private void showPriceLayout() {
        // Needs publish, refer, suggest, user and settled prices as whole-number strings; the
        // buyer price may be empty and then counts as 0.
        int publishprice = Integer.parseInt(goodsBean.getPublishprice());//发布价
        int referprice = Integer.parseInt(goodsBean.getReferprice());//参考价
        int suggestprice = Integer.parseInt(goodsBean.getSuggestprice());
        int userprice = Integer.parseInt(goodsBean.getUserprice());//起拍价
        String b2cPrice = goodsBean.getB2cprice();//求购价
        int b2c = 0;
        if (!StringUtils.isNullOrEmpty(b2cPrice)) {
            b2c = Integer.parseInt(b2cPrice);
        }

        //成交价
        int settledprice = Integer.parseInt(goodsBean.getSettledprice());

        // 建议售价有可能与参考价一样的
        String caption;
        // The refer price is labelled "建议售价" when the suggest price equals it, and "参考价"
        // otherwise.
        if (suggestprice == referprice) {
            caption = "建议售价";
        } else {
            caption = "参考价";
        }
        // Parallel value and label lists, in the order publish, refer, buyer-or-start, settled;
        // entries of 0 or less are skipped, so both lists always have the same length.
        List<String> priceList = new ArrayList<>();
        List<String> priceHintList = new ArrayList<>();
        if (publishprice > 0) {
            priceList.add("¥" + publishprice);
            priceHintList.add("发布价");
        }
        if (referprice > 0) {
            priceList.add("¥" + referprice);
            priceHintList.add(caption);
        } else {
            // Without a positive refer price the label falls back to "参考价", which the single-entry
            // fallback and the status branch below also use.
            caption = "参考价";
        }


        // The buyer price replaces the start price only when it is positive and the goods' b2c
        // flag is 1; the same test is repeated below, so the two views stay consistent.
        if (b2c > 0 && 1 == goodsBean.getB2c()) {
            priceHintList.add("求购价");
            priceList.add("¥" + b2c);
        } else {
            if (userprice > 0) {
                //浮动价
                int floatprice = Integer.parseInt(goodsBean.getFloatprice());
                if (floatprice > 0) {
                    userprice = userprice - floatprice;
                }
                priceList.add("¥" + userprice);
                priceHintList.add("起拍价");
            }
        }


        if (settledprice > 0) {
            priceList.add("¥" + settledprice);
            priceHintList.add("成交价");
        }

        int status = goodsBean.getStatus();
        // Statuses 3, 4, 9 and 10 always show the refer price and then the buyer or start price,
        // with "¥- -" where a value is missing.
        if (status == 3 || status == 4 || status == 9 || status == 10) {
            String referPriceStr;
            if (referprice > 0) {
                referPriceStr = "¥" + referprice;
            } else {
                referPriceStr = "¥" + "- -";
            }
            tvPrice1Hint.setText(caption);
            tvPrice1.setText(referPriceStr);

            if (b2c > 0 && 1 == goodsBean.getB2c()) {
                tvPrice2Hint.setText("求购价");
                tvPrice2.setText("¥" + b2c);
            } else {
                String userPriceMsg;
                if (userprice > 0) {
                    userPriceMsg = "¥" + userprice;
                } else {
                    userPriceMsg = "¥" + "- -";
                }
                tvPrice2Hint.setText("起拍价");
                tvPrice2.setText(userPriceMsg);
            }

        } else {
            // Other statuses show the last two list entries. For example, publish 1200, refer
            // 1000, start 900 and no settled price give the lists [¥1200, ¥1000, ¥900], so ¥1000
            // and ¥900 are shown. A single entry pairs with a "¥- -" placeholder, and an empty
            // list leaves both views unchanged.
            int size = priceList.size();
            if (size >= 2) {
                tvPrice1.setText(priceList.get(size - 2));
                tvPrice2.setText(priceList.get(size - 1));

                tvPrice1Hint.setText(priceHintList.get(size - 2));
                tvPrice2Hint.setText(priceHintList.get(size - 1));
            } else if (size == 1) {
                tvPrice1.setText(priceList.get(0));
                tvPrice2.setText("¥" + "- -");

                tvPrice1Hint.setText(priceHintList.get(0));
                tvPrice2Hint.setText(caption);
            }

        }
        // Here the final amount is settled minus service and is shown when it is 0 or more, while
        // the llSettled block in setData requires more than 0; other statuses get placeholders in
        // both views.
        if (status == 8) {
            String serviceAmount = goodsBean.getServiceamount();
            double servicePrice = 0.0;
            //服务费金额
            if (!StringUtils.isNullOrEmpty(serviceAmount)) {
                servicePrice = Double.parseDouble(StringUtils.fomatMoneyDecimal(serviceAmount));
            }
            if (servicePrice >= 0) {
                tvServicePrice.setText("-¥" + serviceAmount);
            } else {
                tvServicePrice.setText("¥" + "- -");
            }
            //最终结算金额  = 成交价 - 服务费
            double finalPrice = settledprice - servicePrice;
            if (finalPrice >= 0) {
                String finalPriceStr = StringUtils.fomatMoneyDecimal(String.valueOf(finalPrice));
                tvFinalPrice.setText("¥" + finalPriceStr);
            } else {
                tvFinalPrice.setText("¥" + "- -");
            }

        } else {
            tvFinalPrice.setText("¥" + "- -");
            tvServicePrice.setText("¥" + "- -");
        }
    }

    /*退货前提示可以申诉*/
    private void showAppealDialog(final boolean isAbnormal,final int passnumber, final boolean isAppealable) {
        // Reminds the user that an appeal is possible before a return. "继续退货" opens the return
        // screen with the given flags, and cancel only dismisses.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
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
            public void onClick(View view) {
                UIHelper.goApplyReturnGoodActy(GoodsOrderDetailActivity.this, itemId, isAbnormal,passnumber, isAppealable);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    /*申诉中取消申诉,里面确认按钮显示继续出售、继续退货*/
    private void showCancelAppealDialog(final String itemId, final boolean isAbnormal, final GoodsListItem item, final int passnumber, final boolean isAppealable) {
        // The itemId parameter hides the field of the same name. An empty value selects the sell
        // path, with "继续出售" and the price screen for item. Any other value selects the return
        // path, with "继续退货" and the return screen. tvSell passes "" and getPayBillSum passes the
        // field.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(GoodsOrderDetailActivity.this);
        dlg.setTvTitle("温馨提示");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("亲，选择出售或者退货，系统会自动关闭您的申诉请求。");
        dlg.setTvCancel("取消");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        /*显示继续，就是不用申诉了，跳转到出售或者退货页面*/
        if (StringUtils.isNullOrEmpty(itemId)){
            tvOk.setText("继续出售");
        }else{
            tvOk.setText("继续退货");
        }
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNullOrEmpty(itemId)){
                    UIHelper.goSetBasePriceActy(GoodsOrderDetailActivity.this,item);
                }else{
                    UIHelper.goApplyReturnGoodActy(GoodsOrderDetailActivity.this,itemId,isAbnormal,passnumber,isAppealable);
                }
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    private void getPayBillSum() {
        // Checks for unpaid bills before a return, sending type "66" and the goods' order id as
        // outid, and reads the "amount" and "number" keys from the reply.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        String loopType = "66";
        requestMap = new TreeMap<>();
        requestMap.put("type", loopType);
        requestMap.put("outid", goodsBean.getOrderid());
        GoomaHttpApi.httpRequest(this, URLs.GET_PAY_BILL_SUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseString) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                String[] param = new String[]{"amount", "number"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(GoodsOrderDetailActivity.this, responseString, param);
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> result = responseData.getDatainfo();
                    // If the reply has no "amount" key, nothing follows apart from dismissing the
                    // progress dialog.
                    if (result.containsKey("amount")) {
                        String amount = result.get("amount");
                        // A positive amount blocks the return. For amount "12.5" and number "2",
                        // the message reads "您有2笔到付运费12.5元…", and no return screen opens.
                        if (Double.parseDouble(amount) > 0) {
                            int number = Integer.parseInt(result.get("number"));
                            String msg = "您有" + number + "笔到付运费" + amount + "元还未处理，请您及时充值，未处理前，暂无法退货。";
                            showPayNumDialog(msg);
                        } else {

                            int status = goodsBean.getStatus();
                            int appealstatus = goodsBean.getAppealstatus();
                            String appealstatusstr = goodsBean.getAppealstatusstr();
                            boolean isAbnormal = goodsBean.getAbnormal() == 1;
                            int passnumber = goodsBean.getPassnumber();
                            // An appeal is still possible only at status 3 with an empty appeal
                            // status string; the flag is passed on to the return screen.
                            boolean isAppealable = status == 3 && StringUtils.isNullOrEmpty(appealstatusstr);

                            // A normal item at status 3 with no appeal gets the appeal reminder
                            // first. Appeal status 1 or 2 gets the cancel-appeal dialog in return
                            // mode. Every other case opens the return screen directly.
                            if (appealstatus==0&&goodsBean.getStatus()==3&&!isAbnormal) {
                                showAppealDialog(isAbnormal,passnumber, isAppealable);
                            } else {
                                if (appealstatus==1||appealstatus==2){
                                    showCancelAppealDialog(itemId,isAbnormal,null,passnumber,isAppealable);
                                }else{
                                    UIHelper.goApplyReturnGoodActy(GoodsOrderDetailActivity.this, itemId, isAbnormal,passnumber, isAppealable);
                                }

                            }

                        }
                    }
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /*提示未缴费*/
    private void showPayNumDialog(String msg) {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        // The dialog is shown before its content and button text are set; OK only dismisses it.
        dlg.show();
        dlg.setTvContent(msg);
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("我知道了");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /*下架*/
    private void showObtainDialog() {
        // The reason dialog passes the chosen reason to obtainGoods. The title depends on
        // isobtained: 1 warns that the item is in an auction, 20 or 21 ask a plain confirmation,
        // and any other value leaves the title empty.
        DialogShelfReason obtainDialog = new DialogShelfReason(this);
        obtainDialog.setConfirmListener(new DialogShelfReason.ConfirmListener() {
            @Override
            public void confirmCommit(String choosedReason) {
                obtainGoods(goodsBean.getItemid(), choosedReason);
            }
        });
        int isObtained = goodsBean.getIsobtained();
        String hintTitle = "";
        if (isObtained == 1) {
            hintTitle = "物品正在竞拍中，若场次结束后未中拍则立即生效，是否确认下架？";
        } else if (isObtained == 20 || isObtained == 21) {
            hintTitle = "您确定要下架该物品吗？";
        }
        obtainDialog.setTitleHitText(hintTitle);
        obtainDialog.show();
    }

    private void obtainGoods(String itemid, String reason) {
        // Sends the delist request with the item id and the chosen reason as "obtainedmemo". It
        // shows the server's message, reloads only on error code 0, and on failure shows the error
        // and reloads anyway.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("obtainedmemo", reason);
        GoomaHttpApi.httpRequest(this, URLs.SALE_OBTAINED_GOODS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responseString) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(GoodsOrderDetailActivity.this, responseString);
                if (responseData != null) {
                    ToastUtil.showToastMessage(GoodsOrderDetailActivity.this, responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        getData();
                    }
                }
            }

            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(GoodsOrderDetailActivity.this, error);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                getData();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the back-button branch of click(): with a non-empty flag the event is consumed
        // and the main screen opens; otherwise the default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !TextUtils.isEmpty(flag)) {
            UIHelper.goMainActy(this,0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*所有的进这个方法，都刷新一次*/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the item id is re-read from the new intent, so a flag from the first launch still
        // applies.
        itemId = intent.getStringExtra("order_id");
        getData();

    }

    /**
     * 申诉质检后回来刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from the appeal screens started by the complaint button; the
        // item is reloaded whatever the result code is.
        if (requestCode == 1) {
            getData();
        }
    }
}
