/*
 * Carries the detail of one goods item in a pack as private fields behind plain getters and
 * setters, with no logic tying any two fields together. Prices, rates and times are kept as
 * Strings, and counts and flags as ints, so a caller doing arithmetic or a time comparison must
 * parse them first. An unset String reads as null and an unset int as 0, which cannot be told
 * apart from a real zero. The inspection report list reuses the report entry type nested in
 * FixedPriceDetailBean instead of declaring its own.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class MatchDetailBean {
    private String imgurl;
    private int status;
    private int packtype;
    /**
     * Kept as a String, so whatever percentage or decimal form was set comes back as given; it is
     * never checked against returnnumber.
     */
    private String returnrate;
    private int returnnumber;
    private int sale30number;
    /**
     * Held as an int and not a boolean; this class gives no meaning to its values and maps
     * nothing.
     */
    private int showprice;
    private int categoryid;
    /**
     * Like the other prices this is a String, so comparing it with price or maxquoteprice needs
     * numeric parsing first: compared as strings, "1000" sorts before "900".
     */
    private String referenceprice;//参考价
    private String outid;
    /**
     * The int count and the rankingremark text are set independently, and nothing here keeps them
     * consistent.
     */
    private int rankingcount;
    private String otherimgurl;//其他图片路径
    private String packid;
    private String goodsid;
    private String itemid;
    private String modelname;
    private String skuname;
    private String levelcode;
    private int tsitemsource;//回收商品类型
    private String categoryname;
    private String modelid;
    private String brandid;
    private String brandname;
    private String price;
    private String packname;
    private String userprice;
    private String checkmemo;
    private String levellable;
    private String maxquoteuser;
    /**
     * FixedPriceDetailBean is in the same package, so its nested type needs no import; the setter
     * stores the list reference as passed, so changes made through either reference are shared.
     */
    private List<FixedPriceDetailBean.ReportListBean> reportlist;//检测报告
    private String maxquoteprice;//云平台最高价
    private String payerurl;
    private String rankingremark;
    /**
     * Both servertime and endtime are Strings; any remaining time has to be found by parsing both
     * into a common form, because nothing in this class computes the gap.
     */
    private String servertime; //当前时间
    private String endtime;
    private String labeltype;
    /**
     * Its getter and setter appear near the top of the class; it reads 0 until set.
     */
    private int isfreebuyservicefee;


    /**
     * This and every accessor pair below only reads or writes its one field, with no validation,
     * so out-of-range codes pass through unchanged.
     */
    public int getTsitemsource() {

        return tsitemsource;
    }

    public void setTsitemsource(int tsitemsource) {
        this.tsitemsource = tsitemsource;
    }


    public int getTsaftersalesoption() {
        return tsaftersalesoption;
    }

    public void setTsaftersalesoption(int tsaftersalesoption) {
        this. tsaftersalesoption =  tsaftersalesoption;
    }

    /**
     * Declared after its own accessors; Java resolves fields regardless of declaration order, so
     * the getter and setter above already use it, and it starts at 0.
     */
    private int tsaftersalesoption;//过保说明字段



    public int getIsfreebuyservicefee() {
        return isfreebuyservicefee;
    }

    public void setIsfreebuyservicefee(int isfreebuyservicefee) {
        this.isfreebuyservicefee = isfreebuyservicefee;
    }

    public String getLabeltype() {
        return labeltype;
    }

    public void setLabeltype(String labeltype) {
        this.labeltype = labeltype;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {

        this.endtime = endtime;
    }

    public String getServertime() {
        return servertime;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public String getRankingremark() {
        return rankingremark;
    }


    public void setRankingremark(String rankingremark) {
        this.rankingremark = rankingremark;
    }

    public String getMaxquoteprice() {
        return maxquoteprice;
    }

    public void setMaxquoteprice(String maxquoteprice) {
        this.maxquoteprice = maxquoteprice;
    }

    public String getPayerurl() {
        return payerurl;
    }

    public void setPayerurl(String payerurl) {
        this.payerurl = payerurl;
    }

    public int getShowprice() {
        return showprice;
    }

    public void setShowprice(int showprice) {
        this.showprice = showprice;
    }

    public int getSale30number() {
        return sale30number;
    }

    public void setSale30number(int sale30number) {
        this.sale30number = sale30number;
    }

    public int getReturnnumber() {
        return returnnumber;
    }

    public void setReturnnumber(int returnnumber) {
        this.returnnumber = returnnumber;
    }

    public String getReturnrate() {
        return returnrate;
    }

    public void setReturnrate(String returnrate) {
        this.returnrate = returnrate;
    }

    public int getPacktype() {
        return packtype;
    }

    public void setPacktype(int packtype) {
        this.packtype = packtype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getOtherimgurl() {
        return otherimgurl;
    }

    public void setOtherimgurl(String otherimgurl) {
        this.otherimgurl = otherimgurl;
    }

    public String getReferenceprice() {
        return referenceprice;
    }

    public void setReferenceprice(String referenceprice) {
        this.referenceprice = referenceprice;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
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

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getCheckmemo() {
        return checkmemo;
    }

    public void setCheckmemo(String checkmemo) {
        this.checkmemo = checkmemo;
    }

    public String getUserprice() {
        return userprice;
    }

    public void setUserprice(String userprice) {
        this.userprice = userprice;
    }

    public String getLevellable() {
        return levellable;
    }

    public void setLevellable(String levellable) {
        this.levellable = levellable;
    }

    public String getMaxquoteuser() {
        return maxquoteuser;
    }

    public void setMaxquoteuser(String maxquoteuser) {
        this.maxquoteuser = maxquoteuser;
    }

    /**
     * Returns the stored list itself, which is null when never set, so check it before iterating.
     */
    public List<FixedPriceDetailBean.ReportListBean> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        this.reportlist = reportlist;
    }

    public String getOutid() {
        return outid;
    }

    public void setOutid(String outid) {
        this.outid = outid;
    }

    public int getRankingcount() {
        return rankingcount;
    }

    public void setRankingcount(int rankingcount) {
        this.rankingcount = rankingcount;
    }
}
