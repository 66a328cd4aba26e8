/*
 * Holds the camera output directory path and file-name suffixes. Loading the class creates that
 * directory on external storage if it does not exist yet.
 */
package sales.guma.yx.goomasales.videodemo;

import android.os.Environment;

import java.io.File;

public class SDCardConstants {
    /**
     * 输出视频所在目录
     **/
    public final static String OUTPUT_PATH_DIR = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;

    public static final String COMPOSE_SUFFIX = "-compose.mp4";
    public static final String CROP_SUFFIX = "-crop.mp4";
    public static final String TRANSCODE_SUFFIX = ".mp4_transcode";

    static {
        // Runs once, when the class is first used; mkdirs also creates any missing parent
        // directories.
        File pathFile = new File(OUTPUT_PATH_DIR);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
    }
}
