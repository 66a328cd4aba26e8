/*
 * Groups an account name, account id and integer type with a list of LevelListBean entries.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

/**
 * 描述: 角色提示Bean
 */

public class ProplistBean {

    public String accname;
    public int type;
    public String accid;
    public List<LevelListBean> levels;

}
