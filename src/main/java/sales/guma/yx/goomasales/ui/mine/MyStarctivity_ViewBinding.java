/*
 * Connects MyStarctivity's fields to the views in its layout and routes clicks to its click
 * method, following ButterKnife's Unbinder contract; ButterKnife.bind in the activity finds this
 * class by its name. The one-argument constructor uses the activity window's decor view as the
 * root. The two-argument constructor looks up every required view by id, casts it to the field's
 * type and assigns it, and puts debouncing click listeners on backRl and tvRight. unbind undoes
 * this: it clears the target, nulls every bound field and removes both listeners, and it can
 * succeed only once.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class MyStarctivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind, which marks this binding as already cleared.
   */
  private MyStarctivity target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View backRlView;
  private View tvRightView;

  public MyStarctivity_ViewBinding(MyStarctivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyStarctivity_ViewBinding(final MyStarctivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap cannot
    // run click twice, for example finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same click method, which branches on the view's id.
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'click'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The remaining fields get no listeners. findRequiredViewAsType does the lookup and the cast
    // in one step and fails if the view is missing or of another type.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvEmptyMoney = Utils.findRequiredViewAsType(source, R.id.tvEmptyMoney, "field 'tvEmptyMoney'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRate1 = Utils.findRequiredViewAsType(source, R.id.tvRate1, "field 'tvRate1'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBarView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.tvRate2 = Utils.findRequiredViewAsType(source, R.id.tvRate2, "field 'tvRate2'", TextView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBarView.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.tvRate3 = Utils.findRequiredViewAsType(source, R.id.tvRate3, "field 'tvRate3'", TextView.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", RatingBarView.class);
    target.llGradeDetail = Utils.findRequiredViewAsType(source, R.id.llGradeDetail, "field 'llGradeDetail'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.layout11 = Utils.findRequiredViewAsType(source, R.id.layout11, "field 'layout11'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.llAskTips = Utils.findRequiredViewAsType(source, R.id.llAskTips, "field 'llAskTips'", LinearLayout.class);
    target.layout12 = Utils.findRequiredViewAsType(source, R.id.layout12, "field 'layout12'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.layout13 = Utils.findRequiredViewAsType(source, R.id.layout13, "field 'layout13'", LinearLayout.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.layout21 = Utils.findRequiredViewAsType(source, R.id.layout21, "field 'layout21'", LinearLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.layout22 = Utils.findRequiredViewAsType(source, R.id.layout22, "field 'layout22'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyStarctivity target = this.target;
    // A second call to unbind throws instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a nested or later call sees the binding as
    // already cleared.
    this.target = null;

    target.backRl = null;
    target.tvRight = null;
    target.ratingBar = null;
    target.tvName = null;
    target.tvTotalMoney = null;
    target.tvEmptyMoney = null;
    target.llGrade = null;
    target.progressBar1 = null;
    target.tvRate1 = null;
    target.ratingBar1 = null;
    target.progressBar2 = null;
    target.tvRate2 = null;
    target.ratingBar2 = null;
    target.progressBar3 = null;
    target.tvRate3 = null;
    target.ratingBar3 = null;
    target.llGradeDetail = null;
    target.iv1 = null;
    target.layout11 = null;
    target.iv2 = null;
    target.llAskTips = null;
    target.layout12 = null;
    target.iv3 = null;
    target.layout13 = null;
    target.iv4 = null;
    target.layout21 = null;
    target.iv5 = null;
    target.layout22 = null;
    target.llStatus = null;

    // Listeners are removed through the views saved here, because target.backRl and target.tvRight
    // were already set to null above.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
