/*
 * Public fields for one level: an int level, a name, and deliveryrate and returnrate kept as text.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class Level extends BaseEntity {
    public int level;
    public String levelname; // 名称
    public String deliveryrate;
    public String returnrate; // 退货率
}
