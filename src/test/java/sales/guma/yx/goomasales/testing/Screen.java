package sales.guma.yx.goomasales.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import sales.guma.yx.goomasales.net.OkHttpUtil;

/** What a user sees and does on a screen under Robolectric: texts, taps, waiting for replies, a screenshot. */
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

    private static void layout(View v, int w, int h, int heightMode) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, heightMode));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}
