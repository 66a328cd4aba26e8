/*
 * Shows shopping-cart groups in a RecyclerView, where each row holds a nested list of items drawn
 * by a MakeMatchShoppingCartItemAdapter. The selection flags stored on the group and item objects
 * are the state that every method here reads or writes. Item events (delete, select, timer end and
 * click) travel from the nested adapter through the bridge built in onBindViewHolder to a single
 * MakeMatchShoppingCartGroupClickListener. The host then calls back into this adapter for
 * removals, totals and id strings. A group's flag follows its items, and selecting all or toggling
 * a group pushes the flag down to its items.
 */
package sales.guma.yx.goomasales.ui.makematch.shopping_cart.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data.MakeMatchShoppingCartGroupItemData;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data.MakeMatchShoppingCartItemData;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LinerItemDecoration;

/**
 * 适配器
 */

public class MakeMatchShoppingCartGroupAdapter extends BaseQuickAdapter<MakeMatchShoppingCartGroupItemData, BaseViewHolder> {
  public MakeMatchShoppingCartGroupClickListener getListener() {
    return listener;
  }

  public void setListener(MakeMatchShoppingCartGroupClickListener listener) {
    this.listener = listener;
  }

  /**
   * Receives events from every row. It may be null, so each forwarding call checks it first.
   */
  private MakeMatchShoppingCartGroupClickListener listener;

  /**
   * The row layout must contain rvGroup, ivCheck and tvGroupName, because the binding code looks
   * each of them up.
   */
  public MakeMatchShoppingCartGroupAdapter() {
    super(R.layout.item_make_match_shopping_cart_group);
  }


