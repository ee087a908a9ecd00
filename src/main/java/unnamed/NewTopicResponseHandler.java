/*
 * Hands a newly created topic from the server reply to a LiveViewModel.NewTopicListener, and sends
 * the reply's info or the network message to error when creation fails.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class NewTopicResponseHandler extends HttpRequestManager.OnResponseListener<Response<Topic>>{

	final LiveViewModel model;
	final LiveViewModel.NewTopicListener listener;
	
	public NewTopicResponseHandler(LiveViewModel model, Context context,
			LiveViewModel.NewTopicListener listener) {
		super(context);
		this.model = model;
		this.listener = listener;
	}

	/**
	 * 主题创建回调
	 */
	public void handleSuccess(int requestCode,
			Response<Topic> response, Map<String, Object> headers) {
		if(!response.isSuccess()){
			listener.error(response.getInfo());
		}
		else{
			Topic data = response.getData();
			// If the reply succeeds but holds no Topic, neither callback fires.
			if(data != null){
				listener.onSuccess(data);
			}
		}
	}

	/**
	 * 网络错误回调
	 */
	@Override
	public void onError(String info, Map<String, Object> headers) {
		// The info string from the network failure is passed on to error as given.
		listener.error(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<Topic> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<Topic>)out, headers);
	}

}
