/*
 * Wraps one order together with its log entries and its inspection report rows, each held as set
 * and returned unchanged. The order can be read or written under two accessor names,
 * getOrder/setOrder and getOrderItem/setOrderItem, and both pairs share one field.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 订单详细实体
 */

public class MatchOrderDetail extends BaseEntity {
    /**
     * Backs both accessor pairs below, so a value set through setOrderItem is what getOrder
     * returns, and the reverse; bean tooling sees this one field as two properties, order and
     * orderItem.
     */
    private MatchOrderItem order;
    /**
     * Null until set; nothing here sorts the entries by createtime, so they keep the order in
     * which the list was filled.
     */
    private List<InnerListBean> loglist;
    private List<ReportBean> reportlist;


    public MatchOrderItem getOrderItem() {
        return order;
    }


    public void setOrderItem(MatchOrderItem orderItem) {
        this.order = orderItem;
    }

    public List<ReportBean> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<ReportBean> reportlist) {
        this.reportlist = reportlist;
    }

    public MatchOrderItem getOrder() {
        return order;
    }

    public void setOrder(MatchOrderItem order) {
        this.order = order;
    }

    public List<InnerListBean> getLoglist() {
        return loglist;
    }

    public void setLoglist(List<InnerListBean> loglist) {
        this.loglist = loglist;
    }

    /**
     * One log row holding an int type, a name, free content text and a createtime String; no field
     * is checked or derived from another.
     */
    public static class InnerListBean extends BaseEntity{
        private int type;
        private String name;
        private String content;
        private String createtime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }

    /**
     * One inspection report row; isfault is an int and not a boolean, so this class gives no
     * meaning to any value the caller assigns.
     */
    public static class ReportBean extends BaseEntity{
        private String classname;
        private String accname;
        private String levelname;
        private String imgurl;
        private int isfault;

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getAccname() {
            return accname;
        }

        public void setAccname(String accname) {
            this.accname = accname;
        }

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getIsfault() {
            return isfault;
        }

        public void setIsfault(int isfault) {
            this.isfault = isfault;
        }
    }
}
