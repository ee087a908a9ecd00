/*
 * Gson type token for Response<List<Announcement>>, which keeps the list element type so each
 * entry parses as an Announcement.
 */
package unnamed;

import com.velvano.eve.pojo.Announcement;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<Announcement> TypeToken processor
 */
public class AnnouncementListResponseToken extends TypeToken<Response<List<Announcement>>> {
    final SchoolService schoolService;

    public AnnouncementListResponseToken(SchoolService service) {
        // Resolves the captured type from the extends clause.
        super();
        schoolService = service;
    }
}
