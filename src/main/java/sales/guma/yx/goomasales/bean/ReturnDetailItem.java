/*
 * Describes one return shipment. Delivery is either mail (mailway 0), where mailid, mailname,
 * mailtype and mailno apply, or self-pickup (mailway 1), where the zt fields give the store's
 * name, phone and address. status is paired with statusstr text, and abnormal is a 0/1 flag held
 * as an int. All timestamps are strings, and every field is private behind a plain getter and
 * setter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 描述:退货详情
 */

public class ReturnDetailItem extends BaseEntity {
    private String mailid;  //物流编号
    /**
     * Nothing here clears the fields of the unused delivery mode, so read only the group that
     * matches mailway.
     */
    private int mailway;  //返货方式 0邮寄  1自提
    private int status;  //状态
    /**
     * An int, not a boolean, so any value other than 0 or 1 is kept as is; callers must compare it
     * explicitly.
     */
    private int abnormal;  //是否是异常返货 0 否 1是
    /**
     * Not derived from status; both are stored as set.
     */
    private String statusstr;  //状态描述
    private String levelcode;  //成色编号
    private String itemid;  //货品编号
    private String modelname;//产品型号
    private String skuname;  //货品名称
    /**
     * desc and memo are independent fields; each is set and read separately.
     */
    private String desc;  //返货描述
    private String memo;  //返货描述
    /**
     * Ordering createtime, audittime and finishtime needs parsing by the caller, since all three
     * are plain strings.
     */
    private String createtime;  //返货时间
    private String finishtime;  //送达时间
    private String mailname;  //物流公司
    private String mailtype;  //物流类型
    /**
     * mailno and mailid are separate fields that are never checked against each other.
     */
    private String mailno;  //物流单号
    private String audittime;  //审核时间
    private String ztname;  //自提店名称
    private String ztphone;  //自提店电话号码
    private String ztaddress;  //自提点地址

    public int getMailway() {
        return mailway;
    }

    public void setMailway(int mailway) {
        this.mailway = mailway;
    }

    public String getZtname() {
        return ztname;
    }

    public void setZtname(String ztname) {
        this.ztname = ztname;
    }

    public String getZtphone() {
        return ztphone;
    }

    public void setZtphone(String ztphone) {
        this.ztphone = ztphone;
    }

    public String getZtaddress() {
        return ztaddress;
    }

    public void setZtaddress(String ztaddress) {
        this.ztaddress = ztaddress;
    }

    public String getMailid() {
        return mailid;
    }

    public void setMailid(String mailid) {
        this.mailid = mailid;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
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

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMailtype() {
        return mailtype;
    }

    public void setMailtype(String mailtype) {
        this.mailtype = mailtype;
    }

    public String getMailname() {
        return mailname;
    }

    public void setMailname(String mailname) {
        this.mailname = mailname;
    }

    public String getMailno() {
        return mailno;
    }

    public void setMailno(String mailno) {
        this.mailno = mailno;
    }

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }
}
