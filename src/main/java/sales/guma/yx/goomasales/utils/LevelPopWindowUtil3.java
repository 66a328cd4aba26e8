/*
 * Shows a full-screen popup for choosing one or more levels from a list held in levelList. The
 * list comes either from a given code array or from a server request. LevelAdapter.map, keyed by
 * row position, holds each row's selected flag. Row 0 acts as an "all" row: tapping it sets or
 * clears every row, and checkIsAllLevel keeps it in step with rows 1 and up. On confirm, deal
 * turns the map into a comma-joined code string and a short label, hands both to the
 * LevelListener, and closes the popup.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.LevelListBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.ui.order.adapter.LevelAdapter;

public class LevelPopWindowUtil3 implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private PopupWindow popupWindow;
    private LevelViewHolder levelViewHolder;
    private Activity mContext;
    private List<LevelListBean> levelList = new ArrayList<>();
    /**
     * Number of rows the selection map covers; every loop over map keys runs from 0 up to this
     * value, and it is set only when levelList is filled.
     */
    private int levelSize;
    private LevelAdapter levelAdapter;
    /**
     * Result of deal: selected codes joined with commas, empty when nothing is chosen.
     */
    private String levelCode = "";
    private int count;
    /**
     * Label sent with levelCode to levelConfirm; it keeps its previous value until deal sets it
     * again.
     */
    private String text = "等级";
    private LevelListener mListener;
    /**
     * Codes to mark as selected once server data arrives, matched against each row's code.
     */
    private List<String> selectlevelCodeList;
    private LevelResetListener levelResetListener;

    /**
     * Starts with an empty levelList, so initFilterWindow requests the level list from the server.
     */
    public LevelPopWindowUtil3(Activity mContext) {
        this.mContext = mContext;
        initFilterWindow();
    }

    /**
     * The given codes are applied as selections only after the server list is loaded, in
     * getLevelData.
     */
    public LevelPopWindowUtil3(Activity mContext, List<String> selectlevelCodeList) {
        this.mContext = mContext;
        this.selectlevelCodeList = selectlevelCodeList;
        initFilterWindow();
    }

    /**
     * The array becomes the list directly with no request and no extra head row, so the first
     * array entry is the row treated as "all".
     */
    public LevelPopWindowUtil3(Activity mContext, String[] levelArray) {
        this.mContext = mContext;
        initLevelList(levelArray);
        initFilterWindow();
    }

    /**
     * Each array entry becomes a bean with only its code set, in array order; a null array throws
     * on length.
     */
    private void initLevelList(String[] levelArray) {
        int size = levelArray.length;
        for (int i = 0; i < size; i++) {
            LevelListBean levelListBean = new LevelListBean();
            levelListBean.setCode(levelArray[i]);
            levelList.add(levelListBean);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * With a filled list, levelSize and the map are set up at once. With an empty list, the
     * adapter is attached to the empty list, and getLevelData fills it later and refreshes the
     * adapter.
     */
    private void initFilterWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level, null);
        levelViewHolder = new LevelViewHolder(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside touches and focus are off; closing by tapping around the content goes through
        // viewBg's click handler instead.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        levelViewHolder.viewBg.setOnClickListener(this);
        levelViewHolder.tvInit.setOnClickListener(this);
        levelViewHolder.tvSure.setOnClickListener(this);
        levelViewHolder.rvLevel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        levelAdapter = new LevelAdapter(R.layout.level_item, levelList);
        levelAdapter.setOnItemClickListener(this);
        if (levelList != null && levelList.size() > 0) {
            levelSize = levelList.size();
            initLevelMap();
            levelViewHolder.rvLevel.setAdapter(levelAdapter);
        } else {
            levelViewHolder.rvLevel.setAdapter(levelAdapter);
            getLevelData();
        }

        // Every dismissal notifies levelDissmiss, including those from confirm, background tap,
        // reset and destroyPopWindow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.levelDissmiss();
                }
            }
        });
    }

    public void showFilterPopWindow(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // showAsDropDown places the popup below the anchor, and anchor.getTop() adds the
            // anchor's top offset in its parent as extra downward shift; a top of 120 moves it 120
            // pixels lower.
            popupWindow.showAsDropDown(anchor, 0, anchor.getTop());
        }
    }

    public void dismisFilterPopWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopWindowShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the request with no parameters. On success the list is rebuilt as a head "全部" row
     * followed by the server items. Failures and non-zero error codes leave the list and map
     * unchanged.
     */
    private void getLevelData() {
        final TreeMap<String, String> treeMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(mContext, URLs.GET_LEVEL_LIST, treeMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String result) {
                // levelList is null after destroyPopWindow, so a response arriving after teardown
                // is dropped.
                if (levelList == null) {
                    return;
                }
                ResponseData<List<LevelListBean>> responseData = ProcessNetData.disposeLevelListData(mContext, result);
                if (responseData.getErrcode() == 0) {
                    List<LevelListBean> datainfo = responseData.getDatainfo();
                    LevelListBean levelListBean = new LevelListBean();
                    levelListBean.setCode("全部");
                    int size = datainfo.size();
                    // The list is cleared before the size check, so an empty server result leaves
                    // no rows at all, not even the head row.
                    levelList.clear();
                    if (size > 0) {
                        levelList.add(levelListBean);
                        levelList.addAll(datainfo);
                        // levelSize includes the added head row: three server items give 4.
                        levelSize = levelList.size();
                        initLevelMap();

                        // Each wanted code marks only the first row with an equal code; codes with
                        // no match are ignored. checkIsAllLevel then sets the head row if every
                        // real row ended up selected.
                        if (selectlevelCodeList != null) {
                            int selectSize = selectlevelCodeList.size();
                            if (selectSize > 0) {
                                for (int i = 0; i < selectSize; i++) {
                                    for (int j = 0; j < levelSize; j++) {
                                        LevelListBean listBean = levelList.get(j);
                                        if (listBean.getCode().equals(selectlevelCodeList.get(i))) {
                                            levelAdapter.map.put(j, true);
                                            break;
                                        }
                                    }
                                }
                            }

                            checkIsAllLevel();
                        }
                    }
                    levelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String error_msg) {
            }

        });
    }

    /**
     * Sets keys 0 to levelSize-1 to false; keys at or above levelSize put earlier remain in the
     * map.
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
     * onItemClick unboxes map.get directly, so every visible row must have a key, which
     * initLevelMap provides. Tapping row 0 flips all rows to the opposite of row 0's state.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        levelCode = "";
        if (position == 0) {
            if (levelAdapter.map.get(position)) {
                initLevelMap();
            } else {
                selectLevelMapAll();
            }
        } else {
            count = 0;
            if (levelAdapter.map.get(position)) {
                levelAdapter.map.put(position, false);
                // Unselecting any real row means not all rows are chosen, so the "all" row is
                // cleared too.
                levelAdapter.map.put(0, false);
            } else {
                levelAdapter.map.put(position, true);
                checkIsAllLevel();
            }
        }

        levelAdapter.notifyDataSetChanged();
    }

    /**
     * Row 0 ends true only if rows 1 to levelSize-1 are all true. With levelSize 4: rows 1 and 3
     * true but row 2 false, row 1 first sets row 0 true, then row 2 sets it false and the loop
     * stops. With levelSize 1 the loop does not run and row 0 keeps its value.
     */
    private void checkIsAllLevel() {
        for (int i = 1; i < levelSize; i++) {
            if (!levelAdapter.map.get(i)) {
                levelAdapter.map.put(0, false);
                break;
            } else {
                levelAdapter.map.put(0, true);
            }
        }
    }

    /**
     * The confirm branch calls mListener without a null check, so setOnLevelListener must have
     * been called before confirm can be tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
            case R.id.tv_init:
                init();
                break;
            case R.id.tv_sure:
                deal();
                mListener.levelConfirm(levelCode, text);
                dismisFilterPopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Clears all selections and levelCode but leaves text, and notifies no listener.
     */
    public void init() {
        levelCode = "";
        count = 0;
        initLevelMap();
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * When row 0 is selected, the map's size picks the result. With size 2, the single real code
     * is used. With size 3, two codes are joined: rows 全部, A, B give "A,B" as code and label. With
     * a larger size, all real codes are joined and the label becomes "多等级". Otherwise, only the
     * selected rows are joined: picks A and C give "A,C" as label, three picks give "多等级", and
     * none give an empty code with the label "等级".
     */
    private void deal() {
        levelCode = "";
        count = 0;
        if (Boolean.TRUE.equals(levelAdapter.map.get(0))) {
            if (levelAdapter.map.size() == 2) {
                levelCode = levelList.get(1).getCode();
                text = levelCode;
            } else if (levelAdapter.map.size() == 3) {
                levelCode = levelList.get(1).getCode() + "," + levelList.get(2).getCode();
                text = levelCode;
            } else {
                for (int i = 1; i < levelSize; i++) {
                    levelCode += levelList.get(i).getCode() + ",";
                }
                // Removes the trailing comma left by the loop; "A," becomes "A".
                if (levelCode.length() > 1) {
                    levelCode = levelCode.substring(0, levelCode.length() - 1);
                }
                text = "多等级";
            }
        } else {
            for (int i = 0; i < levelSize; i++) {
                if (levelAdapter.map.get(i)) {
                    levelCode += levelList.get(i).getCode() + ",";
                    count++;
                }
            }

            if (levelCode.length() > 1) {
                levelCode = levelCode.substring(0, levelCode.length() - 1);
            }
            // One or two picks show the codes themselves as the label; more than two switch to the
            // generic multi-level label.
            if (count > 0) {
                if (count > 2) {
                    text = "多等级";
                } else {
                    text = levelCode;
                }
            } else {
                text = "等级";
            }
        }
    }

    /**
     * setOnLevelResetListener must have been called first, since the listener is used without a
     * null check.
     */
    public void reset() {
        init();
        levelResetListener.levelReset();
        dismisFilterPopWindow();
    }

    /**
     * Clears the map and marks rows whose codes appear in the new list. checkIsAllLevel is not run
     * here, so row 0 is set only when its own code is in the list. A null list throws on size.
     */
    public void updateList(List<String> selectlevelCodeList) {
        this.selectlevelCodeList = selectlevelCodeList;
        initLevelMap();
        int selectSize = selectlevelCodeList.size();
        if (selectSize > 0) {
            for (int i = 0; i < selectSize; i++) {
                for (int j = 0; j < levelSize; j++) {
                    LevelListBean listBean = levelList.get(j);
                    if (listBean.getCode().equals(selectlevelCodeList.get(i))) {
                        levelAdapter.map.put(j, true);
                        break;
                    }
                }
            }
        }
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills the four annotated fields from the inflated popup layout.
     */
    static class LevelViewHolder {
        @BindView(R.id.viewBg)
        View viewBg;
        @BindView(R.id.rv_level)
        RecyclerView rvLevel;
        @BindView(R.id.tv_init)
        TextView tvInit;
        @BindView(R.id.tv_sure)
        TextView tvSure;

        LevelViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public void setOnLevelListener(LevelListener listener) {
        mListener = listener;
    }

    public void setOnLevelResetListener(LevelResetListener levelResetListener) {
        this.levelResetListener = levelResetListener;
    }

    /**
     * levelConfirm receives the joined codes and display label computed by deal; levelDissmiss
     * runs on every popup dismissal.
     */
    public interface LevelListener {
        public void levelConfirm(String levelCode, String text);

        public void levelDissmiss();
    }

    public interface LevelResetListener {
        public void levelReset();
    }

    /**
     * Dismisses a visible popup, which fires levelDissmiss, then drops the popup, list and
     * context. After this, show and dismiss do nothing, and a pending server response returns
     * early.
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
        mContext = null;
    }
}
