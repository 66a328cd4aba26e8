/*
 * Describes one attribute row for a multi-type list, with checked and unchecked level lists, all
 * as public fields.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class FlashAttrInfoBean extends BaseEntity implements MultiItemEntity{

    public String accid;
    public String accname;
    public int type;
    public String typename;
    /**
     * getItemType returns mType, not type, so the adapter picks a layout from this field alone; it
     * starts at 0.
     */
    public int mType;
    /**
     * Both lists start empty, not null, but as public fields they can be reassigned.
     */
    public List<LevelListBean> checkList = new ArrayList<>();
    public List<LevelListBean> unCheckList = new ArrayList<>();

    @Override
    public int getItemType() {
        return mType;
    }
}
