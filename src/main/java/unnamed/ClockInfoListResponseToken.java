/*
 * Gson type token for Response<List<ClockInfo>>, built with a SignService instance.
 */
package unnamed;

import com.velvano.eve.pojo.ClockInfo;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SignService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * ClockInfo TypeToken processor
 */
public class ClockInfoListResponseToken extends TypeToken<Response<List<ClockInfo>>> {
    final SignService signService;

    public ClockInfoListResponseToken(SignService service) {
        // The type argument is read once, here, from the superclass declaration.
        super();
        signService = service;
    }
}
