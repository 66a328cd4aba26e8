/*
 * Holds one store level entry: a level number, its display text, a margin amount, the next level's
 * text and an application id, each behind a getter and setter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class StoreLevelBean extends BaseEntity{

    private int level;
    private String levelstr;
    private int margin;
    private String nextlevel;
    private String applicationid;
    /**
     * isChecked is a public field with no accessors, so callers read and write it directly; it
     * starts false on every new instance.
     */
    public boolean isChecked;

    public String getApplicationid() {
        return applicationid;
    }

    public void setApplicationid(String applicationid) {
        this.applicationid = applicationid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelstr() {
        return levelstr;
    }

    public void setLevelstr(String levelstr) {
        this.levelstr = levelstr;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public String getNextlevel() {
        return nextlevel;
    }

    public void setNextlevel(String nextlevel) {
        this.nextlevel = nextlevel;
    }
}
