/*
 * Holds a float percent, two Strings and an int color, all set once by the constructor with no
 * setters; only percent and color have getters, so value and name are never read here.
 */
package sales.guma.yx.goomasales.bean;

public class DataItem {
    private float percent;
    private String value;
    private String name;
    private int color;

    public DataItem(float percent, String value, String name, int color) {
        this.percent = percent;
        this.value = value;
        this.name = name;
        this.color = color;
    }

    public float getPercent() {
        return percent;
    }

    public int getColor() {
        return color;
    }
}
