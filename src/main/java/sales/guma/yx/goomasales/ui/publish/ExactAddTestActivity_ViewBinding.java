/*
 * Binds and releases ExactAddTestActivity's contentLl: the constructors look up R.id.contentLl in
 * the given view, or in the window's decor view by default.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ExactAddTestActivity_ViewBinding implements Unbinder {
    private ExactAddTestActivity target;

    public ExactAddTestActivity_ViewBinding(ExactAddTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExactAddTestActivity_ViewBinding(ExactAddTestActivity target, View source) {
        this.target = target;

        target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExactAddTestActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLl = null;
    }
}
