/*
 * Record of totals with a monthly log: profit, totalNum, name, in and out counts, a sum amount,
 * and a dic list of MonthDetail entries. Each MonthDetail holds a month label and a list of
 * LogInfo rows. Data moves only through setters and getters; lists are stored and returned by
 * reference and are null until set. The accessors come before the field declarations, which Java
 * allows.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class KoiDetail extends BaseEntity {

    private  String profit;

    private String totalNum;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInsumnumber() {
        return insumnumber;
    }

    public void setInsumnumber(int insumnumber) {
        this.insumnumber = insumnumber;
    }

    public int getOutsumnumber() {
        return outsumnumber;
    }

    public void setOutsumnumber(int outsumnumber) {
        this.outsumnumber = outsumnumber;
    }

    public String getSumamount() {
        return sumamount;
    }

    public void setSumamount(String sumamount) {
        this.sumamount = sumamount;
    }

    /**
     * dic has no initializer, so callers must handle null before looping over the months.
     */
    public List<MonthDetail> getDic() {
        return dic;
    }

    public void setDic(List<MonthDetail> dic) {
        this.dic = dic;
    }

    private String name;
    private int insumnumber;
    private int outsumnumber;
    private String sumamount;
    private List<MonthDetail> dic;

    /**
     * One month's bucket: month is text, and loglist keeps whatever order it was given in.
     */
    public static class MonthDetail {

        private String month;
        private List<LogInfo> loglist;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public List<LogInfo> getLoglist() {
            return loglist;
        }

        public void setLoglist(List<LogInfo> loglist) {
            this.loglist = loglist;
        }
    }

    /**
     * A log row with a type String, a createtime String and three int values that default to 0.
     */
    public static class LogInfo {

        private String type;
        private String createtime;
        private int integral;
        /**
         * rate is an int, so it holds only whole values.
         */
        private int rate;
        private int qmintegral;

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getQmintegral() {
            return qmintegral;
        }

        public void setQmintegral(int qmintegral) {
            this.qmintegral = qmintegral;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
