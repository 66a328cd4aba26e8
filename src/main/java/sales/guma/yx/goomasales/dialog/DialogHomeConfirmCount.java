/*
 * Shows the number of orders awaiting confirmation as a pager with one or two pages. The
 * constructor stores the two counts. initViews then builds one page and one BannerInfo for each
 * positive count, with the POP page first, and keeps them in matching order in viewList and
 * bannerInfoList. setViewpager builds an adapter over those two lists. Each page's OK button opens
 * the screen for its order type and closes the dialog. The arrow button switches pages and its
 * icon follows the selected page; the arrow is shown only when there are two pages.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BannerInfo;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointWaitConfirmActivity;

/**
 * 待确认订单
 */
public class DialogHomeConfirmCount extends Dialog implements View.OnClickListener{

    private ViewPager viewPager;
    private ImageView ivArrow;

    private PagerAdapter mPagerAdapter;
    /**
     * viewList and bannerInfoList are parallel: index i of one list describes the same page as
     * index i of the other. The adapter reads both lists with the same position.
     */
    private List<View> viewList;
    private List<BannerInfo> bannerInfoList;

    /**
     * These counts are read only by initViews during construction, when the pages are built.
     */
    private int popOrderCount;
    private int normalOrderCount;

    public DialogHomeConfirmCount(Context context,int popOrderCount,int normalOrderCount) {
        super(context);
        setContentView(R.layout.dialog_home_confirm_count);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        viewPager= (ViewPager) findViewById(R.id.viewpager);
        ivArrow= (ImageView) findViewById(R.id.ivArrow);
        ImageView ivClose= (ImageView) findViewById(R.id.ivClose);

        // Tapping outside the dialog does not close it. Only ivClose or a page's OK button closes
        // it.
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(this);
        ivArrow.setOnClickListener(this);

        this.popOrderCount=popOrderCount;
        this.normalOrderCount=normalOrderCount;

        // initViews must run before setViewpager, because the adapter's getCount reads viewList.
        // It also sets ivArrow's visibility, which is why ivArrow is looked up first.
        initViews();
        setViewpager();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivArrow:
                // Goes from page 1 to page 0 and from any other page to page 1. The arrow is
                // hidden when only one page exists, so in use this switches between the two pages.
                viewPager.setCurrentItem(viewPager.getCurrentItem()==1?0:1);
                break;
            default:
                break;
        }
    }

    private void setViewpager() {
        mPagerAdapter=new PagerAdapter() {

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough here.
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the same view objects held in viewList. Each time a page is
                // instantiated, its text and OK listener are set again, and the new listener
                // replaces the earlier one.
                View view=viewList.get(position);
                container.addView(view);
                TextView tvNum= (TextView) view.findViewById(R.id.tvCountNum);
                TextView tvOrderType= (TextView) view.findViewById(R.id.tvOrderName);
                TextView tvOK= (TextView) view.findViewById(R.id.tvOk);
                final BannerInfo bannerInfo=bannerInfoList.get(position);
                tvNum.setText(bannerInfo.title);
                tvOrderType.setText(bannerInfo.alt);
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label set in initViews decides where OK leads. A page whose alt
                        // equals "代拍订单" opens the sale confirmation screen with argument 2. Any
                        // other page, which here means the POP page, opens
                        // JointWaitConfirmActivity.
                        if("代拍订单".equals(bannerInfo.alt)){
                            UIHelper.goWaitConfirmSaleActy(getContext(),2);
                        }else{
                            UIHelper.goActy(getContext(), JointWaitConfirmActivity.class);
                        }
                        dismiss();
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view instance that instantiateItem added at this position.
                container.removeView(viewList.get(position));
            }
        };
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With two pages, position 1 is the last page, so the arrow points left to go
                // back. Position 0 gets the right arrow.
                ivArrow.setImageResource(position==1?R.mipmap.arrow_yellow_left:R.mipmap.arrow_yellow_right);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initViews(){
        viewList = new ArrayList<>();
        bannerInfoList = new ArrayList<>();
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // A count of zero or less adds no page. For example, popOrderCount 3 with normalOrderCount
        // 0 gives a single page titled "3" and a hidden arrow. If both counts are zero, viewList
        // is empty and the pager has no pages.
        if(popOrderCount>0){
            View view = inflater.inflate (R.layout.view_confirm_ordercount, null, false);
            viewList.add (view);
            BannerInfo  bannerInfo=new BannerInfo();
            // title holds the count text that appears in tvCountNum, and alt holds the label that
            // appears in tvOrderName.
            bannerInfo.title=String.valueOf(popOrderCount);
            bannerInfo.alt = "POP订单";
            bannerInfoList.add (bannerInfo);
        }
        if(normalOrderCount>0){
            View view = inflater.inflate (R.layout.view_confirm_ordercount, null, false);
            viewList.add (view);
            BannerInfo  bannerInfo=new BannerInfo();
            bannerInfo.title=String.valueOf(normalOrderCount);
            bannerInfo.alt = "代拍订单";
            bannerInfoList.add (bannerInfo);
        }
        // The arrow only makes sense with two pages. It starts as the right arrow because page 0
        // is selected first.
        if(viewList.size()>1){
            ivArrow.setImageResource(R.mipmap.arrow_yellow_right);
            ivArrow.setVisibility(View.VISIBLE);
        }else{
            ivArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Only updates the stored field. The pages were built in the constructor from the values
     * passed there.
     */
    public void setPopOrderCount(int popOrderCount) {
        this.popOrderCount = popOrderCount;
    }

    public void setNormalOrderCount(int normalOrderCount) {
        this.normalOrderCount = normalOrderCount;
    }


}
