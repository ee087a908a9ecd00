package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * String List TypeToken
 */
public final class StringListTypeTokenTwo extends TypeToken<List<String>> {
}
