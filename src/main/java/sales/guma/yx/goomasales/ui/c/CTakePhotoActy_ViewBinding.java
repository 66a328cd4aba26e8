/*
 * Connects a CTakePhotoActy's view fields to the views of its layout, and clears them again.
 * Either constructor looks up every view by id and stores it on the activity. Seven views get a
 * click listener that forwards to the activity's click method: back, copy, photo hint, description
 * hint, confirm and the two scan icons. Those seven are also kept in this object's fields. unbind
 * nulls the activity's fields and detaches those listeners, and it may be called only once.
 */
package sales.guma.yx.goomasales.ui.c;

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

public class CTakePhotoActy_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which makes a second unbind throw.
   */
  private CTakePhotoActy target;

  /**
   * The saved clickable views, used only by unbind to remove their listeners.
   */
  private View backRlView;
  private View ivGoodNumCopyView;
  private View photoHintView;
  private View tvDescHintView;
  private View tvConfirmView;
  private View ivScanOutIdView;
  private View ivScanImeiView;

  /**
   * Uses the window's decor view as the search root, so the layout ids are found only if that
   * layout has already been set as the content view.
   */
  public CTakePhotoActy_ViewBinding(CTakePhotoActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: an id missing from source throws with the quoted field text in the
   * message, and no bindings after it are made.
   */
  public CTakePhotoActy_ViewBinding(final CTakePhotoActy target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // After a click, this debouncing listener ignores clicks on any debounced view until a
    // re-enable posted to the main thread runs, so fast repeated taps reach click once. All seven
    // listeners call the same click method and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    // The local variable view is reassigned for each clickable view, and its value is saved to the
    // matching field before the next lookup.
    view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'click'");
    target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
    ivGoodNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.photoHint, "field 'photoHint' and method 'click'");
    target.photoHint = Utils.castView(view, R.id.photoHint, "field 'photoHint'", TextView.class);
    photoHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.photosLl = Utils.findRequiredViewAsType(source, R.id.photosLl, "field 'photosLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDescHint, "field 'tvDescHint' and method 'click'");
    target.tvDescHint = Utils.castView(view, R.id.tvDescHint, "field 'tvDescHint'", TextView.class);
    tvDescHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    // viewImei is bound as a plain View, so no type check or cast is made.
    target.viewImei = Utils.findRequiredView(source, R.id.viewImei, "field 'viewImei'");
    target.outIdLayout = Utils.findRequiredViewAsType(source, R.id.outIdLayout, "field 'outIdLayout'", LinearLayout.class);
    // The two text fields etOutId and etImei are plain bindings; only the scan icons beside them
    // get listeners.
    target.etOutId = Utils.findRequiredViewAsType(source, R.id.etOutId, "field 'etOutId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivScanOutId, "field 'ivScanOutId' and method 'click'");
    target.ivScanOutId = Utils.castView(view, R.id.ivScanOutId, "field 'ivScanOutId'", ImageView.class);
    ivScanOutIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etImei = Utils.findRequiredViewAsType(source, R.id.etImei, "field 'etImei'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivScanImei, "field 'ivScanImei' and method 'click'");
    target.ivScanImei = Utils.castView(view, R.id.ivScanImei, "field 'ivScanImei'", ImageView.class);
    ivScanImeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CTakePhotoActy target = this.target;
    // A second call fails here rather than on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRl = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.photoHint = null;
    target.photosLl = null;
    target.tvDescHint = null;
    target.etDesc = null;
    target.tvConfirm = null;
    target.tvLevel = null;
    target.viewImei = null;
    target.outIdLayout = null;
    target.etOutId = null;
    target.ivScanOutId = null;
    target.etImei = null;
    target.ivScanImei = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // just above.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    photoHintView.setOnClickListener(null);
    photoHintView = null;
    tvDescHintView.setOnClickListener(null);
    tvDescHintView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivScanOutIdView.setOnClickListener(null);
    ivScanOutIdView = null;
    ivScanImeiView.setOnClickListener(null);
    ivScanImeiView = null;
  }
}
