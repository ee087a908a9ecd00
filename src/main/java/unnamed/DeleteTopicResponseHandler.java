/*
 * Reports the result of a topic deletion to a LiveViewModel listener. A successful reply calls
 * onSuccess with no data, and a rejected reply or a network error calls error with its message.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class DeleteTopicResponseHandler extends HttpRequestManager.OnResponseListener<Response<String>>{

	final LiveViewModel model;
	final LiveViewModel.DeleteTopicListener listener;
	
	public DeleteTopicResponseHandler(LiveViewModel model, Context context,
			LiveViewModel.DeleteTopicListener listener) {
		super(context);
		this.model = model;
		this.listener = listener;
	}

	/**
	 * 删除主题回调
	 */
	public void handleSuccess(int requestCode,
			Response<String> response, Map<String, Object> headers) {
		// The reply body is ignored; only the success flag decides which callback fires.
		if(!response.isSuccess()){
			listener.error(response.getInfo());
		}
		else{
			listener.onSuccess();
		}
	}

	/**
	 * 网络错误回调
	 */
	@Override
	public void onError(String info, Map<String, Object> headers) {
		// Network failures go to the same error callback as rejected replies, so the listener
		// cannot tell them apart.
		listener.error(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<String> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<String>)out, headers);
	}

}
