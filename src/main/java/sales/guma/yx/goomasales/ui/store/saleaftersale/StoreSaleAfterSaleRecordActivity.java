/*
 * Shows the negotiation history of one after-sale order, parsed from a JSON string passed as the
 * "handlelistStr" intent extra. init turns the JSON into a list of handle records and gives it to
 * the adapter. initListener opens an image viewer when one of a row's three photo views is tapped,
 * building the image list from that row's comma-separated image field.
 */
package sales.guma.yx.goomasales.ui.store.saleaftersale;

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
 * 协商历史
 */

public class StoreSaleAfterSaleRecordActivity extends BaseActivity {


    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private List<CombineBuyAsDetail.HandlelistBean> handleList;
    private SaleAfterSaleRecordAdapter adapter;
    /**
     * Index of the row whose images are held in imgList. The starting value of -1 matches no row,
     * so the first tap always builds the list.
     */
    private int cusPosition = -1;
    private ArrayList<String> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_sale_after_sale_record);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init(){
        tvTitle.setText("协商历史记录");
        String handlelistStr = getIntent().getStringExtra("handlelistStr");
        // A missing or empty extra gives an empty history instead of a parse attempt.
        if(StringUtils.isNullOrEmpty(handlelistStr)){
            handleList = new ArrayList<>();
        }else{
            handleList = new Gson().fromJson(handlelistStr, new TypeToken<List<CombineBuyAsDetail.HandlelistBean>>() {
            }.getType());
           // An empty parsed list counts as status 100, so the removal below is skipped and never
           // runs on an empty list.
           int handelstatus =  handleList.isEmpty() ? 100 : handleList.get(0).getHandelstatus();
           //首条状态不是100时去掉首条
           if(100 != handelstatus){
               handleList.remove(0);
           }
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SaleAfterSaleRecordAdapter(R.layout.item_sale_after_sale, handleList);
        rv.setAdapter(adapter);
    }

    private void initListener(){
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Images are parsed again only when a different row is tapped, and repeated taps
                // on the same row reuse imgList.
                if (cusPosition != position){
                    CombineBuyAsDetail.HandlelistBean bean = handleList.get(position);
                    String handelimgs = bean.getHandelimgs();
                    if (!StringUtils.isNullOrEmpty(handelimgs)) {
                        imgList = new ArrayList<>();
                        // Splits on commas and skips empty pieces, so "a.jpg,,b.jpg" gives two
                        // entries.
                        String[] imgArray = handelimgs.split(",");
                        for (int i = 0; i < imgArray.length; i++) {
                            if (!StringUtils.isNullOrEmpty(imgArray[i])) {
                                imgList.add(imgArray[i]);
                            }
                        }
                    }
                    cusPosition = position;
                }
                // Each photo view opens the viewer at its own index in imgList: the first, second
                // or third image.
                switch (view.getId()) {
                    case R.id.ivPhoto1:
                        UIHelper.goImageActy(StoreSaleAfterSaleRecordActivity.this, imgList, 0, "查看大图");
                        break;
                    case R.id.ivPhoto2:
                        UIHelper.goImageActy(StoreSaleAfterSaleRecordActivity.this, imgList, 1, "查看大图");
                        break;
                    case R.id.ivPhoto3:
                        UIHelper.goImageActy(StoreSaleAfterSaleRecordActivity.this, imgList, 2, "查看大图");
                        break;
                }
            }
        });
    }

    /**
     * Only the back area is bound here, and it simply closes the history screen.
     */
    @OnClick(R.id.backRl)
    public void onViewClicked() {
        finish();
    }
}
