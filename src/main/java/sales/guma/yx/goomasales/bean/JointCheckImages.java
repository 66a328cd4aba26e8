/*
 * Pairs one GoodsBean with a list of ChecklistBean rows, each row holding its own list of
 * SubImgsInfo images. GoodsBean is read-only, while ChecklistBean and SubImgsInfo have setters, so
 * callers can fill in images and record upload state row by row. GoodsBean.otherimgurl reuses the
 * same SubImgsInfo type, so an image entry has the same shape wherever it appears.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointCheckImages extends BaseEntity {
    private GoodsBean goods;
    private List<ChecklistBean> checklist;

    public GoodsBean getGoods() {
        return goods;
    }

    public List<ChecklistBean> getChecklist() {
        return checklist;
    }

    public static class ChecklistBean extends BaseEntity {
        private String accname;
        private String levelname;
        private List<SubImgsInfo> images;
        /**
         * expImgsList holds boxed Integers alongside images; nothing here keeps the two lists
         * aligned in length or order.
         */
        private List<Integer> expImgsList;
        private String levelid;
        /**
         * mustUploadNum and totalNum are independent ints that default to 0; nothing here checks
         * that mustUploadNum is at most totalNum or that either matches images.size().
         */
        private int mustUploadNum;
        /**
         * tips has a setter but no getter, so text stored here cannot be read back through this
         * class.
         */
        private String tips;
        private int totalNum;
        /**
         * acccode and isnormal have getters only, so unlike the other row fields they keep
         * whatever value the row was filled with.
         */
        private String acccode;
        private int isnormal;
        /**
         * uploadFinish is stored, not computed, and stays false until setUploadFinish is called;
         * with mustUploadNum 3 and three images set, isUploadFinish still returns false until a
         * caller sets it.
         */
        private boolean uploadFinish;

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

        public List<SubImgsInfo> getImages() {
            return images;
        }

        public void setImages(List<SubImgsInfo> images) {
            this.images = images;
        }

        public List<Integer> getExpImgsList() {
            return expImgsList;
        }

        public void setExpImgsList(List<Integer> expImgsList) {
            this.expImgsList = expImgsList;
        }

        public String getLevelid() {
            return levelid;
        }

        public void setLevelid(String levelid) {
            this.levelid = levelid;
        }

        public int getMustUploadNum() {
            return mustUploadNum;
        }

        public void setMustUploadNum(int mustUploadNum) {
            this.mustUploadNum = mustUploadNum;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getAcccode() {
            return acccode;
        }

        public int getIsnormal() {
            return isnormal;
        }

        public boolean isUploadFinish() {
            return uploadFinish;
        }

        public void setUploadFinish(boolean uploadFinish) {
            this.uploadFinish = uploadFinish;
        }
    }

    public static class GoodsBean extends BaseEntity {
        private String modelid;
        private String checkid;
        private String levelcode;
        private String modelname;
        private String skuname;
        private String itemid;
        /**
         * This price is a String, unlike the int price on GoodsInfoDetailBean.OrderBean, so the
         * two cannot be compared without conversion.
         */
        private String price;
        private String brandid;
        private int categoryid;
        private String imgurl;
        /**
         * otherimgurl is a list of SubImgsInfo rather than a String like imgurl, so each extra
         * image carries its own number.
         */
        private List<SubImgsInfo> otherimgurl;

        public String getModelid() {
            return modelid;
        }

        public String getCheckid() {
            return checkid;
        }

        public String getLevelcode() {
            return levelcode;
        }

        public String getModelname() {
            return modelname;
        }

        public String getSkuname() {
            return skuname;
        }

        public String getItemid() {
            return itemid;
        }

        public String getPrice() {
            return price;
        }

        public String getBrandid() {
            return brandid;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public String getImgurl() {
            return imgurl;
        }

        public List<SubImgsInfo> getOtherimgurl() {
            return otherimgurl;
        }
    }

    public static class SubImgsInfo extends BaseEntity {
        private String imgurl;
        /**
         * number is a String, so ordering entries by it sorts as text; for example, "10" sorts
         * before "2" unless both are parsed.
         */
        private String number;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
