package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * The attribute filter of the pack home screens, which reopen it with the values chosen before
 * already checked.
 */
public class AttributesPopWindowUtil2 extends AttributesPopWindowUtil {

    public AttributesPopWindowUtil2(Activity context) {
        super(context);
    }

    @Override
    public void showFilterPopWindow(View view, String packId, String modelIds, boolean isNow, List<String> selectAttributeList) {
        super.showFilterPopWindow(view, packId, modelIds, isNow, selectAttributeList);
    }
}
