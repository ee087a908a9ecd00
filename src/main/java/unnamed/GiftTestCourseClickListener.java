/*
 * Opens a course page in the web screen. A click builds a WebActivity.Intent from the course's
 * name, content and URL, adds the course id as the courseId parameter, and starts WebActivity_
 * with it.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.WebActivity;
import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.fragment.GiftTestFragment;
import com.velvano.eve.pojo.Course;

import java.util.HashMap;

public class GiftTestCourseClickListener implements View.OnClickListener {
    final GiftTestFragment.GiftTestAdapter adapter;
    /**
     * The course is fixed when the listener is built, so a click always opens that course.
     */
    final Course course;

    public GiftTestCourseClickListener(GiftTestFragment.GiftTestAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        WebActivity.Intent webIntent = new WebActivity.Intent();
        webIntent.setTitle(course.getName());
        webIntent.setSubTitle(course.getContent());

        // The same parameter map feeds both URL builds. The last buildURL argument is false for
        // the page URL and true for the share URL.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("courseId", String.valueOf(course.getId()));

        webIntent.setUrl(adapter.fragment.buildURL(course.getUrl(), parameters, false));
        webIntent.setShareURL(adapter.fragment.buildURL(course.getUrl(), parameters, true));
        WebActivity_.intent(adapter.fragment.getActivity()).extra("webIntent", webIntent).start();
    }
}
