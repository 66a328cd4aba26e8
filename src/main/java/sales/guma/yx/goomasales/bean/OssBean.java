/*
 * Holds a single sign string, readable only through getSign.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class OssBean extends BaseEntity {
    private String sign;

    public String getSign() {
        return sign;
    }
}
