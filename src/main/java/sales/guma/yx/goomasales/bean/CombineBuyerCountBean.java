/*
 * Holds counters in three nested groups: collection counts, order-stage counts and return-stage
 * counts, following the nested JSON shape shown in the class comment. Each group is a plain holder
 * of int fields with getters and setters and no logic. The outer object only references the
 * groups, and each reference stays null until set, so a caller reading a count must check its
 * group first.
 */
package sales.guma.yx.goomasales.bean;

public class CombineBuyerCountBean {


    /**
     * collections : {"productnumber":0,"shopnumber":0}
     * order : {"waitreceiptnumber":0,"waitpaynumber":0,"waitsendnumber":0,"waitreturnnumber":0,"waitconfirmnumber":0}
     * returnorder : {"waitbuyreturnnumber":0,"waitbuyappealnumber":0,"waitsalereturnnumber":0}
     */

    private CollectBean collections;
    /**
     * Order counters. This field and returnorder reuse the names order and returnorder that
     * CombineSaleCountBean also uses, but there they have different nested types.
     */
    private OrderBean order;
    private ReturnorderBean returnorder;

    public CollectBean getCollections() {
        return collections;
    }

    public void setCollections(CollectBean collections) {
        this.collections = collections;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public ReturnorderBean getReturnorder() {
        return returnorder;
    }

    public void setReturnorder(ReturnorderBean returnorder) {
        this.returnorder = returnorder;
    }

    /**
     * This is a non-static inner class, so by the language rules creating one with new needs an
     * enclosing CombineBuyerCountBean, as in outer.new CollectBean(). Counts are int, so a value
     * never set reads as 0 rather than being absent.
     */
    public class CollectBean {
        /**
         * productnumber : 0
         * shopnumber : 0
         */

        private int productnumber;
        private int shopnumber;

        public int getProductnumber() {
            return productnumber;
        }

        public void setProductnumber(int productnumber) {
            this.productnumber = productnumber;
        }

        public int getShopnumber() {
            return shopnumber;
        }

        public void setShopnumber(int shopnumber) {
            this.shopnumber = shopnumber;
        }
    }

    /**
     * Holds five stage counters, all int and defaulting to 0. The accessors appear in a different
     * order from the fields, but each one reads or writes only its own field.
     */
    public class OrderBean {
        /**
         * waitreceiptnumber : 0
         * waitpaynumber : 0
         * waitsendnumber : 0
         * waitreturnnumber : 0
         * waitconfirmnumber : 0
         */

        private int waitreceiptnumber;
        private int waitpaynumber;
        private int waitsendnumber;
        private int waitreturnnumber;
        private int waitconfirmnumber;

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

        public int getWaitreturnnumber() {
            return waitreturnnumber;
        }

        public void setWaitreturnnumber(int waitreturnnumber) {
            this.waitreturnnumber = waitreturnnumber;
        }

        public int getWaitpaynumber() {
            return waitpaynumber;
        }

        public void setWaitpaynumber(int waitpaynumber) {
            this.waitpaynumber = waitpaynumber;
        }
    }

    /**
     * Holds four counters, one more than the class comment lists: platformauditnumber has
     * accessors like the others and defaults to 0 when unset. This type shares its simple name
     * with CombineSaleCountBean.ReturnorderBean, whose fields differ, so code that uses both must
     * qualify the outer class.
     */
    public class ReturnorderBean {
        /**
         * waitbuyreturnnumber : 0
         * waitbuyappealnumber : 0
         * waitsalereturnnumber : 0
         */

        private int waitbuyreturnnumber;
        private int waitbuyappealnumber;
        private int waitsalereturnnumber;
        private int platformauditnumber;

        public int getWaitbuyappealnumber() {
            return waitbuyappealnumber;
        }

        public void setWaitbuyappealnumber(int waitbuyappealnumber) {
            this.waitbuyappealnumber = waitbuyappealnumber;
        }

        public int getWaitbuyreturnnumber() {
            return waitbuyreturnnumber;
        }

        public void setWaitbuyreturnnumber(int waitbuyreturnnumber) {
            this.waitbuyreturnnumber = waitbuyreturnnumber;
        }

        public int getWaitsalereturnnumber() {
            return waitsalereturnnumber;
        }

        public void setWaitsalereturnnumber(int waitsalereturnnumber) {
            this.waitsalereturnnumber = waitsalereturnnumber;
        }

        public int getPlatformauditnumber() {
            return platformauditnumber;
        }

        public void setPlatformauditnumber(int platformauditnumber) {
            this.platformauditnumber = platformauditnumber;
        }
    }
}
