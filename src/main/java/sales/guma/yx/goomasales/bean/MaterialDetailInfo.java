/*
 * Getter-only snapshot of a material order's details: recipient name, phone and address, per-item
 * counts and amounts, freight and total paid, the timestamps from creation to finish, and the
 * courier name and number. Every field is private and exposed through a getter only, so an
 * instance cannot be changed through the methods declared here.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MaterialDetailInfo extends BaseEntity {
    private String statusstr;
    private String name;
    private String phone;
    private String address;
    /**
     * Item and tamper counts are strings, while the sealed-bag, label and barcode-paper counts are
     * int, so callers mixing them must parse the string ones first.
     */
    private String itemamount;
    private String itemnumber;
    private String tamperamount;
    private String tampernumber;
    private String sealedbagamount;
    private int sealedbagnumber;
    private String xytamperlabelamount;
    private int xytamperlabelnumber;
    private int xybarcodepapernumber;
    private String xybarcodepaperamount;
    /**
     * freight and payamount are strings; parse them before any arithmetic, and expect null when a
     * value was never assigned.
     */
    private String freight;
    private String payamount;
    /**
     * Timestamps are plain strings in whatever form was assigned; no parsing or ordering is done
     * here.
     */
    private String createtime;
    private String paytime;
    private String sendtime;
    private String mailno;
    private String mailname;
    private String finishtime;
    /**
     * status is the numeric code and statusstr its display text; the two are separate fields and
     * nothing here keeps them consistent.
     */
    private int status;
    private String mailid;

    public String getStatusstr() {
        return statusstr;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getItemamount() {
        return itemamount;
    }

    public String getItemnumber() {
        return itemnumber;
    }

    public String getTamperamount() {
        return tamperamount;
    }

    public String getTampernumber() {
        return tampernumber;
    }

    public String getSealedbagamount() {
        return sealedbagamount;
    }

    public int getSealedbagnumber() {
        return sealedbagnumber;
    }

    public String getXytamperlabelamount() {
        return xytamperlabelamount;
    }

    public int getXytamperlabelnumber() {
        return xytamperlabelnumber;
    }

    public int getXybarcodepapernumber() {
        return xybarcodepapernumber;
    }

    public String getXybarcodepaperamount() {
        return xybarcodepaperamount;
    }

    public String getFreight() {
        return freight;
    }

    public String getPayamount() {
        return payamount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getMailno() {
        return mailno;
    }

    public String getMailname() {
        return mailname;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public int getStatus() {
        return status;
    }

    public String getMailid() {
        return mailid;
    }
}
