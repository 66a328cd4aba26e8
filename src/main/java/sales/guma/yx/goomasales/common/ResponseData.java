package sales.guma.yx.goomasales.common;

/**
 * One server reply: errcode, errmsg, datainfo and pagecount. model holds the same parsed
 * datainfo for the callers that read the field.
 */
public class ResponseData<T> {

    private int errcode;
    private String errmsg;
    private T datainfo;
    private int pagecount;
    public T model;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getDatainfo() {
        return datainfo;
    }

    public void setDatainfo(T datainfo) {
        this.datainfo = datainfo;
        this.model = datainfo;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
