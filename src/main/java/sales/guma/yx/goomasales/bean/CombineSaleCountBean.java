/*
 * Holds seller-side counters in four nested groups: order stages, return stages, shop2c order
 * stages and shop statistics. The outer object only stores references to the groups, each null
 * until its setter runs, and every group is a plain holder with accessors and no logic. The class
 * comment describes only order and returnorder, while shop2c and shop are handled the same way.
 */
package sales.guma.yx.goomasales.bean;

public class CombineSaleCountBean {

    /**
     * order : {"waitreceiptnumber":0,"waitconfirmnumber":0,"waitsendnumber":0}
     * returnorder : {"waitsaleauditnumber":0,"waitsalereceivenumber":0,"waitsalereturnnumber":0}
     */

    private SaleOrderBean order;
    private ReturnorderBean returnorder;
    private Shop2COrderBean shop2c;
    private SaleShopBean shop;

    /**
     * Each group getter returns the stored reference itself, so changes made through it show up in
     * this object.
     */
    public Shop2COrderBean getShop2c() {
        return shop2c;
    }

    public void setShop2c(Shop2COrderBean shop2c) {
        this.shop2c = shop2c;
    }

    public SaleShopBean getShop() {
        return shop;
    }

    public void setShop(SaleShopBean shop) {
        this.shop = shop;
    }

    public SaleOrderBean getOrder() {
        return order;
    }

    public void setOrder(SaleOrderBean order) {
        this.order = order;
    }

    public ReturnorderBean getReturnorder() {
        return returnorder;
    }

    public void setReturnorder(ReturnorderBean returnorder) {
        this.returnorder = returnorder;
    }

    /**
     * Holds three order counters, a subset of the five in CombineBuyerCountBean.OrderBean. Because
     * it is a non-static inner class, creating one with new needs an enclosing
     * CombineSaleCountBean.
     */
    public class SaleOrderBean {
        /**
         * waitreceiptnumber : 0
         * waitconfirmnumber : 0
         * waitsendnumber : 0
         */

        private int waitreceiptnumber;
        private int waitconfirmnumber;
        private int waitsendnumber;

        public int getWaitsendnumber() {
            return waitsendnumber;
        }

        public void setWaitsendnumber(int waitsendnumber) {
            this.waitsendnumber = waitsendnumber;
        }

        public int getWaitreceiptnumber() {
            return waitreceiptnumber;
        }

        public void setWaitreceiptnumber(int waitreceiptnumber) {
            this.waitreceiptnumber = waitreceiptnumber;
        }

        public int getWaitconfirmnumber() {
            return waitconfirmnumber;
        }

        public void setWaitconfirmnumber(int waitconfirmnumber) {
            this.waitconfirmnumber = waitconfirmnumber;
        }
    }

    /**
     * Shares its simple name with CombineBuyerCountBean.ReturnorderBean but holds different
     * counters, so code that uses both must qualify the outer class.
     */
    public class ReturnorderBean {
        /**
         * waitsaleauditnumber : 0
         * waitsalereceivenumber : 0
         * waitsalereturnnumber : 0
         */

        private int waitsaleauditnumber;
        private int waitsalereceivenumber;
        private int waitsalereturnnumber;
        /**
         * platformaudit2number is a fourth field not in the comment above and defaults to 0. It
         * differs from platformauditnumber in the buyer-side group, so code moving between buyer
         * and seller counts must use the matching getter.
         */
        private int platformaudit2number;

        public int getWaitsaleauditnumber() {
            return waitsaleauditnumber;
        }

        public void setWaitsaleauditnumber(int waitsaleauditnumber) {
            this.waitsaleauditnumber = waitsaleauditnumber;
        }

        public int getWaitsalereceivenumber() {
            return waitsalereceivenumber;
        }

        public void setWaitsalereceivenumber(int waitsalereceivenumber) {
            this.waitsalereceivenumber = waitsalereceivenumber;
        }

        public int getWaitsalereturnnumber() {
            return waitsalereturnnumber;
        }

        public void setWaitsalereturnnumber(int waitsalereturnnumber) {
            this.waitsalereturnnumber = waitsalereturnnumber;
        }

        public int getPlatformaudit2number() {
            return platformaudit2number;
        }

        public void setPlatformaudit2number(int platformaudit2number) {
            this.platformaudit2number = platformaudit2number;
        }
    }

    /**
     * Field and accessor names spell number as "umber", for example getBiddingumber. Any code or
     * data mapping that looks these up by name must use the same spelling.
     */
    public class Shop2COrderBean {
        /**
         * biddingumber : 0
         * waitbiddingumber : 0
         * waitconfirmumber : 0
         * waitimgsnumber : 0
         * waitmatchupnumber : 0
         */

        private int biddingumber;
        private int waitbiddingumber;
        private int waitconfirmumber;
        private int waitimgsnumber;
        /**
         * Five counters, each an int defaulting to 0 and reached only through its own accessor
         * pair.
         */
        private int waitmatchupnumber;

        public int getWaitmatchupnumber() {
            return waitmatchupnumber;
        }

        public void setWaitmatchupnumber(int waitmatchupnumber) {
            this.waitmatchupnumber = waitmatchupnumber;
        }

        public int getWaitimgsnumber() {
            return waitimgsnumber;
        }

        public void setWaitimgsnumber(int waitimgsnumber) {
            this.waitimgsnumber = waitimgsnumber;
        }

        public int getWaitconfirmumber() {
            return waitconfirmumber;
        }

        public void setWaitconfirmumber(int waitconfirmumber) {
            this.waitconfirmumber = waitconfirmumber;
        }

        public int getWaitbiddingumber() {
            return waitbiddingumber;
        }

        public void setWaitbiddingumber(int waitbiddingumber) {
            this.waitbiddingumber = waitbiddingumber;
        }

        public int getBiddingumber() {
            return biddingumber;
        }

        public void setBiddingumber(int biddingumber) {
            this.biddingumber = biddingumber;
        }
    }

    /**
     * Unlike every other group in this class, the shop counts are Strings. They are null rather
     * than 0 when unset and must be parsed before any arithmetic.
     */
    public class SaleShopBean {
        private String salenumber;//	卖家主营商品数量
        private String obtainednumber;//	卖家主营商品被收藏次数

        public String getSalenumber() {
            return salenumber;
        }

        public void setSalenumber(String salenumber) {
            this.salenumber = salenumber;
        }

        public String getObtainednumber() {
            return obtainednumber;
        }

        public void setObtainednumber(String obtainednumber) {
            this.obtainednumber = obtainednumber;
        }
    }
}
