/*
 * Stores one saved selection: an id, a name and a count, a category id, and brand, model, SKU and
 * level selections, each held as a single string. It also keeps display strings for the category,
 * models and SKUs. Four booleans record which sections are expanded, and isChecked and isSetting
 * carry further state; all six start false. Each member has only a getter and setter, so nothing
 * here parses the stored strings or keeps the display text consistent with them.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

//所选择的设置
public class MyChoiceBean extends BaseEntity {

    private String id;
    private String name;
    /**
     * An int that stays 0 until set.
     */
    private int number;
    private String showcategoryname;
    /**
     * categoryid is a String here, while the return beans and NormalPackDetail hold it as an int,
     * so passing it between them needs conversion.
     */
    private String categoryid;
    /**
     * Each selection is stored as one String. Nothing here splits or joins it, so its format is
     * set by whatever code fills the object.
     */
    private String brandids;
    private String modelids;
    private String skunames;
    private String showmodelnames;
    private String showskunames;
    private String levelcodes;
    /**
     * The accessors are isChecked and setChecked, so property-based tools call this checked.
     * isSetting follows the same pattern and becomes setting.
     */
    private boolean isChecked;
    private boolean isSetting;

    private boolean expanded;//分类
    private boolean expandedmodel;//型号
    private boolean expandedsku;//sku

    public boolean isExpandedlevel() {
        return expandedlevel;
    }

    public void setExpandedlevel(boolean expandedlevel) {
        this.expandedlevel = expandedlevel;
    }

    /**
     * expandedlevel is the fourth expansion flag. It is declared after its accessors, which Java
     * allows because a field's scope is the whole class.
     */
    private boolean expandedlevel;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandedmodel() {
        return expandedmodel;
    }

    public void setExpandedmodel(boolean expandedmodel) {
        this.expandedmodel = expandedmodel;
    }

    public boolean isExpandedsku() {
        return expandedsku;
    }

    public void setExpandedsku(boolean expandedsku) {
        this.expandedsku = expandedsku;
    }

    public boolean isSetting() {
        return isSetting;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



    public String getShowcategoryname() {
        return showcategoryname;
    }

    public void setShowcategoryname(String showcategoryname) {
        this.showcategoryname = showcategoryname;
    }

    public String getLevelcodes() {
        return levelcodes;
    }

    public void setLevelcodes(String levelcodes) {
        this.levelcodes = levelcodes;
    }

    public String getSkunames() {
        return skunames;
    }

    public void setSkunames(String skunames) {
        this.skunames = skunames;
    }

    public String getShowmodelnames() {
        return showmodelnames;
    }

    public void setShowmodelnames(String showmodelnames) {
        this.showmodelnames = showmodelnames;
    }

    public String getShowskunames() {
        return showskunames;
    }

    public void setShowskunames(String showskunames) {
        this.showskunames = showskunames;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getBrandids() {
        return brandids;
    }

    public void setBrandids(String brandids) {
        this.brandids = brandids;
    }

    public String getModelids() {
        return modelids;
    }

    public void setModelids(String modelids) {
        this.modelids = modelids;
    }





    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
