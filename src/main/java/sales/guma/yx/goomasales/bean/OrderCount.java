/*
 * Groups order and goods counters into seven nested beans, one per block in the sample listing,
 * each exposed through a getter and setter on the outer object. The outer getters return null for
 * any block that was never set, so callers check the block before reading its counters. Inside the
 * blocks the counters are public fields with no logic. BuyordernumberBean uses primitive ints
 * while the other six blocks use Integer, which changes how a missing counter shows up. Several
 * counter names repeat across blocks, such as waitsend, waittrans and returnorder, so the block
 * decides which count is meant, not the name.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class OrderCount extends BaseEntity {

    /**
     * buyordernumber : {"waitpay":2,"waitsend":3,"waitreceipt":4,"returnorder":5}
     * saleordertransnumber : {"matchup":0,"waitaffirm":0,"returnorder":0,"onebite":0}
     * saleordernumber : {"waitsend":0,"waittrans":0,"waitreceipt":0}
     * salegoodsnumber : {"waittrans":0,"checked":0,"waitreturn":0}
     * popsaleordertransnumber : {"waitaffirm":0,"matchup":0,"returnorder":0,"onebite":0}
     * popsaleordersendnumber : {"waitsend":0,"waitpickup":0,"waitpick":0}
     * popsalegoodsnumber : {"waitsettled":0,"obtained":0,"waittrans":0}
     */

    private BuyordernumberBean buyordernumber;
    private SaleordertransnumberBean saleordertransnumber;
    private SaleordernumberBean saleordernumber;
    private SalegoodsnumberBean salegoodsnumber;
    private PopsaleordertransnumberBean popsaleordertransnumber;
    private PopsaleordersendnumberBean popsaleordersendnumber;
    private PopsalegoodsnumberBean popsalegoodsnumber;

    public BuyordernumberBean getBuyordernumber() {
        return buyordernumber;
    }

    public void setBuyordernumber(BuyordernumberBean buyordernumber) {
        this.buyordernumber = buyordernumber;
    }

    public SaleordertransnumberBean getSaleordertransnumber() {
        return saleordertransnumber;
    }

    public void setSaleordertransnumber(SaleordertransnumberBean saleordertransnumber) {
        this.saleordertransnumber = saleordertransnumber;
    }

    public SaleordernumberBean getSaleordernumber() {
        return saleordernumber;
    }

    public void setSaleordernumber(SaleordernumberBean saleordernumber) {
        this.saleordernumber = saleordernumber;
    }

    public SalegoodsnumberBean getSalegoodsnumber() {
        return salegoodsnumber;
    }

    public void setSalegoodsnumber(SalegoodsnumberBean salegoodsnumber) {
        this.salegoodsnumber = salegoodsnumber;
    }

    public PopsaleordertransnumberBean getPopsaleordertransnumber() {
        return popsaleordertransnumber;
    }

    public void setPopsaleordertransnumber(PopsaleordertransnumberBean popsaleordertransnumber) {
        this.popsaleordertransnumber = popsaleordertransnumber;
    }

    public PopsaleordersendnumberBean getPopsaleordersendnumber() {
        return popsaleordersendnumber;
    }

    public void setPopsaleordersendnumber(PopsaleordersendnumberBean popsaleordersendnumber) {
        this.popsaleordersendnumber = popsaleordersendnumber;
    }

    public PopsalegoodsnumberBean getPopsalegoodsnumber() {
        return popsalegoodsnumber;
    }

    public void setPopsalegoodsnumber(PopsalegoodsnumberBean popsalegoodsnumber) {
        this.popsalegoodsnumber = popsalegoodsnumber;
    }

    /**
     * Its counters are primitive ints, so an absent value reads as 0 and can be added or compared
     * directly.
     */
    public static class BuyordernumberBean {
        /**
         * waitpay : 2
         * waitsend : 3
         * waitreceipt : 4
         * returnorder : 5
         */

        public int waitpay;
        public int waitsend;
        public int waitreceipt;
        public int returnorder;
    }

    /**
     * Counters here are Integer objects, so an absent value stays null. Unboxing it, for example
     * in arithmetic or an int assignment, throws NullPointerException, so check for null or
     * default to 0 first.
     */
    public static class SaleordertransnumberBean {
        /**
         * matchup : 0
         * waitaffirm : 0
         * returnorder : 0
         * onebite : 0
         */

        public Integer matchup;
        public Integer waitaffirm;
        public Integer returnorder;
        public Integer onebite;
    }

    public static class SaleordernumberBean {
        /**
         * waitsend : 0
         * waittrans : 0
         * waitreceipt : 0
         */

        public Integer waitsend;
        public Integer waittrans;
        public Integer waitreceipt;
    }

    public static class SalegoodsnumberBean {
        /**
         * waittrans : 0
         * checked : 0
         * waitreturn : 0
         */

        public Integer waittrans;
        public Integer checked;
        public Integer waitreturn;
    }

    /**
     * Holds the same four keys as SaleordertransnumberBean in a different order. The two are
     * separate types, so a method written for one will not accept the other.
     */
    public static class PopsaleordertransnumberBean {
        /**
         * waitaffirm : 0
         * matchup : 0
         * returnorder : 0
         * onebite : 0
         */
        public Integer waitaffirm;
        public Integer matchup;
        public  Integer returnorder;
        public Integer onebite;
    }

    public static class PopsaleordersendnumberBean {
        /**
         * waitsend : 0
         * waitpickup : 0
         * waitpick : 0
         */

        public Integer waitsend;
        public Integer waitpickup;
        public Integer waitpick;
    }

    /**
     * Shares the waittrans name with SaleordernumberBean and SalegoodsnumberBean, but each block's
     * value is reached only through its own getter on the outer object.
     */
    public static class PopsalegoodsnumberBean {
        /**
         * waitsettled : 0
         * obtained : 0
         * waittrans : 0
         */
        public Integer waitsettled;
        public Integer obtained;
        public Integer waittrans;
    }
}
