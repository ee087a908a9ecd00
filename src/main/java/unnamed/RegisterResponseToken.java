/*
 * Captures Response<RegisterResp> as a Gson type token for parsing a registration reply.
 */
package unnamed;

import com.velvano.eve.pojo.response.RegisterResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.UserService;
import com.google.gson.reflect.TypeToken;

/**
 * RegisterResp TypeToken processor
 */
public class RegisterResponseToken extends TypeToken<Response<RegisterResp>> {
    final UserService userService;

    public RegisterResponseToken(UserService service) {
        // Reads the type argument from the superclass declaration.
        super();
        userService = service;
    }
}
