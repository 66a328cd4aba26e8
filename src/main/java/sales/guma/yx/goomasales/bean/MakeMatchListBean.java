/*
 * Public String fields for one match list row plus an isChecked flag that starts false; ids,
 * category and price are all text, and the class extends nothing.
 */
package sales.guma.yx.goomasales.bean;

public class MakeMatchListBean {

    public String modelname;
    public String modelid;
    public String goodsid;
    public String levelcode;
    public String levellable;
    public String price;
    public String skuname;
    public String location;
    public String categoryid;
    public String packid;
    public String packtypestr;
    public String locationstr;

    public boolean isChecked;
}
