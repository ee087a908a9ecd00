/*
 * Finishes a guest book post or passes back its failure.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.NewGuestBookActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;
import com.velvano.tools.NotificationHelper;

import java.util.Map;

public class NewGuestBookResponseListener extends HttpRequestManager.OnResponseListener {
    final NewGuestBookActivity activity;

    public NewGuestBookResponseListener(NewGuestBookActivity $activity, Context context) {
        super(context);
        this.activity = $activity;

    }

    @Override
    public void onSuccess(int requestCode, Object object, Map params) {
        handleResponse(requestCode, (Response) object, params);
    }

    /**
     * A failed reply gives the server's info text to onSubmitFinished, so the activity can show
     * it.
     */
    public void handleResponse(int requestCode, final Response value, Map params) {
        if (!value.isSuccess()) {
            this.activity.onSubmitFinished(value.getInfo());
        } else {
            // On success it shows the long confirmation toast before closing the screen.
            NotificationHelper.toast(this.activity, "留言成功！收到回复后，您的问题将会显示在留言板首页", 1);
            this.activity.finish();
        }
    }

    /**
     * A transport error goes to the same onSubmitFinished path as a failed reply.
     */
    @Override
    public void onError(String error, Map params) {
        this.activity.onSubmitFinished(error);
    }
}
