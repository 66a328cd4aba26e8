/*
 * Detail of one pack: a PackBean with the pack's name, type, status, time text and bid figures,
 * and a list of ModellistBean rows for the models it holds. Both are plain holders whose getters
 * and setters only store and return values, and no field is computed from another. The fields
 * named in the sample listing belong to ModellistBean rather than to the outer class, and both
 * nested types add fields that the listings do not show. Most prices are kept as text while counts
 * are ints, so callers parse price strings before doing arithmetic.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class PackDetail extends BaseEntity {

    /**
     * brandid : 2
     * brandname : 华为
     * modelid : 9396
     * modelname : 麦芒3
     * skuname : 麦芒3(双网通)
     * levelcode : A
     * leveldesc : 成色描述
     * hasaccessories : 0
     * referenceprice : 参考价格
     * referenceprice2 : 保价价格
     * openprice : 起拍价（显示）
     * number : 数量
     * userprice : 价格
     * userneedcount : 单机需求量
     * userbidsuccesscount : 单机中标量
     * categoryid : 15
     * categoryname : 手机
     */
    private List<ModellistBean> modellist;
    /**
     * Both pack and modellist start as null and stay so until their setters run. The getters
     * return the stored references without copying, so a caller editing the returned list or bean
     * changes this detail.
     */
    private PackBean pack;

    public PackBean getPack() {
        return pack;
    }

    public void setPack(PackBean pack) {
        this.pack = pack;
    }

    public List<ModellistBean> getModellist() {
        return modellist;
    }

    public void setModellist(List<ModellistBean> modellist) {
        this.modellist = modellist;
    }

    /**
     * Describes one model entry: brand, model and sku names, grade code and text, prices and
     * per-user counts. brandid and modelid are Strings even though the sample values are numeric,
     * while categoryid is an int.
     */
    public static class ModellistBean {
        private String brandid;
        private String brandname;
        private String modelid;
        private String modelname;
        private String skuname;
        private String levelcode;
        private String leveldesc;
        private int hasaccessories;
        /**
         * referenceprice, referenceprice2 and openprice are Strings, so a blank or non-numeric
         * value only fails when a caller parses it, not when it is stored.
         */
        private String referenceprice;
        private String referenceprice2;
        private String openprice;
        /**
         * number is an int here but a String in NormalReportInfo.GoodsLevel, so the same key
         * cannot be copied across without conversion.
         */
        private int number;
        /**
         * userprice and usersumprice are text, while userneedcount and userbidsuccesscount are
         * ints. Any figure a caller works out from price and count needs userprice parsed first.
         */
        private String userprice;
        private int userneedcount;
        private int userbidsuccesscount;
        private int categoryid;
        private String categoryname;
        /**
         * goodslevelid, usersumprice, likescore and type are not in the sample listing. likescore
         * is the only floating-point field, and type and hasaccessories read 0 when unset.
         */
        private String goodslevelid;
        private String usersumprice;
        private double likescore;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getLikescore() {
            return likescore;
        }

        public void setLikescore(double likescore) {
            this.likescore = likescore;
        }

        public String getUsersumprice() {
            return usersumprice;
        }

        public void setUsersumprice(String usersumprice) {
            this.usersumprice = usersumprice;
        }

        public String getGoodslevelid() {
            return goodslevelid;
        }

        public void setGoodslevelid(String goodslevelid) {
            this.goodslevelid = goodslevelid;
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

        public String getLeveldesc() {
            return leveldesc;
        }

        public void setLeveldesc(String leveldesc) {
            this.leveldesc = leveldesc;
        }

        public int getHasaccessories() {
            return hasaccessories;
        }

        public void setHasaccessories(int hasaccessories) {
            this.hasaccessories = hasaccessories;
        }

        public String getReferenceprice() {
            return referenceprice;
        }

        public void setReferenceprice(String referenceprice) {
            this.referenceprice = referenceprice;
        }

        public String getReferenceprice2() {
            return referenceprice2;
        }

        public void setReferenceprice2(String referenceprice2) {
            this.referenceprice2 = referenceprice2;
        }

        public String getOpenprice() {
            return openprice;
        }

        public void setOpenprice(String openprice) {
            this.openprice = openprice;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getUserprice() {
            return userprice;
        }

        public void setUserprice(String userprice) {
            this.userprice = userprice;
        }

        public int getUserneedcount() {
            return userneedcount;
        }

        public void setUserneedcount(int userneedcount) {
            this.userneedcount = userneedcount;
        }

        public int getUserbidsuccesscount() {
            return userbidsuccesscount;
        }

        public void setUserbidsuccesscount(int userbidsuccesscount) {
            this.userbidsuccesscount = userbidsuccesscount;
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
    }

    /**
     * Carries the pack's identity, type, name, opening price, status and time window, followed by
     * five bid fields that the sample listing does not include.
     */
    public static class PackBean {
        /**
         * packid : 29c90552-8d4c-465f-845e-9678b0ce8c19
         * packtype : 1
         * packtypestr : 金刚包
         * packname : xxx
         * openprice : 100
         * status : 1
         * statusstr : 待竞价
         * starttime : 2011.12.12
         * endtime : 2011.12.12
         * number : 145
         */

        private String packid;
        /**
         * packtype is an int here but a String in OptimizationPackListBean and PackItemInfo.
         * packtypestr holds its display text separately, and nothing keeps the two in step.
         */
        private int packtype;
        private String packtypestr;
        private String packname;
        /**
         * openprice is text while bidprice below is an int, so comparing a bid with the opening
         * price needs openprice parsed first.
         */
        private String openprice;
        private int status;
        private String statusstr;
        /**
         * starttime and endtime are stored as raw text with no parsing or ordering check, so a
         * caller that needs to compare them must parse the format itself.
         */
        private String starttime;
        private String endtime;
        private int number;

        /**
         * bidcount, bidprice, bidsuccesscount and bidquotenumber are ints that default to 0, so an
         * unset bid looks the same as a zero one. bidsuccessprice alone is a String and stays null
         * when unset.
         */
        private int bidcount;
        private int bidprice;
        private int bidsuccesscount;
        private String bidsuccessprice;
        private int bidquotenumber;

        public String getPackid() {
            return packid;
        }

        public void setPackid(String packid) {
            this.packid = packid;
        }

        public int getPacktype() {
            return packtype;
        }

        public void setPacktype(int packtype) {
            this.packtype = packtype;
        }

        public String getPacktypestr() {
            return packtypestr;
        }

        public void setPacktypestr(String packtypestr) {
            this.packtypestr = packtypestr;
        }

        public String getPackname() {
            return packname;
        }

        public void setPackname(String packname) {
            this.packname = packname;
        }

        public String getOpenprice() {
            return openprice;
        }

        public void setOpenprice(String openprice) {
            this.openprice = openprice;
        }

        /**
         * status and statusstr are set separately; this getter returns the raw int and does not
         * consult statusstr.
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

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getBidcount() {
            return bidcount;
        }

        public void setBidcount(int bidcount) {
            this.bidcount = bidcount;
        }

        public int getBidprice() {
            return bidprice;
        }

        public void setBidprice(int bidprice) {
            this.bidprice = bidprice;
        }

        public int getBidsuccesscount() {
            return bidsuccesscount;
        }

        public void setBidsuccesscount(int bidsuccesscount) {
            this.bidsuccesscount = bidsuccesscount;
        }

        public String getBidsuccessprice() {
            return bidsuccessprice;
        }

        public void setBidsuccessprice(String bidsuccessprice) {
            this.bidsuccessprice = bidsuccessprice;
        }

        public int getBidquotenumber() {
            return bidquotenumber;
        }

        public void setBidquotenumber(int bidquotenumber) {
            this.bidquotenumber = bidquotenumber;
        }
    }

}
