/*
 * Shows one combined-listing product: it loads the listing by the product id from the launching
 * intent and fills the banner, detail images, tags, price, stock and shop info. Opening the screen
 * records a view with collectGoods(1). The star buttons either collect the listing or cancel the
 * collection. The buy button opens a bottom dialog for choosing a quantity between the minimum
 * sale number and the stock, then passes the listing to the confirm-buy screen. Collecting or
 * cancelling posts a what=2 Message on EventBus; this activity receives its own post too, so the
 * listing is reloaded the next time it resumes.
 */
package sales.guma.yx.goomasales.ui.store.combine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.adapter.StoreGoodsAdapter;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.JSONUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.DensityUtils;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 组合商品详情
 *
 */

public class CombineGoodsDetailActivity extends BaseActivity {
    /**头部广告条*/
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.titleline)
    View titleline;

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    /**
     * Its selected state is the collection state that the star click reads to choose between
     * cancelCollectGoods and collectGoods(2); it is set from iscollections in setViewData and
     * updated after each collect or cancel response.
     */
    @BindView(R.id.ivStar)
    ImageView ivStar;

    @BindView(R.id.tvStar)
    TextView tvStar;

    @BindView(R.id.tvTalk)
    TextView tvTalk;

    @BindView(R.id.ivTalk)
    ImageView ivTalk;

    @BindView(R.id.tvBuy)
    TextView tvBuy;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.ivScan)
    ImageView ivScan;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.tvModelName)
    TextView tvModelName;

    @BindView(R.id.tvModelSku)
    TextView tvModelSku;

    @BindView(R.id.tvPublishTime)
    TextView tvPublishTime;

    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;

    /**
     * Its text is the current view count; when collectGoods(1) succeeds it is parsed and raised by
     * one.
     */
    @BindView(R.id.tvScanNum)
    TextView tvScanNum;

    /**
     * Its text is the running collection count; collect and cancel responses parse it and add or
     * subtract one instead of reloading the listing.
     */
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;

    @BindView(R.id.tvRightCount)
    TextView tvRightCount;

    @BindView(R.id.tvShopName)
    TextView tvShopName;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvLimitNum)
    TextView tvLimitNum;

    @BindView(R.id.tvDelivery)
    TextView tvDelivery;

    @BindView(R.id.tvStockNum)
    TextView tvStockNum;

    @BindView(R.id.llShopInfo)
    LinearLayout llShopInfo;

    @BindView(R.id.tvShopInfo)
    TextView tvShopInfo;

    @BindView(R.id.llDetail)
    LinearLayout llDetail;

    @BindView(R.id.tvRule)
    TextView tvRule;

    /**
     * Null until getData succeeds; the click handlers check it before use, while setViewData and
     * showBuyDialog assume it is loaded.
     */
    private StorePackListInfo storePackListInfo;

    private StoreGoodsAdapter adapter;

    /**
     * Built in initData and rebuilt from detailimg in setViewData; it is the list the detail-image
     * adapter shows.
     */
    private ArrayList<String> detailImgUrlList;

    private String productId;

    /**
     * Read from the intent extra "flag", default 0. When it is 1, the bottom bar is hidden for the
     * user's own shop and tapping the shop row finishes this screen.
     */
    private int flag;

    /**
     * Banner image URLs, rebuilt by setViewData; the banner click hands this list and the tapped
     * position to the image viewer.
     */
    private ArrayList<String> imgUrlList;

    /**
     * Set by handlerMessage and consumed in onResume, so at most one reload happens per resume,
     * however many what=2 messages arrived.
     */
    private boolean isNeedRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_product_detail);
        ButterKnife.bind(this);
        // Registered for the whole activity lifetime and unregistered in onDestroy, so
        // handlerMessage can receive what=2 posts.
        EventBus.getDefault().register(this);

        // initData must run first because getData, called from initView, sends the productId it
        // reads.
        initData();
        initView();
        initBanner();

        // Type 1 records a view; its response only bumps tvScanNum if getData has already written
        // a count there.
        collectGoods(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // What 2 is posted by collectGoods(2) and cancelCollectGoods, so a collect or cancel on
        // this screen or any other flags this screen for a reload.
        if (message.what == 2) {
            isNeedRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload happens on resume rather than in the event handler, so a change made while
        // another screen was on top is shown when the user returns.
        if (isNeedRefresh) {
            getData();
            isNeedRefresh = false;
        }
    }

    private void initData() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        flag = intent.getIntExtra("flag", 0);

        detailImgUrlList = new ArrayList<>();
    }

    private void initView() {
        tvTitle.setText("商品详情");
        initBanner();
        getData();
    }

    private void initBanner() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Setting the height to the screen width makes the banner square across the full width.
        params.height = AppContext.screenWidth;
        banner.setLayoutParams(params);

        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Uses the imgUrlList that setViewData last built, so the position matches the
                // images the banner shows.
                UIHelper.goImageActy(CombineGoodsDetailActivity.this, imgUrlList, position, "查看大图");
            }
        });
    }


    /**
     * Adapts the banner's loader interface to GlideUtils; each path is cast to String because the
     * banner is only given the String URLs of imgUrlList.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtils.showImage(context, (String) path, imageView);
        }
    }
    /**
     * 获取商品详情
     */
    private void getData() {
        // pressDialogFragment and requestMap are shared activity fields, so each request replaces
        // the map from the one before.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", productId);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_BID_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<StorePackListInfo> responseData = ProcessNetData.processCombineGoodsDetailBean(resultStr);
                // The parsed model replaces any earlier listing, and setViewData redraws the whole
                // page from it, including the view and collection counts.
                storePackListInfo = responseData.model;
                setViewData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivStar, R.id.tvStar, R.id.ivTalk, R.id.tvTalk, R.id.tvBuy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;

            case R.id.ivStar:
            case R.id.tvStar:
                // Does nothing until the listing has loaded and includes a shop, because the
                // own-shop check needs it.
                if (storePackListInfo != null && storePackListInfo.getShop() != null) {
                    if (1 == storePackListInfo.getShop().getIsmyshop()) {
                        ToastUtil.showToastMessage(getApplicationContext(), "您不能收藏自己的商品");
                        return;
                    }
                    // The star's selected state is the current collection state: selected means
                    // the listing is collected, so a tap cancels it.
                    boolean isNeedcancel = ivStar.isSelected();
                    if (isNeedcancel) {
                        cancelCollectGoods();
                    } else {
                        collectGoods(2);
                    }
                }
                break;

            case R.id.ivTalk:
            case R.id.tvTalk:
                if (storePackListInfo != null && storePackListInfo.getShop() != null) {
                    if (1 == storePackListInfo.getShop().getIsmyshop()) {
                        ToastUtil.showToastMessage(getApplicationContext(), "您不能与自己私聊");
                        return;
                    }
                    String targetId = storePackListInfo.getShop().getOpenid();
                    String title = storePackListInfo.getShop().getShopname();
                    // Opens a private chat with the shop, using the shop's openid as the target
                    // and its name as the title, and attaches the product.
                    UIHelper.goPrivateConversation(this, targetId, title, storePackListInfo.getProduct());
                }
                break;

            case R.id.tvBuy:
                if (storePackListInfo != null && storePackListInfo.getShop() != null) {
                    if (1 == storePackListInfo.getShop().getIsmyshop()) {
                        ToastUtil.showToastMessage(getApplicationContext(), "您不能购买自己的商品");
                        return;
                    }
                    CombineProductBean product = storePackListInfo.getProduct();
                    // getNumber is the minimum sale quantity shown as "台起卖". If it exceeds the
                    // stock, no valid quantity exists, so the dialog is not opened. Passing this
                    // check also keeps the minimum at or below the stock inside showBuyDialog.
                    if (product.getNumber() > product.getStoragenumber()) {
                        ToastUtil.showToastMessage(getApplicationContext(), "库存不足，无法购买");
                        return;
                    }

                    showBuyDialog();
                }
                break;
        }
    }

    private void setViewData() {
        CombineProductBean productBean = storePackListInfo.getProduct();
        CombineShopBean shopBean = storePackListInfo.getShop();

        // Rebuilt on each load so a reload does not append to the previous banner images. Example:
        // img "a" and otherimg "b,c" give [a, b, c]. An empty img or otherimg adds nothing.
        imgUrlList = new ArrayList<>();
        //重新组装轮播图数据
        String img = productBean.getImg();
        String otherimg = productBean.getOtherimg();
        if (!StringUtils.isNullOrEmpty(img))
            imgUrlList.add(img);

        if (!StringUtils.isNullOrEmpty(otherimg)) {
            String[] imgUrlString = otherimg.split(",");
            for (int i = 0; i < imgUrlString.length; i++) {
                imgUrlList.add(imgUrlString[i]);
            }
        }

        //详情图片
        String detailimg = productBean.getDetailimg();
        if (!StringUtils.isNullOrEmpty(detailimg)) {
            llDetail.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the detail list does not scroll on its own inside
            // the page.
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new LinearLayoutManager(CombineGoodsDetailActivity.this));
            detailImgUrlList = new ArrayList<>();
            String[] imgUrlString = detailimg.split(",");
            for (int i = 0; i < imgUrlString.length; i++) {
                detailImgUrlList.add(imgUrlString[i]);
            }
            adapter = new StoreGoodsAdapter(R.layout.store_img_item, detailImgUrlList);
            rv.setAdapter(adapter);
        } else {
            llDetail.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }

        //自己店内商品
        if (1 == flag && shopBean.getIsmyshop() == 1) {
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
        }

        if (1 == productBean.getIscollections()) {
            ivStar.setSelected(true);
            tvStar.setText("已收藏");
        } else {
            ivStar.setSelected(false);
            tvStar.setText("收藏");
        }

        // With no main or extra images, the banner is hidden instead of being started with an
        // empty list.
        if (imgUrlList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(imgUrlList);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }

        tvShopName.setText(shopBean.getShopname()); //商家名称
        tvShopInfo.setText(" | " + shopBean.getCity());  //商家地址
        tvPrice.setText(String.valueOf(productBean.getAmount()));   //单台金额

        tvLimitNum.setText(productBean.getNumber() + "台起卖");

        String deliveryStr;
        if (productBean.getIsdelivery() == 1) {
            deliveryStr = "包邮";
        } else {
            deliveryStr = "不包邮";
        }
        tvDelivery.setText(deliveryStr);

        tvStockNum.setText("库存：" + productBean.getStoragenumber() + "台");
        tvModelName.setText(productBean.getModelname());

        String skuname = productBean.getSkuname();
        if (StringUtils.isNullOrEmpty(skuname)) {
            tvModelSku.setVisibility(View.GONE);
        } else {
            // Commas become two spaces for display, e.g. "8G,128G" becomes "8G  128G".
            skuname = skuname.replace(",", "  ");
            tvModelSku.setText(skuname);
            tvModelSku.setVisibility(View.VISIBLE);
        }

        tvPublishTime.setText("发布时间：" + productBean.getCreatetime());
        tvScanNum.setText(String.valueOf(productBean.getViews()));  //浏览量

        ivCollect.setSelected(1 == productBean.getIscollections());
        tvCollectNum.setText(String.valueOf(productBean.getCollections()));     //收藏量

        tvDesc.setText(productBean.getMemo());
        tvLevel.setText(productBean.getLables1());

        String lables = productBean.getLables();
        // Each comma-separated label becomes one tag, e.g. "A,B" gives two tags.
        String[] arrayProp = lables.split(",");
        List<String> propList = Arrays.asList(arrayProp);
        addView(propList, flexboxLayout);

        //点击查看店铺详情
        llShopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With flag 1, finishing goes back to the screen that opened this one instead of
                // opening a new store-detail page.
                if (1 == flag) {
                    finish();
                } else {
                    // The shop bean is turned into JSON and then a map so its fields can be passed
                    // to addBuried along with the event label, before the store detail is opened
                    // by shopid.
                    String shopJson = new Gson().toJson(shopBean);
                    addBuried("PXP-1770,点击【闲品商城】的每个店铺", JSONUtils.json2Map(shopJson));
                    UIHelper.goStoreDetailActy(CombineGoodsDetailActivity.this, shopBean.getShopid());
                }

            }
        });

    }

    /**
     * Clears the container first, so calling this again on a reload replaces the tags instead of
     * adding duplicates. Each label is inflated from combine_tag_item with a 4dp right and bottom
     * margin, which spaces the tags when the flexbox wraps them.
     */
    private void addView(List<String> propList, FlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(CombineGoodsDetailActivity.this).inflate(R.layout.combine_tag_item, null, false);
            TextView textView = view.findViewById(R.id.tvTagName);
            textView.setText(propList.get(i));
            int margin = DensityUtils.dip2px(CombineGoodsDetailActivity.this, 4);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = margin;
            lp.rightMargin = margin;
            flexboxLayout.addView(view, lp);
        }
    }
    /**
     * 增加浏览量或收藏商品
     *
     * @param type 1代表浏览    2代表收藏
     */
    private void collectGoods(final int type) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("outid", productId);
        requestMap.put("type", String.valueOf(type));
        GoomaHttpApi.httpRequest(this, URLs.ADD_SHOP_BID_VIEWS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CombineGoodsDetailActivity.this, resultStr);
                // Only a collect updates the star and count locally; the count is taken from the
                // shown text, e.g. "12" becomes "13", so the page is not reloaded.
                if (type == 2) {
                    ivStar.setSelected(true);
                    tvStar.setText("已收藏");
                    ivCollect.setSelected(true);
                    String str = tvCollectNum.getText().toString();
                    int numbs = Integer.parseInt(str) + 1;
                    tvCollectNum.setText(String.valueOf(numbs));
                    // Message.obtain(null, 2) sets what to 2, the code handlerMessage looks for.
                    EventBus.getDefault().post(Message.obtain(null, 2));
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                } else {
                    String num = tvScanNum.getText().toString();
                    // The view response can arrive before getData has filled tvScanNum; then the
                    // text is empty and no increment is made.
                    if (!StringUtils.isNullOrEmpty(num)) {
                        int scanNum = Integer.parseInt(tvScanNum.getText().toString()) + 1;
                        tvScanNum.setText(String.valueOf(scanNum));
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 取消商品收藏
     */
    private void cancelCollectGoods() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The id comes from the loaded listing rather than the intent's productId; type "2"
        // matches the collect type used by collectGoods(2).
        requestMap.put("outid", storePackListInfo.getProduct().getProductid());
        requestMap.put("type", "2");
        GoomaHttpApi.httpRequest(this, URLs.CANCEL_SHOP_BID_VIEWS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CombineGoodsDetailActivity.this, resultStr);
                ivStar.setSelected(false);
                tvStar.setText("收藏");
                String str = tvCollectNum.getText().toString();
                // Mirrors the collect path: e.g. a shown count of "13" becomes "12", and all three
                // collection indicators are cleared.
                int numbs = Integer.parseInt(str) - 1;
                tvCollectNum.setText(String.valueOf(numbs));

                ivCollect.setSelected(false);
                EventBus.getDefault().post(Message.obtain(null, 2));
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds a bottom dialog for choosing a quantity. The minimum sale number is the starting
     * value and lower bound, and the stock is the upper bound. The click handler only opens it
     * when the minimum is at or below the stock.
     */
    private void showBuyDialog() {
        final CombineProductBean productBean = storePackListInfo.getProduct();
        CombineShopBean shopBean = storePackListInfo.getShop();
        View view = View.inflate(this, R.layout.combine_buy_dialog, null);
        TextView tvLevel = view.findViewById(R.id.tvLevel);
        TextView tvModelInfo = view.findViewById(R.id.tvModelInfo);
        final ImageView ivPhone = view.findViewById(R.id.ivPhone);
        FlexboxLayout flexboxlayout = view.findViewById(R.id.flexboxlayout);

        TextView tvPrice = view.findViewById(R.id.tvPrice);
        final TextView tvLimitNum = view.findViewById(R.id.tvLimitNum);
        TextView tvDelivery = view.findViewById(R.id.tvDelivery);
        TextView tvNum = view.findViewById(R.id.tvNum);
        TextView tvArea = view.findViewById(R.id.tvArea);

        final ImageView ivAdd = view.findViewById(R.id.ivAdd);
        final EditText etNum = view.findViewById(R.id.etNum);
        final ImageView ivSub = view.findViewById(R.id.ivSub);
        final TextView tvMoney = view.findViewById(R.id.tvMoney);
        final TextView tvConfirm = view.findViewById(R.id.tvConfirm);

        //详情
        tvLevel.setText(productBean.getLables1());
        String skuname = productBean.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuname))
            skuname = skuname.replace(",", " ");
        String info = productBean.getModelname() +  " " + skuname;
        // 52dp is converted to pixels and passed with the model text to getSpannableString.
        int width = DensityUtils.dip2px(this, 52);
        tvModelInfo.setText(getSpannableString(width, info));
        GlideUtils.showRoundCornerImgNoCache(this, productBean.getImg(), ivPhone, 5, false);

        String deliveryStr;
        if (productBean.getIsdelivery() == 1) {
            deliveryStr = "包邮";
        } else {
            deliveryStr = "不包邮";
        }
        tvDelivery.setText(deliveryStr);

        String lables = productBean.getLables();
        String[] arrayProp = lables.split(",");
        List<String> propList = Arrays.asList(arrayProp);
        addBuyDialogView(propList, flexboxlayout);

        //库存
        final int storagenumber = productBean.getStoragenumber();
        final int amount = productBean.getAmount();

        tvPrice.setText(String.valueOf(amount));
        final int limitNumber = productBean.getNumber();
        tvLimitNum.setText(limitNumber + "台起卖");

        tvNum.setText("库存：" + storagenumber + "台");
        tvArea.setText(shopBean.getCity());

        etNum.setText(String.valueOf(limitNumber));
        // The total starts at price times the minimum, e.g. 1000 × 5 shows "¥5000".
        tvMoney.setText("¥" + amount * limitNumber);

        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as the minimum. Example: stock 10 and text "9" give 10.
                // Setting the text triggers the watcher, which updates the total and icons.
                String num = etNum.getText().toString().trim();
                int number;
                if (StringUtils.isNullOrEmpty(num)) {
                    number = limitNumber;
                } else {
                    number = Integer.parseInt(num);
                }
                // At or above the stock the quantity is not raised, so the add button alone cannot
                // go past the stock.
                if (number >= storagenumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "购买数量不能再增加了哦");
                } else {
                    number++;
                    etNum.setText(String.valueOf(number));
                    etNum.setSelection(String.valueOf(number).length());
                }
            }
        };
        ivAdd.setOnClickListener(addListener);

        View.OnClickListener subListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNum.getText().toString().trim();
                int number;
                if (StringUtils.isNullOrEmpty(num)) {
                    number = limitNumber;
                } else {
                    number = Integer.parseInt(num);
                }
                // At or below the minimum the quantity is not lowered, e.g. with minimum 5 the
                // value "5" stays and a toast is shown.
                if (number <= limitNumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "购买数量不能再减少了哦");
                } else {
                    number--;
                    etNum.setText(String.valueOf(number));
                    etNum.setSelection(String.valueOf(number).length());
                }
            }
        };
        ivSub.setOnClickListener(subListener);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText calls from the buttons and from the
                // clamp below. An empty field leaves the total unchanged.
                String str = s.toString();
                if (!StringUtils.isNullOrEmpty(str)) {
                    int number = Integer.parseInt(str);

                    tvMoney.setText("¥" + amount * number);

                    // Example: stock 10 and typed "15" reset the text to "10". That setText runs
                    // this watcher again with 10, which then sets the icons for the stock limit.
                    if (number > storagenumber) {
                        ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能大于库存数量哦");
                        etNum.setText(String.valueOf(storagenumber));
                        etNum.setSelection(String.valueOf(storagenumber).length());
                        tvMoney.setText("¥" + amount * storagenumber);
                    } else if (number >= limitNumber) {
                        // Icons change only when the value is between the minimum and the stock:
                        // the _1 variant is used at the limit and _2 inside it. A value below the
                        // minimum leaves the icons as they were and is handled on confirm.
                        if (number == storagenumber) {
                            ivAdd.setImageResource(R.mipmap.material_icon_add_1);
                        } else {
                            ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                        }
                        if (number == limitNumber) {
                            ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                        } else {
                            ivSub.setImageResource(R.mipmap.material_icon_subtract_2);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etNum.addTextChangedListener(watcher);

        final CustomDialog dialog = new CustomDialog(this, view);
        // A width scale of 1 makes the dialog span the screen width.
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);

        View.OnClickListener confirmListener;
        tvConfirm.setOnClickListener(confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum is only enforced here. Typing below it is allowed while editing, but
                // confirming resets the field to the minimum and restores the icons for that
                // state.
                String str = etNum.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(str)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能为空哦");
                    return;
                }
                int number = Integer.parseInt(str);

                if (number < limitNumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能小于起卖数量哦");
                    etNum.setText(String.valueOf(limitNumber));
                    etNum.setSelection(String.valueOf(limitNumber).length());
                    tvMoney.setText("¥" + amount * limitNumber);

                    ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                    ivSub.setImageResource(R.mipmap.material_icon_subtract_1);
                } else {
                    dialog.dismiss();
                    // The chosen quantity is stored on the product bean inside storePackListInfo,
                    // so the confirm-buy screen gets it with the listing.
                    productBean.needNumber = number;
                    UIHelper.goConfirmBuyActivity(CombineGoodsDetailActivity.this, storePackListInfo);
                }
            }
        });
    }

    /**
     * Does the same inflation as addView, with 4dp right and bottom margins, but fills the
     * dialog's flexbox; it also clears the container first.
     */
    private void addBuyDialogView(List<String> propList, FlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(CombineGoodsDetailActivity.this).inflate(R.layout.combine_tag_item, null, false);
            TextView textView = view.findViewById(R.id.tvTagName);
            textView.setText(propList.get(i));
            int margin = DensityUtils.dip2px(CombineGoodsDetailActivity.this, 4);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = margin;
            lp.rightMargin = margin;
            flexboxLayout.addView(view, lp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering messages to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
