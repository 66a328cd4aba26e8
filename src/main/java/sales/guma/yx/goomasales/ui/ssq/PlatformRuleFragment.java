/*
 * Shows the platform rules page as one step inside UserCertificatActy. Each of the three rule rows
 * fetches a notice by a fixed id and opens its page in a web screen. A check box toggles
 * agreement, and the next button advances the host activity only after agreement is given. Back
 * and next both call into the host activity, which onCreateView stores after binding the views.
 */
package sales.guma.yx.goomasales.ui.ssq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.NewsDetailBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.user.UserCertificatActy;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 平台规则说明
 */
public class PlatformRuleFragment extends BaseV4Fragment {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.llBuyerBidRule)
    RelativeLayout llBuyerBidRule;
    @BindView(R.id.llBuyerReturnRule)
    RelativeLayout llBuyerReturnRule;
    @BindView(R.id.llSaleDealRule)
    RelativeLayout llSaleDealRule;
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it so that the
     * fragment stops referencing views after its view is destroyed.
     */
    Unbinder unbinder;

    private UserCertificatActy mActivity;

    /**
     * Starts false for a new fragment. Only the ivCheck click flips it, and only tvNext reads it.
     */
    public boolean isChecked;
    public int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_platform_rule, container, false);
        unbinder=ButterKnife.bind(this,view);
        initView();
        // The cast requires UserCertificatActy as the host; any other host throws
        // ClassCastException here.
        mActivity= (UserCertificatActy) getActivity();
        return view;
    }

    private void initView() {
        tvTitle.setText("平台规则");
    }

    @OnClick({R.id.backRl, R.id.ivCheck,R.id.llBuyerBidRule,R.id.llBuyerReturnRule,R.id.tvNext,R.id.llSaleDealRule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each rule row passes its own fixed notice id to getUrl.
            case R.id.llSaleDealRule:
                getUrl("1907100956565701090");
                break;
            case R.id.llBuyerReturnRule:
                getUrl("20190410131032853");
                break;
            case R.id.llBuyerBidRule:
                getUrl("20190410111716239");
                break;
            case R.id.backRl:
                mActivity.back();
                break;
            case R.id.tvNext:
                //下一步
                if(!isChecked){
                    // Without agreement, a toast is shown and the host activity is not advanced.
                    ToastUtil.showToastMessage(mActivity,"请先勾选我已阅读并同意以上规则");
                    return;
                }
                mActivity.showUserImagePage();

                break;

            case R.id.ivCheck:
                // The flag and the icon change together, so the image always matches isChecked.
                isChecked=!isChecked;
                ivCheck.setImageResource(isChecked?R.mipmap.check:R.mipmap.check_no);
                break;
        }
    }


    /**
     * 通过新闻ID获取新闻详细信息
     */
    private void getUrl(String id) {
        // requestMap and pressDialogFragment are inherited fields that each call replaces. On
        // success, the notice's name and url go into a Bundle as "title" and "url" for the web
        // screen. A null datainfo opens nothing.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity,
                pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("noticeid", id);
        GoomaHttpApi.httpRequest(mActivity, URLs.GET_NEWS_DETAIL, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData<NewsDetailBean> responseData = ProcessNetData
                                .processNewsDetailInfo(mActivity, resultStr);
                        NewsDetailBean datainfo = responseData.getDatainfo();
                        if (datainfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", datainfo.getName());
                            bundle.putString("url",
                                    datainfo.getUrl());
                            UIHelper.goBannerWebActy(mActivity, bundle);
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        // Failure only closes the progress dialog; no message is shown to the
                        // user.
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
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
        // Runs after super.onDestroyView so that the bound fields are cleared once the view is
        // torn down.
        unbinder.unbind();
    }
}
