/*
 * Pages a fixed list of prebuilt views for the home screen's bottom banner and pairs each one by
 * position with a BannerInfo. Each time a page is created, its view is added to the pager and its
 * title and type texts are filled in. Its confirm button is also wired to open a
 * waiting-confirmation screen and then tell the optional listener. The page count comes from
 * viewList, so bannerInfoList needs an entry for every view position.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointWaitConfirmActivity;

/**
 * 首页底部banner适配器
 */
public class HomeBottomBannerAdapter extends PagerAdapter {
    /**
     * Optional; it may be unset, and click handling checks it for null.
     */
    private BottomBannerJumpListener jumpListener;

    /**
     * 跳转回调
     */
    interface BottomBannerJumpListener{
        void bottomBannerJumped();
    }

    public void setJumpListener(BottomBannerJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    private List<View> viewList;
    private Context context;
    private List<BannerInfo> bannerInfoList;

    public HomeBottomBannerAdapter(Context context, List<View> viewList,List<BannerInfo> bannerInfoList) {

        this.viewList = viewList;
        this.bannerInfoList=bannerInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, since instantiateItem returns the same View it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        TextView tvNum = view.findViewById(R.id.tvBottomOrderNum);
        TextView tvOrderType = view.findViewById(R.id.tvBottomOrderType);
        TextView tvOK=view.findViewById(R.id.tvConfirm);
        // Throws an IndexOutOfBoundsException if bannerInfoList is shorter than viewList.
        BannerInfo bannerInfo = bannerInfoList.get(position);
        tvNum.setText(bannerInfo.title);
        tvOrderType.setText(bannerInfo.alt);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, alt "POP order" opens JointWaitConfirmActivity, and any other alt
                // opens the wait-confirm sale screen with argument 2.
                if(bannerInfo.alt.contains("POP")){
                    UIHelper.goActy(context, JointWaitConfirmActivity.class);
                }else {
                    UIHelper.goWaitConfirmSaleActy(context,2);
                }
               if(jumpListener!=null){
                   jumpListener.bottomBannerJumped();
               }
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view it added; the view is reused, with its texts and click listener
        // reset, when the page is created again.
        container.removeView(viewList.get(position));
    }
}
