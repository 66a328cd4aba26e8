/*
 * Groups one return record, its order and its product into a single object through three separate
 * references, each null until its setter runs. Nothing here links the three, so callers that fill
 * them must keep them consistent.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CombineBuyReturnListBean extends BaseEntity {

    private CombineReturnorderBean returnorder;
    private CombineOrderBean order;
    private CombineReturnProductBean product;


    public CombineReturnorderBean getReturnorder() {
        return returnorder;
    }

    public void setReturnorder(CombineReturnorderBean returnorder) {
        this.returnorder = returnorder;
    }

    public CombineOrderBean getOrder() {
        return order;
    }

    public void setOrder(CombineOrderBean order) {
        this.order = order;
    }

    public CombineReturnProductBean getProduct() {
        return product;
    }

    public void setProduct(CombineReturnProductBean product) {
        this.product = product;
    }
}
