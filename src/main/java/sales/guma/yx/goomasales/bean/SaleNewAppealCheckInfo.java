/*
 * Holds one goods record, typed as SaleAppealInputInfo.GoodsBean, plus an ordered list of ItemBean
 * rows. Each row wraps one SaleAppealInputInfo.SkulistBean together with a checked flag, an image
 * string, an int type and a boolean flag. All of these are set and read through plain accessors
 * with no logic.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class SaleNewAppealCheckInfo extends BaseEntity{

    /**
     * Both top-level fields are public and also have accessors, so code can change them without
     * going through the setters; the getters hand back the stored references, not copies.
     */
    public SaleAppealInputInfo.GoodsBean goodsBean;
    public List<ItemBean> itemBeanList;

    public SaleAppealInputInfo.GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(SaleAppealInputInfo.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public List<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public void setItemBeanList(List<ItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }

    public static class ItemBean {

        /**
         * 是否选中
         */
        private boolean isChecked;
        /**
         * 异常质检项信息
         */
        private SaleAppealInputInfo.SkulistBean skuBean;

        private String propimg;

        /**
         * No range is enforced on type; any int is stored.
         */
        private int type;

        private boolean isContonTitleHint;

        /**
         * An unset boolean field reads false, so a new row starts unchecked.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public SaleAppealInputInfo.SkulistBean getSkuBean() {
            return skuBean;
        }

        public void setSkuBean(SaleAppealInputInfo.SkulistBean skuBean) {
            this.skuBean = skuBean;
        }

        public String getPropimg() {
            return propimg;
        }

        public void setPropimg(String propimg) {
            this.propimg = propimg;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isContonTitleHint() {
            return isContonTitleHint;
        }

        public void setContonTitleHint(boolean contonTitleHint) {
            isContonTitleHint = contonTitleHint;
        }

    }

}
