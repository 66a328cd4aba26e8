/*
 * Gathers appeal input data: one GoodsBean and three lists. GoodsBean holds the item's
 * identifiers, naming, grade, status text, category and abnormal flag. skulist uses SkulistBean
 * rows, while applist and funlist share OtherItemBean, which adds a propimg field to the same
 * name, propid and propname triple. All fields are private behind plain getters and setters, with
 * no checks.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 描述:申诉信息
 */

public class SaleAppealInputInfo extends BaseEntity {


    /**
     * All four fields start as null, so callers reading getGoods, getSkulist, getApplist or
     * getFunlist must allow for null until the setters run.
     */
    private GoodsBean goods;
    private List<SkulistBean> skulist;
    private List<OtherItemBean> applist;
    /**
     * applist and funlist share one element type, so an OtherItemBean cannot tell which of the two
     * lists it came from.
     */
    private List<OtherItemBean> funlist;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<SkulistBean> getSkulist() {
        return skulist;
    }

    public void setSkulist(List<SkulistBean> skulist) {
        this.skulist = skulist;
    }

    public List<OtherItemBean> getApplist() {
        return applist;
    }

    public void setApplist(List<OtherItemBean> applist) {
        this.applist = applist;
    }

    public List<OtherItemBean> getFunlist() {
        return funlist;
    }

    public void setFunlist(List<OtherItemBean> funlist) {
        this.funlist = funlist;
    }

    /**
     * Static nested, so it can be created without the outer object.
     */
    public static class GoodsBean {
        /**
         * itemid : 33140
         * imei : NO_IMEI_4686682
         * modelname : iPhone 8 Plus
         * skuname : iPhone 8 Plus 64G
         * levelcode : S0002
         * statusstr : 报价-处理中
         * categoryid : 0
         * abnormal : 0
         * checkremark : null
         */

        private String itemid;
        private String imei;
        private String modelname;
        private String skuname;
        private String levelcode;
        private String statusstr;
        /**
         * categoryid and abnormal are ints, both 0 in the sample, and the class attaches no
         * meaning to their values.
         */
        private int categoryid;
        private int abnormal;
        /**
         * The sample shows checkremark as null, so readers of getCheckremark must handle null.
         */
        private String checkremark;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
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

        public String getStatusstr() {
            return statusstr;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public int getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(int abnormal) {
            this.abnormal = abnormal;
        }

        public String getCheckremark() {
            return checkremark;
        }

        public void setCheckremark(String checkremark) {
            this.checkremark = checkremark;
        }
    }


    /**
     * Each row pairs an attribute name with a selected prop id and that prop's display name, as in
     * the sample above.
     */
    public static class SkulistBean {
        /**
         * name : 包装盒
         * propid : 5cb5f00776eb1319383e0037
         * propname : 无
         */

        private String name;
        private String propid;
        private String propname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPropid() {
            return propid;
        }

        public void setPropid(String propid) {
            this.propid = propid;
        }

        public String getPropname() {
            return propname;
        }

        public void setPropname(String propname) {
            this.propname = propname;
        }
    }


    /**
     * Has the same three fields as SkulistBean plus propimg, yet the two types are unrelated, so
     * one cannot be passed where the other is expected.
     */
    public static class OtherItemBean {
        /**
         * name : 正常价回收
         * propid : 5cb5f00776eb1319383e0033
         * propname : 正常
         */
        private String name;
        private String propid;
        private String propname;
        /**
         * Absent from the sample above; it stays null until setPropimg runs.
         */
        private String propimg;

        public String getPropimg() {
            return propimg;
        }

        public void setPropimg(String propimg) {
            this.propimg = propimg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPropid() {
            return propid;
        }

        public void setPropid(String propid) {
            this.propid = propid;
        }

        public String getPropname() {
            return propname;
        }

        public void setPropname(String propname) {
            this.propname = propname;
        }
    }
}
