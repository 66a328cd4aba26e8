/*
 * Mutable parameter holder with a getter and setter for each of nine fields, except brandid, which
 * has only a setter and so can be written but not read back through this class.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ExactAddEvaluateParamBean extends BaseEntity {
    private String checkid;
    private String modelname;
    private String modelid;
    private String orderid;
    private String itemid;
    /**
     * isJoint is a String, not a boolean, so callers compare text rather than test a flag.
     */
    private String isJoint;
    /**
     * passnumber and categoryid are ints that default to 0 until set, while the String fields
     * default to null.
     */
    private int passnumber;
    private int categoryid;
    private String brandid;

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getIsJoint() {
        return isJoint;
    }

    public void setIsJoint(String isJoint) {
        this.isJoint = isJoint;
    }

    public int getPassnumber() {
        return passnumber;
    }

    public void setPassnumber(int passnumber) {
        this.passnumber = passnumber;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    /**
     * Write-only: with no getter, a value set here cannot be retrieved through this class.
     */
    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }
}
