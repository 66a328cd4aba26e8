/*
 * Bundles one ConsignSaleBean with two lists, skuprop and plans. The getters hand back the stored
 * lists themselves, so edits through them change this object, and each field stays null until set.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class ConsignSaleDetailBean {


    private ConsignSaleBean purorder;

    private List<ConsignSaleSkuBean> skuprop;

    private List<ConsignSalePriceBean> plans;

    public ConsignSaleBean getPurorder() {
        return purorder;
    }

    public void setPurorder(ConsignSaleBean purorder) {
        this.purorder = purorder;
    }

    public List<ConsignSaleSkuBean> getSkuprop() {
        return skuprop;
    }

    public void setSkuprop(List<ConsignSaleSkuBean> skuprop) {
        this.skuprop = skuprop;
    }

    public List<ConsignSalePriceBean> getPlans() {
        return plans;
    }

    public void setPlans(List<ConsignSalePriceBean> plans) {
        this.plans = plans;
    }
}
