/*
 * Removes from the fetched list, in place, each id that the given list holds. If either list is
 * null, nothing is removed, and errors are only logged.
 */
package unnamed;

import com.velvano.tools.EMHelper;
import com.velvano.utils.EveLog;

import java.util.List;

public class ContactsSubtractListener implements EMHelper.EMGetContactsListener {
    final EMHelper.ContactListenerImpl owner;
    final List contacts;

    public ContactsSubtractListener(EMHelper.ContactListenerImpl owner,List contacts){
        this.owner = owner;
        this.contacts = contacts;
    }

    @Override
    public void onSuccess(List<String> myContacts) {
        if(myContacts != null && this.contacts != null){
            for(String cid : (List<String>)contacts){
                if(myContacts.contains(cid)){
                    // remove(Object) drops only the first match, so [a,b,a] minus [a] leaves
                    // [b,a].
                    myContacts.remove(cid);
                }
            }
        }
    }

    @Override
    public void onError(String s) {
        EveLog.e(EMHelper.getTag(),s);
    }
}
