/*
 * Response listener bound to a LiveViewModel and a context that adds no handling of its own, so
 * every callback keeps the base class behaviour.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LiveViewModel;

public class LiveViewBaseResponseHandler extends HttpRequestManager.OnResponseListener{

	final LiveViewModel model;
	
	public LiveViewBaseResponseHandler(LiveViewModel model, Context context) {
		super(context);
		this.model = model;
	}

}
