/*
 * Serialises an EditorSection with its content, language, options, markers, breakpoints and gutter
 * values. It also checks that gutter-click data is written only after a click function has been
 * set. The first test adds the editor to a page and reads it back as the page's first section; the
 * second parses the section on its own.
 */
package com.valbevan.fusionreactor.plugin.template.sections;

import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.sections.editor.Breakpoint;
import com.valbevan.fusionreactor.plugin.template.sections.editor.EditorSection;
import com.valbevan.fusionreactor.plugin.template.sections.editor.Marker;

import java.util.Collections;

import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class EditorSectionTest {

    @Test
    public void buildsEditorWithMarkersAndBreakpoints() {
        EditorSection editor = new EditorSection("editor", "Editor", "int x = 1;", "java");
        editor.setReadOnly(true);
        editor.setMaxLines(20);
        editor.addMarker(new Marker(1, 0, 2, 5, "highlight", true, false));
        editor.addBreakpoint(new Breakpoint(3, "bp"));
        editor.addBreakpoint(new Breakpoint(7, "bp disabled"));
        // Rows are integer keys, but JSON object keys are strings, so row 3 is read back under
        // "3", with 12 as a Long.
        editor.setGutterValues(Collections.singletonMap(3, 12));
        PageBuilder page = new PageBuilder("home", "Home");
        page.addSection(editor);

        JSONObject json = at(parse(page), "sections", 0);
        assertEquals("editor", json.get("type"));
        assertEquals("int x = 1;", json.get("content"));
        assertEquals("java", json.get("lang"));
        JSONObject options = (JSONObject) json.get("options");
        assertEquals(true, options.get("readOnly"));
        // Numbers parse back as Long. minLines was never set, so 10 is the value the section
        // writes by default.
        assertEquals(20L, options.get("maxLines"));
        assertEquals(10L, options.get("minLines"));
        JSONObject marker = at(json, "markers", 0);
        assertEquals("fullLine", marker.get("type"));
        assertEquals("highlight", marker.get("classes"));
        assertEquals(3L, at(json, "breakpoints", 0).get("row"));
        assertEquals("bp", at(json, "breakpoints", 0).get("classes"));
        assertEquals(7L, at(json, "breakpoints", 1).get("row"));
        assertEquals("bp disabled", at(json, "breakpoints", 1).get("classes"));
        assertEquals(12L, ((JSONObject) json.get("gutterValues")).get("3"));
    }

    @Test
    public void gutterClickDataNeedsAFunction() {
        EditorSection editor = new EditorSection("editor", "Editor", "", "java");
        // Without a click function the stored data is held back, so none of the gutter keys
        // appear.
        editor.setGutterClickData(Collections.<String, Object>singletonMap("file", "A.java"));
        JSONObject json = parse(editor);
        assertFalse(json.containsKey("gutterClick"));
        assertFalse(json.containsKey("gutterClickData"));
        assertFalse(json.containsKey("gutterValues"));

        // Setting the function afterwards is enough: the data stored earlier is now emitted
        // alongside it.
        editor.setGutterClickFunction("toggleBreakpoint");
        json = parse(editor);
        assertEquals("toggleBreakpoint", json.get("gutterClick"));
        assertEquals("A.java", ((JSONObject) json.get("gutterClickData")).get("file"));
    }
}
