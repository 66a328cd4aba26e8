/*
 * Holds the result of a withdrawal check. It extends BaseEntity, and its accessors store and
 * return values without any checks.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class WithdrawCheckInfo extends BaseEntity {
    /**
     * amount is a String while the other amount fields below are ints, so comparing them needs
     * parsing. Unset ints read 0 and an unset amount reads null.
     */
    private String amount;
    private int ispay;
    private int number;
    private int returntotal;
    private int returnamount;
    private int marginamount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getReturntotal() {
        return returntotal;
    }

    public void setReturntotal(int returntotal) {
        this.returntotal = returntotal;
    }

    public int getReturnamount() {
        return returnamount;
    }

    public void setReturnamount(int returnamount) {
        this.returnamount = returnamount;
    }

    public int getMarginamount() {
        return marginamount;
    }

    public void setMarginamount(int marginamount) {
        this.marginamount = marginamount;
    }
}
