/*
 * Adapter over the courier entries of a direct-sale shipper address, for the courier pop-up list.
 * A null list counts as zero rows; rows are inflated from select_option_item only when no recycled
 * view exists, and each draw sets just the courier name.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.DirectShipperAddress;

/**
 * Rows of courier names for the courier pop-up list of the direct-sale shipping screens.
 */
public class DirectSelectOptionAdapter extends BaseAdapter {
    private final Context context;
    private final List<DirectShipperAddress.ExpresslistBean> list;

    public DirectSelectOptionAdapter(Context context, List<DirectShipperAddress.ExpresslistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem and getView are not reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not courier ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused, and only their tvName text changes.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_option_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(list.get(position).getName());
        return convertView;
    }
}
