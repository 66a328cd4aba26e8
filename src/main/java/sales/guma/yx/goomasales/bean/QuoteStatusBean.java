/*
 * Pairs a status text with an integer status code and a checked flag, all private behind getters
 * and setters.
 */
package sales.guma.yx.goomasales.bean;

/**
 * 报价状态
 */

public class QuoteStatusBean {
    private String quoteText;
    private int quoteStatus;
    /**
     * The getter keeps the "is" prefix and the setter drops it (setChecked). The flag is false
     * until set.
     */
    private boolean isChecked;

    public String getQuoteText() {
        return quoteText;
    }

    public void setQuoteText(String quoteText) {
        this.quoteText = quoteText;
    }

    public int getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(int quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
