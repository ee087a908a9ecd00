/*
 * Captures Response<List<News>> by subclassing TypeToken, so Gson parses the data as News items;
 * stores the NewsService.
 */
package unnamed;

import com.velvano.eve.pojo.News;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.NewsService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NewsListType extends TypeToken<Response<List<News>>> {
    final NewsService service;

    public NewsListType(NewsService newsService) {
        this.service = newsService;
    }
}
