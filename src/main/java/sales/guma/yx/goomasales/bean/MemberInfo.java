/*
 * Holds a member's level progress and reward totals as private fields behind getters and setters,
 * with no logic relating any of them.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 会员信息
 * level_currentnumber int 当前升级周期有效入库订单回收商品数
 * level_targetnumber int 下一升级目标阀值
 * level_targetlevel int 下一等级
 * level_targetlevelstr string 下一升级等级名称
 * withdrawamount string 提现成功金额
 * noseettleamount string 不满足提现条件，待提现金额
 * sumamount string 累积获得金额和
 */


public class MemberInfo extends BaseEntity {

    private String endtime;
    /**
     * The underscores carry into the accessor names, such as getLevel_currentnumber, so the bean
     * properties keep the underscore too.
     */
    private int level_currentnumber;
    /**
     * Nothing here computes progress: the count still needed is target minus current, for example
     * 10 - 7 = 3, and the class does not stop current from exceeding target or target from being
     * 0.
     */
    private int level_targetnumber;
    private int level_targetlevel;
    private String level_targetlevelstr;
    /**
     * The three amounts are Strings, so checking that withdrawn and pending amounts add up to
     * sumamount needs parsing, and no such check exists here.
     */
    private String withdrawamount;
    private String noseettleamount;
    private String sumamount;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getLevel_currentnumber() {
        return level_currentnumber;
    }

    public void setLevel_currentnumber(int level_currentnumber) {
        this.level_currentnumber = level_currentnumber;
    }

    public int getLevel_targetnumber() {
        return level_targetnumber;
    }

    public void setLevel_targetnumber(int level_targetnumber) {
        this.level_targetnumber = level_targetnumber;
    }

    public int getLevel_targetlevel() {
        return level_targetlevel;
    }

    public void setLevel_targetlevel(int level_targetlevel) {
        this.level_targetlevel = level_targetlevel;
    }

    public String getLevel_targetlevelstr() {
        return level_targetlevelstr;
    }

    public void setLevel_targetlevelstr(String level_targetlevelstr) {
        this.level_targetlevelstr = level_targetlevelstr;
    }

    public String getWithdrawamount() {
        return withdrawamount;
    }

    public void setWithdrawamount(String withdrawamount) {
        this.withdrawamount = withdrawamount;
    }

    public String getNoseettleamount() {
        return noseettleamount;
    }

    public void setNoseettleamount(String noseettleamount) {
        this.noseettleamount = noseettleamount;
    }

    public String getSumamount() {
        return sumamount;
    }

    public void setSumamount(String sumamount) {
        this.sumamount = sumamount;
    }
}
