/*
 * Replaces the school plugin's CS widget with a new one whose account infos come from a successful
 * reply's data list. It then posts the widget in an IndexFragmentEvent with type 1, the creator id
 * and the stored position. Failed replies are ignored.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.fragment.IndexFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.plugin.SchoolPlugin;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.widget.CSWidget;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class CSWidgetCallback extends HttpRequestManager.OnResponseListener {
    final SchoolPlugin plugin;
    final int position;

    public CSWidgetCallback(SchoolPlugin schoolPlugin, Context context, int i) {
        super(context);
        this.plugin = schoolPlugin;
        this.position = i;
    }

    public void onSuccess(int i, Object obj, Map map) {
        handleResponse(i, (Response) obj, map);
    }

    public void handleResponse(int i, Response response, Map<String, Object> map) {
        if (response.isSuccess()) {
            // A new widget is made on every success rather than the old one being updated, so the
            // plugin field always points at the latest posted object.
            this.plugin.csWidget = new CSWidget();
            this.plugin.csWidget.setAccountInfos((List) response.getData());
            EventBus.getDefault().post(new IndexFragment.IndexFragmentEvent(1, this.plugin.getWidgetCreatorId(), this.position, this.plugin.csWidget));
        }
    }
}
