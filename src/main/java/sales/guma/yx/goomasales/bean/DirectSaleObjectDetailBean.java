/*
 * Holds a detail record made of one appeal entry and a list of property entries, with plain
 * getters and setters and no logic of its own. The outer object only references an AppealBean and
 * a List of ProplistBean, and the nested classes carry the actual values. Every field starts as
 * null, or 0 for ints, until something fills it. No accessor checks or converts what it stores.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class DirectSaleObjectDetailBean extends BaseEntity{

    /**
     * Null until set, and nothing here creates a default AppealBean, so callers of getAppeal must
     * handle an absent appeal.
     */
    private AppealBean appeal;
    /**
     * The same list reference is stored and returned, so changes made through getProplist show up
     * in this object; it is null until set.
     */
    private List<ProplistBean> proplist;

    public AppealBean getAppeal() {
        return appeal;
    }

    public void setAppeal(AppealBean appeal) {
        this.appeal = appeal;
    }

    public List<ProplistBean> getProplist() {
        return proplist;
    }

    public void setProplist(List<ProplistBean> proplist) {
        this.proplist = proplist;
    }

    /**
     * Flat record of one appeal. The int codes type and status sit beside their own text fields
     * typestr and statusstr, and nothing here derives one from the other, so both must be set to
     * stay in step.
     */
    public static class AppealBean {

        private String itemid;
        private int type;
        private String typestr;
        private int status;
        private String memo;
        private String statusstr;
        private String auditremark;
        /**
         * Every time field here is a raw string with no parsing or format check, so ordering or
         * comparing times needs conversion by the caller.
         */
        private String createtime;
        private String endtime;
        private String checkmemo;
        /**
         * The audit fields and the check fields form two parallel sets (remark or memo, result,
         * user, time), and each field is filled on its own.
         */
        private String auditresult;
        private String checkresult;
        private String audituser;
        private String checkuser;
        private String audittime;
        private String checktime;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypestr() {
            return typestr;
        }

        public void setTypestr(String typestr) {
            this.typestr = typestr;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }

        public String getAuditremark() {
            return auditremark;
        }

        public void setAuditremark(String auditremark) {
            this.auditremark = auditremark;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getCheckmemo() {
            return checkmemo;
        }

        public void setCheckmemo(String checkmemo) {
            this.checkmemo = checkmemo;
        }

        public String getAuditresult() {
            return auditresult;
        }

        public void setAuditresult(String auditresult) {
            this.auditresult = auditresult;
        }

        public String getCheckresult() {
            return checkresult;
        }

        public void setCheckresult(String checkresult) {
            this.checkresult = checkresult;
        }

        public String getAudituser() {
            return audituser;
        }

        public void setAudituser(String audituser) {
            this.audituser = audituser;
        }

        public String getCheckuser() {
            return checkuser;
        }

        public void setCheckuser(String checkuser) {
            this.checkuser = checkuser;
        }

        public String getAudittime() {
            return audittime;
        }

        public void setAudittime(String audittime) {
            this.audittime = audittime;
        }

        public String getChecktime() {
            return checktime;
        }

        public void setChecktime(String checktime) {
            this.checktime = checktime;
        }
    }

    /**
     * Three strings per property entry, with no validation; propimg is held as text exactly as
     * given.
     */
    public static class ProplistBean {

        private String accname;
        private String propname;
        private String propimg;

        public String getAccname() {
            return accname;
        }

        public void setAccname(String accname) {
            this.accname = accname;
        }

        public String getPropname() {
            return propname;
        }

        public void setPropname(String propname) {
            this.propname = propname;
        }

        public String getPropimg() {
            return propimg;
        }

        public void setPropimg(String propimg) {
            this.propimg = propimg;
        }
    }
}
