/*
 * Read-only holder for one pack's name, id, type, status, timing, bid counts and prices. Only
 * packname can be replaced after construction.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BidPackListItem extends BaseEntity {
    private String packname;
    private String packid;
    private String endtime;
    private String packtypestr;
    /**
     * status is a String here, unlike the int status fields in other beans of this package.
     */
    private String status;
    /**
     * Counts are of mixed types: bidcount is a String, while bidsuccesscount and number are ints
     * that default to 0.
     */
    private String bidcount;
    /**
     * Prices are Strings, so sorting or summing them needs parsing; in string order "100" comes
     * before "99".
     */
    private String bidprice;
    private String starttime;
    private int bidsuccesscount;
    private String bidsuccessprice;
    private String openprice;
    private String packtype;
    private int number;

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getPackid() {
        return packid;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getPacktypestr() {
        return packtypestr;
    }

    public String getStatus() {
        return status;
    }

    public String getBidcount() {
        return bidcount;
    }

    public String getBidprice() {
        return bidprice;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getBidsuccesscount() {
        return bidsuccesscount;
    }

    public String getBidsuccessprice() {
        return bidsuccessprice;
    }

    public String getOpenprice() {
        return openprice;
    }

    public String getPacktype() {
        return packtype;
    }

    public int getNumber() {
        return number;
    }
}
