package com.jess.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Parses server answers into beans with Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** null when the text is empty or not the expected JSON. */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return parseJson(json, cls);
    }

    /** As parseJsonToBean, for a generic type. */
    public static <T> T parseJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
