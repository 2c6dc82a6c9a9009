/*
 * Robolectric tests that drive the app's chat, push and payment screens against a server started
 * once in the static block. Results are checked through toasts, dialogs, started intents, views
 * and the server-side user records. Each test logs in with StandIn.startLoggedIn and adds peers
 * through peer(), then acts by clicking views. Hyphenate messages are injected with
 * EMClient.sendAs and read back by logging in as the recipient, so one test can check both ends of
 * a conversation. The helpers at the bottom find list rows and message bubbles by child index, so
 * they depend on the exact view tree of those screens.
 */
package com.norsafen.yihuwanying.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.norsafen.im.ui.ChatActivity;
import com.norsafen.im.ui.MessageListAct;
import com.norsafen.jpush.JpushReceiver;
import com.norsafen.yihuwanying.dialog.RedPacketDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.ui.activity.orders.JiaDaoSelectPActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderJiadaoActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderMyListAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderPayAct;
import com.norsafen.yihuwanying.ui.activity.orders.RedPackDetailAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.FlowerListAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.MessageCenterAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;
import com.norsafen.yihuwanying.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import server.ApiServer;
import server.MainRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    static {
        // Runs once when the class loads, before any test, so all tests share one server state;
        // each test uses its own phone numbers, which keeps users from different tests apart.
        StandIn.server();
    }

    @Test
    public void chatSignInGoesOnlineAndASignInElsewhereForcesLogout() {
        MainActivity main = StandIn.startLoggedIn("13913000001", "pass01");
        String hx = Share.get().getEaseMobUserName();
        // A successful app login also signs the Hyphenate client in as the account stored in
        // Share.
        assertEquals(hx, EMClient.getInstance().getCurrentUser());
        assertTrue(Share.get().getEmcOnline());

        // Signing the same account in elsewhere must toast, clear the online flag, start LoginAct
        // and finish MainActivity.
        EMClient.loginElsewhere(hx);
        StandIn.waitFor(() -> true);
        assertEquals("账号在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Share.get().getEmcOnline());
        assertEquals(LoginAct.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void conversationListOpensChatsAndDeletesTheLongPressedOne() {
        ApiServer.User wang = peer("13913000002", "小王");
        ApiServer.User li = peer("13913000003", "小李");
        MainActivity main = StandIn.startLoggedIn("13913000004", "pass04");
        String me = Share.get().getEaseMobUserName();
        // Three conversations result: two incoming from peers and one the user sends to their own
        // account, so the list shows three rows.
        EMClient.sendAs(wang.easemobAccount(), fromPeer(wang, "你好", me));
        EMClient.sendAs(li.easemobAccount(), fromPeer(li, "在吗", me));
        EMClient.sendAs(me, EMMessage.createTxtSendMessage("备忘", me));

        MessageListAct list = openMessages(main);
        ListView rows = rows(list);
        assertEquals(3, rows.getCount());
        // rowText joins the name and the last message, so the peer's row carries that peer's text.
        assertTrue(rowText(rows, row(rows, "小王")).contains("你好"));

        // Tapping the user's own conversation only toasts and starts no chat.
        rows.performItemClick(null, row(rows, me), 0);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        rows.performItemClick(null, row(rows, "小王"), 0);
        Intent chat = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the peer's Hyphenate account, and the nickname travels with it.
        assertEquals(wang.easemobAccount(), chat.getStringExtra("userId"));
        assertEquals("小王", chat.getStringExtra("userName"));

        // row() is called again before each deletion because removing a row shifts the positions
        // of the rows after it.
        deleteRow(rows, row(rows, "小王"));
        deleteRow(rows, row(rows, "小李"));
        assertEquals(1, rows.getCount());
        // After two deletions only the self conversation is left, at position 0.
        assertEquals(0, row(rows, me));
        // Deleting removes the conversation from the chat manager as well as from the list;
        // getConversation with create false then returns null.
        assertNull(EMClient.getInstance().chatManager().getConversation(wang.easemobAccount(), null, false));

        click(list.findViewById(R.id.rl_message_center));
        assertEquals(MessageCenterAct.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneToOneChatSendsStampedMessagesThatReachThePeer() {
        ApiServer.User zhao = peer("13913000005", "小赵");
        MainActivity main = StandIn.startLoggedIn("13913000006", "pass06");
        String me = Share.get().getEaseMobUserName();
        // An empty avatar string is passed, as fromPeer also uses.
        Intent intent = new Intent(main, ChatActivity.class).putExtra("userId", zhao.easemobAccount())
                .putExtra("userName", "小赵").putExtra("userAvatar", "");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TextView title = chat.findViewById(R.id.tv_title);
        // The title is filled in asynchronously, so the test waits for it instead of reading it at
        // once.
        StandIn.waitFor(() -> "小赵".equals(title.getText().toString()));

        ViewGroup fragment = (ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Child 1 of the chat fragment is the input bar; its child 0 is the text field and child 1
        // the send button.
        LinearLayout bar = (LinearLayout) fragment.getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("明天见");
        bar.getChildAt(1).performClick();

        click(title);
        Intent profile = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(MyUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with the peer's app user id, not the Hyphenate account.
        assertEquals(zhao.id + "", profile.getStringExtra("profile_user_id"));

        // Logging in as the peer reads the conversation from the receiving side, where it is keyed
        // by the sender's Hyphenate account.
        EMClient.getInstance().login(zhao.easemobAccount(), zhao.easemobPassword, null);
        EMConversation received = EMClient.getInstance().chatManager().getConversation(me, null, false);
        EMMessage last = received.getLastMessage();
        assertEquals("明天见", last.getBody().getMessage());
        // The sent message is stamped with the peer's nickname as friendsName and with the
        // sender's app uid as chatUserId.
        assertEquals("小赵", last.getStringAttribute("friendsName", ""));
        assertEquals(Share.get().getUserUid(), last.getStringAttribute("chatUserId", ""));
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    @Test
    public void jiaDaoChecksAmountAndBlackCardThenPaysForThePickedPeople() {
        ApiServer.User guest = peer("13913000011", "小吴");
        // The guest is moved from peer()'s default city to the city passed in the extra, so that
        // the count at tv_man_count shows this guest.
        guest.city = "苏州市";
        guest.birthday = "1995-05-05";
        guest.gender = 0;
        MainActivity main = StandIn.startLoggedIn("13913000012", "pass12");
        Intent intent = new Intent(main, OrderJiadaoActivity.class).putExtra("city", "苏州市");
        OrderJiadaoActivity jiadao = Robolectric.buildActivity(OrderJiadaoActivity.class, intent).setup().get();
        assertEquals("女", ((TextView) jiadao.findViewById(R.id.tv_gender)).getText().toString());
        EditText amount = jiadao.findViewById(R.id.tv_red_package);
        View next = jiadao.findViewById(R.id.tv_next);
        // Each pair is input and expected toast: empty input, 5 below the 10 minimum, and 30000
        // above the 20000 maximum; 30 is accepted later.
        String[][] refused = {{"", "请输入红包金额"}, {"5", "红包金额不能低于10元"}, {"30000", "红包最高20000元"}};
        for (String[] c : refused) {
            amount.setText(c[0]);
            click(next);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // the age sheet cancelled, then reopened and confirmed as it shows
        click(jiadao.findViewById(R.id.rl_age));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        click(jiadao.findViewById(R.id.rl_age));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("16-60岁", ((TextView) jiadao.findViewById(R.id.tv_age)).getText().toString());
        amount.setText("30");
        TextView count = jiadao.findViewById(R.id.tv_man_count);
        StandIn.waitFor(() -> "共1人".equals(count.getText().toString()));
        click(next);
        // With valid input and no vip fields set, tapping next shows a dialog holding sure_btn
        // instead of moving on.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn) != null);

        ApiServer.User me = MainRoutes.user("13913000012");
        // These fields are changed on the server record the app reads, so the second tap on next
        // goes on to JiaDaoSelectPActivity.
        me.vip = 2;
        me.vipStatus = 1;
        click(next);
        JiaDaoSelectPActivity select = Robolectric.buildActivity(JiaDaoSelectPActivity.class, StandIn.started(JiaDaoSelectPActivity.class)).setup().get();
        TextView picked = select.findViewById(R.id.tv_people);
        StandIn.waitFor(() -> "已选1人".equals(picked.getText().toString()));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame draws the grid
        assertEquals(1, ((ViewGroup) select.findViewById(R.id.recyclerView)).getChildCount());
        click(select.findViewById(R.id.tv_pay));
        Intent pay = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(OrderPayAct.class.getName(), pay.getComponent().getClassName());
        // One guest was picked, so the users extra is that single id, and total is the amount as
        // typed.
        assertEquals(guest.id + "", pay.getStringExtra("users"));
        assertEquals("30", pay.getStringExtra("total"));
    }

    @Test
    public void aPacketPaidThroughAlipayReachesTheInvitedMemberWhoGrabsItOnce() {
        ApiServer.User guest = peer("13913000007", "小孙");
        MainActivity main = StandIn.startLoggedIn("13913000008", "pass08");
        ApiServer.User owner = MainRoutes.user("13913000008");
        owner.nickname = "老周";
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering a package under this name lets the app find that app installed on the
        // device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        // Makes PayTask report success; it is reset before the test goes on so that later payments
        // are not affected.
        PayTask.setPaidForTest(true);
        // These extras carry the data that JiaDaoSelectPActivity passes to the payment screen.
        Intent intent = new Intent(main, OrderPayAct.class).putExtra("from", "JiaDaoSelectPActivity").putExtra("total", "30")
                .putExtra("users", guest.id + "").putExtra("city", "上海市").putExtra("redPType", "0");
        OrderPayAct pay = Robolectric.buildActivity(OrderPayAct.class, intent).setup().get();
        StandIn.waitFor(() -> ((TextView) pay.findViewById(R.id.btn_pay)).getText().toString().startsWith("确认支付"));
        click(pay.findViewById(R.id.btn_pay));
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "支付成功") != null);
        PayTask.setPaidForTest(false);
        // The dialog's OK button opens the new group chat, whose userId extra is the group id.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok));
        ChatActivity sent = StandIn.next(ChatActivity.class);
        String groupId = sent.getIntent().getStringExtra("userId");
        // The group title is the owner's nickname plus a member count of 2, for the owner and the
        // guest.
        StandIn.waitFor(() -> "老周的驾到群(2)".equals(((TextView) sent.findViewById(R.id.tv_title)).getText().toString()));
        // The payment went through Alipay, so no bill is recorded for the owner.
        assertTrue(owner.bills.isEmpty());

        // From here on the test acts as the guest, whose password follows peer()'s rule.
        StandIn.startLoggedIn("13913000007", "pass07");
        // A notification of type 108 carrying the group id opens that group's chat; push() returns
        // the intent it started.
        Intent opened = push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\\\"msg_type\\\":108,\\\"group_id\\\":\\\"" + groupId + "\\\"}");
        ChatActivity group = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        TextView title = group.findViewById(R.id.tv_title);
        StandIn.waitFor(() -> "老周的驾到群(2)".equals(title.getText().toString()));
        // Child 0 of the chat fragment is the message list.
        ListView messages = (ListView) ((ViewGroup) group.getSupportFragmentManager().findFragmentById(R.id.container).getView()).getChildAt(0);
        // Row 0 of the group chat is the packet message.
        bubble(messages, 0).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        // a dismiss listener set after show(), as the dialog asks, leaves its buttons working
        ShadowDialog.getLatestDialog().setOnDismissListener(dialog -> { });
        ShadowDialog.getLatestDialog().findViewById(R.id.img_grab).performClick();
        Intent detail = StandIn.started(RedPackDetailAct.class);
        RedPackDetailAct shown = Robolectric.buildActivity(RedPackDetailAct.class, detail).setup().get();
        TextView money = shown.findViewById(R.id.tv_money);
        StandIn.waitFor(() -> "30.00".equals(money.getText().toString()));
        // The guest's balance rises by the whole paid total of 30.
        assertEquals(30.0, guest.balance, 0.001);
        // Grabbing posts a notice to the group, which becomes its last message.
        assertEquals("[领取红包]", EMClient.getInstance().chatManager().getConversation(groupId, null, false).getLastMessage().getBody().getMessage());

        // A second tap on the same packet goes straight to the detail screen and leaves the
        // balance at 30, so it can be grabbed only once.
        bubble(messages, 0).performClick();
        StandIn.started(RedPackDetailAct.class);
        assertEquals(30.0, guest.balance, 0.001);
    }

    @Test
    public void pushesRefreshTheCountAndOpenTheirScreens() {
        ApiServer.User qian = peer("13913000009", "小钱");
        MainActivity main = StandIn.startLoggedIn("13913000010", "pass10");
        // Logging in registers the push alias as the user's app uid.
        assertEquals(Share.get().getUserUid(), JPushInterface.alias());
        // Tab index 3 is the page holding MyCenterFragment.
        myPage(main);
        TextView count = main.findFragment(MyCenterFragment.class).getView().findViewById(R.id.tv_message_count);
        EMClient.sendAs(qian.easemobAccount(), fromPeer(qian, "hi", Share.get().getEaseMobUserName()));
        // A received push with an empty ext_message still refreshes the count, which reads 1 for
        // the unread peer message.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{}");
        StandIn.waitFor(() -> "1".equals(count.getText().toString()));

        // Type 104 opens the order list and type 109 the flower list.
        Intent orders = push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\\\"msg_type\\\":104}");
        assertEquals(OrderMyListAct.class.getName(), orders.getComponent().getClassName());
        Intent flowers = push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\\\"msg_type\\\":109}");
        assertEquals(FlowerListAct.class.getName(), flowers.getComponent().getClassName());
        // The receiver is given the application context, and Android requires NEW_TASK to start an
        // activity from a non-activity context.
        assertTrue((flowers.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Share.get().getUserUid(), flowers.getStringExtra("profile_user_id"));
    }

    @Test
    public void weChatResultIsToastedAndPosted() {
        PayCodes subscriber = new PayCodes();
        EventBus.getDefault().register(subscriber);
        String[] texts = {"支付成功", "支付失败", "已取消支付"};
        // Codes run 0, -1, -2, and texts[-code] maps them to indexes 0, 1, 2: success, failure,
        // cancelled.
        for (int code = 0; code >= -2; code--) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = code;
            entry.onResp(resp);
            assertEquals(texts[-code], ShadowToast.getTextOfLatestToast());
            // The entry activity finishes after each response.
            assertTrue(entry.isFinishing());
        }
        EventBus.getDefault().unregister(subscriber);
        // Each response is also posted on EventBus in order; unregistering first means no later
        // post can change the list.
        assertEquals(List.of(0, -1, -2), subscriber.codes);
    }

    /**
     * Records the errCode of each wxPayCallBack event in the order they arrive.
     */
    public static class PayCodes {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Event.wxPayCallBack event) {
            codes.add(event.errCode);
        }
    }

    // ---- helpers ----

    /** A registered user with a nickname (test data), in 上海市. */
    private static ApiServer.User peer(String phone, String nickname) {
        // The password is "pass" plus the last two digits, so "13913000002" gets "pass02", which
        // matches the passwords the tests log in with.
        StandIn.register(phone, "pass" + phone.substring(9));
        // The returned object is the server's own record, so later field changes are what the app
        // sees.
        ApiServer.User user = MainRoutes.user(phone);
        user.nickname = nickname;
        user.city = "上海市";
        return user;
    }

    /** A message as the peer's ChatActivity stamps it. */
    private static EMMessage fromPeer(ApiServer.User peer, String text, String to) {
        // The attributes are the ones fromPeer's receiver reads; friendsName takes the logged-in
        // user's nickname, so this must be called after login.
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setAttribute("userName", peer.nickname);
        message.setAttribute("userAvatar", "");
        message.setAttribute("chatUserId", peer.id + "");
        message.setAttribute("userId", peer.easemobAccount());
        message.setAttribute("friendsName", Share.get().getUserNickname());
        message.setAttribute("friendsAvatar", "");
        return message;
    }

    private static MessageListAct openMessages(MainActivity main) {
        myPage(main);
        // The my_message entry on the My page starts MessageListAct, which is then built from that
        // intent.
        main.findFragment(MyCenterFragment.class).getView().findViewById(R.id.my_message).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        MessageListAct list = Robolectric.buildActivity(MessageListAct.class, next).setup().get();
        StandIn.waitFor(() -> true);
        return list;
    }

    private static void click(View view) {
        view.performClick();
        // Every click is followed by a wait, so that work queued by the click runs before the
        // caller asserts.
        StandIn.waitFor(() -> true);
    }

    private static void myPage(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        StandIn.waitFor(() -> true);
    }

    private static ListView rows(Activity list) {
        Fragment fragment = ((MessageListAct) list).getSupportFragmentManager().findFragmentById(R.id.fl_msglist);
        // The conversation list is child 0 of the fragment in fl_msglist.
        return (ListView) ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    private static String rowText(ListView rows, int position) {
        // A fresh row view is built from the adapter; its first child holds the name and
        // last-message text views, joined with a space.
        ViewGroup texts = (ViewGroup) ((ViewGroup) rows.getAdapter().getView(position, null, rows)).getChildAt(0);
        return ((TextView) texts.getChildAt(0)).getText() + " " + ((TextView) texts.getChildAt(1)).getText();
    }

    private static int row(ListView rows, String name) {
        // The trailing space keeps a name from matching a longer name that starts with it; a
        // missing row throws AssertionError.
        for (int i = 0; i < rows.getCount(); i++) if (rowText(rows, i).startsWith(name + " ")) return i;
        throw new AssertionError("no row " + name);
    }

    private static void deleteRow(ListView rows, int position) {
        // The listener is called directly with a null view, passing the position as both position
        // and id, and the delete button of the dialog it opens is then clicked.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_del).performClick();
        StandIn.waitFor(() -> true);
    }

    /** The bubble of a message row (the row of a received message is avatar + bubble). */
    private static View bubble(ListView messages, int position) {
        ViewGroup row = (ViewGroup) messages.getAdapter().getView(position, null, messages);
        return row.getChildAt(1);
    }

    /** Delivers a push broadcast to the receiver; returns the activity it started, if any. */
    private static Intent push(String action, String extMessage) {
        // ext_message is itself JSON stored as a string inside the extra's JSON, so callers pass
        // it with escaped quotes, for example {\"msg_type\":104}.
        Intent intent = new Intent(action).putExtra("cn.jpush.android.EXTRA", "{\"ext_message\":\"" + extMessage + "\"}");
        new JpushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        StandIn.waitFor(() -> true);
        // Returns null when the broadcast started no activity.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
