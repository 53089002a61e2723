package com.jk.ai.smart.util;

/**
 * 用 Gson 把接口返回的 JSON 解析成实体：即基础库的 JsonUtil（为空或无法解析时返回 null）。
 */
public class JsonUtil extends com.jess.baselibrary.utils.JsonUtil {
}
