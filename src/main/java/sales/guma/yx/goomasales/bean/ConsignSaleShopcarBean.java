/*
 * Holds one cart row with the same identifying fields as ConsignSaleBean, plus ghnumber,
 * invalidtime and a selection flag, without extending that class. It has plain accessors and no
 * logic.
 */
package sales.guma.yx.goomasales.bean;

public class ConsignSaleShopcarBean {

    private String puroderid;
    private String modelname;
    private String skuname;
    private String levelcodes;
    private int number;
    private String highprice;
    private int ghnumber;
    /**
     * invalidtime is a String, and nothing here compares it with the current time, so checking
     * whether a row has lapsed is left to callers.
     */
    private String invalidtime;
    private String battery;

    /**
     * Starts false. Its accessors follow the boolean property pattern isChecked() and
     * setChecked(), so the property name is checked, not isChecked.
     */
    private boolean isChecked;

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

    public int getGhnumber() {
        return ghnumber;
    }

    public void setGhnumber(int ghnumber) {
        this.ghnumber = ghnumber;
    }

    public String getInvalidtime() {
        return invalidtime;
    }

    public void setInvalidtime(String invalidtime) {
        this.invalidtime = invalidtime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }
}
