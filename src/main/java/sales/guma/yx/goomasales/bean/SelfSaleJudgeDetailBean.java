/*
 * Holds one detail record as a tree of plain holders: an order record, several video entries, a
 * checklist of per-item level and image rows, delivery mail details and a group of fee entries.
 * Every nested type is a static class with private fields and a getter and setter for each, so
 * nothing is computed or validated here. Any member may stay null or 0 until something fills it.
 * Callers start at the top-level object and walk down through getOrder, getFee, getChecklist,
 * getDeliver and the video getters to reach display values.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

/**
 * Top-level holder whose fields each point to one nested holder or list. A section missing from
 * the source data leaves its field null, and the getter then returns null rather than an empty
 * object.
 */
public class SelfSaleJudgeDetailBean {

    /**
     * Single order record for this detail; getOrder returns null until setOrder runs or a mapper
     * fills the field.
     */
    private OrderBean order;
    /**
     * video, video1, video2, video5 and video6 share the VideoBean type. The digits are part of
     * the field names, so renaming them changes the keys a name-based mapper reads.
     */
    private VideoBean video1;
    private VideoBean video2;
    private VideoBean video5;
    /**
     * Only a getter is declared for video and video6, so outside code cannot assign these two
     * fields through a method the way it can for video1, video2 and video5.
     */
    private VideoBean video;
    private VideoBean video6;
    /**
     * Checklist rows keep the order they were supplied in; the list may be null or empty, so code
     * that iterates it needs to check both.
     */
    private List<ChecklistBean> checklist;
    /**
     * Delivery details use MailBean, which carries its own mailid; OrderBean also has a mailid
     * field, and nothing in this class keeps the two in step.
     */
    private MailBean deliver;
    /**
     * Groups the four fee entries; when fee is null, none of them can be reached.
     */
    private Fee fee;

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public VideoBean getVideo() {
        return video;
    }

    public VideoBean getVideo6() {
        return video6;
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

    public List<ChecklistBean> getChecklist() {
        return checklist;
    }

    public void setChecklist(List<ChecklistBean> checklist) {
        this.checklist = checklist;
    }

    public MailBean getDeliver() {
        return deliver;
    }

    public void setDeliver(MailBean deliver) {
        this.deliver = deliver;
    }

    /**
     * Mail record made of three strings, each null until assigned.
     */
    public static class MailBean{
        private String mailid;
        private String mailname;
        private String mailno;

        public String getMailid() {
            return mailid;
        }

        public void setMailid(String mailid) {
            this.mailid = mailid;
        }

        /**
         * The accessor pair names the property mailName while the field is mailname, so code that
         * maps through accessors and code that maps by field name see different keys for this
         * value.
         */
        public String getMailName() {
            return mailname;
        }

        public void setMailName(String mailName) {
            this.mailname = mailName;
        }

        public String getMailno() {
            return mailno;
        }

        public void setMailno(String mailno) {
            this.mailno = mailno;
        }
    }

    /**
     * Container for four fee entries. Only servicefee uses Servicefee; returncheckfee, chafee and
     * salerefund all reuse ReturnCheckFee, so each of those three carries an amount string and an
     * ispay int.
     */
    public static class Fee{
        private Servicefee servicefee;

        private ReturnCheckFee returncheckfee;

        private ReturnCheckFee chafee;
        private ReturnCheckFee salerefund;

        public ReturnCheckFee getSalerefund() {
            return salerefund;
        }

        public void setSalerefund(ReturnCheckFee salerefund) {
            this.salerefund = salerefund;
        }

        public Servicefee getServicefee() {
            return servicefee;
        }

        public void setServicefee(Servicefee servicefee) {
            this.servicefee = servicefee;
        }

        public ReturnCheckFee getReturncheckfee() {
            return returncheckfee;
        }

        public void setReturncheckfee(ReturnCheckFee returncheckfee) {
            this.returncheckfee = returncheckfee;
        }

        public ReturnCheckFee getChafee() {
            return chafee;
        }

        public void setChafee(ReturnCheckFee chafee) {
            this.chafee = chafee;
        }
    }

    /**
     * Fee entry whose amount is a string, so any sum or comparison has to parse it first; for
     * example, an amount of "12.50" stays text until it is converted. isrefund is a primitive int
     * and reads 0 when it is never set.
     */
    public static class Servicefee{

        private String amount;
        private int isrefund;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getIsrefund() {
            return isrefund;
        }

        public void setIsrefund(int isrefund) {
            this.isrefund = isrefund;
        }
    }

    /**
     * Same shape as Servicefee but with ispay in place of isrefund; ispay reads 0 whenever it is
     * never set, so a 0 cannot be told apart from a missing value.
     */
    public static class ReturnCheckFee{

        private String amount;
        private int ispay;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }
    }

