package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class IsvStatusInfo extends BaseEntity{

    /**
     * status : 100602
     * memo : 审核驳回
     */

    public int status; //状态值：100601 待提交 100602 待审核 100603 已通过 100604 审核驳回 100605 已停用
    public String memo; //状态备注
    public String alipayaccount;//支付宝账号

}
