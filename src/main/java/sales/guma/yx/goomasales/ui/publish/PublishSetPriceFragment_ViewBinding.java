/*
 * Connects a PublishSetPriceFragment to its inflated root view. The constructor looks up each view
 * by id and stores it in the fragment's fields. The back arrow and the confirm button get click
 * listeners that forward to the fragment's click(View), and their views are also kept in this
 * object. unbind() then reverses all of this exactly once: it nulls the fields, detaches those two
 * listeners and drops its own references.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class PublishSetPriceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses null to mark that bindings are
   * already cleared.
   */
  private PublishSetPriceFragment target;

  /**
   * Kept separately so unbind() can still reach these views to remove their listeners after the
   * fragment's fields have been nulled.
   */
  private View ivLeftView;
  private View tvConfirmView;

  public PublishSetPriceFragment_ViewBinding(final PublishSetPriceFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the root view has no ivLeft; the description text only feeds that error message,
    // so a wrong layout fails here rather than later.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on confirm does not run the
    // price step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Fields with no click handler are looked up and cast in a single call; a view of the wrong
    // type throws here.
    target.backRl = Utils.findRequiredViewAsType(source, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvReferPriceHint = Utils.findRequiredViewAsType(source, R.id.tvReferPriceHint, "field 'tvReferPriceHint'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    // The confirm button gets the same two-step lookup as ivLeft because it needs both a field and
    // a listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // etBasePrice is assigned last, so it is set only after every earlier lookup in this
    // constructor has succeeded.
    target.etBasePrice = Utils.findRequiredViewAsType(source, R.id.etBasePrice, "field 'etBasePrice'", EditText.class);
  }

  @Override
  public void unbind() {
    PublishSetPriceFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment's view fields are null after this point, so click or
    // initData must not run after unbind.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvLevel = null;
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvReferPriceHint = null;
    target.tvReferPrice = null;
    target.tvConfirm = null;
    target.etBasePrice = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
