// Stands in for the Easemob IM SDK (not served by Maven Central): one chat client. getInstance()
// is the app's client; a test acts as another account through its own `new EMChatManager()`.
// Accounts, conversations and contacts are kept by EMServer; state changes at once, callbacks and
// listeners run on the main looper.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    static EMChatManager instance;

    final EMChatOptions options = new EMChatOptions();
    final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<>();
    final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    volatile EMContactListener contactListener;
    /** The signed-in account, null when signed out. */
    volatile String user;

    public static synchronized EMChatManager getInstance() {
        if (instance == null)
            instance = new EMChatManager();
        return instance;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public void registerEventListener(EMEventListener listener) {
        eventListeners.add(listener);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public boolean isConnected() {
        return user != null;
    }

    /** A wrong password or unknown account ends in onError; success in onSuccess then onConnected. */
    public void login(String username, String password, final EMCallBack callBack) {
        // The account is checked at once on the calling thread, whereas the SDK logs in on a
        // background thread and calls back there, not on the main looper.
        try {
            EMServer.login(this, username, password);
        } catch (EaseMobException e) {
            EMServer.post(() -> callBack.onError(e.getErrorCode(), e.getMessage()));
            return;
        }
        EMServer.post(callBack::onSuccess);
        for (EMConnectionListener listener : connectionListeners)
            EMServer.post(listener::onConnected);
    }

    public void logout(final EMCallBack callBack) {
        EMServer.logout(this);
        EMServer.post(callBack::onSuccess);
    }

    /** Hands the message to its receiver's account; its status turns SUCCESS or FAIL. */
    public void sendMessage(EMMessage message, final EMCallBack callBack) {
        try {
            EMServer.send(this, message);
        } catch (EaseMobException e) {
            message.status = EMMessage.Status.FAIL;
            EMServer.post(() -> callBack.onError(e.getErrorCode(), e.getMessage()));
            return;
        }
        EMServer.post(callBack::onSuccess);
    }

    /** Looks again for a received attachment's file. */
    public void asyncFetchMessage(EMMessage message) {
        // Only checks that the file exists; the SDK downloads the attachment.
        message.fetch();
    }

    /** Signed out, a conversation that is kept nowhere. */
    public EMConversation getConversation(String username) {
        String me = user;
        return me == null ? new EMConversation() : EMServer.conversations(me).computeIfAbsent(username, k -> new EMConversation());
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        String me = user;
        return me == null ? new Hashtable<>() : EMServer.conversations(me);
    }

    public boolean deleteConversation(String username) {
        return getAllConversations().remove(username) != null;
    }

    public void deleteAllConversation() {
        getAllConversations().clear();
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values())
            count += conversation.getUnreadMsgCount();
        return count;
    }

    public void acceptInvitation(String username) throws EaseMobException {
        EMServer.answer(this, username, true);
    }

    public void refuseInvitation(String username) throws EaseMobException {
        EMServer.answer(this, username, false);
    }

    void dispatch(EMNotifierEvent event) {
        for (EMEventListener listener : eventListeners)
            EMServer.post(() -> listener.onEvent(event));
    }
}
