/*
 * Read-only record of a level, its level name and five separate int fields, points1 to points5,
 * each defaulting to 0.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class IntegrityBean extends BaseEntity {
    private String level;
    private String levelname;
    /**
     * These are five numbered fields rather than an array, so code that walks them must call each
     * getter by name.
     */
    private int points1;
    private int points2;
    private int points3;
    private int points4;
    private int points5;

    public String getLevel() {
        return level;
    }

    public String getLevelname() {
        return levelname;
    }

    public int getPoints1() {
        return points1;
    }

    public int getPoints2() {
        return points2;
    }

    public int getPoints3() {
        return points3;
    }

    public int getPoints4() {
        return points4;
    }

    public int getPoints5() {
        return points5;
    }
}
