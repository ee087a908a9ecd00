/*
 * Replaces the school plugin's hot-school widget with one holding a successful reply's data list.
 * It then posts the widget on the default EventBus in an IndexFragmentEvent with type 1, the
 * widget creator id and the position given at construction. Failed replies are ignored.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.fragment.IndexFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.plugin.SchoolPlugin;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.widget.SchoolHotWidget;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class SchoolHotWidgetCallback extends HttpRequestManager.OnResponseListener {
    final SchoolPlugin plugin;
    final int position;

    public SchoolHotWidgetCallback(SchoolPlugin schoolPlugin, Context context, int i) {
        super(context);
        this.plugin = schoolPlugin;
        this.position = i;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map<String, Object> map) {
        if (response.isSuccess()) {
            // A fresh widget on each success means the plugin field and the posted event always
            // refer to the same, newest object.
            this.plugin.schoolHotWidget = new SchoolHotWidget();
            this.plugin.schoolHotWidget.setSchools((List) response.getData());
            EventBus.getDefault().post(new IndexFragment.IndexFragmentEvent(1, this.plugin.getWidgetCreatorId(), this.position, this.plugin.schoolHotWidget));
        }
    }
}
