/*
 * Read-only holder for bank name, card number, type, holder name, id card and phone, all Strings
 * with no setters.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BankCardDetailBean extends BaseEntity {
    private String bankname;
    /**
     * The field spelled cradnumber is exposed as getCradnumber; renaming either one changes the
     * bean property name.
     */
    private String cradnumber;
    private String type;
    private String name;
    private String idcard;
    private String phone;

    public String getBankname() {
        return bankname;
    }

    public String getCradnumber() {
        return cradnumber;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPhone() {
        return phone;
    }
}
