/*
 * Connects an UploadIdCardImageFragment to its view tree with ButterKnife. The constructor finds
 * each required view by id inside the given source, writes it into the fragment's fields, and
 * sends clicks on the back row, the four image rows and the upload text to the fragment's click
 * method. unbind clears those fields and removes the six listeners, and it can run only once per
 * binding. There is no single-argument constructor, so the caller must pass the fragment's
 * inflated root as source.
 */
package sales.guma.yx.goomasales.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class UploadIdCardImageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  private UploadIdCardImageFragment target;

  /**
   * The six View fields hold the clickable views separately from the fragment's fields, because
   * unbind nulls those fields before it removes the listeners.
   */
  private View backRlView;

  private View imageRl1View;

  private View imageRl2View;

  private View imageRl3View;

  private View imageRl4View;

  private View tvUploadView;

  public UploadIdCardImageFragment_ViewBinding(final UploadIdCardImageFragment target,
      View source) {
    // The target is stored before the lookups. If any lookup throws, no Unbinder is returned, and
    // the fragment fields assigned before the failure stay set.
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // rvType is only found and stored here; its adapter and layout manager are left to the
    // fragment.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageRl1, "field 'imageRl1' and method 'click'");
    target.imageRl1 = Utils.castView(view, R.id.imageRl1, "field 'imageRl1'", RelativeLayout.class);
    imageRl1View = view;
    // Debounced so a quick double tap on an image row reaches click once rather than twice. The
    // same listener shape repeats for each clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageRl2, "field 'imageRl2' and method 'click'");
    target.imageRl2 = Utils.castView(view, R.id.imageRl2, "field 'imageRl2'", RelativeLayout.class);
    imageRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageRl3, "field 'imageRl3' and method 'click'");
    target.imageRl3 = Utils.castView(view, R.id.imageRl3, "field 'imageRl3'", RelativeLayout.class);
    imageRl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageRl4, "field 'imageRl4' and method 'click'");
    target.imageRl4 = Utils.castView(view, R.id.imageRl4, "field 'imageRl4'", RelativeLayout.class);
    imageRl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'click'");
    target.tvUpload = Utils.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // scrollView is looked up last, so a missing id here still throws after every click listener
    // above is already attached.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UploadIdCardImageFragment target = this.target;
    // Throws on a second call instead of silently returning, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.rvType = null;
    target.iv1 = null;
    target.imageRl1 = null;
    target.iv2 = null;
    target.imageRl2 = null;
    target.iv3 = null;
    target.imageRl3 = null;
    target.iv4 = null;
    target.imageRl4 = null;
    target.tvUpload = null;
    target.scrollView = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so these views
    // no longer reach it through their click handlers.
    backRlView.setOnClickListener(null);
    backRlView = null;
    imageRl1View.setOnClickListener(null);
    imageRl1View = null;
    imageRl2View.setOnClickListener(null);
    imageRl2View = null;
    imageRl3View.setOnClickListener(null);
    imageRl3View = null;
    imageRl4View.setOnClickListener(null);
    imageRl4View = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
