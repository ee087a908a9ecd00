/*
 * Captures the raw Response type as a Gson TypeToken, giving no type for the data; keeps the
 * GuestBookService it receives.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.GuestBookService;
import com.google.gson.reflect.TypeToken;

public class GuestBookResponseType extends TypeToken<Response> {
    final GuestBookService service;

    public GuestBookResponseType(GuestBookService guestBookService) {
        this.service = guestBookService;
    }
}
