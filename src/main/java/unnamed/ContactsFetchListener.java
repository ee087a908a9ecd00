/*
 * Caches a fetched contact list on the helper and then forwards it; errors go straight to the
 * wrapped listener.
 */
package unnamed;

import com.velvano.tools.EMHelper;

import java.util.List;

public class ContactsFetchListener implements EMHelper.EMGetContactsListener {
    final EMHelper helper;
    final EMHelper.EMGetContactsListener listener;

    public ContactsFetchListener(EMHelper helper, EMHelper.EMGetContactsListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<String> contacts) {
        // The list is stored before forwarding, so the wrapped listener already sees the helper's
        // cached list.
        helper.contacts = contacts;
        listener.onSuccess(helper.contacts);
    }

    @Override
    public void onError(String s) {
        listener.onError(s);
    }
}
