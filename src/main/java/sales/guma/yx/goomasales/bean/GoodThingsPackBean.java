/*
 * Holds one pack record and its list of goods entries as plain mutable data, with no logic beyond
 * get and set. The outer object owns a single PackBean and a list of ModellistBean items, and
 * creates neither, so both stay null until a setter or a mapper fills them. Values are stored and
 * returned as given: prices and times as strings, counts as ints that read 0 when never set.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class GoodThingsPackBean extends BaseEntity {

    /**
     * Null until setPack is called; getPack hands back this same instance, so changes made to it
     * show in this bean.
     */
    private PackBean pack;

    public PackBean getPack() {
        return pack;
    }

    public void setPack(PackBean pack) {
        this.pack = pack;
    }
    /**
     * The accessors for this field are named getModellist and setModellist rather than after the
     * field, so a mapper that binds by field name sees goodslist while one that binds through bean
     * accessors sees modellist; rename both sides together.
     */
    private List<ModellistBean> goodslist;

    /**
     * Returns the stored list itself, not a copy, or null if none was set, so callers that add or
     * remove items change this bean.
     */
    public List<ModellistBean> getModellist() {
        return goodslist;
    }

    public void setModellist(List<ModellistBean> modellist) {
        this.goodslist = modellist;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing
     * GoodThingsPackBean.
     */
    public static class PackBean {

        /**
         * The price values are text, so any arithmetic on them must parse them first.
         */
        private String price;
        private String serviceprice;
        private String packid;
        private String packname;
        private String starttime;
        private String endtime;
        private int number;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getServiceprice() {
            return serviceprice;
        }

        public void setServiceprice(String serviceprice) {
            this.serviceprice = serviceprice;
        }

        public String getPackid() {
            return packid;
        }

        public void setPackid(String packid) {
            this.packid = packid;
        }

        public String getPackname() {
            return packname;
        }

        public void setPackname(String packname) {
            this.packname = packname;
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
    }

    public static class ModellistBean {
        private int passnumber;
        private String goodsid;
        private String modelname;
        private String skuname;
        private String levelcode;
        private int number;

        public int getPassnumber() {
            return passnumber;
        }

        public void setPassnumber(int passnumber) {
            this.passnumber = passnumber;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
