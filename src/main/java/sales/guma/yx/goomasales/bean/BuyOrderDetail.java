/*
 * Models a purchase order's detail as one PackBean with pack-level data (fees, status, timestamps,
 * shipping and recipient fields) plus a list of OrderlistBean rows, one per item. Both nested
 * classes are plain holders with getters and setters and derive no value from another, so paired
 * fields such as status and statusstr, or type and typestr, agree only if whoever fills them sets
 * both together. Money amounts and times are strings, so arithmetic or countdowns need parsing at
 * the caller. BuyOrderDetailSection wraps OrderlistBean rows and a PackBean for sectioned list
 * display.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BuyOrderDetail  extends BaseEntity {

    /**
     * Null until setPack is called; the getter returns that same object, so edits made through it
     * change this detail.
     */
    private PackBean pack;
    /**
     * Null until set; the list reference is stored as given, so a missing list and an empty list
     * are different states for callers.
     */
    private List<OrderlistBean> orderlist;

    public PackBean getPack() {
        return pack;
    }

    public void setPack(PackBean pack) {
        this.pack = pack;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * Pack-level header data; unlike OrderlistBean, it does not extend BaseEntity.
     */
    public static class PackBean {
        private String techservicefee;//技术服务费
        private String  locationstr ;//地址
        private String  packname ;//包裹名称
        private String  deliveryprice ;//运费
        private String mailid;
        private String payendtime;   //处理订单-待支付，支付倒计时到结束时间
        private String receiveendtime;   //处理订单-待收货，收货倒计时到结束时间
        private String finishendtime;   //处理订单-交易成功，售后倒计时到结束时间
        /**
         * createtime, settletime, sendtime, receivetime and finishtime are plain strings in
         * whatever form was set; nothing here checks that they follow that order.
         */
        private String createtime;
        private String settletime;
        private String sendtime;
        private String receivetime;
        private String finishtime;
        /**
         * Pack-level sale id; each OrderlistBean also carries its own saleid, and nothing here
         * checks that they match.
         */
        private String saleid;
        /**
         * The int code is for logic and statusstr is its display text; setting one does not update
         * the other.
         */
        private int status;
        private String statusstr;
        /**
         * Same pairing as status: type is the code and typestr the text, kept in step only by
         * whoever sets them.
         */
        private int type;
        private String typestr;
        /**
         * Stays 0 until set and is not computed from the size of the enclosing orderlist.
         */
        private int number;
        /**
         * Kept as a string, so any sum with techservicefee or deliveryprice needs parsing first.
         */
        private String price;
        /**
         * mailtype is an int code next to the mailname, mailno and mailid strings; together they
         * describe the shipment, with no check that they agree.
         */
        private int mailtype;
        private String mailname;
        private String mailno;
        /**
         * recname, recphone and recaddress are stored as given, with no format check.
         */
        private String recname;
        private String recphone;
        private String recaddress;
        /**
         * The pack-level flag is named isdelay while each item uses isdelayed, so mapping code
         * must use the right name at each level.
         */
        private int isdelay;

        public String getTechservicefee() {
            return techservicefee;
        }

        /**
         * Every setter in this class stores its argument unchanged, null included.
         */
        public void setTechservicefee(String techservicefee) {
            this.techservicefee = techservicefee;
        }

        public String getLocationstr() {
            return locationstr;
        }

        public void setLocationstr(String locationstr) {
            this.locationstr = locationstr;
        }

        public String getPackname() {
            return packname;
        }

        public void setPackname(String packname) {
            this.packname = packname;
        }

        public String getDeliveryprice() {
            return deliveryprice;
        }

        public void setDeliveryprice(String deliveryprice) {
            this.deliveryprice = deliveryprice;
        }

        public String getMailid() {
            return mailid;
        }

        public void setMailid(String mailid) {
            this.mailid = mailid;
        }

        public String getPayendtime() {
            return payendtime;
        }

        public void setPayendtime(String payendtime) {
            this.payendtime = payendtime;
        }

        public String getReceiveendtime() {
            return receiveendtime;
        }

        public void setReceiveendtime(String receiveendtime) {
            this.receiveendtime = receiveendtime;
        }

        public String getFinishendtime() {
            return finishendtime;
        }

        public void setFinishendtime(String finishendtime) {
            this.finishendtime = finishendtime;
        }

        public String getSaleid() {
            return saleid;
        }

        public void setSaleid(String saleid) {
            this.saleid = saleid;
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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSettletime() {
            return settletime;
        }

        public void setSettletime(String settletime) {
            this.settletime = settletime;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getReceivetime() {
            return receivetime;
        }

        public void setReceivetime(String receivetime) {
            this.receivetime = receivetime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getMailtype() {
            return mailtype;
        }

        public void setMailtype(int mailtype) {
            this.mailtype = mailtype;
        }

        public String getMailname() {
            return mailname;
        }

        public void setMailname(String mailname) {
            this.mailname = mailname;
        }

        public String getMailno() {
            return mailno;
        }

        public void setMailno(String mailno) {
            this.mailno = mailno;
        }

        public String getRecname() {
            return recname;
        }

        public void setRecname(String recname) {
            this.recname = recname;
        }

        public String getRecphone() {
            return recphone;
        }

        public void setRecphone(String recphone) {
            this.recphone = recphone;
        }

        public String getRecaddress() {
            return recaddress;
        }

        public void setRecaddress(String recaddress) {
            this.recaddress = recaddress;
        }

        public int getIsdelay() {
            return isdelay;
        }

        public void setIsdelay(int isdelay) {
            this.isdelay = isdelay;
        }
    }

    /**
     * One item row of the order; it repeats several pack fields (deliveryprice, locationstr,
     * packname, mail fields) so each row can carry its own values.
     */
    public static class OrderlistBean extends BaseEntity  {
        /**
         * source:  1机器入库, 2合并入库, 3扫箱子入库, 4直接扫写
         * isaftersale:  1启用售后, 0不启用售后
         * isresetaftersale:  1是重置分配成功, 0是未重置分配
         * returnid:  售后单号
         * deliveryprice:快递运费
         * locationstr:该items的锁仓位置
         */
        private String    imei ;
        private String    itemid ;
        private String    saleid ;
        private String    orderid ;
        private int       isdelayed ;//是否延长售后服务期  0 ： 否  1：是
        private String    modelname ;
        private String    skuname ;
        private String    levelcode ;
        /**
         * price and refundprice are both strings, and a refund amount is not checked against price
         * here.
         */
        private String    price ;
        private String    refundprice ;
        /**
         * refundstatus is the code and refundstatusstr its text; as with status, the two are set
         * separately.
         */
        private int       refundstatus ;
        private String    refundstatusstr ;
        private String    modelid;
        /**
         * The int fields type, categoryid and israte default to 0 when never set, which reads the
         * same as an explicit 0.
         */
        private int       type ;
        private int       categoryid ;
        private int       israte ;
        private String    mailid ;
        private String    mailname ;
        private String    mailno ;
        private String    packname;
        private String    deliveryprice ;

        /**
         * Stored without checking against the codes listed above, so a value outside 1 to 4 is
         * kept unchanged.
         */
        private int source;
        private String  locationstr ;
        private String  returnid ;//售后单号
        private int  isresetaftersale ;//1是重置分配成功, 0是未重置分配
        private int  isaftersale ;//1启用售后, 0不启用售后

        /**
         * An int here but a string in BiddingPackHistoryBean, so values copied between the two
         * need converting.
         */
        private int   packtype;
        /**
         * Item-level status code with statusstr as its text, separate from PackBean's status, so
         * an item can hold a different status from its pack.
         */
        private int   status ;
        private String  statusstr ;
        private int  isnewreturn ;//isnewreturn, 1是线上新版本售后流程

        private String  sealedbagid ;//封条码

        public int getIsdelayed() {
            return isdelayed;
        }

        public void setIsdelayed(int isdelayed) {
            this.isdelayed = isdelayed;
        }

        public String getSealedbagid() {
            return sealedbagid;
        }

        public void setSealedbagid(String sealedbagid) {
            this.sealedbagid = sealedbagid;
        }

        public int getIsnewreturn() {
            return isnewreturn;
        }

        public void setIsnewreturn(int isnewreturn) {
            this.isnewreturn = isnewreturn;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getLocationstr() {
            return locationstr;
        }

        public void setLocationstr(String locationstr) {
            this.locationstr = locationstr;
        }

        public String getReturnid() {
            return returnid;
        }

        public void setReturnid(String returnid) {
            this.returnid = returnid;
        }

        public int getIsresetaftersale() {
            return isresetaftersale;
        }

        public void setIsresetaftersale(int isresetaftersale) {
            this.isresetaftersale = isresetaftersale;
        }

        public String getDeliveryprice() {
            return deliveryprice;
        }

        public void setDeliveryprice(String deliveryprice) {
            this.deliveryprice = deliveryprice;
        }

        public int getIsaftersale() {
            return isaftersale;
        }

        /**
         * isaftersale, isresetaftersale and isnewreturn are independent ints; nothing here keeps
         * them consistent with whether returnid is set.
         */
        public void setIsaftersale(int isaftersale) {
            this.isaftersale = isaftersale;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getSaleid() {
            return saleid;
        }

        public void setSaleid(String saleid) {
            this.saleid = saleid;
        }

        public int getPacktype() {
            return packtype;
        }

        public void setPacktype(int packtype) {
            this.packtype = packtype;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRefundprice() {
            return refundprice;
        }

        public void setRefundprice(String refundprice) {
            this.refundprice = refundprice;
        }

        public int getRefundstatus() {
            return refundstatus;
        }

        public void setRefundstatus(int refundstatus) {
            this.refundstatus = refundstatus;
        }

        public String getRefundstatusstr() {
            return refundstatusstr;
        }

        public void setRefundstatusstr(String refundstatusstr) {
            this.refundstatusstr = refundstatusstr;
        }

        public String getModelid() {
            return modelid;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public int getIsrate() {
            return israte;
        }

        public void setIsrate(int israte) {
            this.israte = israte;
        }

        public String getMailid() {
            return mailid;
        }

        public void setMailid(String mailid) {
            this.mailid = mailid;
        }

        public String getMailname() {
            return mailname;
        }

        public void setMailname(String mailname) {
            this.mailname = mailname;
        }

        public String getMailno() {
            return mailno;
        }

        public void setMailno(String mailno) {
            this.mailno = mailno;
        }

        public String getPackname() {
            return packname;
        }

        public void setPackname(String packname) {
            this.packname = packname;
        }
    }
}
