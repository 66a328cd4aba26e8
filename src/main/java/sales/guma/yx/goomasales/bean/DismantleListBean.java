/*
 * Read-only record of eleven String fields and three int fields, each with a getter and no setter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class DismantleListBean extends BaseEntity {
    private String itemid;
    private String imei;
    private String auditremark;
    private String dismantleid;
    /**
     * Times are held as Strings, so nothing here parses or checks their format; callers that
     * compare or sort them must parse them first.
     */
    private String createtime;
    /**
     * status is an int and statusstr is a separate String; nothing in this class keeps the two
     * consistent.
     */
    private int status;
    private String statusstr;
    private String level;
    private String modelname;
    private String skuname;
    private int categoryid;
    private int source;
    private String autoendtime;
    private String finishtime;

    public String getItemid() {
        return itemid;
    }

    public String getImei() {
        return imei;
    }

    public String getAuditremark() {
        return auditremark;
    }

    public String getDismantleid() {
        return dismantleid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public String getLevel() {
        return level;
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

    public int getSource() {
        return source;
    }

    public String getAutoendtime() {
        return autoendtime;
    }

    public String getFinishtime() {
        return finishtime;
    }
}
