/*
 * Shows the inspection report for one goods item: check items are split into an abnormal group and
 * a normal group, each listed in its own RecyclerView, with order times, a b2c note and a check
 * memo shown alongside. newInstance packs the memo and item into arguments, onCreate reads them
 * back, and onCreateView binds the views, builds both adapters, fills every view, then attaches
 * the item click listeners. While filling, it also builds three parallel lists (media URL,
 * accessory name, level name) that every image and video click passes to the image viewer. Entries
 * at the same index in those lists describe one media item, so every append adds to all three at
 * once.
 */
package sales.guma.yx.goomasales.ui.order.goodsRecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ExpandReportBean;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.bean.GoodsItemDetail;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.fixedprice.adapter.FixedPriceReportAdapter;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointGoodsDetailActivity;
import sales.guma.yx.goomasales.utils.StringUtils;

public class GoodOrderCheckFragment2 extends BaseV4Fragment {
    @BindView(R.id.errorRootLayout)
    LinearLayout errorRootLayout;
    @BindView(R.id.tvParentErrorCount)
    TextView tvParentErrorCount;
    @BindView(R.id.ivParentErrorArrow)
    ImageView ivParentErrorArrow;
    @BindView(R.id.errorExpandLayout)
    LinearLayout errorExpandLayout;
    @BindView(R.id.rightRootLayout)
    LinearLayout rightRootLayout;
    @BindView(R.id.tvParentRightCount)
    TextView tvParentRightCount;
    @BindView(R.id.ivParentRightArrow)
    ImageView ivParentRightArrow;
    @BindView(R.id.rightExpandLayout)
    LinearLayout rightExpandLayout;
    @BindView(R.id.errorChildRv)
    RecyclerView errorChildRv;
    @BindView(R.id.rightChildRv)
    RecyclerView rightChildRv;
    @BindView(R.id.ivVideoHint)
    ImageView ivVideoHint;
    @BindView(R.id.tvCheckMemo)
    TextView tvCheckMemo;
    @BindView(R.id.descLayout)
    LinearLayout descLayout;
    @BindView(R.id.descLine)
    View descLine;
    @BindView(R.id.tvCreateTimeHint)
    TextView tvCreateTimeHint;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOtherHint)
    TextView tvOtherHint;

    /**
     * Item being shown; addDataView dereferences it without a null check, so it must be present
     * before onCreateView runs.
     */
    private GoodsItemDetail goodsItemDetail;
    private String checkMemo;
    /**
     * Current expand state of each group; both groups start expanded, and click flips the matching
     * flag after hiding or showing the list.
     */
    private boolean isExpandRight = true;
    private boolean isExpandError = true;
    /**
     * The abnormal adapter is bound to errorChildRv and the normal one to rightChildRv;
     * dealExpandData replaces their data with the grouped, flattened rows.
     */
    private FixedPriceReportAdapter mRightAdapter,mErrorAdapter;
    private List<FixedPriceDetailBean.ReportListBean> mRightList;
    private List<FixedPriceDetailBean.ReportListBean> mErrorList;
    private Unbinder unbinder;
    @BindView(R.id.tvB2cTips)
    TextView tvB2cTips;
    @BindView(R.id.line)
    View line;
    /**
     * Media URL, accessory name and level name lists, kept index-aligned; they are rebuilt from
     * empty on each addDataView and then read by the image viewer, the video hint and the item
     * click listeners.
     */
    private ArrayList<String> imgUrlList;
    private ArrayList<String> imgAccNameList;
    private ArrayList<String> imgLevelList;
    @BindView(R.id.tvOtherTime)
    TextView tvOtherTime;
    @BindView(R.id.otherLl)
    LinearLayout otherLl;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    private BaseActivity activity;
    /**
     * Stores the memo and item in the fragment arguments, where onCreate reads them back under the
     * same keys.
     */
    public static GoodOrderCheckFragment2 newInstance(String checkMemo, GoodsItemDetail goodsItemDetail) {
        GoodOrderCheckFragment2 fragment = new GoodOrderCheckFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("checkMemo", checkMemo);
        bundle.putSerializable("goodsItemDetail", goodsItemDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restores the memo and item from the arguments; when there are no arguments both fields keep
     * their current values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkMemo = bundle.getString("checkMemo");
            goodsItemDetail = (GoodsItemDetail) bundle.getSerializable("goodsItemDetail");
        }
    }

    /**
     * The order matters: initReportData must create the adapters before addDataView calls
     * setNewData on them, and the listeners are attached to those same adapters afterwards. Both
     * expand flags are reset because a freshly inflated layout shows both lists expanded again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_good_order_check3, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        activity = (BaseActivity) getActivity();
        isExpandRight = true;
        isExpandError = true;
        initReportData();
        addDataView();
        initReportItemListener(mErrorAdapter);
        initReportItemListener(mRightAdapter);
        return contentView;
    }

    /**
     * Both lists use the same row layout and start with empty lists. Nested scrolling is turned
     * off so the lists scroll together with the enclosing layout instead of on their own.
     */
    private void initReportData() {
        mErrorList=new ArrayList<>();
        mRightList=new ArrayList<>();
        mErrorAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mErrorList);
        errorChildRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        errorChildRv.setAdapter(mErrorAdapter);
        mRightAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mRightList);
        rightChildRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightChildRv.setAdapter(mRightAdapter);
        errorChildRv.setNestedScrollingEnabled(false);
        rightChildRv.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the static parts of the screen, then builds the media lists and the grouped report.
     * The time label switches to the creation wording when the host is JointGoodsDetailActivity or
     * the order type is 2, and uses the order wording otherwise. The media lists end up ordered
     * as: payer video (if any), supplementary images, abnormal-group media, then normal-group
     * media. The checklist must be non-null, since convertList reads its size directly.
     */
    private void addDataView() {
        bottomLayout.setVisibility(View.VISIBLE);
        if(activity instanceof JointGoodsDetailActivity||2==goodsItemDetail.getOrdertype()){
            tvCreateTimeHint.setText("创建时间");
        }else {
            tvCreateTimeHint.setText("下单时间");
        }
        GoodsItemDetail.GoodsBean goodsBean = goodsItemDetail.getGoods();
        if(null!=goodsBean){
            tvCreateTime.setText(goodsBean.getCreatetime());
            int status = goodsBean.getStatus();
            // Status 8 and status 10 both show the finish time, under different labels; every
            // other status hides that row.
            if(status==8){
                otherLl.setVisibility(View.VISIBLE);
                tvOtherHint.setText("完结时间");
                tvOtherTime.setText(goodsBean.getFinishtime());
            }else if(status==10) {
                otherLl.setVisibility(View.VISIBLE);
                tvOtherHint.setText("退货时间");
                tvOtherTime.setText(goodsBean.getFinishtime());
            }else {
                otherLl.setVisibility(View.GONE);
            }

            String b2cmemo = goodsBean.getB2cmemo();
            // The b2c note and its divider appear only when b2c is -1 and the note has text.
            if(-1==goodsBean.getB2c()&&!StringUtils.isNullOrEmpty(b2cmemo)){
                line.setVisibility(View.VISIBLE);
                tvB2cTips.setVisibility(View.VISIBLE);
                tvB2cTips.setText(b2cmemo);
            }else {
                line.setVisibility(View.GONE);
                tvB2cTips.setVisibility(View.GONE);
            }

        }

        if (!StringUtils.isNullOrEmpty(checkMemo)) {
            descLayout.setVisibility(View.VISIBLE);
            descLine.setVisibility(View.VISIBLE);
            tvCheckMemo.setText(checkMemo);
        }else {
            descLayout.setVisibility(View.GONE);
            descLine.setVisibility(View.GONE);
        }

        imgUrlList=new ArrayList<>();
        imgAccNameList=new ArrayList<>();
        imgLevelList=new ArrayList<>();

        // A payer value is used only if it contains "|". Splitting with limit -1 keeps trailing
        // empty parts, so "a|b" gives ["a", "b"] and "a|" gives ["a", ""]. The part before "|"
        // goes into the URL list at index 0, and the part after goes into the level list at index
        // 0, which is where the video hint click reads it.
        String payerUrls = null != goodsBean ? goodsBean.getPayerurl() : null;
        if (!StringUtils.isNullOrEmpty(payerUrls)&&payerUrls.contains("|")) {
            String[] urlArray = payerUrls.split("\\|", -1);
            imgUrlList.add(0,urlArray[0]);
            imgAccNameList.add(0,"视频");
            imgLevelList.add(0,urlArray[1]);
            ivVideoHint.setVisibility(View.VISIBLE);
        } else {
            ivVideoHint.setVisibility(View.GONE);
        }
        // Converts the check items to report beans, splits them into the two groups, and appends
        // their media after the payer entry.
        List<GoodsItemDetail.ChecklistBean> list = goodsItemDetail.getChecklist();
        List<FixedPriceDetailBean.ReportListBean> newList = convertList(list);
        dealExpandData(newList);
    }


    /**
     * Clears the flexbox and adds one cell per check item. Each cell is half the screen width, so
     * two sit on a row. The status icon is the normal one for isnormal 0, the abnormal one for 1,
     * and the unchecked one for any other value.
     */
    private void addView(List<GoodsItemDetail.ChecklistBean> props, FlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        int size = props.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.goods_report_item, null, false);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            ImageView ivImg = view.findViewById(R.id.ivImg);
            ImageView ivVideo = view.findViewById(R.id.ivVideoImg);
            final GoodsItemDetail.ChecklistBean proplistBean = props.get(i);
            int normalStatus = proplistBean.getIsnormal();
            if (normalStatus == 0) {
                iv.setImageResource(R.mipmap.wpxq_icon_normal);
            } else if (1 == normalStatus) {
                iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
            } else {
                iv.setImageResource(R.mipmap.wpxq_icon_uncheck);
            }
            if (StringUtils.isNullOrEmpty(proplistBean.getImgurl())) {
                ivImg.setVisibility(View.GONE);
            } else {
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the viewer at the first media entry whose accessory name matches
                        // this item; indexOf returns -1 when the name is not in the list.
                        UIHelper.goJointScanImgActy(activity, imgUrlList, imgAccNameList, imgLevelList,
                                imgAccNameList.indexOf(proplistBean.getAccname()));
                    }
                });
            }
            showOrHideVideoIcon(ivVideo, proplistBean.getVideourl());
            tvName.setText(proplistBean.getLevelname());
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = AppContext.screenWidth / 2;
            view.setLayoutParams(layoutParams);
            flexboxLayout.addView(view);
        }
    }




    /**
     * Copies each check item into a report bean that the adapter understands. isnormal is carried
     * over unchanged into isfault, so 0 still means normal downstream. An empty input gives an
     * empty list.
     */
    private List<FixedPriceDetailBean.ReportListBean> convertList(List<GoodsItemDetail.ChecklistBean> originalList) {
        List<FixedPriceDetailBean.ReportListBean> newList=new ArrayList<>();
        int size = originalList.size();
        for(int i=0;i<size;i++){
            GoodsItemDetail.ChecklistBean bean = originalList.get(i);
            FixedPriceDetailBean.ReportListBean newBean=new FixedPriceDetailBean.ReportListBean();
            newBean.setAccname(bean.getAccname());
            newBean.setLevelname(bean.getLevelname());
            newBean.setClassname(bean.getClassname());
            newBean.setImgurl(bean.getImgurl());
            newBean.setVideourl(bean.getVideourl());
            newBean.setIsfault(bean.getIsnormal());
            newList.add(newBean);
        }
        return newList;
    }



    /**
     * Rows with isfault 0 go to the normal group; any other value, including ones other than 1,
     * goes to the abnormal group. Supplementary images are appended before either group so that,
     * in the viewer, they come before the report media. A group with no rows hides its whole
     * section; otherwise its header shows the count, so for example 3 rows display as "3项".
     */
    private void dealExpandData(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> errorList=new ArrayList<>();
        List<FixedPriceDetailBean.ReportListBean> rightList=new ArrayList<>();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            int isFaultValue = reportListBean.getIsfault();
            if(isFaultValue==0){
                rightList.add(reportListBean);
            }else {
                errorList.add(reportListBean);
            }
        }
        // Must run after addDataView has recreated the media lists and before the group media is
        // appended, so the viewer order matches the order described for addDataView.
        addPhoneAndAdditionalImgsUrl();
        int errCounts = errorList.size();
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
     * Sorts rows into buckets by class name: names equal to reportStrArray[0] through [3] go to
     * buckets 0 to 3, and anything else, including null, goes to bucket 4. reportStrArray
     * therefore needs at least five entries. The buckets are then flattened in bucket order, and
     * the first row of each non-empty bucket gets that bucket's title with a header flag. Example:
     * with A = reportStrArray[0] and B = reportStrArray[1], rows [B1, A1, B2] become [A1 (header
     * A), B1 (header B), B2].
     */
    private List<FixedPriceDetailBean.ReportListBean> dealExpandChildViews(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> newList=new ArrayList<>();
        List<List<FixedPriceDetailBean.ReportListBean>> childList = getChildTotalList();
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            if (AppContext.reportStrArray[0].equals(className)) {
                childList.get(0).add(reportBean);
            } else if (AppContext.reportStrArray[1].equals(className)) {
                childList.get(1).add(reportBean);
            } else if (AppContext.reportStrArray[2].equals(className)) {
                childList.get(2).add(reportBean);
            } else if (AppContext.reportStrArray[3].equals(className)) {
                childList.get(3).add(reportBean);
            } else {
                childList.get(4).add(reportBean);
            }
        }
        for (int i = 0; i < childList.size(); i++) {
            List<FixedPriceDetailBean.ReportListBean> subList = childList.get(i);
            if (null != subList && subList.size() > 0) {
                for (int j = 0; j < subList.size(); j++) {
                    FixedPriceDetailBean.ReportListBean itemBean = subList.get(j);
                    if (j == 0) {
                        // Rows that fell into bucket 4 get reportStrArray[4] as their title,
                        // whatever their own class name was.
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
     * Creates one empty bucket per entry in reportStrArray, so bucket indexes line up with the
     * title indexes.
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
     * Appends each row's images, then its videos, splitting on commas and skipping empty parts, so
     * "u1,,u2" adds two entries. Video URLs are stored with the "视频" prefix; the video click
     * handlers look up the same prefixed string to find where a row's first video starts. Every
     * entry also appends the row's accessory and level names, which keeps the three lists aligned.
     */
    private void dealImgsAndVideo(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            FixedPriceDetailBean.ReportListBean reportListBean = reportlist.get(i);
            String imgurlStrs = reportListBean.getImgurl();
            String accName = reportListBean.getAccname();
            String salelevelname = reportListBean.getLevelname();
            if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                String[] split = TextUtils.split(imgurlStrs, ",");
                for (int k = 0; k < split.length; k++) {
                    String itemUrl = split[k];
                    if(!StringUtils.isNullOrEmpty(itemUrl)){
                        imgUrlList.add(itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }
            String videoUrl = reportListBean.getVideourl();
            if (!StringUtils.isNullOrEmpty(videoUrl)) {
                String[] videoArray = TextUtils.split(videoUrl, ",");
                for (int k = 0; k < videoArray.length; k++) {
                    String itemUrl = videoArray[k];
                    if(!StringUtils.isNullOrEmpty(itemUrl)){
                        imgUrlList.add("视频" + itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }
        }
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView, since the view fields must not be
     * used after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only swaps the field. onCreate overwrites it from the arguments when they exist, and the
     * views are filled only in onCreateView, so a call made after the view is built does not
     * change the screen.
     */
    public void setData(GoodsItemDetail goodsItemDetail){
        this.goodsItemDetail=goodsItemDetail;
    }

    /**
     * Each expand toggle hides or shows its list, sets the arrow to match, and then flips its
     * flag. The video hint is visible only when the payer entry was inserted at index 0, so
     * imgLevelList.get(0) is then the part of the payer value after "|".
     */
    @OnClick({R.id.errorExpandLayout,  R.id.ivVideoHint, R.id.rightExpandLayout})
    public void click(View view){
        switch (view.getId()){
            case R.id.errorExpandLayout:
                if (isExpandError) {
                    errorChildRv.setVisibility(View.GONE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    errorChildRv.setVisibility(View.VISIBLE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandError = !isExpandError;
                break;
            case R.id.ivVideoHint:
                UIHelper.goVideoPlayActy(activity,imgLevelList.get(0));
                break;
            case R.id.rightExpandLayout:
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
     * Hides the icon when there is no video. Otherwise a click finds the first comma-separated
     * video in the media list, in the prefixed form dealImgsAndVideo stored, and opens the viewer
     * at that position.
     */
    private void showOrHideVideoIcon(final ImageView ivVideoIcon, final String videoUrl) {
        if (StringUtils.isNullOrEmpty(videoUrl)) {
            ivVideoIcon.setVisibility(View.GONE);
        } else {
            ivVideoIcon.setVisibility(View.VISIBLE);
            ivVideoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] videoArray = TextUtils.split(videoUrl, ",");
                    String firstVideoUrlImgs ="视频" +  videoArray[0];
                    int position = imgUrlList.indexOf(firstVideoUrlImgs);
                    UIHelper.goJointScanImgActy(activity, imgUrlList, imgAccNameList, imgLevelList, position);
                }
            });
        }
    }


    /**
     * position indexes the adapter's current data, which is the flattened list set in
     * dealExpandData. The image button opens the viewer at the first media entry with this row's
     * accessory name; when several rows share a name, that is the first such row's media. The
     * video button starts at the row's first video, in the prefixed form.
     */
    private void initReportItemListener(final FixedPriceReportAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<FixedPriceDetailBean.ReportListBean> list = adapter.getData();
                final FixedPriceDetailBean.ReportListBean reportListBean = list.get(position);
                String accName = reportListBean.getAccname();
                switch (view.getId()) {
                    case R.id.ivImg:
                        UIHelper.goJointScanImgActy(activity, imgUrlList, imgAccNameList, imgLevelList,
                                imgAccNameList.indexOf(accName));
                        break;
                    case R.id.ivVideoImg:
                        String videoUrl = reportListBean.getVideourl();
                        String[] videoArray = TextUtils.split(videoUrl, ",");
                        String firstVideoUrlImgs = "视频" + videoArray[0];
                        int indexPosition = imgUrlList.indexOf(firstVideoUrlImgs);
                        UIHelper.goJointScanImgActy(activity, imgUrlList, imgAccNameList, imgLevelList, indexPosition);
                        break;
                }
            }
        });
    }


    /**
     * Appends supplementary images under a fixed accessory label with an empty level, so the three
     * lists stay aligned. It does nothing when there is no goods bean. String.split drops trailing
     * empty parts, and any empty parts that remain are skipped.
     */
    private void addPhoneAndAdditionalImgsUrl() {
        GoodsItemDetail.GoodsBean goodsBean = goodsItemDetail.getGoods();
        if (null == goodsBean) {
            return;
        }
        String phoneOtherUrl = goodsBean.getOtherimgurl();
        if (!StringUtils.isNullOrEmpty(phoneOtherUrl)) {
            String[] otherImgArray = phoneOtherUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                if (StringUtils.isNullOrEmpty(otherImgArray[i])) {
                    continue;
                }
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }
    }

}
