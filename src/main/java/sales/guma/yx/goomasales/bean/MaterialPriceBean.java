/*
 * Holds packaging material prices as Strings, mostly as an amount and spec pair per material, with
 * no method that sums or checks them.
 */
package sales.guma.yx.goomasales.bean;

/**
 * 包材价格
 */

public class MaterialPriceBean {
    /**
     * Has no paired spec field, and the class computes nothing from or into it; it holds exactly
     * what was set.
     */
    private String amount;
    private String sealedbagamount;
    /**
     * Spec fields are free text stored as set; no unit or format is enforced.
     */
    private String sealedbagspec;
    private String xytamperlabelamount;
    private String xytamperlabelspec;
    private String xybarcodepaperamount;
    private String xybarcodepaperspec;
    /**
     * Paired with tamperlabelspec, just as itemamount is paired with itemidspec; these names do
     * not share one stem the way the other pairs do, so a lookup by common prefix will miss them.
     */
    private String tamperamount;
    private String tamperlabelspec;
    /**
     * Amounts are Strings, so a total across materials needs each one parsed first: "1.5" and "2"
     * must become 1.5 and 2 to sum to 3.5, while joining the strings gives "1.52".
     */
    private String itemamount;
    private String itemidspec;

    public String getItemidspec() {
        return itemidspec;
    }

    public void setItemidspec(String itemidspec) {
        this.itemidspec = itemidspec;
    }

    public String getTamperlabelspec() {
        return tamperlabelspec;
    }

    public void setTamperlabelspec(String tamperlabelspec) {
        this.tamperlabelspec = tamperlabelspec;
    }

    public String getSealedbagspec() {
        return sealedbagspec;
    }

    public void setSealedbagspec(String sealedbagspec) {
        this.sealedbagspec = sealedbagspec;
    }


    public String getItemamount() {
        return itemamount;
    }

    public void setItemamount(String itemamount) {
        this.itemamount = itemamount;
    }

    public String getTamperamount() {
        return tamperamount;
    }

    public void setTamperamount(String tamperamount) {
        this.tamperamount = tamperamount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSealedbagamount() {
        return sealedbagamount;
    }

    public void setSealedbagamount(String sealedbagamount) {
        this.sealedbagamount = sealedbagamount;
    }

    public String getXytamperlabelamount() {
        return xytamperlabelamount;
    }

    public void setXytamperlabelamount(String xytamperlabelamount) {
        this.xytamperlabelamount = xytamperlabelamount;
    }

    public String getXytamperlabelspec() {
        return xytamperlabelspec;
    }

    public void setXytamperlabelspec(String xytamperlabelspec) {
        this.xytamperlabelspec = xytamperlabelspec;
    }

    public String getXybarcodepaperamount() {
        return xybarcodepaperamount;
    }

    public void setXybarcodepaperamount(String xybarcodepaperamount) {
        this.xybarcodepaperamount = xybarcodepaperamount;
    }

    public String getXybarcodepaperspec() {
        return xybarcodepaperspec;
    }

    public void setXybarcodepaperspec(String xybarcodepaperspec) {
        this.xybarcodepaperspec = xybarcodepaperspec;
    }
}
