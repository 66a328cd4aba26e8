/*
 * Data holder that pairs one GoodsLevel summary with a list of ReportItem rows. It has no logic:
 * each getter and setter only stores or returns the reference it is given. Nothing ties the
 * summary to the rows, so callers must keep the two consistent themselves.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 个人心愿单的常规报告
 */

public class NormalReportInfo extends BaseEntity {

    /**
     * categoryid : 44
     * goodslevelid : 10103
     * modelname : 旗舰机
     * skuname : 华为A
     * levelcode : 1
     * leveldesc : 六成新
     * number : 人数
     * userneedcount : 单机需求量
     * usersumprice : 总价
     */

    private GoodsLevel goodslevel;

    /**
     * Stays null until setReportlist runs, so readers must handle null. The getter returns the
     * same list object, so changes made through it alter this report.
     */
    private List<ReportItem> reportlist;

    public GoodsLevel getGoodslevel() {
        return goodslevel;
    }

    public void setGoodslevel(GoodsLevel goodslevel) {
        this.goodslevel = goodslevel;
    }

    public List<ReportItem> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<ReportItem> reportlist) {
        this.reportlist = reportlist;
    }

    /**
     * Its fields follow the keys in the sample listing above, plus rankingcount, which that
     * listing does not show. number and usersumprice are kept as text, while userneedcount,
     * rankingcount and categoryid are ints that read 0 when never set.
     */
    public static class GoodsLevel {
        private int categoryid;
        /**
         * goodslevelid is a String even though the sample value is numeric, so compare it with
         * equals rather than as a number.
         */
        private String goodslevelid;
        private String modelname;
        private String skuname;
        private String levelcode;
        private String leveldesc;
        private String number;
        private int userneedcount;
        private String usersumprice;
        private int rankingcount;

        public int getRankingcount() {
            return rankingcount;
        }

        public void setRankingcount(int rankingcount) {
            this.rankingcount = rankingcount;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getGoodslevelid() {
            return goodslevelid;
        }

        public void setGoodslevelid(String goodslevelid) {
            this.goodslevelid = goodslevelid;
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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getUserneedcount() {
            return userneedcount;
        }

        public void setUserneedcount(int userneedcount) {
            this.userneedcount = userneedcount;
        }

        public String getUsersumprice() {
            return usersumprice;
        }

        public void setUsersumprice(String usersumprice) {
            this.usersumprice = usersumprice;
        }
    }

}
