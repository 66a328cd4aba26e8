/*
 * Groups goods, shipping and return counters into three nested holders, matching the three keys of
 * the sample shape in the comment above the fields. The outer object stores only references to
 * those holders, and each holder stores plain int counts behind direct getters and setters. A
 * holder stays null until its setter is called, so a caller must null-check getGoodsnumber,
 * getShipnumber or getReturnnumber before reading a count, while an unset count inside a present
 * holder reads as 0.
 */
package sales.guma.yx.goomasales.bean;

/**
 * Extends no base type, unlike GoodsListItem, so it carries only the three holder fields.
 */
public class JointGoodsCountBean {

    /**
     * goodsnumber : {"draftnumber":0,"waitconfirmnumber":0,"obtainednumber":0,"salenumber":0}
     * shipnumber : {"waitpickupnumber":0,"waitsendnumber":0,"waitpicknumber":0}
     * returnnumber : {"salereturnnumber":0,"buyrefundnumber":0,"buyreturnnumber":0}
     */

    private GoodsnumberBean goodsnumber;
    private ShipnumberBean shipnumber;
    private ReturnnumberBean returnnumber;

    /**
     * Returns the stored holder itself, so changing counts through the returned object changes
     * what every later caller of this getter sees.
     */
    public GoodsnumberBean getGoodsnumber() {
        return goodsnumber;
    }

    /**
     * Replaces the whole holder reference; passing null makes later getGoodsnumber calls return
     * null again.
     */
    public void setGoodsnumber(GoodsnumberBean goodsnumber) {
        this.goodsnumber = goodsnumber;
    }

    public ShipnumberBean getShipnumber() {
        return shipnumber;
    }

    public void setShipnumber(ShipnumberBean shipnumber) {
        this.shipnumber = shipnumber;
    }

    public ReturnnumberBean getReturnnumber() {
        return returnnumber;
    }

    public void setReturnnumber(ReturnnumberBean returnnumber) {
        this.returnnumber = returnnumber;
    }

    /**
     * Static nested class, so it can be created and filled without an outer JointGoodsCountBean
     * instance.
     */
    public static class GoodsnumberBean {
        /**
         * draftnumber : 0
         * waitconfirmnumber : 0
         * obtainednumber : 0
         * salenumber : 0
         */

        private int draftnumber;  //草稿箱
        private int waitconfirmnumber;  //待核实
        private int obtainednumber;  //待收货
        private int salenumber;  //在售商品
        /**
         * This count and waitbargainnumber are not keys in the sample above; they read as 0
         * whenever they are never set.
         */
        private int matchupnumber; //待匹配
        private int waitbargainnumber; //待议价


        public int getWaitbargainnumber() {
            return waitbargainnumber;
        }

        public void setWaitbargainnumber(int waitbargainnumber) {
            this.waitbargainnumber = waitbargainnumber;
        }

        public int getMatchupnumber() {
            return matchupnumber;
        }

        public void setMatchupnumber(int matchupnumber) {
            this.matchupnumber = matchupnumber;
        }

        public int getSalenumber() {
            return salenumber;
        }

        public void setSalenumber(int salenumber) {
            this.salenumber = salenumber;
        }

        public int getObtainednumber() {
            return obtainednumber;
        }

        public void setObtainednumber(int obtainednumber) {
            this.obtainednumber = obtainednumber;
        }

        public int getWaitconfirmnumber() {
            return waitconfirmnumber;
        }

        public void setWaitconfirmnumber(int waitconfirmnumber) {
            this.waitconfirmnumber = waitconfirmnumber;
        }

        public int getDraftnumber() {
            return draftnumber;
        }

        public void setDraftnumber(int draftnumber) {
            this.draftnumber = draftnumber;
        }
    }

    /**
     * Three independent counters; none is derived from another and no total is kept, so a sum must
     * be computed by the caller.
     */
    public static class ShipnumberBean {
        /**
         * waitpickupnumber : 0
         * waitsendnumber : 0
         * waitpicknumber : 0
         */

        private int waitpickupnumber;  //待取货
        private int waitsendnumber;  //待发货
        /**
         * Separate from waitpickupnumber despite the near-identical name; getWaitpicknumber and
         * getWaitpickupnumber read different fields.
         */
        private int waitpicknumber;  //去选货

        public int getWaitpicknumber() {
            return waitpicknumber;
        }

        public void setWaitpicknumber(int waitpicknumber) {
            this.waitpicknumber = waitpicknumber;
        }

        public int getWaitsendnumber() {
            return waitsendnumber;
        }

        public void setWaitsendnumber(int waitsendnumber) {
            this.waitsendnumber = waitsendnumber;
        }

        public int getWaitpickupnumber() {
            return waitpickupnumber;
        }

        public void setWaitpickupnumber(int waitpickupnumber) {
            this.waitpickupnumber = waitpickupnumber;
        }
    }

    /**
     * Five independent counters, three of them listed in the sample above and two more below it.
     */
    public static class ReturnnumberBean {
        /**
         * salereturnnumber : 0
         * buyrefundnumber : 0
         * buyreturnnumber : 0
         */

        private int salereturnnumber;  //取货退货
        private int buyrefundnumber; //售后退款
        private int buyreturnnumber; //售后退货
        /**
         * This and newsalereturnnumber are kept apart from buyreturnnumber and salereturnnumber;
         * setting one pair does not change the other.
         */
        private int newbuyreturnnumber;//待退货
        private int newsalereturnnumber;//待退款

        public int getNewsalereturnnumber() {
            return newsalereturnnumber;
        }

        public void setNewsalereturnnumber(int newsalereturnnumber) {
            this.newsalereturnnumber = newsalereturnnumber;
        }

        public int getNewbuyreturnnumber() {
            return newbuyreturnnumber;
        }

        public void setNewbuyreturnnumber(int newbuyreturnnumber) {
            this.newbuyreturnnumber = newbuyreturnnumber;
        }

        public int getSalereturnnumber() {
            return salereturnnumber;
        }

        public void setSalereturnnumber(int salereturnnumber) {
            this.salereturnnumber = salereturnnumber;
        }

        public int getBuyrefundnumber() {
            return buyrefundnumber;
        }

        public void setBuyrefundnumber(int buyrefundnumber) {
            this.buyrefundnumber = buyrefundnumber;
        }

        public int getBuyreturnnumber() {
            return buyreturnnumber;
        }

        public void setBuyreturnnumber(int buyreturnnumber) {
            this.buyreturnnumber = buyreturnnumber;
        }
    }
}
