/*
 * Container for one joint sale return detail record: an OrderBean with order, model and memo
 * fields, five VideoBean slots and a list of ChecklistBean rows. The nested types are static, so
 * they can be built on their own without an outer instance. The class only stores and returns
 * values. No field has an initializer, so every object reference, checklist included, is null
 * until set, and every int is 0. It does not extend BaseEntity. Its VideoBean is its own nested
 * class, not the BuyReturnGoodDetailBean.VideoBean that JointQuoteBean uses.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class JointSaleReturnDetailBean {

    /**
     * The single order summary; getOrder returns null until setOrder runs, so callers must check
     * it before reading its fields.
     */
    private OrderBean order;
    /**
     * The five video slots are video, video1, video2, video5 and video6; each is set on its own
     * and may be null while the others are filled.
     */
    private VideoBean video;
    private VideoBean video1;
    private VideoBean video2;
    private VideoBean video5;
    private VideoBean video6;
    /**
     * There is no default list, so an absent checklist reads as null, not empty.
     */
    private List<ChecklistBean> checklist;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public VideoBean getVideo1() {
        return video1;
    }

    public void setVideo1(VideoBean video1) {
        this.video1 = video1;
    }

    public VideoBean getVideo2() {
        return video2;
    }

    public void setVideo2(VideoBean video2) {
        this.video2 = video2;
    }

    public VideoBean getVideo5() {
        return video5;
    }

    public void setVideo5(VideoBean video5) {
        this.video5 = video5;
    }

    public VideoBean getVideo6() {
        return video6;
    }

    public void setVideo6(VideoBean video6) {
        this.video6 = video6;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean's data.
     */
    public List<ChecklistBean> getChecklist() {
        return checklist;
    }

    public void setChecklist(List<ChecklistBean> checklist) {
        this.checklist = checklist;
    }

    /**
     * The order part of the detail: ids, a status held both as an int code and as text, model
     * fields under the pxp and sale prefixes, memos, and times as Strings. Field declarations are
     * mixed in among the accessors; Java does not care about that order, so the accessors for
     * saleapppealmodelimage may sit above its declaration.
     */
    public static class OrderBean {
        private int categoryid;
        private String orderid;
        /**
         * status and statusstr are set through separate setters, and nothing keeps them in step.
         */
        private int status;
        private String statusstr;
        private String levelcode;
        private String itemid;

        public String getSaleapppealmodelimage() {
            return saleapppealmodelimage;
        }

        public void setSaleapppealmodelimage(String saleapppealmodelimage) {
            this.saleapppealmodelimage = saleapppealmodelimage;
        }

        /**
         * The pxp-prefixed model fields pair an int id with a name and an image String; the
         * sale-prefixed fields below follow the same pattern.
         */
        private int pxpmodelid;
        private String pxpmodelname;
        private String pxpmodelimage;

        public String getPxpmodelimage() {
            return pxpmodelimage;
        }

        public void setPxpmodelimage(String pxpmodelimage) {
            this.pxpmodelimage = pxpmodelimage;
        }

        /**
         * salemodelid is an int while its name and image fields are Strings, so an unset id reads
         * 0 and the unset text reads null.
         */
        private int salemodelid;
        private String salemodelname;
        private String saleapppealmodelimage;
        private String salemodelimage;
        private String skuname;
        private String imei;
        private String apppealmemo;
        /**
         * type is an int code with no range check; it reads 0 until set.
         */
        private int type;
        private String returnmemo;
        /**
         * Times are plain Strings, so sorting or comparing them needs parsing by the caller.
         */
        private String createtime;
        private String finishtime;
        private String mailid;
        /**
         * istongshou is an int, not a boolean, and defaults to 0.
         */
        private int istongshou;
        private String pxpmemo;

        public int getIstongshou() {
            return istongshou;
        }

        public void setIstongshou(int istongshou) {
            this.istongshou = istongshou;
        }

        public String getMailid() {
            return mailid;
        }

        public void setMailid(String mailid) {
            this.mailid = mailid;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLevelcode() {
            return levelcode;
        }

        public void setLevelcode(String levelcode) {
            this.levelcode = levelcode;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }

        public int getPxpmodelid() {
            return pxpmodelid;
        }

        public void setPxpmodelid(int pxpmodelid) {
            this.pxpmodelid = pxpmodelid;
        }

        public String getPxpmodelname() {
            return pxpmodelname;
        }

        public void setPxpmodelname(String pxpmodelname) {
            this.pxpmodelname = pxpmodelname;
        }

        public int getSalemodelid() {
            return salemodelid;
        }

        public void setSalemodelid(int salemodelid) {
            this.salemodelid = salemodelid;
        }

        public String getSalemodelname() {
            return salemodelname;
        }

        public void setSalemodelname(String salemodelname) {
            this.salemodelname = salemodelname;
        }

        public String getSalemodelimage() {
            return salemodelimage;
        }

        public void setSalemodelimage(String salemodelimage) {
            this.salemodelimage = salemodelimage;
        }

        public String getSkuname() {
            return skuname;
        }

        public void setSkuname(String skuname) {
            this.skuname = skuname;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getApppealmemo() {
            return apppealmemo;
        }

        public void setApppealmemo(String apppealmemo) {
            this.apppealmemo = apppealmemo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getReturnmemo() {
            return returnmemo;
        }

        public void setReturnmemo(String returnmemo) {
            this.returnmemo = returnmemo;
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

        public String getPxpmemo() {
            return pxpmemo;
        }

        public void setPxpmemo(String pxpmemo) {
            this.pxpmemo = pxpmemo;
        }
    }

    /**
     * Pairs a payurl with a memo; both are Strings left null until set, and the class holds no
     * other data.
     */
    public static class VideoBean {

        private String payurl;
        private String memo;

        public String getPayurl() {
            return payurl;
        }

        public void setPayurl(String payurl) {
            this.payurl = payurl;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

    /**
     * One checklist row: an accname, then level and image text for the sale, pxp and appeal sides,
     * a plain imgurl and an ossPath. All nine fields are Strings.
     */
    public static class ChecklistBean {

        private String accname;
        /**
         * salelevelid is text here, unlike the int ids in OrderBean, so compare it as a String.
         */
        private String salelevelid;
        private String salelevelname;
        private String saleimgurl;
        private String pxplevelname;
        private String pxpimgurl;
        private String appealimgurl;
        private String imgurl;
        /**
         * ossPath is kept separate from imgurl; neither value is derived from the other.
         */
        private String ossPath;

        public String getAccname() {
            return accname;
        }

        public void setAccname(String accname) {
            this.accname = accname;
        }

        public String getSalelevelid() {
            return salelevelid;
        }

        public void setSalelevelid(String salelevelid) {
            this.salelevelid = salelevelid;
        }

        public String getSalelevelname() {
            return salelevelname;
        }

        public void setSalelevelname(String salelevelname) {
            this.salelevelname = salelevelname;
        }

        public String getSaleimgurl() {
            return saleimgurl;
        }

        public void setSaleimgurl(String saleimgurl) {
            this.saleimgurl = saleimgurl;
        }

        public String getPxplevelname() {
            return pxplevelname;
        }

        public void setPxplevelname(String pxplevelname) {
            this.pxplevelname = pxplevelname;
        }

        public String getPxpimgurl() {
            return pxpimgurl;
        }

        public void setPxpimgurl(String pxpimgurl) {
            this.pxpimgurl = pxpimgurl;
        }

        public String getAppealimgurl() {
            return appealimgurl;
        }

        public void setAppealimgurl(String appealimgurl) {
            this.appealimgurl = appealimgurl;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getOssPath() {
            return ossPath;
        }

        public void setOssPath(String ossPath) {
            this.ossPath = ossPath;
        }
    }
}
