/*
 * Data for one bidding pack: an id, an integer type with its text, a name, start and end times
 * kept as strings, an item count, an opening price string, an integer status with its text, three
 * integer bid counters and a service-price text. All fields are private with plain getters and
 * setters.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BidGoods extends BaseEntity {

    /**
     * packid : 397b55a894da71b390757f1f4bf571f3
     * packtype : 4
     * packtypestr : 循环购
     * packname : 循环购001
     * starttime : 2017-11-20 07:40
     * endtime : 2017-11-20 07:40
     * number : 11
     * openprice : 1,234
     * status : 0
     * statusstr : 竞拍状态
     * bidnumber : 12
     * bidprice : 13
     * bidquotenumber : 14
     * serviceprice : 服务费：￥0.00 / 件
     */

    private String packid;
    /**
     * packtype and packtypestr are set independently; nothing here keeps the text in step with the
     * code.
     */
    private int packtype;
    private String packtypestr;
    private String packname;
    /**
     * Times stay strings in the sample's minute format; no parsing or ordering check happens here.
     */
    private String starttime;
    private String endtime;
    private int number;
    /**
     * A String, because the sample carries a thousands separator, as in 1,234, so numeric use must
     * strip the comma first.
     */
    private String openprice;
    private int status;
    private String statusstr;
    private int bidnumber;
    /**
     * Unlike openprice, bidprice is an int, so it holds whole numbers only.
     */
    private int bidprice;
    private int bidquotenumber;
    /**
     * Holds ready-made display text that includes a label, per the sample, not a bare number.
     */
    private String serviceprice;

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public int getPacktype() {
        return packtype;
    }

    public void setPacktype(int packtype) {
        this.packtype = packtype;
    }

    public String getPacktypestr() {
        return packtypestr;
    }

    public void setPacktypestr(String packtypestr) {
        this.packtypestr = packtypestr;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOpenprice() {
        return openprice;
    }

    public void setOpenprice(String openprice) {
        this.openprice = openprice;
    }

    /**
     * Reads 0 when unset; statusstr carries the matching text.
     */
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

    /**
     * bidnumber, bidprice and bidquotenumber are separate counters; none is derived from another
     * here.
     */
    public int getBidnumber() {
        return bidnumber;
    }

    public void setBidnumber(int bidnumber) {
        this.bidnumber = bidnumber;
    }

    public int getBidprice() {
        return bidprice;
    }

    public void setBidprice(int bidprice) {
        this.bidprice = bidprice;
    }

    public int getBidquotenumber() {
        return bidquotenumber;
    }

    public void setBidquotenumber(int bidquotenumber) {
        this.bidquotenumber = bidquotenumber;
    }

    public String getServiceprice() {
        return serviceprice;
    }

    public void setServiceprice(String serviceprice) {
        this.serviceprice = serviceprice;
    }
}
