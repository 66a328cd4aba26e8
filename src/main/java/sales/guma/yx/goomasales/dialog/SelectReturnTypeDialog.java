/*
 * Return-method dialog whose constructor only builds a plain base dialog, with no content.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * @Description : 选择退货方式弹框
 */

public class SelectReturnTypeDialog extends Dialog {
    public SelectReturnTypeDialog(Context context) {
        super(context);

    }
}
