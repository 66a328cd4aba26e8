/*
 * Model chosen for publishing: name, id, level code, brand id and category id only have getters,
 * while isxianyu and type are int codes callers can set.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class PublishModelBean extends BaseEntity {
    /**
     * isxianyu is an int flag, not a boolean; it is 0 until setIsxianyu is called or the field is
     * otherwise assigned.
     */
    private int isxianyu;
    private int type;
    private String modelname;
    private String levelcode;
    private String modelid;
    private int categoryid;
    private String brandid;

    public int getIsxianyu() {
        return isxianyu;
    }

    public void setIsxianyu(int isxianyu) {
        this.isxianyu = isxianyu;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModelname() {
        return modelname;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public String getModelid() {
        return modelid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public String getBrandid() {
        return brandid;
    }
}
