/*
 * Binds shipment order rows and sets each row's buttons and status text from the order's status
 * code. -100 shows "已取消", 0 shows "待分拣" with the cancel and check actions, and every other value
 * shows "已分拣", with a deferred-settlement note when paytype is 2. When isSaas is set, the whole
 * button bar is hidden for every status. Because the flag is read during convert, setIsSaas must
 * be called before rows bind or be followed by a refresh. Child clicks are only registered here
 * and are handled by the adapter's item-child click listener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointShipperDetailBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointShipperDetailAdapter extends BaseQuickAdapter<JointShipperDetailBean.OrderlistBean, BaseViewHolder> {
    /**
     * Read on every bind to decide whether llButton is GONE or VISIBLE.
     */
    private boolean isSaas;

    public void setIsSaas(boolean isSaas) {
        this.isSaas = isSaas;
    }

    public JointShipperDetailAdapter(int layoutResId, List<JointShipperDetailBean.OrderlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JointShipperDetailBean.OrderlistBean bean) {
        //0待分拣，-100已取消，其余为已分拣
        int status = bean.getStatus();
        // All three branches show the divider and apply the same isSaas rule to the button bar.
        // They differ in the cancel/check buttons and the status text.
        if (-100 == status) {
            helper.setVisible(R.id.line, true);
            if(isSaas){
                helper.setGone(R.id.llButton,false);
            }else {
                helper.setVisible(R.id.llButton, true);
            }
            helper.setGone(R.id.tvCancel, false);
            helper.setGone(R.id.tvCheck, false);
            helper.setText(R.id.tvStatus, "已取消");
        } else if (status == 0) {
            helper.setVisible(R.id.line, true);
            if(isSaas){
                helper.setGone(R.id.llButton,false);
            }else {
                helper.setVisible(R.id.llButton, true);
            }
            // Only orders awaiting sorting (status 0) show the cancel and check actions.
            helper.setVisible(R.id.tvCancel, true);
            helper.setVisible(R.id.tvCheck, true);
            helper.setText(R.id.tvStatus, "待分拣");


        } else {
            helper.setVisible(R.id.line, true);
            if(isSaas){
                helper.setGone(R.id.llButton,false);
            }else {
                helper.setVisible(R.id.llButton, true);
            }
            helper.setGone(R.id.tvCancel, false);
            helper.setGone(R.id.tvCheck, false);
            String statusStr = "";
            //paytype 2 为延迟结算
            if (bean.getPaytype() == 2) {
                statusStr = "已分拣（延迟结算）";
            } else {
                statusStr = "已分拣";
            }
            helper.setText(R.id.tvStatus, statusStr);
        }

        int categoryId = bean.getCategoryid();
        helper.setText(R.id.tvOrderId, "物品编号：" + bean.getItemid());
        // The prefix depends on the category: 0 gives "IMEI：", 1 gives "序列号：", and any other value
        // gives "SN码：". The identifier is appended without an emptiness check.
        helper.setText(R.id.tvImei, getImeiTitleHint(categoryId) + bean.getImei());

        helper.setText(R.id.tvLevel, bean.getLevelcode());
        helper.setText(R.id.tvName, bean.getModelname());

        String skuName = bean.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvDesc, skuName);
        } else {
            // Setting empty text, rather than leaving the view as is, clears SKU text left over
            // from a recycled row.
            helper.setText(R.id.tvDesc, "");
        }
        String bagId = bean.getSealedbagid();
        if (!StringUtils.isNullOrEmpty(bagId)) {
            helper.setVisible(R.id.bagIdLayout, true);
            helper.setText(R.id.tvBagId, "密封袋编号：" + bagId);
            // The copy click is registered only when a bag number exists, which is also when its
            // layout is visible.
            helper.addOnClickListener(R.id.ivBagIdCopy);
        } else {
            helper.setGone(R.id.bagIdLayout, false);
        }

        //来源为1时显示来源标签
        if (bean.getSource() == 1) {
            helper.setVisible(R.id.tvSourceLabel, true);
        } else {
            helper.setGone(R.id.tvSourceLabel, false);
        }

        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivImeiCopy);
        helper.addOnClickListener(R.id.tvDetail);
        // tvCancel and tvCheck are always registered, but they are visible only for status 0.
        helper.addOnClickListener(R.id.tvCancel);
        helper.addOnClickListener(R.id.tvCheck);

    }

    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg = "SN码：";
        if (categoryid == 0) {
            imeiTitleMsg = "IMEI：";
        } else if (categoryid == 1) {
            imeiTitleMsg = "序列号：";
        }
        return imeiTitleMsg;
    }
}
