/*
 * Public fields with no accessors: names, level, prices and flags as text, plus three int fields
 * and a boolean that default to 0 and false.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointBasePhoneInfo extends BaseEntity {

    public String skuname, modelname, price, leveldesc;
    public String levelcode, brandid, oldItemId;//调用新的批量鉴定，需要新的itemid
    public int categoryid;
    public boolean isTag;//参与改价验证
    public int ispopfeedbackshow;//是否展示申诉
    public String isbidd;
    public String bidprice; //竞品机发布价
    public String onebiteprice; //一口价
    public int passnumber; // 重检次数
    public String newCheckId; //批量鉴定后新的id


}
