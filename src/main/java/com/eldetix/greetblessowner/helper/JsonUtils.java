/*
 * Converts between JSON and Java objects through one lazily created Gson instance shared by all
 * the static helpers. It also reads a text asset into a string. The list and map helpers parse the
 * whole input at once. getJson is an instance method, so it needs a JsonUtils object.
 */
package com.eldetix.greetblessowner.helper;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json 相关功能的工具类
 */
public class JsonUtils {
    private static Gson gson;

    /**
     * @return Gson 实例
     */
    public static Gson getGson() {
        // The Gson instance is created on first use and reused afterwards.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * @param object
     * @return JSON (String)
     */
    public static String toString(Object object) {
        return getGson().toJson(object);
    }

    /**
     * @param json
     * @param type
     * @return Bean
     */
    public static <T> T toBean(String json, Class<T> type) {
        return getGson().fromJson(json, type);
    }

    /**
     * @param json
     * @param type
     * @return Bean
     */
    public static <T> T toBeanByJsonObject(JsonObject json, Class<T> type) {
        return getGson().fromJson(json, type);
    }

    /**
     * @param json
     * @param type
     * @return List
     */
    public static <T> List<T> toList(String json, Class<T> type) {
        // Parses the text as a JSON array and converts each element to type on its own. Input that
        // isn't an array makes getAsJsonArray throw. For example, a two-object array yields a
        // two-element list in the same order.
        List<T> list = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(json).getAsJsonArray();
        for (JsonElement element : jsonArray) {
            list.add(getGson().fromJson(element, type));
        }
        return list;
    }

    /**
     * @param json
     * @return List Maps
     */
    public static <T> List<Map<String, T>> toListMaps(String json) {
        // T is erased, so the TypeToken carries no value type. Values come back as Gson's default
        // types, such as maps, lists, strings and doubles, rather than as a chosen class; toMaps
        // behaves the same way.
        return getGson().fromJson(json, new TypeToken<List<Map<String, T>>>() {
        }.getType());
    }

    /**
     * @param json
     * @return Maps
     */
    public static <T> Map<String, T> toMaps(String json) {
        return getGson().fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType());
    }

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            // Lines are appended without separators, so the result has no line breaks.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the trace is printed and whatever was read so far is returned, which
            // may be an empty string.
            e.printStackTrace();
        } finally {
            // Closing happens here so it covers both the success and the failure path.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
