/*
 * One level row of a pack's detail list: goods-level and model ids, model, sku, level code and
 * description, a total count, a user sum price, a user needed count, report items and a category
 * id. All fields are private with getters and setters.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class BidPackDetailListBean {

    /**
     * goodslevelid : bc6008f7671137f715c5e783d8ceb167
     * modelid : 57f0a05da37b485dbfd1b941afaa2990
     * modelname : iphone 6
     * skuname : 128g 金色
     * levelcode : Q
     * leveldesc : 机海里随便就能捡个Q档
     * number : 30
     * usersumprice : 0
     * userneedcount : 30
     * categoryid : 860371335
     */

    private String goodslevelid;
    private String modelid;
    private String modelname;
    private String skuname;
    private String levelcode;
    private String leveldesc;
    /**
     * number and userneedcount are independent ints; the sample has both at 30, but nothing here
     * relates them.
     */
    private int number;
    /**
     * A string, 0 in the sample, so totals need parsing before arithmetic.
     */
    private String usersumprice;
    private int userneedcount;
    private List<ReportItem> reportlist;
    /**
     * An int, unlike the string ids above.
     */
    private int categoryid;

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

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show in this bean;
     * it is null if never set.
     */
    public List<ReportItem> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<ReportItem> reportlist) {
        this.reportlist = reportlist;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

}
