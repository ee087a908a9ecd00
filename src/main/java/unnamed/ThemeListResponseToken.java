/*
 * Gson type token for Response<List<Theme>>, so list entries parse as Theme objects.
 */
package unnamed;

import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.TopicService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<Theme> TypeToken processor
 */
public class ThemeListResponseToken extends TypeToken<Response<List<Theme>>> {
    final TopicService topicService;

    public ThemeListResponseToken(TopicService service) {
        // Resolves the captured type from the extends clause.
        super();
        topicService = service;
    }
}
