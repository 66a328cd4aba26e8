/*
 * Bank card record whose id, type, bank name and card number are set at construction and can be
 * changed by setters, plus a selection flag.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BankCardBean extends BaseEntity {
    private String id;
    private String banktype;
    private String bankname;
    private String cradnumber;
    /**
     * Not a constructor argument, so every new card starts unselected until setChecked(true) is
     * called.
     */
    private boolean isChecked;

    /**
     * No no-argument constructor is declared, so the class can only be built with all four values.
     */
    public BankCardBean(String id, String banktype, String bankname, String cradnumber) {
        this.id = id;
        this.banktype = banktype;
        this.bankname = bankname;
        this.cradnumber = cradnumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBanktype() {
        return banktype;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getCradnumber() {
        return cradnumber;
    }

    public void setCradnumber(String cradnumber) {
        this.cradnumber = cradnumber;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
