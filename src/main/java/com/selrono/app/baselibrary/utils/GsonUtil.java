package com.selrono.app.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from beans. The Object overloads take what Gson made of an untyped field (a map, a
 * list, a string...) and read it again as the wanted type.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T GsonToBean(Object object, Class<T> cls) {
        if (object == null) {
            return null;
        }
        if (object instanceof String) {
            return GsonToBean((String) object, cls);
        }
        return gson.fromJson(gson.toJsonTree(object), cls);
    }

    /**
     * The list is always an ArrayList (callers cast it); a null or empty JSON text gives an empty
     * list.
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        if (StringUtil.isBlank(json)) {
            return list;
        }
        return toList(JsonParser.parseString(json), cls);
    }

    public static <T> List<T> GsonToList(Object object, Class<T> cls) {
        if (object == null) {
            return new ArrayList<>();
        }
        if (object instanceof String) {
            return GsonToList((String) object, cls);
        }
        return toList(gson.toJsonTree(object), cls);
    }

    private static <T> List<T> toList(JsonElement array, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null || !array.isJsonArray()) {
            return list;
        }
        for (JsonElement element : array.getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static Map<String, Object> newGsonToMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
