/*
 * Gson type token for Response<Advertisement>, the same type the other two Advertisement tokens
 * capture.
 */
package unnamed;

import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

/**
 * Advertisement TypeToken processor
 */
public class AdvertisementResponseTokenThree extends TypeToken<Response<Advertisement>> {
    final SchoolService schoolService;

    public AdvertisementResponseTokenThree(SchoolService service) {
        // This works only because the extends clause names a concrete type argument.
        super();
        schoolService = service;
    }
}
