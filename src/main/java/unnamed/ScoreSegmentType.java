/*
 * Captures Response<ScoreSegmentResp> by subclassing TypeToken, so Gson parses the data as a
 * ScoreSegmentResp; stores the SchoolService it receives.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.pojo.response.ScoreSegmentResp;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

public class ScoreSegmentType extends TypeToken<Response<ScoreSegmentResp>> {
    final SchoolService service;

    public ScoreSegmentType(SchoolService schoolService) {
        this.service = schoolService;
    }
}
