/*
 * Confirms that an application was submitted. The title is set on creation, and the back and
 * return-home buttons both just finish this screen. The detail button opens the audit status
 * screen with null in place of a status bean; that screen's onCreate goes to its fetch branch
 * whenever no bean extra reaches it.
 */
package sales.guma.yx.goomasales.ui.mine.isv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

public class ComitIsvSucesAcity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvBackHome)
    TextView tvBackHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comit_isv_suces);
        // The title can only be set after the views are bound, which in turn needs the layout to
        // be set first.
        ButterKnife.bind(this);
        tvTitle.setText("提交成功");
    }


    @OnClick({R.id.backRl, R.id.tvBackHome,R.id.tvDetail})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvBackHome:
                finish();
                break;
            // This screen stays open beneath the status screen, unlike the back and home paths,
            // which finish it.
            case R.id.tvDetail:
                UIHelper.goIsvAuditStatusActy(this, null);
                break;
        }
    }


}
