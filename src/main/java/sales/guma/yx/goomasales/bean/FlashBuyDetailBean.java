/*
 * Holds a model name, an lid and a property list as public fields.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class FlashBuyDetailBean {

    public String modelname;
    public String lid;
    public List<ProplistBean> proplist;
}
