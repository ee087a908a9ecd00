/*
 * Subclasses TypeToken with Response<List<GuestBook>>, so the full generic type reaches Gson and
 * the data parses as GuestBook items; stores the GuestBookService.
 */
package unnamed;

import com.velvano.eve.pojo.GuestBook;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.GuestBookService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GuestBookListType extends TypeToken<Response<List<GuestBook>>> {
    final GuestBookService service;

    public GuestBookListType(GuestBookService guestBookService) {
        this.service = guestBookService;
    }
}
