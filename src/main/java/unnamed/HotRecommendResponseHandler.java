/*
 * Delivers a page of recommended schools to a HotRecommendViewModel listener, together with the
 * upper and lower limits from the same reply. It clears the model's loading flag on every outcome
 * and marks the end when fewer than 20 schools arrive.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.HotRecommendViewModel;
import com.velvano.eve.pojo.HotSchool;
import com.velvano.eve.pojo.response.HotRecommendResp;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Declared over the raw Response; onSuccess casts the body to Response<HotRecommendResp> without a
 * check, hence the suppressed warning.
 */
public class HotRecommendResponseHandler extends HttpRequestManager.OnResponseListener<Response>{

	final HotRecommendViewModel model;
	final HotRecommendViewModel.SchoolRecommendListener listener;
	final int page;
	
	public HotRecommendResponseHandler(HotRecommendViewModel model, Context context,
			HotRecommendViewModel.SchoolRecommendListener listener, int page) {
		super(context);
		this.model = model;
		this.listener = listener;
		this.page = page;
	}

	public void handleSuccess(int requestCode,
			Response<HotRecommendResp> response, Map<String, Object> headers) {
		model.loading = false;
		if(!response.isSuccess()){
			listener.error(response.getInfo(), page);
		}
		else{
			HotRecommendResp data = response.getData();
			// A successful reply without a body is reported as an error using the reply's info,
			// and end is left untouched.
			if(data == null){
				listener.error(response.getInfo(), page);
				return;
			}
			List<HotSchool> list = data.getList();
			// A missing school list becomes empty, so the listener still gets the limits and end
			// is set.
			if(list == null)
				list = Collections.emptyList();
			listener.onRecommendRespond(list, data.getUpperLimit(), data.getLowerLimit(), page);
			if(list.size() < 20){
				model.end = true;
			}
		}
	}

	@Override
	public void onError(String info, Map<String, Object> headers) {
		model.loading = false;
		listener.error(info, page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<HotRecommendResp>)out, headers);
	}

}
