/*
 * Captures Response<List<MajorType>> as a Gson TypeToken subclass, so the data parses as a list of
 * MajorType; keeps the HolTestService it receives.
 */
package unnamed;

import com.velvano.eve.pojo.MajorType;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.HolTestService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MajorTypeListType extends TypeToken<Response<List<MajorType>>> {
    final HolTestService service;

    public MajorTypeListType(HolTestService holTestService) {
        this.service = holTestService;
    }
}
