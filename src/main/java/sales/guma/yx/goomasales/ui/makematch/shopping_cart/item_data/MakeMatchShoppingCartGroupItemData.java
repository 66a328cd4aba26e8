/*
 * Holds one shopping-cart group: its name, its id, a selection flag and the list of item rows
 * under it.
 */
package sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data;

import java.util.List;

public class MakeMatchShoppingCartGroupItemData {
    /**
     * The list is kept by reference, so changes made through getList show in this group.
     */
    private List<MakeMatchShoppingCartItemData> list;
    private String groupName;
    private String groupId;
    /**
     * A boxed Boolean, so it can be null; whoever unboxes getSelected must allow for that.
     */
    private Boolean isSelected;

    public MakeMatchShoppingCartGroupItemData(String groupName, String groupId, Boolean isSelected, List<MakeMatchShoppingCartItemData> list) {
        this.groupName = groupName;
        this.groupId = groupId;
        this.isSelected = isSelected;
        this.list = list;
    }

    public List<MakeMatchShoppingCartItemData> getList() {
        return list;
    }

    public void setList(List<MakeMatchShoppingCartItemData> list) {
        this.list = list;
    }

    public String getGroupName() {
        return groupName;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
