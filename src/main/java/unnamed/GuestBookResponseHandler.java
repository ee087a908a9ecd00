/*
 * Feeds one page of guest book entries to a GuestBookViewModel listener and updates the model's
 * paging state: loading is cleared on every outcome, and end is set when a page holds fewer than
 * 20 entries.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.GuestBookViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The list type is raw, so entries reach showGuestBook untyped.
 */
public class GuestBookResponseHandler extends HttpRequestManager.OnResponseListener<Response<List>>{

	final GuestBookViewModel model;
	final GuestBookViewModel.ReadGuestBookListener listener;
	final int page;

	public GuestBookResponseHandler(GuestBookViewModel model, Context context,
			GuestBookViewModel.ReadGuestBookListener listener, int page) {
		super(context);
		this.model = model;
		this.listener = listener;
		this.page = page;
	}

	public void handleSuccess(int requestCode,
			Response<List> response, Map<String, Object> headers) {
		model.loading = false;
		if(!response.isSuccess())
			listener.error(response.getInfo(), page);
		else{
			List data;
			if(response.getData() == null){
				data = Collections.emptyList();
			}
			else{
				data = response.getData();
			}
			// showGuestBook runs before end is updated, so during the call the model still holds
			// the previous end value.
			listener.showGuestBook(data, page);
			// 验证是否到结尾
			if(data.size() < 20){
				model.end = true;
			}
		}
	}

	@Override
	public void onError(String info, Map<String, Object> headers) {
		// The page number is passed to error as well, so the listener knows which page failed.
		listener.error(info, page);
		model.loading = false;
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<List> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<List>)out, headers);
	}

}
