/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more. getData
 * posts modelname, page and a page size of 50; page 1 replaces the shared mDataList, later pages
 * append, and the adapter redraws. The page field is shared state: refresh resets it to 1,
 * load-more raises it, a failed later page lowers it. Row taps open product detail or, after
 * own-shop and stock checks, a bottom buy dialog that keeps the quantity between the minimum sale
 * number and stock before opening order confirmation.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.store.combine.adapter.CombineGoodsListAdapter;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.DensityUtils;
import sales.guma.yx.goomasales.view.CustomDialog;

public class MyCollectedGoodsActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;


    /**
     * 1-based page sent with each request; getData reads it both when sending and again when the
     * reply arrives.
     */
    private int page = 1;


    /**
     * Adapter built over mDataList, so getData changes the list in place and then calls
     * notifyDataSetChanged.
     */
    private CombineGoodsListAdapter mAdapter;
    /**
     * The same list object backs the adapter and the click handler, so a row position indexes it
     * directly.
     */
    private List<StorePackListInfo> mDataList;

    /**
     * Taken only from page-1 responses and compared in onLoadMore with the number of loaded rows.
     */
    private int pagecount;

    /**
     * Sent as the modelname filter on every list request; it starts empty.
     */
    private String modelname = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collected_goods);
        // Views must be bound before init touches them, and init must create the adapter before
        // initListener attaches to it; getData then loads page 1.
        ButterKnife.bind(this);
        init();
        initListener();
        getData();
    }

    private void init() {
        tvTitle.setText("收藏的物品");
        header.setColorSchemeColors(getResources().getColor(R.color.yellow1),
                getResources().getColor(R.color.yellow2), getResources().getColor(R.color.yellow3));

        mDataList = new ArrayList<>();

        // The true argument is passed as the adapter's third constructor parameter.
        mAdapter = new CombineGoodsListAdapter(R.layout.item_combine_goods_list, mDataList, true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position comes from the adapter, which shares mDataList, so it picks the
                // tapped row.
                StorePackListInfo info = mDataList.get(position);

                switch (view.getId()) {
                    case R.id.llContent:
                        UIHelper.goCombineGoodsDetailActy(MyCollectedGoodsActivity.this, info.getProduct().getProductid(), 0);

                        break;
                    case R.id.ivTalk:
                    case R.id.tvTalk:
                        // A shop flagged 1 as the user's own blocks chatting, with a toast and an
                        // early return.
                        if (1 == info.getShop().getIsmyshop()) {
                            ToastUtil.showToastMessage(getApplicationContext(),
                                    "您不能与自己私聊");
                            return;
                        }

                        break;

                    case R.id.tvBuy:

                        // The same own-shop flag blocks buying before any dialog is built.
                        if (1 == info.getShop().getIsmyshop()) {
                            ToastUtil.showToastMessage(getApplicationContext(),
                                    "您不能购买自己的商品");
                            return;
                        }
                        CombineProductBean product = info.getProduct();
                        // If the minimum sale number exceeds stock no valid quantity exists, e.g.
                        // minimum 5 with stock 3, so the dialog is never opened.
                        if (product.getNumber() > product.getStoragenumber()) {
                            ToastUtil.showToastMessage(getApplicationContext(),
                                    "库存不足，无法购买");
                            return;
                        }

                        showBuyDialog(info);

                        break;

                    default:
                        break;
                }


            }
        });

    }

    /**
     * 显示取消收藏提示
     */
    private void showCancelDialog(String productid) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        dlg.setTvContent("您确定取消收藏该商品吗");
        dlg.setTvCancel("取消");
        dlg.setTvOk("确认");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts; the cancel button only
                // dismisses.
                dlg.dismiss();
                cancelCollectGoods(productid);
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();

    }

    /**
     * 取消收藏商品
     */
    private void cancelCollectGoods(String productid) {
        // Shows a progress dialog, then posts the product id as outid with type "2".
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("outid", productid);
        requestMap.put("type", "2");

        GoomaHttpApi.httpRequest(this, URLs.CANCEL_SHOP_BID_VIEWS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MyCollectedGoodsActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                // Reloads from page 1 after success so the list reflects the server state; the
                // server's errmsg is shown as the toast either way.
                refreshData();
            }

            @Override
            public void doFailure(String msg) {
                // On failure the list is left as it is and only the message is shown.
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
     * 购买 dialog
     */
    private void showBuyDialog(StorePackListInfo storePackListInfo) {

        // Fills a bottom dialog from the row's product and shop, then wires plus, minus, typing
        // and confirm so the quantity stays within the minimum sale number and stock.
        CombineProductBean product = storePackListInfo.getProduct();
        CombineShopBean shop = storePackListInfo.getShop();

        View view = View.inflate(this, R.layout.combine_buy_dialog, null);
        TextView tvLevel = view.findViewById(R.id.tvLevel);
        TextView tvModelInfo = view.findViewById(R.id.tvModelInfo);
        ImageView ivPhone = view.findViewById(R.id.ivPhone);
        FlexboxLayout flexboxlayout = view.findViewById(R.id.flexboxlayout);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvLimitNum = view.findViewById(R.id.tvLimitNum);
        TextView tvDelivery = view.findViewById(R.id.tvDelivery);
        TextView tvNum = view.findViewById(R.id.tvNum);
        TextView tvArea = view.findViewById(R.id.tvArea);
        ImageView ivAdd = view.findViewById(R.id.ivAdd);
        EditText etNum = view.findViewById(R.id.etNum);
        ImageView ivSub = view.findViewById(R.id.ivSub);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);

        tvLevel.setText(product.getLables1());
        String skuname = product.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuname)) {
            // Here commas become a single space, and an empty SKU becomes "" so the title does not
            // end in null.
            skuname = skuname.replace(",", " ");
        } else {
            skuname = "";
        }
        tvModelInfo.setText(getSpannableString(DensityUtils.dip2px(this, 52), product.getModelname() + " " + skuname));
        GlideUtils.showRoundCornerImgNoCache(this, product.getImg(), ivPhone, 5, false);
        // 1-包邮
        String delivery = product.getIsdelivery() == 1 ? "包邮" : "不包邮";
        tvDelivery.setText(delivery);
        String[] strArray = product.getLables().split(",");
        List<String> propList = Arrays.asList(strArray);
        addView(propList, flexboxlayout);

        final int storagenumber = product.getStoragenumber();//库存
        final int amount = product.getAmount();

        tvPrice.setText(String.valueOf(amount));

        final int limitNumber = product.getNumber();//起卖数量
        tvLimitNum.setText(limitNumber + "台起卖");
        tvNum.setText("库存：" + storagenumber + "台");

        tvArea.setText(shop.getCity());
        // The quantity starts at the minimum sale number and the total is price times quantity,
        // e.g. price 100 with minimum 3 shows ¥300.
        final String limitNumberText = String.valueOf(limitNumber);
        etNum.setText(limitNumberText);
        tvMoney.setText("¥" + amount * limitNumber);

        View.OnClickListener addClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number;
                // An empty field counts as the minimum; at or above stock the plus button only
                // toasts, otherwise it adds one and moves the cursor to the end.
                String num = etNum.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(num)) {
                    number = limitNumber;

                } else {
                    number = Integer.parseInt(num);
                }
                if (number >= storagenumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "购买数量不能再增加了哦");
                } else {
                    number = ++number;
                    etNum.setText(String.valueOf(number));
                    etNum.setSelection(String.valueOf(number).length());
                }
            }
        };
        ivAdd.setOnClickListener(addClickListener);
        View.OnClickListener subClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number;
                String num = etNum.getText().toString().trim();
                // Mirror of the plus button: at or below the minimum it only toasts, otherwise it
                // subtracts one.
                if (StringUtils.isNullOrEmpty(num)) {
                    number = limitNumber;

                } else {
                    number = Integer.parseInt(num);
                }
                if (number <= limitNumber) {
                    ToastUtil.showToastMessage(getApplicationContext(), "购买数量不能再减少了哦");
                } else {
                    number = --number;
                    etNum.setText(String.valueOf(number));
                    etNum.setSelection(String.valueOf(number).length());
                }

            }
        };
        ivSub.setOnClickListener(subClickListener);

        TextWatcher numTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including those made by the buttons, and recomputes the
                // total; an empty field leaves the total and icons unchanged.
                String string = s.toString();
                if (!StringUtils.isNullOrEmpty(string)) {
                    int parseInt = Integer.parseInt(string);
                    tvMoney.setText("¥" + amount * parseInt);
                    // Above stock the text is reset to the stock value; that setText fires this
                    // watcher again, and the second pass with the stock value updates the icons.
                    // E.g. stock 10, typing 12 ends with "10" and the _1 plus icon.
                    if (parseInt > storagenumber) {
                        ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能大于库存数量哦");
                        etNum.setText(String.valueOf(storagenumber));
                        etNum.setSelection(String.valueOf(storagenumber).length());
                        tvMoney.setText("¥" + amount * storagenumber);
                    } else if (parseInt >= limitNumber) {
                        // Icons switch to the _1 variants at the bounds and _2 in between; values
                        // below the minimum change neither icon.
                        if (parseInt == storagenumber) {
                            ivAdd.setImageResource(R.mipmap.material_icon_add_1);
                        } else {
                            ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                        }
                        if (parseInt == limitNumber) {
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
        etNum.addTextChangedListener(numTextWatcher);

        // The dialog is created before the confirm listener because that listener captures it to
        // dismiss it.
        CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1);
        dialog.showAtBottom(true);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm rejects an empty field; below the minimum it restores the minimum with
                // its total and icons, e.g. minimum 3 and input 1 resets to 3.
                String string = etNum.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(string)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能为空哦");
                } else {
                    int number = Integer.parseInt(string);
                    if (number < limitNumber) {
                        ToastUtil.showToastMessage(getApplicationContext(), "输入数量不能小于起卖数量哦");
                        etNum.setText(String.valueOf(limitNumber));
                        etNum.setSelection(String.valueOf(limitNumber).length());
                        tvMoney.setText("¥" + amount * limitNumber);
                        ivAdd.setImageResource(R.mipmap.material_icon_add_2);
                        ivSub.setImageResource(R.mipmap.material_icon_subtract_1);

                    } else {
                        dialog.dismiss();
                        // The chosen quantity is stored on the row's product before that row is
                        // handed to the confirmation screen.
                        product.needNumber = number;
                        UIHelper.goConfirmBuyActivity(MyCollectedGoodsActivity.this, storePackListInfo);
                    }

                }
            }
        });


    }


    /**
     * 添加子类信息
     */
    private void addView(List<String> propList, FlexboxLayout flexboxLayout) {
        // Tags here keep their own wrap-content size with 4dp right and bottom margins; old tags
        // are removed first.
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.combine_tag_item, null, false);
            TextView tvName = view.findViewById(R.id.tvTagName);
            tvName.setText(propList.get(i));
            int margin = DensityUtils.dip2px(this, 4);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = margin;
            layoutParams.rightMargin = margin;
            flexboxLayout.addView(view, layoutParams);
        }
    }

    private void getData() {

        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelname", modelname);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("pagesize", "50");
        // The requested page is captured so the reply can be compared with page when it arrives.
        final int reqPage = page;

        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_COLLECT_GOODS_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A later page that answers after a refresh went back to page 1 is dropped.
                if (reqPage > 1 && page == 1) {
                    return;
                }
                ResponseData<List<StorePackListInfo>> responseData = ProcessNetData.processStorePackListData(resultStr);
                List<StorePackListInfo> list = responseData.model;

                int size = list.size();
                if (page == 1) {
                    // pagecount is only refreshed from page 1, and the list is cleared there
                    // before the new rows go in.
                    pagecount = responseData.getPagecount();
                    mDataList.clear();

                    if (size > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        mDataList.addAll(list);
                    } else {
                        // An empty first page hides the list and shows tvEmpty instead; later
                        // empty pages change nothing visible.
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (size > 0) {
                        mDataList.addAll(list);
                    }
                }
                // Called in both branches so the cleared or extended list is redrawn.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed later page steps page back so the next load-more asks for the same page
                // again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    @OnClick({R.id.backRl, R.id.ivTitleSearch, R.id.ivService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only back and customer service act here; any other bound view falls to the default
            // and does nothing.
            case R.id.backRl:
                finish();
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            default:
                break;
        }
    }

    private void refreshData() {
        // page is reset before getData so the request asks for page 1 and late replies for later
        // pages are dropped.
        page = 1;
        getData();
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData; the refresh spinner
        // ends after 1000 ms whatever the request returns.
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is fetched only while fewer rows are loaded than pagecount, e.g. 100
        // loaded of 120 asks for page 3; otherwise load-more is marked as finished with no more
        // data.
        if (mDataList.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Called in both branches, so the load-more indicator always closes after 1000 ms.
        smartRefreshLayout.finishLoadMore(1000);
    }
}
