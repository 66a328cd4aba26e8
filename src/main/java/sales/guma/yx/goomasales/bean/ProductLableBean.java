/*
 * Holds two lists of label entries behind getters and setters. Each LableBean entry carries a
 * required flag, a selected flag, a selection-mode integer and a values string.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 描述:商品标签
 */

public class ProductLableBean extends BaseEntity {
    private List<LableBean> labels;
    private List<LableBean> labels1;

    public List<LableBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LableBean> labels) {
        this.labels = labels;
    }

    public List<LableBean> getLabels1() {
        return labels1;
    }

    public void setLabels1(List<LableBean> labels1) {
        this.labels1 = labels1;
    }

    /**
     * A non-static inner class, so creating a LableBean with new needs an enclosing
     * ProductLableBean instance.
     */
    public class LableBean extends BaseEntity {
        public boolean isBS;//是否为必须
        public boolean isChecked;//是否选中
        /**
         * The selection mode is private behind getIsmultiple and setIsmultiple, while the two
         * flags above are public and set directly.
         */
        private int ismultiple;//0 单选 1 多选
        private String values;

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }

        public int getIsmultiple() {
            return ismultiple;
        }

        public void setIsmultiple(int ismultiple) {
            this.ismultiple = ismultiple;
        }
    }
}
