/*
 * Captures Response<List<MajorCategory>> so Gson can parse a reply into a typed list of major
 * categories.
 */
package unnamed;

import com.velvano.eve.pojo.MajorCategory;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken processor for {@link com.velvano.eve.pojo.MajorCategory}
 */
public class MajorCategoryListResponseToken extends TypeToken<Response<List<MajorCategory>>> {
    final SchoolService schoolService;

    public MajorCategoryListResponseToken(SchoolService service) {
        // The type argument is taken from the superclass declaration when the token is built.
        super();
        schoolService = service;
    }
}
