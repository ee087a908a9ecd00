/*
 * Stores account info fetched from the network in the local user table, then hands the same list
 * to a FriendViewModel listener. A rejected reply or a network error goes to the listener's
 * onError. A successful reply with no data triggers neither callback.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.UserTable;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.FriendViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.response.Response;
import com.velvano.utils.EveLog;

import java.util.List;
import java.util.Map;

public class FriendInfoResponseHandler extends HttpRequestManager.OnResponseListener<Response<List<AccountInfo>>>{

	final FriendViewModel model;
	final FriendViewModel.GetAccountInfoFromNetworkListener listener;
	/**
	 * The table and the helper work together: each record is written through table.insertOrUpdate
	 * on the helper's writable database.
	 */
	final UserTable table;
	final EveDBHelper helper;
	
	public FriendInfoResponseHandler(FriendViewModel model, Context context,
			FriendViewModel.GetAccountInfoFromNetworkListener listener, UserTable table,
			EveDBHelper helper) {
		super(context);
		this.model = model;
		this.listener = listener;
		this.table = table;
		this.helper = helper;
	}

	public void handleSuccess(int requestCode,
			Response<List<AccountInfo>> response, Map<String, Object> headers) {
		if(!response.isSuccess()){
			listener.onError(response.getInfo());
		}
		else{
			List<AccountInfo> data = response.getData();
			if(data != null){
				int count = 0;
				for(AccountInfo info : data){
					// Records are written one by one before the listener is told, so onSuccess
					// runs only after the loop has stored every record; getWritableDatabase is
					// called once per record.
					table.insertOrUpdate(helper.getWritableDatabase(), info);
					count++;
				}
				// count ends equal to data.size() and feeds only this log line.
				EveLog.d(FriendViewModel.getTag(), String.format("updated %d account info", count));
				listener.onSuccess(data);
			}
		}
	}

	@Override
	public void onError(String info, Map<String, Object> headers) {
		listener.onError(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<List<AccountInfo>> out, Map<String, Object> headers) {
		handleSuccess(requestCode,(Response<List<AccountInfo>>) out, headers);
	}

}
