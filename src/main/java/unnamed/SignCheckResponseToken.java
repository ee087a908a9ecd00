/*
 * Gson type token that captures Response<SignCheckResp>, so the payload parses as SignCheckResp.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.response.SignCheckResp;
import com.velvano.eve.service.SignService;
import com.google.gson.reflect.TypeToken;

/**
 * SignCheckResp TypeToken processor
 */
public class SignCheckResponseToken extends TypeToken<Response<SignCheckResp>> {
    final SignService signService;

    public SignCheckResponseToken(SignService service) {
        // Reads the type argument from the superclass declaration.
        super();
        signService = service;
    }
}
