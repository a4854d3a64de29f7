package com.valbevan.fusionreactor.plugin.template.json;

import com.valbevan.fusionreactor.plugin.template.helper.Formatter;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.simple.JSONAware;
import org.json.simple.JSONValue;

/**
 * The same as a LinkedHashMap except it implements JSONAware
 *
 * @param <K> The key type
 * @param <V> the value type, the value can be anything JSON friendly
 */
public class JsonLinkedHashMap<K, V> extends LinkedHashMap<K, V> implements JSONAware {
    /**
     * This stays false for the single-argument constructor, so values are only JSON-escaped.
     */
    private boolean escape = false;

    /**
     * Create a new instance with the contents of the provided map
     *
     * @param map the source map
     */
    public JsonLinkedHashMap(Map<K, V> map) {
        if (map != null) {
            this.putAll(map);
        }
    }

    /**
     * Create a new instance with the contents of the provided map
     *
     * @param map        the source map
     * @param escapeHtml if true then the html will be escaped, this is used on areas of code that
     *                   will be printed into html or a text view
     */
    public JsonLinkedHashMap(Map<K, V> map, boolean escapeHtml) {
        this.escape = escapeHtml;
        if (map != null) {
            this.putAll(map);
        }
    }

    @Override
    public String toString() {
        return this.toJSONString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toJSONString() {
        if (size() == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");

        // Tracks quoted key strings already written. Distinct keys with the same string form, such
        // as Integer 1 and "1", would otherwise produce duplicate JSON names.
        Set<String> keys = new HashSet<>();
        for (Map.Entry entry : this.entrySet()) {
            // Keys must be non-null, because toString is called on every key.
            String key = '"' + JSONValue.escape(entry.getKey().toString()) + '"';

            // keys whose string forms collide get a unique prefix
            if (keys.contains(key)) {
                // The random UUID means output for colliding keys differs on every call.
                key = "\"_fr_pref[" + UUID.randomUUID() + "]:" + JSONValue.escape(entry.getKey().toString()) + '"';
            }
            keys.add(key);

            String value = null;

            // Nested maps and lists are serialized without this map's escape setting.
            if (entry.getValue() instanceof Map) {
                value = SerializeJson.serialize((Map) entry.getValue()).toString();
            } else if (entry.getValue() instanceof List) {
                value = SerializeJson.serialize((List) entry.getValue()).toString();
            } else if (entry.getValue() instanceof JSONAware) {
                value = ((JSONAware) entry.getValue()).toJSONString();
            } else if (entry.getValue() instanceof String) {
                if (escape) value = '"' + JSONValue.escape(Formatter.htmlEscape(entry.getValue().toString())) + '"';
                else value = '"' + JSONValue.escape(entry.getValue().toString()) + '"';
            } else if (entry.getValue() instanceof Number || entry.getValue() instanceof Boolean) {
                // Numbers and booleans are written unquoted, as JSON literals.
                if (escape) value = Formatter.htmlEscape(String.valueOf(entry.getValue()));
                else value = String.valueOf(entry.getValue());
            } else {
                // Any other value, including null, is written as a quoted string. A null value
                // therefore becomes "null" in quotes rather than JSON null.
                if (escape) value = '"' + JSONValue.escape(Formatter.htmlEscape(String.valueOf(entry.getValue()))) + '"';
                else value = '"' + JSONValue.escape(String.valueOf(entry.getValue())) + '"';
            }
            sb.append(key)
                .append(":")
                .append(value)
                .append(",");
        }

        String s = sb.toString();
        // Drops the trailing comma left after the last entry.
        if (s.endsWith(",")) {
            return s.substring(0, s.length() - 1) + "}";
        } else {
            return sb.append("}").toString();
        }
    }
}
