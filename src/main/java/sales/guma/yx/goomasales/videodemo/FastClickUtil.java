package sales.guma.yx.goomasales.videodemo;

public class FastClickUtil {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /** True for a click within a second of the last one that was let through. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
