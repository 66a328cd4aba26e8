/*
 * Builds four message entries in code, each a row inflated into llContent with a name and a count
 * badge, and keeps the badges in fields. A tap opens the message list with the entry's type, or
 * for type 0 the notice list for a result. getMessageCount fills all badges from one request on
 * resume, when the tab becomes visible and on any activity result. A failed request changes
 * nothing, so the badges keep their last values.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.HomeMsgUserCount;
import sales.guma.yx.goomasales.bean.NoticeMsgReadInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * The Messages tab: entries for trade, after-sale and store messages and for notices, each with
 * its unread count; notices count as read once opened here, as MainActivity counts them. The
 * counts reload whenever the tab shows and after a message list closes.
 */
public class MessageFragment extends BaseV4Fragment {
    /**
     * Type values passed to the message list. They do not follow display order: after-sale is 3
     * and store is 2. Type 0 marks the notice entry.
     */
    private static final int TYPE_TRADE = 1;
    private static final int TYPE_AFTER_SALE = 3;
    private static final int TYPE_STORE = 2;
    /**
     * Only the notice list is started for a result, and any result refreshes the counts whatever
     * its codes.
     */
    private static final int REQUEST_NOTICE = 4;
    private TextView tvTradeCount;
    private TextView tvAfterSaleCount;
    private TextView tvStoreCount;
    private TextView tvNoticeCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        LinearLayout llContent = view.findViewById(R.id.llContent);
        tvTradeCount = addEntry(inflater, llContent, "交易消息", TYPE_TRADE);
        tvAfterSaleCount = addEntry(inflater, llContent, "售后消息", TYPE_AFTER_SALE);
        tvStoreCount = addEntry(inflater, llContent, "闲品商城消息", TYPE_STORE);
        tvNoticeCount = addEntry(inflater, llContent, "通知消息", 0);
        return view;
    }

    private TextView addEntry(LayoutInflater inflater, LinearLayout parent, String name, final int type) {
        View row = inflater.inflate(R.layout.message_entry_item, parent, false);
        ((TextView) row.findViewById(R.id.tvName)).setText(name);
        row.setOnClickListener(v -> {
            if (type == 0) {
                UIHelper.goMessageNoticeActy(this, getActivity(), REQUEST_NOTICE);
            } else {
                UIHelper.goMessageTradeActy(this, getActivity(), type);
            }
        });
        parent.addView(row);
        // Rows appear in call order, which fixes their on-screen order; the row's count view is
        // returned for the caller to keep.
        return row.findViewById(R.id.tvCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMessageCount();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getMessageCount();
    }

    private void getMessageCount() {
        // Skipped while detached, since the request needs an activity.
        if (getActivity() == null) {
            return;
        }
        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_MESSAGE_USER_COUNT, new TreeMap<String, String>(), new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<HomeMsgUserCount> responseData = ProcessNetData.disposeResponseBean(HomeMsgUserCount.class, resultStr);
                HomeMsgUserCount count = responseData.getDatainfo();
                // All four badges are set together, so checking one guards against the views not
                // having been created yet.
                if (responseData.getErrcode() == 0 && count != null && tvTradeCount != null) {
                    showCount(tvTradeCount, count.transcount);
                    showCount(tvAfterSaleCount, count.returncount);
                    showCount(tvStoreCount, count.shopcount);
                    // When read info is held locally, it replaces the server's noticecount.
                    NoticeMsgReadInfo read = globalContext.getmNoticeMsgInfo();
                    showCount(tvNoticeCount, read == null ? count.noticecount : read.getUnreadCounts());
                }
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    private void showCount(TextView tv, int count) {
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // A count of zero or below hides the badge, and anything above 99 shows as "99+", so 150
        // shows "99+".
        tv.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
