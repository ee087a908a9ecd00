/*
 * Captures the raw Response class as a Gson type token, with no payload type argument.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.TopicService;
import com.google.gson.reflect.TypeToken;

/**
 * Raw Response TypeToken processor
 */
public class TopicRawResponseTokenTwo extends TypeToken<Response> {
    final TopicService topicService;

    public TopicRawResponseTokenTwo(TopicService service) {
        // Reads Response from the superclass declaration.
        super();
        topicService = service;
    }
}
