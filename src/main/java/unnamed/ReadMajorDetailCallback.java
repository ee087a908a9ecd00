/*
 * Passes a major's detail from the server reply to a MajorDetailViewModel listener, or passes the
 * reply's info or the network message to its error callback.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.MajorDetailViewModel;
import com.velvano.eve.pojo.MajorDetail;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

/**
 * Listens on the raw Response; onSuccess casts it to Response<MajorDetail> unchecked, so a body of
 * another type fails only where getData's result is stored as MajorDetail.
 */
public class ReadMajorDetailCallback extends HttpRequestManager.OnResponseListener<Response>{

	final MajorDetailViewModel model;
	final MajorDetailViewModel.ReadMajorDetailListener listener;
	
	public ReadMajorDetailCallback(MajorDetailViewModel model,
			Context context, MajorDetailViewModel.ReadMajorDetailListener listener) {
		super(context);
		this.model = model;
		this.listener = listener;
	}

	public void handleSuccess(int requestCode,
			Response<MajorDetail> response, Map<String, Object> headers) {
		if(!response.isSuccess()){
			listener.error(response.getInfo());
		}
		else{
			MajorDetail data = response.getData();
			// There is no null check here: success may receive null when the reply has no body.
			listener.success(data);
		}
	}

	@Override
	public void onError(String info, Map<String, Object> headers) {
		listener.error(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<MajorDetail>)out, headers);
	}

}
