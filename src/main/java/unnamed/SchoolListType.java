/*
 * Subclasses TypeToken with Response<List<School>>, so Gson parses the data as a list of School;
 * stores the FollowService given.
 */
package unnamed;

import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.FollowService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SchoolListType extends TypeToken<Response<List<School>>> {
    final FollowService service;

    public SchoolListType(FollowService followService) {
        this.service = followService;
    }
}
