/*
 * Captures Response<List<CSAccountInfo>> as a Gson TypeToken subclass, so the data parses as a
 * list of CSAccountInfo; stores the SchoolService.
 */
package unnamed;

import com.velvano.eve.pojo.CSAccountInfo;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CSAccountInfoListType extends TypeToken<Response<List<CSAccountInfo>>> {
    final SchoolService service;

    public CSAccountInfoListType(SchoolService schoolService) {
        this.service = schoolService;
    }
}
