/*
 * A dialog docked at the bottom of the screen that lets the user pick one reason from the
 * shelf_array string resource and submit it. The constructor builds one unchecked SortFilter for
 * each array entry and lists them in a RecyclerView through DialogShelfReasonAdapter. initListener
 * makes a row tap toggle that row, uncheck every other row and update selectedReason to match.
 * Tapping textView7 submits: with nothing selected it shows a toast and the dialog stays open;
 * otherwise the reason goes to the ConfirmListener.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class DialogShelfReason extends Dialog {

    private ConfirmListener confirmListener;

    private List<SortFilter> dataList;
    private DialogShelfReasonAdapter mAdapter;

    private TextView tvTitleHint;

    /**
     * Holds the text of the checked row. It is null before any tap and becomes "" after the
     * checked row is tapped again.
     */
    private String selectedReason;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public DialogShelfReason(@NonNull final Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shelf_reason_choose, null, false);
        Window window = this.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6f;
        // Full width plus bottom gravity places the dialog along the bottom edge of the screen.
        params.gravity= Gravity.BOTTOM;
        window.setAttributes(params);
        // Clearing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0,0, 0);

        tvTitleHint = (TextView) findViewById(R.id.textView6);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter displays this list. The row click handler changes its items in place and
        // then asks the adapter to redraw.
        dataList = new ArrayList<>();
        String[] array = context.getResources().getStringArray(R.array.shelf_array);
        for(int i=0;i<array.length;i++){
            SortFilter sortFilter=new SortFilter();
            sortFilter.setSortStr(array[i]);
            sortFilter.setChecked(false);
            dataList.add(sortFilter);
        }
        mAdapter = new DialogShelfReasonAdapter(R.layout.level_item, dataList);
        recyclerView.setAdapter(mAdapter);
        initListener();

        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogShelfReason.this.dismiss();
            }
        });
        findViewById(R.id.textView7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isNullOrEmpty covers both unselected states, null and "".
                if (StringUtils.isNullOrEmpty(selectedReason)) {
                    ToastUtil.showToastMessage(context, "请选择下架原因");
                    return;
                } else {
                    // When a listener is set, the chosen text is passed to it before the dialog
                    // closes.
                    if (confirmListener != null) {
                        confirmListener.confirmCommit(selectedReason);
                        DialogShelfReason.this.dismiss();
                    }
                }
            }
        });
    }

    private void initListener(){
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Example with rows A, B and C where B is checked: tapping C checks C, unchecks B
                // and sets selectedReason to "C". Tapping C again unchecks it and sets
                // selectedReason to "".
                int size = dataList.size();
                for (int m = 0; m < size; m++) {
                    SortFilter bean = dataList.get(m);
                    if (m == i) {
                        bean.setChecked(bean.isChecked() ? false : true);
                        selectedReason = bean.isChecked() ? bean.getSortStr() : "";
                    } else {
                        bean.setChecked(false);
                    }
                }
                // A full refresh is used because up to two rows change state on one tap.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    public void setTitleHitText(String titltHintMsg){
        tvTitleHint.setText(titltHintMsg);
    }

    public interface ConfirmListener {
        void confirmCommit(String reason);
    }
}
