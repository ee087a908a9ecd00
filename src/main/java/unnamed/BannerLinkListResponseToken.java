/*
 * Captures Response<List<BannerLink>> so Gson can build a typed list of banner links from a JSON
 * reply.
 */
package unnamed;

import com.velvano.eve.pojo.BannerLink;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken processor for {@link com.velvano.eve.pojo.BannerLink}
 */
public class BannerLinkListResponseToken extends TypeToken<Response<List<BannerLink>>> {
    /**
     * Set by the constructor; getType() comes from the generic superclass, not from this field.
     */
    final SchoolService schoolService;

    public BannerLinkListResponseToken(SchoolService service) {
        super();
        schoolService = service;
    }
}
