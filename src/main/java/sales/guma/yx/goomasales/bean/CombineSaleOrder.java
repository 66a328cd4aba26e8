/*
 * Wraps one sale-side order with its product, and both parts are nested read-only holders, so
 * every value is fixed once assigned. The product side carries model, SKU, amount, count, image,
 * level code, two label fields and an id. The order side carries status and return status as
 * code-plus-text pairs, money amounts as Strings, shipping and recipient data, timestamps and
 * several ids.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CombineSaleOrder extends BaseEntity {
    /**
     * Either part may be null when not assigned, so check it before reading nested fields.
     */
    private ProductBean product;
    private OrderBean order;

    public ProductBean getProduct() {
        return product;
    }

    public OrderBean getOrder() {
        return order;
    }

    public static class ProductBean extends BaseEntity {
        private String modelname;
        private String skuname;
        private String amount;
        /**
         * number and amount are Strings, so arithmetic on them needs parsing; "2" and "3" joined
         * as text give "23".
         */
        private String number;
        private String img;
        /**
         * lables and lables1 are two separate String fields, and neither is split or parsed here.
         */
        private String lables1;
        private String levelcode;
        private String lables;
        private String productid;

        public String getModelname() {
            return modelname;
        }

        public String getSkuname() {
            return skuname;
        }

        public String getAmount() {
            return amount;
        }

        public String getNumber() {
            return number;
        }

        public String getImg() {
            return img;
        }

        public String getLables1() {
            return lables1;
        }

        public String getLevelcode() {
            return levelcode;
        }

        public String getLables() {
            return lables;
        }

        public String getProductid() {
            return productid;
        }
    }

    public static class OrderBean extends BaseEntity {
        private String statusstr;
        /**
         * number is a String here but an int in CombineBuyOrder's order holder.
         */
        private String number;
        private String createtime;
        /**
         * The int status sits beside statusstr, and nothing here keeps the code and the text
         * consistent.
         */
        private int status;
        private String returnstatusstr;
        /**
         * Return status is the same kind of code-plus-text pair, and returnid is held further
         * down.
         */
        private int returnstatus;
        private int type;
        /**
         * Money fields payamount, serviceamount, refundprice, amount and deliveryamount are
         * Strings, so comparing refundprice with payamount needs parsing; as text, "9" is greater
         * than "10".
         */
        private String payamount;
        private String outid;
        /**
         * sendendtime is a String time, so comparing it with the current time requires parsing.
         */
        private String sendendtime;
        private String imei;
        private String serviceamount;
        private String refundprice;
        private String amount;
        private String deliveryamount;
        private String recipientname;
        private String recipientphone;
        private String recipientaddress;
        private String paytime;
        private String sendtime;
        private String mailno;
        private String mailname;
        private String receivetime;
        private String finishtime;
        /**
         * Three ids, returnid, openid and orderid, are kept together here, while outid is a
         * separate field above.
         */
        private String returnid;
        private String openid;
        private String orderid;

        public String getStatusstr() {
            return statusstr;
        }

        public String getNumber() {
            return number;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getStatus() {
            return status;
        }

        public String getReturnstatusstr() {
            return returnstatusstr;
        }

        public int getReturnstatus() {
            return returnstatus;
        }

        public int getType() {
            return type;
        }

        public String getPayamount() {
            return payamount;
        }

        public String getOutid() {
            return outid;
        }

        public String getSendendtime() {
            return sendendtime;
        }

        public String getImei() {
            return imei;
        }

        public String getServiceamount() {
            return serviceamount;
        }

        public String getRefundprice() {
            return refundprice;
        }

        public String getAmount() {
            return amount;
        }

        public String getDeliveryamount() {
            return deliveryamount;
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

        public String getReturnid() {
            return returnid;
        }

        public String getOpenid() {
            return openid;
        }

        public String getOrderid() {
            return orderid;
        }
    }
}
