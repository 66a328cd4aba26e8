/*
 * Shows a screen that only inflates the IMEI search layout and has no fields, handlers or data
 * loading of its own.
 */
package sales.guma.yx.goomasales.ui;

import android.os.Bundle;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;

public class SearchImeiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_imei);
    }
}
