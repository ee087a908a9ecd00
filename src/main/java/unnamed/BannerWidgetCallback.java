/*
 * Builds the school plugin's banner widget from a successful reply's data list and posts it on the
 * default EventBus. The IndexFragmentEvent carries type 1, the widget creator id and the position
 * given at construction. A failed reply changes nothing and posts nothing.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.fragment.IndexFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.plugin.SchoolPlugin;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.widget.BannerWidget;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class BannerWidgetCallback extends HttpRequestManager.OnResponseListener {
    final SchoolPlugin plugin;
    final int position;

    public BannerWidgetCallback(SchoolPlugin schoolPlugin, Context context, int i) {
        super(context);
        this.plugin = schoolPlugin;
        this.position = i;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map<String, Object> map) {
        if (response.isSuccess()) {
            // Each success replaces the plugin's widget with a fresh one, so the posted object
            // holds only this reply's links.
            this.plugin.bannerWidget = new BannerWidget();
            this.plugin.bannerWidget.setBannerLinks((List) response.getData());
            EventBus.getDefault().post(new IndexFragment.IndexFragmentEvent(1, this.plugin.getWidgetCreatorId(), this.position, this.plugin.bannerWidget));
        }
    }
}
