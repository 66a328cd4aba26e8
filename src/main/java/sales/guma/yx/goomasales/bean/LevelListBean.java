/*
 * Holds one level entry: code is read and written through accessors, group only has a getter, and
 * status, levelname and levelid are public fields accessed directly.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class LevelListBean extends BaseEntity {
    private String code;
    private String group;
    public int status;
    public String levelname;
    public int levelid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGroup() {
        return group;
    }
}
