/*
 * Binds each return reason to a row holding text, a check box and a price field, working out per
 * row whether it is enabled from isAbnormal, passnumber and its distance from the last row.
 * Disabled rows are only greyed, and the listener updates the list's flags. The price field writes
 * every edit into the hosting ApplyReturnGoodActivity, so the adapter must be created with that
 * activity as its context.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReturnReason;
import sales.guma.yx.goomasales.ui.order.ApplyReturnGoodActivity;

/**
 * Return reasons with a check mark. Reasons the order cannot take are greyed: on an abnormal order
 * all but the last; otherwise the last, and the one before it while passnumber is 0. Every tap
 * goes to OnItemIdClickListener, which decides. While passnumber is 0 and the first reason is the
 * chosen one, its row asks for the expected price, which goes to ApplyReturnGoodActivity.setPrice.
 */
public class ReturnReasonAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReturnReason> list;
    private final boolean isAbnormal;
    private final int passnumber;
    private OnItemIdClickListener onItemIdClickListener;

    public interface OnItemIdClickListener {
        void OnItemIdClick(int position);
    }

    public ReturnReasonAdapter(Context context, List<ReturnReason> list, boolean isAbnormal, int passnumber) {
        this.context = context;
        this.list = list;
        this.isAbnormal = isAbnormal;
        this.passnumber = passnumber;
    }

    public void setOnItemIdClickListener(OnItemIdClickListener onItemIdClickListener) {
        this.onItemIdClickListener = onItemIdClickListener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The watcher is added once per inflated row, so reused rows do not stack watchers;
            // the cast needs context to be an ApplyReturnGoodActivity.
            convertView = LayoutInflater.from(context).inflate(R.layout.return_reason_item, parent, false);
            ((EditText) convertView.findViewById(R.id.etPrice)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ((ApplyReturnGoodActivity) context).setPrice(s.toString());
                }
            });
        }
        ReturnReason item = list.get(position);
        // With an empty list no view is requested, so a last of -1 never reaches the checks below.
        int last = getCount() - 1;
        // With 5 reasons, last is 4. An abnormal order enables only 4. Otherwise passnumber 2
        // enables 0 to 3, while passnumber 0 enables 0 to 2.
        boolean enabled = isAbnormal ? position == last
                : position != last && !(passnumber == 0 && position == last - 1);
        TextView tvReason = convertView.findViewById(R.id.tvReason);
        tvReason.setText(item.getReturnReason());
        tvReason.setTextColor(Color.parseColor(enabled ? "#333333" : "#999999"));
        ((CheckBox) convertView.findViewById(R.id.cbReason)).setChecked(item.isChecked());
        convertView.findViewById(R.id.etPrice).setVisibility(passnumber == 0 && item.isFirstClicked() ? View.VISIBLE : View.GONE);
        // Set on every bind, so the captured position always matches the row now shown.
        convertView.setOnClickListener(v -> {
            if (onItemIdClickListener != null) {
                onItemIdClickListener.OnItemIdClick(position);
            }
        });
        return convertView;
    }
}
