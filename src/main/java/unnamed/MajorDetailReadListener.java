/*
 * Fills the major detail screen once the view model has read the detail: stores it on the
 * activity, sets the action bar title, fills the degree and period lines, then builds the pages. A
 * read error only shows a toast and leaves the screen unchanged.
 */
package unnamed;

import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.velvano.eve.activity.MajorDetailActivity;
import com.velvano.eve.mvvm.model.MajorDetailViewModel;
import com.velvano.eve.pojo.MajorDetail;
import com.velvano.tools.NotificationHelper;

public class MajorDetailReadListener implements MajorDetailViewModel.ReadMajorDetailListener {
 final MajorDetailActivity activity;

   public MajorDetailReadListener(MajorDetailActivity activity) {
      this.activity = activity;
   }

   public void success(MajorDetail detail) {
      this.activity.majorDetail = detail;
      ActionBar actionBar = this.activity.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setTitle(detail.getMajorName());
      }

      String degrees = this.activity.formatDegrees(detail.getDegrees());
      // TextUtils.isEmpty treats null and empty alike, so a missing degree list leaves the degree
      // view's text untouched; the period line below follows the same rule.
      if(!TextUtils.isEmpty(degrees)) {
         // Each line is a fixed prefix followed by the value inserted through %s.
         this.activity.degreeView.setText(String.format("\u6388\u4e88\u5b66\u4f4d\uff1a%s", new Object[]{degrees}));
      }

      if(!TextUtils.isEmpty(detail.getMajorPeriod())) {
         this.activity.periodView.setText(String.format("\u4fee\u5b66\u5e74\u9650\uff1a%s", new Object[]{detail.getMajorPeriod()}));
      }

      // Pages are set up only on a successful read.
      this.activity.setupPages();
   }

   public void error(String message) {
      NotificationHelper.toast(this.activity, message);
   }
}
