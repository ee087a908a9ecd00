/*
 * Gson type token for Response<List<PromptInfo>>, which keeps the list's element type for parsing.
 */
package unnamed;

import com.velvano.eve.pojo.PromptInfo;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * PromptInfoList TypeToken processor
 */
public class PromptInfoListResponseToken extends TypeToken<Response<List<PromptInfo>>> {
    final SchoolService schoolService;

    public PromptInfoListResponseToken(SchoolService service) {
        // Resolves the captured type from the extends clause.
        super();
        schoolService = service;
    }
}
