/*
 * Wraps order rows for a sectioned list, where a row is either a header built from a title string
 * or an item built from one OrderlistBean.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BuyOrderDetailSection extends SectionEntity<BuyOrderDetail.OrderlistBean> {

    public BuyOrderDetailSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BuyOrderDetailSection(BuyOrderDetail.OrderlistBean bean) {
        super(bean);
    }
    //订单头参数
    public BuyOrderDetail.PackBean packBean ;

    public BuyOrderDetail.PackBean getPackBean() {
        return packBean;
    }

    public void setPackBean(BuyOrderDetail.PackBean packBean) {
        this.packBean = packBean;
    }
}
