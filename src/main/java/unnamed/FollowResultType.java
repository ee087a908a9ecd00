/*
 * TypeToken for the raw Response type, so Gson parses without a typed data value; holds the given
 * FollowService.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.FollowService;
import com.google.gson.reflect.TypeToken;

public class FollowResultType extends TypeToken<Response> {
    final FollowService service;

    public FollowResultType(FollowService followService) {
        this.service = followService;
    }
}
