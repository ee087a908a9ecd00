/*
 * Gson type token for Response<List<Topic>>, the same type the other Topic list tokens capture.
 */
package unnamed;

import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.TopicService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<Topic> TypeToken processor
 */
public class TopicListResponseTokenThree extends TypeToken<Response<List<Topic>>> {
    final TopicService topicService;

    public TopicListResponseTokenThree(TopicService service) {
        // Reads the type argument from this class's extends clause.
        super();
        topicService = service;
    }
}
