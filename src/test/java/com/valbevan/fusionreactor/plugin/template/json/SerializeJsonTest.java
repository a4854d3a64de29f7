/*
 * Covers SerializeJson in both directions, and the optional HTML escaping in JsonLinkedHashMap.
 * Serialisation walks nested lists, arrays and maps. Deserialising is expected to give the same
 * result as json-simple's own parse, and malformed text comes back as null instead of throwing.
 */
package com.valbevan.fusionreactor.plugin.template.json;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SerializeJsonTest {

    @Test
    public void serializesNestedListsAndMaps() {
        Map<String, Object> inner = new HashMap<String, Object>();
        inner.put("list", Arrays.asList(1, "two"));
        List<Object> list = Arrays.<Object>asList(1, true, null, inner, Arrays.asList("a", "b"));

        String json = SerializeJson.serialize(list).toString();
        // A null element inside a list stays the JSON literal null.
        assertEquals("[1,true,null,{\"list\":[1,\"two\"]},[\"a\",\"b\"]]", json);
        assertEquals(JSONValue.parse(json), SerializeJson.deSerialize(json));
        assertEquals("[\"x\",2]", SerializeJson.serialize(new Object[]{"x", 2}).toString());
        // A null array serialises as an empty JSON array, not as null.
        assertEquals("[]", SerializeJson.serialize((Object[]) null).toString());
    }

    @Test
    public void orderedMapsKeepTheirOrder() {
        Map<String, Object> ordered = new LinkedHashMap<String, Object>();
        ordered.put("z", 1);
        ordered.put("a", Collections.singletonMap("k", "v"));
        ordered.put("m", null);
        // The insertion order z, a, m is kept. Unlike a null inside a list, a null map value comes
        // out as the string "null".
        assertEquals("{\"z\":1,\"a\":{\"k\":\"v\"},\"m\":\"null\"}", SerializeJson.serialize(ordered).toString());
    }

    @Test
    public void escapingMapEscapesHtml() {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put("text", "<b>&\"x\"</b>");
        values.put("number", 5);

        // The true flag turns on escaping of <, >, & and double quotes in string values. The
        // number passes through unchanged and parses back as Long 5.
        JSONObject escaped = (JSONObject) JSONValue.parse(new JsonLinkedHashMap<String, Object>(values, true).toJSONString());
        assertEquals("&lt;b&gt;&amp;&quot;x&quot;&lt;/b&gt;", escaped.get("text"));
        assertEquals(5L, escaped.get("number"));
        JSONObject plain = (JSONObject) JSONValue.parse(new JsonLinkedHashMap<String, Object>(values).toJSONString());
        assertEquals("<b>&\"x\"</b>", plain.get("text"));
    }

    @Test
    public void readsJsonText() {
        Map<?, ?> read = SerializeJson.deSerializeJson("{\"a\":[1,2]}");
        // json-simple reads JSON integers as Long, hence 1L and 2L.
        assertEquals(Arrays.asList(1L, 2L), read.get("a"));
        assertNull(SerializeJson.deSerialize("{bad"));
    }
}
