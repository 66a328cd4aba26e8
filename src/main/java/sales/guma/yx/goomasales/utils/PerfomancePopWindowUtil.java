/*
 * Builds a full-screen filter pop-up of bid sessions with multi-select rows, fills it from the
 * server and, on confirm, reports the chosen session ids and a label. getInstance shares one
 * instance until destroyPopWindow clears it; setPerformanceListener has to come before any dismiss
 * or confirm, then initFilterWindow, then showFilterPopWindow. Selection lives in the adapter's
 * map keyed by row position: row 0 is a local "全部" row and rows 1 to levelSize-1 are server items.
 * onItemClick keeps row 0 in step with the others, and deal turns the map into packid and text.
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
import sales.guma.yx.goomasales.bean.BidPackListItem;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.ui.order.adapter.PerformanceAdapter;

/**
 * 业绩筛选
 */

public class PerfomancePopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener{
    private Activity mContext;
    private List<BidPackListItem> list = new ArrayList<>();
    private PerfomanceViewHolder perfomanceViewHolder;
    private PerformanceAdapter performanceAdapter;
    private PopupWindow popupWindow;
    /**
     * Shared instance; it keeps the Activity passed on the first getInstance call until
     * destroyPopWindow resets it to null.
     */
    private static PerfomancePopWindowUtil popWindowUtil;
    /**
     * Row count including the "全部" row; it bounds every loop over the selection map.
     */
    private int levelSize = 1;
    /**
     * Comma-joined ids sent on confirm; empty means no single-session filter, either because all
     * rows or none are chosen.
     */
    private String packid = "";
    /**
     * Label sent on confirm: "场次" when nothing is chosen, "多场次" for several or all, otherwise the
     * one chosen name.
     */
    private String text = "场次";
    private String mPacktype;
    /**
     * Tally of selected rows that deal uses to pick the label.
     */
    private int count;
    private PerfomanceListener mListener;
    private PerformanceOnClickListener performanceOnClickListener;
    public PerfomancePopWindowUtil(Activity context){
        this.mContext = context;
    }

    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    /**
     * Double-checked lazy creation; later calls ignore their context argument and return the first
     * instance.
     */
    public static PerfomancePopWindowUtil getInstance(Activity context) {
        if (popWindowUtil == null) {
            synchronized (PerfomancePopWindowUtil.class) {
                if (popWindowUtil == null) {
                    popWindowUtil = new PerfomancePopWindowUtil(context);
                }
            }
        }
        return popWindowUtil;
    }

