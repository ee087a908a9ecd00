/*
 * Captures Response<List<FreqQuestion>> through a TypeToken subclass, so Gson yields the data as a
 * list of FreqQuestion; stores the RobotService.
 */
package unnamed;

import com.velvano.eve.pojo.FreqQuestion;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.RobotService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FreqQuestionListType extends TypeToken<Response<List<FreqQuestion>>> {
    final RobotService service;

    public FreqQuestionListType(RobotService robotService) {
        this.service = robotService;
    }
}
