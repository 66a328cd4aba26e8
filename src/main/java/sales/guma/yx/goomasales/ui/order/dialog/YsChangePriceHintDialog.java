/*
 * Shows a confirm/cancel dialog with the given message. The cancel button only closes the dialog.
 * The OK button notifies the ConfirmListener, if one is set, and then closes it. The listener is
 * read at click time, so setting it any time before the tap is enough.
 */
package sales.guma.yx.goomasales.ui.order.dialog;

import android.content.Context;
import android.view.View;

import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;

public class YsChangePriceHintDialog {
	private ConfirmListener confirmListener;

	public YsChangePriceHintDialog() {
	}

	public void setConfirmListener(ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void showChangePriceHintDialog(String modify, Context context) {
		final GumaDialogSureCancel gumaDialog = new GumaDialogSureCancel(context);
		gumaDialog.setTvContent(modify);
		gumaDialog.setTvCancel("返回修改");
		gumaDialog.setTvOk("继续上拍");
		gumaDialog.setOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, OK just closes the dialog.
				if (confirmListener != null)
					confirmListener.confirmed();
				gumaDialog.dismiss();
			}
		});
		gumaDialog.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gumaDialog.dismiss();
			}
		});
		gumaDialog.show();
	}

	public interface ConfirmListener {
		void confirmed();
	}
}
