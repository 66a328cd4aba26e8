/*
 * Shows a match order's inspection report as two collapsible lists, abnormal items and normal
 * items. The order detail arrives through the arguments bundle and is read back in onCreate.
 * onCreateView then binds the views, builds both adapters and fills them. To fill them, the report
 * beans are copied into the fixed-price bean type, split by their isfault value, regrouped by
 * class name with a header flag on each group's first row, and handed to the adapters. The same
 * pass collects the image and video URLs of those rows into three parallel lists for the image
 * viewer, and clicks on the two header rows toggle each list's visibility.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ExpandReportBean;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.bean.MatchOrderDetail;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.fixedprice.adapter.FixedPriceReportAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MatchOrderCheckFragment2 extends BaseV4Fragment {
    @BindView(R.id.descLayout)
    LinearLayout descLayout;
    @BindView(R.id.tvCheckMemo)
    TextView tvCheckMemo;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.tvCreateTimeHint)
    TextView tvCreateTimeHint;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOtherHint)
    TextView tvOtherHint;
    @BindView(R.id.tvOtherTime)
    TextView tvOtherTime;
    @BindView(R.id.otherLl)
    LinearLayout otherLl;
    @BindView(R.id.descLine)
    View descLine;
    @BindView(R.id.ivVideoHint)
    ImageView ivVideoHint;
    @BindView(R.id.errorChildRv)
    RecyclerView errorChildRv;
    @BindView(R.id.rightChildRv)
    RecyclerView rightChildRv;
    @BindView(R.id.tvParentErrorCount)
    TextView tvParentErrorCount;
    @BindView(R.id.errorExpandLayout)
    LinearLayout errorExpandLayout;
    @BindView(R.id.tvParentRightCount)
    TextView tvParentRightCount;
    @BindView(R.id.rightExpandLayout)
    LinearLayout rightExpandLayout;
    @BindView(R.id.errorRootLayout)
    LinearLayout errorRootLayout;
    @BindView(R.id.rightRootLayout)
    LinearLayout rightRootLayout;
    @BindView(R.id.ivParentErrorArrow)
    ImageView ivParentErrorArrow;
    @BindView(R.id.ivParentRightArrow)
    ImageView ivParentRightArrow;
    /**
     * Three parallel lists: entry i of each holds one image or video URL, plus the accessory name
     * and level name of the report item it came from, so they must always be appended together for
     * the indexes to keep matching.
     */
    private ArrayList<String> imgUrlList;
    private ArrayList<String> imgAccNameList;
    private ArrayList<String> imgLevelList;
    private MatchOrderDetail goodsItemDetail;
    private List<FixedPriceDetailBean.ReportListBean> mErrorList, mRightList;
    /**
     * Both flags start true, so the first click on either header collapses its list; click flips
     * the flag after every toggle.
     */
    private boolean isExpandRight = true, isExpandError = true;//正常项列表是否展开、异常项列表是否展开

    private BaseActivity activity;
    private FixedPriceReportAdapter mErrorAdapter, mRightAdapter;
    private Unbinder unbinder;

    /**
     * Stores the detail under the "goodsItemDetail" key so onCreate can read it back, including
     * when the system recreates the fragment from its saved arguments.
     */
    public static MatchOrderCheckFragment2 newInstance(MatchOrderDetail goodsItemDetail) {
        MatchOrderCheckFragment2 fragment = new MatchOrderCheckFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsItemDetail", goodsItemDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the field keeps whatever setData assigned earlier; if neither supplied
        // a detail, addDataView fails on the null field.
        if (bundle != null) {
            goodsItemDetail = (MatchOrderDetail) bundle.getSerializable("goodsItemDetail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_good_order_check2, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        activity = (BaseActivity) getActivity();
        // The adapters must exist before addDataView, because dealExpandData pushes the grouped
        // rows into them with setNewData.
        initReportData();
        addDataView();
        return contentView;
    }

    /**
     * 初始化报告相关控件
     */
    private void initReportData() {
        // The adapters are created over these empty lists; the real rows arrive later through
        // setNewData.
        mErrorList = new ArrayList<>();
        mRightList = new ArrayList<>();
        mErrorAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mErrorList);
        errorChildRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        errorChildRv.setAdapter(mErrorAdapter);
        mRightAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mRightList);
        rightChildRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightChildRv.setAdapter(mRightAdapter);
        errorChildRv.setNestedScrollingEnabled(false);
        rightChildRv.setNestedScrollingEnabled(false);
    }

    private void addDataView() {
        ivVideoHint.setVisibility(View.GONE);
        // An empty report list converts to an empty list, which leaves both sections hidden.
        List<MatchOrderDetail.ReportBean> list = goodsItemDetail.getReportlist();
        List<MatchOrderDetail.ReportBean> faultRlist = new ArrayList<>();
        List<MatchOrderDetail.ReportBean> faultXlist = new ArrayList<>();
        list.size();
        // The image lists are rebuilt on each view creation, so a recreated view does not append
        // duplicates to entries gathered for the previous one.
        imgUrlList = new ArrayList<>();
        imgAccNameList = new ArrayList<>();
        imgLevelList = new ArrayList<>();
        List<FixedPriceDetailBean.ReportListBean> newList = convertList(list);
        dealExpandData(newList);
    }

    @OnClick({R.id.errorExpandLayout, R.id.rightExpandLayout})
    public void click(View view) {
        // Each branch reads the current flag, shows the opposite state with the matching arrow,
        // then flips the flag; for example, while expanded, a click hides the list, shows the down
        // arrow and sets the flag to false.
        switch (view.getId()) {
            case R.id.errorExpandLayout://异常项
                if (isExpandError) {
                    errorChildRv.setVisibility(View.GONE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    errorChildRv.setVisibility(View.VISIBLE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandError = !isExpandError;
                break;
            case R.id.rightExpandLayout://正常项
                if (isExpandRight) {
                    rightChildRv.setVisibility(View.GONE);
                    ivParentRightArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    rightChildRv.setVisibility(View.VISIBLE);
                    ivParentRightArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandRight = !isExpandRight;
                break;
        }
    }

    /**
     * Fills a flexbox with one inflated cell per report bean, each half the screen width so two
     * fit per row. The icon reflects isfault, with zero meaning normal, and the picture icon
     * appears only when the bean has an image URL. Tapping it opens the image viewer on the shared
     * lists, starting at the first entry whose accessory name matches; indexOf gives -1 when no
     * collected image carries that name.
     */
    private void addView(List<MatchOrderDetail.ReportBean> props, FlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        int size = props.size();
        // Held in a final local so the anonymous click listener can use it.
        final Activity activity = getActivity();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.goods_report_item, null, false);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tvName = view.findViewById(R.id.tvName);
            ImageView ivImg = view.findViewById(R.id.ivImg);
            final MatchOrderDetail.ReportBean proplistBean = props.get(i);
            if (proplistBean.getIsfault() == 0) {
                iv.setImageResource(R.mipmap.wpxq_icon_normal);
            } else {
                iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
            }
            if (StringUtils.isNullOrEmpty(proplistBean.getImgurl())) {
                ivImg.setVisibility(View.GONE);
            } else {
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.goJointScanImgActy(activity, imgUrlList, imgAccNameList, imgLevelList,
                                imgAccNameList.indexOf(proplistBean.getAccname()));
                    }
                });
            }
            tvName.setText(proplistBean.getLevelname());
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = AppContext.screenWidth / 2;
            view.setLayoutParams(layoutParams);
            flexboxLayout.addView(view);
        }
    }

    /**
     * Copies accname, levelname, classname, imgurl and isfault from each report bean into a new
     * fixed-price report bean, keeping the order, so the shared adapter and grouping code can work
     * on them; an empty input gives an empty list.
     */
    private List<FixedPriceDetailBean.ReportListBean> convertList(List<MatchOrderDetail.ReportBean> originalList) {
        List<FixedPriceDetailBean.ReportListBean> newList = new ArrayList<>();
        int size = originalList.size();
        for (int i = 0; i < size; i++) {
            MatchOrderDetail.ReportBean bean = originalList.get(i);
            FixedPriceDetailBean.ReportListBean newBean = new FixedPriceDetailBean.ReportListBean();
            newBean.setAccname(bean.getAccname());
            newBean.setLevelname(bean.getLevelname());
            newBean.setClassname(bean.getClassname());
            newBean.setImgurl(bean.getImgurl());
            newBean.setIsfault(bean.getIsfault());
            newList.add(newBean);
        }
        return newList;
    }

    /**
     * 处理图片，异常项与正常项数据
     */
    private void dealExpandData(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> errorList = new ArrayList<>();
        List<FixedPriceDetailBean.ReportListBean> rightList = new ArrayList<>();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            int isFaultValue = reportListBean.getIsfault();
            // Only zero counts as normal; any other isfault value, such as 1 or 2, lands in the
            // abnormal list.
            if (isFaultValue == 0) {//正常项
                rightList.add(reportListBean);
            } else {//异常项
                errorList.add(reportListBean);
            }
        }
        int errCounts = errorList.size();
        // A group with no items hides its whole section; otherwise the rows, the count text (for
        // example "3项" for three items) and the collected images are set up.
        if (errCounts > 0) {
            ExpandReportBean errorExpandBean = new ExpandReportBean();
            errorExpandBean.setParentName("异常项");
            errorExpandBean.setIsFault(1);
            errorExpandBean.setChildCounts(errCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(errorList);
            errorExpandBean.setChildReportList(childList);
            errorRootLayout.setVisibility(View.VISIBLE);
            mErrorAdapter.setNewData(childList);
            tvParentErrorCount.setText(errCounts + "项");
            // Abnormal items are processed before normal ones, so the viewer lists hold the
            // abnormal images first.
            dealImgsAndVideo(childList);
        } else {
            errorRootLayout.setVisibility(View.GONE);
        }
        int rightCounts = rightList.size();
        if (rightCounts > 0) {
            ExpandReportBean rightExpandBean = new ExpandReportBean();
            rightExpandBean.setParentName("正常项");
            rightExpandBean.setIsFault(0);
            rightExpandBean.setChildCounts(rightCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(rightList);
            rightExpandBean.setChildReportList(childList);
            rightRootLayout.setVisibility(View.VISIBLE);
            mRightAdapter.setNewData(childList);
            tvParentRightCount.setText(rightCounts + "项");
            dealImgsAndVideo(childList);
        } else {
            rightRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reorders items by class name into the group order of AppContext.reportStrArray: the first
     * four entries each match one group, and every other class name falls into the fifth bucket.
     * The groups are then concatenated in index order. The first item of each non-empty group gets
     * that group's title and a header flag, and later items get the flag cleared. Example: class
     * names B, A, B, Z against an array starting A, B give the order A, B, B, Z, with headers on
     * A, the first B and Z. The beans are changed in place.
     */
    private List<FixedPriceDetailBean.ReportListBean> dealExpandChildViews(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> newList = new ArrayList<>();
        // Requires reportStrArray to have at least five entries, since unmatched names go to
        // get(4) and that bucket's title is read from index 4.
        List<List<FixedPriceDetailBean.ReportListBean>> childList = getChildTotalList();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            // Calling equals on the array entry means a null class name matches nothing and ends
            // up in the fifth bucket.
            if (AppContext.reportStrArray[0].equals(className)) {
                childList.get(0).add(reportBean);
            } else if (AppContext.reportStrArray[1].equals(className)) {
                childList.get(1).add(reportBean);
            } else if (AppContext.reportStrArray[2].equals(className)) {
                childList.get(2).add(reportBean);
            } else if (AppContext.reportStrArray[3].equals(className)) {
                childList.get(3).add(reportBean);
            } else {//其它
                childList.get(4).add(reportBean);
            }
        }
        for (int i = 0; i < childList.size(); i++) {
            List<FixedPriceDetailBean.ReportListBean> subList = childList.get(i);
            if (subList != null && subList.size() > 0) {
                for (int j = 0; j < subList.size(); j++) {
                    FixedPriceDetailBean.ReportListBean itemBean = subList.get(j);
                    if (j == 0) {
                        // The title is set only on a group's first row; later rows keep whatever
                        // title they already had and rely on the false header flag.
                        itemBean.setGroupTitleName(AppContext.reportStrArray[i]);
                        itemBean.setShowHeaderAccname(true);
                    } else {
                        itemBean.setShowHeaderAccname(false);
                    }
                    newList.add(itemBean);
                }
            }
        }
        return newList;
    }

    /**
     * Creates one empty list per entry of reportStrArray, so bucket indexes line up with the group
     * names used as titles.
     */
    private List<List<FixedPriceDetailBean.ReportListBean>> getChildTotalList() {
        List<List<FixedPriceDetailBean.ReportListBean>> childList = new ArrayList<>();
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            childList.add(listBeans);
        }
        return childList;
    }

    /**
     * Appends each comma-separated image URL of every item, then each of its video URLs, to the
     * three parallel lists, pairing every URL with the item's accname and levelname. Example: an
     * imgurl of "a.jpg,,b.jpg" splits into three parts; the empty middle one is skipped, so two
     * entries are added with the same name pair.
     */
    private void dealImgsAndVideo(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            String imgurlStrs = reportListBean.getImgurl();
            String accName = reportListBean.getAccname();
            String salelevelname = reportListBean.getLevelname();
            if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                String[] split = TextUtils.split(imgurlStrs, ",");//图片
                for (int k = 0; k < split.length; k++) {
                    String itemUrl = split[k];
                    if (!StringUtils.isNullOrEmpty(itemUrl)) {
                        imgUrlList.add(itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }

            }
            String videoUrl = reportListBean.getVideourl();
            if (!StringUtils.isNullOrEmpty(videoUrl)) {
                String[] videoArray = TextUtils.split(videoUrl, ",");//视频
                for (int k = 0; k < videoArray.length; k++) {
                    String itemUrl = videoArray[k];
                    if (!StringUtils.isNullOrEmpty(itemUrl)) {
                        // Video URLs get a fixed text prefix so they can be told apart from images
                        // that share the same list.
                        imgUrlList.add("视频" + itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; the binding throws if unbind runs a
        // second time.
        unbinder.unbind();
    }

    /**
     * Only replaces the field. It shapes the views only if it is called before onCreateView, and
     * onCreate overwrites it whenever the fragment has arguments.
     */
    public void setData(MatchOrderDetail goodsItemDetail) {
        this.goodsItemDetail = goodsItemDetail;
    }
}
