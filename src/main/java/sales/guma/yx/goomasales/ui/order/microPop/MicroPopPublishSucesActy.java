/*
 * Shows the result screen after a joint item is published or edited, filling labels from intent
 * extras and routing the user onward. init reads imeiId, itemId, flag and a JointBasePhoneInfo.
 * Flag "2" swaps in the next-order button bar and starts getData, which may store one
 * JointGoodsListBean for the next-order button. onViewClicked handles every bound click: copying
 * ids, opening the detail screen, starting a new publish, or reusing mJointBasePhoneInfo for the
 * next order. Back navigation in onViewClicked and onKeyDown follows one rule: flags "2" and "3"
 * just finish, and any other flag returns to the main screen.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.bean.PublishModelBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.PublishActivity;

/**
 * 描述:联合保发布成功之后的页面
 */
public class MicroPopPublishSucesActy extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvPriceFeedBack)
    TextView tvPriceFeedBack;
    @BindView(R.id.tvAuctionPriceHint)
    TextView tvAuctionPriceHint;
    @BindView(R.id.tvAuctionPrice)
    TextView tvAuctionPrice;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.tvImeiTitle)
    TextView tvImeiTitle;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.llNextButton)
    LinearLayout llNextButton;
    /**
     * Item details passed in by the caller. The next-order click overwrites its fields with the
     * fetched candidate's data before passing it on.
     */
    private JointBasePhoneInfo mJointBasePhoneInfo;
    private String itemId;
    /**
     * Mode string from the intent. "2" selects the next-order layout and the fetch, and "2" or "3"
     * make back simply finish.
     */
    private String flag;
    private String imeiId;
    /**
     * First entry of the getData result. It stays null until that request succeeds with a
     * non-empty list, and the next-order click does nothing while it is null.
     */
    private JointGoodsListBean jointGoodsListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_pop_publish_suces);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Extras may be missing. The detail block is filled only when the JointBasePhoneInfo extra is
     * present, while the IMEI and item id labels are always set from their extras.
     */
    private void init() {
        Intent intent = getIntent();
        imeiId = intent.getStringExtra("imeiId");
        itemId = intent.getStringExtra("itemId");
        flag = intent.getStringExtra("flag");
        // Only flag "2" shows the next-order bar and fetches a candidate item. Any other value,
        // including null, shows the publish bar instead.
        if ("2".equals(flag)) {
            llNextButton.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.GONE);
            tvTitle.setText("修改成功");
            getData();
        } else {
            llNextButton.setVisibility(View.GONE);
            llButton.setVisibility(View.VISIBLE);
            tvTitle.setText("发布成功");
        }
        mJointBasePhoneInfo = (JointBasePhoneInfo) intent.getSerializableExtra("JointBasePhoneInfo");
        if (mJointBasePhoneInfo != null) {
            tvLevel.setText(mJointBasePhoneInfo.levelcode);
            tvModelName.setText(mJointBasePhoneInfo.modelname);
            tvSkuName.setText(mJointBasePhoneInfo.skuname);
            tvBasePriceHint.setText("一口价");
            tvBasePrice.setText("¥" + mJointBasePhoneInfo.onebiteprice);
            // The auction row appears only when isbidd equals "1". Any other value, including
            // null, hides both its hint and its price.
            if ("1".equals(mJointBasePhoneInfo.isbidd)) {
                tvAuctionPriceHint.setVisibility(View.VISIBLE);
                tvAuctionPrice.setVisibility(View.VISIBLE);
                tvAuctionPrice.setText(mJointBasePhoneInfo.bidprice);
            } else {
                tvAuctionPriceHint.setVisibility(View.GONE);
                tvAuctionPrice.setVisibility(View.GONE);
            }
            // The IMEI row title depends on the item's category id through getImeiTitleHint.
            tvImeiTitle.setText(getImeiTitleHint(mJointBasePhoneInfo.categoryid));
        }
        tvImei.setText(imeiId);
        tvItemId.setText(itemId);
    }


    /**
     * One click handler serves seven views and dispatches on the view id. The binding class routes
     * each of those clicks here.
     */
    @OnClick({R.id.backRl, R.id.ivGoodNumCopy, R.id.ivImeiCopy, R.id.tvDetail, R.id.tvPublish,
            R.id.tvBack, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // In the edit flows (flag "2" or "3"), back returns to the previous screen.
                // Otherwise the user is sent to the main activity with argument 2.
                if ("2".equals(flag) || "3".equals(flag)) {
                    finish();
                } else {
                    UIHelper.goMainActy(this, 2);
                }

                break;
            case R.id.ivGoodNumCopy://商品编号
                copyText(itemId);
                break;
            case R.id.ivImeiCopy://imei编号
                copyText(imeiId);
                break;
            case R.id.tvDetail://查看详情
                UIHelper.goMicroGoodsItemDetailActy(this, itemId, "1");
                break;
            case R.id.tvPublish:
                Intent intent = new Intent(this, PublishActivity.class);
                // Builds the publish model from two global properties parsed as integers, then
                // replaces this screen with PublishActivity using a fade transition.
                final String isxianyu = globalContext
                        .getProperty("isxianyu");
                final String type = globalContext.getProperty("type");
                PublishModelBean publishModelBean = new PublishModelBean();
                publishModelBean.setIsxianyu(Integer.parseInt(isxianyu));
                publishModelBean.setType(Integer.parseInt(type));
                intent.putExtra("publishModelBean", publishModelBean);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvNext://下一单
                // The fetched candidate is required. Without it the click is ignored.
                if (jointGoodsListBean == null) {
                    return;
                }
                // Copies the candidate's fields into the existing info object so the confirm-price
                // screen receives the next item's data. Both price and bidprice take the
                // candidate's bid price.
                mJointBasePhoneInfo.levelcode = jointGoodsListBean.getLevelcode();
                mJointBasePhoneInfo.modelname = jointGoodsListBean.getModelname();
                mJointBasePhoneInfo.skuname = jointGoodsListBean.getSkuname();
                mJointBasePhoneInfo.categoryid = jointGoodsListBean.getCategoryid();
                mJointBasePhoneInfo.price = jointGoodsListBean.getBidprice();
                mJointBasePhoneInfo.bidprice = jointGoodsListBean.getBidprice();
                mJointBasePhoneInfo.passnumber = jointGoodsListBean.getPassnumber();
                mJointBasePhoneInfo.onebiteprice = jointGoodsListBean.getOnebiteprice();
                mJointBasePhoneInfo.isbidd = jointGoodsListBean.getIsbidd();
                // Opens the confirm-price screen with the candidate's IMEI and item id in mode
                // "2", and closes this screen.
                UIHelper.goMicroPopConfirmPriceActy(this,
                        jointGoodsListBean.getImei(), jointGoodsListBean.getItemid(), mJointBasePhoneInfo, "2");
                finish();
                break;
        }
    }

    /**
     * Fetches at most one joint goods entry to offer as the next order, with a progress dialog
     * shown until the request ends.
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("affirm", "1");
        requestMap.put("status", "5");
        requestMap.put("page", "1");
        // Page 1 with page size 1 limits the result to a single candidate, filtered by affirm 1,
        // status 5 and isbidd 1.
        requestMap.put("pagesize", "1");
        requestMap.put("isbidd", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<JointGoodsListBean>> responseData =
                        ProcessNetData.disposeJointGoodsList(MicroPopPublishSucesActy.this, resultStr);
                // A non-zero errcode leaves tvNext and the candidate unchanged.
                if (responseData.getErrcode() == 0) {
                    List<JointGoodsListBean> list = responseData.getDatainfo();
                    int size = list.size();
                    // Example: a list of three entries shows tvNext and keeps only the first one.
                    // An empty list hides tvNext and leaves the candidate null.
                    if (size > 0) {
                        tvNext.setVisibility(View.VISIBLE);
                        jointGoodsListBean = list.get(0);
                    } else {
                        tvNext.setVisibility(View.GONE);
                    }
                }

            }

            // All three callbacks dismiss the dialog, so it closes whichever way the request ends.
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
     * Places the text on the system clipboard as plain text, then reads the primary clip back and
     * shows it in a message dialog. The message therefore reflects what the clipboard actually
     * holds.
     */
    private void copyText(String content) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);
        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item citem = clipData.getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    /**
     * The hardware back key follows the same rule as the title back button. The event is still
     * passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("2".equals(flag) || "3".equals(flag)) {
                finish();
            } else {
                UIHelper.goMainActy(MicroPopPublishSucesActy.this, 2);
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
