/*
 * Captures Response<SchoolProfile> as a Gson type token for parsing a profile reply.
 */
package unnamed;

import com.velvano.eve.pojo.SchoolProfile;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

/**
 * School Profile TypeToken processor
 */
public class SchoolProfileResponseToken extends TypeToken<Response<SchoolProfile>> {
    final SchoolService schoolService;

    public SchoolProfileResponseToken(SchoolService service) {
        // Reads the type argument from the superclass declaration.
        super();
        schoolService = service;
    }
}
