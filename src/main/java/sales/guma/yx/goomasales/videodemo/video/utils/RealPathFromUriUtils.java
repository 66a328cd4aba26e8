package sales.guma.yx.goomasales.videodemo.video.utils;

import android.content.Context;
import android.net.Uri;

public class RealPathFromUriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        return sales.guma.yx.goomasales.utils.RealPathFromUriUtils.getRealPathFromUri(context, uri);
    }
}
