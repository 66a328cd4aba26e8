package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * Exception质检异常描述信息
 */
public class SelfParamBean extends BaseEntity {

    /**
     * itemid : XXXXX商品ID
     * price : 800   异常质检矫正价
     * isAbnormal   是否是异常质检
     */

    public String itemid;
    /**
     * Kept as text; nothing in this class parses or checks it.
     */
    public String price;
    /**
     * 是否异常质检
     */
    public boolean isAbnormal;
    public String desc;
    public String memo;
}
