/*
 * Captures Response<String> via TypeToken, so Gson parses the data as a String; keeps the
 * RobotService passed in.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.RobotService;
import com.google.gson.reflect.TypeToken;

public class RobotStringType extends TypeToken<Response<String>> {
    final RobotService service;

    public RobotStringType(RobotService robotService) {
        this.service = robotService;
    }
}
