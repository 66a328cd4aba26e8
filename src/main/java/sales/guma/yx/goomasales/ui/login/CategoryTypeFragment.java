/*
 * First step of the merchant setup flow: the user toggles main product categories among five
 * images, and confirming moves the host UserChooseActivity on to the brand step. Each tap flips
 * the ChooseBean at the image's index in list through setView, stores the result in a per-category
 * flag and restyles the confirm button with changeButton. On confirm, the checked nickNames are
 * joined with commas and stored in activity.categoryNames, which the brand step later submits.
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

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ChooseBean;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CategoryTypeFragment extends BaseV4Fragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.ivDigit)
    ImageView ivDigit;
    @BindView(R.id.ivComputer)
    ImageView ivComputer;
    @BindView(R.id.ivTale)
    ImageView ivTale;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    Unbinder unbinder;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Host activity, cast in onCreateView; it provides back, showFragment and setViewStatus, and
     * holds categoryNames for the next step.
     */
    private UserChooseActivity activity;
    private boolean phoneChecked;
    private boolean digitChecked;
    private boolean computerChecked;
    private boolean taleChecked;
    private boolean otherChecked;
    private List<ChooseBean> list = new ArrayList<>();
    /**
     * The order here differs from the click cases: index 0 is computer, 1 phone, 2 digit, 3 other,
     * 4 tale, and each case passes its matching index, so reordering an array means changing those
     * indices too.
     */
    private String[] nickNameArray = {"笔记本", "手机", "摄影摄像", "其他", "平板"};
    private String[] nameArray = {"computer", "phone", "digit", "other", "tale"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (UserChooseActivity) getActivity();
        tvTitle.setText("主营品类");
        initDataBean();
        return view;
    }

    /**
     * One unchecked bean per array position, in array order, so list index equals array index.
     */
    private void initDataBean() {
        for (int i = 0; i < nickNameArray.length; i++) {
            ChooseBean chooseBean = new ChooseBean(nickNameArray[i], false, nameArray[i]);
            list.add(chooseBean);
        }
    }

    @OnClick({R.id.backRl, R.id.ivComputer, R.id.tvConfirm, R.id.ivDigit, R.id.ivOther, R.id.ivPhone, R.id.ivTale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;

            case R.id.ivComputer:
                computerChecked = setView(0, ivComputer);
                changeButton();
                break;

            case R.id.ivDigit:
                digitChecked = setView(2, ivDigit);
                changeButton();
                break;
            case R.id.ivOther:
                otherChecked = setView(3, ivOther);
                changeButton();
                break;

            case R.id.ivPhone:
                phoneChecked = setView(1, ivPhone);
                changeButton();
                break;
            case R.id.ivTale:
                taleChecked = setView(4, ivTale);
                changeButton();
                break;

            case R.id.tvConfirm:
                //是否有选择品类,选中就跳下个fragment
                if (!computerChecked && !phoneChecked && !otherChecked && !digitChecked && !taleChecked) {
                    ToastUtil.showToastMessage(activity, "请至少选择一个品类");
                    return;
                }
                // Switches to the brand step before categoryNames is written; the brand step reads
                // it only when its own confirm runs commit, so the value is in place by then.
                activity.showFragment("brandTypeFragment");

                // The guard above ensures at least one checked bean, so a trailing comma always
                // exists to strip; with phone and computer checked the result is '笔记本,手机', in list
                // order.
                int size = list.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    ChooseBean chooseBean = list.get(i);
                    if (chooseBean.isChecked()) {
                        builder.append(chooseBean.getNickName()).append(",");
                    }
                }
                String categoryNames = builder.toString();
                categoryNames = categoryNames.substring(0, categoryNames.length() - 1);
                activity.categoryNames = categoryNames;
                break;
        }
    }


    //切换选中状态并更新控件的背景
    private boolean setView(int i, ImageView imageView) {
        // The same toggle as in the brand step: flip the bean, restyle the image through the host,
        // and return the new state for the caller's flag.
        ChooseBean chooseBean = list.get(i);
        chooseBean.setChecked(!chooseBean.isChecked());
        activity.setViewStatus(imageView, chooseBean);
        return chooseBean.isChecked();
    }


    /**
     * Orange when any category is checked and grey otherwise; the change is only visual, and the
     * confirm case checks the flags again.
     */
    private void changeButton() {
        if (computerChecked || phoneChecked || otherChecked || digitChecked || taleChecked) {
            tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be touched afterwards.
        unbinder.unbind();
    }
}
