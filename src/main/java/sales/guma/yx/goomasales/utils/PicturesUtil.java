package sales.guma.yx.goomasales.utils;

import android.os.Environment;

/** The default place of a taken picture. */
public class PicturesUtil {

    public static final String PATH = Environment.getExternalStorageDirectory() + "/goomasales/pictures";
    public static final String name = "picture.jpg";
}
