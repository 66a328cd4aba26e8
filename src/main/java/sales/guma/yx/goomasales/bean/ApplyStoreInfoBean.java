/*
 * Read-only holder for a status code, remark, level text, margin and application id.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ApplyStoreInfoBean extends BaseEntity {
    /**
     * Status defaults to 0 when unset. The margin is kept as a String, so any arithmetic on it
     * needs parsing first.
     */
    private int status;
    private String remark;
    private String levelstr;
    private String margin;
    private String applicationid;

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getLevelstr() {
        return levelstr;
    }

    public String getMargin() {
        return margin;
    }

    public String getApplicationid() {
        return applicationid;
    }
}
