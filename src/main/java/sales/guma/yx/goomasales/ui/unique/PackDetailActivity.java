package sales.guma.yx.goomasales.ui.unique;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.ButterKnife;
import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;

/**
 * A pack's detail opened from the flash-buy recommendations with "packId", "packtype",
 * "modelname", "modelid" and "categoryid". Only the frame is in place: title, back and an empty
 * list; the goods, filters and bidding are still to be written.
 */
public class PackDetailActivity extends BaseActivity {
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    LinearLayout llTop;
    RelativeLayout rlTop;
    ImageView ivLeft;
    TextView tvTitleType;
    TextView tvTitle;
    TextView tvHour;
    TextView tvMinute;
    TextView tvSecond;
    TextView tvCount;
    LinearLayout countDownTimeLl;
    TextView tvEndTime;
    LinearLayout endTimeLl;
    ImageView ivTopBg;
    TextView tvTotalHint;
    TextView tvType;
    ImageView ivType;
    LinearLayout modelFilterLayout;
    TextView tvLevel;
    ImageView ivLevel;
    LinearLayout levelFilterLayout;
    TextView tvAttributes;
    ImageView ivAttributes;
    LinearLayout attributesFilterLayout;
    TextView tvQuote;
    ImageView ivQuote;
    LinearLayout llQuoteFilter;
    ImageView ivSearch;
    ImageView ivInit;
    LinearLayout llSelect;
    TextView tvSave;
    TextView tvMyChoice;
    ImageView ivMyChoice;
    RelativeLayout llMyChoice;
    MaterialHeader header;
    RecyclerView recyclerView;
    TextView tvEmpty;
    ClassicsFooter footerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView tvOfferPrice;
    TextView tvMatchPrice;
    RecyclerView rvTag;
    RelativeLayout rlRecomend;
    ImageView ivRecomend;
    TextView tvRecomend;
    private String packId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_detail);
        ButterKnife.bind(this);
        packId = getIntent().getStringExtra("packId");
        tvTitle.setText("包详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvEmpty.setVisibility(View.VISIBLE);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> smartRefreshLayout.finishRefresh());
    }

    public void click(View view) {
        if (view.getId() == R.id.ivLeft) {
            finish();
        }
    }
}
