/*
 * Gson type token that captures Response<LoginResp> for parsing a login reply.
 */
package unnamed;

import com.velvano.eve.pojo.response.LoginResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.UserService;
import com.google.gson.reflect.TypeToken;

/**
 * Login TypeToken processor
 */
public class LoginResponseToken extends TypeToken<Response<LoginResp>> {
    final UserService userService;

    public LoginResponseToken(UserService service) {
        // Resolves Response<LoginResp> from the extends clause.
        super();
        userService = service;
    }
}
