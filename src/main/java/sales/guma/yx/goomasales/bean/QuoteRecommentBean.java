/*
 * Pairs a recommendation text and a status string with a checked flag. The setters' parameter
 * names differ from the fields, but each setter assigns its field directly.
 */
package sales.guma.yx.goomasales.bean;

/**
 * 报价建议
 */

public class QuoteRecommentBean {
    private String recommentText;
    private String recommentStatus;
    /**
     * Stays false until setChecked is called.
     */
    private boolean isChecked;

    public String getRecommentText() {
        return recommentText;
    }

    public void setRecommentText(String quoteText) {
        this.recommentText = quoteText;
    }

    public String getRecommentStatus() {
        return recommentStatus;
    }

    public void setRecommentStatus(String quoteStatus) {
        this.recommentStatus = quoteStatus;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
