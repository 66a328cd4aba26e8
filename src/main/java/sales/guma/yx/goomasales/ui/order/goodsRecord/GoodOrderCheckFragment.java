/*
 * Shows the check record of one goods item: its order and finish times, an abnormal-check memo,
 * and one row per check entry with the result and optional photos. newInstance packs the memo, the
 * flag and a GoodsItemDetail into the fragment arguments, and onCreate unpacks them. onCreateView
 * binds the views and calls addDataView, which fills everything from goodsItemDetail. addDataView
 * puts a model entry at the head of the detail's own checklist, so that list is changed in place.
 * It also flattens the photos of all entries into three parallel lists, and a photo click hands
 * these lists to the image viewer.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.GoodsItemDetail;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointGoodsDetailActivity;
import sales.guma.yx.goomasales.utils.StringUtils;

public class GoodOrderCheckFragment extends BaseV4Fragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tvCreateTimeHint)
    TextView tvCreateTimeHint;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOtherHint)
    TextView tvOtherHint;
    @BindView(R.id.otherLl)
    LinearLayout otherLl;
    @BindView(R.id.checkLl)
    LinearLayout checkLl;
    @BindView(R.id.tvOtherTime)
    TextView tvOtherTime;
    @BindView(R.id.tvCheckMemo)
    TextView tvCheckMemo;
    @BindView(R.id.abNormalLayout)
    LinearLayout abNormalLayout;
    /**
     * checkMemo, isAbnormal and goodsItemDetail are filled from the arguments in onCreate.
     */
    private String checkMemo;
    private boolean isAbnormal;
    private GoodsItemDetail goodsItemDetail;
    /**
     * The model entry that this instance inserted at the head of the checklist, or found already
     * there. Keeping it lets a later addDataView on the same list skip a second insert.
     */
    private GoodsItemDetail.ChecklistBean checklistBean;
    /**
     * imgUrlList, imgAccNameList and imgLevelList are parallel lists: index i holds one photo URL,
     * its entry name and its result. All three are rebuilt on each addDataView call.
     */
    private ArrayList<String> imgUrlList;
    private ArrayList<String> imgAccNameList;
    /**
     * 鉴定结果
     */
    private ArrayList<String> imgLevelList;

    public GoodOrderCheckFragment() {

    }

    /**
     * @param isAbnormal 是否是异常设备
     */
    public static GoodOrderCheckFragment newInstance(String memo, boolean isAbnormal, GoodsItemDetail goodsItemDetail) {
        GoodOrderCheckFragment fragment = new GoodOrderCheckFragment();
        Bundle args = new Bundle();
        args.putString("checkMemo", memo);
        args.putBoolean("isAbnormal", isAbnormal);
        // Fragment arguments are kept when the system recreates the fragment, so the detail, memo
        // and flag come back in onCreate.
        args.putSerializable("goodsItemDetail", goodsItemDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // args is null when the fragment is built with the public constructor and not through
        // newInstance. The fields then keep their default values.
        Bundle args = getArguments();
        if (args != null) {
            checkMemo = args.getString("checkMemo");
            isAbnormal = args.getBoolean("isAbnormal");
            goodsItemDetail = (GoodsItemDetail) args.getSerializable("goodsItemDetail");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_good_order_check, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        addDataView();
        return rootView;
    }


    private void addDataView() {
        BaseActivity activity = (BaseActivity) getActivity();
        // The label for the first time row depends on the hosting activity: creation time inside
        // JointGoodsDetailActivity, order time anywhere else.
        if (activity instanceof JointGoodsDetailActivity) {
            tvCreateTimeHint.setText("创建时间");
        } else {
            tvCreateTimeHint.setText("下单时间");
        }
        GoodsItemDetail.GoodsBean goodsBean = goodsItemDetail.getGoods();
        if (goodsBean != null) {
            tvCreateTime.setText(goodsBean.getCreatetime());
            int status = goodsBean.getStatus();
            // Statuses 8 and 10 both show finishtime, under the completion label or the return
            // label; every other status hides the row. If goodsBean is null, none of these views
            // are touched.
            if (status == 8) {
                otherLl.setVisibility(View.VISIBLE);
                tvOtherHint.setText("完结时间");
                tvOtherTime.setText(goodsBean.getFinishtime());
            } else if (status == 10) {
                otherLl.setVisibility(View.VISIBLE);
                tvOtherHint.setText("退货时间");
                tvOtherTime.setText(goodsBean.getFinishtime());
            } else {
                otherLl.setVisibility(View.GONE);
            }
        }
        List<GoodsItemDetail.ChecklistBean> list = goodsItemDetail.getChecklist();
        // Reuse a model entry that an earlier instance already prepended to the shared list
        if (checklistBean == null && goodsBean != null && list != null && !list.isEmpty()
                && "机型".equals(list.get(0).getAccname())
                && TextUtils.equals(goodsBean.getModelname(), list.get(0).getLevelname())
                && TextUtils.equals(goodsBean.getImgurl(), list.get(0).getImgurl())) {
            // For example, a new fragment given the same detail object finds the entry that an
            // earlier instance inserted. The contains check below then succeeds and no duplicate
            // is added.
            checklistBean = list.get(0);
        }
        // Prepend the model as the first check entry, once
        if (goodsBean != null && list != null && !list.contains(checklistBean)) {
            // On the first call checklistBean is still null, so contains is false unless the list
            // holds a null element, and the entry is inserted.
            String imgUrl = goodsBean.getImgurl();
            String modelname = goodsBean.getModelname();
            checklistBean = new GoodsItemDetail.ChecklistBean();
            checklistBean.setImgurl(imgUrl);
            checklistBean.setLevelname(modelname);
            checklistBean.setAccname("机型");
            list.add(0, checklistBean);
        }
        //判断状态
        if (StringUtils.isNullOrEmpty(checkMemo)) {
            // Only checkMemo decides this section here: any non-empty memo shows it along with the
            // memo text.
            abNormalLayout.setVisibility(View.GONE);
        } else {
            abNormalLayout.setVisibility(View.VISIBLE);
            tvCheckMemo.setText(checkMemo + "");
        }

        if (list == null || list.size() == 0) {
            checkLl.setVisibility(View.GONE);

        } else {
            checkLl.setVisibility(View.VISIBLE);
            int size = list.size();
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Clears the rows left by an earlier call, so rows do not stack up when the view is
            // created again.
            checkLl.removeAllViews();
            // The click listeners read these fields through the fragment instance, so a click
            // always sees the lists from the latest call.
            imgUrlList = new ArrayList<>();
            imgAccNameList=new ArrayList<>();
            imgLevelList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                View view = inflater.inflate(R.layout.item_good_detail_check, null, false);
                GoodsItemDetail.ChecklistBean bean = list.get(i);
                TextView tvCheckName = (TextView) view.findViewById(R.id.tvName);
                TextView tvResult = (TextView) view.findViewById(R.id.tvResult);
                ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
                String imgurl = bean.getImgurl();
                String accname = bean.getAccname();
                tvCheckName.setText(bean.getAccname());
                String levelname = bean.getLevelname();
                tvResult.setText("检测结果：" + levelname);
                if (TextUtils.isEmpty(imgurl)) {
                    ivImg.setVisibility(View.GONE);
                } else {
                    ivImg.setVisibility(View.VISIBLE);
                    if (imgurl.contains(",")) {
                        // For example, an entry with imgurl "u1,u2" and name A adds u1 and u2,
                        // each paired with A and its result. One row can therefore add several
                        // viewer pages.
                        String[] split = TextUtils.split(imgurl, ",");
                        List<String> strings = Arrays.asList(split);
                        for (String itemUrl : strings) {
                            imgUrlList.add(itemUrl);
                            imgAccNameList.add(accname);
                            imgLevelList.add(levelname);
                        }
                    } else {
                        imgUrlList.add(imgurl);
                        imgAccNameList.add(accname);
                        imgLevelList.add(levelname);
                    }
                }

                // The listener is set even when the image is hidden. The start index is the first
                // photo whose entry name equals this row's name, so rows with the same name all
                // open at the first match.
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.goJointScanImgActy(activity, imgUrlList, imgAccNameList,imgLevelList, imgAccNameList.indexOf(accname));
                    }
                });
                checkLl.addView(view);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. onCreateView binds again if the view is recreated.
        unbinder.unbind();
    }

    public void setData(GoodsItemDetail goodsItemDetail) {
        // Only stores the new detail. The shown views are not refreshed until addDataView runs in
        // the next onCreateView.
        this.goodsItemDetail = goodsItemDetail;
    }

}
