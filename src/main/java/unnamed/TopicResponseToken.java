/*
 * Gson type token for Response<Topic>, so the payload parses as a single Topic.
 */
package unnamed;

import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.TopicService;
import com.google.gson.reflect.TypeToken;

/**
 * Topic TypeToken processor
 */
public class TopicResponseToken extends TypeToken<Response<Topic>> {
    final TopicService topicService;

    public TopicResponseToken(TopicService service) {
        // Resolves Response<Topic> from the extends clause.
        super();
        topicService = service;
    }
}