  /**
   * Each bind builds a new nested item adapter and listener for the row. convert, reached through
   * super, only sets the check image and the group name.
   */
  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    RecyclerView rvGroup = (RecyclerView) holder.getView(R.id.rvGroup);
    ((SimpleItemAnimator) rvGroup.getItemAnimator()).setSupportsChangeAnimations(false);
    int lineColor = mContext.getResources().getColor(R.color.cLine);
    int lineHeight = DensityUtils.dp2px(mContext, 0.4F);
    // The group is captured as final so the nested callbacks and the group check click act on this
    // row's data.
    final MakeMatchShoppingCartGroupItemData makeMatchShoppingCartGroupItemData = getData().get(position);
    MakeMatchShoppingCartItemAdapter makeMatchShoppingCartItemAdapter = new MakeMatchShoppingCartItemAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvGroup.setLayoutManager(linearLayoutManager);
    rvGroup.setAdapter(makeMatchShoppingCartItemAdapter);
    makeMatchShoppingCartItemAdapter.setNewData(makeMatchShoppingCartGroupItemData.getList());
    makeMatchShoppingCartItemAdapter.setListener(new MakeMatchShoppingCartItemAdapter.MakeMatchShoppingCartItemClickListener() {
      @Override
      public void onDeleteClick(MakeMatchShoppingCartItemData cartItemData) {
        if (listener != null) {
          listener.onDeleteClick(makeMatchShoppingCartGroupItemData, cartItemData);
        }
      }

      @Override
      public void onSelectClick(MakeMatchShoppingCartItemData cartItemData) {
        // After one item toggles, the group flag is recomputed from all of its items and the row
        // is redrawn to show it. For example, 2 of 3 selected gives false and 3 of 3 gives true.
        Boolean flag = isAllSelectedByGroupItem(makeMatchShoppingCartGroupItemData);
        makeMatchShoppingCartGroupItemData.setSelected(flag);
        notifyItemChanged(position);
        if (listener != null) {
          listener.onSelectClick();
        }
      }

      @Override
      public void onTimerFinish() {
        if (listener != null) {
          listener.onFinishTimer();
        }
      }

      @Override
      public void onItemClick(MakeMatchShoppingCartItemData cartItemData) {
        if (listener != null) {
          listener.onItemClick(cartItemData);
        }
      }
    });
    // Holders are recycled, so this guard stops another divider from stacking up on every rebind.
    if (rvGroup.getItemDecorationCount() == 0) {
      rvGroup.addItemDecoration(new LinerItemDecoration(mContext, LinearLayoutManager.VERTICAL, lineHeight, lineColor));
    }
    // Flips the group's flag, copies the new value to every item in the group, and then tells the
    // host so it can refresh its totals.
    holder.getView(R.id.ivCheck).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        groupDataSelectState(makeMatchShoppingCartGroupItemData, !makeMatchShoppingCartGroupItemData.getSelected());
        if (listener != null) {
          listener.onSelectClick();
        }
      }
    });

  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, MakeMatchShoppingCartGroupItemData cartGroupItemData) {
    baseViewHolder.setImageResource(R.id.ivCheck, cartGroupItemData.getSelected() ? R.mipmap.check : R.mipmap.check_no);
    baseViewHolder.setText(R.id.tvGroupName, cartGroupItemData.getGroupName());


  }

  //全选
  public void allSelect() {
    selectState(true);
  }

  //全不选
  public void allNotSelect() {
    selectState(false);
  }

  /**
   * Sets group and item flags together, so isAllSelected afterwards agrees with the choice, and
   * then redraws every row.
   */
  private void selectState(boolean flag) {
    for (MakeMatchShoppingCartGroupItemData cartGroupItemData : getData()) {
      cartGroupItemData.setSelected(flag);
      for (MakeMatchShoppingCartItemData cartItemData : cartGroupItemData.getList()) {
        cartItemData.setSelected(flag);
      }
    }
    notifyDataSetChanged();
  }

  //组状态改变
  private void groupDataSelectState(MakeMatchShoppingCartGroupItemData itemData, boolean flag) {
    itemData.setSelected(flag);
    for (MakeMatchShoppingCartItemData cartItemData : itemData.getList()) {
      cartItemData.setSelected(flag);
    }
    notifyDataSetChanged();
  }

  //子项目删除
  public void removeChildItem(MakeMatchShoppingCartGroupItemData cartGroupItemData, MakeMatchShoppingCartItemData cartItemData) {
    int groupIndex = getData().indexOf(cartGroupItemData);
    if (groupIndex == -1) return;
    List<MakeMatchShoppingCartItemData> list = getData().get(groupIndex).getList();
    int childIndex = list.indexOf(cartItemData);
    if (childIndex == -1) return;
    list.remove(childIndex);
    if (list.size() == 0) {
      removeGroupItem(cartGroupItemData);
      return;
    }
    notifyItemChanged(groupIndex);

  }

  //组删除
  public void removeGroupItem(MakeMatchShoppingCartGroupItemData cartGroupItemData) {
    int groupIndex = getData().indexOf(cartGroupItemData);
    if (groupIndex == -1) return;
    getData().remove(groupIndex);
    notifyDataSetChanged();

  }

  //单个组是否全部选中
  public Boolean isAllSelectedByGroupItem(MakeMatchShoppingCartGroupItemData groupItemData) {
    for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
      if (!itemData.getSelected()) {
        return false;
      }
    }
    return true;
  }

  //所有子项目是否全部选中
  public boolean isAllSelected() {
    // An empty cart reports false, so select-all doesn't appear checked when there is nothing in
    // the cart.
    if (getData().isEmpty()) return false;
    for (MakeMatchShoppingCartGroupItemData cartGroupItemData : getData()) {
      if (!isAllSelectedByGroupItem(cartGroupItemData)) return false;
    }
    return true;
  }

  //选中子项目  组和子项目删除
  public void deleteSelectItem() {
    List<MakeMatchShoppingCartGroupItemData> newList = new ArrayList<>();
    for (MakeMatchShoppingCartGroupItemData groupItem : getData()) {
      if (!groupItem.getSelected()) {
        List<MakeMatchShoppingCartItemData> cartGroupItemDataList = new ArrayList<>();
        for (MakeMatchShoppingCartItemData itemData : groupItem.getList()) {
          if (!itemData.getSelected()) {
            cartGroupItemDataList.add(itemData);
          }
        }
        groupItem.setList(cartGroupItemDataList);
        newList.add(groupItem);
      }
    }
    setNewData(newList);

  }

  //全部item总价
  public String getTotalPrice() {
    int allPrice = 0;
    for (MakeMatchShoppingCartGroupItemData groupItemData : getData()) {
      for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
        allPrice += Integer.parseInt(itemData.getPrice());
      }
    }
    return Integer.toString(allPrice);
  }

  //全部商品总数
  public int getTotalNumber() {
    int allPrice = 0;
    for (MakeMatchShoppingCartGroupItemData groupItemData : getData()) {
      allPrice += groupItemData.getList().size();
    }
    return allPrice;
  }

  //所有选中商品的cartid
  public String getAllSelectCardId() {
    StringBuilder allPrice = new StringBuilder();
    for (MakeMatchShoppingCartGroupItemData groupItemData : getData()) {
      for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
        if (itemData.getSelected()) {
          allPrice.append(itemData.getCardId());
          allPrice.append(",");
        }
      }
    }
    if (allPrice.length() > 0)
      allPrice.delete(allPrice.length() - 1, allPrice.length());
    return allPrice.toString();
  }

  //所有选中商品的goodsid
  public String getAllSelectGoodsId() {
    StringBuilder allPrice = new StringBuilder("");
    for (MakeMatchShoppingCartGroupItemData groupItemData : getData()) {
      for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
        if (itemData.getSelected()) {
          allPrice.append(itemData.getGoodsId());
          allPrice.append(",");
        }
      }
    }
    if (allPrice.length() > 0)
      allPrice.delete(allPrice.length() - 1, allPrice.length());
    return allPrice.toString();
  }

  /**
   * An empty list clears the adapter, and the first load is taken as given. Otherwise the
   * currently selected cart ids are read before the data is replaced, and a new item is selected
   * only if its cart id was among them. Group flags are then derived from their items. For
   * example, with "7,9" previously selected, a new list holding 7 and 8 selects 7 and not 8.
   */
  public void setListData(ArrayList<MakeMatchShoppingCartGroupItemData> list) {
    if (list.isEmpty()) {
      setNewData(null);
      return;
    }
    //如果是刚刚进入就直接赋值
    if (getData().isEmpty()) {
      setNewData(list);
      return;
    }
    String selectCardIdString = getAllSelectCardId();
    List<String> selectCardIds = Arrays.asList(selectCardIdString.split(","));
    //1.item的状态
    for (MakeMatchShoppingCartGroupItemData groupItemData : list) {
      for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
        String cardId = itemData.getCardId();
        boolean isSelect = selectCardIds.contains(cardId);
        itemData.setSelected(isSelect);
      }
    }
    //2.group的状态
    for (MakeMatchShoppingCartGroupItemData groupItemData : list) {
      Boolean selected = isAllSelectedByGroupItem(groupItemData);
      groupItemData.setSelected(selected);
    }
    setNewData(list);
  }


  public int getSelectItemTotalNumber() {
    int allPrice = 0;
    for (MakeMatchShoppingCartGroupItemData groupItemData : getData()) {
      for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
        if (itemData.getSelected()) {
          allPrice++;
        }
      }
    }
    return allPrice;
  }

  /**
   * Counts groups that have at least one selected item; the break stops counting a group after its
   * first hit.
   */
  public int getSelectGroupTotalNumber() {
    int allPrice = 0;
    for (MakeMatchShoppingCartGroupItemData groupItemData : getData()) {
      for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
        if (itemData.getSelected()) {
          allPrice++;
          break;
        }
      }
    }
    return allPrice;
  }

  /**
   * Has the same parsing requirement as getTotalPrice, but sums only the selected items.
   */
  public int getSelectItemTotalPrice() {
    int allPrice = 0;
    for (MakeMatchShoppingCartGroupItemData groupItemData : getData()) {
      for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
        if (itemData.getSelected()) {
          allPrice += Integer.parseInt(itemData.getPrice());
        }
      }
    }
    return allPrice;
  }
  //服务费总和

  public double getSelectItemServicePriceTotalPrice() {
    double allPrice = 0;
    for (MakeMatchShoppingCartGroupItemData groupItemData : getData()) {
      for (MakeMatchShoppingCartItemData itemData : groupItemData.getList()) {
        if (itemData.getSelected()) {
          allPrice += itemData.getServicePrice();
        }
      }
    }
    return allPrice;
  }
  /**
   * Counts groups where some items, but fewer than locationnumber, are selected. For example, with
   * locationnumber 3, groups with 0, 2 and 3 selected give 1. flagNumber is reset for each group.
   */
  public int verificationSubmit(int locationnumber){
    int flagGroupNum=0;
    int flagNumber=0;
    for (MakeMatchShoppingCartGroupItemData GroupData:getData()){
      flagNumber=0;
      for (MakeMatchShoppingCartItemData itemData:GroupData.getList()){
        if (itemData.getSelected()){
          flagNumber++;
        }
      }
      if (flagNumber!=0&&flagNumber<locationnumber){
        flagGroupNum++;
      }
    }
    return flagGroupNum;
  }


  /**
   * onDeleteClick passes both the group and the item so the host can hand them to removeChildItem.
   * onSelectClick fires after any change in selection so totals can be refreshed.
   */
  public interface MakeMatchShoppingCartGroupClickListener {
    void onDeleteClick(MakeMatchShoppingCartGroupItemData groupItem, MakeMatchShoppingCartItemData item);

    void onSelectClick();

    void onFinishTimer();

    void onItemClick(MakeMatchShoppingCartItemData cartItemData);

  }
}
