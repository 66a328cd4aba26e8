/*
 * Groups one month's in and out totals with two lists, logs and bills, that use the same read-only
 * BillsBean row of String fields. Amounts stay as text, and neither list is copied, because the
 * getters return the stored lists themselves.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BillBean extends BaseEntity {
    private String month;
    /**
     * inamount and outamount are text, so any net figure must be parsed first: "120.50" and
     * "20.00" parse to 120.50 and 20.00, which gives 100.50.
     */
    private String inamount;
    private String outamount;
    /**
     * logs and bills share the row type but are separate fields, and either may be null when not
     * assigned.
     */
    private List<BillsBean> logs;
    private List<BillsBean> bills;

    public String getMonth() {
        return month;
    }

    public String getInamount() {
        return inamount;
    }

    public String getOutamount() {
        return outamount;
    }

    public List<BillsBean> getLogs() {
        return logs;
    }

    public List<BillsBean> getBills() {
        return bills;
    }

    /**
     * Row holder with twelve String fields and getters only.
     */
    public static class BillsBean extends BaseEntity {
        /**
         * amount is a String, and any sign or symbol in it is kept as given and not interpreted
         * here.
         */
        private String amount;
        private String typestr;
        private String createtime;
        private String itemid;
        private String outid;
        private String type;
        private String memo;
        private String categorystr;
        private String id;
        private String status;
        private String paytype;
        private String remark;

        public String getAmount() {
            return amount;
        }

        public String getTypestr() {
            return typestr;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getItemid() {
            return itemid;
        }

        public String getOutid() {
            return outid;
        }

        public String getType() {
            return type;
        }

        public String getMemo() {
            return memo;
        }

        public String getCategorystr() {
            return categorystr;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getRemark() {
            return remark;
        }
    }
}
