/*
 * Captures Response<ScoreAnalysis> as a Gson TypeToken subclass, so the data parses as a
 * ScoreAnalysis object; keeps the SchoolService passed in.
 */
package unnamed;

import com.velvano.eve.pojo.ScoreAnalysis;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

public class ScoreAnalysisType extends TypeToken<Response<ScoreAnalysis>> {
    final SchoolService service;

    public ScoreAnalysisType(SchoolService schoolService) {
        this.service = schoolService;
    }
}
