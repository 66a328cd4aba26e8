/*
 * Lists a pack's goods page by page, 50 per request, filtered by the category, model id and model
 * name it was opened with and by the recommended toggle, with pull-to-refresh and load-more. Each
 * good reply also refreshes the pack header, which drives the title, the end time, the price hint
 * and the offer button. A separate request shows how many recommended goods the flash-buy list
 * holds. Offering a price passes through the certification and contract checks to
 * ChangePriceWindowUtil, whose confirmWindow posts the bid and reloads from page 1. A RESULT_OK
 * reply from a row's report screen also reloads from page 1.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import butterknife.ButterKnife;
import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.PackDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.flashbuy.FlashRecomdListActy2;
import sales.guma.yx.goomasales.ui.unique.adapter.PackDetailAdapter;
import sales.guma.yx.goomasales.utils.ChangePriceWindowUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * A pack's goods opened from the flash-buy recommendations with "packId", "packtype", "modelname",
 * "modelid", "categoryid" and flags 1; a row opens its report, the pack's price is offered as on
 * the uniform pack screen. The model, level, attribute and quote filters and saving a filter are
 * not written yet.
 */
public class PackDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        ChangePriceWindowUtil.ChangePriceWindowListener {
    /**
     * Request code for a row's report screen; only a RESULT_OK reply to it triggers a reload.
     */
    private static final int WEB_REPORT_DETAIL = 100;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    LinearLayout llTop;
    RelativeLayout rlTop;
    ImageView ivLeft;
    TextView tvTitleType;
    TextView tvTitle;
    TextView tvHour;
    TextView tvMinute;
    TextView tvSecond;
    TextView tvCount;
    LinearLayout countDownTimeLl;
    TextView tvEndTime;
    LinearLayout endTimeLl;
    ImageView ivTopBg;
    TextView tvTotalHint;
    TextView tvType;
    ImageView ivType;
    LinearLayout modelFilterLayout;
    TextView tvLevel;
    ImageView ivLevel;
    LinearLayout levelFilterLayout;
    TextView tvAttributes;
    ImageView ivAttributes;
    LinearLayout attributesFilterLayout;
    TextView tvQuote;
    ImageView ivQuote;
    LinearLayout llQuoteFilter;
    ImageView ivSearch;
    ImageView ivInit;
    LinearLayout llSelect;
    TextView tvSave;
    TextView tvMyChoice;
    ImageView ivMyChoice;
    RelativeLayout llMyChoice;
    MaterialHeader header;
    RecyclerView recyclerView;
    TextView tvEmpty;
    ClassicsFooter footerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView tvOfferPrice;
    TextView tvMatchPrice;
    RecyclerView rvTag;
    RelativeLayout rlRecomend;
    ImageView ivRecomend;
    TextView tvRecomend;
    private String packId;
    private String packtype;
    private String modelname;
    private String modelid;
    private String categoryid;
    /**
     * Launch flags of the incoming intent, used only to tell whether the value is 1 when tvCount
     * is tapped.
     */
    private int flags;
    /**
     * The 1-based page of the current request. refreshData resets it to 1, load-more raises it,
     * and a failed later page lowers it back.
     */
    private int page = 1;
    /**
     * Taken from each good reply; load-more continues only while the list holds fewer rows than
     * this.
     */
    private int pagecount;
    /**
     * Sent as "type": 0 normally and 2 while the recommended toggle is selected.
     */
    private int recomendType;
    /**
     * Holds every loaded page in order and is shared with the adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    private final List<PackDetail.ModellistBean> list = new ArrayList<>();
    private PackDetailAdapter adapter;
    /**
     * Header from the last good reply; it stays null until then, and the offer branch in click
     * does nothing while it is null.
     */
    private PackDetail.PackBean packHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        packId = intent.getStringExtra("packId");
        packtype = intent.getStringExtra("packtype");
        modelname = intent.getStringExtra("modelname");
        modelid = intent.getStringExtra("modelid");
        categoryid = intent.getStringExtra("categoryid");
        flags = intent.getFlags();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PackDetailAdapter(R.layout.item_tong_pack_detail, list, packtype);
        recyclerView.setAdapter(adapter);
        // A row's child click opens its report screen with the request code and the row position;
        // the result comes back through onActivityResult.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            PackDetail.ModellistBean item = list.get(position);
            UIHelper.goPackCheckDetailActy(this, packtype, packId, item.getGoodslevelid(), item.getLevelcode(),
                    item.getModelname(), item.getSkuname(), WEB_REPORT_DETAIL, position, item.getCategoryid());
        });
        // Load-more does not fire while the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The list and the recommended count are requested independently, so either reply may
        // arrive first.
        getData();
        getPackNum();
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("page", String.valueOf(page));
        // The page this request was for is captured, so a late reply can be checked against the
        // current page.
        final int requestPage = page;
        requestMap.put("pagesize", "50");
        // Filters are added only when set, so an unset filter is left out rather than sent empty;
        // after a reset, categoryid holds "-1", which is sent.
        if (!StringUtils.isNullOrEmpty(categoryid)) {
            requestMap.put("categoryid", categoryid);
        }
        if (!StringUtils.isNullOrEmpty(modelid)) {
            requestMap.put("modelid", modelid);
        }
        if (!StringUtils.isNullOrEmpty(modelname)) {
            requestMap.put("modelname", modelname);
        }
        requestMap.put("type", String.valueOf(recomendType));
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A reply for a later page than the current one is dropped. For example, page 3 is
                // loading when a refresh sets page to 1; since 3 > 1, the page-3 reply is ignored
                // and never appended to the fresh first page.
                if (requestPage > page) return;
                ResponseData<PackDetail> responseData = ProcessNetData.processPackDetail(PackDetailActivity.this, resultStr);
                PackDetail datainfo = responseData.getDatainfo();
                if (responseData.getErrcode() != 0 || datainfo == null) {
                    return;
                }
                packHead = datainfo.getPack();
                setTitleViewData();
                pagecount = responseData.getPagecount();
                // Page 1 replaces the list and later pages append to it; after pages 1 and 2 with
                // 50 rows each, the list holds 100.
                if (page == 1) {
                    list.clear();
                }
                if (datainfo.getModellist() != null) {
                    list.addAll(datainfo.getModellist());
                }
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                // The adapter gets the latest pack status before redrawing.
                adapter.setStatus(packHead.getStatus());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed later page steps page back, so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToastMessage(PackDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void setTitleViewData() {
        tvTitle.setText(packHead.getPackname());
        tvTitleType.setText(packHead.getPacktypestr());
        tvEndTime.setText(packHead.getEndtime());
        // The offer button shows only when the pack status is 2. Its label reads "change price"
        // once a bid above 0 exists and "offer price" otherwise.
        tvOfferPrice.setVisibility(2 == packHead.getStatus() ? View.VISIBLE : View.GONE);
        tvOfferPrice.setText(packHead.getBidprice() > 0 ? "改价" : "出价");
        // With a start price of 100 and a bid of 120, the hint names the start price 100 and then
        // the bid 120; with a bid of 0, it names the start price and says no bid was made.
        tvTotalHint.setText("本场起拍价¥" + packHead.getOpenprice()
                + (packHead.getBidprice() > 0 ? "，本场已出价，出价¥" + packHead.getBidprice() : "，本场未出价"));
    }

    /** The count of recommended goods in the flash-buy list, shown only when above 0. */
    private void getPackNum() {
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        GoomaHttpApi.httpRequest(this, URLs.FLASH_GET_BID_NUM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keys = {"number"};
                HashMap<String, String> map = ProcessNetData.processHashMap(PackDetailActivity.this, resultStr, keys).getDatainfo();
                // A missing map or key counts as no number.
                String number = map == null ? null : map.get(keys[0]);
                // Only a positive number shows the banner: "3" shows that 3 recommended goods are
                // in the list, while "0" or an empty value hides it.
                boolean show = !StringUtils.isNullOrEmpty(number) && Integer.parseInt(number) > 0;
                tvCount.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    tvCount.setText("您清单有" + number + "件推荐物品");
                }
            }

            @Override
            public void doFailure(String msg) {
            }
        });
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.tvCount) {
            // Opened from the recommendations (flags 1) it goes back to them instead of opening another.
            if (1 == flags) {
                finish();
            } else {
                // Otherwise it opens the recommendation list for this pack, with flag 1 on the
                // intent.
                Intent intent = new Intent(this, FlashRecomdListActy2.class);
                intent.putExtra("packId", packId);
                intent.setFlags(1);
                startActivity(intent);
            }
        } else if (id == R.id.ivSearch) {
            // Without a model name, it opens the model search for this pack; with one set, it
            // closes this screen instead.
            if (StringUtils.isNullOrEmpty(modelname)) {
                UIHelper.goSearchModelActy(this, packId, packtype);
            } else {
                finish();
            }
        } else if (id == R.id.ivInit) {
            // Reset clears the model filters, sets categoryid to "-1", turns the recommended
            // toggle off and reloads from page 1.
            modelid = "";
            modelname = "";
            categoryid = "-1";
            recomendType = 0;
            tvRecomend.setSelected(false);
            refreshData();
        } else if (id == R.id.rlRecomend) {
            // The toggle flips its selected state and maps it to type 2 or 0 before reloading.
            tvRecomend.setSelected(!tvRecomend.isSelected());
            recomendType = tvRecomend.isSelected() ? 2 : 0;
            refreshData();
        } else if (id == R.id.llMyChoice) {
            UIHelper.goMyChoiceListActy(this);
        } else if (id == R.id.tvMatchPrice) {
            UIHelper.goMatchPriceActy(this, packId, "");
        } else if (id == R.id.tvOfferPrice && packHead != null) {
            // When isUserCertified is false, showSignContractDialog runs; when isNeedReContract is
            // true, the re-contract dialog of getReContractDialogType runs. Only when both checks
            // pass does the offer window open, with the start price, pack id, number and current
            // bid from the header.
            if (!isUserCertified()) {
                showSignContractDialog();
            } else if (isNeedReContract()) {
                showReContractDialog(getReContractDialogType());
            } else {
                ChangePriceWindowUtil windowUtil = new ChangePriceWindowUtil();
                windowUtil.setWindowListener(this);
                windowUtil.showOfferPriceWindow(this, view, packHead.getOpenprice(), packId, packHead.getNumber(), packHead.getBidprice());
            }
        }
    }

    /**
     * Resets to page 1 and requests it, clears any no-more-data state so load-more works again,
     * and ends the refresh animation after 1000 ms.
     */
    private void refreshData() {
        page = 1;
        getData();
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pagecount 120 and 100 rows loaded, page 2 becomes page 3; once 120 rows are loaded,
        // the footer switches to no more data.
        if (list.size() < pagecount) {
            page++;
            getData();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        smartRefreshLayout.finishLoadMore(1000);
    }

    /**
     * Called by the offer window; posts the bid with the window's id, price and count for this
     * pack. On errcode 0, it shows the server message and reloads from page 1.
     */
    @Override
    public void confirmWindow(String id, String price, String count) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("packid", packId);
        requestMap.put("goodslevelid", id);
        requestMap.put("price", price);
        requestMap.put("needcount", count);
        GoomaHttpApi.httpRequest(this, URLs.BIDDING_OFFER_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(PackDetailActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    refreshData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failed bid shows its message in a dialog rather than a toast.
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void confirmWindow2(String id, String price, String count, String labelsStr) {
    }

    @Override
    public void closeWindow() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK from the report screen leaves the list as it is.
        if (requestCode == WEB_REPORT_DETAIL && resultCode == RESULT_OK) {
            refreshData();
        }
    }
}
