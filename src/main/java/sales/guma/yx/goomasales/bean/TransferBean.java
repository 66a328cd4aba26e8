/*
 * Holds one transfer record as public Strings: number, bank type, code, amount, bank names, name
 * and account.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class TransferBean extends BaseEntity{
    public String number; //付款单编号
    public String banktype;//自用取款银行类型1：招商银行2：农业银行；重构读取
    public String code;
    public String amount;
    public String bankname;
    public String rechargebankname;
    public String name;
    public String account;
}
