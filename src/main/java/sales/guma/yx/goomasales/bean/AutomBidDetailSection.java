/*
 * Sectioned-list entry for bid details: the two-argument constructor makes a header, and the other
 * wraps one QuoteBean. Neither constructor fills the model fields, quote list, flags or
 * parentSection link; whoever builds the list sets these public fields.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class AutomBidDetailSection extends SectionEntity<AutomBidDetailBean.QuoteBean> {
    public String modelname;
    public String skuname;
    public String levelcode;
    public String number;
    public List<AutomBidDetailBean.QuoteBean> quotelist;
    public boolean isParentChecked;
    public AutomBidDetailSection parentSection;
    public boolean isLastItem;
    public AutomBidDetailSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AutomBidDetailSection(AutomBidDetailBean.QuoteBean quoteBean) {
        super(quoteBean);
    }
}
