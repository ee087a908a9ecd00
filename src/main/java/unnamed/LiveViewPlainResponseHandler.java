/*
 * Holds a LiveViewModel next to the context given to the raw base response listener; it overrides
 * nothing, so responses get the base class handling.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LiveViewModel;

public class LiveViewPlainResponseHandler extends HttpRequestManager.OnResponseListener{

	final LiveViewModel model;
	
	public LiveViewPlainResponseHandler(LiveViewModel model, Context context) {
		super(context);
		this.model = model;
	}

}
