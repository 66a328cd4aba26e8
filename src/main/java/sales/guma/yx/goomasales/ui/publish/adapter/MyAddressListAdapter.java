/*
 * Shows the user's saved addresses. The row whose id equals the given id is highlighted, and the
 * default address gets its tag and a checked icon. Seller-return and buyer-receive addresses show
 * a type tag and hide the edit icon; addresses without a type show the edit icon instead. Taps on
 * the check icon, the edit icon and the whole row are all reported as child clicks for the owner
 * to handle.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MyAddressListBean;

public class MyAddressListAdapter extends BaseQuickAdapter<MyAddressListBean, BaseViewHolder> {
    private String addressid;

    /**
     * addressid must not be null, because convert calls equals on it for every row.
     */
    public MyAddressListAdapter(int layoutResId, String addressid, List<MyAddressListBean> data) {
        super(layoutResId, data);
        this.addressid = addressid;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressListBean item) {
        if (addressid.equals(item.getAddressid())){
            helper.setBackgroundRes(R.id.llContent,R.drawable.shape_frame_light_yellow_radis8);
        }else{
            helper.setBackgroundRes(R.id.llContent,R.drawable.shape_frame_wite_radis8);
        }
        helper.setText(R.id.tvName, item.getUsername());
        helper.setText(R.id.tvPhone, item.getUserphone());
        helper.setText(R.id.tvAddressInfo, item.getAreaname() + " " + item.getAddress());
        // Only the value 1 counts as default; any other value is drawn as not default.
        if (item.getIsdefault() == 1) {
            helper.setVisible(R.id.tvDefault, true);
            helper.setImageResource(R.id.ivCheck, R.mipmap.check);
        } else {
            helper.setVisible(R.id.tvDefault, false);
            helper.setImageResource(R.id.ivCheck, R.mipmap.check_no);
        }
        //地址类型，0无地址类型，1卖家退货地址，2买家收货地址
        if (1 == item.getType()) {
            helper.setVisible(R.id.tvAddressTag, true);
            // Typed addresses set the edit icon to GONE, so they can't be opened for editing from
            // this row.
            helper.setGone(R.id.ivModify, false);
            helper.setText(R.id.tvAddressTag, "卖家退货地址");

        } else if (2 == item.getType()) {
            helper.setVisible(R.id.tvAddressTag, true);
            helper.setGone(R.id.ivModify, false);
            helper.setText(R.id.tvAddressTag, "买家收货地址");
        } else {
            helper.setGone(R.id.tvAddressTag, false);
            helper.setVisible(R.id.ivModify, true);
        }
        helper.addOnClickListener(R.id.ivCheck,R.id.ivModify,R.id.llContent);
    }
}
