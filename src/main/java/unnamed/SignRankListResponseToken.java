/*
 * Captures Response<List<SignRank>> so Gson parses a reply into a typed list of SignRank entries.
 */
package unnamed;

import com.velvano.eve.pojo.SignRank;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SignService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * SignRank TypeToken processor
 */
public class SignRankListResponseToken extends TypeToken<Response<List<SignRank>>> {
    final SignService signService;

    public SignRankListResponseToken(SignService service) {
        // The type argument comes from the superclass declaration.
        super();
        signService = service;
    }
}
