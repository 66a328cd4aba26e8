/*
 * Connects a photo-taking activity's fields to views in its layout and routes clicks on nine views
 * to its click method, in the form ButterKnife generates. The two-argument constructor looks up
 * each required view under source, casts it to the field's type and stores it on the target. Each
 * clickable view is also kept in a field of its own so unbind can later remove its listener.
 * unbind may run only once, and afterwards the activity's view fields are all null.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the bound activity and every view given a click listener, until unbind releases them.
 */
public class JointTakePhotoActy_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private JointTakePhotoActy target;
    /**
     * Each field ending in ClickView keeps a view that received a listener here, only so unbind
     * can detach it.
     */
    private View            backRlClickView;
    private View ivGoodNumCopyClickView;
    private View ivScanImeiClickView;
    private View photoHintClickView;
    private View tvDescHintClickView;
    private View tvConfirmClickView;
    private View ivCheckClickView;
    private View ivCheck1ClickView;
    private View tvModifyClickView;
    /**
     * Uses the window decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public JointTakePhotoActy_ViewBinding(JointTakePhotoActy target) {
        this(target, target.getWindow().getDecorView());
    }
    public JointTakePhotoActy_ViewBinding(JointTakePhotoActy target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws, with the given description in its message, if the id is not
        // found under source; every lookup below behaves the same way.
        view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
        target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        backRlClickView = view;
        // DebouncingOnClickListener drops a click arriving before the main thread runs its
        // re-enable step after the previous one, so a quick double tap calls click once; the state
        // is shared across these listeners, so it covers taps on two different views too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the constructor parameter, not the field, so this listener keeps
                // calling the activity until unbind removes it.
                target.click(p0);
            }
        });
        // Views with no click method are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'click'");
        target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
        ivGoodNumCopyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
        target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
        target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
        target.etImei = Utils.findRequiredViewAsType(source, R.id.etImei, "field 'etImei'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivScanImei, "field 'ivScanImei' and method 'click'");
        target.ivScanImei = Utils.castView(view, R.id.ivScanImei, "field 'ivScanImei'", ImageView.class);
        ivScanImeiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.imeiInfoLayout = Utils.findRequiredViewAsType(source, R.id.imeiInfoLayout, "field 'imeiInfoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.photoHint, "field 'photoHint' and method 'click'");
        target.photoHint = Utils.castView(view, R.id.photoHint, "field 'photoHint'", TextView.class);
        photoHintClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.photosLl = Utils.findRequiredViewAsType(source, R.id.photosLl, "field 'photosLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvDescHint, "field 'tvDescHint' and method 'click'");
        target.tvDescHint = Utils.castView(view, R.id.tvDescHint, "field 'tvDescHint'", TextView.class);
        tvDescHintClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvImeiTitle = Utils.findRequiredViewAsType(source, R.id.tvImeiTitle, "field 'tvImeiTitle'", TextView.class);
        target.tvImeiHint = Utils.findRequiredViewAsType(source, R.id.tvImeiHint, "field 'tvImeiHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'click'");
        target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
        ivCheckClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCheck1, "field 'ivCheck1' and method 'click'");
        target.ivCheck1 = Utils.castView(view, R.id.ivCheck1, "field 'ivCheck1'", ImageView.class);
        ivCheck1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tvTagName, "field 'tvTagName'", TextView.class);
        target.tvTagName1 = Utils.findRequiredViewAsType(source, R.id.tvTagName1, "field 'tvTagName1'", TextView.class);
        // line is stored as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // tvModify is bound only for its click and has no field on the activity, so unbind clears
        // just its listener.
        view = Utils.findRequiredView(source, R.id.tvModify, "method 'click'");
        tvModifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Reads the target into a local and nulls the field first, then clears every view field on the
     * activity and detaches each listener set in the constructor.
     */
    @Override
    public void unbind() {
        JointTakePhotoActy target = this.target;
        // Guards against a second call, since the fields below are already cleared by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.backRl = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvLevel = null;
        target.tvModelName = null;
        target.tvSkuName = null;
        target.tvItemId = null;
        target.ivGoodNumCopy = null;
        target.itemIdLl = null;
        target.tvBasePriceHint = null;
        target.tvBasePrice = null;
        target.etImei = null;
        target.ivScanImei = null;
        target.imeiInfoLayout = null;
        target.photoHint = null;
        target.photosLl = null;
        target.tvDescHint = null;
        target.etDesc = null;
        target.tvConfirm = null;
        target.tvImeiTitle = null;
        target.tvImeiHint = null;
        target.ivCheck = null;
        target.ivCheck1 = null;
        target.llTag = null;
        target.tvTag = null;
        target.tvTagName = null;
        target.tvTagName1 = null;
        target.line = null;
        // Listeners are removed before the stored views are dropped, so those views no longer
        // refer back to the activity through them.
        backRlClickView.setOnClickListener(null);
        backRlClickView = null;
        ivGoodNumCopyClickView.setOnClickListener(null);
        ivGoodNumCopyClickView = null;
        ivScanImeiClickView.setOnClickListener(null);
        ivScanImeiClickView = null;
        photoHintClickView.setOnClickListener(null);
        photoHintClickView = null;
        tvDescHintClickView.setOnClickListener(null);
        tvDescHintClickView = null;
        tvConfirmClickView.setOnClickListener(null);
        tvConfirmClickView = null;
        ivCheckClickView.setOnClickListener(null);
        ivCheckClickView = null;
        ivCheck1ClickView.setOnClickListener(null);
        ivCheck1ClickView = null;
        tvModifyClickView.setOnClickListener(null);
        tvModifyClickView = null;
    }
}
