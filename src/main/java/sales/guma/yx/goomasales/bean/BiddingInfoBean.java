/*
 * Holds bidding-page settings for several kinds of packs as plain fields with getters and setters
 * and no logic of its own. Fields group by prefix: cuspackid with cusstarttime and cusendtime,
 * feapackid with feastarttime and feaendtime, vippackid with vipmemo, and pulpackid with pulmemo,
 * beside a general packid, memo, starttime and endtime. All times, currenttime included, are kept
 * as strings exactly as set, so any comparison or countdown has to parse them at the caller. Int
 * flags and counters read 0 until set, and String fields read null.
 */
package sales.guma.yx.goomasales.bean;

public class BiddingInfoBean {
    private String cuspackid;
    private String cusstarttime;
    private String cusendtime;
    /**
     * Stays 0 until set and is decided only by the value passed to its setter; nothing here
     * derives it from cuspackid or the cus times.
     */
    private int isshowcus;
    private String packid;
    /**
     * The int start counts (thstartnumber here, jxstartnumber below) default to 0 when never set,
     * which a caller cannot tell apart from an explicit 0.
     */
    private int thstartnumber;
    private String feamemo;
    private String feastarttime;
    private String feaendtime;
    private String feapackid;
    private String packname;
    private String bjkmemo;
    private int jxstartnumber;
    private String vippackid;
    private String vipmemo;
    /**
     * Kept as a separate string from starttime and endtime, and nothing here relates the three, so
     * any ordering check belongs to whoever reads them.
     */
    private String currenttime;
    private String memo;
    private String starttime;
    private String endtime;
    //加价包
    private String pulpackid;
    private String pulmemo;
    /**
     * Unlike the other pack ids, this one has no time fields next to it.
     */
    private String matchup2packid;
    private String xpscmemo;
    private int isshowsaas;//是否显示msap找货人套餐，1显示，0不显示

    /**
     * Accepts any int; the 1/0 meaning in the field comment is not checked, so other values are
     * stored unchanged.
     */
    public void setIsshowsaas(int isshowsaas) {
        this.isshowsaas = isshowsaas;
    }

    public int getIsshowsaas() {
        return isshowsaas;
    }

    public String getXpscmemo() {
        return xpscmemo;
    }

    public void setXpscmemo(String xpscmemo) {
        this.xpscmemo = xpscmemo;
    }

    public String getMatchup2packid() {
        return matchup2packid;
    }

    public void setMatchup2packid(String matchup2packid) {
        this.matchup2packid = matchup2packid;
    }

    public String getPulmemo() {
        return pulmemo;
    }

    public void setPulmemo(String pulmemo) {
        this.pulmemo = pulmemo;
    }

    public String getPulpackid() {
        return pulpackid;
    }

    public void setPulpackid(String pulpackid) {
        this.pulpackid = pulpackid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public int getThstartnumber() {
        return thstartnumber;
    }

    public void setThstartnumber(int thstartnumber) {
        this.thstartnumber = thstartnumber;
    }

    public String getFeamemo() {
        return feamemo;
    }

    public void setFeamemo(String feamemo) {
        this.feamemo = feamemo;
    }

    public String getFeastarttime() {
        return feastarttime;
    }

    public void setFeastarttime(String feastarttime) {
        this.feastarttime = feastarttime;
    }

    public String getFeaendtime() {
        return feaendtime;
    }

    public void setFeaendtime(String feaendtime) {
        this.feaendtime = feaendtime;
    }

    public String getFeapackid() {
        return feapackid;
    }

    public void setFeapackid(String feapackid) {
        this.feapackid = feapackid;
    }

    public String getBjkmemo() {
        return bjkmemo;
    }

    public void setBjkmemo(String bjkmemo) {
        this.bjkmemo = bjkmemo;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public int getJxstartnumber() {
        return jxstartnumber;
    }

    public void setJxstartnumber(int jxstartnumber) {
        this.jxstartnumber = jxstartnumber;
    }

    public String getVippackid() {
        return vippackid;
    }

    public void setVippackid(String vippackid) {
        this.vippackid = vippackid;
    }

    public String getVipmemo() {
        return vipmemo;
    }

    public void setVipmemo(String vipmemo) {
        this.vipmemo = vipmemo;
    }

    public int getIsshowcus() {
        return isshowcus;
    }

    public void setIsshowcus(int isshowcus) {
        this.isshowcus = isshowcus;
    }

    public String getCuspackid() {
        return cuspackid;
    }

    public void setCuspackid(String cuspackid) {
        this.cuspackid = cuspackid;
    }

    public String getCusstarttime() {
        return cusstarttime;
    }

    public void setCusstarttime(String cusstarttime) {
        this.cusstarttime = cusstarttime;
    }

    public String getCusendtime() {
        return cusendtime;
    }

    public void setCusendtime(String cusendtime) {
        this.cusendtime = cusendtime;
    }
}
