/*
 * Holds one entry identified by puroderid, with model and sku names, level codes, int counts, a
 * highprice string and a battery string, through plain accessors and no logic.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ConsignSaleBean  extends BaseEntity {

    private String puroderid;
    private String modelname;
    private String skuname;
    private String levelcodes;
    private int number;
    /**
     * highprice is a String, so it is kept exactly as given and any numeric use needs parsing.
     */
    private String highprice;
    private int neednumber;
    /**
     * addnumber starts at 1, not 0 like the other int fields, so a freshly built instance reports
     * getAddnumber() == 1 until set. The setter accepts any int, including 0 or negatives, with no
     * check.
     */
    private int addnumber=1;
    private String battery;


    public String getPuroderid() {
        return puroderid;
    }
    public void setPuroderid(String puroderid) {
        this.puroderid = puroderid;
    }
    public String getModelname() {
        return modelname;
    }
    public void setModelname(String modelname) {
        this.modelname = modelname;
    }
    public String getSkuname() {
        return skuname;
    }
    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }
    public String getLevelcodes() {
        return levelcodes;
    }
    public void setLevelcodes(String levelcodes) {
        this.levelcodes = levelcodes;
    }
    public int getNumber() {
        return number;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public String getHighprice() {
        return highprice;
    }
    public void setHighprice(String highprice) {
        this.highprice = highprice;
    }
    public int getNeednumber() {
        return neednumber;
    }
    public void setNeednumber(int neednumber) {
        this.neednumber = neednumber;
    }
    public int getAddnumber() {
        return addnumber;
    }
    public void setAddnumber(int addnumber) {
        this.addnumber = addnumber;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }
}
