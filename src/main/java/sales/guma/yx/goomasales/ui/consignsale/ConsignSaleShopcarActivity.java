/*
 * Shows the user's supply cart. It loads cart entries from the server into a list that the adapter
 * renders, and lets the user tick entries, change an entry's quantity, delete ticked entries or
 * submit them for supply. Each request shows a progress dialog; on success the list is reloaded or
 * patched in place, and setBottomCheckStatus recomputes the select-all icon and the count on the
 * submit button. Tick state lives on the beans themselves, so the bottom bar, getPurorderids and
 * the adapter all read the same list. Changing a quantity takes two steps: a tap on a row records
 * that row, fetches its detail and opens a price window, and the window's confirm callback then
 * sends the update for the recorded row.
 */
package sales.guma.yx.goomasales.ui.consignsale;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ConsignSaleBean;
import sales.guma.yx.goomasales.bean.ConsignSaleDetailBean;
import sales.guma.yx.goomasales.bean.ConsignSaleShopcarBean;
import sales.guma.yx.goomasales.bean.ConsignSaleSkuBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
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
 * Description: 购物车
 */

public class ConsignSaleShopcarActivity extends BaseActivity implements ChangePriceWindowUtil.ChangePriceWindowListener, OnRefreshListener {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footerView)
    ClassicsFooter footerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvSell)
    TextView tvSell;
    private ConsignSaleShopcarAdapter adapter;
    /**
     * The same instance is handed to the adapter in initRv, so reloads clear and refill it rather
     * than replace it; a new list object would leave the adapter showing the old entries.
     */
    private List<ConsignSaleShopcarBean> list;
    /**
     * Id of the row whose child view was tapped last; updateShopcar sends this id, so a quantity
     * update always targets the most recently tapped row.
     */
    private String puroderid;
    private boolean isAllChecked; //是否全选
    /**
     * Adapter position paired with puroderid, used after a successful quantity update to patch
     * that one row in place.
     */
    private int cusPosition;
    /**
     * Sum of the quantities (getNumber) of ticked entries, not the number of ticked rows. Ticked
     * rows with quantities 2 and 3 give 5.
     */
    private int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consign_sale_shopcar_list);
        ButterKnife.bind(this);
        // Order matters: initData creates list before initRv passes it to the adapter, and
        // initListener needs the adapter to exist.
        initData();
        initRv();
        initListener();

        getData();
    }

    private void initData() {
        tvTitle.setText("供货车");
        ivRight.setImageResource(R.mipmap.delete);
        ivRight.setVisibility(View.VISIBLE);
        list = new ArrayList<>();

        // Only pull-to-refresh is used; the whole cart arrives in one response.
        smartRefreshLayout.setEnableLoadMore(false);
    }


    private void initRv() {
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2),
                getResources().getColor(R.color.yellow3));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConsignSaleShopcarAdapter(R.layout.consign_sale_shopcar, list);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so that a later confirmWindow callback, which carries
                // no position or id, knows which row to update.
                cusPosition = position;
                ConsignSaleShopcarBean shopcarBean = list.get(position);
                puroderid = shopcarBean.getPuroderid();
                switch (view.getId()) {
                    case R.id.ivCheck:
                        shopcarBean.setChecked(!shopcarBean.isChecked());
                        // Passing the new state as a payload lets the adapter rebind only part of
                        // the row instead of redrawing it fully.
                        adapter.notifyItemChanged(position, shopcarBean.isChecked());
                        setBottomCheckStatus();
                        break;
                    case R.id.tvModify:
                        getDetail(puroderid, shopcarBean.getNumber(), view);
                        break;
                }
            }
        });

        // When a countdown in the adapter ends, the whole cart is reloaded from the server.
        adapter.setmOnTimerFinishListener(new ConsignSaleShopcarAdapter.OnTimeFinishListener() {
            @Override
            public void onTimerFinish() {
                //刷新数据
                getData();
            }
        });
    }

    /**
     * Fetches the full order detail for one cart entry, then opens the quantity window anchored at
     * the tapped view; if the response has no model, no window opens.
     */
    private void getDetail(String puroderid, int num, View view) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("purorderid", puroderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_PURODER_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ConsignSaleDetailBean> responseData = ProcessNetData.processConsignSaleDetailBean(resultStr);
                ConsignSaleDetailBean detailBean = responseData.model;
                if (detailBean != null) {
                    // The grade entry built below is inserted at index 0, so the window lists the
                    // machine grade, carrying the order's level codes, ahead of the server's own
                    // sku properties.
                    List<ConsignSaleSkuBean> skuList = detailBean.getSkuprop();
                    ConsignSaleSkuBean bean = new ConsignSaleSkuBean();
                    ConsignSaleBean order = detailBean.getPurorder();
                    // Presets the window's count with the quantity currently in the cart.
                    order.setAddnumber(num);
                    bean.setName("机器等级");
                    bean.setLevename(order.getLevelcodes());
                    skuList.add(0, bean);
                    clickedNomorlBid(order, skuList, view);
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
     * Whatever the user confirms in this window comes back through confirmWindow or confirmWindow2
     * on this activity.
     */
    private void clickedNomorlBid(ConsignSaleBean order, List<ConsignSaleSkuBean> skuLists, View view) {
        ChangePriceWindowUtil util = new ChangePriceWindowUtil();
        util.setWindowListener(this);
        util.showConSignPriceWindow(this, view, order, skuLists);
    }

    /*设置底部的全选...供货状态*/
    private void setBottomCheckStatus() {
        // Example: three entries, two ticked with quantities 2 and 3 and one unticked, give
        // selectedCount 5, isAllChecked false, a yellow button reading 供货（5） and an unticked all
        // icon.
        int size = list.size();
        selectedCount = 0;

        if (size > 0) {
            // Starts true only for a non-empty cart, and any unticked entry clears it, so an empty
            // cart never shows the all icon as ticked.
            isAllChecked = true;
        } else {
            isAllChecked = false;
        }

        for (int i = 0; i < size; i++) {
            ConsignSaleShopcarBean shopCarBean = list.get(i);
            if (shopCarBean.isChecked()) {
                selectedCount += shopCarBean.getNumber();
            } else {
                isAllChecked = false;
            }
        }

        // With nothing ticked the button falls back to a grey frame and plain text.
        if (selectedCount == 0) {
            tvSell.setBackgroundResource(R.drawable.shape_frame_grey);
            tvSell.setText("供货");
        } else {
            tvSell.setBackgroundResource(R.drawable.shape_yellow);
            tvSell.setText("供货（" + selectedCount + "）");
        }

        if (isAllChecked) {
            ivCheck.setImageResource(R.mipmap.check);
        } else {
            ivCheck.setImageResource(R.mipmap.check_no);
        }

    }

    /*请求列表数据*/
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        GoomaHttpApi.httpRequest(this, URLs.GET_B2C_PURODER_SHOP_LIST, requestMap, new AbsResponsHandler() {/*发起网络请求*/
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<ConsignSaleShopcarBean>> responseData = ProcessNetData.processConsignSaleShopcarListBean(resultStr);
                List<ConsignSaleShopcarBean> beanList = responseData.model;
                int size = beanList.size();
                // Cleared before the size check so that an empty response also empties the
                // displayed rows.
                list.clear();
                if (size > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    list.addAll(beanList);
                } else {
                    //无数据
                    recyclerView.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Recomputed after each reload so the bottom bar matches the tick state carried by
                // the fresh beans.
                setBottomCheckStatus();
            }

            @Override
            public void doFailure(String mMessage) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    @OnClick({R.id.backRl, R.id.ivRight, R.id.ivCheck, R.id.tvAll, R.id.tvSell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivCheck:/*全选*/
            case R.id.tvAll:
                // Every entry gets the opposite of the current all-checked state: if all were
                // ticked they are all unticked; otherwise, including a partial selection, all are
                // ticked.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ConsignSaleShopcarBean shopCarBean = list.get(i);
                    shopCarBean.setChecked(!isAllChecked);
                }
                //状态取反
                isAllChecked = !isAllChecked;
                setBottomCheckStatus();
                adapter.notifyDataSetChanged();
                break;
            case R.id.ivRight:
                //删除
                if (list.size() > 0) {
                    String deleteIdStr = getPurorderids();
                    if (!StringUtils.isNullOrEmpty(deleteIdStr)) {
                        showDeleteDialog(deleteIdStr);
                    } else {
                        ToastUtil.showToastMessage(this, "请选择您要删除的物品");
                    }

                }
                break;
            case R.id.tvSell:
                //供货
                String selectStr = getPurorderids();
                if (!StringUtils.isNullOrEmpty(selectStr)) {
                    showSendDialog(selectStr);
                } else {
                    ToastUtil.showToastMessage(this, "请选择您要供货的物品");
                }

                break;
        }
    }

    /**
     * Joins the ids of ticked entries with commas. Ticked ids "11" and "15" build "11,15,", and
     * the trailing comma is cut to give "11,15". With nothing ticked it returns an empty string,
     * which both callers treat as no selection.
     */
    private String getPurorderids() {
        StringBuilder deleteIdSb = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ConsignSaleShopcarBean shopCarBean = list.get(i);
            if (shopCarBean.isChecked()) {
                deleteIdSb.append(shopCarBean.getPuroderid());
                deleteIdSb.append(",");
            }
        }

        String deleteIdStr = deleteIdSb.toString();
        int length = deleteIdStr.length();
        if (length > 1) {
            deleteIdStr = deleteIdStr.substring(0, length - 1);
        }

        return deleteIdStr;
    }

    private void showDeleteDialog(String deleteIdStr) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您确认要删除选定的物品吗？");
        dialogSureCancel.show();
        // Deletion starts only from the OK button; cancel just closes the dialog.
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                deleteGoods(deleteIdStr);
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
     * Sends the comma-joined ids in one request. On success it toasts the server message, posts a
     * Message with what set to 2 on the default EventBus for any subscriber, and reloads the cart.
     */
    private void deleteGoods(String deleteIds) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("purorderids", deleteIds);
        GoomaHttpApi.httpRequest(this, URLs.DETELE_B2C_PURODER_SHOP, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ConsignSaleShopcarActivity.this, resultStr);
                // A null result from disposeCommonResponseData skips the toast, the event and the
                // reload.
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    EventBus.getDefault().post(Message.obtain(null, 2));
                    getData();
                }
            }

            @Override
            public void doFailure(String msg) {
                // On failure the cart is left as displayed, ticks included.
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void showSendDialog(String selectStr) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您确认要供货选定的物品吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                sendGoods(selectStr);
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
     * Submits the ticked entries together. The response is expected to carry an "orderid" field,
     * which processHashMap extracts into a map.
     */
    private void sendGoods(String selectStr) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("purorderids", selectStr);
        GoomaHttpApi.httpRequest(this, URLs.CREATE_B2C_PURODER_SHOP, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String mString) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] resultArray = {"orderid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ConsignSaleShopcarActivity.this, mString, resultArray);
                // The server message is toasted before the map check, so it appears even when no
                // map comes back.
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                HashMap<String, String> disposedMap = responseData.getDatainfo();
                // Only when the map is present is the cart reloaded and the success screen opened
                // with the returned order id.
                if (disposedMap != null) {
                    String orderid = disposedMap.get(resultArray[0]);
                    EventBus.getDefault().post(Message.obtain(null, 2));
                    getData();
                    UIHelper.goConsignSaleSuccessActy(ConsignSaleShopcarActivity.this, orderid);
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

    /**
     * Nothing to undo when the window closes; the cart changes only after a confirmed update.
     */
    @Override
    public void closeWindow() {

    }

    @Override
    public void confirmWindow(String goodLevelId, String inputPrice, String inputCount) {
        updateShopcar(inputCount);

    }

    /**
     * Relies on puroderid and cusPosition from the last row tap, so the window must have been
     * opened from a row. On success it patches that row's quantity locally instead of reloading
     * the cart; inputCount must parse as an int, or Integer.parseInt throws NumberFormatException.
     */
    private void updateShopcar(final String inputCount) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("purorderid", puroderid);
        requestMap.put("number", inputCount);
        GoomaHttpApi.httpRequest(this, URLs.UPDATE_B2C_PURODER_SHOP, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ConsignSaleShopcarActivity.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    // Posts the same what-2 EventBus message as the delete and submit paths after
                    // updating the bar.
                    ConsignSaleShopcarBean shopCarBean = list.get(cusPosition);
                    shopCarBean.setNumber(Integer.parseInt(inputCount));
                    adapter.notifyItemChanged(cusPosition);
                    setBottomCheckStatus();
                    EventBus.getDefault().post(Message.obtain(null, 2));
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

    /**
     * This variant of the window callback takes no action here.
     */
    @Override
    public void confirmWindow2(String goodLevelId, String inputPrice, String inputCount, String selectLabels) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData();//下拉刷新
        // Ends the refresh animation after one second, whether or not the reload request has
        // finished.
        smartRefreshLayout.finishRefresh(1000);
    }
}
