/*
 * Builds the popup once, in the constructor, and binds skuList to the adapter. Each show request
 * refills skuList from the network, and the window opens at once, so earlier contents show until
 * the response arrives. Reset, confirm and background taps arrive through onClick. Every dismissal
 * runs onFilterDismiss, which subclasses override together with onFilterConfirm.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ModelSkuBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.ui.order.adapter.AttributesFilterAdapter;

/**
 * Attribute (sku) filter popup: loads the attributes of the pack's chosen models (current or
 * history template) and shows each with its values as chips. Confirm passes the checked values,
 * comma-joined, to AttributesFilterListener; reset unchecks them all.
 */
public class AttributesPopWindowUtil implements View.OnClickListener {
    protected Activity mContext;
    protected PopupWindow popupWindow;
    protected FilterViewHolder filterViewHolder;
    /**
     * Shared with mAdapter, so it is cleared and refilled in place, never replaced.
     */
    protected final List<ModelSkuBean> skuList = new ArrayList<>();
    protected AttributesFilterAdapter mAdapter;
    /**
     * Pack type 5 selects the automatic-bid endpoint and the two-part confirm callback.
     */
    private int mPackType;
    private int islightning;
    private int status;
    private AttributesFilterListener mListener;
    private AutoAttributesFilterListener mAutoListener;
    private AttributesFilterResetListener mResetListener;

    public interface AttributesFilterListener {
        void attributesFilterConfirm(String skuName);

        void attributesFilterDismiss();
    }

    /** For automatic bids (pack type 5): sku values and other property values apart. */
    public interface AutoAttributesFilterListener {
        void attributesFilterConfirm(String skuName, String propNames);

        void attributesFilterDismiss();
    }

    public interface AttributesFilterResetListener {
        void attributesFilterReset();
    }

    public AttributesPopWindowUtil(Activity context) {
        this.mContext = context;
        initFilterWindow();
    }

    public int getmPackType() {
        return mPackType;
    }

