/*
 * Shows direct-shipment addresses, each with receiver name and phone, the address, and a check
 * icon drawn from the bean's checked flag. When isOneArrdess is set, the check icon is removed
 * from every row; otherwise it is shown.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.DirectShipperAddress;

public class DirectShipperAddrAdapter extends BaseQuickAdapter<DirectShipperAddress.AddressBean,BaseViewHolder>{
    /**
     * Read each time a row is bound, so a change shows only on rows bound afterwards.
     */
    private boolean isOneArrdess;

    public boolean isOneArrdess() {
        return isOneArrdess;
    }

    public void setOneArrdess(boolean oneArrdess) {
        isOneArrdess = oneArrdess;
    }

    public DirectShipperAddrAdapter(int layoutResId, List<DirectShipperAddress.AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectShipperAddress.AddressBean item) {
        // Taps on the check icon are reported as child clicks; the listener is responsible for
        // changing the checked flags.
        helper.addOnClickListener(R.id.ivCheckAddr1);
        helper.setText(R.id.tvReceiveInfo,item.getName()+" "+item.getPhone());
        helper.setText(R.id.tvAddressInfo,item.getAddress());
        if (isOneArrdess){
            // setGone with false makes the icon GONE and frees its space; the else branch makes it
            // visible again.
            helper.setGone(R.id.ivCheckAddr1,false);
        }else{
            helper.setVisible(R.id.ivCheckAddr1,true);
        }
        if (item.isChecked()){
            helper.setImageResource(R.id.ivCheckAddr1,R.mipmap.check);
        }else{
            helper.setImageResource(R.id.ivCheckAddr1,R.mipmap.check_no);
        }

    }
}
