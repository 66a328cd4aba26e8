/*
 * Shows the negotiation history of an after-sale case. The records arrive as a JSON string in the
 * launching intent, are parsed once with Gson, and are handed to `BuyAfterSaleDetailAdapter`.
 * Tapping one of a record's three thumbnails opens the image viewer on that record's photo list,
 * starting at the tapped index.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineBuyAsDetail;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 售后协商处理详情
 */

public class BuyNegotionProcesActy extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Parsed once in `initView` and shared with the adapter, so a child-click position indexes it
     * directly.
     */
    private List<CombineBuyAsDetail.HandlelistBean> mHandleList;
    private BuyAfterSaleDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_negotion_proces);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        tvTitle.setText("协商历史记录");
        // The "handlelistStr" extra must be a JSON array of handle records; if it is absent or
        // empty, the list starts empty and nothing is shown.
        String jsonStr=getIntent().getStringExtra("handlelistStr");
        if (!StringUtils.isNullOrEmpty(jsonStr)){
            mHandleList=new Gson().fromJson(jsonStr,new TypeToken<List<CombineBuyAsDetail.HandlelistBean>>(){}.getType());
        }else {
            mHandleList=new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new BuyAfterSaleDetailAdapter(mHandleList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CombineBuyAsDetail.HandlelistBean handlelistBean =mHandleList.get(position);
                String handleImgs=handlelistBean.getHandelimgs();
                // The URLs are split the same way `showImg` fills the slots, so thumbnail 1, 2, 3
                // maps to start index 0, 1, 2 in the viewer.
                ArrayList<String> urlList = getBigPhotoUrlList(handleImgs);
                switch (view.getId()){
                    case R.id.ivPhoto_1:
                        UIHelper.goImageActy(BuyNegotionProcesActy.this, urlList,0,"查看大图");
                        break;
                    case R.id.ivPhoto_2:
                        UIHelper.goImageActy(BuyNegotionProcesActy.this, urlList,1,"查看大图");
                        break;
                    case R.id.ivPhoto_3:
                        UIHelper.goImageActy(BuyNegotionProcesActy.this, urlList,2,"查看大图");
                        break;
                }
            }
        });
    }


    @OnClick(R.id.backRl)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }

    /**
     * Splits a comma-separated string into a mutable list of the parts in order, e.g. "a,b" gives
     * [a, b].
     */
    private ArrayList<String> getBigPhotoUrlList(String imgs) {
        String[] returnImgArray = imgs.split(",");
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < returnImgArray.length; i++) {
            urlList.add(returnImgArray[i]);
        }
        return urlList;
    }
}
