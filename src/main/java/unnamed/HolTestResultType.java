/*
 * Subclasses TypeToken to capture Response<HolTestResult>, so Gson parses the data as a single
 * HolTestResult; stores the HolTestService given.
 */
package unnamed;

import com.velvano.eve.pojo.HolTestResult;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.HolTestService;
import com.google.gson.reflect.TypeToken;

public class HolTestResultType extends TypeToken<Response<HolTestResult>> {
    final HolTestService service;

    public HolTestResultType(HolTestService holTestService) {
        this.service = holTestService;
    }
}
