/*
 * Shows the signed-in user's chat conversations and a system-message summary row above them.
 * initView registers a chat message listener and adds a conversation-list fragment; onDestroy
 * removes the listener. Incoming messages, onResume and deleting a conversation all reload the
 * fragment. A tap opens ChatActivity with a Bundle built from the conversation's last message, and
 * a long press offers deletion. Each onResume also requests the system-message summary, sending
 * the last saved request time and saving the time the server returns.
 */
package com.norsafen.im.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.MessageNewData;
import com.zenviren.network.share.Share;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.dialog.DelBackDialog;
import com.norsafen.yihuwanying.ui.activity.userinfo.MessageCenterAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MessageListAct extends BaseActivity
{

    /**
     * Stays null until initView creates it, and every refresh path checks for null first.
     */
    private EaseConversationListFragment mFragment;
    /**
     * Created on the first long press and reused by later ones.
     */
    private DelBackDialog mDelBackDialog;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @Override
    public void initData()
    {

    }

    /**
     * The listener is registered before the fragment exists, so callbacks that arrive first find
     * mFragment null and do nothing.
     */
    @Override
    public void initView()
    {
        //通知来临时监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // The fragment is placed in the fl_msglist container of this layout.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mFragment = new EaseConversationListFragment();
        transaction.add(R.id.fl_msglist, mFragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads the summary row and the list on each return to the screen, so changes made
        // elsewhere appear.
        getNewMessage();
        if(mFragment!=null)
            mFragment.refresh();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in initView, so the chat client stops calling into this
        // activity after it is destroyed.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);

    }


    @Override
    public void setListener()
    {
        // Needs mFragment to be non-null, which initView ensures.
        mFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener()
        {
            /**
             * 条目点击事件
             *
             * @param conversation
             */
            @Override
            public void onListItemClicked(final EMConversation conversation)
            {
                String friendsId=conversation.conversationId();
                // A conversation whose id is the signed-in user's id only shows a toast and opens
                // nothing.
                if (friendsId.equals(EMClient.getInstance().getCurrentUser()))
                {
                    Toast.makeText(mActivity, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                }else
                    {
                        //这样可以区分是单聊还是群聊
                        Bundle bundle=new Bundle();
                        String userAvatar;
                        String userName;
                        // The chat type and the peer's details come from the last message. If
                        // there is none, or its type is neither group nor single chat, the tap
                        // opens nothing.
                        EMMessage lastMessage=conversation.getLastMessage();
                        if (lastMessage!=null)
                        {
                            if(lastMessage.getChatType()==EMMessage.ChatType.GroupChat)
                            {//群聊
                                // Group chats pass chatType 2, the group conversation id and an
                                // empty avatar and name.
                                bundle.putInt("chatType",2);
                                bundle.putString("userId", lastMessage.conversationId());
                                bundle.putString("userAvatar", "");
                                bundle.putString("userName", "");
                                AppUtils.jump2Next(mActivity, ChatActivity.class,bundle,false);
                            }else if(lastMessage.getChatType()== EMMessage.ChatType.Chat)
                            {//单聊
                                // The custom attributes describe both sides of a message. Example:
                                // my nickname is "A", the message has friendsName "A" and userName
                                // "B", so the chat opens with "B" and the userAvatar attribute.
                                // Any other friendsName means the peer is stored in the friends
                                // attributes.
                                String nickName=Share.get().getUserNickname();
                                String fridensName=lastMessage.getStringAttribute("friendsName","");//消息对方的昵称
                                Logger.e("聊天 ==lastMessage==fridensName=="+fridensName);

                                if(nickName.equals(fridensName))
                                {//我是未读消息方自己判断
                                    userAvatar=lastMessage.getStringAttribute("userAvatar","");
                                    userName=lastMessage.getStringAttribute("userName","");
                                }else
                                {//未读消息方的不是我
                                    userAvatar=lastMessage.getStringAttribute("friendsAvatar","");
                                    userName=lastMessage.getStringAttribute("friendsName","");
                                }
                                bundle.putString("userId", friendsId);
                                bundle.putString("userAvatar", userAvatar);
                                bundle.putString("userName", userName);
                                AppUtils.jump2Next(mActivity, ChatActivity.class,bundle,false);
                            }
                        }
                        //1.判断是群聊还是单聊 2。根据EMC添加attribute获取相应数据
                    }
            }

            /**
             * 条目长按事件
             *
             * @param conversation
             */
            @Override
            public void onListItemLongClicked(final EMConversation conversation)
            {
                if (mDelBackDialog == null)
                {
                    mDelBackDialog = new DelBackDialog(mActivity);
                }
                // The listener is replaced on every long press so that clickOk deletes the
                // conversation that was pressed most recently.
                mDelBackDialog.setClickListener(new DelBackDialog.ClickListener()
                {
                    @Override
                    public void clickOk()
                    {
                        //删除会话
                        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                        // Reloads the list so the deleted row disappears.
                        if(mFragment!=null)
                            mFragment.refresh();
                    }
                });
                if (!mDelBackDialog.isShowing())
                {
                    mDelBackDialog.show();
                    mDelBackDialog.setItemContent("删除该会话");
                }
            }
        });
    }
    /**
     * Both views go through this one handler, which branches on the view id.
     */
    @OnClick({R.id.iv_back,R.id.rl_message_center})
    public void onclickView(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_message_center:
                AppUtils.jump2Next(mActivity,MessageCenterAct.class);
                break;
        }
    }

    /**
     * New, command and recalled messages each reload the conversation list. The other callbacks do
     * nothing.
     */
    EMMessageListener messageListener=new EMMessageListener()
    {
        @Override
        public void onMessageReceived(List<EMMessage> list)
        {
            if(mFragment!=null)
                mFragment.refresh();
        }//收到新的普通消息
        @Override
        public void onCmdMessageReceived(List<EMMessage> list)
        {
            if(mFragment!=null)
                mFragment.refresh();
        }//收到新的CMD透传消息
        @Override
        public void onMessageRecalled(List<EMMessage> list)
        {
            if(mFragment!=null)
                mFragment.refresh();
        }//消息被撤回的回调
        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {}//消息状态变动
        //收到新的发送回执消息
        @Override
        public void onMessageDelivered(List<EMMessage> list) {}
        @Override
        public void onMessageRead(List<EMMessage> list) {}//收到新的Read回执消息
    };



    /**
     * Asks the server for the system-message summary after the saved last request time and fills
     * the summary row with its content, time and unread count.
     */
    private void getNewMessage()
    {
        String lastTime= Share.get().getLastReqTime();
        subscription = Api.get().getMessageTotal(mGloabContext, lastTime, new HttpOnNextListener2<MessageNewData>()
        {
            @Override
            public void onNext(MessageNewData data)
            {
                // If there is no data or no sys part, nothing changes and the request time is not
                // saved.
                if(data!=null&&data.getSys()!=null)
                {
                    tv_message.setText(data.getSys().getContent());
                    int count=data.getSys().getHas_new();
                    tv_time.setText(data.getSys().getMsg_time());
                    // Example: has_new 3 shows the badge "3" and clears the launcher icon count.
                    // Has_new 0 hides the badge.
                    if(count>0)
                    {
                        ShortcutBadger.removeCount(mGloabContext);//清除角标
                        tv_message_count.setVisibility(View.VISIBLE);
                        tv_message_count.setText(""+data.getSys().getHas_new());
                    }else
                        tv_message_count.setVisibility(View.GONE);
                    // The next request then sends this server time as lastTime.
                    Share.get().saveLastReqTime(data.getLast_query_time()+"");//保存数据刷新时间
                    }
                }
        });
    }
}
