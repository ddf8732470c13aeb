package unnamed;

import com.google.gson.Gson;

/**
 * Stand-in for a JSON serializer under a readable name: serialize(object) writes the object's
 * fields as JSON (through Gson).
 */
public class JsonSerializer {

    private final Gson gson = new Gson();

    public String serialize(Object object) {
        return gson.toJson(object);
    }
}
