/*
 * Carries a balance, a remaining withdrawal allowance and an activity balance, each a string
 * behind its own getter and setter.
 */
package sales.guma.yx.goomasales.bean;

/**
 * The amounts stay strings, so nothing here parses, rounds or checks them.
 */
public class ActivityAccountBean {
    //余额
    private String blance;
    //还可以提现N元
    private String withdrawlimit;
    //活动余额
    private String activitybalance;

    public String getBlance() {
        return blance;
    }

    public void setBlance(String blance) {
        this.blance = blance;
    }


    public String getWithdrawlimit() {
        return withdrawlimit;
    }

    public void setWithdrawlimit(String withdrawlimit) {
        this.withdrawlimit = withdrawlimit;
    }

    public String getActivitybalance() {
        return activitybalance;
    }

    public void setActivitybalance(String activitybalance) {
        this.activitybalance = activitybalance;
    }
}
