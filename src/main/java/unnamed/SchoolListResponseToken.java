/*
 * Gson type token for Response<List<School>>, so a reply parses into a typed list of schools.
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
public class SchoolListResponseToken extends TypeToken<Response<List<School>>> {
    final SchoolService schoolService;

    public SchoolListResponseToken(SchoolService service) {
        // The type argument comes from the superclass declaration.
        super();
        schoolService = service;
    }
}
