/*
 * Binds the views of an ApplyMaterialActivity layout to that activity's fields and routes their
 * clicks to one handler. The constructor looks up each view by resource id, fails fast if a view
 * is absent or of the wrong type, and assigns it to the matching field on the target. Each of the
 * 21 clickable views gets a debouncing listener that forwards to target.onViewClicked, and that
 * view is also kept in a field here. unbind() reverses this: it nulls every target field, detaches
 * each listener and drops this object's reference to the activity, and it may run only once.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the activity and the clickable views between construction and unbind(), so that the
 * listeners attached in the constructor can later be detached without looking the views up again.
 */
public class ApplyMaterialActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses it as its only bound/unbound flag,
     * so a second call finds null and throws.
     */
    private ApplyMaterialActivity target;

    /**
     * These fields hold only views that received a click listener; display-only views are not kept
     * here, because unbind() needs a View reference only where it must remove a listener.
     */
    private View tvRightView;
    private View ivArrowView;
    private View tvModifyView;
    private View ivSub1View;
    private View ivAdd1View;
    private View ivSub2View;
    private View ivAdd2View;
    private View ivAskView;
    private View tvCommitView;
    private View ivSub3View;
    private View ivAdd3View;
    private View tvLogisticNameView;
    private View ivLogisticArrowView;
    private View ivSub4View;
    private View ivAdd4View;
    private View ivSub5View;
    private View ivAdd5View;
    private View ivBannerView;
    private View ivTabletSub3View;
    private View ivTabletAdd3View;
    /**
     * backRl is the only clickable view with no matching field on the activity, so this reference
     * is the only way unbind() can reach it to clear its listener.
     */
    private View backRlView;

    /**
     * Uses the window's decor view as the lookup root, so every id below is searched in the whole
     * window; the activity's content view must already be set, or the required lookups fail and
     * throw.
     */
    public ApplyMaterialActivity_ViewBinding(ApplyMaterialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in a fixed pattern. Display-only views are found and cast in one call, while clickable
     * views are found, cast, stored and then given a listener. The target is final because the
     * anonymous listeners below capture it.
     */
    public ApplyMaterialActivity_ViewBinding(final ApplyMaterialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not a TextView, so a layout change surfaces here rather than as a later
        // NullPointerException.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Scratch variable reused for each clickable view, since each view must be cast into the
        // activity's field and also kept in this object's own field.
        View view;
        // The description string appears only in the exception message; it names both the field
        // and the handler so a missing id can be traced to the binding that needed it.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        // castView is split from the lookup so that the same untyped View can be stored below; a
        // wrong type throws IllegalStateException naming tvRight.
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        // Stored so that unbind() can call setOnClickListener(null) on this exact view.
        tvRightView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on tvRight reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to this same method, passing the
                // clicked view as p0; a tap on tvRight delivers the tvRight view, and the handler
                // receives that view to tell which control was pressed.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'onViewClicked'");
        target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        ivArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = Utils.castView(view, R.id.tvModify, "field 'tvModify'", TextView.class);
        tvModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvName, tvPhone and tvAddress get no listener, so they have no View field here, and
        // unbind() only nulls them on the target.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        // ivSub1 and ivAdd1 are wired identically and go to the same handler; only the View passed
        // as p0 differs between the two.
        view = Utils.findRequiredView(source, R.id.ivSub1, "field 'ivSub1' and method 'onViewClicked'");
        target.ivSub1 = Utils.castView(view, R.id.ivSub1, "field 'ivSub1'", ImageView.class);
        ivSub1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAdd1, "field 'ivAdd1' and method 'onViewClicked'");
        target.ivAdd1 = Utils.castView(view, R.id.ivAdd1, "field 'ivAdd1'", ImageView.class);
        ivAdd1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSub2, "field 'ivSub2' and method 'onViewClicked'");
        target.ivSub2 = Utils.castView(view, R.id.ivSub2, "field 'ivSub2'", ImageView.class);
        ivSub2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAdd2, "field 'ivAdd2' and method 'onViewClicked'");
        target.ivAdd2 = Utils.castView(view, R.id.ivAdd2, "field 'ivAdd2'", ImageView.class);
        ivAdd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivAsk follows the same find, cast, store and listen sequence; dropping the store step
        // would leave unbind() unable to detach its listener.
        view = Utils.findRequiredView(source, R.id.ivAsk, "field 'ivAsk' and method 'onViewClicked'");
        target.ivAsk = Utils.castView(view, R.id.ivAsk, "field 'ivAsk'", ImageView.class);
        ivAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Another group of display-only text views; each is checked for presence and type only at
        // bind time.
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
        // tvCommit's click reaches onViewClicked through the debouncing listener like the others,
        // so a quick repeated tap is not delivered twice.
        view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookup order has no effect on the result, since each lookup is independent; the first
        // missing id simply throws and stops binding at that point.
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
        target.tvCodePrice = Utils.findRequiredViewAsType(source, R.id.tvCodePrice, "field 'tvCodePrice'", TextView.class);
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
        target.tvMarkPrice = Utils.findRequiredViewAsType(source, R.id.tvMarkPrice, "field 'tvMarkPrice'", TextView.class);
        target.tvBagPrice = Utils.findRequiredViewAsType(source, R.id.tvBagPrice, "field 'tvBagPrice'", TextView.class);
        target.tvBagMark = Utils.findRequiredViewAsType(source, R.id.tvBagMark, "field 'tvBagMark'", TextView.class);
        target.tvBagMaxNum = Utils.findRequiredViewAsType(source, R.id.tvBagMaxNum, "field 'tvBagMaxNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSub3, "field 'ivSub3' and method 'onViewClicked'");
        target.ivSub3 = Utils.castView(view, R.id.ivSub3, "field 'ivSub3'", ImageView.class);
        ivSub3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAdd3, "field 'ivAdd3' and method 'onViewClicked'");
        target.ivAdd3 = Utils.castView(view, R.id.ivAdd3, "field 'ivAdd3'", ImageView.class);
        ivAdd3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast as LinearLayout rather than TextView; if the layout declares a different container
        // type for this id, binding throws here.
        target.logisticCompanyLayout = Utils.findRequiredViewAsType(source, R.id.logisticCompanyLayout, "field 'logisticCompanyLayout'", LinearLayout.class);
        // tvLogisticName and ivLogisticArrow, the next one, are separate views, but both feed the
        // same handler.
        view = Utils.findRequiredView(source, R.id.tvLogisticName, "field 'tvLogisticName' and method 'onViewClicked'");
        target.tvLogisticName = Utils.castView(view, R.id.tvLogisticName, "field 'tvLogisticName'", TextView.class);
        tvLogisticNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLogisticArrow, "field 'ivLogisticArrow' and method 'onViewClicked'");
        target.ivLogisticArrow = Utils.castView(view, R.id.ivLogisticArrow, "field 'ivLogisticArrow'", ImageView.class);
        ivLogisticArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The spec and tips text views below are display-only and take part only in binding and in
        // nulling during unbind().
        target.tvLogisticHint = Utils.findRequiredViewAsType(source, R.id.tvLogisticHint, "field 'tvLogisticHint'", TextView.class);
        target.tvSpec1 = Utils.findRequiredViewAsType(source, R.id.tvSpec1, "field 'tvSpec1'", TextView.class);
        target.tvSpec2 = Utils.findRequiredViewAsType(source, R.id.tvSpec2, "field 'tvSpec2'", TextView.class);
        target.tvSpec3 = Utils.findRequiredViewAsType(source, R.id.tvSpec3, "field 'tvSpec3'", TextView.class);
        target.tvTips4 = Utils.findRequiredViewAsType(source, R.id.tvTips4, "field 'tvTips4'", TextView.class);
        // ivSub4 and ivAdd4 repeat the paired pattern used for groups 1 to 3.
        view = Utils.findRequiredView(source, R.id.ivSub4, "field 'ivSub4' and method 'onViewClicked'");
        target.ivSub4 = Utils.castView(view, R.id.ivSub4, "field 'ivSub4'", ImageView.class);
        ivSub4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAdd4, "field 'ivAdd4' and method 'onViewClicked'");
        target.ivAdd4 = Utils.castView(view, R.id.ivAdd4, "field 'ivAdd4'", ImageView.class);
        ivAdd4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSpec4 = Utils.findRequiredViewAsType(source, R.id.tvSpec4, "field 'tvSpec4'", TextView.class);
        // Four LinearLayout containers bound without listeners; unbind() only clears the fields.
        target.llysfcb1 = Utils.findRequiredViewAsType(source, R.id.llysfcb1, "field 'llysfcb1'", LinearLayout.class);
        target.llysfcb2 = Utils.findRequiredViewAsType(source, R.id.llysfcb2, "field 'llysfcb2'", LinearLayout.class);
        target.llysCode1 = Utils.findRequiredViewAsType(source, R.id.llysCode1, "field 'llysCode1'", LinearLayout.class);
        target.llysCode2 = Utils.findRequiredViewAsType(source, R.id.llysCode2, "field 'llysCode2'", LinearLayout.class);
        target.tvTips5 = Utils.findRequiredViewAsType(source, R.id.tvTips5, "field 'tvTips5'", TextView.class);
        // ivSub5 and ivAdd5 complete the numbered pairs; with the tablet pair further down, twelve
        // add/sub views share the single handler.
        view = Utils.findRequiredView(source, R.id.ivSub5, "field 'ivSub5' and method 'onViewClicked'");
        target.ivSub5 = Utils.castView(view, R.id.ivSub5, "field 'ivSub5'", ImageView.class);
        ivSub5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAdd5, "field 'ivAdd5' and method 'onViewClicked'");
        target.ivAdd5 = Utils.castView(view, R.id.ivAdd5, "field 'ivAdd5'", ImageView.class);
        ivAdd5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only text views for prices and counts; the values come from elsewhere and are
        // not set here.
        target.tvSpec5 = Utils.findRequiredViewAsType(source, R.id.tvSpec5, "field 'tvSpec5'", TextView.class);
        target.tvYsFcbPrice = Utils.findRequiredViewAsType(source, R.id.tvYsFcbPrice, "field 'tvYsFcbPrice'", TextView.class);
        target.tvYsCodePrice = Utils.findRequiredViewAsType(source, R.id.tvYsCodePrice, "field 'tvYsCodePrice'", TextView.class);
        target.tvYsCodeNum = Utils.findRequiredViewAsType(source, R.id.tvYsCodeNum, "field 'tvYsCodeNum'", TextView.class);
        target.tvYsFcbNum = Utils.findRequiredViewAsType(source, R.id.tvYsFcbNum, "field 'tvYsFcbNum'", TextView.class);
        // findRequiredView with no type argument, so any View subclass is accepted; only a missing
        // id fails.
        target.viewYsCode = Utils.findRequiredView(source, R.id.viewYsCode, "field 'viewYsCode'");
        target.viewYsfcb = Utils.findRequiredView(source, R.id.viewYsfcb, "field 'viewYsfcb'");
        // LinearLayout containers bound for display only, checked for presence and type.
        target.itemIdLayout = Utils.findRequiredViewAsType(source, R.id.itemIdLayout, "field 'itemIdLayout'", LinearLayout.class);
        target.itemIdPriceLayout = Utils.findRequiredViewAsType(source, R.id.itemIdPriceLayout, "field 'itemIdPriceLayout'", LinearLayout.class);
        target.tvItemHint = Utils.findRequiredViewAsType(source, R.id.tvItemHint, "field 'tvItemHint'", TextView.class);
        // ivBanner is clickable even though it is an image; a tap reaches onViewClicked with the
        // banner view as p0.
        view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onViewClicked'");
        target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
        ivBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Remaining title and tablet text views are bound without listeners.
        target.tvYsTitle = Utils.findRequiredViewAsType(source, R.id.tvYsTitle, "field 'tvYsTitle'", TextView.class);
        target.tvFcbTitle = Utils.findRequiredViewAsType(source, R.id.tvFcbTitle, "field 'tvFcbTitle'", TextView.class);
        target.tvTabletMaxNum = Utils.findRequiredViewAsType(source, R.id.tvTabletMaxNum, "field 'tvTabletMaxNum'", TextView.class);
        target.tvTabletSpec3 = Utils.findRequiredViewAsType(source, R.id.tvTabletSpec3, "field 'tvTabletSpec3'", TextView.class);
        target.tvTabletPrice = Utils.findRequiredViewAsType(source, R.id.tvTabletPrice, "field 'tvTabletPrice'", TextView.class);
        target.tvTabletMark = Utils.findRequiredViewAsType(source, R.id.tvTabletMark, "field 'tvTabletMark'", TextView.class);
        // The tablet add/sub pair uses its own ids; it is stored and wired exactly like the
        // numbered pairs above.
        view = Utils.findRequiredView(source, R.id.ivTabletSub3, "field 'ivTabletSub3' and method 'onViewClicked'");
        target.ivTabletSub3 = Utils.castView(view, R.id.ivTabletSub3, "field 'ivTabletSub3'", ImageView.class);
        ivTabletSub3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTabletAdd3, "field 'ivTabletAdd3' and method 'onViewClicked'");
        target.ivTabletAdd3 = Utils.castView(view, R.id.ivTabletAdd3, "field 'ivTabletAdd3'", ImageView.class);
        ivTabletAdd3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No castView and no target field: backRl exists only as a click source. Its description
        // mentions the method alone, so a missing id is reported against onViewClicked.
        view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
        backRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once; afterwards the activity's bound fields are all null, so any
     * activity code that reads them after this point would throw NullPointerException.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still reaches the
        // activity after this object has let go of it.
        ApplyMaterialActivity target = this.target;
        // A second call sees the null left by the first and throws instead of repeating the work;
        // for example, calling unbind() twice ends with IllegalStateException on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the already-cleared check holds even if a later step
        // throws.
        this.target = null;

        // Nulls every field the constructor assigned, including backRl-free display views, so the
        // activity no longer holds references to views of this layout.
        target.tvTitle = null;
        target.tvRight = null;
        target.ivArrow = null;
        target.tvModify = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.ivSub1 = null;
        target.ivAdd1 = null;
        target.ivSub2 = null;
        target.ivAdd2 = null;
        target.ivAsk = null;
        target.tvFee = null;
        target.tvAll = null;
        target.tvCode = null;
        target.tvMark = null;
        target.tvCommit = null;
        target.tvTips1 = null;
        target.tvCodePrice = null;
        target.tvTips2 = null;
        target.tvMarkPrice = null;
        target.tvBagPrice = null;
        target.tvBagMark = null;
        target.tvBagMaxNum = null;
        target.ivSub3 = null;
        target.ivAdd3 = null;
        target.logisticCompanyLayout = null;
        target.tvLogisticName = null;
        target.ivLogisticArrow = null;
        target.tvLogisticHint = null;
        target.tvSpec1 = null;
        target.tvSpec2 = null;
        target.tvSpec3 = null;
        target.tvTips4 = null;
        target.ivSub4 = null;
        target.ivAdd4 = null;
        target.tvSpec4 = null;
        target.llysfcb1 = null;
        target.llysfcb2 = null;
        target.llysCode1 = null;
        target.llysCode2 = null;
        target.tvTips5 = null;
        target.ivSub5 = null;
        target.ivAdd5 = null;
        target.tvSpec5 = null;
        target.tvYsFcbPrice = null;
        target.tvYsCodePrice = null;
        target.tvYsCodeNum = null;
        target.tvYsFcbNum = null;
        target.viewYsCode = null;
        target.viewYsfcb = null;
        target.itemIdLayout = null;
        target.itemIdPriceLayout = null;
        target.tvItemHint = null;
        target.ivBanner = null;
        target.tvYsTitle = null;
        target.tvFcbTitle = null;
        target.tvTabletMaxNum = null;
        target.tvTabletSpec3 = null;
        target.tvTabletPrice = null;
        target.tvTabletMark = null;
        target.ivTabletSub3 = null;
        target.ivTabletAdd3 = null;

        // Removing each listener matters because every anonymous listener captures the activity; a
        // view still holding one would keep the activity reachable through it.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivArrowView.setOnClickListener(null);
        ivArrowView = null;
        tvModifyView.setOnClickListener(null);
        tvModifyView = null;
        ivSub1View.setOnClickListener(null);
        ivSub1View = null;
        ivAdd1View.setOnClickListener(null);
        ivAdd1View = null;
        ivSub2View.setOnClickListener(null);
        ivSub2View = null;
        ivAdd2View.setOnClickListener(null);
        ivAdd2View = null;
        ivAskView.setOnClickListener(null);
        ivAskView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        ivSub3View.setOnClickListener(null);
        ivSub3View = null;
        ivAdd3View.setOnClickListener(null);
        ivAdd3View = null;
        tvLogisticNameView.setOnClickListener(null);
        tvLogisticNameView = null;
        ivLogisticArrowView.setOnClickListener(null);
        ivLogisticArrowView = null;
        ivSub4View.setOnClickListener(null);
        ivSub4View = null;
        ivAdd4View.setOnClickListener(null);
        ivAdd4View = null;
        ivSub5View.setOnClickListener(null);
        ivSub5View = null;
        ivAdd5View.setOnClickListener(null);
        ivAdd5View = null;
        ivBannerView.setOnClickListener(null);
        ivBannerView = null;
        ivTabletSub3View.setOnClickListener(null);
        ivTabletSub3View = null;
        ivTabletAdd3View.setOnClickListener(null);
        ivTabletAdd3View = null;
        // backRl's listener is cleared through the stored view, since the activity never had a
        // field for it.
        backRlView.setOnClickListener(null);
        backRlView = null;
    }
}
