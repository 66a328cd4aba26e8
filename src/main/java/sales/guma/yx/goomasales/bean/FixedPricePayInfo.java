/*
 * Holds payment totals for a sale as counts and amounts, extending BaseEntity with plain accessors
 * and no logic.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class FixedPricePayInfo extends BaseEntity{

    /**
     * The counts start at 0 and are not checked for sign or bounds.
     */
    private int salenumber;
    private int itemnumber;
    /**
     * payprice is a String while paysuccessprice is an int, so comparing or summing the two
     * amounts needs parsing; they start as null and 0.
     */
    private String payprice;
    private int paysuccessprice;
    private int paysuccessnumber;

    public int getSalenumber() {
        return salenumber;
    }

    public void setSalenumber(int salenumber) {
        this.salenumber = salenumber;
    }

    public int getItemnumber() {
        return itemnumber;
    }

    public void setItemnumber(int itemnumber) {
        this.itemnumber = itemnumber;
    }

    public String getPayprice() {
        return payprice;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public int getPaysuccessprice() {
        return paysuccessprice;
    }

    public void setPaysuccessprice(int paysuccessprice) {
        this.paysuccessprice = paysuccessprice;
    }

    public int getPaysuccessnumber() {
        return paysuccessnumber;
    }

    public void setPaysuccessnumber(int paysuccessnumber) {
        this.paysuccessnumber = paysuccessnumber;
    }
}
