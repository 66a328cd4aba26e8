/*
 * Read-only detail for one published item: level code, model, IMEI, SKU, out id, status, memo,
 * amount, image and a list of report rows. Each ReportListBean row carries a class name, an image
 * URL, access and level names and an isnormal flag.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CPublishGoodDetailBean extends BaseEntity {
    private String levelcode;
    private String modelname;
    private String imei;
    private String skuname;
    private String outid;
    /**
     * The int status defaults to 0, so an unset value cannot be told apart from an explicit 0.
     */
    private int status;
    private String memo;
    private String amount;
    /**
     * Named checklist but typed as ReportListBean rows; it may be null if never assigned.
     */
    private List<ReportListBean> checklist;
    private String img;

    public String getLevelcode() {
        return levelcode;
    }

    public String getModelname() {
        return modelname;
    }

    public String getImei() {
        return imei;
    }

    public String getSkuname() {
        return skuname;
    }

    public String getOutid() {
        return outid;
    }

    public int getStatus() {
        return status;
    }

    public String getMemo() {
        return memo;
    }

    public String getAmount() {
        return amount;
    }

    public List<ReportListBean> getChecklist() {
        return checklist;
    }

    public String getImg() {
        return img;
    }

    public static class ReportListBean extends BaseEntity {
        private String classname;
        private String imgurl;
        private String accname;
        private String levelname;
        /**
         * Int flag, 0 by default; this class does not limit it to 0 or 1.
         */
        private int isnormal;

        public String getClassname() {
            return classname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getAccname() {
            return accname;
        }

        public String getLevelname() {
            return levelname;
        }

        public int getIsnormal() {
            return isnormal;
        }
    }
}
