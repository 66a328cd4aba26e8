/*
 * Pairs one PackBean with a list of OrderlistBean rows, both read-only here. status and isxyorder
 * appear on the pack and again on each order row as separate fields. This class never copies a
 * pack value down to its orders or checks that the two match.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointShipperDetailBean extends BaseEntity {
    private PackBean pack;
    /**
     * getOrderlist returns the list reference, which stays null if it was never assigned, so
     * callers must guard before iterating.
     */
    private List<OrderlistBean> orderlist;

    public PackBean getPack() {
        return pack;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    /**
     * Order row of six ints and seven Strings, each with a getter only.
     */
    public static class OrderlistBean extends BaseEntity {
        private int status;
        private int paytype;
        private int categoryid;
        private String itemid;
        private String imei;
        private String levelcode;
        private String modelname;
        private String skuname;
        private String sealedbagid;
        private int source;
        /**
         * isbindsealedbag is an int flag next to the sealedbagid String; nothing here ties the
         * two, so a row can carry one without the other.
         */
        private int isbindsealedbag;
        private int isxyorder;
        private String orderid;

        public int getStatus() {
            return status;
        }

        public int getPaytype() {
            return paytype;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public String getItemid() {
            return itemid;
        }

        public String getImei() {
            return imei;
        }

        public String getLevelcode() {
            return levelcode;
        }

        public String getModelname() {
            return modelname;
        }

        public String getSkuname() {
            return skuname;
        }

        public String getSealedbagid() {
            return sealedbagid;
        }

        public int getSource() {
            return source;
        }

        public int getIsbindsealedbag() {
            return isbindsealedbag;
        }

        public int getIsxyorder() {
            return isxyorder;
        }

        public String getOrderid() {
            return orderid;
        }
    }

    /**
     * Pack record of 23 fields, 9 ints and 14 Strings, each with a getter only.
     */
    public static class PackBean extends BaseEntity {
        private int issaas;
        private int status;
        /**
         * number, sendnumber and cancelnumber are separate ints; this class neither computes one
         * from the others nor checks, for example, that sendnumber plus cancelnumber stays within
         * number.
         */
        private int number;
        private int sendnumber;
        private String mailno;
        private String statusstr;
        private int cancelnumber;
        private String appointmenttime;
        private String mailname;
        private String mailid;
        /**
         * isyyqj is a String while issaas, isusersend and isxyorder are ints, so isyyqj is
         * compared as text.
         */
        private String isyyqj;
        private String recaddress;
        private String recname;
        private String recphone;
        private String saleid;
        private int isusersend;
        /**
         * fineamount is an int but price is a String, so combining them needs parsing; price "50"
         * with fineamount 5 must parse "50" first.
         */
        private int fineamount;
        private int isxyorder;
        private String paytime;
        /**
         * sendendhour is an int kept apart from the String times, so any deadline built from it
         * has to be computed by the caller.
         */
        private int sendendhour;
        private String price;
        private String createtime;
        private String sendtime;

        public int getIssaas() {
            return issaas;
        }

        public int getStatus() {
            return status;
        }

        public int getNumber() {
            return number;
        }

        public int getSendnumber() {
            return sendnumber;
        }

        public String getMailno() {
            return mailno;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public int getCancelnumber() {
            return cancelnumber;
        }

        public String getAppointmenttime() {
            return appointmenttime;
        }

        public String getMailname() {
            return mailname;
        }

        public String getMailid() {
            return mailid;
        }

        public String getIsyyqj() {
            return isyyqj;
        }

        public String getRecaddress() {
            return recaddress;
        }

        public String getRecname() {
            return recname;
        }

        public String getRecphone() {
            return recphone;
        }

        public String getSaleid() {
            return saleid;
        }

        public int getIsusersend() {
            return isusersend;
        }

        public int getFineamount() {
            return fineamount;
        }

        public int getIsxyorder() {
            return isxyorder;
        }

        public String getPaytime() {
            return paytime;
        }

        public int getSendendhour() {
            return sendendhour;
        }

        public String getPrice() {
            return price;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getSendtime() {
            return sendtime;
        }
    }
}
