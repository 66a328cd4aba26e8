/*
 * Banner data as public fields: an integer type, image and jump URLs, a remark, a title, alt text
 * and an end time string.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BannerInfo extends BaseEntity {

    /**
     * type : 0
     * jumpurl :
     * remark :
     * endtime : 2020-12-31 17:00:00
     */

    public int type;
    public String imgurl;
    public String jumpurl;
    public String remark;
    public String title;
    public String alt;
    public String endtime;
}
