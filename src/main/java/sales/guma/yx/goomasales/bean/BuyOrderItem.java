/*
 * Holds one buy-side order record as plain fields with getters and setters, plus a list of nested
 * SalepacklistBean entries kept in orderlist. Nothing here computes or validates: each setter
 * stores its argument and each getter returns it unchanged, so int fields read 0 and object fields
 * read null until set. Money amounts and times are kept as strings, so any arithmetic or date
 * comparison must parse them first. BuyOrderSection uses SalepacklistBean as its item type and
 * repeats many of these field names, so renaming or retyping a field here usually needs a matching
 * change there.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BuyOrderItem extends BaseEntity {

    private String packname;
    private String packtypestr;
    /**
     * packttype is an int code and packtypestr is its text; they are set separately, and nothing
     * here keeps them in step.
     */
    private int packttype;
    /**
     * status and statusstr likewise pair a numeric code with display text that this class never
     * cross-checks.
     */
    private int status;
    private String statusstr;
    /**
     * number is an independent int; no code here ties it to the size of orderlist, so the two can
     * disagree.
     */
    private int number;
    private String saleid;
    /**
     * The three end-time fields and createtime are raw strings with no format enforced. Comparing
     * them as dates needs parsing by the caller, and an empty or malformed value passes through
     * unchanged.
     */
    private String payendtime;
    private String receiveendtime;
    private String finishendtime;
    private String createtime;
    /**
     * Each amount (price, payprice, the delivery fees and the tech service fees) is a String. A
     * value such as "12.50" keeps its exact text but must be parsed before summing, and a
     * non-numeric value is accepted without error. Paired fields such as price and payprice are
     * stored separately, and neither is derived from the other here.
     */
    private String price;
    private String payprice;
    private String deliveryfee;
    private String paydeliveryfee;
    private String techservicefee;
    private String paytechservicefee;
    private String location;
    private String mailno;
    /**
     * isdelay is an int rather than a boolean, so callers compare it against a code; it stays 0
     * when never set.
     */
    private int isdelay;

    public String getTechservicefee() {
        return techservicefee;
    }

    public void setTechservicefee(String techservicefee) {
        this.techservicefee = techservicefee;
    }

    public String getPaytechservicefee() {
        return paytechservicefee;
    }

    public void setPaytechservicefee(String paytechservicefee) {
        this.paytechservicefee = paytechservicefee;
    }

    /**
     * setOrderlist keeps the given list reference without copying, and getOrderlist returns that
     * same list, so changes made through either side are visible to the other. The field is null
     * until set, so check it before iterating.
     */
    private List<SalepacklistBean> orderlist;

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getPacktypestr() {
        return packtypestr;
    }

    public void setPacktypestr(String packtypestr) {
        this.packtypestr = packtypestr;
    }

    public int getPackttype() {
        return packttype;
    }

    public void setPackttype(int packttype) {
        this.packttype = packttype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public String getPayendtime() {
        return payendtime;
    }

    public void setPayendtime(String payendtime) {
        this.payendtime = payendtime;
    }

    public String getReceiveendtime() {
        return receiveendtime;
    }

    public void setReceiveendtime(String receiveendtime) {
        this.receiveendtime = receiveendtime;
    }

    public String getFinishendtime() {
        return finishendtime;
    }

    public void setFinishendtime(String finishendtime) {
        this.finishendtime = finishendtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayprice() {
        return payprice;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public List<SalepacklistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<SalepacklistBean> orderlist) {
        this.orderlist = orderlist;
    }

    public String getDeliveryfee() {
        return deliveryfee;
    }

    public void setDeliveryfee(String deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public String getPaydeliveryfee() {
        return paydeliveryfee;
    }

    public void setPaydeliveryfee(String paydeliveryfee) {
        this.paydeliveryfee = paydeliveryfee;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMailno() {
        return mailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public int getIsdelay() {
        return isdelay;
    }

    public void setIsdelay(int isdelay) {
        this.isdelay = isdelay;
    }

    /**
     * As a static nested class, instances need no enclosing BuyOrderItem and can be built or
     * passed around alone, as BuyOrderSection does when it wraps one as a list item. Like the
     * outer class it only stores values: status and statusstr are independent, and price,
     * deliveryprice and techservicefee are unparsed strings.
     */
    public static class SalepacklistBean {

        private int source;
        private String orderid;
        private int status;
        private String statusstr;
        private String itemid;
        private String modelname;
        private String skuname;
        private String categoryname;
        private String levelcode;
        private String price;
        private String deliveryprice;
        private String techservicefee;

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getModelname() {
            return modelname;
        }

        public void setModelname(String modelname) {
            this.modelname = modelname;
        }

        public String getSkuname() {
            return skuname;
        }

        public void setSkuname(String skuname) {
            this.skuname = skuname;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getLevelcode() {
            return levelcode;
        }

        public void setLevelcode(String levelcode) {
            this.levelcode = levelcode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDeliveryprice() {
            return deliveryprice;
        }

        public void setDeliveryprice(String deliveryprice) {
            this.deliveryprice = deliveryprice;
        }

        public String getTechservicefee() {
            return techservicefee;
        }

        public void setTechservicefee(String techservicefee) {
            this.techservicefee = techservicefee;
        }
    }
}
