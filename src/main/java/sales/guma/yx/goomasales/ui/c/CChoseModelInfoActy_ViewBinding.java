/*
 * Binds CChoseModelInfoActy's contentLl field to its view by id and clears the field again on
 * unbind.
 */
package sales.guma.yx.goomasales.ui.c;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class CChoseModelInfoActy_ViewBinding implements Unbinder {
    private CChoseModelInfoActy target;

    public CChoseModelInfoActy_ViewBinding(CChoseModelInfoActy target) {
        // Uses the window's decor view as the root, so the id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CChoseModelInfoActy_ViewBinding(CChoseModelInfoActy target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the view is missing or has another type, and its message
        // names the field.
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CChoseModelInfoActy target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contentLl = null;
    }
}
