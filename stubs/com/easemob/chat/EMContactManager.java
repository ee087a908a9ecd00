// Stands in for the Easemob IM SDK (not served by Maven Central): contacts and invitations of a
// client's account. getInstance() serves the app's client; `new EMContactManager(client)` another.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;

public class EMContactManager {
    private final EMChatManager client;

    public EMContactManager(EMChatManager client) {
        this.client = client;
    }

    public static EMContactManager getInstance() {
        // Makes a new object per call where the SDK keeps one.
        return new EMContactManager(EMChatManager.getInstance());
    }

    public void setContactListener(EMContactListener listener) {
        client.contactListener = listener;
    }

    /** A fresh list the caller may change. */
    public List<String> getContactUserNames() throws EaseMobException {
        return EMServer.contacts(client);
    }

    /** Invites username; its client's listener gets onContactInvited. */
    public void addContact(String username, String reason) throws EaseMobException {
        EMServer.invite(client, username, reason);
    }

    public void deleteContact(String username) throws EaseMobException {
        EMServer.deleteContact(client, username);
    }
}
