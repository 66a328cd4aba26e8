/*
 * Holds the detail view of one item as nested mutable data: a GoodsBean with the item's own
 * fields, optional return and bargain objects, an int order type, and two lists, one of check
 * entries and one of log entries. The outer class and all four nested classes extend BaseEntity
 * and contain only fields with getters and setters, so no value is computed, validated or
 * converted here. Object and list fields stay null until set, ints read 0, and getters return the
 * stored references rather than copies.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class GoodsItemDetail extends BaseEntity {

    /**
     * Null until setGoods runs; every value describing the item itself lives in this nested
     * object.
     */
    private GoodsBean goods;

    /**
     * Returns the ReturnDetailItem held in the field declared below; the accessors sitting above
     * the declaration has no effect in Java.
     */
    public ReturnDetailItem getReturngoods() {
        return returngoods;
    }

    public void setReturngoods(ReturnDetailItem returngoods) {
        this.returngoods = returngoods;
    }

    /**
     * Stays null when no return object was set, so callers must check before reading it.
     */
    private ReturnDetailItem returngoods;
    /**
     * Null until setBargain runs; getBargain returns this same instance.
     */
    private Bargain bargain;

    /**
     * Defaults to 0 if never set, and the class puts no range on it.
     */
    private int ordertype;

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }



    /**
     * Both lists start null and are stored by reference, so the list passed to a setter is the
     * same one later returned.
     */
    private List<ChecklistBean> checklist;
    private List<InnerListBean> loglist;
    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Returns the check list as stored, possibly null or empty; to callers, an empty list and a
     * missing one are different states.
     */
    public List<ChecklistBean> getChecklist() {
        return checklist;
    }

    /**
     * The accessors named innerlist read and write the field loglist, so mapping by field name
     * binds loglist and mapping by accessor binds innerlist; renaming either one changes which key
     * is bound.
     */
    public List<InnerListBean> getInnerlist() {
        return loglist;
    }

    public void setInnerlist(List<InnerListBean> innerlist) {
        this.loglist = innerlist;
    }

    /**
     * Stores the given list reference; passing null clears the check list.
     */
    public void setChecklist(List<ChecklistBean> checklist) {
        this.checklist = checklist;
    }

    public Bargain getBargain() {
        return bargain;
    }

    public void setBargain(Bargain bargain) {
        this.bargain = bargain;
    }

    /**
     * Static nested holder of the item's own fields, mostly strings with some int flags and
     * counts; it is also a BaseEntity.
     */
    public static class GoodsBean extends BaseEntity{

        private String checkmemo;
        private String appealstatusstr;
        private int appealstatus;
        private String appealid;
        private String itemid;
        private String modelname;
        private String skuname;
        private String levelcode;
        private String category;
        /**
         * status is an int, while statusstr beside it is a separate String; setting one does not
         * update the other.
         */
        private int status;
        private String statusstr;
        /**
         * Int flags such as this one store any number passed in and read 0 when absent, so 0 is
         * both the default and a possible real value.
         */
        private int affirm;
        /**
         * userprice, floatprice, settledprice, referprice, bidprice, publishprice, distriprice,
         * suggestprice, serviceamount and b2cprice are all Strings, so sums or comparisons need
         * parsing first; comparing them as text would put "10" before "9".
         */
        private String userprice;
        private String floatprice;
        private String settledprice;
        private String createtime;
        private String finishtime;
        private String referprice;
        private String retrunstatusstr;
        /**
         * passnumber is an int count and reads 0 when never set.
         */
        private int passnumber;
        private String checkid;
        private int abnormal;
        private String imgurl;
        /**
         * onebiteprice and onebitprice are two separate fields with their own accessors, so
         * writing one leaves the other unchanged.
         */
        private String onebiteprice;
        private String onebitprice;
        /**
         * isbidd is a String while every other is-prefixed field in this class is an int, so when
         * unset it reads as null, not 0.
         */
        private String isbidd;
        private int affirmaftersetprice;

        /**
         * The getter and setter for bidprice come before its declaration below; the order of
         * fields and accessors has no effect in Java.
         */
        public String getBidprice() {
            return bidprice;
        }

        public void setBidprice(String bidprice) {
            this.bidprice = bidprice;
        }

        private String bidprice;

        public String getPublishprice() {
            return publishprice;
        }

        public void setPublishprice(String publishprice) {
            this.publishprice = publishprice;
        }

        private String publishprice;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        /**
         * imei is declared further down, next to isprotect and source; this accessor pair reads
         * and writes that field.
         */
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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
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

        public int getAffirm() {
            return affirm;
        }

        public void setAffirm(int affirm) {
            this.affirm = affirm;
        }

        public String getUserprice() {
            return userprice;
        }

        public void setUserprice(String userprice) {
            this.userprice = userprice;
        }

        public String getFloatprice() {
            return floatprice;
        }

        public void setFloatprice(String floatprice) {
            this.floatprice = floatprice;
        }

        public String getSettledprice() {
            return settledprice;
        }

        public void setSettledprice(String settledprice) {
            this.settledprice = settledprice;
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

        public String getReferprice() {
            return referprice;
        }

        public void setReferprice(String referprice) {
            this.referprice = referprice;
        }


        public String getRetrunstatusstr() {
            return retrunstatusstr;
        }

        public void setRetrunstatusstr(String retrunstatusstr) {
            this.retrunstatusstr = retrunstatusstr;
        }

        public int getPassnumber() {
            return passnumber;
        }

        public void setPassnumber(int passnumber) {
            this.passnumber = passnumber;
        }

        public String getCheckid() {
            return checkid;
        }

        public void setCheckid(String checkid) {
            this.checkid = checkid;
        }



        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        private String imei;
        private int isprotect;
        private int source;

        public int getIsrisk() {
            return isrisk;
        }

        public void setIsrisk(int isrisk) {
            this.isrisk = isrisk;
        }

        private int isrisk;

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getIsprotect() {
            return isprotect;
        }

        public void setIsprotect(int isprotect) {
            this.isprotect = isprotect;
        }
        /**
         * endtime is held as a raw string, like createtime and finishtime; none of the three is
         * parsed, so ordering them needs conversion first.
         */
        private String endtime;

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
        public String getOtherimgurl() {
            return otherimgurl;
        }

        public void setOtherimgurl(String otherimgurl) {
            this.otherimgurl = otherimgurl;
        }

        private String otherimgurl;

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        /**
         * labels is kept as one String rather than a list, so it is returned exactly as set.
         */
        private String labels;

        public String getCheckmemo() {
            return checkmemo;
        }

        public void setCheckmemo(String checkmemo) {
            this.checkmemo = checkmemo;
        }

        public String getAppealstatusstr() {
            return appealstatusstr;
        }

        public void setAppealstatusstr(String appealstatusstr) {
            this.appealstatusstr = appealstatusstr;
        }

        public String getAppealid() {
            return appealid;
        }

        public void setAppealid(String appealid) {
            this.appealid = appealid;
        }

        public int getAppealstatus() {
            return appealstatus;
        }

        public void setAppealstatus(int appealstatus) {
            this.appealstatus = appealstatus;
        }

        public int getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(int abnormal) {
            this.abnormal = abnormal;
        }

        public int getAffirmaftersetprice() {
            return affirmaftersetprice;
        }

        public void setAffirmaftersetprice(int affirmaftersetprice) {
            this.affirmaftersetprice = affirmaftersetprice;
        }

        public String getOnebiteprice() {
            return onebiteprice;
        }

        public void setOnebiteprice(String onebiteprice) {
            this.onebiteprice = onebiteprice;
        }

        public String getOnebitprice() {
            return onebitprice;
        }

        public void setOnebitprice(String onebitprice) {
            this.onebitprice = onebitprice;
        }

        public String getIsbidd() {
            return isbidd;
        }

        public void setIsbidd(String isbidd) {
            this.isbidd = isbidd;
        }

        /**
         * The payerurl field is declared further down, beside sealedbagid.
         */
        public String getPayerurl() {
            return payerurl;
        }

        public void setPayerurl(String payerurl) {
            this.payerurl = payerurl;
        }
        private int isdisablesale;

        public String getPackname() {
            return packname;
        }

        public void setPackname(String packname) {
            this.packname = packname;
        }
        private String packname;

        public int getIsdisablesale() {
            return isdisablesale;
        }

        public void setIsdisablesale(int isdisablesale) {
            this.isdisablesale = isdisablesale;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        private int rate;

        public String getSealedbagid() {
            return sealedbagid;
        }

        public void setSealedbagid(String sealedbagid) {
            this.sealedbagid = sealedbagid;
        }

        /**
         * sealedbagid and payerurl are plain strings with no format check.
         */
        private String sealedbagid;
        private String payerurl;
        public int getIsdistri() {
            return isdistri;
        }

        public void setIsdistri(int isdistri) {
            this.isdistri = isdistri;
        }

        private int isdistri;

        public String getDistriprice() {
            return distriprice;
        }

        public void setDistriprice(String distriprice) {
            this.distriprice = distriprice;
        }

        private String distriprice;
        /**
         * userpricetype, salepacktype and packtype are ints kept apart from the price strings;
         * nothing here ties a type value to any price field.
         */
        private int userpricetype;
        private int isspotcheckobtained;
        private int isobtained;
        private int isobtainedorder;

        public int getRisktype() {
            return risktype;
        }

        public void setRisktype(int risktype) {
            this.risktype = risktype;
        }

        private int risktype;


        public String getServiceamount() {
            return serviceamount;
        }

        public void setServiceamount(String serviceamount) {
            this.serviceamount = serviceamount;
        }

        private String serviceamount;

        /**
         * orderid is a String but categoryid is an int, so an id read from text must be converted
         * before setCategoryid.
         */
        private String orderid;
        private int categoryid;
        private String suggestprice;

        /**
         * The b2c group pairs an int flag with a label, a memo and a price string; the class sets
         * no link between them, so setting b2c neither fills nor clears the others.
         */
        private int b2c;

        public int getB2c() {
            return b2c;
        }

        public void setB2c(int b2c) {
            this.b2c = b2c;
        }

        public String getB2clable() {
            return b2clable;
        }

        public void setB2clable(String b2clable) {
            this.b2clable = b2clable;
        }

        private String b2clable;

        public String getB2cmemo() {
            return b2cmemo;
        }

        public void setB2cmemo(String b2cmemo) {
            this.b2cmemo = b2cmemo;
        }

        private String b2cmemo;

        public String getB2cprice() {
            return b2cprice;
        }

        public void setB2cprice(String b2cprice) {
            this.b2cprice = b2cprice;
        }

        private String b2cprice;

        public int getIsspotcheckobtained() {
            return isspotcheckobtained;
        }

        public void setIsspotcheckobtained(int isspotcheckobtained) {
            this.isspotcheckobtained = isspotcheckobtained;
        }

        public int getIsobtained() {
            return isobtained;
        }

        public void setIsobtained(int isobtained) {
            this.isobtained = isobtained;
        }

        public int getIsobtainedorder() {
            return isobtainedorder;
        }

        public void setIsobtainedorder(int isobtainedorder) {
            this.isobtainedorder = isobtainedorder;
        }

        public int getUserpricetype() {
            return userpricetype;
        }

        public void setUserpricetype(int userpricetype) {
            this.userpricetype = userpricetype;
        }

        public int getSalepacktype() {
            return salepacktype;
        }

        public void setSalepacktype(int salepacktype) {
            this.salepacktype = salepacktype;
        }

        private int salepacktype;

        public int getPacktype() {
            return packtype;
        }

        public void setPacktype(int packtype) {
            this.packtype = packtype;
        }

        private int packtype;
        public String getSuggestprice() {
            return suggestprice;
        }

        public void setSuggestprice(String suggestprice) {
            this.suggestprice = suggestprice;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }


        public int getIssaas() {
            return issaas;
        }

        public void setIssaas(int issaas) {
            this.issaas = issaas;
        }
        /**
         * issaas is declared after its accessors at the end of the class and defaults to 0, like
         * the other int flags.
         */
        private int issaas;
    }

    /**
     * Static nested entry of the check list, one per element of checklist, holding names, an image
     * link, a video link and an int flag.
     */
    public static class ChecklistBean extends BaseEntity{

        private String imgurl;
        private String accname;
        private String levelname;
        private String classname;
        private String videourl;


        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
        /**
         * isnormal is an int that reads 0 when absent; its range is not limited here.
         */
        private int isnormal;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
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

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public int getIsnormal() {
            return isnormal;
        }

        public void setIsnormal(int isnormal) {
            this.isnormal = isnormal;
        }
    }

    /**
     * The price stays text here, like the item prices, so it needs parsing before any arithmetic.
     */
    public static class Bargain extends BaseEntity {
        private String price;
        private String goodsid;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }
    }

    /**
     * One element of the list stored in loglist and reached through getInnerlist, carrying a time
     * string, a name, content text and an int type.
     */
    public static class InnerListBean extends BaseEntity{

        private String createtime;
        private String name;
        private String content;
        /**
         * type is a plain int with no range rule in this class; 0 means either unset or an
         * explicit 0.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        /**
         * createtime is kept as text, so log entries are neither sorted nor compared by time here.
         */
        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }

}
