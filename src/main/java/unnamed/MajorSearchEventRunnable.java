/*
 * Packs the major search activity's current query and filter items into a SearchInfo and posts it
 * as a sticky SearchEvent on the default EventBus.
 */
package unnamed;

import com.velvano.eve.activity.MajorSearchActivity;
import com.velvano.eve.pojo.SearchInfo;

import de.greenrobot.event.EventBus;

public class MajorSearchEventRunnable implements Runnable  {
 final MajorSearchActivity activity;

   public MajorSearchEventRunnable(MajorSearchActivity activity) {
      this.activity = activity;
   }

   public void run() {
      SearchInfo info = new SearchInfo();
      info.setQuery(this.activity.query);
      info.setFilterItems(this.activity.getFilterItems());
      MajorSearchActivity.SearchEvent event = new MajorSearchActivity.SearchEvent(info);
      // Sticky posting keeps the latest event on the bus, so a subscriber registering later still
      // receives it.
      EventBus.getDefault().postSticky(event);
   }
}
