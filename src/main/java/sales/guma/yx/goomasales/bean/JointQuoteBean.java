/*
 * Mutable data holder for a joint quote: order and original return ids, the applied price, memos,
 * a list of BuyReturnObjection check items, three video slots of
 * BuyReturnGoodDetailBean.VideoBean, and fields that identify the item. Every member is a private
 * field with a plain getter and setter, so nothing is validated or derived, and callers must fill
 * the bean before they read it. Money values such as applyprice, delieveryFee, price and
 * noReasonFee are kept as Strings. Type codes are ints that read 0 until set. Of all the object
 * fields, only checklist starts non-null.
 */
package sales.guma.yx.goomasales.bean;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointQuoteBean extends BaseEntity {

    /**
     * 订单id
     */
    private String orderId;

    /**
     * 是否是显示成功布局
     */
    private boolean showSucessLayout;
    /**
     * 原售后订单id
     */
    private String oldReturnId;
    /**
     * 申请重验价格
     */
    private String applyprice;
    /**
     * Free-text note kept apart from memo; both stay null until their setters run, and neither is
     * trimmed or checked.
     */
    private String tamperlabelmemo;
    private String memo;
    /**
     * 质检数组
     */
    private List<BuyReturnObjection> checklist = new ArrayList<>();
    /**
     * 视频实体类
     */
    private BuyReturnGoodDetailBean.VideoBean videoUrl;
    /**
     * The second and third video slots share videoUrl's type but are independent of it; any of the
     * three can be null on its own, so readers must check each one.
     */
    private BuyReturnGoodDetailBean.VideoBean videoUrl1;
    private BuyReturnGoodDetailBean.VideoBean videoUrl5;
    /**
     * The fee is text rather than a number, so any arithmetic needs parsing by the caller first.
     */
    private String delieveryFee;//快递费
    private String imei;//物品编号
    /**
     * The category is an int, so an unset value reads 0, which cannot be told apart from a real
     * category 0.
     */
    private int categoryid;//物品分类
    private String skuid;//物品sku
    private String skuname;
    private String modelid;//物品机型
    private String modelname;//物品机型名称
    /**
     * levelcode, price and itemid are stored as text exactly as given, with no format check.
     */
    private String  levelcode;
    private String  price;
    private String  itemid;

    /**
     * returnType, orderType and applyReturnType are separate int codes; nothing links them, and
     * each defaults to 0.
     */
    private int returnType;
    private int orderType;//订单类型

    private int  applyReturnType;//申请重验的类型

    /**
     * source is an int code that is 0 until set.
     */
    private int source;
    private String sealedbagid;

    private String noReasonFee;

    /**
     * The VIP marker is held as a String, not a boolean, so callers compare text instead of
     * testing a flag.
     */
    private String isvip;
    public String getNoReasonFee() {
        return noReasonFee;
    }

    public void setNoReasonFee(String noReasonFee) {
        this.noReasonFee = noReasonFee;
    }

    public String getSealedbagid() {
        return sealedbagid;
    }

    public void setSealedbagid(String sealedbagid) {
        this.sealedbagid = sealedbagid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Defaults to false, because the field has no initializer.
     */
    public boolean isShowSucessLayout() {
        return showSucessLayout;
    }

    public void setShowSucessLayout(boolean showSucessLayout) {
        this.showSucessLayout = showSucessLayout;
    }

    public String getOldReturnId() {
        return oldReturnId;
    }

    public void setOldReturnId(String oldReturnId) {
        this.oldReturnId = oldReturnId;
    }

    public int getApplyReturnType() {
        return applyReturnType;
    }

    public void setApplyReturnType(int applyReturnType) {
        this.applyReturnType = applyReturnType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDelieveryFee() {
        return delieveryFee;
    }

    public void setDelieveryFee(String delieveryFee) {
        this.delieveryFee = delieveryFee;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public BuyReturnGoodDetailBean.VideoBean getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(BuyReturnGoodDetailBean.VideoBean videoUrl) {
        this.videoUrl = videoUrl;
    }

    public BuyReturnGoodDetailBean.VideoBean getVideoUrl1() {
        return videoUrl1;
    }

    public void setVideoUrl1(BuyReturnGoodDetailBean.VideoBean videoUrl1) {
        this.videoUrl1 = videoUrl1;
    }

    public BuyReturnGoodDetailBean.VideoBean getVideoUrl5() {
        return videoUrl5;
    }

    public void setVideoUrl5(BuyReturnGoodDetailBean.VideoBean videoUrl5) {
        this.videoUrl5 = videoUrl5;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this bean; it is empty rather
     * than null unless setChecklist(null) was called.
     */
    public List<BuyReturnObjection> getChecklist() {
        return checklist;
    }

    /**
     * Stores the caller's list by reference, so later changes by the caller show through here;
     * passing null replaces the initial empty list.
     */
    public void setChecklist(List<BuyReturnObjection> checklist) {
        this.checklist = checklist;
    }

    public String getApplyprice() {
        return applyprice;
    }

    public void setApplyprice(String applyprice) {
        this.applyprice = applyprice;
    }

    public String getTamperlabelmemo() {
        return tamperlabelmemo;
    }

    public void setTamperlabelmemo(String tamperlabelmemo) {
        this.tamperlabelmemo = tamperlabelmemo;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }
}
