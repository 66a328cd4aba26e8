/*
 * Shows the detail page for an item a seller has listed. It loads the item either by product id or
 * by order id, then fills in the name, grade, IMEI, external order number, price and inspection
 * report, and shows action buttons based on the item's status code. Inspection entries are grouped
 * into sections by class name and added to llContent as tiles after its first two children. Each
 * non-empty image URL they carry is collected, together with the item's main image, into three
 * index-aligned lists that feed both the banner and the full-screen image viewer. The action
 * buttons lead to photo upload, price confirmation, off-shelf or deletion; the last two call the
 * server and then reload or close the page. typeCount and the image lists are reset on every load,
 * so reloading does not duplicate sections or images.
 */
package sales.guma.yx.goomasales.ui.c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CPublishGoodDetailBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fixedprice.CheckFixedPriceStatusUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CPublishGoodDetailActy extends BaseActivity{

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleline)
    View titleline;
    /**
     * Report sections are inserted into this container from child index 2 onward, so its first two
     * children from the layout stay ahead of them.
     */
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.tvOutId)
    TextView tvOutId;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.ivOrderCopy)
    ImageView ivOrderCopy;
    @BindView(R.id.tvOffShelf)
    TextView tvOffShelf;
    @BindView(R.id.tvPriceHint)
    TextView tvPriceHint;
    @BindView(R.id.imeiLayout)
    LinearLayout imeiLayout;
    @BindView(R.id.outIdLayout)
    LinearLayout outIdLayout;

    /**
     * Number of report sections currently in llContent. dealData removes exactly this many views
     * from index 2 before rebuilding, and addView increments it once per section.
     */
    private int typeCount;
    private int count;
    /**
     * 检测状态
     */
    private int status;
    /**
     * productId comes from the intent and is passed to the action-button routes and to the
     * off-shelf and delete requests. price holds the last loaded amount.
     */
    private String productId,price = "";
    private String goodsids;
    private boolean isShowPayPopWindow;

    /**
     * One bucket of report items per entry of AppContext.reportStrArray, in the same order.
     * dealData rebuilds the buckets on each load.
     */
    private List<List<CPublishGoodDetailBean.ReportListBean>> list = new ArrayList<>();
    private PopupWindow popupWindow;
    private PopupWindow bargainWindow;
    private String phone;
    /**
     * The last successfully parsed detail. It stays null until a load returns errcode 0 with a
     * model, and the copy buttons read from it.
     */
    private CPublishGoodDetailBean mDetailBean;
    private boolean isValid;

    /**
     * Three parallel lists kept index-aligned: entry i of each holds the URL, the caption name and
     * the grade name of one image. When present, the main image is at index 0, followed by report
     * images in section and tile order.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();

    /**
     * Image loader the banner uses for each entry of imgUrlList. It casts the path to String, so
     * the banner must only be given string URLs.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtils.showImage(context, (String) path, imageView);
        }
    }

    private PopupWindow tipsPopupWindow;
    /**
     * Returned to the caller in the isAdd extra on both back paths.
     */
    private String isAdd;

    private Date currentDate;
    private CheckFixedPriceStatusUtil checkFixedPriceStatusUtil;
    /**
     * When non-empty, the page was opened from an order: the detail is fetched by order id, and
     * the price and IMEI row are kept hidden.
     */
    private String mOrderId;

    private Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_publish_good_detail);
        // Views must be bound before init, which writes to tvTitle, tvRight and banner.
        ButterKnife.bind(this);
        init();
        // Loads the detail once on creation. A successful off-shelf request triggers a second
        // load.
        getData(false);
    }


    private void init() {
        phone = AppContext.getInstance().getProperty("user_phone");
        Intent intent = getIntent();
        // Either extra may be absent; getData picks the request by whether order_id is empty.
        productId = intent.getStringExtra("productId");
        mOrderId = intent.getStringExtra("order_id");
        tvTitle.setText("物品详情");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("等级说明");
        // The banner is given imgUrlList itself, so a tapped banner position is also the right
        // index into the three lists for the viewer.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                UIHelper.goJointScanImgActy(CPublishGoodDetailActy.this, imgUrlList, imgAccNameList, imgLevelList, position);
            }
        });

        // This runs after the field initializer of hidePriceTvAll, so the value set here holds for
        // the whole page. showOrHidePriceTv checks it on every load.
        hidePriceTvAll = !StringUtils.isNullOrEmpty(mOrderId); // 从订单入口进来时一直隐藏售价
    }

    /**
     * Fetches the detail and redraws the page from it. If mOrderId is null or empty, productid is
     * sent to GET_SHOP_ITEM; otherwise orderid is sent to GET_C_PRODUCT_ORDER. Views change only
     * when errcode is 0 and the model is non-null; otherwise the page keeps what it showed before.
     */
    private void getData(final boolean onlyRefreshBargain) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A new map is made per request, so a key from an earlier call is never carried into this
        // one.
        requestMap = new TreeMap<>();
        String url;
        if (StringUtils.isNullOrEmpty(mOrderId)){
            requestMap.put("productid", productId);
            url = URLs.GET_SHOP_ITEM;
        } else {
            requestMap.put("orderid", mOrderId);
            url = URLs.GET_C_PRODUCT_ORDER;
        }
        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The progress dialog is dismissed first, including when the response carries a
                // non-zero errcode.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<CPublishGoodDetailBean> responseData = ProcessNetData.disposeCPublishDetailData(resultStr);
                if (responseData.getErrcode() == 0) {
                    mDetailBean = responseData.model;

                    if (mDetailBean != null) {
                        tvLevel.setText(mDetailBean.getLevelcode());
                        tvName.setText(mDetailBean.getModelname());

                        String imei = mDetailBean.getImei();
                        // The IMEI row is shown only for a non-empty value. showOrHidePriceTv,
                        // called further down, hides it again when the page came from an order, so
                        // this step must come first.
                        if (!StringUtils.isNullOrEmpty(imei)){
                            tvImei.setText("IMEI：" + mDetailBean.getImei());
                            imeiLayout.setVisibility(View.VISIBLE);
                        } else {
                            imeiLayout.setVisibility(View.GONE);
                        }

                        String skuName = mDetailBean.getSkuname();
                        String outId = mDetailBean.getOutid();
                        if (!StringUtils.isNullOrEmpty(outId)){
                            outIdLayout.setVisibility(View.VISIBLE);
                            tvOutId.setText("外部单号："+outId);
                        } else {
                            outIdLayout.setVisibility(View.GONE);
                        }
                        // status decides which action controls appear. tvBtn's click handler reads
                        // the same field, so the button label and its route match.
                        status = mDetailBean.getStatus();

                        // For 100 and 101 the price is hidden and tvBtn and tvOffShelf are shown.
                        // Of the three button states, only 102 also shows the price.
                        if (status == 100){ // 去传图
                            tvBtn.setText("去传图");
                            showOrHidePriceTv(View.GONE);
                            tvBtn.setVisibility(View.VISIBLE);
                            tvOffShelf.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.GONE);

                        } else if (status == 101){ // 去上拍
                            tvBtn.setText("去上拍");
                            showOrHidePriceTv(View.GONE);

                            tvBtn.setVisibility(View.VISIBLE);
                            tvOffShelf.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.GONE);
                        } else if (status == 102){ // 去改价
                            tvBtn.setText("去改价");
                            showOrHidePriceTv(View.VISIBLE);
                            tvBtn.setVisibility(View.VISIBLE);
                            tvOffShelf.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.GONE);
                        } else {
                            // Any other status hides tvBtn and tvOffShelf and shows the price.
                            // Only -100 also reveals tvDelete; for other values tvDelete keeps
                            // whatever visibility it already had.
                            if (status == -100){
                                tvDelete.setVisibility(View.VISIBLE);
                            }
                            tvBtn.setVisibility(View.GONE);
                            tvOffShelf.setVisibility(View.GONE);
                            showOrHidePriceTv(View.VISIBLE);
                        }

                        if (!StringUtils.isNullOrEmpty(skuName)) {
                            // Each comma becomes two spaces, so "128G,Black" is shown as "128G
                            // Black".
                            skuName = skuName.replace(",", "  ");
                            tvDesc.setText(skuName);
                        } else {
                            tvDesc.setText("");
                        }

                        String checkmemo = mDetailBean.getMemo();

                        // A null or empty memo hides the whole report notice block.
                        if (TextUtils.isEmpty(checkmemo)) {
                            llReport.setVisibility(View.GONE);
                        } else {
                            llReport.setVisibility(View.VISIBLE);
                            tvReport.setText(checkmemo);
                        }
                        price = mDetailBean.getAmount();
                        tvPrice.setText("\u00a5" + price);

                        List<CPublishGoodDetailBean.ReportListBean> reportlist = mDetailBean.getChecklist();
                        // getChecklist must not return null, because dealData calls size() on it
                        // directly.
                        dealData(reportlist);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(CPublishGoodDetailActy.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * True when the page was opened with an order id. It keeps the price, the price hint and the
     * IMEI row hidden whatever the status.
     */
    private boolean hidePriceTvAll = false;

    /**
     * 是否隐藏售价之类的文字。
     * @param visibleStatus
     */
    private void showOrHidePriceTv(int visibleStatus) {

        // The early return skips the requested visibility entirely, so even status 102 shows no
        // price on the order entry.
        if (hidePriceTvAll) { //隐藏
            tvPrice.setVisibility(View.GONE);
            tvPriceHint.setVisibility(View.GONE);
            imeiLayout.setVisibility(View.GONE);
            return;
        }
        // Only the price and its hint follow visibleStatus; the IMEI row keeps the state getData
        // gave it.
        tvPrice.setVisibility(visibleStatus);
        tvPriceHint.setVisibility(visibleStatus);
    }

    /**
     * 按检测分类将报告项分组，再添加到界面
     * @param reportlist
     */
    private void dealData(List<CPublishGoodDetailBean.ReportListBean> reportlist) {

        // 重新加载时清除上一次的数据和视图
        list.clear();
        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();
        // Sections from the previous load sit at indices 2 to typeCount+1. Removing them first
        // stops a reload from stacking duplicates; for example, with 3 sections, views 2, 3 and 4
        // are removed.
        if (typeCount > 0) {
            llContent.removeViews(2, typeCount);
            typeCount = 0;
        }

        // One empty bucket per category name, so bucket i lines up with the title
        // reportStrArray[i] used in addView.
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<CPublishGoodDetailBean.ReportListBean> listBeans = new ArrayList<>();
            list.add(listBeans);
        }

        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            CPublishGoodDetailBean.ReportListBean reportBean = reportlist.get(i);
            String className = reportBean.getClassname();
            // Names 0 to 3 are matched exactly; any other class name, null included, goes to
            // bucket 4. This needs reportStrArray to have at least five entries. For example, an
            // item whose class name equals reportStrArray[2] lands in bucket 2.
            if (AppContext.reportStrArray[0].equals(className)) {
                list.get(0).add(reportBean);
            } else if (AppContext.reportStrArray[1].equals(className)) {
                list.get(1).add(reportBean);
            } else if (AppContext.reportStrArray[2].equals(className)) {
                list.get(2).add(reportBean);
            } else if (AppContext.reportStrArray[3].equals(className)) {
                list.get(3).add(reportBean);
            } else {
                list.get(4).add(reportBean);
            }
        }
        // addView reads the filled buckets and mDetailBean, so it must run after the loop above.
        addView();
    }

    /**
     * Renders one titled section per non-empty bucket, filling the image lists along the way, then
     * sets up the banner from those lists.
     */
    private void addView() {
        // This must come before the report loop so that the main image, when present, takes index
        // 0, the position ivPhoneImgs opens.
        addPhoneAndAdditionalImgsUrl();
        View contentView;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<CPublishGoodDetailBean.ReportListBean> listBeans = list.get(i);
            int size1 = listBeans.size();
            // Reset for each section, because it is the insert position for abnormal tiles within
            // this section's flexbox only.
            int abnormalCount = 0;
            // An empty bucket produces no section and does not advance typeCount.
            if (size1 > 0) {
                contentView = LayoutInflater.from(this).inflate(R.layout.include_buyer_goods_report_item, null, false);
                final TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
                final FlexboxLayout flexboxlayout = (FlexboxLayout) contentView.findViewById(R.id.flexboxlayout);
                tvTitle.setText(AppContext.reportStrArray[i]);
                for (int j = 0; j < size1; j++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.goods_report_item, null, false);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv);
                    final TextView tvName = (TextView) view.findViewById(R.id.tvName);
                    ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
                    final CPublishGoodDetailBean.ReportListBean reportListBean = listBeans.get(j);
                    String imgurlStrs = reportListBean.getImgurl();
                    final String accName = reportListBean.getAccname();
                    final String salelevelname = reportListBean.getLevelname();
                    if (!StringUtils.isNullOrEmpty(imgurlStrs)){
                        // Empty pieces are skipped by the check below. For example, "a.jpg,,b.jpg"
                        // adds a.jpg and b.jpg, each with this item's caption and grade names.
                        String[] split = TextUtils.split(imgurlStrs, ",");

                        for (int k = 0; k < split.length; k++) {
                            String itemUrl = split[k];
                            if (!StringUtils.isNullOrEmpty(itemUrl)){
                                imgUrlList.add(itemUrl);
                                imgAccNameList.add(accName);
                                imgLevelList.add(salelevelname);
                            }
                        }

                        ivImg.setVisibility(View.VISIBLE);
                        ivImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the viewer at the first image whose caption equals this
                                // item's, found with indexOf. If two items share a caption, both
                                // open at the earlier item's first image.
                                UIHelper.goJointScanImgActy(CPublishGoodDetailActy.this, imgUrlList, imgAccNameList, imgLevelList, imgAccNameList.indexOf(accName));
                            }
                        });
                    } else {
                        ivImg.setVisibility(View.GONE);
                    }

                    tvName.setText(salelevelname);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Two tiles per row: half the screen width minus 15dp. On a 1080px-wide screen
                    // at density 3 that is 540 - 45 = 495px.
                    layoutParams.width = (AppContext.screenWidth / 2 - DensityUtil.dp2px(15));
                    view.setLayoutParams(layoutParams);

                    int isnormal = reportListBean.getIsnormal();
                    // 检测分类，0正常 1 异常；异常项排在前面
                    if (isnormal == 0) {
                        iv.setImageResource(R.mipmap.wpxq_icon_normal);
                        // Normal tiles are appended at the end, after all abnormal tiles.
                        flexboxlayout.addView(view);
                    } else {
                        iv.setImageResource(R.mipmap.wpxq_icon_abnormal);
                        // Abnormal items are inserted at the front, and abnormalCount counts how many
                        // there are so far. Abnormal items keep their original order ahead of the
                        // normal ones. For example, normal A, abnormal B, abnormal C are shown as
                        // B, C, A.
                        flexboxlayout.addView(view, abnormalCount++);
                    }
                }
                // The post-increment puts the first section at index 2 and the next at 3. It
                // leaves typeCount equal to the number of sections added, which is how many
                // dealData later removes.
                llContent.addView(contentView, typeCount++ + 2);
            }
        }

        //banner轮播图 图片加载，设置数据，开始轮播
        int size1 = imgUrlList.size();
        // The banner is made square by setting its height to the screen width. With no images at
        // all it is hidden.
        if (size1 > 0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = AppContext.screenWidth;
            banner.setLayoutParams(params);
            banner.setVisibility(View.VISIBLE);
            //设置banner样式
            banner.setBannerStyle(2);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            banner.setImages(imgUrlList);
            //设置轮播时间
            banner.setDelayTime(5000);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * 将物品主图的url加入集合
     */
    private void addPhoneAndAdditionalImgsUrl() {
        // mDetailBean is non-null here, because dealData is only reached from getData's non-null
        // branch.
        String phoneUrl = mDetailBean.getImg();

        boolean isShowMainImg = false;

        if (!StringUtils.isNullOrEmpty(phoneUrl)){
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            // The main image has no grade, so an empty string keeps the three lists aligned.
            imgLevelList.add("");
            isShowMainImg = true;
        }
        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.backRl, R.id.tvRight, R.id.tvBtn, R.id.tvDelete, R.id.ivPhoneImgs
            ,R.id.ivImeiCopy,R.id.tvOffShelf,R.id.ivOrderCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // Returns result code 1 with the isAdd extra. The hardware back key in onKeyDown
                // does the same.
                Intent intent = new Intent();
                intent.putExtra("isAdd", isAdd);
                setResult(1, intent);
                finish();
                break;
            case R.id.ivImeiCopy://复制imei
                // Reads from mDetailBean, which is set only after a successful load.
                copyTextStr(mDetailBean.getImei());
                break;
            case R.id.ivOrderCopy://复制外部单号
                copyTextStr(mDetailBean.getOutid());
                break;
            case R.id.ivPhoneImgs:
                // Position 0 is the main image when one exists, since it is added before any
                // report image.
                UIHelper.goJointScanImgActy(this, imgUrlList, imgAccNameList, imgLevelList, 0);
                break;
            case R.id.tvRight:
                goWebUrl("等级说明", URLs.h5BaseUrl3+"/Home/wxjump?tag=3");
                break;
            case R.id.tvBtn:
                // Uses the same status values as getData: 100 opens photo capture, 101 opens price
                // confirmation with mode "1", and 102 opens it with mode "2". Any other status
                // does nothing; getData hides tvBtn for those.
                if (status == 100) {
                    UIHelper.goCTakePhotoActy(this, productId);
                } else if (status == 101) {
                    UIHelper.goCConfirmPriceActy(this, productId,"1");
                } else if (status == 102){ // 去改价
                    UIHelper.goCConfirmPriceActy(this, productId,"2");
                }
                break;
            case R.id.tvOffShelf: // 下架
                showOffShelfDialog(productId);
                break;
            case R.id.tvDelete:
                showDeleteDialog(productId);
                break;
        }
    }


    /**
     * Offers two exits after payment: the buyer order list or the main page. Both dismiss the
     * dialog, open the chosen page and then close this one.
     */
    private void showPaySuccessDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(CPublishGoodDetailActy.this);
        dialogSureCancel.setTvContent("付款成功");
        dialogSureCancel.setTvOk("查看订单");
        dialogSureCancel.setTvCancel("继续购买");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                //查看订单 跳转我的订单记录
                UIHelper.goAllBuyerOrderListActy(CPublishGoodDetailActy.this, 0, "1");
                finish();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                //继续购买 跳转首页
                UIHelper.goMainActy(CPublishGoodDetailActy.this, 0);
                finish();
            }
        });
    }

    /**
     * Asks for confirmation before taking the item off the shelf. Confirm sends the request and
     * then dismisses the dialog; cancel only dismisses it.
     */
    private void showOffShelfDialog( final String productId) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(CPublishGoodDetailActy.this);
        dialogSureCancel.setTvContent("确认要下架此机器吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offShelfGood(productId);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * 下架
     * @param productId
     */
    private void offShelfGood(String productId) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", productId);
        // On success the server message is toasted and the page reloads through getData, which
        // resets the status-driven buttons. The reload runs whatever errcode the response carries.
        GoomaHttpApi.httpRequest(this, URLs.OBTAINED_SHOP_ITEM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CPublishGoodDetailActy.this, resultStr);
                ToastUtil.showToastMessage(CPublishGoodDetailActy.this, responseData.getErrmsg());
                getData(true);
            }

            @Override
            public void doFailure(String msg) {
                // Failure only closes the progress dialog; unlike getData, no message is shown.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Same confirmation flow as the off-shelf dialog, leading to deleteGood.
     */
    private void showDeleteDialog(final String productId) { // 删除
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(CPublishGoodDetailActy.this);
        dialogSureCancel.setTvContent("确认要删除此机器吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGood(productId);
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * 删除物品
     * @param productId
     */
    private void deleteGood(String productId) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", productId);
        // On success the server message is toasted and the page closes with RESULT_OK. Unlike the
        // back paths, no isAdd extra is attached.
        GoomaHttpApi.httpRequest(this, URLs.DELETE_PRODUCT_GOOD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CPublishGoodDetailActy.this, resultStr);
                ToastUtil.showToastMessage(CPublishGoodDetailActy.this, responseData.getErrmsg());
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key returns result code 1 with isAdd, as backRl does, and finishes the page
        // before passing the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("isAdd", isAdd);
            setResult(1, intent);
            finish();
        }


        return super.onKeyDown(keyCode, event);
    }

}
