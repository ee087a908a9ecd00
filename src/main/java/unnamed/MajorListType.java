/*
 * Captures Response<List<Major>> as a Gson TypeToken subclass, keeping the list's element type
 * after erasure; stores the MajorService passed in.
 */
package unnamed;

import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.MajorService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MajorListType extends TypeToken<Response<List<Major>>> {
    final MajorService service;

    public MajorListType(MajorService majorService) {
        this.service = majorService;
    }
}
