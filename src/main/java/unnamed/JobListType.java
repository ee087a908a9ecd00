/*
 * Captures Response<List<Job>> by subclassing TypeToken, so Gson turns the data into a list of
 * Job; stores the HolTestService passed in.
 */
package unnamed;

import com.velvano.eve.pojo.Job;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.HolTestService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JobListType extends TypeToken<Response<List<Job>>> {
    final HolTestService service;

    public JobListType(HolTestService holTestService) {
        this.service = holTestService;
    }
}
