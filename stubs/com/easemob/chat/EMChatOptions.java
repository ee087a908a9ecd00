// Stands in for the Easemob IM SDK (not served by Maven Central): options of one chat client.
package com.easemob.chat;

public class EMChatOptions {
    /** When set, an invitation to this client's account is accepted at once. */
    boolean acceptInvitationAlways;

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    /** Contacts are always kept by EMServer here, so there is nothing to switch. */
    public void setUseRoster(boolean useRoster) {
    }

    /** Voice messages play on the speaker; no caller changes it. */
    public boolean getUseSpeaker() {
        return true;
    }
}
