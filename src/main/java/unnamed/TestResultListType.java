/*
 * Captures Response<List<TestResult>> as a TypeToken subclass, so Gson keeps the element type and
 * parses TestResult items; keeps the HolTestService.
 */
package unnamed;

import com.velvano.eve.pojo.TestResult;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.HolTestService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TestResultListType extends TypeToken<Response<List<TestResult>>> {
    final HolTestService service;

    public TestResultListType(HolTestService holTestService) {
        this.service = holTestService;
    }
}
