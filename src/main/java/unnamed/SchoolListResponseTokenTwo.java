/*
 * Gson type token for Response<List<School>>, the same type that SchoolListResponseToken captures.
 */
package unnamed;

import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<School> TypeToken processor
 */
public class SchoolListResponseTokenTwo extends TypeToken<Response<List<School>>> {
    final SchoolService schoolService;

    public SchoolListResponseTokenTwo(SchoolService service) {
        // Resolves the type from this class's own extends clause, so both tokens yield equal
        // types.
        super();
        schoolService = service;
    }
}
