/*
 * Connects IsvAuditStatusActy's view fields to the views in its layout and wires the back and
 * resubmit views to the activity's click method. The constructor looks up each field by id; each
 * lookup throws an exception naming the field if the id is missing or the view has the wrong type.
 * unbind reverses this: it clears every field, removes both click listeners, and can run only
 * once.
 */
package sales.guma.yx.goomasales.ui.mine.isv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class IsvAuditStatusActy_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  private IsvAuditStatusActy target;

  /**
   * Kept apart from the target's fields so that unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View backRlView;
  private View tvComitAgainView;

  public IsvAuditStatusActy_ViewBinding(IsvAuditStatusActy target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public IsvAuditStatusActy_ViewBinding(final IsvAuditStatusActy target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts re-enables clicks
    // on the main thread. A quick double tap therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.ivTopTitle = Utils.findRequiredViewAsType(source, R.id.ivTopTitle, "field 'ivTopTitle'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvAccountHint = Utils.findRequiredViewAsType(source, R.id.tvAccountHint, "field 'tvAccountHint'", TextView.class);
    target.tvZfbAccount = Utils.findRequiredViewAsType(source, R.id.tvZfbAccount, "field 'tvZfbAccount'", TextView.class);
    target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tvStatusHint, "field 'tvStatusHint'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvReasonHint = Utils.findRequiredViewAsType(source, R.id.tvReasonHint, "field 'tvReasonHint'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    // Uses the same lookup-then-cast steps as backRl, because this view both fills a field and
    // receives clicks.
    view = Utils.findRequiredView(source, R.id.tvComitAgain, "field 'tvComitAgain' and method 'click'");
    target.tvComitAgain = Utils.castView(view, R.id.tvComitAgain, "field 'tvComitAgain'", TextView.class);
    tvComitAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    IsvAuditStatusActy target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.titleLayout = null;
    target.ivTopTitle = null;
    target.ivStatus = null;
    target.tvDesc = null;
    target.tvAccountHint = null;
    target.tvZfbAccount = null;
    target.tvStatusHint = null;
    target.tvStatus = null;
    target.tvReasonHint = null;
    target.tvReason = null;
    target.tvComitAgain = null;
    target.tvHint = null;

    // The listeners are removed from the retained views so they no longer call into the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvComitAgainView.setOnClickListener(null);
    tvComitAgainView = null;
  }
}
