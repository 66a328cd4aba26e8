/*
 * Wraps one buy-side order together with a product holder and a shop holder, and the outer getters
 * return the three parts as stored. The nested OrderBean has only getters, so its values are fixed
 * once assigned. The order covers ids, status codes with display text, money amounts, deadlines,
 * recipient and delivery data, and timestamps.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CombineBuyOrder extends BaseEntity {
    private OrderBean order;
    /**
     * product and shop may be null when not assigned, so callers reading nested fields must check
     * each part first.
     */
    private CombineProductBean product;
    private CombineShopBean shop;

    public OrderBean getOrder() {
        return order;
    }

    public CombineProductBean getProduct() {
        return product;
    }

    public CombineShopBean getShop() {
        return shop;
    }

    public static class OrderBean extends BaseEntity {
        private String orderid;
        private String returnid;
        /**
         * Status is kept twice, as an int code and as statusstr text, and nothing here keeps the
         * two consistent.
         */
        private int status;
        /**
         * number is an int here but a String in CombineSaleOrder's order holder.
         */
        private int number;
        /**
         * Money values are Strings: payamount, amount, deliveryamount, serviceamount and
         * serviceprice. Joining amount "100" and deliveryamount "10" as text gives "10010", so
         * parse them before doing any arithmetic.
         */
        private String payamount;
        private String amount;
        private String deliveryamount;
        private String serviceamount;
        private String statusstr;
        private String createtime;
        private int type;
        /**
         * Return state uses the same code-plus-text pair as status, and isaddreturn is a separate
         * int flag.
         */
        private int returnstatus;
        private String returnstatusstr;
        private int isaddreturn;
        /**
         * Deadlines and event times are Strings, so comparing payendtime with paytime needs
         * parsing into a time type first.
         */
        private String payendtime;
        private String receiveendtime;
        private String finishendtime;
        private String imei;
        /**
         * Recipient fields are plain Strings with no format checking.
         */
        private String recipientname;
        private String recipientphone;
        private String recipientaddress;
        private String paytime;
        private String sendtime;
        private String mailno;
        private String mailname;
        private String receivetime;
        private String finishtime;
        private String serviceprice;

        public String getOrderid() {
            return orderid;
        }

        public String getReturnid() {
            return returnid;
        }

        public int getStatus() {
            return status;
        }

        public int getNumber() {
            return number;
        }

        public String getPayamount() {
            return payamount;
        }

        public String getAmount() {
            return amount;
        }

        public String getDeliveryamount() {
            return deliveryamount;
        }

        public String getServiceamount() {
            return serviceamount;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getType() {
            return type;
        }

        public int getReturnstatus() {
            return returnstatus;
        }

        public String getReturnstatusstr() {
            return returnstatusstr;
        }

        public int getIsaddreturn() {
            return isaddreturn;
        }

        public String getPayendtime() {
            return payendtime;
        }

        public String getReceiveendtime() {
            return receiveendtime;
        }

        public String getFinishendtime() {
            return finishendtime;
        }

        public String getImei() {
            return imei;
        }

        public String getRecipientname() {
            return recipientname;
        }

        public String getRecipientphone() {
            return recipientphone;
        }

        public String getRecipientaddress() {
            return recipientaddress;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getMailno() {
            return mailno;
        }

        public String getMailname() {
            return mailname;
        }

        public String getReceivetime() {
            return receivetime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public String getServiceprice() {
            return serviceprice;
        }
    }
}
