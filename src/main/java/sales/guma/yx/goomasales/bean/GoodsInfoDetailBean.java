/*
 * Aggregates one detail response into five parts: a list of checklist rows, an order record, a
 * pack record, a fine record and a dismantle record. Every nested type exposes getters only, so
 * once an object is filled, callers can only read its values. DismantleBean declares no members of
 * its own and so carries nothing beyond what BaseEntity supplies.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class GoodsInfoDetailBean extends BaseEntity {
    /**
     * Each top-level part stays null if it is never assigned; the getters return the field
     * directly with no fallback, so callers must check before dereferencing.
     */
    private List<ChecklistBean> checklist;
    private OrderBean order;
    private PackBean pack;
    private FineBean fine;
    private DismantleBean dismantle;

    public List<ChecklistBean> getChecklist() {
        return checklist;
    }

    public OrderBean getOrder() {
        return order;
    }

    public PackBean getPack() {
        return pack;
    }

    public FineBean getFine() {
        return fine;
    }

    public DismantleBean getDismantle() {
        return dismantle;
    }

    /**
     * One checklist row: name, id, level and class as Strings, an int isnormal, and videourl and
     * imgurl Strings that stay null when not supplied.
     */
    public static class ChecklistBean extends BaseEntity {
        private String accname;
        private String accid;
        private String levelname;
        private int isnormal;
        private String videourl;
        private String imgurl;
        private String classname;

        public String getAccname() {
            return accname;
        }

        public String getAccid() {
            return accid;
        }

        public String getLevelname() {
            return levelname;
        }

        public int getIsnormal() {
            return isnormal;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getClassname() {
            return classname;
        }
    }

    /**
     * Order record of 29 fields, 13 ints and 16 Strings, each with a getter only.
     */
    public static class OrderBean extends BaseEntity {
        private int isnewreturn;
        private String sealedbagid;
        private String returnid;
        private String payerurl;
        private int isdelayed;
        private int source;
        private int status;
        private int refundstatus;
        private int tsitemsource;
        private int tsaftersalesoption;
        private String imgurl;
        private String otherimgurl;
        private String levelcode;
        private String modelname;
        private String itemid;
        private int categoryid;
        private int type;
        private String skuname;
        /**
         * deliveryprice and techservicefee are Strings while price is an int, so summing them
         * needs parsing first; for example, price 100 plus deliveryprice "10" must parse "10" to
         * get 110.
         */
        private String deliveryprice;
        private int istehui;
        private String imei;
        private String labels;
        /**
         * price is an int and cannot hold a fraction; its scale is whatever the received data
         * uses.
         */
        private int price;
        private String techservicefee;
        private int isaftersale;
        /**
         * status and refundstatus each have a separate String counterpart; this class never
         * derives one from the other, so they can disagree if the received values do.
         */
        private String refundstatusstr;
        private String statusstr;
        private int isresetaftersale;
        private String orderid;

        public int getIsnewreturn() {
            return isnewreturn;
        }

        public String getSealedbagid() {
            return sealedbagid;
        }

        public String getReturnid() {
            return returnid;
        }

        public String getPayerurl() {
            return payerurl;
        }

        public int getIsdelayed() {
            return isdelayed;
        }

        public int getSource() {
            return source;
        }

        public int getStatus() {
            return status;
        }

        public int getRefundstatus() {
            return refundstatus;
        }

        public int getTsitemsource() {
            return tsitemsource;
        }

        public int getTsaftersalesoption() {
            return tsaftersalesoption;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getOtherimgurl() {
            return otherimgurl;
        }

        public String getLevelcode() {
            return levelcode;
        }

        public String getModelname() {
            return modelname;
        }

        public String getItemid() {
            return itemid;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public int getType() {
            return type;
        }

        public String getSkuname() {
            return skuname;
        }

        public String getDeliveryprice() {
            return deliveryprice;
        }

        public int getIstehui() {
            return istehui;
        }

        public String getImei() {
            return imei;
        }

        public String getLabels() {
            return labels;
        }

        public int getPrice() {
            return price;
        }

        public String getTechservicefee() {
            return techservicefee;
        }

        public int getIsaftersale() {
            return isaftersale;
        }

        public String getRefundstatusstr() {
            return refundstatusstr;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public int getIsresetaftersale() {
            return isresetaftersale;
        }

        public String getOrderid() {
            return orderid;
        }
    }

    /**
     * Empty body: an instance adds nothing beyond BaseEntity, so getDismantle can only be told
     * apart by being null or non-null.
     */
    public static class DismantleBean extends BaseEntity {
    }

    /**
     * Pack record with an int packtype and four Strings; payendtime, receiveendtime and
     * finishendtime are kept as text, so any ordering or countdown logic must parse them.
     */
    public static class PackBean extends BaseEntity {
        private int packtype;
        private String payendtime;
        private String receiveendtime;
        private String finishendtime;
        private String saleid;

        public int getPacktype() {
            return packtype;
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

        public String getSaleid() {
            return saleid;
        }
    }

    /**
     * amount is a String, so arithmetic on it needs parsing, and parsing fails on non-numeric
     * text.
     */
    public static class FineBean extends BaseEntity {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