    public void setmPackType(int mPackType) {
        this.mPackType = mPackType;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAutoAttributesFilterListener(AutoAttributesFilterListener listener) {
        this.mAutoListener = listener;
    }

    public void setOnAttributesListener(AttributesFilterListener listener) {
        this.mListener = listener;
    }

    public void setOnAttributesResetListener(AttributesFilterResetListener listener) {
        this.mResetListener = listener;
    }

    private void initFilterWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_attributes_filter, null);
        filterViewHolder = new FilterViewHolder(view);
        // A full-screen transparent window; viewBg fills the space around the panel, so tapping it
        // dismisses.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        // Focusable so the price fields can take typing; touches outside do not dismiss.
        popupWindow.setFocusable(true);
        filterViewHolder.viewBg.setOnClickListener(this);
        filterViewHolder.tvReset.setOnClickListener(this);
        filterViewHolder.tvSure.setOnClickListener(this);
        filterViewHolder.rvAttributes.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AttributesFilterAdapter(R.layout.attributes_filter_item, skuList);
        filterViewHolder.rvAttributes.setAdapter(mAdapter);
        // Any dismissal, including after confirm or back, reaches the dismiss listeners.
        popupWindow.setOnDismissListener(this::onFilterDismiss);
    }

    /**
     * Loads the attributes of modelIds (isNow: in packId's current template, else in the bidding
     * history of the pack type; pack type 5: the automatic-bid models of the status) and drops the
     * window below view.
     */
    public void showFilterPopWindow(View view, String packId, String modelIds, boolean isNow) {
        showFilterPopWindow(view, packId, modelIds, isNow, null);
    }

    protected void showFilterPopWindow(View view, String packId, String modelIds, boolean isNow, final List<String> selected) {
        TreeMap<String, String> map = new TreeMap<>();
        // A null modelIds is sent as an empty string.
        map.put("modelids", modelIds == null ? "" : modelIds);
        String url = URLs.GET_SKU_INFO;
        // Type 5 ignores isNow and packId; otherwise isNow picks the current template (packid,
        // islightning) over the history (packtype).
        if (mPackType == 5) {
            url = URLs.AUTO_QUOTE_MODEL_SKU_LIST;
            map.put("status", String.valueOf(status));
        } else if (isNow) {
            map.put("packid", packId == null ? "" : packId);
            map.put("islightning", String.valueOf(islightning));
        } else {
            url = URLs.GET_BIDDING_HISTORY_SKUINFO;
            map.put("packtype", String.valueOf(mPackType));
        }
        // The request is asynchronous, and the window is shown below before it returns.
        GoomaHttpApi.httpRequest(mContext, url, map, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<List<ModelSkuBean>> data = ProcessNetData.disposeResponseList(ModelSkuBean.class, response);
                // On an error code or null data, the previous list stays on screen.
                if (data.getErrcode() == 0 && data.getDatainfo() != null) {
                    skuList.clear();
                    skuList.addAll(data.getDatainfo());
                    // Matching is by value name across all attributes. With selected ["8G"], every
                    // "8G" value is checked and all others are unchecked.
                    if (selected != null) {
                        for (ModelSkuBean bean : skuList) {
                            for (ModelSkuBean.LevellistBean level : bean.getLevellist()) {
                                level.setChecked(selected.contains(level.getLevelname()));
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failure only shows a message; the window stays open with its old list.
                ToastUtil.showToastMessage(mContext, msg);
            }
        });
        showFilterPopWindow(view);
    }

    protected void showFilterPopWindow(View view) {
        // Does nothing when the window is already showing or destroyed.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        }
    }

    public void dismisFilterPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopWindowShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void destroyPopWindow() {
        dismisFilterPopWindow();
        // After this, show and dismiss do nothing, since popupWindow is null.
        popupWindow = null;
    }

    /**
     * Unchecks every value and clears the prices, then tells the reset listener.
     */
    public void reset() {
        for (ModelSkuBean bean : skuList) {
            for (ModelSkuBean.LevellistBean level : bean.getLevellist()) {
                level.setChecked(false);
            }
        }
        // The prices are cleared even when the price row is hidden.
        filterViewHolder.etLowPrice.setText("");
        filterViewHolder.etHighPrice.setText("");
        mAdapter.notifyDataSetChanged();
        if (mResetListener != null) {
            mResetListener.attributesFilterReset();
        }
    }

    /**
     * The checked values, comma-joined: of the attribute at index, or of all when index is -1, or
     * of the sku (-2) or non-sku (-3) attributes.
     */
    protected String getCheckedNames(int index) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < skuList.size(); i++) {
            int issku = skuList.get(i).getIssku();
            // For attributes with issku 1, 0 and 1, index 1 keeps only the second, -2 keeps the
            // first and third, -3 keeps the second, and -1 keeps all three.
            if (index >= 0 && index != i || index == -2 && issku != 1 || index == -3 && issku == 1) continue;
            for (ModelSkuBean.LevellistBean level : skuList.get(i).getLevellist()) {
                if (level.isChecked()) {
                    // The comma goes only between names, giving "A,B", or "" when nothing is
                    // checked.
                    sb.append(sb.length() > 0 ? "," : "").append(level.getLevelname());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Both listeners may be set, and each set one is called.
     */
    protected void onFilterConfirm() {
        if (mListener != null) {
            mListener.attributesFilterConfirm(getCheckedNames(-1));
        }
        if (mAutoListener != null) {
            mAutoListener.attributesFilterConfirm(getCheckedNames(-2), getCheckedNames(-3));
        }
    }

    protected void onFilterDismiss() {
        if (mListener != null) {
            mListener.attributesFilterDismiss();
        }
        if (mAutoListener != null) {
            mAutoListener.attributesFilterDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvReset) {
            reset();
        } else if (id == R.id.tvSure) {
            onFilterConfirm();
            // Confirm runs before dismiss, so listeners hear confirm and then dismiss.
            dismisFilterPopWindow();
        } else if (id == R.id.viewBg) {
            dismisFilterPopWindow();
        }
    }

    /**
     * Holds the popup's views, found once from the inflated layout.
     */
    static class FilterViewHolder {
        RecyclerView rvAttributes;
        LinearLayout llPrice;
        EditText etLowPrice;
        EditText etHighPrice;
        TextView tvReset;
        TextView tvSure;
        View viewBg;

        FilterViewHolder(View view) {
            rvAttributes = view.findViewById(R.id.rvAttributes);
            llPrice = view.findViewById(R.id.llPrice);
            etLowPrice = view.findViewById(R.id.etLowPrice);
            etHighPrice = view.findViewById(R.id.etHighPrice);
            tvReset = view.findViewById(R.id.tvReset);
            tvSure = view.findViewById(R.id.tvSure);
            viewBg = view.findViewById(R.id.viewBg);
        }
    }
}
