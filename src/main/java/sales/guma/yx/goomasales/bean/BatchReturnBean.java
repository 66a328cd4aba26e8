/*
 * Per-item result of a batch buy-back: the item id it answers, a success code, failure text, a
 * mail way and a box code, each with a getter and setter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 批量回购返回的bean
 */

public class BatchReturnBean extends BaseEntity {
    //勾选回收订单时传入的商品ID
    private String itemid;
    //是否可以回收 0:处理成功，其他处理失败
    private int issuccess;
    //当issuccess不为0时，返回回收失败的文字描述
    private String failmsg;
    //整单寄件方式(用于结算汇总导航页面)
    private int mailway;
    //箱号code
    private String code;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    /**
     * An object whose code was never set reads 0, which the field comment counts as success.
     */
    public int getIssuccess() {
        return issuccess;
    }

    public void setIssuccess(int issuccess) {
        this.issuccess = issuccess;
    }

    public String getFailmsg() {
        return failmsg;
    }

    public void setFailmsg(String failmsg) {
        this.failmsg = failmsg;
    }

    public int getMailway() {
        return mailway;
    }

    /**
     * mailway is an int code with no mapping here.
     */
    public void setMailway(int mailway) {
        this.mailway = mailway;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
