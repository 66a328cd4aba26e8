/*
 * Shows one purchase request, identified by the "purorderid" intent extra. getData fills the
 * header, the sku list and the price-plan list, and getShopCarList sets the cart badge. The add
 * and sell buttons store an action type, pass the inherited certification checks, then open a
 * price window. confirmWindow uses that type to call addShopcar or createOrder. Both of those post
 * an EventBus Message with what 2, which this activity also receives, so handlerMessage sets
 * isNeedRefresh and the next onResume reloads both requests once. requestMap and
 * pressDialogFragment are inherited fields that every request here overwrites.
 */
package sales.guma.yx.goomasales.ui.consignsale;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ConsignSaleBean;
import sales.guma.yx.goomasales.bean.ConsignSaleDetailBean;
import sales.guma.yx.goomasales.bean.ConsignSalePriceBean;
import sales.guma.yx.goomasales.bean.ConsignSaleSkuBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 *
 * 寄卖采购求购详情页面
 *
 */
public class ConsignSaleDetailActivity extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener {

    /**
     * The views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShopCarNum)
    TextView tvShopCarNum;
    @BindView(R.id.tvShopCar)
    TextView tvShopCar;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvPrice)
    RecyclerView rvPrice;

    /**
     * This id is the key for the detail, cart-add and create-order requests. It is read once in
     * initData and is null if the extra is missing.
     */
    private String purorderid;

