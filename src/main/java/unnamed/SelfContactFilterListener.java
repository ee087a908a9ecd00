/*
 * After a task succeeds, starts a contacts fetch and hands the result to
 * RemoveSelfContactListener, which reads this object's name and listener. Task errors go straight
 * to the listener.
 */
package unnamed;

import com.velvano.tools.EMHelper;

public class SelfContactFilterListener implements EMHelper.EMTaskListener {
    final EMHelper helper;
    final String contactName;
    final EMHelper.EMTaskListener listener;

    public SelfContactFilterListener(EMHelper helper,String contactName,EMHelper.EMTaskListener listener) {
        this.helper = helper;
        this.contactName = contactName;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // The wrapped listener's onSuccess fires only after this fetch completes.
        helper.getContacts(new RemoveSelfContactListener(this));
    }

    @Override
    public void onError(String s) {
        listener.onError(s);
    }
}
