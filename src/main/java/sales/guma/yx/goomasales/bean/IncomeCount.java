/*
 * Three public int counters, total, buyer and seller, each zero until assigned; no sum is
 * enforced.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class IncomeCount extends BaseEntity {

    public int totalcount;
    public int buyercount;
    public int sellercount;

}
