/*
 * Receives the outcome of the view model's topic deletion started by DeleteConfirmListener: an
 * error message is toasted on the live activity and success is only logged, so the already removed
 * row stays removed either way.
 */
package unnamed;

import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.EveLog;

class DeleteTopicCallback implements LiveViewModel.DeleteTopicListener {
   final DeleteConfirmListener confirmListener;

   DeleteTopicCallback(DeleteConfirmListener confirmListener) {
      this.confirmListener = confirmListener;
   }

   public void error(String message) {
      NotificationHelper.toast(this.confirmListener.clickListener.holder.adapter.activity, message);
   }

   public void onSuccess() {
      EveLog.d("Live", "topic delete success");
   }
}
