/*
 * Runs a full-screen guide made of five stacked panels, with exactly one panel visible at a time.
 * The constructor inflates the layout, binds the views with ButterKnife and shows the first panel.
 * Each later tap arrives at click, which either dismisses the dialog or calls showOrHideView with
 * the next step. showOrHideView hides all five panels and then reveals the panel for that step.
 * Tapping the skip label or the fifth panel's arrow closes the dialog. Moving from the third panel
 * to the fourth also notifies the optional FixedPriceGuideListener.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;

public class DialogFullScreen extends Dialog{

    /**
     * Optional callback that starts as null. Until setmListener supplies a listener, the
     * step-three notification in click is skipped.
     */
    private FixedPriceGuideListener mListener;

    public void setmListener(FixedPriceGuideListener p_listener) {
        this.mListener = p_listener;
    }

    @BindView(R.id.tvJump1)
    TextView tvJump1;
    @BindView(R.id.ivNext1)
    ImageView ivNext1;
    @BindView(R.id.guideView1)
    RelativeLayout guideView1;
    @BindView(R.id.ivNext2)
    ImageView ivNext2;
    @BindView(R.id.guideView2)
    RelativeLayout guideView2;
    @BindView(R.id.guideView3)
    RelativeLayout guideView3;
    @BindView(R.id.ivNext3)
    ImageView ivNext3;
    @BindView(R.id.ivNext4)
    ImageView ivNext4;
    @BindView(R.id.guideView4)
    RelativeLayout guideView4;
    @BindView(R.id.ivNext5)
    ImageView ivNext5;
    @BindView(R.id.guideView5)
    RelativeLayout guideView5;

    public DialogFullScreen(@NonNull Context context) {
        // Opens the dialog with the fullDialog theme instead of the default dialog theme.
        super(context, R.style.fullDialog);
        init(context);
    }

    private void init(Context context){
        // The layout is inflated with a null parent, so the root element's layout params from XML
        // are not applied. The window size set below decides the dialog's size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shadow_guide, null);
        Window window = this.getWindow();
        window.setContentView(view);
        // Binding has to follow setContentView so the ids can be found under the window's decor
        // view. showOrHideView uses the bound panel fields, so it cannot run before this line.
        ButterKnife.bind(this);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Setting a transparent background and MATCH_PARENT in both directions makes the overlay
        // cover the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Starts at step 0, which shows guideView1.
        showOrHideView(0);
    }

    @OnClick({R.id.tvJump1,R.id.ivNext1,R.id.ivNext2,R.id.ivNext3,R.id.ivNext4,R.id.ivNext5})
    public void click(View view){
        // Each arrow passes the index of the following panel: ivNext1 passes 1 to show guideView2,
        // and so on up to ivNext4, which passes 4 to show guideView5. Only ivNext3 notifies the
        // listener, and it does so after guideView4 has been made visible.
        switch (view.getId()){
            case R.id.tvJump1:
                dismiss();
                break;
            case R.id.ivNext1:
                showOrHideView(1);
                break;
            case R.id.ivNext2:
                showOrHideView(2);
                break;
            case R.id.ivNext3:
                showOrHideView(3);
                if(mListener!=null){
                    mListener.guideFixedPrice();
                }
                break;
            case R.id.ivNext4:
                showOrHideView(4);
                break;
            case R.id.ivNext5:
                dismiss();
                break;
        }
    }


    /**
     * Steps 0 to 4 select guideView1 to guideView5. Any other value leaves all five panels hidden,
     * because the switch has no default branch. For example, step 2 first hides every panel and
     * then shows guideView3.
     */
    private void showOrHideView(int step){
        guideView1.setVisibility(View.GONE);
        guideView2.setVisibility(View.GONE);
        guideView3.setVisibility(View.GONE);
        guideView4.setVisibility(View.GONE);
        guideView5.setVisibility(View.GONE);
        switch (step){
            case 0:
                guideView1.setVisibility(View.VISIBLE);
                break;
            case 1:
                guideView2.setVisibility(View.VISIBLE);
                break;
            case 2:
                guideView3.setVisibility(View.VISIBLE);
                break;
            case 3:
                guideView4.setVisibility(View.VISIBLE);
                break;
            case 4:
                guideView5.setVisibility(View.VISIBLE);
                break;

        }
    }
    /**
     * Called once for each tap on the third panel's next arrow, and only if the dialog has a
     * listener set.
     */
    public interface FixedPriceGuideListener{
        void guideFixedPrice();
    }

}
