/*
 * Binds OriginalImgActivity's view fields. The constructor finds each id under a root view, casts
 * the view to its field's type and stores it in the activity, and routes clicks on backRl to
 * onViewClicked. unbind clears those fields and the listener, and can run only once per binding.
 */
package sales.guma.yx.goomasales.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import sales.guma.yx.goomasales.R;

public class OriginalImgActivity_ViewBinding implements Unbinder {
  private OriginalImgActivity target;

  private View backRlView;

  @UiThread
  public OriginalImgActivity_ViewBinding(OriginalImgActivity target) {
    // With no root given, the search starts at the activity window's decor view, so every id must
    // be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalImgActivity_ViewBinding(final OriginalImgActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw IllegalStateException when an id is absent or
    // its view has another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDefaultImg = Utils.findRequiredViewAsType(source, R.id.ivDefaultImg, "field 'ivDefaultImg'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalImgActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivDefaultImg = null;
    target.ivPhone = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
