package sales.guma.yx.goomasales.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Dispatcher;
import sales.guma.yx.goomasales.net.OkHttpUtil;

/**
 * What a user sees and does on a screen under Robolectric: texts, taps, waiting for replies, a screenshot,
 * and the controls a user cannot reach or read.
 */
public final class Screen {
    private Screen() {
    }

    /** Runs the main looper until no request is under way and nothing is left to run (5 s at most). */
    public static void settle() throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtil.getInstance().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(30);
        }
    }

    /** Something the app does from a host activity, such as a UIHelper call that starts a screen. */
    public interface Go {
        void go(Activity host);
    }

    /** Runs go from a plain host activity and starts, as the system would, the screen of this type it asked for. */
    public static <T extends Activity> T start(Class<T> type, Go go) throws InterruptedException {
        go.go(Robolectric.buildActivity(Activity.class).setup().get());
        return next(type);
    }

    /** Starts, as the system would, the activity of this type that the app asked to start last, then settles. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        if (intent == null) throw new AssertionError("the app did not start " + type.getSimpleName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Taps a view, then lets the main looper run (ButterKnife drops a second tap until it has). */
    public static void click(View view) {
        if (!view.performClick()) throw new AssertionError("nothing handles a tap on " + view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the visible view showing exactly this text. */
    public static void clickText(View root, String text) {
        for (View v : visible(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no visible \"" + text + "\" in " + texts(root));
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Texts of the visible views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : visible(root)) {
            if (v instanceof TextView) {
                String t = ((TextView) v).getText().toString().trim();
                if (!t.isEmpty()) texts.add(t);
            }
        }
        return texts;
    }

    private static List<View> visible(View root) {
        List<View> list = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return list;
        list.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) list.addAll(visible(g.getChildAt(i)));
        }
        return list;
    }

    /** The activity and, above it, a showing dialog, as a description of the screen. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("Screen: ").append(activity.getClass().getName())
                .append("\n  texts: ").append(texts(activity.getWindow().getDecorView()));
        Dialog d = dialog();
        if (d != null) {
            sb.append("\n  dialog ").append(d.getClass().getSimpleName()).append(": ")
                    .append(texts(d.getWindow().getDecorView()));
        }
        return sb.toString();
    }

    /** Draws the activity, and a showing dialog centred over it, into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        layout(decor, w, h, View.MeasureSpec.EXACTLY);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            layout(dv, lp.width > 0 ? lp.width : w, h, View.MeasureSpec.AT_MOST);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Math.round(lp.dimAmount * 255) << 24);
            }
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The controls under root (an activity's or a dialog's decor view) that a user cannot reach, each as
     * "id"text": WxH at x,y" and why. A control is a shown view that takes a tap, or a shown text or picture
     * with an id of the app (code binds it); a shown container with an id of the app only has to be more
     * than 0 px. A control must be more than 0 px each way (an input field 48 dp wide at least), lie inside
     * the screen and inside each of its parents, or be brought there by a scrolling ancestor (ScrollView,
     * NestedScrollView, RecyclerView, list, the AppBarLayout of a CoordinatorLayout; a ViewPager's other
     * pages by a swipe), and a tap at its centre must reach it or its row before any other view that takes
     * touches. Views are scrolled as the check goes, so draw the screen first.
     */
    public static List<String> unreachable(View root) {
        List<String> faults = new ArrayList<>();
        for (View v : visible(root)) {
            if (v == root || !v.isShown()) continue;
            boolean container = v instanceof ViewGroup && !takesTouch(v);
            if (!(container ? isBoundContainer(v) : isControl(v))) continue;
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                faults.add(name(v) + ": " + place(v) + " is 0 px");
                continue;
            }
            if (container) continue;
            if (v instanceof EditText && v.getWidth() < 48 * v.getResources().getDisplayMetrics().density) {
                faults.add(name(v) + ": " + place(v) + " is under 48 dp wide to type in");
            }
            String outside = outside(v);
            if (outside != null) {
                bringOn(v);
                outside = outside(v);
            }
            if (outside != null) {
                faults.add(name(v) + ": " + place(v) + " is outside " + outside);
                continue;
            }
            Rect r = onScreen(v);
            if (!r.intersect(screen(v))) continue;
            View hit = handler(root, r.centerX(), r.centerY(), v);
            if (hit != v) {
                faults.add(name(v) + ": " + place(v) + (hit == null ? " is not reached by a tap"
                        : " is covered by " + name(hit) + " " + place(hit)));
            }
        }
        return faults;
    }

    /** Each shown view under root as "class id/text: WxH at x,y", one a line, indented by depth. */
    public static String places(View root) {
        StringBuilder sb = new StringBuilder();
        places(root, 0, sb);
        return sb.toString();
    }

    private static void places(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName()).append(' ').append(name(v)).append(": ").append(place(v))
                .append(v.hasOnClickListeners() ? " (taps)" : "").append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) places(g.getChildAt(i), depth + 1, sb);
        }
    }

    private static boolean isControl(View v) {
        if (takesTouch(v)) return true;
        if (!isBound(v)) return false;
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim().length() > 0;
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null;
        return false;
    }

    private static boolean isBoundContainer(View v) {
        if (!isBound(v)) return false;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    private static boolean isBound(View v) {
        return v.getId() != View.NO_ID && v.getContext().getPackageName().equals(packageOf(v));
    }

    private static String packageOf(View v) {
        try {
            return v.getResources().getResourcePackageName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static boolean takesTouch(View v) {
        return v.isEnabled() && (v.hasOnClickListeners() || v.isLongClickable() || v instanceof EditText
                || v instanceof CompoundButton);
    }

    /** The shown texts under root in (nearly) the colour of what lies behind them, each as "id"text": WxH at x,y has text #X on #Y". */
    public static List<String> unreadable(View root) {
        List<String> faults = new ArrayList<>();
        for (View v : visible(root)) {
            String colour = v.isShown() ? unseen(v) : null;
            if (colour != null) faults.add(name(v) + ": " + place(v) + " " + colour);
        }
        return faults;
    }

    /** "has text #X on #Y" when a text's colour is too near the colour behind it to read, else null. */
    private static String unseen(View v) {
        if (!(v instanceof TextView) || ((TextView) v).getText().toString().trim().isEmpty()) return null;
        int text = ((TextView) v).getCurrentTextColor();
        Integer back = null;
        for (View p = v; p != null && back == null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            back = opaque(p.getBackground());
        }
        if (back == null) back = 0xffffffff;
        return Color.alpha(text) == 255 && contrast(text, back) < 1.15
                ? String.format("has text #%06x on #%06x", text & 0xffffff, back & 0xffffff) : null;
    }

    private static Integer opaque(Drawable d) {
        Integer c = null;
        if (d instanceof ColorDrawable) c = ((ColorDrawable) d).getColor();
        else if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) {
            c = ((GradientDrawable) d).getColor().getDefaultColor();
        }
        return c != null && Color.alpha(c) == 255 ? c : null;
    }

    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int c) {
        double[] rgb = {Color.red(c) / 255.0, Color.green(c) / 255.0, Color.blue(c) / 255.0};
        for (int i = 0; i < 3; i++) rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    private static Rect screen(View v) {
        return new Rect(0, 0, v.getResources().getDisplayMetrics().widthPixels, v.getResources().getDisplayMetrics().heightPixels);
    }

    /** What cuts the view off: "the screen" or a parent, or null when it lies inside all of them. */
    private static String outside(View v) {
        Rect r = onScreen(v);
        boolean swipe = under(v, ViewPager.class) != null;
        if (cut(r, screen(v), swipe)) return "the screen";
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (cut(r, onScreen((View) p), swipe)) return name((View) p) + " " + place((View) p);
        }
        return null;
    }

    /** Whether box cuts r off: on each axis r must lie inside box, or cover it when r is the larger. */
    private static boolean cut(Rect r, Rect box, boolean swipe) {
        boolean x = r.width() <= box.width() ? r.left >= box.left && r.right <= box.right : r.left <= box.left && r.right >= box.right;
        boolean y = r.height() <= box.height() ? r.top >= box.top && r.bottom <= box.bottom : r.top <= box.top && r.bottom >= box.bottom;
        return !y || !x && !swipe;
    }

    /** Scrolls the view's scrolling ancestors as a user's drag would, to bring it onto the screen. */
    private static void bringOn(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        View coordinator = under(v, CoordinatorLayout.class);
        AppBarLayout bar = null;
        for (int i = 0; coordinator != null && i < ((ViewGroup) coordinator).getChildCount(); i++) {
            if (((ViewGroup) coordinator).getChildAt(i) instanceof AppBarLayout) bar = (AppBarLayout) ((ViewGroup) coordinator).getChildAt(i);
        }
        if (bar == null) return;
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        if (!(behavior instanceof AppBarLayout.Behavior)) return;
        AppBarLayout.Behavior drag = (AppBarLayout.Behavior) behavior;
        Rect r = onScreen(v);
        Rect box = onScreen(coordinator);
        box.intersect(screen(v));
        int shift = r.top < box.top ? box.top - r.top : r.bottom > box.bottom ? box.bottom - r.bottom : 0;
        drag.setTopAndBottomOffset(Math.max(-bar.getTotalScrollRange(), Math.min(0, drag.getTopAndBottomOffset() + shift)));
        ((CoordinatorLayout) coordinator).dispatchDependentViewsChanged(bar);
    }

    /** Where the view is on the screen; a dialog's window sits centred, as Screen.screenshot draws it. */
    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View top = v.getRootView();
        int w = v.getResources().getDisplayMetrics().widthPixels;
        int h = v.getResources().getDisplayMetrics().heightPixels;
        if (top.getWidth() < w || top.getHeight() < h) {
            at[0] += (w - top.getWidth()) / 2;
            at[1] += (h - top.getHeight()) / 2;
        }
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static View under(View v, Class<?> type) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (type.isInstance(p)) return (View) p;
        }
        return null;
    }

    /**
     * The view a tap at (x, y) on the screen goes to, topmost first: target once the search comes to it,
     * else the deepest shown view there that takes touches.
     */
    private static View handler(View v, int x, int y, View target) {
        if (v.getVisibility() != View.VISIBLE || !onScreen(v).contains(x, y)) return null;
        if (v == target) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) children.add(g.getChildAt(i));
            Collections.reverse(children);
            children.sort(Comparator.comparing(View::getZ).reversed());
            for (View c : children) {
                View hit = handler(c, x, y, target);
                if (hit != null) return hit;
            }
        }
        return takesTouch(v) || v.isClickable() ? v : null;
    }

    private static String name(View v) {
        String id = v.getId() == View.NO_ID ? "" : entryOf(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (text.length() > 12) text = text.substring(0, 12) + "…";
        return (id.isEmpty() ? v.getClass().getSimpleName() : id) + (text.isEmpty() ? "" : "\"" + text + "\"");
    }

    private static String entryOf(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }

    private static String place(View v) {
        Rect r = onScreen(v);
        return v.getWidth() + "x" + v.getHeight() + " at " + r.left + "," + r.top;
    }

    private static void layout(View v, int w, int h, int heightMode) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, heightMode));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}
