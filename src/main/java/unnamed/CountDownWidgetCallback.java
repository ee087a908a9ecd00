/*
 * Sets the countdown plugin's cached widget from a successful reply and posts it on the default
 * EventBus. The IndexFragmentEvent carries type 1, the creator id and the position given at
 * construction. Failed replies leave the cached widget as it was.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.fragment.IndexFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.plugin.CountDownPlugin;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.widget.CountDownWidget;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CountDownWidgetCallback extends HttpRequestManager.OnResponseListener {
    final CountDownPlugin plugin;
    final int position;

    public CountDownWidgetCallback(CountDownPlugin countDownPlugin, Context context, int i) {
        super(context);
        this.plugin = countDownPlugin;
        this.position = i;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map map) {
        if (response.isSuccess()) {
            this.plugin.cachedWidget = new CountDownWidget();
            // The reply's data must be an Integer. Any other type makes this cast throw
            // ClassCastException, and then no event is posted.
            this.plugin.cachedWidget.setCountDownDay((Integer) response.getData());
            EventBus.getDefault().post(new IndexFragment.IndexFragmentEvent(1, this.plugin.getWidgetCreatorId(), this.position, this.plugin.cachedWidget));
        }
    }
}
