/*
 * Holder for one shipper order: recipient details, item counts, sale id, status code and text,
 * price, timestamps, courier fields and several int flags. It is a plain bean with private fields
 * and accessors; nothing is computed or checked, so counts and status can disagree. Timestamps,
 * price and the courier fields are Strings, null until set. Counts and flags are ints that start
 * at 0.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointShipperOrderBean extends BaseEntity {
    /**
     * 收件人姓名
     */
    private String recname;
    /**
     * 收件人电话
     */
    private String recphone;
    /**
     * 收件人地址
     */
    private String recaddress;
    /**
     * 支付时间
     */
    private String paytime;
    /**
     * 件数
     */
    private int number;
    /**
     * 预约件数
     */
    private int sendnumber;
    /**
     * 取消件数
     */
    private int cancelnumber;
    /**
     * 收件时间
     */
    private String finishtime;

    /**
     * 回收单号
     */
    private String saleid;
    /**
     * 状态
     */
    private int status;
    /**
     * 状态描述
     */
    private String statusstr;
    /**
     * 总价
     */
    private String price;
    /**
     * 下单时间
     */
    private String createtime;
    /**
     * 预约收件时间
     */
    private String appointmenttime;

    /**
     * Courier type, name and tracking number are independent Strings; mailtype is text, not a
     * numeric code.
     */
    private String mailtype;
    private String mailname;
    private String mailno;
    private int isxyorder;//是否小程序订单 0：非小程序订单 1：小程序订单
    /**
     * source is an int code that is 0 until set.
     */
    private int source;
    private int isusersend;//用户自寄时，可以查看物流0 否 1是

    /**
     * The fine is an int, so it holds only whole amounts, unlike price, which is a String.
     */
    private int fineamount;//罚金

    /**
     * No range check is applied to sendendhour; any int is stored as given.
     */
    private int sendendhour;

    /**
     * issaas is an int flag that defaults to 0, so callers test its value rather than a boolean.
     */
    private int  issaas;

    public int getIssaas() {
        return issaas;
    }

    public void setIssaas(int issaas) {
        this.issaas = issaas;
    }

    public int getSendendhour() {
        return sendendhour;
    }

    public void setSendendhour(int sendendhour) {
        this.sendendhour = sendendhour;
    }

    public int getFineamount() {
        return fineamount;
    }

    public void setFineamount(int fineamount) {
        this.fineamount = fineamount;
    }

    public int getIsxyorder() {
        return isxyorder;
    }

    public void setIsxyorder(int isxyorder) {
        this.isxyorder = isxyorder;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIsusersend() {
        return isusersend;
    }

    public void setIsusersend(int isusersend) {
        this.isusersend = isusersend;
    }

    public String getRecname() {
        return recname;
    }

    public void setRecname(String recname) {
        this.recname = recname;
    }

    public String getRecphone() {
        return recphone;
    }

    public void setRecphone(String recphone) {
        this.recphone = recphone;
    }

    public String getRecaddress() {
        return recaddress;
    }

    public void setRecaddress(String recaddress) {
        this.recaddress = recaddress;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    /**
     * number, sendnumber and cancelnumber are separate ints; no rule ties them together, and none
     * is derived from the others.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSendnumber() {
        return sendnumber;
    }

    public void setSendnumber(int sendnumber) {
        this.sendnumber = sendnumber;
    }

    public int getCancelnumber() {
        return cancelnumber;
    }

    public void setCancelnumber(int cancelnumber) {
        this.cancelnumber = cancelnumber;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    /**
     * The status code and statusstr have independent setters, so update both together to keep them
     * in step.
     */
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAppointmenttime() {
        return appointmenttime;
    }

    public void setAppointmenttime(String appointmenttime) {
        this.appointmenttime = appointmenttime;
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
}
