/*
 * Captures Response<List<String>> as a Gson TypeToken subclass, so the data parses as a list of
 * strings; stores the RobotService.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.RobotService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RobotStringListType extends TypeToken<Response<List<String>>> {
    final RobotService service;

    public RobotStringListType(RobotService robotService) {
        this.service = robotService;
    }
}
