/*
 * Wraps one sorted map of string pairs, kept in ascending key order by TreeMap, reachable directly
 * or through its getter and setter.
 */
package sales.guma.yx.goomasales.tools.aesa;

import java.util.TreeMap;

public class RSAOperatePojo {

    public TreeMap<String, String> responseTreeMap = new TreeMap<String, String>();

    public TreeMap<String, String> getResponseTreeMap() {
        return responseTreeMap;
    }

    public void setResponseTreeMap(TreeMap<String, String> responseTreeMap) {
        this.responseTreeMap = responseTreeMap;
    }
}