    /**
     * Inflates the layout and rebuilds the window, holder and adapter on each call, then starts
     * the request that fills list; type picks which endpoint is queried.
     */
    public PerfomancePopWindowUtil initFilterWindow(String packtype,String type){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level, null);
        perfomanceViewHolder = new PerfomanceViewHolder(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Not focusable and outside taps ignored, so the window closes only through viewBg taps,
        // the confirm button or dismiss calls.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        perfomanceViewHolder.viewBg.setOnClickListener(this);
        perfomanceViewHolder.tvInit.setOnClickListener(this);
        perfomanceViewHolder.tvSure.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        perfomanceViewHolder.rvLevel.setLayoutManager(layoutManager);
        performanceAdapter = new PerformanceAdapter(R.layout.perfomance_item, list);
        performanceAdapter.setOnItemClickListener(this);
        perfomanceViewHolder.rvLevel.setAdapter(performanceAdapter);
        mPacktype = packtype;
        getPerformanceData(type);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss() {
                // mListener is called directly here, so it has to be set before the window ever
                // closes.
                mListener.perfomanceDissmiss();
            }
        });
        return popWindowUtil;
    }

    public void showFilterPopWindow(View parent) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Drops below parent, shifted down by parent's own top offset.
            popupWindow.showAsDropDown(parent, 0, parent.getTop());
        }
    }

    public void dismisFilterPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopwindowShow(){
        boolean isShow = false;
        if(popupWindow != null && popupWindow.isShowing()){
            isShow = true;
        }else{
            isShow = false;
        }
        return isShow;
    }

    private void getPerformanceData(String type){
        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, String> requestMap = new TreeMap<String, String>();
        requestMap.put("packtype",mPacktype);
        String url = "";
        // "0" queries the history list with only packtype; any other value queries the record
        // list, first page of up to 50 items, filtered by type.
        if("0".equals(type)){
            url = URLs.BIDDING_HIS_RECORD_LIST;
        }else{
            url = URLs.BIDDING_RECORD_LIST;
            requestMap.put("type",type);
            requestMap.put("page","1");
            requestMap.put("pagesize","50");
        }
        GoomaHttpApi.httpRequest(mContext, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // list is null after destroyPopWindow, so a response arriving late is ignored.
                if (list == null) {
                    return;
                }
                ResponseData<List<BidPackListItem>> responseData = ProcessNetData.disposeOfferPriceListData(mContext, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<BidPackListItem> datainfo = responseData.getDatainfo();
                    int size = datainfo.size();
                    list.clear();
                    // Index 0 is the local "全部" row with no packid; server items follow from index
                    // 1.
                    BidPackListItem bean = new BidPackListItem();
                    bean.setPackname("全部");
                    list.add(bean);
                    if(size > 0){
                        list.addAll(datainfo);
                    }
                    // levelSize counts the "全部" row too, e.g. 3 server items give 4.
                    levelSize = list.size();
                    // Resets every row to unselected, so a reload drops earlier choices.
                    initLevelMap();
                    performanceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Marks rows 0 to levelSize-1 unselected; deal and onItemClick unbox these entries, so every
     * row needs one.
     */
    private void initLevelMap(){
        for(int i = 0; i < levelSize ; i++){
            performanceAdapter.map.put(i,false);
        }
    }

    private void selectLevelMapAll(){
        for (int i = 0; i < levelSize; i++) {
            performanceAdapter.map.put(i,true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each tap clears packid; deal rebuilds it on confirm.
        packid = "";
        if (position == 0) {
            // Tapping "全部" toggles all rows together: if it was selected every row is cleared,
            // otherwise every row is selected.
            if (performanceAdapter.map.get(position)) {
                initLevelMap();
                count = 0;
            } else {
                count = 10;
                selectLevelMapAll();
            }
        }else {
            count = 0;
            Boolean b;
            // Deselecting any row also deselects "全部"; selecting one may complete the set, which
            // checkIsAllLevel detects.
            if (performanceAdapter.map.get(position)) {
                b = false;
                performanceAdapter.map.put(position, b);
                performanceAdapter.map.put(0,b);
            } else {
                performanceAdapter.map.put(position, true);
                checkIsAllLevel();
            }
        }
        // Optional listener, told about every tap before the list redraws.
        if(performanceOnClickListener != null){
            performanceOnClickListener.perfomanceOnClick();
        }
        performanceAdapter.notifyDataSetChanged();
    }

    /**
     * Sets row 0 true only when rows 1 to levelSize-1 are all selected: it writes true for each
     * selected row and stops with false at the first unselected one. With levelSize 4 and rows 1
     * and 2 selected but 3 not, row 0 ends false. text becomes "多场次" as soon as one selected row
     * is passed, even if a later row fails the check.
     */
    private void checkIsAllLevel(){
        for(int i = 1; i < levelSize; i++){
            if(!performanceAdapter.map.get(i)){
                performanceAdapter.map.put(0, false);
                break;
            }else{
                performanceAdapter.map.put(0, true);
                packid = "";
                text = "多场次";
            }
        }
    }


    @Override
    public void onClick(View v) {
        // tv_sure computes the result, reports it, then dismisses, so perfomanceConfirm runs
        // before perfomanceDissmiss; tv_init clears the selection but keeps the window open.
        switch (v.getId()) {
            case R.id.viewBg:
                 dismisFilterPopWindow();
                break;
            case R.id.tv_init:
                packid = "";
                count = 0;
                initLevelMap();
                performanceAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_sure:
                deal();
                LogUtils.e("Packid:"+packid+"----text:"+text);
                mListener.perfomanceConfirm(packid,text);
                dismisFilterPopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the selection map into packid and text; with an empty map, packid stays empty and text
     * keeps its previous value.
     */
    private void deal() {
        packid = "";
        count = 0;
        if(performanceAdapter.map == null || performanceAdapter.map.size() == 0){
            return;
        }
        if (performanceAdapter.map.get(0)) {
            // With exactly one server item, "all" means that item, so its own id and name are
            // sent; with more, all sends an empty packid.
            if(levelSize == 2){
                BidPackListItem bidPackListItem = list.get(1);
                packid = bidPackListItem.getPackid();
                text = bidPackListItem.getPackname();
            } else {
                packid = "";
                text = "多场次";
            }
        } else {
            String packname = "";
            // Row 0 is false in this branch, so only server rows add ids. For rows 1 and 3 with
            // ids 7 and 9, packid becomes "7,9," and count 2.
            for (int i = 0; i < levelSize; i++) {
                if (performanceAdapter.map.get(i)) {
                    packid += list.get(i).getPackid() + ",";
                    count++;
                    packname = list.get(i).getPackname();
                }
            }
            //packid:1,2 +","
            if(packid.length() > 1){
                // Drops the trailing comma, so "7,9," becomes "7,9".
                packid = packid.substring(0, packid.length() - 1);
            }
            // One pick sends its name, several send "多场次", none sends "场次".
            if (count > 0) {
                if (count > 1) {
                    text = "多场次";
                } else {
                    text = packname;
                }
            } else {
                text = "场次";
            }
        }
    }

    public void setPerformanceListener(PerfomanceListener listener){
        this.mListener = listener;
    }

    public void setPerformanceOnClickListener(PerformanceOnClickListener performanceOnClickListener) {
        this.performanceOnClickListener = performanceOnClickListener;
    }

    public interface PerfomanceListener{
        void perfomanceConfirm(String packId,String packName);
        void perfomanceDissmiss();
    }

    public interface PerformanceOnClickListener{
        void perfomanceOnClick();
    }

    /**
     * Clears the static instance and the list; a pending response then returns early, and the next
     * getInstance builds a fresh instance.
     */
    public void destroyPopWindow(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        popupWindow = null;
        if(list != null){
            list.clear();
            list = null;
        }
        popWindowUtil = null;
        mContext = null;
    }

    /**
     * Holds the pop-up's views; the constructor fills these fields by id through ButterKnife.
     */
    static class PerfomanceViewHolder {
        @BindView(R.id.rv_level)
        RecyclerView rvLevel;
        @BindView(R.id.tv_init)
        TextView tvInit;
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.viewBg)
        View viewBg;

        PerfomanceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
