/*
 * Reply read by processVideoCheckBean. number and total are ints read through the shared number
 * reader, while isvideo1, isordernone, weekmax and isvip stay as the text the reply sent. All
 * fields are read-only.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class VideoCheckBean extends BaseEntity {
    private String isvideo1;
    private String isordernone;
    private int number;
    private int total;
    private String weekmax;
    private String isvip;

    public String getIsvideo1() {
        return isvideo1;
    }

    public String getIsordernone() {
        return isordernone;
    }

    public int getNumber() {
        return number;
    }

    public int getTotal() {
        return total;
    }

    public String getWeekmax() {
        return weekmax;
    }

    public String getIsvip() {
        return isvip;
    }
}
