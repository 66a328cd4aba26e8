/*
 * Lists the goods tied to one identifier passed in the "order_id" extra, which the "flag" and
 * "isMailNo" extras decide to send as itemid, mailno or orderid. onCreate runs init to set up the
 * RecyclerView and its click handlers, then getData to send one GET_GOODS_INFO request. The
 * response fills a list shared with the adapter. Tapping a row opens a detail screen chosen from
 * the row's fields, and tapping a row's child view copies its item id to the clipboard.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.GoodsInfoBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.GoodListAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 快递对应物品列表 快递单号  订单号 查询
 */

public class GoodListActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private GoodListAdapter adapter;
    /**
     * Backing list shared with GoodListAdapter; filled by getData and read by position in both
     * click handlers.
     */
    private List<GoodsInfoBean> list = new ArrayList<>();
    /**
     * Holds whatever the "order_id" extra carried; getData sends it as itemid, mailno or orderid
     * depending on flag and isMailNo.
     */
    private String itemid;
    private String flag;
    private boolean isMailNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        tvTitle.setText("物品列表");

        Intent intent = getIntent();
        itemid = intent.getStringExtra("order_id");
        flag = intent.getStringExtra("flag");
        isMailNo = intent.getBooleanExtra("isMailNo", false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new GoodListAdapter(R.layout.good_list_item, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose orderid is "0" are routed by operationtype and item id; any other
                // orderid opens the goods info detail for that order.
                GoodsInfoBean goodsInfoBean = list.get(position);
                String orderId = goodsInfoBean.getOrderid();
                if ("0".equals(orderId)) {
                    String operationtype = goodsInfoBean.getOperationtype();
                    if ("1".equals(operationtype))
                        UIHelper.goGoodsItemDetailActy(GoodListActivity.this, goodsInfoBean.getItemid());
                    else if ("2".equals(operationtype)) {
                        // For operationtype "2", an ispopcaogao of 1 goes to the draft screen.
                        // Otherwise a poousertype of 1 picks the joint detail screen and any other
                        // value picks the micro one, both with "4". An operationtype other than
                        // "1" or "2" does nothing.
                        if (goodsInfoBean.getIspopcaogao() == 1)
                            UIHelper.goDraftActy(GoodListActivity.this);
                        else if (goodsInfoBean.getPoousertype() == 1)
                            UIHelper.goJointGoodsItemDetailActy(GoodListActivity.this, goodsInfoBean.getItemid(), "4");
                        else
                            UIHelper.goMicroGoodsItemDetailActy(GoodListActivity.this, goodsInfoBean.getItemid(), "4");
                    }
                } else {
                    UIHelper.goGoodsInfoDetailActy(GoodListActivity.this, orderId);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click on a row copies that row's itemid; copyText ignores a null or
                // empty one.
                copyText(list.get(position).getItemid());
            }
        });

    }

    private void copyText(String id) {
        if (StringUtils.isNullOrEmpty(id)) return;
        ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", id);
        myClipboard.setPrimaryClip(clipData);
        // Reads the clip back from the clipboard rather than reusing id, so the dialog shows what
        // was actually stored; copying "123" shows the prefix followed by 123.
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A new map per request. With flag "1" the id goes in itemid, or in mailno with itemid "0"
        // when isMailNo is set; with flag "2" it goes in orderid. Unused keys are sent as "0", and
        // any other flag leaves the map empty but still sends the request.
        requestMap = new TreeMap<>();
        if ("1".equals(flag)) {
            if (isMailNo) {
                requestMap.put("mailno", itemid);
                requestMap.put("orderid", "0");
                requestMap.put("itemid", "0");
            } else {
                requestMap.put("orderid", "0");
                requestMap.put("itemid", itemid);
            }
        } else if ("2".equals(flag)) {
            requestMap.put("itemid", "0");
            requestMap.put("orderid", itemid);
        }
        GoomaHttpApi.httpRequest(this, URLs.GET_GOODS_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<GoodsInfoBean>> responseData = ProcessNetData.processGoodsInfo(GoodListActivity.this, resultStr);
                // A non-zero errcode changes nothing on screen; only the progress dialog has been
                // dismissed.
                if (responseData.getErrcode() == 0) {
                    List<GoodsInfoBean> datainfo = responseData.getDatainfo();
                    if (datainfo != null && datainfo.size() > 0) {
                        tvEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // Appends rather than replaces; getData runs only from onCreate, so list
                        // starts empty and no rows repeat.
                        list.addAll(datainfo);
                    } else {
                        rv.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    // Called in both branches so the adapter matches list, including when the
                    // result is empty.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failure only closes the progress dialog; the list and the empty view keep
                // their initial state.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        // Only ivLeft is bound, so the switch has a single case, which closes the screen.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
