/*
 * Captures Response<List<AccountInfo>> as a Gson type token, so parsing keeps the list's element
 * type despite erasure.
 */
package unnamed;

import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.UserService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<AccountInfo> TypeToken processor
 */
public class AccountInfoListResponseToken extends TypeToken<Response<List<AccountInfo>>> {
    final UserService userService;

    public AccountInfoListResponseToken(UserService service) {
        // The type argument is read here from the superclass declaration.
        super();
        userService = service;
    }
}
