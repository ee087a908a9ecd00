/*
 * Opens a web page for one enrollment entry on click: the clicked view's tag is an index into the
 * enrollment set's province list, and that entry's URL is passed to WebActivity_ as the "url"
 * extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.fragment.SchoolEnrollmentFragment;
import com.velvano.eve.pojo.Enrollment;
import com.velvano.eve.pojo.EnrollmentSet;

public class EnrollmentItemClickListener implements View.OnClickListener {
    final SchoolEnrollmentFragment fragment;
    final EnrollmentSet  enrollmentSet;

    public EnrollmentItemClickListener(SchoolEnrollmentFragment fragment, EnrollmentSet enrollmentSet) {
        this.fragment = fragment;
        this.enrollmentSet = enrollmentSet;
    }

    @Override
    public void onClick(View v) {
        // The tag must have been set to an Integer index when the view was bound; a missing tag
        // makes this unboxing cast throw a NullPointerException.
        int index = (int)v.getTag();
        Enrollment enrollment = enrollmentSet.getProvinces().get(index);

        WebActivity_.intent(fragment.getActivity()).extra("url", enrollment.getUrl()).start();
    }
}
