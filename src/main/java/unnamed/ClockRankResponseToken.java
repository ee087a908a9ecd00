/*
 * Gson type token that captures Response<ClockRankResp> for parsing a rank reply.
 */
package unnamed;

import com.velvano.eve.pojo.response.ClockRankResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SignService;
import com.google.gson.reflect.TypeToken;

/**
 * ClockRank TypeToken processor
 */
public class ClockRankResponseToken extends TypeToken<Response<ClockRankResp>> {
    final SignService signService;

    public ClockRankResponseToken(SignService service) {
        // Resolves Response<ClockRankResp> from the extends clause.
        super();
        signService = service;
    }
}