    /**
     * Flat order record. The int fields (categoryid, status, pxpmodelid, salemodelid, type) read 0
     * when never set, while text, prices and times are strings that read null when never set.
     */
    public static class OrderBean {

        private String orderid;
        private int categoryid;
        private int status;
        private String itemid;
        private String levelcode;
        /**
         * status holds a numeric code and statusstr a separate text; setting one does not update
         * the other.
         */
        private String statusstr;
        /**
         * The pxp prefix and the sale prefix each have their own id, name and image fields, and
         * the two sets are assigned independently.
         */
        private int pxpmodelid;
        private String pxpmodelname;
        private String pxpmodelimage;
        private int salemodelid;
        private String salemodelname;
        private String salemodelimage;
        private String skuname;
        private String imei;
        private String apppealmemo;
        private int type;
        private String returnmemo;
        /**
         * createtime and finishtime are kept as raw strings; this class does no parsing or
         * time-zone handling.
         */
        private String createtime;
        private String finishtime;
        private String mailid;
        /**
         * price and secondprice are strings, so they must be parsed before they are compared or
         * added.
         */
        private String price;
        private String failmemo;
        /**
         * The accessors follow the field spellings exactly, as in getJudegremark and
         * getApppealmemo, so a search for a different spelling finds nothing.
         */
        private String judegremark;
        private String saleapppealmodelimage;
        private String pxpmemo;
        private String secondprice;

        public String getSecondprice() {
            return secondprice;
        }

        public void setSecondprice(String secondprice) {
            this.secondprice = secondprice;
        }

        public String getFailmemo() {
            return failmemo;
        }

        public void setFailmemo(String failmemo) {
            this.failmemo = failmemo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getJudegremark() {
            return judegremark;
        }

        public void setJudegremark(String judegremark) {
            this.judegremark = judegremark;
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

        public String getPxpmodelimage() {
            return pxpmodelimage;
        }

        public void setPxpmodelimage(String pxpmodelimage) {
            this.pxpmodelimage = pxpmodelimage;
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

        public String getSaleapppealmodelimage() {
            return saleapppealmodelimage;
        }

        public void setSaleapppealmodelimage(String saleapppealmodelimage) {
            this.saleapppealmodelimage = saleapppealmodelimage;
        }

        public String getPxpmemo() {
            return pxpmemo;
        }

        public void setPxpmemo(String pxpmemo) {
            this.pxpmemo = pxpmemo;
        }
    }

    /**
     * Video entry holding a URL string and a memo, both null until set.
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
     * One checklist row. Sale-side fields (salelevelid, salelevelname, saleimgurl) and pxp-side
     * fields (pxplevelname, pxpimgurl) sit side by side, with appealimgurl, imgurl and ossPath as
     * further image references.
     */
    public static class ChecklistBean {
        private String accname;
        /**
         * salelevelid is a String here, while the ids in OrderBean are ints, so the two cannot be
         * compared without conversion.
         */
        private String salelevelid;
        private String salelevelname;
        private String saleimgurl;

        private String pxplevelname;
        private String pxpimgurl;

        private String appealimgurl;
        private String imgurl;
        /**
         * ossPath is the only camelCase field in this class, so its key differs in casing from the
         * all-lowercase ones around it.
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
