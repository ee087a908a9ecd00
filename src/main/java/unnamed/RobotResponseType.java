/*
 * TypeToken for the raw Response type, with no type argument for the data; keeps the RobotService
 * it is given.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.RobotService;
import com.google.gson.reflect.TypeToken;

public class RobotResponseType extends TypeToken<Response> {
    final RobotService service;

    public RobotResponseType(RobotService robotService) {
        this.service = robotService;
    }
}
