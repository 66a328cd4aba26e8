/*
 * Tests the private chat screen opened from an intent whose URI names the target and title, with
 * or without a product card extra, along with the card message provider and the two conversation
 * list screens. The server starts once with a bidding reply for product P1, which is requested
 * both when a card is clicked and when the goods detail opens. The first two tests log in
 * themselves, while the third opens its screens without logging in.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.open;
import static sales.guma.yx.goomasales.ui.order.OrderScreens.texts;
import static sales.guma.yx.goomasales.testing.Screen.next;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.testing.Screen;
import sales.guma.yx.goomasales.testing.StandInServer;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.OrderScreens;
import sales.guma.yx.goomasales.ui.store.combine.CombineGoodsDetailActivity;

/** A private chat opened from a store goods detail or by the chat service with a product card, sending it (the stand-in is offline), the card message item, the lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreChatJobTest {
    /**
     * Given as the moedlBean extra and as message content; its price 1999 shows as 1999/台 on the
     * chat's card bar and as ¥1999 in the message item, and its productid is what a card click
     * opens.
     */
    private static final String CARD = "{\"phoneImgUrl\":\"http://127.0.0.1:9/a.jpg\",\"modelName\":\"iPhone 12\",\"price\":\"1999\",\"productid\":\"P1\"}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start("StoreChatJobTest");
        // The shop's openid O1 is what the goods detail passes to the chat as targetId.
        server.reply("shop/bidding/get", OrderScreens.ok("", "{\"product\":{\"productid\":\"P1\",\"modelname\":\"iPhone 12\",\"lables\":\"95新\",\"amount\":1999},"
                + "\"shop\":{\"shopid\":\"S1\",\"shopname\":\"华强北好店\",\"openid\":\"O1\"}}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.stop();
    }

    /** The intent the chat service builds for a private conversation. */
    private static Intent conversation(boolean card) {
        // targetId and title travel as query parameters of the URI, and the title text is what the
        // tests find on screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RongYunChatActivity.class)
                .setData(Uri.parse("rong://sales.guma.yx.goomasales/conversation/private?targetId=O1&title=华强北好店"));
        // Without the extra, the card bar stays GONE, as the third test checks.
        return card ? intent.putExtra("moedlBean", CARD) : intent;
    }

    @Test
    public void chatWithACardSendsItAndTheCardOpensTheProduct() throws Exception {
        OrderScreens.logIn();
        RongYunChatActivity chat = open(RongYunChatActivity.class, conversation(true));
        View card = chat.findViewById(R.id.bottomLayout);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(texts(chat).toString(), texts(chat).containsAll(java.util.Arrays.asList("华强北好店", "iPhone 12", "1999/台")));

        Screen.click(chat.findViewById(R.id.tvSend));
        // Settling lets the send run to its end; the bar is still visible afterwards, while the
        // ivClose click below hides it.
        Screen.settle();
        assertEquals("a failed send keeps the card", View.VISIBLE, card.getVisibility());

        // Clicking the card bar opens the goods detail, which requests bidding data for the card's
        // productid.
        Screen.click(card);
        next(CombineGoodsDetailActivity.class);
        assertEquals("P1", server.last("shop/bidding/get").get("productid"));

        Screen.click(chat.findViewById(R.id.ivClose));
        assertEquals(View.GONE, card.getVisibility());

        // The provider is called directly: newView inflates into a plain FrameLayout, bindView
        // fills it from the message content, and a card message's summary is an empty string.
        MyMessageItemProvider provider = new MyMessageItemProvider();
        View item = provider.newView(chat, new FrameLayout(chat));
        ModelBeanMessage message = new ModelBeanMessage();
        message.setContent(CARD);
        provider.bindView(item, 0, message, null);
        assertTrue(Screen.texts(item).toString(), Screen.texts(item).containsAll(java.util.Arrays.asList("iPhone 12", "¥1999")));
        assertEquals("", provider.getContentSummary(message).toString());
        // Clicking the item opens the same goods detail as the card bar.
        provider.onItemClick(item, 0, message, null);
        next(CombineGoodsDetailActivity.class);
    }

    @Test
    public void privateChatOnAStoreGoodsDetailOpensTheShopsChatWithTheProductCard() throws Exception {
        OrderScreens.logIn();
        // Opening goods detail P1 loads the bidding reply; tvTalk then starts the chat with the
        // shop's openid as targetId and its shopname on screen.
        UIHelper.goCombineGoodsDetailActy(Robolectric.buildActivity(Activity.class).setup().get(), "P1", 0);
        CombineGoodsDetailActivity detail = next(CombineGoodsDetailActivity.class);
        Screen.click(detail.findViewById(R.id.tvTalk));
        RongYunChatActivity chat = next(RongYunChatActivity.class);
        assertEquals("O1", chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(texts(chat).toString(), texts(chat).contains("华强北好店"));
        View card = chat.findViewById(R.id.bottomLayout);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The card bar holds exactly these three texts, in this order.
        assertEquals(java.util.Arrays.asList("发送", "iPhone 12", "1999/台"), Screen.texts(card));
    }

    @Test
    public void chatWithoutACardAndTheConversationLists() throws Exception {
        RongYunChatActivity chat = open(RongYunChatActivity.class, conversation(false));
        assertEquals(View.GONE, chat.findViewById(R.id.bottomLayout).getVisibility());
        assertTrue(texts(chat).toString(), texts(chat).contains("华强北好店"));

        // Both lists are opened directly with plain intents; backRl finishes the first one.
        RongyunChatListActy list = open(RongyunChatListActy.class, OrderScreens.intent(RongyunChatListActy.class));
        assertTrue(texts(list).toString(), texts(list).contains("店铺消息"));
        Screen.click(list.findViewById(R.id.backRl));
        assertTrue(list.isFinishing());
        RongyunSubChatListActy sub = open(RongyunSubChatListActy.class, OrderScreens.intent(RongyunSubChatListActy.class));
        assertTrue(texts(sub).toString(), texts(sub).contains("会话列表"));
    }
}
