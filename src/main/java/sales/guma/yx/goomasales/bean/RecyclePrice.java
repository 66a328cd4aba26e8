/*
 * Holds a check id and its price, both as strings, so any numeric use needs parsing by the caller.
 */
package sales.guma.yx.goomasales.bean;

/**
 *
 * 描述:回收价格
 */

public class RecyclePrice {
    private String checkid;
    private String price;

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
