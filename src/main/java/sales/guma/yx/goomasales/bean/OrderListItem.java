/*
 * Getter-only row for an order list: orderid, price and number, type as both code and text, status
 * as both code and text, courier name and number, per-stage counts and a labels string. Nothing
 * here computes or checks any value; each getter returns its field as stored.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class OrderListItem extends BaseEntity {
    private String orderid;
    private int status;
    private String price;
    /**
     * number and totalreceivenumber are ints, but the per-stage counts below are strings, so
     * comparing stage counts with the total needs parsing first.
     */
    private int number;
    private int type;
    private String typestr;
    /**
     * b2c is an int marker; it reads 0 when never assigned.
     */
    private int b2c;
    private int totalreceivenumber;
    private String statusstr;
    private String createtime;
    private String mailname;
    private String mailno;
    private String receivenumber;
    private String checkingnumber;
    private String waitconfirmnumber;
    private String settlenumber;
    private String returnnumber;
    private String labels;

    public String getOrderid() {
        return orderid;
    }

    public int getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public String getTypestr() {
        return typestr;
    }

    public int getB2c() {
        return b2c;
    }

    public int getTotalreceivenumber() {
        return totalreceivenumber;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMailname() {
        return mailname;
    }

    public String getMailno() {
        return mailno;
    }

    public String getReceivenumber() {
        return receivenumber;
    }

    public String getCheckingnumber() {
        return checkingnumber;
    }

    public String getWaitconfirmnumber() {
        return waitconfirmnumber;
    }

    public String getSettlenumber() {
        return settlenumber;
    }

    public String getReturnnumber() {
        return returnnumber;
    }

    public String getLabels() {
        return labels;
    }
}
