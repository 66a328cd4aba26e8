/*
 * Holds an int type, a type string and a list of ContractBean entries; the class offers getters
 * only, so it has no way to assign them itself.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ContractInfoBean extends BaseEntity {
    private String typestr;
    private int type;
    private List<ContractBean> contract;

    public String getTypestr() {
        return typestr;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored list reference itself, so callers that edit it change this bean.
     */
    public List<ContractBean> getContract() {
        return contract;
    }
}
