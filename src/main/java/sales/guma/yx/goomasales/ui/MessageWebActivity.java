package sales.guma.yx.goomasales.ui;

import sales.guma.yx.goomasales.ui.web.CommonWebActivity;

/**
 * The web page a message links to. It is CommonWebActivity's web page, started with "url" and "redirectUrl".
 */
public class MessageWebActivity extends CommonWebActivity {
}
