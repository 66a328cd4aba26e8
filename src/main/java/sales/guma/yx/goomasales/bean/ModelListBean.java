/*
 * Selectable model entry: modelid, modelname and brandid are readable and writable, checked holds
 * the selection state changed through setChecked, and categoryid only has a getter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ModelListBean extends BaseEntity {
    /**
     * checked starts false, so a new entry is unselected until setChecked(true) is called.
     */
    private boolean checked;
    private String modelid;
    private String modelname;
    private boolean first;
    private String brandid;
    /**
     * categoryid has no setter and stays 0 unless assigned by other means.
     */
    private int categoryid;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public int getCategoryid() {
        return categoryid;
    }
}
