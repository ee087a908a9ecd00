/*
 * Subclasses TypeToken with Response<Question>, so Gson parses the data as a single Question;
 * keeps the RobotService passed in.
 */
package unnamed;

import com.velvano.eve.pojo.Question;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.RobotService;
import com.google.gson.reflect.TypeToken;

public class QuestionType extends TypeToken<Response<Question>> {
    final RobotService service;

    public QuestionType(RobotService robotService) {
        this.service = robotService;
    }
}
