/*
 * Models an order detail as two parts: one OrdersBean with order-level codes, counts, times and
 * mail data, and a list of GoodslistBean entries, one per goods item, each with its own status,
 * price, appeal and flag fields. Every member is a stored value with a getter and setter and no
 * derivation, so nothing here keeps codes and their display strings, or the various counts,
 * consistent with each other. Prices and times are kept as strings, so any comparison or
 * arithmetic needs parsing by the caller. Unset int fields read 0 and unset object fields read
 * null.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class SaleOrderDetail extends BaseEntity {

    /**
     * Null until setOrders is called; callers reading order fields must check it first.
     */
    private OrdersBean orders;
    /**
     * getGoodslist returns this stored list itself, so changes made through it are seen by every
     * holder of this object; it is null until set.
     */
    private List<GoodslistBean> goodslist;

    /**
     * Returns the stored OrdersBean reference, not a copy, so setters called on it change this
     * detail's order data.
     */
    public OrdersBean getOrders() {
        return orders;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * Extends BaseEntity, unlike GoodslistBean, so only the order part and the outer object share
     * that base type.
     */
    public static class OrdersBean extends BaseEntity {

        private String orderid;
        /**
         * type and ypestr are stored side by side and never checked against each other; the same
         * holds for status and statusstr.
         */
        private int type;
        private String ypestr;
        private int status;
        private String statusstr;
        /**
         * number and the per-stage counts below are independent ints; no rule such as settlenumber
         * not exceeding number is checked here.
         */
        private int number;
        /**
         * Price is text rather than a number; for example a value of "12.50" must be parsed before
         * any sum.
         */
        private String price;
        private String createtime;  //交易时间
        private String settletime;  //交付时间
        /**
         * canneltime, like the other time fields, is stored as unparsed text in whatever format it
         * arrives.
         */
        private String canneltime;
        /**
         * The received, checked, settled and returned counts are kept separately; none is updated
         * when another changes, so any totals shown from them depend on the values exactly as set.
         */
        private int receivenumber;   //入仓数量
        private int checknumber;     //检测数量
        private int settlenumber;    //结算数量
        private int returnnumber;   //退回数量
        /**
         * An unset mailtype reads 0, which is neither of the two listed values, so code switching
         * on it needs a default branch.
         */
        private int mailtype;       //寄件方式，1快递，2自送
        private String mailname;
        private String mailno;
        private String sendtime;    //寄件时间
        private String finishtime;   //完成时间
        /**
         * checkingnumber is tracked apart from checknumber; the two are not summed or compared
         * here.
         */
        private int checkingnumber;     //复检数量
        /**
         * No relation between stocknumber and the other counts is enforced by this class.
         */
        private int stocknumber;
        /**
         * isxianyu and b2c are plain ints; this class assigns no meaning to their values and does
         * no validation.
         */
        private int isxianyu;
        private int b2c;
        /**
         * This order-level flag is separate from the same-named field in GoodslistBean; neither is
         * derived from the other.
         */
        private int isdisablesale;   //是否禁售

        public int getIsdisablesale() {
            return isdisablesale;
        }

        public void setIsdisablesale(int isdisablesale) {
            this.isdisablesale = isdisablesale;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getYpestr() {
            return ypestr;
        }

        public void setYpestr(String ypestr) {
            this.ypestr = ypestr;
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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSettletime() {
            return settletime;
        }

        public void setSettletime(String settletime) {
            this.settletime = settletime;
        }

        public String getCanneltime() {
            return canneltime;
        }

        public void setCanneltime(String canneltime) {
            this.canneltime = canneltime;
        }

        public int getReceivenumber() {
            return receivenumber;
        }

        public void setReceivenumber(int receivenumber) {
            this.receivenumber = receivenumber;
        }

        public int getChecknumber() {
            return checknumber;
        }

        public void setChecknumber(int checknumber) {
            this.checknumber = checknumber;
        }

        public int getSettlenumber() {
            return settlenumber;
        }

        public void setSettlenumber(int settlenumber) {
            this.settlenumber = settlenumber;
        }

        public int getReturnnumber() {
            return returnnumber;
        }

        public void setReturnnumber(int returnnumber) {
            this.returnnumber = returnnumber;
        }

        public int getMailtype() {
            return mailtype;
        }

        public void setMailtype(int mailtype) {
            this.mailtype = mailtype;
        }

        public String getMailname() {
            return mailname;
        }

        public void setMailname(String mailname) {
            this.mailname = mailname;
        }

        public String getMailno() {
            return mailno;
        }

        public void setMailno(String mailno) {
            this.mailno = mailno;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        public int getCheckingnumber() {
            return checkingnumber;
        }

        public void setCheckingnumber(int checkingnumber) {
            this.checkingnumber = checkingnumber;
        }

        public int getStocknumber() {
            return stocknumber;
        }

        public void setStocknumber(int stocknumber) {
            this.stocknumber = stocknumber;
        }

        public int getIsxianyu() {
            return isxianyu;
        }

        public void setIsxianyu(int isxianyu) {
            this.isxianyu = isxianyu;
        }

        public int getB2c() {
            return b2c;
        }

        public void setB2c(int b2c) {
            this.b2c = b2c;
        }
    }

    /**
     * Does not extend BaseEntity; each entry carries its own copy of flags such as isdisablesale
     * and b2c, which are not synced with OrdersBean.
     */
    public static class GoodslistBean {

        private String itemid;
        private String imei;
        private String modelname;
        private String skuname;
        private String levelcode;
        private String category;
        /**
         * All price-like fields in this bean, including serviceamount, are strings and are never
         * parsed or compared here.
         */
        private String suggestprice;
        /**
         * status and categoryid are numeric codes stored as received; statusstr and
         * retrunstatusstr hold separate text that is not computed from them.
         */
        private int status;
        private int categoryid;
        private String statusstr;
        /**
         * userprice, floatprice, settledprice and referprice are separate strings and none is
         * computed from another, so a caller wanting a difference must parse both, e.g. "800" and
         * "750" give 50.
         */
        private String userprice;    //最终报价
        private String floatprice;    //修正价格
        private String settledprice;    //回款价
        private String referprice;    //参考价
        private String retrunstatusstr;
        /**
         * passnumber and isdistri are plain ints with no range check or meaning assigned in this
         * class.
         */
        private int passnumber;
        private int isdistri;
        private int isrisk;         //是否是风险机型
        private int risktype;       //风险类型
        private int isdisablesale;  //是否禁售
        private int affirm;         //是否确认价格
        /**
         * Because unset ints read 0, an entry whose b2c was never set reads as the listed "no"
         * value.
         */
        private int b2c;            //是否b2c，1是，0否
        private String b2clable;    // B2c标签内容
        /**
         * b2cprice is kept apart from userprice and is not cleared when b2c reads 0.
         */
        private String b2cprice;    //b2c价格
        /**
         * publishprice stays as set even after userprice changes; the bean keeps no link between
         * the two.
         */
        private String publishprice;//原报价
        /**
         * An unset abnormal reads 0, so it compares equal to neither 1 nor 2.
         */
        private int abnormal;       //是否异常质检，1是，2否
        /**
         * The bean only stores this flag; it never compares any of its price strings with 600
         * itself.
         */
        private int affirmaftersetprice;    //是否价格确认且大于等于600元，1是，2否
        private String appealstatusstr;
        private String appealid;
        /**
         * appealstatus, appealstatusstr and appealid are three independent fields; setting one
         * does not update the others.
         */
        private int appealstatus;   //申诉状态
        /**
         * An unset isobtained reads 0, which by the listed rule is a value that is not shown.
         */
        private int isobtained;     //是否可用领货券，1是，0否，1才显示
        /**
         * An unset userpricetype reads 0, outside the three listed codes.
         */
        private int userpricetype;  //用户报价类型，4经济，5快速，9初检
        /**
         * serviceamount is text and is not subtracted from any price here.
         */
        private String serviceamount;   //服务费金额
        /**
         * packtype is a plain int; this class defines no values for it.
         */
        private int packtype;   //是否是套包类型

        public int getPacktype() {
            return packtype;
        }

        public void setPacktype(int packtype) {
            this.packtype = packtype;
        }

        public String getServiceamount() {
            return serviceamount;
        }

        public void setServiceamount(String serviceamount) {
            this.serviceamount = serviceamount;
        }

        public int getIsobtained() {
            return isobtained;
        }

        public void setIsobtained(int isobtained) {
            this.isobtained = isobtained;
        }

        public int getUserpricetype() {
            return userpricetype;
        }

        public void setUserpricetype(int userpricetype) {
            this.userpricetype = userpricetype;
        }

        public int getIsdisablesale() {
            return isdisablesale;
        }

        public void setIsdisablesale(int isdisablesale) {
            this.isdisablesale = isdisablesale;
        }

        public String getSuggestprice() {
            return suggestprice;
        }

        public void setSuggestprice(String suggestprice) {
            this.suggestprice = suggestprice;
        }

        public String getAppealstatusstr() {
            return appealstatusstr;
        }

        public void setAppealstatusstr(String appealstatusstr) {
            this.appealstatusstr = appealstatusstr;
        }

        public String getAppealid() {
            return appealid;
        }

        public void setAppealid(String appealid) {
            this.appealid = appealid;
        }

        public int getAppealstatus() {
            return appealstatus;
        }

        public void setAppealstatus(int appealstatus) {
            this.appealstatus = appealstatus;
        }

        public int getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(int abnormal) {
            this.abnormal = abnormal;
        }

        public int getAffirmaftersetprice() {
            return affirmaftersetprice;
        }

        public void setAffirmaftersetprice(int affirmaftersetprice) {
            this.affirmaftersetprice = affirmaftersetprice;
        }

        public String getPublishprice() {
            return publishprice;
        }

        public void setPublishprice(String publishprice) {
            this.publishprice = publishprice;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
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

        public String getLevelcode() {
            return levelcode;
        }

        public void setLevelcode(String levelcode) {
            this.levelcode = levelcode;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }

        public String getUserprice() {
            return userprice;
        }

        public void setUserprice(String userprice) {
            this.userprice = userprice;
        }

        public String getFloatprice() {
            return floatprice;
        }

        public void setFloatprice(String floatprice) {
            this.floatprice = floatprice;
        }

        public String getSettledprice() {
            return settledprice;
        }

        public void setSettledprice(String settledprice) {
            this.settledprice = settledprice;
        }

        public String getReferprice() {
            return referprice;
        }

        public void setReferprice(String referprice) {
            this.referprice = referprice;
        }

        public String getRetrunstatusstr() {
            return retrunstatusstr;
        }

        public void setRetrunstatusstr(String retrunstatusstr) {
            this.retrunstatusstr = retrunstatusstr;
        }

        public int getAffirm() {
            return affirm;
        }

        public void setAffirm(int affirm) {
            this.affirm = affirm;
        }

        public int getPassnumber() {
            return passnumber;
        }

        public void setPassnumber(int passnumber) {
            this.passnumber = passnumber;
        }

        public int getIsdistri() {
            return isdistri;
        }

        public void setIsdistri(int isdistri) {
            this.isdistri = isdistri;
        }

        public int getIsrisk() {
            return isrisk;
        }

        public void setIsrisk(int isrisk) {
            this.isrisk = isrisk;
        }

        public int getRisktype() {
            return risktype;
        }

        public void setRisktype(int risktype) {
            this.risktype = risktype;
        }

        public int getB2c() {
            return b2c;
        }

        public void setB2c(int b2c) {
            this.b2c = b2c;
        }

        public String getB2clable() {
            return b2clable;
        }

        public void setB2clable(String b2clable) {
            this.b2clable = b2clable;
        }

        public String getB2cprice() {
            return b2cprice;
        }

        public void setB2cprice(String b2cprice) {
            this.b2cprice = b2cprice;
        }
    }
}
