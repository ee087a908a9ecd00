/*
 * Turns a successful announcements reply into the school plugin's announcement widget and posts it
 * on the default EventBus. The IndexFragmentEvent carries type 1, the plugin's widget creator id
 * and the position fixed at construction. Unsuccessful replies are ignored, and no onError
 * override is present.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.fragment.IndexFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.plugin.SchoolPlugin;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.widget.AnnouncementWidget;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class AnnouncementWidgetCallback extends HttpRequestManager.OnResponseListener {
    final SchoolPlugin plugin;
    final int position;

    public AnnouncementWidgetCallback(SchoolPlugin schoolPlugin, Context context, int i) {
        super(context);
        this.plugin = schoolPlugin;
        this.position = i;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map<String, Object> map) {
        if (response.isSuccess()) {
            // A widget is created only when the plugin has none yet. After that the same object is
            // kept and only its announcement list is replaced.
            if (this.plugin.announcementWidget == null) {
                this.plugin.announcementWidget = new AnnouncementWidget();
            }
            this.plugin.announcementWidget.setAnnouncements((List) response.getData());
            EventBus.getDefault().post(new IndexFragment.IndexFragmentEvent(1, this.plugin.getWidgetCreatorId(), this.position, this.plugin.announcementWidget));
        }
    }
}
