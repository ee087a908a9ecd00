/*
 * Adds to the fetched list, in place, each id from the given list that it lacks; errors are only
 * logged.
 */
package unnamed;

import com.velvano.tools.EMHelper;
import com.velvano.utils.EveLog;

import java.util.List;

public class ContactsMergeListener implements EMHelper.EMGetContactsListener {
    final EMHelper.ContactListenerImpl owner;
    final List contacts;

    public ContactsMergeListener(EMHelper.ContactListenerImpl owner,List contacts){
        this.owner = owner;
        this.contacts = contacts;
    }

    @Override
    public void onSuccess(List<String> myContacts) {
        if(myContacts != null && this.contacts != null){
            // Example: fetched [a,b] plus given [b,c] gives [a,b,c]. A non-String element throws
            // ClassCastException.
            for(String cid : (List<String>)contacts){
                if(!myContacts.contains(cid)){
                    myContacts.add(cid);
                }
            }
        }
    }

    @Override
    public void onError(String s) {
        EveLog.e(EMHelper.getTag(),s);
    }
}
