/*
 * Subclasses TypeToken to capture Response<MajorProfile>, so Gson parses the data as a
 * MajorProfile; stores the MajorService given.
 */
package unnamed;

import com.velvano.eve.pojo.MajorProfile;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.MajorService;
import com.google.gson.reflect.TypeToken;

public class MajorProfileType extends TypeToken<Response<MajorProfile>> {
    final MajorService service;

    public MajorProfileType(MajorService majorService) {
        this.service = majorService;
    }
}
