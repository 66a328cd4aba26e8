/*
 * Static helpers that build pop-up windows: a bottom photo-source picker that is shown at once,
 * and a list of sort options that is returned unshown for the caller to place. The Callback
 * interface carries the chosen sort value back.
 */
package sales.guma.yx.goomasales.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.ui.mine.adapter.TimeAdapter;

public class PopWindowUtil {

    /**
     * Camera and album taps go to clickListener, which has to dismiss the returned window itself;
     * cancel and the background image close it here.
     */
    public static PopupWindow showPhotoSelect(Context context, View anchor, View.OnClickListener clickListener){
        final View contentView = LayoutInflater.from(context).inflate(R.layout.common_photo_select,null);
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView bg_iv = (ImageView)contentView.findViewById(R.id.common_photo_bg);
        TextView photo_camera = (TextView) contentView.findViewById(R.id.photo_camera);
        TextView photo_album = (TextView) contentView.findViewById(R.id.photo_album);
        TextView photo_cancel = (TextView) contentView.findViewById(R.id.photo_cancel);
        photo_camera.setOnClickListener(clickListener);
        photo_album.setOnClickListener(clickListener);
        photo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // The transparent background together with focus and outside touch lets back presses and
        // outside taps close the window.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // anchor only supplies the window token; the content sits at the bottom of the screen.
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return pop;
    }


    /**
     * Builds but does not show the window; height is used as-is for the window height and the
     * width wraps the content.
     */
    public static PopupWindow showTimeSelect(Context context, final List<SortFilter> list, int height,final Callback callback){
        final View view = LayoutInflater.from(context).inflate(R.layout.common_time_select,null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,height);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        TimeAdapter adapter = new TimeAdapter(R.layout.time_item,list);
        rv.addItemDecoration(new LinerItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context,0.4f), context.getResources().getColor(R.color.cLine)));
        rv.setAdapter(adapter);
        // A tap sends the chosen row's sort value to callback, then closes the window; position
        // indexes the same list given to the adapter.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SortFilter sortFilter = list.get(position);
                callback.onResult(sortFilter.getSort());
                pop.dismiss();
            }
        });
        return pop;
    }




    /**
     * Receives the sort string of the tapped option.
     */
    public interface Callback {
        void onResult(String result);
    }
}
