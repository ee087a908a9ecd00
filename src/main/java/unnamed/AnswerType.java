package unnamed;

import com.velvano.eve.pojo.Answer;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.RobotService;
import com.google.gson.reflect.TypeToken;

/**
 * Gson token for a response whose data deserializes into an Answer.
 */
public class AnswerType extends TypeToken<Response<Answer>> {
    final RobotService service;

    public AnswerType(RobotService robotService) {
        this.service = robotService;
    }
}
