/*
 * Section row for a grouped list adapter. The two-argument constructor builds a header carrying a
 * title, and the other wraps one OrderlistBean as an item. packBean is public, set by a direct
 * write or by setPackBean, and null until then.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class JointShipperDetailSection extends SectionEntity<JointShipperDetailBean.OrderlistBean> {
    public JointShipperDetailBean.PackBean getPackBean() {
        return packBean;
    }

    public void setPackBean(JointShipperDetailBean.PackBean packBean) {
        this.packBean = packBean;
    }

    public JointShipperDetailBean.PackBean packBean;
    public JointShipperDetailSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public JointShipperDetailSection(JointShipperDetailBean.OrderlistBean orderlistBean) {
        super(orderlistBean);
    }
}
