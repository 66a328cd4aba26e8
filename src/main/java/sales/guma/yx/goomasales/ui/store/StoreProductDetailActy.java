/*
 * Shows one store product, fetched by the id in the launching Intent, and lets the seller take it
 * off sale, delete it, or open the editor for it. onCreate binds the views, reads the id, sets the
 * title and configures the banner, then getData sends the detail request. Only that request's
 * success callback fills productDetail and calls setViewData, which builds the images, text, tag
 * chips and button set. Off-shelf and delete each pass through a confirm dialog, then send a
 * request keyed by the same productId; on success they return RESULT_OK and close.
 * pressDialogFragment and requestMap are not declared here and are reassigned by every request.
 */
package sales.guma.yx.goomasales.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseModelBean;
import sales.guma.yx.goomasales.bean.ProductDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.adapter.StoreGoodsAdapter;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.DensityUtils;

public class StoreProductDetailActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvStockNum)
    TextView tvStockNum;
    @BindView(R.id.tvLimitNum)
    TextView tvLimitNum;
    @BindView(R.id.tvDelivery)
    TextView tvDelivery;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.tvPublishTime)
    TextView tvPublishTime;
    @BindView(R.id.tvScanNum)
    TextView tvScanNum;
    @BindView(R.id.tvModelSku)
    TextView tvModelSku;
    @BindView(R.id.tvOffShelf)
    TextView tvOffShelf;
    @BindView(R.id.tvLevel)
    TextView tvLevel;

    /**
     * Read from the "productId" Intent extra and sent as "productid" by the detail, off-shelf and
     * delete requests.
     */
    private String productId;
    /**
     * Assigned only in getData's success callback; setViewData and the edit click read it.
     */
    private ProductDetail productDetail;
    /**
     * Main image first, then each otherimg entry; rebuilt on every setViewData call and handed
     * both to the banner and to the full-screen viewer, so banner positions match list indexes.
     */
    private ArrayList<String> imgUrlList;
    /**
     * Built only when detailimg is non-empty; backs the detail-image list adapter.
     */
    private ArrayList<String> detailImgUrlList;
    private StoreGoodsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_product_detail);
        // Binding must come first, because initView and initBanner touch bound views, and
        // initBanner must run before getData so the loader is set before setViewData supplies
        // images.
        ButterKnife.bind(this);
        initData();
        initView();
        initBanner();
        getData();
    }

    private void initData() {
        Intent intent=getIntent();
        productId=intent.getStringExtra("productId");
    }

    private void initView() {
        tvTitle.setText("商品详情");
    }
    private void initBanner(){
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height equals the screen width, so the banner fills the full width as a square.
        params.height= AppContext.screenWidth;
        banner.setLayoutParams(params);
        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // Slides advance every 5000 ms.
        banner.setDelayTime(5000);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes imgUrlList because that same list was given to the banner,
                // so the viewer opens on the tapped image.
                UIHelper.goImageActy(StoreProductDetailActy.this,imgUrlList,position,"查看大图");
            }
        });
    }
    private void getData(){
        // The returned handle is stored so that each callback below can dismiss the same progress
        // dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("productid",productId);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_PRODUCT_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The parsed model replaces productDetail before any view is filled.
                ResponseData<ProductDetail> responseData = ProcessNetData.procesProductDetailInfo(resultStr);
                productDetail=responseData.model;
                setViewData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Failure keeps the screen open with its unfilled views and shows the message as a
                // toast.
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /**
     * One handler serves four ids; edit and delete are visible only when status is not 1, and
     * off-shelf only when it is.
     */
    @OnClick({R.id.backRl,R.id.tvDelete,R.id.tvEdit,R.id.tvOffShelf})
    public void click(View view){
        BaseModelBean modelBean;
        switch (view.getId()){
            case R.id.backRl:
                finish();
                break;
            case R.id.tvDelete:
                showDeleteDialog();
                break;
            case R.id.tvEdit://修改商品
                modelBean=new BaseModelBean();
                // Only productid is copied into a fresh BaseModelBean for the publish screen.
                modelBean.productid=productDetail.productid;
                UIHelper.goStorePublishActy(this,modelBean);
                break;
            case R.id.tvOffShelf:
                showOffShelfDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 设置view的值
     */
    private void setViewData() {
        // A new list on each call, so repeated calls don't add images twice.
        imgUrlList=new ArrayList<>();
        String mainImgStr=productDetail.img;
        String otherImgStr=productDetail.otherimg;
        // Example: img "a.jpg" and otherimg "b.jpg,c.jpg" give [a.jpg, b.jpg, c.jpg]; an empty img
        // just drops the first entry.
        if(!StringUtils.isNullOrEmpty(mainImgStr)){
            imgUrlList.add(mainImgStr);
        }
        if (!StringUtils.isNullOrEmpty(otherImgStr)){
            // String.split drops trailing empty strings, so "b.jpg," yields one entry, while
            // "b.jpg,,c.jpg" keeps an empty middle entry.
            String[] otherImgArray=otherImgStr.split(",");
            for(int i=0;i<otherImgArray.length;i++){
                imgUrlList.add(otherImgArray[i]);
            }
        }
        //商品详情图片
        if(!StringUtils.isNullOrEmpty(productDetail.detailimg)){
            llDetail.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            // Disabling nested scrolling makes the list move with the enclosing scroll container
            // instead of scrolling on its own.
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new LinearLayoutManager(this));
            detailImgUrlList=new ArrayList<>();
            String[] detailImgArray=productDetail.detailimg.split(",");
            for (int i=0;i<detailImgArray.length;i++){
                detailImgUrlList.add(detailImgArray[i]);
            }
            adapter=new StoreGoodsAdapter(R.layout.store_img_item,detailImgUrlList);
            rv.setAdapter(adapter);
        }else {
            llDetail.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }
        // The banner is hidden when neither image field had content.
        if(imgUrlList.size()>0){
            banner.setVisibility(View.VISIBLE);
            banner.setImages(imgUrlList);
            banner.start();
        }else {
            banner.setVisibility(View.GONE);
        }
        //头部信息
        tvPrice.setText(productDetail.amount);
        // Stock count and minimum order count are shown with the unit 台 appended, e.g. 5 becomes
        // "库存：5台".
        tvStockNum.setText("库存："+productDetail.storagenumber+"台");
        tvLimitNum.setText(productDetail.number+"台起卖");
        String delivery;
        // Only the value 1 shows the free-shipping label; every other value shows the not-free
        // label.
        if(productDetail.isdelivery==1){
            delivery="包邮";
        }else {
            delivery="不包邮";
        }
        tvDelivery.setText(delivery);
        tvModelName.setText(productDetail.modelname);
        if(StringUtils.isNullOrEmpty(productDetail.skuname)){
            tvModelSku.setVisibility(View.GONE);
        }else {
            // Commas become two spaces, e.g. "128G,Black" becomes "128G  Black", and the result is
            // written back into productDetail.
            productDetail.skuname=productDetail.skuname.replace(",","  ");
            tvModelSku.setText(productDetail.skuname);
            tvModelSku.setVisibility(View.VISIBLE);
        }
        //底部信息
        tvPublishTime.setText("发布时间："+productDetail.createtime);
        tvScanNum.setText(String.valueOf(productDetail.views));
        tvCollectNum.setText(String.valueOf(productDetail.collections));
        tvDesc.setText(productDetail.memo);
        tvLevel.setText(productDetail.lables1);
        String lables=productDetail.lables;
        // An empty lables string splits to a single empty element, so one blank chip is added.
        String[] strArray=lables.split(",");
        addView(Arrays.asList(strArray),flexboxLayout);
        //按钮状态
        if(productDetail.status==1){//销售中
            tvOffShelf.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }else {//待上架、已下架
            tvEdit.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvOffShelf.setVisibility(View.GONE);
        }

    }

    /**
     * 显示下架对话框
     */
    private void showOffShelfDialog(){
        GumaDialogSureCancel dialogSureCancel=new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认要下架此机器吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started before the dialog is dismissed; the lambda-free listener
                // captures dialogSureCancel, which must stay effectively final.
                offShelfProduct();
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no request is sent.
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * 下架商品
     */
    private void offShelfProduct(){
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment,"");
        requestMap = new TreeMap<>();
        // Keyed by the productId field from the Intent, not by productDetail, so it works before
        // the detail response arrives.
        requestMap.put("productid",productId);
        GoomaHttpApi.httpRequest(this, URLs.OFF_SHELF_PRODUCT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is handed to disposeCommonResponseData, and its errmsg is toasted
                // without any status check here.
                ResponseData responseData=ProcessNetData.disposeCommonResponseData(StoreProductDetailActy.this,resultStr);
                ToastUtil.showToastMessage(StoreProductDetailActy.this,responseData.getErrmsg());
                // RESULT_OK is set before finish so the launching screen receives it and can react
                // to the change.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void doFailure(String msg) {
                // On failure only the progress dialog is dismissed: there is no toast and the
                // screen stays open.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
    /**
     * 删除提示
     */
    private void showDeleteDialog(){
        GumaDialogSureCancel dialogSureCancel=new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("确认要删除此机器吗？");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field value is passed as the argument, so deleteGood sends the same id as
                // the other requests.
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
     * 删除机器
     * @param productId 商品id
     */
    private void deleteGood(String productId){
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("productid",productId);
        // Same flow as offShelfProduct: success toasts errmsg, sets RESULT_OK and closes, while
        // failure only dismisses the progress dialog.
        GoomaHttpApi.httpRequest(this, URLs.DELETE_PRODUCT_GOOD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData=ProcessNetData.disposeCommonResponseData(StoreProductDetailActy.this,resultStr);
                ToastUtil.showToastMessage(StoreProductDetailActy.this,responseData.getErrmsg());
                setResult(Activity.RESULT_OK);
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
    /**
     * Replaces every chip in the given layout with one inflated tag view per string, in list
     * order.
     */
    private void addView(List<String> propList, FlexboxLayout flexboxLayout){
        flexboxLayout.removeAllViews();
        int size=propList.size();
        for(int i=0;i<size;i++){
            View view= LayoutInflater.from(this).inflate(R.layout.combine_tag_item,null,false);
            TextView tvName=view.findViewById(R.id.tvTagName);
            tvName.setText(propList.get(i));
            // 4 dp converted to pixels for the current density; the same value is recomputed on
            // each pass.
            int margin= DensityUtils.dip2px(this,4.0F);
            FlexboxLayout.LayoutParams layoutParams=new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Right and bottom margins only, so chips are spaced apart as the flexbox wraps them
            // onto new rows.
            layoutParams.bottomMargin=margin;
            layoutParams.rightMargin=margin;
            flexboxLayout.addView(view,layoutParams);
        }
    }
    /**
     * Banner image loader that hands each entry to GlideUtils; the cast to String holds because
     * the banner is only given imgUrlList, a list of URL strings.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtils.showImage(context,(String)path,imageView);
        }
    }

}
