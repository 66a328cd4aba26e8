/*
 * Holds an accessory name, an issku flag and a list of level entries. Each entry carries a display
 * name and a checked state that code can toggle.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class ModelSkuBean {
    private String accname;
    /**
     * Starts at 1 for every instance created through the constructor, so reading it before any set
     * returns 1, not 0.
     */
    private int issku=1;
    private List<LevellistBean> levellist;

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public int getIssku() {
        return issku;
    }

    public void setIssku(int issku) {
        this.issku = issku;
    }

    public List<LevellistBean> getLevellist() {
        return levellist;
    }

    public void setLevellist(List<LevellistBean> levellist) {
        this.levellist = levellist;
    }

    public static class LevellistBean {

        /**
         * The accessors are isChecked and setChecked, so bean-property tools call this property
         * checked while the field is named isChecked. It starts false.
         */
        private boolean isChecked;
        private String levelname;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
        }
    }
}
