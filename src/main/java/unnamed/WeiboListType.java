/*
 * Subclasses TypeToken to capture Response<List<Weibo>>, so Gson parses the data as a list of
 * Weibo; stores the SchoolService given.
 */
package unnamed;

import com.velvano.eve.pojo.Weibo;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WeiboListType extends TypeToken<Response<List<Weibo>>> {
    final SchoolService service;

    public WeiboListType(SchoolService schoolService) {
        this.service = schoolService;
    }
}
