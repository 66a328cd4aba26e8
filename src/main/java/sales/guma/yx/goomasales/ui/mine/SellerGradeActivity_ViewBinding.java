/*
 * Binds a seller-grade screen's views into a SellerGradeActivity's fields and sends taps on three
 * of them to its onViewClicked method. The constructor looks up every view by id, casting where a
 * typed field needs it, and keeps the three clickable views in its own fields. unbind may run only
 * once; it clears every bound field and detaches the three click listeners.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the activity only between construction and unbind, so a null target marks the binding as
 * already released.
 */
public class SellerGradeActivity_ViewBinding implements Unbinder {
  private SellerGradeActivity target;
  /**
   * The clickable views are kept here so unbind can still reach them to remove their listeners
   * after the activity's fields are cleared.
   */
  private View backRlView;
  private View tvRightView;
  private View llGradeDetailView;

  public SellerGradeActivity_ViewBinding(SellerGradeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SellerGradeActivity_ViewBinding(SellerGradeActivity target, View source) {
    this.target = target;

    // Each required lookup raises an error when the id is absent or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener drops rapid repeat taps and passes on the tapped view, so
    // onViewClicked can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    // The field ivSearch is bound to the id iv_search, whose spelling differs from the field name.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline is bound as a plain View with no cast.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBasePoint = Utils.findRequiredViewAsType(source, R.id.tvBasePoint, "field 'tvBasePoint'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.ivGrade, "field 'ivGrade'", ImageView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.ivReturn, "field 'ivReturn'", ImageView.class);
    target.totalSeekBar = Utils.findRequiredViewAsType(source, R.id.totalSeekBar, "field 'totalSeekBar'", SeekBar.class);
    target.pointSeekBar = Utils.findRequiredViewAsType(source, R.id.pointSeekBar, "field 'pointSeekBar'", SeekBar.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvMonthPoint = Utils.findRequiredViewAsType(source, R.id.tvMonthPoint, "field 'tvMonthPoint'", TextView.class);
    target.tvActivePoint = Utils.findRequiredViewAsType(source, R.id.tvActivePoint, "field 'tvActivePoint'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llGradeDetail, "field 'llGradeDetail' and method 'onViewClicked'");
    target.llGradeDetail = Utils.castView(view, R.id.llGradeDetail, "field 'llGradeDetail'", LinearLayout.class);
    llGradeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerGradeActivity target = this.target;
    // A second call fails here instead of running again on cleared fields.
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
    target.ivBg = null;
    target.tvName = null;
    target.tvBasePoint = null;
    target.ivGrade = null;
    target.ivReturn = null;
    target.totalSeekBar = null;
    target.pointSeekBar = null;
    target.tvTotalNum = null;
    target.tvMonthPoint = null;
    target.tvActivePoint = null;
    target.llGrade = null;
    target.llGradeDetail = null;

    // Each listener captures the activity, so removing it stops these views from keeping the
    // activity reachable after unbind.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llGradeDetailView.setOnClickListener(null);
    llGradeDetailView = null;
  }
}
