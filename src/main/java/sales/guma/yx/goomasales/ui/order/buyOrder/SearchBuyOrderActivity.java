/*
 * Searches for a single buy order by IMEI or item number within the sale given by the intent's
 * "saleId" extra, and shows the first match as a tappable card. The search icon and the keyboard
 * search action follow the same path: they trim the input into content, call getData only when it
 * is non-empty, and then hide the keyboard. getData asks the server for a one-item page. On
 * errcode 0 it fills the card and records orderId, or shows the empty view when nothing matches.
 * Tapping the card opens the goods detail for the orderId stored by the latest match.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 按IMEI或物品编号搜索订单
 */
public class SearchBuyOrderActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvEmptyData)
    TextView tvEmptyData;

    /**
     * Read once in onCreate and sent as the "saleid" parameter on every search; it is null when
     * the intent carries no "saleId" extra.
     */
    private String saleid;
    /**
     * Trimmed search text, written by both triggers just before getData reads it.
     */
    private String content;
    /**
     * Set only when a search returns at least one order; a later search with no match leaves the
     * earlier id in place.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_buy_order);
        ButterKnife.bind(this);
        saleid = getIntent().getStringExtra("saleId");
        initListener();
    }

    @Override
    protected void setStatusBar(int color) {
        // The color passed in is ignored, and the status bar always uses cBg.
        super.setStatusBar(R.color.cBg);
    }

    @OnClick({R.id.tvBack, R.id.ivClear, R.id.ivSearch, R.id.ll})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.ivClear:
                etContent.setText("");
                break;
            case R.id.ivSearch:
                // Because the text is trimmed, input of only spaces counts as empty and shows the
                // prompt toast instead of searching.
                content = etContent.getText().toString().trim();
                if ((!TextUtils.isEmpty(content))) {
                    getData();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入IMEI或物品编号");
                }
                // The keyboard is hidden whether or not a search started.
                hideKeyboard();
                break;
            case R.id.ll:
                // Opens the detail for the order from the most recent successful match.
                UIHelper.goGoodsInfoDetailActy(this, orderId);
                break;
        }
    }

    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘搜索键
                if (actionId == 3) {
                    // Same steps as the search icon in click, so both triggers behave the same.
                    content = etContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        getData();
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请输入IMEI或物品编号");
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void getData() {
        // getData reads the field rather than a parameter, so it checks again for null or empty
        // even though both callers already check.
        if (StringUtils.isNullOrEmpty(content)) {
            return;
        }
        // The dialog is kept in the inherited pressDialogFragment so that the success, failure and
        // hideLoadingDialog callbacks can each dismiss it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A new map is built for each search, so no keys are left over from an earlier request.
        requestMap = new TreeMap<>();
        requestMap.put("status", String.valueOf(0));
        requestMap.put("page", String.valueOf(1));
        // With page 1 and pagesize 1 at most one order comes back, and only orderlist.get(0) is
        // displayed.
        requestMap.put("pagesize", "1");
        requestMap.put("saleid", saleid);
        requestMap.put("keyword", content);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_ORDER_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BuyOrderDetail> responseData = ProcessNetData.processBuyOrderDetail(resultStr);
                // On a nonzero errcode nothing on screen changes, so the previous card or empty
                // view stays as it was.
                if (responseData.getErrcode() == 0) {
                    BuyOrderDetail buyOrderDetail = responseData.model;
                    List<BuyOrderDetail.OrderlistBean> orderlist = buyOrderDetail.getOrderlist();
                    // A null or empty list hides the card and shows tvEmptyData instead.
                    if (orderlist != null && orderlist.size() > 0) {
                        ll.setVisibility(View.VISIBLE);
                        tvEmptyData.setVisibility(View.GONE);
                        BuyOrderDetail.OrderlistBean orderlistBean = orderlist.get(0);
                        tvLevel.setText(orderlistBean.getLevelcode());
                        tvName.setText(orderlistBean.getModelname());
                        String skuName = orderlistBean.getSkuname();
                        if (!StringUtils.isNullOrEmpty(skuName)) {
                            // Commas become two spaces, so "128G,Black" shows as "128G  Black". If
                            // skuname is empty, tvDesc is cleared.
                            skuName = skuName.replace(",", "  ");
                            tvDesc.setText(skuName);
                        } else {
                            tvDesc.setText("");
                        }
                        // Stored for the card tap in click.
                        orderId = orderlistBean.getOrderid();
                        tvCode.setText("物品编号：" + orderlistBean.getItemid());
                    } else {
                        ll.setVisibility(View.GONE);
                        tvEmptyData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failure only closes the progress dialog and leaves the views unchanged.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                // Also dismisses here, so the dialog closes even when neither doSuccess nor
                // doFailure runs.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


}
