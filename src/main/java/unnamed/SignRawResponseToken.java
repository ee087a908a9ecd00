/*
 * Gson type token for the raw Response class, with no type argument for its payload.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SignService;
import com.google.gson.reflect.TypeToken;

/**
 * Raw Response TypeToken processor
 */
public class SignRawResponseToken extends TypeToken<Response> {
    final SignService signService;

    public SignRawResponseToken(SignService service) {
        // The captured type is the plain Response class.
        super();
        signService = service;
    }
}
