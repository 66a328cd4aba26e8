/*
 * Loads one return's detail for the order id passed as "order_id" and keeps the reply as a
 * key-to-string map that feeds every view. Clicks go through onViewClicked: copy buttons copy map
 * values, and video views open the seller's or the buyer's video. The accept and object buttons
 * post through submit, which reloads the detail on success so the new status shows. Every read
 * goes through value, so a missing key shows as empty text.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.TreeMap;

import butterknife.ButterKnife;
import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * After-sale detail of a joint-sale return, as the seller sees it: the goods, the buyer's reason
 * and video. The seller accepts the return, or objects with a note.
 */
public class JointSaleReturnDetailActy extends BaseActivity {
    /**
     * Keys pulled from the server reply into the detail map; a key left off here is absent from
     * the map, and value turns it into "".
     */
    private static final String[] KEYS = {"statusstr", "levelcode", "modelname", "skuname", "imei", "itemid", "orderid", "memo", "price", "videourl", "buyervideourl", "mailid"};
    ImageView ivLeft;
    RelativeLayout backRl;
    TextView tvTitle;
    TextView tvRight;
    ImageView ivRight;
    TextView tvRightCount;
    RelativeLayout titleLayout;
    NestedScrollView nestedScrollView;
    TextView tvStatusStr;
    TextView tvTopLevel;
    TextView tvName;
    TextView tvObjectDetail;
    TextView tvDesc;
    TextView tvOrderId1;
    ImageView ivOrderCopy;
    TextView tvTopImei;
    ImageView ivCopy;
    RecyclerView rvReason;
    RecyclerView rvPhoto;
    TextView tvObjectHint;
    EditText etContent;
    View line;
    TextView tvPhotoHint;
    TextView tvContent;
    TextView tvReturn;
    TextView tvObject;
    TextView tvSubmit;
    TextView tvLevel;
    TextView tvModelName;
    TextView tvSkuName;
    TextView tvBasePriceHint;
    TextView tvBasePrice;
    TextView tvItemId;
    ImageView ivGoodNumCopy;
    LinearLayout itemIdLl;
    TextView tvImei;
    ImageView ivImeiCopy;
    LinearLayout imeiLl;
    TextView tvBack;
    LinearLayout llSuccess;
    LinearLayout llBottomButton;
    TextView tvCheckDescTitle;
    TextView tvCheckDesc;
    View checkLine;
    TextView tvVideoTitle;
    ImageView ivVideoImg;
    ImageView ivVideoIcon;
    ImageView ivVideoPlay;
    TextView tvResetVideo;
    EditText etVideoDesc;
    TextView tvVideoPlay;
    TextView tvVideoPlay1;
    TextView tvVideoDescTitle;
    TextView tvVideoDesc;
    LinearLayout llVideo;
    RelativeLayout rlVideo;
    TextView tvBuyerVideo;
    TextView tvVideoOpenPlay;
    TextView tvVideoWrongPlay;
    TextView tvVideoOpenModelPlay;
    TextView tvBuyerVideoDescTitle;
    TextView tvBuyerVideoDesc;
    View buyerLine;
    ImageView ivVideoImg1;
    ImageView ivVideoIcon1;
    ImageView ivVideoPlay1;
    TextView tvResetVideo1;
    RelativeLayout rlCloseVideo;
    ImageView ivAppealVideo;
    ImageView ivCloseVideo;
    LinearLayout llCloseVideo;
    LinearLayout llVideoDesc;
    TextView tvAuctionPriceHint;
    TextView tvAuctionPrice;
    /**
     * Read once from the intent and sent as "orderid" with the detail request and with both submit
     * requests.
     */
    private String orderid;
    /**
     * Starts as an empty map rather than null, so value works before the first reply arrives; each
     * good reply replaces it whole.
     */
    private HashMap<String, String> detail = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_sale_return_detail);
        ButterKnife.bind(this);
        tvTitle.setText("售后详情");
        orderid = getIntent().getStringExtra("order_id");
        getData();
    }

    /**
     * Shows the progress dialog, then replaces the map and redraws only when errcode is 0 and
     * datainfo is present; any other reply leaves the old data on screen.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.SALE_RETURN_GOOD_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<HashMap<String, String>> data = ProcessNetData.processHashMap(JointSaleReturnDetailActy.this, resultStr, KEYS);
                if (data.getErrcode() == 0 && data.getDatainfo() != null) {
                    detail = data.getDatainfo();
                    showData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointSaleReturnDetailActy.this, msg);
            }
        });
    }

    /**
     * Null-safe lookup: a key the server omitted yields "", so setText and the empty checks always
     * get a string.
     */
    private String value(String key) {
        String v = detail.get(key);
        return v == null ? "" : v;
    }

    /**
     * Several fields feed two views each, the top summary and the detail section; for example,
     * levelcode goes to both tvTopLevel and tvLevel.
     */
    private void showData() {
        tvStatusStr.setText(value("statusstr"));
        tvTopLevel.setText(value("levelcode"));
        tvLevel.setText(value("levelcode"));
        tvName.setText(value("modelname"));
        tvModelName.setText(value("modelname"));
        tvSkuName.setText(value("skuname"));
        tvDesc.setText(value("memo"));
        tvContent.setText(value("memo"));
        tvOrderId1.setText(value("orderid"));
        tvTopImei.setText(value("imei"));
        tvImei.setText(value("imei"));
        tvItemId.setText(value("itemid"));
        tvBasePrice.setText(value("price"));
        // The video block is hidden when videourl is null or empty.
        llVideo.setVisibility(StringUtils.isNullOrEmpty(value("videourl")) ? View.GONE : View.VISIBLE);
    }

    /**
     * Buttons with the same purpose share one branch, so ivCopy and ivImeiCopy both copy the IMEI.
     * Seller-video views play videourl, and buyer-video views play buyervideourl.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft || id == R.id.tvBack) {
            finish();
        } else if (id == R.id.ivOrderCopy) {
            copyTextStr(value("orderid"));
        } else if (id == R.id.ivCopy || id == R.id.ivImeiCopy) {
            copyTextStr(value("imei"));
        } else if (id == R.id.ivGoodNumCopy) {
            copyTextStr(value("itemid"));
        } else if (id == R.id.ivVideoImg || id == R.id.ivVideoIcon || id == R.id.tvVideoPlay || id == R.id.tvVideoOpenPlay) {
            UIHelper.goVideoPlayActy(this, value("videourl"));
        } else if (id == R.id.ivVideoImg1 || id == R.id.ivVideoIcon1 || id == R.id.tvVideoPlay1 || id == R.id.tvVideoWrongPlay || id == R.id.tvVideoOpenModelPlay) {
            UIHelper.goVideoPlayActy(this, value("buyervideourl"));
        } else if (id == R.id.tvObjectDetail) {
            // The objection report screen gets the order id, the mailid and the button's current
            // text.
            UIHelper.goJointSaleObjectReportActy(this, orderid, value("mailid"), tvObjectDetail.getText().toString());
        } else if (id == R.id.ivRight) {
            UIHelper.goCustomServiceActy(this);
        } else if (id == R.id.tvReturn) {
            // Accepting sends no memo, so submit posts only the order id.
            submit(URLs.SALE_RETURN_CONFIRM, null);
        } else if (id == R.id.tvObject || id == R.id.tvSubmit) {
            String memo = etContent.getText().toString().trim();
            // An objection needs a note: an entry that is empty after trimming stops here with a
            // toast asking for the objection text.
            if (StringUtils.isNullOrEmpty(memo)) {
                ToastUtil.showToastMessage(this, "请填写异议说明");
                return;
            }
            submit(URLs.SALE_RETURN_OBJECT_SUBMIT, memo);
        }
    }

    /**
     * Builds a fresh request with orderid and adds memo only when it is not null, after passing it
     * through StringUtils.angleBracket. Success shows a toast and calls getData to reload; failure
     * only shows the message.
     */
    private void submit(String url, String memo) {
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        if (memo != null) {
            requestMap.put("memo", StringUtils.angleBracket(memo));
        }
        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ToastUtil.showToastMessage(JointSaleReturnDetailActy.this, "提交成功");
                getData();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(JointSaleReturnDetailActy.this, msg);
            }
        });
    }
}
