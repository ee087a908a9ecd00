/*
 * Handles the server's answer to an unfollow sent from the school hub. A refused answer is shown
 * as a toast with its info text, and an accepted answer needs no further action.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolViewModel;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.NotificationHelper;

import java.util.Map;

/**
 * Unfollow from the school hub: the row is already gone, so only a refusal is shown.
 */
public class UnfollowResponseListener2 extends HttpRequestManager.OnResponseListener {
    final SchoolViewModel viewModel;
    final Context context;

    public UnfollowResponseListener2(SchoolViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        // The raw listener type hands over a plain Object, which is cast to Response. This
        // listener therefore fits only requests whose answer is parsed into a Response.
        Response resp = (Response) object;
        if (!resp.isSuccess()) {
            NotificationHelper.toast(context, resp.getInfo());
        }
    }
}
