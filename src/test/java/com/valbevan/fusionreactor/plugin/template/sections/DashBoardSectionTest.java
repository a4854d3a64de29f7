/*
 * Builds a dashboard section through PageBuilder and checks the JSON for its cubes, groups and
 * each widget type, plus the fit rule for forced pie slices. Cubes added with addUnGrouped appear
 * under cubes, a Group records only member ids, and addSelectedGroupMember places the full cube
 * under grouped. Widgets serialise in the order they were added, each tagged with its own type
 * string.
 */
package com.valbevan.fusionreactor.plugin.template.sections;

import com.valbevan.fusionreactor.plugin.template.builder.page.PageBuilder;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.Cube;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.DashBoardSection;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.Group;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets.GaugeWidget;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets.PieWidget;
import com.valbevan.fusionreactor.plugin.template.sections.dashboard.widgets.TileWidget;

import java.awt.Color;
import java.util.Arrays;

import org.json.simple.JSONObject;
import org.junit.Test;

import static com.valbevan.fusionreactor.plugin.template.Json.at;
import static com.valbevan.fusionreactor.plugin.template.Json.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DashBoardSectionTest {

    @Test
    public void buildsDashboardWithCubesGroupsAndWidgets() {
        DashBoardSection dashboard = new PageBuilder("home", "Home").addDashBoardSection("dash", "Dashboard");
        Cube web = new Cube("web", "Web");
        web.setStatus(Cube.Status.warning);
        web.setBar1("CPU", 42);
        dashboard.addUnGrouped(web);
        dashboard.addGroup(new Group("servers", "Servers", "web", "db"));
        dashboard.addSelectedGroupMember(new Cube("db", "Database"));
        TileWidget tiles = new TileWidget("tiles", "Tiles");
        tiles.setTopLeft("CPU", "50%", TileWidget.Prominence.medium);
        dashboard.addWidget(tiles);
        PieWidget pie = new PieWidget("pie", "Share");
        // Color.RED serialises as lowercase hex without a leading #, so the slice color reads
        // ff0000.
        pie.addSlice("used", 60, Color.RED);
        dashboard.addWidget(pie);
        GaugeWidget gauge = new GaugeWidget("gauge", "Load", 180, "load");
        // 0.456 is expected back as 0.46, rounded to two decimal places.
        gauge.setValue(0.456f);
        gauge.setProminence(TileWidget.Prominence.high);
        dashboard.addWidget(gauge);
        // No prominence is set on this gauge, so it serialises with prominence none.
        dashboard.addWidget(new GaugeWidget("idle", 90, "idle"));

        JSONObject json = parse(dashboard);
        assertEquals("dashboard", json.get("type"));
        JSONObject cube = at(json, "cubes", 0);
        assertEquals("warning", cube.get("status"));
        assertEquals("Single", cube.get("type"));
        // The bar value was given as int 42 and is read back as the double 42.0.
        assertEquals(42.0, ((JSONObject) cube.get("bar1")).get("value"));
        JSONObject group = at(json, "groups", 0);
        assertEquals("Group", group.get("type"));
        assertEquals(Arrays.asList("web", "db"), group.get("members"));
        assertEquals("db", at(json, "grouped", 0).get("id"));

        JSONObject tileJson = at(json, "widgets", 0);
        assertEquals("tiles", tileJson.get("id"));
        assertEquals("Tiles", tileJson.get("title"));
        assertEquals("tiles", tileJson.get("type"));
        assertEquals("medium", ((JSONObject) tileJson.get("topLeft")).get("prominence"));
        JSONObject pieJson = at(json, "widgets", 1);
        assertEquals("pie", pieJson.get("type"));
        assertEquals("Share", pieJson.get("title"));
        assertEquals("ff0000", at(pieJson, "data", 0).get("color"));
        JSONObject gaugeJson = at(json, "widgets", 2);
        assertEquals("gauge", gaugeJson.get("type"));
        assertEquals(0.46, (Double) gaugeJson.get("val"), 1e-6);
        assertEquals("high", gaugeJson.get("prominence"));
        assertEquals("none", at(json, "widgets", 3).get("prominence"));
    }

    @Test
    public void forcedSliceMustFit() {
        PieWidget pie = new PieWidget("pie", "Share");
        // With the force flag, slices of 60 and 40 bring the total to 100, and one more unit is
        // refused with false.
        assertTrue(pie.addSlice("a", 60, Color.RED, true));
        assertTrue(pie.addSlice("b", 40, Color.BLUE, true));
        assertFalse(pie.addSlice("c", 1, Color.GREEN, true));
        // Without the force flag, the same slice is accepted even though the total passes 100.
        assertTrue(pie.addSlice("c", 1, Color.GREEN));
    }
}
