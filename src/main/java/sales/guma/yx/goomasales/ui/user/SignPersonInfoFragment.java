/*
 * Collects and checks the personal part of a certification flow hosted by UserCertificatActy. When
 * the view is created it binds the layout and prefills the fields from the activity's
 * mUserAuthStatusInfo, copying each non-empty value into the matching activity field and showing
 * the company fields only for user types other than 1. Clicks all go through click: the area row
 * opens a three-level picker backed by the activity's lists, and Next runs checkData, copies the
 * form into the activity, writes it into mUserAuthStatusInfo, persists it and moves to the bank
 * page. The activity is the shared state that every step reads and writes.
 */
package sales.guma.yx.goomasales.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.UserAuthStatusInfo;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 类描述：个人信息填写
 */
public class SignPersonInfoFragment extends BaseV4Fragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    EditText tvName;
    @BindView(R.id.tvReUpload)
    TextView tvReUpload;
    @BindView(R.id.tvIdCard)
    EditText tvIdCard;

    @BindView(R.id.et_Email)
    EditText etEmail;
    @BindView(R.id.tvReceivAreaHint)
    TextView tvReceivAreaHint;
    @BindView(R.id.tvReceivArea)
    TextView tvReceivArea;
    @BindView(R.id.receiveAreaRl)
    RelativeLayout receiveAreaRl;
    @BindView(R.id.etReceivAddrDetail)
    EditText etReceivAddrDetail;

    @BindView(R.id.tvNext)
    TextView tvNext;

    @BindView(R.id.tvCompanyNameHint)
    TextView tvCompanyNameHint;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.tvCidHint)
    TextView tvCidHint;
    @BindView(R.id.etCId)
    EditText etCId;
    @BindView(R.id.userType23Layout)
    LinearLayout userType23Layout;


    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    private UserCertificatActy mActivity;
    /**
     * Area text shown in tvReceivArea; initData fills it from saved info or the picker sets it,
     * and saveData stores it as it is.
     */
    private String areaName;
    private String uCId;
    private String companyName;
    /**
     * Code of the chosen area, updated together with areaName by the picker; it reaches the
     * activity when initData prefills or when Next is pressed.
     */
    private String countryCode;
    /**
     * Assigned from outside this class; click uses it to choose between the activity's back and
     * showUserImagePage for the re-upload link.
     */
    public int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personinfo_auth, container, false);
        // Binding must come before initData, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();

        return view;
    }

    private void initData() {
        // The host must be UserCertificatActy for this cast to succeed; a different host fails
        // here.
        mActivity = (UserCertificatActy) getActivity();
        tvTitle.setText("个人信息认证");

        UserAuthStatusInfo userAuthStatusInfo = mActivity.mUserAuthStatusInfo;
        // With no saved info the form stays empty except for the title set just above.
        if (userAuthStatusInfo == null) {
            return;
        }

        //姓名
        String userName = userAuthStatusInfo.getUserName();
        if (!StringUtils.isNullOrEmpty(userName)) {
            mActivity.userName = userName;
            tvName.setText(mActivity.userName);
            // Places the cursor after the prefilled text; the email, address, code and company
            // name fields get the same treatment.
            tvName.setSelection(userName.length());
        }

        //身份证号
        String userIdCard = userAuthStatusInfo.getUserIdCard();
        if (!StringUtils.isNullOrEmpty(userIdCard)) {
            mActivity.userIdCard = userIdCard;
            tvIdCard.setText(mActivity.userIdCard);
        }

        //电子邮箱
        String email = userAuthStatusInfo.getUserEmail();
        if (!StringUtils.isNullOrEmpty(email)) {
            etEmail.setText(email);
            etEmail.setSelection(email.length());
            mActivity.userEmail = email;
        }

        //收货地址
        String receiveAddr = userAuthStatusInfo.getReceiveAddress();
        if (!StringUtils.isNullOrEmpty(receiveAddr)) {
            etReceivAddrDetail.setText(receiveAddr);
            etReceivAddrDetail.setSelection(receiveAddr.length());
            mActivity.receiveAddress = receiveAddr;
        }

        //区域信息
        String areaInfo = userAuthStatusInfo.getAreaInfo();
        if (!StringUtils.isNullOrEmpty(areaInfo)) {
            areaName = areaInfo;
            tvReceivArea.setText(areaName);

            // The country code is taken only when the area text is non-empty, so the two stay in
            // step.
            countryCode = userAuthStatusInfo.getCountryCode();
            mActivity.countryCode = countryCode;
        }

        // Type 1 hides the company section. Type 2 uses the credit-code and enterprise labels, and
        // any other type uses the business-registration and individual-business labels.
        int userType = userAuthStatusInfo.getUserType();
        if (userType == 1) {
            userType23Layout.setVisibility(View.GONE);
        } else {
            userType23Layout.setVisibility(View.VISIBLE);
            tvCidHint.setText(userType == 2 ? "社会信用代码" : "工商注册号码");
            tvCompanyNameHint.setText(userType == 2 ? "企业名称" : "个体户名称");

            //工商注册号码/社会信用代码
            String uscid = userAuthStatusInfo.getUscid();
            if (!StringUtils.isNullOrEmpty(uscid)) {
                etCId.setText(uscid);
                etCId.setSelection(uscid.length());
                uCId = uscid;
                mActivity.uCId = uCId;
            } else {
                // When no code was saved, the hint also follows the type and matches the message
                // checkData shows for that type.
                etCId.setHint(userType == 2 ? "请输入统一社会信用代码" : "请输入个人工商注册号码");
            }

            //工商注册名称/企业名称
            String companyName = userAuthStatusInfo.getCompanyname();
            if (!StringUtils.isNullOrEmpty(companyName)) {
                etCompanyName.setText(companyName);
                etCompanyName.setSelection(companyName.length());
                this.companyName = companyName;
                mActivity.companyName = companyName;
            } else {
                etCompanyName.setHint(userType == 2 ? "请输入企业名称" : "请输入个体户名称");
            }
        }
    }

    /**
     * 显示地址选择框
     */
    private void showPickerView() {// 弹出选择器
        int tvBlackColor2 =  Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                UserCertificatActy activity = (UserCertificatActy) getActivity();
                // Guards against picked positions past the end of any list level. For example,
                // with three first-level entries an options1 of 3 returns without changing the
                // area.
                if (options1 >= activity.oneList.size() || options2 >= activity.secondList.get(options1).size()
                        || options3 >= activity.thirdList.get(options1).get(options2).size()) {
                    return;
                }
                // The three levels are joined with no separator, so levels named A, B and C give
                // the area text ABC.
                areaName = activity.oneList.get(options1).name + activity.secondList.get(options1).get(options2)
                        + activity.thirdList.get(options1).get(options2).get(options3);
                countryCode = activity.countryCodeList.get(options1).get(options2).get(options3);
                tvReceivArea.setText(areaName);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(tvBlackColor2)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(tvBlackColor2)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        UserCertificatActy activity = (UserCertificatActy) getActivity();

        // The picker shows the same activity lists that the callback indexes into, so the
        // positions it reports match those lists.
        pvOptions.setPicker(activity.oneList, activity.secondList, activity.thirdList);
        pvOptions.show();
    }

    @OnClick({R.id.backRl, R.id.tvReUpload, R.id.receiveAreaRl, R.id.tvNext})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                ((UserCertificatActy) getActivity()).back();
                break;
            case R.id.tvReUpload:
                LogUtils.e("index: "+ index);
                if (index == 1) {
                    mActivity.back();
                } else {
                    mActivity.showUserImagePage();

                }
                break;
            case R.id.receiveAreaRl:
                showPickerView();
                break;
            case R.id.tvNext:
                if (!checkData()) {
                    return;
                }
                // Next is made unclickable before moving on so a second tap cannot repeat the
                // save; nothing in this class sets it clickable again.
                changeTvNextClickStatus(false);
                // The form is copied into the activity before saveData runs, because saveData
                // reads these activity fields rather than the views.
                mActivity.userName = tvName.getText().toString();
                mActivity.receiveAddress = etReceivAddrDetail.getText().toString();
                mActivity.userEmail = etEmail.getText().toString();
                mActivity.userIdCard = tvIdCard.getText().toString();
                mActivity.countryCode = countryCode;
                // Company fields are copied only for user types other than 1, mirroring the checks
                // in checkData.
                if (mActivity.userType != 1) {
                    mActivity.uCId = etCId.getText().toString();
                    mActivity.companyName = etCompanyName.getText().toString();
                }
                saveData();

                // The bank page is shown only after saveData has asked the activity to persist the
                // info.
                mActivity.showBindBankPage();
                break;
        }
    }

    /**
     * 保存信息到本地
     */
    private void saveData() {
        // Changes the activity's shared info object in place, then has the activity persist it
        // locally.
        UserAuthStatusInfo userAuthStatusInfo = mActivity.mUserAuthStatusInfo;
        userAuthStatusInfo.setCurrentIndex(1);
        userAuthStatusInfo.setUserName(mActivity.userName);
        userAuthStatusInfo.setUserIdCard(mActivity.userIdCard);
        userAuthStatusInfo.setUserEmail(mActivity.userEmail);
        userAuthStatusInfo.setReceiveAddress(mActivity.receiveAddress);
        // areaName comes from this fragment's field rather than the activity, so it holds the last
        // picker choice or the prefilled area.
        userAuthStatusInfo.setAreaInfo(areaName);
        userAuthStatusInfo.setCountryCode(mActivity.countryCode);
        if (mActivity.userType != 1) {
            userAuthStatusInfo.setUscid(mActivity.uCId);
            userAuthStatusInfo.setCompanyname(mActivity.companyName);
        }
        mActivity.saveUserAuthInfoLocal();
    }

    /**
     * 验证数据
     */
    private boolean checkData() {
        // Checks run in form order and stop at the first failure, which shows one toast and
        // returns false.
        String userName = tvName.getText().toString();
        if (StringUtils.isNullOrEmpty(userName)) {
            ToastUtil.showToastMessage(getActivity(), "请输入与身份证一致的姓名");
            return false;
        }

        String areaName = tvReceivArea.getText().toString();
        // The area counts as missing when it is empty or still shows the placeholder text.
        if (StringUtils.isNullOrEmpty(areaName) || "请选择".equals(areaName)) {
            ToastUtil.showToastMessage(getActivity(), "请选择收货地区");
            return false;
        }

        String receiveAddr = etReceivAddrDetail.getText().toString();
        if (StringUtils.isNullOrEmpty(receiveAddr)) {
            ToastUtil.showToastMessage(getActivity(), "请输入详细地址");
            return false;
        }

        String email = etEmail.getText().toString();
        if (StringUtils.isNullOrEmpty(email)) {
            ToastUtil.showToastMessage(getActivity(), "请输入电子邮箱账号");
            return false;
        }
        if (!email.matches("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
            ToastUtil.showToastMessage(getActivity(), "请输入正确的电子邮箱账号");
            return false;
        }

        // Company name and code are required only when the activity's userType is not 1.
        if (mActivity.userType != 1) {
            String companyName = etCompanyName.getText().toString();
            if (StringUtils.isNullOrEmpty(companyName)) {
                ToastUtil.showToastMessage(getActivity(), mActivity.userType == 2 ? "请输入企业名称" : "请输入个体户名称");
                return false;
            }

            String uCId = etCId.getText().toString();
            if (StringUtils.isNullOrEmpty(uCId)) {
                ToastUtil.showToastMessage(getActivity(), mActivity.userType == 2 ? "请输入统一社会信用代码" : "请输入个人工商注册号码");
                return false;
            }
        }

        return true;
    }

    public void changeTvNextClickStatus(boolean isClickable) {
        tvNext.setClickable(isClickable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and detaches the click listeners, undoing the bind done in
        // onCreateView.
        unbinder.unbind();
    }
}
