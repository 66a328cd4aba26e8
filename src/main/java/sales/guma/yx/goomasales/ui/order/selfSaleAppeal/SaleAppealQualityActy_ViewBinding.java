/*
 * Binds the activity's annotated fields. The constructor looks up each view by id under the source
 * view and casts it to the field's type, and ButterKnife's Utils throws if a required view is
 * missing or has the wrong type. The four clickable views get debounced listeners that forward to
 * target.click. unbind nulls every field and detaches those listeners, and it may only be called
 * once.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleAppeal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class SaleAppealQualityActy_ViewBinding implements Unbinder {
    /**
     * Held until unbind; being null afterwards is how a second unbind is detected.
     */
    private SaleAppealQualityActy target;

    /**
     * Clickable views are kept separately, so unbind can still detach their listeners after the
     * target's fields are nulled.
     */
    private View backRlView;
    private View ivItemIdCopyView;
    private View ivImeiCopyView;
    private View tvCommitView;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    public SaleAppealQualityActy_ViewBinding(SaleAppealQualityActy target) {
        this(target, target.getWindow().getDecorView());
    }

    public SaleAppealQualityActy_ViewBinding(final SaleAppealQualityActy target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        View view;
        // The view is looked up once, cast for the field, and kept for listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
        target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        backRlView = view;
        // The debouncing listener filters rapid repeated taps before forwarding to click, so a
        // double tap does not run the handler twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivItemIdCopy, "field 'ivItemIdCopy' and method 'click'");
        target.ivItemIdCopy = Utils.castView(view, R.id.ivItemIdCopy, "field 'ivItemIdCopy'", ImageView.class);
        ivItemIdCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
        target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'click'");
        target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
        ivImeiCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'click'");
        target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SaleAppealQualityActy target = this.target;
        // Calling unbind a second time throws here, because the target was already cleared the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.backRl = null;
        target.tvTitle = null;
        target.tvStatusStr = null;
        target.tvLevel = null;
        target.tvPhoneName = null;
        target.tvSkuName = null;
        target.tvItemId = null;
        target.ivItemIdCopy = null;
        target.itemIdLl = null;
        target.tvImei = null;
        target.ivImeiCopy = null;
        target.imeiLl = null;
        target.ivTips = null;
        target.tvHint = null;
        target.rv1 = null;
        target.tvEmpty = null;
        target.layout2 = null;
        target.etContent = null;
        target.layout3 = null;
        target.tvCommit = null;

        // Detaching the listeners drops the views' references to the activity through the
        // anonymous listener classes.
        backRlView.setOnClickListener(null);
        backRlView = null;
        ivItemIdCopyView.setOnClickListener(null);
        ivItemIdCopyView = null;
        ivImeiCopyView.setOnClickListener(null);
        ivImeiCopyView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
