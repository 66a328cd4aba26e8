/*
 * Shows the result screen after a joint item is published or edited, using the item details and
 * identifiers passed in the launching intent. The flag extra selects the mode. With "2", it shows
 * back and next buttons and asks the server for one more item; the next button then copies that
 * item's fields into the shared phone-info object and opens the price confirmation screen for it.
 * With any other flag, it shows the publish buttons. The back key and the back area either just
 * close the screen (flag "2" or "3") or restart publishing through continuePublish. Fields are
 * filled by ButterKnife.bind in onCreate before init reads them.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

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

public class JointPublishSuccessActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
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
    @BindView(R.id.llNextButton)
    LinearLayout llNextButton;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvImeiTitle)
    TextView tvImeiTitle;
    /**
     * Mode taken from the intent; it is compared only against "2" and "3", and a null or any other
     * value falls to the publish-success branch.
     */
    private String flag;
    private String imeiId;
    private String itemId;
    /**
     * Comes from the intent and is reused by the next button, which overwrites its fields with the
     * fetched item before passing it on.
     */
    private JointBasePhoneInfo mJointBasePhoneInfo;

    /**
     * Stays null until getData returns at least one item. The next button does nothing while it is
     * null.
     */
    private JointGoodsListBean jointGoodsListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_publish_success);
        // Binding must come before init, because init writes to the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent mIntent = getIntent();
        imeiId = mIntent.getStringExtra("imeiId");
        itemId = mIntent.getStringExtra("itemId");
        flag = mIntent.getStringExtra("flag");

        // Edit mode: the title reads "modified successfully" and getData runs to decide whether a
        // next item exists. Any other flag reads "published successfully" and shows the publish
        // button row.
        if ("2".equals(flag)) {
            // 修改后：显示返回/下一个按钮
            llNextButton.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.GONE);
            tvTitle.setText("修改成功");
            getData();
        } else {
            llNextButton.setVisibility(View.GONE);
            llButton.setVisibility(View.VISIBLE);
            tvTitle.setText("发布成功");
        }


        // If this extra is absent, the level, model, price and IMEI-title views keep their layout
        // defaults, but the IMEI and item id below are still set.
        mJointBasePhoneInfo = (JointBasePhoneInfo) mIntent.getSerializableExtra("JointBasePhoneInfo");
        if (mJointBasePhoneInfo != null) {
            tvLevel.setText(mJointBasePhoneInfo.levelcode);
            tvModelName.setText(mJointBasePhoneInfo.modelname);
            tvSkuName.setText(mJointBasePhoneInfo.skuname);

            tvBasePriceHint.setText("一口价");
            // The price label is fixed to the one-bite price text, and the value is prefixed with
            // the yuan sign.
            tvBasePrice.setText("¥" + mJointBasePhoneInfo.onebiteprice);

            // 仅在竞价时显示竞拍价
            if ("1".equals(mJointBasePhoneInfo.isbidd)) {
                tvAuctionPriceHint.setVisibility(View.VISIBLE);
                tvAuctionPrice.setVisibility(View.VISIBLE);
                tvAuctionPrice.setText(mJointBasePhoneInfo.bidprice);
            } else {
                tvAuctionPriceHint.setVisibility(View.GONE);
                tvAuctionPrice.setVisibility(View.GONE);
            }
            tvImeiTitle.setText(getImeiTitleHint(mJointBasePhoneInfo.categoryid));
        }
        tvImei.setText(imeiId);
        tvItemId.setText(itemId);
    }

    @OnClick({R.id.backRl, R.id.ivGoodNumCopy, R.id.ivImeiCopy, R.id.tvDetail, R.id.tvPublish, R.id.tvBack, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // Same rule as the back key: flags "2" and "3" just close the screen, and every
                // other flag sends the user back to publishing.
                if ("2".equals(flag) || "3".equals(flag)) {
                    finish();
                } else {
                    //继续发布
                    continuePublish();
                }
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvNext://发布下一个
                if (jointGoodsListBean == null) {
                    return;
                }
                // Fields of the fetched item overwrite the current info object in place. Both
                // price and bidprice take the fetched bid price.
                mJointBasePhoneInfo.levelcode = jointGoodsListBean.getLevelcode();
                mJointBasePhoneInfo.modelname = jointGoodsListBean.getModelname();
                mJointBasePhoneInfo.skuname = jointGoodsListBean.getSkuname();
                mJointBasePhoneInfo.categoryid = jointGoodsListBean.getCategoryid();
                mJointBasePhoneInfo.price = jointGoodsListBean.getBidprice();
                mJointBasePhoneInfo.bidprice = jointGoodsListBean.getBidprice();
                mJointBasePhoneInfo.passnumber = jointGoodsListBean.getPassnumber();
                mJointBasePhoneInfo.onebiteprice = jointGoodsListBean.getOnebiteprice();
                mJointBasePhoneInfo.isbidd = jointGoodsListBean.getIsbidd();

                // Passes flag "2" to the next screen, then finishes this one so it is not left on
                // the back stack.
                UIHelper.goJointConfirmPriceActy(JointPublishSuccessActy.this, jointGoodsListBean.getImei(), jointGoodsListBean.getItemid(), mJointBasePhoneInfo, "2");
                finish();
                break;
            case R.id.ivGoodNumCopy:
                copyText(itemId);
                break;
            case R.id.ivImeiCopy:
                copyText(imeiId);
                break;
            case R.id.tvDetail:
                UIHelper.goJointGoodsItemDetailActy(JointPublishSuccessActy.this, itemId, "1");
                break;
            case R.id.tvPublish://继续发布
                continuePublish();
                break;
        }

    }

    /**
     * Requests page 1 with page size 1, so at most one item comes back. The fixed affirm, status
     * and isbidd values are sent as-is. requestMap and pressDialogFragment are fields this class
     * does not declare. The progress dialog is dismissed on every callback path.
     */
    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(JointPublishSuccessActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("affirm", "1");
        requestMap.put("status", "5");
        requestMap.put("page", "1");
        requestMap.put("pagesize", "1");
        requestMap.put("isbidd", "1");
        GoomaHttpApi.httpRequest(JointPublishSuccessActy.this, URLs.GET_JOINT_GOODS_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<JointGoodsListBean>> responseData = ProcessNetData.disposeJointGoodsList(JointPublishSuccessActy.this, resultStr);
                // A non-zero errcode leaves tvNext's visibility and jointGoodsListBean unchanged.
                if (responseData.getErrcode() == 0) {
                    List<JointGoodsListBean> dataInfo = responseData.getDatainfo();
                    int size = dataInfo.size();
                    if (size > 0) {
                        tvNext.setVisibility(View.VISIBLE);
                        // Only the first item is kept, and it becomes the target of the next
                        // button.
                        jointGoodsListBean = dataInfo.get(0);
                    } else {
                        tvNext.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void doFailure(String error_msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 复制
     */
    private void copyText(String content) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip;//数据在剪切板中以ClipData形式存在
        // Places the content on the clipboard as plain text with the label "text". It is then read
        // back from the clipboard's first item, so the dialog shows what the clipboard actually
        // holds.
        myClip = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String text = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    /**
     * Opens PublishActivity with a model bean built from two global properties, then finishes this
     * screen. Both properties must hold integer strings, otherwise Integer.parseInt throws before
     * the new screen starts.
     */
    private void continuePublish() {
        Intent intent = new Intent(JointPublishSuccessActy.this, PublishActivity.class);
        PublishModelBean mPublishModelBean = new PublishModelBean();
        String isxianyu = globalContext.getProperty("isxianyu");//是否是闲鱼商铺
        String IsUserJoint = globalContext.getProperty("isUserJoint");//是否是联营商
        mPublishModelBean.setIsxianyu(Integer.parseInt(isxianyu));
        mPublishModelBean.setType(Integer.parseInt(IsUserJoint));
        intent.putExtra("publishModelBean", mPublishModelBean);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same close-or-continue choice as the back area. The event is still
        // passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("2".equals(flag) || "3".equals(flag)) {
                finish();
            } else {
                //继续发布
                continuePublish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
