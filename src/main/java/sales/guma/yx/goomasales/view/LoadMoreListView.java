/*
 * Plain ListView with only a Context constructor, so XML layouts cannot inflate it.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.widget.ListView;

public class LoadMoreListView extends ListView {
    public LoadMoreListView(Context context) {
        super(context);
    }

    private void init() {
    }
}
