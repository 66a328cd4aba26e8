/*
 * Holds one bill entry as three private Strings, id, name and amount, each behind a getter and
 * setter that read or write it directly, so an unset value reads as null.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointCancelItem extends BaseEntity {
    private String billid;
    private String billname;
    private String amount;

    public String getBillname() {
        return billname;
    }

    public void setBillname(String billname) {
        this.billname = billname;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
