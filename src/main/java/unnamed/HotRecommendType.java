/*
 * Captures Response<HotRecommendResp> as a Gson TypeToken subclass, so the type argument survives
 * erasure and the data parses as HotRecommendResp; keeps the SchoolService.
 */
package unnamed;

import com.velvano.eve.pojo.response.HotRecommendResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

public class HotRecommendType extends TypeToken<Response<HotRecommendResp>> {
    final SchoolService service;

    public HotRecommendType(SchoolService schoolService) {
        this.service = schoolService;
    }
}
