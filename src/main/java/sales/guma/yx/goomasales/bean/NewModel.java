/*
 * Mutable flat record mixing monthly totals (month, inamount, outamount) with per-entry fields
 * such as amount, remark, createtime, itemid, type, outid, paytype, categorystr, memo, status and
 * id. Every field has a setter, so instances can be filled in by hand as well as read; isTitle is
 * an int marker whose meaning is left to callers.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class NewModel extends BaseEntity {
    private String month;
    /**
     * isTitle is an int, not a boolean; a fresh instance holds 0.
     */
    private int isTitle;
    private String outamount;
    private String inamount;
    private String remark;
    /**
     * Every amount field is a string, so totals such as inamount and outamount must be parsed
     * before adding or comparing; unset values are null.
     */
    private String amount;
    private String createtime;
    private String itemid;
    private String type;
    private String outid;
    private String paytype;
    private String categorystr;
    private String memo;
    /**
     * status and type are strings here, unlike the int codes in beans such as MessageTradeBean, so
     * compare them with equals rather than ==.
     */
    private String status;
    /**
     * id is a separate value from itemid and outid; nothing here links them.
     */
    private String id;
    private String typestr;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }

    public String getOutamount() {
        return outamount;
    }

    public void setOutamount(String outamount) {
        this.outamount = outamount;
    }

    public String getInamount() {
        return inamount;
    }

    public void setInamount(String inamount) {
        this.inamount = inamount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOutid() {
        return outid;
    }

    public void setOutid(String outid) {
        this.outid = outid;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getCategorystr() {
        return categorystr;
    }

    public void setCategorystr(String categorystr) {
        this.categorystr = categorystr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
    }
}
