/*
 * Reports the outcome of a password update request to a listener. A successful reply calls
 * onSuccess with the stored key and tag. A failed reply or a transport error calls onError with
 * its message. Both paths first run the base listener's own handling through super, then notify
 * the listener.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.UpdatePasswordViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class UpdatePasswordCallback extends HttpRequestManager.OnResponseListener {
    final UpdatePasswordViewModel.UpdatePasswordListener listener;
    final UpdatePasswordViewModel model;
    final String key;
    final String tag;

    public UpdatePasswordCallback(UpdatePasswordViewModel updatePasswordViewModel, Context context, UpdatePasswordViewModel.UpdatePasswordListener updatePasswordListener, String key, String tag) {
        super(context);
        this.model = updatePasswordViewModel;
        this.listener = updatePasswordListener;
        this.key = key;
        this.tag = tag;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map<String, Object> map) {
        // This calls the superclass onSuccess, not the override above, so control does not loop
        // back into handleResponse.
        super.onSuccess(i, response, map);
        if (response.isSuccess()) {
            this.listener.onSuccess(this.key, this.key, this.tag);
        } else {
            this.listener.onError(response.getInfo());
        }
    }

    public void onError(String str, Map map) {
        // The base handling runs before the listener hears of the error, matching the order used
        // on the success path.
        super.onError(str, map);
        this.listener.onError(str);
    }
}
