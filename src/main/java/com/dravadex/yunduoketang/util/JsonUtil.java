/*
 * Parses JSON into the type a TypeToken captures, keeping generic arguments such as those of a
 * JsonObject or List, with one shared Gson.
 */
package com.dravadex.yunduoketang.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T json2Bean(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type.getType());
    }
}
