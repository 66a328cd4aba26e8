/*
 * Binds order list rows with a status text, an optional creation time, a type badge, the order id
 * and a summary sentence of item count and total published price. The numeric status picks which
 * sections show and what the logistics or result text says; statuses other than 1 to 5 hide both
 * the bottom and the logistics areas. Rows are recycled, so each branch sets the visibility it
 * depends on. Child click ids are registered for the host to handle, and the cancel and ship
 * buttons get them only in status 1.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.OrderListItem;
import sales.guma.yx.goomasales.utils.StringUtils;

public class SaleOrderListAdapter extends BaseQuickAdapter<OrderListItem, BaseViewHolder> {


    public SaleOrderListAdapter(int layoutResId, List<OrderListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItem item) {
        // Every branch below fills this with the same summary sentence, and it is written to
        // tvCreateOrderNum at the end.
        String orderStatus = "";
        helper.setText(R.id.tvStatusStr, item.getStatusstr());
        String createTime = item.getCreatetime();
        // A missing time hides the view with GONE; otherwise the time gets its label prefix and
        // the view is made visible again, since a recycled row may have hidden it.
        if (StringUtils.isNullOrEmpty(createTime)) {
            helper.setGone(R.id.tvCreateTime, false);
        } else {
            helper.setText(R.id.tvCreateTime, "下单时间：" + createTime);
            helper.setVisible(R.id.tvCreateTime, true);
        }
        String typeStr = item.getTypestr();
        // Only an exact match gets the red background; any other value, including null, gets the
        // yellow one.
        if ("精".equals(typeStr)) {
            helper.setBackgroundRes(R.id.tvTypeStr, R.drawable.shape_red_r2);
        } else {
            helper.setBackgroundRes(R.id.tvTypeStr, R.drawable.shape_yellow1_r2);
        }
        helper.setText(R.id.tvTypeStr, typeStr);
        helper.setText(R.id.tvOrderId, item.getOrderid());
        int itemStatus = item.getStatus();
        // For number 3 and price 1200 the summary is "下单 3 件物品 总发布价 1200 元".
        StringBuilder stringBuilder = new StringBuilder();
        // Status 1 shows the bottom area with its buttons, hides the result text and logistics
        // area, and is the only status that makes cancel and ship clickable.
        if (itemStatus == 1) {
            stringBuilder.append("下单 ");
            stringBuilder.append(item.getNumber());
            stringBuilder.append(" 件物品 ");
            stringBuilder.append("总发布价 ");
            stringBuilder.append(item.getPrice());
            stringBuilder.append(" 元");
            orderStatus = stringBuilder.toString();
            helper.addOnClickListener(R.id.tvCancel);
            helper.addOnClickListener(R.id.tvShipper);
            helper.setVisible(R.id.bottomLl, true);
            helper.setVisible(R.id.buttonLl, true);
            helper.setGone(R.id.tvResult, false);
            helper.setGone(R.id.logisticLayout, false);
        } else if (itemStatus == 2) {
            // Shows mailname and mailno joined by a space.
            helper.setText(R.id.tvMailName, item.getMailname() + " " + item.getMailno());
            stringBuilder.append("下单 ");
            stringBuilder.append(item.getNumber());
            stringBuilder.append(" 件物品 ");
            stringBuilder.append("总发布价 ");
            stringBuilder.append(item.getPrice());
            stringBuilder.append(" 元");
            orderStatus = stringBuilder.toString();
            helper.setVisible(R.id.logisticLayout, true);
            helper.setGone(R.id.bottomLl, false);
        } else if (itemStatus == 3) {
            helper.setText(R.id.tvMailName, "收货" + item.getReceivenumber() + "个， 验货中" + item.getCheckingnumber() + "个");
            stringBuilder.append("下单 ");
            stringBuilder.append(item.getNumber());
            stringBuilder.append(" 件物品 ");
            stringBuilder.append("总发布价 ");
            stringBuilder.append(item.getPrice());
            stringBuilder.append(" 元");
            orderStatus = stringBuilder.toString();
            helper.setVisible(R.id.logisticLayout, true);
            helper.setGone(R.id.bottomLl, false);
        } else if (itemStatus == 4) {
            stringBuilder.append("下单 ");
            stringBuilder.append(item.getNumber());
            stringBuilder.append(" 件物品 ");
            stringBuilder.append("总发布价 ");
            stringBuilder.append(item.getPrice());
            stringBuilder.append(" 元");
            orderStatus = stringBuilder.toString();
            String result = "收货" + item.getReceivenumber() + "个，验货中" + item.getCheckingnumber() + "个，待确认" + item.getWaitconfirmnumber() + "个";
            helper.setText(R.id.tvResult, result);
            helper.setGone(R.id.logisticLayout, false);
            helper.setVisible(R.id.bottomLl, true);
            helper.setGone(R.id.buttonLl, false);
            helper.setVisible(R.id.tvResult, true);
        } else if (itemStatus == 5) {
            stringBuilder.append("下单 ");
            stringBuilder.append(item.getNumber());
            stringBuilder.append(" 件物品 ");
            stringBuilder.append("总发布价 ");
            stringBuilder.append(item.getPrice());
            stringBuilder.append(" 元");
            orderStatus = stringBuilder.toString();
            String result = "已结算" + item.getSettlenumber() + "个，已退货" + item.getReturnnumber() + "个";
            helper.setText(R.id.tvResult, result);
            helper.setGone(R.id.logisticLayout, false);
            helper.setVisible(R.id.bottomLl, true);
            helper.setGone(R.id.buttonLl, false);
            helper.setVisible(R.id.tvResult, true);
        } else {
            stringBuilder.append("下单 ");
            stringBuilder.append(item.getNumber());
            stringBuilder.append(" 件物品 ");
            stringBuilder.append("总发布价 ");
            stringBuilder.append(item.getPrice());
            stringBuilder.append(" 元");
            orderStatus = stringBuilder.toString();
            helper.setGone(R.id.bottomLl, false);
            helper.setGone(R.id.logisticLayout, false);
        }

        String labels = item.getLabels();
        // Only the exact label "返场" shows the bracketed tag; anything else, or no label, hides it
        // with GONE.
        if (!StringUtils.isNullOrEmpty(labels) && "返场".equals(labels)) {
            helper.setVisible(R.id.tvLable, true);
            helper.setText(R.id.tvLable, "（返场）");
        } else {
            helper.setGone(R.id.tvLable, false);
        }
        helper.setText(R.id.tvCreateOrderNum, orderStatus);
        // Registered for every status, so the whole content area can be tapped.
        helper.addOnClickListener(R.id.contentLayout);
    }
}
