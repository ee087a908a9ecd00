/*
 * Captures the raw Response type, with no data type argument, as a TypeToken; keeps the
 * FollowService passed in.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.FollowService;
import com.google.gson.reflect.TypeToken;

public class FollowResponseType extends TypeToken<Response> {
    final FollowService service;

    public FollowResponseType(FollowService followService) {
        this.service = followService;
    }
}
