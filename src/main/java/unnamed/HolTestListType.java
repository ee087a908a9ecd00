/*
 * Captures Response<List<HolTest>> as a TypeToken subclass, so Gson parses the data into a list of
 * HolTest; keeps the HolTestService.
 */
package unnamed;

import com.velvano.eve.pojo.HolTest;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.HolTestService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HolTestListType extends TypeToken<Response<List<HolTest>>> {
    final HolTestService service;

    public HolTestListType(HolTestService holTestService) {
        this.service = holTestService;
    }
}
