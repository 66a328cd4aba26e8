/*
 * Read-only pair of fee as a String and checkfee as an int, so the two need conversion before they
 * can be combined.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointOrderFee extends BaseEntity {
    private String fee;
    private int checkfee;

    public String getFee() {
        return fee;
    }

    public int getCheckfee() {
        return checkfee;
    }
}
