/*
 * Subclasses TypeToken to capture Response<List<Course>>, letting Gson parse the data into Course
 * objects; keeps the HolTestService.
 */
package unnamed;

import com.velvano.eve.pojo.Course;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.HolTestService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CourseListType extends TypeToken<Response<List<Course>>> {
    final HolTestService service;

    public CourseListType(HolTestService holTestService) {
        this.service = holTestService;
    }
}
