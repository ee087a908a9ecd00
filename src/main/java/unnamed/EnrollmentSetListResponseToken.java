/*
 * Gson type token for Response<List<EnrollmentSet>>, so each list entry parses as an
 * EnrollmentSet.
 */
package unnamed;

import com.velvano.eve.pojo.EnrollmentSet;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * EnrollmentSet List TypeToken processor
 */
public class EnrollmentSetListResponseToken extends TypeToken<Response<List<EnrollmentSet>>> {
    final SchoolService schoolService;

    public EnrollmentSetListResponseToken(SchoolService service) {
        // Reads the type argument from this class's generic superclass.
        super();
        schoolService = service;
    }
}
