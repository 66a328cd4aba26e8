/*
 * List adapter that binds trade messages to message_trade_item rows, reusing rows passed back as
 * convertView.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MessageTradeBean;

/**
 * Trade messages: title, time and content, with a red dot while the message is unread (status 1).
 */
public class MessageTradeAdapter extends BaseAdapter {
    private final Context context;
    private final List<MessageTradeBean> list;

    public MessageTradeAdapter(Context context, List<MessageTradeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_trade_item, parent, false);
        }
        // Every field is set on each call, because a reused row still shows the previous message's
        // values.
        MessageTradeBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(item.getCreatetime());
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(item.getContent());
        // Only status 1 shows the dot. Setting GONE otherwise also clears a dot left over on a
        // reused row.
        convertView.findViewById(R.id.viewUnread).setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
