/*
 * Pairs a display label with a value string and a checked flag that starts false.
 */
package sales.guma.yx.goomasales.bean;

public class ExportBillDates {
    private String datelabel;
    private String datevalue;
    /**
     * Accessed through isChecked and setChecked, so bean-style tools name this property checked,
     * not isChecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDatelabel() {
        return datelabel;
    }

    public void setDatelabel(String datelabel) {
        this.datelabel = datelabel;
    }

    public String getDatevalue() {
        return datevalue;
    }

    public void setDatevalue(String datevalue) {
        this.datevalue = datevalue;
    }
}
