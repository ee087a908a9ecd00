/*
 * Captures Response<Boolean> for Gson, so the data parses as a Boolean; the GuestBookService is
 * kept in a final field.
 */
package unnamed;

import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.GuestBookService;
import com.google.gson.reflect.TypeToken;

public class GuestBookBooleanType extends TypeToken<Response<Boolean>> {
    final GuestBookService service;

    public GuestBookBooleanType(GuestBookService guestBookService) {
        this.service = guestBookService;
    }
}
