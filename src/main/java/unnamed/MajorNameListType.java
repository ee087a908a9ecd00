/*
 * Captures Response<List<String>> as a TypeToken subclass, so Gson parses the data as a list of
 * strings; keeps the MajorService.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.MajorService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MajorNameListType extends TypeToken<Response<List<String>>> {
    final MajorService service;

    public MajorNameListType(MajorService majorService) {
        this.service = majorService;
    }
}
