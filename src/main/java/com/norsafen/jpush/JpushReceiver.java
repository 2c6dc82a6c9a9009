/*
 * Handles push-service broadcasts by their action string, and every broadcast is logged with its
 * extras. A custom message posts an UnReadMessage event on the default EventBus. An opened
 * notification is parsed as JSON, and its ext_message msg_type chooses which screen to start.
 * Other actions are only logged.
 */
package com.norsafen.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.norsafen.im.ui.ChatActivity;
import com.norsafen.yihuwanying.models.ExtMessageBean;
import com.norsafen.yihuwanying.ui.activity.orders.OrderMyListAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderRobListAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.FlowerListAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.MywalletAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver
{
    private Context context;
    private NotifiMessage notifiMessage;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Stored so that openActivity can start screens with the context of the current broadcast.
        this.context = context;
        Bundle bundle = intent.getExtras();
        Logger.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
        {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.d("[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
        {
            Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.EXTRA"));
            // Any subscriber to UnReadMessage is told that a custom message arrived. The payload
            // itself is not passed on.
            EventBus.getDefault().post(new Event.UnReadMessage());

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))
        {
            Logger.d("[MyReceiver] 接收到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
        {
            // The EXTRA string is parsed as JSON. Any failure, including a bad payload, is caught
            // below and only logged.
            String notifiString =bundle.getString("cn.jpush.android.EXTRA");
            Logger.d("[MyReceiver] notifiString == " + notifiString);
            try
            {
                JSONObject jsonObject=new JSONObject(notifiString);
                // A payload without ext_message opens nothing and is only logged.
                if(jsonObject.has("ext_message"))
                {
                    String ext_message=jsonObject.getString("ext_message");
                    Logger.d("[MyReceiver] ext_message == " + ext_message);
                    ExtMessageBean extMessageBean= JSON.parseObject(ext_message,ExtMessageBean.class);
                    Logger.d("[MyReceiver] Msg_type == " + extMessageBean.getMsg_type());
                    // Example: msg_type 103 starts MywalletAct in a new task. A type with no case
                    // here starts nothing.
                    switch (extMessageBean.getMsg_type())
                    {
                        case 102://派单
                            openActivity(OrderRobListAct.class);
                            break;
                        case 103://提现成功
                            openActivity(MywalletAct.class);
                            break;
                        case 104://订单取消||确认
                            openActivity(OrderMyListAct.class);
                            break;
                        case 109://鲜花
                            // Passes the signed-in user's uid as profile_user_id.
                            context.startActivity(new Intent(context, FlowerListAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("profile_user_id", Share.get().getUserUid()));
                            break;
                        case 108://IM接单提醒群消息
                            // Builds the same group-chat Bundle as a group tap in MessageListAct,
                            // using the group id from the payload.
                            Bundle bundle1=new Bundle();
                            bundle1.putInt("chatType",2);
                            bundle1.putString("userId", extMessageBean.getGroup_id());
                            bundle1.putString("userAvatar", "");
                            bundle1.putString("userName", "");
                            Intent chatIntent = new Intent(context, ChatActivity.class);
                            chatIntent.putExtras(bundle1);
                            // A receiver's context is not an Activity, so starting a screen from
                            // it needs FLAG_ACTIVITY_NEW_TASK.
                            chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chatIntent);
                            break;
                    }

                }
                Logger.d("[MyReceiver] 用户点击打开了通知");
            } catch (Exception e)
            {
                Logger.e("[MyReceiver]" + "推送数据解析错误"+e.getMessage());
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction()))
        {
            Logger.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction()))
        {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else
            {
            Logger.d("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle)
    {
        // Builds one line per extra. The notification id is read as an int, the connection flag as
        // a boolean and any other key as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line. EXTRA JSON adds one line per key, for example
                // {"a":1} gives "value: [a - 1]".
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Logger.i("MyReceiver]" + "This message has no Extra data");
                    continue;
                }

                try
                {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext())
                    {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure adds no EXTRA lines, and the remaining keys are still
                    // printed.
                    Logger.e("MyReceiver]" + "Get message extra JSON error!");
                }

            } else
                {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    /**
     * Starts the given screen in a new task from the stored receiver context.
     */
    private void openActivity(Class activity)
    {
        Intent intent = new Intent(context, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
