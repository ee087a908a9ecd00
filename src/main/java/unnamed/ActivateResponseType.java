/*
 * Subclasses Gson's TypeToken to capture Response<ActivateResp> so the type argument survives
 * erasure, and keeps the DeviceService it is given.
 */
package unnamed;

import com.velvano.eve.pojo.response.ActivateResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.DeviceService;
import com.google.gson.reflect.TypeToken;

public class ActivateResponseType extends TypeToken<Response<ActivateResp>> {
    final DeviceService service;

    public ActivateResponseType(DeviceService deviceService) {
        this.service = deviceService;
    }
}
