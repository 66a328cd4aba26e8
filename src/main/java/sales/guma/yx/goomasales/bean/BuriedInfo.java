/*
 * Collects the fields of one tracking event through the nested Builder and turns an instance into
 * a JSON string with Gson. Each Builder setter stores one value and returns the builder so calls
 * can be chained; build() then copies all eleven values into a new BuriedInfo through the private
 * constructor. The built object has no setters, so nothing in the class changes its values after
 * construction.
 */
package sales.guma.yx.goomasales.bean;

import com.google.gson.Gson;

public class BuriedInfo {

    /**
     * 用户类型id，如果是游客就是空
     */
    private String userid;
    /**
     * 商品等级id
     */
    private String goodslevelid;
    /**
     * 物品id
     */
    private String itemid;
    /**
     * 报价包id
     */
    private String packid;
    /**
     * 报价
     */
    private String bidprice;
    /**
     * 日期
     */
    private String datetime;
    /**
     * 筛选标签id
     */
    private String filtrateid;
    /**
     * 二维码核实结果
     */
    private String filtratecheckstatus;
    /**
     * 报价类型
     */
    private String packtypestr;
    /**
     * 商品级别筛选编号
     */
    private String goodslevelreportid;
    /**
     *用户类型 1 普通用户；2 vip用户；3 导入用户。对应各个底价包
     */
    private String  userlevels ;

    /**
     * Reachable only through Builder.build(); each build() call yields a new instance with the
     * builder's current values, so reusing a builder after further setter calls leaves earlier
     * instances unchanged.
     */
    private BuriedInfo(Builder builder) {
        userlevels = builder.userlevels;
        userid = builder.userid;
        goodslevelid = builder.goodslevelid;
        itemid = builder.itemid;
        packid = builder.packid;
        bidprice = builder.bidprice;
        datetime = builder.datetime;
        filtrateid = builder.filtrateid;
        filtratecheckstatus = builder.filtratecheckstatus;
        packtypestr = builder.packtypestr;
        goodslevelreportid = builder.goodslevelreportid;
    }

    /**
     * Serializes the argument, not this instance; with a default Gson the JSON keys are the
     * lowercase field names and null fields are omitted, so values never set on the builder do not
     * appear in the output.
     */
    public String toFilterGsonString(BuriedInfo buriedInfo) {
        Gson gson  = new Gson();
        String gsonStr = gson.toJson(buriedInfo);
        return gsonStr;
    }

    public static class Builder{
        private String userid;
        private String goodslevelid;
        private String itemid;
        private String packid;
        private String bidprice;
        private String goodslevelreportid;
        private String packtypestr;
        private String datetime;
        private String filtrateid;
        private String filtratecheckstatus;
        private String userlevels;

        public Builder() {
        }

        public BuriedInfo build() {
            return new BuriedInfo(this);
        }

        /**
         * Each setter simply overwrites its field, so calling the same one twice keeps the last
         * value.
         */
        public Builder setUserId(String userId){
            this.userid = userId;
            return this;
        }

        /**
         * The parameter is stored into goodslevelid; goodslevelreportid is set only through
         * setGoodsLevelReportId.
         */
        public Builder setGoodsLevelId(String reportId){
            this.goodslevelid = reportId;
            return this;
        }

        public Builder setItemId(String itemId){
            this.itemid = itemId;
            return this;
        }

        public Builder setPackId(String packId){
            this.packid = packId;
            return this;
        }

        public Builder setBidPrice(String bidPrice){
            this.bidprice = bidPrice;
            return this;
        }

        public Builder setDatetime(String datetime){
            this.datetime = datetime;
            return this;
        }

        public Builder setFiltrateId(String filtrateId){
            this.filtrateid = filtrateId;
            return this;
        }

        public Builder setFiltrateCheckStatus(String filtrateCheckStatus){
            this.filtratecheckstatus = filtrateCheckStatus;
            return this;
        }

        public Builder setPackTypeStr(String packTypeStr){
            this.packtypestr = packTypeStr;
            return this;
        }

        public Builder setGoodsLevelReportId(String goodslevelreportid){
            this.goodslevelreportid= goodslevelreportid;
            return this;
        }

        /**
         * Kept as one string; the numeric codes in the field comment are not checked.
         */
        public Builder setUserLevels(String userlevels){
            this.userlevels= userlevels;
            return this;
        }
    }

}
