/*
 * Region tree for a picker: each entry shows its name as picker text and holds Shi entries, each
 * with a name, an area list and a code list.
 */
package sales.guma.yx.goomasales.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ArearInfo implements IPickerViewData {
    public List<Shi> city;
    public String name;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Shi {
        public List<String> area;
        public List<String> countryCodeList;
        public String name;
    }
}
