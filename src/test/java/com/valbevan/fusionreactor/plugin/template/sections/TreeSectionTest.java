/*
 * Tests that tree-shaped sections built with the template builders turn into JSON with the
 * expected keys and nesting. The first test fills a key-value tree made by
 * PageBuilder.addTreeSection, and the second builds a TreeTableSection with one root and one child
 * and adds it to a page. Both use parse to turn a builder into a JSONObject, and at to step into
 * an array by key and index.
 */
package com.valbevan.fusionreactor.plugin.template.sections;

import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.builder.section.TreeSectionBuilder;
import com.valbevan.fusionreactor.plugin.template.sections.tree.TreeTableCell;
import com.valbevan.fusionreactor.plugin.template.sections.tree.TreeTableNode;
import com.valbevan.fusionreactor.plugin.template.sections.tree.TreeTableSection;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static org.junit.Assert.assertEquals;

public class TreeSectionTest {

    @Test
    public void buildsKeyValueTree() {
        TreeSectionBuilder tree = new PageBuilder("home", "Home").addTreeSection("tree", "Tree");
        Map<String, Object> memory = new HashMap<String, Object>();
        memory.put("heap", "512MB");
        // A Map value is expected to become a nested JSON object, which the last assertion reads
        // through "memory".
        tree.addValue("memory", memory);
        tree.addValue("os", "linux");
        tree.setExpand(2);

        JSONObject json = parse(tree);
        assertEquals("tree", json.get("type"));
        // The expand value is compared as the long 2L, so the parsed number must be a Long to be
        // equal.
        assertEquals(2L, json.get("expand"));
        JSONObject values = (JSONObject) json.get("values");
        assertEquals("linux", values.get("os"));
        assertEquals("512MB", ((JSONObject) values.get("memory")).get("heap"));
    }

    @Test
    public void buildsTreeTable() {
        TreeTableSection section = new TreeTableSection("files", "Files", Arrays.asList(new TreeTableCell("Name")));
        TreeTableNode root = section.createRoot(Collections.singletonList(new TreeTableCell("root", "bold")));
        TreeTableNode child = new TreeTableNode(Collections.singletonList(new TreeTableCell("child")));
        child.setIcon("icon-file", "A file");
        child.setLazyUrl("?p=files&dir=child");
        child.setRemovableLink("?p=files&remove=child");
        root.addChild(child);
        PageBuilder page = new PageBuilder("home", "Home");
        page.addSection(section);

        // The section is read at index 0 of the page's "sections" array because it is the only
        // section added.
        JSONObject json = at(parse(page), "sections", 0);
        assertEquals("treetable", json.get("type"));
        // The initial state is never set here, so "collapsed" is checked as the default.
        assertEquals("collapsed", json.get("initialState"));
        assertEquals("Name", at(json, "columns", 0).get("value"));
        JSONObject rootJson = at(json, "roots", 0);
        // The second TreeTableCell argument is expected under "className".
        assertEquals("bold", at(rootJson, "values", 0).get("className"));
        JSONObject childJson = at(rootJson, "children", 0);
        assertEquals("child", at(childJson, "values", 0).get("value"));
        assertEquals("icon-file", childJson.get("icon"));
        assertEquals("A file", childJson.get("iconTooltip"));
        assertEquals("?p=files&dir=child", childJson.get("lazyUrl"));
        // The removable link is written under the key "removable".
        assertEquals("?p=files&remove=child", childJson.get("removable"));
    }
}
