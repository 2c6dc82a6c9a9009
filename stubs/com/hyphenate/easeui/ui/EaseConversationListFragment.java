/* Stand-in for EaseUI's EaseConversationListFragment (Hyphenate UI kit, not served by any
 * registry): the logged-in account's conversations that hold messages, newest first, built in
 * code. A row shows the peer's name (group: EXTRA_GROUP_NAME, single: taken from the last
 * message's userName/friendsName attributes), the last message, its time and the unread count.
 * Clicks and long clicks go to the EaseConversationListItemClickListener; refresh() reloads. */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);

        void onListItemLongClicked(EMConversation conversation);
    }

    private final List<EMConversation> conversations = new ArrayList<>();
    private EaseConversationListItemClickListener listItemClickListener;
    private BaseAdapter adapter;
    private TextView emptyView;

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) listItemClickListener.onListItemClicked(conversations.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) listItemClickListener.onListItemLongClicked(conversations.get(position));
                return true;
            }
        });
        root.addView(listView);
        emptyView = new TextView(context);
        emptyView.setText("暂无会话");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        if (adapter == null) return;
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) conversations.add(conversation);
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime(), tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            Context context = parent.getContext();

            String name;
            if (last.getChatType() == EMMessage.ChatType.GroupChat) {
                name = last.getStringAttribute("EXTRA_GROUP_NAME", "");
            } else if (TextUtils.equals(last.getFrom(), EMClient.getInstance().getCurrentUser())) {
                name = last.getStringAttribute("friendsName", "");
            } else {
                name = last.getStringAttribute("userName", "");
            }
            if (TextUtils.isEmpty(name)) name = conversation.conversationId();
            String content = last.getBooleanAttribute("MESSAGE_RED_IS_PACKAGE_TIPS", false)
                    ? last.getStringAttribute("MESSAGE_RED_PACKAGE_TIPS_CONTENT", "") + " 领取了红包"
                    : last.getBody().getMessage();

            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), dp(10), dp(15), dp(10));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView nameView = new TextView(context);
            nameView.setText(name);
            nameView.setTextColor(Color.BLACK);
            nameView.setTypeface(Typeface.DEFAULT_BOLD);
            nameView.setSingleLine(true);
            texts.addView(nameView);
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextColor(Color.GRAY);
            contentView.setSingleLine(true);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(contentView);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView timeView = new TextView(context);
            timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last.getMsgTime())));
            timeView.setTextColor(Color.GRAY);
            timeView.setTextSize(12);
            side.addView(timeView);
            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                TextView unreadView = new TextView(context);
                unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
                unreadView.setTextColor(Color.WHITE);
                unreadView.setTextSize(11);
                unreadView.setGravity(Gravity.CENTER);
                unreadView.setMinWidth(dp(18));
                unreadView.setPadding(dp(4), 0, dp(4), 0);
                GradientDrawable badge = new GradientDrawable();
                badge.setColor(Color.RED);
                badge.setCornerRadius(dp(9));
                unreadView.setBackground(badge);
                side.addView(unreadView);
            }
            row.addView(side);
            return row;
        }
    }
}
