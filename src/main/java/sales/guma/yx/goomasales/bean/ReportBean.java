/*
 * Holds an inspection report: a list of per-item rows, three media addresses and an engineer's
 * note. Each ReportlistBean row names a checked item with an id, class name and level name, plus
 * an image address, a video address and an isfault flag. The sample comment above reportlist shows
 * the shape of one row, not of the outer object. All fields are private behind plain getters and
 * setters.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

/**
 *
 * 描述:报告
 */

public class ReportBean {
    /**
     * accname : 充电接口
     * imgurl :
     * isfault : 0
     * levelname : 正常
     */

    private List<ReportlistBean> reportlist;
    /**
     * payerurl, imgurl and otherimgurl are stored exactly as given; the class never checks, splits
     * or combines them.
     */
    private String payerurl;
    private String imgurl;
    private String otherimgurl;
    private String checkmemo;   //工程师验货备注

    public String getPayerurl() {
        return payerurl;
    }

    public void setPayerurl(String payerurl) {
        this.payerurl = payerurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getOtherimgurl() {
        return otherimgurl;
    }

    public void setOtherimgurl(String otherimgurl) {
        this.otherimgurl = otherimgurl;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ReportlistBean> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<ReportlistBean> reportlist) {
        this.reportlist = reportlist;
    }

    public String getCheckmemo() {
        return checkmemo;
    }

    public void setCheckmemo(String checkmemo) {
        this.checkmemo = checkmemo;
    }

    /**
     * Static nested, so rows can be built without a ReportBean instance.
     */
    public static class ReportlistBean {
        private String accname;
        private String imgurl;
        private String videourl;    //视频的链接地址
        /**
         * An int flag rather than a boolean, so values other than the documented 0 and 1 pass
         * through unchecked; callers deciding fault must compare against 1 or 0 explicitly.
         */
        private int isfault;    //0 正常，1有问题
        private String levelname;
        private String accid;
        private String classname;

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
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
