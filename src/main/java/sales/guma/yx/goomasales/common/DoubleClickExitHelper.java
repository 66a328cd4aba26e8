/*
 * Handles key events passed in from an activity. Any key but back returns false so the activity
 * processes it, and back always returns true, consumed here. lastBackTime lives in the helper, so
 * the same instance must receive every press.
 */
package sales.guma.yx.goomasales.common;

import android.app.Activity;
import android.view.KeyEvent;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Back once shows a hint; back again within two seconds closes every screen.
 */
public class DoubleClickExitHelper {

    private static final long INTERVAL = 2000;
    private final Activity mActivity;
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event, AppContext appContext) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press always toasts. Presses 1500 ms apart exit,
        // presses 2500 ms apart toast again, and presses exactly 2000 ms apart also exit.
        if (now - lastBackTime > INTERVAL) {
            lastBackTime = now;
            ToastUtil.showToastMessage(appContext != null ? appContext : mActivity, "再按一次退出程序");
        } else {
            AppManager.getAppManager().finishAllActivity();
            mActivity.finish();
        }
        return true;
    }
}
