/*
 * Holds one summed amount as a string, with a getter and setter and no parsing.
 */
package sales.guma.yx.goomasales.bean;

public class AccountSumBean {

    /**
     * sumamount : 0.00
     */

    private String sumamount;

    public String getSumamount() {
        return sumamount;
    }

    public void setSumamount(String sumamount) {
        this.sumamount = sumamount;
    }
}
