/*
 * Turns the personal info response into calls on PersonCenterInfoListener. Both paths run the base
 * class's handling first. A successful response passes its data as a PersonalInfo, possibly null;
 * a failed one passes the server's info text, and a transport failure passes the network message.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.PersonCenterViewModel;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.PersonalInfo;

import java.util.Map;

public class PersonCenterInfoResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final PersonCenterViewModel viewModel;
    final PersonCenterViewModel.PersonCenterInfoListener listener;

    public PersonCenterInfoResponseListener(PersonCenterViewModel viewModel, Context context, PersonCenterViewModel.PersonCenterInfoListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestCode, Response response, Map<String, Object> attachment) {
        handleResponse(requestCode, (Response) response, attachment);
    }

    public void handleResponse(int requestCode, Response response, Map<String, Object> attachment) {
        // Base success handling runs before the isSuccess check, so it also sees responses the
        // server marked as failed.
        super.onSuccess(requestCode, response, attachment);
        if (response.isSuccess()) {
            PersonalInfo info = (PersonalInfo) response.getData();
            listener.onSuccess(info);
        } else {
            listener.onError(response.getInfo());
        }
    }

    @Override
    public void onError(String msg, Map<String, Object> attachment) {
        super.onError(msg, attachment);
        listener.onError(msg);
    }
}
