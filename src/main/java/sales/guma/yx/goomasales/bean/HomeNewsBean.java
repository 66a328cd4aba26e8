/*
 * Read-only record of five Strings (createtime, name, memo, imgurl, noticeid), each with a getter
 * only.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class HomeNewsBean extends BaseEntity {
    private String createtime;
    private String name;
    private String memo;
    private String imgurl;
    private String noticeid;

    public String getCreatetime() {
        return createtime;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getNoticeid() {
        return noticeid;
    }
}
