/*
 * Checks how tab pages nest inside a tab section and how a tab page writes stack-trace sections,
 * building each through the builders and reading the JSON back with Json.parse.
 */
package com.valbevan.fusionreactor.plugin.template.builder.page;

import com.valbevan.fusionreactor.plugin.template.builder.section.TabSectionBuilder;

import java.io.IOException;
import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static com.valbevan.fusionreactor.plugin.template.Json.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TabPageBuilderTest {

    @Test
    public void buildsTabbedContent() {
        PageBuilder builder = new PageBuilder("home", "Home");
        TabSectionBuilder tabs = builder.addTabSection("tabs", "Tabs");
        TabPageBuilder one = tabs.addTabPage("one", "One");
        one.addTextSection("first", "");
        one.addJsSource("tab.js");
        TabPageBuilder two = tabs.addTabPage("two", "Two", "wide");
        two.addTabSection("inner", "Inner", "nested");
        // setSelected takes a tab's id, and the section writes that id as "selected".
        tabs.setSelected("two");

        JSONObject section = section(builder, 0);
        assertEquals("tab", section.get("type"));
        assertEquals("two", section.get("selected"));
        JSONObject first = at(section, "tabs", 0);
        assertEquals("one", first.get("id"));
        assertEquals("tab", first.get("type"));
        assertEquals("One", first.get("heading"));
        assertEquals("first", ((JSONObject) at(first, "sections", 0).get("dataset")).get("content"));
        // The tab's JavaScript source stays in the tab's own jssources list.
        assertEquals(Arrays.asList("tab.js"), first.get("jssources"));
        JSONObject second = at(section, "tabs", 1);
        // The third argument of addTabPage is written as classNames, while that of addTabSection
        // is written as the inner section's className.
        assertEquals("wide", second.get("classNames"));
        assertEquals("nested", at(second, "sections", 0).get("className"));
    }

    @Test
    public void stackTraceGetsADebugButtonAndLinks() {
        TabPageBuilder tab = new TabPageBuilder("tab", "Tab");
        tab.addStackTraceSection(new IOException("gone"), false, true, false);
        tab.addStackTraceSection(new StackTraceElement[]{new StackTraceElement("a.B", "run", "B.java", 12)}, true, true);

        JSONArray sections = (JSONArray) parse(tab).get("sections");
        // The throwable call gives the sections at indexes 0 and 1, the summary with a Debug
        // button and the message; the frame array's trace is read from index 3.
        assertEquals(4, sections.size());
        JSONObject summary = (JSONObject) sections.get(0);
        String content = (String) ((JSONObject) summary.get("dataset")).get("content");
        // Without a debugger the button's command says so.
        assertTrue(content.contains("data-cmd=\"?p=debugUnavailable\""));
        // The summary text is the button markup followed by the throwable's toString, and the same
        // command is also written as a top control.
        assertTrue(content.endsWith("> Debug</button> java.io.IOException: gone"));
        assertEquals("?p=debugUnavailable", at((JSONObject) summary.get("controls"), "top", 0).get("cmd"));
        assertEquals("gone", ((JSONObject) ((JSONObject) sections.get(1)).get("dataset")).get("content"));

        String trace = (String) ((JSONObject) ((JSONObject) sections.get(3)).get("dataset")).get("content");
        assertEquals("at <a href='?p=decompile&classname=a.B'>a.B</a>.run("
                + "<a href='?p=debugNewTrigger&trigger=breakpoint&breakpoint_classname=a.B&breakpoint_line=12'>B.java:12</a>)", trace);
    }
}
