/*
 * Read-only holder for one bill's type, amount, category, payment, serial number, time and status
 * text, all stored as Strings.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BillDetail extends BaseEntity {
    private String type;
    private String goodstype;
    private String outid;
    /**
     * amount is text, so totals over several details need parsing; joining "1" and "2" as text
     * gives "12", not 3.
     */
    private String amount;
    private String categorystr;
    private String remark;
    private String paytype;
    private String typestr;
    private String outserialno;
    private String createtime;
    /**
     * statusstr is a text field, and the class holds no numeric status next to it.
     */
    private String statusstr;

    public String getType() {
        return type;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public String getOutid() {
        return outid;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategorystr() {
        return categorystr;
    }

    public String getRemark() {
        return remark;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getTypestr() {
        return typestr;
    }

    public String getOutserialno() {
        return outserialno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatusstr() {
        return statusstr;
    }
}
