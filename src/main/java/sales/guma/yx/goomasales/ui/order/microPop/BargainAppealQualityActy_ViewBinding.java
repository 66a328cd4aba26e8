/*
 * Binds the widgets of a BargainAppealQualityActy screen to the activity's fields and routes taps
 * on four of them to the activity's click method. A constructor looks up each view by id under a
 * source view and casts it to the field's type. For the four clickable views it also keeps the
 * view in this object, so unbind can detach their listeners later. unbind may run only once: it
 * nulls every bound field, removes the four listeners and drops all references, and a second call
 * throws.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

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

public class BargainAppealQualityActy_ViewBinding implements Unbinder {
  private BargainAppealQualityActy target;

  /**
   * Holds the back-area view apart from the activity's field, so unbind can still clear its
   * listener after that field is nulled; the three fields below do the same for their views.
   */
  private View backRlView;
  private View ivItemIdCopyView;
  private View ivImeiCopyView;
  private View tvCommitView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public BargainAppealQualityActy_ViewBinding(BargainAppealQualityActy target) {
    this(target, target.getWindow().getDecorView());
  }

  public BargainAppealQualityActy_ViewBinding(final BargainAppealQualityActy target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent under source
    // or the view has another class, so every id listed here must exist in the layout.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Clickable views are fetched untyped first, so one View can be both cast for the field and
    // kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener ignores repeat taps until it re-enables itself, then passes the view
    // to target.click, which must tell the four views apart by id.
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
    BargainAppealQualityActy target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer keeps the activity reachable.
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

    // Listeners are removed through the stored views because the activity's fields are already
    // null here; this also drops the anonymous listeners' hold on the activity.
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
