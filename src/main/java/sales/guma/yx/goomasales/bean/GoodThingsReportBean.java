/*
 * Carries one item's identifying text fields together with a list of per-entry results, each a
 * ReportlistBean holding names, an image link, a level name and an int flag. It is plain data with
 * getters and setters and no validation, so any field can be null and the list stays null until
 * set.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class GoodThingsReportBean {

    private String modelname;
    private String skuname;
    private String levelcode;
    private String goodsid;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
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

    /**
     * getReportlist returns this same list reference rather than a copy, so edits made through it
     * change the bean.
     */
    private List<ReportlistBean> reportlist;

    public List<ReportlistBean> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<ReportlistBean> reportlist) {
        this.reportlist = reportlist;
    }

    /**
     * Static, so instances can be built without an enclosing GoodThingsReportBean.
     */
    public static class ReportlistBean {

        private String classname;
        private String accname;
        /**
         * Stored as a plain string; nothing here checks its form.
         */
        private String imgurl;
        /**
         * An int rather than a boolean: it holds whatever number it is given and reads 0 when
         * never set.
         */
        private int isfault;
        private String levelname;
        private String accid;

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getAccname() {
            return accname;
        }

        public void setAccname(String accname) {
            this.accname = accname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getIsfault() {
            return isfault;
        }

        public void setIsfault(int isfault) {
            this.isfault = isfault;
        }

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }
    }
}
