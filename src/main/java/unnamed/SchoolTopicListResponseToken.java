/*
 * Captures Response<List<SchoolTopic>> so Gson can parse a reply into a typed list of school
 * topics.
 */
package unnamed;

import com.velvano.eve.pojo.SchoolTopic;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.TopicService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<SchoolTopic> TypeToken processor
 */
public class SchoolTopicListResponseToken extends TypeToken<Response<List<SchoolTopic>>> {
    final TopicService topicService;

    public SchoolTopicListResponseToken(TopicService service) {
        // The type argument is read from the generic superclass.
        super();
        topicService = service;
    }
}
