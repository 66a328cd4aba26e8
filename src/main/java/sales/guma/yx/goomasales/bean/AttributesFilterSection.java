/*
 * Entry for a sectioned list: the two-argument constructor makes a header with a title, and the
 * other wraps one ModelSkuBean.LevellistBean as an item.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class AttributesFilterSection extends SectionEntity<ModelSkuBean.LevellistBean> {
    /**
     * Neither constructor sets levelList or isFirstItem; they stay null and false until their
     * setters run.
     */
    private List<ModelSkuBean.LevellistBean> levelList;//每组的子集合数据
    private boolean isFirstItem;//是否是每组的第一个item
    public AttributesFilterSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AttributesFilterSection(ModelSkuBean.LevellistBean bean) {
        super(bean);
    }

    public List<ModelSkuBean.LevellistBean> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<ModelSkuBean.LevellistBean> levelList) {
        this.levelList = levelList;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setIsFirstItem(boolean isFirstItem) {
        this.isFirstItem = isFirstItem;
    }
}
