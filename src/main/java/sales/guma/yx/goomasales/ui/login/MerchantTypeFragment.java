/*
 * Lets the user mark the merchant as a buyer, a seller, or both, and passes that choice to the
 * hosting screen. Each of the two options is a left view, a right view and an icon that
 * setViewStatus repaints together, and a boolean flag records whether that option is on.
 * changeButton recolours the confirm button after every toggle. On confirm, the two flags become
 * one business type code that is written into the host's businesstype field, and the host switches
 * to "categoryTypeFragment". The host must be a UserChooseActivity, because initView casts to it.
 */
package sales.guma.yx.goomasales.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class MerchantTypeFragment extends BaseV4Fragment {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.rlBuyerLeft)
    RelativeLayout rlBuyerLeft;
    @BindView(R.id.llBuyerRight)
    LinearLayout llBuyerRight;
    @BindView(R.id.ivBuyer)
    ImageView ivBuyer;
    @BindView(R.id.rlSellerLeft)
    RelativeLayout rlSellerLeft;
    @BindView(R.id.llSellerRight)
    LinearLayout llSellerRight;
    @BindView(R.id.ivSeller)
    ImageView ivSeller;
    /**
     * Set once in initView and used for navigation, toasts and handing back the chosen type.
     */
    private UserChooseActivity activity;
    /**
     * Both flags start false and change independently, so both may be true at once.
     */
    private boolean buyerChecked;
    private boolean sellerChecked;
    /**
     * Only assigned when confirm is pressed with at least one option on.
     */
    private String businesstype;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_merchant_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }


    private void initView(View view) {
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        activity= (UserChooseActivity) getActivity();
        tvTitle.setText("商家类型");


    }

    @OnClick({R.id.backRl,
            R.id.rlBuyerLeft, R.id.llBuyerRight, R.id.rlSellerLeft,
            R.id.llSellerRight, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.rlBuyerLeft:
            case R.id.llBuyerRight:
                // The new state (!buyerChecked) is drawn before the flag flips, so the drawing and
                // the flag agree afterwards. For example, false draws the orange frames and the
                // flag becomes true.
                setViewStatus(rlBuyerLeft,llBuyerRight,ivBuyer,!buyerChecked);
                buyerChecked=!buyerChecked;
                changeButton();
                break;
            case R.id.rlSellerLeft:
            case R.id.llSellerRight:
                setViewStatus(rlSellerLeft,llSellerRight,ivSeller,!sellerChecked);
                sellerChecked=!sellerChecked;
                changeButton();
                break;
            case R.id.tvConfirm:
                // Confirm is never disabled, so this toast is the guard that stops an empty
                // selection from going further.
                if (!buyerChecked&&!sellerChecked) {
                    ToastUtil.showToastMessage(activity, "请至少选择一个身份");
                }else {
                    activity.showFragment("categoryTypeFragment");

                    // Buyer only gives "1", seller only gives "2", and both give "3". The none
                    // case was handled above, so one of these branches always runs.
                    if(buyerChecked&&!sellerChecked){
                        businesstype="1";
                    }else if(!buyerChecked&&sellerChecked){
                        businesstype="2";
                    }else if(buyerChecked&&sellerChecked){
                        businesstype="3";
                    }
                    activity.businesstype=businesstype;
                }
                break;
        }
    }

    /**
     * The same method serves both cards. true gives orange left and right frames and the checked
     * icon; false gives grey frames and the unchecked icon.
     */
    private void  setViewStatus(View left,View right,ImageView iv,boolean isChecked){
     if (isChecked){
         left.setBackgroundResource(R.drawable.shape_frame_orange_left);
         right.setBackgroundResource(R.drawable.shape_frame_orange_right);
         iv.setImageResource(R.mipmap.merchant_checked);
     }else {
         left.setBackgroundResource(R.drawable.shape_frame_grey_left);
         right.setBackgroundResource(R.drawable.shape_frame_grey_right);
         iv.setImageResource(R.mipmap.merchant_unchecked);
     }
    }

    /**
     * Changes only the background, grey when nothing is selected and orange otherwise. The button
     * stays clickable either way.
     */
    private void changeButton() {
        if (!buyerChecked&&!sellerChecked){
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
        }else {
            tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
