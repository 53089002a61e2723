// Stand-in for the maker's statistics module JSON helper (not rebuilt): Gson parsing.
package com.jess.statisticslib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** Null when the text is not JSON of that shape. */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
