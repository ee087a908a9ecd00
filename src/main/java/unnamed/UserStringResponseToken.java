/*
 * Gson type token for Response<String>, which parses the payload as a plain string.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.UserService;
import com.google.gson.reflect.TypeToken;

/**
 * User String TypeToken processor
 */
public class UserStringResponseToken extends TypeToken<Response<String>> {
    final UserService userService;

    public UserStringResponseToken(UserService service) {
        // Resolves Response<String> from the extends clause.
        super();
        userService = service;
    }
}
