package sales.guma.yx.goomasales.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyTextUtil {

    /** Puts the text on the clipboard and tells the user. */
    public static void copyTextStr(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToastMessage(context, "复制成功");
    }
}
