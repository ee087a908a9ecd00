// Stands in for the Easemob IM service (not served): the in-process server behind EMChatManager
// clients. It keeps the accounts, each account's conversations, contacts and pending invitations,
// and which client is signed in as which account. The app server stand-in calls register() when it
// hands out an IM account and send() for its notices; tests call reset() between cases.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMConnectionListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class EMServer {
    /** Sent to a client whose account signed in on another client. */
    static final int CONFLICT = -1014;
    static final int ERROR_LOGIN = 1;
    static final int ERROR_NOT_SIGNED_IN = 2;
    static final int ERROR_NO_ACCOUNT = 3;
    static final int ERROR_NO_INVITATION = 4;

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<>();
    private static final Map<String, Set<String>> contacts = new HashMap<>();
    /** Invited account to the accounts that invited it. */
    private static final Map<String, Set<String>> invitations = new HashMap<>();
    private static final Map<String, EMChatManager> online = new HashMap<>();

    private EMServer() {
    }

    /** Creates the account, or gives an existing one this password. */
    public static synchronized void register(String username, String password) {
        passwords.put(username, password);
    }

    /** Forgets every account and session, and the app's client with its listeners. */
    public static synchronized void reset() {
        passwords.clear();
        conversations.clear();
        contacts.clear();
        invitations.clear();
        online.clear();
        synchronized (EMChatManager.class) {
            EMChatManager.instance = null;
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static synchronized void login(EMChatManager client, String username, String password) throws EaseMobException {
        if (password == null || !password.equals(passwords.get(username)))
            throw new EaseMobException(ERROR_LOGIN, "用户名或密码错误");
        logout(client);
        client.user = username;
        EMChatManager other = online.put(username, client);
        if (other != null && other != client) {
            other.user = null;
            for (EMConnectionListener listener : other.connectionListeners)
                post(() -> listener.onDisconnected(CONFLICT));
        }
    }

    static synchronized void logout(EMChatManager client) {
        if (client.user != null && online.get(client.user) == client)
            online.remove(client.user);
        client.user = null;
    }

    private static String signedIn(EMChatManager client) throws EaseMobException {
        String user = client.user;
        if (user == null)
            throw new EaseMobException(ERROR_NOT_SIGNED_IN, "未登录");
        return user;
    }

    private static void checkAccount(String username) throws EaseMobException {
        if (!passwords.containsKey(username))
            throw new EaseMobException(ERROR_NO_ACCOUNT, "用户不存在");
    }

    static synchronized Hashtable<String, EMConversation> conversations(String username) {
        return conversations.computeIfAbsent(username, k -> new Hashtable<>());
    }

    static synchronized void send(EMChatManager client, EMMessage message) throws EaseMobException {
        send(signedIn(client), message);
    }

    /**
     * Puts a copy in the receiver's conversation with the sender and tells the receiver's client. The
     * app's server sends its notices this way, under a name of its own (the service's REST sending).
     */
    public static synchronized void send(String me, EMMessage message) throws EaseMobException {
        checkAccount(message.to);
        message.from = me;
        message.status = EMMessage.Status.SUCCESS;
        EMMessage received = message.received();
        conversations(message.to).computeIfAbsent(me, k -> new EMConversation()).receive(received);
        EMChatManager peer = online.get(message.to);
        if (peer != null)
            peer.dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, received));
    }

    private static Set<String> set(Map<String, Set<String>> map, String username) {
        return map.computeIfAbsent(username, k -> new LinkedHashSet<>());
    }

    static synchronized List<String> contacts(EMChatManager client) throws EaseMobException {
        return new ArrayList<>(set(contacts, signedIn(client)));
    }

    static synchronized void invite(EMChatManager client, String username, String reason) throws EaseMobException {
        String me = signedIn(client);
        checkAccount(username);
        set(invitations, username).add(me);
        EMChatManager peer = online.get(username);
        if (peer != null && peer.options.acceptInvitationAlways)
            answer(peer, me, true);
        else
            tell(peer, listener -> listener.onContactInvited(me, reason));
    }

    /** Accepting makes both accounts contacts; the inviter hears the answer either way. */
    static synchronized void answer(EMChatManager client, String inviter, boolean accept) throws EaseMobException {
        String me = signedIn(client);
        if (!set(invitations, me).remove(inviter))
            throw new EaseMobException(ERROR_NO_INVITATION, "没有该好友请求");
        EMChatManager peer = online.get(inviter);
        if (accept) {
            set(contacts, me).add(inviter);
            set(contacts, inviter).add(me);
            tell(peer, listener -> {
                listener.onContactAgreed(me);
                listener.onContactAdded(Collections.singletonList(me));
            });
            tell(client, listener -> listener.onContactAdded(Collections.singletonList(inviter)));
        } else {
            tell(peer, listener -> listener.onContactRefused(me));
        }
    }

    static synchronized void deleteContact(EMChatManager client, String username) throws EaseMobException {
        String me = signedIn(client);
        set(contacts, me).remove(username);
        set(contacts, username).remove(me);
        tell(online.get(username), listener -> listener.onContactDeleted(Collections.singletonList(me)));
    }

    private static void tell(EMChatManager client, Consumer<EMContactListener> event) {
        EMContactListener listener = client == null ? null : client.contactListener;
        if (listener != null)
            post(() -> event.accept(listener));
    }
}
