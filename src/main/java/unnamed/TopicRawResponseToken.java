/*
 * Gson type token for the raw Response class, with no payload type argument.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.TopicService;
import com.google.gson.reflect.TypeToken;

/**
 * Raw Response TypeToken processor
 */
public class TopicRawResponseToken extends TypeToken<Response> {
    final TopicService topicService;

    public TopicRawResponseToken(TopicService service) {
        // The captured type is plain Response.
        super();
        topicService = service;
    }
}
