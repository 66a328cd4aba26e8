package sales.guma.yx.goomasales.ui;

import sales.guma.yx.goomasales.ui.web.CommonWebActivity;

/**
 * The service terms shown at registration. It is CommonWebActivity's web page, started with "url" and "redirectUrl".
 */
public class RegisterServiceWebActivity extends CommonWebActivity {
}
