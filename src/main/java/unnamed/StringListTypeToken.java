package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * String List TypeToken
 */
public final class StringListTypeToken extends TypeToken<List<String>> {
}
