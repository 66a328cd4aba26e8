/*
 * Holds one SaaS entry: title, address, originalid, image URL, jump URL and a Level object.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 *
 * 描述:SaaS
 */

public class SaasBean extends BaseEntity {

    public String title;

    public String address;

    public String originalid;

    public String imgurl;

    public String jumpurl;

    public Level level;
}
