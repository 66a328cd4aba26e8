package sales.guma.yx.goomasales.ui;

import android.os.Bundle;

import sales.guma.yx.goomasales.ui.web.CommonWebActivity;

/**
 * A contract's web page: CommonWebActivity's page, started with "url", "redirectUrl" and the
 * contract's "title".
 */
public class ContractWebActivity extends CommonWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }
}
