/*
 * Routes a click on an announcement. A non-empty URL opens the in-app web activity; otherwise an
 * Activity class named by the announcement is started by reflection, with its string parameters
 * copied in as extras.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.pojo.Announcement;
import com.velvano.widget.AnnouncementView.AnnouncementAdapter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AnnouncementClickListener implements View.OnClickListener {

    final AnnouncementAdapter adapter;
    final Announcement announcement;
    final View view;

    public AnnouncementClickListener(AnnouncementAdapter adapter, Announcement announcement, View view) {
        this.adapter = adapter;
        this.announcement = announcement;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and "" as empty, so either case takes the class-name
        // route.
        if (!TextUtils.isEmpty(announcement.getUrl())) {
            WebActivity_.intent(view.getContext()).extra("url", announcement.getUrl()).start();
        } else {
            try {
                String className = announcement.getAndroidClassName();
                Map<String, String> params = announcement.getAndroidParams();
                // Class.forName throws when the name is null or unknown; the catch below then only
                // prints the stack trace, and no activity starts.
                Intent it = new Intent(view.getContext(), Class.forName(className));
                // Each map entry becomes a string extra under the same key; a null or empty map
                // starts the activity with no extras.
                if (params != null && params.size() > 0) {
                    Set<String> keySet = params.keySet();
                    Iterator<String> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        it.putExtra(key, params.get(key));
                    }
                }
                view.getContext().startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
