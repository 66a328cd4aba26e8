/*
 * Holds a summary of sales totals, counts and a current level with its name, together with a list
 * of level entries. Each entry describes a level's name, price bounds, member counts, rate and
 * sort value. Totals and prices are strings, while counts, levels and sort are ints. The class
 * only stores values: nothing computes the totals, compares minprice with maxprice, or orders the
 * list by sort.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class MyLevelInfoBean {

    /**
     * Kept as text, so adding or comparing totals needs parsing first; e.g. "1200.50" must become
     * a number before it can be summed.
     */
    private String saletotalprice;
    private String monthtotalprice;
    private int monthnumber;
    private int allnumber;
    /**
     * The current level is a plain int. This class never looks it up in levellist, so finding the
     * matching entry is up to the caller.
     */
    private int level;
    private int certifiednumber;
    private String levelname;
    private List<LevellistBean> levellist;

    public String getSaletotalprice() {
        return saletotalprice;
    }

    public void setSaletotalprice(String saletotalprice) {
        this.saletotalprice = saletotalprice;
    }

    public String getMonthtotalprice() {
        return monthtotalprice;
    }

    public void setMonthtotalprice(String monthtotalprice) {
        this.monthtotalprice = monthtotalprice;
    }

    public int getMonthnumber() {
        return monthnumber;
    }

    public void setMonthnumber(int monthnumber) {
        this.monthnumber = monthnumber;
    }

    public int getAllnumber() {
        return allnumber;
    }

    public void setAllnumber(int allnumber) {
        this.allnumber = allnumber;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCertifiednumber() {
        return certifiednumber;
    }

    public void setCertifiednumber(int certifiednumber) {
        this.certifiednumber = certifiednumber;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public List<LevellistBean> getLevellist() {
        return levellist;
    }

    public void setLevellist(List<LevellistBean> levellist) {
        this.levellist = levellist;
    }

    /**
     * A different type from ModelSkuBean.LevellistBean despite the same simple name, so code that
     * uses both must qualify at least one of them.
     */
    public static class LevellistBean {

        private String levelname;
        /**
         * Price bounds held as strings compare character by character, not by value: "90" sorts
         * after "100", so parse them before comparing.
         */
        private String maxprice;
        private String minprice;
        private int level;
        private int membernumber;
        private int newnumber;
        private String rate;
        /**
         * The list keeps the order it was set with. sort is only a stored number that callers may
         * use to reorder the entries.
         */
        private int sort;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public int getNewnumber() {
            return newnumber;
        }

        public void setNewnumber(int newnumber) {
            this.newnumber = newnumber;
        }

        public String getMinprice() {
            return minprice;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        public String getMaxprice() {
            return maxprice;
        }

        public void setMaxprice(String maxprice) {
            this.maxprice = maxprice;
        }

        public int getMembernumber() {
            return membernumber;
        }

        public void setMembernumber(int membernumber) {
            this.membernumber = membernumber;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
