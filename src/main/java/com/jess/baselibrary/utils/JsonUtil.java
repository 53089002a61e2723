package com.jess.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses server answers into beans with Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** null when the text is empty or not the expected JSON. */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
