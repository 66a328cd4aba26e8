package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * Fields are public and assigned directly. ysapplication is null until assigned, so check it
 * before reading its status.
 */
public class PopUserBean extends BaseEntity {

    /**
     * type : 1
     * typestr : 充值
     * margin : 100元
     * status : 1
     * statusstr : 待审核
     * endtime : 2018-11-11 00:00:00
     * usertype : 0
     * ysapplication : {"status":1,"statusstr":"xxx","imgurl":"","auditremark":""}
     */

    public int type;
    public String typestr;
    public String margin;
    /**
     * status is an int and reads 0 when unset.
     */
    public int status;
    public String statusstr;
    public String endtime;
    public int usertype;
    public YsBean ysapplication;

    public static class YsBean {
        /**
         * status : 1
         * statusstr : xxx
         * imgurl :
         * auditremark :
         */

        public int status;
        public String statusstr;
        public String imgurl;
        public String auditremark;
    }
}
