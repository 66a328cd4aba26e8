/*
 * Empty superclass that makes every bean extending it serializable through java.io.Serializable.
 */
package sales.guma.yx.goomasales.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