    /**
     * Holds the header bean from the last successful getData. It stays null until then and is
     * passed as is to the price window.
     */
    private ConsignSaleBean purorder;
    /**
     * These list instances are shared with the adapters, so a refresh must change them in place
     * rather than assign new lists.
     */
    private List<ConsignSaleSkuBean> skuList;
    private List<ConsignSalePriceBean> priceList;
    private ConsignSaleSkuAdapter consignSaleSkuAdapter;
    private ConsignSalePriceAdapter consignSalePriceAdapter;
    /**
     * The type is kept between the button click and the later confirmWindow callback, which
     * carries no action of its own.
     */
    private int type;//1=立即加入购物车，2=立即购买
    private boolean isUserCertified;//用户是否已签署寄卖协议
    /**
     * Set by handlerMessage and cleared by onResume after it reloads.
     */
    private boolean isNeedRefresh;//从提交订单返回是否需要刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consign_sale_detail);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy, so handlerMessage receives
        // events for the activity's whole life.
        EventBus.getDefault().register(this);
        // Read at creation and read again in onResume; add and buy clicks use this stored value.
        isUserCertified = isUserCertified();
        // Order matters here. initData must create the lists and read purorderid before initRv
        // gives the lists to the adapters and getData sends the id.
        initData();
        initRv();
        getData();
        getShopCarList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message msg){
        // what 2 follows a cart add or an order creation. This only marks the page; the reload
        // waits for onResume so it runs when the page is visible again.
        if(msg.what == 2){
            isNeedRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUserCertified = isUserCertified();
        // Reloads at most once per marking; clearing the flag stops later resumes from fetching
        // again.
        if(isNeedRefresh){
            getData();
            getShopCarList();
            isNeedRefresh = false;
        }
    }

    private void initData() {
        tvTitle.setText("求购详情");
        skuList = new ArrayList<>();
        priceList = new ArrayList<>();
        purorderid = getIntent().getStringExtra("purorderid");
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        consignSaleSkuAdapter = new ConsignSaleSkuAdapter(R.layout.consign_sale_sku,skuList);
        recyclerView.setAdapter(consignSaleSkuAdapter);

        rvPrice.setLayoutManager(new LinearLayoutManager(this));
        rvPrice.setNestedScrollingEnabled(false);
        consignSalePriceAdapter = new ConsignSalePriceAdapter(R.layout.consign_sale_price,priceList);
        rvPrice.setAdapter(consignSalePriceAdapter);
    }

    /*询价详情*/
    private void getData() {
        // The dialog is stored in the shared field so that success, failure and hideLoadingDialog
        // can all dismiss the same instance.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        // A fresh map is needed because requestMap is shared; reusing it could carry over keys
        // such as "number" from a cart or order request.
        requestMap = new TreeMap<>();
        requestMap.put("purorderid",purorderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_PURODER_DETAIL, requestMap,new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ConsignSaleDetailBean> responseData = ProcessNetData.processConsignSaleDetailBean(resultStr);
                ConsignSaleDetailBean detailBean = responseData.model;
                // A null model leaves the header and both lists showing their previous content.
                if(detailBean!=null){
                    purorder = detailBean.getPurorder();
                    // Uses the same title and battery formatting as ConsignSaleAdapter, so the
                    // header matches the list row it was opened from.
                    tvPhoneName.setText(purorder.getModelname() + "【" +purorder.getLevelcodes()+ "】");
                    tvPrice.setText(purorder.getHighprice());
                    tvNum.setText(purorder.getNumber()+"");
                    String battery = purorder.getBattery();

                    if (StringUtils.isNullOrEmpty(battery)) {
                        tvDesc.setText("");
                    } else {
                        tvDesc.setText("（电池健康度>" + purorder.getBattery() + "%）");
                    }
                    List<ConsignSaleSkuBean> skuBeanList = detailBean.getSkuprop();
                    // Clearing and refilling the lists the adapters already hold, then notifying,
                    // redraws both RecyclerViews with the new rows.
                    skuList.clear();
                    skuList.addAll(skuBeanList);
                    consignSaleSkuAdapter.notifyDataSetChanged();

                    List<ConsignSalePriceBean> priceBeans = detailBean.getPlans();
                    priceList.clear();
                    priceList.addAll(priceBeans);
                    consignSalePriceAdapter.notifyDataSetChanged();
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

    /*寄卖购物车数量*/
    private void getShopCarList(){
        // The cart-count request sends no parameters, but it still needs a new empty map so keys
        // from earlier requests are not sent.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_PURODER_SHOP_NUMBER, requestMap,new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                String[] resultArray = new String[]{"number"};
                ResponseData<HashMap<String,String>> responseData = ProcessNetData.processHashMap(ConsignSaleDetailActivity.this,resultStr,resultArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if(map!=null){
                    // The "number" value is parsed as an int. For example, "3" shows the badge
                    // with 3, while 0 or less hides it.
                    int number = Integer.parseInt(map.get(resultArray[0]));
                    if(number>0){
                        tvShopCarNum.setVisibility(View.VISIBLE);
                        tvShopCarNum.setText(number+"");
                    }else{
                        tvShopCarNum.setVisibility(View.GONE);
                    }
                }
            }

            // On failure the badge keeps whatever it showed before.
            @Override
            public void doFailure(String msg) {

            }
        });
    }


    @OnClick({R.id.backRl,R.id.rlShopCar,R.id.tvAdd,R.id.tvSell})
    public void onViewClicked(View view) {
        // rlShopCar has no bound field but still gets this click handler through @OnClick.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.rlShopCar:
                UIHelper.goConsignSaleShopcarActy(this);
                break;
            case R.id.tvAdd:
                // The type is stored before the checks so that confirmWindow later knows whether
                // to add to the cart (1) or buy (2).
                type = 1;
                // Uses the value refreshed in onResume. An uncertified user gets the sign dialog,
                // a certified user who must re-sign gets the re-contract dialog, and anyone else
                // gets the price window.
                if (isUserCertified) {
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        clickedNomorlBid(purorder,skuList,view);
                    }
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.tvSell:
                type = 2;
                if (isUserCertified) {
                    if (isNeedReContract()) {
                        showReContractDialog(getReContractDialogType());
                    } else {
                        clickedNomorlBid(purorder,skuList,view);
                    }
                } else {
                    showSignContractDialog();
                }
                break;
        }
    }

    /**
     * Each click creates a new window helper with this activity as its listener, so the user's
     * choice comes back through confirmWindow.
     */
    private void clickedNomorlBid(ConsignSaleBean purOrderModelSkuVO, List<ConsignSaleSkuBean> skus, View v) {
        ChangePriceWindowUtil changePriceWindowUtil = new ChangePriceWindowUtil();
        changePriceWindowUtil.setWindowListener(this);
        changePriceWindowUtil.showConSignPriceWindow(this, v, purOrderModelSkuVO, skus);
    }

    @Override
    public void closeWindow() {

    }

    // 弹出提交确认
    @Override
    public void confirmWindow(String levelid, String price, String number) {
        // Only the number is forwarded; levelid and price are ignored. A type of 0, meaning no
        // button has been tapped, does nothing.
        if (1 == type) {
            addShopcar(number);
        } else if (2 == type) {
            createOrder(number);
        }
    }

    @Override
    public void confirmWindow2(String levelid, String price, String number, String skuId) {

    }

    /*创建寄卖订单*/
    private void createOrder(String number) {
        // Sends purorderid and the chosen number; on success the server's orderid opens the
        // success page.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("purorderid", purorderid);
        requestMap.put("number", number);
        GoomaHttpApi.httpRequest(this, URLs.CREATE_B2C_PURODER, requestMap,new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] resultArray = new String[]{"orderid"};
                ResponseData<HashMap<String,String>> responseData = ProcessNetData.processHashMap(ConsignSaleDetailActivity.this,resultStr,resultArray);
                // The server's errmsg is shown as a toast every time a response arrives, even when
                // no datainfo comes back.
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                HashMap<String, String> map = responseData.getDatainfo();
                // The what 2 broadcast is sent only when datainfo exists, which marks this page
                // and others for a reload before the success page opens.
                if(map!=null){
                    String orderId = map.get(resultArray[0]);
                    EventBus.getDefault().post(Message.obtain(null,2));
                    UIHelper.goConsignSaleSuccessActy(ConsignSaleDetailActivity.this,orderId);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

            }
        });
    }

    /*添加至寄卖购物车*/
    private void addShopcar(String number) {
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("purorderid", purorderid);
        requestMap.put("number", number);
        GoomaHttpApi.httpRequest(this, URLs.ADD_B2C_PURODER_SHOP, requestMap,new AbsResponsHandler(){
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The common response parser is used here because adding to the cart returns
                // nothing this page needs beyond errmsg.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ConsignSaleDetailActivity.this,resultStr);

                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                // The broadcast also marks this activity through handlerMessage. The direct reload
                // below updates the page now, and the next onResume reloads it again.
                EventBus.getDefault().post(Message.obtain(null,2));
                getData();
                getShopCarList();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the destroyed activity and keeps the bus
        // from holding a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
