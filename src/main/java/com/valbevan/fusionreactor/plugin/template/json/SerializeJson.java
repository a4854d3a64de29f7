package com.valbevan.fusionreactor.plugin.template.json;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONAware;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * The class used to convert lists and maps into JSON structures
 */
public final class SerializeJson {

    private SerializeJson() {
    }

    /**
     * Serialize (turn into JSON) a given array of objects.
     *
     * @param array The array to convert
     * @return The array structure suitable for JSON serialization
     */
    public static Object serialize(Object[] array) {
        // A null array gives an empty JSON array rather than null.
        JSONArray list = new JSONArray();
        if (array == null) return list;
        // Elements are added as they are; nested lists or maps are not converted here.
        Collections.addAll(list, array);
        return list;
    }

    /**
     * Serialize (turn into JSON) a given list of Objects. Convert any sub lists and maps as needed
     *
     * @param list The list to convert
     * @return The list structure suitable for JSON serialization
     */
    @SuppressWarnings("unchecked")
    public static Object serialize(List list) {
        JSONArray array = new JSONArray();
        if (list == null) return array;
        for (Object obj : list) {
            Object value = null;
            if (obj instanceof Map) {
                // Ordered maps go to the private overload so their insertion order survives
                // serialization.
                if (obj instanceof LinkedHashMap) {
                    value = serialize((LinkedHashMap<String, Object>) obj);
                } else {
                    value = serialize((Map<String, Object>) obj);
                }
            } else if (obj instanceof List) {
                value = serialize((List) obj);
            } else if (obj instanceof JSONAware || obj instanceof Number || obj instanceof Boolean) {
                value = obj;
            } else {
                // Null elements stay JSON null. Any other type is stored as its toString.
                if (obj != null) value = obj.toString();
            }
            array.add(value);
        }
        return array;
    }

    /**
     * Serialize (turn into JSON) a given Map of Objects. Convert any sub lists and maps as needed
     *
     * @param map The map to convert
     * @return The map structure suitable for JSON serialization
     */
    @SuppressWarnings("unchecked")
    public static Object serialize(Map map) {
        JSONObject object = new JSONObject();
        if (map == null) return object;
        if (map instanceof LinkedHashMap) {
            // Because the static type here is LinkedHashMap, the private overload is chosen, so
            // this call does not recurse back into this method.
            return serialize((LinkedHashMap<String, Object>) map);
        }
        // The result is a JSONObject, so the key order of an unordered source map is not kept.
        for (Object o : map.entrySet()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) o;
            Object key = entry.getKey();
            Object value = null;
            if (entry.getValue() instanceof Map) {
                if (entry.getValue() instanceof LinkedHashMap) {
                    value = serialize((LinkedHashMap<String, Object>) entry.getValue());
                } else {
                    value = serialize((Map<String, Object>) entry.getValue());
                }
            } else if (entry.getValue() instanceof List) {
                value = serialize((List) entry.getValue());
            } else if (entry.getValue() instanceof JSONAware || entry.getValue() instanceof Number || entry.getValue() instanceof Boolean) {
                value = entry.getValue();
            } else {
                if (entry.getValue() != null) value = entry.getValue().toString();
            }
            // Keys are stringified, so a null key throws. Keys with equal string forms overwrite
            // each other.
            object.put(key.toString(), value);
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    private static Object serialize(LinkedHashMap data) {
        // An existing JsonLinkedHashMap is returned as is and keeps its escape flag. Any other map
        // is copied with escaping off.
        if (data instanceof JsonLinkedHashMap) return data;
        return new JsonLinkedHashMap((LinkedHashMap<String, Object>) data);
    }

    /**
     * Parse a json object into a object structure
     *
     * @param line the line to parse
     * @return The parsed object structure, or null if it could not be parsed
     */
    public static Object deSerialize(String line) {
        JSONParser parser = new JSONParser();
        try {
            // Returns the parsed JSONObject, JSONArray, String, Number, Boolean or null.
            return parser.parse(line);
        } catch (ParseException e) {
            // Malformed input also gives null, which cannot be told apart from parsing the literal
            // "null".
            return null;
        }
    }

    /**
     * Parse a json object into a object structure
     *
     * @param line the line to parse
     * @return The parsed object structure
     * @param <T> the return type
     */
    @SuppressWarnings("unchecked")
    public static <T> T deSerializeJson(String line) {
        // Unchecked cast: a type mismatch surfaces as a ClassCastException where the caller
        // assigns the result.
        return (T) deSerialize(line);
    }
}
