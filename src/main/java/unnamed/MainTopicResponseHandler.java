/*
 * Reads a topic's details for a LiveViewModel listener. The reply carries a list, and only its
 * first topic is passed to success. An empty or missing list is reported through error with a
 * fixed message; rejected replies and network errors are reported with their own messages.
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

public class MainTopicResponseHandler extends HttpRequestManager.OnResponseListener<Response<List<Topic>>>{

	final LiveViewModel model;
	final LiveViewModel.ReadMainTopicListener listener;
	
	public MainTopicResponseHandler(LiveViewModel model, Context context,
			LiveViewModel.ReadMainTopicListener listener) {
		super(context);
		this.model = model;
		this.listener = listener;
	}

	/**
	 * 读取主题详情回调
	 */
	public void handleSuccess(int requestCode,
			Response<List<Topic>> response, Map<String, Object> headers) {
		if(!response.isSuccess()){
			listener.error(response.getInfo());
		}
		else {
			List<Topic> list = response.getData();
			// A null list counts as empty, so it ends in the fixed error rather than an exception.
			if(list == null) list = Collections.emptyList();
			if(!list.isEmpty()){
				// Any topics after index 0 are ignored.
				Topic topic = list.get(0);
				listener.success(topic);
			}else{
				listener.error("获取讨论区详情失败");
			}
		}
	}

	/**
	 * 网络错误回调
	 */
	@Override
	public void onError(String info, Map<String, Object> headers) {
		listener.error(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<List<Topic>> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<List<Topic>>)out, headers);
	}

}
