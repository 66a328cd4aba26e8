/*
 * Holds one row of a sale-side return list: identifiers, product names, IMEI, creation time, a
 * status code and its text, an applied amount, a price, source and category. Every member is a
 * field with a getter and setter only, so no method converts, derives or validates any value.
 */
package sales.guma.yx.goomasales.bean;

public class MmSaleReturnListBean {

    private String orderid;
    private String returnid;
    /**
     * Unlike the buy-side list bean, levelcode here has accessors named after the field itself,
     * getLevelcode and setLevelcode.
     */
    private String levelcode;
    private String skuname;
    private String modelname;
    private String itemid;
    private String imei;
    private String createtime;
    /**
     * Defaults to 0 when unset, and no method keeps statusstr consistent with it.
     */
    private int status;


    private String statusstr;
    /**
     * applyprice is a double while price below is an int, so comparing them widens the int first;
     * a price of 12 compares equal to 12.0.
     */
    private double applyprice;
    private int price;

    private int source;
    private int categoryid;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }


    public String getReturnid() {
        return returnid;
    }

    public void setReturnid(String returnid) {
        this.returnid = returnid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public double getApplyprice() {
        return applyprice;
    }

    public void setApplyprice(double applyprice) {
        this.applyprice = applyprice;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }
}
