/*
 * Captures Response<List<RecommendSchool>> as a TypeToken subclass, so Gson keeps the element type
 * and parses the data as RecommendSchool items; stores the SchoolService.
 */
package unnamed;

import com.velvano.eve.pojo.RecommendSchool;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RecommendSchoolListType extends TypeToken<Response<List<RecommendSchool>>> {
    final SchoolService service;

    public RecommendSchoolListType(SchoolService schoolService) {
        this.service = schoolService;
    }
}
