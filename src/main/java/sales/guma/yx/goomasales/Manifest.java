/*
 * Holds permission name strings as compile-time constants, each prefixed with the application
 * package, so code can refer to them without repeating the literal.
 */
package sales.guma.yx.goomasales;

public final class Manifest {
    /**
     * Lowercase nested class gives references the form Manifest.permission.NAME.
     */
    public static final class permission {

        public static final String MIPUSH_RECEIVE = "sales.guma.yx.goomasales.permission.MIPUSH_RECEIVE";

        public static final String PROCESS_PUSH_MSG = "sales.guma.yx.goomasales.permission.PROCESS_PUSH_MSG";

        public static final String PUSH_PROVIDER = "sales.guma.yx.goomasales.permission.PUSH_PROVIDER";

        public static final String PUSH_WRITE_PROVIDER = "sales.guma.yx.goomasales.permission.PUSH_WRITE_PROVIDER";

        public static final String RONG_ACCESS_RECEIVER = "sales.guma.yx.goomasales.permission.RONG_ACCESS_RECEIVER";
    }
    }
