/*
 * Second step of the self-contact filter: it drops the parent's contact name from the fetched
 * list, then reports bare success to the parent's listener. Errors are logged and forwarded.
 */
package unnamed;

import com.velvano.tools.EMHelper;
import com.velvano.utils.EveLog;

import java.util.List;

class RemoveSelfContactListener implements EMHelper.EMGetContactsListener {
    final SelfContactFilterListener parent;

    RemoveSelfContactListener(SelfContactFilterListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<String> contacts) {
        // Only the first match is removed; with a null list it still reports success.
        if (contacts != null && contacts.contains(parent.contactName)) {
            contacts.remove(parent.contactName);
        }
        parent.listener.onSuccess();
    }

    @Override
    public void onError(String s) {
        EveLog.e(EMHelper.getTag(), s);
        parent.listener.onError(s);
    }
}
