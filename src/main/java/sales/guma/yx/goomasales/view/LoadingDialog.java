/*
 * Loading dialog that shows the given message, or hides the message view when the message is null
 * or empty; touches outside the dialog do not dismiss it.
 */
package sales.guma.yx.goomasales.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sales.guma.yx.goomasales.R;

public class LoadingDialog extends Dialog {
	@BindView(R.id.id_tv_loadingmsg)
	TextView tvTitle;
	private String title;
	public LoadingDialog(Context context,String title) {
		super(context,R.style.AlertDialogStyle);
		this.title=title;


	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_progressdialog);
		// Binding must follow setContentView, because the generated binding looks up the message
		// view in the window's decor view.
		ButterKnife.bind(this);
		setCanceledOnTouchOutside(false);
		if(TextUtils.isEmpty(title)){
			tvTitle.setVisibility(View.GONE);
		}else{
			tvTitle.setText(title);
		}
	}
}
