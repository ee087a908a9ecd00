/*
 * Gson type token for Response<PersonalInfo>, so the payload parses as PersonalInfo.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.UserService;
import com.velvano.model.user.PersonalInfo;
import com.google.gson.reflect.TypeToken;

/**
 * PersonalInfo TypeToken processor
 */
public class PersonalInfoResponseToken extends TypeToken<Response<PersonalInfo>> {
    /**
     * Set by the constructor; it is not part of the captured type.
     */
    final UserService userService;

    public PersonalInfoResponseToken(UserService service) {
        super();
        userService = service;
    }
}
