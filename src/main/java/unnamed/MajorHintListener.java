/*
 * Receives search hints from the view model and shows them on the owner's activity only when the
 * list is non-empty, so an empty result leaves the current hint display as it was; errors become a
 * toast.
 */
package unnamed;

import com.velvano.eve.mvvm.model.MajorSearchViewModel;
import com.velvano.tools.NotificationHelper;

import java.util.List;

class MajorHintListener implements MajorSearchViewModel.SearchHintListener {
 final MajorHintOwner owner;

   MajorHintListener(MajorHintOwner owner) {
      this.owner = owner;
   }

   public void showMajorHint(List<String> hints) {
      if(!hints.isEmpty()) {
         this.owner.activity.showHints(true, hints);
      }

   }

   public void error(String message) {
      NotificationHelper.toast(this.owner.activity, message);
   }
}
