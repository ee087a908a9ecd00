/*
 * Delivers a page of sub-topics to a LiveViewModel listener, together with the page, a position
 * derived from the model and a pass-through flag. It marks the model's list as ended when fewer
 * than 20 topics come back.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SubTopicsResponseHandler extends HttpRequestManager.OnResponseListener<Response<List<Topic>>>{

	final LiveViewModel model;
	final LiveViewModel.ReadSubTopicsListener listener;
	final int page;
	/**
	 * When true, the position sent to the listener is computed from model.position; when false it
	 * is -1.
	 */
	final boolean usePosition;
	/**
	 * Only forwarded unchanged to listener.onSuccess.
	 */
	final boolean flag;
	
	public SubTopicsResponseHandler(LiveViewModel model, Context context,
			LiveViewModel.ReadSubTopicsListener listener, int page, 
			boolean usePosition, boolean flag) {
		super(context);
		this.model = model;
		this.listener = listener;
		this.page = page;
		this.usePosition = usePosition;
		this.flag = flag;
	}

	/**
	 * 读取主题列表回调
	 */
	public void handleSuccess(int requestCode,
			Response<List<Topic>> response, Map<String, Object> headers) {
		model.loading = false;
		if(!response.isSuccess())
			listener.error(response.getInfo(), page);
		else{
			List<Topic> list = response.getData();
			if(list == null)
				list = Collections.emptyList();
			// 获取position
			int position;
			// Example: a model.position of 45 gives 45 % 20 - 1 = 4, while a multiple of 20 such
			// as 40 gives -1, the same value as when usePosition is false.
			if(usePosition) position = model.position % 20 - 1; else position = -1;
			// The loading flag is cleared at the start of success handling; onError clears it
			// as well.
			listener.onSuccess(list, page, position, flag);
			// 验证是否到结尾
			if(list.size() < 20){
				model.end = true;
			}
		}
	}

	/**
	 * 网络错误回调
	 */
	@Override
	public void onError(String info, Map<String, Object> headers) {
		model.loading = false;
		listener.error(info, page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<List<Topic>> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<List<Topic>>)out, headers);
	}

}
