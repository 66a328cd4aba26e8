/*
 * Shows the detail screen for one item under distribution and lets the user re-price it, take it
 * down, view its photos or copy its identifiers. The order id and order type are read from the
 * launching intent once in onCreate, and every onResume calls getData, which picks one of two
 * endpoints by order type. A successful response flows through setData (header views and image
 * lists), then initView (splitting the log list into per-type JSON strings). It then either builds
 * the tabbed pager on the first load or pushes the new data into the existing fragments. Fields
 * filled by setData are later read by the click handler and by the take-down request.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import sales.guma.yx.goomasales.bean.GoodsListItem;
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
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * 功能说明：分销详情
 */
public class DistributeDetailActivity extends BaseActivity {

    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvDistribute)
    TextView tvDistribute;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvSettleHint)
    TextView tvSettleHint;
    @BindView(R.id.tvSettlePrice)
    TextView tvSettlePrice;
    @BindView(R.id.tvReferPriceHint)
    TextView tvReferPriceHint;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvReturnGood)
    TextView tvReturnGood;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvDistriStatus)
    TextView tvDistriStatus;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Only 1 and 2 have meaning here: they choose the endpoint, whether the fourth log category is
     * kept, and the tab set. Any other value leaves the URL empty and produces no tabs.
     */
    private int ordertype;
    /**
     * Id taken from the intent under "order_id". It is the request parameter for the detail call
     * and the text copied by ivCopy.
     */
    private String itemId;
    private String imei;
    private String levelcode;
    private String modelname;
    private String skuName;
    /**
     * Item number taken from the response goods bean rather than the intent. It is sent when
     * taking the item down and when opening the price screen.
     */
    private String itemid;
    private int categoryid;
    private int passnumber;

    private GoodsItemDetail itemDetail;
    public List<GoodsItemDetail.ChecklistBean> checkList;
    private List<GoodsItemDetail.InnerListBean> loglist;

    /**
     * These lists are public and are rebuilt from scratch on every successful load in initView.
     */
    public List<GoodsItemDetail.InnerListBean> basePriceList;
    public List<GoodsItemDetail.InnerListBean> tradeList;
    public List<GoodsItemDetail.InnerListBean> exchangList;
    /**
     * JSON forms of the log lists. They are the only form in which the record fragments receive
     * their data, both on creation and on refresh.
     */
    private String exchangListStr;
    private String basePriceListStr;
    private String tradeListStr;
    /**
     * All four fragments are created only once, in setViewPager. exchangeFragment stays null
     * unless ordertype is 1.
     */
    private GoodOrderCheckFragment2 checkFragment;
    private GoodOrderExchangeFragment tradeFragment;
    private GoodOrderExchangeFragment basePriceFragment;
    private GoodOrderExchangeFragment exchangeFragment;
    /**
     * Null until the first successful load. getData uses this to decide between building the pager
     * and refreshing the existing fragments.
     */
    private GoodOrderDetailPagerAdapter adapter;
    /**
     * These three lists are parallel: the same index refers to one photo's URL, its label and its
     * grade, and they are passed together to the image viewer.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();//商品图片url
    private ArrayList<String> imgAccNameList = new ArrayList<>();//商品图片名
    private ArrayList<String> imgLevelList = new ArrayList<>();//商品图片评估等级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_detail);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind because it resizes the bound llStatus view.
        initStatusBar();
        // Loads itemId and ordertype before onResume calls getData, which needs both.
        initData();
        tabLayout.setIndicatorWidthWrapContent(true);
    }

    /**
     * 设置 statusbar 高度适配View
     */
    private void initStatusBar() {
        // Gives the spacer view exactly the status bar height, so the content below it starts
        // under the transparent status bar instead of behind it.
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested color and makes the status bar transparent, which is why the
        // llStatus spacer above is needed.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means that returning from the price screen or the image
        // viewer shows the item's current status and price.
        getData();
    }

    private void initData() {
        Intent intent = this.getIntent();
        itemId = intent.getStringExtra("order_id");
        ordertype = intent.getIntExtra("ordertype", 0);
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);//订单Id
        // Stays empty when ordertype is neither 1 nor 2.
        String url = "";
        if (1 == ordertype) {
            url = URLs.GET_GOOD_ITEM_DETAIL;
        } else if (2 == ordertype) {
            url = URLs.GET_JOINT_GOODS_DETAIL;
        }
        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodsItemDetail> responseData = ProcessNetData.processGoodItemDetail(DistributeDetailActivity.this, resultStr);
                // On a non-zero errcode nothing is updated, and the screen keeps whatever it
                // showed before.
                if (responseData.getErrcode() == 0) {
                    itemDetail = responseData.getDatainfo();
                    // setData must run before initView and the fragment update, because initView
                    // produces the JSON strings the fragments consume.
                    setData();
                    initView();
                    // Once the adapter exists the tabs are already in place, so only the data is
                    // replaced. Calling setViewPager again would add a second set of tabs and
                    // fragments.
                    if (adapter != null) {
                        checkFragment.setData(itemDetail);
                        tradeFragment.setData(tradeListStr);
                        basePriceFragment.setData(basePriceListStr);
                        // The exchange fragment exists only for ordertype 1, so it is only updated
                        // then.
                        if (1 == ordertype) {
                            exchangeFragment.setData(exchangListStr);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        setViewPager();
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

    private void setData() {
        GoodsItemDetail.GoodsBean goodsBean = itemDetail.getGoods();
        tvStatusStr.setText(goodsBean.getStatusstr());
        String phoneImgUrl = goodsBean.getImgurl();
        String otherImgUrl = goodsBean.getOtherimgurl();
        addPhoneAndAdditionalImgsUrl(phoneImgUrl, otherImgUrl);
        String distriprice = goodsBean.getDistriprice();//分销价
        // An isdistri value of 1 means the item is already distributed. In that case the action
        // button offers to change the price, and the take-down button is shown unless packtype is
        // 15.
        if (1 == goodsBean.getIsdistri()) {
            tvDistriStatus.setText("分销中");
            if (15 == goodsBean.getPacktype()){
                tvReturnGood.setVisibility(View.GONE);
            }else{
                tvReturnGood.setVisibility(View.VISIBLE);
            }
            tvDistribute.setText("改分销价");
        } else {
            tvDistriStatus.setText("待分销");
            tvReturnGood.setVisibility(View.GONE);
            tvDistribute.setText("分销");
        }
        // An empty price or the string "0" both show the "- -" placeholder instead of a price.
        if (StringUtils.isNullOrEmpty(distriprice) || "0".equals(distriprice)) {
            tvBasePrice.setText("¥" + "- -");
        } else {
            tvBasePrice.setText("¥" + distriprice);
        }
        // These values are kept in fields because the distribute click later copies them into the
        // item sent to the price screen.
        levelcode = goodsBean.getLevelcode();
        categoryid = goodsBean.getCategoryid();
        passnumber = goodsBean.getPassnumber();
        tvLevel.setText(levelcode);
        modelname = goodsBean.getModelname();
        tvPhoneName.setText(modelname);
        skuName = goodsBean.getSkuname();
        // Commas become two spaces, so "128G,Black" displays as "128G  Black". An empty sku leaves
        // the previous text unchanged.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
        }
        itemid = goodsBean.getItemid();
        tvOrderId.setText("物品编号：" + itemid);
        imei = goodsBean.getImei();
        // Without an IMEI both the label and its copy button are hidden, so ivImeiCopy can only be
        // clicked when imei is non-empty.
        if (StringUtils.isNullOrEmpty(imei)) {
            tvImei.setVisibility(View.GONE);
            ivImeiCopy.setVisibility(View.GONE);
        } else {
            tvImei.setVisibility(View.VISIBLE);
            ivImeiCopy.setVisibility(View.VISIBLE);
            tvImei.setText(getImeiTitleHint(goodsBean.getCategoryid()) + imei);
        }
    }

    /**
     * Splits the log list by type: type 1 goes to the base price records and type 2 to the trade
     * records. Every other type goes to the exchange records only for ordertype 1 and is dropped
     * otherwise.
     */
    private void initView() {
        checkList = itemDetail.getChecklist();
        loglist = itemDetail.getInnerlist();
        basePriceList = new ArrayList<>();
        tradeList = new ArrayList<>();
        if (1 == ordertype) {
            exchangList = new ArrayList<>();
        }
        // For example, entries of types 1, 2 and 3 with ordertype 2 give one base price entry, one
        // trade entry, and the type 3 entry is discarded.
        int size = loglist.size();
        for (int i = 0; i < size; i++) {
            GoodsItemDetail.InnerListBean bean = loglist.get(i);
            int type = bean.getType();
            if (type == 1) {
                basePriceList.add(bean);
            } else if (type == 2) {
                tradeList.add(bean);
            } else if (1 == ordertype) {
                exchangList.add(bean);
            }
        }
        // Each call re-serializes the freshly built lists. Because these strings are reassigned,
        // getData's refresh path always hands the fragments the latest data.
        basePriceListStr = new Gson().toJson(basePriceList);
        tradeListStr = new Gson().toJson(tradeList);
        if (1 == ordertype) {
            exchangListStr = new Gson().toJson(exchangList);
        }
    }

    /**
     * 封装商品扫描图数据对象
     *
     * @param phoneUrl
     * @param phoneOtherUrl
     */
    private void addPhoneAndAdditionalImgsUrl(String phoneUrl, String phoneOtherUrl) {
        // 每次刷新数据都会重新调用，先清空避免图片重复
        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();
        // Becomes true if either a main image or at least one extra image is present. It controls
        // whether the photo viewer button is shown.
        boolean isShowMainImg = false;
        if (!StringUtils.isNullOrEmpty(phoneUrl)) {
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
            isShowMainImg = true;
        }
        if (!StringUtils.isNullOrEmpty(phoneOtherUrl)) {
            isShowMainImg = true;
            // For example, a main image "m" plus extras "a,b" gives the URLs m, a and b, with one
            // main-image label, two supplementary labels and three empty grades.
            String[] otherImgArray = phoneOtherUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
        // With no images at all the viewer button is hidden, so the viewer is never opened with
        // empty lists.
        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);
    }

    private void setViewPager() {
        GoodsItemDetail.GoodsBean goodsBean = itemDetail.getGoods();
        // Stores the order type on the detail object before handing it to the inspection fragment.
        itemDetail.setOrdertype(ordertype);
        String checkMemo = goodsBean.getCheckmemo();
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        checkFragment = GoodOrderCheckFragment2.newInstance(checkMemo, itemDetail);
        tradeFragment = GoodOrderExchangeFragment.newInstance(tradeListStr);
        basePriceFragment = GoodOrderExchangeFragment.newInstance(basePriceListStr);
        if (1 == ordertype) {
            exchangeFragment = GoodOrderExchangeFragment.newInstance(exchangListStr);
        }
        // The fragment order must match the titles in statusArray by index: inspection, trade,
        // base price, then exchange for ordertype 1 (four of each) and three of each for ordertype
        // 2.
        fragmentList.add(checkFragment);
        fragmentList.add(tradeFragment);
        fragmentList.add(basePriceFragment);
        if (1 == ordertype) {
            fragmentList.add(exchangeFragment);
        }
        String[] statusArray = new String[0];
        if (1 == ordertype) {
            statusArray = new String[]{"验货报告", "交易记录", "起拍价记录", "流转记录"};
        } else if (2 == ordertype) {
            statusArray = new String[]{"验货报告", "交易记录", "价格设置记录"};
        }

        for (int i = 0; i < statusArray.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
        }
        tabLayout.setupWithViewPager(viewpager);
        // The page limit equals the tab count, so every fragment stays in memory and none is
        // destroyed when the user swipes.
        viewpager.setOffscreenPageLimit(statusArray.length);
        adapter = new GoodOrderDetailPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(adapter);
    }

    @OnClick({R.id.backRl, R.id.tvDistribute, R.id.tvReturnGood, R.id.ivService, R.id.ivCopy, R.id.ivPhoneImgs,R.id.ivImeiCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                this.finish();
                break;
            case R.id.tvDistribute://分销
                // Builds the item from fields captured in setData. If no load has succeeded yet,
                // these are still null or zero.
                GoodsListItem item = new GoodsListItem();
                item.setLevelcode(levelcode);
                item.setItemid(itemid);
                item.setCategoryid(categoryid);
                item.setImei(imei);
                item.setModelname(modelname);
                item.setSkuname(skuName);
                item.setPassnumber(passnumber);
                UIHelper.goSetDistributePriceActy(DistributeDetailActivity.this, item);
                break;
            case R.id.tvReturnGood://下架
                showObtainDialog();
                break;
            case R.id.ivPhoneImgs://查看图片
                // Opens the viewer at the first image, which is the main image when one exists.
                UIHelper.goJointScanImgActy(DistributeDetailActivity.this, imgUrlList, imgAccNameList, imgLevelList, 0);
                break;
            case R.id.ivCopy:
                // Copies the intent's order id, not the itemid returned by the server.
                copyText(itemId);
                break;
                case R.id.ivImeiCopy:
                    copyText(imei);
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
        }
    }

    /**
     * 复制文本到剪贴板
     *
     * @param id
     */
    private void copyText(String id) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", id);
        myClipboard.setPrimaryClip(myClip);
        //获取Clipboard中的内容,如果存在的话
        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item item = clipData.getItemAt(0);
        String text = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    /**
     * 显示下架提示框
     */
    private void showObtainDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        TextView tvOk = dlg.getTvOk();
        dlg.setTvContent("您确定要下架该物品吗？");
        tvOk.setText("下架");
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started before the dialog closes. Its result is handled
                // asynchronously in obtainGoods.
                obtainGoods();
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
     * 物品下架
     */
    private void obtainGoods() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Uses the itemid from the last loaded response, so this depends on setData having run.
        requestMap.put("itemid", itemid);//物品编号
        GoomaHttpApi.httpRequest(this, URLs.ISV_GOODS_OBTAINED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The result may be null. In that case no toast is shown and the page is not
                // reloaded.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(DistributeDetailActivity.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    // Only a zero errcode triggers a reload, which refreshes the status text and
                    // hides the take-down button once the item is no longer distributed.
                    if (responseData.getErrcode() == 0) {
                        getData();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failure also reloads the detail, so the screen reflects the server's state
                // whether or not the take-down took effect.
                getData();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


}
