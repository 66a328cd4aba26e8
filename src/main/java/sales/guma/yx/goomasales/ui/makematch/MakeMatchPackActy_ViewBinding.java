/*
 * Connects a MakeMatchPackActy screen to its layout: it looks up each view by resource id, stores
 * it in the matching field of the activity, and wires eight of those views to the activity's
 * single click(View) handler. The binding keeps its own reference to the target and to every
 * clickable view, so that unbind can later null the activity's view fields and remove the
 * listeners. Construction must happen after the activity's content view is set, because every
 * lookup is required. unbind may run only once; after that this object is spent.
 */
package sales.guma.yx.goomasales.ui.makematch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;

/**
 * One binding serves one activity instance: once unbind clears the target, nothing here can bind
 * it again.
 */
public class MakeMatchPackActy_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released,
     * which is the condition unbind checks.
     */
    private MakeMatchPackActy target;

    /**
     * Each of these eight fields keeps a view that was given a click listener, so unbind can
     * detach the listener without another lookup; views bound only as fields are not stored here.
     */
    private View modelFilterLayoutView;
    private View levelFilterLayoutView;
    private View attributesFilterLayoutView;
    private View ivLeftView;
    private View ivTopAdd2ShopCarView;
    private View tvAddShopCarView;
    private View tvShopNumberView;
    private View tvRegulationView;

    /**
     * Binds against the activity's window decor view, the root of everything the activity
     * displays, so lookups see the whole content hierarchy; calling this before the content view
     * is set would leave the required views missing.
     */
    public MakeMatchPackActy_ViewBinding(MakeMatchPackActy target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root view to search, so the same binding steps work for any hierarchy that
     * contains these ids.
     */
    public MakeMatchPackActy_ViewBinding(MakeMatchPackActy target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is absent from
        // source or the view is not of the given class, so a layout edit that drops or retypes one
        // of these views breaks binding when the screen starts rather than later with a null.
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.ivTopBg, "field 'ivTopBg'", ImageView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.countDownTimeLl = Utils.findRequiredViewAsType(source, R.id.countDownTimeLl, "field 'countDownTimeLl'", LinearLayout.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.endTimeLl = Utils.findRequiredViewAsType(source, R.id.endTimeLl, "field 'endTimeLl'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
        target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
        // The field tvType maps to the id tv_type; field and id names also differ for ivType,
        // tvLevel and ivLevel, so renaming either side means checking the other.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        // Clickable views are fetched untyped first because the same instance serves two roles:
        // the typed field on the activity and the listener registration below.
        View view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
        // castView does the type check separately and reports the field name on a mismatch.
        target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
        modelFilterLayoutView = view;
        // The debouncing listener ignores a click that arrives in quick succession after another,
        // so a double tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All eight click sources call the same method with the view that was tapped; the
                // activity must tell them apart from the view it receives, for example by its id.
                target.click(clickedView);
            }
        });
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        // The local view variable is reassigned for each clickable view; each listener gets the
        // clicked view as its argument and captures only target, so reassigning view does not
        // affect listeners already set.
        view = Utils.findRequiredView(source, R.id.levelFilterLayout, "field 'levelFilterLayout' and method 'click'");
        target.levelFilterLayout = Utils.castView(view, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
        levelFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
        target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
        target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
        attributesFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tvInit = Utils.findRequiredViewAsType(source, R.id.tvInit, "field 'tvInit'", TextView.class);
        target.tvMyChoice = Utils.findRequiredViewAsType(source, R.id.tvMyChoice, "field 'tvMyChoice'", TextView.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
        target.ivMyChoice = Utils.findRequiredViewAsType(source, R.id.ivMyChoice, "field 'ivMyChoice'", ImageView.class);
        target.llMyChoice = Utils.findRequiredViewAsType(source, R.id.llMyChoice, "field 'llMyChoice'", RelativeLayout.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
        target.rvTagTop = Utils.findRequiredViewAsType(source, R.id.rvTagTop, "field 'rvTagTop'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivTopAdd2ShopCar, "field 'ivTopAdd2ShopCar' and method 'click'");
        target.ivTopAdd2ShopCar = Utils.castView(view, R.id.ivTopAdd2ShopCar, "field 'ivTopAdd2ShopCar'", ImageView.class);
        ivTopAdd2ShopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAddShopCar, "field 'tvAddShopCar' and method 'click'");
        target.tvAddShopCar = Utils.castView(view, R.id.tvAddShopCar, "field 'tvAddShopCar'", TextView.class);
        tvAddShopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvShopNumber, "field 'tvShopNumber' and method 'click'");
        target.tvShopNumber = Utils.castView(view, R.id.tvShopNumber, "field 'tvShopNumber'", TextView.class);
        tvShopNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvStationHint = Utils.findRequiredViewAsType(source, R.id.tvStationHint, "field 'tvStationHint'", TextView.class);
        target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRegulation, "field 'tvRegulation' and method 'click'");
        target.tvRegulation = Utils.castView(view, R.id.tvRegulation, "field 'tvRegulation'", TextView.class);
        tvRegulationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This is the last of the eight registrations; adding a clickable view means
                // adding a field above, a block like this one, and the matching cleanup in unbind.
                target.click(clickedView);
            }
        });
    }

    /**
     * Releases the activity's view references so they are not held through this object, and strips
     * the listeners so the views no longer reach the activity.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, because every line below still needs the
        // activity.
        MakeMatchPackActy target = this.target;
        // A second call finds the field already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; from this point the binding counts as released even if a later step
        // fails.
        this.target = null;

        // Nulls every field the constructor set, in the same order; a field bound above but left
        // out here would keep its view after unbind.
        target.ivTopBg = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvCount = null;
        target.countDownTimeLl = null;
        target.tvEndTime = null;
        target.endTimeLl = null;
        target.llTop = null;
        target.collapsingToolbarLayout = null;
        target.tvSort = null;
        target.ivSort = null;
        target.sortFilterLayout = null;
        target.tvType = null;
        target.ivType = null;
        target.modelFilterLayout = null;
        target.tvLevel = null;
        target.ivLevel = null;
        target.levelFilterLayout = null;
        target.tvAttributes = null;
        target.ivAttributes = null;
        target.attributesFilterLayout = null;
        target.tvSave = null;
        target.tvInit = null;
        target.tvMyChoice = null;
        target.tvNew = null;
        target.ivMyChoice = null;
        target.llMyChoice = null;
        target.llSelect = null;
        target.rvTagTop = null;
        target.appBarLayout = null;
        target.header = null;
        target.recyclerView = null;
        target.tvEmpty = null;
        target.footerView = null;
        target.smartRefreshLayout = null;
        target.ivLeft = null;
        target.tvTitleType = null;
        target.tvTitle = null;
        target.ivTopAdd2ShopCar = null;
        target.rlTop = null;
        target.tvAddShopCar = null;
        target.tvTotalMoney = null;
        target.tvShopNumber = null;
        target.tvStationHint = null;
        target.tvRightCount = null;
        target.tvRegulation = null;

        // Listeners are removed through the stored views rather than the activity's fields, which
        // have just been nulled; each listener holds the activity, so leaving one attached would
        // keep the activity reachable from its view.
        modelFilterLayoutView.setOnClickListener(null);
        modelFilterLayoutView = null;
        levelFilterLayoutView.setOnClickListener(null);
        levelFilterLayoutView = null;
        attributesFilterLayoutView.setOnClickListener(null);
        attributesFilterLayoutView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivTopAdd2ShopCarView.setOnClickListener(null);
        ivTopAdd2ShopCarView = null;
        tvAddShopCarView.setOnClickListener(null);
        tvAddShopCarView = null;
        tvShopNumberView.setOnClickListener(null);
        tvShopNumberView = null;
        tvRegulationView.setOnClickListener(null);
        tvRegulationView = null;
    }
}
