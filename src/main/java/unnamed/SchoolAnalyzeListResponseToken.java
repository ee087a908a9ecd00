/*
 * Gson type token for Response<List<SchoolAnalyze>>, so Gson builds a list whose entries are
 * SchoolAnalyze objects.
 */
package unnamed;

import com.velvano.eve.pojo.SchoolAnalyze;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * SchoolAnalyze List TypeToken processor
 */
public class SchoolAnalyzeListResponseToken extends TypeToken<Response<List<SchoolAnalyze>>> {
    final SchoolService schoolService;

    public SchoolAnalyzeListResponseToken(SchoolService service) {
        // Takes the captured type from the extends clause.
        super();
        schoolService = service;
    }
}
