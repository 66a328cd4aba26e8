/*
 * Runs a full-screen popup for filtering by quality level, with a grid of level chips and a grid
 * of range titles where entry 0 selects everything. The levels come either from a code array given
 * to the constructor or from a GET_LEVEL_LIST request. Which levels are ticked is kept in the
 * content adapter's map, keyed by list position, and which titles are ticked is kept in titleList.
 * A click on either grid updates both, then refreshes both adapters. Confirming joins the ticked
 * codes into one comma-separated string with a short label and passes both to LevelListener.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.LevelListBean;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.ui.order.adapter.LevelGridContentAdapter;
import sales.guma.yx.goomasales.ui.order.adapter.LevelGridTitleAdapter;

/**
 * Acts as the item click listener for the level grid and the click listener for the background,
 * reset and confirm views; the title grid has its own anonymous listener.
 */
public class LevelPopWindowGrid  implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private Activity mContext;
    private LevelViewHolder levelViewHolder;
    private PopupWindow popupWindow;
    private LevelGridContentAdapter levelAdapter;
    private List<LevelListBean> levelList = new ArrayList<>();
    /**
     * Codes to tick once the level list has loaded; only the second constructor and updateList set
     * it.
     */
    private List<String> selectlevelCodeList;
    /**
     * Number of levels that every map loop covers; it stays 0 until levels are known, so those
     * loops do nothing before then.
     */
    private int levelSize;
    /**
     * Count of ticked levels found by deal, used to pick the label.
     */
    private int count;
    /**
     * Comma-joined codes built by deal and sent on confirm.
     */
    private String levelCode = "";
    /**
     * Label sent on confirm, reset by deal to the default when nothing is ticked.
     */
    private String text = "等级";
    private LevelGridTitleAdapter levelTitleAdapter;
    private List<SortFilter> titleList = new ArrayList<>();
    /**
     * Index 0 is the select-all entry; entries 1 to 3 are compared as plain strings with each
     * level's group.
     */
    String[] titleArray = new String[]{"全部", "S-B", "C-E", "F及以下"};
    /**
     * No title row is built here, so the title grid stays empty and the levels are fetched over
     * the network.
     */
    public  LevelPopWindowGrid(Activity context) {
        mContext=context;
        initFilterWindow();
    }

    /**
     * Builds the title row, and the given codes are ticked once the fetched levels arrive.
     */
    public  LevelPopWindowGrid(Activity context, List<String> selectlevelCodeList) {
        mContext=context;
        this.selectlevelCodeList=selectlevelCodeList;
        initTitleList();
        initFilterWindow();
    }

    /**
     * The levels are known up front, so no request is made; they carry only a code and no group,
     * and no title row is built.
     */
    public LevelPopWindowGrid(Activity context, String[] levelArray) {
        this.mContext = context;
        initLevelList(levelArray);
        initFilterWindow();
    }

    private void initLevelList(String[] levelArray) {
        int size = levelArray.length;
        for (int i = 0; i < size; i++) {
            LevelListBean bean = new LevelListBean();
            bean.setCode(levelArray[i]);
            this.levelList.add(bean);
        }
    }

    private void initTitleList() {
        int size = this.titleArray.length;
        for (int i = 0; i < size; i++) {
            SortFilter bean = new SortFilter();
            bean.setSortStr(titleArray[i]);
            bean.setChecked(false);
            this.titleList.add(bean);
        }
    }
    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    private void initFilterWindow(){
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level_grid, null);
        levelViewHolder = new LevelViewHolder(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable( new ColorDrawable(0x00000000));
        // The popup takes neither outside touches nor focus, so it is closed through the viewBg
        // click, confirm, reset or destroyPopWindow.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        levelViewHolder.viewBg.setOnClickListener(this);
        levelViewHolder.tvInit.setOnClickListener(this);
        levelViewHolder.tvSure.setOnClickListener(this);
        // Both grids use four columns with 8dp and 12dp spacing.
        levelViewHolder.rvLevel.setLayoutManager(new GridLayoutManager(mContext, 4));
        int hSpace = DensityUtils.dp2px(mContext, 8);
        int vSpace = DensityUtils.dp2px(mContext, 12);
        levelViewHolder.rvLevel.addItemDecoration(new GridSpacingItemDecoration(4, hSpace, vSpace, true));
        levelAdapter = new LevelGridContentAdapter(R.layout.item_grid_level,levelList);
        levelAdapter.setOnItemClickListener(this);



        levelViewHolder.rvTitle.setLayoutManager(new GridLayoutManager(mContext, 4));
        levelViewHolder.rvTitle.addItemDecoration(new GridSpacingItemDecoration(4, hSpace, vSpace, true));
        levelTitleAdapter = new LevelGridTitleAdapter(R.layout.item_grid_level,titleList);
        levelViewHolder.rvTitle.setAdapter(levelTitleAdapter);
        levelTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is flipped first, so each branch below acts on the new state.
                SortFilter sortFilter = titleList.get(position);
                boolean checked = sortFilter.isChecked();
                sortFilter.setChecked(!checked);
                switch (position) {
                    // Ticking the select-all entry ticks every title and every level; unticking it
                    // clears all of them.
                    case 0:
                        if (sortFilter.isChecked()) {
                            selectTitleList(true);
                            selectLevelMapAll();
                        } else {
                            selectTitleList(false);
                            initLevelMap();
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                        // For a range title, only levels whose group equals its text change, for
                        // example "C-E" affects only levels in group "C-E".
                        if (sortFilter.isChecked()) {
                            //如果其他的全选了，全选的选中
                            checkTitleAllSelect();
                            //选中对应等级
                            setSelectLevel(sortFilter.getSortStr(), true);
                        } else {
                            //反选一个，全选反选
                            titleList.get(0).setChecked(false);
                            //当前级别反选
                            setSelectLevel(sortFilter.getSortStr(), false);
                        }
                        break;
                }
                // One click can change both grids, so both adapters are refreshed.
                levelAdapter.notifyDataSetChanged();
                levelTitleAdapter.notifyDataSetChanged();
            }
        });

        // levelList is filled in advance only by the array constructor; in that case the map is
        // set to all false at once, otherwise it is filled after the request returns.
        if(levelList!=null&&levelList.size()>0){
            levelSize=levelList.size();
            initLevelMap();
            levelViewHolder.rvLevel.setAdapter(levelAdapter);
        }else{
            levelViewHolder.rvLevel.setAdapter(levelAdapter);
            getLevelData();
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, including the one after confirm, is forwarded as levelDissmiss.
                if (mListener != null)
                    mListener.levelDissmiss();
            }
        });
    }
    public void showFilterPopWindow(View view) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The vertical offset is the anchor's own top, and the call is skipped while the popup
            // is already showing.
            popupWindow.showAsDropDown(view,0, view.getTop());
        }
    }
    public void dismisFilterPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    public boolean isPopWindowShowing(){
        boolean isShow=false;
        if (popupWindow != null && popupWindow.isShowing()) {
            isShow=true;
        }
        return isShow;
    }
    private void getLevelData() {
        // The request sends an empty parameter map.
        TreeMap<String, String> map = new TreeMap<>();
        GoomaHttpApi.httpRequest(mContext, URLs.GET_LEVEL_LIST, map, new AbsResponsHandler() {
            @Override
            public void doSuccess(String result) {
                // destroyPopWindow sets levelList to null, so a reply that arrives afterwards is
                // dropped here.
                if (levelList == null) {
                    return;
                }
                ResponseData<List<LevelListBean>>  dataResult = ProcessNetData.disposeLevelListData(mContext, result);
                // Only errcode 0 changes the list; any other code, or a failure, leaves it as it
                // was.
                if(dataResult.getErrcode()==0){
                    List<LevelListBean> list = dataResult.getDatainfo();
                    int size=list.size();
                    levelList.clear();
                    if(size>0){
                        levelList.addAll(list);
                        levelSize=levelList.size();
                        // The map is reset to false for every new position before the preselected
                        // codes are applied.
                        initLevelMap();
                        //通过接收到的选择等级列表选中对应等级
                        if (selectlevelCodeList != null) {
                            int selectSize = selectlevelCodeList.size();
                            if (selectSize > 0) {
                                // For each wanted code, the first level with that code is ticked;
                                // codes with no match are skipped, and duplicate codes tick the
                                // same position again.
                                for (int i = 0; i < selectSize; i++) {
                                    for (int j = 0; j < levelSize; j++) {
                                        LevelListBean levelListBean = levelList.get(j);
                                        if (levelListBean.getCode().equals(selectlevelCodeList.get(i))) {
                                            levelAdapter.map.put(j, true);
                                            break;
                                        }
                                    }
                                }
                            }
                            //检查是否需要全选全部
                            checkIsAllLevel();
                        }
                    }
                    levelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String error_msg) { }
        });
    }
    /**
     * Writes false for positions 0 to levelSize-1; keys beyond that range are left as they are.
     */
    private void initLevelMap() {
        for (int i = 0; i < levelSize; i++) {
            levelAdapter.map.put(i, false);
        }
    }
    private void selectLevelMapAll() {
        for (int i = 0; i < levelSize; i++) {
            levelAdapter.map.put(i, true);
        }
    }
    /**
     * Also sets entry 0, the select-all title.
     */
    private void selectTitleList(boolean isSelectAll) {
        for (int i = 0; i < titleList.size(); i++) {
            SortFilter sortFilter = titleList.get(i);
            sortFilter.setChecked(isSelectAll);
        }
    }
    /**
     * 检查是否全部选择
     */
    private void checkTitleAllSelect() {
        boolean isAllSelected = true;
        // Starts at 1, so only the three range titles decide whether select-all is ticked.
        for (int i = 1; i < titleList.size(); i++) {
            SortFilter sortFilter = titleList.get(i);
            if (!sortFilter.isChecked()) {
                isAllSelected = false;
                break;
            }
        }
        titleList.get(0).setChecked(isAllSelected);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        levelCode = "";
        count = 0;
        // map.get unboxes, so every position must already have an entry from initLevelMap.
        if (levelAdapter.map.get(position)) {
            levelAdapter.map.put(position, false);
        } else {
            levelAdapter.map.put(position, true);
        }
        //检查是否全选
        checkIsAllLevel();
        //检查当前范围是否全选
        String levelRange = levelList.get(position).getGroup();
        // Maps the clicked level's group to its title, for example "C-E" to 2; the bounds check
        // skips this step when titleList is empty or the group matches no title.
        int titlePosition = Arrays.asList(titleArray).indexOf(levelRange);
        if (titlePosition >= 0 && titlePosition < titleList.size()) {
            checklevelRangeAll(levelRange, titlePosition);
        }
        levelAdapter.notifyDataSetChanged();
        levelTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Ticks select-all only when none of the levelSize entries in the map is false.
     */
    private void checkIsAllLevel() {
        boolean isCheckedAll = true;
        for (int i = 0; i < levelSize; i++) {
            if (!levelAdapter.map.get(i)) {
                isCheckedAll = false;
                break;
            }
        }
        if (!titleList.isEmpty()) {
            titleList.get(0).setChecked(isCheckedAll);
        }
    }


    /**
     * The range title is ticked when no level in that group is left unticked; a group with no
     * levels counts as fully ticked.
     */
    private void checklevelRangeAll(String levelRange, int position) {
        boolean isCheckedAll = true;
        for (int i = 0; i < levelSize; i++) {
            if (!levelAdapter.map.get(i) && levelRange.equals(levelList.get(i).getGroup())) {
                isCheckedAll = false;
                break;
            }
        }
        titleList.get(position).setChecked(isCheckedAll);
    }
    /**
     * 选择对应的等级
     */
    private void setSelectLevel(String titleCode, boolean isSeclected) {
        // Each level's group is logged as the loop runs.
        for (int i = 0; i < levelSize; i++) {
            LevelListBean levelListBean = levelList.get(i);
            LogUtils.e("levelListBean : " + levelListBean.getGroup());
            if (titleCode.equals(levelListBean.getGroup())) {
                if (isSeclected) {
                    levelAdapter.map.put(i, true);
                } else {
                    levelAdapter.map.put(i, false);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_init:
                init();
                break;
            case R.id.tv_sure:
                deal();
                // deal runs first, so levelCode and text are current when they reach the listener.
                mListener.levelConfirm(levelCode, text);
                dismisFilterPopWindow();
                break;
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
        }
    }
    /**
     * Clears all ticks and titles and refreshes both grids, but neither dismisses the popup nor
     * notifies a listener.
     */
    public void init(){
        levelCode = "";
        count = 0;
        initLevelMap();
        selectTitleList(false);
        levelTitleAdapter.notifyDataSetChanged();
        levelAdapter.notifyDataSetChanged();
    }
    /**
     * When select-all is ticked, every code is joined and the label is "多等级". Otherwise only
     * ticked codes are joined: with two ticked levels A and B, levelCode becomes "A,B", count is 2
     * and the label is "A,B"; with three or more ticked the label is "多等级", and with none it stays
     * "等级".
     */
    private void deal() {
        levelCode = "";
        count = 0;
        boolean isAllSelected = !titleList.isEmpty() && titleList.get(0).isChecked();
        if (isAllSelected) {
            for (int i = 0; i < levelSize; i++) {
                LevelListBean dealerBean = levelList.get(i);
                levelCode += dealerBean.getCode() + ",";
            }
            // Removes the trailing comma; an empty string fails the length check and stays empty.
            if (levelCode.length() > 1) {
                levelCode = levelCode.substring(0, levelCode.length() - 1);
            }
            text = "多等级";
        } else {
            for (int i = 0; i < levelSize; i++) {
                if (levelAdapter.map.get(i)) {
                    LevelListBean dealerBean = levelList.get(i);
                    levelCode += dealerBean.getCode() + ",";
                    count++;
                }
            }
            if (levelCode.length() > 1) {
                levelCode = levelCode.substring(0, levelCode.length() - 1);
            }
            if (count > 0) {
                if (count > 2) text = "多等级";
                else            text = levelCode;
            } else {
                text = "等级";
            }
        }
    }
    /**
     * Clears the selection, tells the reset listener, then closes the popup.
     */
    public void reset(){
        init();
        levelResetListener.levelReset();
        dismisFilterPopWindow();
    }

    /**
     * Replaces the preselection and ticks levels by code in the same way as the fetch path. Only
     * the select-all title is recomputed; the range titles keep their current state.
     */
    public void updateList(List<String> levelCodeList){
        selectlevelCodeList=levelCodeList;
        initLevelMap();
        int size=levelCodeList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < levelSize; j++) {
                    LevelListBean levelListBean = levelList.get(j);
                    if (levelListBean.getCode().equals(levelCodeList.get(i))) {
                        levelAdapter.map.put(j, true);
                        break;
                    }
                }
            }
        }
        // With no levels loaded yet there is nothing to recompute, and "全部" must not turn checked.
        if (levelSize > 0) {
            checkIsAllLevel();
        }

        levelAdapter.notifyDataSetChanged();
        levelTitleAdapter.notifyDataSetChanged();
    }

    /**
     * The fields are filled by ButterKnife.bind from the inflated popup layout.
     */
    static class LevelViewHolder {
        @BindView(R.id.rv_level)
        RecyclerView rvLevel;
        @BindView(R.id.tv_init)
        TextView tvInit;
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.viewBg)
        View viewBg;
        @BindView(R.id.rvTitle)
        RecyclerView rvTitle;
        LevelViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface LevelListener{
        /**
         * Receives the joined codes and label built by deal.
         */
        void levelConfirm(String levelCode, String levelText);
        void levelDissmiss();
    }

    private LevelListener mListener;

    public void setOnLevelListener(LevelListener listener) {
        this.mListener = listener;
    }

    private LevelResetListener levelResetListener;
    public interface LevelResetListener{
        void levelReset();
    }

    public void setOnLevelResetListener(LevelResetListener levelResetListener) {
        this.levelResetListener = levelResetListener;
    }

    /**
     * Closes the popup and drops the lists and activity; levelList becomes null, which makes a
     * late network reply return early.
     */
    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (levelList != null) {
            levelList.clear();
            levelList = null;
        }
        if (titleList != null) {
            titleList.clear();
            titleList = null;
        }
        mContext = null;
    }
}
