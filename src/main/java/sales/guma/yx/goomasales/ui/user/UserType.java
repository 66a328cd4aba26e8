/*
 * Named integer constants for the two user type values, 1 and 2.
 */
package sales.guma.yx.goomasales.ui.user;

public class UserType {
    /**
     * 用户类型
     */
    public static final int USER_TYPE_NEW = 1;
    public static final int USER_TYPE_OLD = 2;
}
