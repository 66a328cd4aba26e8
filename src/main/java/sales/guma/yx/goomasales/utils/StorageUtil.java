package sales.guma.yx.goomasales.utils;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageUtil {

    /** The file's size in bytes; throws when there is no such file. */
    public static long getFileSize(String path) throws Exception {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return file.length();
    }
}
