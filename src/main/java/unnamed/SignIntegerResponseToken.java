/*
 * Gson type token for Response<Integer>, so the payload parses as a boxed Integer.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SignService;
import com.google.gson.reflect.TypeToken;

/**
 * Integer TypeToken processor
 */
public class SignIntegerResponseToken extends TypeToken<Response<Integer>> {
    final SignService signService;

    public SignIntegerResponseToken(SignService service) {
        // Resolves Response<Integer> from the extends clause.
        super();
        signService = service;
    }
}
