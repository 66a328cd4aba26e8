/*
 * Hosts two UniqueFragment pages in the content container and switches between them with two
 * header tabs, marking the active tab with its underline view. The intent extra "type" picks the
 * starting page: 0, or no extra, opens the first page, and any other value opens the second.
 * switchFragment adds each page on first use and later only hides and shows it, tracking the
 * visible page in uniqueFragment.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

public class UniqueActivity extends BaseActivity{

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_record)
    TextView tvRecord;



    /**
     * The page currently shown; it is null until the first switchFragment call, which is why the
     * add branch checks it before hiding.
     */
    private UniqueFragment uniqueFragment;

    /**
     * Index 0 is the first tab's page and index 1 the second's; showNormalGoodPage and
     * showPackGoodPage rely on this order.
     */
    private ArrayList<UniqueFragment> fragmentList;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unique_list);
        ButterKnife.bind(this);
        removeRestoredFragments(savedInstanceState, R.id.content);
        init();
        initFragmentList();

        // type is read in init, so init must run before this check; for example, type 3 opens the
        // second page just as 1 does.
        if(type == 0){
            showNormalGoodPage();
        }else{
            showPackGoodPage();
        }
    }

    private void init() {
        tvLeft.setText("竞拍");
        tvRight.setText("统货");
        type=getIntent().getIntExtra("type",0);
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        UniqueFragment current_fragment = UniqueFragment.newInstance("18","2");
        UniqueFragment history_fragment = UniqueFragment.newInstance("2","0");
        fragmentList.add(current_fragment);
        fragmentList.add(history_fragment);

    }

    /**
     * On a first visit the target is added and the old page hidden. On later visits the old page
     * is hidden and the target shown. Tapping the current tab again hides and then shows the same
     * fragment, which leaves it visible.
     */
    private void switchFragment(UniqueFragment target) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!target.isAdded()) {
            if (uniqueFragment != null) {
                transaction.hide(uniqueFragment);
            }
            transaction.add(R.id.content, target).commit();

        } else {
            transaction.hide(uniqueFragment);
            transaction.show(target).commit();
        }
        // Recorded after the commit so the next switch knows which page to hide.
        uniqueFragment = target;
    }

    @OnClick({R.id.ivLeft, R.id.ll_current, R.id.ll_history, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_record:
                //拍位记录
                UIHelper.goOfferPriceRecordListActy(this);
                break;
            case R.id.ll_current:
                showNormalGoodPage();
                break;
            case R.id.ll_history:
                showPackGoodPage();
                break;
        }
    }

    private void showNormalGoodPage() {
        lineCurrent.setVisibility(View.VISIBLE);
        lineHistory.setVisibility(View.GONE);
        switchFragment(fragmentList.get(0));
    }

    private void showPackGoodPage() {
        lineCurrent.setVisibility(View.GONE);
        lineHistory.setVisibility(View.VISIBLE);
        switchFragment(fragmentList.get(1));
    }

}
