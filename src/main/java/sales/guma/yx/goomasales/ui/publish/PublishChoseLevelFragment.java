/*
 * On view creation, sends the host's checkIds and modelId to the level-info endpoint, keeps the
 * reply in levelInfo and shows its model, SKU and level code. Back defers to the host. Next copies
 * levelInfo and its category into the host's fields before asking the host to switch fragments, so
 * the following fragment finds them there.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.AccurLevelInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * First step of adding goods without a priced level: asks the server for the level and price of
 * the host's model and checked items, shows them, and on "next" hands the result to the host,
 * which goes on to confirming the count (a price above 0) or to setting a price.
 */
public class PublishChoseLevelFragment extends BaseV4Fragment implements View.OnClickListener {
    private PublishAddProcesActivity activity;
    private AccurLevelInfo levelInfo;
    private TextView tvModelName;
    private TextView tvSkuName;
    private TextView tvLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_chose_level, container, false);
        // The cast ties this fragment to PublishAddProcesActivity; hosted by any other activity,
        // it throws ClassCastException.
        activity = (PublishAddProcesActivity) getActivity();
        tvModelName = view.findViewById(R.id.tvModelName);
        tvSkuName = view.findViewById(R.id.tvSkuName);
        tvLevel = view.findViewById(R.id.tvLevel);
        view.findViewById(R.id.tvBack).setOnClickListener(this);
        view.findViewById(R.id.tvNext).setOnClickListener(this);
        getLevelInfo();
        return view;
    }

    private void getLevelInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // A null checkIds or modelId is sent as "", so the request map holds no null value.
        requestMap.put("checkids", activity.checkIds == null ? "" : activity.checkIds);
        requestMap.put("modelid", activity.modelId == null ? "" : activity.modelId);
        GoomaHttpApi.httpRequest(activity, URLs.ACCUR_GET_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<AccurLevelInfo> responseData = ProcessNetData.processAccurLevelInfo(activity, resultStr);
                if (responseData.getErrcode() == 0 && responseData.getDatainfo() != null) {
                    levelInfo = responseData.getDatainfo();
                    // Copies the host's checked items into the bean, so they travel with it once
                    // it becomes the host's newBean.
                    levelInfo.setCheckIds(activity.checkIds);
                    tvModelName.setText(levelInfo.getModelname());
                    tvSkuName.setText(levelInfo.getSkuname());
                    tvLevel.setText(levelInfo.getLevelcode());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tvBack and tvNext are registered, so any other id reaching here is treated as next.
        if (v.getId() == R.id.tvBack) {
            activity.back();
        } else if (levelInfo == null) {
            ToastUtil.showToastMessage(activity, "未获取到成色信息");
        } else {
            activity.newBean = levelInfo;
            activity.categoryid = levelInfo.getCategoryid();
            // A price of 0 or less goes to setPriceFragment: a price of 0 leads to setting a
            // price, and a price of 1 leads to confirming the count.
            activity.showFragment(levelInfo.getPrice() > 0 ? "confirmNumFragment" : "setPriceFragment");
        }
    }
}
