/*
 * Shows the password-reset success screen and passes both its back icon and its confirm button to
 * one callback supplied by the host through setResetPwdSuces. Views are bound in onCreateView and
 * unbound in onDestroyView.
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

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;

public class ResetPwdSucesFragt extends BaseV4Fragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;
    private ResetPwdSucesCallBack mResetSuecsCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_succes, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Both buttons do the same thing; the callback must be set before either is tapped, since it
     * is called without a null check.
     */
    @OnClick({R.id.ivLeft, R.id.tvConfirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                mResetSuecsCallback.resetPwdSucess();
                break;
            case R.id.tvConfirm:
                mResetSuecsCallback.resetPwdSucess();
            break;
        }
    }

    private void initData() {
        tvTitle.setText("重置密码");
    }

    public void setResetPwdSuces(ResetPwdSucesCallBack callBack) {
        mResetSuecsCallback = callBack;
    }

    /**
     * Implemented by the host to react when the user leaves the success screen.
     */
    public interface ResetPwdSucesCallBack {
        void resetPwdSucess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView so they are not used after the view
        // is gone.
        unbinder.unbind();
    }
}
