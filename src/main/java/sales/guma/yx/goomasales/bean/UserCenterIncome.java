/*
 * Carries one income line as public Strings: status, type code, amount, creation time and item id.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class UserCenterIncome extends BaseEntity {
    public String status;
    public String ordertype;//项类型 1：转（保证金）2：转(预付款),3：转（冻结保证金）4：暂扣转（保证金），5：暂扣转（预付款），
    public String amount;
    public String createtime;
    public String itemid;

}
