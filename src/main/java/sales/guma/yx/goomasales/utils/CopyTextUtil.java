package sales.guma.yx.goomasales.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import sales.guma.yx.goomasales.base.BaseActivity;

public class CopyTextUtil {

    /** Puts the text on the clipboard and shows it (the screen's own copy dialog where there is one). */
    public static void copyTextStr(Context context, String text) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).copyTextStr(text);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtil.showToastMessage(context, "复制成功");
        }
    }
}
