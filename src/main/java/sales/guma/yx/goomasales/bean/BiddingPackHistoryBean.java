/*
 * Describes one bidding pack record with its model, SKU and grade details and a list of per-report
 * rows held in the nested ReportBean. Both levels repeat the same bid figures (bidmaxprice,
 * userprice, number, userneedcount, userbidsuccesscount), so the pack row and each report row can
 * be read with the same fields. Both classes extend BaseEntity and have no logic beyond getters
 * and setters.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BiddingPackHistoryBean  extends BaseEntity{

    /**
     * Held as an int while userprice and usersumprice are strings, so comparing a user's bid with
     * this maximum needs a conversion at the caller.
     */
    private int bidmaxprice;
    private String userprice;
    private String packid;
    /**
     * A string here, whereas BuyOrderDetail.OrderlistBean keeps packtype as an int, so code moving
     * values between them must convert.
     */
    private String packtype;
    private String packname;
    private String goodslevelid;
    private String modelid;
    private String modelname;
    private String skuname;
    private String levelcode;
    private String leveldesc;
    private int number;
    /**
     * Not computed from userprice and number here; it is whatever string was set, so it can
     * disagree with their product.
     */
    private String usersumprice;
    /**
     * userneedcount and userbidsuccesscount are independent ints that default to 0; nothing
     * enforces that the success count stays at or below the needed count.
     */
    private int userneedcount;
    private int userbidsuccesscount;
    /**
     * Null until setReportlist is called; the setter stores the given list itself and the getter
     * returns that same object, so changes made through either reference show up in this bean.
     */
    private List<ReportBean> reportlist;

    public int getBidmaxprice() {
        return bidmaxprice;
    }

    public void setBidmaxprice(int bidmaxprice) {
        this.bidmaxprice = bidmaxprice;
    }

    public String getUserprice() {
        return userprice;
    }

    public void setUserprice(String userprice) {
        this.userprice = userprice;
    }

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public String getPacktype() {
        return packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getGoodslevelid() {
        return goodslevelid;
    }

    public void setGoodslevelid(String goodslevelid) {
        this.goodslevelid = goodslevelid;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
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

    public String getLeveldesc() {
        return leveldesc;
    }

    public void setLeveldesc(String leveldesc) {
        this.leveldesc = leveldesc;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUsersumprice() {
        return usersumprice;
    }

    public void setUsersumprice(String usersumprice) {
        this.usersumprice = usersumprice;
    }

    public int getUserneedcount() {
        return userneedcount;
    }

    public void setUserneedcount(int userneedcount) {
        this.userneedcount = userneedcount;
    }

    public int getUserbidsuccesscount() {
        return userbidsuccesscount;
    }

    public void setUserbidsuccesscount(int userbidsuccesscount) {
        this.userbidsuccesscount = userbidsuccesscount;
    }

    public List<ReportBean> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<ReportBean> reportlist) {
        this.reportlist = reportlist;
    }

    /**
     * Per-report row of a pack that carries its own goodslevelreportid and an isreportquote int,
     * while its bid fields mirror the enclosing pack's without being linked to them.
     */
    public static class ReportBean extends BaseEntity {

        private int number;
        private int isreportquote;
        private int bidmaxprice;
        private String userprice;
        /**
         * A string id kept apart from the pack's goodslevelid; nothing here ties the two together.
         */
        private String goodslevelreportid;
        private int userneedcount;
        private int userbidsuccesscount;

        public int getBidmaxprice() {
            return bidmaxprice;
        }

        public void setBidmaxprice(int bidmaxprice) {
            this.bidmaxprice = bidmaxprice;
        }

        public String getGoodslevelreportid() {
            return goodslevelreportid;
        }

        public void setGoodslevelreportid(String goodslevelreportid) {
            this.goodslevelreportid = goodslevelreportid;
        }

        public int getIsreportquote() {
            return isreportquote;
        }

        public void setIsreportquote(int isreportquote) {
            this.isreportquote = isreportquote;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getUserprice() {
            return userprice;
        }

        public void setUserprice(String userprice) {
            this.userprice = userprice;
        }

        public int getUserneedcount() {
            return userneedcount;
        }

        public void setUserneedcount(int userneedcount) {
            this.userneedcount = userneedcount;
        }

        public int getUserbidsuccesscount() {
            return userbidsuccesscount;
        }

        public void setUserbidsuccesscount(int userbidsuccesscount) {
            this.userbidsuccesscount = userbidsuccesscount;
        }
    }
}
