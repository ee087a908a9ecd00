/*
 * Stores account details from a server reply in the local user table and tells the message screen
 * to refresh. onSuccess casts the result to Response and passes it to handleResponse. On success,
 * each AccountInfo in the data list goes to userTable.insertOrUpdate through a writable database
 * from the helper. When at least one row was written, a MessageFragmentEvent is posted on the
 * default EventBus. Failed replies and transport errors are only logged under the FriendsPlugin
 * tag.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.UserTable;
import com.velvano.eve.fragment.MessageFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.plugin.FriendsPlugin;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.response.Response;
import com.velvano.utils.EveLog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class AccountInfoSyncCallback extends HttpRequestManager.OnResponseListener {
    final EveDBHelper dbHelper;
    final FriendsPlugin plugin;
    final UserTable userTable;

    public AccountInfoSyncCallback(FriendsPlugin friendsPlugin, Context context, UserTable userTable, EveDBHelper eveDBHelper) {
        super(context);
        this.plugin = friendsPlugin;
        this.userTable = userTable;
        this.dbHelper = eveDBHelper;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map map) {
        if (response.isSuccess()) {
            List<AccountInfo> list = (List) response.getData();
            // A null data list returns at once, with no log line and no event. An empty list logs
            // "updated 0 account info" and posts nothing.
            if (list != null) {
                int count = 0;
                for (AccountInfo info : list) {
                    this.userTable.insertOrUpdate(this.dbHelper.getWritableDatabase(), info);
                    count++;
                }
                EveLog.d(FriendsPlugin.getTag(), String.format("updated %d account info", new Object[]{Integer.valueOf(count)}));
                // count always ends equal to the list size. For example, 3 accounts log "updated 3
                // account info" and post one event with arguments 3 and -1.
                if (count > 0) {
                    EveLog.d(FriendsPlugin.getTag(), "updated account count greater than 0, update MessageFragment!");
                    EventBus.getDefault().post(new MessageFragment.MessageFragmentEvent(3, -1));
                    return;
                }
                return;
            }
            return;
        }
        EveLog.d(FriendsPlugin.getTag(), response.getInfo());
    }

    public void onError(String str, Map map) {
        EveLog.d(FriendsPlugin.getTag(), str);
    }
}
