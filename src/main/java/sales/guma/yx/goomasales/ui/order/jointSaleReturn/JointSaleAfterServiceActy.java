/*
 * Shows the after-sales screen for joint-sale returns: a tab strip over a view pager with one list
 * fragment per return status, plus a header area that shows the return rate. onCreate binds the
 * views. init then builds the tabs, fragments and pager adapter from two parallel string-array
 * resources, initListener hooks page changes to that adapter, and getReturnRateData fetches the
 * rate. The rate request and the fragments' own list requests run independently, and neither waits
 * for the other. Title-bar clicks close the screen, open the rules web page, or open the
 * return-data screen.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.JointSaleReturnStatist;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class JointSaleAfterServiceActy extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.rlData)
    RelativeLayout rlData;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Initial tab index, read from the "position" intent extra; it is 0 when the extra is absent.
     */
    private int position;
    private ListPagerAdapter mAdapter;
    private List<BaseV4Fragment> fragmentList;

    private String ruleUrl = "https://mp.weixin.qq.com/s/9mS5gX3dbE0PsjWYGfhm0g";
    private String[] statusArray;
    /**
     * Reassigned on each pass of the loop in init, so afterwards it refers only to the last
     * fragment created.
     */
    private JointSaleRetrunTypLstFragmt fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_sale_after_service);
        ButterKnife.bind(this);
        // init must run before initListener because the page listener calls into mAdapter, which
        // init creates.
        init();
        initListener();
        getReturnRateData();
    }

    private void init() {

        tvTitle.setText("售后");
        tvRight.setText("售后规则");
        tvRight.setVisibility(View.VISIBLE);
        position = getIntent().getIntExtra("position", 0);
        fragmentList = new ArrayList<>();
        // The label array and the status-code array are read in parallel. Entry i labels the tab
        // whose fragment gets status code i, so the label array needs at least as many entries as
        // the code array.
        statusArray = getResources().getStringArray(R.array.joint_sale_return_status_array);
        String[] statusIntArray = getResources().getStringArray(R.array.joint_sale_return_int_array);
        for (int i = 0,size=statusIntArray.length; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragment = JointSaleRetrunTypLstFragmt.newInstance(statusIntArray[i]);
            fragmentList.add(fragment);
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // The current item is set before setupWithViewPager so the tab layout selects the matching
        // tab when it syncs. Page 0 is already the default, so it is skipped.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        tabLayout.setupWithViewPager(viewpager);

    }

    private void initListener() {

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page selection the adapter is handed the new position; what it does with
                // it is defined in ListPagerAdapter.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.backRl, R.id.tvRight, R.id.rlData})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                // Opens the after-sales rules page in the in-app web view, built from the third H5
                // base URL with a fixed tag parameter.
                goWebUrl("售后规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=11");

                break;
            case R.id.rlData:
                UIHelper.goJointSaleReturnDataActy(JointSaleAfterServiceActy.this);
                break;
        }
    }

    /**
     * Fetches return statistics with request type "1" and writes the return rate into tvData. The
     * progress dialog opened here is dismissed in each of the three callbacks.
     */
    private void getReturnRateData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_RETURN_STATIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointSaleReturnStatist> responseData = ProcessNetData.procesJointSaleStatist(JointSaleAfterServiceActy.this, resultStr);
                JointSaleReturnStatist datainfo = responseData.getDatainfo();
                // When datainfo is null or the rate is null or empty, tvData keeps the text it
                // already has, so a missing rate never blanks the view.
                if (datainfo != null) {
                    String rate = datainfo.getSalereturnrate();
                    if (!StringUtils.isNullOrEmpty(rate)) {
                        tvData.setText(rate);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed request leaves tvData unchanged and only shows the handler's message as
                // a toast.
                ToastUtil.showToastMessage(JointSaleAfterServiceActy.this, msg);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
