/*
 * Fragment that lists a match order's inspection report, one inflated row per report entry, inside
 * checkLl. The detail object comes from the arguments bundle in onCreate or from setData, and
 * onCreateView builds the rows from it right after binding. Image URLs from all rows are flattened
 * into three parallel lists, so tapping any row's image opens one viewer over every image,
 * starting at that row's images. onDestroyView releases the bindings.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.MatchOrderDetail;
import sales.guma.yx.goomasales.tools.UIHelper;

public class MatchOrderCheckFragment extends BaseV4Fragment{

    /**
     * Kept so onDestroyView can clear the bound fields.
     */
    Unbinder unbinder;
    @BindView(R.id.checkLl)
    LinearLayout checkLl;
    @BindView(R.id.tvCheckMemo)
    TextView tvCheckMemo;
    @BindView(R.id.tvCreateTimeHint)
    TextView tvCreateTimeHint;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.otherLl)
    LinearLayout otherLl;
    @BindView(R.id.tvOtherHint)
    TextView tvOtherHint;
    @BindView(R.id.tvOtherTime)
    TextView tvOtherTime;
    @BindView(R.id.abNormalLayout)
    LinearLayout abNormalLayout;
    /**
     * addDataView dereferences this without a null check, so it must be set before onCreateView
     * runs.
     */
    private MatchOrderDetail goodsItemDetail;

    /**
     * Parallel lists: index i in each list describes the same image (URL, item name, level).
     */
    private ArrayList<String> imgUrlList;
    private ArrayList<String> imgAccNameList;
    private ArrayList<String> imgLevelList;

    /**
     * Stores the detail under "goodsItemDetail", the key onCreate reads back; arguments survive
     * when the fragment is recreated.
     */
    public static MatchOrderCheckFragment newInstance(MatchOrderDetail goodsItemDetail) {
        MatchOrderCheckFragment fragment = new MatchOrderCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsItemDetail", goodsItemDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the field keeps whatever setData gave it.
        if (bundle != null) {
            goodsItemDetail = (MatchOrderDetail) bundle.getSerializable("goodsItemDetail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_match_good_order_check, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        addDataView();
        return contentView;
    }

    private void addDataView() {
        final BaseActivity activity = (BaseActivity) getActivity();
        List<MatchOrderDetail.ReportBean> list = goodsItemDetail.getReportlist();
        // With no report entries the container is hidden and the image lists stay untouched.
        if(list == null || list.size() == 0){
            checkLl.setVisibility(View.GONE);
           return;
        }
        checkLl.setVisibility(View.VISIBLE);
        int size = list.size();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Clearing the old rows and making new lists means a rebuilt view does not duplicate rows
        // or images.
        checkLl.removeAllViews();
        imgUrlList = new ArrayList<>();
        imgAccNameList = new ArrayList<>();
        imgLevelList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final View view = inflater.inflate(R.layout.item_good_detail_check, null, false);
            MatchOrderDetail.ReportBean reportBean = list.get(i);
            TextView tvCheckName = view.findViewById(R.id.tvName);
            TextView tvResult = view.findViewById(R.id.tvResult);
            ImageView ivImg = view.findViewById(R.id.ivImg);

            final String imgurl = reportBean.getImgurl();
            final String accname = reportBean.getAccname();
            tvCheckName.setText(reportBean.getAccname());  //项目名称
            String levelname = reportBean.getLevelname();
            tvResult.setText("检测结果：" + levelname);

            if (TextUtils.isEmpty(imgurl)) {
                ivImg.setVisibility(View.GONE);
            } else {
                ivImg.setVisibility(View.VISIBLE);
                // A comma-separated value adds one entry per URL, each tagged with the same name
                // and level; "a.jpg,b.jpg" adds two entries, while a single URL adds one.
                if(imgurl.contains(",")){
                    String[] split = TextUtils.split(imgurl, ",");
                    List<String> urlList = Arrays.asList(split);
                    for (String url : urlList) {
                        imgUrlList.add(url);
                        imgAccNameList.add(accname);
                        imgLevelList.add(levelname);
                    }
                }else{
                    imgUrlList.add(imgurl);
                    imgAccNameList.add(accname);
                    imgLevelList.add(levelname);
                }
            }
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lists are read at tap time, when all rows are in them; the start index
                    // is the first entry with this row's name, e.g. names [A, A, B] open row B's
                    // tap at index 2.
                    UIHelper.goJointScanImgActy(activity, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accname));
                }
            });

            checkLl.addView(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields, since the view is gone while the fragment may live
        // on.
        unbinder.unbind();
    }

    /**
     * Only stores the detail; the rows change only when onCreateView rebuilds the view.
     */
    public void setData(MatchOrderDetail goodsItemDetail) {
        this.goodsItemDetail = goodsItemDetail;
    }
}
