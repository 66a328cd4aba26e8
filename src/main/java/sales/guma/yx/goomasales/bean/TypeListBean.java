/*
 * A category from disposeTypeListData. The id and name are read-only, while selected has a setter
 * for marking choices and stays false unless the reply sends it.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class TypeListBean extends BaseEntity {
    private String categoryid;
    private boolean selected;
    private String categoryname;

    public String getCategoryid() {
        return categoryid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCategoryname() {
        return categoryname;
    }
}
