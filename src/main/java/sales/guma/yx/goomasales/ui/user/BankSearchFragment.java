/*
 * Lets the user pick a bank from a list that the hosting activity supplies, either by typing into
 * an autocomplete box or by tapping a row in a list. initView takes the host's bankInfoList and
 * builds a list adapter and a name-only autocomplete adapter over it. Both kinds of selection go
 * to itemClick, which writes the chosen bank's id and name onto the host's fields and pops the
 * back stack, so the host reads the choice after this fragment closes. back pops the stack without
 * writing anything. Each step first checks which of three host activity types is present, using
 * instanceof.
 */
package sales.guma.yx.goomasales.ui.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BankInfo;
import sales.guma.yx.goomasales.ui.mine.setting.BindBankCardActivity;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * @描述 银行列表Fragment
 */
public class BankSearchFragment extends BaseV4Fragment {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etBankName)
    AutoCompleteTextView etBankName;
    @BindView(R.id.lv_modellist)
    ListView lvModellist;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are let go when the fragment's view is destroyed.
     */
    Unbinder unbinder;
    private BranchBankAdapter mAdapter;
    /**
     * Not a copy: this is the host activity's own bankInfoList. The adapter, the name lookup and
     * the tap-by-position lookup all read the host's data directly.
     */
    private List<BankInfo> mList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The host decides where the list comes from, and only BindBankCardActivity,
        // UserCertificatActy and RechargeBankCardActivity1 are handled here.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof BindBankCardActivity) {
            mList = ((BindBankCardActivity) activity).bankInfoList;
        } else if (activity instanceof UserCertificatActy) {
            mList = ((UserCertificatActy) activity).bankInfoList;
        } else if (activity instanceof RechargeBankCardActivity1) {
            mList = ((RechargeBankCardActivity1) activity).bankInfoList;
        }

        // BranchBankAdapter reads mList each time getCount or getView runs, so mList has to be
        // assigned before this adapter is attached.
        mAdapter = new BranchBankAdapter();
        lvModellist.setAdapter(mAdapter);

        // Both arrays are filled in mList order. Only the names go to the dropdown, so a
        // suggestion carries no index back into mList.
        String[] bankNameArray = new String[mList.size()];
        String[] bankIdArray = new String[mList.size()];
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            bankNameArray[i] = mList.get(i).name;
            bankIdArray[i] = mList.get(i).id;
        }
        // ArrayAdapter filters these names as the user types and shows the matches in a one-line
        // dropdown.
        ArrayAdapter<String> searchAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, bankNameArray);
        etBankName.setAdapter(searchAdapter);
        etBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position passed here counts within the filtered suggestions, not within
                // mList. If typing leaves 2 matches, tapping the second gives position 1, which
                // may be a different bank in mList. So the bank is found by its displayed name
                // instead: the first exact match wins, and if there is no match it stays null and
                // itemClick ignores it.
                BankInfo selectedBankInfo = null;
                TextView textView = (TextView) view;
                String name = textView.getText().toString();
                LogUtils.e("etBankName onItemClick  name: " + name);
                int size = mList.size();
                for (int i = 0; i < size; i++) {
                    BankInfo bankInfo = mList.get(i);
                    if (bankInfo.name.equals(name)) {
                        selectedBankInfo = bankInfo;
                        break;
                    }
                }
                itemClick(selectedBankInfo);
            }
        });

        lvModellist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("lvModelList onItemClick");
                // The list shows every entry of mList in order, so the row position indexes mList
                // directly.
                itemClick(mList.get(position));
            }
        });
    }

    @OnClick({R.id.backRl})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                back();
                break;
        }
    }

    private void itemClick(BankInfo bankInfo) {
        // A null bank, from an autocomplete name with no match, leaves the host unchanged and
        // keeps this fragment open.
        if (bankInfo == null) return;
        BaseActivity activity = (BaseActivity) getActivity();
        LogUtils.e("itemClick : " + bankInfo.name);
        if (activity instanceof BindBankCardActivity) {
            BindBankCardActivity acty = (BindBankCardActivity) activity;
            acty.bankCode = bankInfo.id;
            acty.bankName = bankInfo.name;
            FragmentManager fm = acty.getSupportFragmentManager();
            // Popping the back stack closes this fragment and shows the host's previous screen,
            // which then holds the new bankCode and bankName.
            fm.popBackStack();
        } else if (activity instanceof UserCertificatActy) {
            UserCertificatActy acty = (UserCertificatActy) activity;
            acty.bankCode = bankInfo.id;
            acty.bankName = bankInfo.name;
            // Only this host also stores the bank id in its mUserAuthStatusInfo, in addition to
            // the bankCode and bankName fields.
            acty.mUserAuthStatusInfo.setBankid(bankInfo.id);
            FragmentManager fm = acty.getSupportFragmentManager();
            fm.popBackStack();
        } else if (activity instanceof RechargeBankCardActivity1) {
            RechargeBankCardActivity1 acty = (RechargeBankCardActivity1) activity;
            acty.bankCode = bankInfo.id;
            acty.bankName = bankInfo.name;
            FragmentManager fm = acty.getSupportFragmentManager();
            fm.popBackStack();
        }
    }

    /**
     * Closes the fragment the same way itemClick does but leaves the host's bank fields as they
     * were.
     */
    private void back() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof BindBankCardActivity) {
            BindBankCardActivity acty = (BindBankCardActivity) activity;
            FragmentManager fm = acty.getSupportFragmentManager();
            fm.popBackStack();
        } else if (activity instanceof UserCertificatActy) {
            UserCertificatActy acty = (UserCertificatActy) activity;
            FragmentManager fm = acty.getSupportFragmentManager();
            fm.popBackStack();
        } else if (activity instanceof RechargeBankCardActivity1) {
            RechargeBankCardActivity1 acty = (RechargeBankCardActivity1) activity;
            FragmentManager fm = acty.getSupportFragmentManager();
            fm.popBackStack();
        }
    }

    private class BranchBankAdapter extends BaseAdapter {

        /**
         * Converted once, when the adapter is created: 14 dp becomes 42 px on a screen with
         * density 3.
         */
        private int paddingLeft = DensityUtils.dp2px(getActivity(), 14.0f);

        @Override
        public int getCount() {
            // Returns 0 while mList is null, so the list shows as empty instead of failing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view. A recycled row keeps its old
            // text until setText below replaces it.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_province, parent, false);
            }
            BankInfo bankInfo = mList.get(position);
            TextView tvName = convertView.findViewById(R.id.tvName);
            // Gravity and left padding are set on every bind, so a recycled row and a new row look
            // the same.
            tvName.setGravity(Gravity.CENTER_VERTICAL);
            tvName.setPadding(paddingLeft, 0, 0, 0);
            tvName.setText(bankInfo.name);
            return convertView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

}
