/*
 * Builds the friends part of a message list from two message types: chat summaries (type 0) and a
 * friend-invite summary (type 1). getMessage reads chat conversations from EMChatManager and the
 * last invite from the local friend table. It resolves each person through the local user table.
 * People not found locally are left out of the result and passed to fetchMissingAccounts, which
 * requests them from the user service with an AccountInfoSyncCallback. The view-holder methods
 * inflate and fill the row layout that matches each type.
 */
package com.velvano.eve.plugin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.FriendTable;
import com.velvano.eve.database.UserTable;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.FriendInviteNotify;
import com.velvano.eve.pojo.message.FriendInviteMessage;
import com.velvano.eve.pojo.message.FriendInviteMessageViewHolder;
import com.velvano.eve.pojo.message.FriendMessage;
import com.velvano.eve.pojo.message.FriendMessageViewHolder;
import com.velvano.eve.pojo.message.Message;
import com.velvano.eve.pojo.message.MessageCreator;
import com.velvano.eve.pojo.request.ReadAccountsByEasemobIdReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.tools.CommonTools;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import unnamed.AccountInfoSyncCallback;

public class FriendsPlugin extends Plugin implements MessageCreator {

    /**
     * The full class name, used as the log tag in fetchMissingAccounts.
     */
    private static final String TAG = FriendsPlugin.class.getName();

    public static String getTag() {
        return TAG;
    }

    @Override
    public String getKey() {
        return "friends";
    }

