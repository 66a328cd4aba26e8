/*
 * Connects the view fields of SetBasePriceActivity to views found by id under a root view, and
 * sends clicks on eighteen of those views to the activity's single click(View) method. The
 * constructor looks up each id, casts the view to the field's declared type and stores it on the
 * target. Every clickable view is also kept in a field of this object so that unbind() can still
 * reach it after the target's fields are cleared. unbind() nulls all target fields, detaches all
 * eighteen listeners, and can run only once. A second call throws.
 */
package sales.guma.yx.goomasales.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the binding between one activity instance and its views from construction until unbind().
 * After that it is unusable.
 */
public class SetBasePriceActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets this to null, and that null is the only
     * marker that the bindings were already cleared.
     */
    private SetBasePriceActivity target;

    /**
     * Untyped references to each view that got a click listener. They are kept here because
     * unbind() nulls the matching target fields first and still needs these views afterwards to
     * remove their listeners.
     */
    private View backRlView;
    private View ivGoodNumCopyView;
    private View ivImeiCopyView;
    private View tvFastPriceTitleView;
    private View tvHighPriceTitleView;
    private View ivTipView;
    private View tvTipView;
    private View ivAskTipView;
    private View ivFixedPriceCheckBoxView;
    private View tvPriceFeedBackView;
    private View tvReferenceTitleView;
    private View tvEditPriceTitleView;
    private View tvReturnView;
    private View tvConfirmView;
    private View ivChosePriceTipsView;
    private View ivCheckBoxView;
    private View ivContinueSwitchView;
    private View ivConfinueTipsView;

    /**
     * Searches the whole window from its decor view. It must run after the activity has set its
     * content view, because otherwise the required lookups below find nothing and throw.
     */
    public SetBasePriceActivity_ViewBinding(SetBasePriceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any view that contains every id listed below. ButterKnife's
     * findRequiredView and castView throw IllegalStateException when an id is missing or the view
     * is not the declared type. The quoted description only fills that error message, so one
     * missing id aborts the whole binding.
     */
    public SetBasePriceActivity_ViewBinding(final SetBasePriceActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        // Clickable views are looked up untyped first and then cast. The same object can then go
        // both into the typed activity field and into this class's plain View field used by
        // unbind().
        View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
        target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        backRlView  = view;
        // ButterKnife's debouncing listener drops a click that comes before the re-enable it posts
        // to the main thread has run. Its enabled flag is shared, so a quick second tap on any of
        // these views can be ignored, not only on the same view.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eighteen listeners call the same target.click with the clicked view. Any
                // per-view behaviour must therefore come from the view passed in. The anonymous
                // class captures the final target, which is why unbind() removes these listeners.
                target.click(p0);
            }
        });
        // Views with no click handler are bound in one step. They get no field here because
        // unbind() has no listener to remove from them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
        // Same two-step pattern as backRl. Each clickable view repeats lookup, cast, saving the
        // reference, and attaching a listener that forwards to click.
        view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'click'");
        target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
        ivGoodNumCopyView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
        target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'click'");
        target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
        ivImeiCopyView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
        target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
        target.tvSuggestPrice = Utils.findRequiredViewAsType(source, R.id.tvSuggestPrice, "field 'tvSuggestPrice'", TextView.class);
        // editPriceLabelLayout must be a FrameLayout in the layout. If the declared type differs,
        // findRequiredViewAsType throws before any later field is bound.
        target.editPriceLabelLayout = Utils.findRequiredViewAsType(source, R.id.editPriceLabelLayout, "field 'editPriceLabelLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvFastPriceTitle, "field 'tvFastPriceTitle' and method 'click'");
        target.tvFastPriceTitle = Utils.castView(view, R.id.tvFastPriceTitle, "field 'tvFastPriceTitle'", TextView.class);
        tvFastPriceTitleView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHighPriceTitle, "field 'tvHighPriceTitle' and method 'click'");
        target.tvHighPriceTitle = Utils.castView(view, R.id.tvHighPriceTitle, "field 'tvHighPriceTitle'", TextView.class);
        tvHighPriceTitleView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvHighPriceTitleTip = Utils.findRequiredViewAsType(source, R.id.tvHighPriceTitleTip, "field 'tvHighPriceTitleTip'", TextView.class);
        target.rangePriceLayout = Utils.findRequiredViewAsType(source, R.id.rangePriceLayout, "field 'rangePriceLayout'", LinearLayout.class);
        // The base price input is bound as an EditText. Reading its text is left to the activity.
        target.etBasePrice = Utils.findRequiredViewAsType(source, R.id.etBasePrice, "field 'etBasePrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivTip, "field 'ivTip' and method 'click'");
        target.ivTip = Utils.castView(view, R.id.ivTip, "field 'ivTip'", ImageView.class);
        ivTipView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'click'");
        target.tvTip = Utils.castView(view, R.id.tvTip, "field 'tvTip'", TextView.class);
        tvTipView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAskTip, "field 'ivAskTip' and method 'click'");
        target.ivAskTip = Utils.castView(view, R.id.ivAskTip, "field 'ivAskTip'", ImageView.class);
        ivAskTipView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The fixed-price checkbox is an ImageView, not a CheckBox, so any checked state lives in
        // the activity's click handling and not in the view itself.
        view = Utils.findRequiredView(source, R.id.ivFixedPriceCheckBox, "field 'ivFixedPriceCheckBox' and method 'click'");
        target.ivFixedPriceCheckBox = Utils.castView(view, R.id.ivFixedPriceCheckBox, "field 'ivFixedPriceCheckBox'", ImageView.class);
        ivFixedPriceCheckBoxView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack' and method 'click'");
        target.tvPriceFeedBack = Utils.castView(view, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack'", TextView.class);
        tvPriceFeedBackView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReferenceTitle, "field 'tvReferenceTitle' and method 'click'");
        target.tvReferenceTitle = Utils.castView(view, R.id.tvReferenceTitle, "field 'tvReferenceTitle'", TextView.class);
        tvReferenceTitleView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEditPriceTitle, "field 'tvEditPriceTitle' and method 'click'");
        target.tvEditPriceTitle = Utils.castView(view, R.id.tvEditPriceTitle, "field 'tvEditPriceTitle'", TextView.class);
        tvEditPriceTitleView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvNowReference = Utils.findRequiredViewAsType(source, R.id.tvNowReference, "field 'tvNowReference'", TextView.class);
        target.priceContentLayout = Utils.findRequiredViewAsType(source, R.id.priceContentLayout, "field 'priceContentLayout'", LinearLayout.class);
        target.referencePriceLayout = Utils.findRequiredViewAsType(source, R.id.referencePriceLayout, "field 'referencePriceLayout'", LinearLayout.class);
        // tvReturn and tvConfirm are bound like the other clickable views. Their clicks reach the
        // same click method as everything else.
        view = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'click'");
        target.tvReturn = Utils.castView(view, R.id.tvReturn, "field 'tvReturn'", TextView.class);
        tvReturnView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This line and the next bind views with no listener, so nothing for them is stored on
        // this object.
        target.competePriceTitleRl = Utils.findRequiredViewAsType(source, R.id.competePriceTitleRl, "field 'competePriceTitleRl'", RelativeLayout.class);
        target.tvChoseTitleHint = Utils.findRequiredViewAsType(source, R.id.tvChoseTitleHint, "field 'tvChoseTitleHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivChosePriceTips, "field 'ivChosePriceTips' and method 'click'");
        target.ivChosePriceTips = Utils.castView(view, R.id.ivChosePriceTips, "field 'ivChosePriceTips'", ImageView.class);
        ivChosePriceTipsView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCheckBox, "field 'ivCheckBox' and method 'click'");
        target.ivCheckBox = Utils.castView(view, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
        ivCheckBoxView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvGoodThingPriceHint = Utils.findRequiredViewAsType(source, R.id.tvGoodThingPriceHint, "field 'tvGoodThingPriceHint'", TextView.class);
        target.tvGoodThingPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodThingPrice, "field 'tvGoodThingPrice'", TextView.class);
        target.goodThingsCheckLayout = Utils.findRequiredViewAsType(source, R.id.goodThingsCheckLayout, "field 'goodThingsCheckLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivContinueSwitch, "field 'ivContinueSwitch' and method 'click'");
        target.ivContinueSwitch = Utils.castView(view, R.id.ivContinueSwitch, "field 'ivContinueSwitch'", ImageView.class);
        ivContinueSwitchView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The id and field name ivConfinueTips are used exactly as spelled. The layout must
        // contain that id or binding fails here.
        view = Utils.findRequiredView(source, R.id.ivConfinueTips, "field 'ivConfinueTips' and method 'click'");
        target.ivConfinueTips = Utils.castView(view, R.id.ivConfinueTips, "field 'ivConfinueTips'", ImageView.class);
        ivConfinueTipsView  = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.continueLayout = Utils.findRequiredViewAsType(source, R.id.continueLayout, "field 'continueLayout'", LinearLayout.class);
        target.startPriceLayout = Utils.findRequiredViewAsType(source, R.id.startPriceLayout, "field 'startPriceLayout'", LinearLayout.class);
        // Last lookup. If construction gets this far, all 45 target fields and 18 listeners are
        // set.
        target.etStartPrice = Utils.findRequiredViewAsType(source, R.id.etStartPrice, "field 'etStartPrice'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field before clearing anything. A second
        // unbind() call then hits the check and throws instead of touching views twice.
        SetBasePriceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field that the constructor set, so the activity no longer refers to its
        // views once unbound. Code in the activity that reads these fields after unbind() will get
        // null.
        target.ivLeft = null;
        target.backRl = null;
        target.tvTitle = null;
        target.scrollView = null;
        target.tvLevel = null;
        target.tvPhoneName = null;
        target.tvSkuName = null;
        target.tvItemId = null;
        target.ivGoodNumCopy = null;
        target.itemIdLl = null;
        target.tvImei = null;
        target.ivImeiCopy = null;
        target.imeiLl = null;
        target.tvReferPrice = null;
        target.tvSuggestPrice = null;
        target.editPriceLabelLayout = null;
        target.tvFastPriceTitle = null;
        target.tvHighPriceTitle = null;
        target.tvHighPriceTitleTip = null;
        target.rangePriceLayout = null;
        target.etBasePrice = null;
        target.ivTip = null;
        target.tvTip = null;
        target.ivAskTip = null;
        target.ivFixedPriceCheckBox = null;
        target.tvPriceFeedBack = null;
        target.tvReferenceTitle = null;
        target.tvEditPriceTitle = null;
        target.tvNowReference = null;
        target.priceContentLayout = null;
        target.referencePriceLayout = null;
        target.tvReturn = null;
        target.tvConfirm = null;
        target.competePriceTitleRl = null;
        target.tvChoseTitleHint = null;
        target.ivChosePriceTips = null;
        target.ivCheckBox = null;
        target.tvGoodThingPriceHint = null;
        target.tvGoodThingPrice = null;
        target.goodThingsCheckLayout = null;
        target.ivContinueSwitch = null;
        target.ivConfinueTips = null;
        target.continueLayout = null;
        target.startPriceLayout = null;
        target.etStartPrice = null;

        // Removes each listener through the saved references. This breaks the path from the views
        // back to the activity through the captured target. The saved references are then dropped.
        backRlView.setOnClickListener(null);
        backRlView = null;
        ivGoodNumCopyView.setOnClickListener(null);
        ivGoodNumCopyView = null;
        ivImeiCopyView.setOnClickListener(null);
        ivImeiCopyView = null;
        tvFastPriceTitleView.setOnClickListener(null);
        tvFastPriceTitleView = null;
        tvHighPriceTitleView.setOnClickListener(null);
        tvHighPriceTitleView = null;
        ivTipView.setOnClickListener(null);
        ivTipView = null;
        tvTipView.setOnClickListener(null);
        tvTipView = null;
        ivAskTipView.setOnClickListener(null);
        ivAskTipView = null;
        ivFixedPriceCheckBoxView.setOnClickListener(null);
        ivFixedPriceCheckBoxView = null;
        tvPriceFeedBackView.setOnClickListener(null);
        tvPriceFeedBackView = null;
        tvReferenceTitleView.setOnClickListener(null);
        tvReferenceTitleView = null;
        tvEditPriceTitleView.setOnClickListener(null);
        tvEditPriceTitleView = null;
        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivChosePriceTipsView.setOnClickListener(null);
        ivChosePriceTipsView = null;
        ivCheckBoxView.setOnClickListener(null);
        ivCheckBoxView = null;
        ivContinueSwitchView.setOnClickListener(null);
        ivContinueSwitchView = null;
        // The last pair, for the ivConfinueTips view. After it runs, this object holds no views
        // and no target.
        ivConfinueTipsView.setOnClickListener(null);
        ivConfinueTipsView = null;
    }
}
