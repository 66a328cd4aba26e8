/*
 * Holds a user's margin and quota summary, with fields that follow the keys of the sample in the
 * doc comment below. The fields cover poptype, margin totals, bid and advance-payment quotas with
 * their used amounts, a list of package entries and an audit status. Two nested static classes
 * carry the list entries and the status, so they can be created without an outer instance. Unlike
 * most beans in this package, it does not extend BaseEntity.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class UserMarginBean {

    /**
     * poptype : 2
     * bidquota : 1186300
     * yfquota : 250000
     * useyfquota : 0
     * tclist : [{"type":1,"typestr":"保证金","margin":"200000","sjquota":"1800000","yfquota":"","difference":"1600000"},{"type":2,"typestr":"提货车","margin":"300000","sjquota":"","yfquota":"250000","difference":""}]
     */

    private String poptype;
    /**
     * The top-level margin figures are ints, while TaoCanBean.margin is a String, so comparing the
     * two needs parsing.
     */
    private int margin;
    private int curmargin;
    /**
     * Each quota has a matching used amount. In the sample, yfquota is 250000 with useyfquota 0,
     * so none of it is used. No remaining amount is stored or computed here.
     */
    private int bidquota;
    private int usebidquota;
    private int yfquota;
    private int useyfquota;
    /**
     * This list is null until set, so callers must check for null before iterating it.
     */
    private List<TaoCanBean> tclist;
    private AuditStatusBean application;

    public String getPoptype() {
        return poptype;
    }

    public void setPoptype(String poptype) {
        this.poptype = poptype;
    }

    public List<TaoCanBean> getTclist() {
        return tclist;
    }

    public void setTclist(List<TaoCanBean> tclist) {
        this.tclist = tclist;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getCurmargin() {
        return curmargin;
    }

    public void setCurmargin(int curmargin) {
        this.curmargin = curmargin;
    }

    public int getBidquota() {
        return bidquota;
    }

    public void setBidquota(int bidquota) {
        this.bidquota = bidquota;
    }

    public int getUsebidquota() {
        return usebidquota;
    }

    public void setUsebidquota(int usebidquota) {
        this.usebidquota = usebidquota;
    }

    public int getYfquota() {
        return yfquota;
    }

    public void setYfquota(int yfquota) {
        this.yfquota = yfquota;
    }

    public int getUseyfquota() {
        return useyfquota;
    }

    public void setUseyfquota(int useyfquota) {
        this.useyfquota = useyfquota;
    }

    public AuditStatusBean getApplication() {
        return application;
    }

    public void setApplication(AuditStatusBean application) {
        this.application = application;
    }

    /**
     * Status values are Strings, so compare them with equals rather than ==.
     */
    public static class AuditStatusBean{
        /**
         * 2-认证中，3-认证完成，4-认证失败',
         */
        private String poptype;
        private String status;
        private String statusstr;

        public String getPoptype() {
            return poptype;
        }

        public void setPoptype(String poptype) {
            this.poptype = poptype;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }
    }

    /**
     * In the first sample entry, difference 1600000 equals sjquota 1800000 minus margin 200000.
     * The bean stores difference as given and never recomputes it.
     */
    public static class TaoCanBean {
        /**
         * type : 1
         * typestr : 保证金
         * margin : 200000  保证金
         * sjquota : 1800000  实际可交易额度：出价额度
         * yfquota :  预付款额度
         * difference : 1600000 差额：共多交了多少钱
         */

        private int type;
        /**
         * typestr is the label paired with the numeric type. The amounts are Strings, and in each
         * sample entry only one of sjquota and yfquota is filled.
         */
        private String typestr;
        private String margin;
        private String sjquota;
        private String yfquota;
        private String difference;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypestr() {
            return typestr;
        }

        public void setTypestr(String typestr) {
            this.typestr = typestr;
        }

        public String getMargin() {
            return margin;
        }

        public void setMargin(String margin) {
            this.margin = margin;
        }

        public String getDifference() {
            return difference;
        }

        public void setDifference(String difference) {
            this.difference = difference;
        }

        public String getSjquota() {
            return sjquota;
        }

        public void setSjquota(String sjquota) {
            this.sjquota = sjquota;
        }

        public String getYfquota() {
            return yfquota;
        }

        public void setYfquota(String yfquota) {
            this.yfquota = yfquota;
        }
    }
}
