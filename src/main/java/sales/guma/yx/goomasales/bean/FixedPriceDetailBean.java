/*
 * Holds the full detail of one priced item, from identity, model, price and level fields to image
 * links, fee fields and a list of report entries, each kept as a plain field with getters and
 * setters. The outer object only references its ReportListBean list. Each entry describes an
 * accessory with its level, images, video and a fault flag, plus display fields for grouping rows
 * under headers. Only deliveryfee starts with a value other than null or 0, and no method computes
 * or validates anything.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class FixedPriceDetailBean {

    private String itemid;
    private String brandid;
    private String brandname;
    private String modelid;
    private String modelname;
    private String skuname;
    private String price;
    private String levelcode;
    /**
     * Kept as int here, unlike the String form in FixedPriceBean, so a detail with no value set
     * reads 0.
     */
    private int hasaccessories;
    private int categoryid;
    private String categoryname;
    private int status;
    private String checkmemo;
    /**
     * Null until set, and the same list reference is stored and returned, so a caller that
     * iterates getReportlist must handle null.
     */
    private List<ReportListBean> reportlist;
    private String goodsid;
    private String packid;
    private String labels;
    private int isbargain;
    private String firstprice;
    private String levellable;
    /**
     * otherimgurl, imgurl and payerurl are held as plain strings with no format check.
     */
    private String otherimgurl;
    private String imgurl;
    private String payerurl;
    /**
     * mybargain is an int kept apart from isbargain, and no code here ties the two together.
     */
    private int mybargain;
    /**
     * An int, while deliveryfee and the prices are strings, so totals that mix them need parsing
     * first.
     */
    private int techservicefee;
    /**
     * Starts at "0", so a detail that never receives a delivery fee still returns that string
     * instead of null; setDeliveryfee(null) replaces it with null.
     */
    private String deliveryfee = "0";

    public String getPayerurl() {
        return payerurl;
    }

    public void setPayerurl(String payerurl) {
        this.payerurl = payerurl;
    }

    public String getOtherimgurl() {
        return otherimgurl;
    }

    public void setOtherimgurl(String otherimgurl) {
        this.otherimgurl = otherimgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLevellable() {
        return levellable;
    }

    public void setLevellable(String levellable) {
        this.levellable = levellable;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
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

    public int getHasaccessories() {
        return hasaccessories;
    }

    public void setHasaccessories(int hasaccessories) {
        this.hasaccessories = hasaccessories;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCheckmemo() {
        return checkmemo;
    }

    public void setCheckmemo(String checkmemo) {
        this.checkmemo = checkmemo;
    }

    public List<ReportListBean> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<ReportListBean> reportlist) {
        this.reportlist = reportlist;
    }

    public String getDeliveryfee() {
        return deliveryfee;
    }

    public void setDeliveryfee(String deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getIsbargain() {
        return isbargain;
    }

    public void setIsbargain(int isbargain) {
        this.isbargain = isbargain;
    }

    public String getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(String firstprice) {
        this.firstprice = firstprice;
    }

    public int getMybargain() {
        return mybargain;
    }

    public void setMybargain(int mybargain) {
        this.mybargain = mybargain;
    }

    public int getTechservicefee() {
        return techservicefee;
    }

    public void setTechservicefee(int techservicefee) {
        this.techservicefee = techservicefee;
    }

    /**
     * One report row. accid, accname, levelname, classname, imgurl, videourl and isfault describe
     * the entry, while showHeaderAccname and groupTitleName are display fields that this class
     * stores but never sets itself.
     */
    public static class ReportListBean {

        private String accid;
        private String accname;
        private String levelname;
        private String imgurl;
        /**
         * Int flag starting at 0. ExpandReportBean keeps a matching isFault for its groups, and
         * nothing here copies one to the other.
         */
        private int isfault;
        private String videourl;
        /**
         * Starts false and changes only through setShowHeaderAccname.
         */
        private boolean showHeaderAccname;
        /**
         * Null until set, and kept apart from accname and classname, which hold the entry's own
         * names.
         */
        private String groupTitleName;
        private String classname;

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getGroupTitleName() {
            return groupTitleName;
        }

        public void setGroupTitleName(String groupTitleName) {
            this.groupTitleName = groupTitleName;
        }

        public boolean isShowHeaderAccname() {
            return showHeaderAccname;
        }

        public void setShowHeaderAccname(boolean showHeaderAccname) {
            this.showHeaderAccname = showHeaderAccname;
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

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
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

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }
    }
}
