/*
 * Snapshot of return statistics as they were received: order totals, a cost total, counts of
 * returns by kind and by outcome, a return rate and an amount. The type only stores values and
 * computes none from another, so a total and its parts can disagree if a caller sets them that
 * way. Money, the rate and three of the totals are Strings. The per-kind and per-outcome counts
 * are ints that read 0 until set.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointSaleReturnStatist extends BaseEntity {

    /**
     * 总单数
     */
    private String total;
    /**
     * 总成本
     */
    private String totalamount;
    /**
     * 退款订单数
     */
    private String returntotal;
    /**
     * 回收退单数
     */
    private int buytotal;
    /**
     * 正常销售退单
     */
    private int saletotal;
    /**
     * 品贤品
     */
    private int pttotal;
    /**
     * 正常销售退单-申诉成功
     */
    private int saleappealsuccessnumber;
    /**
     * 正常销售退单-退款成功
     */
    private int salerefundsuccessnumber;
    /**
     * 正常销售退单-退货成功
     */
    private int salereturnsuccessnumber;
    /**
     * 正常销售退单-进行中
     */
    private int saleprocessnumber;
    /**
     * 正常销售退单-申诉中
     */
    private int saleappealnumber;
    /**
     * 销售退货率
     */
    private String salereturnrate;
    /**
     * 正常销售退单-退货成功金额
     */
    private String salereturnsuccessamount;

    /**
     * total, totalamount and returntotal are Strings, so summing or comparing them needs parsing;
     * they are null until set.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getReturntotal() {
        return returntotal;
    }

    public void setReturntotal(String returntotal) {
        this.returntotal = returntotal;
    }

    /**
     * From here on the per-kind counts are ints, so an unset count reads 0 rather than null.
     */
    public int getBuytotal() {
        return buytotal;
    }

    public void setBuytotal(int buytotal) {
        this.buytotal = buytotal;
    }

    public int getSaletotal() {
        return saletotal;
    }

    public void setSaletotal(int saletotal) {
        this.saletotal = saletotal;
    }

    public int getPttotal() {
        return pttotal;
    }

    public void setPttotal(int pttotal) {
        this.pttotal = pttotal;
    }

    /**
     * The outcome counts are independent fields, and nothing checks that they add up to saletotal.
     */
    public int getSaleappealsuccessnumber() {
        return saleappealsuccessnumber;
    }

    public void setSaleappealsuccessnumber(int saleappealsuccessnumber) {
        this.saleappealsuccessnumber = saleappealsuccessnumber;
    }

    public int getSalerefundsuccessnumber() {
        return salerefundsuccessnumber;
    }

    public void setSalerefundsuccessnumber(int salerefundsuccessnumber) {
        this.salerefundsuccessnumber = salerefundsuccessnumber;
    }

    public int getSalereturnsuccessnumber() {
        return salereturnsuccessnumber;
    }

    public void setSalereturnsuccessnumber(int salereturnsuccessnumber) {
        this.salereturnsuccessnumber = salereturnsuccessnumber;
    }

    public int getSaleprocessnumber() {
        return saleprocessnumber;
    }

    public void setSaleprocessnumber(int saleprocessnumber) {
        this.saleprocessnumber = saleprocessnumber;
    }

    public int getSaleappealnumber() {
        return saleappealnumber;
    }

    public void setSaleappealnumber(int saleappealnumber) {
        this.saleappealnumber = saleappealnumber;
    }

    /**
     * The rate is plain text, so its format is whatever the setter was given.
     */
    public String getSalereturnrate() {
        return salereturnrate;
    }

    public void setSalereturnrate(String salereturnrate) {
        this.salereturnrate = salereturnrate;
    }

    /**
     * This amount is a String like totalamount, so parse it before doing any arithmetic.
     */
    public String getSalereturnsuccessamount() {
        return salereturnsuccessamount;
    }

    public void setSalereturnsuccessamount(String salereturnsuccessamount) {
        this.salereturnsuccessamount = salereturnsuccessamount;
    }
}
