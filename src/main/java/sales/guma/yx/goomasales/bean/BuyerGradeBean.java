/*
 * Carries a buyer's current level together with the purchase amounts, points and the
 * monthreturnrate pair tied to it. It also holds the targets for the next level and a nested
 * EquitylistBean of two int flags. Amounts and rates are doubles while level and point counts are
 * ints, and every field defaults to 0 or null until its setter runs. It does not extend
 * BaseEntity.
 */
package sales.guma.yx.goomasales.bean;

public class BuyerGradeBean  {

    private int level;//当前等级
    private double yearamount;//当前年采总额
    private double monthamount;//当前月采总额
    private int monthintegral;//当前月积分
    private int levejcintegral;//当前等级升级缺少的历史采购总额
    private double nextyearamount;//当前年采要升上一级需要总额
    private double nextmonthamount;//当前月采要升上一级需要总额（没有就为0）
    private int nextmonthintegral;//当前月采要升上一级需要积分
    private String levelstr;
    /**
     * monthreturnrate and nextmonthreturnrate are doubles with no stated scale; the class stores
     * them as given and does no rounding.
     */
    private double monthreturnrate;
    private double nextmonthreturnrate;
    /**
     * Null until setEquitylist runs, so callers must check it before reading its flags.
     */
    private EquitylistBean equitylist;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelstr() {
        return levelstr;
    }

    public void setLevelstr(String levelstr) {
        this.levelstr = levelstr;
    }

    public double getYearamount() {
        return yearamount;
    }

    public void setYearamount(double yearamount) {
        this.yearamount = yearamount;
    }

    public double getMonthamount() {
        return monthamount;
    }

    public void setMonthamount(double monthamount) {
        this.monthamount = monthamount;
    }

    public int getMonthintegral() {
        return monthintegral;
    }

    public void setMonthintegral(int monthintegral) {
        this.monthintegral = monthintegral;
    }

    public int getLevejcintegral() {
        return levejcintegral;
    }

    public void setLevejcintegral(int levejcintegral) {
        this.levejcintegral = levejcintegral;
    }

    public double getNextyearamount() {
        return nextyearamount;
    }

    public void setNextyearamount(double nextyearamount) {
        this.nextyearamount = nextyearamount;
    }

    public double getNextmonthamount() {
        return nextmonthamount;
    }

    public void setNextmonthamount(double nextmonthamount) {
        this.nextmonthamount = nextmonthamount;
    }

    public int getNextmonthintegral() {
        return nextmonthintegral;
    }

    public void setNextmonthintegral(int nextmonthintegral) {
        this.nextmonthintegral = nextmonthintegral;
    }

    public double getMonthreturnrate() {
        return monthreturnrate;
    }

    public void setMonthreturnrate(double monthreturnrate) {
        this.monthreturnrate = monthreturnrate;
    }

    public double getNextmonthreturnrate() {
        return nextmonthreturnrate;
    }

    public void setNextmonthreturnrate(double nextmonthreturnrate) {
        this.nextmonthreturnrate = nextmonthreturnrate;
    }

    public EquitylistBean getEquitylist() {
        return equitylist;
    }

    public void setEquitylist(EquitylistBean equitylist) {
        this.equitylist = equitylist;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BuyerGradeBean and outside
     * code must create it as outer.new EquitylistBean(). Its two flags are ints that read as 0
     * when unset.
     */
    public class EquitylistBean {
        private int istempstorage;
        private int isgmv2;

        public int getIstempstorage() {
            return istempstorage;
        }

        public void setIstempstorage(int istempstorage) {
            this.istempstorage = istempstorage;
        }

        public int getIsgmv2() {
            return isgmv2;
        }

        public void setIsgmv2(int isgmv2) {
            this.isgmv2 = isgmv2;
        }
    }
}
