/*
 * Carries a star-rating summary as a data holder that extends BaseEntity: a score and rank, trade
 * totals, inspection and return figures, and a set of counters. No method computes or checks
 * anything. Each getter returns its field and each setter overwrites it. The first eleven fields
 * are public and also have accessors, so code may read or write them either way with the same
 * effect.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ThirdStarBean extends BaseEntity {
    /**
     * The score is an int, but the rank in starssite is a String, so ranks must be parsed before
     * they can be ordered or compared as numbers.
     */
    public int starscount;//星级分数
    public String starssite;//星级名次
    /**
     * Both totals are Strings stored exactly as given. Any arithmetic on them must parse them
     * first, and an unset value is null rather than zero.
     */
    public String amountcount;//成交总额
    public String surplusamount;//距离下一等级差额
    public int inspectcount;//签收检测单数
    /**
     * The rates are doubles, so they read 0.0 until set and can be compared without parsing.
     */
    public double returnrate;//退货率
    public double returnresponsibility;//退货责任度
    public int zrhm;//自如黑名单
    public int wldlb;//物流单量比（发货时效）
    public int zjbt;//质检不通过（7天以内）
    public int gfzjyl;//供方质检异莱次数（本年度）
    /**
     * From here on, the six counters are private and reachable only through their accessors,
     * unlike the public fields above.
     */
    private int yjlcount;//寓价履：拒绝单数
    private int thlcount;//退货履：退货单数
    private int shlcount;//送货履：送货单数
    /**
     * Each jdt field pairs with the count field of the same prefix above. The two are set
     * independently, and setting one leaves the other unchanged.
     */
    private int yjljdt;//逾价履：拒绝单数被沟通态
    private int thljdt;//退货履：退货单数被沟通态
    private int shljdt;//送货履：送货单数被沟通态

    public int getStarscount() {
        return starscount;
    }

    public void setStarscount(int starscount) {
        this.starscount = starscount;
    }

    public String getStarssite() {
        return starssite;
    }

    public void setStarssite(String starssite) {
        this.starssite = starssite;
    }

    public String getAmountcount() {
        return amountcount;
    }

    public void setAmountcount(String amountcount) {
        this.amountcount = amountcount;
    }

    public String getSurplusamount() {
        return surplusamount;
    }

    public void setSurplusamount(String surplusamount) {
        this.surplusamount = surplusamount;
    }

    public int getInspectcount() {
        return inspectcount;
    }

    public void setInspectcount(int inspectcount) {
        this.inspectcount = inspectcount;
    }

    public double getReturnrate() {
        return returnrate;
    }

    public void setReturnrate(double returnrate) {
        this.returnrate = returnrate;
    }

    public double getReturnresponsibility() {
        return returnresponsibility;
    }

    public void setReturnresponsibility(double returnresponsibility) {
        this.returnresponsibility = returnresponsibility;
    }

    public int getZrhm() {
        return zrhm;
    }

    public void setZrhm(int zrhm) {
        this.zrhm = zrhm;
    }

    public int getWldlb() {
        return wldlb;
    }

    public void setWldlb(int wldlb) {
        this.wldlb = wldlb;
    }

    public int getZjbt() {
        return zjbt;
    }

    public void setZjbt(int zjbt) {
        this.zjbt = zjbt;
    }

    public int getGfzjyl() {
        return gfzjyl;
    }

    public void setGfzjyl(int gfzjyl) {
        this.gfzjyl = gfzjyl;
    }

    public int getYjlcount() {
        return yjlcount;
    }

    public void setYjlcount(int yjlcount) {
        this.yjlcount = yjlcount;
    }

    public int getThlcount() {
        return thlcount;
    }

    public void setThlcount(int thlcount) {
        this.thlcount = thlcount;
    }

    public int getShlcount() {
        return shlcount;
    }

    public void setShlcount(int shlcount) {
        this.shlcount = shlcount;
    }

    public int getYjljdt() {
        return yjljdt;
    }

    public void setYjljdt(int yjljdt) {
        this.yjljdt = yjljdt;
    }

    public int getThljdt() {
        return thljdt;
    }

    public void setThljdt(int thljdt) {
        this.thljdt = thljdt;
    }

    public int getShljdt() {
        return shljdt;
    }

    public void setShljdt(int shljdt) {
        this.shljdt = shljdt;
    }
}
