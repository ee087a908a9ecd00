/*
 * Opens a course in WebActivity when its row is clicked, using the course name and content as
 * title and subtitle. The page URL and the share URL are built from the same course URL and
 * courseId parameter, and differ only in the last buildURL argument.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CourseBuyActivity;
import com.velvano.eve.activity.WebActivity;
import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.pojo.Course;

import java.util.HashMap;

public class CourseClickListener implements View.OnClickListener {

    final CourseBuyActivity.CourseAdapter adapter;
    final Course course;

    public CourseClickListener(CourseBuyActivity.CourseAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {

        WebActivity.Intent intent = new WebActivity.Intent();
        intent.setTitle(course.getName());
        intent.setSubTitle(course.getContent());

        HashMap<String, String> extra = new HashMap<>();
        // The map holds strings only, so the numeric id is converted first; an id of 42 is stored
        // as "42".
        extra.put("courseId", String.valueOf(course.getId()));

        intent.setUrl(adapter.activity.buildURL(course.getUrl(), extra, false));
        intent.setShareURL(adapter.activity.buildURL(course.getUrl(), extra, true));

        WebActivity_.intent(adapter.activity).extra("webIntent", intent).start();
    }

}
