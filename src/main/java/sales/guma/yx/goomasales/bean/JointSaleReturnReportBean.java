/*
 * Read-only entry of a name, an int type, free text and a creation time kept as a String, each
 * exposed only through its getter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointSaleReturnReportBean extends BaseEntity {
    private String name;
    private int type;
    private String text;
    private String createtime;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getCreatetime() {
        return createtime;
    }
}
