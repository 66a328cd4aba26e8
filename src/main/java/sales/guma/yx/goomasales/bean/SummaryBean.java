/*
 * Holds a summary for one period as three sections (buy, sale and fund) plus start and end times.
 * Every figure is a String, so totals must be parsed before any arithmetic, and nothing here
 * checks that they add up. The section classes are non-static inner classes, so creating one
 * directly needs an enclosing SummaryBean instance, as in summary.new BuyBean().
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class SummaryBean extends BaseEntity {

    /**
     * buy, sale and fund each stay null until set, so a call such as getBuy().getNumber() needs a
     * null check on the section first.
     */
    private BuyBean buy;
    private SaleBean sale;
    private FundBean fund;
    /**
     * endTime is camelCase while starttime is all lowercase, so their accessors, getEndTime and
     * getStarttime, differ in casing as well.
     */
    private String endTime;
    private String starttime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public BuyBean getBuy() {
        return buy;
    }

    public void setBuy(BuyBean buy) {
        this.buy = buy;
    }

    public SaleBean getSale() {
        return sale;
    }

    public void setSale(SaleBean sale) {
        this.sale = sale;
    }

    public FundBean getFund() {
        return fund;
    }

    public void setFund(FundBean fund) {
        this.fund = fund;
    }

    /**
     * Buy-side counts and sums. The counts number, returnnumber and cancelnumber are strings too,
     * so "3" has to be parsed before it can be used as the number 3.
     */
    public class BuyBean {

        private String number;
        private String sumamount;
        private String sumdeliveryfee;
        private String returnnumber;
        private String returnsumrefund;
        private String cancelnumber;
        private String sumcancelfine;
        /**
         * The buy side keeps sumsalecancelreturn while SaleBean keeps sumbuycancelreturn, so in
         * this field each section names the other side.
         */
        private String sumsalecancelreturn;
        /**
         * sumtechservicefee exists only on the buy side; SaleBean keeps sumservicefee instead.
         */
        private String sumtechservicefee;

        public String getSumtechservicefee() {
            return sumtechservicefee;
        }

        public void setSumtechservicefee(String sumtechservicefee) {
            this.sumtechservicefee = sumtechservicefee;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSumamount() {
            return sumamount;
        }

        public void setSumamount(String sumamount) {
            this.sumamount = sumamount;
        }

        public String getSumdeliveryfee() {
            return sumdeliveryfee;
        }

        public void setSumdeliveryfee(String sumdeliveryfee) {
            this.sumdeliveryfee = sumdeliveryfee;
        }

        public String getReturnnumber() {
            return returnnumber;
        }

        public void setReturnnumber(String returnnumber) {
            this.returnnumber = returnnumber;
        }

        public String getReturnsumrefund() {
            return returnsumrefund;
        }

        public void setReturnsumrefund(String returnsumrefund) {
            this.returnsumrefund = returnsumrefund;
        }

        public String getCancelnumber() {
            return cancelnumber;
        }

        public void setCancelnumber(String cancelnumber) {
            this.cancelnumber = cancelnumber;
        }

        public String getSumcancelfine() {
            return sumcancelfine;
        }

        public void setSumcancelfine(String sumcancelfine) {
            this.sumcancelfine = sumcancelfine;
        }

        public String getSumsalecancelreturn() {
            return sumsalecancelreturn;
        }

        public void setSumsalecancelreturn(String sumsalecancelreturn) {
            this.sumsalecancelreturn = sumsalecancelreturn;
        }
    }

    /**
     * Sale-side counts and sums. It shares number, sumamount, returnnumber, returnsumrefund,
     * cancelnumber and sumcancelfine with BuyBean and adds its own service-fee and check-fee
     * fields.
     */
    public class SaleBean {

        private String number;
        private String sumamount;
        private String sumservicefee;
        private String returnnumber;
        private String returnsumrefund;
        private String cancelnumber;
        private String sumcancelfine;
        /**
         * returnsumserviceFee mixes cases, so its accessors are getReturnsumserviceFee and
         * setReturnsumserviceFee.
         */
        private String returnsumserviceFee;//退货服务费
        private String sumbuycancelreturn;
        private String returnsumcheckfee;//退货质检费

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSumamount() {
            return sumamount;
        }

        public void setSumamount(String sumamount) {
            this.sumamount = sumamount;
        }

        public String getSumservicefee() {
            return sumservicefee;
        }

        public void setSumservicefee(String sumservicefee) {
            this.sumservicefee = sumservicefee;
        }

        public String getReturnnumber() {
            return returnnumber;
        }

        public void setReturnnumber(String returnnumber) {
            this.returnnumber = returnnumber;
        }

        public String getReturnsumrefund() {
            return returnsumrefund;
        }

        public void setReturnsumrefund(String returnsumrefund) {
            this.returnsumrefund = returnsumrefund;
        }

        public String getCancelnumber() {
            return cancelnumber;
        }

        public void setCancelnumber(String cancelnumber) {
            this.cancelnumber = cancelnumber;
        }

        public String getSumcancelfine() {
            return sumcancelfine;
        }

        public void setSumcancelfine(String sumcancelfine) {
            this.sumcancelfine = sumcancelfine;
        }

        public String getReturnsumserviceFee() {
            return returnsumserviceFee;
        }

        public void setReturnsumserviceFee(String returnsumserviceFee) {
            this.returnsumserviceFee = returnsumserviceFee;
        }

        public String getSumbuycancelreturn() {
            return sumbuycancelreturn;
        }

        public void setSumbuycancelreturn(String sumbuycancelreturn) {
            this.sumbuycancelreturn = sumbuycancelreturn;
        }

        public String getReturnsumcheckfee() {
            return returnsumcheckfee;
        }

        public void setReturnsumcheckfee(String returnsumcheckfee) {
            this.returnsumcheckfee = returnsumcheckfee;
        }
    }

    /**
     * Fund movements for the period: qichu and qimo are held alongside rechargesum and
     * withdrawsum, and no balance is computed from them here.
     */
    public class FundBean {

        /**
         * All four values are stored as strings; for example, qichu "100", rechargesum "50" and
         * withdrawsum "30" leave qimo as whatever was set, not "120".
         */
        private String qichu;
        private String rechargesum;
        private String withdrawsum;
        private String qimo;

        public String getQichu() {
            return qichu;
        }

        public void setQichu(String qichu) {
            this.qichu = qichu;
        }

        public String getQimo() {
            return qimo;
        }

        public void setQimo(String qimo) {
            this.qimo = qimo;
        }

        public String getRechargesum() {
            return rechargesum;
        }

        public void setRechargesum(String rechargesum) {
            this.rechargesum = rechargesum;
        }

        public String getWithdrawsum() {
            return withdrawsum;
        }

        public void setWithdrawsum(String withdrawsum) {
            this.withdrawsum = withdrawsum;
        }
    }
}
