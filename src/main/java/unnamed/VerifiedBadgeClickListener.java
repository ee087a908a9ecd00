/*
 * Routes a tap on the verified badge to a school page or the Q&A screen.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.QAActivity_;
import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.pojo.AccountInfo;

class VerifiedBadgeClickListener implements View.OnClickListener {
    final PersonCenterInfoListener outer;
    final AccountInfo info;

    VerifiedBadgeClickListener(PersonCenterInfoListener $outer, AccountInfo $info){
        this.outer = $outer;
        this.info = $info;
    }

    @Override
    public void onClick(View view) {
        // A non-empty verified school hash id opens that school's details, while a null or empty
        // one opens QAActivity_.
        if (!TextUtils.isEmpty(this.info.getVerifiedSchoolHashId())) {
            SchoolDetailActivity_.intent(this.outer.activity).extra("schoolHashId", this.info.getVerifiedSchoolHashId()).start();
        } else {
            QAActivity_.intent(this.outer.activity).start();
        }
    }
}
