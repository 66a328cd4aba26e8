/*
 * Getter-only monthly profit figures: a date, an amount and order, user and all-user counts, all
 * held as strings, plus an int status code.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MonthProfitBean extends BaseEntity {
    private String date;
    private String amount;
    private String ordernumber;
    private String usernumber;
    private String allusernumber;
    /**
     * status defaults to 0 when never assigned.
     */
    private int status;

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getUsernumber() {
        return usernumber;
    }

    public String getAllusernumber() {
        return allusernumber;
    }

    public int getStatus() {
        return status;
    }
}
