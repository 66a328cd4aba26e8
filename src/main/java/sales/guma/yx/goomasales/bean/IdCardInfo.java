/*
 * Public fields hold a name, a sex and an ID number as plain text.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class IdCardInfo extends BaseEntity {
   public String name;
   public String sex;
   public String idnum;
}
