/*
 * Carries one product listing's fields: identifiers and names, label and image strings, and int
 * counters such as storagenumber, views and collections. It has no logic: each getter returns its
 * field and each setter overwrites it. Ints default to 0 and Strings to null, so an int field that
 * was never set cannot be told apart from a real zero.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CombineProductBean extends BaseEntity {

    /**
     * productid : string
     * modelname : string
     * skuname : string
     * lables : string
     * lables1 : string
     * img : string
     * otherimg : string
     * detailimg : string
     * amount : 0
     * storagenumber : 0
     * deliveryfee : 0
     * views : 0
     * collections : 0
     */

    private String productid;
    private String modelname;
    private String skuname;
    private String lables;
    private String lables1;
    private String img;
    private String otherimg;
    private String detailimg;
    /**
     * amount is an int here, while CombineReturnProductBean stores its amount as a String, so
     * moving a value between the two needs parsing or formatting.
     */
    private int amount;
    private int storagenumber;
    /**
     * Apart from deliveryfee, views and collections, the fields from here on are not in the class
     * comment's list. isdelivery and iscollections are ints with no range check, so any int is
     * stored as given.
     */
    private int isdelivery;
    private String levelcode;
    private int deliveryfee;
    private int views;
    private int collections;
    private int iscollections;
    private String createtime;
    private String memo;
    /**
     * serviceprice and needNumber are public, so they can be read and written directly;
     * serviceprice also has accessors. needNumber has no accessor at all and defaults to 0.
     */
    public String serviceprice;
    public int needNumber;
    /**
     * number, needNumber and storagenumber are separate fields, and nothing here keeps them in
     * step.
     */
    private int number;

    public String getServiceprice() {
        return serviceprice;
    }

    public void setServiceprice(String serviceprice) {
        this.serviceprice = serviceprice;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getStoragenumber() {
        return storagenumber;
    }

    public void setStoragenumber(int storagenumber) {
        this.storagenumber = storagenumber;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIsdelivery() {
        return isdelivery;
    }

    public void setIsdelivery(int isdelivery) {
        this.isdelivery = isdelivery;
    }

    public int getDeliveryfee() {
        return deliveryfee;
    }

    public void setDeliveryfee(int deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getCollections() {
        return collections;
    }

    public void setCollections(int collections) {
        this.collections = collections;
    }

    public String getLables() {
        return lables;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public String getLables1() {
        return lables1;
    }

    public void setLables1(String lables1) {
        this.lables1 = lables1;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOtherimg() {
        return otherimg;
    }

    public void setOtherimg(String otherimg) {
        this.otherimg = otherimg;
    }

    public String getDetailimg() {
        return detailimg;
    }

    public void setDetailimg(String detailimg) {
        this.detailimg = detailimg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns the stored int unchanged. The class does not derive it from collections, which is a
     * separate count.
     */
    public int getIscollections() {
        return iscollections;
    }

    public void setIscollections(int iscollections) {
        this.iscollections = iscollections;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }
}
