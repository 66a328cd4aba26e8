/*
 * Public goods fields: an imei, an item id, level, model and sku, a reference price and an integer
 * feedback flag.
 */
package sales.guma.yx.goomasales.bean;

public class BaseGoodsInfo {
    public String imei;
    public String itemid;
    public String levelcode;
    public String modelname;
    //是否展示查看原因按钮 1 展示查看原因 其他不展示
    public int isquotefeedback;
    public String referprice;
    public String skuname;

}
