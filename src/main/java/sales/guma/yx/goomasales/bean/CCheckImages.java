/*
 * Pairs one product summary with a list of check entries, and each entry carries its own list of
 * uploaded images. A check entry keeps required and total upload counts and an uploadFinish flag,
 * but nothing in the class ties that flag to the counts or to the image list, so callers must keep
 * them in step. Image rows hold two URL fields, imgurl and ossImgUrl, plus a number, all settable.
 * The product summary is read-only.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CCheckImages extends BaseEntity {
    private ProductBean goods;
    private List<ChecklistBean> checklist;

    public ProductBean getGoods() {
        return goods;
    }

    public List<ChecklistBean> getChecklist() {
        return checklist;
    }

    /**
     * Check entry. Most fields have setters, but acccode and isnormal are read-only, and tips has
     * a setter with no getter, so tips can be written here but not read back through this class.
     */
    public static class ChecklistBean extends BaseEntity {
        /**
         * Both counts are ints that default to 0, and the class never compares them with
         * images.size(). With mustUploadNum 3 and an empty images list, uploadFinish still returns
         * whatever was last set.
         */
        private int mustUploadNum;
        private boolean uploadFinish;
        private List<SubImgsInfo> images;
        private String levelid;
        private String accname;
        private String levelname;
        private String tips;
        private int totalNum;
        /**
         * List of Integers kept apart from images; the setter and getter pass the same list
         * reference, with no copying.
         */
        private List<Integer> expImgsList;
        private String acccode;
        private int isnormal;

        public int getMustUploadNum() {
            return mustUploadNum;
        }

        public void setMustUploadNum(int mustUploadNum) {
            this.mustUploadNum = mustUploadNum;
        }

        public boolean isUploadFinish() {
            return uploadFinish;
        }

        public void setUploadFinish(boolean uploadFinish) {
            this.uploadFinish = uploadFinish;
        }

        public List<SubImgsInfo> getImages() {
            return images;
        }

        /**
         * Stores the given list reference, so later changes to the caller's list show up in this
         * entry.
         */
        public void setImages(List<SubImgsInfo> images) {
            this.images = images;
        }

        public String getLevelid() {
            return levelid;
        }

        public void setLevelid(String levelid) {
            this.levelid = levelid;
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

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<Integer> getExpImgsList() {
            return expImgsList;
        }

        public void setExpImgsList(List<Integer> expImgsList) {
            this.expImgsList = expImgsList;
        }

        public String getAcccode() {
            return acccode;
        }

        public int getIsnormal() {
            return isnormal;
        }
    }

    /**
     * Read-only product summary; isshow and categoryid are ints that read 0 when unset.
     */
    public static class ProductBean extends BaseEntity {
        private String levelcode;
        private int isshow;
        private String remark;
        private String modelname;
        private String skuname;
        private int categoryid;
        private String imgurl;

        public String getLevelcode() {
            return levelcode;
        }

        public int getIsshow() {
            return isshow;
        }

        public String getRemark() {
            return remark;
        }

        public String getModelname() {
            return modelname;
        }

        public String getSkuname() {
            return skuname;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    public static class SubImgsInfo extends BaseEntity {
        /**
         * Two URL fields kept side by side; setting one does not update the other.
         */
        private String ossImgUrl;
        private String imgurl;
        /**
         * number is a String, so ordering images by it as text puts "10" before "2".
         */
        private String number;

        public String getOssImgUrl() {
            return ossImgUrl;
        }

        public void setOssImgUrl(String ossImgUrl) {
            this.ossImgUrl = ossImgUrl;
        }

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
