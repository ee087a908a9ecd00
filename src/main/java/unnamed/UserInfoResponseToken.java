/*
 * Captures Response<UserInfo> as a Gson type token, so the payload parses as UserInfo.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.UserService;
import com.velvano.model.user.UserInfo;
import com.google.gson.reflect.TypeToken;

/**
 * UserInfo TypeToken processor
 */
public class UserInfoResponseToken extends TypeToken<Response<UserInfo>> {
    final UserService userService;

    public UserInfoResponseToken(UserService service) {
        // Reads the type argument from the superclass declaration.
        super();
        userService = service;
    }
}
