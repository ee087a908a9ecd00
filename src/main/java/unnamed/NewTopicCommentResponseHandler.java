/*
 * Reports the creation of a topic reply to a LiveViewModel listener. The created Topic goes to
 * onSuccess, and a rejected reply or a network failure goes to error with its message.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class NewTopicCommentResponseHandler extends HttpRequestManager.OnResponseListener<Response<Topic>>{

	final LiveViewModel model;
	final LiveViewModel.NewTopicCommentListener listener;
	
	public NewTopicCommentResponseHandler(LiveViewModel model, Context context,
			LiveViewModel.NewTopicCommentListener listener) {
		super(context);
		this.model = model;
		this.listener = listener;
	}

	/**
	 * 主题回复创建回调
	 */
	public void handleSuccess(int requestCode,
			Response<Topic> response, Map<String, Object> headers) {
		if(!response.isSuccess()){
			listener.error(response.getInfo());
		}
		else{
			Topic data = response.getData();
			// A successful reply with no Topic calls neither onSuccess nor error, so the listener
			// hears nothing.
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
		// Network errors reuse the same error callback as rejected replies.
		listener.error(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<Topic> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<Topic>)out, headers);
	}

}
