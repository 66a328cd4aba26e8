package sales.guma.yx.goomasales.view.keyboard;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Connects the price keyboard to an EditText: the system keyboard stays hidden, digits go in at
 * the cursor, delete removes the character before it and OK calls OnOkClick.
 */
public class KeyboardUtil {
    private final Context context;
    private MyKeyBoardView keyBoardView;
    private EditText editText;
    private OnOkClick onOkClick;
    private int limitNumber;

    public interface OnOkClick {
        void onOkClick();
    }

    public KeyboardUtil(Context context) {
        this.context = context;
    }

    public void showSoftKeyboard(MyKeyBoardView keyBoardView) {
        this.keyBoardView = keyBoardView;
        keyBoardView.setVisibility(View.VISIBLE);
        keyBoardView.setOnKeyClickListener(this::onKey);
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (keyBoardView != null) {
            keyBoardView.setVisibility(View.VISIBLE);
        }
    }

    /** The stock count of the goods the price is for; the keys themselves take any price. */
    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    private void onKey(String key) {
        if (MyKeyBoardView.KEY_OK.equals(key)) {
            if (onOkClick != null) {
                onOkClick.onOkClick();
            }
            return;
        }
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        if (MyKeyBoardView.KEY_DELETE.equals(key)) {
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            editable.insert(start, key);
        }
    }
}
