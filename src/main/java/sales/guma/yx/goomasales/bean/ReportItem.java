/*
 * Describes one quotable goods entry in a quote report: level and report ids, a quote count, an
 * opening price, two reference prices and the user's own price as strings, a needed count, and a
 * list of ReportLabelItem condition tags. Besides the keys in the sample payload above, it adds
 * quoterankremark, packId, isChecked, type, categoryid, islightning and isFczj, which the sample
 * does not show. Every field is private behind a plain getter and setter, with no validation or
 * derived values.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

/*
 *报价单商
 */
public class ReportItem {

    /**
     * goodslevelid : 5cf5643eefea4330c459a513
     * goodslevelreportid : 5cfa773eefea431af04d05df
     * isreportquote : 1
     * number : 1
     * openprice : 10000
     * referenceprice : 5780
     * referenceprice2 : 6500
     * userprice : 1000
     * userneedcount : 40
     * usertaglist : [{"tagid":"5cf5644285c9b427f48e3688","tagname":"充电接口","values":"无问题","number":1,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e3689","tagname":"屏幕","values":"无问题","number":2,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e368a","tagname":"屏碰边","values":"无问题","number":3,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e368b","tagname":"屏幕划痕","values":"无问题","number":4,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e368c","tagname":"屏幕显示区域","values":"无问题","number":5,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e368d","tagname":"机身划痕","values":"无划痕","number":6,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e368e","tagname":"机身掉漆","values":"无掉漆","number":7,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e368f","tagname":"机身凹陷","values":"无凹陷","number":8,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e3690","tagname":"电池不耐","values":"电池正常","number":9,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e3691","tagname":"开机/功能按键","values":"无问题","number":10,"isflawprice":false},{"tagid":"5cf5644285c9b427f48e3692","tagname":"进尘/进液变色","values":"无进尘","number":11,"isflawprice":false}]
     */

    private String goodslevelid;
    private String goodslevelreportid;
    /**
     * Not present in the sample payload; it stays null until setQuoterankremark runs.
     */
    private String quoterankremark;
    /**
     * An integer flag; the sample shows 1, and the class gives no meaning to other values.
     */
    private int isreportquote;
    private int number;      //数货报价次数
    /**
     * All four prices are strings. The sample values, such as 10000 and 5780, have no decimal
     * point, so callers converting them must parse the text and handle null or empty values.
     */
    private String openprice;    //拆机价格
    private String referenceprice;   //官网价格 = 已经按照保数修改过了（老数据）
    private String referenceprice2;  //回收均价(新字段)
    private String userprice;    //用户报价
    private int userneedcount;   //用户条件
    /**
     * In the sample, each tag has a tagid, tagname, values, a number running 1 to 11, and an
     * isflawprice flag. The getter returns the stored list itself, not a copy.
     */
    private List<ReportLabelItem> usertaglist;
    /**
     * camelCase, unlike the lowercase names of the other id fields.
     */
    private String packId;
    /**
     * For both booleans here, the getters keep the "is" prefix (isChecked, isFczj) and the setters
     * drop it (setChecked, setFczj). Both default to false.
     */
    private boolean isChecked;
    private int type;
    /**
     * type and categoryid are plain ints defaulting to 0; the class attaches no meaning to their
     * values.
     */
    private int categoryid;
    /**
     * An int rather than a boolean, unlike isFczj below, so callers must compare it against a
     * number.
     */
    private int islightning;
    private boolean isFczj;

    public boolean isFczj() {
        return isFczj;
    }

    public void setFczj(boolean fczj) {
        isFczj = fczj;
    }

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    public String getGoodslevelid() {
        return goodslevelid;
    }

    public void setGoodslevelid(String goodslevelid) {
        this.goodslevelid = goodslevelid;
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

    public String getOpenprice() {
        return openprice;
    }

    public void setOpenprice(String openprice) {
        this.openprice = openprice;
    }

    public String getReferenceprice() {
        return referenceprice;
    }

    public void setReferenceprice(String referenceprice) {
        this.referenceprice = referenceprice;
    }

    public String getReferenceprice2() {
        return referenceprice2;
    }

    public void setReferenceprice2(String referenceprice2) {
        this.referenceprice2 = referenceprice2;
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

    public List<ReportLabelItem> getUsertaglist() {
        return usertaglist;
    }

    public void setUsertaglist(List<ReportLabelItem> usertaglist) {
        this.usertaglist = usertaglist;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getQuoterankremark() {
        return quoterankremark;
    }

    public void setQuoterankremark(String quoterankremark) {
        this.quoterankremark = quoterankremark;
    }
}
