/*
 * Connects ApplyYsActivity's views to its fields and its click handler, and disconnects them again
 * in unbind. The constructor looks up each required view in source by id, casts it to the field's
 * type and stores it on the target. The five clickable views get a DebouncingOnClickListener that
 * forwards to target.click, which ignores rapid repeat taps. Their View references are kept here
 * so that unbind can remove those listeners.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ApplyYsActivity_ViewBinding implements Unbinder
{
    private ApplyYsActivity target;
    private View tvCommitView;
    private View cameraLayoutView;
    private View ivPictureView;
    private View tvMethodHintView;
    private View backRlView;

    /**
     * The one-argument form searches the window's decor view, so it must run after setContentView
     * has installed the layout.
     */
    public ApplyYsActivity_ViewBinding(ApplyYsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyYsActivity_ViewBinding(final ApplyYsActivity target, View source)
    {
        this.target = target;

        View view;
        // The description names the field and the method in the exception thrown when the view is
        // missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'click'");
        target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cameraLayout, "field 'cameraLayout' and method 'click'");
        target.cameraLayout = Utils.castView(view, R.id.cameraLayout, "field 'cameraLayout'", LinearLayout.class);
        cameraLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'click'");
        target.ivPicture = Utils.castView(view, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        ivPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMethodHint, "field 'tvMethodHint' and method 'click'");
        target.tvMethodHint = Utils.castView(view, R.id.tvMethodHint, "field 'tvMethodHint'", TextView.class);
        tvMethodHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.click(clickedView);
            }
        });
        // tvFailMemo and tvReTakePicture are bound without listeners, so tapping the retake text
        // does nothing by itself.
        target.tvFailMemo = Utils.findRequiredViewAsType(source, R.id.tvFailMemo, "field 'tvFailMemo'", TextView.class);
        target.tvReTakePicture = Utils.findRequiredViewAsType(source, R.id.tvReTakePicture, "field 'tvReTakePicture'", TextView.class);
        // backRl has no field on the activity, only the click handler, so only its View is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.backRl, "method 'click'");
        backRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        ApplyYsActivity target = this.target;
        // A null target marks bindings that were already cleared, so a second unbind throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommit = null;
        target.cameraLayout = null;
        target.ivPicture = null;
        target.tvMethodHint = null;
        target.tvFailMemo = null;
        target.tvReTakePicture = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        cameraLayoutView.setOnClickListener(null);
        cameraLayoutView = null;
        ivPictureView.setOnClickListener(null);
        ivPictureView = null;
        tvMethodHintView.setOnClickListener(null);
        tvMethodHintView = null;
        backRlView.setOnClickListener(null);
        backRlView = null;
    }
}
