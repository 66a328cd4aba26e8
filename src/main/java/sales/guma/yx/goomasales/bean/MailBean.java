/*
 * Public mailid and mailname with an isChecked flag that starts false.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MailBean extends BaseEntity {
    public int mailid;
    public String mailname;
    public boolean isChecked;
}
