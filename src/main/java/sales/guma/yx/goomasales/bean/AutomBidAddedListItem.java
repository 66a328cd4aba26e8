/*
 * Row holder for a model with a number and a minimum and maximum price. The checked flag is its
 * only mutable field.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class AutomBidAddedListItem extends BaseEntity {
    private boolean checked;
    private String modelid;
    private String modelname;
    private String number;
    /**
     * Prices are Strings, so comparing minprice with maxprice needs parsing first; compared as
     * text, "9" sorts after "10".
     */
    private String minprice;
    private String maxprice;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getModelid() {
        return modelid;
    }

    public String getModelname() {
        return modelname;
    }

    public String getNumber() {
        return number;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getMaxprice() {
        return maxprice;
    }
}