    @Override
    public RecyclerView.ViewHolder onCreateMessageViewHolder(ViewGroup parent, int messageType) {
        // Any messageType other than 0 and 1 leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (messageType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_message_item, parent, false);
                viewHolder = new FriendMessageViewHolder(parent.getContext(), v);
                break;
            case 1:
                View inviteV = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_invite_message_item, parent, false);
                viewHolder = new FriendInviteMessageViewHolder(parent.getContext(), inviteV);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindMessageViewHolder(Context context, RecyclerView.ViewHolder holder, Message m, int messageType) {
        // messageType must match the concrete classes: type 0 expects a FriendMessage and
        // FriendMessageViewHolder, type 1 a FriendInviteMessage and FriendInviteMessageViewHolder,
        // or the casts throw ClassCastException.
        switch (messageType) {
            case 0:
                FriendMessageViewHolder viewHolder = (FriendMessageViewHolder) holder;
                FriendMessage message = (FriendMessage) m;
                AccountInfo accountInfo = message.getAccountInfo();
                viewHolder.name.setText(accountInfo.getNickname());
                viewHolder.time.setText(CommonTools.formatTime(message.getTime()));
                viewHolder.sub.setText(message.getContent());
                // The badge is hidden at zero but its text is still set, so a count of 0 writes
                // "0" into a hidden view.
                viewHolder.unreadCount.setVisibility(message.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
                viewHolder.unreadCount.setText(String.valueOf(message.getUnReadCount()));
                ImageRequestManager
                        .getInstance(context)
                        .setCircleImage(accountInfo.getPortraitUrl(),
                                viewHolder.profileImageView,
                                R.drawable.circle_bg_gray,
                                R.drawable.default_user_image_90);
                // The bound message is stored as the row's tag, so code holding only the view can
                // get the message back with getTag().
                viewHolder.itemView.setTag(m);
                break;
            case 1:
                FriendInviteMessageViewHolder vh = (FriendInviteMessageViewHolder) holder;
                FriendInviteMessage fm = (FriendInviteMessage) m;
                vh.friendItemSub.setText(fm.getContent());
                vh.friendItemTime.setText(CommonTools.formatTime(fm.getTime()));
                vh.unreadCount.setVisibility(fm.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
                vh.unreadCount.setText(String.valueOf(fm.getUnReadCount()));
                vh.itemView.setTag(fm);
        }
    }

    @Override
    public int getMessageCreatorId() {
        return 3;
    }

    @Override
    public int getMessageTypeCount() {
        return 2;
    }

    @Override
    public int getMessageType(int position) {
        // With getMessageTypeCount at 2, positions 0 and 1 map directly to the chat and invite
        // types.
        return position;
    }

    /**
     * 获取Message集合
     */
    @Override
    public List<Message> getMessage(Context context, int messageType) {
        // Stays null when no user number is stored or messageType is neither 0 nor 1, so callers
        // must handle a null list.
        List<Message> messages = null;
        String userNumber = UserHelper.getUserNumber(context);
        if (!TextUtils.isEmpty(userNumber)) {
            switch (messageType) {
                case 0:
                    messages = new ArrayList<>();
                    EveDBHelper eveDBHelper = EveDBHelper.getInstance(context);
                    UserTable userTable = (UserTable) eveDBHelper.getTable("user");
                    //获取所有的会话来获取与用户的聊天
                    Hashtable<String, EMConversation> conversationHashtable = EMChatManager.getInstance().getAllConversations();
                    Set<String> keys = conversationHashtable.keySet();
                    List<String> missedEasemobId = new ArrayList<>();
                    // Each conversation key is checked in turn. A key with a local user gives at
                    // most one summary. A key without one is queued for the remote lookup instead,
                    // so it is absent from this call's result.
                    for (String key : keys) {
                        //会话对象中，Id不是数字的当前应用不处理，所以过滤
                        if (!TextUtils.isDigitsOnly(key)) {
                            continue;
                        }

                        //如果存在本地db，从本地db获取
                        AccountInfo user = userTable.query(eveDBHelper.getReadableDatabase(), key);
                        if (user != null) {
                            FriendMessage message = createFriendMessage(conversationHashtable.get(key), user);
                            // createFriendMessage yields null for a conversation with no last
                            // message, and that conversation is skipped.
                            if (message != null) {
                                messages.add(message);
                            }
                        } else {
                            missedEasemobId.add(key);
                            continue;
                        }
                    }
                    // The remote request is sent only when at least one id was missing, and it
                    // carries all missing ids at once.
                    if (!missedEasemobId.isEmpty()) {
                        fetchMissingAccounts(missedEasemobId, context);
                    }
                    break;
                case 1:
                    messages = new ArrayList<>();
                    eveDBHelper = EveDBHelper.getInstance(context);
                    userTable = (UserTable) eveDBHelper.getTable("user");
                    List<String> invitesIds = new ArrayList<>();
                    FriendTable friendTable = (FriendTable) eveDBHelper.getTable("friend");
                    // Only the most recent invite is used, so this branch yields at most one
                    // message.
                    FriendInviteNotify lastInvite = friendTable.queryLastMessage(eveDBHelper.getReadableDatabase(), context);
                    if (lastInvite != null) {
                        //如果存在本地db，从本地db获取
                        AccountInfo user = userTable.query(eveDBHelper.getReadableDatabase(), lastInvite.getEasemobId());
                        if (user != null) {
                            FriendInviteMessage inviteMessage = new FriendInviteMessage();
                            inviteMessage.setTime(lastInvite.getTime());
                            inviteMessage.setContent(String.format("%s 请求添加好友", user.getNickname()));
                            FriendTable.Query query = new FriendTable.Query();
                            query.userNumber = userNumber;
                            query.isRead = false;
                            // The unread count is the number of friend rows for the current user
                            // with isRead false, not just the one invite; for example, three
                            // unread invites show 3 on the single summary row.
                            inviteMessage.setUnReadCount(friendTable.count(eveDBHelper.getReadableDatabase(), query));
                            messages.add(inviteMessage);
                        } else {
                            // An unknown inviter produces no message on this call; its id is
                            // fetched remotely instead.
                            invitesIds.add(lastInvite.getEasemobId());
                        }
                    }
                    if (!invitesIds.isEmpty()) {
                        fetchMissingAccounts(invitesIds, context);
                    }
                    break;
            }
        }
        return messages;
    }

    /**
     * 获取本地不存在的用户详细信息
     */
    void fetchMissingAccounts(List<String> missedEasemobId, Context context) {
        EveDBHelper eveDBHelper = EveDBHelper.getInstance(context);
        UserTable userTable = (UserTable) eveDBHelper.getTable("user");
        EveLog.d(TAG, String.format("%d account info not find in native db, request eve service.", missedEasemobId.size()));
        ServiceManager serviceManager = ServiceManager.getInstance(context);
        UserService userService = (UserService) serviceManager.getService("user_service");
        ReadAccountsByEasemobIdReq req = new ReadAccountsByEasemobIdReq();
        req.setEasemobUsernames(missedEasemobId);
        userService.readAccounts(ServiceManager.obtainRequest(req), null, new AccountInfoSyncCallback(this, context, userTable, eveDBHelper));
    }

    /**
     * Text messages show their body; image and voice messages show fixed bracketed labels; any
     * other type shows a fixed fallback string. A TXT message's body is cast to TextMessageBody,
     * so it must be that type.
     */
    String getMessageDigest(EMMessage message) {
        return EMMessage.Type.TXT.equals(message.getType()) ?
                ((TextMessageBody) message.getBody()).getMessage() :
                (EMMessage.Type.IMAGE.equals(message.getType()) ?
                        "[图片]" :
                        (EMMessage.Type.VOICE.equals(message.getType()) ?
                                "[语音]" : "客户端版本过低，无法消息内容"));
    }

    /**
     * Returns null when the conversation has no last message. Otherwise the content and time come
     * from that last message, and the unread count comes from the whole conversation.
     */
    FriendMessage createFriendMessage(EMConversation conversation, AccountInfo accountInfo) {
        FriendMessage message = null;
        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            message = new FriendMessage();
            message.setContent(getMessageDigest(lastMessage));
            message.setAccountInfo(accountInfo);
            message.setUnReadCount(conversation.getUnreadMsgCount());
            message.setTime(lastMessage.getMsgTime());
        }
        return message;
    }
}
