/*
 * Holds one row of a buy-side return list: identifiers, product names, IMEI, creation time, a
 * numeric status with its display text, the applied amount, source and category. It is a plain
 * holder with getters and setters and no logic. Unlike the detail bean it extends nothing and
 * keeps applyprice as a double.
 */
package sales.guma.yx.goomasales.bean;

public class MmBuyReturnListBean {

    /**
     * Spelled sealedbagid here but sealdbagid in MmBuyReturnDetail, so a value does not carry
     * across between the two by field name.
     */
    private String sealedbagid;
    private String orderid;
    private String returnid;
    /**
     * Read and written through getLevel and setLevel, not through accessors named levelcode.
     */
    private String levelcode;
    private String skuname;
    private String modelname;
    private String itemid;
    private String imei;
    private String createtime;
    /**
     * Defaults to 0 when unset. statusstr is stored separately and is never derived from this
     * code.
     */
    private int status;


    private String statusstr;
    /**
     * Stored as a double, so an amount such as 0.1 is held as the nearest binary value; display
     * formatting needs explicit rounding.
     */
    private double applyprice;
    private int source;
    private int categoryid;

    public String getSealedbagid() {
        return sealedbagid;
    }

    public void setSealedbagid(String sealedbagid) {
        this.sealedbagid = sealedbagid;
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

    public String getLevel() {
        return levelcode;
    }

    public void setLevel(String level) {
        this.levelcode = level;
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

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }
}
