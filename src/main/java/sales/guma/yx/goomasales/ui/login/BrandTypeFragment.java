/*
 * Lets a merchant pick one or more main brands from nine image toggles, then submits them with the
 * categories chosen earlier to finish setup. Each tap flips the matching ChooseBean in list
 * through setView. The result goes into that brand's boolean flag, and changeButton recolours the
 * confirm button. On confirm, the checked beans' nickNames are joined with commas. commit sends
 * them together with categoryNames and businesstype read from the host UserChooseActivity, and
 * success opens the main screen and closes the host.
 */
package sales.guma.yx.goomasales.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ChooseBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BrandTypeFragment extends BaseV4Fragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iviPhone)
    ImageView iviPhone;
    @BindView(R.id.ivMi)
    ImageView ivMi;
    @BindView(R.id.ivHuawei)
    ImageView ivHuawei;
    @BindView(R.id.ivVivo)
    ImageView ivVivo;
    @BindView(R.id.ivRedmi)
    ImageView ivRedmi;
    @BindView(R.id.ivMeizu)
    ImageView ivMeizu;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    @BindView(R.id.ivHonor)
    ImageView ivHonor;
    @BindView(R.id.ivSamsung)
    ImageView ivSamsung;
    Unbinder unbinder;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Host activity, cast in onCreateView, so attaching this fragment to any other activity throws
     * ClassCastException there; it supplies back navigation, toggle styling, categoryNames and
     * businesstype.
     */
    private UserChooseActivity activity;
    /**
     * One flag per brand, mirroring the checked state of the bean at the same index in list; they
     * are set only from setView's return, and changeButton and the confirm check read them instead
     * of the beans.
     */
    private boolean iphoneChecked;
    private boolean miChecked;
    private boolean hueweiChecked;
    private boolean vivoChecked;
    private boolean redmiChecked;
    private boolean meizuChecked;
    private boolean otherChecked;
    private boolean honorChecked;
    private boolean samsungChecked;

    private List<ChooseBean> list = new ArrayList<>();
    /**
     * Parallel arrays where position i in both describes the same brand, and the index each click
     * case passes to setView must match that position (ivHonor uses 7, the eighth entry); the
     * nickName entries are what gets submitted.
     */
    private String[] nickNameArray = {"苹果", "小米", "华为", "vivo_oppo", "红米", "魅族", "其他", "荣耀", "三星"};
    private String[] nameArray = {"iphone", "mi", "huawei", "vivo", "redmi", "meizu", "qita", "rongyao", "samsung"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_model, container, false);
        activity = (UserChooseActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);

        tvTitle.setText("主营品牌");
        // list must hold all nine beans before any toggle is handled, since setView reads beans by
        // index.
        initDataBean();
        return view;
    }

    /**
     * Builds one unchecked bean per array position in array order, so a bean's list index equals
     * its array index.
     */
    private void initDataBean() {
        for (int i = 0; i < nickNameArray.length; i++) {
            ChooseBean chooseBean = new ChooseBean(nickNameArray[i], false, nameArray[i]);
            list.add(chooseBean);
        }
    }

    @OnClick({R.id.backRl, R.id.tvConfirm, R.id.iviPhone, R.id.ivMi,
            R.id.ivHuawei, R.id.ivVivo, R.id.ivRedmi, R.id.ivMeizu, R.id.ivOther, R.id.ivHonor,
            R.id.ivSamsung})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iviPhone:
                iphoneChecked = setView(0, iviPhone);
                changeButton();
                break;

            case R.id.backRl:
                activity.back();
                break;

            case R.id.ivMi:
                miChecked = setView(1, ivMi);
                changeButton();
                break;
            case R.id.ivHuawei:
                hueweiChecked = setView(2, ivHuawei);
                changeButton();
                break;
            case R.id.ivVivo:
                vivoChecked = setView(3, ivVivo);
                changeButton();
                break;

            case R.id.ivRedmi:
                redmiChecked = setView(4, ivRedmi);
                changeButton();
                break;

            case R.id.ivMeizu:
                meizuChecked = setView(5, ivMeizu);
                changeButton();
                break;

            case R.id.ivOther:
                otherChecked = setView(6, ivOther);
                changeButton();
                break;

            case R.id.ivHonor:
                honorChecked = setView(7, ivHonor);
                changeButton();
                break;
            case R.id.ivSamsung:
                samsungChecked = setView(8, ivSamsung);
                changeButton();
                break;
            case R.id.tvConfirm:
                //是否有选择品牌,选中就提交
                if (!iphoneChecked && !miChecked && !hueweiChecked && !vivoChecked
                        && !redmiChecked && !meizuChecked && !otherChecked && !honorChecked && !samsungChecked) {
                    ToastUtil.showToastMessage(activity, "请至少选择一个品牌");
                    return;
                }

                // The guard above ensures at least one flag is set, and the flags mirror the
                // beans, so at least one nickName is appended and the builder ends with a comma
                // that the substring removes. Names follow list order, not tap order: checking
                // Huawei and then Apple gives '苹果,华为,' and then '苹果,华为'.
                int size = list.size();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    ChooseBean chooseBean = list.get(i);
                    if (chooseBean.isChecked()) {
                        stringBuilder.append(chooseBean.getNickName()).append(",");
                    }
                }
                String brandNames = stringBuilder.toString();
                brandNames = brandNames.substring(0, brandNames.length() - 1);

                commit(brandNames);
                break;
            default:
        }
    }

    //切换选中状态并更新控件的背景
    private boolean setView(int i, ImageView imageView) {
        // Flips the bean at index i, lets the host restyle imageView from the new state, and
        // returns that state for the caller to store in the brand's flag; tapping twice restores
        // the original state.
        ChooseBean chooseBean = list.get(i);
        chooseBean.setChecked(!chooseBean.isChecked());
        activity.setViewStatus(imageView, chooseBean);
        return chooseBean.isChecked();
    }


    /**
     * The button looks active (orange) when any brand flag is set and grey otherwise; it stays
     * clickable either way, which is why the confirm case repeats the check.
     */
    private void changeButton() {
        if (iphoneChecked || miChecked || hueweiChecked || vivoChecked || redmiChecked
                || meizuChecked || otherChecked || honorChecked || samsungChecked) {
            tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
        }
    }

    private void commit(String brandNames) {
        // requestMap and pressDialogFragment are inherited fields; the progress dialog opens
        // before the request and each callback below dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // TreeMap keeps the parameter keys sorted; categorynames comes from the category step
        // through the host activity.
        requestMap = new TreeMap<>();
        requestMap.put("categorynames", activity.categoryNames);
        requestMap.put("brandnames", brandNames);
        requestMap.put("businesstype", activity.businesstype);

        GoomaHttpApi.httpRequest(activity, URLs.UESR_BRAND_UPDATE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);

                int errcode = responseData.getErrcode();
                // errcode 0 means the update succeeded: open the main screen with argument 0 and
                // finish the host, so the selection flow is not returned to.
                if (errcode == 0) {
                    UIHelper.goMainActy(activity, 0);
                    activity.finish();
                } else {
                    // Any other code keeps the user on this step with the server's message.
                    ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so the bound view fields must not be used after this.
        unbinder.unbind();
    }
}
