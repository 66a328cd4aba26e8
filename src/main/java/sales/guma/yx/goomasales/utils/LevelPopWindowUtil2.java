/*
 * Shows a full-screen popup of levels for multi-selection and reports the chosen codes and a label
 * to a listener; each instance stands alone rather than being shared. Both constructors build the
 * window at once. Given an array, the rows come from it and no request is made; otherwise rows are
 * fetched with a "全部" row prepended. Taps edit the adapter's position-to-boolean map, where row 0
 * acts as select-all. Confirm runs deal() to join the ticked codes, and reset() clears the ticks,
 * notifies a separate reset listener and closes the window.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

public class LevelPopWindowUtil2 implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private Activity mContext;
    private PopupWindow popupWindow;
    private LevelViewHolder levelViewHolder;
    private LevelAdapter levelAdapter;//等级适配器
    private List<LevelListBean> levelList = new ArrayList<>();
    private int levelSize;//等级数量

    private String levelCode = "";
    private int count;//计数已选等级个数
    /**
     * The label sent with the codes; "物品等级" is the default, and it is restored when confirm finds
     * nothing ticked.
     */
    private String text = "物品等级";
    private LevelListener mListener;//回调选中的等级编码和显示文本
    /**
     * Called by reset(); it must be set through setOnLevelResetListener before reset() runs.
     */
    private LevelResetListener levelResetListener;

    /**
     * 初始化popUpwindow
     *
     */
    public LevelPopWindowUtil2(Activity context) {
        mContext = context;
        // With the list still empty, initFilterWindow takes the fetch branch.
        initFilterWindow();
    }

    /**
     * 初始化popUpwindow
     *
     */
    public LevelPopWindowUtil2(Activity context, String[] levelArray) {
        mContext = context;
        // Filling the list before initFilterWindow sends it down the local branch, so no request
        // is made.
        initLevelList(levelArray);
        initFilterWindow();
    }


    /**
     * Entries are added in array order with nothing prepended, so the first array entry sits at
     * position 0, the row the click handlers treat as select-all.
     */
    private void initLevelList(String[] levelArray) {
        int size = levelArray.length;
        for (int i = 0; i < size; i++) {
            LevelListBean bean = new LevelListBean();
            bean.setCode(levelArray[i]);
            levelList.add(bean);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }


    private void initFilterWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level, null);

        levelViewHolder = new LevelViewHolder(contentView);
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 外部是否可以点击 true响应外部和back键，
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        levelViewHolder.viewBg.setOnClickListener(this);
        levelViewHolder.tvInit.setOnClickListener(this);
        levelViewHolder.tvSure.setOnClickListener(this);
        levelViewHolder.rvLevel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // The adapter receives the same list object that was filled from the array or is later
        // refilled in place by getLevelData.
        levelAdapter = new LevelAdapter(R.layout.level_item, levelList);
        levelAdapter.setOnItemClickListener(this);
        // A pre-filled list sets levelSize and an all-false map before the adapter is attached. An
        // empty one attaches the adapter first and leaves levelSize at 0 until a fetch succeeds.
        if (levelList != null && levelList.size() > 0) {
            levelSize = levelList.size();
            initLevelMap();
            levelViewHolder.rvLevel.setAdapter(levelAdapter);
        } else {
            levelViewHolder.rvLevel.setAdapter(levelAdapter);
            getLevelData();
        }

        // Dismissals from the background tap, confirm, reset() or destroyPopWindow all reach
        // levelDissmiss when a listener is set.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.levelDissmiss();
                }
            }
        });
    }

    /**
     * 在指定控件下方显示popupwindow
     *
     */
    public void showFilterPopWindow(View anchor) {
        // Does nothing after destroyPopWindow or while the popup is already showing.
        if (null == popupWindow) {
            return;
        }
        if (!popupWindow.isShowing()) {
            // The y offset is the anchor's top within its parent, so the popup opens that far
            // below the anchor's bottom edge.
            popupWindow.showAsDropDown(anchor, 0, anchor.getTop());
        }
    }

    public void dismisFilterPopWindow() {
        if (null == popupWindow) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 获取当前PopWindow显示隐藏状态
     *
     */
    public boolean isPopWindowShowing() {
        boolean isShow = false;
        if (null != popupWindow) {
            isShow = popupWindow.isShowing();
        }
        return isShow;
    }

    /**
     * 获取等级数据
     *
     */
    private void getLevelData() {
        TreeMap<String, String> requestMap = new TreeMap<>();

        GoomaHttpApi.httpRequest(mContext, URLs.GET_LEVEL_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // destroyPopWindow sets the list to null, so a late response stops here.
                if (levelList == null) {
                    return;
                }

                ResponseData<List<LevelListBean>> responseData = ProcessNetData.disposeLevelListData(mContext, resultStr);
                // A non-zero errcode, or doFailure, leaves the rows and ticks as they were.
                if (responseData.getErrcode() == 0) {
                    //设置全部选项
                    List<LevelListBean> datainfo = responseData.getDatainfo();
                    // Prepends the "全部" row at index 0; an empty server result leaves the list
                    // empty. Example: 4 server levels give levelSize 5, with keys 0 to 4 false.
                    LevelListBean bean = new LevelListBean();
                    bean.setCode("全部");
                    int size = datainfo.size();
                    levelList.clear();
                    if (size > 0) {
                        levelList.add(bean);
                        levelList.addAll(datainfo);

                        levelSize = levelList.size();
                        initLevelMap();
                    }
                    levelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Unticks every row, row 0 included.
     */
    private void initLevelMap() {
        for (int i = 0; i < levelSize; i++) {
            levelAdapter.map.put(i, false);
        }
    }

    /**
     * 全部选定
     */
    private void selectLevelMapAll() {
        for (int i = 0; i < levelSize; i++) {
            levelAdapter.map.put(i, true);
        }
    }

    /**
     * Row 0 ticks or clears all rows. Unticking a level also unticks row 0, and ticking one
     * rechecks, via checkIsAllLevel, whether every level is now ticked.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        levelCode = "";
        //点全部
        if (position == 0) {

            if (levelAdapter.map.get(position)) {//如果全部是true
                initLevelMap();//设置全部为false
            } else {
                selectLevelMapAll();
            }
        } else {
            count = 0;
            if (levelAdapter.map.get(position)) {
                levelAdapter.map.put(position, false);//设置当前位置为false
                //当前位置为false的情况下设置全部也为false
                levelAdapter.map.put(0, false);
            } else {
                levelAdapter.map.put(position, true);//设置当前位置为true

                //则进行判断，如果点击之后，所有等级都为true，那设置全部为true
                checkIsAllLevel();
            }
        }
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是否全选
     *
     */
    private void checkIsAllLevel() {
        // Row 0 ends true only when rows 1 to levelSize-1 are all ticked; the first unticked row
        // sets it false and ends the scan.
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
     * 设置点击事件
     *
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
                // deal() must run before this call. mListener is used directly, so
                // setOnLevelListener must have been called before confirm is tapped.
                mListener.levelConfirm(levelCode, text);
                dismisFilterPopWindow();
                break;
        }
    }

    /**
     * Used by the tv_init button and by reset(). It clears the ticks and the code string and
     * redraws the list, leaving text and the window's visibility unchanged.
     */
    public void init(){
        levelCode = "";
        count = 0;
        initLevelMap();
        levelAdapter.notifyDataSetChanged();
    }


    /**
     * 处理所选定的等级数据
     */
    private void deal() {
        levelCode = "";
        count = 0;
        // A ticked row 0 stands for all levels. A map size of 2 or 3 includes the "全部" key, so one
        // or two real codes are sent; more levels send an empty string labelled "多等级".
        if (Boolean.TRUE.equals(levelAdapter.map.get(0))) {
            if (levelAdapter.map.size() == 2) {
                levelCode = levelList.get(1).getCode();
                text = levelCode;
            } else if (levelAdapter.map.size() == 3) {
                levelCode = levelList.get(1).getCode() + "," + levelList.get(2).getCode();
                text = levelCode;
            } else {
                levelCode = "";
                text = "多等级";
            }
        } else {
            // Row 0 is false here, so it is skipped. Example: ticks on rows 1 and 4 with codes A
            // and D build "A,D,", which is trimmed to "A,D" below.
            for (int i = 0; i < levelSize; i++) {
                if (levelAdapter.map.get(i)) {
                    levelCode = levelCode + levelList.get(i).getCode() + ",";
                    count++;
                }
            }
            if (levelCode.length() > 1) {
                levelCode = levelCode.substring(0, levelCode.length() - 1);
            }
            // One or two ticked levels show their codes, three or more show "多等级", and none gives
            // "物品等级".
            if (count > 0) {
                text = levelCode;
                if (count > 2) {
                    text = "多等级";
                }
            } else {
                text = "物品等级";
            }
        }
    }

    /**
     * Clears the ticks, then notifies levelResetListener, then closes the window. The close in
     * turn fires levelDissmiss through the dismiss listener.
     */
    public void reset(){
        init();
        levelResetListener.levelReset();
        dismisFilterPopWindow();
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setOnLevelListener(LevelListener listener) {
        mListener = listener;
    }

    public void setOnLevelResetListener(LevelResetListener levelResetListener) {
        this.levelResetListener = levelResetListener;
    }

    /**
     * 销毁对象
     */
    public void destroyPopWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Afterwards show and dismiss do nothing, and isPopWindowShowing returns false.
        popupWindow = null;
        if (levelList != null) {
            levelList.clear();
            levelList = null;
        }
        mContext = null;
    }

    /**
     * ButterKnife.bind resolves the companion LevelPopWindowUtil2$LevelViewHolder_ViewBinding
     * class, which fills these fields by id.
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

        LevelViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * levelConfirm receives the joined codes and the label on confirm, and levelDissmiss runs on
     * any dismissal.
     */
    public interface LevelListener {
        //确定
        void levelConfirm(String levelCode, String levleText);

        //取消
        void levelDissmiss();
    }

    public interface LevelResetListener {
        void levelReset();
    }


}
