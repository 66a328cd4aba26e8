/*
 * Delegates to RealPathFromUriUtils, so the result may be the path of a cache copy, or null.
 */
package sales.guma.yx.goomasales.utils;

import android.content.Context;
import android.net.Uri;

public class PathUtils {

    public static String getPath(Context context, Uri uri) {
        return RealPathFromUriUtils.getRealPathFromUri(context, uri);
    }
}
