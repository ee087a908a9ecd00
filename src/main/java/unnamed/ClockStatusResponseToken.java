/*
 * Captures Response<ClockStatusResp> as a Gson type token, so the payload parses as
 * ClockStatusResp.
 */
package unnamed;

import com.velvano.eve.pojo.response.ClockStatusResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SignService;
import com.google.gson.reflect.TypeToken;

/**
 * ClockStatusResp TypeToken processor
 */
public class ClockStatusResponseToken extends TypeToken<Response<ClockStatusResp>> {
    /**
     * Only stored; the class declaration fixes the captured type.
     */
    final SignService signService;

    public ClockStatusResponseToken(SignService service) {
        super();
        signService = service;
    }
}
