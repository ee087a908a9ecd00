/*
 * Gson type token for Response<String>, where the payload parses as a plain string.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

/**
 * School String TypeToken processor
 */
public class SchoolStringResponseToken extends TypeToken<Response<String>> {
    final SchoolService schoolService;

    public SchoolStringResponseToken(SchoolService service) {
        // Resolves Response<String> from the extends clause.
        super();
        schoolService = service;
    }
}
