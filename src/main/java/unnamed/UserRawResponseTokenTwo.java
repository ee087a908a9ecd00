/*
 * Gson type token whose captured type is the raw Response class.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.UserService;
import com.google.gson.reflect.TypeToken;

/**
 * Raw Response TypeToken processor
 */
public class UserRawResponseTokenTwo extends TypeToken<Response> {
    /**
     * Set by the constructor; the captured type does not read it.
     */
    final UserService userService;

    public UserRawResponseTokenTwo(UserService service) {
        super();
        userService = service;
    }
}
