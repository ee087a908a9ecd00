/*
 * Captures Response<ReadCSListResp> as a Gson TypeToken subclass, so the data parses as a
 * ReadCSListResp; stores the SchoolService given to it.
 */
package unnamed;

import com.velvano.eve.pojo.response.ReadCSListResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

public class ReadCSListType extends TypeToken<Response<ReadCSListResp>> {
    final SchoolService service;

    public ReadCSListType(SchoolService schoolService) {
        this.service = schoolService;
    }
}
