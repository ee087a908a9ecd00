/*
 * Subclasses TypeToken with Response<List<Major>>, so Gson parses the data as a list of Major;
 * stores the MajorService given to it.
 */
package unnamed;

import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.MajorService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MajorListResultType extends TypeToken<Response<List<Major>>> {
    final MajorService service;

    public MajorListResultType(MajorService majorService) {
        this.service = majorService;
    }
}
