/*
 * Connects a screen's layout to its JointSaleReturnDetailActy instance and later disconnects it.
 * The constructor looks up 74 views by resource id inside one root view and stores them in the
 * activity's fields. It attaches click listeners to 25 of them, and every listener forwards to the
 * single target.onViewClicked method. The 25 clickable views are also kept in private fields of
 * this class. unbind later clears all the activity fields, removes every listener, and marks the
 * binding as used up, so construction must come before unbind and unbind may run only once.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the link between one activity instance and its views for the lifetime of a single binding.
 * Each instance serves exactly one target and cannot be reused after unbind.
 */
public class JointSaleReturnDetailActy_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind. A null value here is the only
     * marker that the binding has already been released.
     */
    private JointSaleReturnDetailActy target;

    /**
     * These 25 fields keep the clickable views so that unbind can detach their listeners without
     * searching the layout again. Most of them mirror a target field, but tvDetailView has no
     * field on the activity, so this is the only reference to that view.
     */
    private View ivLeftView;
    private View ivRightView;
    private View tvObjectDetailView;
    private View ivOrderCopyView;
    private View ivCopyView;
    private View tvReturnView;
    private View tvObjectView;
    private View tvSubmitView;
    private View ivGoodNumCopyView;
    private View ivImeiCopyView;
    private View tvBackView;
    private View ivVideoImgView;
    private View ivVideoIconView;
    private View tvResetVideoView;
    private View tvVideoPlayView;
    private View tvVideoPlay1View;
    private View tvVideoOpenPlayView;
    private View tvVideoWrongPlayView;
    private View tvVideoOpenModelPlayView;
    private View ivVideoImg1View;
    private View ivVideoIcon1View;
    private View tvResetVideo1View;
    private View ivAppealVideoView;
    private View ivCloseVideoView;
    private View tvDetailView;

    /**
     * Uses the window's decor view as the search root, so every id below is looked up across the
     * whole window. The activity's content view must already be set when this runs, or the first
     * required lookup fails.
     */
    public JointSaleReturnDetailActy_ViewBinding(JointSaleReturnDetailActy target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view can be any root that contains all the ids. The lookups run in a fixed order,
     * and the first missing id or wrong widget type throws. Fields assigned before that point stay
     * set on the target, and no listeners are attached to any view later in the order.
     */
    public JointSaleReturnDetailActy_ViewBinding(final JointSaleReturnDetailActy target, View source) {
        this.target = target;

        // A single local variable is reused for every view that needs both a typed field and a
        // listener. Each one is stored in its own private field before the next lookup overwrites
        // the variable.
        View view;
        // The description string appears only in the exception message if the id is missing from
        // source. It names both the field and the method that depend on this view.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        // The view is found once and then cast, rather than looked up a second time. castView
        // throws if the widget at R.id.ivLeft is not an ImageView.
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // This butterknife listener uses one enable flag shared by every instance. After a click,
        // any further click on any of these views is ignored until the flag is reset by a message
        // posted to the view's thread. A quick double tap, or two buttons tapped together,
        // therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view on the screen calls this same handler with the tapped view
                // as p0, so the handler must tell the sources apart from p0 itself. This anonymous
                // class captures target, which is why unbind removes the listener.
                target.onViewClicked(p0);
            }
        });
        // Views that receive no clicks use the combined form, which looks up the view and checks
        // its type in one call. These views are stored only on the target and not in this class.
        target.backRl = Utils.findRequiredViewAsType(source, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
        // The field name and the id differ here. tvTopLevel is bound to R.id.tv_level, while
        // tvLevel further down is bound to R.id.tvLevel. These are two separate views, so changing
        // either id changes which text the activity updates.
        target.tvTopLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvTopLevel'", TextView.class);
        // The id uses underscores while the field uses camel case. Renaming the id in the layout
        // must be matched by a change here.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvObjectDetail, "field 'tvObjectDetail' and method 'onViewClicked'");
        target.tvObjectDetail = Utils.castView(view, R.id.tvObjectDetail, "field 'tvObjectDetail'", TextView.class);
        tvObjectDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is bound from R.id.tv_desc, which is a different id from the camel-case ids
        // used by the rest of the screen.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvOrderId1 = Utils.findRequiredViewAsType(source, R.id.tvOrderId1, "field 'tvOrderId1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivOrderCopy, "field 'ivOrderCopy' and method 'onViewClicked'");
        target.ivOrderCopy = Utils.castView(view, R.id.ivOrderCopy, "field 'ivOrderCopy'", ImageView.class);
        ivOrderCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopImei = Utils.findRequiredViewAsType(source, R.id.tvTopImei, "field 'tvTopImei'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
        target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
        ivCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both lists are only located and type-checked here. Nothing in this class sets their
        // adapters or layout managers.
        target.rvReason = Utils.findRequiredViewAsType(source, R.id.rvReason, "field 'rvReason'", RecyclerView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
        target.tvObjectHint = Utils.findRequiredViewAsType(source, R.id.tvObjectHint, "field 'tvObjectHint'", TextView.class);
        // The EditText is bound without a listener, so changes to its text do not reach
        // onViewClicked.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        // The view is kept as a plain View with no cast, so the layout can use any widget type at
        // R.id.line. Only a missing id fails.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvPhotoHint = Utils.findRequiredViewAsType(source, R.id.tvPhotoHint, "field 'tvPhotoHint'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // tvReturn, tvObject and tvSubmit are three separate clickable views that all arrive at
        // the same onViewClicked method.
        view = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = Utils.castView(view, R.id.tvReturn, "field 'tvReturn'", TextView.class);
        tvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvObject, "field 'tvObject' and method 'onViewClicked'");
        target.tvObject = Utils.castView(view, R.id.tvObject, "field 'tvObject'", TextView.class);
        tvObjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is a different view from tvTopLevel above, bound to R.id.tvLevel.
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
        target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
        target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
        // The id is ivGoodNumCopy while the neighbouring text view is tvItemId. Both are bound by
        // their own ids, with no link between them in this class.
        view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'onViewClicked'");
        target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
        ivGoodNumCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container for the item-id row is bound separately from its children, so its
        // visibility can be changed without affecting the two views inside it individually.
        target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
        target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'onViewClicked'");
        target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
        ivImeiCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
        // tvBack is another clickable view routed to the same handler. Its debounce flag is shared
        // with every other button on the screen.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.llBottomButton, "field 'llBottomButton'", LinearLayout.class);
        target.tvCheckDescTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckDescTitle, "field 'tvCheckDescTitle'", TextView.class);
        target.tvCheckDesc = Utils.findRequiredViewAsType(source, R.id.tvCheckDesc, "field 'tvCheckDesc'", TextView.class);
        // Like line above, this is an untyped View, so only its presence in the layout is checked.
        target.checkLine = Utils.findRequiredView(source, R.id.checkLine, "field 'checkLine'");
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'tvVideoTitle'", TextView.class);
        // The thumbnail and the icon over it each get their own listener. A tap on either one
        // reaches onViewClicked with a different p0.
        view = Utils.findRequiredView(source, R.id.ivVideoImg, "field 'ivVideoImg' and method 'onViewClicked'");
        target.ivVideoImg = Utils.castView(view, R.id.ivVideoImg, "field 'ivVideoImg'", ImageView.class);
        ivVideoImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVideoIcon, "field 'ivVideoIcon' and method 'onViewClicked'");
        target.ivVideoIcon = Utils.castView(view, R.id.ivVideoIcon, "field 'ivVideoIcon'", ImageView.class);
        ivVideoIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the thumbnail and icon next to it, ivVideoPlay gets no listener, so a tap on it
        // is not forwarded to onViewClicked.
        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay, "field 'ivVideoPlay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvResetVideo, "field 'tvResetVideo' and method 'onViewClicked'");
        target.tvResetVideo = Utils.castView(view, R.id.tvResetVideo, "field 'tvResetVideo'", TextView.class);
        tvResetVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The video description EditText is bound without a listener, as etContent is.
        target.etVideoDesc = Utils.findRequiredViewAsType(source, R.id.etVideoDesc, "field 'etVideoDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvVideoPlay, "field 'tvVideoPlay' and method 'onViewClicked'");
        target.tvVideoPlay = Utils.castView(view, R.id.tvVideoPlay, "field 'tvVideoPlay'", TextView.class);
        tvVideoPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is a second play view with its own id and listener, kept apart from tvVideoPlay.
        view = Utils.findRequiredView(source, R.id.tvVideoPlay1, "field 'tvVideoPlay1' and method 'onViewClicked'");
        target.tvVideoPlay1 = Utils.castView(view, R.id.tvVideoPlay1, "field 'tvVideoPlay1'", TextView.class);
        tvVideoPlay1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVideoDescTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoDescTitle, "field 'tvVideoDescTitle'", TextView.class);
        target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tvVideoDesc, "field 'tvVideoDesc'", TextView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
        target.tvBuyerVideo = Utils.findRequiredViewAsType(source, R.id.tvBuyerVideo, "field 'tvBuyerVideo'", TextView.class);
        // The three play views tvVideoOpenPlay, tvVideoWrongPlay and tvVideoOpenModelPlay each
        // have their own id and listener. All three still call the same handler.
        view = Utils.findRequiredView(source, R.id.tvVideoOpenPlay, "field 'tvVideoOpenPlay' and method 'onViewClicked'");
        target.tvVideoOpenPlay = Utils.castView(view, R.id.tvVideoOpenPlay, "field 'tvVideoOpenPlay'", TextView.class);
        tvVideoOpenPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVideoWrongPlay, "field 'tvVideoWrongPlay' and method 'onViewClicked'");
        target.tvVideoWrongPlay = Utils.castView(view, R.id.tvVideoWrongPlay, "field 'tvVideoWrongPlay'", TextView.class);
        tvVideoWrongPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVideoOpenModelPlay, "field 'tvVideoOpenModelPlay' and method 'onViewClicked'");
        target.tvVideoOpenModelPlay = Utils.castView(view, R.id.tvVideoOpenModelPlay, "field 'tvVideoOpenModelPlay'", TextView.class);
        tvVideoOpenModelPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBuyerVideoDescTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyerVideoDescTitle, "field 'tvBuyerVideoDescTitle'", TextView.class);
        target.tvBuyerVideoDesc = Utils.findRequiredViewAsType(source, R.id.tvBuyerVideoDesc, "field 'tvBuyerVideoDesc'", TextView.class);
        // This is an untyped View, so only its presence at R.id.buyerLine is checked.
        target.buyerLine = Utils.findRequiredView(source, R.id.buyerLine, "field 'buyerLine'");
        // This second thumbnail, icon and reset group repeats the pattern of the first video
        // group. It uses ids that end in 1.
        view = Utils.findRequiredView(source, R.id.ivVideoImg1, "field 'ivVideoImg1' and method 'onViewClicked'");
        target.ivVideoImg1 = Utils.castView(view, R.id.ivVideoImg1, "field 'ivVideoImg1'", ImageView.class);
        ivVideoImg1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVideoIcon1, "field 'ivVideoIcon1' and method 'onViewClicked'");
        target.ivVideoIcon1 = Utils.castView(view, R.id.ivVideoIcon1, "field 'ivVideoIcon1'", ImageView.class);
        ivVideoIcon1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like ivVideoPlay, this view is bound without a listener.
        target.ivVideoPlay1 = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvResetVideo1, "field 'tvResetVideo1' and method 'onViewClicked'");
        target.tvResetVideo1 = Utils.castView(view, R.id.tvResetVideo1, "field 'tvResetVideo1'", TextView.class);
        tvResetVideo1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCloseVideo = Utils.findRequiredViewAsType(source, R.id.rlCloseVideo, "field 'rlCloseVideo'", RelativeLayout.class);
        // ivAppealVideo and ivCloseVideo are clickable images inside the close-video area bound
        // just above. Their container is bound only as a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.ivAppealVideo, "field 'ivAppealVideo' and method 'onViewClicked'");
        target.ivAppealVideo = Utils.castView(view, R.id.ivAppealVideo, "field 'ivAppealVideo'", ImageView.class);
        ivAppealVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCloseVideo, "field 'ivCloseVideo' and method 'onViewClicked'");
        target.ivCloseVideo = Utils.castView(view, R.id.ivCloseVideo, "field 'ivCloseVideo'", ImageView.class);
        ivCloseVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCloseVideo = Utils.findRequiredViewAsType(source, R.id.llCloseVideo, "field 'llCloseVideo'", LinearLayout.class);
        target.llVideoDesc = Utils.findRequiredViewAsType(source, R.id.llVideoDesc, "field 'llVideoDesc'", LinearLayout.class);
        // These two price views are the last views that are bound only as fields. They receive no
        // click handling.
        target.tvAuctionPriceHint = Utils.findRequiredViewAsType(source, R.id.tvAuctionPriceHint, "field 'tvAuctionPriceHint'", TextView.class);
        target.tvAuctionPrice = Utils.findRequiredViewAsType(source, R.id.tvAuctionPrice, "field 'tvAuctionPrice'", TextView.class);
        // tvDetail is required only for its click. It is never assigned to the activity, so the
        // description names the method alone. The reference kept in tvDetailView is the only one
        // that unbind can use.
        view = Utils.findRequiredView(source, R.id.tvDetail, "method 'onViewClicked'");
        tvDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the binding in three steps: it clears the target reference, nulls the activity's 74
     * view fields, then detaches the 25 listeners and drops this class's own references.
     */
    @Override
    public void unbind() {
        JointSaleReturnDetailActy target = this.target;
        // A second call to unbind, or a call on a binding whose target was never set, fails here
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the other steps. If a later step throws, another
        // call to unbind still reports that the bindings are already cleared instead of running
        // the cleanup again.
        this.target = null;

        // After this block, any code in the activity that reads these fields gets null. Callers
        // must not touch the views after unbind, or they will hit a NullPointerException.
        target.ivLeft = null;
        target.backRl = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.tvRightCount = null;
        target.titleLayout = null;
        target.nestedScrollView = null;
        target.tvStatusStr = null;
        target.tvTopLevel = null;
        target.tvName = null;
        target.tvObjectDetail = null;
        target.tvDesc = null;
        target.tvOrderId1 = null;
        target.ivOrderCopy = null;
        target.tvTopImei = null;
        target.ivCopy = null;
        target.rvReason = null;
        target.rvPhoto = null;
        target.tvObjectHint = null;
        target.etContent = null;
        target.line = null;
        target.tvPhotoHint = null;
        target.tvContent = null;
        target.tvReturn = null;
        target.tvObject = null;
        target.tvSubmit = null;
        target.tvLevel = null;
        target.tvModelName = null;
        target.tvSkuName = null;
        target.tvBasePriceHint = null;
        target.tvBasePrice = null;
        target.tvItemId = null;
        target.ivGoodNumCopy = null;
        target.itemIdLl = null;
        target.tvImei = null;
        target.ivImeiCopy = null;
        target.imeiLl = null;
        target.tvBack = null;
        target.llSuccess = null;
        target.llBottomButton = null;
        target.tvCheckDescTitle = null;
        target.tvCheckDesc = null;
        target.checkLine = null;
        target.tvVideoTitle = null;
        target.ivVideoImg = null;
        target.ivVideoIcon = null;
        target.ivVideoPlay = null;
        target.tvResetVideo = null;
        target.etVideoDesc = null;
        target.tvVideoPlay = null;
        target.tvVideoPlay1 = null;
        target.tvVideoDescTitle = null;
        target.tvVideoDesc = null;
        target.llVideo = null;
        target.rlVideo = null;
        target.tvBuyerVideo = null;
        target.tvVideoOpenPlay = null;
        target.tvVideoWrongPlay = null;
        target.tvVideoOpenModelPlay = null;
        target.tvBuyerVideoDescTitle = null;
        target.tvBuyerVideoDesc = null;
        target.buyerLine = null;
        target.ivVideoImg1 = null;
        target.ivVideoIcon1 = null;
        target.ivVideoPlay1 = null;
        target.tvResetVideo1 = null;
        target.rlCloseVideo = null;
        target.ivAppealVideo = null;
        target.ivCloseVideo = null;
        target.llCloseVideo = null;
        target.llVideoDesc = null;
        target.tvAuctionPriceHint = null;
        target.tvAuctionPrice = null;

        // Each listener is removed before the reference to it is dropped. Each listener captures
        // the target, so a view that outlives the binding would otherwise keep the activity
        // reachable and could still deliver clicks to it.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvObjectDetailView.setOnClickListener(null);
        tvObjectDetailView = null;
        ivOrderCopyView.setOnClickListener(null);
        ivOrderCopyView = null;
        ivCopyView.setOnClickListener(null);
        ivCopyView = null;
        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
        tvObjectView.setOnClickListener(null);
        tvObjectView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        ivGoodNumCopyView.setOnClickListener(null);
        ivGoodNumCopyView = null;
        ivImeiCopyView.setOnClickListener(null);
        ivImeiCopyView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        ivVideoImgView.setOnClickListener(null);
        ivVideoImgView = null;
        ivVideoIconView.setOnClickListener(null);
        ivVideoIconView = null;
        tvResetVideoView.setOnClickListener(null);
        tvResetVideoView = null;
        tvVideoPlayView.setOnClickListener(null);
        tvVideoPlayView = null;
        tvVideoPlay1View.setOnClickListener(null);
        tvVideoPlay1View = null;
        tvVideoOpenPlayView.setOnClickListener(null);
        tvVideoOpenPlayView = null;
        tvVideoWrongPlayView.setOnClickListener(null);
        tvVideoWrongPlayView = null;
        tvVideoOpenModelPlayView.setOnClickListener(null);
        tvVideoOpenModelPlayView = null;
        ivVideoImg1View.setOnClickListener(null);
        ivVideoImg1View = null;
        ivVideoIcon1View.setOnClickListener(null);
        ivVideoIcon1View = null;
        tvResetVideo1View.setOnClickListener(null);
        tvResetVideo1View = null;
        ivAppealVideoView.setOnClickListener(null);
        ivAppealVideoView = null;
        ivCloseVideoView.setOnClickListener(null);
        ivCloseVideoView = null;
        // tvDetail's listener is removed here through the only reference that exists for it, since
        // the activity has no field for this view.
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
    }
}
