/*
 * Wraps the Easemob chat SDK for the app: it sends text, image and voice messages, turns incoming
 * SDK events into EventBus posts or system notifications, and runs contact operations on
 * background threads. Incoming messages enter through EventListenerImpl. They then go to
 * handleNewMessage, which reads the "type" attribute and routes each message to one notify method.
 * Contact events enter through ContactListenerImpl. Most notify paths check EveApplication
 * visibility: with an activity visible they play sound and vibration and post events; otherwise
 * they raise a notification whose intents start with MainActivity.
 */
package com.velvano.tools;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velvano.eve.EveApplication;
import com.velvano.eve.R;
import com.velvano.eve.activity.ChatActivity;
import com.velvano.eve.activity.FriendInviteActivity_;
import com.velvano.eve.activity.MainActivity;
import com.velvano.eve.activity.MainActivity_;
import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.activity.WebActivity;
import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.FriendTable;
import com.velvano.eve.database.TopicMessageTable;
import com.velvano.eve.fragment.MessageFragment;
import com.velvano.eve.pojo.CommonNotification;
import com.velvano.eve.pojo.News;
import com.velvano.eve.pojo.TopicMsg;
import com.velvano.eve.pojo.response.EasemobResponse;
import com.velvano.utils.EveLog;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import unnamed.ContactsFetchListener;
import unnamed.SelfContactFilterListener;
import unnamed.ContactsMergeListener;
import unnamed.ContactsSubtractListener;

public class EMHelper {

    private final static String TAG = EMHelper.class.getName();

    private Handler handler = new Handler(Looper.getMainLooper());

    public static String getTag() {
        return TAG;
    }

    /**
     * Single shared helper, created lazily by getInstance and kept for the life of the process.
     */
    static EMHelper instance;

    Context appContext;

    private EMHelper(Context context) {
        appContext = context;
    }

    /**
     * Synchronized so two threads can't each create a helper. It stores the application context
     * rather than the caller's, so an Activity passed here is not held by the singleton. Once the
     * instance exists, later context arguments are ignored.
     */
    public synchronized static EMHelper getInstance(Context context) {
        if (instance == null) {
            instance = new EMHelper(context.getApplicationContext());
        }
        return instance;
    }

    public EMMessage sendTxtMessage(String toChatUsername, String msg, final EMCallBack callBack) {
        return sendTxtMessage(toChatUsername, msg, null, true, callBack);
    }

    public EMMessage sendImgMessage(String toChatUsername, String filePath, final EMCallBack callBack) {
        return sendImgMessage(toChatUsername, filePath, null, true, callBack);
    }

    /**
     * The platformId argument is passed on, so these overloads set the "platformId" attribute
     * when it is not null.
     */
    public EMMessage sendTxtMessage(String toChatUsername, String msg, Integer platformId, final EMCallBack callBack) {
        // These overloads always cache the message locally before sending.
        return sendTxtMessage(toChatUsername, msg, platformId, true, callBack);
    }

    public EMMessage sendImgMessage(String toChatUsername, String filePath, Integer platformId, final EMCallBack callBack) {
        return sendImgMessage(toChatUsername, filePath, platformId, true, callBack);
    }

    /**
     * As above, platformId is passed on here and the message is always cached.
     */
    public EMMessage sendVoiceMessage(String toChatUsername, String filePath, int length, Integer platformId, final EMCallBack callBack) {
        return sendVoiceMessage(toChatUsername, filePath, length, platformId, true, callBack);
    }


