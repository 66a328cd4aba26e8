/*
 * Private chat screen. It reads the chat target and title from the query of the launching intent's
 * data URI, and can also take a product card from the intent extras. When a card is present it is
 * shown in a bottom bar. Tapping send wraps the card's JSON in a ModelBeanMessage and sends it
 * through RongIM to targetId, hiding the bar on success. All clicks go through one click method
 * wired by the generated binding; tapping the bar opens the product detail.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.RyCustomMesBean;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.LogUtils;

public class RongYunChatActivity extends BaseActivity {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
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

    /**
     * Parsed once in initData and reused by sendModelInfo and the bar click; null when the intent
     * carried no card.
     */
    private RyCustomMesBean modelInfoMessage;
    private String targetId;
    private String title;
    private String portritUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_yun_chat);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The intent must have a data URI, or getData() returns null and this line throws. A
        // missing parameter leaves targetId or title null.
        targetId = intent.getData().getQueryParameter("targetId");
        title = intent.getData().getQueryParameter("title");
        tvTitle.setText(title);
        Bundle extras = intent.getExtras();
        // The bottom card is shown whenever the intent's extras carry a model card.
        if (extras != null) {
            // Senders must use this exact key spelling. A missing key gives a null string, which
            // Gson turns into a null card.
            String modelJson = extras.getString("moedlBean");
            modelInfoMessage = new Gson().fromJson(modelJson, RyCustomMesBean.class);
        }
        if (modelInfoMessage != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            GlideUtils.showImage(this, modelInfoMessage.getPhoneImgUrl(), ivPhone);
            tvModelName.setText(modelInfoMessage.getModelName());
            // A price of 1200 is shown as 1200/台.
            tvAmount.setText(modelInfoMessage.getPrice() + "/台");
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The generated binding routes all four views to this one handler.
     */
    @OnClick({R.id.backRl,R.id.ivClose, R.id.tvSend,R.id.bottomLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivClose:
                // Closing only hides the bar; modelInfoMessage stays set.
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.tvSend:
                sendModelInfo();
                break;
            case R.id.bottomLayout:
                // A GONE view gets no clicks, and initData shows the bar only for a non-null card,
                // so modelInfoMessage is set here.
                UIHelper.goCombineGoodsDetailActy(view.getContext(),modelInfoMessage.getProductid(),0);
                break;

        }
    }

    /**
     * 发送融云自定义消息
     */
    private void sendModelInfo() {
        // Cards always go into a one-to-one conversation with targetId.
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

        String modelJson = new Gson().toJson(modelInfoMessage);
        ModelBeanMessage myMessageContent = new ModelBeanMessage();
        myMessageContent.setContent(modelJson);
        Message message = Message.obtain(targetId, conversationType, myMessageContent);
        // The two strings are the push content and push data given to RongIM for the notification.
        RongIM.getInstance().sendMessage(message, "[自定义消息]", "自定义消息", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtils.e("RongYunChatActivity onAttached: " + "onAttached"+message);
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.e("RongYunChatActivity onSuccess: " + "message" + message.getContent());
                // The bar hides only after a confirmed send; on error it stays visible.
                bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.e("RongYunChatActivity onError: " + "errorCode" + errorCode);
            }
        });
    }

}
