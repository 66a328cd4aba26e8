/*
 * Holds one list entry with an lid, a creation time, a model name and props text, each kept as a
 * string.
 */
package sales.guma.yx.goomasales.bean;

public class FlashBuyListBean {

    private String lid;
    private String createtime;
    private String modelname;
    private String props;

    /**
     * This accessor pair is named getId and setId but reads and writes lid, so bean-style tools
     * see a property called id.
     */
    public String getId() {
        return lid;
    }

    public void setId(String id) {
        this.lid = id;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getProps() {
        return props;
    }

    public void setProps(String props) {
        this.props = props;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
