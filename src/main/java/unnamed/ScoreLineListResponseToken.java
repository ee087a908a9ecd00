/*
 * Gson type token for Response<List<ScoreLine>>, which keeps the element type so entries parse as
 * ScoreLine.
 */
package unnamed;

import com.velvano.eve.pojo.ScoreLine;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<ScoreLine> TypeToken processor
 */
public class ScoreLineListResponseToken extends TypeToken<Response<List<ScoreLine>>> {
    final SchoolService schoolService;

    public ScoreLineListResponseToken(SchoolService service) {
        // Resolves the captured type from the extends clause.
        super();
        schoolService = service;
    }
}
