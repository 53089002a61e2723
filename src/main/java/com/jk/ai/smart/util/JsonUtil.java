package com.jk.ai.smart.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 用 Gson 把接口返回的 JSON 解析成实体。
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * 解析 json；为空或无法解析时返回 null。
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
