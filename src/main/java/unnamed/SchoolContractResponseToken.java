/*
 * Captures Response<SchoolContract> so Gson parses the payload as a SchoolContract.
 */
package unnamed;

import com.velvano.eve.pojo.SchoolContract;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

/**
 * School contract TypeToken processor
 */
public class SchoolContractResponseToken extends TypeToken<Response<SchoolContract>> {
    /**
     * Set by the constructor; the captured type does not read it.
     */
    final SchoolService schoolService;

    public SchoolContractResponseToken(SchoolService service) {
        super();
        schoolService = service;
    }
}
