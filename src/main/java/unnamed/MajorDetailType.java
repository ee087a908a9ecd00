/*
 * Captures Response<MajorDetail> as a TypeToken subclass, so Gson parses the data as one
 * MajorDetail; keeps the MajorService.
 */
package unnamed;

import com.velvano.eve.pojo.MajorDetail;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.MajorService;
import com.google.gson.reflect.TypeToken;

public class MajorDetailType extends TypeToken<Response<MajorDetail>> {
    final MajorService service;

    public MajorDetailType(MajorService majorService) {
        this.service = majorService;
    }
}