    /**
     * Builds a one-to-one text message addressed to toChatUsername. It tags the message with
     * channelId 5 and, when given, platformId, then hands it to the SDK with callBack. With
     * isCache true the message is added to the local conversation before sending, so it is in
     * local history even if the send fails. With false, this code only sends it. The same message
     * object is returned so the caller keeps a reference to what was sent.
     */
    public EMMessage sendTxtMessage(String toChatUsername, String msg, Integer platformId, boolean isCache, final EMCallBack callBack) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        TextMessageBody texttextBody = new TextMessageBody(msg);
        message.addBody(texttextBody);
        message.setReceipt(toChatUsername);
        message.setAttribute("channelId", 5);
        if (platformId != null)
            message.setAttribute("platformId", platformId);
        if (isCache)
            conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, callBack);
        return message;
    }

    /**
     * Same steps as the text overload but with an image body built from filePath, and no channelId
     * attribute.
     */
    public EMMessage sendImgMessage(String toChatUsername, String filePath, Integer platformId, boolean isCache, final EMCallBack callBack) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setChatType(EMMessage.ChatType.Chat);

        ImageMessageBody imageMessageBody = new ImageMessageBody(new File(filePath));
        message.addBody(imageMessageBody);
        message.setReceipt(toChatUsername);
        if (platformId != null)
            message.setAttribute("platformId", platformId);
        if (isCache)
            conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, callBack);
        return message;
    }

    /**
     * Same steps as the image overload, with a voice body from filePath and the caller's length
     * value.
     */
    public EMMessage sendVoiceMessage(String toChatUsername, String filePath, int length, Integer platformId, boolean isCache, EMCallBack callBack) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        message.setChatType(EMMessage.ChatType.Chat);

        VoiceMessageBody voiceMessageBody = new VoiceMessageBody(new File(filePath), length);
        message.addBody(voiceMessageBody);

        message.setReceipt(toChatUsername);
        if (platformId != null)
            message.setAttribute("platformId", platformId);
        if (isCache)
            conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, callBack);
        return message;
    }

    /**
     * Sends an already-built message and only adds the optional local caching and the send, so
     * chat type, recipient and attributes must be set by the caller beforehand.
     */
    public EMMessage sendMessage(String toChatUsername, EMMessage message, boolean isCache, EMCallBack callBack) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        if (isCache)
            conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, callBack);
        return message;
    }

    /**
     * Returns a new instance on every call; each one routes messages into this helper's
     * handleNewMessage with the application context.
     */
    public EMEventListener getEventListener() {
        return new EventListenerImpl();
    }

    /**
     * Returns a new instance on every call; all of them share this helper's contacts cache and
     * notify paths.
     */
    public EMContactListener getContactListener() {
        return new ContactListenerImpl();
    }

    /**
     * Callback for getContacts: onSuccess receives the contact user names, onError the failing
     * exception's message.
     */
    public static interface EMGetContactsListener {
        public void onSuccess(List<String> usernameList);

        public void onError(String reason);
    }

    /**
     * Callback for the background invitation and contact tasks; onError receives the failing
     * exception's message.
     */
    public static interface EMTaskListener {
        public void onSuccess();

        public void onError(String reason);
    }

    class EventListenerImpl implements EMEventListener {
        @Override
        public void onEvent(EMNotifierEvent event) {
            try {
                EveLog.d(getTag(), event.getEvent().name());
                // Only new and offline message events are handled; any other event is logged by
                // name and ignored.
                switch (event.getEvent()) {
                    case EventNewMessage: {
                        EMMessage message = (EMMessage) event.getData();
                        handleNewMessage(appContext, message);
                        break;
                    }
                    // Offline messages arrive as a list and are routed one by one, in list order.
                    case EventOfflineMessage: {
                        List<EMMessage> messageList = (List<EMMessage>) event.getData();
                        for (EMMessage message : messageList)
                            handleNewMessage(appContext, message);
                    }
                }
            } catch (Exception e) {
                // Any exception, including a failed cast of the event data, stops here and is
                // logged instead of reaching the SDK's callback.
                e.printStackTrace();
                EveLog.e(getTag(), e.getMessage());
            }
        }
    }

    /**
     * Records a pending friend request from the Easemob id in from and alerts the user. If the
     * friend table already holds a row for that id with isAdded false, it returns at once without
     * inserting or alerting. This means a repeated invite adds no second row or alert. Both paths
     * return true.
     */
    boolean notifyFriendInvite(Context context, String from, String reason) {
        EveDBHelper eveDBHelper = EveDBHelper.getInstance(context);
        FriendTable friendTable = (FriendTable) eveDBHelper.getTable("friend");
        FriendTable.Query query = new FriendTable.Query();
        query.easemobId = from;
        query.isAdded = false;
        List<FriendTable.POJO> friendTableList = friendTable.query(eveDBHelper.getReadableDatabase(), query);
        if (!friendTableList.isEmpty())
            return true;

        // The new row is unread and not yet added, stamped with the current time in milliseconds.
        FriendTable.POJO friend = new FriendTable.POJO();
        friend.easemobId = from;
        friend.isAdded = false;
        friend.isRead = false;
        friend.createTime = System.currentTimeMillis();
        friendTable.insert(eveDBHelper.getWritableDatabase(), context, friend);

        // Notification intents are ordered with MainActivity first, then the invite screen.
        Intent intent1 = MainActivity_.intent(context).get();
        Intent intent2 = FriendInviteActivity_.intent(context).get();
        Intent[] intents = {intent1, intent2};

        // While an activity is visible, no system notification is shown. Sound and vibration play,
        // and the message list and main screen are told to refresh through EventBus.
        if (!isApplicationSentToBackground(context)) {
            NotificationHelper.soundAndVibrate(context);
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new MessageFragment.MessageFragmentEvent(3, -1));
            eventBus.post(new MainActivity.MainActivityEvent(1));
        } else {
            // In the background a notification with the fixed id 1020 and fixed title and text
            // strings is raised.
            NotificationHelper.notify(context, 1020, R.drawable.ic_launcher, "小言高考", "新的好友请求", intents);
        }
        return true;
    }

    /**
     * Reacts to contact-list changes from the SDK. Additions and deletions go through getContacts
     * with a merge or subtract listener built from this listener and the changed ids. They
     * therefore use the cached list when one is present and a fresh fetch otherwise. Invitations
     * become pending friend rows through notifyFriendInvite; agreements and refusals are only
     * logged.
     */
    public class ContactListenerImpl implements EMContactListener {

        ContactListenerImpl() {
        }

        @Override
        public void onContactAdded(List<String> easemobIds) {
            EveLog.d(TAG, "contact added username = " + GsonUtil.getInstance().getGson().toJson(easemobIds));
            getContacts(new ContactsMergeListener(this, easemobIds));
        }

        @Override
        public void onContactDeleted(List<String> easemobIds) {
            EveLog.d(TAG, "contact deleted username = " + GsonUtil.getInstance().getGson().toJson(easemobIds));
            getContacts(new ContactsSubtractListener(this, easemobIds));
        }

        @Override
        public void onContactInvited(String easemobId, String reason) {
            EveLog.d(TAG, "contact invited username = " + easemobId + " reason = " + reason);
            notifyFriendInvite(appContext, easemobId, reason);
        }

        @Override
        public void onContactAgreed(String easemobId) {
            EveLog.d(TAG, "contact agreed = " + easemobId);
        }

        @Override
        public void onContactRefused(String easemobId) {
            EveLog.d(TAG, "contact refused = " + easemobId);
        }
    }

    /**
     * Routes one incoming message and returns whether it was handled. The "type" string attribute
     * selects the path and defaults to Type.Default's name. Default means an ordinary chat
     * message, which goes to notifyChatMessage. Any other type must be a text message whose body
     * text and "json" attribute carry the payload. Non-text messages of those types return false.
     * A value that names no Type constant makes valueOf throw, and the catch turns that into a
     * false return.
     */
    boolean handleNewMessage(Context context, EMMessage message) {
        try {
            EasemobResponse.Type type = EasemobResponse.Type.valueOf(
                    message.getStringAttribute("type", EasemobResponse.Type.Default.name()));
            if (EasemobResponse.Type.Default.equals(type)) {
                notifyChatMessage(context, message);
                return true;
            } else if (!message.getType().equals(EMMessage.Type.TXT))
                return false;
            TextMessageBody textMessageBody = (TextMessageBody) message.getBody();
            String from = message.getFrom();
            String msg = textMessageBody.getMessage();
            String json = message.getStringAttribute("json", null);
            EveLog.d(TAG, "from = " + from);
            EveLog.d(TAG, "msg = " + msg);
            EveLog.d(TAG, "type = " + type.name());
            EveLog.d(TAG, "json = " + json);

            //clear the single chat conversation
            EMChatManager.getInstance().getConversation(from).clear();

            // The sender's conversation has already been cleared above, so a typed message is gone
            // from local chat history even when this early return fires. With no stored user
            // number, the message counts as handled but nothing is shown.
            String userNumber = UserHelper.getUserNumber(context);
            if (TextUtils.isEmpty(userNumber))
                return true;
            Gson gson = GsonUtil.getInstance().getGson();
            // Each payload type parses the json attribute into its own class and passes it, with
            // sender and body text, to its notify method. A type with no branch here falls through
            // to return false.
            if (EasemobResponse.Type.CommonNotification.equals(type)) {
                notifyCommonNotification(context, from, msg, type, gson.fromJson(json, CommonNotification.class));
                return true;
            } else if (EasemobResponse.Type.Topic.equals(type)) {
                notifyTopicMessage(context, from, msg, type, userNumber, gson.fromJson(json, TopicMsg.class));
                return true;
            } else if (EasemobResponse.Type.News.equals(type)) {
                notifyNews(context, from, msg, type, gson.fromJson(json, News.class));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EveLog.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Always raises a system notification that opens MainActivity, whether or not an activity is
     * visible. It uses the sender as title and the body text as content. The id is
     * Type.CommonNotification's ordinal plus 1000.
     */
    void notifyCommonNotification(Context context, String from, String msg, EasemobResponse.Type type, CommonNotification json) {
        Intent intent1 = MainActivity_.intent(context).get();
        Intent[] intents = {intent1};
        NotificationHelper.notify(context,
                EasemobResponse.Type.CommonNotification.ordinal() + 1000,
                R.drawable.ic_launcher,
                from, msg, intents);
    }

    /**
     * Inserts the parsed TopicMsg into the topic_message table and then alerts the user. The
     * payload must carry an origin topic, since its id and the detail intent are read from it.
     */
    void notifyTopicMessage(Context context, String from, String msg, EasemobResponse.Type type, String userNumber, TopicMsg json) {
        TopicMessageTable topicMessageTable = (TopicMessageTable) EveDBHelper.getInstance(context).getTable("topic_message");
        TopicMessageTable.POJO topicMessage = new TopicMessageTable.POJO();
        topicMessage.userNumber = userNumber;
        topicMessage.originId = json.getOriginTopic().getId();
        topicMessage.isRead = false;
        topicMessage.content = GsonUtil.getInstance().getGson().toJson(json);
        topicMessage.createTime = System.currentTimeMillis();
        topicMessageTable.insert(EveDBHelper.getInstance(context).getWritableDatabase(), context, json);

        // Foreground path matches the friend-invite one: sound and vibration plus the two refresh
        // events.
        if (!isApplicationSentToBackground(context)) {// foreground
            NotificationHelper.soundAndVibrate(context);
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new MessageFragment.MessageFragmentEvent(3, -1));
            eventBus.post(new MainActivity.MainActivityEvent(1));
        } else {
            // Background notification opens MainActivity, then the topic detail screen with the
            // payload's origin topic under "topic"; the id is Type.Topic's ordinal plus 1000.
            Intent intent1 = MainActivity_.intent(context).get();
            Intent intent2 = TopicDetailActivity_.intent(context).extra("topic", json.getOriginTopic()).get();
            Intent[] intents = {
                    intent1,
                    intent2
            };
            NotificationHelper.notify(context,
                    EasemobResponse.Type.Topic.ordinal() + 1000,
                    R.drawable.ic_launcher,
                    from, msg, intents);
        }
    }

    /**
     * Always raises a notification whose second intent opens WebActivity with the payload's title
     * and url wrapped under "webIntent", behind MainActivity.
     */
    void notifyNews(Context context, String from, String msg, EasemobResponse.Type type, News json) {
        WebActivity.Intent webIntent = new WebActivity.Intent();
        webIntent.setTitle(json.getTitle());
        webIntent.setUrl(json.getUrl());
        Intent intent1 = MainActivity_.intent(context).get();
        Intent intent2 = WebActivity_.intent(context).extra("webIntent", webIntent).get();
        Intent[] intents = {intent1, intent2};
        NotificationHelper.notify(context,
                EasemobResponse.Type.CommonNotification.ordinal() + 1000,
                R.drawable.ic_launcher,
                from, msg, intents);
    }

    /**
     * Foreground path also posts the message itself in a ChatActivity.Event before the two refresh
     * events. In the background it raises notification 1021, which opens MainActivity with
     * "Position" set to 1.
     */
    void notifyChatMessage(Context context, EMMessage message) {
        if (!isApplicationSentToBackground(context)) {
            NotificationHelper.soundAndVibrate(context);
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new ChatActivity.Event(1, message));
            eventBus.post(new MessageFragment.MessageFragmentEvent(3, -1));
            eventBus.post(new MainActivity.MainActivityEvent(1));
        } else {
            NotificationHelper.notify(context, 1021, R.drawable.ic_launcher,
                    "小言高考", "新的私聊消息",
                    new Intent[]{MainActivity_.intent(context).extra("Position", 1).get()});
        }
    }

    /**
     * The result depends only on EveApplication.isActivityVisible(): true when no activity is
     * reported visible.
     */
    public static boolean isApplicationSentToBackground(Context c) {
        return !EveApplication.isActivityVisible();
    }

    /**
     * Accepts the invitation on a background thread; listener is called on the main thread once
     * the SDK call returns.
     */
    public void acceptInvitation(String id, final EMTaskListener listener) {
        new AcceptInvitationTask().execute(id, listener);
    }

    /**
     * Execute arguments must be exactly (String id, EMTaskListener) in that order to match the
     * casts. The result is null on success and the exception message on failure, so the succeeded
     * flag tells the two apart.
     */
    class AcceptInvitationTask extends AsyncTask<Object, Void, Object> {
        boolean succeeded = true;
        String contactName;
        EMTaskListener listener;

        @Override
        protected Object doInBackground(Object... params) {
            contactName = (String) params[0];
            listener = (EMTaskListener) params[1];
            try {
                EMChatManager.getInstance().acceptInvitation(contactName);
                return null;
            } catch (EaseMobException e) {
                e.printStackTrace();
                succeeded = false;
                return e.getMessage();
            }
        }

        /**
         * Runs on the main thread, so listeners may touch views directly.
         */
        @Override
        protected void onPostExecute(Object o) {
            if (succeeded)
                listener.onSuccess();
            else
                listener.onError((String) o);
        }
    }

    /**
     * Same flow as acceptInvitation, but declines the invitation.
     */
    public void refuseInvitation(String id, EMTaskListener listener) {
        new RefuseInvitationTask().execute(id, listener);
    }

    /**
     * Mirrors AcceptInvitationTask, with the same argument order and success flag.
     */
    class RefuseInvitationTask extends AsyncTask<Object, Void, Object> {
        boolean succeeded = true;
        String contactName;
        EMTaskListener listener;

        @Override
        protected Object doInBackground(Object... params) {
            contactName = (String) params[0];
            listener = (EMTaskListener) params[1];
            try {
                EMChatManager.getInstance().refuseInvitation(contactName);
                return null;
            } catch (EaseMobException e) {
                e.printStackTrace();
                succeeded = false;
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            if (succeeded)
                listener.onSuccess();
            else
                listener.onError((String) o);
        }
    }


    /**
     * Cached contact user names. While non-null, getContacts hands this list out without a server
     * call; null forces a fetch.
     */
    public List<String> contacts;

    /**
     * Clears the cache so the next getContacts call fetches from the server.
     */
    public void resetContacts() {
        contacts = null;
    }

    /**
     * With no cache, the fetch runs on a background thread and reports to a ContactsFetchListener
     * built from this helper and listener. With a cache, listener.onSuccess runs at once on the
     * caller's thread. An empty cached list still counts as cached.
     */
    public void getContacts(final EMGetContactsListener listener) {
        if (contacts == null) {
            new GetContactsTask().execute(new ContactsFetchListener(this, listener));
        } else {
            listener.onSuccess(contacts);
        }
    }

    /**
     * Fetches the contact names off the main thread and passes either the list or the error
     * message to the listener given as the first argument.
     */
    class GetContactsTask extends AsyncTask<Object, Void, Object> {

        EMGetContactsListener listener;
        boolean succeeded = true;

        @Override
        protected Object doInBackground(Object... params) {

            listener = (EMGetContactsListener) params[0];

            try {
                List<String> usernames = EMContactManager.getInstance().getContactUserNames();

                return usernames;

            } catch (EaseMobException e) {
                e.printStackTrace();
                succeeded = false;
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            if (succeeded)
                listener.onSuccess((List) o);
            else
                listener.onError((String) o);
        }
    }

    /**
     * Sends a friend request to id with a fixed request text, on a background thread.
     */
    public void addContact(String id, EMTaskListener listener) {
        new AddContactTask().execute(id, listener);
    }

    class AddContactTask extends AsyncTask<Object, Void, Object> {
        String contactName;
        EMTaskListener listener;
        boolean succeeded = true;

        @Override
        protected Object doInBackground(Object... params) {
            contactName = (String) params[0];
            listener = (EMTaskListener) params[1];

            try {
                EMContactManager.getInstance().addContact(contactName, "请求添加你为好友");
                return null;
            } catch (EaseMobException e) {
                e.printStackTrace();
                succeeded = false;
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            if (succeeded)
                listener.onSuccess();
            else
                listener.onError((String) o);
        }
    }

    /**
     * The task reports to a SelfContactFilterListener built from this helper, the id and listener,
     * not straight to listener.
     */
    public void deleteContact(String id, EMTaskListener listener) {
        new DeleteContactTask().execute(id, new SelfContactFilterListener(this, id, listener));
    }

    /**
     * Same argument order and success flag as the other tasks; deletes the contact through
     * EMContactManager.
     */
    class DeleteContactTask extends AsyncTask<Object, Void, Object> {
        EMTaskListener listener;
        boolean succeeded = true;
        String contactName;

        @Override
        protected Object doInBackground(Object... params) {
            contactName = (String) params[0];
            listener = (EMTaskListener) params[1];
            try {
                EMContactManager.getInstance().deleteContact(contactName);

                return null;
            } catch (EaseMobException e) {
                e.printStackTrace();
                succeeded = false;
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            if (succeeded)
                listener.onSuccess();
            else
                listener.onError((String) o);
        }
    }

}
