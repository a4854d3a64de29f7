/*
 * Serializes anything JSON-aware with toJSONString and parses the text back into json-simple
 * objects, then walks into arrays by key and index, so tests can assert on nested values.
 */
package com.valbevan.fusionreactor.plugin.template;

import org.json.simple.JSONArray;
import org.json.simple.JSONAware;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Reads back the JSON that the tests build.
 */
public final class Json {

    private Json() {
    }

    public static JSONObject parse(JSONAware json) {
        return (JSONObject) JSONValue.parse(json.toJSONString());
    }

    public static JSONObject at(JSONObject object, String key, int index) {
        return (JSONObject) ((JSONArray) object.get(key)).get(index);
    }

    public static JSONObject section(JSONAware page, int index) {
        return at(parse(page), "sections", index);
    }
}
