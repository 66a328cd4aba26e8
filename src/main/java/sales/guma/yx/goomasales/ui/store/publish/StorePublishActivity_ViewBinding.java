/*
 * Connects a StorePublishActivity to the views of its layout, and later disconnects it. The
 * constructor looks up each view by id under a source view, casts it to its expected type and
 * stores it in the activity's field. Nine of those views also get a click listener that forwards
 * to the activity's onViewClicked. This object keeps those nine views in its own fields so that
 * unbind can remove their listeners after the activity's fields are cleared. The required order is
 * construction, then at most one unbind.
 */
package sales.guma.yx.goomasales.ui.store.publish;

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

public class StorePublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private StorePublishActivity target;

  /**
   * The clickable views are held here rather than read back from the activity, because unbind
   * nulls the activity's fields before it removes these listeners.
   */
  private View ivRightView;
  private View tvChangeView;
  private View tvSelectView;
  private View ivAddView;
  private View ivSubView;
  private View tvExpressYesView;
  private View tvExpressNoView;
  private View tvConfirmView;
  private View backRlView;

  /**
   * Binds against the window's decor view, so the layout must already be set. findRequiredView
   * fails for any id it can't find under that view.
   */
  public StorePublishActivity_ViewBinding(StorePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field if the id is missing from source or
   * the view has another type. A layout change that drops or retypes one of these views therefore
   * fails here, at bind time, rather than later.
   */
  public StorePublishActivity_ViewBinding(final StorePublishActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, cast into the activity field,
    // kept in a field of this object, then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, and the
    // library shares that gate across all its listeners. Every clickable view routes to the same
    // onViewClicked, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etModelName = Utils.findRequiredViewAsType(source, R.id.etModelName, "field 'etModelName'", EditText.class);
    target.etModelSku = Utils.findRequiredViewAsType(source, R.id.etModelSku, "field 'etModelSku'", EditText.class);
    target.llModelInfo = Utils.findRequiredViewAsType(source, R.id.llModelInfo, "field 'llModelInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImgTitle = Utils.findRequiredViewAsType(source, R.id.tvImgTitle, "field 'tvImgTitle'", TextView.class);
    target.etModelDesc = Utils.findRequiredViewAsType(source, R.id.etModelDesc, "field 'etModelDesc'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    target.tvDetailImgTitle = Utils.findRequiredViewAsType(source, R.id.tvDetailImgTitle, "field 'tvDetailImgTitle'", TextView.class);
    target.rvDetailImg = Utils.findRequiredViewAsType(source, R.id.rvDetailImg, "field 'rvDetailImg'", RecyclerView.class);
    target.rvSku = Utils.findRequiredViewAsType(source, R.id.rvSku, "field 'rvSku'", RecyclerView.class);
    target.rvQuality = Utils.findRequiredViewAsType(source, R.id.rvQuality, "field 'rvQuality'", RecyclerView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSub, "field 'ivSub' and method 'onViewClicked'");
    target.ivSub = Utils.castView(view, R.id.ivSub, "field 'ivSub'", ImageView.class);
    ivSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLimitNum = Utils.findRequiredViewAsType(source, R.id.etLimitNum, "field 'etLimitNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvExpressYes, "field 'tvExpressYes' and method 'onViewClicked'");
    target.tvExpressYes = Utils.castView(view, R.id.tvExpressYes, "field 'tvExpressYes'", TextView.class);
    tvExpressYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSkuTitle = Utils.findRequiredViewAsType(source, R.id.tvSkuTitle, "field 'tvSkuTitle'", TextView.class);
    target.tvQualityTitle = Utils.findRequiredViewAsType(source, R.id.tvQualityTitle, "field 'tvQualityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExpressNo, "field 'tvExpressNo' and method 'onViewClicked'");
    target.tvExpressNo = Utils.castView(view, R.id.tvExpressNo, "field 'tvExpressNo'", TextView.class);
    tvExpressNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFee = Utils.findRequiredViewAsType(source, R.id.etFee, "field 'etFee'", EditText.class);
    target.rlFee = Utils.findRequiredViewAsType(source, R.id.rlFee, "field 'rlFee'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chooseModelLayout and tvLimit are bound only as fields, with no click listener, so unbind
    // has nothing to remove for them.
    target.chooseModelLayout = Utils.findRequiredViewAsType(source, R.id.chooseModelLayout, "field 'chooseModelLayout'", RelativeLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first. A second call then finds null and throws
    // instead of touching the views again.
    StorePublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Activity code
    // that reads these fields after unbind gets null.
    target.tvTitle = null;
    target.ivRight = null;
    target.nestedScrollView = null;
    target.llContent = null;
    target.tvLevel = null;
    target.tvChange = null;
    target.etModelName = null;
    target.etModelSku = null;
    target.llModelInfo = null;
    target.tvSelect = null;
    target.tvImgTitle = null;
    target.etModelDesc = null;
    target.rvImg = null;
    target.tvDetailImgTitle = null;
    target.rvDetailImg = null;
    target.rvSku = null;
    target.rvQuality = null;
    target.etPrice = null;
    target.ivAdd = null;
    target.etNum = null;
    target.ivSub = null;
    target.etLimitNum = null;
    target.tvExpressYes = null;
    target.tvSkuTitle = null;
    target.tvQualityTitle = null;
    target.tvExpressNo = null;
    target.etFee = null;
    target.rlFee = null;
    target.tvConfirm = null;
    target.backRl = null;
    target.chooseModelLayout = null;
    target.tvLimit = null;

    // Removal uses the views saved in the constructor. Each setOnClickListener(null) also releases
    // the anonymous listener, which holds the activity as target.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivSubView.setOnClickListener(null);
    ivSubView = null;
    tvExpressYesView.setOnClickListener(null);
    tvExpressYesView = null;
    tvExpressNoView.setOnClickListener(null);
    tvExpressNoView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
