/*
 * Runnable that writes a count into the message_count view of the main activity's tab stored under
 * 1, showing it only for a positive count.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.MainActivity;

public class MessageCountUpdater implements Runnable {
 final MainActivity activity;
   final int count;

   public MessageCountUpdater(MainActivity activity, int count) {
      this.activity = activity;
      this.count = count;
   }

   public void run() {
      ViewGroup tab = this.activity.tabViews.get(1);
      // The update is skipped when tabViews yields no view for 1.
      if(tab != null) {
         TextView countView = (TextView)tab.findViewById(R.id.message_count);
         // 0 and 8 are View.VISIBLE and View.GONE; the text is still set while the view is hidden.
         countView.setVisibility(this.count > 0?0:8);
         countView.setText(String.valueOf(this.count));
      }

   }
}
